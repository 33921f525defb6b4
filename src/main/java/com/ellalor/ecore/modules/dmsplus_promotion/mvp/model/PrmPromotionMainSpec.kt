package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

/**
 * Fields keep their capitalised names, so property names match the record keys exactly; MapIdx is
 * typed Any and carries no shape.
 */
data class PrmPromotionMainSpec(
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
