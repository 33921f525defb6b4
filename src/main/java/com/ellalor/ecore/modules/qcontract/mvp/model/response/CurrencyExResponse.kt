/*
 * Response envelope that maps the JSON Data field to the currency exchange payload.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class CurrencyExResponse(@SerializedName("Data") val data : CurrencyExData) : MyResponse() {
}
