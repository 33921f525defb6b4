/*
 * Shows and edits the product lines of a retail order whose state lives in
 * RetailOrderCreateActivity, and prices each line from a chosen price list. When the view is
 * created it asks the presenter for the price lists. showPrdPrice then picks the current list,
 * finds the organisation's common list and asks for that list's details. Product search and
 * barcode scan return through onActivityResult, which snapshots the order's lines, empties
 * createActivity.orderSRDtls and requests prices for the returned codes. The getPrdPriceDtl
 * callback and checkProduct then refill orderSRDtls, and products is recopied from it for the
 * adapter.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.PrdPriceDetailGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDetailData
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.activity.BarcodeScanDmsActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.RetailOrderProductAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.MstPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypePrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrgPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGroupPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PrdPriceLQDmsGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SysUserPrdPrice
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.fragment_retail_order_products.view.*

import javax.inject.Inject

/**
 * Receives presenter callbacks through DmsViewPresenter: showPrdPrice for price lists,
 * getPrdPriceDtl for price details and showError for failures.
 */
class RetailOrderProductsFragment : BaseFragment(), DmsViewPresenter {

    @Inject
    lateinit var dmsPresenter: DmsPresenter
    /**
     * The adapter is given the products list itself, so code changes products in place (clear,
     * then addAll) and then calls notifyDataSetChanged.
     */
    lateinit var adapter: RetailOrderProductAdapter
    /**
     * Owns the order being built: orderSR, orderSRDtls, prices, prdDtlAlls and calcPrice. This
     * fragment reads and changes all of them.
     */
    private lateinit var createActivity: RetailOrderCreateActivity
    /**
     * Copy of createActivity.orderSRDtls shown on screen. deleteProduct removes the same index
     * from both lists, so their order must match.
     */
    private val products = ArrayList<OrdOrderDtl>()
    /**
     * Name/code pairs of the price lists loaded by showPrdPrice. While it is non-empty,
     * onViewCreated does not request the lists again.
     */
    private val prdPricesChose = ArrayList<ChoseModel>()
    /**
     * Code of the selected price list, kept equal to createActivity.orderSR.prdPriceCode. While it
     * is empty, adding products from the add button or the search field is refused.
     */
    private var prdPriceCode = ""
    /**
     * Code of the organisation's common price list, found in showPrdPrice. Its details fill
     * createActivity.prdDtlAlls, which gives fallback prices to unpriced lines.
     */
    private var prdPriceCodeAll = ""
    /**
     * Lines returned by the last product search. They are sent back to ProductSearchActivity on
     * the next search and are priced in the getPrdPriceDtl callback.
     */
    private var orderDtls = ArrayList<OrdOrderDtl>()
    /**
     * Lines on the order before the last search, taken just before orderSRDtls is cleared. The
     * Cancel button in checkProduct uses them.
     */
    private val previousOrderDtls = ArrayList<OrdOrderDtl>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        createActivity = activity as RetailOrderCreateActivity
        // Injection must run before attachView, because dmsPresenter is a lateinit field filled by
        // the component.
        getComponent(context!!).injection(this)
        dmsPresenter.attachView(this)
        prdPriceCode = createActivity.orderSR.prdPriceCode ?: ""
        return inflater.inflate(R.layout.fragment_retail_order_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.edSearch.imeOptions = EditorInfo.IME_ACTION_DONE


        adapter = RetailOrderProductAdapter(context!!, tinyDB, products)
        view.rvProduct.adapter = adapter
        view.rvProduct.layoutManager = LinearLayoutManager(mContext)
        view.rvProduct.addItemDecoration(
            VerticalSpaceItemDecoration(
                16.0f
            )
        )
        swipeListener()

        // The fragment instance outlives its view, so a recreated view reuses price lists that are
        // already loaded.
        if (prdPricesChose.size <= 0) {
            getPrdPrice()
        }

        setViewEvent()

    }

