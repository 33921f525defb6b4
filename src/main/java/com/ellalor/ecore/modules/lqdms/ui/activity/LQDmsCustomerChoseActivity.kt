/*
 * Shows a paged list of the current user's customers, lets the user pick one, then fetches that
 * customer's full detail and returns it to the calling screen as an activity result. onCreate
 * wires the presenter, the RecyclerView and its adapter, then issues the first search. A scroll
 * listener asks for further pages as the user nears the bottom. The presenter answers through the
 * view callbacks: getCustomersSuccess appends a page, and an item click leads through
 * getDetailCustomer to getCustomerDetailSuccess, which packs the detail into an Intent and
 * finishes. The lists given to the adapter are mutated here before each notifyDataSetChanged call.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeData
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerSearchBody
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
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerMoreInfoUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerMoreInfo
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsUserOwnerCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PrdPriceData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProductRecommendAndNewData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.RptDebtPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsCustomerChoseAdapter

import kotlinx.android.synthetic.main.activity_lqdms_customer_chose.*

import javax.inject.Inject

/**
 * Of the view callbacks, only getCustomersSuccess, getCustomerDetailSuccess and showError(message,
 * error) carry logic, together with the adapter's customerItemClick; every other override just
 * forwards to the super implementation.
 */
class LQDmsCustomerChoseActivity : BaseActivity(), LQDmsViewPresenter ,LQDmsCustomerChoseAdapter.LQDmsCustomerListener {

    /**
     * Accumulates every page loaded so far, in load order, so adapter positions index straight
     * into it; it is cleared only when a fresh, non-load-more search starts.
     */
    private val customers: ArrayList<LQDmsCustomer> = ArrayList()
    /**
     * Replaced by the first record of a detail response and then sent back as the CUSTOMER extra.
     */
    private var customerDetail : LQDmsCustomer = LQDmsCustomer()
    /**
     * Filled page by page while listing, then cleared and refilled with the chosen customer's
     * salesmen before being returned.
     */
    private var saleMans: ArrayList<LQDmsMstCustomerInSaleman> = ArrayList()
    /**
     * Filled only from a detail response and returned under OWNERCUSTOMER.
     */
    private var userOwnerCustomers: ArrayList<LQDmsUserOwnerCustomer> = ArrayList()
    private var customerMoreInfos: ArrayList<LQDmsMstCustomerMoreInfo> = ArrayList()
    private var customerInCustomerGroups: ArrayList<LQDmsMstCustomerInCustomerGroup> = ArrayList()
    private var customerMoreUserInfos: ArrayList<LQDmsCustomerMoreInfoUser> = ArrayList()
    /**
     * Holds an item offset, not a page number: it moves by pageSize, so successive loads request
     * offsets 0, 20, 40 and so on.
     */
    private var pageIndex = 0
    private var pageSize = 20
    /**
     * Guards load-more. It is set after a load-more request and reset only when more records
     * remain or an error rolls the offset back, so once everything is loaded it stays true and
     * paging stops.
     */
    private var isLoading: Boolean = false
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private val threshold = 3
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0

    /**
     * Created in onCreate; shown for every request and dismissed in each success or error callback
     * handled here.
     */
    private var progressDialog: AlertDialog? = null
    @Inject
    lateinit var presenter: LQDmsPresenter
    private lateinit var adapter: LQDmsCustomerChoseAdapter

    /**
     * Each of these callbacks only delegates to the inherited behaviour; this screen adds nothing
     * to them.
     */
    override fun apprPmtOrderSuccess() {
        super.apprPmtOrderSuccess()
    }

    override fun approveOrderSuccess() {
        super.approveOrderSuccess()
    }

    override fun approvePaymentSuccess() {
        super.approvePaymentSuccess()
    }

    override fun approvePotentialSuccess() {
        super.approvePotentialSuccess()
    }

    override fun cancelOrderSuccess() {
        super.cancelOrderSuccess()
    }

