/*
 * Sends the inventory screens' requests to the server and routes each reply back to the attached
 * view. Each public method asks ApiService for a reactive request, runs it on the executor
 * scheduler and delivers callbacks on the UI scheduler. It also stores the subscription in one
 * shared CompositeDisposable. A reply whose success flag is set goes to a private handler, which
 * forwards its data (or the whole response) to InventoryViewPresenter; a reply with the flag unset
 * goes to showError instead. Transport failures reach onError, tagged with the same backend
 * function name as the matching server-side failure. attachView must run before replies arrive,
 * and dispose cancels every request still outstanding.
 */
package com.ellalor.ecore.modules.inventory.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryResponse
import com.ellalor.ecore.modules.inventory.mvp.model.body.AuditGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceInvBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceLotBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceSerialBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.CustomerGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDetailGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInSearch
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutSearch
import com.ellalor.ecore.modules.inventory.mvp.model.body.MoveGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGroupGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ROGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.GenNoResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvAuditResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvMoveResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLotResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerialResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInDetailResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummaryResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductGroupTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ROGetResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ReportInventoryBalanceResponse
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * Built by injection from three named bindings: the API client bound to "mobile_gate" and two
 * RxJava schedulers. The schedulers are public vars read each time a request is built, so
 * replacing one affects only requests started afterwards.
 */
