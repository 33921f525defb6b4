package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * One product row per order; both quantities are Float, so fractional amounts are kept.
 */
data class OrderSummaryTotalProductForInv(
    val CustomerCodeSys: String,
    val OrderNo: Any,
    val OrderNoSys: String,
    val OrderType: String,
    val OrgID: String,
    val ProductCode: String,
    val QtyAppr: Float,
    val QtyInvOutAvail: Float
)
