/*
 * Fetches promotion main types, promotion types and promotion lists from the API and hands the
 * results to an attached view. Each request runs on the executor scheduler, is delivered on the UI
 * scheduler and is tracked in one shared disposable container, so dispose() cancels every pending
 * call at once. Successful responses go to the matching view method; a response without success or
 * a thrown error goes to the view's showError, tagged with the name of the remote function.
 * attachView must come before results arrive, or they are silently dropped.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.view.DmsPromotionViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class DmsPromotionPresenter @Inject constructor(
        @Named("mobile_gate") var apiService: ApiService,
        @Named("ui_thread") var uiThread: Scheduler,
        @Named("executor_thread") var executorThread: Scheduler
        ) : Presenter{

    private var viewPresenter: DmsPromotionViewPresenter? = null
    /**
     * Once disposed, a CompositeDisposable disposes anything later added, so requests made after
     * dispose() never deliver.
     */
    private val compositeDisposable = CompositeDisposable()


    override fun attachView(view: View) {
        // The cast throws ClassCastException if the view is not a DmsPromotionViewPresenter.
        this.viewPresenter = view as DmsPromotionViewPresenter
    }

    fun getPromotionMainType(token: String, networkId: Long, orgId: Long, userCode: String, pageIndex: Int, pageSize: Int) {
        compositeDisposable?.add(apiService.getPromotionMainType(token, networkId, orgId, userCode, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ onReceivePromotionMainType(it) }, { onError(it, "WA_Mst_PromotionMainType_Get") }))
    }

    private fun onReceivePromotionMainType(response: PromotionMainTypeResponse) {
        // Only the success flag decides the branch; the payload is not checked here.
        if (response.success) {
            viewPresenter?.showPromotionMainType(response)
        } else {
            showError(response, "WA_Mst_PromotionMainType_Get")
        }
    }

    fun getPromotionPrmType(token: String, networkId: Long, orgId: Long, userCode: String, pageIndex: Int, pageSize: Int) {
        compositeDisposable?.add(apiService.getPromotionPrmType(token, networkId, orgId, userCode, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ onReceivePromotionPrmType(it) }, { onError(it, "WA_Mst_PromotionPrmType_Get") }))
    }

    private fun onReceivePromotionPrmType(response: PromotionPrmTypeResponse) {
        if (response.success) {
            viewPresenter?.showPromotionPrmType(response)
        } else {
            showError(response, "WA_Mst_PromotionPrmType_Get")
        }
    }

    fun getPromotionDms(token: String, networkId: Long, orgId: Long, WAUserCode: String, PRMCode: String,
                        prmKeyword: String, pageIndex: Int, pageSize: Int, EffDTimeStart: String, EffDTimeEnd: String,
                        PRMMainType: String, PRMPrdType: String, PRMName: String, RefCodeMain: String,
                        RefCode: String, productKeyword: String, DateFrom: String, DateTo: String) {
        // The service takes the paging arguments last, after the date filters, unlike this
        // method's parameter order.
        compositeDisposable?.add(apiService.getPromotionDms(token, networkId, orgId, WAUserCode, PRMCode, prmKeyword,
                EffDTimeStart, EffDTimeEnd, PRMMainType, PRMPrdType, PRMName, RefCodeMain, RefCode, productKeyword,
                DateFrom, DateTo, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ onReceivePromotion(it) }, { onError(it, "WA_Prm_Promotion_Get") })
        )
    }

    private fun onReceivePromotion(response: PromotionDmsResponse) {
        if (response.success) {
            viewPresenter?.showPromotion(response)
        } else {
            showError(response, "WA_Prm_Promotion_Get")
        }

    }

    /**
     * Handles transport or parsing failures: the throwable's message becomes the error text, with
     * a "DMS" source tag; a null message turns into the text "null".
     */
    private fun onError(throwable: Throwable, func: String) {
        Log.d("PRODUCTREQUEST", "Error:" + throwable.message)
        val data = ErrorInfoData(throwable.message.toString(), func = func, solution = "DMS")
        viewPresenter?.showError(data.message, data.errorData)
    }

    override fun dispose() {
        // Does not clear viewPresenter, so the view reference stays held after disposal.
        compositeDisposable?.dispose()
    }

    /**
     * Handles server-reported failures: the message comes from the response's own error data,
     * which is also passed on, with an "eTEM" source tag.
     */
    private fun showError(response: MyResponse, func: String) {
        val data = ErrorInfoData(response.errorData.message(), errorData = response.errorData, solution = "eTEM", func = func)
        viewPresenter?.showError(data.message, data.errorData)
    }


}
