/*
 * Carries a response payload of two nullable lists, a summary table and an untyped value, and the
 * two getters spare callers from null checks on the lists.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

data class StatusData (
        val Lst_Inv_InvVerifiedID_GetStatusQR: ArrayList<InvInvVerifiedIDGetStatusQR>? =  ArrayList(),
        val Lst_Inv_InventoryVerified_OnlyID: ArrayList<OnlyID>? =  ArrayList(),
        val MySummaryTable: MySummaryTable,
        val c_K_DT_Sys: Any
) {
    fun getStatus(): ArrayList<InvInvVerifiedIDGetStatusQR> {
        // A null list yields a fresh empty ArrayList that is not stored, so anything added to it
        // is not kept in this object.
        return if (Lst_Inv_InvVerifiedID_GetStatusQR != null)
            Lst_Inv_InvVerifiedID_GetStatusQR
        else
            ArrayList()
    }

    fun getOnlyID(): ArrayList<OnlyID> {
        return if (Lst_Inv_InventoryVerified_OnlyID != null)
            Lst_Inv_InventoryVerified_OnlyID
        else
            ArrayList()
    }
}
