/*
 * Wraps a serial balance reply, with Data read into InvOutSerialData.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class InvOutSerialResponse(
    @SerializedName("Data") val data: InvOutSerialData
):MyResponse()
