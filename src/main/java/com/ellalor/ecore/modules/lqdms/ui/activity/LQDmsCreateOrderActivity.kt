/*
 * Drives one screen that either creates a service order or shows a stored one. The order header,
 * its lines, promotion rows, vouchers and the end customer live in fields that three tab fragments
 * read and fill. Work runs as a chain of presenter requests, where each success callback starts
 * the next request. In create mode the chain is sequence numbers, then order types, partner, price
 * list and commission policy; in detail mode it is the stored order, its products, then the same
 * type, partner and commission steps. Once lines exist, calcPrice recomputes every total and asks
 * the server for promotions, whose reply refreshes the tabs. Bottom-sheet actions serialize the
 * current state with Gson and send it to an endpoint; each success shows a toast and closes the
 * screen.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrmDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPolicyGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GenerateOrderSRBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.InosDetail
import com.ellalor.ecore.modules.lqdms.mvp.model.body.InosLicorder
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSave
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsSysUserGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.MSTNnt
import com.ellalor.ecore.modules.lqdms.mvp.model.body.MstPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypePrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrgInos
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrgPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGroupPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PrdPriceLQDmsGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SysUserPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.UserInos
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerSave
import com.ellalor.ecore.modules.lqdms.mvp.model.response.IssueVoucherDtlData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerMoreInfoUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerMoreInfo
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsUserOwnerCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtlPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSROrdPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PrdPriceData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsOrderViewPagerAdapter
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionOrderDialog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderInfoFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.PriceUtils

import kotlinx.android.synthetic.main.activity_lqdms_create_order.*

import java.io.Serializable
import java.util.ArrayList

import javax.inject.Inject

/**
 * Acts as the presenter's view, so every presenter reply lands in one of the overrides below. The
 * public fields, calcPrice and getPrdPrice let code outside the class read or change the order
 * state.
 */
class LQDmsCreateOrderActivity : BaseActivity(), LQDmsViewPresenter {

    /**
     * Intent extra keys and request codes. PROMOTION and PAYMENT are the two request codes that
     * onActivityResult tells apart, so they must stay distinct.
     */
    companion object {
        /**
         * Keys under which the promotion screen receives the three promotion lists and hands them
         * back.
         */
        const val ORDER_DTL_PRM = "ORDER_DTL_PRM"
        const val ORDER_ORD_PRM = "ORDER_ORD_PRM"
        const val ORDER_PRM = "ORDER_PRM"
        /**
         * Keys read from the starting intent in onCreate. A missing extra falls back to an empty
         * value.
         */
        const val ORDER_DTLS = "ORDER_DTLS"
        const val PRDPRICENO = "PRDPRICENO"
        const val CMSPOLICYNO = "CMSPOLICYNO"
        const val CMSPOLICYS = "CMSPOLICYS"
        const val ORDERTYPE = "ORDERTYPE"
        const val PARTNER = "PARTNER"
        const val PARTNERINGRP = "PARTNERINGRP"
        /**
         * Bundle key for the access list handed to the bottom action dialog.
         */
        const val ACCESS = "ACCESS"
        const val ORDER_NO = "ORDER_NO"
        /**
         * Request code for the promotion screen. A RESULT_OK reply replaces the promotion lists
         * and reruns calcPrice.
         */
        const val PROMOTION = 1
        /**
         * Request code for the payment screen. A RESULT_OK reply closes this screen as well.
         */
        const val PAYMENT = 2
    }

    /**
     * Filled by component.injection in onCreate, so nothing may use it before that call.
     */
    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * The three tab fragments are created in createView and called directly from presenter
     * callbacks. Being lateinit, they throw if a callback reaches them before createView has run.
     */
    private lateinit var customerOrderFragment: LQDmsOrderCustomerFragment
    private lateinit var infoOrderFragment: LQDmsOrderInfoFragment
    /**
     * Set by the pay action just before saving. saveOrderSuccess reads it to open payment instead
     * of closing the screen.
     */
    var isPayClick = false
    /**
     * Records which kind of save is in flight. saveOrderSuccess uses it to pick its toast, and an
     * update skips the payment step.
     */
    private var isUpdate = false
    private lateinit var orderViewPagerAdapter: LQDmsOrderViewPagerAdapter
    private lateinit var productOrderFragment: LQDmsOrderProductFragment
    /**
     * Created once in onCreate and shown before each request. Callbacks dismiss it at the end of a
     * chain or on error.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Holds the last non-empty promotion result. It stays null until one arrives, and
     * promotionClick does nothing while it is null.
     */
    private var promotionData: CalcPromotionData? = null
    /**
     * Sum of the voucher values chosen in the voucher dialog. Only that dialog's OK handler
     * changes it.
     */
    private var totalVoucher = 0.0
    /**
     * Stored order number from the intent. Empty means create mode; any other value loads that
     * order.
     */
    private var orderNoSys = ""
    /**
     * Header of the order being edited. calcPrice writes its totals, and every send action
     * serializes it.
     */
    var order = LQDmsOrdOrderSR()
    var user = LQDmsCustomerMoreInfoUser()
    /**
     * Order lines. In create mode they come from the intent; in detail mode they come from
     * getOrderSuccess.
     */
    var orderDtls = ArrayList<OrdOrderSRDtl>()
    /**
     * orderPrms rows add their own amounts to the totals, orderDtlPrms change line prices, and
     * orderOrderPrms discount the whole order, as calcPrice shows. The promotion screen replaces
     * all three.
     */
    var orderPrms = ArrayList<OrdOrderSRPrm>()
    var orderDtlPrms = ArrayList<OrdOrderSRDtlPrm>()
    var orderOrderPrms = ArrayList<OrdOrderSROrdPrm>()
    /**
     * Vouchers on the order, filled by getIssueVoucherDtlSuccess or by the voucher dialog. Their
     * sum is subtracted when totalValRemain is worked out.
     */
    var orderVouchers = ArrayList<OrdOrderSrVoucher>()
    /**
     * saveOrder, updateCustomer and generateClick clear this list and then add the account held in
     * user. saveOrder and updateCustomer add it only when the name is not blank.
     */
    var orderUsers = ArrayList<LQDmsCustomerMoreInfoUser>()
    /**
     * Order type choices as name/code pairs, rebuilt on every getOrderTypeSuccess.
     */
    var choseTypeOrders = ArrayList<ChoseModel>()
    /**
     * Commission rows whose rates are copied onto lines with the same product code. The list is
     * replaced only when a non-empty reply arrives.
     */
    var commissionPolicys = ArrayList<CommissionPolicyDtl>()
    /**
     * Partner code sent in the commission request. It comes from the intent partner, from
     * getPrdPrice or from a loaded order.
     */
    var sysUserCodePartner = ""
    /**
     * Order type code used by the price list and commission requests. When it is empty in create
     * mode, loadOrderType runs.
     */
    private var orderType = ""
    private var partnerInGroup = ""
    var partner = LQDmsPartner()
    /**
     * Price list code that saveOrder stamps on the order. It comes from the intent, a loaded order
     * or getPrdPriceSuccess.
     */
    var prdPriceCode = ""
    private var cmsPolicyNo = ""
    /**
     * Sent as flagCreate in the customer payload of saveOrder.
     */
    var isCreateUser = 1
    /**
     * Status extra from the intent, forwarded to the bottom action dialog next to the order's own
     * status.
     */
    private var generateStatus = ""
    /**
     * The customer's single extra-info row. saveOrder and updateCustomer reset customerMoreInfos
     * so it holds only this row.
     */
    var moreInfo = LQDmsMstCustomerMoreInfo()
    /**
     * End customer sent with saves. Its codes come from the customer sequence number in create
     * mode.
     */
    var customerDetail = LQDmsCustomer()
    /**
     * Holds the salesman row, rebuilt with one entry whenever the salesman is decided. Saves stamp
     * it with the customer code.
     */
    var saleMans = ArrayList<LQDmsMstCustomerInSaleman>()
    var userOwnerCustomers = ArrayList<LQDmsUserOwnerCustomer>()
    var customerMoreInfos = ArrayList<LQDmsMstCustomerMoreInfo>()
    var customerInCustomerGroups = ArrayList<LQDmsMstCustomerInCustomerGroup>()
    var customerMoreUserInfos = ArrayList<LQDmsCustomerMoreInfoUser>()


