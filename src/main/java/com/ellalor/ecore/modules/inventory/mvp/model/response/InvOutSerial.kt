package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Serial balance row; every field defaults, so a sparse JSON object still parses.
 */
class InvOutSerial (
    val OrgID:String? = "",
    val InvCode:String? = "",
    val ProductCode:String? = "",
    val SerialNo:String? = "",
    val NetworkID:String? = "",
    val ProductLotNo:String? = "",
    val RefNo_Type:String? = "",
    val RefNo_PK:String? = "",
    val BlockStatus:String? = "",
    val FlagNG:String? = "",
    var isChose:Boolean = false
) {
    fun invCode(): String {
        return InvCode ?: ""
    }

    fun serialNo(): String {
        return SerialNo ?: ""
    }
}
