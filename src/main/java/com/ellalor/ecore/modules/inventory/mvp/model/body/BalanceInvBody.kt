package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * All fields are required and non-null, unlike BalanceLotBody.
 */
class BalanceInvBody constructor(
    var WAUserCode: String,
    var productCode: String,
    var invCode: String,
    var pageIndex: Int,
    var pageSize: Int
)
