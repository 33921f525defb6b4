/*
 * Sends a mail body through the injected mail_gate ApiService on the executor scheduler and
 * delivers the outcome to the attached MailGateViewPresenter on the UI scheduler. A response whose
 * success flag is false becomes an ErrorInfoData built from its error fields and tagged with the
 * endpoint name. A thrown error becomes one carrying only the throwable's message.
 */
package com.ellalor.ecore.main.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.MailGateBody
import com.ellalor.ecore.main.mvp.model.MailGateResponse
import com.ellalor.ecore.main.mvp.view.MailGateViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class MailGatePresenter @Inject constructor (
    @Named("mail_gate")
    var apiService: ApiService,
    @Named("ui_thread")
    var uiThread: Scheduler,
    @Named("executor_thread")
    var executorThread: Scheduler
) : Presenter {
    private var viewPresenter: MailGateViewPresenter? = null
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun attachView(view: View) {
        viewPresenter = view as MailGateViewPresenter
    }

    fun sendMail(body: MailGateBody) {
        compositeDisposable?.let {
            val observable =
                apiService.sendMail(body).subscribeOn(executorThread).observeOn(uiThread)
            // Any exception from the call, including network failures, goes to onError rather than
            // onReceiverSendMail.
            it.add(observable.subscribe(this::onReceiverSendMail, this::onError))
        }
    }

    private fun onReceiverSendMail(response: MailGateResponse) {
        // A received response can still be a failure, so success() picks the branch.
        if (response.success()) {
            viewPresenter?.sendMailSuccess(response)
        } else {
            showError(response, "emailapi/send")
        }
    }

    private fun onError(throwable: Throwable) {
        Log.d("SENDMAIL", throwable.message ?: "")
        val error = ErrorInfoData(
            message = throwable.message ?: "",
            solution = "MailGate"
        )
        viewPresenter?.showError(error)
    }

    override fun dispose() {
        compositeDisposable?.dispose()
    }

    private fun showError(response: MailGateResponse, func: String) {
        val error = ErrorData()
        // The response's ErrorMessage fills ErrorCode, and ErrorDetail fills Message.
        error.ErrorCode = response.ErrorMessage
        error.Message = response.ErrorDetail
        val errorInfo = ErrorInfoData(
            message = response.errorMessage(),
            errorData = error,
            solution = "eTEM",
            func = func
        )
        viewPresenter?.showError(errorInfo)
    }
}
