/*
 * Holds one inventory balance row per product as parsed by Gson, with quantity accessors that
 * never return null.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, but each field stays nullable because a JSON null still overrides
 * the default, so callers should read quantities through qty() and qtyBase().
 */
data class RptInvInventoryBalance(
    @SerializedName("InvCode") val invCode: String? = "",
    val OrgID: String? = "",
    @SerializedName("ProductCode") val productCode: String? = "",
    @SerializedName("Qty") var qty: Float? = 0f,
    val TotalValMixBase: Double? = 0.0,
    val TotalValMixBaseAfterDesc: Double? = 0.0,
    val TotalValMixBaseDesc: Double? = 0.0,
    val ValMixBase: Double? = 0.0,
    val ValMixBaseAfterDesc: Double? = 0.0,
    val ValMixBaseDesc: Double? = 0.0,
    val mp_FlagLot: String? = "",
    val mp_FlagSerial: String? = "",
    val mp_ProductCodeBase: String? = "",
    val mp_ProductCodeRoot: String? = "",
    val mp_ProductCodeUser: String? = "",
    val mp_ProductName: String? = "",
    val mp_ProductNameEN: String? = "",
    val mp_ProductType: String? = "",
    var mp_UnitCode: String? = "",
    val mp_ValConvert: Double? = 0.0,
    @SerializedName("QtyBase") var qtyBase: Float? = 0f
) {
    /**
     * Substitutes 0f for a null qty: a null Qty gives 0f and a Qty of 2.5 gives 2.5.
     */
    fun qty() = qty?:0f
    /**
     * Falls back to Qty when QtyBase is null; reads as zero if both are null, like
     * qty().
     */
    fun qtyBase() = qtyBase?: qty()
}
