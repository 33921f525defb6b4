/*
 * Holds the Data payload of InvoiceTypeResponse with its invoice type list.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import com.ellalor.ecore.api.model.response.MySummaryTable

data class InvoiceTypeData(
    val Lst_Mst_InvoiceType: ArrayList<LstMstInvoiceType>? = arrayListOf(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Each call on a null list builds a new empty one.
     */
    fun getType(): ArrayList<LstMstInvoiceType>  = Lst_Mst_InvoiceType ?: arrayListOf()

}
