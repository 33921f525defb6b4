/*
 * Declares the result callbacks a screen can receive for orders, products, promotions,
 * commissions, payments, potential and regular customers, address lookups and debt reports. Every
 * member has an empty default body, so an implementing class overrides only the callbacks it needs
 * and ignores the rest. Callbacks with an argument hand over a response model object. The
 * parameterless ones only signal that an action completed, so any follow-up data must be requested
 * again or kept by the implementer. The interface extends View and adds these members to whatever
 * View declares.
 */
package com.ellalor.ecore.modules.lqdms.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.AreaData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.BizFeildData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmtSearchData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmtSearchData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerGroupData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DistrictData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIdTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxIdData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.IssueVoucherDtlData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PrdPriceData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProductRecommendAndNewData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.RptDebtPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetData

/**
 * Because no member is abstract, an implementing object compiles without overriding anything, and
 * a callback left unoverridden silently discards its data.
 */
interface LQDmsViewPresenter : View {

    /**
     * ProductData is shared by this callback and the bom, service and by-price product callbacks
     * below, so an implementer handling several of them must tell the source apart by which method
     * was invoked, not by the argument type.
     */
    fun getProductsSuccess(data: ProductData) {}

    fun getProductDetailSuccess(product: DmsProduct) {}

    fun getIssueVoucherDtlSuccess(data: IssueVoucherDtlData) {}

    /**
     * Takes the same LQDmsOrderData type as getOrderSuccess, but the two are separate entry
     * points, so overriding one never receives results meant for the other.
     */
    fun searchOrderSuccess(data: LQDmsOrderData) {}

    fun getPaymentSuccess(data: PaymentData) {}

    fun getOrderSuccess(data: LQDmsOrderData) {}

    fun getCustomerDetailSuccess(data: CustomerData) {}

    fun getProductRecommendAndNewSuccess(data: ProductRecommendAndNewData) {}


    // Dms Plus Promotion

    fun getPromotionsSuccess(data: CalcPromotionData) {}

    /**
     * getPromotionsSuccess above takes CalcPromotionData, while this one takes PromotionDmsData;
     * despite the similar names the payload types differ.
     */
    fun getPromotionSuccess(data: PromotionDmsData) {}

    fun getPromotionPrmTypeSuccess(data: PromotionPrmTypeData) {}

    fun getPromotionMainTypeSuccess(data: PromotionMainTypeData) {}

    /**
     * The only failure callback in this interface, and it carries no error detail; no other
     * feature here has a matching failure method.
     */
    fun getPromotionFailed() {}

    // Commission

    fun getCommissionPolicySuccess(data: CommissionPolicyData) {}

    fun getCommissionPmtSearchSuccess(data: CmsCommissionPmtSearchData) {}

    /**
     * Like the other parameterless callbacks, this only marks completion; a screen needing
     * refreshed data afterwards must request it again.
     */
    fun apprPmtOrderSuccess() {}

    /**
     * Shares LQDmsRptCommissionData with getDebtSumOfLQSuccess, so the detail and summary results
     * are distinguished only by which method is called.
     */
    fun getDebtSumOfLQDtlSuccess(data: LQDmsRptCommissionData) {}

    fun getDebtSumOfLQSuccess(data: LQDmsRptCommissionData) {}

    fun getDebtPmtSearchSuccess(data: CmsDebtPmtSearchData) {}


    // Product

    fun getProductBomSuccess(data: ProductData) {}

    fun getProductServiceSuccess(data: ProductData) {}

    fun getProductByPrdPriceSuccess(data: ProductData) {}

    fun getPrdPriceSuccess(data: PrdPriceData) {}

    fun saveOrderSuccess() {}

    fun approveOrderSuccess() {}

    fun cancelOrderSuccess() {}

    fun deleteOrderSuccess() {}

    fun generateOrderSRSuccess() {}

    /**
     * Shares SeqCommonData with getSeqCommonCustomerSuccess near the end; the two results are kept
     * apart by method rather than by type.
     */
    fun getSeqCommonSuccess(data: SeqCommonData) {}

    // Order Payment
    fun getBizFieldSuccess(data: BizFeildData) {}

    fun approvePaymentSuccess() {}

    fun savePaymentSuccess() {}

    fun cancelPaymentOrderSuccess() {}


    //Potential Customer
    fun getCustomerPotentialSuccess(data: CustomerPotentialData) {}

    /**
     * Uses the same CustomerPotentialData type as the list callback above, delivered through a
     * separate method for the detail result.
     */
    fun getCustomerPotentialDtlSuccess(data: CustomerPotentialData) {}

    fun savePotentialSuccess() {}

    fun approvePotentialSuccess() {}

    fun cancelPotentialSuccess() {}

    fun deletePotentialSuccess() {}

    fun finishPotentialSuccess() {}


    // User
    fun getSysUserSuccess(data: SysUserData) {}

    // Prv-Dist-Ward
    fun getProvincesSuccess(data: ProvinceData) {}

    /**
     * Provinces, districts and wards each arrive through their own callback and type, so a
     * cascading address picker overrides all three.
     */
    fun getDistrictsSuccess(data: DistrictData) {}

    fun getWardsSuccess(data: WardGetData) {}

    // Create/update lq customer
    fun createCustomerLQDmsSuccess() {}

    fun updateCustomerLQDmsSuccess() {}

    // Gov Tax
    fun getGovTaxSuccess(data: GovTaxIdData) {}

    // Source customer
    fun getSourceCustomerSuccess(data: SourceCustomerData) {}

    // Customer Group
    fun getCustomerGroupSuccess(data: CustomerGroupData) {}

    // Customer Type
    fun getCustomerTypeSuccess(data: CustomerTypeData) {}

    // GovIdType
    fun getGovIdTypeSuccess(data: GovIdTypeData) {}

    // Area
    fun getAreasSuccess(data: AreaData) {}

    //deleteCustomer
    fun deleteCustomerLQDmsSuccess() {}

    // Current User Info
    fun showCurrentInfo(response: CurrentUserInfoResponse) {}

    // Order Type
    fun getOrderTypeSuccess(data: LQDmsOrderTypeData) {}

    //GetPartner
    fun getPartnerSuccess(data: LQDmsPartnerData) {}

    // Customers
    fun getCustomersSuccess(data: CustomerData) {}

    //Sequence Common for customer code
    fun getSeqCommonCustomerSuccess(data: SeqCommonData) {}

    // Debt LQ Partner/Detail
    fun getDebtSumOfPartnerDtlSuccess(data: RptDebtPartnerData) {}

    /**
     * Pairs with getDebtSumOfPartnerDtlSuccess, both taking RptDebtPartnerData; overriding one
     * does not route data from the other.
     */
    fun getDebtSumOfPartnerSuccess(data: RptDebtPartnerData) {}

}
