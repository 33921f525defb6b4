/*
 * Wraps a MyResponse whose JSON "Data" key Gson maps to a PrdPriceData.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class GetPrdPriceResponse    (@SerializedName("Data") val data           : PrdPriceData
) : MyResponse()
