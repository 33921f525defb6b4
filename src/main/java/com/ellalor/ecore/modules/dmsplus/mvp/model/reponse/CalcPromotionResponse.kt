/*
 * Extends MyResponse with a CalcPromotionData payload that Gson reads from the Data key.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class CalcPromotionResponse(@SerializedName("Data") val data: CalcPromotionData) : MyResponse()
