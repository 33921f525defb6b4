package com.ellalor.ecore.modules.lqdms.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter for the LQDms module: calls the API to finish a potential customer and
 * to fetch orders, partners, order types, product prices and products, and sends
 * each result or error to its handler.
 */
class LQDmsPresenter : Presenter {

    /**
     * These three lateinit fields have no value until something assigns them, and reading one
     * before that throws UninitializedPropertyAccessException. Every request method reads all
     * three, so they must be set before any call.
     */
    private lateinit var apiService: ApiService
    private lateinit var uiThread: Scheduler
    private lateinit var executorThread: Scheduler
    /**
     * Every subscription is added here so that all pending requests can be disposed together. A
     * handler of a disposed request never runs.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    // FINISH CUS POTENTIAL
    fun finishCustomerPotential(
        token: String,
        networkId: Long,
        orgId: Long,
        customerPotential: String
    ) {
        if (this.compositeDisposable != null) {
            // The network call is subscribed on executorThread and its result is delivered on
            // uiThread. Both handlers may therefore touch UI state.
            val observable = this.apiService.finishCustomerPotential(token, networkId, orgId, customerPotential)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            // Each request sends its error to the shared onError. A failure cannot be traced back
            // to the method that started it unless onError looks at the throwable.
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverFinishPotentialSuccess(it) }, { this.onError(it) }))
        }
    }

    // ORDER SEARCH
    fun searchLQDmsOrder(
        token: String,
        networkId: Long,
        orgId: Long,
        body: LQDmsOrderSearchBody
    ) {
        if (this.compositeDisposable != null) {
            val observable = this.apiService.searchLQDmsOrder(
                token, networkId, orgId,
                body
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            // Each call starts a separate request. Calling again before the last reply arrives
            // gives two results, and nothing here fixes the order they reach
            // onReceiverOrderSearch.
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverOrderSearch(it) }, { this.onError(it) }))
        }
    }

    //------------------------------DMS ORDER------------------------------

    // ORDER GET
    fun getLQDmsOrder(
        token: String,
        networkId: Long,
        orgId: Long,
        userCode: String,
        orderNo: String,
        orderNoSys: String
    ) {
        if (this.compositeDisposable != null) {
            val observable =
                this.apiService.getLQDmsOrder(token, networkId, orgId, userCode, orderNo, orderNoSys)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            // userCode, orderNo and orderNoSys are passed to the API exactly as given, with no
            // check for empty strings.
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverOrderGet(it) }, { this.onError(it) }))
        }
    }

    // PARTNER GET
    fun getLQDmsPartner(
        token: String,
        networkId: Long,
        orgId: Long,
        body: PartnerGetBody
    ) {
        if (this.compositeDisposable != null) {
            val observable =
                this.apiService.getLQDmsPartner(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            // The partner result goes to onReveicerPartner, not to a handler named like the
            // others.
            this.compositeDisposable.add(observable.subscribe({ this.onReveicerPartner(it) }, { this.onError(it) }))
        }
    }

    // ORDER TYPE
    fun getLQDmsOrderType(
        token: String,
        networkId: Long,
        orgId: Long,
        body: OrderTypeSearchBody
    ) {
        if (this.compositeDisposable != null) {
            val observable = this.apiService.getLQDmsOrderType(
                token, networkId, orgId,
                body
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverOrderType(it) }, { this.onError(it) }))
        }
    }

    // PRICE PRODUCT BY LIST PRODUCT
    fun getPrdPriceByListCondition(
        token: String,
        networkId: Long,
        orgId: Long,
        prdPrice: String
    ) {
        // prdPrice is a single String that is passed through unparsed, so its format is settled
        // only by the API.
        if (this.compositeDisposable != null) {
            val observable =
                this.apiService.getPrdPriceByListCondition(token, networkId, orgId, prdPrice)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            compositeDisposable.add(observable.subscribe({ this.onReceiverPrdPrice(it) }, { this.onError(it) }))
        }
    }

    // GET PRODUCT BY PRODUCT PRICE
    fun getProductByPrdPrice(token: String, networkId: Long, orgId: Long, prdPrice: String) {
        if (this.compositeDisposable != null) {
            val observable = this.apiService.getProductByPrdPrice(token, networkId, orgId, prdPrice)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(observable.subscribe({ this.onReceiverProductByPrdPrice(it) }, { this.onError(it) }))
        }
    }
}
