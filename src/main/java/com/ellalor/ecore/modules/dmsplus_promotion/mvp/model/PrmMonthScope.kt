package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

/**
 * Month is a string rather than a number; callers must parse it before range checks.
 */
data class PrmMonthScope(
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val Month: String,
    val NetworkID: String,
    val PRMCodeSys: String
)
