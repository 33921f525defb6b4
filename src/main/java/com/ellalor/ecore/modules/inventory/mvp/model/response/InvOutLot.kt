package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Lot balance row; nullable fields keep a missing JSON key from failing the parse.
 */
class InvOutLot(
    val OrgID:String? = "",
    val InvCode:String? = "",
    val ProductCode:String? = "",
    val ProductLotNo:String? = "",
    val NetworkID:String? = "",
    val QtyTotalOK:Float? = 0f,
    val QtyBlockOK:Int? = 0,
    val QtyAvailOK:Float? = 0f,
    val QtyTotalNG:Int? = 0,
    val QtyBlockNG:Int? = 0,
    val QtyAvailNG:Int? = 0,
    val ProductionDate:String? = "",
    val ExpiredDate:String? = "",
    val ValDateExpired:String? = "",
    var isChose:Boolean? = false
) {
    /**
     * Accessors fold null to empty or zero, so views can bind without null checks.
     */
    fun invCode(): String {
        return InvCode ?: ""
    }

    fun qtyTotalOk(): Float {
        return QtyTotalOK ?: 0f
    }

    fun qtyAvailOk(): Float {
        return QtyAvailOK ?: 0f
    }
}
