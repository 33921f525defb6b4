/*
 * Holds one customer's commission figures parsed by Gson: opening value, incurred value, amount
 * paid and closing value, plus customer codes and org ID.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LQDmsCommissionSumOfLQ(
    @SerializedName("CustomerCodeSys") val customerCodeSys: String? = "",
    @SerializedName("CustomerCode") val customerCode: String? = "",
    @SerializedName("CustomerName") val customerName: String? = "",
    @SerializedName("OrgID") val orgID: Long? = 0,
    @SerializedName("ValOpeningStock") val valOpeningStock: Double? = 0.0,
    @SerializedName("ValIncurred") val valIncurred: Double? = 0.0,
    @SerializedName("Paymented") val paymented: Double? = 0.0,
    @SerializedName("ValClosingStock") val valClosingStock: Double? = 0.0
) : Parcelable
