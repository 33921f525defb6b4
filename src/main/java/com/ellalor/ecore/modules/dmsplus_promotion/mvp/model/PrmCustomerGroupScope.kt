/*
 * Holds a customer group code tied to a PRMCodeSys, with its active flag, network, org and
 * last-update strings.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

data class PrmCustomerGroupScope(
    val CustomerGrpCode: String,
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrgID: String,
    val PRMCodeSys: String
)
