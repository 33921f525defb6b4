package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

/**
 * Property names match the wire field names, or carry a serializer annotation with the wire name
 * where they differ. MapIdx is Any, so callers must check its type before use.
 */
data class PrmPromotionPrmSpec(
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
