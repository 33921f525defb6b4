/*
 * Permission response that extends MyResponse and reads WSPermissionData from the Data JSON field.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class WSPermissionResponse(
        @SerializedName("Data") val data: WSPermissionData
) : MyResponse()
