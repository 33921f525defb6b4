/*
 * Drives the screen that creates, clones or edits a retail sales order. It loads either a fresh
 * order number or an existing order through the two injected presenters, keeps the header, its
 * product lines and three kinds of promotion entries in activity fields, and shows them in a
 * three-tab pager. Callbacks chain the steps: a new number or a loaded order leads to
 * initViewPager and an order-type request. Each calcPrice run rebuilds the line and order totals,
 * then asks for a promotion calculation whose answer decides whether the promotion button appears.
 * Promotions picked on OrderPromotionActivity come back through onActivityResult and trigger
 * calcPrice again. Saving serializes everything with Gson into one payload; the progress dialog is
 * dismissed only in showOrderType, saveOrderSRSuccess and showError.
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
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtlPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderOrdPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderCalcPrmDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSRInvoice
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSRSave
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderTypeResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductCalcPrm
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderRetailViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.OrderCreatePagerAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.MoreActionOrderDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderInforFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderPromotionFragment
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.PriceUtils

import javax.inject.Inject

/**
 * The order header, lines, promotion lists and price lists are public vars. After any change to
 * lines or promotion lists, calcPrice has to run again, because the header totals and the
 * promotion lookup are refreshed only there.
 */
class RetailOrderCreateActivity : BaseActivity(), DmsViewPresenter, OrderRetailViewPresenter {

    @Inject
    lateinit var dmsPresenter: DmsPresenter

    @Inject
    lateinit var retailOrderPresenter: OrderRetaiPresenter

    /**
     * Keys and shared state live in the companion, so orderType, customerGrpCode and
     * choseTypeOrders are shared by every instance of this activity and outlive it.
     */
    companion object {
        const val ACCESS = "ACCESS"
        const val IS_CLONE = "IS_CLONE"
        const val ORDER_NO = "ORDER_NO"
        const val ORDER_DTL_PRM = "ORDER_DTL_PRM"
        const val ORDER_ORD_PRM = "ORDER_ORD_PRM"
        const val ORDER_PRM = "ORDER_PRM"
        /**
         * Request code used to start OrderPromotionActivity; onActivityResult accepts only results
         * that carry it together with RESULT_OK.
         */
        const val PROMOTION = 1
        /**
         * saveClick copies this value into the header's orderType right before saving, replacing
         * whatever type a loaded order had.
         */
        var orderType = ""
        var customerGrpCode = ""
        var choseTypeOrders = ArrayList<ChoseModel>()
    }

    /**
     * onCreate stamps network and org on this header. showOrderSR replaces the whole object with
     * the loaded order, so for an existing order those values come from the loaded data.
     */
    var orderSR = OrdOrderSR()
    /**
     * Product lines; showOrderSR appends the loaded lines, and calcPrice rewrites their unit
     * prices and totals on every run.
     */
    var orderSRDtls = ArrayList<OrdOrderDtl>()
    /**
     * Line-level promotions; onActivityResult replaces this list with the promotion screen's
     * choice, and calcPrice narrows it to entries whose productCode matches a line.
     */
    var orderSRDtlPrms = ArrayList<OrdOrderDtlPrm>()
    /**
     * Order-level discounts that calcPrice folds into totalValOrderDc.
     */
    var orderSROrderPrms = ArrayList<OrdOrderOrdPrm>()
    /**
     * Promotion entries whose own tPAppr(), tPApprAfterDiffer() and tPDifferReturn() are added to
     * the order totals by calcPrice.
     */
    var orderSRPrms = ArrayList<OrdOrderPrm>()

    /**
     * Passed unchanged to OrderPromotionActivity as PRICEDTLS and PRDALLS; this class only reads
     * them.
     */
    var prices = ArrayList<PrdPriceDtl>()
    var prdDtlAlls = ArrayList<PrdPriceDtl>()


