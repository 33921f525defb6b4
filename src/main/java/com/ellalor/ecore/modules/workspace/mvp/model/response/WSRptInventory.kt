package com.ellalor.ecore.modules.workspace.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only when constructed in Kotlin; an explicit null still overrides them.
 */
data class WSRptInventory(
    val CustomerCodeSys: String? = "",
    @SerializedName("CustomerName") val customerName: String? = "",
    val AreaCode: String? = "",
    @SerializedName("AreaName") val areaName: String? = "",
    @SerializedName("TotalQty") val totalQty: Double? = 0.0,
    @SerializedName("UnitCode") val unitCode: String? = ""
) {
    /**
     * Maps a null totalQty to 0.0 so sums and displays never see null.
     */
    fun totalQty(): Double {
        return if (totalQty == null) 0.0 else totalQty
    }
}
