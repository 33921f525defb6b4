/*
 * Lets the user pick products from a server-loaded, paged list and returns the chosen set to the
 * caller. onCreate reads the already-chosen items from the intent, sets up the RecyclerView and
 * requests the first page through the presenter, which answers with getProductsSuccess or
 * showError. Scrolling near the end requests the next page, guarded by isLoading. Taps flip
 * isChose on the shared DmsProduct objects, and doneClick merges those flags into productChoses
 * before finishing with RESULT_OK.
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
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialDtl
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.ProductChoseAdapter
import kotlinx.android.synthetic.main.activity_chose_product_potential.*

import javax.inject.Inject

class ChoseProductPotentialActivity : BaseActivity(), LQDmsViewPresenter ,
    ProductChoseAdapter.ChoseProductListener{
    private val products = arrayListOf<DmsProduct>()
    private var productChoses = arrayListOf<CustomerPotentialDtl>()
    private var product = DmsProduct()


    lateinit var adapter: ProductChoseAdapter

    private var progressBarDialog: AlertDialog? = null

    @Inject lateinit var presenter: LQDmsPresenter

    /**
     * Set true after a scroll-triggered load and cleared only when a page arrives with fewer
     * loaded products than the server's count, so after the last page or an error no further pages
     * are requested.
     */
    private var isLoading = false
    private val threshold = 3
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0

    /**
     * An item offset rather than a page number: it advances by pageSize, so requests start at 0,
     * 20, 40 and so on.
     */
    private var pageIndex = 0
    private var pageSize = 20


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chose_product_potential)
        getComponent().injection(this)
        presenter.attachView(this)
        progressBarDialog = progressDialog("Loading .......")

        // A missing extra yields an empty list, so nothing is pre-marked.
        productChoses = intent.getParcelableArrayListExtra("PRODUCTS") ?: arrayListOf()


        rvProduct.layoutManager = LinearLayoutManager(this)
        adapter = ProductChoseAdapter(this,this, products)
        rvProduct.adapter = adapter
        rvProduct.addOnScrollListener(rvProductListener())

        // The first load clears products and starts at offset 0.
        loadMore(false)

        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent(){
        ivBack.setOnClickListener {
            onBackPressed()
        }

        tvDone.setOnClickListener {
            doneClick()
        }
    }

    private fun loadProducts(){
        progressBarDialog?.show()

        val body = ProductSearchBody(getUserCode(), pageIndex = pageIndex, pageSize = pageSize)
        presenter.searchProduct(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getProductsSuccess(data: ProductData) {
        progressBarDialog?.dismiss()
        products.addAll(data.products)
        adapter.notifyDataSetChanged()

        // Mark products that were already chosen before opening this screen
        for (item1 in products) {
            // Every page rescans all loaded products against every passed-in choice, so cost grows
            // with both list sizes.
            for (item2 in productChoses) {
                if (item1.productCode() == item2.productCode) {
                    item1.isChose = true
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Example with myCount 45: after two pages 40 < 45 so loading reopens; after the third 45
        // is not less, so isLoading stays true and paging stops.
        if (products.size < data.mySummaryTable.myCount){
            isLoading = false
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressBarDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun addClick(position: Int) {
        product = products[position]
        // The flag lives on the object held in products, which the adapter also displays, so the
        // toggle shows after the notify and survives until doneClick reads it.
        product.isChose = !product.isChose
        adapter.notifyDataSetChanged()
    }

    private fun doneClick(){
        // Loaded products are rebuilt from the isChose flags; a product passed in but never loaded
        // into the list is kept in the returned list.
        productChoses.removeAll { chosen -> products.any { it.productCode() == chosen.productCode } }
        for (item in products) {
            if (item.isChose){
                Log.d("PRODUCTLOG", Gson().toJson(item))
                val productPotentialDtl = CustomerPotentialDtl(OrgID = getOrgID(), productCode = item.productCode(), productName = item.productName())
                productChoses.add(productPotentialDtl)
            }
        }
        val intent = Intent()
        // The result goes under the key "PRODUCT", while the input was read from "PRODUCTS".
        intent.putParcelableArrayListExtra("PRODUCT", productChoses)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun rvProductListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                // Example: 20 items with the last visible at position 17 gives 17 + 3 >= 20, so
                // the next page loads; requiring at least pageSize items skips paging when the
                // first page came back short.
                if (!isLoading
                    && lastvisibleItemPosition + threshold >= totalItemCount
                    && totalItemCount >= pageSize){
                    loadMore(true)
                    // Set right after starting the request, so further scroll events wait until
                    // getProductsSuccess reopens loading.
                    isLoading = true
                }
            }
        }
    }

    private fun loadMore(isLoadMore: Boolean){
        if (isLoadMore){
            pageIndex += pageSize
        }else{
            products.clear()
            pageIndex = 0
        }
        loadProducts()
    }

}
