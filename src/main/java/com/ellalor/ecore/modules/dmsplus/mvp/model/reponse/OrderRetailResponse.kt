/*
 * Gson response model: the "Data" key fills an OrderRetail, and "Model" stays untyped as Any.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class OrderRetailResponse(@SerializedName("Data") val data: OrderRetail, val Model:  Any): MyResponse()
