package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * ProductGrpCodeParent is typed Any, so callers must check its runtime type before using it.
 */
data class MstProductGroup(
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrgID: String,
    val ProductGrpBUCode: String,
    val ProductGrpBUPattern: String,
    val ProductGrpCode: String,
    val ProductGrpCodeParent: Any,
    val ProductGrpLevel: Int,
    val ProductGrpName: String
)
