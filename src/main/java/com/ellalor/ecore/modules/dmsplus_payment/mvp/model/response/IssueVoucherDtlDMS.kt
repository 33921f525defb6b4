package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with an empty or zero default, so a missing key and an explicit null
 * both have to be handled by readers.
 */
data class IssueVoucherDtlDMS (
	val CreateBy : String? = "",
	val CreateDTimeUTC : String? = "",
	val CurrencyCode_FavorType : String? = "",
	val EffDateEnd : String? = "",
	val EffDateStart : String? = "",
	val ExchangeRate_FavorType : Float? = 0f,
	val ExpDate : String? = "",
	val FavorType : String? = "",// Mã ưu đãi
	val FlagActive : String? = "",
	val FlagConditionUsePrd : String? = "",
	val FlagScopeBranch : String? = "",
	val FlagScopeCusType : String? = "",
	val FlagScopeOrderCreate : String? = "",
	val IssueCode : String? = "",// Mã chương trình
	@SerializedName("IssueCodeSys") val issueCodeSys : String? = "",
	val IssueDate : String? = "",
	val IssueForm : String? = "",// Hình thức
	val IssueName : String? = "",// Tên chương trình
	val IssueStatus : String? = "",
	val IssueTypeDtl_FavorType : String? = "",// Loại ưu đãi chi tiết
	val LogLUBy : String? = "",
	val LogLUDTimeUTC : String? = "",
	@SerializedName("NetworkID") val networkID : Long? = 0,
	val OrderNo : String? = "",
	val OrgID : Long? = 0,
	val QtyDateUse : Float? = 0f,// Số lần n-sử dụng
	val QtyVoucher : Int? = 0, // Số lượng ưu đãi
	val Reciever : String? = "",
	val Remark : String? = "",
	val UPDcMax_FavorType : Double? = 0.0,// Chiết khấu tối đa
	@SerializedName("UPDc_FavorType") var upDc_FavorType : Double? = 0.0,// Chiết khấu được hưởng
	val UPRateDc_FavorType : Float? = 0f,// Tỷ lệ chiết khấu
	val UseDate : String? = "",
	@SerializedName("VoucherID") val voucherID : String? = "",
){
    /**
     * Reads UPDc_FavorType with null replaced by 0.0, so callers get a non-null Double.
     * UPDc_FavorType is a var, so this reflects later reassignment, including back to null.
     */
    val UPDcFavorType: Double
		get() = upDc_FavorType ?: 0.0

	/**
	 * Null rate becomes 0f.
	 */
	val upRateDcFavorType: Float
		get() = UPRateDc_FavorType ?: 0f

	/**
	 * Null maximum discount becomes 0.0.
	 */
	val upDcMaxFavorType: Double
		get() = UPDcMax_FavorType ?: 0.0
}
