/*
 * Turns invoice screen requests into ApiService calls, runs each call on the executor scheduler
 * and delivers its result on the UI scheduler to the attached QinvoiceViewPresenter. Every public
 * request method builds the observable, subscribes it with a success handler and an error handler,
 * and adds the subscription to one shared CompositeDisposable, so dispose() cancels all pending
 * calls together. Each success handler checks the response's success flag and either passes the
 * data to the view or reports a server error through showError, while transport failures go
 * through onError. Both error paths build an ErrorInfoData tagged "Qinvoice" plus an operation
 * name, so the view can tell which call failed. attachView has to run before results arrive,
 * because results that reach a null view are dropped without notice.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceOutGetBody
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceGetResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInGetResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceNNTResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceTypeResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.ReportInvoiceRespone
import com.ellalor.ecore.modules.qinvoice.mvp.model.SysUserInvoiceResponse
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFData
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFResponse
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

/**
 * Constructor injection: the three named qualifiers pick the API client and the two schedulers
 * that every request below uses.
 */
class QinvoicePresenter @Inject constructor(
    @param:Named("mobile_gate") var apiService: ApiService,
    @param:Named("ui_thread") var uiThread: Scheduler,
    @param:Named("executor_thread") var executorThread: Scheduler
) : Presenter {
    /**
     * Stays null until attachView runs. Every handler calls it with a safe call, so a result that
     * arrives while it is null does nothing.
     */
    private var viewPresenter: QinvoiceViewPresenter? = null
    /**
     * One container for every request. After dispose(), an RxJava CompositeDisposable disposes
     * anything added to it at once, so a request made after that point never reaches the view.
     */
    private val compositeDisposable = CompositeDisposable()
    override fun attachView(view: View) {
        // Unchecked cast: any View that does not implement QinvoiceViewPresenter throws
        // ClassCastException here.
        viewPresenter = view as QinvoiceViewPresenter
    }

    /**
     * Passes the date range to the API as strings, unchanged. No format check happens here.
     */
    fun getReportInvoice(token : String,networkId: Long,orgId : Long ,userCode : String,dateFrom : String,dateTo : String){
        // The let block does not use its argument, and the field is never null. So the observable
        // is always built and the also block below always subscribes. The same pattern repeats in
        // every request method.
        val observable = compositeDisposable?.let {
            apiService.getReportInvoice(token,networkId,orgId,userCode,dateFrom,dateTo)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        // subscribe returns a Disposable, and adding it to the shared container lets dispose() cut
        // the result off before it reaches a view that is gone.
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverRptInvoice(response)},
                    { throwable -> onError(throwable,"WA_Rpt_InvoiceForDashboard")}
                )
            )
        }
    }

    /**
     * The paging values are passed by name and sent as given. Bounds are left to the server.
     */
    fun getInvoiceType(token : String,networkId: Long,orgId : Long ,userCode : String,pageIndex : Int,pageSize : Int){
        val observable = compositeDisposable?.let {
            apiService.getInvoiceType(token,networkId,orgId,userCode, pageIndex = pageIndex, pageSize = pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverTypeInvoice(response)},
                    { throwable -> onError(throwable,"WA_Mst_InvoiceType_Get")}
                )
            )
        }
    }

    /**
     * mST is passed to the API unchanged alongside the paging values.
     */
    fun getNNTInvoice(token : String,networkId: Long,orgId : Long ,userCode : String,mST : String,pageIndex : Int,pageSize : Int){
        val observable = compositeDisposable?.let {
            apiService.getNNTInvoice(token,networkId,orgId,userCode,mST, pageIndex = pageIndex, pageSize = pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverNNTInvoice(response)},
                    { throwable -> onError(throwable,"WA_Mst_NNT_Get")}
                )
            )
        }
    }

    /**
     * Sends the whole search body to the API. The result arrives as an InvoiceGetResponse and goes
     * to getInvoiceOutSearchSuccess.
     */
    fun searchInvoiceOut(token : String,networkId: Long,orgId : Long,bodyOut : InvoiceOutGetBody){
        val observable = compositeDisposable?.let {
            apiService.searchInvoiceOut(token,networkId,orgId,bodyOut)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverInvoiceOutSearch(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_Invoice_Search")}
                )
            )
        }
    }

    /**
     * Fetches one outgoing invoice by its code. A success passes response.data straight to the
     * view.
     */
    fun getInvoiceOut(token : String,networkId: Long,orgId : Long ,userCode : String,invoiceCode : String){
        val observable = compositeDisposable?.let {
            apiService.getInvoiceOut(token,networkId,orgId,userCode,invoiceCode)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverInvoiceOutGet(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_Invoice_Get")}
                )
            )
        }
    }

    /**
     * The body is a ready-made string sent unchanged. A success reply carries no data, only a call
     * to allocateIntInvoiceSuccess.
     */
    fun allocatedInvInvoiceOut(token : String,networkId: Long,orgId : Long,userCode : String,body : String){
        val observable = compositeDisposable?.let {
            apiService.allocatedInvInvoiceOut(token,networkId,orgId,userCode,body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverAllocateIntInvoice(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_Invoice_AllocatedInv")}
                )
            )
        }
    }

    /**
     * Same shape as allocation: a string body, and a success callback with no data.
     */
    fun cancelInvoiceOut(token : String,networkId: Long,orgId : Long,userCode : String,body : String){
        val observable = compositeDisposable?.let {
            apiService.cancelInvoiceOut(token,networkId,orgId,userCode,body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverCancelInvoice(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_Invoice_Cancel")}
                )
            )
        }
    }

    /**
     * Both the transport error here and the server error in onReceiverDeleteInvoice use the tag
     * "WA_MobileGate_Invoice_Invoice_Save", so the view reports delete failures under that name.
     */
    fun deleteInvInvoiceOut(token : String,networkId: Long,orgId : Long,userCode : String,body : String){
        val observable = compositeDisposable?.let {
            apiService.deleteInvoiceOut(token,networkId,orgId,userCode,body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverDeleteInvoice(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_Invoice_Save")}
                )
            )
        }
    }

    /**
     * Issuing also sends a string body. Success triggers issuedIntInvoiceSuccess with no payload.
     */
    fun issuedInvoiceOut(token : String,networkId: Long,orgId : Long,userCode : String , body : String){
        val observable = compositeDisposable?.let {
            apiService.issuedInvoiceOut(token,networkId,orgId,userCode,body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverIssuedInvoice(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_Invoice_Issued")}
                )
            )
        }
    }

    /**
     * The user value goes to the API as given. On success the view gets the whole response object,
     * not just its data.
     */
    fun getForCurrentUserInvoice(token : String,networkId: Long,orgId : Long,user : String){
        val observable = compositeDisposable?.let {
            apiService.getForCurrentUserInvoice(token, networkId, orgId, user)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverCurrentUser(response)},
                    { throwable -> onError(throwable,"WA_Sys_User_GetForCurrentUser")}
                )
            )
        }
    }

    /**
     * Uses the same body type as searchInvoiceOut, but the reply is an InvoiceInGetResponse and
     * goes to a separate view callback.
     */
    fun searchInvoiceIn(token : String,networkId: Long,orgId : Long,bodyOut : InvoiceOutGetBody){
        val observable = compositeDisposable?.let {
            apiService.searchInvoiceIn(token,networkId,orgId,bodyOut)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverInvoiceInSearch(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_InvoiceInput_Search")}
                )
            )
        }
    }

    /**
     * Fetches one incoming invoice by code. It shares the InvoiceGetResponse type with
     * getInvoiceOut but uses a different view callback.
     */
    fun getInvoiceIn(token : String,networkId: Long,orgId : Long ,userCode : String,invoiceCode : String){
        val observable = compositeDisposable?.let {
            apiService.getInvoiceIn(token,networkId,orgId,userCode,invoiceCode)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverInvoiceInGet(response)},
                    { throwable -> onError(throwable,"WA_MobileGate_Invoice_InvoiceInput_Get")}
                )
            )
        }
    }

    /**
     * Needs only the invoice code, with no token, network or org. Its error tag is empty, so the
     * view gets an ErrorInfoData with a blank func.
     */
    fun getPDF(invoiceCode : String){
        val observable = compositeDisposable?.let {
            apiService.getPDF(invoiceCode)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onPDFReceiver(response)},
                    { throwable -> onError(throwable,"")}
                )
            )
        }
    }

    /**
     * Needs only the network id. The user data in the reply goes to getSysUserSuccess.
     */
    fun getSysUserLogin(networkId: Long){
        val observable = compositeDisposable?.let {
            apiService.getSysUserLogin(networkId)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
        }
        observable?.also {
            compositeDisposable.add(
                it.subscribe(
                    { response ->  onReceiverSysUserGet(response)},
                    { throwable -> onError(throwable,"WA_MstSv_Sys_User_Login")}
                )
            )
        }
    }

    /**
     * Each handler below checks response.success and passes the same operation tag to showError
     * that the matching request passes to onError.
     */
    private fun onReceiverCurrentUser(response: CurrentUserInfoResponse){
        if(response.success) viewPresenter?.showCurrentInfo(response) else showError(response, "WA_Sys_User_GetForCurrentUser")
    }

    private fun onReceiverSysUserGet(response: SysUserInvoiceResponse){
        if(response.success) viewPresenter?.getSysUserSuccess(response.data) else showError(response, "WA_MstSv_Sys_User_Login")
    }

    private fun onPDFReceiver(response: PDFResponse){
        // Null data on success is replaced by a default PDFData(), so the view always gets an
        // object. For example, a successful reply with no data still calls getPDFSuccess.
        if(response.success) viewPresenter?.getPDFSuccess(response.data ?: PDFData()) else showError(response, "")
    }

    private fun onReceiverInvoiceInGet(response: InvoiceGetResponse){
        if(response.success) viewPresenter?.getInvoiceIngetSuccess(response.data) else showError(response, "WA_MobileGate_Invoice_InvoiceInput_Get")
    }

    private fun onReceiverInvoiceInSearch(response: InvoiceInGetResponse){
        if(response.success) viewPresenter?.getInvoiceInSearchSuccess(response.data) else showError(response, "WA_MobileGate_Invoice_InvoiceInput_Search")
    }

    private fun onReceiverIssuedInvoice(response: SuccessRespone){
        if(response.success) viewPresenter?.issuedIntInvoiceSuccess() else showError(response, "WA_MobileGate_Invoice_Invoice_Issued")
    }

    private fun onReceiverDeleteInvoice(response: SuccessRespone){
        if(response.success) viewPresenter?.deleteIntInvoiceSuccess() else showError(response, "WA_MobileGate_Invoice_Invoice_Save")
    }

    private fun onReceiverCancelInvoice(response: SuccessRespone){
        if(response.success) viewPresenter?.cancelIntInvoiceSuccess() else showError(response, "WA_MobileGate_Invoice_Invoice_Cancel")
    }

    private fun onReceiverAllocateIntInvoice(response: SuccessRespone){
        if(response.success) viewPresenter?.allocateIntInvoiceSuccess() else showError(response, "WA_MobileGate_Invoice_Invoice_AllocatedInv")
    }

    private fun onReceiverInvoiceOutGet(response: InvoiceGetResponse){
        if(response.success) viewPresenter?.getInvoiceOutgetSuccess(response.data) else showError(response, "WA_MobileGate_Invoice_Invoice_Get")
    }

    private fun onReceiverInvoiceOutSearch(response: InvoiceGetResponse){
        // The search result is passed on as response.data of an InvoiceGetResponse, the same type
        // used by the single-invoice fetch.
        if(response.success) viewPresenter?.getInvoiceOutSearchSuccess(response.data) else showError(response, "WA_MobileGate_Invoice_Invoice_Search")
    }

    private fun onReceiverNNTInvoice(response: InvoiceNNTResponse){
        if(response.success) viewPresenter?.getNNTInvoiceSuccess(response.data) else showError(response, "WA_Mst_NNT_Get")
    }

    private fun onReceiverTypeInvoice(response: InvoiceTypeResponse){
        if(response.success) viewPresenter?.getTypeInvoiceSuccess(response.data) else showError(response, "WA_Mst_InvoiceType_Get")
    }

    private fun onReceiverRptInvoice(response: ReportInvoiceRespone){
        if(response.success) viewPresenter?.getRptInvoiceSuccess(response.data) else showError(response, "WA_Rpt_InvoiceForDashboard")
    }

    /**
     * Handles transport and parsing failures raised by the observable, as opposed to replies the
     * server marked unsuccessful.
     */
    private fun onError(throwable: Throwable, funcName: String) {
        // message.toString() turns a null message into the text "null", so the view always gets a
        // string. The other fields are set by name.
        val errorInfo = ErrorInfoData(throwable.message.toString(), solution = "Qinvoice", func = funcName)
        viewPresenter?.showError(errorInfo)
    }

    /**
     * Disposes all subscriptions that have been added, and any added later are disposed on
     * arrival. The safe call always goes through, because the field is never null.
     */
    override fun dispose() {
        compositeDisposable?.dispose()
    }

    /**
     * Handles replies that arrived but have success set to false. The message comes from
     * errorData.message(), and the full errorData is passed on for detail.
     */
    private fun showError(response: MyResponse, funcName: String) {
        // Positional arguments: the message, the error data, the "Qinvoice" solution name, then
        // the operation tag.
        val errorInfo = ErrorInfoData(response.errorData.message(), response.errorData, "Qinvoice", funcName)
        viewPresenter?.showError(errorInfo)
    }

}