    private var orderNo : String? = null
    /**
     * Read only through == true comparisons, so a null value counts as not cloning.
     */
    private var isClone : Boolean? = false
    /**
     * True only when an existing order is opened without cloning; saveClick then always attaches
     * the invoice entry.
     */
    private var isDetail : Boolean = false
    /**
     * Access rights from the ACCESS extra, checked by showPromotions and checkEnable; onCreate and
     * moreClick use DmsPlusFragment.accessUsers instead.
     */
    private var accesss : ArrayList<SysAcces> = ArrayList()
    private var progressDialog : Dialog? = null
    /**
     * Set only when a promotion calculation returns at least one promotion; promotionClick does
     * nothing while it is null.
     */
    private var promotionData : CalcPromotionData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retail_order_create)
        // Injection must come before attachView, because both presenters are lateinit and reading
        // them before assignment throws.
        getComponent().injection(this)
        dmsPresenter.attachView(this)
        retailOrderPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        orderSR.networkID = getNetworkID()
        orderSR.orgID = getOrgID()


        orderNo = intent.getStringExtra(ORDER_NO)
        isClone = intent.getBooleanExtra(IS_CLONE, false)
        accesss = intent.getParcelableArrayListExtra(ACCESS) ?: ArrayList()



        // An order number means an existing order, cloned when IS_CLONE is set and otherwise
        // opened for detail or edit; its request ends in showOrderSR. Without a number, a new
        // sequence number is requested and arrives in getSeqCommonDms.
        if (orderNo != null) {
            findViewById<TextView>(R.id.tvTitle).text = "Chi tiết đơn hàng"
            getOrderDetail(orderNo!!)
            isDetail = isClone != true

            findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE

            for (element in DmsPlusFragment.accessUsers) {
                // A clone needs create permission to save and an edit needs edit permission;
                // without a match, the save button is not made visible here.
                if (element.objectCode == if (isClone == true) "MENU_ORDER_RT_BTN_CREATE" else "MENU_ORDER_RT_BTN_EDIT") {
                    findViewById<TextView>(R.id.tvSaveOrder).visibility = View.VISIBLE
                }
            }
        } else {
            findViewById<TextView>(R.id.tvTitle).text = "Tạo đơn hàng"
            getOrderNo()
            isDetail = false
            for (element in DmsPlusFragment.accessUsers) {
                if(element.objectCode == "MENU_ORDER_RT_BTN_CREATE") {
                    findViewById<TextView>(R.id.tvSaveOrder).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPromotion).visibility = View.VISIBLE
                }
            }

        }

        setEvent()
        hidePrice()
        // The promotion button ends up hidden whatever the branches above set; only showPromotions
        // or checkEnable show it later.
        findViewById<ImageView>(R.id.ivPromotion).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the promotion screen replaces the three promotion lists,
        // and a missing extra becomes an empty list. calcPrice then reapplies them and requests
        // promotions again.
        if (resultCode == Activity.RESULT_OK && requestCode == PROMOTION) {
            orderSRDtlPrms = data?.getParcelableArrayListExtra(ORDER_DTL_PRM) ?: ArrayList()
            orderSROrderPrms = data?.getParcelableArrayListExtra(ORDER_ORD_PRM) ?: ArrayList()
            orderSRPrms = data?.getParcelableArrayListExtra(ORDER_PRM) ?: ArrayList()


            Log.d("ORDERPRMLOG", "OrgSubFragment: ${Gson().toJson(orderSRDtlPrms)}")
            Log.d("ORDERPRMLOG", "OrgSubFragment: ${Gson().toJson(orderSROrderPrms)}")
            Log.d("ORDERPRMLOG", "OrgSubFragment: ${Gson().toJson(orderSRPrms)}")
            calcPrice()
        }
    }

    override fun onDestroy() {
        dmsPresenter.dispose()
        retailOrderPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.btnView).setOnClickListener { showPrice() }
        findViewById<ImageView>(R.id.btnHide).setOnClickListener { hidePrice() }
        findViewById<TextView>(R.id.tvSaveOrder).setOnClickListener { saveClick() }
        findViewById<ImageView>(R.id.ivPromotion).setOnClickListener { promotionClick() }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener { moreClick() }
    }

    /**
     * Asks for retail order types with paging arguments 0 and 100; the result lands in
     * showOrderType, which also dismisses the progress dialog.
     */
    private fun getOrderType() {
        progressDialog?.show()
        dmsPresenter.getOrderType(
            getToken(), getNetworkID(), getOrgID(), getUserCode(),
            FlagOrderType.FLAGSELLRETAIL.value, 0, 100
        )
    }

    /**
     * Requests a new system order number, received by getSeqCommonDms. The progress dialog shown
     * here stays up until showOrderType or showError dismisses it.
     */
    private fun getOrderNo() {
        progressDialog?.show()
        dmsPresenter.getSeqCommonDms(
            getToken(), getNetworkID(), getOrgID(), getUserCode(),
            OrderNoType.ORDERSRNOSYS.value

        )
    }

    /**
     * Looks an order up by number: orderNo fills one of the filter arguments, the rest are empty
     * strings, and the paging arguments are 0 and 1. The answer arrives in showOrderSR.
     */
    private fun getOrderDetail(orderNo: String) {
        progressDialog?.show()
        Log.d("ORDERNOLOG", "log: ${orderNo}")
        retailOrderPresenter.getOrderRetailDms(
            getToken(), getNetworkID(), getOrgID(), getUserCode(), "",
            "",
            "",
            orderNo,
            "",
            "",
            "",
            "",
            0, 1
        )
    }

    /**
     * Sends the header and current lines as JSON for promotion calculation. It runs only at the
     * end of calcPrice, after totalValOrderAppr is written, because getOrderDtl sends that total;
     * the answer reaches showPromotions.
     */
    private fun calcPromotion() {
        val prm = OrderCalcPrm()
        prm.Ord_Order = getOrderDtl(orderSR)
        prm.Lst_Ord_OrderDtl = getProducts(orderSR)
        val json = Gson().toJson(prm)
        Log.d("JSONNN", json)
        dmsPresenter.calcPromotion(getToken(), getNetworkID(), getOrgID(), getUserCode(), json)


    }

    /**
     * Uses the header's own orgID, or 0 if null, which for a loaded order comes from that order
     * rather than getOrgID(); the outcome reaches saveOrderSRSuccess or showError.
     */
    private fun saveOrder(json: String) {
        retailOrderPresenter.saveOrder(getToken(), getNetworkID(), orderSR.orgID ?: 0, getUserCode(), json)
    }


    /**
     * Writes the new number as both the system number and the order number. For a clone, every
     * copied line and promotion entry is restamped so that none keeps the source order's number.
     */
    override fun getSeqCommonDms(orderNo: String) {
        Log.d("ORDERNOLOG", orderNo)
        orderSR.orderSRNoSys = orderNo
        orderSR.orderNo = orderNo

        if (isClone == true) {
            for (element in orderSRDtls) {
                element.orderSRNoSys = orderNo
            }
            for (element in orderSRDtlPrms) {
                element.orderSRNoSys = orderNo
            }
            for (element in orderSROrderPrms) {
                element.orderSRNoSys = orderNo
            }
            for (element in orderSRPrms) {
                element.orderSRNoSys = orderNo
            }
        }
        // Both the new-order path and the clone path build the pager only here, once the number
        // exists.
        initViewPager()
        getOrderType()
    }

    override fun showOrderType(response: OrderTypeResponse) {
        progressDialog?.dismiss()
        // The shared companion list is cleared first so that repeated loads do not duplicate
        // entries; each type becomes a ChoseModel of name and code.
        choseTypeOrders.clear()
        if (response.data.type.isNotEmpty()) {
            for (element in response.data.type) {
                choseTypeOrders.add(ChoseModel(element.orderTypeName, element.orderType))
            }
        }

    }

    override fun showPromotions(data: CalcPromotionData) {
        // A non-empty result enables the promotion button only for users with create or edit
        // rights in accesss; an empty result hides it.
        if (data.promotions.isNotEmpty()) {
            promotionData = data
            for (element in accesss) {
                if (element.objectCode == "MENU_ORDER_RT_BTN_CREATE" ||
                    element.objectCode == "MENU_ORDER_RT_BTN_EDIT"
                ) {
                    findViewById<ImageView>(R.id.ivPromotion).visibility = View.VISIBLE

                }
            }
        } else {
            findViewById<ImageView>(R.id.ivPromotion).visibility = View.GONE

        }
    }

    override fun showOrderSR(response: OrderRetailResponse) {
        // Checks orders for emptiness but then reads the lst_ lists with !!, so a response with
        // orders must carry all five lists, or a NullPointerException is thrown. Lines and
        // promotion lists are appended to the current fields.
        if (response.data.orders.isNotEmpty()) {
            orderSR = response.data.lst_Ord_OrderSR!![0]
            orderSRDtls.addAll(response.data.lst_Ord_OrderSRDtl!!)
            orderSRDtlPrms.addAll(response.data.lst_Ord_OrderSRDtlPrm!!)
            orderSROrderPrms.addAll(response.data.lst_Ord_OrderSROrdPrm!!)
            orderSRPrms.addAll(response.data.lst_Ord_OrderSRPrm!!)
            Log.d("DETAILLOG", "log: ${Gson().toJson(orderSRDtlPrms)}")
            // The more menu, which leads to payment, is shown only for APPROVE or PENDING orders.
            if (orderSR.orderStatus == "APPROVE" || orderSR.orderStatus == "PENDING") {
                findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
            }
            // Prices are recomputed before the clone branch, so the promotion request made inside
            // calcPrice still carries the source order's number.
            calcPrice()
            // A clone blanks both numbers and fetches a new one, and getSeqCommonDms then restamps
            // the children and builds the pager. Otherwise checkEnable sets the buttons from the
            // status, which must be non-null, and the pager is built now.
            if (isClone == true) {
                orderSR.orderNo = ""
                orderSR.orderSRNoSys = ""
                findViewById<TextView>(R.id.tvTitle).text = "Tạo đơn hàng"
                getOrderNo()
            } else {
                checkEnable(orderSR.orderStatus!!)
                initViewPager()
            }

        } else {
            initViewPager()
        }
        // Runs on every path; on the clone path, getSeqCommonDms requests order types once more.
        getOrderType()
    }

    /**
     * Ends the save flow started in saveClick by closing the activity.
     */
    override fun saveOrderSRSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu đơn hàng thành công", Toast.LENGTH_LONG).show()
            finish()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun saveClick() {
        // Saving requires a chosen customer; otherwise only a toast is shown and nothing is sent.
        if (orderSR.customerCodeSys == "") {
            Toast.makeText(this, "Yêu cầu chọn khách hàng", Toast.LENGTH_SHORT).show()
        } else {
            progressDialog?.show()
            // Builds one payload holding the header, all four child lists and at most one invoice
            // entry keyed by the order's system number, network and org.
            var orderSRSave = OrderSRSave()
            val orderSRInvoices = ArrayList<OrderSRInvoice>()
            orderSRSave.lst_Ord_OrderSRDtl.addAll(orderSRDtls)
            orderSRSave.lst_Ord_OrderSRDtlPrm.addAll(orderSRDtlPrms)
            orderSRSave.lst_Ord_OrderSROrdPrm.addAll(orderSROrderPrms)
            orderSRSave.lst_Ord_OrderSRPrm.addAll(orderSRPrms)

            orderSRInvoices.add(
                OrderSRInvoice(
                    OrderSRNoSys = orderSR.orderSRNoSys,
                    NetworkID = getNetworkID(),
                    OrgID = getOrgID()
                )
            )
            // The invoice entry is always sent when editing an existing order; for new or cloned
            // orders, it is sent only when flagInvoice is "1".
            if (isDetail) {
                orderSRSave.lst_Ord_OrderSRInvoice.addAll(orderSRInvoices)
            } else {
                if (orderSR.flagInvoice == "1") {
                    orderSRSave.lst_Ord_OrderSRInvoice.addAll(orderSRInvoices)
                }
            }
            orderSRSave.ord_OrderSR = orderSR
            orderSRSave.ord_OrderSR.orderType = orderType

            // Gson serializes by field names, so the members of OrderSRSave define the JSON keys
            // unless their classes annotate otherwise.
            val json = Gson().toJson(orderSRSave)
            Log.d("SAVELOG", json)
            saveOrder(json)
        }
    }

    private fun promotionClick() {
        // Nothing opens until a promotion calculation has returned promotions. The current
        // selections travel as extras, and the result comes back to onActivityResult under code
        // PROMOTION.
        if (promotionData != null) {
            val intent = Intent(this, OrderPromotionActivity::class.java).apply {
                putExtra(ORDER_DTL_PRM, orderSRDtlPrms)
                putExtra(ORDER_ORD_PRM, orderSROrderPrms)
                putExtra(ORDER_PRM, orderSRPrms)
                putExtra("PRICEDTLS", prices)
                putExtra("PROMOTION", promotionData)
                putExtra("PRDALLS", prdDtlAlls)
            }
            startActivityForResult(intent, PROMOTION)
        }
    }

    /**
     * Opens the action dialog with the shared access list and key "SR"; its payClick opens the
     * payment screen with the current header as the ORDER_SR extra.
     */
    private fun moreClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("ACCESS", DmsPlusFragment.accessUsers)
        bundle.putString("KEY", "SR")
        val dialog = MoreActionOrderDialog()
        dialog.arguments = bundle
        dialog.setListener(object : MoreActionOrderDialog.CouponActionDialogListener{
            override fun payClick() {
                var intent = Intent(this@RetailOrderCreateActivity, DmsPaymentCreateActivity::class.java)
                intent.putExtra("ORDER_SR", orderSR)
                startActivity(intent)
            }

        })

        dialog.show(this.supportFragmentManager, "")
    }

    /**
     * showPrice and hidePrice swap which of the two buttons is visible together with the expanded
     * price block; onCreate calls hidePrice, so the block starts collapsed.
     */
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

    // Recomputes line prices from the applied promotions, then the order totals shown on screen
     fun calcPrice() {
         // Every run first resets each line to its upSell() price with zero discount. The
         // promotion loop below adds to uPDc, so without this reset discounts would stack on each
         // recalculation.
         for (element in orderSRDtls) {
             element.uPApprDF = element.upSell()
             element.uPAppr = element.upSell()
             element.uPOrd = element.upSell()
             element.uPDc = 0.0
             element.tPDc = 0.0
             element.tPAppr = element.tPAppr()
             element.tPDc = element.tPDc()
             element.taxDiffer = element.taxDiffer()
             element.tPApprAfterDiffer = element.tPApprAfterDiffer()
             element.valReceipt = element.valReceipt()
             element.tPDifferReturn = element.tPDifferReturn()
         }

         // Each line promotion is applied to every line with the same productCode and kept once
         // per match; entries that match no line drop out when orderSRDtlPrms is replaced below.
         val keptDtlPrms = ArrayList<OrdOrderDtlPrm>()
         for (element in orderSRDtlPrms) {
             for (item in orderSRDtls) {
                 if (item.productCode == element.productCode) {
                     // Override promotions replace the selling price outright: uPApprDF 100,000
                     // and upDc() 80,000 give uPAppr and uPOrd of 80,000 and uPDc of 20,000.
                     if (element.isOverrideUPSell) {
                         item.isOverrideUPSell = true
                         item.uPAppr = element.upDc()
                         item.uPOrd = element.upDc()
                         item.uPDc = item.uPApprDF - item.uPAppr
                         item.tPAppr = item.tPAppr()
                         item.tPDc = item.tPDc()
                         item.taxDiffer = item.taxDiffer()
                         item.tPApprAfterDiffer = item.tPApprAfterDiffer()
                         item.valReceipt = item.valReceipt()
                         item.tPDifferReturn = item.tPDifferReturn()
                     } else {
                         // A positive fixed amount takes precedence. With flagOverwriteUPSell "1"
                         // it becomes the new approved price and uPDc becomes the gap to uPOrd;
                         // otherwise it is added to uPDc, so several promotions on one product
                         // accumulate.
                         if (element.upDc() > 0) {
                             if (element.flagOverwriteUPSell == "1") {
                                 item.uPAppr = element.upDc()
                                 item.uPDc = item.uPOrd - item.uPAppr
                             } else {
                                 item.uPDc = item.uPDc + element.upDc()
                             }
                             Log.d("UPDCLOG", "${item.uPDc}")
                         } else if (element.upRateDc() >= 0) {
                             val calc = element.upRateDc() * item.uPOrd / 100
                             if (calc > element.upDcMax()) {
                                 item.uPDc = item.uPDc + element.upDcMax()
                             } else {
                                 item.uPDc = item.uPDc + calc
                             }
                         }
                         // Any non-empty flag rederives uPAppr as uPOrd minus the line's upDc(),
                         // after which the line totals are recomputed.
                         if (element.flagOverwriteUPSell != "") {
                             item.uPAppr = item.uPOrd - item.upDc()
                         }
                         item.tPAppr = item.tPAppr()
                         item.tPDc = item.tPDc()
                         item.taxDiffer = item.taxDiffer()
                         item.tPApprAfterDiffer = item.tPApprAfterDiffer()
                         item.valReceipt = item.valReceipt()
                         item.tPDifferReturn = item.tPDifferReturn()
                     }
                     keptDtlPrms.add(element)
                 }

             }
         }
         orderSRDtlPrms = keptDtlPrms
         Log.d("DTLLOG", Gson().toJson(orderSRDtls))

         // Totals start at zero on each run and combine the recomputed lines with the orderSRPrms
         // entries, so totalApr already includes those entries when order-level rates use it
         // below.
         var totalApr = 0.0
         var totalTaxDiffer = 0.0
         var totalReturnTaxDiffer = 0.0
         var totalOrderDc = 0.0
         for (element in orderSRDtls) {
             totalApr = totalApr + element.tPAppr
             totalTaxDiffer = totalTaxDiffer + element.tPApprAfterDiffer
             element.valReceipt
             totalReturnTaxDiffer = totalReturnTaxDiffer + element.tPDifferReturn
         }

         for (element in orderSRPrms) {
             totalApr = totalApr + element.tPAppr()
             totalTaxDiffer = totalTaxDiffer + element.tPApprAfterDiffer()
             element.tPDc()
             element.valReceipt()
             totalReturnTaxDiffer = totalReturnTaxDiffer + element.tPDifferReturn()


         }

         // Order-level discounts: a positive fixed amount wins; otherwise the rate is applied to
         // the approved total computed above in this run and capped by valOrdDcMax. Example:
         // rate 10, total 2,000,000, cap 150,000 gives 200,000, capped to 150,000.
         for (element in orderSROrderPrms) {
             if (element.valOrdDc() > 0) {
                 totalOrderDc = totalOrderDc + element.valOrdDc()
             } else if (element.valOrdRateDc() >= 0) {
                 val calc = element.valOrdRateDc() * totalApr / 100
                 if (calc > element.valOrdDcMax()) {
                     totalOrderDc += element.valOrdDcMax()
                 } else {
                     totalOrderDc = totalOrderDc + calc
                 }
             }
         }



         // Receivables and remaining value are both the after-differ total less order discounts:
         // 1,850,000 minus 150,000 gives 1,700,000 for each.
         orderSR.totalValOrderAppr = totalApr
         orderSR.totalValOrderApprAfterDiffer = totalTaxDiffer
         orderSR.totalValOrderDc = totalOrderDc
         orderSR.totalValReceivables = totalTaxDiffer - totalOrderDc
         orderSR.totalValDifferReturn = totalReturnTaxDiffer
         orderSR.totalValRemain = totalTaxDiffer - totalOrderDc

         // The headline total shows the after-differ sum, not totalValOrderAppr; every value is
         // formatted with PriceUtils.formatDecimal.
         findViewById<TextView>(R.id.tvTotalPrice).text =
             PriceUtils.formatDecimal(totalTaxDiffer)
         findViewById<TextView>(R.id.tvTotalDesc).text =
             PriceUtils.formatDecimal(orderSR.totalValOrderDc ?: 0)
         findViewById<TextView>(R.id.tvTotalValReceivables).text =
             PriceUtils.formatDecimal(orderSR.totalValReceivables ?: 0.0)
         findViewById<TextView>(R.id.tvTotal).text =
             PriceUtils.formatDecimal(orderSR.totalValRemain ?: 0.0)
         // Every recalculation, including the one after returning from the promotion screen, ends
         // with a fresh promotion request and so may show or hide the promotion button again.
         calcPromotion()
     }

    /**
     * Tabs appear in the order information, products, promotions; setupWithViewPager takes the tab
     * titles from the adapter.
     */
    private fun initViewPager() {
        val listFragment = ArrayList<Fragment>()
        val promotionFragment = RetailOrderPromotionFragment()
        val inforFragment = RetailOrderInforFragment()
        val productFragment = RetailOrderProductsFragment()

        listFragment.apply {
            add(inforFragment)
            add(productFragment)
            add(promotionFragment)
        }


        findViewById<ViewPager>(R.id.vpCreateOrder).adapter =
            OrderCreatePagerAdapter(
                supportFragmentManager,
                listFragment
            )
        findViewById<TabLayout>(R.id.tlCreateOrder).setupWithViewPager(findViewById(R.id.vpCreateOrder))
        findViewById<ViewPager>(R.id.vpCreateOrder).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })

        // A limit of 3 covers more than the two neighbours any of the three pages can have, so all
        // three fragments stay alive while switching tabs.
        findViewById<ViewPager>(R.id.vpCreateOrder).offscreenPageLimit = 3
    }

    /**
     * Maps the header into the promotion request, turning nulls into "", 0 or 0.0;
     * totalValOrderAppr must already be set by calcPrice, or 0.0 is sent.
     */
    private fun getOrderDtl(order: OrdOrderSR): OrderCalcPrmDtl {
        return OrderCalcPrmDtl(
            order.orderSRNoSys ?: "",
            order.networkID ?: 0,
            order.orgID ?: 0,
            order.userCodeOwner ?: "",
            "ALL",
            order.orderNo ?: "",
            order.orderType ?: "",
            "",
            order.totalValOrderAppr ?: 0.0
        )
    }

    /**
     * The order argument supplies only the number, network and org. The products come from
     * orderSRDtls, one entry per line, with quantities, unit prices and tPAppr as last computed.
     */
    private fun getProducts(order: OrdOrderSR): ArrayList<ProductCalcPrm> {
        val list = ArrayList<ProductCalcPrm>()
        for (element in orderSRDtls) {
            list.add(
                ProductCalcPrm(
                    order.orderSRNoSys ?: "",
                    order.networkID ?: 0,
                    order.orgID ?: 0,
                    element.productCode,
                    element.productName,
                    "",
                    element.qtyOrd,
                    element.qtyAppr,
                    element.uPOrd,
                    element.uPAppr,
                    element.tPAppr
                )
            )
        }
        return list
    }

    /**
     * Only PENDING orders can be saved or given promotions, and only with create or edit rights in
     * accesss. Other statuses make both buttons INVISIBLE, which, unlike GONE, keeps their space
     * in the layout.
     */
    private fun checkEnable(status: String) {
        if (status == "PENDING") {
            for (element in accesss) {
                if (element.objectCode == "MENU_ORDER_RT_BTN_CREATE" ||
                    element.objectCode == "MENU_ORDER_RT_BTN_EDIT"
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

}
