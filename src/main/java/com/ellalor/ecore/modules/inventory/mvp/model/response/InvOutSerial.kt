/*
 * Holds one serial-numbered stock row, identified by InvCode, ProductCode and SerialNo, with a
 * non-null isChose flag that starts false.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

class InvOutSerial (
    val OrgID:String? = "",
    @SerializedName("InvCode") val invCode:String? = "",
    @SerializedName("ProductCode") val productCode:String? = "",
    @SerializedName("SerialNo") val serialNo:String? = "",
    @SerializedName("NetworkID") val networkID:String? = "",
    @SerializedName("ProductLotNo") val productLotNo:String? = "",
    val RefNo_Type:String? = "",
    val RefNo_PK:String? = "",
    val BlockStatus:String? = "",
    val FlagNG:String? = "",
    var isChose:Boolean = false
) {
    /**
     * Returns "" for a null InvCode; serialNo() below does the same for SerialNo, so both are safe
     * to compare.
     */
    fun invCode(): String {
        return invCode ?: ""
    }

    fun serialNo(): String {
        return serialNo ?: ""
    }
}
