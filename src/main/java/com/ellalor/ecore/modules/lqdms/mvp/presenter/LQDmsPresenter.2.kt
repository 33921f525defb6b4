package com.ellalor.ecore.modules.lqdms.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.lqdms.mvp.model.body.AreaSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DistrictSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsSysUserGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProvinceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.WardSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.AreaGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DistrictGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIdTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetResponse
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads customer, sys user, province, district, ward, government ID type, area and
 * customer type data from the API and passes the results to the response handlers.
 */
class LQDmsPresenter(apiService: ApiService, uiThread: Scheduler, executorThread: Scheduler) :Presenter{



    /**
     * Each request runs on executorThread and delivers on uiThread, so the view callbacks always
     * run on the UI scheduler. If compositeDisposable were null, the whole call would be skipped
     * without error.
     */
    fun getCustomerDetail(token:String, networkID:Long, orgID:Long, userCode:String, customerCodeSys:String){
        compositeDisposable?.apply {
            val disposableObserver = apiService.getDetailLQDmsCustomer(token, networkID, orgID, userCode, customerCodeSys)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            // A failure goes to onError and ends that stream. Calling this again starts a new,
            // independent request, and an earlier one is not cancelled, so replies can arrive out
            // of order.
            add(disposableObserver.subscribe(this@LQDmsPresenter::onreceiverGetDetailCustomers, this@LQDmsPresenter::onError))
        }
    }

    fun getSysCustomer(token:String, networkID:Long, orgID:Long, body:LQDmsSysUserGetBody){
        compositeDisposable?.apply {
            val disposableObserver = apiService.getSysUserLQDms(token, networkID, orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverSysCustomer, this@LQDmsPresenter::onError))
        }
    }


    fun getProvinces(token:String, networkID:Long, orgID:Long, body: ProvinceSearchBody){
        compositeDisposable?.apply {
            val disposableObserver = apiService.getProvinces(token, networkID, orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverProvinces, this@LQDmsPresenter::onError))
        }
    }


    fun getDistricts(token:String, networkID:Long, orgID:Long, body: DistrictSearchBody){
        compositeDisposable?.apply {
            val disposableObserver = apiService.getDistricts(token, networkID, orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverDistrict, this@LQDmsPresenter::onError))
        }
    }



    /**
     * Uses run where the other loaders use apply. The receiver is the CompositeDisposable either
     * way, and the result is discarded, so the two behave the same here.
     */
    fun getWards(token: String, networkId: Long, orgId: Long, body: WardSearchBody){
        compositeDisposable?.run {
        val disposableObserver = apiService.getWards(
                token,networkId, orgId, body
            )
            .subscribeOn(executorThread)
            .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverWard, this@LQDmsPresenter::onError))
        }
    }

    /**
     * pageIndex and pageSize are passed through unchecked. Whether zero or negative values are
     * allowed is up to the API.
     */
    fun getGovIdType(token: String,
                     networkId: Long,
                     orgId: Long,
                     userCode: String,
                     pageIndex : Int,
                     pageSize : Int){

        compositeDisposable?.run {
            val disposableObserver = apiService.getGovIDTypes(
                token,networkId, orgId, userCode,pageIndex,pageSize
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverGovIdType, this@LQDmsPresenter::onError))
        }



    }

    fun getAreas(
        token: String,
        networkID: Long,
        orgID: Long,
        body: AreaSearchBody

    ) {
        compositeDisposable?.run {
            val disposableObserver = apiService.getAreas(
                token,networkID , orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverArea, this@LQDmsPresenter::onError))
        }
    }

    fun getCustomerType(
        token: String,
        networkID: Long,
        orgID: Long,
        body: CustomerTypeSearchBody
    ) {
        compositeDisposable?.run {
            val disposableObserver = apiService.getCustomerType(
                token,networkID , orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            // Errors from every loader share onError, so the view cannot tell which request failed
            // from the callback alone.
            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverCutomerType, this@LQDmsPresenter::onError))
        }
    }

    /**
     * The receivers below only forward the response to the matching view callback. Keeping them
     * private keeps the subscription targets in one place.
     */
    private fun onReceiverGovIdType(response: GovIdTypeResponse) {
        mView?.onReceiverGovIDType(response)
    }

    private fun onReceiverWard(response: WardGetResponse){
        mView?.onReceiverWard(response)
    }

    private fun onReceiverCutomerType(response: LQDmsCustomerTypeResponse){
        mView?.onReceiverCutomerType(response)
    }


    private fun onReceiverArea(response: AreaGetResponse){
        mView?.onReceiverArea(response)
    }

    private fun onReceiverDistrict(response: DistrictGetResponse){
        mView?.onReceiverDistricts(response)
    }

    private fun onReceiverProvinces(response: ProvinceGetResponse){
        mView?.onReceiverProvinces(response)
    }


    private fun onReceiverSysCustomer(response: SysUserResponse){
        mView?.onReceiverSysCustomer(response)
    }

    private fun onreceiverGetDetailCustomers(response: LQDmsCustomerResponse){
        mView?.onReceiverCustomerDetail(response)
    }

    /**
     * Receives the throwable from whichever request failed and hands it to the view unchanged.
     */
    private fun onError(throwable: Throwable) {
        mView?.onError(throwable)
    }


    /**
     * These are vars holding the constructor values, so the scheduler and service used by a
     * request are whatever they hold when that request method is called.
     */
    private var apiService: ApiService = apiService
    private var uiThread: Scheduler = uiThread
    private var executorThread: Scheduler = executorThread
    /**
     * Starts null and nothing here assigns it, so each result or error handler does nothing until
     * a view is set. Anything that arrives after the view is cleared is dropped without notice.
     */
    private var mView: LQDmsView? = null

    /**
     * Every request adds its subscription here. Nothing in this class clears or disposes it, so
     * in-flight calls keep running and can still reach the view callbacks unless the owner stops
     * them.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()


}
