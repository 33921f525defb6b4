/*
 * Carries extra customer details parsed from JSON by Gson, with each capitalized key mapped to a
 * property, and made Parcelable via @Parcelize so it can be passed in Intents or Bundles.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LQDmsMstCustomerMoreInfo(
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? ="",
    @SerializedName("CustomerCodeSysPartner") var customerCodeSysPartner: String? ="",
    @SerializedName("OrgID") var orgID: Long? =0,
    @SerializedName("OrgIDPartner") var orgIDPartner: Long? =0,
    @SerializedName("BizFieldCode") var bizFieldCode:String? ="",
    val CustomerName:String? = "",
    val CustomerNetworkID:Long? =0,
    @SerializedName("GovTaxID") var govTaxID:String? = ""
) : Parcelable
