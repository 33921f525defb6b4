/*
 * MyResponse carrying an untyped "Data" payload, kept as Any and possibly null.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class SuccessRespone (
  @SerializedName("Data") val data: Any?
) : MyResponse()
