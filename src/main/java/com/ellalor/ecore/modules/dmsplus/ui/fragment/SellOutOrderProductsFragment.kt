/*
 * Lets the user build the product lines of a sell-out order inside SellOutOrderCreateActivity,
 * reading and changing that activity's orderSO, orderSODtls, prdDtlAlls and calcPrice directly. On
 * first view it asks the presenter for the price lists the user may use. The showPrdPrice callback
 * picks the current list and loads the organisation's common list details into prdDtlAlls.
 * Products come back from ProductSearchActivity (opened directly, from search text or after a
 * barcode scan) and are priced by a detail request on the chosen list. The getPrdPriceDtl callback
 * adds priced lines to the order and offers to add the rest at common-list prices, while swiping a
 * row deletes it after confirmation.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.PrdPriceDetailGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDetailData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.activity.BarcodeScanDmsActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.SellOutOrderProductAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.MstPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypePrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrgPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGroupPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PrdPriceLQDmsGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SysUserPrdPrice
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.main.mvp.model.ErrorInfoData

import kotlinx.android.synthetic.main.fragment_sell_out_order_products.*

import javax.inject.Inject

class SellOutOrderProductsFragment: BaseFragment(), DmsViewPresenter {

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them.
     */
    companion object {
        const val ADD_PRODUCT = 1
        const val SCAN_CLICK = 2
    }

    @Inject
    lateinit var dmsPresenter: DmsPresenter

    lateinit var adapter: SellOutOrderProductAdapter
    /**
     * Rows shown by the list. They are refilled from createActivity.orderSODtls with clear and
     * addAll before the adapter is notified, so their order matches orderSODtls.
     */
    private val products = arrayListOf<OrdOrderDtl>()
    /**
     * Price lists collected by showPrdPrice; while it is empty, onViewCreated requests them again.
     */
    private val prdPricesChose = arrayListOf<ChoseModel>()
    /**
     * Code of the selected price list. An empty string means none is chosen, and add, scan and
     * search refuse to start until it is set.
     */
    private var prdPriceCode = ""
    /**
     * Code of the organisation's common price list (flagCommon "1"), whose details seed
     * createActivity.prdDtlAlls.
     */
    private var prdPriceCodeAll = ""
    private lateinit var createActivity: SellOutOrderCreateActivity
    /**
     * Lines last returned by the product search; they are sent back to the search screen and
     * priced by the getPrdPriceDtl callback.
     */
    private var orderDtls = arrayListOf<OrdOrderDtl>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast ties this fragment to SellOutOrderCreateActivity; hosting it in any other
        // activity throws ClassCastException here.
        createActivity = activity as SellOutOrderCreateActivity
        // Injection and attaching the view must happen before any presenter call, and
        // onViewCreated makes one.
        getComponent(context!!).injection(this)
        dmsPresenter.attachView(this)
        prdPriceCode = createActivity.orderSO.prdPriceCode ?: ""
        return inflater.inflate(R.layout.fragment_sell_out_order_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        adapter = SellOutOrderProductAdapter(context!!, getTinyDB(), products)
        rvProduct.adapter = adapter
        rvProduct.layoutManager = LinearLayoutManager(mContext)
        rvProduct.addItemDecoration(VerticalSpaceItemDecoration(16f))
        swipeListener()
        // Price lists are requested only when none are held, so recreating the view on the same
        // fragment instance does not append them a second time.
        if (prdPricesChose.size <= 0) getPrdPrice()
        setViewEvent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads rows from the activity's order on every resume, so changes made while another
        // screen was on top show up.
        products.clear()
        products.addAll(createActivity.orderSODtls)
        tvTotalProduct.text = "Tổng: " + products.size
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_PRODUCT) {
                // The search screen returns both the price details it used and the selected order
                // lines.
                val temp = (data?.getParcelableArrayListExtra<PrdPriceDtl>("PRICEDTLS") ?: arrayListOf())
                createActivity.prices = temp
                var productCodes = ""
                orderDtls = (data?.getParcelableArrayListExtra<OrdOrderDtl>("ORDER_DTL") ?: arrayListOf())
                // The order's lines are emptied here and rebuilt by the getPrdPriceDtl callback
                // from orderDtls, so the returned lines replace the old ones rather than adding to
                // them.
                createActivity.orderSODtls.clear()
                // Quantities of returned lines are copied onto shown rows with the same code, and
                // all codes are joined with a trailing comma, e.g. lines P1 and P2 give "P1,P2,".
                orderDtls.forEach { product ->
                    products.forEach {
                        if (it.productCode == product.productCode) {
                            it.qtyAppr = product.qtyAppr
                            it.qtyOrd = product.qtyOrd
                        }
                    }
                    productCodes += "${product.productCode},"
                }
                // With no returned lines no price request is made, leaving orderSODtls empty.
                if (productCodes != "") {
                    getPrdPriceDtl(productCodes, prdPriceCode)
                }
            }
            if (requestCode == SCAN_CLICK) {
                // The scanned value becomes the search keyword, and the search screen then answers
                // through the ADD_PRODUCT branch.
                val keyword = data!!.getStringExtra("PRODUCT")
                val intent = Intent(context, ProductSearchActivity::class.java)
                intent.putExtra("KEYWORD", keyword)
                intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
                intent.putExtra("PRICECODE", prdPriceCode)
                startActivityForResult(intent, ADD_PRODUCT)
            }
        }
    }

    override fun onDestroyView() {
        dmsPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        fabAdd.setOnClickListener {
            addProduct()
        }

        btnScan.setOnClickListener {
           scanClick()
        }

        edSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // && binds tighter than ||, so this fires either on an Enter key event or on the
                // Done action with any event.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm =
                        v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    // Same price-list guard as in scanClick and addProduct.
                    if (prdPriceCode == "") {
                        Toast.makeText(activity, "Yêu cầu chọn bảng giá", Toast.LENGTH_LONG).show()
                        return false
                    }
                    val temp: String = edSearch.text.toString().trim()
                    val intent = Intent(context, ProductSearchActivity::class.java)
                    intent.putExtra("KEYWORD", temp)
                    intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
                    startActivityForResult(intent, ADD_PRODUCT)
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false
            }
        })
        tvPrdPrice.setOnClickListener {
            prdPriceClick()
        }
    }

    /**
     * Builds the condition body for the price lists open to this order: its order type, the
     * current org and user, and the customer group from TinyDB key CUSTOMER_GRP_CODE_DMS when it
     * is non-empty. The answer arrives in showPrdPrice.
     */
    private fun getPrdPrice() {
        prdPricesChose.clear()
        val orderTypePrdPrice = arrayListOf<OrderTypePrdPrice>()
        orderTypePrdPrice.add(OrderTypePrdPrice(createActivity.orderSO.orderType ?: ""))
        val orgPrdPrice = arrayListOf<OrgPrdPrice>()
        orgPrdPrice.add(OrgPrdPrice(getOrgID()))
        val sysUserPrdPrice = arrayListOf<SysUserPrdPrice>()
        sysUserPrdPrice.add(SysUserPrdPrice(getUserCode()))
        val mstPrdPrice = MstPrdPrice(getOrgID())
        val partnerGroupPrdPrice = arrayListOf<PartnerGroupPrdPrice>()
        val partnerGrpCode = getTinyDB().getString("CUSTOMER_GRP_CODE_DMS") ?: ""
        if (partnerGrpCode != "") {
            partnerGroupPrdPrice.add(PartnerGroupPrdPrice(partnerGrpCode))
        }
        // Requests the first page (index 0) of up to 100 lists.
        val body = PrdPriceLQDmsGetBody(
            getUserCode(),
            0,
            100,
            partnerGroupPrdPrice,
            orderTypePrdPrice,
            orgPrdPrice,
            null,
            sysUserPrdPrice,
            mstPrdPrice
        )
        val json = Gson().toJson(body)
        dmsPresenter.getPrdPriceByListCondition(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            json
        )
    }

    /**
     * Sends nothing when the price list code is empty. productCode may be a comma-joined list, or
     * empty when showPrdPrice loads a whole common list; the answer comes back through the
     * getPrdPriceDtl(data) callback.
     */
    private fun getPrdPriceDtl(productCode: String, prdPriceCode: String) {
        if (prdPriceCode != "") {
            val body =
                PrdPriceDetailGetBody(
                    WAUserCode = getUserCode(),
                    productCode = productCode,
                    prdPriceCode = prdPriceCode,
                    effDateStart = "",
                    effDateEnd = "",
                    pageIndex = 0,
                    pageSize = 100
                )
            Log.d("PRICELOG", "log: ${Gson().toJson(body)}")
            dmsPresenter.getPrdPriceDtl(getToken(), getNetworkID(), getOrgID(), body)
        }
    }

    override fun showPrdPrice(data: PrdPriceData) {
        // Re-reads the order's price code because a selection may have been stored on the order
        // after onCreateView.
        prdPriceCode = createActivity.orderSO.prdPriceCode ?: ""
        Log.d("PRICECODE", "pricecode: $prdPriceCode")
        for (prdPrice in data.prdPrice) {
            if (prdPrice.prdPriceCode == prdPriceCode) {
                tvPrdPrice.text = prdPrice.prdPriceName
            }
            // If several lists match, the last one wins.
            if (prdPrice.orgID == getOrgID() && prdPrice.flagCommon == "1") {
                prdPriceCodeAll = prdPrice.prdPriceCode
            }
            prdPricesChose.add(ChoseModel(prdPrice.prdPriceName, prdPrice.prdPriceCode))
        }
        // With no code on the order yet, the first returned list becomes the selection and is
        // written back to the order.
        if (prdPriceCode == "" && prdPricesChose.size > 0) {
            tvPrdPrice.text = prdPricesChose[0].name
            createActivity.orderSO.prdPriceCode = prdPricesChose[0].id
            prdPriceCode = prdPricesChose[0].id
        }
        if (prdPriceCodeAll != "") getPrdPriceDtl("", prdPriceCodeAll)
    }

    /**
     * Handles the answers to both detail requests: the common-list load from showPrdPrice and the
     * per-product pricing from onActivityResult. Only an answer arriving while prdDtlAlls is empty
     * fills it.
     */
    override fun getPrdPriceDtl(data: PrdPriceDetailData) {
        val temp = arrayListOf<PrdPriceDtl>()
        val productDiffs = arrayListOf<OrdOrderDtl>()
        temp.addAll(data.prdPriceDtl)
        if (createActivity.prdDtlAlls.size == 0) {
            createActivity.prdDtlAlls.addAll(temp)
        }
        // An empty answer means none of the lines has a price in the requested list, so all of
        // them go to checkProduct.
        if (temp.size == 0) {
            checkProduct(orderDtls)
        } else {
            // Each line takes the first matching detail's price as both ordered and approved unit
            // price and is added to the order, with totals recalculated per line; unmatched lines
            // are collected. E.g. lines P1 and P2 with details only for P1 add P1 and pass P2 to
            // checkProduct.
            orderDtls.forEach { product ->
                var checkDiff = false
                data.prdPriceDtl.forEach { prd ->
                    if (!checkDiff && product.productCode == prd.productCode) {
                        product.uPOrd = prd.valPrice
                        product.uPAppr = prd.valPrice
                        createActivity.orderSODtls.add(product)
                        createActivity.calcPrice()
                        checkDiff = true
                    }
                }
                if (!checkDiff) productDiffs.add(product)
            }
            if (productDiffs.size > 0) {
                checkProduct(productDiffs)
            } else {
                // Rows are refreshed here only when every line was priced; otherwise the
                // checkProduct dialog refreshes them on OK.
                products.clear()
                products.addAll(createActivity.orderSODtls)
                tvTotalProduct.text = "Tổng: " + products.size
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun swipeListener() {
        // Swiping a row opens the confirmation in deleteProduct for that row's adapter position.
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                deleteProduct(position)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(rvProduct)
    }

    private fun scanClick(){
        if (prdPriceCode == "") {
            Toast.makeText(activity, "Yêu cầu chọn bảng giá", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(context, BarcodeScanDmsActivity::class.java)
        startActivityForResult(intent, SCAN_CLICK)
    }

    private fun addProduct(){
        if (prdPriceCode == "") {
            Toast.makeText(activity, "Yêu cầu chọn bảng giá", Toast.LENGTH_LONG).show()
        }else{
            val intent = Intent(mContext!!, ProductSearchActivity::class.java)
            intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
            intent.putExtra("PRICECODE", prdPriceCode)
            startActivityForResult(intent, ADD_PRODUCT)
        }
    }

    /**
     * The price list can be changed only while the order has no lines; otherwise the click does
     * nothing.
     */
    private fun prdPriceClick(){
        if (createActivity.orderSODtls.size == 0) {
            val arg = Bundle()
            // Order type and customer group come from static fields of SellOutOrderCreateActivity.
            arg.putString("ORDERTYPE", SellOutOrderCreateActivity.orderType)
            arg.putString("CUSGRP", SellOutOrderCreateActivity.customerGrpCode)
            val dialog = ChosePrdPriceDialog()
            dialog.arguments = arg
            dialog.show(childFragmentManager, "")
            dialog.setListener(object : ChosePrdPriceDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    createActivity.orderSO.prdPriceCode = choseModel.id
                    tvPrdPrice.text = choseModel.name
                    prdPriceCode = choseModel.id
                    dialog.dismiss()
                }
            })
        }
    }

    /**
     * Removes the swiped row from products and from orderSODtls at the same index, which matches
     * because products is only ever refilled from orderSODtls in order or trimmed here alongside
     * it.
     */
    private fun deleteProduct(position: Int) {
        val alertDialog: AlertDialog = AlertDialog.Builder(context).create()
        alertDialog.setTitle("Thông báo")
        alertDialog.setMessage("Bạn có chắc chắn muốn xoá sản phẩm này không?")
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "OK"
        ) { dialog, _ ->
            // clear product
            products.removeAt(position)
            createActivity.orderSODtls.removeAt(position)
            // The three Prms lists are emptied and totals recalculated, and orderDtls is resynced
            // so the next search starts from the remaining lines.
            createActivity.orderSODtlPrms.clear()
            createActivity.orderSOOrderPrms.clear()
            createActivity.orderSOPrms.clear()
            createActivity.calcPrice()
            orderDtls.clear()
            orderDtls.addAll(createActivity.orderSODtls)
            tvTotalProduct.text = "Tổng: " + products.size
            adapter.notifyDataSetChanged()
        }
        // Cancel only redraws the list so the swiped row reappears.
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Cancel"
        ) { _, _ ->
            adapter.notifyDataSetChanged()
        }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Lists the unpriced lines and gives them prices from createActivity.prdDtlAlls where codes
     * match, leaving the others unchanged, then asks whether to add them anyway. OK adds them to
     * the order and refreshes the rows; Cancel leaves them out of the order.
     */
    private fun checkProduct(orderDtls: ArrayList<OrdOrderDtl>) {
        var productNames = ""
        orderDtls.forEach {
            // Names are joined with a trailing comma, e.g. "A,B,", for the dialog message.
            productNames += "${it.productName},"
        }
        Log.d("PROPRD", "pro: ${Gson().toJson(createActivity.prdDtlAlls)}")
        createActivity.prdDtlAlls.forEach { prd ->
            orderDtls.forEach { product ->
                if (prd.productCode == product.productCode){
                    product.uPAppr = prd.valPrice
                    product.uPOrd = prd.valPrice
                }
            }
        }
        val alertDialog: AlertDialog = AlertDialog.Builder(context).create()
        alertDialog.setTitle("Thông báo")
        alertDialog.setMessage("Sản phẩm $productNames không có trong bảng giá. Bạn có muốn thêm không?")
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "OK"
        ) { dialog, _ ->
            createActivity.orderSODtls.addAll(orderDtls)
            createActivity.calcPrice()
            products.clear()
            products.addAll(createActivity.orderSODtls)
            tvTotalProduct.text = "Tổng: " + products.size
            adapter.notifyDataSetChanged()
        }
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Cancel"
        ) { _, _ ->

        }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
}
