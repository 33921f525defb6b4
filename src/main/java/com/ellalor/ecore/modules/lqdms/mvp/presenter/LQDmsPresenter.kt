/*
 * Runs the remote calls behind a view of type LQDmsViewPresenter: customers and their addresses,
 * products, orders, payments, promotions, and debt and commission reports. Each public method
 * builds one ApiService request, runs it on the executor scheduler, delivers on the UI scheduler
 * and adds the subscription to one shared CompositeDisposable. Each emission goes to a private
 * onReceiver handler, which checks the response's success flag and either hands the data to the
 * matching view callback or passes the server error to showError. Transport failures go to
 * onError. attachView must come before any result arrives, and dispose cancels every pending
 * request at once.
 */
package com.ellalor.ecore.modules.lqdms.mvp.presenter

import android.annotation.SuppressLint
import android.util.Log
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.body.AreaSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPolicyGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerGroupSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerPotentialBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfLQBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfPartnerBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DistrictSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GenerateOrderSRBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GovTaxIdGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPaymentGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPromotionSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsSysUserGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductBomSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductServiceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProvinceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SourceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.WardSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.AreaGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.BizFeildGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmtSearchResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmtSearchResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DistrictGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIdTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxIdGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.IssueVoucherDtlResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerGroupResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionLQResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptDebtPartnerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PrdPriceResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProductRecommendAndNewResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

