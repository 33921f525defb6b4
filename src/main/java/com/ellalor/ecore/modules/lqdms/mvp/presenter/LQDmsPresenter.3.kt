package com.ellalor.ecore.modules.lqdms.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerGroupSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SourceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerGroupResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class LQDmsPresenter: Presenter {
    /**
     * The call chain runs only when this is non-null. Because ?. is used, a null here would mean
     * the request is never subscribed and so never sent.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * These schedulers and apiService must be assigned before any request method runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var uiThread: Scheduler
    private lateinit var executorThread: io.reactivex.Scheduler
    private lateinit var apiService: ApiService

    /**
     * The request runs on executorThread, and its result or error is delivered on uiThread so the
     * view can be updated. The subscription goes into compositeDisposable so it can be disposed
     * with the others.
     */
    fun getCustomerGroup(token: String, networkID: Long, orgID: Long, body: CustomerGroupSearchBody) {
        compositeDisposable?.add(apiService.getCustomerGroup(token, networkID, orgID, body).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverCutomerGroup,
            this::onError))
    }
    /**
     * This cast throws ClassCastException unless the current mainView implements
     * LQDmsView.LoadCustomerGroup, so a screen calling getCustomerGroup must implement that
     * interface. The other result handlers follow the same rule with their own interfaces.
     */
    private fun onReceiverCutomerGroup(response: LQDmsCustomerGroupResponse) {
        (mainView as LQDmsView.LoadCustomerGroup).onLoadCustomerGroupSuscess(response)
    }

    fun getSeqCommon(token: String, networkId: Long, orgId: Long, userCode: String, sequenceType: String) {
        compositeDisposable?.add(apiService.getSeqCommon(token, networkId, orgId, userCode, sequenceType).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverSeqCommon,
            this::onError))
    }
    private fun onReceiverSeqCommon(response: SeqCommonResponse) {
        (mainView as LQDmsView.LoadSeqCommonView).onLoadSeqCommonSuscess(response)
    }

    /**
     * This has the same arguments and result type as getSeqCommon but reports to
     * LoadSeqCommonCustomerView. A screen can therefore receive both kinds of sequence results
     * separately.
     */
    fun getSeqCommonCustomer(token: String, networkId: Long, orgId: Long, userCode: String, sequenceType: String) {
        compositeDisposable?.add(apiService.getSeqCommonCustomer(token, networkId, orgId, userCode, sequenceType).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverSeqCommonCustomer,
            this::onError))
    }
    private fun onReceiverSeqCommonCustomer(response: SeqCommonResponse) {
        (mainView as LQDmsView.LoadSeqCommonCustomerView).onLoadSeqCommonCustomerSuccess(response)
    }


    fun getSourceLQDms(token: String, networkId: Long, orgId: Long, body: SourceSearchBody) {
        compositeDisposable?.add(apiService.getSourceLQDms(token, networkId, orgId, body).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverSource,
            this::onError))
    }
    private fun onReceiverSource(response: SourceCustomerResponse) {
        (mainView as LQDmsView.LoadSourceView).onLoadSourceSuscess(response)
    }

    /**
     * Create, update and delete all pass the customer as the single string strRQCustomer and share
     * the SuccessRespone result type. Each one is routed to a different view interface.
     */
    fun createCustomerLQDms(token: String, networkId: Long, orgId: Long, userCode: String, strRQCustomer: String) {
        compositeDisposable?.add(apiService.createCustomerLQDms(token, networkId, orgId, userCode, strRQCustomer).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverCreateLQDmsSuccess,
            this::onError))
    }
    private fun onReceiverCreateLQDmsSuccess(response: SuccessRespone) {
        (mainView as LQDmsView.CreateCustomerLQDmsView).onCreateCustomerLQDmsSuccess(response)
    }

    fun updateCustomerLQDms(token: String, networkId: Long, orgId: Long, userCode: String, strRQCustomer: String) {
        compositeDisposable?.add(apiService.updateCustomerLQDms(token, networkId, orgId, userCode, strRQCustomer).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverUpdateLQDmsSuccess,
            this::onError))
    }
    private fun onReceiverUpdateLQDmsSuccess(response: SuccessRespone) {
        (mainView as LQDmsView.UpdateCustomerLQDmsView).onUpdateCustomerLQDmsSuccess(response)
    }



    fun deleteCustomerLQDms(token: String, networkId: Long, orgId: Long, userCode: String, strRQCustomer: String) {
        compositeDisposable?.add(apiService.deleteCustomerLQDms(token, networkId, orgId, userCode, strRQCustomer).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverDeleteCustomerLQDmsSuccess,
            this::onError))
    }
    private fun onReceiverDeleteCustomerLQDmsSuccess(response: SuccessRespone) {
        (mainView as LQDmsView.DeleteCustomerLQDmsView).onDeleteCustomerLQDmsSuccess(response)
    }

}
