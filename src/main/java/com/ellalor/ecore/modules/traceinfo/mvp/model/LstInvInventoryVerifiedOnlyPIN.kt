/*
 * Gson-mapped PIN record whose flagActiveWarrantyDateStart and warrantyNo use explicit JSON keys,
 * while its two nullable start dates are read through null-to-empty accessors.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

data class LstInvInventoryVerifiedOnlyPIN(
        @SerializedName("FlagActiveWarrantyDateStart") val flagActiveWarrantyDateStart: String,
        val PIN: String,
        val WarrantyDateStart: String? = "",
        val DealerNameUser: String,
        val WarrantyDateStartFirst: String? = "",
        @SerializedName("WarrantyNo") val warrantyNo: String) {

    /**
     * Yields WarrantyDateStart, or an empty string when it is null.
     */
    fun dateStart(): String {
        return WarrantyDateStart  ?: ""
    }

    /**
     * Applies the same empty-string fallback to WarrantyDateStartFirst.
     */
    fun dateFistStart(): String {
        return WarrantyDateStartFirst  ?: ""
    }
}
