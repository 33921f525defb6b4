/*
 * Shows a paged list of bill-of-materials products for one product code and price list, lets the
 * user toggle rows, and forwards the toggled rows as order detail lines to the create-order
 * screen. onCreate reads the caller's extras, binds the adapter to the shared products list and
 * requests the first page. getProductBomSuccess appends each page and re-marks rows already in
 * productChoses, while the scroll listener requests the next page near the list end. isLoading
 * gates paging: the scroll listener sets it and only a response showing more rows remain clears
 * it. When the order screen returns OK, this screen closes with OK too.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductBomSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtl
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.ProductChoseAdapter
import kotlinx.android.synthetic.main.activity_lqdms_product_bom.*

import javax.inject.Inject

class LQDmsProductBomActivity : BaseActivity(), LQDmsViewPresenter, ProductChoseAdapter.ChoseProductListener{

    @Inject
    lateinit var presenter: LQDmsPresenter
    lateinit var adapter: ProductChoseAdapter
    private var progressBarDialog: AlertDialog? = null

    /**
     * The same list instance is handed to the adapter, so rows change by mutating it and calling
     * notifyDataSetChanged; reassigning it would detach the adapter.
     */
    private val products = arrayListOf<DmsProduct>()
    /**
     * A row offset rather than a page number: it steps 0, 20, 40 with the default pageSize.
     */
    private var pageIndex = 0
    /**
     * Rebuilt in doneClick and read by getProductBomSuccess, so rows chosen earlier stay marked
     * when later pages arrive.
     */
    private var productChoses = arrayListOf<OrdOrderSRDtl>()
    private var productCode = ""
    private var prdPriceCode = ""
    private var partner = LQDmsPartner()
    private var partnerInGroup = ""
    private var product = DmsProduct()
    private var cmsPolicyCode=""
    private var commissionPolicys=arrayListOf<CommissionPolicyDtl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_product_bom)
        // Injection has to run before presenter is used on the next line.
        getComponent().injection(this)
        presenter.attachView(this)
        progressBarDialog = progressDialog("Loading .......")
        productCode = intent.getStringExtra("PRODUCTCODE") ?: ""
        prdPriceCode = intent.getStringExtra("PRDPRICECODE") ?: ""
        partner = intent.getParcelableExtra("PARTNER") ?: LQDmsPartner()
        partnerInGroup = intent.getStringExtra("PARTNERINGRP") ?: ""
        cmsPolicyCode = intent.getStringExtra("CMSPOLICYCODE") ?: ""
        commissionPolicys = intent.getParcelableArrayListExtra("CMSPOLICYS") ?: arrayListOf()
        rvProduct.layoutManager = LinearLayoutManager(this@LQDmsProductBomActivity)
        adapter = ProductChoseAdapter(this@LQDmsProductBomActivity, this@LQDmsProductBomActivity, products)
        rvProduct.adapter = adapter
        rvProduct.addOnScrollListener(rvProductListener)
        // Clears products and starts from offset 0.
        loadMore(false)
        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the startActivityForResult call in doneClick; only an OK result
        // closes this screen and passes OK back to its caller.
        if (resultCode == Activity.RESULT_OK&&requestCode==1){
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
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


    private fun loadProducts(){
        progressBarDialog?.show()
        // The price list is serialized to a JSON string and sent as one field of the search body.
        val price = LQDmsPrdPrice(getOrgID(),prdPriceCode)
        val priceBody = Gson().toJson(price)
        val body=ProductBomSearchBody(getUserCode(),priceBody,productCode,pageIndex,pageSize)
        presenter.searchProductBom(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getProductBomSuccess(data: ProductData) {
        progressBarDialog?.dismiss()
        products.addAll(data.products)
        adapter.notifyDataSetChanged()
        // Matching is by product code over every loaded row, not just the new page; it only sets
        // isChose to true, never back to false.
        products.forEach {product ->
            productChoses.forEach {
                if (product.productCode()==it.productCode){
                    product.isChose=true
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Example: with myCount 45, after the first page 20 < 45, so isLoading becomes false;
        // after the third page 45 is not below 45, so isLoading stays true and scrolling requests
        // no more pages.
        if(products.size<data.mySummaryTable.myCount)
            isLoading=false
    }


    override fun showError(message: String, error: ErrorData?) {
        progressBarDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun addClick(position: Int) {
        // Keeps the tapped row in the product field.
        product=products[position]
        product.getBomProduct().forEach {
            // The row gets its flag if any of its BOM components has one of these user codes;
            // nothing here resets the flag.
            if(it.mp_ProductCodeUser=="QCONTRACT"||it.mp_ProductCodeUser=="HDDT")
                product.isQcontracQinvoice=true
        }
        product.isChose=!product.isChose
        adapter.notifyDataSetChanged()
    }

    private fun loadMore(isLoadMore:Boolean){
        if (isLoadMore){
            // Advances by one page of rows before loading.
            pageIndex+= pageSize
        }else{
            products.clear()
            pageIndex=0
        }
        loadProducts()
    }

    private fun doneClick(){
        // Built only from rows loaded so far whose isChose is set.
        productChoses.clear()
        products.forEach { product ->
            if (product.isChose){
                // Each line starts with quantity 1 and takes its price fields from priceSell and
                // both unit fields from unitCode.
                val orderDtl= OrdOrderSRDtl(
                    0f, null, null,
                    getNetworkID(), null, null, getOrgID(), product.productCode(),
                    product.productThumbnail, product.productName(), product.productCodeUser(), 1f, 1f, null, null,
                    null, null, null, null, null, 0f, 0.0, 0.0, null, product.priceSell(), product.priceSell(), 0.0, null,
                    product.priceSell(), null,product.unitCode,product.unitCode, 0f, product.VATRateCode, 0.0,
                    null,false,product.isQcontracQinvoice)
                productChoses.add(orderDtl)
            }
        }
        // When several policies share a product code, the last match wins; a null rate becomes 0.
        productChoses.forEach { dtl ->
            commissionPolicys.forEach {cm->
                if (dtl.productCode==cm.productCode)
                    dtl.commissionRate= cm.commissionRate ?:0f
            }
        }
        Intent(this@LQDmsProductBomActivity,LQDmsCreateOrderActivity::class.java).apply {
            putExtra("ORDERTYPE","MOI")
            putExtra("PARTNER",partner)
            putExtra("PARTNERINGRP",partnerInGroup)
            putExtra("PRDPRICENO",prdPriceCode)
            putExtra("ORDER_DTLS",productChoses)
            putExtra("CMSPOLICYNO",cmsPolicyCode)
            putParcelableArrayListExtra("CMSPOLICYS", commissionPolicys)
        }.also { startActivityForResult(it,1) }


    }

    /**
     * The number of rows from the end at which the next page is requested.
     */
    private val threshold = 3
    private var pageSize = 20
    private var isLoading:Boolean = false
    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0

    private val rvProductListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                totalItemCount = layoutManager!!.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 rows and last visible index 17, 17 + 3 >= 20 triggers a load;
                // the pageSize check skips paging when the first page came back short.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount) {
                    if (totalItemCount >= pageSize) {
                        loadMore(true)
                        isLoading = true
                    }
                }
            }
        }


}
