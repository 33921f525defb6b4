/*
 * Immutable record of non-null String fields that pairs a PRMMainType with a PRMPrmType, including
 * a display name and active and audit fields.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

data class PrmPrmInMain (
    val FlagActive: String,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val PRMMainType: String,
    val PRMPrmType: String,
    val PrmInMainName: String,
    val mppt_PRMPrmType: String,
    val mppt_PRMPrmTypeName: String)
