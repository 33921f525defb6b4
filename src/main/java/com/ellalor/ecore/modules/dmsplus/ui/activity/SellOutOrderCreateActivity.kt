/*
 * Loads, creates, clones or edits a sell-out order, recalculates its prices and promotions, and
 * saves it through two injected presenters. onCreate reads an order number, a clone flag and an
 * access list from the intent. With a number it fetches the order into showOrderSO; without one it
 * requests a new number in getSeqCommonDms. Both paths build the three-page view pager and load
 * order types. The header, the lines and three promotion lists sit in public fields and companion
 * variables. calcPrice must run after any change to them, and it ends by asking the server for
 * promotions, whose answer controls the promotion button.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.enums.FlagOrderType
import com.ellalor.ecore.modules.dmsplus.enums.OrderNoType
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtlPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderOrdPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrmDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSOInvoice
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSOSave
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderTypeResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderSellOutViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.OrderCreatePagerAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.MoreActionOrderDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderInforFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderPromotionFragment
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.PriceUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_sell_out_order_create.*

class SellOutOrderCreateActivity : BaseActivity(), DmsViewPresenter, OrderSellOutViewPresenter {

    // Filled by getComponent().injection(this) in onCreate, so it must not be used before that
    // call; it is attached there and disposed in onDestroy.
    @Inject
    lateinit var dmsPresenter: DmsPresenter

    // Handles the order detail fetch and the save; it follows the same inject, attach and dispose
    // order as dmsPresenter.
    @Inject
    lateinit var sellOutOrderPresenter: OrderSellOutPresenter

    // Created once in onCreate; each request shows it, and showOrderType, saveOrderSOSuccess or
    // showError dismiss it.
    private var progressDialog: Dialog? = null

    // True only when an order number was passed and the screen is not a clone; saveClick then
    // always attaches an invoice row.
    private var isDetail: Boolean = false

    private var orderNo: String? = null

    // Nullable, so every check compares with true; onCreate sets it from the intent with false as
    // the default.
    private var isClone: Boolean? = false

    // Permission entries whose objectCode decides whether save and promotion buttons appear; a
    // missing extra leaves it empty and hides the save button.
    private var accesss: ArrayList<SysAcces> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_out_order_create)
        // Injection has to come before attachView because both presenters are lateinit.
        getComponent().injection(this)
        dmsPresenter.attachView(this)
        sellOutOrderPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        // Seeds the header so a new order carries network and org; in detail mode showOrderSO
        // replaces orderSO with the loaded order.
        orderSO.networkID = getNetworkID()
        orderSO.orgID = getOrgID()
        orderNo = intent.getStringExtra(ORDER_NO)
        isClone = intent.getBooleanExtra(IS_CLONE, false)
        accesss = intent.getParcelableArrayListExtra(ACCESS) ?: arrayListOf()
        // An order number means detail or clone mode. A clone needs MENU_ORDER_SO_BTN_CREATE to
        // show save, an edit needs MENU_ORDER_SO_BTN_EDIT; a clone opened with only the edit code
        // shows no save button.
        if (orderNo != null) {
            tvTitle.text = "Chi tiết đơn hàng"
            getOrderDetail(orderNo!!)
            isDetail = isClone != true
            ivMore.visibility = View.VISIBLE
            accesss.forEach {
                if (it.objectCode == if (isClone == true) "MENU_ORDER_SO_BTN_CREATE" else "MENU_ORDER_SO_BTN_EDIT") tvSaveOrder.visibility = View.VISIBLE
            }
        } else {
            tvTitle.text = "Tạo đơn hàng"
            // A new order waits for its number; the flow continues in getSeqCommonDms.
            getOrderNo()
            isDetail = false
            accesss.forEach {
                if (it.objectCode == "MENU_ORDER_SO_BTN_CREATE") tvSaveOrder.visibility = View.VISIBLE
            }
        }
        setEvent()
        // The price panel starts collapsed and the promotion button hidden until showPromotions or
        // checkEnable reveal it.
        hidePrice()
        ivPromotion.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted result from the promotion screen is applied; a cancel leaves the
        // current promotion lists untouched.
        if (requestCode == PROMOTION && resultCode == Activity.RESULT_OK) {
            // Each list is replaced, not merged, and a missing extra empties it, so calcPrice then
            // works with exactly what the promotion screen returned.
            orderSODtlPrms = data?.getParcelableArrayListExtra(ORDER_DTL_PRM)
                    ?: arrayListOf()
            orderSOOrderPrms = data?.getParcelableArrayListExtra(ORDER_ORD_PRM)
                    ?: arrayListOf()
            orderSOPrms = data?.getParcelableArrayListExtra(ORDER_PRM) ?: arrayListOf()
            Log.d("ORDERPRMLOG", "OrgSubFragment: " + Gson().toJson(orderSODtlPrms))
            Log.d("ORDERPRMLOG", "OrgSubFragment: " + Gson().toJson(orderSOOrderPrms))
            Log.d("ORDERPRMLOG", "OrgSubFragment: " + Gson().toJson(orderSOPrms))
            calcPrice()
        }
    }


    override fun onDestroy() {
        dmsPresenter.dispose()
        sellOutOrderPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        btnView.setOnClickListener { showPrice() }
        btnHide.setOnClickListener { hidePrice() }
        tvSaveOrder.setOnClickListener { saveClick() }
        ivPromotion.setOnClickListener { promotionClick() }
        ivMore.setOnClickListener { moreClick() }
    }

    private fun getOrderType() {
        progressDialog?.show()
        dmsPresenter.getOrderType(getToken(), getNetworkID(), getOrgID(), getUserCode(), FlagOrderType.FLAGSELLOUT.value, 0, 100)
    }

    // choseTypeOrders lives in the companion, so it is shared by every instance; clearing first
    // stops repeated loads from duplicating entries, and an empty type list leaves it empty.
    override fun showOrderType(response: OrderTypeResponse) {
        progressDialog?.dismiss()
        choseTypeOrders.clear()
        if (response.data.type.size > 0) {
            response.data.type.forEach {
                choseTypeOrders.add(ChoseModel(it.orderTypeName, it.orderType))
            }
        }

    }

    private fun getOrderNo() {
        progressDialog?.show()
        // Asks for the next system order number; the answer arrives in getSeqCommonDms.
        dmsPresenter.getSeqCommonDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), OrderNoType.ORDERSONOSYS.value)
    }

    private fun getOrderDetail(orderNo: String) {
        progressDialog?.show()
        // All other filters are passed empty, so the order number alone selects the order;
        // showOrderSO reads only the first match.
        sellOutOrderPresenter.getOrderSellOutDms(getToken(), getNetworkID(), getOrgID(), getUserCode(), "", "", "", orderNo, "", "", "", "", 0, 1)
    }

    // Runs at the end of every calcPrice, so the request carries the prices and totalValOrderAppr
    // just computed; the result arrives in showPromotions.
    private fun calcPromotion() {
        val promotion = OrderCalcPrm()
        promotion.Ord_Order = getOrderDtl(orderSO)
        promotion.Lst_Ord_OrderDtl = getProducts(orderSO)
        val promotionLog = Gson().toJson(promotion)
        Log.d("PROMOTIONLOG", "log: $promotionLog")
        dmsPresenter.calcPromotion(getToken(), getNetworkID(), getOrgID(), getUserCode(), promotionLog)
    }

    private fun saveOrder(json: String) {
        // Uses the header's orgID, falling back to 0, rather than getOrgID(), so a loaded order is
        // saved under its own org.
        sellOutOrderPresenter.saveOrder(getToken(), getNetworkID(), orderSO.orgID ?: 0, getUserCode(), json)
    }

    // Receives a new number for a new order or a clone. For a clone, the copied lines and
    // promotion rows are restamped so the saved rows carry the new number instead of the source
    // order's.
    override fun getSeqCommonDms(orderNo: String) {
        Log.d("ORDERNOLOG", orderNo)
        orderSO.orderSONoSys = orderNo
        orderSO.orderNo = orderNo
        if (isClone == true) {
            orderSODtls.forEach { it.orderSONoSys = orderNo }
            orderSODtlPrms.forEach { it.orderSONoSys = orderNo }
            orderSOOrderPrms.forEach { it.orderSONoSys = orderNo }
            orderSOPrms.forEach { it.orderSONoSys = orderNo }
        }
        // The pager is built only once the number is known.
        initViewPager()
        getOrderType()
    }

    override fun showPromotions(data: CalcPromotionData) {
        // promotionClick does nothing until a non-empty result has been stored here.
        if (data.promotions.size > 0) {
            promotionData = data
            ivPromotion.visibility = View.VISIBLE
        } else {
            ivPromotion.visibility = View.GONE
        }
    }

    // Loaded lines and promotion rows are appended to the lists, which are still empty at this
    // point on first load. An empty result still builds the pager with a blank order.
    override fun showOrderSO(response: OrderSellOutResponse) {
        if (response.data.orders.size > 0) {
            orderSO = response.data.orders[0]
            orderSODtls.addAll(response.data.orderDtls)
            orderSODtlPrms.addAll(response.data.orderDtlPrms)
            orderSOOrderPrms.addAll(response.data.ordOrderPrms)
            orderSOPrms.addAll(response.data.orderPrms)
            // The more-actions menu is offered only for PENDING or APPROVE orders.
            if (orderSO.orderStatus == "PENDING" || orderSO.orderStatus == "APPROVE") ivMore.visibility = View.VISIBLE
            else ivMore.visibility = View.GONE
            // Totals are computed from the loaded lines first; for a clone the number is then
            // cleared and getSeqCommonDms restamps everything.
            calcPrice()
            if (isClone == true) {
                orderSO.orderNo = ""
                orderSO.orderSONoSys = ""
                tvTitle.text = "Tạo đơn hàng"
                getOrderNo()
            } else {
                // checkEnable needs a status; the !! throws if the loaded order has none.
                checkEnable(orderSO.orderStatus!!)
                initViewPager()
            }
        } else initViewPager()
        getOrderType()
    }

    override fun saveOrderSOSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu đơn hàng thành công", Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun saveClick() {
        // Only an empty customer code blocks the save.
        if (orderSO.customerCodeSys == "") {
            Toast.makeText(this, "Yêu cầu chọn khách hàng", Toast.LENGTH_SHORT).show()
            return
        }
        progressDialog?.show()
        // One invoice row linking this order number to the current network and org.
        val invoices = arrayListOf(OrderSOInvoice(OrderSONoSys = orderSO.orderSONoSys, NetworkID = getNetworkID(), OrgID = getOrgID()))
        val orderSOSaves = OrderSOSave()
        orderSOSaves.lst_Ord_OrderSODtl.addAll(orderSODtls)
        orderSOSaves.lst_Ord_OrderSODtlPrm.addAll(orderSODtlPrms)
        orderSOSaves.lst_Ord_OrderSOOrdPrm.addAll(orderSOOrderPrms)
        orderSOSaves.lst_Ord_OrderSOPrm.addAll(orderSOPrms)
        // An existing order always carries the invoice; a new or cloned order carries it only when
        // flagInvoice is "1".
        if (isDetail) {
            orderSOSaves.lst_Ord_OrderSOInvoice.addAll(invoices)
        } else {
            if (orderSO.flagInvoice == "1") orderSOSaves.lst_Ord_OrderSOInvoice.addAll(invoices)
        }
        orderSOSaves.ord_OrderSO = orderSO
        // The header's type is overwritten with the shared companion orderType.
        orderSOSaves.ord_OrderSO.orderType = orderType
        val saveLog = Gson().toJson(orderSOSaves)
        Log.d("SAVELOG", saveLog)
        // The same JSON that was logged is what gets sent.
        saveOrder(saveLog)
    }

    private fun promotionClick() {
        if (promotionData != null) {
            val intent = Intent(this, OrderPromotionActivity::class.java)
            intent.putExtra(ORDER_DTL_PRM, orderSODtlPrms)
            intent.putExtra(ORDER_ORD_PRM, orderSOOrderPrms)
            intent.putExtra(ORDER_PRM, orderSOPrms)
            // The result comes back to onActivityResult under request code PROMOTION.
            intent.putExtra("PRICEDTLS", prices)
            intent.putExtra("PROMOTION", promotionData)
            intent.putExtra("PRDALLS", prdDtlAlls)
            startActivityForResult(intent, PROMOTION)
        }
    }

    private fun moreClick() {
        val bundle = Bundle()
        // The dialog gets DmsPlusFragment.accessUsers, not the access list read from this intent.
        bundle.putParcelableArrayList("ACCESS", DmsPlusFragment.accessUsers)
        bundle.putString("KEY", "SO")
        val dialog = MoreActionOrderDialog()
        dialog.arguments = bundle
        dialog.setListener(object : MoreActionOrderDialog.CouponActionDialogListener {

            // Opens payment creation with the current header passed as ORDER_SO.
            override fun payClick() {
                val intent = Intent(this@SellOutOrderCreateActivity, DmsPaymentCreateActivity::class.java)
                intent.putExtra("ORDER_SO", orderSO)
                startActivity(intent)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    // showPrice and hidePrice are a toggle pair: exactly one of btnView and btnHide is visible.
    private fun showPrice() {
        btnHide.visibility = View.VISIBLE
        btnView.visibility = View.GONE
        llPriceExpand.visibility = View.VISIBLE
    }

    private fun hidePrice() {
        btnHide.visibility = View.GONE
        btnView.visibility = View.VISIBLE
        llPriceExpand.visibility = View.GONE
    }

    // Recomputes line prices with the selected promotions applied, then the order totals.
    fun calcPrice() {
        // Each line restarts from its sell price with zero discount, so running calcPrice again
        // does not stack discounts from an earlier pass; for example, a line at 100 that was cut
        // to 80 goes back to 100.
        orderSODtls.forEach {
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
        // Only line promotions whose product code matches a line in orderSODtls survive, because
        // orderSODtlPrms is replaced by this list; a promotion whose product has been removed is
        // dropped here. A promotion that matches two lines with the same product code is kept
        // once.
        val keptDtlPrms = arrayListOf<OrdOrderDtlPrm>()
        orderSODtlPrms.forEach { prm ->
            orderSODtls.forEach { dtl ->
                if (dtl.productCode == prm.productCode) {
                    // An overriding promotion replaces the approved price, and the discount is the
                    // gap from the default; default 100 with promotion price 80 gives uPAppr 80
                    // and uPDc 20.
                    if (prm.isOverrideUPSell) {
                        dtl.isOverrideUPSell = true
                        dtl.uPAppr = prm.upDc()
                        dtl.uPOrd = prm.upDc()
                        dtl.uPDc = dtl.uPApprDF - dtl.uPAppr
                        dtl.tPAppr = dtl.tPAppr()
                        dtl.tPDc = dtl.tPDc()
                        dtl.taxDiffer = dtl.taxDiffer()
                        dtl.tPApprAfterDiffer = dtl.tPApprAfterDiffer()
                        dtl.valReceipt = dtl.valReceipt()
                        dtl.tPDifferReturn = dtl.tPDifferReturn()

                    } else {
                        // A fixed amount wins over a rate. With flag "1" it sets the approved
                        // price directly; otherwise amounts add up, so promotions of 10 and 5 on a
                        // line at 100 give uPDc 15.
                        if (prm.upDc() > 0) {
                            if (prm.flagOverwriteUPSell == "1") {
                                dtl.uPAppr = prm.upDc()
                                dtl.uPDc = dtl.uPOrd - dtl.uPAppr
                            } else {
                                dtl.uPDc = dtl.uPDc + prm.upDc()
                            }
                            Log.d("UPDCLOG", dtl.uPDc.toString())
                        } else if (prm.upRateDc() >= 0) {
                            // The rate applies only without a fixed amount and is capped per unit;
                            // rate 10 on uPOrd 200 gives 20, and upDcMax 15 limits it to 15.
                            val discount = prm.upRateDc() * dtl.uPOrd / 100
                            if (discount > prm.upDcMax()) dtl.uPDc = dtl.uPDc + prm.upDcMax()
                            else dtl.uPDc = dtl.uPDc + (prm.upRateDc() * dtl.uPOrd / 100)
                        }
                        // For any non-empty flag, the approved price is derived from uPOrd minus
                        // upDc() before the line totals are rebuilt.
                        if (prm.flagOverwriteUPSell != "") dtl.uPAppr = dtl.uPOrd - dtl.upDc()
                        dtl.tPAppr = dtl.tPAppr()
                        dtl.tPDc = dtl.tPDc()
                        dtl.taxDiffer = dtl.taxDiffer()
                        dtl.tPApprAfterDiffer = dtl.tPApprAfterDiffer()
                        dtl.valReceipt = dtl.valReceipt()
                        dtl.tPDifferReturn = dtl.tPDifferReturn()
                    }
                }
            }
            if (orderSODtls.any { it.productCode == prm.productCode }) keptDtlPrms.add(prm)
        }
        orderSODtlPrms = keptDtlPrms
        val dtlLog = Gson().toJson(orderSODtls)
        Log.d("DTLLOG", dtlLog)
        // Totals start from zero on every pass, so repeated calls do not accumulate.
        var totalValOrderAppr = 0.0
        var totalValOrderApprAfterDiffer = 0.0
        var totalValOrderDc = 0.0
        var totalValReceivables = 0.0
        var totalValDifferReturn = 0.0
        orderSODtls.forEach {
            totalValOrderAppr += it.tPAppr
            totalValOrderApprAfterDiffer += it.tPApprAfterDiffer
            totalValReceivables += it.valReceipt
            totalValDifferReturn += it.tPDifferReturn
        }
        // Order-level promotion rows add their own amounts to the same totals as the lines.
        orderSOPrms.forEach {
            totalValOrderAppr += it.tPAppr()
            totalValOrderApprAfterDiffer += it.tPApprAfterDiffer()
            totalValReceivables += it.tPDc()
            totalValReceivables += it.valReceipt()
            totalValDifferReturn += it.tPDifferReturn()
        }
        // Order-level promotions: a fixed amount wins over a rate. The rate uses the order total
        // built in this pass.
        orderSOOrderPrms.forEach {
            // A rate of 5 on a total of 1,000,000 gives 50,000; a valOrdDcMax of 30,000 cuts it to
            // 30,000.
            if (it.valOrdDc() > 0) totalValOrderDc += it.valOrdDc()
            else {
                if (it.valOrdRateDc() >= 0) {
                    var total = it.valOrdRateDc() * totalValOrderAppr / 100
                    if (total > it.valOrdDcMax()) total = it.valOrdDcMax()
                    totalValOrderDc += total
                }
            }
        }
        orderSO.totalValOrderAppr = totalValOrderAppr
        orderSO.totalValOrderApprAfterDiffer = totalValOrderApprAfterDiffer
        orderSO.totalValOrderDc = totalValOrderDc
        // Receivables and remaining both equal the after-difference total minus the order
        // discount; 900,000 minus 30,000 gives 870,000 for each.
        orderSO.totalValReceivables = totalValOrderApprAfterDiffer - totalValOrderDc
        orderSO.totalValDifferReturn = totalValDifferReturn
        orderSO.totalValRemain = totalValOrderApprAfterDiffer - totalValOrderDc
        tvTotalPrice.text = PriceUtils.formatDecimal(totalValOrderApprAfterDiffer)
        tvTotalDesc.text = PriceUtils.formatDecimal(orderSO.totalValOrderDc ?: 0)
        tvTotalValReceivables.text = PriceUtils.formatDecimal(orderSO.totalValReceivables ?: 0.0)
        tvTotal.text = PriceUtils.formatDecimal(orderSO.totalValRemain ?: 0.0)
        // Every recalculation asks the server for promotions again, which can show or hide the
        // promotion button.
        calcPromotion()
    }

    private fun initViewPager() {
        val presenter = SellOutOrderPromotionFragment()
        // The tabs are fixed as info, products and promotions; each call creates fresh fragments
        // and a new adapter.
        val fragments = arrayListOf<Fragment>(SellOutOrderInforFragment(), SellOutOrderProductsFragment(), presenter)
        val pageAdapter = OrderCreatePagerAdapter(supportFragmentManager, fragments)
        vpCreateOrder.adapter = pageAdapter
        tlCreateOrder.setupWithViewPager(vpCreateOrder)
        vpCreateOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        // With three pages, a limit of 3 keeps all of them alive, so their state survives tab
        // switches.
        vpCreateOrder.offscreenPageLimit = 3
    }

    // Null header fields become "", 0 or 0.0, and the scope is always "ALL".
    private fun getOrderDtl(order: OrdOrderSO) =
            OrderCalcPrmDtl(order.orderSONoSys
                    ?: "", order.networkID ?: 0, order.orgID
                    ?: 0, order.userCodeOwner ?: "", "ALL", order.orderNo
                    ?: "", order.orderType(), "", order.totalValOrderAppr ?: 0.0)

    // Builds one entry per line, carrying the quantities and the prices set by calcPrice.
    private fun getProducts(order: OrdOrderSO): ArrayList<ProductCalcPrm> {
        val arr = arrayListOf<ProductCalcPrm>()
        orderSODtls.forEach {
            arr.add(ProductCalcPrm(order.orderSONoSys
                    ?: "", order.networkID ?: 0, order.orgID
                    ?: 0, it.productCode, it.productName, "", it.qtyOrd, it.qtyAppr, it.uPOrd, it.uPAppr, it.tPAppr))
        }
        return arr
    }

    // Only pending orders can be edited.
    private fun checkEnable(status: String) {
        // A pending order shows save and promotion only with the create or edit code; any other
        // status hides both but keeps their layout space.
        if (status == "PENDING") {
            accesss.forEach {
                if (it.objectCode == "MENU_ORDER_SO_BTN_CREATE" || it.objectCode == "MENU_ORDER_SO_BTN_EDIT") {
                    tvSaveOrder.visibility = View.VISIBLE
                    ivPromotion.visibility = View.VISIBLE
                }
            }
        } else {
            tvSaveOrder.visibility = View.INVISIBLE
            ivPromotion.visibility = View.INVISIBLE
        }
    }

    // Holds the last non-empty promotion result from the server, passed to the promotion screen.
    private var promotionData: CalcPromotionData? = null

    // The order header; showOrderSO replaces it wholesale and saveClick sends it.
    var orderSO = OrdOrderSO()

    // Order lines; calcPrice rewrites their prices in place.
    var orderSODtls = arrayListOf<OrdOrderDtl>()

    // Both calcPrice and onActivityResult replace this list, so other code should not keep a
    // reference to it.
    var orderSODtlPrms = arrayListOf<OrdOrderDtlPrm>()

    var orderSOOrderPrms = arrayListOf<OrdOrderOrdPrm>()

    var orderSOPrms = arrayListOf<OrdOrderPrm>()

    var prices = arrayListOf<PrdPriceDtl>()

    var prdDtlAlls = arrayListOf<PrdPriceDtl>()

    companion object {

        // Companion variables are shared by every instance of this screen and outlive it.
        var orderType = ""
        var customerGrpCode = ""

        const val ORDER_DTL_PRM = "ORDER_DTL_PRM"

        const val ORDER_ORD_PRM = "ORDER_ORD_PRM"

        const val ORDER_PRM = "ORDER_PRM"

        // Request code for the promotion screen, checked in onActivityResult.
        const val PROMOTION = 1

        const val ORDER_NO = "ORDER_NO"

        const val IS_CLONE = "IS_CLONE"

        const val ACCESS = "ACCESS"

        // Filled by showOrderType with one name and code pair per sell-out order type.
        var choseTypeOrders = arrayListOf<ChoseModel>()
    }
}
