/*
 * Shows a two-column grid of products under three filters and fetches them through the injected
 * presenter, which answers through the LQDmsViewPresenter callbacks. The suggest and new filters
 * each make one request and append its reply. The all filter runs a chain: partner lookup, then
 * the price list for the partner's group, then commission policies, then a paged product search
 * keyed by the price code, with the loading dialog kept open across the steps. Scrolling near the
 * end of the all list fetches further pages by offset. Tapping a product opens the detail screen
 * with the state the chain collected, and an OK result from it switches the host to the order
 * screen.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.lqdms.enums.ProductFilter
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPolicyGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.MstPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypePrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrgPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGroupPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PrdPriceLQDmsGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductServiceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SysUserPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PrdPriceData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProductRecommendAndNewData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsProductAdapter

import kotlinx.android.synthetic.main.fragment_lqdms_product.*

import java.util.ArrayList

import javax.inject.Inject

class LQDmsProductFragment : BaseFragment(),LQDmsProductAdapter.LQDmsProductListener,LQDmsViewPresenter{
    /**
     * Keys of the extras put on the intent that opens LQDmsProductDetailActivity.
     */
    companion object {
        const val CMSPOLICYS: String = "CMSPOLICYS"
        const val PARTNER: String = "PARTNER"
        const val PARTNERINGRP: String = "PARTNERINGRP"
        const val CMSPOLICYCODE: String = "CMSPOLICYCODE"
        const val PRDPRICECODE: String = "PRDPRICECODE"
        const val PRODUCTCODE: String = "PRODUCTCODE"
        const val POSITION: String = "POSITION"
        const val BASE_URL: String = "BASE_URL"
    }

    private lateinit var adapter: LQDmsProductAdapter
    @Inject
    lateinit var presenter: LQDmsPresenter

    private var lastvisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Number of items from the end of the list at which the next page is requested.
     */
    private val threshold = 3
    /**
     * Blocks further page requests. It is set when a page is requested and cleared only when a
     * product-service reply leaves the list shorter than the server's total, so it stays set once
     * everything is loaded.
     */
    private var isLoading: Boolean = false

    /**
     * Shown by each load entry point and dismissed by the success handlers or showError. During
     * the all chain it stays up until the product reply arrives or a step returns nothing.
     */
    private var progressDialog: Dialog? = null
    /**
     * Starts at SUGGEST, so the first menuClick(ALL) greys the suggest icon before it highlights
     * all.
     */
    private var navIndex = ProductFilter.SUGGEST
    /**
     * Starts true and is flipped once in onViewCreated, so the filter rows are hidden when the
     * screen first appears.
     */
    private var isCollapseMenu : Boolean = true

    /**
     * An item offset, not a page number: it grows by pageSize for each page (0, 20, 40, ...).
     */
    private var pageIndex = 0
    private var pageSize = 20

    /**
     * Backing list handed to the adapter; every reply changes it and then calls
     * notifyDataSetChanged.
     */
    private val products = ArrayList<DmsProduct>()

    /**
     * The partner, group, price code and commission fields are filled by the all chain and
     * forwarded to the detail screen. They keep their empty defaults until that chain succeeds.
     */
    private var partner : LQDmsPartner = LQDmsPartner()
    private var partnerInGroup = ""
    private var prdPriceCode = ""
    private var cmsPolicyCodeSys = ""
    private var commissionPolicys = ArrayList<CommissionPolicyDtl>()

    private var baseUrlProduct = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before presenter is touched, because a lateinit property throws if
        // it is read before it is set.
        getComponent(context).injection(this)
        presenter.attachView(this)

        progressDialog = progressLoadingDialog(context!!)
        // Read here because onViewCreated passes it to the adapter.
        baseUrlProduct = tinyDB.getString("BASE_URL_IMAGE") ?: ""
        return inflater.inflate(R.layout.fragment_lqdms_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LQDmsProductAdapter(context!!,baseUrlProduct,this,products)
        rvProduct.adapter = adapter
        rvProduct.layoutManager = GridLayoutManager(activity, 2)
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.size_pading)
        rvProduct.addItemDecoration(GridSpacingItemDecoration(2, spacingInPixels, true))

        // Load the next page when the list is scrolled near its end
        rvProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // GridLayoutManager is a LinearLayoutManager subclass, so this cast holds for the
                // grid set in onViewCreated.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Only the all filter pages. Example: with 20 items loaded and last visible
                // position 17, 17 + 3 >= 20 and 20 >= pageSize, so the page at offset 20 is
                // requested. A first reply shorter than pageSize never triggers paging.
                if (!isLoading && navIndex == ProductFilter.ALL
                    && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    loadMore(true)
                    // The reply comes back later through a presenter callback, so scroll events in
                    // the meantime are stopped by this flag.
                    isLoading = true
                }
            }
        })

        setViewEvent()
        toggleViewClick()
        // The screen opens on the all filter, which starts the partner chain.
        menuClick(ProductFilter.ALL)
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one productItemClick uses for the detail screen. The host is
        // assumed to be MainActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            val fragment = LQDmsOrderFragment()
            (activity as MainActivity).loadFragment(fragment)
        }
    }

    private fun setViewEvent() {
        ivToggleView.setOnClickListener{toggleViewClick()}
        ivSuggestGray.setOnClickListener{suggestProductClick()}
        ivNewGray.setOnClickListener{newProductClick()}
        ivAllGray.setOnClickListener{allProductClick()}
        tvBuyProduct.setOnClickListener{buyNow()}
    }

    private fun loadProductRecommendAndNew(isRecommend: Boolean){
        progressDialog?.show()
        // The two filters differ only in the product type they send: recommend sends "1" and new
        // sends an empty type.
        val productType = if (isRecommend) "1" else ""
        val body = ProductSearchBody(getUserCode(),productType,pageIndex,pageSize)
        presenter.searchProductRecommedAndNew(getToken(),getNetworkID(),getOrgID(),body)
    }

    private fun loadProducts(prdPriceCode: String) {
        val lqDmsPrdPrice = LQDmsPrdPrice(getOrgID(),prdPriceCode)
        // The price filter is sent as a JSON string inside the search body, not as nested fields.
        val jsonCondition = Gson().toJson(lqDmsPrdPrice)

        val bodyService =  ProductServiceSearchBody(getUserCode(),jsonCondition,pageIndex,pageSize)
        Log.d("PRODUCTLOADLOG", Gson().toJson(bodyService))
        presenter.searchProductService(getToken(),getNetworkID(),getOrgID(),bodyService)
    }

    private fun loadPartnerDtl(){
        progressDialog?.show()
        val customerCodeSYS = tinyDB.getString("CUSTOMER_CODE_SYS") ?: ""
        // Asks for the first 100 partners for the stored customer code; only the first one
        // returned is used.
        val body = PartnerGetBody(getUserCode(),0,100,customerCodeSYS,null,null,"*","*")
        Log.d("PARTNERLOG", Gson().toJson(body))
        presenter.getLQDmsPartner(getToken(),getNetworkID(),getOrgID(),body)
    }

    private fun loadPrdPrice(partnerGroup: String) {
        val orderTypeList = ArrayList<OrderTypePrdPrice>()
        orderTypeList.add(OrderTypePrdPrice("MOI"))

        val orgList = ArrayList<OrgPrdPrice>()
        orgList.add(OrgPrdPrice(getOrgID()))

        val sysUserList = ArrayList<SysUserPrdPrice>()
        sysUserList.add(SysUserPrdPrice(getUserCode()))

        val mstPrdPrice = MstPrdPrice(getOrgID())

        val partnerGroupList = ArrayList<PartnerGroupPrdPrice>()
        // With no partner group, the list is sent empty rather than holding a blank code.
        if (partnerGroup != "") {
            partnerGroupList.add(PartnerGroupPrdPrice(partnerGroup))
        }

        // Paging values 0 and 0 are sent, and only the first price row of the reply is used.
        val body = PrdPriceLQDmsGetBody(getUserCode(),0,0,partnerGroupList,orderTypeList,orgList,null,sysUserList,mstPrdPrice)
        val jsonPriceCondition = Gson().toJson(body)
        Log.d("PRDPRICELOG", jsonPriceCondition)
        presenter.getPrdPriceByListCondition(getToken(),getNetworkID(),getOrgID(),jsonPriceCondition)
    }

    private fun loadCommission(){
        val customerCodeSYS = tinyDB.getString("CUSTOMER_CODE_SYS") ?: ""
        val body = CommissionPolicyGetBody(getUserCode(),customerCodeSYS,"MOI","APPROVE")
        Log.d("COMMISSIONLOG",Gson().toJson(body))
        presenter.getCommissionPolicy(getToken(),getNetworkID(),getOrgID(),body)
    }

    override fun productItemClick(position: Int) {
        // The position indexes products directly, so it has to come from the adapter built over
        // this same list.
        val product = products[position]
        val intent = Intent(activity,LQDmsProductDetailActivity::class.java)
        intent.putExtra(PRODUCTCODE,product.productCode())
        intent.putExtra(PRDPRICECODE,prdPriceCode)
        intent.putExtra(BASE_URL,baseUrlProduct)
        intent.putExtra(PARTNER,partner)
        intent.putExtra(PARTNERINGRP,partnerInGroup)
        intent.putExtra(CMSPOLICYCODE,cmsPolicyCodeSys)
        intent.putParcelableArrayListExtra(CMSPOLICYS,commissionPolicys)
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent,1)
    }

    private fun toggleViewClick(){
        // Each call flips the state: shown rows get the ic_rutgon icon and hidden rows get
        // ic_xemthem.
        isCollapseMenu = !isCollapseMenu
        if (isCollapseMenu) {
            ivToggleView.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_rutgon))
            llSuggest.visibility = View.VISIBLE
            llNew.visibility = View.VISIBLE
            llAll.visibility = View.VISIBLE
        } else {
            ivToggleView.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_xemthem))
            llSuggest.visibility = View.GONE
            llNew.visibility = View.GONE
            llAll.visibility = View.GONE
        }
    }

    private fun suggestProductClick() = menuClick(ProductFilter.SUGGEST)

    private fun newProductClick() = menuClick(ProductFilter.NEW)

    private fun allProductClick() = menuClick(ProductFilter.ALL)

    override fun getProductRecommendAndNewSuccess(data: ProductRecommendAndNewData) {
        progressDialog?.dismiss()

        // Appends to the list. menuClick has already cleared it, and this path does no paging.
        this.products.addAll(data.products)

        adapter.notifyDataSetChanged()
    }

    override fun getProductsSuccess(data: ProductData) {
        progressDialog?.dismiss()

        this.products.addAll(data.products)
        adapter.notifyDataSetChanged()
    }

    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        // An empty partner reply ends the chain here: the dialog is closed and no products load.
        if (data.partner.size > 0) {
            this.partner = data.partner[0]
            if (data.grp.size > 0) {
                partnerInGroup = data.grp[0].partnerGroupCode ?: ""
            }
            Log.d("PARTNERLOG",Gson().toJson(partner))
            Log.d("PARTNERLOG",Gson().toJson(data.grp))
            // The group code may still be empty here; loadPrdPrice then sends an empty group list.
            loadPrdPrice(partnerInGroup)
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun getPrdPriceSuccess(data: PrdPriceData) {
        // Without a price row the chain stops, and the product list stays empty.
        if (data.prdPrice.size > 0) {
            this.prdPriceCode = data.prdPrice[0].prdPriceCode ?: ""
            loadCommission()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun getCommissionPolicySuccess(data: CommissionPolicyData) {
        // An empty reply keeps the policies from any earlier run, but the product load still
        // starts.
        if (data.commissionPolicyDtl.size > 0) {
            this.commissionPolicys.clear()
            cmsPolicyCodeSys = data.commissionPolicyDtl[0].cmsPolicyCodeSys ?: ""
            this.commissionPolicys.addAll(data.commissionPolicyDtl)
        }
        // Passing false restarts at offset 0 with a cleared list.
        loadMore(false)
    }

    override fun getProductServiceSuccess(data: ProductData) {
        progressDialog?.dismiss()

        // Skip the internal center products
        for (product in data.products) {
            // Items are dropped here, so products.size can end up below the number of items the
            // server sent.
            if (product.productCodeUser() != "PRODUCTCENTER" &&
                product.productCodeUser() != "CUSTOMERCENTER") {
                this.products.add(product)
            }
        }

        adapter.notifyDataSetChanged()

        // Paging is re-enabled only while the server total has not been reached. Example: with a
        // total of 45, the flag is cleared after the pages that reach 20 and 40 items. At 45 it
        // stays set, and scrolling loads nothing more.
        if (products.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    /**
     * Closes the dialog for any failed request. The chain does not go on, because only the success
     * callbacks start the next step.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message,error)
    }

    private fun menuClick(index: ProductFilter){
        // Greys the old selection while navIndex still names it, then highlights the new one.
        // Doing these in the other order would leave the old icon lit.
        setItemNonClickProductMenu()
        navIndex = index
        setItemClickProductMenu()

        // The list is cleared before any request, so a reply for the new filter never mixes with
        // items from the old one. pageIndex is reset here too, so every filter starts from
        // offset zero.
        products.clear()
        pageIndex = 0
        when(index) {
            ProductFilter.SUGGEST ->{
                loadProductRecommendAndNew(true)
            }
            ProductFilter.NEW -> {
                loadProductRecommendAndNew(false)
            }
            ProductFilter.ALL -> {
                loadPartnerDtl()
            }
            else -> {}
        }
    }

    private fun buyNow(){
    }

    /**
     * Shows the coloured icon of the current filter and hides its grey one;
     * setItemNonClickProductMenu does the reverse.
     */
    private fun setItemClickProductMenu() {
        when(navIndex) {
            ProductFilter.SUGGEST ->{
                ivSuggestGray.visibility = View.GONE
                ivSuggest.visibility = View.VISIBLE
            }
            ProductFilter.NEW ->{
                ivNewGray.visibility = View.GONE
                ivNew.visibility = View.VISIBLE
            }
            ProductFilter.ALL ->{
                ivAllGray.visibility = View.GONE
                ivAll.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun setItemNonClickProductMenu() {
        when(navIndex) {
            ProductFilter.SUGGEST ->{
                ivSuggestGray.visibility = View.VISIBLE
                ivSuggest.visibility = View.GONE
            }
            ProductFilter.NEW ->{
                ivNewGray.visibility = View.VISIBLE
                ivNew.visibility = View.GONE
            }
            ProductFilter.ALL ->{
                ivAllGray.visibility = View.VISIBLE
                ivAll.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * The parameter picks the mode. True moves the offset on by pageSize and keeps the list, so
     * the reply appends; false clears the list and restarts at offset 0. Either way the search
     * reuses the price code stored by the chain.
     */
    private fun loadMore(isLoading: Boolean) {
        progressDialog?.show()

        if (isLoading) {
            this.pageIndex += pageSize
        } else {
            this.products.clear()
            pageIndex = 0
        }
        loadProducts(prdPriceCode)
    }
}
