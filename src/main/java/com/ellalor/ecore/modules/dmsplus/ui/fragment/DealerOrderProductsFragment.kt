/*
 * Shows and edits the product lines of a dealer order kept by the hosting
 * DealerOrderCreateActivity, whose orderDLDtl list is the real order that the local products list
 * copies for the adapter. On start it asks DmsPresenter for the price lists that match the user,
 * org, order type and customer group. showPrdPrice then picks the current list and requests the
 * common list's details into prdDtlAlls. Products added by search, keyword or barcode go through
 * ProductSearchActivity with the chosen price code, and the lines it returns are priced in
 * getPrdPriceDtl(data). Lines missing from the list go to checkProduct's confirmation, swiped rows
 * are removed after a prompt, and these changes end with the activity's calcPrice.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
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
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.DealerOrderProductAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.MstPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypePrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrgPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGroupPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PrdPriceLQDmsGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SysUserPrdPrice
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel

import javax.inject.Inject

class DealerOrderProductsFragment : BaseFragment(), DmsViewPresenter {
    companion object {
        /**
         * Request codes for startActivityForResult; onActivityResult tells a search result from a
         * scan result by them.
         */
        const val ADD_PRODUCT = 1
        const val SCAN_CLICK = 2
    }

    /**
     * Set in onCreateView by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException there.
     */
    private lateinit var createActivity: DealerOrderCreateActivity
    lateinit var adapter: DealerOrderProductAdapter
    /**
     * The adapter's own list object; it is refilled from createActivity.orderDLDtl after changes,
     * so its items are the same objects as the order's lines.
     */
    private var products = ArrayList<OrdOrderDtl>()
    @Inject
    lateinit var dmsPresenter: DmsPresenter
    /**
     * Price-list choices as name/code pairs filled by showPrdPrice; because it is a field, a
     * non-empty list lets onViewCreated skip reloading when the view is rebuilt.
     */
    private val prdPricesChose = ArrayList<ChoseModel>()
    /**
     * Code of the chosen price list, copied from createActivity.orderDL.prdPriceCode; empty means
     * none is chosen, and adding products is then refused.
     */
    private var prdPriceCode = ""
    /**
     * Code of this org's common price list (flagCommon "1"), whose details fill prdDtlAlls for
     * pricing lines missing from the chosen list.
     */
    private var prdPriceCodeAll = ""
    /**
     * Lines last returned by ProductSearchActivity; sent back with the next search and worked
     * through by getPrdPriceDtl(data) and checkProduct.
     */
    private var orderDtls = ArrayList<OrdOrderDtl>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        createActivity = activity as DealerOrderCreateActivity
        // Injects dmsPresenter, so it must run before attachView and before any request is sent.
        getComponent(context!!).injection(this)
        dmsPresenter.attachView(this)
        prdPriceCode = createActivity.orderDL.prdPriceCode ?: ""
        return inflater.inflate(R.layout.fragment_dealer_order_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.edSearch).imeOptions = EditorInfo.IME_ACTION_DONE
        // The adapter holds the products list itself, so later clear/addAll on it plus
        // notifyDataSetChanged update the rows without a new adapter.
        adapter = DealerOrderProductAdapter(context!!, products, getTinyDB())
        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).addItemDecoration(VerticalSpaceItemDecoration(16f))

        swipeDeleteListener()

        if (prdPricesChose.size <= 0) {
            getPrdPrice()
        }
        setViewEvent()
    }

    override fun onResume() {
        super.onResume()
        // Refilled each time the fragment comes back, so lines or a price code changed elsewhere
        // in the activity show up here.
        products.clear()
        products.addAll(createActivity.orderDLDtl)
        requireView().findViewById<TextView>(R.id.tvTotalProduct).text = "Tổng: ${products.size}"
        prdPriceCode = createActivity.orderDL.prdPriceCode ?: ""
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_PRODUCT) {
                // Price details chosen in the search screen are stored on the activity for its own
                // use.
                val pDtl = data?.getParcelableArrayListExtra<PrdPriceDtl>("PRICEDTLS") ?: ArrayList()

                createActivity.prices = pDtl

                orderDtls = data?.getParcelableArrayListExtra<OrdOrderDtl>("ORDER_DTL") ?: ArrayList()
                // The activity's line list is emptied here and rebuilt in getPrdPriceDtl(data) or
                // checkProduct from orderDtls, so between these steps the order briefly has no
                // lines. With no lines returned or no price list chosen it is kept.
                if (orderDtls.isNotEmpty() && prdPriceCode != "") createActivity.orderDLDtl.clear()
                // Built as a comma-separated list with a trailing comma, e.g. codes A and B give
                // "A,B,"; it stays empty only when no lines came back.
                var productCodes = ""
                // Lines already on screen take the new quantities in place; promotions and totals
                // are refreshed once per matched line.
                orderDtls.forEach { ord ->
                    products.forEach { p ->
                        if (p.productCode == ord.productCode) {
                            p.qtyAppr = ord.qtyAppr
                            p.qtyOrd = ord.qtyOrd
                            adapter.notifyDataSetChanged()
                            createActivity.removePrmByChangeProduct()
                            createActivity.calcPrice()
                        }
                    }
                    productCodes += "${ord.productCode},"
                }
                if (productCodes != "") {
                    // With no price list chosen, getPrdPriceDtl sends nothing.
                    getPrdPriceDtl(productCodes, prdPriceCode)
                }
            }

            if (requestCode == SCAN_CLICK) {
                // The scanned code becomes the search keyword, so a scan ends in the same
                // ADD_PRODUCT result as a typed search.
                val product = data!!.getStringExtra("PRODUCT")

                val intent = Intent(context, ProductSearchActivity::class.java)
                intent.putExtra("KEYWORD", product)
                intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
                intent.putExtra("PRICECODE", prdPriceCode)
                startActivityForResult(intent, ADD_PRODUCT)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the presenter's work before the view goes, since its callbacks use
        // requireView().
        dmsPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().findViewById<FloatingActionButton>(R.id.fabAdd).setOnClickListener { addProduct() }
        requireView().findViewById<TextView>(R.id.tvPrdPrice).setOnClickListener { prdPriceClick() }
        requireView().findViewById<ImageView>(R.id.btnScan).setOnClickListener { scanClick() }

        requireView().findViewById<EditText>(R.id.edSearch).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if ((event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                val keyword: String
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard before the search screen opens.
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                keyword = requireView().findViewById<EditText>(R.id.edSearch).text.toString().trim()
                if (prdPriceCode == "") {
                    Toast.makeText(activity, "Yêu cầu chọn bảng giá", Toast.LENGTH_LONG).show()
                    return@OnEditorActionListener false
                }

                val intent = Intent(context, ProductSearchActivity::class.java)
                intent.putExtra("KEYWORD", keyword)
                // As in addProduct, this search passes PRICECODE and is blocked when no price
                // list is chosen.
                intent.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
                intent.putExtra("PRICECODE", prdPriceCode)
                startActivityForResult(intent, ADD_PRODUCT)
            }
            false
        })
    }

    /**
     * Clears the choices first so a repeated load does not duplicate them.
     */
    private fun getPrdPrice() {
        prdPricesChose.clear()
        val priceTypes = arrayListOf(OrderTypePrdPrice(DealerOrderCreateActivity.orderType))
        val orgs = arrayListOf(OrgPrdPrice(getOrgID()))
        val users = arrayListOf(SysUserPrdPrice(getUserCode()))
        val mstPrdPrice =  MstPrdPrice(getOrgID())
        val cusGrps = ArrayList<PartnerGroupPrdPrice>()
        val cusGrp = getTinyDB().getString("CUSTOMER_GRP_CODE_DMS") ?: ""
        // The customer group filter is sent only when one is stored, otherwise the list stays
        // empty.
        if (cusGrp != "")cusGrps.add(PartnerGroupPrdPrice(cusGrp))

        // The body goes to the presenter as a JSON string, not as an object.
        val body = PrdPriceLQDmsGetBody(getUserCode(), 0, 100, cusGrps, priceTypes, orgs, null, users, mstPrdPrice)
        val gson = Gson()
        val json = gson.toJson(body)
        Log.d("PRDLOG", "log: $json")
        dmsPresenter.getPrdPriceByListCondition(getToken(), getNetworkID(), getOrgID(), getUserCode(), json)
    }

    private fun getPrdPriceDtl(prdCode: String, priceCode: String) {
        // No request is made without a price code; prdCode may be empty, as when showPrdPrice asks
        // for a whole list.
        if (priceCode != "") {
            val body = PrdPriceDetailGetBody(
                getUserCode(), prdCode, priceCode, "", "", 0, 100)
            dmsPresenter.getPrdPriceDtl(getToken(), getNetworkID(), getOrgID(), body)
        }
    }

    /**
     * Runs when the price lists arrive; the code is read again from the activity because a choice
     * may have been made since onCreateView.
     */
    override fun showPrdPrice(data: PrdPriceData) {
        prdPriceCode = createActivity.orderDL.prdPriceCode ?: ""
        Log.d("PRICECODE", "pricecode: $prdPriceCode")
        data.prdPrice.forEach { priceStr ->
            if (priceStr.prdPriceCode == prdPriceCode) {
                requireView().findViewById<TextView>(R.id.tvPrdPrice).text = priceStr.prdPriceName
            }
            // If several lists qualify as the common one, the last one in the response wins.
            if (priceStr.orgID == getOrgID() && priceStr.flagCommon == "1") {
                prdPriceCodeAll = priceStr.prdPriceCode
            }
            prdPricesChose.add(ChoseModel(priceStr.prdPriceName, priceStr.prdPriceCode))
        }

        // With nothing chosen, the first list becomes the choice and is written to the activity
        // too, e.g. lists [X, Y] with an empty code select X.
        if (prdPriceCode == "" && prdPricesChose.size > 0) {
            requireView().findViewById<TextView>(R.id.tvPrdPrice).text = prdPricesChose[0].name
            createActivity.orderDL.prdPriceCode = prdPricesChose[0].id
            prdPriceCode = prdPricesChose[0].id
        }

        if (prdPriceCodeAll != "") {
            getPrdPriceDtl("", prdPriceCodeAll)
        }
    }

    /**
     * Receives both the common-list details and the details for newly returned lines; prdDtlAlls
     * is filled only by the first response that finds it empty.
     */
    override fun getPrdPriceDtl(data: PrdPriceDetailData) {
        val pDtls = data.prdPriceDtl
        if (createActivity.prdDtlAlls.size == 0) {
            createActivity.prdDtlAlls.addAll(pDtls)
        }
        // With no prices in the response, every returned line goes to checkProduct.
        if (pDtls.size == 0) {
            checkProduct(orderDtls)
            return
        }

        val orderNotInPrice = ArrayList<OrdOrderDtl>()
        // Each returned line is matched by productCode; a match sets both unit prices to valPrice
        // and appends the line to the order. E.g. returned A and B with only A listed at 10: A is
        // added priced 10, B goes to checkProduct.
        orderDtls.forEach { oDtl ->
            var check = false
            pDtls.forEach { pDtl ->
                if (oDtl.productCode == pDtl.productCode) {
                    oDtl.uPOrd = pDtl.valPrice
                    oDtl.uPAppr = pDtl.valPrice
                    createActivity.orderDLDtl.add(oDtl)
                    check = true
                }
            }
            if (!check) {
                orderNotInPrice.add(oDtl)
            }
        }

        // When some lines are missing, refreshing the list waits for the button chosen in
        // checkProduct's dialog.
        if (orderNotInPrice.size > 0) {
            checkProduct(orderNotInPrice)
            return
        } else {
            createActivity.calcPrice()
            products.clear()
            products.addAll(createActivity.orderDLDtl)
            requireView().findViewById<TextView>(R.id.tvTotalProduct).text = "Tổng: ${products.size}"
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
        // The price list can only be changed while the order has no lines, so existing lines never
        // keep prices from another list; otherwise the tap does nothing.
        if (createActivity.orderDLDtl.size == 0) {
            val bundle = Bundle()
            bundle.putString("ORDERTYPE", DealerOrderCreateActivity.orderType)
            bundle.putString("CUSGRP", createActivity.customerGrpCode)

            val dialog = ChosePrdPriceDialog()
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "")
            dialog.setListener(object : ChosePrdPriceDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    // The choice is written to the activity as well as here, so onResume and
                    // showPrdPrice read the same code.
                    createActivity.orderDL.prdPriceCode = choseModel.id
                    requireView().findViewById<TextView>(R.id.tvPrdPrice).text = choseModel.name
                    prdPriceCode = choseModel.id
                    dialog.dismiss()
                }
            })
        }
    }

    private fun swipeDeleteListener() {
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The row is only moved aside here; deleteProduct decides whether it is really
                // removed.
                val position = viewHolder.adapterPosition
                deleteProduct(position)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.rvProduct))
    }

    private fun deleteProduct(position: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Thông báo")
        builder.setMessage("Bạn có chắc chắn muốn xoá sản phẩm này không?")
        builder.setPositiveButton("OK") { dialogInterface, which ->
            createActivity.orderDLDtl.remove(products.removeAt(position))
            createActivity.removePrmByChangeProduct()
            createActivity.calcPrice()

            requireView().findViewById<TextView>(R.id.tvTotalProduct).text = "Tổng: ${products.size}"

            // orderDtls is reset to the remaining lines, so the next search starts from what is
            // still in the order.
            orderDtls.clear()
            orderDtls.addAll(createActivity.orderDLDtl)
            adapter.notifyDataSetChanged()
        }
        builder.setNegativeButton("Cancel") { dialogInterface, which ->
            adapter.notifyDataSetChanged()
        }
        val alertDialog: AlertDialog = builder.create()
        // Touching outside cannot close the prompt, so one of the two buttons always runs.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    // Products missing from the selected price list: fill known prices and ask before adding them
    private fun checkProduct(dtls: ArrayList<OrdOrderDtl>) {
        // Names are joined with a trailing comma for the message, e.g. "P1,P2,".
        var productNames = ""
        dtls.forEach { p ->
            productNames += "${p.productName},"
        }

        Log.d("PROPRD", "pro: ${Gson().toJson(createActivity.prdDtlAlls)}")

        // Prices come from prdDtlAlls by productCode; a line with no match there keeps the prices
        // it already had.
        createActivity.prdDtlAlls.forEach { p ->
            dtls.forEach { oDel ->
                if (p.productCode == oDel.productCode) {
                    oDel.uPAppr = p.valPrice
                    oDel.uPOrd = p.valPrice
                }
            }
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Thông báo")
        builder.setMessage("Sản phẩm $productNames không có trong bảng giá. Bạn có muốn thêm không?")
        builder.setPositiveButton("OK") { dialogInterface, which ->
            createActivity.orderDLDtl.addAll(dtls)
            createActivity.calcPrice()
            products.clear()
            products.addAll(createActivity.orderDLDtl)
            requireView().findViewById<TextView>(R.id.tvTotalProduct).text = "Tổng: ${products.size}"
            adapter.notifyDataSetChanged()
        }
        builder.setNegativeButton("Cancel") { dialogInterface, which ->
            orderDtls.removeAll(ArrayList(dtls))
            createActivity.calcPrice()
            products.clear()
            products.addAll(createActivity.orderDLDtl)
            requireView().findViewById<TextView>(R.id.tvTotalProduct).text = "Tổng: ${products.size}"
            adapter.notifyDataSetChanged()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
}
