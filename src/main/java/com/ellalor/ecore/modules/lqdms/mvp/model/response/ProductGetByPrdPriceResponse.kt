/*
 * Response whose JSON "Data" object is parsed into ProductGetByPrdPriceData.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ProductGetByPrdPriceResponse(@SerializedName("Data") val data: ProductGetByPrdPriceData) : MyResponse()
