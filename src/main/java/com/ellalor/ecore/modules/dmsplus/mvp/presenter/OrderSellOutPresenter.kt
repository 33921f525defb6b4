/*
 * Loads a filtered page of sell-out orders and saves, deletes or approves orders through the
 * injected API, then reports each outcome to an attached view. Each public call runs its request
 * on the executor scheduler, delivers the result on the UI scheduler, and adds the subscription to
 * one shared CompositeDisposable, so dispose cancels every request still in flight. A reply with
 * success true goes to a matching view success method. A reply with success false, or a stream
 * error, becomes an ErrorInfoData tagged with the API function name and goes to the view's
 * showError.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSaveResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderSellOutViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class OrderSellOutPresenter @Inject constructor(
    @Named("mobile_gate") var apiService: ApiService,
    @Named("ui_thread") var uiThread: Scheduler,
    @Named("executor_thread") var executorThread: Scheduler
) : Presenter {

    /**
     * Stays null until attachView runs, and every callback calls it through a safe call, so any
     * result that arrives before then is dropped silently.
     */
    private var viewPresenter: OrderSellOutViewPresenter? = null
    /**
     * Once it is disposed, a CompositeDisposable disposes anything added later straight away, so
     * this presenter cannot send requests after dispose.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: View) {
        // The unchecked cast throws ClassCastException if the view does not implement
        // OrderSellOutViewPresenter.
        viewPresenter = view as OrderSellOutViewPresenter
    }

    /**
     * Passes the filters and paging values to the API in the same order they are received. The
     * result goes to onReceiveOderSellOut, and a stream error goes to onError tagged
     * WA_Ord_OrderSO_Get.
     */
    fun getOrderSellOutDms(
        token: String,networkId:Long,orgId:Long ,WAUserCode:String,prodcutName :String,
        productKey :String,orderStatus :String,orderDLNoSys :String,fromdate :String,
        todate :String,apprDTimeFrom :String,apprDTimeTo :String,  pageIndex: Int, pageSize: Int
    ) {
        compositeDisposable?.add(
            apiService.getOrderSellOutDms(
                token, networkId, orgId, WAUserCode,prodcutName,productKey,orderStatus,orderDLNoSys,fromdate,
                todate,apprDTimeFrom,apprDTimeTo, pageIndex, pageSize
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                    {
                            response -> onReceiveOderSellOut(response)
                    },
                    { error -> onError(error,  "WA_Ord_OrderSO_Get")})
        )
    }
    /**
     * The order argument is passed to saveOrderSO unchanged, and the reply is routed to
     * onReceiveSaveOrder.
     */
    fun saveOrder( token:String,network:Long,org:Long,userCode:String,order:String) {
        compositeDisposable?.add(
            apiService.saveOrderSO(token, network, org, userCode,order)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                    {
                            response ->
                        onReceiveSaveOrder(response)
                    },
                    { error -> onError(error,  "WA_Ord_OrderSO_Save: Lưu đơn hàng bán ngoài")})
        )
    }

    // Deletion is sent through the same save endpoint as saving
    fun deleteOrder( token:String,network:Long,org:Long,userCode:String,order:String) {
        // Only the reply handler and the error tag differ from saveOrder, so the view can tell a
        // delete apart from a save.
        compositeDisposable?.add(
            apiService.saveOrderSO(token, network, org, userCode,order)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                    {
                            response ->
                        onReceiveDeleteOrder(response)
                    },
                    { error -> onError(error,  "WA_Ord_OrderSO_Save: Xóa đơn hàng bán ngoài")})
        )
    }

    fun approveOrder( token:String,networkId:Long,orgId:Long,userCode:String,ordOrderSR:String) {
        compositeDisposable?.add(
            apiService.approveOrderSO(token, networkId, orgId, userCode,ordOrderSR)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                    {
                            response ->
                        onReceiverApproveOrder(response)
                    },
                    { error -> onError(error,  "WA_Ord_OrderSO_Approve")})
        )
    }

    /**
     * The same handler serves approval, which returns a SuccessRespone rather than an
     * OrderSaveResponse.
     */
    private fun onReceiverApproveOrder(response: SuccessRespone?) {
        if(response!!.success){
            viewPresenter?.approveOrderSOSuccess()
        }else{
            Log.d("TAGGG", "Error: "+response!!.messages)
            showError(response, "WA_Ord_OrderSO_Approve")
        }
    }

    private fun onReceiveDeleteOrder(response: OrderSaveResponse) {
        if(response.success){
            viewPresenter?.deleteOrderSOSuccess()
        }else{
            Log.d("TAGGG", "Error: "+response.messages)
            showError(response, "WA_Ord_OrderDL_Save: Xóa đơn hàng bán ngoài")
        }
    }

   private fun onReceiveSaveOrder(response: OrderSaveResponse) {
       if(response.success){
           viewPresenter?.saveOrderSOSuccess()
       }else{
           showError(response, "WA_Ord_OrderDL_Save: Lưu đơn hàng Bán ngoài")
       }
   }

    /**
     * On success the whole response goes to the view, not just its list of orders.
     */
    private fun onReceiveOderSellOut(response: OrderSellOutResponse?) {
        if(response!!.success){
            viewPresenter?.showOrderSO(response)
        }else{
            Log.d("TAGGG", "Error: "+response!!.messages)
            showError(response, "WA_Ord_OrderSO_Get")
        }
    }

    private fun onError(throwable: Throwable, func: String) {
        Log.d("PRODUCTREQUEST", "Error:" + throwable.message)
        // A Throwable with no message gives the text "null" here. The error data is built empty
        // and the source is set to DMS.
        val errorInfo = ErrorInfoData(throwable.message.toString(), com.ellalor.ecore.api.model.response.ErrorData(), "DMS", func)

        viewPresenter?.showError(errorInfo)
    }

    override fun dispose() {
        // This cancels pending requests but does not clear viewPresenter.
        compositeDisposable?.dispose()
    }

    private fun showError(
        response: MyResponse?,
        func: String
    ) {
        // The message is taken from the server's own errorData and the source is set to eTEM. This
        // keeps server rejections apart from transport failures, which onError builds.
        val errorData = ErrorInfoData(response!!.errorData.message(), response.errorData, "eTEM", func)

        viewPresenter?.showError(errorData)
    }
}
