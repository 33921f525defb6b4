package com.ellalor.ecore.modules.workspace.mvp.model.response

/**
 * Defaults apply only when constructed in Kotlin; an explicit null still overrides them.
 */
data class WSRptInventory(
    val CustomerCodeSys: String? = "",
    val CustomerName: String? = "",
    val AreaCode: String? = "",
    val AreaName: String? = "",
    val TotalQty: Double? = 0.0,
    val UnitCode: String? = ""
) {
    /**
     * Maps a null TotalQty to 0.0 so sums and displays never see null.
     */
    fun totalQty(): Double {
        return if (TotalQty == null) 0.0 else TotalQty
    }
}
