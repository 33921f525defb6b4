/*
 * Holds the data part of a serial search reply: two report lists and a column config list, each
 * read through a getter that never returns null.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class SerialForSearchData (
    val Lst_Rpt_InvF_InventoryOutHistInstSerialForSearch:ArrayList<LstRptInvFInventoryOutHistInstSerialForSearch>?=ArrayList(),
    val Lst_Rpt_Inv_InventoryBalanceSerialForSearch: ArrayList<LstRptInvInventoryBalanceSerialForSearch>?=ArrayList(),
    val Lst_Mst_ConfigColumnSearch: ArrayList<ColumnConfig>?=ArrayList(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any

){
    /**
     * When the field is null, each read builds a new empty list, so items added to that list are
     * not kept.
     */
    val balanceSerialForSearch: ArrayList<LstRptInvInventoryBalanceSerialForSearch> get() {
        return this.Lst_Rpt_Inv_InventoryBalanceSerialForSearch?:ArrayList()
    }

    val outHis: ArrayList<LstRptInvFInventoryOutHistInstSerialForSearch> get() {
        return Lst_Rpt_InvF_InventoryOutHistInstSerialForSearch?:ArrayList()
    }

    val columnConfig: ArrayList<ColumnConfig> get() {
        return Lst_Mst_ConfigColumnSearch?:ArrayList()
    }
}
