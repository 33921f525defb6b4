/*
 * Holds one debt payment record parsed from JSON by Gson, where six properties use @SerializedName
 * to map capitalized keys onto lowercase-first names.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson matches unannotated properties to JSON keys by exact spelling, so renaming one such as
 * ApprBy leaves it unfilled; CancelBy and CancelDTimeUTC take any JSON value type.
 */
data class CmsDebtPmt(
	val ApprBy: String,
	val ApprDTimeUTC: String,
	val CancelBy: Any,
	val CancelDTimeUTC: Any,
	val CmsPolicyType: String,
	val CreateBy: String,
	val CreateDTimeUTC: String,
	val CurrencyCode: String,
	val CustomerCodeSysUser: String,
	@SerializedName("DebtPmtName") val debtPmtName: String,
	@SerializedName("DebtPmtNo") val debtPmtNo: String,
	val DebtPmtNoSys: String,
	@SerializedName("DebtPmtStatus") val debtPmtStatus: String,
	val ExchangeRate: Int,
	val LUBy: String,
	val LUDTimeUTC: String,
	val LogLUBy: String,
	val LogLUDTimeUTC: String,
	val NetworkID: String,
	val OrgID: String,
	val PaidBy: String,
	@SerializedName("PaidDTimeUTC") val paidDTimeUTC: String,
	@SerializedName("Remark") val remark: String,
	@SerializedName("TotalValPmt") val totalValPmt: Double? = 0.0,
	val cmspt_CmsPolicyTypeName: String
)
