/*
 * Presents product-tracing lookups and PIN-based warranty updates to a screen through ApiService
 * calls run on RxJava schedulers. Each public request method subscribes on the executor scheduler,
 * observes on the UI scheduler, and stores its subscription in one shared CompositeDisposable. A
 * private handler then checks the response's success flag and calls the matching success or error
 * method on the attached view. attachView must come before any response arrives for results to
 * reach the screen, and dispose ends every pending request.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.traceinfo.mvp.model.BalanceSerialResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.InvoiceResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.SerialForSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UpdWarrantyResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse
import com.ellalor.ecore.modules.traceinfo.mvp.view.ScanInfoViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * The three schedulers and the ApiService are injected by name, so the bindings for "mobile_gate",
 * "ui_thread" and "executor_thread" must exist in the dependency graph.
 */
class ScanInfoPresenter @Inject constructor(@Named("mobile_gate") var apiService: ApiService,
                                            @Named("ui_thread") var uiThread: Scheduler,
                                            @Named("executor_thread") var executorThread: Scheduler): Presenter{

    /**
     * Stays null until attachView runs; every handler uses a safe call, so responses that arrive
     * before then are dropped without error.
     */
    private var viewPresenter: ScanInfoViewPresenter? = null
    /**
     * Collects every request's subscription so that dispose can cancel them all together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The cast throws ClassCastException if the given View does not implement
     * ScanInfoViewPresenter.
     */
    override fun attachView(view: View) {
        viewPresenter = view as ScanInfoViewPresenter
    }

    /**
     * The paging arguments are passed to the API unchanged, and the result goes to
     * onReceiverSerial or, on a thrown error, to onError.
     */
    fun getBalanceSerials(objectMixCode: String, pageIndex: Int, pageSize: Int){
        compositeDisposable.add(apiService.getProductSeri(objectMixCode, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverSerial, this::onError))
    }

    /**
     * Uses the same paging parameters as getBalanceSerials but calls a different endpoint, and
     * onReceiverInfo handles the result.
     */
    fun getSerialInfo(objectMixCode: String, pageIndex: Int, pageSize: Int){
        compositeDisposable.add(apiService.getInfoSerial(objectMixCode, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverInfo, this::onError))
    }

    /**
     * Only the invoice request goes to the generic onReceiver handler.
     */
    fun getInvoice(invoiceCode: String){
        compositeDisposable.add(apiService.getInvoice(invoiceCode)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiver, this::onError))
    }

    fun getQContract(contractCode: String){
        compositeDisposable.add(apiService.getQContract(contractCode)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiveContract, this::onError))
    }

    /**
     * Uses the same invoice code as getInvoice but asks for the PDF response, which onPDFReceiver
     * handles.
     */
    fun getPDF(invoiceCode: String){
        compositeDisposable.add(apiService.getPDF(invoiceCode)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onPDFReceiver, this::onError))
    }

    /**
     * getUrlContract and getUrlProduct differ only in the endpoint and in the view callback they
     * reach.
     */
    fun getUrlContract(networkId: Long){
        compositeDisposable.add(apiService.getBaseUrlContract(networkId)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUrlContract, this::onError))
    }

    fun getUrlProduct(networkId: Long){
        compositeDisposable.add(apiService.getBaseUrlProduct(networkId)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUrlProduct, this::onError))
    }

    /**
     * This method and updDealerUserNameFromPin share onReceiverWarranty, so the view cannot tell
     * from the callback which of the two updates finished.
     */
    fun updWarrantyDateSrartFromPin(idNo: String, pin: String, utcOffset: String, dealerNameUser: String) {
        compositeDisposable.add(apiService.updWarrantyDateSrartFromPin(idNo, pin, utcOffset, dealerNameUser)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverWarranty, this::onError))
    }

    fun updDealerUserNameFromPin(idNo: String, pin: String, dealerNameUser: String){
        compositeDisposable.add(apiService.updDealerNameUserFromPin(idNo, pin, dealerNameUser)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverWarranty, this::onError))
    }

    /**
     * The phone update has its own handler, which reports success only.
     */
    fun updPhoneNoUserFromPin(idNo: String, pin: String, phoneNoUser: String, ipAddress: String){
        compositeDisposable.add(apiService.updPhoneNoUserFromPin(idNo, pin, phoneNoUser, ipAddress)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverPhone, this::onError))
    }

    /**
     * Only a success consumer is given here, so onError is never invoked for this request.
     */
    fun updGPSLocationFromPin(idNo: String, pin: String, longitude: String, lat: String){
        compositeDisposable.add(apiService.updGPSLocationFromPIN(idNo, pin, longitude, lat)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverGPS))
    }

    /**
     * A failed URL lookup calls showError without any server-supplied message.
     */
    private fun onReceiverUrlContract(response: UrlResponse) {
        if (response.success) {
            viewPresenter?.getUrlContractSuccess(response)
        } else {
            viewPresenter?.showError("")
        }
    }

    private fun onReceiverUrlProduct(response: UrlResponse) {
        if (response.success) {
            viewPresenter?.getUrlProductSuccess(response)
        } else {
            viewPresenter?.showError("")
        }
    }

    /**
     * A response whose success flag is false produces no view call at all, and the same holds for
     * onReceiverPhone.
     */
    private fun onReceiverGPS(response: SuccessRespone) {
        if (response.success) {
           viewPresenter?.updateGPSLocationSuccess()
        }
    }

    private fun onReceiverPhone(response: UpdWarrantyResponse) {
        if (response.success) {
           viewPresenter?.updatePhoneNoSuccess()
        }
    }

    /**
     * On failure, the whole response is serialized to JSON and logged before the view is told.
     */
    private fun onReceiverWarranty(response: UpdWarrantyResponse) {
        if (response.success) {
            viewPresenter?.warrantySuccess(response)
        } else {
            Log.d("ERRORR",  Gson().toJson(response))
            viewPresenter?.warrantyError()
        }

    }

    /**
     * When the success flag is false, the view gets a fixed message instead of the server's error
     * text. The contract, PDF and invoice handlers do the same, each with its own message.
     */
    private fun onReceiverSerial(response: BalanceSerialResponse){
        if (response.success) {
            viewPresenter?.getBalanceSerialsSuccess(response)
        } else {
            viewPresenter?.showError("Mã xác thực của quý khách không chính xác. Vui lòng kiểm tra lại thông tin trên sản phẩm hoặc liên hệ với nhà cung cấp  để được hỗ trợ. Trân trọng cảm ơn !")
        }
    }

    private fun onReceiverInfo(response: SerialForSearchResponse){
        if (response.success) {
            viewPresenter?.getSerialInfoSuccess(response)
        } else {
            // Unlike the other handlers, this one forwards the server's own error message from
            // errorData.
            viewPresenter?.showError(response.errorData.message())
        }
    }

    private fun onReceiveContract(response: ContractSearchResponse){
        if (response.success) {
            viewPresenter?.getContractSuccess(response)
        } else {
            viewPresenter?.showError("Mã hợp đồng của quý khách không chính xác. Vui lòng kiểm tra lại thông tin trên sản phẩm hoặc liên hệ với nhà cung cấp  để được hỗ trợ. Trân trọng cảm ơn !")
        }
    }

    private fun onPDFReceiver(response: PDFResponse){
        if (response.success) {
            viewPresenter?.getFilePDFSuccess(response)
        } else {
            viewPresenter?.showError("Mã QR của quý khách không chính xác. Vui lòng kiểm tra lại thông tin trên sản phẩm hoặc liên hệ với nhà cung cấp  để được hỗ trợ. Trân trọng cảm ơn !")
        }
    }

    private fun onReceiver(response: InvoiceResponse){
        if (response.success) {
            viewPresenter?.getInvoiceSuccess(response)
        } else {
            viewPresenter?.showError("Mã hóa đơn của quý khách không chính xác. Vui lòng kiểm tra lại thông tin trên sản phẩm hoặc liên hệ với nhà cung cấp  để được hỗ trợ. Trân trọng cảm ơn !")
        }
    }

    /**
     * Every subscription except the GPS update routes transport and parsing exceptions here. A
     * Throwable with a null message is logged and shown as an empty string.
     */
    private fun onError(error: Throwable) {
        Log.d("PURCHASEORDERERROR", error.message ?: "")
        viewPresenter?.showError(error.message ?: "")
    }

    /**
     * A CompositeDisposable that has been disposed also disposes anything added to it later, so
     * requests made after this call never deliver results.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
