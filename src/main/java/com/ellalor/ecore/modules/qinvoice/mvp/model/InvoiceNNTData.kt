/*
 * Holds the Data payload that InvoiceNNTResponse reads from its response.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class InvoiceNNTData(
    val Inos_LicOrder: Any,
    val Lst_Mst_NNT: ArrayList<LstMstNNT>? = arrayListOf(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * A null list reads as a new empty list.
     */
    val NNT: ArrayList<LstMstNNT> get() = Lst_Mst_NNT ?: arrayListOf()

}