@SuppressLint("CheckResult")
class LQDmsPresenter @Inject constructor(@Named("mobile_gate") var apiService: ApiService,
                                         @Named("ui_thread") var uiThread: Scheduler,
                                         @Named("executor_thread") var executorThread: Scheduler) : Presenter {

    /**
     * Set only by attachView. Every handler and onError reads it, so it must be set before the
     * first response is delivered; reading an unset lateinit property throws
     * UninitializedPropertyAccessException, and the ?. calls on it do not guard against that.
     */
    private lateinit var viewPresenter: LQDmsViewPresenter
    /**
     * Collects the subscription of every request this presenter starts, so dispose can cancel them
     * together. It is a private val created at construction and never reassigned, so the null
     * checks around it in the request methods find it present on every call.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * The cast throws ClassCastException when the view is not an LQDmsViewPresenter. Handlers read
     * the field when a result arrives, not when the request starts, so calling this again sends
     * results still in flight to the new view.
     */
    override fun attachView(view: View) {
        this.viewPresenter = view as LQDmsViewPresenter
    }


    /**
     * Fetches the current user's info for the given network and org. The result goes through
     * onReceiverCurrentUser, which hands the whole response to the view rather than only its data.
     */
    fun getForCurrentUserLQDMS(token: String, networkId: Long, orgId: Long, userCode: String){
        compositeDisposable?.apply {
            // subscribeOn moves the API call onto the executor scheduler and observeOn delivers
            // both callbacks on the UI scheduler, so handlers may touch the view directly. Adding
            // the Disposable to the composite is what lets dispose cancel the call later; every
            // request method below follows this same chain.
            add(apiService.getForCurrentUserLQDMS(token, networkId, orgId, userCode)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({
                        onReceiverCurrentUser(it)
                    },{
                        // Network failures and exceptions from the call land here rather than in
                        // the success handler, and the view then receives only a message string.
                        onError(it)
                    }))
        }
    }

    /**
     * Products come back as ProductRecommendAndNewResponse and reach the view through
     * getProductRecommendAndNewSuccess; a response whose success flag is false goes to showError
     * instead.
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

    /**
     * Results go through onReceiverProduct to getProductsSuccess. getProductDetail uses the same
     * handler and callback, so the view cannot tell from the callback alone which of the two
     * requests produced the list.
     */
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

    /**
     * Same request shape as searchProduct but with a ProductServiceSearchBody; a successful
     * response reaches the view through getProductServiceSuccess instead of getProductsSuccess.
     */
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

    /**
     * Bill-of-material search with a ProductBomSearchBody; the DmsProductResponse it returns is
     * routed to getProductBomSuccess, so the view keeps these rows apart from plain product
     * results.
     */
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
     * Looks up one product by userCode and productCode. Delivery goes through onReceiverProduct,
     * so a single product detail arrives at the view through getProductsSuccess, the same callback
     * a product search uses.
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
     * Searches customers with a CustomerSearchBody. The response type is the same
     * LQDmsCustomerResponse that getCustomerDetail returns, but success goes to
     * getCustomersSuccess, keeping lists and single details on different callbacks.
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

    // Loads customer, sys user, province, district, ward, government ID type, area and
    // customer type data from the API and passes the results to the response handlers.
    fun getCustomerDetail(token:String, networkID:Long, orgID:Long, userCode:String, customerCodeSys:String){
        // Fetches one customer by userCode and customerCodeSys; a successful response reaches the
        // view through getCustomerDetailSuccess via onreceiverGetDetailCustomers.
        compositeDisposable?.apply {
            val disposableObserver = apiService.getDetailLQDmsCustomer(token, networkID, orgID, userCode, customerCodeSys)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            // Inside apply, plain this is the CompositeDisposable, so the handler references must
            // be labelled this@LQDmsPresenter to bind to the presenter's private methods; add is
            // then called on the composite.
            add(disposableObserver.subscribe(this@LQDmsPresenter::onreceiverGetDetailCustomers, this@LQDmsPresenter::onError))
        }
    }

    /**
     * Requests system users with an LQDmsSysUserGetBody through getSysUserLQDms; success reaches
     * the view through getSysUserSuccess via onReceiverSysCustomer.
     */
    fun getSysCustomer(token:String, networkID:Long, orgID:Long, body:LQDmsSysUserGetBody){
        compositeDisposable?.apply {
            val disposableObserver = apiService.getSysUserLQDms(token, networkID, orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverSysCustomer, this@LQDmsPresenter::onError))
        }
    }


    /**
     * Province lookup driven by a ProvinceSearchBody; the view gets getProvincesSuccess with the
     * response data, or showError when the server reports failure.
     */
    fun getProvinces(token:String, networkID:Long, orgID:Long, body: ProvinceSearchBody){
        compositeDisposable?.apply {
            val disposableObserver = apiService.getProvinces(token, networkID, orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverProvinces, this@LQDmsPresenter::onError))
        }
    }


    /**
     * District lookup driven by a DistrictSearchBody; results go to getDistrictsSuccess through
     * onReceiverDistrict.
     */
    fun getDistricts(token:String, networkID:Long, orgID:Long, body: DistrictSearchBody){
        compositeDisposable?.apply {
            val disposableObserver = apiService.getDistricts(token, networkID, orgID, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverDistrict, this@LQDmsPresenter::onError))
        }
    }



    /**
     * Ward lookup driven by a WardSearchBody; results go to getWardsSuccess through
     * onReceiverWard.
     */
    fun getWards(token: String, networkId: Long, orgId: Long, body: WardSearchBody){
        // run, like apply, makes the composite the receiver, so add refers to it and the handler
        // references still need the this@LQDmsPresenter label; the value run returns is not used.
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
     * Pages through government ID types: pageIndex and pageSize are passed to the API unchanged,
     * so any range rules for them are the server's. Results reach the view through
     * getGovIdTypeSuccess.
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

    /**
     * Area lookup driven by an AreaSearchBody; results go through onReceiverArea to
     * getAreasSuccess.
     */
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

    /**
     * Customer type lookup driven by a CustomerTypeSearchBody; results go through
     * onReceiverCutomerType to getCustomerTypeSuccess.
     */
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

            add(disposableObserver.subscribe(this@LQDmsPresenter::onReceiverCutomerType, this@LQDmsPresenter::onError))
        }
    }

    /**
     * With no scope function here, this is the presenter, so plain this:: references bind the
     * handlers. Customer groups reach the view through getCustomerGroupSuccess.
     */
    fun getCustomerGroup(token: String, networkID: Long, orgID: Long, body: CustomerGroupSearchBody) {
        compositeDisposable?.add(apiService.getCustomerGroup(token, networkID, orgID, body).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverCutomerGroup,
            this::onError))
    }
    /**
     * Requests a common sequence value for sequenceType. It shares its parameters with
     * getSeqCommonCustomer but calls a different endpoint and reports through getSeqCommonSuccess,
     * so the view can tell which of the two answered.
     */
    fun getSeqCommon(token: String, networkId: Long, orgId: Long, userCode: String, sequenceType: String) {
        compositeDisposable?.add(apiService.getSeqCommon(token, networkId, orgId, userCode, sequenceType).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverSeqCommon,
            this::onError))
    }
    /**
     * Customer variant of the sequence request; its result is reported through
     * getSeqCommonCustomerSuccess rather than getSeqCommonSuccess.
     */
    fun getSeqCommonCustomer(token: String, networkId: Long, orgId: Long, userCode: String, sequenceType: String) {
        compositeDisposable?.add(apiService.getSeqCommonCustomer(token, networkId, orgId, userCode, sequenceType).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverSeqCommonCustomer,
            this::onError))
    }

    /**
     * Loads customer sources with a SourceSearchBody; results reach the view through
     * getSourceCustomerSuccess.
     */
    fun getSourceLQDms(token: String, networkId: Long, orgId: Long, body: SourceSearchBody) {
        compositeDisposable?.add(apiService.getSourceLQDms(token, networkId, orgId, body).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverSource,
            this::onError))
    }
    /**
     * strRQCustomer is a request already serialized to a string by the caller and is sent
     * unchanged. The reply is a SuccessRespone, so on success the view only gets
     * createCustomerLQDmsSuccess() with no data.
     */
    fun createCustomerLQDms(token: String, networkId: Long, orgId: Long, userCode: String, strRQCustomer: String) {
        compositeDisposable?.add(apiService.createCustomerLQDms(token, networkId, orgId, userCode, strRQCustomer).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverCreateLQDmsSuccess,
            this::onError))
    }
    /**
     * Same contract as createCustomerLQDms but against the update endpoint; success is reported
     * through updateCustomerLQDmsSuccess().
     */
    fun updateCustomerLQDms(token: String, networkId: Long, orgId: Long, userCode: String, strRQCustomer: String) {
        compositeDisposable?.add(apiService.updateCustomerLQDms(token, networkId, orgId, userCode, strRQCustomer).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverUpdateLQDmsSuccess,
            this::onError))
    }


    /**
     * Same contract as createCustomerLQDms but against the delete endpoint; success is reported
     * through deleteCustomerLQDmsSuccess().
     */
    fun deleteCustomerLQDms(token: String, networkId: Long, orgId: Long, userCode: String, strRQCustomer: String) {
        compositeDisposable?.add(apiService.deleteCustomerLQDms(token, networkId, orgId, userCode, strRQCustomer).subscribeOn(executorThread).observeOn(uiThread).subscribe(this::onReceiverDeleteCustomerLQDmsSuccess,
            this::onError))
    }

    // Remote calls that fetch and change customer potentials, biz fields and government tax IDs;
    // each result goes to its receiver and each error to onError.
    // Hàm tìm kiếm khách hàng tiềm năng
    fun getCustomerPotential(token: String, networkId: Long, orgId: Long, body: CustomerPotentialBody) {
        // Searches with a CustomerPotentialBody; results reach the view through
        // getCustomerPotentialSuccess.
        compositeDisposable?.apply {
            val observable = apiService.getCustomerPotential(
                token,
                networkId,
                orgId,
                body
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            add(observable.subscribe(::onReceiverCustomerPotentialSearch, ::onError))
        }
    }

    // Hàm lấy chi tiết yêu cầu nhận khách hàng tiềm năng
    fun getCustomerPotentialDtl(token: String, networkId: Long, orgId: Long, userCode: String, dealCode: String) {
        // Fetches one request by userCode and dealCode. It parses the same
        // CustomerPotentialResponse as the search but reports through
        // getCustomerPotentialDtlSuccess.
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
            add(observable.subscribe(::onReceiverCustomerPotentialGet, ::onError))
        }
    }

    // Hàm thêm/sửa yêu cầu tạo mới khách hàng
    fun saveCustomerPotential(token: String, networkId: Long, orgId: Long, customerPotential: String, customer: String) {
        // Both customerPotential and customer are caller-serialized strings sent together in one
        // call; success is reported through savePotentialSuccess() with no data.
        compositeDisposable?.apply {
            val observable = apiService.saveCustomerPotential(
                token,
                networkId,
                orgId,
                customerPotential,
                customer
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            add(observable.subscribe(::onReceiverSavePotentialSuccess, ::onError))
        }
    }

    // Hàm xoá yêu cầu nhận khách hàng tiềm năng
    fun deleteCustomerPotential(token: String, networkId: Long, orgId: Long, customerPotential: String) {
        // Sends the serialized customerPotential to the delete endpoint; success is reported
        // through deletePotentialSuccess().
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
        // Sends the serialized customerPotential to the approve endpoint; success is reported
        // through approvePotentialSuccess().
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
        // Sends the serialized customerPotential to the cancel endpoint; success is reported
        // through cancelPotentialSuccess().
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
        // pageIndex and pageSize are forwarded unchanged; the page of biz fields reaches the view
        // through getBizFieldSuccess.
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
        // Looks up tax ID data with a GovTaxIdGetBody; results go through onReceiverGovTax to
        // getGovTaxSuccess.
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

    // Calls the API to finish a potential customer and to fetch orders, partners, order types,
    // product prices and products, and sends each result or error to its handler.
    // FINISH CUS POTENTIAL
    fun finishCustomerPotential(
        token: String,
        networkId: Long,
        orgId: Long,
        customerPotential: String
    ) {
        // The explicit null test lets the compiler smart-cast this private val, so add below needs
        // no ?. call. Success is reported through finishPotentialSuccess().
        if (this.compositeDisposable != null) {
            val observable = this.apiService.finishCustomerPotential(token, networkId, orgId, customerPotential)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverFinishPotentialSuccess(it) }, { this.onError(it) }))
        }
    }

    // ORDER SEARCH
    fun searchLQDmsOrder(
        token: String,
        networkId: Long,
        orgId: Long,
        body: LQDmsOrderSearchBody
    ) {
        // Order search with an LQDmsOrderSearchBody; the LQDmsOrderGetResponse goes through
        // onReceiverOrderSearch to searchOrderSuccess.
        if (this.compositeDisposable != null) {
            val observable = this.apiService.searchLQDmsOrder(
                token, networkId, orgId,
                body
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverOrderSearch(it) }, { this.onError(it) }))
        }
    }

    //------------------------------DMS ORDER------------------------------

    // ORDER GET
    fun getLQDmsOrder(
        token: String,
        networkId: Long,
        orgId: Long,
        userCode: String,
        orderNo: String,
        orderNoSys: String
    ) {
        // Fetches one order; both orderNo and orderNoSys are forwarded. It parses the same
        // response type as the search but reports through getOrderSuccess.
        if (this.compositeDisposable != null) {
            val observable =
                this.apiService.getLQDmsOrder(token, networkId, orgId, userCode, orderNo, orderNoSys)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverOrderGet(it) }, { this.onError(it) }))
        }
    }

    // PARTNER GET
    fun getLQDmsPartner(
        token: String,
        networkId: Long,
        orgId: Long,
        body: PartnerGetBody
    ) {
        // Partner lookup with a PartnerGetBody; results go through onReveicerPartner to
        // getPartnerSuccess.
        if (this.compositeDisposable != null) {
            val observable =
                this.apiService.getLQDmsPartner(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            this.compositeDisposable.add(observable.subscribe({ this.onReveicerPartner(it) }, { this.onError(it) }))
        }
    }

    // ORDER TYPE
    fun getLQDmsOrderType(
        token: String,
        networkId: Long,
        orgId: Long,
        body: OrderTypeSearchBody
    ) {
        // Order types are fetched with an OrderTypeSearchBody and reported through
        // getOrderTypeSuccess.
        if (this.compositeDisposable != null) {
            val observable = this.apiService.getLQDmsOrderType(
                token, networkId, orgId,
                body
            )
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            this.compositeDisposable.add(observable.subscribe({ this.onReceiverOrderType(it) }, { this.onError(it) }))
        }
    }

    // PRICE PRODUCT BY LIST PRODUCT
    fun getPrdPriceByListCondition(
        token: String,
        networkId: Long,
        orgId: Long,
        prdPrice: String
    ) {
        // prdPrice is a caller-serialized condition list sent unchanged; price data reaches the
        // view through getPrdPriceSuccess.
        if (this.compositeDisposable != null) {
            val observable =
                this.apiService.getPrdPriceByListCondition(token, networkId, orgId, prdPrice)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            // compositeDisposable is used without this. or ?. here; it is still smart-cast from
            // the null test above.
            compositeDisposable.add(observable.subscribe({ this.onReceiverPrdPrice(it) }, { this.onError(it) }))
        }
    }

    // GET PRODUCT BY PRODUCT PRICE
    fun getProductByPrdPrice(token: String, networkId: Long, orgId: Long, prdPrice: String) {
        // Takes the same kind of serialized prdPrice string and returns a DmsProductResponse, but
        // reports through getProductByPrdPriceSuccess, not getProductsSuccess, so these products
        // stay apart from search results.
        if (this.compositeDisposable != null) {
            val observable = this.apiService.getProductByPrdPrice(token, networkId, orgId, prdPrice)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(observable.subscribe({ this.onReceiverProductByPrdPrice(it) }, { this.onError(it) }))
        }
    }

    // Network calls for commission policy, order promotion calculation, issue vouchers
    // and order save, delete, approve and cancel. Each call subscribes on the executor
    // thread, observes on the UI thread and routes results to the matching handler.
    fun getCommissionPolicy(token: String, networkId: Long, orgId: Long, body: CommissionPolicyGetBody) {
        // Commission policies for a CommissionPolicyGetBody are reported through
        // getCommissionPolicySuccess.
        compositeDisposable?.add(apiService.getCommissionPolicy(token, networkId, orgId, body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({ response -> onReceiverCommissionPolicy(response) },
                        { throwable ->
                            run {
                                // The run block only wraps the call; the throwable reaches onError
                                // just as in the methods without it.
                                onError(throwable)
                            }
                        }))
    }

    /**
     * order is the serialized order to price promotions for. Unlike the other requests, a
     * server-side failure here is reported through getPromotionFailed in onReceiverCalcPrm, while
     * transport errors still reach onError.
     */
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
     * Fetches issue voucher details by a single voucherID and a list in lstVoucherID, paged by
     * pageIndex and pageSize; results reach the view through getIssueVoucherDtlSuccess.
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
     * ordOrderSR and customer are serialized strings sent together; success is reported through
     * saveOrderSuccess() with no data.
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

    /**
     * Sends the serialized order to the delete endpoint; success is reported through
     * deleteOrderSuccess().
     */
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

    /**
     * Sends the serialized order to the approve endpoint; success is reported through
     * approveOrderSuccess().
     */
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
     * Sends the serialized order to the cancel endpoint; success is reported through
     * cancelOrderSuccess().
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


    // Calls the API for approvals, SR generation, and debt and commission reports,
    // and passes each result or error to the matching handler.
    fun approvePmtOrderLQDms(token:String,networkId:Long,orgId:Long,userCode:String,ordOrderSR:String){
        // let hands the composite in as it, so this stays the presenter and plain this::
        // references bind the handlers. The declared Observable<SuccessRespone> type fixes what
        // onReceiverApprPmtSuccess must accept; success is reported through apprPmtOrderSuccess().
        compositeDisposable?.let {
            val response : Observable<SuccessRespone> = apiService
                .approvePmtOrderLQDms(token,networkId,orgId,userCode,ordOrderSR).subscribeOn(executorThread)
                .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverApprPmtSuccess,this::onError))
        }
    }   
    
    /**
     * Generates SR orders from a GenerateOrderSRBody; success is reported through
     * generateOrderSRSuccess() with no data.
     */
    fun generateOrderSR(token:String,networkId:Long,orgId:Long,body: GenerateOrderSRBody){
        compositeDisposable?.let {
            val response : Observable<SuccessRespone> = apiService
                    .generateOrderSR(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverGenerateSuccess,this::onError))
        }
    }
    
    /**
     * Debt summary report parsed as LQDmsRptCommissionLQResponse and reported through
     * getDebtSumOfLQSuccess.
     */
    fun getDebtSumOfLQ(token:String,networkId:Long,orgId: Long,body:DebtSumOfLQBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptCommissionLQResponse>  = apiService
                    .getDebtSumOfLQ(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfLQ,this::onError))
        }
    }
    
    /**
     * Takes the same DebtSumOfLQBody and response type as getDebtSumOfLQ but calls the detail
     * endpoint and reports through getDebtSumOfLQDtlSuccess.
     */
    fun getDebtSumOfLQDtl(token:String,networkId:Long,orgId: Long,body:DebtSumOfLQBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptCommissionLQResponse> = apiService
                    .getDebtSumOfLQDtl(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfLQDtl,this::onError))
        }
    }
    
    /**
     * Partner debt summary parsed as LQDmsRptDebtPartnerResponse and reported through
     * getDebtSumOfPartnerSuccess.
     */
    fun getDebtSumOfPartner(token: String, networkId: Long, orgId: Long, body: DebtSumOfPartnerBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptDebtPartnerResponse> = apiService
                    .getDebtSumOfPartner(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfPartner,this::onError))
        }
    }

    /**
     * Detail variant of the partner debt report; same body and response type, reported through
     * getDebtSumOfPartnerDtlSuccess.
     */
    fun getDebtSumOfPartnerDtl(token: String, networkId: Long, orgId: Long, body: DebtSumOfPartnerBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptDebtPartnerResponse> = apiService
                    .getDebtSumOfPartnerDtl(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfPartnerDtl,this::onError))
        }
    }

    /**
     * Commission payment search parsed as CmsCommissionPmtSearchResponse and reported through
     * getCommissionPmtSearchSuccess.
     */
    fun getCommissionPmtSearch(token: String, networkId: Long, orgId: Long, body: CommissionPmtBody){
        compositeDisposable?.let {
            val response : Observable<CmsCommissionPmtSearchResponse> = apiService
                    .getCommissionPmtSearch(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverCmsCommission,this::onError))
        }
    }


    // Sends debt, payment order and promotion requests to the API and passes
    // the results or errors on to the response handlers.
    fun getDebtPmtSearch(token: String, networkId: Long, orgId: Long, body: DebtPmtBody) {
        // Debt payment search reported through getDebtPmtSearchSuccess.
        if (this.compositeDisposable != null) {

            val observable: Observable<CmsDebtPmtSearchResponse> =
                apiService.getDebtPmtSearch(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            // The Consumer wrappers are explicit SAM conversions to RxJava's Consumer with typed
            // parameters; they behave the same as the plain lambdas used elsewhere.
            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: CmsDebtPmtSearchResponse -> this.onReceiverCmsDebt(response) },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Payment order search with an LQDmsPaymentGetBody; results go through onReceiverPaymentSearch
     * to getPaymentSuccess.
     */
    fun getPaymentOrderSearch(token: String, networkId: Long,orgId: Long, body: LQDmsPaymentGetBody) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PaymentResponse> =
                apiService.getPaymentOrderSearch(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PaymentResponse ->
                            this.onReceiverPaymentSearch(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Calls the get endpoint with the same body type as the search, but its result also goes
     * through onReceiverPaymentSearch, so the view receives a single payment order through
     * getPaymentSuccess just like a search.
     */
    fun getPaymentOrderGet(token: String, networkId: Long,orgId: Long, body: LQDmsPaymentGetBody) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PaymentResponse> =
                apiService.getPaymentOrderGet(token, networkId, orgId, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PaymentResponse ->
                            this.onReceiverPaymentSearch(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * paymentOrder is a caller-serialized string sent to apiService.getPaymentOrderSave; success
     * is reported through savePaymentSuccess().
     */
    fun savePaymentOrder(token: String, networkId: Long,orgId: Long, paymentOrder: String) {
        if (this.compositeDisposable != null) {

            val observable: Observable<SuccessRespone> =
                apiService.getPaymentOrderSave(token, networkId,orgId, paymentOrder)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: SuccessRespone ->
                        this.onReceiverPaymentSave(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Sends the serialized payment order through apiService.getPaymentOrderApprove; the handler
     * logs the full response before reporting approvePaymentSuccess() or the error.
     */
    fun approvePaymentOrder(token: String, networkId: Long,orgId: Long, paymentOrder: String) {
        if (this.compositeDisposable != null) {

            val observable: Observable<SuccessRespone> =
                apiService.getPaymentOrderApprove(token,networkId, orgId,  paymentOrder)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: SuccessRespone ->
                        this.onReceiverPaymentApprove(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Sends the serialized payment order to cancelPaymentOrder; the handler logs the full response
     * before reporting cancelPaymentOrderSuccess() or the error.
     */
    fun cancelPaymentOrder(token: String, networkId: Long, orgId: Long, paymentOrder: String) {
            if (this.compositeDisposable != null) {

            val observable: Observable<SuccessRespone> =
            apiService.cancelPaymentOrder(token,networkId, orgId,  paymentOrder)
            .subscribeOn(executorThread)
            .observeOn(uiThread)

            this.compositeDisposable.add(
            observable.subscribe(
            Consumer { response: SuccessRespone ->
            this.onReceiverCancelPayment(response)
            },
            Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Promotion search with an LQDmsPromotionSearchBody; results go through onReceiverPromotion to
     * getPromotionSuccess.
     */
    fun getLQDmsPromotionSearch(token: String,networkId: Long, orgId: Long, body: LQDmsPromotionSearchBody) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PromotionDmsResponse> =
                apiService.getLQDmsPromotionSearch(token, networkId,orgId,  body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PromotionDmsResponse ->
                            this.onReceiverPromotion(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    /**
     * Fetches one promotion by userCode and prmCodeSys; it shares onReceiverPromotion with the
     * search, so the view gets it through getPromotionSuccess too.
     */
    fun getLQDmsPromotion(token: String, networkId: Long, orgId: Long,userCode:String,prmCodeSys:String) {
        if (this.compositeDisposable != null) {

            val observable: Observable<PromotionDmsResponse> =
                apiService.getLQDmsPromotion(token, networkId,orgId,  userCode,prmCodeSys)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)

            this.compositeDisposable.add(
                observable.subscribe(
                    Consumer { response: PromotionDmsResponse ->
                            this.onReceiverPromotion(response)
                    },
                    Consumer { throwable: Throwable -> this.onError(throwable) })
            )
        }
    }

    // Fetches promotion data and forwards each API response to the view presenter,
    // or reports an error when the call fails.
    fun getLQDmsPromotionMainType(token: String, networkId: Long, orgId: Long, userCode: String, flagActive: String,pageIndex:Int,pageSize:Int){

        // flagActive, pageIndex and pageSize are forwarded unchanged; the main types reach the
        // view through getPromotionMainTypeSuccess.
        val observable = apiService.getLQDmsPromotionMainType(token,networkId,orgId, userCode,flagActive,pageIndex,pageSize)
            .subscribeOn(executorThread)
            .observeOn(uiThread)


        compositeDisposable?.add(observable.subscribe({
            onReceiverPromotionMainType(it)
        }, {onError(it)}))

    }

    fun getLQDmsPromotionPrmType(token: String, networkId: Long, orgId: Long, userCode: String, flagActive: String,pageIndex:Int,pageSize:Int){

        // Same parameters as the main-type request but against the prm-type endpoint; results
        // reach the view through getPromotionPrmTypeSuccess.
        val observable = apiService.getLQDmsPromotionPrmType(token,networkId,orgId, userCode,flagActive,pageIndex,pageSize)
            .subscribeOn(executorThread)
            .observeOn(uiThread)


        compositeDisposable?.add(observable.subscribe({
            onReceiverPromotionPrmType(it)
        }, {onError(it)}))

    }


    /**
     * On success the view gets response.data; otherwise it gets errorData's message plus the
     * errorData object, so it can show more than text. For example success=false leads only to
     * showError, never to getPromotionPrmTypeSuccess. Runs on the UI scheduler because of
     * observeOn in the caller.
     */
    private fun onReceiverPromotionPrmType(response: PromotionPrmTypeResponse){
        if(response.success){
            viewPresenter?.getPromotionPrmTypeSuccess(response.data)
        }else{

            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }


    /**
     * Receives getLQDmsPromotionMainType results; same success/error split as the prm-type
     * handler.
     */
    private fun onReceiverPromotionMainType(response: PromotionMainTypeResponse){
        if(response.success){
            viewPresenter?.getPromotionMainTypeSuccess(response.data)
        }else{

            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Shared by getLQDmsPromotionSearch and getLQDmsPromotion; both land on getPromotionSuccess.
     */
    private fun onReceiverPromotion(response: PromotionDmsResponse){
        if(response.success){
            viewPresenter?.getPromotionSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives generateOrderSR results; success carries no data, so the view callback takes no
     * arguments.
     */
    private fun onReceiverGenerateSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.generateOrderSRSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives cancelPaymentOrder results.
     */
    private fun onReceiverCancelPayment(response: SuccessRespone){
        // Serializes the whole response with a new Gson instance to the debug log on both
        // outcomes, before the branch.
        Log.d("RESPONSELOG",Gson().toJson(response))
        if(response.success){
            viewPresenter?.cancelPaymentOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives approvePaymentOrder results and logs the serialized response the same way as the
     * cancel handler.
     */
    private fun onReceiverPaymentApprove(response: SuccessRespone){
        Log.d("RESPONSELOG",Gson().toJson(response))
        if(response.success){
            viewPresenter?.approvePaymentSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives savePaymentOrder results; unlike the approve and cancel handlers it does not log
     * the response.
     */
    private fun onReceiverPaymentSave(response: SuccessRespone){
        if(response.success){
            viewPresenter?.savePaymentSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Shared by getPaymentOrderSearch and getPaymentOrderGet; both deliver through
     * getPaymentSuccess.
     */
    private fun onReceiverPaymentSearch(response: PaymentResponse){
        if(response.success){
            viewPresenter?.getPaymentSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getDebtPmtSearch results.
     */
    private fun onReceiverCmsDebt(response: CmsDebtPmtSearchResponse){
        if(response.success){
            viewPresenter?.getDebtPmtSearchSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getCommissionPmtSearch results.
     */
    private fun onReceiverCmsCommission(response: CmsCommissionPmtSearchResponse){
        if(response.success){
            viewPresenter?.getCommissionPmtSearchSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getDebtSumOfPartnerDtl results.
     */
    private fun onReceiverDebtSumOfPartnerDtl(response: LQDmsRptDebtPartnerResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfPartnerDtlSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getDebtSumOfPartner results.
     */
    private fun onReceiverDebtSumOfPartner(response: LQDmsRptDebtPartnerResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfPartnerSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getDebtSumOfLQDtl results.
     */
    private fun onReceiverDebtSumOfLQDtl(response: LQDmsRptCommissionLQResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfLQDtlSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getDebtSumOfLQ results.
     */
    private fun onReceiverDebtSumOfLQ(response: LQDmsRptCommissionLQResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfLQSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives saveOrderLQDms results.
     */
    private fun onReceiverSaveOrder(response: SuccessRespone){
        if(response.success){
            viewPresenter?.saveOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives deleteOrderLQDms results.
     */
    private fun onReceiverDeleteSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.deleteOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives approveOrderLQDms results.
     */
    private fun onReceiverApproveSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.approveOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives cancelOrderLQDsm results.
     */
    private fun onReceiverCancelSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.cancelOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives approvePmtOrderLQDms results.
     */
    private fun onReceiverApprPmtSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.apprPmtOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getIssueVoucherDtl results.
     */
    private fun onReceiverIssueVoucher(response: IssueVoucherDtlResponse){
        if(response.success){
            viewPresenter?.getIssueVoucherDtlSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives calcLQDmsOrderPrm results. Failure is handled differently from every other handler:
     * the response is logged through its toString and the view gets getPromotionFailed() with no
     * message, so server error text is not shown here.
     */
    private fun onReceiverCalcPrm(response: CalcPromotionResponse){
        if (response.success) {
            viewPresenter?.getPromotionsSuccess(response.data)
        } else {
            Log.d("ERRORLOGGG", "ER: $response")
            viewPresenter?.getPromotionFailed()
        }
    }

    /**
     * Receives getCommissionPolicy results.
     */
    private fun onReceiverCommissionPolicy(response: CommissionPolicyResponse){
        if(response.success){
            viewPresenter?.getCommissionPolicySuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getProductByPrdPrice results.
     */
    private fun onReceiverProductByPrdPrice(response: DmsProductResponse){
        if(response.success){
            viewPresenter?.getProductByPrdPriceSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getPrdPriceByListCondition results.
     */
    private fun onReceiverPrdPrice(response: PrdPriceResponse){
        if(response.success){
            viewPresenter?.getPrdPriceSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Receives getLQDmsOrderType results.
     */
    private fun onReceiverOrderType(response: LQDmsOrderTypeResponse){
        if(response.success){
            viewPresenter?.getOrderTypeSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }


    // The private response handlers below forward each server result to the view presenter,
    // or report the error when the call failed.

    override fun dispose() {
        // Cancels every request added so far, so none of their handlers run afterwards. A disposed
        // CompositeDisposable also disposes anything added later at once, so requests started
        // after this never deliver; create a new presenter instead of reusing this one.
        this.compositeDisposable?.dispose()
    }

    // receiverResponse

    private fun onReceiverCurrentUser(response: CurrentUserInfoResponse) {
        // Receives getForCurrentUserLQDMS results and passes the whole response to
        // showCurrentInfo, not just response.data.
        if (response.success) {
            this.viewPresenter?.showCurrentInfo(response)
        }else {
            // The !! means a failed response with null errorData throws NullPointerException
            // inside the subscriber. RxJava passes an exception thrown in the success consumer to
            // the error consumer, so onError then runs and, since that exception carries no
            // message, shows the fallback text. The handlers below share this pattern.
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverProductDetail(response : DmsProductResponse) {

        if (response.success) {
            this.viewPresenter?.getProductsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Shared by searchProduct and getProductDetail; both deliver through getProductsSuccess.
     */
    private fun onReceiverProduct(response : DmsProductResponse) {

        if (response.success) {
            this.viewPresenter?.getProductsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    /**
     * Receives searchProductBom results.
     */
    private fun onReceiverProductBom(response : DmsProductResponse) {

        if (response.success) {
            this.viewPresenter?.getProductBomSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    /**
     * Receives searchProductService results.
     */
    private fun onReceiverProductService(response : DmsProductResponse) {

        if (response.success) {
            this.viewPresenter?.getProductServiceSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    /**
     * Receives searchProductRecommedAndNew results.
     */
    private fun onReceiverProductRecommendAndNew(response : ProductRecommendAndNewResponse) {

        if (response.success) {
            this.viewPresenter?.getProductRecommendAndNewSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    /**
     * Receives getCustomerDetail results.
     */
    private fun onreceiverGetDetailCustomers(response : LQDmsCustomerResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerDetailSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    /**
     * Receives searchCustomers results; same response type as the detail handler above but a
     * different view callback.
     */
    private fun onReceiverSearchCustomers(response : LQDmsCustomerResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomersSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getSysCustomer results.
     */
    private fun onReceiverSysCustomer(response : SysUserResponse) {

        if (response.success) {
            this.viewPresenter?.getSysUserSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getProvinces results.
     */
    private fun onReceiverProvinces(response : ProvinceGetResponse) {

        if (response.success) {
            this.viewPresenter?.getProvincesSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getDistricts results.
     */
    private fun onReceiverDistrict(response : DistrictGetResponse) {

        if (response.success) {
            this.viewPresenter?.getDistrictsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getAreas results.
     */
    private fun onReceiverArea(response : AreaGetResponse) {

        if (response.success) {
            this.viewPresenter?.getAreasSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }




    /**
     * Receives getCustomerType results.
     */
    private fun onReceiverCutomerType(response : LQDmsCustomerTypeResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerTypeSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getCustomerGroup results.
     */
    private fun onReceiverCutomerGroup(response : LQDmsCustomerGroupResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerGroupSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    /**
     * Receives getSeqCommonCustomer results.
     */
    private fun onReceiverSeqCommonCustomer(response : SeqCommonResponse) {

        if (response.success) {
            this.viewPresenter?.getSeqCommonCustomerSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    /**
     * Receives getCustomerPotential search results.
     */
    private fun onReceiverCustomerPotentialSearch(response : CustomerPotentialResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerPotentialSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    /**
     * Receives getCustomerPotentialDtl results; same response type as the search handler,
     * different callback.
     */
    private fun onReceiverCustomerPotentialGet(response : CustomerPotentialResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerPotentialDtlSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }




    /**
     * Receives saveCustomerPotential results.
     */
    private fun onReceiverSavePotentialSuccess(response: SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.savePotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives deleteCustomerPotential results.
     */
    private fun onReceiverDeletePotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.deletePotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    /**
     * Receives approveCustomerPotential results.
     */
    private fun onReceiverApprovePotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.approvePotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives cancelCustomerPotential results.
     */
    private fun onReceiverCancelPotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.cancelPotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    /**
     * Receives finishCustomerPotential results.
     */
    private fun onReceiverFinishPotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.finishPotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    /**
     * Receives getSeqCommon results.
     */
    private fun onReceiverSeqCommon(response : SeqCommonResponse) {

        if (response.success) {
            this.viewPresenter?.getSeqCommonSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives createCustomerLQDms results.
     */
    private fun onReceiverCreateLQDmsSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.createCustomerLQDmsSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getSourceLQDms results.
     */
    private fun onReceiverSource(response : SourceCustomerResponse) {

        if (response.success) {
            this.viewPresenter?.getSourceCustomerSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    /**
     * Receives getWards results.
     */
    private fun onReceiverWard(response : WardGetResponse) {

        if (response.success) {
            this.viewPresenter?.getWardsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getGovIdType results.
     */
    private fun onReceiverGovIdType(response : GovIdTypeResponse) {

        if (response.success) {
            this.viewPresenter?.getGovIdTypeSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives updateCustomerLQDms results.
     */
    private fun onReceiverUpdateLQDmsSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.updateCustomerLQDmsSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives deleteCustomerLQDms results.
     */
    private fun onReceiverDeleteCustomerLQDmsSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.deleteCustomerLQDmsSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getBizField results.
     */
    private fun onReceiverBizField(response : BizFeildGetResponse) {

        if (response.success) {
            this.viewPresenter?.getBizFieldSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Receives getGovTax results.
     */
    private fun onReceiverGovTax(response : GovTaxIdGetResponse) {

        if (response.success) {
            this.viewPresenter?.getGovTaxSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }



    }



    /**
     * Receives searchLQDmsOrder results.
     */
    private fun onReceiverOrderSearch(response : LQDmsOrderGetResponse) {

        if (response.success) {
            this.viewPresenter?.searchOrderSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }




    }


    /**
     * Receives getLQDmsOrder results; same response type as the search handler, reported through
     * getOrderSuccess instead.
     */
    private fun onReceiverOrderGet(response : LQDmsOrderGetResponse) {

        if (response.success) {
            this.viewPresenter?.getOrderSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }




    }


    /**
     * Receives getLQDmsPartner results.
     */
    private fun onReveicerPartner(response : LQDmsPartnerGetResponse) {

        if (response.success) {
            this.viewPresenter?.getPartnerSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }




    }








    // error

    private fun onError(throwable: Throwable) {
        // Error consumer for every request; it also receives exceptions thrown inside a success
        // handler. It logs the message, then calls the one-argument showError, so the view gets no
        // errorData here.
        Log.d("ERRORLOGG","error: ${throwable.message}")
        // Falls back when the throwable has no message: a throwable with message "timeout" shows
        // "timeout", while one with a null message shows "Not recognized error!".
        this.viewPresenter?.showError("${throwable.message ?: "Not recognized error!" }")
    }
}
