/*
 * Sends retail-order requests (list, save, delete and approve) to an injected API service and
 * reports each outcome to an attached view. Every call runs on the executor scheduler and delivers
 * its result on the UI scheduler. Each subscription goes into one shared CompositeDisposable, so
 * dispose() cancels all pending calls at once. Each response is checked for its success flag: true
 * calls a view callback specific to the operation, false builds an ErrorInfoData tagged with that
 * operation's name. attachView should run before any request, because results that arrive while no
 * view is attached are dropped.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSaveResponse
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderRetailViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class OrderRetaiPresenter @Inject constructor(
    @param:Named("mobile_gate") var apiService: ApiService,
    @param:Named("ui_thread") var uiThread: Scheduler,
    @param:Named("executor_thread") var executorThread: Scheduler
) : Presenter {

    /**
     * Stays null until attachView, and every handler reaches it through ?., so results that arrive
     * before a view is attached are discarded without an error.
     */
    private var viewPresenter: OrderRetailViewPresenter? = null
    private val compositeDisposable: CompositeDisposable
    init {
        compositeDisposable = CompositeDisposable()
    }

    override fun attachView(view: View) {
        // An unchecked cast: passing a view that is not an OrderRetailViewPresenter throws
        // ClassCastException here.
        viewPresenter = view as OrderRetailViewPresenter
    }

    /**
     * Forwards every filter and the paging values unchanged to the API. On success, the whole
     * response is handed to showOrderSR; otherwise the error is reported under the
     * "WA_Ord_OrderSR_Get" label.
     */
    fun getOrderRetailDms(token: String, networkId: Long, orgId: Long,
                          WAUserCode: String, prodcutName: String, productKey: String,
                          orderStatus: String, orderDLNoSys: String,
                          fromdate: String, todate:String, apprDTimeFrom: String,
                          apprDTimeTo: String, pageIndex: Int, pageSize: Int) {
        // Inside apply, add refers to the composite. subscribeOn moves the request off the
        // caller's thread, and observeOn makes both handlers run on the UI scheduler.
        compositeDisposable?.apply {
            add(apiService.getOrderRetailDms(token, networkId, orgId, WAUserCode,
                prodcutName, productKey, orderStatus, orderDLNoSys,
                fromdate, todate, apprDTimeFrom, apprDTimeTo, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this@OrderRetaiPresenter::onReceiveOderRetail
                ) { throwable -> onError(throwable, "WA_Ord_OrderSR_Get") }
            )
        }
    }

    fun saveOrder(token: String, network: Long, org: Long, userCode: String, order: String) {
        compositeDisposable?.apply {
            add(apiService.saveOrderSR(token,network, org, userCode, order)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this@OrderRetaiPresenter::onReceiveSaveOrder
                ) { throwable -> onError(throwable, "WA_Ord_OrderSR_Save: Lưu đơn hàng bán lẻ") }
            )
        }
    }

    // Deletion is sent through the save endpoint.
    fun deleteOrder(token: String, network: Long, org: Long, userCode: String, order: String) {
        compositeDisposable?.apply {
            // Makes the same call as saveOrder; only the success handler and error label differ,
            // so the view gets deleteOrderSRSuccess rather than saveOrderSRSuccess.
            add(apiService.saveOrderSR(token,network, org, userCode, order)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this@OrderRetaiPresenter::onReceiveDeleteOrder
                ) { throwable -> onError(throwable, "WA_Ord_OrderSR_Save: Xóa đơn hàng bán lẻ") }
            )
        }
    }

    fun approveOrder(token: String, networkId: Long, orgId: Long,
                          userCode: String, ordOrderSR: String) {
        compositeDisposable?.apply {
            add(apiService.approveOrderSR(token, networkId, orgId, userCode,
                ordOrderSR)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this@OrderRetaiPresenter::onReceiverApproveOrder
                ) { throwable -> onError(throwable, "WA_Ord_OrderSR_Approve") }
            )
        }
    }

    /**
     * The approve endpoint returns SuccessRespone, which is also passed to showError(MyResponse),
     * so its failure path matches the other handlers.
     */
    private fun onReceiverApproveOrder(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.apply {
                approveOrderSRSuccess()
            }
        } else {
            Log.d("TAGGG", "Error: ${response.messages}")
            showError(response, "WA_Ord_OrderSR_Approve")
        }
    }

    private fun onReceiveDeleteOrder(response: OrderSaveResponse) {
        if (response.success) {
            viewPresenter?.apply {
                deleteOrderSRSuccess()
            }
        } else {
            Log.d("TAGGG", "Error: ${response.messages}")
            showError(response, "WA_Ord_OrderSR_Save: Xóa đơn hàng bán lẻ")
        }
    }

    private fun onReceiveSaveOrder(response: OrderSaveResponse) {
        if (response.success) {
            viewPresenter?.apply {
                saveOrderSRSuccess()
            }
        } else {
            showError(response, "WA_Ord_OrderSR_Save: Lưu đơn hàng bán lẻ")
        }
    }

    private fun onReceiveOderRetail(response: OrderRetailResponse) {
        if (response.success) {
            viewPresenter?.apply {
                showOrderSR(response)
            }
        } else {
            Log.d("TAGGG", "Error: ${response.messages}")
            showError(response, "WA_Ord_OrderSR_Get")
        }
    }

    /**
     * Handles errors raised by the stream itself rather than by the server's success flag. A null
     * message becomes the text "null", an empty ErrorData is attached, and the source is "DMS".
     */
    private fun onError(throwable: Throwable, func: String) {
        Log.d("PRODUCTREQUEST", "Error:" + throwable.message)
        val error = ErrorInfoData(throwable.message.toString(), com.ellalor.ecore.api.model.response.ErrorData(), "DMS",
            func
        )
        viewPresenter?.apply {
            showError(error)
        }
    }

    /**
     * After this, RxJava's CompositeDisposable disposes any subscription added later straight
     * away, so requests made after dispose() never reach the view.
     */
    override fun dispose() {
        compositeDisposable?.apply {
            dispose()
        }
    }

    /**
     * Handles failures the server reported with success false. It takes the message from the
     * response's own errorData, passes that errorData along, and tags the source as "eTEM".
     */
    private fun showError(response: MyResponse, func: String) {
        val error = ErrorInfoData(response.errorData.message(), response.errorData, "eTEM",
            func
        )
        viewPresenter?.apply {
            showError(error)
        }
    }
}
