/*
 * Holds one product's stock balance for an InvCode, with OK and NG totals, blocked and available
 * amounts, and a writable qty and isChose.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

class InventoryBalance(
    @SerializedName("OrgID") val orgID: String? = "",
    @SerializedName("InvCode") val invCode: String? = "",
    @SerializedName("ProductCode") val productCode: String? = "",
    @SerializedName("NetworkID") val networkID: String? = "",
    val QtyTotalOK: Float? = 0f,
    val QtyBlockOK: Float? = 0f,
    val QtyAvailOK: Float? = 0f,
    val QtyTotalNG: Float? = 0f,
    val QtyBlockNG: Float? = 0f,
    val QtyAvailNG: Float? = 0f,
    @SerializedName("Qty") var qty: Float = 0f,
    var isChose: Boolean = false
) {
    fun invCode(): String {
        return invCode ?: ""
    }

    fun qtyTotalOk(): Float {
        return QtyTotalOK ?: 0f
    }

    /**
     * Returns 0f when QtyAvailOK is null, so a missing amount counts as nothing available.
     */
    fun qtyAvailOk(): Float {
        return QtyAvailOK ?: 0f
    }

    fun qty(): Float {
        return qty
    }
}
