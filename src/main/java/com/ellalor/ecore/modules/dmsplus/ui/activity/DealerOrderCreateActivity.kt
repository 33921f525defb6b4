/*
 * Runs the screen that creates, shows or clones one dealer order. onCreate reads the intent: with
 * an order number it loads that order, and without one it asks for a new sequence number. Each
 * presenter reply comes back through a view callback, which leads to fetching order types and then
 * building the three-tab pager. The order header, its product lines and three promotion lists live
 * in fields that calcPrice recomputes, writing totals to the header and the summary views and then
 * asking the server which promotions apply. The promotion screen's choices return through
 * onActivityResult, and saveClick sends everything as one JSON payload.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.enums.FlagOrderType
import com.ellalor.ecore.modules.dmsplus.enums.OrderNoType
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtlPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderOrdPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrmDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDLInvoice
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDLSave
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderTypeResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DealerOrderViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.OrderCreatePagerAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.MoreActionOrderDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderInfoFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderPromotionFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.PriceUtils

import java.util.ArrayList

import javax.inject.Inject

class DealerOrderCreateActivity : BaseActivity(), DmsViewPresenter, DealerOrderViewPresenter {

    /**
     * Holds the intent and result extra keys, plus two mutable values that belong to the class
     * rather than to one screen, so they outlive it and are shared by every instance.
     */
    companion object {
        /**
         * Set from the loaded order in showOrderDL and never reset here, so a newly created order
         * still sees the previous order's status.
         */
        var ORDER_STATUS: String = ""
        /**
         * saveClick copies this over the order's own orderType, so whatever it holds at save time
         * is what gets sent.
         */
        var orderType: String = ""
        const val ORDER_NO = "ORDER_NO"
        const val ACCESS = "ACCESS"
        const val IS_CLONE = "IS_CLONE"
        const val ORDER_PRM = "ORDER_PRM"
        const val ORDER_ORD_PRM = "ORDER_ORD_PRM"
        const val ORDER_DTL_PRM = "ORDER_DTL_PRM"
        const val PRICEDTLS = "PRICEDTLS"
        const val PRDALLS = "PRDALLS"
        /**
         * Request code for the promotion screen; onActivityResult only acts on results carrying
         * it.
         */
        const val PROMOTION = 1
    }
    private var isClone: Boolean? = false
    /**
     * True only for an existing order opened without cloning; saveClick uses it to decide whether
     * an invoice row is always sent.
     */
    private var isDetail = false
    private var orderNo: String? = null
    private var accesss: ArrayList<SysAcces> = ArrayList()
    private var progressDialog: Dialog? = null
    /**
     * Filled by showPromotions only when the server returns at least one promotion; promotionClick
     * does nothing while it is null.
     */
    private var promotionData: CalcPromotionData? = null

    /**
     * Replaced as a whole by the loaded order in showOrderDL, so the networkID and orgID set in
     * onCreate only stay for new orders.
     */
    var orderDL: OrdOrderDL = OrdOrderDL()
    var orderDLDtl = ArrayList<OrdOrderDtl>()
    /**
     * Line-level promotions; calcPrice drops any whose productCode matches no product line.
     */
    private var orderDLDtlPrms = ArrayList<OrdOrderDtlPrm>()
    private var orderDLOrderPrms = ArrayList<OrdOrderOrdPrm>()
    /**
     * Order-level promotion lines whose totals are added to the order totals in calcPrice.
     */
    var orderDLPrms = ArrayList<OrdOrderPrm>()
    var choseTypeOrders = arrayListOf<ChoseModel>()
    /**
     * prices and prdDtlAlls are passed to the promotion screen unchanged.
     */
    var prices = ArrayList<PrdPriceDtl>()
    var prdDtlAlls = ArrayList<PrdPriceDtl>()
    private var orderDLInvoice = ArrayList<OrderDLInvoice>()
    var customerGrpCode = ""

    @Inject
    lateinit var dmsPresenter: DmsPresenter

    @Inject
    lateinit var dealerOrderPresenter: DealerOrderPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dealer_order_create)
        // Injection has to come before attachView because both presenters are lateinit and would
        // throw if read earlier.
        this.component.injection(this)
        dmsPresenter.attachView(this)
        dealerOrderPresenter.attachView(this)
        orderNo = intent.getStringExtra(ORDER_NO)
        isClone = intent.getBooleanExtra(IS_CLONE, false)
        // A missing extra becomes an empty list, so none of the permission checks below can show a
        // button.
        accesss = intent.getParcelableArrayListExtra(ACCESS) ?: ArrayList()
        progressDialog = progressLoadingDialog(this)
        orderDL.networkID = networkID
        orderDL.orgID = orgID


        // An order number means load that order; otherwise a new number is generated and the order
        // starts empty.
        if (orderNo != null) {
            Log.d("ORDERNOLOG", "log: "+orderNo)
            getOrderDetail(orderNo!!)
            findViewById<TextView>(R.id.tvTitle).text = "Chi tiết đơn hàng"
            isDetail = isClone != true
            accesss.forEach {
                // A clone needs the create permission to show save, while editing an existing
                // order needs the edit permission.
                if (it.objectCode == if (isClone == true) "MENU_ORDER_DL_BTN_CREATE" else "MENU_ORDER_DL_BTN_EDIT") {
                    findViewById<TextView>(R.id.tvSaveOrder).visibility = View.VISIBLE
                }
            }
        } else {
            getOrderNo()
            findViewById<TextView>(R.id.tvTitle).text = "Tạo đơn hàng"
            isDetail = false
            accesss.forEach {
                if (it.objectCode == "MENU_ORDER_DL_BTN_CREATE") {
                    findViewById<TextView>(R.id.tvSaveOrder).visibility = View.VISIBLE
                }
            }
        }

        setEvent()
        // Starts with the price breakdown collapsed.
        hidePrice()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PROMOTION) {
                // All three promotion lists are replaced, not merged, with what the promotion
                // screen returned; a missing extra gives an empty list.
                orderDLDtlPrms = data?.getParcelableArrayListExtra(ORDER_DTL_PRM) ?: ArrayList()
                orderDLOrderPrms = data?.getParcelableArrayListExtra(ORDER_ORD_PRM) ?: ArrayList()
                orderDLPrms = data?.getParcelableArrayListExtra(ORDER_PRM) ?: ArrayList()
                Log.d("ORDERPRMLOG", "OrgSubFragment: ${Gson().toJson(orderDLDtlPrms)}")
                Log.d("ORDERPRMLOG", "OrgSubFragment: ${Gson().toJson(orderDLOrderPrms)}")
                Log.d("ORDERPRMLOG", "OrgSubFragment: ${Gson().toJson(orderDLPrms)}")
                // Recomputes line and order totals with the new promotions, which also sends a
                // fresh promotion request.
                calcPrice()
                Log.d("ORDERPRMLOG", "OrgSubFragment: ${Gson().toJson(orderDLPrms)}")
            }
        }
    }

    override fun onDestroy() {
        // Presenters are disposed before super.onDestroy so their pending work is released while
        // the activity still exists.
        dmsPresenter.dispose()
        dealerOrderPresenter.dispose()
        super.onDestroy()
    }


    private fun setEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.btnView).setOnClickListener {
            showPrice()
        }
        findViewById<ImageView>(R.id.btnHide).setOnClickListener {
            hidePrice()
        }
        findViewById<TextView>(R.id.tvSaveOrder).setOnClickListener {
            saveClick()
        }
        findViewById<ImageView>(R.id.ivPromotion).setOnClickListener {
            promotionClick()
        }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            moreClick()
        }
    }

    //lấy danh sách loại phiếu
    private fun getOrderType() {
        // The progress dialog is dismissed in showOrderType or showError.
        progressDialog?.show()
        dmsPresenter.getOrderType(token, networkID, orgID, userCode, FlagOrderType.FLAGSELLDEALER.value,  0, 100)
    }

    //sinh orderNo
    private fun getOrderNo() {
        progressDialog?.show()
        // The generated number arrives in getSeqCommonDms.
        dmsPresenter.getSeqCommonDms(token, networkID, orgID, userCode, OrderNoType.ORDERDLNOSYS.value)
    }

    private fun getOrderDetail(orderDLNoSys: String) {
        progressDialog?.show()
        // Looks the order up by its system number alone; the reply arrives in showOrderDL.
        dealerOrderPresenter.getOrderDealer(token, networkID, orgID, userCode, "", "", "", orderDLNoSys, "", "", "", "", 0, 1)
    }

    /**
     * Builds the promotion request from the header and the product lines using the prices
     * calcPrice just wrote; the reply arrives in showPromotions.
     */
    private fun calcPromotion() {
        val prm = OrderCalcPrm()
        prm.Ord_Order = getOrderDtl(orderDL)
        prm.Lst_Ord_OrderDtl = getProducts(orderDL)
        val json = Gson().toJson(prm)
        Log.d("PROTIONLOG", json)
        dmsPresenter.calcPromotion(token, networkID, orgID, userCode, json)
    }

    private fun saveOrder(json: String) {
        // Uses the header's orgID, falling back to 0, rather than the activity's orgID used by the
        // other requests.
        dealerOrderPresenter.saveOrder(token, networkID, orderDL.orgID ?: 0, userCode, json)
    }

    //region api callback
    override fun getSeqCommonDms(orderNo: String) {
        Log.d("ORDERNOLOG", orderNo)
        // The same generated value becomes both the system number and the visible order number.
        orderDL.orderDLNoSys = orderNo
        orderDL.orderNo = orderNo
        // A clone's loaded lines still carry the source order's number, so every line and
        // promotion is restamped to belong to the new order.
        if (isClone == true) {
            orderDLDtl.forEach {
                it.orderDLNoSys = orderNo
            }
            orderDLDtlPrms.forEach {
                it.orderDLNoSys = orderNo
            }
            orderDLOrderPrms.forEach {
                it.orderDLNoSys = orderNo
            }
            orderDLPrms.forEach {
                it.orderDLNoSys = orderNo
            }
        }
        getOrderType()
    }

    override fun showOrderType(response: OrderTypeResponse) {
        progressDialog?.dismiss()
        // The list is cleared first so repeated replies do not duplicate entries, and the pager is
        // rebuilt each time types arrive.
        choseTypeOrders.clear()
        if (response.data.type.size > 0) {
            response.data.type.forEach {
                choseTypeOrders.add(ChoseModel(it.orderTypeName, it.orderType))
            }
        }
        initViewPager()
    }

    override fun showPromotions(data: CalcPromotionData) {
        // An empty reply hides the promotion button but leaves any earlier promotionData in place.
        if (data.promotions.size > 0) {
            promotionData = data
            findViewById<ImageView>(R.id.ivPromotion).visibility = View.VISIBLE
        } else findViewById<ImageView>(R.id.ivPromotion).visibility = View.GONE
    }

    override fun showOrderDL(data: OrderDealerData) {
        // An empty result still builds the pager so the screen is usable.
        if (data.orders.size > 0) {
            orderDL = data.orders[0]
            // Lines are appended to the existing lists rather than replacing them.
            orderDLDtl.addAll(data.orderDtls)
            orderDLDtlPrms.addAll(data.orderDtlPrms)
            orderDLOrderPrms.addAll(data.ordOrderPrms)
            orderDLPrms.addAll(data.orderPrms)
            ORDER_STATUS = orderDL.orderStatus ?: ""
            // The extra actions menu is only offered for approved orders.
            if (orderDL.orderStatus == "APPROVE") findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
            else findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
            // Prices are recomputed before a clone's numbers are cleared, so the promotion request
            // sent from calcPrice still carries the source order number.
            calcPrice()
            if (isClone == true) {
                orderDL.orderNo = ""
                orderDL.orderDLNoSys = ""
                findViewById<TextView>(R.id.tvTitle).text = "Tạo đơn hàng"
                getOrderNo()
            } else {
                // Save and promotion button visibility follows the loaded status and the user's
                // permissions.
                checkEnable(orderDL.orderStatus!!)
                initViewPager()
            }
        } else {
            initViewPager()
        }
        // Runs for every outcome; for a clone getSeqCommonDms also requests order types.
        getOrderType()
    }

    override fun saveOrderDLSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu đơn hàng thành công", Toast.LENGTH_LONG).show()
        // Closing the screen returns to the caller once the server confirms the save.
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }
    //endregion api callback

    //region click method

    private fun saveClick() {
        // Only an empty customerCodeSys stops the save here.
        if (orderDL.customerCodeSys == "") {
            Toast.makeText(this, "Yêu cầu chọn khách hàng", Toast.LENGTH_SHORT).show()
            return
        }
        progressDialog?.show()
        val orderDLSave = OrderDLSave()
        orderDLSave.lst_Ord_OrderDLDtl.addAll(orderDLDtl)
        orderDLSave.lst_Ord_OrderDLDtlPrm.addAll(orderDLDtlPrms)
        orderDLSave.lst_Ord_OrderDLOrdPrm.addAll(orderDLOrderPrms)
        orderDLSave.lst_Ord_OrderDLPrm.addAll(orderDLPrms)
        // The invoice list is rebuilt on every click so repeated saves never send duplicate
        // invoice rows.
        orderDLInvoice.clear()
        orderDLSave.lst_Ord_OrderDLInvoice.clear()
        val invoice = OrderDLInvoice(OrderDLNoSys = orderDL.orderDLNoSys ,
             NetworkID = networkID ,
             OrgID = orgID)
        orderDLInvoice.add(invoice)
        // Existing orders always send the invoice row; new or cloned orders send it only when
        // flagInvoice is "1".
        if (isDetail) {
            orderDLSave.lst_Ord_OrderDLInvoice.addAll(orderDLInvoice)
        } else {
            if (orderDL.flagInvoice == "1") orderDLSave.lst_Ord_OrderDLInvoice.addAll(orderDLInvoice)
        }
        // This assigns the orderDL object itself, so the next line also changes orderDL's own
        // orderType.
        orderDLSave.ord_OrderDL = orderDL
        orderDLSave.ord_OrderDL.orderType = orderType

        val json = Gson().toJson(orderDLSave)
        Log.d("SAVELOG", json)
        // The progress dialog is dismissed in saveOrderDLSuccess or showError.
        saveOrder(json)
    }

    private fun promotionClick() {
        // The current promotion selections and price lists are sent so the promotion screen can
        // start from them.
        if (promotionData != null) {
            startActivityForResult(Intent(this, OrderPromotionActivity::class.java).apply {
                putExtra(ORDER_DTL_PRM, orderDLDtlPrms)
                putExtra(ORDER_ORD_PRM, orderDLOrderPrms)
                putExtra(ORDER_PRM, orderDLPrms)
                putExtra(PRICEDTLS, prices)
                putExtra(PRDALLS, prdDtlAlls)
                putExtra("PROMOTION", promotionData)
            }, PROMOTION)
        }
    }

    private fun moreClick() {
        val bundle = Bundle()
        // Passes the access list held by DmsPlusFragment, not this activity's accesss.
        bundle.putParcelableArrayList(ACCESS, DmsPlusFragment.accessUsers)
        bundle.putString("KEY", "DL")
        val dialog = MoreActionOrderDialog()
        dialog.arguments = bundle
        dialog.setListener(object : MoreActionOrderDialog.CouponActionDialogListener {
            override fun payClick() {
                val intentt = Intent(this@DealerOrderCreateActivity, DmsPaymentCreateActivity::class.java)
                // Opens payment creation for the order as currently held in memory.
                intentt.putExtra("ORDER_DEALER", orderDL)
                startActivity(intentt)

            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun showPrice() {
        findViewById<ImageView>(R.id.btnHide).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llPriceExpand).visibility = View.VISIBLE
    }

    private fun hidePrice() {
        findViewById<ImageView>(R.id.btnHide).visibility = View.GONE
        findViewById<ImageView>(R.id.btnView).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llPriceExpand).visibility = View.GONE
    }
    //endregion click method

    //region utility method
    //tính giá
    fun calcPrice() {
        // ban đầu bằng giá bán luôn
        orderDLDtl.forEach {
            // Every line restarts from its selling price with zero discount, so repeated calls
            // never stack discounts from an earlier run.
            it.uPApprDF = it.upSell()
            it.uPAppr = it.upSell()
            it.uPOrd = it.upSell()
            it.uPDc = 0.0
            it.tPDc = 0.0
            it.tPAppr = it.tPAppr()
            it.tPDc = it.tPDc()
            it.taxDiffer = it.taxDiffer()
            it.tPApprAfterDiffer = it.tPApprAfterDiffer()
            it.valReceipt = it.valReceipt()
            it.tPDifferReturn = it.tPDifferReturn()
        }
        //lặp qua kmhh
        val keptDtlPrms = ArrayList<OrdOrderDtlPrm>()
        // Each product promotion is applied to every line with the same productCode; a promotion
        // that matches two lines is kept twice and one that matches none is dropped.
        orderDLDtlPrms.forEach { prm ->
            orderDLDtl.forEach {
                if (it.productCode == prm.productCode) {
                    // An overriding promotion replaces the price outright: with uPApprDF 100 and a
                    // promotion upDc() of 80, uPAppr and uPOrd become 80 and uPDc becomes 20.
                    if (prm.isOverrideUPSell) {
                        it.isOverrideUPSell = true
                        it.uPAppr = prm.upDc()
                        it.uPOrd = prm.upDc()
                        it.uPDc = it.uPApprDF - it.uPAppr
                        it.tPAppr = it.tPAppr()
                        it.tPDc = it.tPDc()
                        it.taxDiffer = it.taxDiffer()
                        it.tPApprAfterDiffer = it.tPApprAfterDiffer()
                        it.valReceipt = it.valReceipt()
                        it.tPDifferReturn = it.tPDifferReturn()
                    } else {
                        //chiết khấu thẳng
                        if (prm.upDc() > 0) {
                            //ghi đè đơn giá
                            if (prm.flagOverwriteUPSell == "1") {
                                it.uPAppr = prm.upDc()
                                it.uPDc = it.uPOrd - it.uPAppr
                            } else {
                                it.uPDc += prm.upDc()
                            }
                            Log.d("UPDCLOG", it.uPDc.toString())
                        } else if (prm.upRateDc() >= 0) {
                            val dc = (prm.upRateDc() * it.uPOrd) / 100
                            if (dc > prm.upDcMax()) {
                                it.uPDc += prm.upDcMax()
                            } else {
                                //chiết khấu %
                                it.uPDc += dc
                            }
                        }
                        // Any non-empty flag recomputes the approved price from uPOrd minus the
                        // line's upDc(), which takes the place of the value set for flag "1"
                        // above.
                        if (prm.flagOverwriteUPSell != "") it.uPAppr = it.uPOrd - it.upDc()
                        it.tPAppr = it.tPAppr()
                        it.tPDc = it.tPDc()
                        it.taxDiffer = it.taxDiffer()
                        it.tPApprAfterDiffer = it.tPApprAfterDiffer()
                        it.valReceipt = it.valReceipt()
                        it.tPDifferReturn = it.tPDifferReturn()
                    }
                    // The promotion is kept once for each line it matched.
                    keptDtlPrms.add(prm)
                }
            }
        }
        orderDLDtlPrms = keptDtlPrms
        Log.d("DTLLOG", Gson().toJson(orderDLDtl))
        // Line totals are summed first; order promotion lines are added only after the order
        // discount is worked out.
        var tpApprTT = 0.0//thành tiền đã bớt
        var tpaadTT = 0.0 //thành tiền sau khi bù trừ
        var tpdrTT = 0.0 //thành tiền trả lại
        orderDLDtl.forEach {
            tpApprTT += it.tPAppr
            tpaadTT += it.tPApprAfterDiffer
            it.valReceipt
            tpdrTT += it.tPDifferReturn
        }
        //km hóa đơn
        //% chiết khấu thêm
        var rDc = 0.0
        orderDLOrderPrms.forEach {
            // A fixed amount takes precedence over a rate. A rate of 5 on line totals of 1000 plus
            // 200 from promotion lines gives 60, and a cap of 50 lowers it to 50.
            if (it.valOrdDc() > 0) {
                //chiết khấu thẳng
                rDc += it.valOrdDc()
            } else if (it.valOrdRateDc() >= 0) {
                // The percentage is taken from the total summed in this call, including the
                // order promotion lines added further down.
                var dc = (it.valOrdRateDc() * (tpApprTT + orderDLPrms.sumOf { p -> p.tPAppr() })) / 100
                if (dc > it.valOrdDcMax()) dc = it.valOrdDcMax()
                rDc += dc
            }
        }
        // km thuong or theo chu ky
        orderDLPrms.forEach {
            tpApprTT += it.tPAppr()
            tpaadTT += it.tPApprAfterDiffer()
            it.tPDc()
            it.valReceipt()
            tpdrTT += it.tPDifferReturn()
        }

        //bind data
        orderDL.totalValOrderAppr = tpApprTT
        orderDL.totalValOrderApprAfterDiffer = tpaadTT
        orderDL.totalValOrderDc = rDc
        // Receivables and remaining value are both the after-offset total minus the order
        // discount: 1200 minus 50 gives 1150.
        orderDL.totalValReceivables = tpaadTT - rDc
        orderDL.totalValDifferReturn = tpdrTT
        orderDL.totalValRemain = tpaadTT - rDc
        // The first summary figure is the after-offset total, not the approved total.
        findViewById<TextView>(R.id.tvTotalPrice).setText(PriceUtils.formatDecimal(tpaadTT))
        findViewById<TextView>(R.id.tvTotalDesc).setText(PriceUtils.formatDecimal(orderDL.totalValOrderDc ?: 0))
        findViewById<TextView>(R.id.tvTotalValReceivables).setText(PriceUtils.formatDecimal(orderDL.totalValReceivables ?: 0.0))
        findViewById<TextView>(R.id.tvTotal).setText(PriceUtils.formatDecimal(orderDL.totalValRemain ?: 0.0))
        // Every recalculation, whether on load, after promotion selection or from outside this
        // class, triggers a new promotion request.
        calcPromotion()
    }

    //xoá khuyến mãi khi đổi sp
    fun removePrmByChangeProduct() {
        // Only the promotion lists are cleared; the on-screen totals keep their old values until
        // calcPrice runs again.
        orderDLDtlPrms.clear()
        orderDLOrderPrms.clear()
        orderDLPrms.clear()
    }

    //view pager
    private fun initViewPager() {
        // Each call builds new fragments and a new adapter, so the tabs are recreated whenever
        // order types or the order arrive.
        val fragments: ArrayList<Fragment> = ArrayList()
        val promotionFragment = DealerOrderPromotionFragment()
        fragments.add(DealerOrderInfoFragment())
        fragments.add(DealerOrderProductsFragment())
        fragments.add(promotionFragment)
        val adapter =
            OrderCreatePagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vpCreateOrder).adapter = adapter
        findViewById<TabLayout>(R.id.tlCreateOrder).setupWithViewPager(
            findViewById(
                R.id.vpCreateOrder
            )
        )
        findViewById<ViewPager>(R.id.vpCreateOrder).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        // A limit of 3 keeps all three tabs alive when switching between them.
        findViewById<ViewPager>(R.id.vpCreateOrder).offscreenPageLimit = 3
    }

    //map data mua hàng
    private fun getOrderDtl(order: OrdOrderDL): OrderCalcPrmDtl {
        // Null header fields fall back to empty strings or 0, and the total is the
        // totalValOrderAppr that calcPrice has just set.
        return OrderCalcPrmDtl(
            order.orderDLNoSys ?: "", order.networkID ?: 0, order.orgID ?: 0, order.userCodeOwner
                ?: "", "ALL", order.orderNo ?: "", order.orderType ?: "", "", (order.totalValOrderAppr ?: 0.0)
        )
    }

    private fun getProducts(order: OrdOrderDL): ArrayList<ProductCalcPrm> {
        // One request item for each product line, carrying its current ordered and approved
        // quantities, prices and approved total.
        val list = ArrayList<ProductCalcPrm>()
        orderDLDtl.forEach {
            list.add(
                ProductCalcPrm(
                    order.orderDLNoSys ?: "", order.networkID ?: 0, order.orgID
                        ?: 0, it.productCode, it.productName, "", it.qtyOrd, it.qtyAppr, it.uPOrd, it.uPAppr, it.tPAppr
                )
            )
        }
        return list
    }

    private fun checkEnable(orderStatus: String) {
        // A pending order shows save and promotions only with create or edit permission and leaves
        // them unchanged otherwise; any other status hides both while keeping their layout space.
        if (orderStatus == "PENDING") {
            accesss.forEach {
                if (it.objectCode == "MENU_ORDER_DL_BTN_CREATE" ||
                    it.objectCode == "MENU_ORDER_DL_BTN_EDIT"
                ) {
                    findViewById<TextView>(R.id.tvSaveOrder).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPromotion).visibility = View.VISIBLE
                }
            }

        } else {
            findViewById<TextView>(R.id.tvSaveOrder).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivPromotion).visibility = View.INVISIBLE
        }
    }
    //endregion utility method

}
