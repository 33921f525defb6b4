/*
 * Holds one lot-level stock balance row from a JSON reply, with quantities, dates and a mutable
 * isChose flag; the accessor methods swap null for empty strings or 0f.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

class InvOutLot(
    val OrgID:String? = "",
    @SerializedName("InvCode") val invCode:String? = "",
    @SerializedName("ProductCode") val productCode:String? = "",
    @SerializedName("ProductLotNo") val productLotNo:String? = "",
    @SerializedName("NetworkID") val networkID:String? = "",
    @SerializedName("QtyTotalOK") val qtyTotalOK:Float? = 0f,
    val QtyBlockOK:Int? = 0,
    val QtyAvailOK:Float? = 0f,
    val QtyTotalNG:Int? = 0,
    val QtyBlockNG:Int? = 0,
    val QtyAvailNG:Int? = 0,
    @SerializedName("ProductionDate") val productionDate:String? = "",
    @SerializedName("ExpiredDate") val expiredDate:String? = "",
    val ValDateExpired:String? = "",
    var isChose:Boolean? = false
) {
    /**
     * Gson can still write null here when InvCode arrives as an explicit null, so callers should
     * read through this method.
     */
    fun invCode(): String {
        return invCode ?: ""
    }

    fun qtyTotalOk(): Float {
        return qtyTotalOK ?: 0f
    }

    fun qtyAvailOk(): Float {
        return QtyAvailOK ?: 0f
    }
}
