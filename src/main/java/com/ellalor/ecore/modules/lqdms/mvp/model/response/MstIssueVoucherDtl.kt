/*
 * Holds one voucher detail record whose properties Gson fills by matching JSON keys to property
 * names, except that VoucherID is mapped to voucherID. Every property is nullable, and the three
 * getters at the end give non-null views of the discount amounts.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-arg constructor. Keys missing from the
 * JSON keep these defaults, but a key sent as null leaves the property null.
 */
data class MstIssueVoucherDtl(
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val CurrencyCode_FavorType: String?  = "",
    val EffDateEnd: String? = "",
    val EffDateStart: String? = "",
    val ExchangeRate_FavorType: Int?  = 0,
    val ExpDate: String?  = "",
    val FavorType: String?  = "",
    val FlagActive: String? = "",
    val FlagConditionUsePrd: String? = "",
    val FlagScopeBranch: String? = "",
    val FlagScopeCusType: String? = "",
    val FlagScopeOrderCreate: String? = "",
    val IssueCode: String?  = "",
    val IssueCodeSys: String?  = "",
    val IssueDate: String?  = "",
    val IssueForm: String? = "",
    val IssueName: String?  = "",
    val IssueStatus: String?  = "",
    val IssueTypeDtl_FavorType: String?  = "",
    val NetworkID: Long? = 0,
    val OrderNo: String?  = "",
    val OrgID: Long? = 0,
    val QtyDateUse: Int?  = 0,
    val QtyVoucher: Int?  = 0,
    val Reciever: String? = "",
    val Remark: String? = "",
    val UPDcMax_FavorType: Double?  = 0.0,
    var UPDc_FavorType: Double?  = 0.0,
    val UPRateDc_FavorType: Float?  = 0.0f,
    val UseDate: String?  = "",
    @SerializedName("VoucherID") val voucherID: String? = ""
) {

    /**
     * Reads 0.0 whenever the maximum was null.
     */
    val UPDcMaxFavorType: Double
        get() = UPDcMax_FavorType ?: 0.0

    /**
     * Reads 0.0f whenever the rate was null.
     */
    val UPRateDcFavorType: Float
        get() = UPRateDc_FavorType ?: 0.0f

    /**
     * UPDc_FavorType is a var, so this getter reads its current value, including any later
     * reassignment, and turns null into 0.0.
     */
    val UPDcFavorType: Double
        get() = UPDc_FavorType ?: 0.0

}
