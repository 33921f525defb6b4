/*
 * Holds one product row of an order summary, keyed by customer, order and product codes, with two
 * Float quantities.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as QtyAppr map to JSON keys spelled exactly like the property, and
 * orderNo is Any, so its JSON type is not fixed.
 */
data class OrderSummaryTotalProductForInv(
    @SerializedName("CustomerCodeSys") val customerCodeSys: String,
    @SerializedName("OrderNo") val orderNo: Any,
    val OrderNoSys: String,
    val OrderType: String,
    val OrgID: String,
    @SerializedName("ProductCode") val productCode: String,
    val QtyAppr: Float,
    @SerializedName("QtyInvOutAvail") val qtyInvOutAvail: Float
)
