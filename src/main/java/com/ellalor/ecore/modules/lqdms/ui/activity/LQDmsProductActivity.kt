/*
 * Lets the user pick products from a paged catalogue filtered by a price-list code, and returns
 * the picks to the calling screen as order detail lines. onCreate reads the already chosen lines
 * and the code from the launching intent, sets up the list and asks the presenter for the first
 * page. The presenter answers through getProductByPrdPriceSuccess or showError. Scrolling near the
 * end asks for the next page, addClick toggles a row's mark, and doneClick merges the marks with
 * the incoming lines and returns them under the "PRODUCT" extra.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductBom
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductGetByPrdPriceBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtl
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.ProductChoseAdapter
import kotlinx.android.synthetic.main.activity_lqdms_product.*
import javax.inject.Inject

/**
 * Serves both as the presenter's view and as the adapter's row-click listener, so network results
 * and taps both arrive here.
 */
class LQDmsProductActivity : BaseActivity(), LQDmsViewPresenter, ProductChoseAdapter.ChoseProductListener {
    @Inject
    lateinit var presenter: LQDmsPresenter

    private var progressBarDialog: AlertDialog? = null

    /**
     * Holds the lines chosen before this screen opened; doneClick rewrites this list and returns
     * it.
     */
    private var productChoses = ArrayList<OrdOrderSRDtl>()

    /**
     * This same instance is handed to the adapter, so it is cleared and appended in place rather
     * than reassigned.
     */
    private val products = ArrayList<DmsProduct>()

    private var prdPriceCode = ""

    private var pageSize = 30
    /**
     * A row offset rather than a page number: it grows by pageSize, so the second request starts
     * at offset 30.
     */
    private var pageIndex = 0

    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    private val threshold = 3
    /**
     * Blocks new page requests while one is pending, and stays set once every row reported by the
     * server is loaded.
     */
    private var isLoading = false

    /**
     * Holds the row most recently toggled by addClick.
     */
    private var product: DmsProduct = DmsProduct()

    lateinit var adapter: ProductChoseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_product)

        // Injection must run before attachView because presenter is lateinit.
        getComponent().injection(this)
        presenter.attachView(this)

        progressBarDialog = this.progressDialog("Loading .......")

        // Missing extras fall back to an empty list and an empty price-list code.
        productChoses = intent.getParcelableArrayListExtra("PRODUCTS") ?: ArrayList()
        prdPriceCode = intent.getStringExtra("PRDPRICECODE") ?: ""

        rvProduct.layoutManager = LinearLayoutManager(this)
        adapter = ProductChoseAdapter(this, this, products)
        rvProduct.adapter = adapter

        rvProduct.addOnScrollListener(rvProductListner())

        // Starts from offset 0 with an empty list.
        loadMore(false)

        setEvent()
    }


    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        tvDone.setOnClickListener {
            doneClick()
        }
    }

    private fun loadProducts() {
        progressBarDialog?.show()
        // The request carries the price-list code, the user code, and the current offset and page
        // size.
        val dmsProductPriceBody = ProductGetByPrdPriceBody(ProductPrdPrice(prdPriceCode),getUserCode(),pageIndex,pageSize)
        val json = Gson().toJson(dmsProductPriceBody)
        Log.d("PRODUCTLOG",json)
        presenter.getProductByPrdPrice(getToken(), getNetworkID(), getOrgID(), json)
    }

    /**
     * Appends the new page, then marks every loaded product whose code matches a preselected line,
     * so earlier choices show as chosen on each page. It rechecks the whole list each time.
     */
    override fun getProductByPrdPriceSuccess(data: ProductData) {
        progressBarDialog?.dismiss()
        products?.addAll(data.products)
        adapter.notifyDataSetChanged()

        for (product: DmsProduct in products) {
            for (choseProduct: OrdOrderSRDtl in productChoses) {
                if (product.productCode() == choseProduct.productCode) {
                    product.isChose = true
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Paging reopens only while rows remain: with a count of 75 and 60 rows loaded, it resets;
        // at 75 it stays set and scrolling stops asking.
        if(products.size < data.mySummaryTable.myCount!!)
            isLoading = false

    }

    /**
     * The dialog is dismissed here as well, so a failed load does not leave it on screen.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressBarDialog?.dismiss()
        showErrorDialog(message, error)
    }

    /**
     * Tapping a row flips its mark. A product whose bill of materials holds a "QCONTRACT" or
     * "HDDT" user code is flagged first, and that flag goes into its detail line.
     */
    override fun addClick(position: Int) {
        product = products[position]
        product.getBomProduct().let {
            for(productBom: DmsProductBom in it){
                if(productBom.mp_ProductCodeUser == "QCONTRACT" || productBom.mp_ProductCodeUser == "HDDT"){
                    product.isQcontracQinvoice = true
                    break
                }
            }
        }

        product.isChose = !product.isChose
        adapter.notifyDataSetChanged()
    }

    /**
     * False resets the list and the offset for a fresh load; true advances the offset by one page
     * and keeps the loaded rows.
     */
    private fun loadMore(isLoadMore: Boolean){
        if(isLoadMore){
            pageIndex += pageSize
        }else{
            products.clear()
            pageIndex = 0
        }
        loadProducts()
    }

    private fun doneClick() {
        // Loaded rows are rebuilt from their marks; products passed in but never loaded into the
        // list are kept in the returned list.
        productChoses.removeAll { chosen -> products.any { it.productCode() == chosen.productCode } }
        // Only marked rows become lines, so a loaded row that was unmarked is dropped from the
        // result.
        for (product: DmsProduct in products) {
            if (product.isChose) {
                Log.d("PRODUCTLOG",Gson().toJson(product))
                // Each chosen product becomes one detail line with a quantity of 1, priced at its
                // selling price, and zeroed discounts. The same unit code fills both unit fields.
                val orderSRDetail = OrdOrderSRDtl(
                        0f,
                        null,
                        null,
                        getNetworkID(),
                        null,
                        null,
                        getOrgID(),
                        product.productCode(),
                        product.productThumbnail,
                        product.productName(),
                        product.productCodeUser(),
                        1f,
                        1f,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0f,
                        0.0,
                        0.0,
                        null,
                        product.priceSell(),
                        product.priceSell(),
                        0.0,
                        null,
                        product.priceSell(),
                        null,
                        product.unitCode,
                        product.unitCode,
                        0f,
                        product.VATRateCode,
                        0.0,
                        null,
                        false,
                        product.isQcontracQinvoice
                )

                productChoses.add(orderSRDetail)
            }
        }

        // The result is returned under "PRODUCT", which is a different key from the "PRODUCTS"
        // extra read on entry.
        val intent = Intent()
        intent.putParcelableArrayListExtra("PRODUCT",productChoses)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * Recomputes the item count and the last visible position on every scroll event.
     */
    private fun rvProductListner(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Request the next page when the last visible item is within the threshold of the end
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    // For example, with 30 rows and the last visible position at 27, 27 + 3 >= 30,
                    // so the next page is requested. A first load shorter than pageSize never
                    // triggers paging.
                    loadMore(true)
                    isLoading = true
                }
            }
        }
    }

}
