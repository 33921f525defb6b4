/*
 * Searches for a reference document by its code, lets the user pick one result, and turns that
 * pick into the product lines of an inventory-out form. searchClick clears every list, uses the
 * code's prefix to choose one presenter request, and the matching callback fills the lists and the
 * codes the adapter shows. itemClick reads the picked row by position, builds a comma-separated
 * product code list, then goes through getOrderSummary and showOrderSummary or straight to
 * loadProduct. showInvProduct builds the product rows, sets their quantities and writes them, with
 * the header fields, into InvOutCreateActivity's companion state before finishing with RESULT_OK.
 * One progress dialog is shown before each request and dismissed by the callback that ends the
 * step or by showError.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.inventory.enums.InvRefType
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ROGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.Bom
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvRO
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvROPart
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummary
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummaryTotalProductForInv
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.model.response.ROGetData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutRefCodeAdapter
import com.ellalor.ecore.utils.Constants
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the adapter's row listener, so search results and row taps
 * both arrive here.
 */
class InvOutRefCodeSearchActivity : BaseActivity(), InventoryViewPresenter, InvOutRefCodeAdapter.RefCodeListener {

    private lateinit var adapter: InvOutRefCodeAdapter

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private var progressDialog: Dialog? = null

    /**
     * Handed to the adapter in onCreate and never reassigned, only cleared and refilled, with
     * notifyDataSetChanged after each refill.
     */
    private val refCodes: ArrayList<String> = ArrayList()
    /**
     * searchClick clears all of these and requests only one kind of document, so after a search at
     * most one of the four lists is filled.
     */
    private val orderDLs = ArrayList<OrdOrderDL>()
    private val orderSOs = ArrayList<OrdOrderSO>()
    private val orderSRs = ArrayList<OrdOrderSR>()
    private val ros = ArrayList<InvRO>()
    private val roParts = ArrayList<InvROPart>()
    private var inventoryOutCover: ArrayList<InventoryOutCover> = ArrayList()
    /**
     * Holds available out-quantities per product, matched against productCodeRoot in
     * showInvProduct.
     */
    private var orderSumary = ArrayList<OrderSummaryTotalProductForInv>()
    /**
     * Details and promotions carry DL, SO and SR keys, so itemClick finds the rows of the picked
     * order by matching refNoSys against all three.
     */
    private var orderDtl  = ArrayList<OrdOrderDtl>()
    private var orderPrm  = ArrayList<OrdOrderPrm>()

    /**
     * Holds the search text at first; after a pick it holds the chosen document's number, and for
     * an RO search it is stored without its "RO-" prefix.
     */
    private var refNo: String = ""
    private var refNoSys: String = ""
    private var refType: String = ""
    private var customerName: String = ""
    private var customerCodeSys: String = ""
    /**
     * Comma-separated codes, for example details A and B plus promotion C give "A,B,C"; sent as
     * the product filter in loadProduct.
     */
    private var listProductNo: String = ""

