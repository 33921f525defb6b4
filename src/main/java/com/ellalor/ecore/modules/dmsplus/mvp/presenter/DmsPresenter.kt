/*
 * Presenter that sends the DMS order screen's API requests through RxJava and passes the results
 * to a DmsViewPresenter. Each public request method runs the call on executorThread, delivers it
 * on uiThread and adds the subscription to one shared CompositeDisposable. A response whose
 * success flag is true goes to the matching view method. A false flag goes through showError, and
 * a thrown error goes through onError. attachView should come before any result arrives, because
 * every view call is a safe call and is skipped while no view is attached.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.PrdPriceDetailGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.PrdPriceGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.GetPrdPriceResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderNoResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderTypeResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * The three dependencies are injected by qualifier name, so swapping the schedulers changes where
 * both the network work and the callbacks run.
 */
class DmsPresenter @Inject constructor(@Named("mobile_gate") var apiService: ApiService, @Named("ui_thread") var uiThread: Scheduler,
                                       @Named("executor_thread") var executorThread: Scheduler) : Presenter {
    /**
     * Null until attachView runs; all callbacks read it with ?. so results that arrive earlier are
     * dropped without an error.
     */
    private var viewPresenter: DmsViewPresenter? = null

    /**
     * Holds every request subscription so that dispose can cancel them all together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The cast throws ClassCastException for any View that is not a DmsViewPresenter.
     */
    override fun attachView(view: View) {
        this.viewPresenter = view as DmsViewPresenter
    }

    /**
     * Every request method below follows this pattern: subscribe on executorThread, observe on
     * uiThread, and pass a success handler plus an error lambda that tags the failure with the
     * service name.
     */
    fun getCurrentUser(token: String, networkId: Long, orgId: Long, user: String) {
        compositeDisposable?.add(apiService.getForCurrentUserDms(token, networkId, orgId, user)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverCurrent) { e -> onError(e, "WA_Sys_User_GetForCurrentUser") })
    }

    fun getOrderType(token: String, networkId: Long, orgId: Long, user: String, flagOrderType: String,
                     pageIndex: Int, pageSize: Int) {
        compositeDisposable?.add(apiService.getOrderType(token, networkId, orgId, user, flagOrderType, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverOrderType) { e -> onError(e, "WA_Mst_OrderType_Get") })
    }

    /**
     * The type argument picks which sequence is requested; onReceiverOrderNo hands only the Remark
     * of the first returned entry to the view.
     */
    fun getSeqCommonDms(token: String, network: Long, org: Long, userCode: String, type: String) {
        compositeDisposable?.add(apiService.getSeqCommonDms(token, network, org, userCode, type)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverOrderNo) { e -> onError(e, "WA_Seq_Common_Get") })
    }

    /**
     * The order is passed as a String, already serialised by the caller.
     */
    fun calcPromotion(token: String, network: Long, org: Long, userCode: String, order: String) {
        compositeDisposable?.add(apiService.calcOrderPrm(token, network, org, userCode, order)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverCalcPrm) { e -> onError(e, "WA_Ord_Order_CalcPrm") })
    }


    fun getPrdPrice(token: String, network: Long, org: Long, body: PrdPriceGetBody) {
        compositeDisposable?.add(apiService.getPrdPrice(token, network, org, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverPrdPrice) { e -> onError(e, "WA_Mst_PrdPrice_Get") })
    }

    /**
     * This call shares onReceiverPrdPrice with getPrdPrice, so when its response has success set
     * to false, the error is tagged WA_Mst_PrdPrice_Get.
     */
    fun getPrdPriceByListCondition(token: String, network: Long, org: Long, userCode:String, prdPrice: String) {
        compositeDisposable?.add(apiService.getPrdPriceCondition(token, network, org, userCode, prdPrice)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverPrdPrice) { e -> onError(e, "WA_Mst_PrdPrice_GetByListCondition") })
    }

    fun getPrdPriceDtl(token: String, network: Long, org: Long, body: PrdPriceDetailGetBody) {
        compositeDisposable?.add(apiService.getPrdPriceDetail(token, network, org, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverPrdPriceDtl) { e -> onError(e, "WA_Mst_PrdPriceDtl_Get") })
    }

    //receiver
    private fun onReceiverOrderType(response: OrderTypeResponse) {
        // The view receives the whole response object here, while the price and promotion handlers
        // pass only response.data.
        if (response.success)
            viewPresenter?.showOrderType(response)
        else
            showError(response, "WA_Mst_OrderType_Get")
    }

    private fun onReceiverCurrent(response: CurrentUserInfoResponse) {
        if (response.success)
            viewPresenter?.showCurrentInfo(response)
        else
            showError(response, "WA_Sys_User_GetForCurrentUser")
    }

    private fun onReceiverPrdPriceDtl(response: PrdPriceDetailResponse) {
        if (response.success) {
            // The view method named getPrdPriceDtl receives the detail data; it is a callback into
            // the view, not a request.
            viewPresenter?.getPrdPriceDtl(response.data)
        } else
            showError(response, "WA_Mst_PrdPriceDtl_Get")
    }

    private fun onReceiverPrdPrice(response: GetPrdPriceResponse) {
        if (response.success) {
            viewPresenter?.showPrdPrice(response.data)
        } else
            showError(response, "WA_Mst_PrdPrice_Get")
    }

    private fun onReceiverCalcPrm(response: CalcPromotionResponse) {
        if (response.success) {
            viewPresenter?.showPromotions(response.data)
        } else
            showError(response, "WA_Ord_Order_CalcPrm")
    }

    /**
     * The remark result is delivered through the view's getSeqCommonDms method.
     */
    private fun onReceiverOrderNo(response: OrderNoResponse) {
        if (response.success) {
            // Only the first entry of Lst_c_K_DT_SysInfo is read; an empty list throws
            // IndexOutOfBoundsException on the UI thread, and the error lambda does not catch it.
            viewPresenter?.getSeqCommonDms(response.data.Lst_c_K_DT_SysInfo[0].Remark)
        } else
            showError(response, "WA_Seq_Common_Get")
    }

    //error
    private fun onError(throwable: Throwable, func: String) {
        // Logs only the message; the stack trace is not recorded.
        Log.d("PRODUCTREQUEST", "Error:${throwable.message}")
        // A throwable with a null message becomes the text "null" through toString(). Errors built
        // here are labelled solution "DMS".
        val error = ErrorInfoData(message = throwable.message.toString(), solution = "DMS", func = func)
        viewPresenter?.showError(error)
    }

    /**
     * After dispose, the CompositeDisposable stays disposed, and RxJava disposes any subscription
     * added to it later right away, so requests made after this point never deliver.
     */
    override fun dispose() {
        compositeDisposable?.dispose()
    }

    private fun showError(response: MyResponse, func: String) {
        // The message comes from the server's errorData. Errors built here are labelled solution
        // "eTEM", unlike the "DMS" label used for thrown errors.
        val error = ErrorInfoData(message = response.errorData.message(), errorData = response.errorData, solution = "eTEM", func = func)
        viewPresenter?.showError(error)
    }
}
