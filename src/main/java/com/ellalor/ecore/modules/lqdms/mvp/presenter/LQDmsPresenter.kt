package com.ellalor.ecore.modules.lqdms.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductBomSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductServiceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProductRecommendAndNewResponse
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * Dependencies are injected by qualifier name, so the API client and both schedulers must be bound
 * under these exact names.
 */
class LQDmsPresenter @Inject constructor(@Named("mobile_gate") var apiService: ApiService,
                                         @Named("ui_thread") var uiThread: Scheduler,
                                         @Named("executor_thread") var executorThread: Scheduler) : Presenter {

    /**
     * Set only by attachView, so reading it before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewPresenter: LQDmsViewPresenter
    /**
     * Every request subscription is added here so all in-flight calls can be disposed together.
     * The field is always initialised, so the ?.apply blocks below always run.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun attachView(view: View) {
        // The cast throws ClassCastException for any View that is not an LQDmsViewPresenter.
        this.viewPresenter = view as LQDmsViewPresenter
    }


    fun getForCurrentUserLQDMS(token: String, networkId: Long, orgId: Long, userCode: String){
        compositeDisposable?.apply {
            // The request runs on the executor scheduler and its result is delivered on the UI
            // scheduler, so the handlers may touch views.
            add(apiService.getForCurrentUserLQDMS(token, networkId, orgId, userCode)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({
                        onReceiverCurrentUser(it)
                    },{
                        // Errors go through onError and are not rethrown. Every request in this
                        // class reports failures through the same handler.
                        onError(it)
                    }))
        }
    }

    /**
     * Uses the same ProductSearchBody as searchProduct but a different endpoint with its own
     * result handler.
     */
    fun searchProductRecommedAndNew(token: String, networkID: Long, orgID: Long, body: ProductSearchBody){
        compositeDisposable?.apply {
            add(apiService.searchProductRecommendAndNew(token, networkID, orgID, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({
                        onReceiverProductRecommendAndNew(it)
                    },{
                        onError(it)
                    }))
        }
    }

    fun searchProduct(token: String, networkID: Long, orgID: Long, body: ProductSearchBody){
        compositeDisposable?.apply {
            add(apiService.searchLQDmsProduct(token, networkID, orgID, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({
                        onReceiverProduct(it)
                    },{
                        onError(it)
                    }))
        }
    }

    fun searchProductService(token: String, networkId: Long, orgId: Long, body: ProductServiceSearchBody){
        compositeDisposable?.apply {
            add(apiService.searchLQDmsProductService(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({
                        onReceiverProductService(it)
                    },{
                        onError(it)
                    }))
        }
    }

    fun searchProductBom(token: String, networkId: Long, orgId: Long, body: ProductBomSearchBody){
        compositeDisposable?.apply {
            add(apiService.searchLQDmsProductBom(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({
                        onReceiverProductBom(it)
                    },{
                        onError(it)
                    }))
        }
    }

    /**
     * The result is passed to onReceiverProduct, the same handler as searchProduct, so that
     * handler receives both search and detail responses.
     */
    fun getProductDetail(token: String, networkID: Long, orgID: Long, userCode: String, productCode: String){
        compositeDisposable?.apply {
            add(apiService.getDetailLQDmsProduct(token, networkID, orgID, userCode, productCode)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({response ->
                        onReceiverProduct(response)
                    },{throwable ->
                        onError(throwable)
                    }))
        }
    }

    /**
     * Customer results have a dedicated handler but share onError with the product requests.
     */
    fun searchCustomers(token: String, networkID: Long, orgID: Long, body: CustomerSearchBody){
        compositeDisposable?.apply {
            add(apiService.searchLQDmsCustomer(token, networkID,orgID,body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ response ->
                        onReceiverSearchCustomers(response)
                    },{ throwable ->
                        onError(throwable)
                    }))
        }
    }

}
