package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LQDmsMstCustomerMoreInfo(
    var CustomerCodeSys: String? ="",
    var CustomerCodeSysPartner: String? ="",
    var OrgID: Long? =0,
    var OrgIDPartner: Long? =0,
    var BizFieldCode:String? ="",
    val CustomerName:String? = "",
    val CustomerNetworkID:Long? =0,
    var GovTaxID:String? = ""
) : Parcelable
