/*
 * Parcelable model of an order voucher that Gson fills from JSON; @Parcelize generates the Parcel
 * code from the constructor properties.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class OrdOrderSrVoucher(
    @SerializedName("OrderSRNoSys") var orderSRNoSys: String? = "",
    var IssueCodeSys: String? = "",
    @SerializedName("VoucherID") var voucherID: String? = "",
    var NetworkID: Long? = 0,
    var OrderStatusVc: String? = "",
    @SerializedName("ValueVoucher") var valueVoucher: Double? = 0.0,
    var Remark: String? = ""
) : Parcelable
