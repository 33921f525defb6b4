/*
 * Wraps a lot balance reply, with Data read into InvOutLotData.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InvOutLotResponse(
    @SerializedName("Data") val data: InvOutLotData
) : MyResponse()
