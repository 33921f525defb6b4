/*
 * Holds one product's codes, name, units, SL and ValConvert, all immutable.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

/**
 * Because this is a plain class rather than a data class, equality is by identity.
 */
class InvIDInOut (
        val ProductCodeUser: String? ="",
        val ProductCode: String? = "",
        val ProductName: String? = "",
        val ValConvert: Float? = 0f,
        val OrgID: Long? = 0L,
        val DVT:  String? = "",
        val SL: Float? = 0f,
        val UnitCode: String?  =""
)
