/*
 * Holds partner lookup paging and filters, defaulting to page 0 of 20 with both column lists "*".
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * Gson writes unannotated fields under their Kotlin names, while three keys are fixed by
 * annotation.
 */
class PartnerGetBody(
    @SerializedName("WAUserCode") var wAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 20,
    var customerCodeSysPartner: String = "",
    var customerCodeSys_UserLogin: String? = "",
    var orgIDSearch: String? = "",
    @SerializedName("Rt_Cols_Mst_Partner") var rt_Cols_Mst_Partner: String = "*",
    @SerializedName("Rt_Cols_Mst_PartnerInGroup") var rt_Cols_Mst_PartnerInGroup: String = "*"
)
