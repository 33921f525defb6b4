/*
 * Lets a user search a product catalogue in a two-column grid, set order quantities and hand the
 * chosen order lines back to the calling screen. Startup runs as a chain of presenter callbacks:
 * the image base URL is fetched first, then the price list for the passed price code, and only
 * that reply starts the first product search. Each search reply is appended to a product list
 * shared with the adapter, marked with quantities from the order lines and with prices, and then
 * redrawn. Scan, advanced search, the detail screen and the add dialog all merge into the same
 * order line list, which Save returns together with the prices.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.PrdPriceDetailGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.ProductDmsGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDetailData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsProductViewPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.ProductSearchAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.DmsProductAddDialog
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse
import com.ellalor.ecore.utils.KeyboardManager
import kotlinx.android.synthetic.main.activity_search_product.*
import javax.inject.Inject

/**
 * Implements both presenter view interfaces, so replies from both presenters arrive as callbacks
 * on this activity.
 */
class ProductSearchActivity : BaseActivity(), DmsProductViewPresenter,
    ProductSearchAdapter.ProductSearchListener, DmsViewPresenter {

    @Inject
    lateinit var productPresenter : DmsProductPresenter

    @Inject
    lateinit var dmsPresenter : DmsPresenter

    lateinit var adapter : ProductSearchAdapter

    /**
     * The adapter is given this same list instance, so it is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private val products = arrayListOf<DmsProduct>()
    /**
     * Order lines chosen so far; they start from the caller's ORDER_DTL extra and are merged by
     * product code.
     */
    private var orderDtls = arrayListOf<OrdOrderDtl>()
    /**
     * Price lines from the price list, filled once during startup and used to set UPSell on each
     * matching product.
     */
    private var prices      = arrayListOf<PrdPriceDtl>()

    /**
     * Current search terms; loadProducts sends all four on every page, so a further page repeats
     * whichever search last set them.
     */
    private var keyword = ""
    private var searchCode  = ""
    private var searchType  = ""
    private var searchGroup = ""

    private var isLoading: Boolean = false
    /**
     * Row offset of the requested page, not a page number: it steps by pageSize, so pages start at
     * 0, 20, 40.
     */
    private var pageIndex : Int = 0
    /**
     * Number of rows left below the last visible one at which the next page is requested.
     */
    private val threshold = 3
    private var lastvisibleItemPosition : Int = 0
    private var totalItemCount : Int = 0
    private var pageSize : Int = 20

    private var baseUrl       = ""
    private var prdPriceCode  = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_product)

        KeyboardManager.setupTouchHideKeybroad(this, layout)

        // Injection must come before attachView, because reading either lateinit presenter before
        // it is set throws.
        component.injection(this)

        productPresenter.attachView(this)
        dmsPresenter.attachView(this)

        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE

        // Only stored here; it is first sent when the startup chain reaches loadProducts(false).
        keyword = intent?.getStringExtra("KEYWORD") ?: ""

        orderDtls        = intent?.getParcelableArrayListExtra<OrdOrderDtl>(ORDER_DTL) ?: arrayListOf()
        prdPriceCode     = intent?.getStringExtra(PRICECODE) ?: ""

        rvProduct.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = ProductSearchAdapter(this, this, products, tinyDB)
        rvProduct.adapter = adapter
        rvProduct.addItemDecoration(GridSpacingItemDecoration(2, 16, true))
        rvProduct.addOnScrollListener(rvProductListner())

        products.clear()
        // Starts the startup chain that continues in getUrlProduct and getPrdPriceDtl.
        loadBaseUrl()

        setEventView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                PRODUCT_CLICK ->{
                    val dtl = data?.getParcelableArrayListExtra<OrdOrderDtl>(ORDER_DTL) ?: arrayListOf()
                    Log.d("ORDERDETIAL", Gson().toJson(dtl))
                    // Entries replace any entry in `orderDtls` with the same product code.
                    orderDtls.removeAll { o -> dtl.any { it.productCode == o.productCode } }
                    orderDtls.addAll(dtl)
                    updateProduct()
                }

                SCAN_CLICK ->{
                    // The scanned value becomes the keyword with every filter cleared, so later
                    // pages keep searching for it.
                    val product = data!!.getStringExtra("PRODUCT")
                    pageIndex = 0
                    keyword = product ?: ""
                    searchCode = ""
                    searchType = ""
                    searchGroup = ""
                    edSearch.setText(product)
                    products.clear()
                    getProduct(
                        ProductDmsGetBody(userCode, "", product, "", "", "",
                        pageIndex, pageSize, "*", "*"))
                }

                ADVAN_SEARCH ->{
                    val code  = data!!.getStringExtra("PRODUCT_NO")
                    val name  = data.getStringExtra("PRODUCT_NAME")
                    val group = data.getStringExtra("GROUP_PRODUCT")
                    val type  = data.getStringExtra("TYPE_PRODUCT")

                    pageIndex = 0
                    edSearch.setText(code)
                    products.clear()
                    // This also stores the filters, so scrolling for more rows pages through them.
                    keyword = name ?: ""
                    searchCode = code ?: ""
                    searchType = type ?: ""
                    searchGroup = group ?: ""
                    getProduct(ProductDmsGetBody(userCode, "", name, code, type, group,
                        pageIndex, pageSize, "*", "*"))
                }
            }
        }
    }

    override fun onDestroy() {
        productPresenter.dispose()
        dmsPresenter  .dispose()
        super.onDestroy()
    }

    private fun setEventView() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        btnScan.setOnClickListener {
            scanClick()
        }

        btnSearchUp.setOnClickListener {
            advanceSearchClick()
        }

        btnSave.setOnClickListener {
            saveClick()
        }

        edSearch.setOnEditorActionListener { v, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                // A typed search restarts at offset 0 and drops any advanced-search filters, as
                // loadProducts(false) clears them.
                keyword = edSearch.text.toString().trim()
                loadProducts(false)
            }
            // Returning false lets the default editor action handling run as well.
            false
        }
    }

    private fun saveClick() {
        // Returns the order lines under ORDER_DTL and the loaded price lines under PRICEDTLS to
        // the calling screen.
        val i = Intent()
            .putExtra(ORDER_DTL, orderDtls)
            .putExtra(PRICEDTLS, prices)

        setResult(Activity.RESULT_OK, i)

        finish()
    }

    private fun loadProducts(more : Boolean) {
        if (more) {
            // Example: after the first page, offset 0 becomes 20, and the next step makes it 40.
            pageIndex += pageSize
        }
        else{
            // A fresh search empties the shared list before its reply arrives, so the reply is not
            // appended to old rows.
            pageIndex = 0
            products.clear()
            searchCode = ""
            searchType = ""
            searchGroup = ""
        }

        val body = ProductDmsGetBody(
            userCode, "", keyword, searchCode, searchType, searchGroup,
            pageIndex, pageSize, "*", "*"
        )

        Log.d("BODYLOG", "log: "+Gson().toJson(body))

        getProduct(body)
    }

    private fun rvProductListner() : RecyclerView.OnScrollListener{
        return object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = (recyclerView.layoutManager as GridLayoutManager).itemCount
                lastvisibleItemPosition = (recyclerView.layoutManager as GridLayoutManager)
                    .findLastVisibleItemPosition()
                // Request the next page once the list is scrolled near its end
                if (!isLoading) {
                    // Example: with 20 rows loaded and row 17 the last visible one, 17 + 3 >= 20
                    // and 20 >= 20, so offset 20 is requested. A first result of fewer than 20
                    // rows never pages.
                    if (lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                        loadProducts(true)
                        // Set after `loadProducts(true)` so no second request starts while this
                        // one runs. Only `showProducts` clears it, and only when more rows remain
                        // on the server, or `showError` when the call fails. Once the count is
                        // reached, paging stays locked.
                        isLoading = true
                    }
                }
            }
        }
    }

    private fun advanceSearchClick() {
        startActivityForResult(
            Intent(this, ProductAdvancedSearchActivity::class.java),
            ADVAN_SEARCH)
    }

    private fun scanClick() {
        startActivityForResult(
            Intent(this, BarcodeScanDmsActivity::class.java),
            SCAN_CLICK)
    }

    private fun loadBaseUrl() {
        productPresenter.getUrlProduct(networkID)
    }

    private fun getProduct(body : ProductDmsGetBody) {
        productPresenter.getProducts(token, networkID, orgID, body)
    }

    private fun getPrdPriceDtl() {
        // With an empty price code no request is sent, so the price callback never runs and no
        // first search starts; products then load only after a typed search, scan or advanced
        // search.
        if (prdPriceCode != ""){
            // Only the first 100 price lines are requested.
            val body = PrdPriceDetailGetBody(
                WAUserCode = userCode,
                prdPriceCode = prdPriceCode,
                pageIndex = 0, pageSize = 100)

            dmsPresenter.getPrdPriceDtl(token, networkID, orgID, body)
        }
    }

    override fun getUrlProduct(response: UrlResponse) {
        // Takes the remark of the first URL entry. It is saved under BASE_URL_IMAGE in tinyDB and
        // later passed to the product detail screen.
        baseUrl = response.data.c_K_DT_Sys.url[0].remark
        tinyDB.putString("BASE_URL_IMAGE", baseUrl)

        // Next step of the startup chain.
        getPrdPriceDtl()
    }

    override fun getPrdPriceDtl(data: PrdPriceDetailData) {
        prices.addAll(data.prdPriceDtl)

        // Final step of the startup chain: the first product search, with prices already loaded.
        loadProducts(false)
    }

    override fun showProducts(data: ProductData) {
        for (product in data.products) {
            // Only rows whose flagSell is "1" are kept.
            if (product.flagSell == "1"){
                products.add(product)
            }
        }

        // Quantities and prices are reapplied to the whole list, not only the new page, so rows
        // from earlier pages stay in step with orderDtls and prices.
        for (product in products) {
            for (dtl in orderDtls) {
                if (product.productCode == dtl.productCode) {
                    product.qty = dtl.qtyOrd
                    product.isChose = true
                }
            }
        }

        for (price in prices) {
            for (product in products) {
                if (price.productCode == product.productCode) {
                    product.UPSell = price.valPrice
                }
            }
        }

        adapter.notifyDataSetChanged()

        // Example: with myCount 45 and 40 rows held, paging unlocks for offset 40; once 45 rows
        // are held, it stays locked.
        if (products.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(data: ErrorInfoData) {
        // pageIndex was already advanced for the failed page, so it steps back, for example from
        // 40 to 20, and the next scroll asks for the same offset again. A failed first search
        // leaves it at 0.
        if (isLoading && pageIndex > 0) {
            pageIndex -= pageSize
        }
        isLoading = false
        showErrorDialog(data)
    }

    override fun addCartClick(position: Int) {
        val data = Bundle()

        // position indexes the shared list that the adapter shows.
        data.putParcelable("PRODUCT", products[position])

        val dialog = DmsProductAddDialog()
        dialog.arguments = data
        dialog.setListener(object : DmsProductAddDialog.DmsProductAddListener {
            override fun getOrderDtl(orderDtl: OrdOrderDtl) {
                Log.d("ORDERDETIAL", Gson().toJson(orderDtl))
                var found = false
                // map is used only for its side effect: a line with the same product code gets the
                // new ordered and approved quantities, and if none matches, the new line is
                // appended.
                orderDtls.map {
                    if (it.productCode == orderDtl.productCode){
                        it.qtyOrd = orderDtl.qtyOrd
                        it.qtyAppr = orderDtl.qtyAppr
                        found = true
                    }
                }

                if (!found){
                    orderDtls.add(orderDtl)
                }

                updateProduct()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun updateProduct() {
        // Marks each product that has an order line with the same code, giving it the line's
        // ordered quantity; products without a line are left unchanged.
        orderDtls.map { dtl ->
            products.map {product ->
                if (dtl.productCode == product.productCode()){
                    product.qty = dtl.qtyOrd
                    product.isChose = true
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun productClick(product: DmsProduct) {
        // The detail screen gets the price and image base URL, and its order lines come back
        // through PRODUCT_CLICK.
        val i = Intent(this, InfoProductActivity::class.java)
            .putExtra("PRODUCT_CODE", product.productCode)
            .putExtra("PRODUCT_NAME", product.productName)
            .putExtra("UPSELL", product.UPSell)
            .putExtra("BASE_URL", baseUrl)
        startActivityForResult(i, PRODUCT_CLICK)
    }

    companion object {
        /**
         * Request codes matched in onActivityResult.
         */
        const val SCAN_CLICK = 1
        const val ADVAN_SEARCH = 2
        const val PRODUCT_CLICK = 3

        /**
         * Extra keys: ORDER_DTL and PRICECODE are read at start, Save returns ORDER_DTL and
         * PRICEDTLS, and ORDER_DTL is also read back from the detail screen.
         */
        const val ORDER_DTL     = "ORDER_DTL"
        const val PRICEDTLS     = "PRICEDTLS"
        const val PRICECODE     = "PRICECODE"
    }
}
