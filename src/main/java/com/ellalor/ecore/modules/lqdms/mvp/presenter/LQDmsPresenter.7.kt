package com.ellalor.ecore.modules.lqdms.mvp.presenter

import android.annotation.SuppressLint
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfLQBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfPartnerBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GenerateOrderSRBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmtSearchResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionLQResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptDebtPartnerResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

// Calls the API for approvals, SR generation, and debt and commission reports,
// and passes each result or error to the matching handler.
@SuppressLint("CheckResult")
class LQDmsPresenter(val iView: LQDmsIView,
                     val iViewGenerate: IGenerateView,
                     val iViewCommission: ICmsCommissionView,
                     val iViewDebtPar : IDebtPartnerView,
                     val iViewDebtLQ : ILQDmsRptCommissionLQView
                     ) : Presenter {
    /**
     * Must be assigned before any request method runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apiService: ApiService
    /**
     * Results and errors are delivered on this scheduler, so handlers can update the views
     * directly.
     */
    private lateinit var uiThread: Scheduler
    private lateinit var executorThread: Scheduler
    /**
     * Holds every request subscription so they can be disposed together. It is initialised here
     * and never reassigned, so the null checks below always pass.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    
    /**
     * Approves the ordOrderSR order and sends the SuccessRespone to onReceiverApprPmtSuccess; any
     * failure goes to onError.
     */
    fun approvePmtOrderLQDms(token:String,networkId:Long,orgId:Long,userCode:String,ordOrderSR:String){
        compositeDisposable?.let {
            // The call runs on executorThread because subscribeOn is applied before observeOn
            // switches delivery to uiThread.
            val response : Observable<SuccessRespone> = apiService
                .approvePmtOrderLQDms(token,networkId,orgId,userCode,ordOrderSR).subscribeOn(executorThread)
                .observeOn(uiThread)
            // Adding the Disposable keeps this request cancellable until the composite is cleared.
            it.add(response.subscribe(this::onReceiverApprPmtSuccess,this::onError))
        }
    }   
    
    /**
     * Posts the body to generate an SR order; both this and the approval share the SuccessRespone
     * type but report to different handlers.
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
     * Summary and detail requests take the same DebtSumOfLQBody and response type and differ only
     * in endpoint and handler.
     */
    fun getDebtSumOfLQ(token:String,networkId:Long,orgId: Long,body:DebtSumOfLQBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptCommissionLQResponse>  = apiService
                    .getDebtSumOfLQ(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfLQ,this::onError))
        }
    }
    
    fun getDebtSumOfLQDtl(token:String,networkId:Long,orgId: Long,body:DebtSumOfLQBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptCommissionLQResponse> = apiService
                    .getDebtSumOfLQDtl(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfLQDtl,this::onError))
        }
    }
    
    /**
     * Partner debt summary; the detail variant below reuses the same body and response type.
     */
    fun getDebtSumOfPartner(token: String, networkId: Long, orgId: Long, body: DebtSumOfPartnerBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptDebtPartnerResponse> = apiService
                    .getDebtSumOfPartner(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfPartner,this::onError))
        }
    }

    fun getDebtSumOfPartnerDtl(token: String, networkId: Long, orgId: Long, body: DebtSumOfPartnerBody){
        compositeDisposable?.let {
            val response : Observable<LQDmsRptDebtPartnerResponse> = apiService
                    .getDebtSumOfPartnerDtl(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverDebtSumOfPartnerDtl,this::onError))
        }
    }

    /**
     * Searches commission payments and passes the CmsCommissionPmtSearchResponse to
     * onReceiverCmsCommission.
     */
    fun getCommissionPmtSearch(token: String, networkId: Long, orgId: Long, body: CommissionPmtBody){
        compositeDisposable?.let {
            val response : Observable<CmsCommissionPmtSearchResponse> = apiService
                    .getCommissionPmtSearch(token,networkId,orgId,body).subscribeOn(executorThread)
                    .observeOn(uiThread)
            it.add(response.subscribe(this::onReceiverCmsCommission,this::onError))
        }
    }

}
