/*
 * Extends MyResponse with a payload that Gson reads from the JSON key Data.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class EtemFCTEResponse(
    @SerializedName("Data") val data: EtemFCTEData
): MyResponse()
