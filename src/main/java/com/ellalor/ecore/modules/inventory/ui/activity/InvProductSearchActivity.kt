/*
 * Lets the user search products and pick one, then either opens the inventory-in, inventory-out or
 * inventory-move detail screen for it or returns it to the caller as a result. Boolean intent
 * extras choose the mode, which sets the type filter and buy/sell flag of every search request.
 * Requests go through the injected presenter, which calls back showInvProduct or showError.
 * showInvProduct refills the products list that the adapter shows and productClick indexes into.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvProductAdapter
import com.ellalor.ecore.utils.KeyboardManager
import kotlinx.android.synthetic.main.activity_product_search.*

import javax.inject.Inject

class InvProductSearchActivity : BaseActivity(), InventoryViewPresenter, InvProductAdapter.InventoryProductListener {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private var progressDialog: Dialog? = null
    private lateinit var adapter: InvProductAdapter
    /**
     * Filled only by showInvProduct and read by position in productClick, so a clicked position
     * refers to the list as last shown.
     */
    private val products = ArrayList<Product>()
    /**
     * Mode flags, set once from the launching intent; with none set the screen acts as a picker
     * that returns its choice via setResult.
     */
    private var isInvIn = false
    private var isInvOut = false
    private var isInvMove = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_search)

        component.injection(this)
        // Attached before the first loadProducts call so the presenter has a view to deliver
        // results to.
        inventoryPresenter.attachView(this)
        progressDialog = this.progressLoadingDialog()
        KeyboardManager.setupTouchHideKeybroad(this, layout)

        // Must be read before loadProducts("") below, because the request type and flags depend on
        // them.
        isInvIn = intent.getBooleanExtra(IS_INV_IN, false)
        isInvOut = intent.getBooleanExtra(IS_INV_OUT, false)
        isInvMove = intent.getBooleanExtra(IS_INV_MOVE, false)

        adapter = InvProductAdapter(this, products)
        rvProduct.adapter = adapter
        rvProduct.layoutManager = LinearLayoutManager(this)
        rvProduct.addItemDecoration(VerticalSpaceItemDecoration(16F))

        loadProducts("")
        setViewEvent()

    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        edSearch.addTextChangedListener(searchTextChange())
    }

    private fun loadProducts(keyword: String) {
        // Out mode sends "PRODUCT,COMBO", in or move mode sends "PRODUCT", and picker mode sends
        // an empty type.
        val type = when {
            isInvIn || isInvMove -> "PRODUCT"
            isInvOut -> "PRODUCT,COMBO"
            else -> ""
        }
        val body = ProductGetBody(getUserCode(), null, null, null, "", keyword, type,
                null, null, null, null, null, 0, 100)

        // In mode adds flagBuy "1" and out mode adds flagSell "1"; move and picker modes set
        // neither.
        if (isInvIn) {
            body.flagBuy = "1"
        } else if (isInvOut) {
            body.flagSell = "1"
        }

        Log.d("PRODUCTTYPELOG", type)

        inventoryPresenter.getInvProduct(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Every branch finishes this screen, so going back from a detail screen skips the search.
     * Picker mode returns RESULT_OK with the product under PRODUCT.
     */
    override fun productClick(position: Int) {
        if (isInvIn) {
            val intent = Intent(this, InvInProductDetailActivity::class.java)
            intent.putExtra(PRODUCT, products[position])
            startActivity(intent)
            finish()
        } else if (isInvOut) {
            val intent = Intent(this, InvOutProductDetailActivity::class.java)
            intent.putExtra(PRODUCT, products[position])
            startActivity(intent)
            finish()
        } else if (isInvMove) {
            val intent = Intent(this, InvMoveProductDetailActivity::class.java)
            intent.putExtra(PRODUCT, products[position])
            startActivity(intent)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra(PRODUCT, products[position])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun showInvProduct(data: ProductComboData) {
        // Replaces rather than appends, so each search response fully defines the list.
        products.clear()
        products.addAll(data.products)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun searchTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = edSearch.text.toString().trim()

                // A search is sent only when the trimmed text has at least two characters, so one
                // character or an emptied field leaves the previous results on screen; each
                // qualifying edit sends a new request.
                if (text.length > 1) {
                    loadProducts(text)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    /**
     * Intent extra keys: the first three are read in onCreate, and PRODUCT carries the chosen
     * product to the next screen or back to the caller.
     */
    companion object {
        const val IS_INV_IN = "IS_INV_IN"
        const val IS_INV_OUT = "IS_INV_OUT"
        const val IS_INV_MOVE = "IS_INV_MOVE"
        const val PRODUCT = "PRODUCT"
    }
}
