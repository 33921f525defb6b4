/*
 * Response type whose JSON "Data" member Gson maps to an EtemFEventKDEData, alongside what
 * MyResponse declares.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class EtemFEventKDEResponse(
    @SerializedName("Data") val data: EtemFEventKDEData
) : MyResponse()
