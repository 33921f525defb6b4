package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * List fields default to empty lists, but a deserializer may still set them to null, so read them
 * through the getters.
 */
data class DataUpdWarranty(
    val Lst_Inv_InventoryVerified_OnlyID: ArrayList<LstInvInventoryVerifiedOnlyID>? = ArrayList(),
    val Lst_Inv_InventoryVerified_OnlyPIN: ArrayList<LstInvInventoryVerifiedOnlyPIN>? = ArrayList(),
    val MySummaryTable: MySummaryTable? = MySummaryTable(),
    val c_K_DT_Sys: Any? = null
){
    /**
     * Falls back to a new empty list when the field is null, so callers never see null.
     */
    val onlyPin: java.util.ArrayList<LstInvInventoryVerifiedOnlyPIN> get() { return Lst_Inv_InventoryVerified_OnlyPIN ?: ArrayList()}
    val id: java.util.ArrayList<LstInvInventoryVerifiedOnlyID> get() { return Lst_Inv_InventoryVerified_OnlyID ?: ArrayList()}
}
