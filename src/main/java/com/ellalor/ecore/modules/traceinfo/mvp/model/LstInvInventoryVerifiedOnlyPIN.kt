package com.ellalor.ecore.modules.traceinfo.mvp.model

data class LstInvInventoryVerifiedOnlyPIN(
        val FlagActiveWarrantyDateStart: String,
        val PIN: String,
        val WarrantyDateStart: String? = "",
        val DealerNameUser: String,
        val WarrantyDateStartFirst: String? = "",
        val WarrantyNo: String) {

    /**
     * Returns an empty string when WarrantyDateStart is null.
     */
    fun dateStart(): String {
        return WarrantyDateStart  ?: ""
    }

    /**
     * Returns an empty string when WarrantyDateStartFirst is null; the other fields stay non-null.
     */
    fun dateFistStart(): String {
        return WarrantyDateStartFirst  ?: ""
    }
}
