package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable through the generated Parcelize implementation; every field is nullable, so an absent
 * value parcels as null rather than its default.
 */
@Parcelize
class OrdOrderSrVoucher(
    var OrderSRNoSys: String? = "",
    var IssueCodeSys: String? = "",
    var VoucherID: String? = "",
    var NetworkID: Long? = 0,
    var OrderStatusVc: String? = "",
    var ValueVoucher: Double? = 0.0,
    var Remark: String? = ""
) : Parcelable
