/*
 * Fetches product groups page by page for a GroupViewPresenter. The request runs on executorThread
 * and its result is observed on uiThread. A successful response's data goes to showGroup. A failed
 * response or a thrown error is turned into an ErrorInfoData for the view's showError. attachView
 * must come first, and dispose cancels outstanding requests.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductGroupResponse
import com.ellalor.ecore.modules.dmsplus.mvp.view.GroupViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class GroupPresenter @Inject constructor(@param:Named("mobile_gate") var apiService: ApiService,
                                         @param:Named("ui_thread") var uiThread: Scheduler,
                                         @param:Named("executor_thread") var executorThread: Scheduler): Presenter{
    /**
     * Stays null until attachView runs, and results that arrive before then are ignored.
     */
    private var viewPresenter: GroupViewPresenter? = null
    override fun attachView(view: View) {
        viewPresenter = view as GroupViewPresenter
    }

    /**
     * After dispose, subscriptions added later are disposed at once, so the presenter cannot be
     * reused.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * pageIndex and pageSize are passed to the API unchanged, and no paging state is kept here.
     */
    fun getProductDroups(token: String, network: Long, org: Long, userCode: String, pageIndex: Int, pageSize: Int){
        compositeDisposable?.let {
            val o = apiService.getProductGroup(token,network, org, userCode,pageIndex,pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(o.subscribe({ onReceiverCustomer(it)}, { error -> onError(error,"WA_Mst_ProductGroup_Get") }))
        }
    }

    /**
     * Checks the server's success flag before handing the group data to the view.
     */
    private fun onReceiverCustomer(response: ProductGroupResponse) {
        if(response.success){
            viewPresenter?.showGroup(response.data)
        } else{
            showError(response, "WA_Mst_ProductGroup_Get")
        }
    }

    /**
     * Exception errors carry the "DMS" tag. A missing message becomes the text "null".
     */
    private fun onError(throwable: Throwable, func: String) {
        Log.d("PRODUCTREQUEST", "Error:" + throwable.message)
        val data = ErrorInfoData(throwable.message.toString(),solution = "DMS",func = func)
        viewPresenter?.showError(data)
    }

    override fun dispose() {
        compositeDisposable?.dispose()
    }

    private fun showError(response: MyResponse, func: String){
        val data = ErrorInfoData(response.errorData.message(),response.errorData,"eTEM",func)
        viewPresenter?.showError(data)
    }
}