    override fun cancelPaymentOrderSuccess() {
        super.cancelPaymentOrderSuccess()
    }

    override fun cancelPotentialSuccess() {
        super.cancelPotentialSuccess()
    }

    override fun createCustomerLQDmsSuccess() {
        super.createCustomerLQDmsSuccess()
    }

    override fun deleteCustomerLQDmsSuccess() {
        super.deleteCustomerLQDmsSuccess()
    }

    override fun deleteOrderSuccess() {
        super.deleteOrderSuccess()
    }

    override fun deletePotentialSuccess() {
        super.deletePotentialSuccess()
    }

    override fun finishPotentialSuccess() {
        super.finishPotentialSuccess()
    }

    override fun generateOrderSRSuccess() {
        super.generateOrderSRSuccess()
    }

    override fun getAreasSuccess(data: AreaData) {
        super.getAreasSuccess(data)
    }

    override fun getBizFieldSuccess(data: BizFeildData) {
        super.getBizFieldSuccess(data)
    }

    override fun getCommissionPmtSearchSuccess(data: CmsCommissionPmtSearchData) {
        super.getCommissionPmtSearchSuccess(data)
    }

    override fun getCommissionPolicySuccess(data: CommissionPolicyData) {
        super.getCommissionPolicySuccess(data)
    }

    override fun getCustomerGroupSuccess(data: CustomerGroupData) {
        super.getCustomerGroupSuccess(data)
    }

    override fun getCustomerPotentialDtlSuccess(data: CustomerPotentialData) {
        super.getCustomerPotentialDtlSuccess(data)
    }

    override fun getCustomerPotentialSuccess(data: CustomerPotentialData) {
        super.getCustomerPotentialSuccess(data)
    }

    override fun getCustomerTypeSuccess(data: CustomerTypeData) {
        super.getCustomerTypeSuccess(data)
    }

    override fun getDebtPmtSearchSuccess(data: CmsDebtPmtSearchData) {
        super.getDebtPmtSearchSuccess(data)
    }

    override fun getDebtSumOfLQDtlSuccess(data: LQDmsRptCommissionData) {
        super.getDebtSumOfLQDtlSuccess(data)
    }

    override fun getDebtSumOfLQSuccess(data: LQDmsRptCommissionData) {
        super.getDebtSumOfLQSuccess(data)
    }

    override fun getDebtSumOfPartnerDtlSuccess(data: RptDebtPartnerData) {
        super.getDebtSumOfPartnerDtlSuccess(data)
    }

    override fun getDebtSumOfPartnerSuccess(data: RptDebtPartnerData) {
        super.getDebtSumOfPartnerSuccess(data)
    }

    override fun getDistrictsSuccess(data: DistrictData) {
        super.getDistrictsSuccess(data)
    }

    override fun getGovIdTypeSuccess(data: GovIdTypeData) {
        super.getGovIdTypeSuccess(data)
    }

    override fun getGovTaxSuccess(data: GovTaxIdData) {
        super.getGovTaxSuccess(data)
    }

    override fun getIssueVoucherDtlSuccess(data: IssueVoucherDtlData) {
        super.getIssueVoucherDtlSuccess(data)
    }

    override fun getOrderSuccess(data: LQDmsOrderData) {
        super.getOrderSuccess(data)
    }

