/*
 * Extends MyResponse with an untyped, nullable field read from the JSON key Data.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class OrderSaveResponse(@SerializedName("Data") val data:Any?) : MyResponse()
