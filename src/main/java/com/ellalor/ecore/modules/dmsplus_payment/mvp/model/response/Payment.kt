package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// chứng từ
@Parcelize
data class Payment(
    val ApprBy: String? = "",
    val ApprByCustomerCode: String? = "",
    val ApprByCustomerCodeSys: String? = "",
    val ApprByCustomerName: String? = "",
    val ApprDTimeUTC: String?= "",
    val CancelBy: String?= "",
    val CancelByCustomerCode: String?= "",
    val CancelByCustomerCodeSys: String?= "",
    val CancelByCustomerName: String?= "",
    val CancelDTimeUTC: String?= "",
    val CreateBy: String?= "",
    val CreateByCustomerCode: String?= "",
    val CreateByCustomerCodeSys: String?= "",
    val CreateByCustomerName: String?= "",
    val CreateDTimeUTC: String?= "",
    var CurrencyCode: String?= "",
    var CustomerCodeSysUser: String?= "",
    var CustomerCodeUser: String?= "",
    var CustomerNameUser: String?= "",
    val ExchangeRate:  Int? = 0,
    val LUBy: String? = "",
    val LUByCustomerCode: String? = "",
    val LUByCustomerCodeSys: String? = "",
    val LUByCustomerName: String? = "",
    val LUDTimeUTC: String? = "",
    var NetworkID: Long? = 0,
    var OrderNoSys: String? = "",
    var OrderSysType: String? = "ORDERSR",
    var OrgID: Long? = 0,
    var PmtMethodType: String? = "",
    val PmtOrdNoPayGate: String? = "",
    var PmtOrdNoSys: String? = "",
    var PmtOrdType: String? = "",
    var PmtPayGateOSCode: String? = "",
    val PmtStatus: String? = "",
    var PmtVal : Double? = 0.0,
    val ProcessBy: String? = "",
    val ProcessByCustomerCode: String? = "",
    val ProcessByCustomerCodeSys: String? = "",
    val ProcessByCustomerName: String? = "",
    val ProcessDTimeUTC: String? = "",
    var Remark: String? = "",
    val UserCodeOwner: String? = "",
    val mc_MST: String? = "",
    val mc_CustomerName : String ? = ""


) : Parcelable {
    // Gives callers a non-null amount: a null PmtVal reads as 0.0, so an unset or cleared value
    // cannot throw here and sums treat it as zero. The data-class constructor defaults PmtVal to
    // 0.0, but because the field is a nullable var it can still be set to null later, or arrive as
    // null when the object is built from a response, so this fallback is still needed.
    fun getpmtVal(): Double {
        return PmtVal?.toDouble() ?: 0.0
    }
}
