/*
 * Runs dealer-order requests (a paged list query, a save and a delete) against the injected
 * ApiService and passes each result to an attached DealerOrderViewPresenter. Each public call
 * subscribes on the executor scheduler, delivers on the UI scheduler, and keeps its subscription
 * in one CompositeDisposable so that dispose() cancels all pending work together. Two kinds of
 * failure reach the view's showError as an ErrorInfoData tagged with the label given at the call
 * site: a response whose success flag is false, and a thrown error. attachView must run before
 * results arrive, or they are dropped.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.presenter

import android.util.Log
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSaveResponse
import com.ellalor.ecore.modules.dmsplus.mvp.view.DealerOrderViewPresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class DealerOrderPresenter @Inject constructor(
    @Named("mobile_gate")
    var apiService: ApiService,

    @Named("ui_thread")
    var uiThread: Scheduler,

    @Named("executor_thread")
    var executorThread: Scheduler
) : Presenter{
    /**
     * Null until attachView runs; every callback uses a safe call, so results that arrive with no
     * view attached are discarded without error.
     */
    private var viewPresenter: DealerOrderViewPresenter? = null
    /**
     * All three requests share this container; once it is disposed, RxJava disposes any
     * subscription added later at once, so the presenter cannot be reused after dispose().
     */
    private val compositeDisposable:CompositeDisposable = CompositeDisposable()


    override fun attachView(view: View) {
        // Unchecked cast: passing any View that is not a DealerOrderViewPresenter throws
        // ClassCastException here.
        this.viewPresenter = view as DealerOrderViewPresenter
    }

    override fun dispose() {
        // Cancels in-flight requests, so their success and error callbacks never reach the view.
        compositeDisposable?.dispose()
    }
    /**
     * Forwards all filter and paging arguments unchanged and in the same order to
     * getOrderDealerDms; the reply lands in onReceiveOderDealer.
     */
    fun getOrderDealer(
        token: String,
        networkId: Long,
        orgId: Long,
        WAUserCode: String,
        prodcutName: String,
        productKey: String,
        orderStatus: String,
        orderDLNoSys: String,
        fromdate: String,
        todate: String, apprDTimeFrom: String, apprDTimeTo: String, pageIndex: Int, pageSize: Int
    ){
        compositeDisposable?.let{
            val disposable =
                apiService.getOrderDealerDms(
                    token, networkId, orgId, WAUserCode, prodcutName, productKey, orderStatus,
                    orderDLNoSys, fromdate, todate, apprDTimeFrom, apprDTimeTo, pageIndex, pageSize
                )
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe(this::onReceiveOderDealer,
                        { error -> onError(error, "WA_Ord_OrderDL_Get") })

            compositeDisposable.add(disposable)
        }
    }
/**
 * Posts the order string as given; saveOrderDLSuccess is reported only when the response's success
 * flag is true.
 */
fun saveOrder(
    token: String,
    network: Long,
    org: Long,
    userCode: String,
    order:String
){
    compositeDisposable?.let{
        val disposable =
            apiService.saveOrderDL(
                token, network, org, userCode, order)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiveSaveOrder,
                    { error -> onError(error, "WA_Ord_OrderDL_Save: Lưu đơn hàng đại lý") })

        compositeDisposable.add(disposable)
    }
}
    fun deleteOrder(
        token: String,
        network: Long,
        org: Long,
        userCode: String,
        order:String
    ){
        compositeDisposable?.let{
            // Deletion is sent through the same save endpoint as saveOrder
            val disposable =
                apiService.saveOrderDL(
                    token, network, org, userCode, order)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe(this::onReceiveDeleteOrder,
                        { error -> onError(error, "WA_Ord_OrderDL_Save: Xóa đơn hàng đại lý") })

            compositeDisposable.add(disposable)
        }
    }
    private fun onReceiveDeleteOrder(data: OrderSaveResponse) {
        // A false flag means the server answered but rejected the request, so the server's error
        // data is reported instead of a thrown exception.
        if(data.success){
            viewPresenter?.deleteOrderDLSuccess()
        }else{
            showError(data, "WA_Ord_OrderDL_Save: Xóa đơn hàng đại lý")
        }
    }
    private fun onReceiveSaveOrder(data: OrderSaveResponse) {
        if(data.success){
            viewPresenter?.saveOrderDLSuccess()
        }else{
            showError(data, "WA_Ord_OrderDL_Save: Lưu đơn hàng đại lý")
        }
    }


    private fun onReceiveOderDealer(data: OrderDealerResponse) {
        if(data.success){
            // Hands the view only the response's data field, not the whole response.
            viewPresenter?.showOrderDL(data = data.data)
        }else{
            showError(data, "WA_Ord_OrderDL_Get")
        }
    }


    /**
     * Handles failures raised in the stream itself; a throwable with no message yields the text
     * "null", because toString on a null String? returns that.
     */
    private fun onError(throwable: Throwable, funcName : String) {
        Log.d("PRODUCTREQUEST","Error:"+throwable.message)
        val errorInfo = ErrorInfoData(message = throwable.message.toString(), solution = "DMS", func = funcName)
        viewPresenter?.showError(errorInfo)
    }
    /**
     * Builds the report from the response's errorData, keeping both its message text and the full
     * object.
     */
    private fun showError(response: MyResponse, name:String){
        val errorInfo = ErrorInfoData(message = response.errorData.message(), errorData = response.errorData, solution= "DMS", func = name)
        viewPresenter?.showError(errorInfo)
    }
}
