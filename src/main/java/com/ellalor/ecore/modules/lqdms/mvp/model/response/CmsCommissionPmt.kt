/*
 * Holds one commission payment record that Gson fills from JSON. Five properties use
 * SerializedName to map capitalized JSON keys onto lowercase property names; the others match
 * their JSON keys by name.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * CancelBy and CancelDTimeUTC are typed Any, so they take whatever JSON value arrives, and callers
 * must check its type before use. totalValPmt is nullable, so readers must handle null. Its 0.0
 * default applies only when Kotlin code calls the constructor without that argument.
 */
data class CmsCommissionPmt(val ApprBy: String,
                            val ApprDTimeUTC: String,
                            val CancelBy: Any,
                            val CancelDTimeUTC: Any,
                            @SerializedName("CmsPmtName") val cmsPmtName: String,
                            @SerializedName("CmsPmtNo") val cmsPmtNo: String,
                            val CmsPmtNoSys: String,
                            val CmsPmtStatus: String,
                            val CmsPolicyType: String,
                            val CreateBy: String,
                            val CreateDTimeUTC: String,
                            val CurrencyCode: String,
                            val CustomerCodeSysUser: String,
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
                            val cmspt_CmsPolicyTypeName: String)
