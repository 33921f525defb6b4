package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A partner (dealer) from Mst_Partner. The row whose customerCodeSys, or whose
 * customerCodeSysParent, is "ALL" stands for every partner.
 */
@Parcelize
data class LQDmsPartner(
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerCode") var customerCode: String? = "",
    @SerializedName("CustomerName") var customerName: String? = "",
    @SerializedName("CustomerCodeSysParent") var customerCodeSysParent: String? = "",
    @SerializedName("OrgID") var orgID: Long? = 0
) : Parcelable
