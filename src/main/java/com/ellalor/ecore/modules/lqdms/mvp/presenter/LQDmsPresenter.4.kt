package com.ellalor.ecore.modules.lqdms.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerPotentialBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GovTaxIdGetBody
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

// Remote calls that fetch and change customer potentials, biz fields and government tax IDs;
// each result goes to its receiver and each error to onError.
class LQDmsPresenter(
    private var apiService: ApiService,
    private var uiThread: Scheduler,
    private var executorThread: Scheduler
) : Presenter {

    /**
     * Never reassigned, so every `?.apply` below always runs; all subscriptions from this
     * presenter collect here so they can be disposed together.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    // Hàm tìm kiếm khách hàng tiềm năng
    fun getCustomerPotential(token: String, networkId: Long, orgId: Long, body: CustomerPotentialBody) {
        compositeDisposable?.apply {
            val observable = apiService.getCustomerPotential(
                token,
                networkId,
                orgId,
                body
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            // Adding the subscription keeps it owned by this presenter; clearing or disposing the
            // composite drops the pending result so no receiver runs after that.
            add(observable.subscribe(::onReceiverCustomerPotentialSearch, ::onError))
        }
    }

    // Hàm lấy chi tiết yêu cầu nhận khách hàng tiềm năng
    fun getCustomerPotentialDtl(token: String, networkId: Long, orgId: Long, userCode: String, dealCode: String) {
        compositeDisposable?.apply {
            val observable = apiService.getCustomerPotentialDtl(
                token,
                networkId,
                orgId,
                userCode,
                dealCode
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            // Each call starts a fresh subscription, so repeated calls run in parallel and results
            // may reach onReceiverCustomerPotentialGet out of order.
            add(observable.subscribe(::onReceiverCustomerPotentialGet, ::onError))
        }
    }

    // Hàm thêm/sửa yêu cầu tạo mới khách hàng
    fun saveCustomerPotential(token: String, networkId: Long, orgId: Long, customerPotential: String, customer: String) {
        compositeDisposable?.apply {
            // The potential and the customer go to the API as strings, not objects, so the caller
            // must serialize them first.
            val observable = apiService.saveCustomerPotential(
                token,
                networkId,
                orgId,
                customerPotential,
                customer
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            // Any failure, network or server, goes to the shared onError, so the view cannot tell
            // from the callback which request failed.
            add(observable.subscribe(::onReceiverSavePotentialSuccess, ::onError))
        }
    }

    // Hàm xoá yêu cầu nhận khách hàng tiềm năng
    fun deleteCustomerPotential(token: String, networkId: Long, orgId: Long, customerPotential: String) {
        compositeDisposable?.apply {
            val observable = apiService.deleteCustomerPotential(
                token,
                networkId,
                orgId,
                customerPotential
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            add(observable.subscribe(::onReceiverDeletePotentialSuccess, ::onError))
        }
    }

    // Hàm duyệt yêu cầu nhận khách hàng tiềm năng
    fun approveCustomerPotential(token: String, networkId: Long, orgId: Long, customerPotential: String) {
        compositeDisposable?.apply {
            val observable = apiService.approveCustomerPotential(
                token,
                networkId,
                orgId,
                customerPotential
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            add(observable.subscribe(::onReceiverApprovePotentialSuccess, ::onError))
        }
    }

    // Hàm trả lại yêu cầu nhận khách hàng tiềm năng
    fun cancelCustomerPotential(token: String, networkId: Long, orgId: Long, customerPotential: String) {
        compositeDisposable?.apply {
            val observable = apiService.cancelCustomerPotential(
                token,
                networkId,
                orgId,
                customerPotential
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            add(observable.subscribe(::onReceiverCancelPotentialSuccess, ::onError))
        }
    }

    // Hàm lấy danh sách ngành nghề
    fun getBizField(token: String, networkId: Long, orgId: Long, userCode: String, pageIndex: Int, pageSize: Int) {
        compositeDisposable?.apply {
            val observable = apiService.getBizField(
                token,
                networkId,
                orgId,
                userCode,
                pageIndex,
                pageSize
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            add(observable.subscribe(::onReceiverBizField, ::onError))
        }
    }

    // Hàm lấy thông tin mã số thuế
    fun getGovTax(token: String, networkId: Long, orgId: Long, body: GovTaxIdGetBody) {
        compositeDisposable?.apply {
            val observable = apiService.getGovTax(
                token,
                networkId,
                orgId,
                body
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            add(observable.subscribe(::onReceiverGovTax, ::onError))
        }
    }
}
