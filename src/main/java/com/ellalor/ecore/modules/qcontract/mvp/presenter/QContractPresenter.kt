/*
 * Presenter for the contract screens: each public method sends one contract-related API request
 * and reports the outcome to the attached QContractViewPresenter. The request runs on the executor
 * scheduler and its result is observed on the UI scheduler. Every subscription goes into one
 * shared CompositeDisposable, so dispose cancels all requests still in flight. Each request has a
 * private handler that checks the response's success flag and either forwards the result to the
 * view or builds an error with the endpoint's tag; transport failures go to onError instead.
 * attachView must be called before results arrive, because every call to the view is null-safe and
 * quietly does nothing while no view is attached.
 */
package com.ellalor.ecore.modules.qcontract.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.body.QContractGetBody
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractTypeResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.response.CurrencyExResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.response.UserContractGetResponse
import com.ellalor.ecore.modules.qcontract.mvp.view.QContractViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * Built by the injector from three named bindings: the "mobile_gate" ApiService, the "ui_thread"
 * scheduler that receives results, and the "executor_thread" scheduler that runs requests.
 */
class QContractPresenter
@Inject
constructor(@Named("mobile_gate") var apiService: ApiService,
            @Named("ui_thread") var uiThread: Scheduler,
            @param:Named("executor_thread") var executorThread: Scheduler) : Presenter {

    // Set only through attachView; until then every handler's view call is skipped by the safe
    // call.
    private var viewPresenter: QContractViewPresenter? = null
    // Holds every request's subscription. Once it is disposed, RxJava's CompositeDisposable
    // disposes any later addition at once, so requests started after dispose are cancelled
    // immediately.
    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: View) {
        // The cast to a nullable type lets null through, but a non-null view of any other type
        // throws ClassCastException.
        this.viewPresenter = view as QContractViewPresenter?
    }

    // pageIndex and pageSize are passed to the API unchanged. The string passed to onError is the
    // endpoint tag that ends up in ErrorInfoData.func, and the same tag is used by the
    // success-flag check in onReceiverUser.
    fun getUserContract(token: String, networkId: Long, orgId: Long, userCode: String, pageIndex: Int, pageSize: Int) {
        // subscribeOn moves the network call off the caller's thread, and observeOn ensures both
        // the success handler and the error lambda touch the view on the UI scheduler.
        compositeDisposable.add(apiService.getUserContract(token, networkId, orgId, userCode, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUser) { cause -> this.onError(cause, "WA_Sys_User_Get") })
    }

    fun getCurrentUserInfo(token: String, networkId: Long, orgId: Long, user: String) {
        compositeDisposable.add(apiService.getForCurrentUserContract(token, networkId, orgId, user)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUserInfo) { cause -> this.onError(cause, "WA_Sys_User_GetForCurrentUser") })
    }

    // The request body is sent as given, and the result reaches the view through
    // onReceiveContract.
    fun getContracts(token: String, networkId: Long, orgId: Long, body: QContractGetBody) {
        compositeDisposable.add(apiService.getContracts(token, networkId, orgId, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiveContract) { cause -> this.onError(cause, "WA_Contract_Contract_Get") })
    }

    // Deletion reports under the tag "WA_Contract_Contract_Save", so delete failures and the
    // endpoint tag in the error info use that name, not a delete-specific one.
    fun deleteContract(token: String, networkId: Long, orgId: Long,userCode:String, FlagIsDelete: String, contract: String) {
        compositeDisposable.add(apiService.deleteContract(token, networkId, orgId, userCode, FlagIsDelete, contract)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverDeleteSuccess) { cause -> this.onError(cause, "WA_Contract_Contract_Save") })
    }

    fun checkerAccept(token: String, networkId: Long, orgId: Long, userCode: String, contractChecker: String) {
        compositeDisposable.add(apiService.checkerAccept(token, networkId, orgId, userCode, contractChecker)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverCheckerAccept) { cause -> this.onError(cause, "WA_Contract_Checker_Accept") })
    }

    // The same parameter list as contractPartyCancel, but it calls a different endpoint and
    // success callback.
    fun updateAffterApproved(token: String, networkId: Long, orgId: Long, userCode: String, contractParty: String, networkIDCreate: Long) {
        compositeDisposable.add(apiService.updateAffterApproved(token, networkId, orgId, userCode, contractParty, networkIDCreate)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUpdateAffterAprroved) { cause -> this.onError(cause, "WA_Contract_ContractParty_UpdAfterApproved") })
    }

    // Paging parameters pass straight through, like getUserContract and getCurrencyEx.
    fun getContractTypes(token: String, networkId: Long, orgId: Long, userCode: String, pageIndex: Int, pageSize: Int) {
        compositeDisposable.add(apiService.getContractTypes(token, networkId, orgId, userCode, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiveContractType) { cause -> this.onError(cause, "WA_Mst_ContractType_Get") })
    }

    fun getCurrencyEx(token: String, networkId: Long, orgId: Long, userCode: String, pageIndex: Int, pageSize: Int) {
        compositeDisposable.add(apiService.getCurrencyEx(token, networkId, orgId, userCode, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverCurrencyEx) { cause -> this.onError(cause, "WA_Mst_CurrencyEx_Get") })
    }

    fun contractPartyCancel(token: String, networkId: Long, orgId: Long, userCode: String, contractParty: String, networkIDCreate: Long) {
        compositeDisposable.add(apiService.contractPartyCancel(token, networkId, orgId, userCode, contractParty, networkIDCreate)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverContractPartyCancel) { cause -> this.onError(cause, "WA_Contract_ContractParty_Cancel") })
    }

    fun userInContractSave(token: String, networkId: Long, orgId: Long, userCode: String, contract: String, user: String) {
        compositeDisposable.add(apiService.userInContractSave(token, networkId, orgId, userCode, contract, user)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUserInContractSave) { cause -> this.onError(cause, "WA_Contract_UserInContract_Save") })
    }

    // signAndSendContract, signContract and sendMailContract take identical arguments. They differ
    // only in the endpoint called, the error tag and the view success callback that fires.
    fun signAndSendContract(token: String, networkId: Long, orgId: Long, userCode: String, flagIsDelete: String, utcOffset: Int, contractSign: String) {
        compositeDisposable.add(apiService.signAndSendMailContract(token, networkId, orgId, userCode, flagIsDelete, utcOffset, contractSign)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverSignAndSendContract) { cause -> this.onError(cause, "WA_Contract_SaveAndSignAndSendMail") })
    }

    fun signContract(token: String, networkId: Long, orgId: Long, userCode: String, flagIsDelete: String, utcOffset: Int, contractSign: String) {
        compositeDisposable.add(apiService.signContract(token, networkId, orgId, userCode, flagIsDelete, utcOffset, contractSign)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverSignContract) { cause -> this.onError(cause, "WA_Contract_SaveAndSign") })
    }

    // Calls apiService.sendMail, whose success reaches the view as sendContractSuccess.
    fun sendMailContract(token: String, networkId: Long, orgId: Long, userCode: String, flagIsDelete: String, utcOffset: Int, contractSign: String) {
        compositeDisposable.add(apiService.sendMail(token, networkId, orgId, userCode, flagIsDelete, utcOffset, contractSign)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverSendContract) { cause -> this.onError(cause, "WA_Contract_SendMail") })
    }

    // Every handler follows this shape: when success is true the view gets the payload, or just a
    // signal for SuccessRespone results; otherwise showError reports the server's error data with
    // the tag matching the request method.
    private fun onReceiverUser(response: UserContractGetResponse) {
        if (response.success) viewPresenter?.getUserContractSuccess(response.data) else showError(response, "WA_Sys_User_Get")
    }

    private fun onReceiverDeleteSuccess(response: SuccessRespone) {
        if (response.success) viewPresenter?.deleteContractSuccess() else showError(response, "WA_Contract_Contract_Save")
    }

    // Unlike the other data handlers, this one passes the whole response to the view rather than
    // response.data.
    private fun onReceiverUserInfo(response: CurrentUserInfoResponse) {
        if (response.success) {
            viewPresenter?.getCurrentUserInfoSuccess(response)
        } else {
            showError(response, "WA_Sys_User_GetForCurrentUser")
        }
    }

    private fun onReceiverSignAndSendContract(response: SuccessRespone) {
        if (response.success) viewPresenter?.signAndSendContractSuccess() else showError(response, "WA_Contract_SaveAndSignAndSendMail")
    }

    private fun onReceiverSignContract(response: SuccessRespone) {
        if (response.success) viewPresenter?.signContractSuccess() else showError(response, "WA_Contract_SaveAndSign")
    }

    private fun onReceiverSendContract(response: SuccessRespone) {
        if (response.success) viewPresenter?.sendContractSuccess() else showError(response, "WA_Contract_SendMail")
    }

    private fun onReceiverUserInContractSave(response: SuccessRespone) {
        if (response.success) viewPresenter?.userInContractSaveSuccess() else showError(response, "WA_Contract_UserInContract_Save")
    }

    private fun onReceiverContractPartyCancel(response: SuccessRespone) {
        if (response.success) viewPresenter?.contractPartyCancelSuccess() else showError(response, "WA_Contract_ContractParty_Cancel")
    }

    private fun onReceiverCurrencyEx(response: CurrencyExResponse) {
        if (response.success) viewPresenter?.getCurrencyExSuccess(response.data) else showError(response, "WA_Mst_CurrencyEx_Get")
    }

    private fun onReceiverUpdateAffterAprroved(response: SuccessRespone) {
        if (response.success) viewPresenter?.updateAffterApprovedSuccess() else showError(response, "WA_Contract_ContractParty_UpdAfterApproved")
    }

    private fun onReceiverCheckerAccept(response: SuccessRespone) {
        if (response.success) viewPresenter?.checkerAcceptSuccess() else showError(response, "WA_Contract_Checker_Accept")
    }

    // Delivers only response.data. Any paging or other fields on ContractTypeResponse are not
    // forwarded.
    private fun onReceiveContractType(response: ContractTypeResponse) {
        if (response.success) viewPresenter?.getContractTypeSuccess(response.data) else showError(response, "WA_Mst_ContractType_Get")
    }

    private fun onReceiveContract(response: ContractResponse) {
        if (response.success) viewPresenter?.getContractsSuccess(response.data) else showError(response, "WA_Contract_Contract_Get")
    }

    // Handles server-side failures, where the call completed but success was false. It builds
    // ErrorInfoData from the server's error message and the errorData object itself, with
    // "QContract" as solution and the endpoint tag as func.
    private fun showError(response: MyResponse, funcName: String) {
        val error = ErrorInfoData(response.errorData.message(), response.errorData, "QContract", funcName)
        viewPresenter?.showError(error)
    }

    // Handles transport or parsing failures raised by the Rx chain, which never produced a
    // response object. For these there is no server errorData to attach.
    private fun onError(throwable: Throwable, funcName: String) {
        // Logged at debug level under the "ERRORLOG" tag; the log line holds only the message, not
        // the stack trace.
        Log.d("ERRORLOG", "ERROR: " + throwable.message)
        // A Throwable with no message yields the text "null", because Kotlin's toString on a null
        // String? returns "null". For example, a bare RuntimeException() is shown as "null" with
        // the endpoint tag as func.
        val error = ErrorInfoData(throwable.message.toString(), solution = "QContract", func = funcName)
        viewPresenter?.showError(error)
    }

    // Cancels every pending request so no handler runs after the screen is gone; the view
    // reference itself is left as it was.
    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
