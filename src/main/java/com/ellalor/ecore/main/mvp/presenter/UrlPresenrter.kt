/*
 * Fetches an invoice PDF and the contract and product URLs for a network ID from the API. Each
 * request runs on the executor scheduler, and its result is delivered on the UI scheduler.
 * Responses go to a view success callback or to showError, depending on their success flag. Thrown
 * errors go to onError. All subscriptions share one CompositeDisposable, so dispose() cancels them
 * together.
 */
package com.ellalor.ecore.main.mvp.presenter

import android.util.Log
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.view.UrlViewPresenrter
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class UrlPresenrter @Inject constructor(
    @Named("mobile_gate") var apiService: ApiService,
    @Named("ui_thread") var uiThread: Scheduler,
    @Named("executor_thread") var executorThread: Scheduler
): Presenter{
    /**
     * Stays null until attachView runs; handlers call it null-safely, so results that arrive
     * earlier are dropped.
     */
    private var viewPresenter: UrlViewPresenrter? = null
    private val compositeDisposable = CompositeDisposable()
    override fun attachView(view: View) {
        // The cast throws ClassCastException if the view does not implement UrlViewPresenrter.
        viewPresenter = view as UrlViewPresenrter
    }

    fun getPDF(invoiceCode: String){
        // observeOn moves both the success and error callbacks to uiThread, where the view is
        // touched.
        compositeDisposable.add(apiService.getPDF(invoiceCode).subscribeOn(executorThread)
            .observeOn((uiThread))
            .subscribe({ response -> onPDFReceiver(response) },
                { e -> onError(e)}))
    }

    fun getUrlContract(networkId: Long){
        compositeDisposable.add(apiService.getBaseUrlContract(networkId).subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({ response ->
                onReceiverUrlContract(response)},
                { e -> onError(e) }))
    }

    fun getUrlProduct(networkId: Long){
        compositeDisposable.add(apiService.getBaseUrlProduct(networkId).subscribeOn(executorThread)
            .observeOn((uiThread))
            .subscribe({response -> onReceiverUrlProduct(response)},
                { e -> onError(e)}))
    }

    private fun onReceiverUrlProduct(response: UrlResponse){
        // A response with success false never reaches getUrlProduct; it is shown as an error
        // instead.
        if (response.success){
            viewPresenter?.getUrlProduct(response)
        }
        else{
            viewPresenter?.showError("")
        }
    }

    private fun onReceiverUrlContract(response: UrlResponse){
        if (response.success){
            viewPresenter?.getUrlContract(response)
        }
        else{
            viewPresenter?.showError("")
        }
    }
    private fun onPDFReceiver(response: PDFResponse){
        if (response.success){
            viewPresenter?.showPDF(response)
        }
        else{
            // A failed PDF lookup shows this fixed message rather than any text from the server.
            viewPresenter?.showError("Mã QR của quý khách không chính xác. Vui lòng kiểm tra lại thông tin trên sản phẩm hoặc liên hệ với nhà cung cấp  để được hỗ trợ. Trân trọng cảm ơn !")
        }
    }

    private fun onError(error: Throwable){
        // A null exception message becomes an empty string for both the log and the view.
        Log.d("PURCHASEORDERERROR", error.message ?: "")
        viewPresenter?.showError(error.message ?: "")
    }

    override fun dispose() {
        // Once disposed, the container disposes any later-added subscription at once, so requests
        // made afterwards deliver nothing.
        compositeDisposable.dispose()
    }
}
