/*
 * Maps the JSON key "Data" onto data and extends MyResponse.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class ExportInvOutSearchResponse(
    @SerializedName("Data") val data: ExportInvOutData,
) : MyResponse()
