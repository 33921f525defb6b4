/*
 * Holds one payment record as Gson reads it from JSON and as it is passed between Android
 * components through Parcelable, which the Parcelize plugin generates. Annotated properties take
 * their JSON key from SerializedName, and the rest use the property name as written. Every
 * parameter has a default, so Kotlin also emits a no-argument constructor: keys missing from the
 * JSON keep those defaults, with orderSysType starting as "ORDERSR", while an explicit JSON null
 * overrides them. The var fields can be changed after the object is built, and the val fields
 * cannot.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// chứng từ
@Parcelize
data class Payment(
    val ApprBy: String? = "",
    val ApprByCustomerCode: String? = "",
    val ApprByCustomerCodeSys: String? = "",
    @SerializedName("ApprByCustomerName") val apprByCustomerName: String? = "",
    @SerializedName("ApprDTimeUTC") val apprDTimeUTC: String?= "",
    val CancelBy: String?= "",
    val CancelByCustomerCode: String?= "",
    val CancelByCustomerCodeSys: String?= "",
    val CancelByCustomerName: String?= "",
    val CancelDTimeUTC: String?= "",
    @SerializedName("CreateBy") val createBy: String?= "",
    val CreateByCustomerCode: String?= "",
    @SerializedName("CreateByCustomerCodeSys") val createByCustomerCodeSys: String?= "",
    @SerializedName("CreateByCustomerName") val createByCustomerName: String?= "",
    @SerializedName("CreateDTimeUTC") val createDTimeUTC: String?= "",
    @SerializedName("CurrencyCode") var currencyCode: String?= "",
    @SerializedName("CustomerCodeSysUser") var customerCodeSysUser: String?= "",
    @SerializedName("CustomerCodeUser") var customerCodeUser: String?= "",
    @SerializedName("CustomerNameUser") var customerNameUser: String?= "",
    val ExchangeRate:  Int? = 0,
    val LUBy: String? = "",
    val LUByCustomerCode: String? = "",
    val LUByCustomerCodeSys: String? = "",
    val LUByCustomerName: String? = "",
    val LUDTimeUTC: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrderNoSys") var orderNoSys: String? = "",
    @SerializedName("OrderSysType") var orderSysType: String? = "ORDERSR",
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("PmtMethodType") var pmtMethodType: String? = "",
    val PmtOrdNoPayGate: String? = "",
    @SerializedName("PmtOrdNoSys") var pmtOrdNoSys: String? = "",
    var PmtOrdType: String? = "",
    @SerializedName("PmtPayGateOSCode") var pmtPayGateOSCode: String? = "",
    @SerializedName("PmtStatus") val pmtStatus: String? = "",
    @SerializedName("PmtVal") var pmtVal : Double? = 0.0,
    val ProcessBy: String? = "",
    val ProcessByCustomerCode: String? = "",
    val ProcessByCustomerCodeSys: String? = "",
    val ProcessByCustomerName: String? = "",
    @SerializedName("ProcessDTimeUTC") val processDTimeUTC: String? = "",
    @SerializedName("Remark") var remark: String? = "",
    val UserCodeOwner: String? = "",
    val mc_MST: String? = "",
    val mc_CustomerName : String ? = ""


) : Parcelable {
    fun getpmtVal(): Double {
        return pmtVal?.toDouble() ?: 0.0
    }
}
