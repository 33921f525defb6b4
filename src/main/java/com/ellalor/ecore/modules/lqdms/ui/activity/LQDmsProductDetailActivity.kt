/*
 * Shows the detail screen for one product. On creation it reads the product, price, partner and
 * commission data from the launching intent and asks the injected presenter for the product
 * detail. When the presenter calls back, it fills the title, slogan and image and builds three tab
 * pages. The buy button passes the same intent data on to the BOM screen with request code 1. When
 * that screen returns RESULT_OK, this screen also closes with RESULT_OK, so the success reaches
 * its own caller.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsProductDetailPagerAdapter
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsDescriptionFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFunctionFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsObjectsOfUseFragment
import kotlinx.android.synthetic.main.activity_lqdms_product_detail.*

import javax.inject.Inject

class LQDmsProductDetailActivity : BaseActivity(), LQDmsViewPresenter {

    /**
     * These are assigned only in createView, which runs after a successful product load, so
     * reading them earlier throws.
     */
    private lateinit var productDetailPagerAdapter: LQDmsProductDetailPagerAdapter
    private lateinit var descriptionFragment: LQDmsDescriptionFragment
    private lateinit var functionFragment: LQDmsFunctionFragment
    private lateinit var objectsOfUseFragment: LQDmsObjectsOfUseFragment

    @Inject
    lateinit var presenter: LQDmsPresenter

    private var progressDialog: AlertDialog? = null

    /**
     * Missing string extras fall back to an empty string, so an absent product code reaches the
     * presenter as empty rather than null.
     */
    private var productCode = ""
    private var baseUrl = ""
    private var prdPriceCode = ""
    private var cmsPolicyCode = ""
    private var partner = LQDmsPartner()
    private var partnerInGroup = ""

    /**
     * Replaced by the first returned product when the load succeeds; until then it holds a default
     * instance.
     */
    var product = DmsProduct()

    /**
     * Received from the intent and forwarded unchanged to the BOM screen.
     */
    private var commissionPolicys: ArrayList<CommissionPolicyDtl> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_product_detail)
        // Injection must run before attachView, because presenter is lateinit and unset until
        // then.
        component.injection(this)
        presenter.attachView(this)
        // Created once; shown in loadProduct and dismissed in both getProductsSuccess and
        // showError.
        progressDialog = progressDialog("Loading.....")
        productCode = intent.getStringExtra("PRODUCTCODE") ?: ""
        prdPriceCode =  intent.getStringExtra("PRDPRICECODE") ?: ""
        baseUrl = intent.getStringExtra("BASE_URL") ?: ""
        partner = intent.getParcelableExtra("PARTNER") ?: LQDmsPartner()
        partnerInGroup = intent.getStringExtra("PARTNERINGRP") ?: ""
        cmsPolicyCode = intent.getStringExtra("CMSPOLICYCODE") ?: ""
        commissionPolicys = intent.getParcelableArrayListExtra("CMSPOLICYS") ?: arrayListOf()
        loadProduct()
        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1 is handled; any other result leaves this screen open.
        when(resultCode){
            Activity.RESULT_OK ->{
                when(requestCode){
                    1 ->{
                        // The result is set before the screen closes so that the caller receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK, Intent())
                        onBackPressed()
                        finish()
                    }
                }
            }
        }
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvBuy.setOnClickListener {
            buyClick()
        }
    }

    private fun loadProduct() {
        progressDialog?.show()
        // The reply arrives through getProductsSuccess or showError, and both of them dismiss the
        // dialog.
        presenter.getProductDetail(token, networkID, orgID, userCode, productCode)
    }

    override fun getProductsSuccess(data: ProductData) {
        progressDialog?.dismiss()
        // Only the first product is shown; an empty list is reported as an error, and the cast
        // fails if the element is not a DmsProduct.
        if (data.products.isEmpty()) {
            showError("Không tìm thấy sản phẩm", null)
            return
        }
        product = data.products[0] as DmsProduct
        tvTitleProduct.text = product.productQuyCach()
        tvSlogan.text = product.productStd()
        // For a baseUrl B and a thumbnail T this gives "B/api/file/T"; no slash is added or
        // trimmed.
        val urlImage = baseUrl + "/api/file/" + product.productThumbnail
        Log.d("URLIMAGELOG", urlImage)
        Glide.with(this)
            .load(urlImage)
            .into(ivLogo)
        // Each successful load builds new fragments and a new adapter.
        createView()
    }

    /**
     * Also reached directly from getProductsSuccess when the product list is empty.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    private fun buyClick(){
        // Each entry whose objectCode matches starts the BOM screen, so two matching entries start
        // it twice. With no match, the click does nothing.
        for (item in LQDmsFragment.accessUsers){
            if (item.objectCode == LQDmsSysAccess.PRODUCT_BTN_BUY_NOW.value){
                val intent = Intent(this, LQDmsProductBomActivity::class.java)
                intent.putExtra("PRODUCTCODE", productCode)
                intent.putExtra("PRDPRICECODE", prdPriceCode)
                intent.putExtra("PARTNER", partner)
                intent.putExtra("PARTNERINGRP", partnerInGroup)
                intent.putExtra("CMSPOLICYCODE", cmsPolicyCode)
                intent.putParcelableArrayListExtra("CMSPOLICYS", commissionPolicys)
                // Request code 1 is the value onActivityResult checks.
                startActivityForResult(intent, 1)
            }
        }
    }

    private fun createView(){
        val fragments = ArrayList<Fragment>()
        descriptionFragment = LQDmsDescriptionFragment()
        functionFragment =  LQDmsFunctionFragment()
        objectsOfUseFragment = LQDmsObjectsOfUseFragment()
        // The order in which fragments are added sets the tab order: description, objects of use,
        // then function.
        fragments.add(descriptionFragment)
        fragments.add(objectsOfUseFragment)
        fragments.add(functionFragment)
        productDetailPagerAdapter =
            LQDmsProductDetailPagerAdapter(supportFragmentManager, fragments)
        viewPager.adapter = productDetailPagerAdapter
        // Tabs take their titles and count from the adapter attached to viewPager.
        tabLayout.setupWithViewPager(viewPager)
    }

}
