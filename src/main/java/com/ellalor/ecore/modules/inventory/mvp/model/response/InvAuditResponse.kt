/*
 * Wraps the audit payload, read from JSON key "Data", in the shared MyResponse type.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class InvAuditResponse(
    @SerializedName("Data") val data: InvAuditData,
    val Model: Any
) : MyResponse()
