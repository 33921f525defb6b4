/*
 * Response whose JSON "Data" object is parsed into PrdPriceData.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class PrdPriceResponse(@SerializedName("Data") val data: PrdPriceData): MyResponse()
