/*
 * Callbacks a view receives for invoice operations. Each has an empty default body, so an
 * implementation overrides only the results it handles.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceGetData
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInGetData
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceNNTData
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceTypeData
import com.ellalor.ecore.modules.qinvoice.mvp.model.ReportInvoiceData
import com.ellalor.ecore.modules.qinvoice.mvp.model.SysUserInvoiceData
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFData

interface QinvoiceViewPresenter: View {
    fun getInvoiceOutgetSuccess(data: InvoiceGetData) {}

    fun getSysUserSuccess(data: SysUserInvoiceData) {}

    fun getTypeInvoiceSuccess(data: InvoiceTypeData) {}

    /**
     * The allocate, cancel, issue and delete callbacks carry no data, so they only signal
     * completion.
     */
    fun allocateIntInvoiceSuccess() {}

    fun cancelIntInvoiceSuccess() {}

    fun issuedIntInvoiceSuccess() {}
    fun getInvoiceOutSearchSuccess(data: InvoiceGetData) {}
    fun getInvoiceIngetSuccess(data: InvoiceGetData) {}
    /**
     * Unlike the other get and search callbacks, which take InvoiceGetData, this one takes
     * InvoiceInGetData.
     */
    fun getInvoiceInSearchSuccess(data: InvoiceInGetData) {}
    fun getNNTInvoiceSuccess(data: InvoiceNNTData) {}
    /**
     * PDFData comes from the traceinfo module rather than the qinvoice model package.
     */
    fun getPDFSuccess(data: PDFData) {}
    fun getRptInvoiceSuccess(data: ReportInvoiceData) {}
    fun deleteIntInvoiceSuccess() {}
    fun showCurrentInfo(response: CurrentUserInfoResponse){}
}
