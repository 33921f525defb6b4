/*
 * Extends MyResponse with the voucher-detail data, read from the JSON key "Data".
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class VoucherDtlResponse(
    @SerializedName("Data") val data: VoucherDtlData
): MyResponse()
