package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can be passed through an Intent or Bundle; every field is nullable with an
 * empty or zero default, so check for null before arithmetic on the amounts.
 */
@Parcelize
data class LQDmsCommissionSumOfLQ(
    val CustomerCodeSys: String? = "",
    val CustomerCode: String? = "",
    val CustomerName: String? = "",
    val OrgID: Long? = 0,
    val ValOpeningStock: Double? = 0.0,
    val ValIncurred: Double? = 0.0,
    val Paymented: Double? = 0.0,
    val ValClosingStock: Double? = 0.0
) : Parcelable
