/*
 * Reads the "Data" JSON field into a PrdPriceDetailData on top of MyResponse.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class PrdPriceDetailResponse(@SerializedName("Data") val data: PrdPriceDetailData): MyResponse()
