/*
 * Loads one product's details for the code passed in the intent and shows them in a three-page
 * pager once the presenter answers through showProducts. The add button opens DmsProductAddDialog
 * with the loaded product, and each line the dialog returns is appended to the shared orderDtls
 * list. The OK button sends that list back to the caller and closes the screen. Injection and
 * attachView must run before loadProduct, because the request goes through the injected presenter.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsProductViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.InfoProductPagerAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.DmsProductAddDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.AdvisoryFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.ProductInfoFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.ProductIngredientFragment
import kotlinx.android.synthetic.main.activity_info_product.*

import javax.inject.Inject

/**
 * Shows one product's details in three tabs (info, ingredients, advice) and collects order lines
 * from the add dialog, returning them under "ORDER_DTL" when the user confirms.
 */
class InfoProductActivity : BaseActivity(), DmsProductViewPresenter {

    /**
     * Stays null until showProducts finds at least one product, so a tap on add before then passes
     * a null PRODUCT to the dialog.
     */
    var product: DmsProduct? = null

    @Inject
    lateinit var productPresenter: DmsProductPresenter

    private var progressDialog: Dialog? = null
    /**
     * Copied onto the loaded product in showProducts, replacing whatever UPSell value the server
     * returned.
     */
    private var upSell: Double = 0.0
    private var productCode: String = ""
    private var baseUrl: String = ""

    companion object {
        /**
         * Shared across instances because it lives in the companion object; every add appends
         * here, and onDestroy empties it once the screen finishes, so lines survive only while this screen lives.
         */
        var orderDtls = ArrayList<OrdOrderDtl>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_product)
        // Must run before attachView: productPresenter is lateinit and throws
        // UninitializedPropertyAccessException if it is read before injection.
        component.injection(this)
        productPresenter.attachView(this)
        progressDialog = progressDialog("Loading .....")
        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        baseUrl = intent.getStringExtra("BASE_URL") ?: ""
        // Falls back to 0.0 when the caller sent no UPSELL extra.
        upSell = intent?.getDoubleExtra("UPSELL",0.0) ?: 0.0
        tvTitle.text = intent?.getStringExtra("PRODUCT_NAME") ?: ""
        setEvent()
        loadProduct()
    }

    override fun onDestroy() {
        // isFinishing is false on a configuration change, so the collected lines survive when the
        // activity is recreated and are dropped only when the screen really closes.
        if (isFinishing) orderDtls.clear()
        productPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvOk.setOnClickListener { saveClick() }
        btnAddToCart.setOnClickListener { addCartClick() }
    }

    private fun loadProduct() {
        progressDialog?.show()
        // The result comes back later through showProducts, which also dismisses the progress
        // dialog shown above.
        productPresenter.getProductDtl(token, networkID, orgID, userCode, productCode)
    }

    private fun saveClick() {
        val inte = Intent()
        inte.putParcelableArrayListExtra("ORDER_DTL", orderDtls)
        setResult(Activity.RESULT_OK, inte)
        finish()
    }

    private fun addCartClick() {
        val bundle = Bundle()
        bundle.putParcelable("PRODUCT", product)
        val dialog = DmsProductAddDialog()
        dialog.arguments = bundle
        dialog.setListener(object : DmsProductAddDialog.DmsProductAddListener {
            override fun getOrderDtl(orderDtl: OrdOrderDtl) {
                Log.d("ORDERDETIAL", Gson().toJson(orderDtl))
                // Every confirm adds a new entry, so adding the same product twice gives two
                // separate lines rather than a merged quantity.
                orderDtls.add(orderDtl)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun showProducts(data: ProductData) {
        progressDialog?.dismiss()
        // Throws if the product list is null. When the list has several items, only the first one
        // is used.
        if (data.lst_Mst_Product!!.size > 0) {
            product = data.lst_Mst_Product!![0]
            product?.UPSell = upSell
        }
        val listFragment = ArrayList<Fragment>()
        // An empty DmsProduct stands in when nothing was loaded, so the info page is still built.
        listFragment.add(ProductInfoFragment.newInstance(product ?: DmsProduct(), baseUrl))
        listFragment.add(ProductIngredientFragment())
        listFragment.add(AdvisoryFragment())
        val adapter = InfoProductPagerAdapter(supportFragmentManager, listFragment)
        // A new adapter is set on each call, replacing any earlier pages.
        vpInfoProduct.setAdapter(adapter)
        tlInfoProduct.setupWithViewPager(vpInfoProduct)
    }
}
