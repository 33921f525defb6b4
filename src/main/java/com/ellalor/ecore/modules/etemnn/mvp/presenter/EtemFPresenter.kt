/*
 * Runs the eTEM backend calls through the injected ApiService and hands each result to the
 * attached EtemFViewPresenter. Every public method subscribes on the executor scheduler and
 * observes on the UI scheduler, so the view callbacks run on the UI thread. Each subscription goes
 * into one shared CompositeDisposable. Its result handler checks the response's success flag: on
 * success it forwards response.data to the matching view callback, otherwise it builds an
 * ErrorInfoData from the server's error. Stream failures go to onError, and both error paths carry
 * the same function tag. attachView must run before results are expected, and dispose ends all
 * work still in flight.
 */
package com.ellalor.ecore.modules.etemnn.mvp.presenter

import android.util.Log
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomerResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.OrgInfoResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFCTESearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFEventKDESearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFEventSearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFCTEResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventKDEResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFKDEResponse
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

/**
 * The three dependencies are injected by qualifier name: mobile_gate picks the ApiService, and
 * ui_thread and executor_thread pick the two Rx schedulers.
 */
class EtemFPresenter
@Inject constructor(
        @Named("mobile_gate") var apiService: ApiService,
        @Named("ui_thread") var uiThread: Scheduler,
        @Named("executor_thread") var executorThread: Scheduler): Presenter {

    // Stays null until attachView runs; any result or error that arrives before then is dropped by
    // the null-safe let calls.
    private var viewPresenter: EtemFViewPresenter?=null
    // Holds every request started by this presenter so dispose can cancel them together. In
    // RxJava, once a CompositeDisposable is disposed, add() disposes new entries at once, so calls
    // made after dispose() never reach the view.
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun attachView(view: View) {
        // Unchecked cast: a view that does not implement EtemFViewPresenter makes this throw
        // ClassCastException at attach time, not later during a callback.
        viewPresenter = view as EtemFViewPresenter
    }

    // The tag WA_Mst_CTE_Search is passed to both the failure handler and showError, so either
    // kind of error reports which backend function failed.
    fun searchCTEEtemF(token: String, networkID: Long, organizationID: Long, body: EtemFCTESearchBody) {
        compositeDisposable?.add(apiService.searchCTEEtemF(token, networkID, organizationID, body).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverSearchCTEEtemF(response) }, { throwable -> onError(throwable, "WA_Mst_CTE_Search") }))
    }

    private fun onReceiverSearchCTEEtemF(response: EtemFCTEResponse) {
        // The success flag decides the path. When it is false, the server's errorData goes to the
        // view, and response.data is forwarded unchecked only when it is true.
        if (response.success) {
            viewPresenter?.let {
                it.searchEtemFCTESuccess(response.data)
            }
        } else {
            showError(response, "WA_Mst_CTE_Search")
        }
    }

    // Looks up KDE entries for one CTE code. The userCode and cteCode strings are passed through
    // unchanged.
    fun getKDEEtemF(token: String, networkID: Long, organizationID: Long, userCode: String, cteCode: String) {
        compositeDisposable?.add(apiService.getKDEEtemF(token, networkID, organizationID, userCode, cteCode).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverGetKDEEtemF(response) }, { throwable -> onError(throwable, "WA_CTE_KDE_Get") }))
    }

    private fun onReceiverGetKDEEtemF(response: EtemFKDEResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.getEtemFKDESuccess(response.data)
            }
        } else {
            showError(response, "WA_CTE_KDE_Get")
        }
    }

    // Its tag, WA_Event_Event_Search, keeps this event search separate from the trace-info search,
    // which uses a different tag.
    fun searchEventEtemF(token: String, netWorkId: Long, orgId: Long, body: EtemFEventSearchBody) {
        compositeDisposable?.add(apiService.searchEventEtemF(token, netWorkId, orgId, body).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverSearchEventEtemF(response) }, { throwable -> onError(throwable, "WA_Event_Event_Search") }))
    }

    private fun onReceiverSearchEventEtemF(response: EtemFEventResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.searchEtemFEventSuccess(response.data)
            }
        } else {
            showError(response, "WA_Event_Event_Search")
        }
    }

    // Uses the same EtemFEventResponse type as the event searches, but delivers to
    // getEventDetailSuccess and reports errors as WA_Event_Event_Get.
    fun getEventDetail(token: String, networkID: Long, organizationID: Long, userCode: String, eventNo: String) {
        compositeDisposable?.add(apiService.getEventDetailEtemF(token, networkID, organizationID, userCode, eventNo).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverEventDetailEtemF(response) }, { throwable -> onError(throwable, "WA_Event_Event_Get") }))
    }

    private fun onReceiverEventDetailEtemF(response: EtemFEventResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.getEventDetailSuccess(response.data)
            }
        } else {
            showError(response, "WA_Event_Event_Get")
        }
    }

    // This search reports under the tag WA_CTE_KDE_Search, and its success goes to
    // getEtemFEventKDESuccess.
    fun searchEventKDEEtemF(token: String, netWorkId: Long, orgId: Long, body: EtemFEventKDESearchBody) {
        compositeDisposable?.add(apiService.searchEventKDEEtemF(token, netWorkId, orgId, body).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverSearchEventKDEEtemF(response) }, { throwable -> onError(throwable, "WA_CTE_KDE_Search") }))
    }

    private fun onReceiverSearchEventKDEEtemF(response: EtemFEventKDEResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.getEtemFEventKDESuccess(response.data)
            }
        } else {
            showError(response, "WA_CTE_KDE_Search")
        }
    }

    // The event payload arrives as a prebuilt String in data, and flagIsDelete is a String passed
    // through to the API as is.
    fun saveEventEtemF(token: String, networkID: Long, organizationID: Long, userCode: String, data: String, flagIsDelete: String) {
        compositeDisposable?.add(apiService.saveEventEtemF(token, networkID, organizationID, userCode, data, flagIsDelete).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverSaveEvent(response) }, { throwable -> onError(throwable, "WA_Event_Event_Save") }))
    }

    // A save returns only a success flag, so the view callback takes no arguments.
    private fun onReceiverSaveEvent(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.let {
                it.saveEventSuccess()
            }
        } else {
            showError(response, "WA_Event_Event_Save")
        }
    }

    // Unlike the other calls, it sends no token, network or organization ids, only the query text
    // and the paging values pageIndex and pageSize.
    fun searchEventTraceInfo(query: String, pageIndex: Int, pageSize: Int) {
        compositeDisposable?.add(apiService.searchEventEtemFTraceInfo(query, pageIndex, pageSize).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverSearchEventTraceInfo(response) }, { throwable -> onError(throwable, "WA_ELTS_Event_Event_Search") }))
    }

    private fun onReceiverSearchEventTraceInfo(response: EtemFEventResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.searchEventTraceInfoSuccess(response.data)
            }
        } else {
            showError(response, "WA_ELTS_Event_Event_Search")
        }
    }

    // Takes no token. The paging arguments Page and RowsOfPage go to the API in the same order
    // they are received.
    fun getEventDetailTraceInfo(NetworkID: Long, OrgID: Long, CTECode: String, ELTSEventId: String, Page: Int, RowsOfPage: Int) {
        compositeDisposable?.add(apiService.getEventDetailEtemFTraceInfo(NetworkID, OrgID, CTECode, ELTSEventId, Page, RowsOfPage).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverGetEventDetailTraceInfo(response) }, { throwable -> onError(throwable, "WA_ELTS_Event_EventSpec_SearchByELTSEventId") }))
    }

    private fun onReceiverGetEventDetailTraceInfo(response: EtemFEventResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.getEventDetailTraceInfoSuccess(response.data)
            }
        } else {
            showError(response, "WA_ELTS_Event_EventSpec_SearchByELTSEventId")
        }
    }

    // The range is given by from and size, which pass straight to the API.
    fun searchProduct(token: String, networkID: Long, organizationID: Long, userCode: String, from: Int, size: Int) {
        compositeDisposable?.add(apiService.searchProductEtemF(token, networkID, organizationID, userCode, from, size).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverSearchProduct(response) }, { throwable -> onError(throwable, "WA_Mst_Product_Search") }))
    }

    private fun onReceiverSearchProduct(response: DmsProductResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.searchProductSuccess(response.data)
            }
        } else {
            showError(response, "WA_Mst_Product_Search")
        }
    }

    // Mirrors searchProduct with the same from/size paging, but returns a DmsCustomerResponse.
    fun searchCustomer(token: String, networkID: Long, organizationID: Long, userCode: String, from: Int, size: Int) {
        compositeDisposable?.add(apiService.searchCustomerEtemF(token, networkID, organizationID, userCode, from, size).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverSearchCustomer(response) }, { throwable -> onError(throwable, "WA_Mst_Customer_Search") }))
    }

    private fun onReceiverSearchCustomer(response: DmsCustomerResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.searchCustomerSuccess(response.data)
            }
        } else {
            showError(response, "WA_Mst_Customer_Search")
        }
    }

    // Needs only the two ids, with no token or user code.
    fun getOrgInfo(netWorkId: Long, orgId: Long) {
        compositeDisposable?.add(apiService.getOrgInfo(netWorkId, orgId).subscribeOn(executorThread).observeOn(uiThread)
                .subscribe({ response -> onReceiverOrgInfo(response) }, { throwable -> onError(throwable, "WA_ELTS_Mst_NNT_GetByOrgID") }))
    }

    private fun onReceiverOrgInfo(response: OrgInfoResponse) {
        if (response.success) {
            viewPresenter?.let {
                it.getOrgInfoSuccess(response.data)
            }
        } else {
            showError(response, "WA_ELTS_Mst_NNT_GetByOrgID")
        }
    }

    // Handles transport or parsing failures, meaning any error the Rx stream emits, as opposed to
    // a reply whose success flag is false.
    private fun onError(throwable: Throwable, func: String) {
        Log.d("PRODUCTREQUEST", "Error:" + throwable.message)
        // throwable.message is nullable, and Kotlin's toString on null yields the text "null", so
        // a message-less exception shows "null" as its message.
        val data = ErrorInfoData(throwable.message.toString(), solution = "eTEM", func = func)
        viewPresenter?.let {
            it.showError(data)
        }
    }

    // Call this when the view goes away. Pending requests are disposed and their callbacks no
    // longer fire.
    override fun dispose() {
        compositeDisposable?.dispose()
    }

    private fun showError(response: MyResponse, func: String) {
        // Builds the error from the server's errorData, passing both its message() text and the
        // errorData object itself, with solution eTEM and the caller's function tag.
        val errorInfoData = ErrorInfoData(response.errorData.message(), response.errorData, "eTEM", func)
        viewPresenter?.let {
            it.showError(errorInfoData)
        }
    }
}
