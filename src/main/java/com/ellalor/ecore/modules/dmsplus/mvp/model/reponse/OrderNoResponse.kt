/*
 * Extends MyResponse with a CKDTSys value read from the JSON key Data.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.modules.account.mvp.model.CKDTSys

class OrderNoResponse(
    @SerializedName("Data") val data: CKDTSys
):MyResponse()
