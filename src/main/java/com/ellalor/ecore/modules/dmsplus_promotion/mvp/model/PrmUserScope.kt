/*
 * Plain record pairing UserCode with PRMCodeSys and NetworkID, with no annotated properties.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

data class PrmUserScope(
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val PRMCodeSys: String,
    val UserCode: String
)
