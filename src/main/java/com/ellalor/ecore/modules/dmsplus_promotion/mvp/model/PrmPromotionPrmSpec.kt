package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

/**
 * Property names match the wire field names exactly, so renaming one breaks mapping unless a
 * serializer annotation is added. MapIdx is Any, so callers must check its type before use.
 */
data class PrmPromotionPrmSpec(
    val FlagActive: String,
    val Idx: Int,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val MapIdx: Any,
    val OrgID: String,
    val PRMCodeSys: String,
    val RefCode: String,
    val RefType: String,
    val U_RefCode: String,
    val U_RefName: String
)
