/*
 * Declares the callbacks a scan-info screen implements so that a presenter can hand back the
 * results of serial, contract, URL, PDF, balance, GPS, phone, invoice and warranty requests. Every
 * callback has an empty default body, so an implementer overrides only the ones it needs.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.traceinfo.mvp.model.BalanceSerialResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.InvoiceResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.SerialForSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UpdWarrantyResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse

interface ScanInfoViewPresenter : View {
    fun getSerialInfoSuccess(response: SerialForSearchResponse) {

    }

    fun getContractSuccess(data: ContractSearchResponse) {

    }

    fun getUrlContractSuccess(response: UrlResponse){

    }



    fun getUrlProductSuccess(response: UrlResponse){

    }

    fun getFilePDFSuccess(response: PDFResponse){

    }
    fun getBalanceSerialsSuccess(response: BalanceSerialResponse){

    }
    fun updateGPSLocationSuccess() {

    }

    fun updatePhoneNoSuccess() {

    }

    fun getInvoiceSuccess(response: InvoiceResponse) {

    }

    fun warrantySuccess(response: UpdWarrantyResponse){

    }

    /**
     * warrantyError takes no argument, so a failed warranty call reports no detail through this
     * path.
     */
    fun warrantyError(){

    }

    /**
     * These three overrides only delegate to the View defaults, so behaviour matches a plain View
     * unless an implementer overrides them again.
     */
    override fun showError(message: String, data: ErrorData?) {
        super.showError(message, data)
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }
}