    override fun getOrderTypeSuccess(data: LQDmsOrderTypeData) {
        super.getOrderTypeSuccess(data)
    }

    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        super.getPartnerSuccess(data)
    }

    override fun getPaymentSuccess(data: PaymentData) {
        super.getPaymentSuccess(data)
    }

    override fun getPrdPriceSuccess(data: PrdPriceData) {
        super.getPrdPriceSuccess(data)
    }

    override fun getProductBomSuccess(data: ProductData) {
        super.getProductBomSuccess(data)
    }

    override fun getProductByPrdPriceSuccess(data: ProductData) {
        super.getProductByPrdPriceSuccess(data)
    }

    override fun getProductDetailSuccess(product: DmsProduct) {
        super.getProductDetailSuccess(product)
    }

    override fun getProductRecommendAndNewSuccess(data: ProductRecommendAndNewData) {
        super.getProductRecommendAndNewSuccess(data)
    }

    override fun getProductServiceSuccess(data: ProductData) {
        super.getProductServiceSuccess(data)
    }

    override fun getProductsSuccess(data: ProductData) {
        super.getProductsSuccess(data)
    }

    override fun getPromotionFailed() {
        super.getPromotionFailed()
    }

    override fun getPromotionMainTypeSuccess(data: PromotionMainTypeData) {
        super.getPromotionMainTypeSuccess(data)
    }

    override fun getPromotionPrmTypeSuccess(data: PromotionPrmTypeData) {
        super.getPromotionPrmTypeSuccess(data)
    }

    override fun getPromotionSuccess(data: PromotionDmsData) {
        super.getPromotionSuccess(data)
    }

    override fun getPromotionsSuccess(data: CalcPromotionData) {
        super.getPromotionsSuccess(data)
    }

    override fun getProvincesSuccess(data: ProvinceData) {
        super.getProvincesSuccess(data)
    }

    override fun getSeqCommonCustomerSuccess(data: SeqCommonData) {
        super.getSeqCommonCustomerSuccess(data)
    }

    override fun getSeqCommonSuccess(data: SeqCommonData) {
        super.getSeqCommonSuccess(data)
    }

    override fun getSourceCustomerSuccess(data: SourceCustomerData) {
        super.getSourceCustomerSuccess(data)
    }

    override fun getSysUserSuccess(data: SysUserData) {
        super.getSysUserSuccess(data)
    }

    override fun getWardsSuccess(data: WardGetData) {
        super.getWardsSuccess(data)
    }

    override fun saveOrderSuccess() {
        super.saveOrderSuccess()
    }

    override fun savePaymentSuccess() {
        super.savePaymentSuccess()
    }

    override fun savePotentialSuccess() {
        super.savePotentialSuccess()
    }

    override fun searchOrderSuccess(data: LQDmsOrderData) {
        super.searchOrderSuccess(data)
    }

    override fun showCurrentInfo(response: CurrentUserInfoResponse) {
        super.showCurrentInfo(response)
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }

    override fun updateCustomerLQDmsSuccess() {
        super.updateCustomerLQDmsSuccess()
    }

    /**
     * The order matters: the layout must be set before the synthetic view properties are used, and
     * injection must happen before presenter.attachView, because presenter is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_customer_chose)
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading .......")
        rvCustomer.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same customer, salesman and group lists that the callbacks below
        // fill in place.
        adapter = LQDmsCustomerChoseAdapter(this,this,customers,saleMans,customerInCustomerGroups)
        rvCustomer.adapter = adapter
        rvCustomer.addItemDecoration(VerticalSpaceItemDecoration(16.0f))
        // Re-evaluated on every scroll event to decide whether the next page should be fetched.
        rvCustomer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 20 rows loaded and the last visible row at position 17, the check is 17 + 3
                // >= 20 and 20 >= 20, so the next page loads. A first page shorter than pageSize
                // never triggers paging.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize) {
                    searchCustomer(true)
                    // Set as soon as the request is issued, so later scroll events do not ask for
                    // the same offset again.
                    isLoading = true
                }
            }
        })

        // First load with isLoadMore false: the offset is reset to 0 and the customer list is
        // emptied.
        searchCustomer(false)
        setEvent()
    }

    /**
     * The presenter is disposed before the activity is torn down.
     */
    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    /**
     * sét sự kiện click các view
     * */
    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
    }

    /**
     * hàm tìm kiếm khách hàng
     * */
    private fun searchCustomer(isLoadMore: Boolean) {
        // The dialog also appears during load-more, not only on the first search.
        progressDialog?.show()
        if (isLoadMore) {
            // For example, an offset of 0 becomes 20 for the second page.
            pageIndex += pageSize
        } else {
            // A fresh search empties only customers; the salesman and group lists are not touched
            // here.
            customers.clear()
            pageIndex = 0
        }
        // The current pageIndex and pageSize set the window of records requested. The remaining
        // positional fields are passed as the literal empty, null and "*" values shown.
        presenter.searchCustomers(getToken(), getNetworkID(), getOrgID(), CustomerSearchBody(getUserCode(),"","","","",null,null,null,null,null,
            "","","","", null, pageIndex,pageSize,null,"*","*",null))
    }

    private fun getDetailCustomer(position : Int){
        progressDialog?.show()
        // A customer without customerCodeSys is requested with an empty code rather than failing
        // here.
        presenter.getCustomerDetail(getToken(),getNetworkID(),getOrgID(),getUserCode(),customers[position].customerCodeSys ?: "")
    }

    /**
     * Appends one page to the shared lists and redraws the whole list.
     */
    override fun getCustomersSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        customers.addAll(data.customers)
        saleMans.addAll(data.saleMan)
        customerInCustomerGroups.addAll(data.customerGrp)
        adapter.notifyDataSetChanged()
        // Paging may continue only while fewer rows are loaded than the server total. With myCount
        // 45, 40 loaded rows reset isLoading, but after 45 it stays true and no further page is
        // requested.
        if (customers.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    /**
     * Acts only when the response holds at least one customer. Otherwise the dialog closes and the
     * user stays on the list.
     */
    override fun getCustomerDetailSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        if(data.customers.size > 0 ){
            // These two lists held list-page data for all customers. They are cleared so the
            // result carries only the chosen customer's salesmen and groups.
            saleMans.clear()
            customerInCustomerGroups.clear()
            customerDetail      = data.customers[0]
            saleMans.addAll(data.saleMan)
            userOwnerCustomers.addAll(data.userOwner)
            customerMoreInfos.addAll(data.moreInfor)
            customerInCustomerGroups.addAll(data.customerGrp)
            customerMoreUserInfos.addAll(data.user)

            // The extras use the companion keys, which the receiving screen must read back with
            // the same names.
            val intent = Intent()
            intent.putExtra(CUSTOMER,customerDetail)
            intent.putParcelableArrayListExtra(SALESMAN,saleMans)
            intent.putParcelableArrayListExtra(OWNERCUSTOMER,userOwnerCustomers)
            intent.putParcelableArrayListExtra(CUSTOMERGROUP,customerInCustomerGroups)
            intent.putParcelableArrayListExtra(MOREINFOR,customerMoreInfos)
            intent.putParcelableArrayListExtra(MOREUSERINFO,customerMoreUserInfos)

            // RESULT_OK followed by finish hands the Intent back to the activity that started this
            // screen.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Handles any failed request, both searches and detail lookups.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        // The offset is rolled back only after a failed load-more whose page never arrived. With
        // pageIndex 20 and 20 rows loaded, it returns to 0 and isLoading is cleared, so the next
        // scroll retries the same page. A failed first load leaves isLoading false and the offset
        // at 0.
        if (isLoading && pageIndex > 0 && customers.size <= pageIndex) {
            pageIndex -= pageSize
            isLoading = false
        }
        showErrorDialog(message, error)
    }

    /**
     * The position comes from the adapter and is used directly as an index into customers.
     */
    override fun customerItemClick(position: Int) {
        getDetailCustomer(position)
    }

    /**
     * Result extra keys; their values equal their names.
     */
    companion object {
        const val CUSTOMER                            = "CUSTOMER"
        const val SALESMAN                            = "SALESMAN"
        const val OWNERCUSTOMER                       = "OWNERCUSTOMER"
        const val CUSTOMERGROUP                       = "CUSTOMERGROUP"
        const val MOREINFOR                           = "MOREINFOR"
        const val MOREUSERINFO                        = "MOREUSERINFO"
    }


}
