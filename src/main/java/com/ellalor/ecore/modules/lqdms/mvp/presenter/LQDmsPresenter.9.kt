package com.ellalor.ecore.modules.lqdms.mvp.presenter

import android.util.Log
import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmtSearchResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmtSearchResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.IssueVoucherDtlResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionLQResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptDebtPartnerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PrdPriceResponse
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

// Fetches promotion data and forwards each API response to the view presenter,
// or reports an error when the call fails.
class LQDmsPresenter(private var apiService: ApiService, private var executorThread: Scheduler, private var uiThread: Scheduler):Presenter {

    /**
     * Holds every subscription started here so they can be disposed together; each request adds
     * one and none is removed on completion.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Null until a view attaches; every callback goes through ?. so a response arriving with no
     * view attached is silently dropped.
     */
    private var viewPresenter: LQDmsViewPresenter? = null

    fun getLQDmsPromotionMainType(token: String, networkId: Long, orgId: Long, userCode: String, flagActive: String,pageIndex:Int,pageSize:Int){

        // The request runs on executorThread and its result is delivered on uiThread, so the
        // onReceiver handlers may touch the view directly.
        val observable = apiService.getLQDmsPromotionMainType(token,networkId,orgId, userCode,flagActive,pageIndex,pageSize)
            .subscribeOn(executorThread)
            .observeOn(uiThread)


        // A transport or parse failure goes to onError, while a reply the server marks
        // unsuccessful goes through onReceiverPromotionMainType and its showError branch.
        compositeDisposable?.add(observable.subscribe({
            onReceiverPromotionMainType(it)
        }, {onError(it)}))

    }

    /**
     * Same flow as getLQDmsPromotionMainType: paging and flagActive pass through unchanged, and
     * the result is routed to onReceiverPromotionPrmType.
     */
    fun getLQDmsPromotionPrmType(token: String, networkId: Long, orgId: Long, userCode: String, flagActive: String,pageIndex:Int,pageSize:Int){

        val observable = apiService.getLQDmsPromotionPrmType(token,networkId,orgId, userCode,flagActive,pageIndex,pageSize)
            .subscribeOn(executorThread)
            .observeOn(uiThread)


        compositeDisposable?.add(observable.subscribe({
            onReceiverPromotionPrmType(it)
        }, {onError(it)}))

    }


    /**
     * Handlers below share one rule: on success the view gets response.data, otherwise showError
     * gets errorData's message and the errorData itself. errorData is read without a null check,
     * so an unsuccessful reply must carry it.
     */
    private fun onReceiverPromotionPrmType(response: PromotionPrmTypeResponse){
        if(response.success){
            viewPresenter?.getPromotionPrmTypeSuccess(response.data)
        }else{

            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }


    private fun onReceiverPromotionMainType(response: PromotionMainTypeResponse){
        if(response.success){
            viewPresenter?.getPromotionMainTypeSuccess(response.data)
        }else{

            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * No request in this class subscribes with this handler or the others below; they only forward
     * a response passed to them.
     */
    private fun onReceiverPromotion(response: PromotionDmsResponse){
        if(response.success){
            viewPresenter?.getPromotionSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Operations answered with SuccessRespone carry no data, so the view is told only that the
     * operation succeeded.
     */
    private fun onReceiverGenerateSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.generateOrderSRSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverCancelPayment(response: SuccessRespone){
        // Serializes the whole response to the debug log before branching, so both outcomes are
        // logged.
        Log.d("RESPONSELOG",Gson().toJson(response))
        if(response.success){
            viewPresenter?.cancelPaymentOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverPaymentApprove(response: SuccessRespone){
        Log.d("RESPONSELOG",Gson().toJson(response))
        if(response.success){
            viewPresenter?.approvePaymentSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverPaymentSave(response: SuccessRespone){
        if(response.success){
            viewPresenter?.savePaymentSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverPaymentSearch(response: PaymentResponse){
        if(response.success){
            viewPresenter?.getPaymentSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverCmsDebt(response: CmsDebtPmtSearchResponse){
        if(response.success){
            viewPresenter?.getDebtPmtSearchSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverCmsCommission(response: CmsCommissionPmtSearchResponse){
        if(response.success){
            viewPresenter?.getCommissionPmtSearchSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Partner detail and partner summary take the same response type and differ only in which view
     * callback receives the data.
     */
    private fun onReceiverDebtSumOfPartnerDtl(response: LQDmsRptDebtPartnerResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfPartnerDtlSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Partner summary; see onReceiverDebtSumOfPartnerDtl.
     */
    private fun onReceiverDebtSumOfPartner(response: LQDmsRptDebtPartnerResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfPartnerSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Detail and summary share LQDmsRptCommissionLQResponse; only the view callback differs.
     */
    private fun onReceiverDebtSumOfLQDtl(response: LQDmsRptCommissionLQResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfLQDtlSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverDebtSumOfLQ(response: LQDmsRptCommissionLQResponse){
        if(response.success){
            viewPresenter?.getDebtSumOfLQSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverSaveOrder(response: SuccessRespone){
        if(response.success){
            viewPresenter?.saveOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverDeleteSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.deleteOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverApproveSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.approveOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverCancelSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.cancelOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverApprPmtSuccess(response: SuccessRespone){
        if(response.success){
            viewPresenter?.apprPmtOrderSuccess()
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverIssueVoucher(response: IssueVoucherDtlResponse){
        if(response.success){
            viewPresenter?.getIssueVoucherDtlSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    /**
     * Unlike the other handlers, a failed promotion calculation does not call showError: the
     * response is logged and the view gets getPromotionFailed with no error details.
     */
    private fun onReceiverCalcPrm(response: CalcPromotionResponse){
        if (response.success) {
            viewPresenter?.getPromotionsSuccess(response.data)
        } else {
            // Logs the response's string form, which is the only record of the failure, since
            // getPromotionFailed takes no arguments.
            Log.d("ERRORLOGGG", "ER: $response")
            viewPresenter?.getPromotionFailed()
        }
    }

    private fun onReceiverCommissionPolicy(response: CommissionPolicyResponse){
        if(response.success){
            viewPresenter?.getCommissionPolicySuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverProductByPrdPrice(response: DmsProductResponse){
        if(response.success){
            viewPresenter?.getProductByPrdPriceSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverPrdPrice(response: PrdPriceResponse){
        if(response.success){
            viewPresenter?.getPrdPriceSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

    private fun onReceiverOrderType(response: LQDmsOrderTypeResponse){
        if(response.success){
            viewPresenter?.getOrderTypeSuccess(response.data)
        }else{
            viewPresenter?.showError(response.errorData.message(),response.errorData)
        }
    }

}
