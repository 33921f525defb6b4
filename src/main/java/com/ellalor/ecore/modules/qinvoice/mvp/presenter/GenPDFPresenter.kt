/*
 * Fetches a user record and asks a service to generate a PDF. Each request runs on the executor
 * scheduler and delivers its result on the UI scheduler, where the outcome is forwarded to the
 * attached view. attachView must run first, since callbacks are silently dropped while
 * viewPresenter is null. dispose cancels every pending request through the shared
 * CompositeDisposable.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.qinvoice.mvp.model.SysUserInvoiceResponse
import com.ellalor.ecore.modules.qinvoice.mvp.view.GenPDFViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class GenPDFPresenter @Inject constructor(
    @Named("gen_pdf") var apiPDFService: ApiService,
    @Named("mobile_gate") var apiService: ApiService,
    @Named("ui_thread") var uiThread: Scheduler,
    @Named("executor_thread") var executorThread: Scheduler
) : Presenter {

    /**
     * Holds every subscription so dispose cancels them together; once disposed, any subscription
     * added later is disposed immediately.
     */
    private val compositeDisposable = CompositeDisposable()
    private var viewPresenter: GenPDFViewPresenter? = null
    override fun attachView(view: View) {
        // The cast throws ClassCastException if the view does not implement GenPDFViewPresenter.
        viewPresenter = view as GenPDFViewPresenter
    }
    fun genPDF(key: String,outputFormat: String){
        compositeDisposable.add(
            apiPDFService.genPDF(key,outputFormat)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(::onReceiverPDF,::onError))
    }

    fun getSysUserLogin(networkId: Long){
        compositeDisposable.add(
            apiService.getSysUserLogin(networkId)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverSysUserGet,this::onError))
    }

    private fun onReceiverSysUserGet(response: SysUserInvoiceResponse){
        // A reply with success false still arrives here rather than in onError, so its error data
        // is passed to the view separately.
        if (response.success){
            viewPresenter?.getSysSuccess(response.data)
        }else viewPresenter?.showError(response.errorData.message(),response.errorData)
    }

    private fun onReceiverPDF(response: String){
        // The response body is ignored; the view is only told that generation succeeded.
        viewPresenter?.genPdfSuccess()
    }

    private fun onError(throwable: Throwable){
        Log.d("ERRORLOG","ERROR: ${throwable.message}")
        // Falls back to a fixed text when the throwable has no message.
        viewPresenter?.showError(throwable.message ?: "not reconizge error!")
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
