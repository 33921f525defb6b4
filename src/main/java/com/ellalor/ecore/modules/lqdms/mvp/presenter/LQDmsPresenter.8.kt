package com.ellalor.ecore.modules.lqdms.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPaymentGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPromotionSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmtSearchResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Sends debt, payment order and promotion requests to the API and passes
 * the results or errors on to the response handlers.
 */
class LQDmsPresenter : Presenter {
    private var apiService: ApiService
    /**
     * Scheduler on which every response and error callback is delivered.
     */
    private var uiThread: Scheduler
    /**
     * Scheduler on which every API call is subscribed and executed.
     */
    private var executorThread: Scheduler
    /**
     * Holds all live subscriptions; nullable, and each request method checks it before
     * subscribing.
     */
    private val compositeDisposable: CompositeDisposable?

    fun getDebtPmtSearch(token: String, networkId: Long, orgId: Long, body: DebtPmtBody) {
        // Requests are only sent while the disposable holder exists; when it is null the call does
        // nothing and no handler, not even onError, is invoked.
        if (this.compositeDisposable != null) {

            // The network call runs on executorThread and results are delivered on uiThread, so
            // the handlers may touch views directly.
            val observable: Observable<CmsDebtPmtSearchResponse> =
                apiService.getDebtPmtSearch(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            // Adding the subscription to the composite lets one dispose call cancel every pending
            // request, so no handler runs after the view is gone.
            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: CmsDebtPmtSearchResponse -> this.onReceiverCmsDebt(response) },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Every request method subscribes at once, so repeated calls send repeated requests and each
     * result reaches its receiver separately.
     */
    fun getPaymentOrderSearch(token: String, networkId: Long,orgId: Long, body: LQDmsPaymentGetBody) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PaymentResponse> =
                apiService.getPaymentOrderSearch(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PaymentResponse ->
                            this.onReceiverPaymentSearch(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Shares onReceiverPaymentSearch with getPaymentOrderSearch, so a receiver cannot tell which
     * of the two requests produced the response.
     */
    fun getPaymentOrderGet(token: String, networkId: Long,orgId: Long, body: LQDmsPaymentGetBody) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PaymentResponse> =
                apiService.getPaymentOrderGet(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PaymentResponse ->
                            this.onReceiverPaymentSearch(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * The payment order is passed as a String rather than a body object, unlike the search and get
     * requests.
     */
    fun savePaymentOrder(token: String, networkId: Long,orgId: Long, paymentOrder: String) {
        if (this.compositeDisposable != null) {

            // Success goes to onReceiverPaymentSave, while approve and cancel each have their own
            // receiver.
            val observable: Observable<SuccessRespone> =
                apiService.getPaymentOrderSave(token, networkId,orgId, paymentOrder)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: SuccessRespone ->
                        this.onReceiverPaymentSave(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    fun approvePaymentOrder(token: String, networkId: Long,orgId: Long, paymentOrder: String) {
        if (this.compositeDisposable != null) {

            val observable: Observable<SuccessRespone> =
                apiService.getPaymentOrderApprove(token,networkId, orgId,  paymentOrder)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: SuccessRespone ->
                        this.onReceiverPaymentApprove(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Like save and approve, every failure goes to the shared onError, so the error alone does not
     * show which request failed.
     */
    fun cancelPaymentOrder(token: String, networkId: Long, orgId: Long, paymentOrder: String) {
            if (this.compositeDisposable != null) {

            val observable: Observable<SuccessRespone> =
            apiService.cancelPaymentOrder(token,networkId, orgId,  paymentOrder)
            .subscribeOn(executorThread)
            .observeOn(uiThread)

            this.compositeDisposable.add(
            observable.subscribe(
            Consumer { response: SuccessRespone ->
            this.onReceiverCancelPayment(response)
            },
            Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Shares onReceiverPromotion with getLQDmsPromotion; when both are in flight, responses arrive
     * in completion order, not call order.
     */
    fun getLQDmsPromotionSearch(token: String,networkId: Long, orgId: Long, body: LQDmsPromotionSearchBody) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PromotionDmsResponse> =
                apiService.getLQDmsPromotionSearch(token, networkId,orgId,  body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PromotionDmsResponse ->
                            this.onReceiverPromotion(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Fetches promotions for one user code and prmCodeSys rather than by a search body.
     */
    fun getLQDmsPromotion(token: String, networkId: Long, orgId: Long,userCode:String,prmCodeSys:String) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PromotionDmsResponse> =
                apiService.getLQDmsPromotion(token, networkId,orgId,  userCode,prmCodeSys)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PromotionDmsResponse ->
                            this.onReceiverPromotion(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }
}