    /**
     * searchClick tests these with find, so a prefix matches anywhere in the input, not only at
     * its start; for example "X-ODL5" counts as a dealer order.
     */
    private var pODL: Pattern = Pattern.compile("ODL")
    private var pOSO: Pattern = Pattern.compile("OSO")
    private var pOSR: Pattern = Pattern.compile("OSR")
    private var pRO: Pattern = Pattern.compile("RO-")



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_out_search_order)
        // Injection must run before attachView, since inventoryPresenter is lateinit and only set
        // here; using it earlier throws UninitializedPropertyAccessException.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        adapter = InvOutRefCodeAdapter(this, this, refCodes)
        findViewById<RecyclerView>(R.id.rvOrders).adapter = adapter
        findViewById<RecyclerView>(R.id.rvOrders).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvOrders).addItemDecoration(
            VerticalSpaceItemDecoration(Constants.toDP(this, 8))
        )
        setViewEvent()
    }

    override fun onDestroy() {
        // Disposes the presenter's pending work before the activity is torn down, so late
        // responses are not delivered to a destroyed screen.
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            searchClick()
        }
    }

    private fun getOrderSummary() {
        inventoryPresenter.getOrderSummary(
            getToken(), getNetworkID(), getOrgID(), getUserCode(), refNo
        )

    }

    private fun loadOrderDL(){
        // Asks for orders with status "APPROVE" filtered by refNo; loadOrderSO and loadOrderSR
        // send the same arguments to their own presenter methods.
        inventoryPresenter.getOrderDealer(
            getToken(), getNetworkID(), getOrgID(),
            getUserCode(), "", "APPROVE", refNo, "", "", 0, 30
        )
    }

    private fun loadOrderSO(){
        inventoryPresenter.getOrderSellOut(
            getToken(), getNetworkID(), getOrgID(),
            getUserCode(), "", "APPROVE", refNo, "", "", 0, 30
        )
    }

    private fun loadOrderSR(){
        inventoryPresenter.getOrderRetail(
            getToken(), getNetworkID(), getOrgID(),
            getUserCode(), "", "APPROVE", refNo, "", "", 0, 30
        )
    }

    private fun loadRO(){
        // refNo here already has "RO-" stripped by searchClick.
        val body = ROGetBody(getUserCode(), refNo,null,0,100)
        inventoryPresenter.getInvRO(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun loadProduct() {
        val body = ProductGetBody(
            getUserCode(), "", "", "","","",null,listProductNo,null,
            null,null,null,0,1000
        )
        // The result arrives in showInvProduct, which finishes the activity.
        inventoryPresenter.getInvProduct(getToken(), getNetworkID(), getOrgID(), body)
    }


    /**
     * position indexes straight into whichever list is filled; this lines up with refCodes because
     * each callback appends to both in the same loop order.
     */
    override fun itemClick(position: Int) {
        if (orderDLs.size > 0){
            refNo = orderDLs[position].orderNo?: ""
            refNoSys = orderDLs[position].orderDLNoSys?: ""
            customerName = orderDLs[position].customerName?: ""
            customerCodeSys = orderDLs[position].customerCodeSys?: ""
        }else if (orderSOs.size > 0){
            refNo = orderSOs[position].orderNo?: ""
            refNoSys = orderSOs[position].orderSONoSys?: ""
            customerName = orderSOs[position].customerName?: ""
            customerCodeSys = orderSOs[position].customerCodeSys?: ""
        }else if (orderSRs.size > 0){
            refNo = orderSRs[position].orderNo?: ""
            refNoSys = orderSRs[position].orderSRNoSys?: ""
            customerName = orderSRs[position].customerName?: ""
            customerCodeSys = orderSRs[position].customerCodeSys?: ""
        }else if (ros.size > 0){
            refNo = ros[position].RONo ?: ""
            refNoSys = ros[position].RONoSys?: ""
            customerName = ros[position].customerName?: ""
            customerCodeSys = ros[position].customerCodeSys?: ""
        }else{
            // Nothing is reassigned on this path, so the fields keep the values of any earlier
            // pick and the request below still runs.
            print("not found")
        }

        // listProductNo is reset here, so each pick builds its own list of codes, taken only from
        // the details and promotions of the chosen order.
        listProductNo = ""
        orderDtl.filter { dtl ->
            refNoSys in listOf(dtl.orderDLNoSys, dtl.orderSONoSys, dtl.orderSRNoSys)
        }.forEach { dtl ->
            listProductNo = if (listProductNo != "") "$listProductNo,${dtl.productCode}" else dtl.productCode
        }
        if (orderPrm.size > 0){
            orderPrm.filter { prm ->
                refNoSys in listOf(prm.orderDLNoSys, prm.orderSONoSys, prm.orderSRNoSys)
            }.forEach { prm ->
                listProductNo = if (listProductNo != "") "$listProductNo,${prm.refCode}" else prm.refCode?: ""
            }
        }

        // For an RO pick, the part codes of the chosen RO are appended after any detail and
        // promotion codes.
        if (ros.size > 0){
           roParts.filter {
               it.RONoSys == ros[position].RONoSys
           }.forEach {part ->
               listProductNo = if (listProductNo != "") "$listProductNo,${part.productCodePart}" else part.productCodePart?: ""
           }
        }

        progressDialog?.show()
        // RO picks go straight to the product query, while orders go through the summary first so
        // their available quantities are known.
        if (ros.size > 0) {
            loadProduct()
        }else{
            getOrderSummary()
        }
    }

    /**
     * Appends RO headers and parts; the list shows RONo, while the order callbacks show their
     * NoSys codes.
     */
    override fun getInvROSuccess(data: ROGetData) {
        progressDialog?.dismiss()
        ros.addAll(data.ros)
        roParts.addAll(data.products)

        data.ros.forEach {
            refCodes.add(it.RONo?: "")
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * The dialog is left open here; showInvProduct, reached through loadProduct, dismisses it.
     */
    override fun showOrderSummary(data: OrderSummary) {
        orderSumary.addAll(data.lst_Rpt_OrderSummary_TotalProductForInv)
        loadProduct()
    }

    override fun showInvProduct(data: ProductComboData) {
        progressDialog?.dismiss()
        // Cleared so repeated product responses do not stack rows in this list.
        inventoryOutCover.clear()
        data.products.forEach { it ->
            inventoryOutCover.add(
                InventoryOutCover(
                    null,
                    null,
                    it.productCode?:"",
                    null,
                    it.UPSell?: 0.0,
                    0.0,
                    0.0,
                    0.0,
                    it.valInAfterDesc?: 0.0,
                    it.valConvert,
                    it.unitCode?: "",
                    null,
                    it.flagLot(),
                    it.flagSerial(),
                    it.productType(),
                    it.productCodeBase?: "",
                    it.productName(),
                    it.productCodeUser(),
                    null,
                    it.boms.filter { bom ->
                        bom.productCodeParent == it.productCode
                    } as ArrayList<Bom>,
                    0f,0f
                )
            )
        }

        // For each row, every summary entry with an equal productCode sets qty and qtyInit, so
        // when several match, the last one wins.
        inventoryOutCover.forEach { pro ->
            orderSumary.forEach { sum ->
                if (sum.productCode == pro.productCodeRoot){
                    pro.qty = sum.qtyInvOutAvail
                    pro.qtyInit = sum.qtyInvOutAvail
                }
            }
        }

        // RO part quantities of the chosen RO are applied after the summary, so for RO references
        // they override it. A missing qty becomes 0.
        inventoryOutCover.forEach { cover ->
            roParts.filter { it.RONoSys == refNoSys }.forEach { rop ->
                if (cover.productCodeRoot == rop.productCodePart){
                    cover.qty = rop.qty?: 0f
                    cover.qtyInit = rop.qty?: 0f
                }
            }
        }

        // addAll adds to whatever the shared list already holds rather than replacing it.
        InvOutCreateActivity.inventoryOutCover.addAll(inventoryOutCover)

        // The same number is written to both refNo and orderNo, and customerCode receives the
        // system customer code, not the display name.
        InvOutCreateActivity.inventoryOut.refNo = refNo
        InvOutCreateActivity.inventoryOut.orderNo = refNo
        InvOutCreateActivity.inventoryOut.refNoSys = refNoSys
        InvOutCreateActivity.inventoryOut.refType = refType
        InvOutCreateActivity.inventoryOut.customerCode = customerCodeSys
        InvOutCreateActivity.customerName = customerName

        // The Intent carries no extras; the caller reads the companion state written above.
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Appends dealer orders with their details and promotions and lists each order by
     * orderDLNoSys; showOrderSO and showOrderRT do the same for their kinds.
     */
    override fun showOrderDL(data: OrderDealerData) {
        progressDialog?.dismiss()
        orderDLs.addAll(data.orders)
        orderDtl.addAll(data.orderDtls)
        orderPrm.addAll(data.orderPrms)

        data.orders.forEach {
            refCodes.add(it.orderDLNoSys?: "")
        }

        adapter.notifyDataSetChanged()
    }

    override fun showOrderSO(response: OrderSellOutResponse) {
        progressDialog?.dismiss()
        orderSOs.addAll(response.data.orders)
        orderDtl.addAll(response.data.orderDtls)
        orderPrm.addAll(response.data.orderPrms)

        response.data.orders.forEach {
            refCodes.add(it.orderSONoSys?: "")
        }

        adapter.notifyDataSetChanged()
    }

    override fun showOrderRT(respone: OrderRetailResponse) {
        progressDialog?.dismiss()
        orderSRs.addAll(respone.data.orders)
        orderDtl.addAll(respone.data.orderDtls)
        orderPrm.addAll(respone.data.orderPrms)

        respone.data.orders.forEach {
            refCodes.add(it.orderSRNoSys?: "")
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Any failed request ends here, closing the dialog so the screen is usable again.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun searchClick() {
        // Lists are cleared before the request so rows from an earlier search neither mix with new
        // ones nor shift the positions used in itemClick.
        progressDialog?.show()
        orderDLs.clear()
        orderSOs.clear()
        orderSRs.clear()
        orderDtl.clear()
        orderPrm.clear()
        ros.clear()
        roParts.clear()
        refCodes.clear()

        // The code prefix decides which kind of reference document is loaded
        refNo = findViewById<EditText>(R.id.edSearch).text.toString().trim()
        when {
            // Checks run in this order, so input containing both "ODL" and "RO-" is handled as a
            // dealer order.
            pODL.matcher(refNo).find() -> {
                refType = InvRefType.ORDERDL.value
                loadOrderDL()
            }
            pOSO.matcher(refNo).find() -> {
                refType = InvRefType.ORDERSO.value
                loadOrderSO()
            }
            pOSR.matcher(refNo).find() -> {
                refType = InvRefType.ORDERSR.value
                loadOrderSR()
            }
            pRO.matcher(refNo).find() -> {
                // Only the "RO-" text is removed; for example "RO-123" is sent as "123".
                refNo = refNo.replace("RO-","")
                refType = InvRefType.RO.value
                loadRO()
            }
            else -> {
                // With no known prefix no request is made, so the dialog is closed here and a
                // short toast is shown, leaving the lists empty.
                progressDialog?.dismiss()
                Toast.makeText(this, "Mã đơn hàng không đúng", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object
}