class InventoryPresenter @Inject constructor(
    @param:Named("mobile_gate") var apiService: ApiService,
    @param:Named("ui_thread") var uiThread: Scheduler,
    @param:Named("executor_thread") var executorThread: Scheduler
) :
    Presenter {
    /**
     * Stays null until attachView runs. Every handler calls the view through ?., so a reply that
     * arrives while no view is attached is dropped with no error and no callback.
     */
    private var viewPresenter: InventoryViewPresenter? = null
    /**
     * Collects every subscription the request methods create so that dispose can cancel them
     * together. Once disposed, RxJava's CompositeDisposable disposes anything added later on the
     * spot, so requests started after dispose are cancelled at once and never call back.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The cast narrows the general View type. Passing a View that is not an InventoryViewPresenter
     * throws ClassCastException before the assignment, so any view attached earlier stays in
     * place.
     */
    override fun attachView(view: View) {
        viewPresenter = view as InventoryViewPresenter
    }

    /**
     * Fetches the signed-in user's record. On success showCurrentUser receives the reply data;
     * both failure paths carry the tag WA_Sys_User_GetForCurrentUser.
     */
    fun getForCurrentUserInventory(token: String, networkID: Long, orgID: Long, userCode: String) {
        // subscribeOn runs the network work on the executor scheduler, and observeOn moves both
        // callbacks below onto the UI scheduler, so the handlers may touch the view directly.
        // Every request method in this class builds its observable the same way.
        val observable = apiService.getForCurrentUserInventory(token, networkID, orgID, userCode)
            .subscribeOn(executorThread).observeOn(uiThread)
        // The first lambda handles each item and the second handles errors. RxJava's lambda
        // observer also passes an exception thrown inside the item lambda to the error lambda. A
        // failure inside a handler therefore reaches onError with this method's tag, just as a
        // network failure would.
        compositeDisposable.add(
            observable.subscribe({ respone: CurrentUserInfoResponse ->
                onReceiverCurrentUser(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_Sys_User_GetForCurrentUser"
                )
            })
    }

    /**
     * Asks the server for the next inventory-in number. The handler does not pass the reply on; it
     * digs out one Remark string and hands only that to the view.
     */
    fun getInventoryInNo(token: String, networkId: Long, orgId: Long, usercode: String) {
        val observable = apiService.getInvInNo(token, networkId, orgId, usercode)
            .subscribeOn(executorThread).observeOn(uiThread)
        // The error parameter is declared nullable, but RxJava never delivers a null Throwable to
        // onError, so the !! assertion does not fail for errors raised by the stream.
        compositeDisposable.add(
            observable.subscribe({ respone: GenNoResponse ->
                onReceiInvNo(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_InventoryInNo_GetSeq"
                )
            })
    }

    /**
     * Searches inventories with the filters in body and forwards them unchanged. The resulting
     * list reaches showInventory.
     */
    fun getInventory(token: String, networkId: Long, orgId: Long, body: InventorySearchBody) {
        val observable = apiService.getInventory(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryResponse ->
                onReceiverIventory(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_Mst_Inventory_Get"
                )
            })
    }

    /**
     * Fetches one page of inventory-in types. pageIndex and pageSize are passed through untouched,
     * so whether paging starts at zero or one depends on the server.
     */
    fun getInventoryInType(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        // The scheduler chain wraps the whole ApiService call, so the request itself runs on the
        // executor scheduler.
        val observable =
            apiService.getInventoryInType(token, networkId, orgId, usercode, pageIndex, pageSize)
                .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryInTypeResponse ->
                onReceiverInvInType(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_Mst_InvInType_Get"
                )
            })
    }

    /**
     * Searches inventory-in documents using the filters in model. The data reaches
     * showInventoryIn, and both failure paths are tagged WA_InvF_InventoryIn_Get.
     */
    fun getInventoryIns(
        token: String, networkId: Long, orgId: Long, model: InventoryInSearch
    ) {
        val observable = apiService.getInventoryIn(token, networkId, orgId, model)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryInResponse ->
                onReceiveInvIn(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_InvF_InventoryIn_Get"
                )
            })
    }

    /**
     * Loads the detail of one inventory-in document selected by the fields in body. The reply data
     * goes to showInventoryInDtl.
     */
    fun getInventoryInDetail(
        token: String,
        networkId: Long,
        orgId: Long,
        body: InventoryInDetailGetBody
    ) {
        val observable = apiService.getInventoryInDetail(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryInDetailResponse ->
                onReceiveInvInDetail(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_InvF_InventoryIn_GetByIF_InvInNo"
                )
            })
    }

    /**
     * Saves an inventory-in document that arrives already encoded as the String inventoryIn; this
     * method neither builds nor checks it. flagDelete is forwarded as given. On success the view
     * is only told through saveInventoryInSuccess, with no data.
     */
    fun saveInventory(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        inventoryIn: String,
        flagDelete: String
    ) {
        val observable = apiService.saveInventory(
            token, networkId, orgId, usercode, inventoryIn, flagDelete
        ).subscribeOn(executorThread).observeOn(uiThread)
        // Save, approve, cancel and delete all reply with SuccessRespone, so each has its own
        // handler to pick the right view callback and error tag.
        compositeDisposable.add(
            observable.subscribe({ response: SuccessRespone ->
                onReceiverSave(
                    response
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InventoryIn_Save"
                )
            })
    }

    /**
     * Approves inventory-in invInNo with a remark. Success is reported through the no-argument
     * approveInventoryInSuccess, so any refreshed document has to be requested separately, for
     * example through getInventoryIns or getInventoryInDetail.
     */
    fun approveInventory(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        invInNo: String,
        remark: String
    ) {
        val observable = apiService.approveInventory(
            token, networkId, orgId, usercode, invInNo, remark
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone ->
                onReceiveApprove(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InventoryIn_Appr"
                )
            })
    }

    /**
     * Cancels inventory-in invInNo. The reply goes to onReceiveCancel, which is a different
     * handler from onReceiverCancel; that one serves audit cancellation.
     */
    fun cancelInventory(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        invInNo: String
    ) {
        val observable = apiService.cancelInventory(
            token, networkId, orgId, usercode, invInNo
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ response: SuccessRespone ->
                onReceiveCancel(
                    response
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InventoryIn_Cancel"
                )
            })
    }

    /**
     * Deletes inventory-in invInNo. On success the view gets deleteSuccess, a callback whose name
     * does not say which document type was deleted.
     */
    fun deleteInventory(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        invInNo: String
    ) {
        val observable = apiService.deleteInventory(
            token, networkId, orgId, usercode, invInNo
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ response: SuccessRespone ->
                onReceiveDelete(
                    response
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InventoryIn_Delete"
                )
            })
    }

    /**
     * Asks for the next inventory-out number. Its handler, onReceiInvOutNo, extracts a single
     * Remark string the same way as the inventory-in and move number handlers.
     */
    fun getInventoryOutNo(token: String, networkId: Long, orgId: Long, usercode: String) {
        val observable = apiService.getInvOutNo(token, networkId, orgId, usercode)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: GenNoResponse ->
                onReceiInvOutNo(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_InventoryOutNo_GetSeq"
                )
            })
    }

    /**
     * Fetches one page of inventory-out types, with pageIndex and pageSize forwarded unchanged.
     * The reply data reaches showInventoryOutType.
     */
    fun getInventoryOutType(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        val observable =
            apiService.getInvOutType(token, networkId, orgId, usercode, pageIndex, pageSize)
                .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryOutTypeResponse ->
                onReceiverInvOutType(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_Mst_InvOutType_Get"
                )
            })
    }

    /**
     * Searches inventory-out documents. The results reach showInventoryOuts, the same view method
     * that getInventoryOutDetail feeds. The view cannot tell a search result from a detail result
     * by the callback alone; only the error tags differ.
     */
    fun getInventoryOuts(
        token: String, networkId: Long, orgId: Long, body: InventoryOutSearch
    ) {
        val observable = apiService.getInventoryOuts(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryOutResponse ->
                onReceiverInventoryOutSearch(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_InvF_InventoryOut_Search"
                )
            })
    }

    /**
     * Loads one inventory-out document by invOutNo. The ApiService call returns the same
     * InventoryOutResponse type as the search, so the reply is delivered the same way.
     */
    fun getInventoryOutDetail(
        token: String, networkId: Long, orgId: Long, userCode: String, invOutNo: String
    ) {
        val observable =
            apiService.getInventoryOutDetail(token, networkId, orgId, userCode, invOutNo)
                .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryOutResponse ->
                onReceiverInventoryOutGet(
                    respone
                )
            })
            { e: Throwable?->
                onError(
                    e!!, "WA_InvF_InventoryOut_GetDetail"
                )
            })
    }

    /**
     * Saves an inventory-out document given as the pre-encoded String inventoryOut, with
     * flagDelete forwarded as is. Success triggers saveInventoryOutSuccess.
     */
    fun saveInventoryOut(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        inventoryOut: String,
        flagDelete: String
    ) {
        val observable = apiService.saveInventoryOut(
            token, networkId, orgId, usercode, inventoryOut, flagDelete
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ response: SuccessRespone ->
                onReceiverSaveInvOut(
                    response
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InventoryOut_Save"
                )
            })
    }

    /**
     * Approves inventory-out invOutNo with a remark, passing arguments to ApiService in the same
     * order as the inventory-in approval.
     */
    fun approveInventoryOut(
        token: String,
        networkId: Long,
        orgId: Long,
        usercode: String,
        invOutNo: String,
        remark: String
    ) {
        val observable = apiService.approveInventoryOut(
            token, networkId, orgId, usercode, invOutNo, remark
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone ->
                onReceiveApproveOut(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InventoryOut_Appr"
                )
            })
    }

    /**
     * Cancels inventory-out invOutNo. Unlike the approval, this call takes no remark.
     */
    fun cancelInventoryOut(
        token: String, networkId: Long, orgId: Long, usercode: String, invOutNo: String
    ) {
        val observable = apiService.cancelInventoryOut(
            token, networkId, orgId, usercode, invOutNo
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ response: SuccessRespone ->
                onReceiveCancelOut(
                    response
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InventoryOut_Cancel"
                )
            })
    }

    /**
     * Fetches lot-level balances for the filters in body. On success the data goes to the view
     * method getInventoryBalanceLot, which serves here as the result callback.
     */
    fun getInventoryBalanceLot(
        token: String, networkId: Long, orgId: Long, body: BalanceLotBody
    ) {
        val observable = apiService.getInventoryBalanceLot(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InvOutLotResponse ->
                onReceiverInventoryBalanceLot(respone)
            }) { e: Throwable? ->
                onError(
                    e!!, "WA_Inv_InventoryBalanceLot_Get"
                )
            })
    }

    /**
     * Fetches serial-level balances for the filters in body. The data reaches
     * showInventoryBalanceSerial.
     */
    fun getInventoryBalanceSerial(
        token: String, networkId: Long, orgId: Long, body: BalanceSerialBody
    ) {
        val observable = apiService.getInventoryBalanceSerial(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InvOutSerialResponse ->
                onReceiverInventoryBalanceSerial(respone)
            }) { e: Throwable? ->
                onError(
                    e!!, "WA_Inv_InventoryBalanceSerial_Get"
                )
            })
    }

    /**
     * Fetches inventory balances for the filters in body. The data reaches showInventoryBalance.
     */
    fun getInventoryBalance(token: String, networkId: Long, orgId: Long, body: BalanceInvBody) {
        val observable = apiService.getInventoryBalance(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InventoryBalanceResponse ->
                onReceiverInventoryBalance(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Inv_InventoryBalance_Get"
                )
            })
    }

    /**
     * Fetches products for a selection list, using the filters in body. The data reaches
     * showInvProduct.
     */
    fun getInvProduct(token: String, networkId: Long, orgId: Long, body: ProductGetBody) {
        val observable = apiService.getInvProduct(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: ProductComboResponse ->
                onReceiverProduct(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Mst_Product_Get"
                )
            })
    }

    /**
     * Fetches customers matching body. The data reaches showCustomers.
     */
    fun getCustomers(token: String, networkId: Long, orgId: Long, body: CustomerGetBody) {
        val observable = apiService.getCustomers(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: CustomerResponse ->
                onReceiverCustomer(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Mst_Customer_Get"
                )
            })
    }

    /**
     * Fetches a summary for orderNo, with usercode forwarded alongside it. On success only the
     * data part reaches showOrderSummary.
     */
    fun getOrderSummary(
        token: String, networkId: Long, orgId: Long, usercode: String, orderNo: String
    ) {
        val observable = apiService.getOrderSummary(
            token, networkId, orgId, usercode, orderNo
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: OrderSummaryResponse ->
                onReceiverSummary(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Rpt_OrderSummary_TotalProductForInv"
                )
            })
    }

    /**
     * Fetches inventory audits matching body. The data reaches showInvAudit.
     */
    fun getInvAudit(token: String, networkId: Long, orgId: Long, body: AuditGetBody) {
        val observable = apiService.getInvAudit(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InvAuditResponse ->
                onReceiverInvAudit(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InvAudit_Get"
                )
            })
    }

    /**
     * Calls apiService.fihishInvAudit for audit invAudNo with a remark. Success reaches
     * finishInvAuditSuccess and failures are tagged WA_InvF_InvAudit_Finish.
     */
    fun fihishInvAudit(
        token: String, networkId: Long, orgId: Long, userCode: String, invAudNo: String,
        remark: String
    ) {
        val observable = apiService.fihishInvAudit(
            token, networkId, orgId, userCode, invAudNo, remark
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone ->
                onReceiverFinish(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InvAudit_Finish"
                )
            })
    }

    /**
     * Approves audit invAudNo with a remark. Its handler is onReceiverApprove, which is separate
     * from onReceiveApprove; that one handles inventory-in approval.
     */
    fun approveInvAudit(
        token: String, networkId: Long, orgId: Long, userCode: String, invAudNo: String,
        remark: String
    ) {
        val observable = apiService.approveInvAudit(
            token, networkId, orgId, userCode, invAudNo, remark
        ).subscribeOn(executorThread).observeOn(uiThread)

        // The item parameter is declared SuccessRespone? and asserted with !!. RxJava 2 does not
        // emit null items, so the assertion holds for every reply the stream delivers.
        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone? ->
                onReceiverApprove(
                    respone!!
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InvAudit_Appr"
                )
            })
    }

    /**
     * Cancels audit invAudNo with a remark. The reply goes to onReceiverCancel, which calls
     * cancelInvAuditSuccess.
     */
    fun cancelInvAudit(
        token: String, networkId: Long, orgId: Long, userCode: String, invAudNo: String,
        remark: String
    ) {
        val observable = apiService.cancelInvAudit(
            token, networkId, orgId, userCode, invAudNo, remark
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone? ->
                onReceiverCancel(
                    respone!!
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InvAudit_Cancel"
                )
            })
    }

    /**
     * Forwards the String invAudit to apiService.flagAuditSpecial. On success the view's
     * flagAuditSpecail callback runs with no arguments.
     */
    fun flagAuditSpecail(
        token: String,
        networkId: Long,
        orgId: Long,
        userCode: String,
        invAudit: String
    ) {
        val observable = apiService.flagAuditSpecial(
            token, networkId, orgId, userCode, invAudit
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone? ->
                onReceiverSpecail(
                    respone!!
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_InvAuditDtl_FlagAuditSpecial"
                )
            })
    }

    /**
     * Fetches move orders matching body. The data reaches showInvMove.
     */
    fun getInvMove(token: String, networkId: Long, orgId: Long, body: MoveGetBody) {
        val observable = apiService.getInvMove(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: InvMoveResponse ->
                onReceiverMove(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_MoveOrd_Get"
                )
            })
    }

    /**
     * Asks for the next move-order number. As with the other number requests, only one Remark
     * string reaches the view.
     */
    fun getMoveNo(token: String, networkId: Long, orgId: Long, userCode: String) {
        val observable = apiService.getMoveNo(token, networkId, orgId, userCode)
            .subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: GenNoResponse ->
                onReceiInvMoveNo(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_MoveOrd_GetSeq"
                )
            })
    }

    /**
     * Saves a move order passed as the already encoded String invfMoveOrd, with flagIsDelete
     * forwarded unchanged. Success reaches saveMoveSuccess.
     */
    fun saveInvMove(
        token: String,
        networkId: Long,
        orgId: Long,
        userCode: String,
        invfMoveOrd: String,
        flagIsDelete: String
    ) {
        val observable = apiService.saveInvMove(
            token, networkId, orgId, userCode, invfMoveOrd, flagIsDelete
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ response: SuccessRespone? ->
                onReceiverSaveMove(
                    response!!
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_MoveOrd_Save"
                )
            })
    }

    /**
     * Approves a move order. Unlike the inventory-in, inventory-out and audit approvals, this one
     * sends no remark.
     */
    fun approveInvMove(
        token: String, networkId: Long, orgId: Long, userCode: String, invfMoveOrd: String
    ) {
        val observable = apiService.approveInvMove(
            token, networkId, orgId, userCode, invfMoveOrd
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone? ->
                onReceiveApproveMove(
                    respone!!
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_MoveOrd_Appr"
                )
            })
    }

    /**
     * Cancels a move order identified by invfMoveOrd. Success reaches cancelMoveSuccess.
     */
    fun cancelInvMove(
        token: String, networkId: Long, orgId: Long, userCode: String, invfMoveOrd: String
    ) {
        val observable = apiService.cancelInvMove(
            token, networkId, orgId, userCode, invfMoveOrd
        ).subscribeOn(executorThread).observeOn(uiThread)
        compositeDisposable.add(
            observable.subscribe({ respone: SuccessRespone? ->
                onReceiveCancelMove(
                    respone!!
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_InvF_MoveOrd_Cancel"
                )
            })
    }

    /**
     * Requests a balance report. All filters, including reportDate, are plain strings forwarded
     * without checks, so their format is whatever the server accepts.
     */
    fun getReportBalance(
        token: String,
        networkId: Long,
        orgId: Long,
        userCode: String,
        invCode: String,
        productCode: String,
        productGrpCode: String,
        reportDate: String
    ) {
        // The arguments are positional and several are adjacent Strings. Swapping two would still
        // compile but send the wrong filter, so this order must match the ApiService signature.
        val observable = apiService.getReportBalance(
            token,
            networkId,
            orgId,
            userCode,
            invCode,
            productCode,
            productGrpCode,
            reportDate
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: ReportInventoryBalanceResponse ->
                onReceiveReportBalance(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Rpt_Inv_InventoryBalance"
                )
            })
    }

    /**
     * getProductType calls apiService.getProductGroupType. Its handler passes the whole
     * ProductGroupTypeResponse to the view rather than only its data.
     */
    fun getProductType(
        token: String, networkId: Long, orgId: Long,
        body: ProductGroupGetBody
    ) {
        val observable = apiService.getProductGroupType(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: ProductGroupTypeResponse ->
                onReceiveProductType(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Mst_ProductGroup_Get"
                )
            })
    }

    /**
     * Fetches RO records matching body. On success the data goes to the view's getInvROSuccess.
     */
    fun getInvRO(
        token: String, networkId: Long, orgId: Long,
        body: ROGetBody
    ) {
        val observable = apiService.getInvRO(token, networkId, orgId, body)
            .subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: ROGetResponse ->
                onReceiveInvRO(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Ser_RO_Get"
                )
            })
    }

    /**
     * The dealer, sell-out and retail order lookups share this parameter list. They differ only in
     * the ApiService call, the handler and the error tag, and each forwards its parameters in
     * declaration order.
     */
    fun getOrderDealer(
        token: String,
        networkId: Long,
        orgId: Long,
        WAUserCode: String,
        prodcutName: String,
        orderStatus: String,
        orderDLNoSys: String,
        fromdate: String,
        todate: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        // Seven adjacent String parameters are passed by position. A mistaken order here would
        // compile yet send the wrong filter values.
        val observable = apiService.getOrderDealerInv(
            token,
            networkId,
            orgId,
            WAUserCode,
            prodcutName,
            orderStatus,
            orderDLNoSys,
            fromdate,
            todate,
            pageIndex,
            pageSize
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: OrderDealerResponse ->
                onReceiveOderDealer(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Ord_OrderDL_Get"
                )
            })
    }

    /**
     * Identical in shape to getOrderDealer, but calls getOrderSellOutInv and tags failures
     * WA_Ord_OrderSO_Get.
     */
    fun getOrderSellOut(
        token: String,
        networkId: Long,
        orgId: Long,
        WAUserCode: String,
        prodcutName: String,
        orderStatus: String,
        orderDLNoSys: String,
        fromdate: String,
        todate: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        val observable = apiService.getOrderSellOutInv(
            token,
            networkId,
            orgId,
            WAUserCode,
            prodcutName,
            orderStatus,
            orderDLNoSys,
            fromdate,
            todate,
            pageIndex,
            pageSize
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: OrderSellOutResponse ->
                onReceiveOderSellOut(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Ord_OrderSO_Get"
                )
            })
    }

    /**
     * Identical in shape to getOrderDealer, but calls getOrderRetailInv and tags failures
     * WA_Ord_OrderSR_Get.
     */
    fun getOrderRetail(
        token: String,
        networkId: Long,
        orgId: Long,
        WAUserCode: String,
        prodcutName: String,
        orderStatus: String,
        orderDLNoSys: String,
        fromdate: String,
        todate: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        val observable = apiService.getOrderRetailInv(
            token,
            networkId,
            orgId,
            WAUserCode,
            prodcutName,
            orderStatus,
            orderDLNoSys,
            fromdate,
            todate,
            pageIndex,
            pageSize
        ).subscribeOn(executorThread).observeOn(uiThread)

        compositeDisposable.add(
            observable.subscribe({ respone: OrderRetailResponse ->
                onReceiveOderRetail(
                    respone
                )
            })
            { e: Throwable? ->
                onError(
                    e!!, "WA_Ord_OrderSR_Get"
                )
            })
    }

    /**
     * Handles the retail order reply. Like the sell-out handler, and unlike the dealer handler, it
     * hands the whole response to the view.
     */
    private fun onReceiveOderRetail(respone: OrderRetailResponse) {
        // success is the server's own flag. A reply can arrive with no transport error and still
        // report failure, which is why each request has two error paths: this else branch and
        // onError.
        if (respone.success) {
            viewPresenter?.showOrderRT(respone)
        } else {
            showError(respone, "WA_Ord_OrderSR_Get")
        }
    }

    private fun onReceiveOderSellOut(respone: OrderSellOutResponse) {
        if (respone.success) {
            viewPresenter?.showOrderSO(respone)
        } else {
            showError(respone, "WA_Ord_OrderSO_Get")
        }
    }

    /**
     * The dealer handler passes only respone.data, whereas the retail and sell-out handlers pass
     * the whole response.
     */
    private fun onReceiveOderDealer(respone: OrderDealerResponse) {
        if (respone.success) {
            viewPresenter?.showOrderDL(respone.data)
        } else {
            showError(respone, "WA_Ord_OrderDL_Get")
        }
    }

    private fun onReceiveInvRO(response: ROGetResponse) {
        if (response.success) {
            viewPresenter?.getInvROSuccess(response.data)
        } else {
            showError(response, "WA_Ser_RO_Get")
        }
    }

    /**
     * Passes the entire response to showProductGroupType, so the view reads the data itself.
     */
    private fun onReceiveProductType(response: ProductGroupTypeResponse) {
        if (response.success) {
            viewPresenter?.showProductGroupType(response)
        } else {
            showError(response, "WA_Mst_ProductGroup_Get")
        }
    }

    /**
     * Like the product type handler, this passes the whole response object to showReportBalance.
     */
    private fun onReceiveReportBalance(response: ReportInventoryBalanceResponse) {
        if (response.success) {
            viewPresenter?.showReportBalance(response)
        } else {
            showError(response, "WA_Rpt_Inv_InventoryBalance")
        }
    }

    /**
     * Move-order cancellation result. It carries no data, so the view only learns that the
     * cancellation succeeded.
     */
    private fun onReceiveCancelMove(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.cancelMoveSuccess()
        } else {
            showError(response, "WA_InvF_MoveOrd_Cancel")
        }
    }

    private fun onReceiveApproveMove(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.approveMoveSuccess()
        } else {
            showError(response, "WA_InvF_MoveOrd_Appr")
        }
    }

    /**
     * Reads data.c_K_DT_Sys.Lst_c_K_DT_SysInfo and takes only the first entry's Remark as the new
     * number. If that list is empty the index throws inside the item lambda. RxJava then sends the
     * exception to the error lambda, and the view receives an error tagged WA_InvF_MoveOrd_GetSeq
     * instead of a number.
     */
    private fun onReceiInvMoveNo(response: GenNoResponse) {
        if (response.success) {
            viewPresenter?.getInvMoveNo(response.data.c_K_DT_Sys.Lst_c_K_DT_SysInfo[0].Remark)
        } else {
            showError(response, "WA_InvF_MoveOrd_GetSeq")
        }
    }

    /**
     * Move-order save result. Success calls saveMoveSuccess with no data.
     */
    private fun onReceiverSaveMove(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.saveMoveSuccess()
        } else {
            showError(response, "WA_InvF_MoveOrd_Save")
        }
    }

    private fun onReceiverMove(response: InvMoveResponse) {
        if (response.success) {
            viewPresenter?.showInvMove(response.data)
        } else {
            showError(response, "WA_InvF_MoveOrd_Get")
        }
    }

    /**
     * Result of flagAuditSpecial. The view callback's name, flagAuditSpecail, matches the public
     * request method rather than the ApiService method.
     */
    private fun onReceiverSpecail(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.flagAuditSpecail()
        } else {
            showError(response, "WA_InvF_InvAuditDtl_FlagAuditSpecial")
        }
    }

    /**
     * Audit cancellation handler. It is easily confused with onReceiveCancel (inventory-in), since
     * the names differ by one letter.
     */
    private fun onReceiverCancel(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.cancelInvAuditSuccess()
        } else {
            showError(response, "WA_InvF_InvAudit_Cancel")
        }
    }

    /**
     * Audit approval handler, distinct from onReceiveApprove, which reports inventory-in
     * approvals.
     */
    private fun onReceiverApprove(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.approveInvAuditSuccess()
        } else {
            showError(response, "WA_InvF_InvAudit_Appr")
        }
    }

    /**
     * Finish result for an audit. Success calls finishInvAuditSuccess with no data.
     */
    private fun onReceiverFinish(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.finishInvAuditSuccess()
        } else {
            showError(response, "WA_InvF_InvAudit_Finish")
        }
    }

    /**
     * Audit list result. Only response.data reaches showInvAudit.
     */
    private fun onReceiverInvAudit(response: InvAuditResponse) {
        if (response.success) {
            viewPresenter?.showInvAudit(response.data)
        } else {
            showError(response, "WA_InvF_InvAudit_Get")
        }
    }

    private fun onReceiverSummary(response: OrderSummaryResponse) {
        if (response.success) {
            viewPresenter?.showOrderSummary(response.data)
        } else {
            showError(response, "WA_Rpt_OrderSummary_TotalProductForInv")
        }
    }

    private fun onReceiverCustomer(response: CustomerResponse) {
        if (response.success) {
            viewPresenter?.showCustomers(response.data)
        } else {
            showError(response, "WA_Mst_Customer_Get")
        }
    }

    private fun onReceiverInvOutType(response: InventoryOutTypeResponse) {
        if (response.success) {
            viewPresenter?.showInventoryOutType(response.data)
        } else {
            showError(response, "WA_Mst_InvOutType_Get")
        }
    }

    /**
     * Product list result. Only response.data reaches showInvProduct.
     */
    private fun onReceiverProduct(response: ProductComboResponse) {
        if (response.success) {
            viewPresenter?.showInvProduct(response.data)
        } else {
            showError(response, "WA_Mst_Product_Get")
        }
    }

    private fun onReceiverInventoryBalance(response: InventoryBalanceResponse) {
        if (response.success) {
            viewPresenter?.showInventoryBalance(response.data)
        } else {
            showError(response, "WA_Inv_InventoryBalance_Get")
        }
    }

    private fun onReceiverInventoryBalanceSerial(response: InvOutSerialResponse) {
        if (response.success) {
            viewPresenter?.showInventoryBalanceSerial(response.data)
        } else {
            showError(response, "WA_Inv_InventoryBalanceSerial_Get")
        }
    }

    /**
     * Lot balance result. The data is handed to the view method getInventoryBalanceLot.
     */
    private fun onReceiverInventoryBalanceLot(response: InvOutLotResponse) {
        if (response.success) {
            viewPresenter?.getInventoryBalanceLot(response.data)
        } else {
            showError(response, "WA_Inv_InventoryBalanceLot_Get")
        }
    }

    private fun onReceiverSaveInvOut(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.saveInventoryOutSuccess()
        } else {
            showError(response, "WA_InvF_InventoryOut_Save")
        }
    }

    /**
     * Takes the first Remark from Lst_c_K_DT_SysInfo, just as the move number handler does. An
     * empty list ends as an error tagged WA_InventoryOutNo_GetSeq.
     */
    private fun onReceiInvOutNo(response: GenNoResponse) {
        if (response.success) {
            viewPresenter?.getInventoryOutNo(response.data.c_K_DT_Sys.Lst_c_K_DT_SysInfo[0].Remark)
        } else {
            showError(response, "WA_InventoryOutNo_GetSeq")
        }
    }

    /**
     * Inventory-in counterpart of the number handlers. The first Remark becomes the number passed
     * to getInventoryInNo, and an empty list surfaces through onError with
     * WA_InventoryInNo_GetSeq.
     */
    private fun onReceiInvNo(response: GenNoResponse) {
        if (response.success) {
            viewPresenter?.getInventoryInNo(response.data.c_K_DT_Sys.Lst_c_K_DT_SysInfo[0].Remark)
        } else {
            showError(response, "WA_InventoryInNo_GetSeq")
        }
    }

    private fun onReceiverCurrentUser(response: CurrentUserInfoResponse) {
        if (response.success) {
            viewPresenter?.showCurrentUser(response.data)
        } else {
            showError(response, "WA_Sys_User_GetForCurrentUser")
        }
    }

    private fun onReceiveCancelOut(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.cancelInventoryOutSuccess()
        } else {
            showError(response, "WA_InvF_InventoryOut_Cancel")
        }
    }

    private fun onReceiveApproveOut(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.approveInventoryOutSuccess()
        } else {
            showError(response, "WA_InvF_InventoryOut_Appr")
        }
    }

    /**
     * Search result for inventory-out documents. It calls the same view method as
     * onReceiverInventoryOutGet.
     */
    private fun onReceiverInventoryOutSearch(response: InventoryOutResponse) {
        if (response.success) {
            viewPresenter?.showInventoryOuts(response.data)
        } else {
            showError(response, "WA_InvF_InventoryOut_Search")
        }
    }

    /**
     * Detail result for inventory-out documents. It shares showInventoryOuts with the search
     * handler; only the error tag differs.
     */
    private fun onReceiverInventoryOutGet(response: InventoryOutResponse) {
        if (response.success) {
            viewPresenter?.showInventoryOuts(response.data)
        } else {
            showError(response, "WA_InvF_InventoryOut_GetDetail")
        }
    }

    private fun onReceiverSave(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.saveInventoryInSuccess()
        } else {
            showError(response, "WA_InvF_InventoryIn_Save")
        }
    }

    private fun onReceiverInvInType(response: InventoryInTypeResponse) {
        if (response.success) {
            viewPresenter?.showInventoryInType(response.data)
        } else {
            showError(response, "WA_Mst_InvInType_Get")
        }
    }

    private fun onReceiverIventory(response: InventoryResponse) {
        if (response.success) {
            viewPresenter?.showInventory(response.data)
        } else {
            showError(response, "WA_Mst_Inventory_Get")
        }
    }

    /**
     * Delete result for inventory-in. Success calls the generic deleteSuccess.
     */
    private fun onReceiveDelete(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.deleteSuccess()
        } else {
            showError(response, "WA_InvF_InventoryIn_Delete")
        }
    }

    private fun onReceiveCancel(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.cancelInventoryInSuccess()
        } else {
            showError(response, "WA_InvF_InventoryIn_Cancel")
        }
    }

    private fun onReceiveApprove(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.approveInventoryInSuccess()
        } else {
            showError(response, "WA_InvF_InventoryIn_Appr")
        }
    }

    /**
     * Inventory-in detail result. Only response.data reaches showInventoryInDtl.
     */
    private fun onReceiveInvInDetail(response: InventoryInDetailResponse) {
        if (response.success) {
            viewPresenter?.showInventoryInDtl(response.data)
        } else {
            showError(response, "WA_InvF_InventoryIn_GetByIF_InvInNo")
        }
    }

    private fun onReceiveInvIn(response: InventoryInResponse) {
        if (response.success) {
            viewPresenter?.showInventoryIn(response.data)
        } else {
            showError(response, "WA_InvF_InventoryIn_Get")
        }
    }

    /**
     * A Throwable whose message is null becomes the literal text "null" through toString(). The
     * ErrorInfoData carries only an empty error object here because no server reply exists. funcName
     * names the failed backend operation so the view can tell which request broke.
     */
    private fun onError(throwable: Throwable, funcName: String) {
        val data = ErrorInfoData(throwable.message.toString(), ErrorData(), "QrBox", funcName)
        // Failures with no server reply go through the same view.showError as server-reported
        // failures, so the view handles both kinds in one method and tells them apart by the
        // ErrorData content.
        viewPresenter?.showError(data)
    }

    /**
     * Cancels every outstanding request, so pending replies are dropped and their handlers never
     * run. The CompositeDisposable stays disposed, so any request started on this presenter
     * afterwards is cancelled as soon as it is added.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Used when the server answered but flagged failure. The message comes from the reply's
     * errorData, and the errorData object itself travels along so the view can read its details.
     * Every response type passed here is a MyResponse, which is what gives these handlers the
     * shared errorData field.
     */
    private fun showError(response: MyResponse, funcName: String) {
        // The third argument is the same "QrBox" constant that onError uses, so both error paths
        // build ErrorInfoData in the same shape.
        val data = ErrorInfoData(response.errorData.message(), response.errorData, "QrBox", funcName)
        viewPresenter?.showError(data)
    }


}
