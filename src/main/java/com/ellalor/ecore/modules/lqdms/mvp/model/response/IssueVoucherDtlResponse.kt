/*
 * Wraps the issue-voucher detail payload that Gson reads from the JSON key "Data" in a MyResponse
 * subclass.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class IssueVoucherDtlResponse(
    @SerializedName("Data") val data: IssueVoucherDtlData

): MyResponse()
