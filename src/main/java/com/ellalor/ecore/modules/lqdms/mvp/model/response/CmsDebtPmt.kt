package com.ellalor.ecore.modules.lqdms.mvp.model.response

/**
 * Fields are nullable-free except TotalValPmt, which falls back to 0.0 only when the constructor
 * omits it; CancelBy and CancelDTimeUTC are typed Any, so callers must check type before use.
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
	val DebtPmtName: String,
	val DebtPmtNo: String,
	val DebtPmtNoSys: String,
	val DebtPmtStatus: String,
	val ExchangeRate: Int,
	val LUBy: String,
	val LUDTimeUTC: String,
	val LogLUBy: String,
	val LogLUDTimeUTC: String,
	val NetworkID: String,
	val OrgID: String,
	val PaidBy: String,
	val PaidDTimeUTC: String,
	val Remark: String,
	val TotalValPmt: Double? = 0.0,
	val cmspt_CmsPolicyTypeName: String
)
