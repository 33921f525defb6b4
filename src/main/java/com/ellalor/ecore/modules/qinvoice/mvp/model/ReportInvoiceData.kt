/*
 * Report payload model. Only its list of dashboard rows is typed, and the other fields stay Any.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

import java.util.ArrayList

data class ReportInvoiceData(
    val Lst_Invoice_license: Any,
    val Lst_Rpt_InvoiceForDashboard: ArrayList<LstRptInvoiceForDashboard>? = arrayListOf(),
    val MySummaryTable: Any,
    val c_K_DT_Sys: Any,

){
    /**
     * Returns a new empty list when the rows are null.
     */
    val report:ArrayList<LstRptInvoiceForDashboard> get() {
        return Lst_Rpt_InvoiceForDashboard ?: ArrayList()

    }
}