    /**
     * Sets the layout before any synthetic view is touched. Injection must come before attachView,
     * because presenter is lateinit and would throw if read earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_create_order)
        component.injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading ....")

        // ORDERNOSYS and ORDERSTATUS are read by literal key rather than through the companion
        // constants.
        orderNoSys = intent.getStringExtra("ORDERNOSYS") ?: ""
        orderType = intent.getStringExtra(ORDERTYPE) ?: ""
        partnerInGroup = intent.getStringExtra(PARTNERINGRP) ?: ""
        partner = intent.getParcelableExtra(PARTNER) ?: LQDmsPartner()
        // The partner's code seeds the commission partner. A missing PARTNER extra gives an empty
        // LQDmsPartner, so this becomes empty.
        sysUserCodePartner = partner.customerCodeSys ?: ""
        // Lines supplied by the caller. When present, getSeqCommonCustomerSuccess prices them
        // without going through order types.
        orderDtls = intent.getParcelableArrayListExtra(ORDER_DTLS) ?: ArrayList()
        prdPriceCode = intent.getStringExtra(PRDPRICENO) ?: ""
        cmsPolicyNo = intent.getStringExtra(CMSPOLICYNO) ?: ""
        commissionPolicys = intent.getParcelableArrayListExtra(CMSPOLICYS) ?: ArrayList()
        generateStatus = intent.getStringExtra("ORDERSTATUS") ?: ""

        // A non-empty order number opens detail mode: tabs without the jump, load the order, hide
        // save. Otherwise create mode starts the sequence-number chain.
        if (orderNoSys != ""){
            tvTitle.text = "Chi tiết đơn hàng"
            createView(false)
            getOrderDetail()
            ivSave.visibility = View.GONE
        }else{
            tvTitle.text = "Tạo mới đơn hàng"
            createView(true)
            getSeqCommon()
            ivSave.visibility = View.VISIBLE
        }
        setEvent()

    }

    /**
     * Anything other than RESULT_OK is ignored, so backing out of either screen leaves the order
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == PROMOTION){
                // A missing extra becomes an empty list, so a reply without a list drops that kind
                // of promotion. calcPrice then reapplies whatever rules remain.
                orderDtlPrms = data?.getParcelableArrayListExtra(ORDER_DTL_PRM) ?: ArrayList()
                orderOrderPrms = data?.getParcelableArrayListExtra(ORDER_ORD_PRM) ?: ArrayList()
                orderPrms = data?.getParcelableArrayListExtra(ORDER_PRM) ?: ArrayList()
                calcPrice()
            }
            if (requestCode == PAYMENT){
                // Payment is done, so this screen closes too.
                onBackPressed()
                finish()
            }

        }
    }

    /**
     * Wires the toolbar and summary views. The save icon always performs a create-style save and
     * clears the pay flag, so a successful save does not open payment.
     */
    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivSave.setOnClickListener {
            isPayClick = false
            saveOrder(false)
        }
        ivPromotion.setOnClickListener {
            promotionClick()
        }
        // View and hide toggle the cost panel and swap which of the two buttons is visible.
        btnView.setOnClickListener {
            showPrice()
        }
        btnHide.setOnClickListener {
            hidePrice()
        }
        tvTotalPriceVoucher.setOnClickListener {
            voucherClick()
        }
        ivMore.setOnClickListener {
            moreClick()
        }
    }


    /*========== CALL API =================*/
    private fun getSeqCommon() {
        // First step of create mode. It asks for a new order number under ORDERSRNOSYS, and
        // getSeqCommonSuccess continues the chain.
        progressDialog?.show()
        presenter.getSeqCommon(getToken(), getNetworkID(), getOrgID(), getUserCode(), "ORDERSRNOSYS")
    }

    /**
     * Asks for a new customer code under CUSTOMERCODESYS. getSeqCommonCustomerSuccess continues
     * the chain.
     */
    private fun getSeqCustomerCommon() {
        presenter.getSeqCommonCustomer(getToken(), getNetworkID(), getOrgID(), getUserCode(), "CUSTOMERCODESYS")
    }

    /**
     * Requests price lists for this org, user and order type. It also overwrites
     * sysUserCodePartner and this.orderType, which loadCommission reads when the reply arrives.
     */
    fun getPrdPrice(partnerInGrpCode: String, orderType: String, partnerCodeSys: String) {
        progressDialog?.show()
        sysUserCodePartner = partnerCodeSys
        this.orderType = orderType
        val lstOrderType = ArrayList<OrderTypePrdPrice>()
        lstOrderType.add(OrderTypePrdPrice(orderType))
        val lstMstOrg = ArrayList<OrgPrdPrice>()
        lstMstOrg.add(OrgPrdPrice(getOrgID()))
        val lstSysUser = ArrayList<SysUserPrdPrice>()
        lstSysUser.add(SysUserPrdPrice(getUserCode()))
        val mstOrg = MstPrdPrice(getOrgID())
        val lstParnerGrp = ArrayList<PartnerGroupPrdPrice>()
        // An empty group code sends an empty group list rather than a blank entry.
        if (partnerInGrpCode != ""){
            lstParnerGrp.add(PartnerGroupPrdPrice(partnerInGrpCode))
        }

        val prdPriceGetBody = PrdPriceLQDmsGetBody(getUserCode(), 0, 0, lstParnerGrp, lstOrderType, lstMstOrg, null, lstSysUser, mstOrg)
        // The body goes to the presenter as a JSON string, and the same string is logged.
        val json: String = Gson().toJson(prdPriceGetBody)
        Log.d("PRDPRICELOG", json)
        presenter.getPrdPriceByListCondition(getToken(), getNetworkID(), getOrgID(), json)
    }

    /**
     * Builds the request from the sysUserCodePartner and orderType fields, so those must be set
     * first. It asks only for APPROVE-status policies, and the reply lands in
     * getCommissionPolicySuccess.
     */
    private fun loadCommission() {
        val commissionPolicyGetBody = CommissionPolicyGetBody(getUserCode(), sysUserCodePartner, orderType, "APPROVE", 0, 0)
        val json = Gson().toJson(commissionPolicyGetBody)
        Log.d("COMMISSIONLOG", json)
        presenter.getCommissionPolicy(getToken(), getNetworkID(), getOrgID(), commissionPolicyGetBody)
    }

    /**
     * The reply goes to getOrderTypeSuccess, which then loads the partner.
     */
    private fun loadOrderType() {
        val body = OrderTypeSearchBody(getUserCode(), getOrgID(), null, 0, 100, "*")
        presenter.getLQDmsOrderType(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Sends the header and lines so the server can work out which promotions apply. It reads the
     * totals calcPrice has just written, which is why calcPrice calls it last.
     */
    private fun calcPromotion() {
        progressDialog?.show()
        val prm = OrderCalcPrm()
        prm.Ord_Order = getOrderDtl(order)
        prm.Lst_Ord_OrderDtl = getProducts(order)
        val json = Gson().toJson(prm)
        Log.d("JSONLOG", json)
        presenter.calcLQDmsOrderPrm(getToken(), getNetworkID(), getOrgID(), getUserCode(), json)
    }

    /**
     * First step of detail mode. It fetches the order by its stored number, and getOrderSuccess
     * continues.
     */
    private fun getOrderDetail() {
        progressDialog?.show()
        presenter.getLQDmsOrder(getToken(), getNetworkID(), getOrgID(), getUserCode(),"", orderNoSys)

    }

    /**
     * Looks up a partner by code. getPartnerSuccess uses only the first match.
     */
    private fun loadPartner(partnerCode: String) {
        val body = PartnerGetBody(getUserCode(), 0, 100, partnerCode, null, null, "*", "*")
        presenter.getLQDmsPartner(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Fetches the salesman's account by user code. getSysUserSuccess uses only the first result.
     */
    private fun getSysUser(userCodeSM: String) {
        val body = LQDmsSysUserGetBody(getUserCode(), "0", userCodeSM, "", null, "", 0, 1)
        presenter.getSysCustomer(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Takes a comma-separated code list. getProductsSuccess uses the result to fill
     * productCodeUser values and thumbnails.
     */
    private fun getListProductCode(lstProductCode: String) {
        val body = ProductSearchBody(getUserCode(),null,0,100,lstProductCode,"",null,null,null, "*",null)
        presenter.searchProduct(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Sends two payloads in one request. The order payload carries all line, promotion and voucher
     * lists; the customer payload carries group, salesman, extra-info and account rows. isUpdate
     * is stored first so saveOrderSuccess can tell an update from a create.
     */
    private fun saveOrder(isUpdate: Boolean) {
        this.isUpdate = isUpdate

        val orderSave = LQDmsOrderSave()
        // These stamps happen before the tax-code check, so a rejected save still leaves them on
        // order.
        order.prdPriceCode = prdPriceCode
        order.cmsPolicyCodeSys = cmsPolicyNo
        order.userCodeCreate = getUserCode()
        orderSave.WAUserCode = getUserCode()
        orderSave.Ord_OrderSR = order
        orderSave.Lst_Ord_OrderSRDtl = orderDtls
        orderSave.Lst_Ord_OrderSRPrm = orderPrms
        orderSave.Lst_Ord_OrderSRDtlPrm = orderDtlPrms
        orderSave.Lst_Ord_OrderSROrdPrm = orderOrderPrms
        orderSave.Lst_Ord_OrderSRVoucher = orderVouchers


        val customerSave = CustomerSave()
        customerSave.WAUserCode = getUserCode()

        // Cleared and refilled with the one moreInfo row, so repeated saves do not stack rows.
        customerMoreInfos.clear()
        moreInfo.customerCodeSys = customerDetail.customerCodeSys
        moreInfo.customerCodeSysPartner = partner.customerCodeSys
        moreInfo.orgIDPartner = partner.orgID
        moreInfo.orgID = getOrgID()
        customerMoreInfos.add(moreInfo)

        orderUsers.clear()
        // A blank name skips the account. A null name passes this test, because null differs from
        // "", so that account is sent.
        if (user.userName?.trim() != "") {
            user.customerCodeSys = customerDetail.customerCodeSys
            user.orgID = customerDetail.orgID
            user.networkID = customerDetail.networkID
            orderUsers.add(user)
        }

        // An empty MST stops the save with a toast before the progress dialog is shown. A null MST
        // does not stop it.
        if (customerDetail.MST == ""){
            Toast.makeText(this, "Yêu cầu nhập mã số thuế", Toast.LENGTH_SHORT).show()
            return
        }
        customerDetail.flagEndUser = "1"
        customerDetail.flagActive = "1"

        // An empty name (not a null one) is replaced with the MST value.
        if (customerDetail.customerName?.trim() == ""){
            customerDetail.customerName = customerDetail.MST
        }

        // Every salesman row gets the current customer code, whatever code it held when it was
        // built.
        for (saleman in saleMans){
            saleman.customerCodeSys = customerDetail.customerCodeSys
        }

        customerSave.Lst_Mst_Customer.add(customerDetail)
        customerSave.Lst_Mst_CustomerInCustomerGroup = customerInCustomerGroups
        customerSave.Lst_Mst_CustomerInSaleman = saleMans
        customerSave.Lst_Mst_Customer_MoreInfo = customerMoreInfos
        customerSave.Lst_UserOwner_Customer = userOwnerCustomers
        customerSave.flagCreate = isCreateUser
        customerSave.Lst_Mst_CustomerMoreInfoUser = orderUsers

        // Serialized after all stamping, so the JSON reflects every change above.
        val orderJson = Gson().toJson(orderSave)
        val customerJson = Gson().toJson(customerSave)
        Log.d("SAVELOG", orderJson)
        Log.d("SAVELOG", Gson().toJson(order))
        progressDialog?.show()
        presenter.saveOrderLQDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), orderJson, customerJson)
    }

    /**
     * Used for APPROVE orders. It sends only the customer payload and copies the account name,
     * email and phone into the customer's contact fields. Unlike saveOrder, it has no MST check
     * and sets no flagCreate.
     */
    private fun updateCustomer(){
        val customerSave = CustomerSave()
        customerSave.WAUserCode = getUserCode()
        customerMoreInfos.clear()
        moreInfo.customerCodeSys = customerDetail.customerCodeSys
        moreInfo.customerCodeSysPartner = partner.customerCodeSys
        moreInfo.orgIDPartner = partner.orgID
        moreInfo.orgID = getOrgID()
        customerMoreInfos.add(moreInfo)

        orderUsers.clear()
        if (user.userName?.trim() != "") {
            user.customerCodeSys = customerDetail.customerCodeSys
            user.orgID = customerDetail.orgID
            user.networkID = customerDetail.networkID
            orderUsers.add(user)
        }
        customerDetail.flagEndUser = "1"
        customerDetail.flagActive = "1"
        customerDetail.contactName = user.userName
        customerDetail.contactEmail = user.eMail
        customerDetail.contactPhone = user.phoneNo

        customerSave.Lst_Mst_Customer.add(customerDetail)
        for(saleman in saleMans){
            saleman.customerCodeSys = customerDetail.customerCodeSys
        }

        customerSave.Lst_Mst_CustomerInCustomerGroup = customerInCustomerGroups
        customerSave.Lst_Mst_CustomerInSaleman = saleMans
        customerSave.Lst_Mst_Customer_MoreInfo = customerMoreInfos
        customerSave.Lst_UserOwner_Customer = userOwnerCustomers
        customerSave.Lst_Mst_CustomerMoreInfoUser = orderUsers

        val customerJson = Gson().toJson(customerSave)
        progressDialog?.show()
        presenter.updateCustomerLQDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), customerJson)
    }

    /**
     * Fetches voucher details for a comma-separated ID list. The page size equals the voucher
     * count, so a single page holds them all.
     */
    private fun getVoucher(lstVocherId: String, pageSize: Int) {
        presenter.getIssueVoucherDtl(getToken(), getNetworkID(), getOrgID(), getUserCode(), "", lstVocherId, 0, pageSize)
    }

    /**
     * Sends only the header with flagIsDelete "1". Lines, promotions and vouchers are not
     * included.
     */
    private fun deleteOrder() {
        val orderSave = LQDmsOrderSave()
        orderUsers.add(user)

        order.userCodeCreate = getUserCode()
        orderSave.WAUserCode = getUserCode()
        orderSave.Ord_OrderSR = order
        orderSave.flagIsDelete = "1"

        val orderJson = Gson().toJson(orderSave)
        Log.d("SAVELOG", orderJson)
        progressDialog?.show()
        presenter.deleteOrderLQDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), orderJson)
    }

    /**
     * Sends the same header-only payload as delete, without the delete flag, to the approve
     * endpoint.
     */
    private fun approveOrder() {
        val orderSave = LQDmsOrderSave()
        orderUsers.add(user)

        order.userCodeCreate = getUserCode()
        orderSave.WAUserCode = getUserCode()
        orderSave.Ord_OrderSR = order

        val orderJson = Gson().toJson(orderSave)
        Log.d("SAVELOG", orderJson)
        progressDialog?.show()
        presenter.approveOrderLQDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), orderJson)
    }

    /**
     * Sends a header-only payload to the cancel endpoint.
     */
    private fun cancelOrder() {
        val orderSave = LQDmsOrderSave()
        orderUsers.add(user)

        order.userCodeCreate = getUserCode()
        orderSave.WAUserCode = getUserCode()
        orderSave.Ord_OrderSR = order

        val orderJson = Gson().toJson(orderSave)
        Log.d("SAVELOG", orderJson)
        progressDialog?.show()
        presenter.cancelOrderLQDsm(getToken(), getNetworkID(), getOrgID(), getUserCode(), orderJson)
    }

    /**
     * Sends a header-only payload to the payment-confirmation endpoint.
     */
    private fun approvePmtOrder() {
        val orderSave = LQDmsOrderSave()
        orderUsers.add(user)

        order.userCodeCreate = getUserCode()
        orderSave.WAUserCode = getUserCode()
        orderSave.Ord_OrderSR = order

        val orderJson = Gson().toJson(orderSave)
        Log.d("SAVELOG", orderJson)
        progressDialog?.show()
        presenter.approvePmtOrderLQDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), orderJson)
    }

    /**
     * Builds five JSON parts: the full order, a taxpayer record, the account, an org record, and a
     * license order listing each line's product code. All parts are built first and validated
     * afterwards; the first failed check shows a toast and returns without sending.
     */
    private fun generateClick() {
        val orderSave = LQDmsOrderSave()
        order.userCodeCreate = getUserCode()
        orderSave.WAUserCode = getUserCode()
        orderSave.Ord_OrderSR = order
        orderSave.Lst_Ord_OrderSRDtl = orderDtls
        orderSave.Lst_Ord_OrderSRPrm = orderPrms
        orderSave.Lst_Ord_OrderSRDtlPrm = orderDtlPrms
        orderSave.Lst_Ord_OrderSROrdPrm = orderOrderPrms
        orderSave.Lst_Ord_OrderSRVoucher = orderVouchers

        // Unlike saveOrder, the account is added here without any blank-name check.
        orderUsers.clear()
        orderUsers.add(user)

        // Null customer fields become empty strings, while the literal values pass through
        // unchanged.
        val nnt = MSTNnt(null, null, null, "", customerDetail.bankName ?: "",
            null, null, null, null, null, null,
            customerDetail.contactEmail ?: "", customerDetail.contactName ?: "", customerDetail.contactPhone ?: "",
            null, null, customerDetail.createDTimeUTC ?: "", "idocNet", null, null, null,
            customerDetail.districtCode ?: "", null, moreInfo.govTaxID ?: "", customerDetail.MST ?: "",
            null, null, null, null,
            customerDetail.customerAddress ?: "", customerDetail.customerName ?: "", customerDetail.representPosition ?: "",
            null, customerDetail.customerType ?: "", customerDetail.customerMobilePhone ?: "",
            customerDetail.customerPhoneNo ?: "", customerDetail.fax ?: "", getNetworkID(), getOrgID(),
            null, customerDetail.representName ?: "", customerDetail.govIDCardNo ?: "", customerDetail.govIDType ?: "",
            customerDetail.provinceCode ?: ""
        )

        val inos = OrgInos(customerDetail.contactName ?: "", 0, "", customerDetail.contactEmail ?: "",
            "", "", "",
            0, customerDetail.customerName ?: "", "", 0,
            customerDetail.contactPhone ?: ""
        )
        val userInos = UserInos(
            "", user.eMail ?: "", "",
            "vn", user.userCode ?: "", user.userPassword ?: "",
            "", ""
        )

        // Adds one entry per order line holding only its product code; a null code becomes empty.
        val lstOrder = ArrayList<InosDetail>()
        for (dtl in orderDtls){
            lstOrder.add(InosDetail(dtl.productCode?:""))
        }
        // Carries the order number, the remark and totalValReceivables_2 as the order value.
        val licorder = InosLicorder(
            0, "", order.orderNo ?: "",
            lstOrder, 0, "", "", order.remark ?: "",
            order.totalValReceivables_2
        )
        // The checks run in this order and compare only with the empty string. A field holding ""
        // fails, but a null field passes.
        if (customerDetail.MST == ""){
            Toast.makeText(this, "Yêu cầu nhập mã số thuế", Toast.LENGTH_SHORT).show()
            return
        }
        if (customerDetail.customerAddress == "") {
            Toast.makeText(this, "Yêu cầu nhập địa chỉ khách hàng", Toast.LENGTH_SHORT).show()
            return
        }
        if (customerDetail.customerName == "") {
            Toast.makeText(this, "Yêu cầu nhập tên khách hàng", Toast.LENGTH_SHORT).show()
            return
        }
        if (customerDetail.provinceCode == "") {
            Toast.makeText(this, "Yêu cầu Chọn Tỉnh/Thành phố", Toast.LENGTH_SHORT).show()
            return
        }
        if (customerDetail.districtCode == "") {
            Toast.makeText(this, "Yêu cầu Chọn Quận/Huyện", Toast.LENGTH_SHORT).show()
            return
        }
        if (moreInfo.govTaxID == "") {
            Toast.makeText(this, "Yêu cầu Chọn Cơ quan thuế quản lý", Toast.LENGTH_SHORT).show()
            return
        }
        if (customerDetail.representName == "") {
            Toast.makeText(this, "Yêu cầu Nhập người đại diện", Toast.LENGTH_SHORT).show()
            return
        }
        if (customerDetail.representPosition == "") {
            Toast.makeText(this, "Yêu cầu Nhập chức vụ người đại diện", Toast.LENGTH_SHORT).show()
            return
        }

        if (customerDetail.contactPhone == "") {
            Toast.makeText(this, "Yêu cầu Nhập số điện thoại liên hệ", Toast.LENGTH_SHORT).show()
            return
        }
        if (user.eMail == "") {
            Toast.makeText(this, "Yêu cầu Nhập Email thông tin tài khoản", Toast.LENGTH_SHORT).show()
            return
        }
        if (user.userName == "") {
            Toast.makeText(this, "Yêu cầu Nhập Họ Tên người liên hệ thông tin tài khoản", Toast.LENGTH_SHORT).show()
            return
        }
        if (user.userCode == "") {
            Toast.makeText(this, "Yêu cầu nhập Tên đăng nhập", Toast.LENGTH_SHORT).show()
            return
        }
        if (user.phoneNo == "") {
            Toast.makeText(this, "Yêu cầu nhập Số điện thoại", Toast.LENGTH_SHORT).show()
            return
        }
        if (user.userPassword == "") {
            Toast.makeText(this, "Yêu cầu Nhập mật khẩu", Toast.LENGTH_SHORT).show()
            return
        }
        if (user.userCode == "") {
            Toast.makeText(this, "Yêu cầu Nhập lại mật khẩu", Toast.LENGTH_SHORT).show()
            return
        }
        // Reached only after every check has passed.
        val jsonOrder = Gson().toJson(orderSave)
        val jsonNnt = Gson().toJson(nnt)
        val jsonUser = Gson().toJson(userInos)
        val jsonOrgInos = Gson().toJson(inos)
        val jsonlisOrder = Gson().toJson(licorder)
        Log.d("SAVELOG", "jsonOrder: ${jsonOrder}")
        Log.d("SAVELOG", "jsonNnt: ${jsonNnt}")
        Log.d("SAVELOG", "jsonOrgInos: ${jsonOrgInos}")
        Log.d("SAVELOG", "jsonlisOrder: ${jsonlisOrder}")

        val body = GenerateOrderSRBody(jsonOrder, jsonNnt, jsonUser, jsonOrgInos, jsonlisOrder, null, null)
        progressDialog?.show()
        presenter.generateOrderSR(getToken(), getNetworkID(), getOrgID(), body)

    }

    /*========== CALL BACK =================*/

    override fun getSeqCommonSuccess(data: SeqCommonData) {
        // The first returned row's remark serves as both orderNo and orderSRNoSys. The customer
        // code request runs even when no row came back.
        if (data.infor.size > 0){
            order.orderNo = data.infor[0].remark
            order.orderSRNoSys = data.infor[0].remark
            order.userCodeCreate = getUserCode()
            order.networkID = getNetworkID()
            order.orgID = getOrgID()
            infoOrderFragment.fillData()
        }
        getSeqCustomerCommon()

    }

    /**
     * The same remark becomes the customer's system code, its customer code and the order's
     * customer link. With no row, the dialog is dismissed and the chain stops.
     */
    override fun getSeqCommonCustomerSuccess(data: SeqCommonData) {
        if (data.infor.size > 0){
            customerDetail.customerCodeSys = data.infor[0].remark
            customerDetail.customerCode = data.infor[0].remark
            order.customerCodeSys = data.infor[0].remark
            customerDetail.orgID = getOrgID()
            customerDetail.networkID = getNetworkID()
            customerDetail.flagEndUser = "1"

            // Lines from the intent mean the type, partner and salesman are already known. The
            // order is filled from them and priced at once.
            if (orderDtls.size > 0) {
                order.orderType = orderType
                order.orderTypeName = "Đăng ký mới"
                // The partner code ALL marks an order without a partner: flagLQ becomes "1" and
                // the partner code is cleared. Any other partner gives flagLQ "0".
                if (partner.customerCodeSys == "ALL") {
                    order.customerPartnerName = "ALL"
                    order.customerCodeSysPartner = ""
                    order.flagLQ = "1"
                } else {
                    order.customerCodeSysPartner = partner.customerCodeSys
                    order.customerPartnerName = partner.customerName
                    order.flagLQ = "0"
                }
                // The current user becomes the salesman, named with the CUSTOMER_NAME value from
                // tinyDB.
                val customerName = tinyDB.getString("CUSTOMER_NAME")
                order.userCodeSM = getUserCode()
                order.customerNameUserSM = customerName
                val saleMan = LQDmsMstCustomerInSaleman(
                    customerDetail.customerCodeSys,
                    customerName,
                    customerName,
                    getOrgID(),
                    getUserCode()
                )
                saleMans.clear()
                saleMans.add(saleMan)
                calcPrice()
            }
            // With no type from the intent, the chain continues through order types, partner,
            // price list and commission.
            if (orderType == ""){
                loadOrderType()
            }
        }else{
            progressDialog?.dismiss()
        }


    }

    /**
     * clearData runs first because the lists below are appended to. A repeated load would
     * otherwise double them.
     */
    override fun getOrderSuccess(data: LQDmsOrderData) {
        if (data.order.size>0){
            clearData()
            order = data.order[0]
            orderDtls.addAll(data.orderDtl)
            orderPrms.addAll(data.orderPrm)
            orderDtlPrms.addAll(data.orderDtlPrm)
            orderOrderPrms.addAll(data.orderOrdPrm)
            prdPriceCode = order.prdPriceCode ?: ""
            sysUserCodePartner = order.customerCodeSysPartner ?: ""
            orderType = order.orderType ?: ""

            Log.d("ORDERDTLLOG", Gson().toJson(order))
            Log.d("ORDERDTLLOG", Gson().toJson(orderDtls))
            // IDs are joined with a trailing comma. For example, IDs V1 and V2 give "V1,V2," with
            // page size 2.
            var listVoucher = ""
            for(voucher in data.orderVoucher){
                listVoucher += voucher.voucherID+","
            }
            getVoucher(listVoucher, data.orderVoucher.size)
            // UPPrdPrice is the approved unit price times approved quantity, e.g. 200,000 × 3 =
            // 600,000.
            for (dtl in orderDtls){
                dtl.UPPrdPrice = dtl.UPAppr*dtl.qtyAppr
            }

            // Line codes and promotion reference codes share one list, so a single search resolves
            // both.
            var lstCode = ""
            for(dtl in orderDtls){
                lstCode += dtl.productCode+","
            }
            for (prm in orderPrms){
                lstCode += prm.refCode+","
            }
            getListProductCode(lstCode)

            // The info tab shows the header, and the customer tab loads the customer by the
            // order's customer code.
            infoOrderFragment.setView()
            customerOrderFragment.loadCustomer(order.customerCodeSys?:"")

        }
    }

    /**
     * Matches each line and promotion row to the results by product code and copies the user code.
     * Promotion rows also get the thumbnail, with null becoming empty. A later matching product
     * overwrites an earlier one.
     */
    override fun getProductsSuccess(data: ProductData) {
        if (data.products.size > 0){
            for (dtl in orderDtls) {
                for (product in data.products) {
                    if (dtl.productCode == product.productCode()) {
                        dtl.productCodeUser = product.productCodeUser()
                    }
                }
            }
            for (prm in orderPrms) {
                for (product in data.products) {
                    if (prm.refCode == product.productCode()) {
                        prm.refCodeUser = product.productCodeUser()
                        prm.thumnail = product.productThumbnail ?: ""
                    }
                }
            }
        }
        // A bom row with user code QCONTRACT or HDDT switches the customer tab via initView(true).
        // This runs even when products is empty.
        for(bom in data.bom){
            if (bom.mp_ProductCodeUser == "QCONTRACT" || bom.mp_ProductCodeUser == "HDDT"){
                customerOrderFragment.initView(true)
            }
        }
        // Continues the detail chain with order types, whatever the search returned.
        loadOrderType()

    }

    /**
     * Rebuilds the type choices. For an order without lines the MOI type becomes the default, and
     * the order's type name is refreshed from the matching entry.
     */
    override fun getOrderTypeSuccess(data: LQDmsOrderTypeData) {
        choseTypeOrders.clear()
        if (data.orderType.size > 0) {
            for (type in data.orderType) {
                val chose =
                    ChoseModel(type.orderTypeName ?: "", type.orderType ?: "")
                choseTypeOrders.add(chose)

                if (type.orderType == "MOI" && orderDtls.size == 0) {
                    orderType = type.orderType ?: ""
                    order.orderType = type.orderType
                    order.orderTypeName = type.orderTypeName
                }
                if (type.orderType == order.orderType){
                    order.orderTypeName = type.orderTypeName
                }
            }
        }
        // The partner code defaults to the stored CUSTOMER_CODE_SYS, with null becoming empty. An
        // order whose userCodeSM is anything but "" (null included) uses its own partner code
        // instead.
        var code = tinyDB.getString("CUSTOMER_CODE_SYS")
        if (code == null) {
            code = ""
        }
        if (order.userCodeSM != "") {
            code = order.customerCodeSysPartner ?: ""
        }

        loadPartner(code)
    }

    /**
     * Takes the first partner and the first group code. An empty result dismisses the dialog and
     * ends the chain.
     */
    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        if (data.partner.size > 0) {
            if (data.partner.size > 0)
                partner = data.partner[0]
            if (data.grp.size > 0) {
                partnerInGroup = data.grp[0].partnerGroupCode ?: ""
            }
            Log.d("PARTNERLOG", Gson().toJson(partner))

            // A price list is requested only when the order's code is exactly "". A loaded order
            // with a code keeps it.
            if (order.prdPriceCode == ""){
                getPrdPrice(partnerInGroup, orderType, partner.customerCodeSys?:"")
            }

            if (partner.customerCodeSys == "ALL") {
                order.customerPartnerName = "ALL"
                order.customerCodeSysPartner = ""
                order.flagLQ = "1"
            } else {
                order.customerCodeSysPartner = partner.customerCodeSys
                order.customerPartnerName = partner.customerName
                order.flagLQ = "0"
            }
            Log.d("PARTNERLOG", Gson().toJson(order))
            // With no salesman yet, the current user is used. Otherwise the salesman's account is
            // fetched, and its reply goes on to loadCommission.
            if (order.userCodeSM == "") {
                val customerName = tinyDB.getString("CUSTOMER_NAME")
                order.userCodeSM = getUserCode()
                order.customerNameUserSM = customerName
                val saleMan = LQDmsMstCustomerInSaleman(
                    customerDetail.customerCodeSys,
                    customerName,
                    customerName,
                    getOrgID(),
                    getUserCode()
                )
                saleMans.clear()
                saleMans.add(saleMan)
            } else {
                getSysUser(order.userCodeSM ?: "")
            }

        }else{
            progressDialog?.dismiss()
        }
    }


    /**
     * The local user shadows the field, so the field is untouched. With no result, nothing further
     * runs.
     */
    override fun getSysUserSuccess(data: SysUserData) {
        if (data.sysUsers.size > 0) {
            val user = data.sysUsers[0]
            order.customerNameUserSM = user.userName
            val saleMan = LQDmsMstCustomerInSaleman(
                customerDetail.customerCodeSys,
                user.userName,
                user.userName,
                getOrgID(),
                user.userCode
            )
            saleMans.clear()
            saleMans.add(saleMan)
            loadCommission()
        }
    }

    /**
     * The first price list wins and is stored both in the field and on the order.
     */
    override fun getPrdPriceSuccess(data: PrdPriceData) {
        if (data.prdPrice.size > 0) {
            prdPriceCode = data.prdPrice[0].prdPriceCode ?: ""
            order.prdPriceCode = data.prdPrice[0].prdPriceCode ?: ""
            Log.d("PRDPRICECODELOG", prdPriceCode)
            // For an order whose status is "", existing lines are dropped once a price list
            // arrives.
            if (order.orderStatus == "") {
                orderDtls.clear()
            }
        }
        // Commission is loaded whether or not a price list came back.
        loadCommission()

    }

    /**
     * Copies each matching policy's rate onto lines by product code. A later policy with the same
     * code overwrites an earlier one, and a null rate becomes 0.
     */
    override fun getCommissionPolicySuccess(data: CommissionPolicyData) {
        if (data.commissionPolicyDtl.size > 0) {
            commissionPolicys.clear()
            cmsPolicyNo = data.commissionPolicyDtl[0].cmsPolicyCodeSys ?: ""
            order.cmsPolicyCodeSys = data.commissionPolicyDtl[0].cmsPolicyCodeSys
            commissionPolicys.addAll(data.commissionPolicyDtl)
        }

        // With lines, the order is repriced. Without lines, the chain ends by filling the tabs and
        // dismissing the dialog.
        if (orderDtls.size > 0) {
            for (dtl in orderDtls) {
                for (dtl1 in commissionPolicys) {
                    if (dtl.productCode == dtl1.productCode) {
                        dtl.commissionRate = dtl1.commissionRate ?: 0f
                    }
                }
            }
            calcPrice()
        } else {
            infoOrderFragment.fillData()
            productOrderFragment.fillData()
            progressDialog?.dismiss()
        }
    }

    /**
     * Shows the promotion icon only when at least one promotion applies. An empty reply hides the
     * icon but keeps any earlier promotionData.
     */
    override fun getPromotionsSuccess(data: CalcPromotionData) {
        progressDialog?.dismiss()
        if (data.promotions.size > 0){
            promotionData = data
            ivPromotion.visibility = View.VISIBLE
        }else{
            ivPromotion.visibility = View.GONE
        }
        // For new orders, the first line with isQcontractQinvoice calls initView(true) and stops;
        // each plain line before it calls initView(false). For example, lines [false, true] give
        // initView(false) then initView(true). No lines means no call.
        if (order.orderStatus == ""){
            for(dtl in orderDtls) {
                if (dtl.isQcontractQinvoice) {
                    customerOrderFragment.initView(dtl.isQcontractQinvoice)
                    break
                }
                customerOrderFragment.initView(dtl.isQcontractQinvoice)
            }
        }

        infoOrderFragment.fillData()
        productOrderFragment.fillData()
    }

    /**
     * Refreshes the tabs the same way as the success path but leaves the icon and promotionData
     * alone, so prices still show after a failed request.
     */
    override fun getPromotionFailed() {
        progressDialog?.dismiss()
        if (order.orderStatus == ""){
            for(dtl in orderDtls) {
                if (dtl.isQcontractQinvoice) {
                    customerOrderFragment.initView(dtl.isQcontractQinvoice)
                    break
                }
                customerOrderFragment.initView(dtl.isQcontractQinvoice)
            }
        }

        infoOrderFragment.fillData()
        productOrderFragment.fillData()
    }

    /**
     * Appends one voucher row per detail to orderVouchers without clearing it first.
     */
    override fun getIssueVoucherDtlSuccess(data: IssueVoucherDtlData) {
        if (data.issueVoucher.size > 0){
            for (dtl in data.issueVoucher){
                // A percentage voucher is worked out from the order's totalValReceivables and then
                // capped. For example, 10% of 500,000 is 50,000, cut to a 30,000 cap; fixed
                // vouchers keep UPDc_FavorType as given.
                if (dtl.UPRateDcFavorType != 0f){
                    var voucherDc = (order.totalValReceivables ?: 0.0)*dtl.UPRateDcFavorType/100
                    if (voucherDc > dtl.UPDcMaxFavorType){
                        voucherDc = dtl.UPDcMaxFavorType
                    }
                    dtl.UPDc_FavorType = voucherDc
                }
                val voucher = OrdOrderSrVoucher()
                voucher.voucherID = dtl.voucherID
                voucher.valueVoucher = dtl.UPDc_FavorType
                orderVouchers.add(voucher)
            }
        }
    }

    /**
     * An update only shows a toast. A create with the pay flag opens payment and returns early,
     * leaving this screen open until the PAYMENT result comes back.
     */
    override fun saveOrderSuccess() {
        progressDialog?.dismiss()
        if (isUpdate){
            Toast.makeText(this, "Cập nhật đơn hàng thành công", Toast.LENGTH_SHORT).show()
        }else{
            if (isPayClick){
                Log.d("ORDERLOG", Gson().toJson(order))
                val intent = Intent(this, LQDmsPaymentCreateActivity::class.java)
                intent.putExtra("ORDER", order)
                startActivityForResult(intent, PAYMENT)
                return
            }
            Toast.makeText(this, "Tạo đơn hàng thành công", Toast.LENGTH_SHORT).show()
        }
        // Both non-payment paths set RESULT_OK for the caller and close the screen.
        setResult(Activity.RESULT_OK, Intent())
        onBackPressed()
        finish()
    }

    /**
     * Each success handler below dismisses the dialog, shows its own toast and closes the screen.
     */
    override fun updateCustomerLQDmsSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Cập nhật khách hàng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun deleteOrderSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Xóa đơn hàng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun approveOrderSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Duyệt đơn hàng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun cancelOrderSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Hủy đơn hàng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun apprPmtOrderSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Xác nhận thanh toán đơn hàng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun generateOrderSRSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Khởi tạo dịch vụ thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    /**
     * A failed request ends its chain here, with the dialog dismissed before the error dialog
     * shows.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    /**
     * Passes the order status, the intent status and the shared access list to the bottom action
     * sheet. The listener maps each action to a request.
     */
    private fun moreClick() {
        val bundle = Bundle()
        bundle.putString("STATUS", order.orderStatus?:"")
        bundle.putString("ORDERSTATUS", generateStatus)
        bundle.putParcelableArrayList(ACCESS, LQDmsFragment.accessUsers)
        val dialog = BottomActionOrderDialog()
        dialog.arguments = bundle
        dialog.setListener(object : BottomActionOrderDialog.CouponActionDialogListener {
            // PENDING orders are resaved as updates, and APPROVE orders only update the customer.
            // Any other status does nothing.
            override fun updateClick() {
                isPayClick = false
                if (order.orderStatus == "PENDING"){
                    saveOrder(true)
                }
                if (order.orderStatus == "APPROVE"){
                   updateCustomer()
                }
            }

            override fun approveClick() {
                approveOrder()
            }

            // A new order (empty status) is saved first, and saveOrderSuccess then opens payment
            // because the flag is set. An existing order opens payment at once with its vouchers.
            override fun payClick() {
                isPayClick = true
                if (order.orderStatus == "") {
                    saveOrder(false)
                }else{
                    Log.d("ORDERLOG", Gson().toJson(order))
                    val intent = Intent(this@LQDmsCreateOrderActivity, LQDmsPaymentCreateActivity::class.java)
                    intent.putExtra("ORDER", order)
                    intent.putExtra("VOUCHER", orderVouchers as Serializable)
                    startActivityForResult(intent, PAYMENT)
                }
            }

            override fun confirmPayClick() {
                approvePmtOrder()
            }

            override fun deleteClick() {
                deleteOrder()
            }

            override fun cancelClick() {
                cancelOrder()
            }

            override fun createServiceClick() {
                generateClick()
            }

        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Sends the current promotion lists and the last result. The choice comes back through
     * onActivityResult with PROMOTION.
     */
    private fun promotionClick() {
        if (promotionData != null){
            val intent = Intent(this, LQDmsOrderPromotionActivity::class.java)
            intent.putExtra(ORDER_DTL_PRM, orderDtlPrms as Serializable)
            intent.putExtra(ORDER_ORD_PRM, orderOrderPrms as Serializable)
            intent.putExtra(ORDER_PRM, orderPrms as Serializable)
            intent.putExtra("PROMOTION", promotionData)
            startActivityForResult(intent, PROMOTION)
        }
    }

    /**
     * Hands the current vouchers and totalValReceivables to the dialog, which returns its choice
     * through okClick.
     */
    private fun voucherClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("VOUCHER", orderVouchers)
        bundle.putDouble("TOTALPRICE", order.totalValReceivables ?: 0.0)
        val dialog = AddVoucherDialog()
        dialog.arguments = bundle
        dialog.setListener(object : AddVoucherDialog.VoucherListener{
            override fun okClick(vouchers: ArrayList<OrdOrderSrVoucher>) {

                // The copy is taken before clearing, so if the dialog returns the same list
                // instance, clear does not empty it.
                val lstVoucher = ArrayList<OrdOrderSrVoucher>()
                lstVoucher.addAll(vouchers)
                orderVouchers.clear()
                orderVouchers.addAll(lstVoucher)
                totalVoucher = 0.0
                for (voucher in orderVouchers){
                    // valueVoucher!! throws when a returned voucher has no value. Each voucher is
                    // tied to this order's system number.
                    totalVoucher += voucher.valueVoucher!!
                    voucher.orderSRNoSys = order.orderSRNoSys
                }
                tvTotalPriceVoucher.text = PriceUtils.formatDecimal(totalVoucher)
                // The shown remainder is totalValReceivables_2 minus the amount paid minus
                // vouchers, e.g. 1,000,000 − 200,000 − 50,000 = 750,000. order.totalValRemain
                // itself is not changed here.
                val totalPrice = order.totalValReceivables_2 - order.totalValPmt_2 - totalVoucher
                tvTotalPrice.text = PriceUtils.formatDecimal(totalPrice)
                dialog.dismiss()
            }

            override fun cancelClick() {
                dialog.dismiss()
            }

        })
        dialog.show(supportFragmentManager, "")
    }

    private fun showPrice(){
        llTotalCost.visibility = View.VISIBLE
        btnView.visibility = View.GONE
        btnHide.visibility = View.VISIBLE
    }
    private fun hidePrice(){
        llTotalCost.visibility = View.GONE
        btnView.visibility = View.VISIBLE
        btnHide.visibility = View.GONE
    }

    /**
     * Recomputes every line, applies per-line rules, sums the lines, applies order discounts, adds
     * promotion rows, writes the order totals and labels, then requests promotions. The reset at
     * the top makes repeated runs give the same result instead of stacking discounts.
     */
    fun calcPrice() {
        // Clears the discounts and sets the approved price back to the ordered price minus
        // UPDiffer. It then rederives each line value in the same order used below.
        for (dtl in orderDtls) {
            dtl.UPDc = 0.0
            dtl.TPDc = 0.0
            dtl.UPAppr = dtl.UPOrd - dtl.UPDiffer
            dtl.isOverrideUPSell = false
            dtl.TPAppr = dtl.tPAppr()
            dtl.TPDc = dtl.tPDc()
            dtl.taxDiffer = dtl.taxDiffer()
            dtl.TPApprAfterDiffer = dtl.tPApprAfterDiffer()
            dtl.valReceipt = dtl.valReceipt()
            dtl.TPDifferReturn = dtl.tPDifferReturn()
        }
        // Only rules whose product matches a line survive into orderDtlPrms. A rule is kept once
        // for each line it matches.
        val lstPrm = ArrayList<OrdOrderSRDtlPrm>()
        for (prm in orderDtlPrms){
            for (dtl in orderDtls){
                if (dtl.productCode == prm.productCode){
                    // An override rule replaces the approved price outright with upDc and marks
                    // the line.
                    if (prm.isOverrideUPSell) {
                        dtl.isOverrideUPSell = true
                        dtl.UPAppr = prm.upDc()
                        dtl.TPAppr = dtl.tPAppr()
                        dtl.TPDc = dtl.tPDc()
                        dtl.taxDiffer = dtl.taxDiffer()
                        dtl.TPApprAfterDiffer = dtl.tPApprAfterDiffer()
                        dtl.valReceipt = dtl.valReceipt()
                        dtl.TPDifferReturn = dtl.tPDifferReturn()

                    } else {
                        // A positive upDc is a fixed target price. For example, ordered 1,000,000
                        // with upDc 900,000 gives UPAppr 900,000 and UPDc 100,000.
                        if (prm.upDc() > 0) {
                            dtl.UPAppr = prm.upDc()
                            dtl.UPDc = dtl.UPOrd - dtl.UPAppr
                        }else{
                            // Otherwise a rate is applied to the ordered price and capped. 10% of
                            // 1,000,000 is 100,000, but with upDcMax 50,000 only 50,000 is added.
                            // UPDc accumulates, so two rate rules on one line both count.
                            if (prm.upRateDc() >= 0) {
                                val rateDc = prm.upRateDc() * dtl.UPOrd / 100
                                if (rateDc > prm.upDcMax()) {
                                    dtl.UPDc += prm.upDcMax()
                                } else {
                                    dtl.UPDc += rateDc
                                }
                                dtl.UPAppr = dtl.UPOrd - dtl.upDc()
                            }
                        }

                        dtl.TPAppr = dtl.tPAppr()
                        dtl.TPDc = dtl.tPDc()
                        dtl.taxDiffer = dtl.taxDiffer()
                        dtl.TPApprAfterDiffer = dtl.tPApprAfterDiffer()
                        dtl.valReceipt = dtl.valReceipt()
                        dtl.TPDifferReturn = dtl.tPDifferReturn()
                    }
                    lstPrm.add(prm)
                }
            }
        }
        // Rules that matched no line are dropped from the order here.
        orderDtlPrms = lstPrm
        Log.d("DTLLOG", Gson().toJson(orderDtls))

        // At this point tpAppr holds the line totals only. Promotion rows are added after the
        // order discounts.
        var tpAppr = 0.0
        var tpApprAfterDiffer = 0.0
        var tpDiffer = 0.0
        var tpValReceive = 0.0
        for (dtl in orderDtls) {
            tpAppr += dtl.TPAppr ?: 0.0
            tpApprAfterDiffer += dtl.TPApprAfterDiffer ?: 0.0
            tpDiffer += dtl.TPDifferReturn ?: 0.0
            // The partner share and commission base come from the line; UPActual records the final
            // approved price.
            dtl.valCommission = dtl.upPartnerReceive()
            tpValReceive += dtl.upPartnerReceive()
            dtl.TPCalcCommision = dtl.upCms()
            dtl.UPActual = dtl.UPAppr
        }
        // A positive fixed amount is taken as is. Otherwise the rate applies to lines plus
        // promotion rows and is capped: 5% of 2,000,000 is 100,000, cut to an 80,000 cap. Several
        // rules add up.
        var paymentPrm = 0.0
        for (prm in orderOrderPrms){
            if (prm.valOrdDc() > 0){
                paymentPrm += prm.valOrdDc()
            }else{
                if (prm.valOrdRateDc() >= 0){
                    // The base is the current approved total of the lines and promotion rows.
                    var prmOrd = (tpAppr + orderPrms.sumByDouble { it.TPAppr ?: 0.0 }) * prm.valOrdRateDc() / 100.0
                    if (prmOrd > prm.valOrdDcMax()) prmOrd = prm.valOrdDcMax()
                    paymentPrm += prmOrd
                }
            }
        }
        // Promotion rows join the totals only now, after the discount base was taken.
        for (prm in orderPrms) {
            tpAppr += prm.TPAppr ?: 0.0
            tpApprAfterDiffer += prm.TPApprAfterDiffer ?: 0.0
            tpDiffer += prm.TPDifferReturn ?: 0.0
            prm.UPActual = prm.UPAppr
        }
        // Vouchers with a null value count as 0, as does a null paid amount below.
        var totalPriceVoucher = 0.0
        for(voucher in orderVouchers){
            totalPriceVoucher += voucher.valueVoucher ?: 0.0
        }
        val totalPmt = order.totalValPmt?:0.0

        order.totalValOrderAppr = tpAppr
        order.totalValOrderApprAfterDiffer = tpApprAfterDiffer
        order.totalValOrderDc = paymentPrm
        // Receivables are the approved total minus order discounts, e.g. 2,000,000 − 80,000 =
        // 1,920,000. valLQReceive is tpAppr minus the partner share.
        order.totalValReceivables = tpAppr - paymentPrm
        order.totalValDifferReturn = tpDiffer
        // The remainder starts from totalValReceivables_2, not from the value just written, and
        // subtracts the amount paid and vouchers.
        order.totalValRemain = order.totalValReceivables_2 - (totalPmt + totalPriceVoucher)
        order.valPartnerReceive = tpValReceive
        order.valLQReceive = tpAppr - tpValReceive

        // tvTotal shows totalValReceivables_2 and tvTotalPrice shows the remainder; a null
        // remainder shows as 0.
        tvTotal.text = PriceUtils.formatDecimal(order.totalValReceivables_2)
        tvTotalPrice.text = PriceUtils.formatDecimal(order.totalValRemain ?: 0)
        tvTotalPriceVoucher.text = PriceUtils.formatDecimal(totalPriceVoucher)

        // The promotion request goes last so that it sends the totals just written.
        calcPromotion()
    }


    /*==================GETTER=======================================*/

    private fun getOrderDtl(order: LQDmsOrdOrderSR): OrderCalcPrmDtl {
        // Header for the promotion request. Null ids become empty or zero, and the approved total
        // from calcPrice is its value; ALL and the empty strings pass through as literals.
        return OrderCalcPrmDtl(
            order.orderSRNoSys ?: "", order.networkID ?: 0, order.orgID ?: 0,
            "",  "ALL", order.orderNo ?: "", order.orderType ?: "",
            "", order.totalValOrderAppr ?: 0.0
        )
    }

    /**
     * Builds one entry per line with quantities, prices and approved total; a null total becomes
     * 0.
     */
    private fun getProducts(order: LQDmsOrdOrderSR): ArrayList<ProductCalcPrm> {
        val list = ArrayList<ProductCalcPrm>()
        for (dtl in orderDtls){
            list.add(ProductCalcPrm(order.orderSRNoSys?:"", order.networkID?:0, order.orgID?:0
                , dtl.productCode?:"", dtl.productName?:"", dtl.unitCode?:""
                , dtl.qtyOrd, dtl.qtyAppr, dtl.UPOrd, dtl.UPAppr, dtl.TPAppr?:0.0))
        }
        return list
    }

    /**
     * Creates fresh fragments in tab order info, product, customer and binds the tabs to the
     * pager.
     */
    private fun createView(isCreate: Boolean) {
        val fragmentList = ArrayList<Fragment>()
        infoOrderFragment = LQDmsOrderInfoFragment()
        productOrderFragment = LQDmsOrderProductFragment()
        customerOrderFragment = LQDmsOrderCustomerFragment()
        fragmentList.add(infoOrderFragment)
        fragmentList.add(productOrderFragment)
        fragmentList.add(customerOrderFragment)
        orderViewPagerAdapter = LQDmsOrderViewPagerAdapter(supportFragmentManager, fragmentList)
        viewPager.adapter = orderViewPagerAdapter
        // A limit of 3 keeps all three pages alive. Callbacks can then call any fragment whichever
        // tab is visible.
        viewPager.offscreenPageLimit = 3
        // Create mode opens on the customer tab at index 2.
        if (isCreate){
            viewPager.setCurrentItem(2, true)
        }
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Disposes the presenter before the activity is torn down, then empties the order lists.
     */
    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
        clearData()
    }

    /**
     * Empties the six order lists only. The header, customer, salesman and commission fields keep
     * their values.
     */
    fun clearData(){
        orderDtls.clear()
        orderPrms.clear()
        orderDtlPrms.clear()
        orderOrderPrms.clear()
        orderVouchers.clear()
        orderUsers.clear()
    }
}
