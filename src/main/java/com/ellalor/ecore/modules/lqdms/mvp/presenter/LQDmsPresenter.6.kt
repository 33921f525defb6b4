package com.ellalor.ecore.modules.lqdms.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPolicyGetBody
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

// Network calls for commission policy, order promotion calculation, issue vouchers
// and order save, delete, approve and cancel. Each call subscribes on the executor
// thread, observes on the UI thread and routes results to the matching handler.
class LQDmsPresenter(apiService: ApiService) : Presenter {

    /**
     * Assigned only from the constructor argument in init; kept as a separate property so the
     * constructor parameter does not become a field itself.
     */
    private lateinit var apiService: ApiService
    /**
     * Never assigned in the code shown, so it must be set before any request method runs; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var uiThread: Scheduler
    /**
     * Same rule as uiThread: every request calls subscribeOn with this value, so it must be set
     * before the first call.
     */
    private lateinit var executorThread: Scheduler
    /**
     * Collects every request's Disposable so they can be cleared together; the safe calls skip the
     * add, leaving the request running untracked, if this is ever null.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    init {
        this.apiService = apiService
    }

    fun getCommissionPolicy(token: String, networkId: Long, orgId: Long, body: CommissionPolicyGetBody) {
        // Network work runs on executorThread and the handler runs on uiThread, so handlers may
        // touch views.
        compositeDisposable?.add(apiService.getCommissionPolicy(token, networkId, orgId, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverCommissionPolicy(response) },
                        { throwable ->
                            run {
                                // Every request shares this one error handler, so it cannot tell
                                // which call failed.
                                onError(throwable)
                            }
                        }))
    }

    fun calcLQDmsOrderPrm(token: String, network: Long, org: Long, userCode: String, order: String) {
        compositeDisposable?.add(apiService.calcLQDmsOrderPrm(token, network, org, userCode, order)

                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverCalcPrm(response) },
                        { throwable ->
                            run {
                                onError(throwable)
                            }
                        }))
    }

    /**
     * pageIndex and pageSize go to the server unchanged; no range check is made here.
     */
    fun getIssueVoucherDtl(token: String, network: Long, org: Long, userCode: String, voucherID: String, lstVoucherID: String, pageIndex: Int, pageSize: Int) {
        compositeDisposable?.add(apiService.getIssueVoucherDtl(token, network, org, userCode, voucherID, lstVoucherID, pageIndex, pageSize)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverIssueVoucher(response) },
                        { throwable ->
                            run {
                                onError(throwable)
                            }
                        }))
    }

    /**
     * ordOrderSR and customer are passed as strings, so the caller serializes them before the
     * call.
     */
    fun saveOrderLQDms(token: String, networkId: Long, orgId: Long, userCode: String, ordOrderSR: String, customer: String) {
        compositeDisposable?.add(apiService.saveOrderLQDms(token, networkId, orgId, userCode, ordOrderSR, customer)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverSaveOrder(response) },
                        { throwable ->
                            run {
                                onError(throwable)
                            }
                        }))
    }

    fun deleteOrderLQDms(token: String, networkId: Long, orgId: Long, userCode: String, ordOrderSR: String) {
        compositeDisposable?.add(apiService.deleteOrderLQDms(token, networkId, orgId, userCode, ordOrderSR)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverDeleteSuccess(response) },
                        { throwable ->
                            run {
                                onError(throwable)
                            }
                        }))
    }

    fun approveOrderLQDms(token: String, networkId: Long, orgId: Long, userCode: String, ordOrderSR: String) {
        compositeDisposable?.add(apiService.approveOrderLQDms(token, networkId, orgId, userCode, ordOrderSR)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverApproveSuccess(response) },
                        { throwable ->
                            run {
                                onError(throwable)
                            }
                        }))
    }

    /**
     * The method and API names read "LQDsm", not "LQDms"; callers must use this exact spelling.
     */
    fun cancelOrderLQDsm(token: String, networkId: Long, orgId: Long, userCode: String, ordOrderSR: String) {
        compositeDisposable?.add(apiService.cancelOrderLQDsm(token, networkId, orgId, userCode, ordOrderSR)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverCancelSuccess(response) },
                        { throwable ->
                            run {
                                onError(throwable)
                            }
                        }))
    }

}
