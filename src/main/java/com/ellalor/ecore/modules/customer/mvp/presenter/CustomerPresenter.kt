/*
 * Customer screen logic: each public method sends one request through the Skycic ApiService, runs
 * it on executorThread and handles the result on uiThread. Each response is routed to a private
 * handler, which calls the matching success method on the attached CustomerViewPresenter or, when
 * success is not true, shows errorData serialized to JSON. Network and stream failures all go to
 * onError. Every subscription is kept in one CompositeDisposable, so dispose() cancels all pending
 * requests at once. attachView should run before any request, or its results reach no view.
 */
package com.ellalor.ecore.modules.customer.mvp.presenter

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.customer.mvp.model.response.Customer
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerSourcesResponse
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerType2Response
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerTypeResponse
import com.ellalor.ecore.modules.customer.mvp.model.response.SearchCustomerResponse
import com.ellalor.ecore.modules.customer.mvp.view.CustomerViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

/**
 * BasePresenter gets a null apiServiceInos, so requests here can only use apiServiceSkycic.
 */
class CustomerPresenter @Inject constructor(
    @Named("skycic") apiServiceSkycic: ApiService,
    @Named("ui_thread") uiThread: Scheduler,
    @Named("executor_thread") executorThread: Scheduler

) : BasePresenter( apiServiceInos = null, apiServiceSkycic = apiServiceSkycic, uiThread = uiThread, executorThread= executorThread), Presenter {
    /**
     * Stays null until attachView; handlers use safe calls, so a result arriving earlier is
     * dropped without error.
     */
    private var viewPresenter: CustomerViewPresenter? = null
    /**
     * After dispose() this container immediately disposes anything added later, so requests made
     * after dispose() never deliver results.
     */
    private val compositeDisposable = CompositeDisposable()
    private val gson = Gson()

    override fun attachView(view: View) {
        // Unchecked cast: passing any other View type throws ClassCastException here.
        viewPresenter = view as CustomerViewPresenter
    }

    fun createCustomer(token: String, orgId:Long, customer: Customer){
        // The !! throws NullPointerException synchronously if apiServiceSkycic is null, before
        // anything is added to the container.
        compositeDisposable?.add(apiServiceSkycic?.createCustomer(token,orgId,customer)!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({this.onReceiverCreateCustomer(it)},{this.onError(it)}))
    }
    fun editCustomer(token: String, orgId:Long, customer: Customer){
        compositeDisposable?.add(apiServiceSkycic?.editCustomer(token,orgId,customer)!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({this.onReceiverEditCustomer(it)},{this.onError(it)}))
    }

    /**
     * typeId, type2Id and sourceId default to 0 and the dates to empty strings; because pageIndex
     * and pageSize come after defaulted parameters without defaults, callers must name them or
     * pass every earlier argument.
     */
    fun getCustomers(
        token: String,
        orgHeaderId: Long,
        customerId: Long,
        orgId: Long,
        refCode: String,
        keyword: String
    , typeId: Long = 0, type2Id: Long = 0, sourceId: Long = 0,pageIndex:Int, pageSize:Int,fromDate:String="",toDate:String="") {
        compositeDisposable?.add(apiServiceSkycic?.searchCustomer(
            token,
            orgHeaderId,
            customerId,
            orgId,
            refCode,
            keyword
            ,
            typeId,
            type2Id,
            sourceId,pageIndex,pageSize,fromDate,toDate
        )!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({this.onReceiverSearch(it)},{this.onError(it)}))
    }

    fun getCustomerType(token: String, orgId: Long){
        // orgId fills two separate parameters of getCustomerTypes; the type2 and source lookups
        // below do the same.
        compositeDisposable?.add(apiServiceSkycic?.getCustomerTypes(token,orgId,orgId)!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({this.onReceiverCustomerType(it)},{this.onError(it)}))
    }
    fun getCustomerType2s(token: String, orgId: Long){
        compositeDisposable?.add(apiServiceSkycic?.getCustomerType2s(token,orgId,orgId)!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({this.onReceiverCustomerType2(it)},{this.onError(it)}))
    }
    fun getCustomerSource(token: String, orgId: Long){
        compositeDisposable?.add(apiServiceSkycic?.getCustomerSources(token,orgId,orgId)!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({this.onReceiverCustomerSource(it)},{this.onError(it)}))
    }
    fun deleteCustomer(token: String, orgId: Long,cusId:Long){
        // Unlike the lookups, orgId is passed once here and cusId identifies the customer to
        // remove.
        compositeDisposable?.add(apiServiceSkycic?.deleteCustomer(token,orgId,cusId)!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({this.onReceiverDeleteCustomer(it)},{this.onError(it)}))
    }
    private fun onReceiverCreateCustomer(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.createCustomerSuccess()
        } else {
            // errorData is shown as raw JSON text; if it is null, Gson produces the string "null".
            var error = gson.toJson(response.errorData)
            viewPresenter?.showError(error)
        }

    }
    private fun onReceiverEditCustomer(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.editCustomerSuccess()
        } else {
            var error = gson.toJson(response.errorData)
            viewPresenter?.showError(error)
        }

    }

    private fun onReceiverDeleteCustomer(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.showDeleteCustomerSuccess()
        } else {
            var error = gson.toJson(response.errorData)
            viewPresenter?.showError(error)
        }
    }
    private fun onReceiverCustomerSource(response: CustomerSourcesResponse) {
        // Comparing with true makes a null success count as failure, falling through to the error
        // branch.
        if (response.success == true) {
            viewPresenter?.showCustomerSource(response.data())
        } else {
            var error = gson.toJson(response.errorData)
            viewPresenter?.showError(error)
        }
    }
    private fun onReceiverCustomerType2(response: CustomerType2Response) {
        if (response.success == true) {
            viewPresenter?.showCustomerType2(response.data())
        } else {
            var error = gson.toJson(response.errorData)
            viewPresenter?.showError(error)
        }
    }
    private fun onReceiverCustomerType(response: CustomerTypeResponse) {
        if (response.success == true) {
            viewPresenter?.showCustomerType(response.data())
        } else {
            var error = gson.toJson(response.errorData)
            viewPresenter?.showError(error)
        }
    }
    private fun onReceiverSearch(response: SearchCustomerResponse) {

        if (response.success == true) {
            // A successful response with null data throws NullPointerException here instead of
            // showing an empty list.
            viewPresenter?.showCustomer(response.data!!)
        } else {
            var error = gson.toJson(response.errorData)
            viewPresenter?.showError(error)
        }

    }
    private fun onError(throwable: Throwable) {
        // Some exceptions carry no message; fall back to their description
        viewPresenter?.showError(throwable.message ?: throwable.toString())
    }

    /**
     * Also stops every in-flight request, so no handler calls the view after this.
     */
    override fun dispose() {
        compositeDisposable?.dispose()
    }




}
