/*
 * Loads the caller's organisations by calling getMyOrgs on the inos ApiService with a token and
 * observing the result on the UI scheduler. The result goes to the OrgViewPresenter set by
 * attachView. A successful response passes its data to showOrg, while an unsuccessful one or a
 * failed call becomes showError text with the same prefix. The base presenter's second ApiService
 * is passed as null, and the subscription lives in a CompositeDisposable released by dispose.
 */
package com.ellalor.ecore.modules.account.mvp.presenter

import android.util.Log
import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.account.mvp.model.OrgRespone
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class OrgPresenter @Inject constructor(@Named("inos") apiServiceInos: ApiService,
                                       @Named("ui_thread") uiThread: Scheduler,
                                       @Named("executor_thread") executorThread: Scheduler)
    : BasePresenter(apiServiceInos, null, uiThread, executorThread), Presenter {

    private var viewPresenter: OrgViewPresenter? = null

    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Kept in a field so each unsuccessful response can be serialised without building a new Gson.
     */
    private val gson = Gson()

    init {
        compositeDisposable = CompositeDisposable()
    }


    override fun attachView(view: View) {
        // A View of another type throws ClassCastException here.
        viewPresenter = view as OrgViewPresenter
    }


    fun getOrgs(token: String) {

        compositeDisposable?.add(
                apiServiceInos
                        ?.getMyOrgs(token)
                        ?.observeOn(uiThread)!!
                        .subscribe(
                                { this.onReceiverOrg(it) },
                                { error -> this.onError(error) })
        )
    }


    private fun onReceiverOrg(response: OrgRespone) {
        if (response.success) {
            viewPresenter?.showOrg(response.data())
        } else {
            // The whole response is serialised, so the view sees every field of the rejected
            // reply.
            val error = gson.toJson(response)
            viewPresenter?.showError("Không lấy được Organization \n " + error)
        }
    }

    private fun onError(throwable: Throwable) {

        // Logs an empty string when there is no message, while the shown text then ends in the
        // literal null.
        Log.d("ORGERROR", throwable.message ?: "")
        viewPresenter?.showError("Không lấy được Organization \n " + throwable.message)
    }


    override fun dispose() {
        compositeDisposable?.dispose()
    }

}
