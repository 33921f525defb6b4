/*
 * Mutable, nullable order-header record that Gson fills and writes by the @SerializedName keys,
 * and that screens pass between each other as a Parcelable. ct_MST has no annotation, so its JSON
 * key is the property name itself. Every constructor parameter has a default, so Kotlin supplies a
 * no-argument constructor and a key missing from the JSON keeps its default, such as "VND" for
 * currencyCode or 0.0 for a total. An explicit JSON null still stores null, which is why the three
 * accessors below exist. equals, hashCode, copy and toString cover only the constructor
 * properties, so those accessors never affect comparison.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Header of an SR order (Ord_OrderSR): read from order search and get, filled by the order screens
 * and sent in LQDmsOrderSave. The ct_ and cus names are the joined customer's tax code and code.
 */
@Parcelize
data class LQDmsOrdOrderSR(
    @SerializedName("OrderSRNoSys") var orderSRNoSys: String? = "",
    @SerializedName("OrderNo") var orderNo: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("OrderType") var orderType: String? = "",
    @SerializedName("OrderTypeName") var orderTypeName: String? = "",
    @SerializedName("OrderStatus") var orderStatus: String? = "",
    @SerializedName("GenerateStatus") var generateStatus: String? = "",
    @SerializedName("PaymentStatus") var paymentStatus: String? = "",
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerCode") var customerCode: String? = "",
    @SerializedName("CustomerName") var customerName: String? = "",
    @SerializedName("MST") var mst: String? = "",
    var ct_MST: String? = "",
    @SerializedName("CusCode") var cusCode: String? = "",
    @SerializedName("CustomerCodeSysPartner") var customerCodeSysPartner: String? = "",
    @SerializedName("CustomerPartnerName") var customerPartnerName: String? = "",
    @SerializedName("FlagLQ") var flagLQ: String? = "",
    @SerializedName("UserCodeSM") var userCodeSM: String? = "",
    @SerializedName("CustomerCodeUserSM") var customerCodeUserSM: String? = "",
    @SerializedName("CustomerNameUserSM") var customerNameUserSM: String? = "",
    @SerializedName("UserCodeCreate") var userCodeCreate: String? = "",
    @SerializedName("CreateByCustomerCodeSys") var createByCustomerCodeSys: String? = "",
    @SerializedName("CreateByCustomerName") var createByCustomerName: String? = "",
    @SerializedName("CreateDTimeUTC") var createDTimeUTC: String? = "",
    @SerializedName("PrdPriceCode") var prdPriceCode: String? = "",
    @SerializedName("CmsPolicyCodeSys") var cmsPolicyCodeSys: String? = "",
    @SerializedName("CurrencyCode") var currencyCode: String? = "VND",
    @SerializedName("Remark") var remark: String? = "",
    @SerializedName("RemarkDL") var remarkDL: String? = "",
    @SerializedName("RemarkOrg") var remarkOrg: String? = "",
    @SerializedName("TotalValOrderAppr") var totalValOrderAppr: Double? = 0.0,
    @SerializedName("TotalValOrderApprAfterDiffer") var totalValOrderApprAfterDiffer: Double? = 0.0,
    @SerializedName("TotalValOrderDc") var totalValOrderDc: Double? = 0.0,
    @SerializedName("TotalValDifferReturn") var totalValDifferReturn: Double? = 0.0,
    @SerializedName("TotalValReceivables") var totalValReceivables: Double? = 0.0,
    @SerializedName("TotalValPmt") var totalValPmt: Double? = 0.0,
    @SerializedName("TotalValRemain") var totalValRemain: Double? = 0.0,
    @SerializedName("ValPartnerReceive") var valPartnerReceive: Double? = 0.0,
    @SerializedName("ValLQReceive") var valLQReceive: Double? = 0.0
) : Parcelable {
    /**
     * The totals with a missing value read as 0.0; having no backing field, they are neither
     * parcelled nor sent.
     */
    val totalValReceivables_2: Double get() = totalValReceivables ?: 0.0
    // The value is computed on every read, so it follows later changes to totalValPmt. For
    // example, null gives 0.0, and 250000.0 gives 250000.0.
    val totalValPmt_2: Double get() = totalValPmt ?: 0.0
    // This is a function, not a property, so Kotlin callers use call syntax. From Java all three
    // accessors look the same (getTotalValRemain_2()). A null totalValRemain returns 0.0, and a
    // non-null value is returned as is.
    fun getTotalValRemain_2(): Double = totalValRemain ?: 0.0
}
