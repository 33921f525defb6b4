package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Fields keep their capitalised record keys (through @SerializedName where renamed); MapIdx is
 * typed Any and carries no shape.
 */
data class PrmPromotionMainSpec(
    val FlagActive: String,
    @SerializedName("Idx") val idx: Int,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val MapIdx: Any,
    val OrgID: String,
    val PRMCodeSys: String,
    val RefCode: String,
    @SerializedName("RefType") val refType: String,
    @SerializedName("U_RefCode") val u_RefCode: String,
    @SerializedName("U_RefName") val u_RefName: String
)
