/*
 * Binds the response's "Data" key to OrgInfoData, on top of the shared MyResponse base.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class OrgInfoResponse(
        @SerializedName("Data") val data: OrgInfoData
): MyResponse()
