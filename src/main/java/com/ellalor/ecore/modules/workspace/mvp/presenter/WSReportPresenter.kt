/*
 * Fetches an inventory report for a date range from the mobile gate API and hands the result to an
 * attached report view. The view must be attached before a request's result arrives, or the result
 * is silently dropped. Each request's subscription is collected in one composite disposable that
 * dispose() clears.
 */
package com.ellalor.ecore.modules.workspace.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSRptInventoryResponse
import com.ellalor.ecore.modules.workspace.mvp.view.WSReportViewPresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class WSReportPresenter @Inject constructor(
    @Named("mobile_gate")
    var apiService: ApiService,
    @Named("ui_thread")
    var uiThread: Scheduler,
    @Named("executor_thread")
    var executorThread: Scheduler
) : Presenter{

    /**
     * Null until attachView runs, so every callback below becomes a no-op.
     */
    private var viewPresenter: WSReportViewPresenter? = null

    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun attachView(view: View) {
        // Throws ClassCastException if the view is not a WSReportViewPresenter.
        viewPresenter = view as WSReportViewPresenter
    }

    fun getRptInventory(
            token: String,
            network: Long,
            org: Long,
            userCode: String,
            json: String,
            dateFrom: String,
            dateTo: String
    ) {
        // A local copy lets the nullable field be smart-cast inside the check.
        val compositeDisposable = this.compositeDisposable
        if (compositeDisposable != null) {
            // Network work runs on the executor scheduler; the handlers run on the UI scheduler,
            // so they may touch the view.
            val observable = apiService.getRptInventory(token, network, org, userCode, userCode, json, dateFrom, dateTo)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            // Once dispose() has run, RxJava disposes newly added subscriptions at once, so a
            // request made after that delivers nothing.
            compositeDisposable.add(observable.subscribe(this::onReceiverRptInventory, this::onError))
        }
    }

    private fun onReceiverRptInventory(wsRptInventoryResponse: WSRptInventoryResponse) {
        // A reply that reaches here with success false shows a fixed message plus the server's
        // error data, not the payload.
        if (wsRptInventoryResponse.success) {
            viewPresenter?.showRptInventory(wsRptInventoryResponse.data)
        } else {
            viewPresenter?.showError("Không lấy được dữ liệu", wsRptInventoryResponse.errorData)
        }
    }


    private fun onError(throwable: Throwable) {
        // Errors with a null message fall back to an empty string.
        viewPresenter?.showError(throwable.message ?: "")
    }


    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
