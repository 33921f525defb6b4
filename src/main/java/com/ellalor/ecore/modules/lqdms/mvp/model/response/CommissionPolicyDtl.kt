/*
 * Holds one commission policy detail row that Gson decodes from JSON. @Parcelize makes it
 * Parcelable, so it can be passed between Android components.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommissionPolicyDtl(

    @SerializedName("CmsPolicyCodeSys") val cmsPolicyCodeSys: String? = "",

    @SerializedName("CommissionRate") val commissionRate: Float? = 0F,

    val FlagActive: String?= "",

    val LogLUBy: String? = "",

    val LogLUDTimeUTC: String? = "",

    val OrgID: Long? = 0,

    @SerializedName("ProductCode") val productCode: String? = "",

    val Remark: String? = "",

    val prd_ProductCodeUser: String? = "",

    val prd_ProductName: String? = "",

    val mot_OrderTypeName: String? = "",

    val cmot_OrderType: String? = ""
): Parcelable
