/*
 * Holds one order's system and display numbers, network and organisation IDs, owner and customer
 * codes, order type and total value, each defaulting to an empty string or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * As a plain class, not a data class, two instances compare by identity rather than by field
 * values.
 */
class OrderCalcPrmDtl (
        var OrderNoSys: String="",
        var NetworkID: Long=0L,
        var OrgID: Long=0L,
        var UserCodeOwner: String="",
        var CustomerCodeSysUser: String="",
        var OrderNo: String="",
        var OrderType: String="",
        var CustomerCodeSys: String="",
        var TotalValOrder: Double=0.0

)
