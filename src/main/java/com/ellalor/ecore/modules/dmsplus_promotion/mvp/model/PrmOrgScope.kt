/*
 * Immutable record of String fields tying a PRMCodeSys to an OrgID and NetworkID.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

data class PrmOrgScope (
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrgID: String,
    val PRMCodeSys: String
)
