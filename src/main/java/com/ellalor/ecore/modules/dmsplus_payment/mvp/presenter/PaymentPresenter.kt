/*
 * Runs payment-order and voucher-detail API calls with RxJava and hands their results to an
 * attached PaymentViewPresenter. Each public method builds a call on apiService, does the request
 * on executorThread, delivers on uiThread, and adds the subscription to compositeDisposable. A
 * private handler per call checks the response's success flag and either forwards the data to the
 * view or turns it into an ErrorInfoData through showError. Transport failures go to onError
 * instead. attachView must run before responses arrive, or results are dropped; after dispose,
 * later calls are disposed as soon as they are added.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.body.PaymentGetBody
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.ProcessPaymentResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.VoucherDtlResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.view.PaymentViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class PaymentPresenter @Inject constructor(
    @param:Named("mobile_gate")
    var apiService: ApiService,
    @param:Named("ui_thread")
    var uiThread: Scheduler,
    @param:Named("executor_thread")
    var executorThread: Scheduler) : Presenter {

    /**
     * Stays null until attachView; every handler checks it, so responses that arrive without a
     * view are discarded silently.
     */
    private var viewPresenter: PaymentViewPresenter? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Cancels all in-flight calls, so no handler runs after this.
     */
    override fun dispose() {
        if (compositeDisposable != null)
            compositeDisposable.dispose()
    }

    override fun attachView(view: View) {
        // The unchecked cast throws ClassCastException for any View that is not a
        // PaymentViewPresenter.
        this.viewPresenter = view as PaymentViewPresenter
    }

    fun savePayment(
        token: String
        , network: Long
        , org: Long
        , userCode: String
        , paymentOrder: String
        , paymentOrderVoucher: String
        , flagIsDelete: String
    ) {
        if (compositeDisposable != null) {
            // flagIsDelete is passed to the server unchanged; deletePayment sends the same request
            // and differs only in the handler and error label.
            val subscription = apiService.savePayment(
                    token
                    , network
                    , org
                    , userCode
                    , paymentOrder
                    , paymentOrderVoucher
                    , flagIsDelete
                )
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            // The string label travels into ErrorInfoData so the view can tell which endpoint
            // failed.
            val disposable = subscription.subscribe({ response ->
                onReceiverSave(response)
            },
                    { error ->
                        onError(error, "WA_Pmt_PaymentOrder_Save")
                    })

            // Registering the subscription ties the request's lifetime to dispose().
            compositeDisposable.add(disposable)
        }
    }

    fun processPayment(
        token: String
        , network: Long
        , org: Long
        , userCode: String
        , paymentOrder: String
    ) {
        if (compositeDisposable != null) {
            val subscription = apiService.processPayment(
                    token
                    , network
                    , org
                    , userCode
                    , paymentOrder
                )
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            val disposable = subscription.subscribe({ response ->
                onReceiverProcess(response)
            },
                    { error ->
                        onError(error, "WA_Pmt_PaymentOrder_Process")
                    })

            compositeDisposable.add(disposable)
        }
    }

    private fun onReceiverSave(response: SuccessRespone) {
        if (response.success) {
            if (viewPresenter != null)
                viewPresenter!!.savePaymentSuccess()
        } else showError(response, "WA_Pmt_PaymentOrder_Save")
    }

    private fun onReceiverProcess(response: ProcessPaymentResponse) {
        if (response.success) {
            if (viewPresenter != null)
                // Only the Remark of the first entry in Lst_c_K_DT_SysInfo reaches the view; an
                // empty list makes this indexing throw before the view is called.
                viewPresenter!!.processPaymentSuccess(response.data.c_K_DT_Sys.Lst_c_K_DT_SysInfo[0].Remark)
        } else showError(response, "WA_Pmt_PaymentOrder_Process")
    }

    fun getPayment(
        token: String
        , networkId: Long
        , orgId: Long
        , body: PaymentGetBody
    ) {
        if (compositeDisposable != null) {
            val subscription = apiService.getPayment(
                    token
                    , networkId
                    , orgId
                    , body
                )
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            // The explicit type pins the response to PaymentResponse, whose data is passed to
            // showPayment whole.
            val disposable = subscription.subscribe({ response: PaymentResponse ->
                onReceivePayment(response)
            },
                    { error ->
                        onError(error, "WA_Pmt_PaymentOrder_Get")
                    })

            compositeDisposable.add(disposable)
        }
    }

    private fun onReceivePayment(response: PaymentResponse) {
        if (response.success) {
            if (viewPresenter != null)
                viewPresenter!!.showPayment(response.data)
        } else showError(response, "WA_Pmt_PaymentOrder_Get")
    }

    // Deletion goes through the save endpoint; flagIsDelete marks the record for removal.
    fun deletePayment(
        token: String
        , network: Long
        , org: Long
        , userCode: String
        , paymentOrder: String
        , paymentOrderVoucher: String
        , flagIsDelete: String
    ) {
        if (compositeDisposable != null) {
            // Same savePayment endpoint as a save; the caller's flagIsDelete value decides whether
            // the server deletes the record.
            val subscription = apiService.savePayment(
                    token
                    , network
                    , org
                    , userCode
                    , paymentOrder
                    , paymentOrderVoucher
                    , flagIsDelete
                )
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            // Routing to onReceiverDelete rather than onReceiverSave is what makes the view get
            // deletePaymentSuccess instead of savePaymentSuccess.
            val disposable = subscription.subscribe({ response ->
                onReceiverDelete(response)
            },
                    { error ->
                        onError(error, "WA_Pmt_PaymentOrder_Save: Xóa thanh toán")
                    })

            compositeDisposable.add(disposable)
        }
    }

    private fun onReceiverDelete(response: SuccessRespone) {
        if (response.success) {
            if (viewPresenter != null)
                viewPresenter!!.deletePaymentSuccess()
        } else showError(response, "WA_Pmt_PaymentOrder_Save: Xóa thanh toán")
    }

    private fun showError(response: MyResponse, func: String) {
        // Server-side failures keep the response's own errorData and are tagged "eTEM", which
        // separates them from transport failures tagged "DMS" in onError.
        val error = ErrorInfoData(response.errorData.message(), response.errorData, "eTEM", func)
        if (viewPresenter != null) viewPresenter?.showError(error)
    }

    private fun onError(throwable: Throwable, func: String) {
        // Logged under the PRODUCTREQUEST tag. A throwable with no message logs "Error:null".
        Log.d("PRODUCTREQUEST", "Error:" + throwable.message)
        // There is no server payload here, so an empty ErrorData is supplied. A null message
        // becomes the text "null" through toString.
        val error = ErrorInfoData(throwable.message.toString(), com.ellalor.ecore.api.model.response.ErrorData(), "DMS", func)
        if (viewPresenter != null) viewPresenter?.showError(error)
    }

    fun getVoucherDtl(
        token: String
        , networkId: Long
        , orgId: Long
        , userCode: String
        , pageIndex: Int
        , pageSize: Int
        , lstVoucherID: String
        , Rt_Cols_Mst_IssueVoucherDtl: String
    ) {
        if (compositeDisposable != null) {
            // pageIndex and pageSize are forwarded unchanged; paging is left entirely to the
            // server.
            val subscription = apiService.getVoucherDtlDms(
                    token
                    , networkId
                    , orgId
                    , userCode
                    , pageIndex
                    , pageSize
                    , lstVoucherID
                    , Rt_Cols_Mst_IssueVoucherDtl
                )
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            val disposable = subscription.subscribe({ response ->
                onReceiverVoucherDtl(response)
            },
                    { error ->
                        onError(error, "WA_Mst_IssueVoucherDtl_Get")
                    })

            compositeDisposable.add(disposable)
        }
    }

    private fun onReceiverVoucherDtl(response: VoucherDtlResponse) {
        if (response.success) {
            if (viewPresenter != null)
                // Passes response.data unchanged to getVoucherDtls; a failed response goes to
                // showError under the WA_Mst_IssueVoucherDtl_Get label instead.
                viewPresenter!!.getVoucherDtls(response.data)
        } else showError(response, "WA_Mst_IssueVoucherDtl_Get")
    }
}
