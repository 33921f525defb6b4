/*
 * Response type whose JSON "Data" member Gson maps to an EtemFEventData, alongside what MyResponse
 * declares.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class EtemFEventResponse(
    @SerializedName("Data") val data: EtemFEventData
) : MyResponse()
