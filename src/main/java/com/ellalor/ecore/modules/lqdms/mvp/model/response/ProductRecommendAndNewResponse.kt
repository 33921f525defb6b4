/*
 * Binds the JSON key "Data" to a ProductRecommendAndNewData payload on top of MyResponse.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class ProductRecommendAndNewResponse (@SerializedName("Data") val data: ProductRecommendAndNewData): MyResponse()
