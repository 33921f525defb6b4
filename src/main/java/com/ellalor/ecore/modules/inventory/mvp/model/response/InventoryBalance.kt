package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Balance row; Qty is a non-null quantity kept apart from the server totals.
 */
class InventoryBalance(
    val OrgID: String? = "",
    val InvCode: String? = "",
    val ProductCode: String? = "",
    val NetworkID: String? = "",
    val QtyTotalOK: Float? = 0f,
    val QtyBlockOK: Float? = 0f,
    val QtyAvailOK: Float? = 0f,
    val QtyTotalNG: Float? = 0f,
    val QtyBlockNG: Float? = 0f,
    val QtyAvailNG: Float? = 0f,
    var Qty: Float = 0f,
    var isChose: Boolean = false
) {
    fun invCode(): String {
        return InvCode ?: ""
    }

    fun qtyTotalOk(): Float {
        return QtyTotalOK ?: 0f
    }

    fun qtyAvailOk(): Float {
        return QtyAvailOK ?: 0f
    }

    /**
     * Returns the editable Qty, not QtyAvailOK; the two can differ.
     */
    fun qty(): Float {
        return Qty
    }
}