    override fun onResume() {
        super.onResume()
        // Reloads from the activity on every resume, so changes made to orderSRDtls while another
        // screen was in front show up here.
        products.clear()
        products.addAll(createActivity.orderSRDtls)
        requireView().tvTotalProduct.text = "Tổng: " + products.size
        Log.d("ORDERNOLOG", "log: " + Gson().toJson(products))
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The returned lines replace orderDtls. Quantities are copied onto existing lines with
            // the same productCode, and the codes are joined with a trailing comma, e.g. P1 and P2
            // give "P1,P2,".
            if (requestCode == ADD_PRODUCT) {
                createActivity.prices = data?.getParcelableArrayListExtra<PrdPriceDtl>("PRICEDTLS") ?: arrayListOf<PrdPriceDtl>()
                orderDtls =
                    data?.getParcelableArrayListExtra<OrdOrderDtl>("ORDER_DTL") ?: arrayListOf<OrdOrderDtl>()

                var productCodes = ""
                for (orderDtl in orderDtls) {
                    for (productOld in products) {
                        if (productOld.productCode == orderDtl.productCode) {
                            productOld.qtyAppr = orderDtl.qtyAppr
                            productOld.qtyOrd = orderDtl.qtyOrd
                        }
                    }
                    productCodes += orderDtl.productCode + ","
                }
                // If the search returned nothing or no price list is chosen, no price request is
                // sent and orderSRDtls keeps its lines.
                if(productCodes != "" && prdPriceCode != ""){
                    // The snapshot must be taken before the clear, because the price callback
                    // rebuilds orderSRDtls only from the priced lines of orderDtls.
                    previousOrderDtls.clear()
                    previousOrderDtls.addAll(createActivity.orderSRDtls)
                    createActivity.orderSRDtls.clear()
                    getPrdPriceDtl(productCodes, prdPriceCode)
                }
            }
            if (requestCode == SCAN_CLICK) {
                // A scanned code becomes the search keyword, and the result then comes back
                // through the ADD_PRODUCT branch above.
                val code = data!!.getStringExtra("PRODUCT")
                val intent = Intent(context, ProductSearchActivity::class.java)
                intent.putExtra("KEYWORD", code)
                intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
                intent.putExtra("PRICECODE", prdPriceCode)
                startActivityForResult(intent, ADD_PRODUCT)
            }

        }
    }

    override fun onDestroyView() {
        // Disposes the presenter's work when the view goes away, so its callbacks, which call
        // requireView, do not run on a destroyed view.
        dmsPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().fabAdd.setOnClickListener {
            addProduct()
        }

        requireView().tvPrdPrice.setOnClickListener {
            prdPriceClick()
        }

        requireView().btnScan.setOnClickListener {
            scanClick()
        }

        // Enter or the Done action runs a search. The listener always returns false, and an empty
        // keyword is still sent on.
        requireView().edSearch.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE
            ) {
                val imm = v.context.getSystemService(Activity.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                val edittext: EditText =  requireView().findViewById(R.id.edSearch)
                var keyWord = edittext.text.toString()
                keyWord = keyWord.trim()
                if (prdPriceCode == "") {
                    Toast.makeText(activity, "Yêu cầu chọn bảng giá", Toast.LENGTH_LONG).show()
                    return@setOnEditorActionListener false
                }
                val intent = Intent(context, ProductSearchActivity::class.java)
                intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
                intent.putExtra("KEYWORD", keyWord)
                intent.putExtra("PRICECODE", prdPriceCode)

                startActivityForResult(intent, ADD_PRODUCT)

            }
            false
        }
    }

    /**
     * Builds the filter for the price-list query. It holds the order type, the current org and
     * user, and the customer group stored in tinyDB under CUSTOMER_GRP_CODE_DMS, which is left out
     * when that value is empty. Only the first page of up to 100 lists is asked for.
     */
    private fun getPrdPrice() {
        prdPricesChose.clear()
        val list = arrayListOf<OrderTypePrdPrice>()
        list.add(OrderTypePrdPrice(createActivity.orderSR.orderType ?: ""))
        val listOrg = arrayListOf<OrgPrdPrice>()
        listOrg.add(OrgPrdPrice(orgID))

        val sysUser = arrayListOf<SysUserPrdPrice>()
        sysUser.add(SysUserPrdPrice(userCode))

        val mstPrdPrice = MstPrdPrice(orgID)
        val customerGrp = arrayListOf<PartnerGroupPrdPrice>()
        val customerGrpCode = tinyDB.getString("CUSTOMER_GRP_CODE_DMS")?: ""
        if(customerGrpCode != ""){
            customerGrp.add(PartnerGroupPrdPrice(customerGrpCode))
        }

        val body = PrdPriceLQDmsGetBody(
            WAUserCode = userCode,
            pageIndex = 0,
            pageSize = 100,
            Lst_Mst_Partner_Group = customerGrp,
            Lst_Mst_OrderType = list,
            Lst_Mst_Org = listOrg,
            Lst_Sys_User = sysUser,
            Mst_PrdPrice = mstPrdPrice
        )
        val jsonStr = Gson().toJson(body)

        dmsPresenter.getPrdPriceByListCondition(token, networkID, orgID, userCode, jsonStr)
    }

    /**
     * Does nothing when prdPriceCode is empty. productCode may be a comma-joined list of codes, or
     * empty when the whole list is wanted, as in showPrdPrice.
     */
    private fun getPrdPriceDtl(productCode: String, prdPriceCode: String) {
        if(prdPriceCode != ""){
            val body =
                PrdPriceDetailGetBody(
                    userCode,
                    productCode,
                    prdPriceCode,
                    "",
                    "",
                    0,
                    100
                )

            dmsPresenter.getPrdPriceDtl(token, networkID, orgID, body)
        }

    }

    /**
     * Reads the selection from the activity again. When several lists belong to orgID and are
     * flagged common, the last one wins. If nothing is selected, the first list returned is chosen
     * and written back to the activity.
     */
    override fun showPrdPrice(data: PrdPriceData) {
        prdPriceCode = createActivity.orderSR.prdPriceCode ?: ""
        Log.d("PRICECODE", "pricecode: "+prdPriceCode)
        for (priceModel in data.prdPrice) {
            if(priceModel.orgID == orgID && priceModel.flagCommon == "1"){
                prdPriceCodeAll = priceModel.prdPriceCode
            }
            if(priceModel.prdPriceCode == prdPriceCode){
                requireView().tvPrdPrice.text = priceModel.prdPriceName
            }
            prdPricesChose.add(ChoseModel(priceModel.prdPriceName, priceModel.prdPriceCode))
        }

        if(prdPriceCode == ""){
            if(prdPricesChose.size > 0){
                requireView().tvPrdPrice.text = prdPricesChose.get(0).name
                createActivity.orderSR.prdPriceCode = prdPricesChose.get(0).id
                prdPriceCode = prdPricesChose.get(0).id
            }
        }

        // Asks for the common list's full details with an empty product filter, so its answer also
        // arrives in the getPrdPriceDtl callback below.
        if(prdPriceCodeAll != ""){
            getPrdPriceDtl("", prdPriceCodeAll)
        }
    }

    /**
     * Handles both the common-list request and the search-pricing request. The activity cache is
     * filled only while it is empty, so the first non-empty answer stays. With an empty orderDtls,
     * the loop adds nothing and the screen just refreshes.
     */
    override fun getPrdPriceDtl(data: PrdPriceDetailData) {
        val prdDtlAlls = data.prdPriceDtl
        if(createActivity.prdDtlAlls.size == 0){
            createActivity.prdDtlAlls.addAll(prdDtlAlls)
        }

        // An empty answer means none of the searched products has a price, so all of them go to
        // the confirmation dialog.
        if(prdDtlAlls.size == 0){
            checkProduct(orderDtls)
            return
        }

        // Products without a price in the selected price list need user confirmation
        var orderDtlError = java.util.ArrayList<OrdOrderDtl>()

        // Example: the search returns A and B, and the list prices only A at 10. A gets uPOrd =
        // uPAppr = 10 and is added to orderSRDtls. B goes to orderDtlError.
        for(order in orderDtls){
            var isExist = false
            for (prdModel in data.prdPriceDtl) {
                if(order.productCode == prdModel.productCode){
                    isExist = true
                    order.uPOrd = prdModel.valPrice
                    order.uPAppr = prdModel.valPrice
                    createActivity.orderSRDtls.add(order)
                    createActivity.calcPrice()
                }
            }
            if(!isExist){
                orderDtlError.add(order)
            }
        }
        // While any product lacks a price, the priced ones are already in orderSRDtls but the list
        // on screen only refreshes once the user answers the dialog.
        if(orderDtlError.size > 0){
            checkProduct(orderDtlError)
        }else{
            createActivity.calcPrice()
            products.clear()
            products.addAll(createActivity.orderSRDtls)
            requireView().tvTotalProduct.text =
                "Tổng: " + products.size
            adapter.notifyDataSetChanged()
        }

    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun scanClick() {
        val intent = Intent(context, BarcodeScanDmsActivity::class.java)
        startActivityForResult(intent, SCAN_CLICK)
    }

    private fun addProduct() {
        if (prdPriceCode == "") {
            Toast.makeText(activity, "Yêu cầu chọn bảng giá", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(mContext!!, ProductSearchActivity::class.java)
        intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
        intent.putExtra("PRICECODE", prdPriceCode)
        startActivityForResult(intent, ADD_PRODUCT)
    }

    private fun prdPriceClick() {
        // The price list can only change while the order has no lines, because the line prices
        // come from it.
        if(createActivity.orderSRDtls.size == 0) {
            val bundle = Bundle()
            bundle.putString("ORDERTYPE", RetailOrderCreateActivity.orderType)
            bundle.putString("CUSGRP", RetailOrderCreateActivity.customerGrpCode)
            val dialog = ChosePrdPriceDialog()
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "")

            dialog.setListener(object : ChosePrdPriceDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    // The choice is written to the activity and to this fragment, so later
                    // searches and getPrdPriceDtl calls use the new code.
                    createActivity.orderSR.prdPriceCode = choseModel.id
                    requireView().tvPrdPrice.text = choseModel.name
                    prdPriceCode = choseModel.id
                    dialog.dismiss()
                }
            })
        }
    }

    private fun swipeListener() {
        // Swiping only asks for confirmation. The row is removed from the data only when OK is
        // pressed.
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                deleteProduct(position)
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().rvProduct)

    }

    /**
     * The position is used as an index into both products and orderSRDtls. On OK the three lists
     * orderSRDtlPrms, orderSROrderPrms and orderSRPrms are cleared, totals are recalculated and
     * orderDtls is synced with the remaining lines.
     */
    private fun deleteProduct(position: Int) {
        val builder = AlertDialog.Builder(context)

        builder.setTitle("Thông báo")
        builder.setMessage("Bạn có chắc chắn muốn xoá sản phẩm này không?")

        builder.setPositiveButton("OK") { _, _ ->
            products.removeAt(position)
            createActivity.orderSRDtls.removeAt(position)
            createActivity.orderSRDtlPrms.clear()
            createActivity.orderSROrderPrms.clear()
            createActivity.orderSRPrms.clear()
            createActivity.calcPrice()
            orderDtls.clear()
            orderDtls.addAll(createActivity.orderSRDtls)
            requireView().tvTotalProduct.text = "Tổng: " + products.size
            adapter.notifyDataSetChanged()
        }
        // Refreshing the adapter redraws the swiped row, so it comes back on screen.
        builder.setNegativeButton("Cancel") { dialog, id ->
            adapter.notifyDataSetChanged()
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

    }

    companion object {
        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult.
         */
        const val ADD_PRODUCT = 1
        const val SCAN_CLICK = 2
    }

    /**
     * Unpriced lines first take the price of the same productCode from createActivity.prdDtlAlls
     * when it has one. For example, if B is in that cache at 8, B is shown at 8. The message lists
     * product names with a trailing comma, e.g. "Sản phẩm B," followed by the question.
     */
    private fun checkProduct(dtls: ArrayList<OrdOrderDtl>) {
        var ids = ""
        for(dtl in dtls){
            ids += dtl.productName + ","
        }
        Log.d("PROPRD", "pro: "+Gson().toJson(createActivity.prdDtlAlls))
        for (prdDtl in createActivity.prdDtlAlls) {
            for(dtl in dtls){
                if(prdDtl.productCode == dtl.productCode){
                    dtl.uPAppr = prdDtl.valPrice
                    dtl.uPOrd = prdDtl.valPrice
                }
            }
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Thông báo")
        builder.setMessage("Sản phẩm " +ids+" không có trong bảng giá. Bạn có muốn thêm không?")
        builder.setPositiveButton("OK") { _, _ ->
            createActivity.orderSRDtls.addAll(dtls)
            createActivity.calcPrice()
            products.clear()
            products.addAll(createActivity.orderSRDtls)
            requireView().tvTotalProduct.text =
                "Tổng: " + products.size
            adapter.notifyDataSetChanged()
        }
        // Cancelling drops the newly found unpriced lines; lines already on the order before the
        // search are kept.
        builder.setNegativeButton("Cancel") { dialog, id ->
            createActivity.orderSRDtls.addAll(dtls.filter { dtl ->
                previousOrderDtls.any { it.productCode == dtl.productCode }
            })
            // Totals and the visible list are rebuilt from orderSRDtls in both branches, so what
            // is shown matches the order once the user has answered.
            createActivity.calcPrice()
            products.clear()
            products.addAll(createActivity.orderSRDtls)
            requireView().tvTotalProduct.text =
                "Tổng: " + products.size
            adapter.notifyDataSetChanged()
        }
        val dialog = builder.create()
        // The dialog cannot be dismissed by a touch outside it, so one of the two buttons must
        // rebuild the list.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
