package com.ellalor.ecore.modules.lqdms.mvp.presenter

import android.util.Log
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.AreaGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.BizFeildGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DistrictGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIdTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxIdGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerGroupResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProductRecommendAndNewResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.disposables.CompositeDisposable

// Presenter for the LQDms module. The private response handlers forward each
// server result to the view presenter, or report the error when the call failed.
class LQDmsPresenter : Presenter {

    /**
     * Disposing the composite cancels every subscription it holds, and RxJava's
     * CompositeDisposable then disposes any later add at once, so this presenter is not reusable
     * after dispose().
     */
    override fun dispose() {
        this.compositeDisposable?.dispose()
    }

    /**
     * Stays null until a view is attached, and every handler uses a safe call, so results that
     * arrive with no view attached are silently dropped.
     */
    private var viewPresenter : LQDmsViewPresenter? = null
    /**
     * Never reassigned, so the safe call on it only guards against a null that the initializer
     * rules out; all subscriptions started by this presenter are meant to be collected here.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    // receiverResponse

    private fun onReceiverCurrentUser(response: CurrentUserInfoResponse) {
        // All handlers share this shape: success forwards the payload to one view callback, and
        // anything else goes to showError with the message and the raw error object.
        if (response.success) {
            this.viewPresenter?.showCurrentInfo(response)
        }else {
            // Every failure branch asserts errorData is non-null: a response with success false
            // and no errorData throws a NullPointerException here instead of reaching the view.
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverProductDetail(response : DmsProductResponse) {

        if (response.success) {
            // The product detail and product search handlers both end in getProductsSuccess, so
            // the view cannot tell which request produced the list.
            this.viewPresenter?.getProductsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverProduct(response : DmsProductResponse) {

        if (response.success) {
            // Same callback as the detail handler; keep the two in step if one of them changes.
            this.viewPresenter?.getProductsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    private fun onReceiverProductBom(response : DmsProductResponse) {

        if (response.success) {
            // Bom and service lists arrive as the same DmsProductResponse type as plain products,
            // and only the callback chosen here tells them apart.
            this.viewPresenter?.getProductBomSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    private fun onReceiverProductService(response : DmsProductResponse) {

        if (response.success) {
            this.viewPresenter?.getProductServiceSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    private fun onReceiverProductRecommendAndNew(response : ProductRecommendAndNewResponse) {

        if (response.success) {
            this.viewPresenter?.getProductRecommendAndNewSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    private fun onreceiverGetDetailCustomers(response : LQDmsCustomerResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerDetailSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    private fun onReceiverSearchCustomers(response : LQDmsCustomerResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomersSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverSysCustomer(response : SysUserResponse) {

        if (response.success) {
            this.viewPresenter?.getSysUserSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverProvinces(response : ProvinceGetResponse) {

        if (response.success) {
            this.viewPresenter?.getProvincesSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverDistrict(response : DistrictGetResponse) {

        if (response.success) {
            this.viewPresenter?.getDistrictsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverArea(response : AreaGetResponse) {

        if (response.success) {
            this.viewPresenter?.getAreasSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }




    private fun onReceiverCutomerType(response : LQDmsCustomerTypeResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerTypeSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverCutomerGroup(response : LQDmsCustomerGroupResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerGroupSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    private fun onReceiverSeqCommonCustomer(response : SeqCommonResponse) {

        if (response.success) {
            // The customer sequence and the general sequence use the same SeqCommonResponse type
            // but separate callbacks, so the view can tell which number request finished.
            this.viewPresenter?.getSeqCommonCustomerSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    private fun onReceiverCustomerPotentialSearch(response : CustomerPotentialResponse) {

        if (response.success) {
            // Search and single get for potential customers share CustomerPotentialResponse, and
            // only the callback names separate a list result from a detail result.
            this.viewPresenter?.getCustomerPotentialSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    private fun onReceiverCustomerPotentialGet(response : CustomerPotentialResponse) {

        if (response.success) {
            this.viewPresenter?.getCustomerPotentialDtlSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }




    /**
     * The save, delete, approve, cancel and finish handlers carry no data: on success the view
     * gets only a signal, so any refreshed state has to be fetched again.
     */
    private fun onReceiverSavePotentialSuccess(response: SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.savePotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverDeletePotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.deletePotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    private fun onReceiverApprovePotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.approvePotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverCancelPotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.cancelPotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    private fun onReceiverFinishPotentialSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.finishPotentialSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }



    private fun onReceiverSeqCommon(response : SeqCommonResponse) {

        if (response.success) {
            this.viewPresenter?.getSeqCommonSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    /**
     * Create and update for customers also come back as a bare SuccessRespone, so a new record's
     * identity is not passed on to the view.
     */
    private fun onReceiverCreateLQDmsSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.createCustomerLQDmsSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverSource(response : SourceCustomerResponse) {

        if (response.success) {
            this.viewPresenter?.getSourceCustomerSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }

    private fun onReceiverWard(response : WardGetResponse) {

        if (response.success) {
            this.viewPresenter?.getWardsSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverGovIdType(response : GovIdTypeResponse) {

        if (response.success) {
            this.viewPresenter?.getGovIdTypeSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverUpdateLQDmsSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.updateCustomerLQDmsSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverDeleteCustomerLQDmsSuccess(response : SuccessRespone) {

        if (response.success) {
            this.viewPresenter?.deleteCustomerLQDmsSuccess()

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverBizField(response : BizFeildGetResponse) {

        if (response.success) {
            this.viewPresenter?.getBizFieldSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }


    }


    private fun onReceiverGovTax(response : GovTaxIdGetResponse) {

        if (response.success) {
            this.viewPresenter?.getGovTaxSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }



    }



    private fun onReceiverOrderSearch(response : LQDmsOrderGetResponse) {

        if (response.success) {
            // Order search and order get both take LQDmsOrderGetResponse and differ only in which
            // view callback receives the data.
            this.viewPresenter?.searchOrderSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }




    }


    private fun onReceiverOrderGet(response : LQDmsOrderGetResponse) {

        if (response.success) {
            this.viewPresenter?.getOrderSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }




    }


    private fun onReveicerPartner(response : LQDmsPartnerGetResponse) {

        if (response.success) {
            this.viewPresenter?.getPartnerSuccess(response.data)

        }else {
            this.viewPresenter?.showError(response.errorData!!.message(),response.errorData)
        }




    }








    // error

    private fun onError(throwable: Throwable) {
        // Transport or parsing failures come here instead of a handler, since no server response
        // exists; the message is logged before the view sees it.
        Log.d("ERRORLOGG","error: ${throwable.message}")
        (this.viewPresenter as View?)?.showError("${throwable.message ?: "Not recognized error!" }")
    }
}
