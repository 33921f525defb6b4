/*
 * Searches approved dealer orders by a typed order number, lists them, and turns the picked order
 * into a product list for an outbound stock document. A search fills the order, detail and
 * promotion lists and the adapter. A row click then asks for the order summary, and only that
 * reply starts the product request. The product reply merges quantities into InventoryOutCover
 * rows, copies them and the header fields into ExportMapFragment's static fields, and closes the
 * screen with RESULT_OK.
 */
package com.ellalor.ecore.modules.etem.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.etem.mvp.model.body.ProductInbrandBody
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.adapter.OutOrderNoSearchAdapter
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapFragment
import com.ellalor.ecore.modules.inventory.enums.InvRefType
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummary
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummaryTotalProductForInv
import com.ellalor.ecore.utils.Constants

import kotlinx.android.synthetic.main.activity_out_order_no_search.*

import javax.inject.Inject

/**
 * Implements RefCodeListener so the adapter can report row taps back through itemClick.
 */
class OutOrderNoSearchActivity : BaseActivity(), InbrandViewPresenter, OutOrderNoSearchAdapter.RefCodeListener {
    @Inject
    lateinit var inBrandPresenter: InbrandPresenter

    private var progressDialog: Dialog? = null
    private lateinit var adapter: OutOrderNoSearchAdapter
    /**
     * The adapter is built on this same list instance, so it is changed in place and never
     * replaced; its indexes line up with orderDLs.
     */
    private val refCodes: ArrayList<String> = ArrayList()
    private val orderDLs: ArrayList<OrdOrderDL> = ArrayList()
    private var orderDtl: ArrayList<OrdOrderDtl> = ArrayList()
    private var orderPrm: ArrayList<OrdOrderPrm> = ArrayList()
    private var inventoryOutCover: ArrayList<InventoryOutCover> = ArrayList()
    private var orderSumary: ArrayList<OrderSummaryTotalProductForInv> = ArrayList()
    private var refNo: String = ""
    private var refNoSys: String = ""
    private var refType: String = ""
    private var customerName: String = ""
    private var customerCodeSys: String = ""
    private var listProductNo: String = ""
    /**
     * Kept until the product reply arrives, where it indexes orderDLs again to read the remark.
     */
    private var selectedPosition: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_order_no_search)
        // Injection must run before attachView, because inBrandPresenter is lateinit and is only
        // set here.
        component.injection(this)
        inBrandPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        adapter = OutOrderNoSearchAdapter(this, this, refCodes)
        rvOrders.adapter = adapter
        rvOrders.layoutManager = LinearLayoutManager(this)
        rvOrders.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))
        setViewEvent()
    }

    override fun onDestroy() {
        inBrandPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivSearch.setOnClickListener {
            searchClick()
        }
    }

    private fun loadOrderSO() {
        // Sends the literal status "APPROVE" and the typed refNo as filters; the reply comes back
        // in getOrderDLSuccess or showError.
        inBrandPresenter.getOrderDealer(getToken(), getNetworkID(),
            getOrgID(), getUserCode(), "", "APPROVE", refNo, "", "",
            0, 30)
    }

    private fun loadProduct() {
        // listProductNo is the comma-joined code list built in itemClick. For example, details A
        // and B plus promotion C give "A,B,C".
        val body = ProductInbrandBody(getUserCode(), "", "", "",
            "", "", "", listProductNo, "", "", "", "", 0, 100)
        inBrandPresenter.getProducInbrand(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * The selected row sets the header fields, and the product list is built from the details and
     * promotions of this order alone.
     */
    override fun itemClick(position: Int) {
        // With no orders loaded, the header fields keep their old values, but the code list is
        // still rebuilt from the current refNoSys.
        if (orderDLs.size > 0) {
            selectedPosition = position
            refNo = orderDLs[position].orderNo ?: ""
            refNoSys = orderDLs[position].orderDLNoSys ?: ""
            customerName = orderDLs[position].customerName ?: ""
            customerCodeSys = orderDLs[position].customerCodeSys ?: ""
        }
        // listProductNo is reset, so each item click builds its own list of codes.
        listProductNo = ""
        // Only detail rows whose orderDLNoSys matches the picked order are used, so codes from
        // other listed orders are left out.
        for (orderD in orderDtl.filter { it.orderDLNoSys == refNoSys }) {
            listProductNo = if (listProductNo != "") {
                listProductNo + "," + orderD.productCode
            } else orderD.productCode
        }
        if (orderPrm.size > 0) {
            for (order in orderPrm.filter { it.orderDLNoSys == refNoSys }) {
                listProductNo = if (listProductNo != "") {
                    listProductNo + "," + order.refCode
                } else order.refCode ?: ""
            }
        }
        // loadProduct is not called here; it waits for getOrderSummarySuccess, so the summary is
        // ready when the product reply is merged.
        inBrandPresenter.getOrderSummary(getToken(), getNetworkID(), getOrgID(), getUserCode(), refNo)
    }

    override fun getOrderDLSuccess(data: OrderDealerData) {
        progressDialog?.dismiss()
        // These calls append; searchClick clears the lists first, so they hold only one search's
        // results.
        orderDLs.addAll(data.orders)
        orderDtl.addAll(data.orderDtls)
        orderPrm.addAll(data.orderPrms)
        for (item in data.orders) {
            // A null system number becomes "" rather than being skipped, which keeps refCodes
            // aligned with orderDLs by index.
            refCodes.add(item.orderDLNoSys ?: "")
        }
        adapter.notifyDataSetChanged()
    }

    override fun getOrderSummarySuccess(data: OrderSummary) {
        orderSumary.addAll(data.lst_Rpt_OrderSummary_TotalProductForInv)
        loadProduct()
    }

    override fun getProductInbrandSuccess(respone: ProductInbrandResponse) {
        progressDialog?.dismiss()
        // Cleared so that picking another order does not stack products from an earlier pick.
        inventoryOutCover.clear()
        for (item in respone.data.products()) {
            // When ValConvert is missing, the conversion factor defaults to 1F.
            val invIn = InventoryOutCover(null
                , null, item.ProductCode ?: "", null, 0.0, 0.0, 0.0, 0.0, 0.0
                , item.ValConvert?.toFloat() ?: 1F, item.UnitCode ?: "", null, null, null, null
                , item.ProductCodeBase ?: "", item.productName()
                , item.productCodeUser(), null, null, 0F, 0F)
            inventoryOutCover.add(invIn)
        }
        for (invIn in inventoryOutCover) {
            for (item in orderSumary) {
                // An exact code match sets qty to the available outbound quantity; if several
                // summary rows match, the last one wins.
                if (item.productCode == invIn.productCodeRoot) {
                    invIn.qty = item.qtyInvOutAvail
                }
            }
        }
        for (invIn in inventoryOutCover) {
            for (dtl in orderDtl.filter { it.orderDLNoSys == refNoSys }) {
                // Detail codes are compared without regard to case, and the ordered quantity
                // becomes qtyInit.
                if (dtl.productCode.toUpperCase() == invIn.productCodeRoot.toUpperCase()) {
                    invIn.qtyInit = dtl.qtyOrd
                }
            }
        }
        // This loop runs after the detail loop, so a code found in both gets its qtyInit from the
        // promotion.
        for (invIn in inventoryOutCover) {
            for (dtl in orderPrm.filter { it.orderDLNoSys == refNoSys }) {
                if (dtl.refCode?.toUpperCase() == invIn.productCodeRoot.toUpperCase()) {
                    invIn.qtyInit = dtl.qtyOrd()
                }
            }
        }
        // These static fields are the handoff to the caller, which reads them after RESULT_OK.
        ExportMapFragment.orderProducts.clear()
        ExportMapFragment.orderProducts.addAll(inventoryOutCover)
        ExportMapFragment.RefNo = refNo
        ExportMapFragment.RefNoSys = refNoSys
        ExportMapFragment.RefType = refType
        ExportMapFragment.customer = customerCodeSys
        ExportMapFragment.customerName = customerName
        // The order remark carries the transport fields separated by ';'
        val notes = orderDLs[selectedPosition].remark().split(";")
        ExportMapFragment.ReceivePlace = notes.getOrElse(0) { "" }
        ExportMapFragment.TransportType = notes.getOrElse(1) { "" }
        ExportMapFragment.carPlate = notes.getOrElse(2) { "" }
        ExportMapFragment.UserMoveOrder = notes.getOrElse(3) { "" }
        ExportMapFragment.shiftProduct = notes.getOrElse(4) { "" }
        ExportMapFragment.lotNo = notes.getOrElse(5) { "" }
        ExportMapFragment.kcs = notes.getOrElse(6) { "" }
        // The Intent carries no extras; all the data travels through the ExportMapFragment fields
        // set above.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun searchClick() {
        // Shown here and dismissed in getOrderDLSuccess, getProductInbrandSuccess or showError.
        progressDialog?.show()
        refCodes.clear()
        orderDLs.clear()
        orderDtl.clear()
        orderPrm.clear()
        refNo = edSearch.text.toString().trim()
        // A search from this screen always tags the reference as an ORDERDL order type.
        refType = InvRefType.ORDERDL.value
        loadOrderSO()
    }

}
