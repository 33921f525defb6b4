/*
 * Callbacks for user-record and PDF results; empty defaults let implementers override only what
 * they need.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.qinvoice.mvp.model.SysUserInvoiceData

interface GenPDFViewPresenter : View {
    fun getSysSuccess(data: SysUserInvoiceData) {}
    fun genPdfSuccess(){}
}
