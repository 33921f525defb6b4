package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Part line; Qty, UP and DiscountRate may all be null, so check them before any arithmetic.
 */
class InvROPart(
    var RONoSys: String?,
    var ProductCodePart: String?,
    var ProductCodeUserPart: String?,
    var ProductNamePart: String?,
    var Qty: Float?,
    var UP: Double?,
    var DiscountRate: Float?,
    var UnitCode: String?
)
