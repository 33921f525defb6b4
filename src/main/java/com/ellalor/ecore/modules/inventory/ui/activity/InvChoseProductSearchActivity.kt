/*
 * Lets the user pick one product for an inventory operation. On creation it reads which operation
 * (in, out, move or audit) the intent flags select, asks the injected presenter for up to 100
 * matching products, and shows them in a list. The presenter answers through showInvProduct or
 * showError, and typing more than one character re-runs the query by product code. Tapping a row
 * hands that product back to the caller as a result extra and closes the screen. The presenter is
 * attached after injection and disposed in onDestroy.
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
import kotlinx.android.synthetic.main.activity_inv_chose_product_search.*

import javax.inject.Inject

class InvChoseProductSearchActivity : BaseActivity(), InventoryViewPresenter,
    InvProductAdapter.InventoryProductListener {
    /**
     * Intent extra keys: the four IS_* booleans select the operation, and PRODUCT carries the
     * chosen item back to the caller.
     */
    companion object {
        const val IS_INV_IN = "IS_INV_IN"
        const val IS_INV_OUT = "IS_INV_OUT"
        const val IS_INV_MOVE = "IS_INV_MOVE"
        const val IS_INV_AUDIT = "IS_INV_AUDIT"
        const val PRODUCT = "PRODUCT"
    }

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private lateinit var progressDialog: Dialog
    private var isInvIn = false
    private var isInvOut = false
    private var isInvMove = false
    private var isInvAudit = false
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps seeing
     * the same reference.
     */
    private val products = ArrayList<Product>()
    private lateinit var adapter: InvProductAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_chose_product_search)
        // Injection has to run before attachView, because inventoryPresenter is lateinit and would
        // throw if read first.
        component.injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = this.progressLoadingDialog(this)
        KeyboardManager.setupTouchHideKeybroad(this, layout)
        isInvIn = intent.getBooleanExtra(IS_INV_IN, false)
        isInvOut = intent.getBooleanExtra(IS_INV_OUT, false)
        isInvMove = intent.getBooleanExtra(IS_INV_MOVE, false)
        isInvAudit = intent.getBooleanExtra(IS_INV_AUDIT, false)
        adapter = InvProductAdapter(this, products)
        rvProduct.adapter = adapter
        rvProduct.layoutManager = LinearLayoutManager(this)
        rvProduct.addItemDecoration(VerticalSpaceItemDecoration(16F))
        // Initial load passes an empty keyword as the product code.
        loadProducts("")
        setViewEvent()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        edSearch.addTextChangedListener(searchTextChange())
    }

    private fun loadProducts(keyword: String) {
        // In, move and audit query "PRODUCT", out allows "PRODUCT,COMBO", and no flag gives an
        // empty string; if several flags are set, the first branch wins, e.g. in plus out gives
        // "PRODUCT".
        val productType = if (isInvIn || isInvMove || isInvAudit) "PRODUCT"
        else {
            if (isInvOut) {
                "PRODUCT,COMBO"
            } else ""
        }
        val productGetBody =
            ProductGetBody(userCode, productCode = keyword, productType = productType, pageIndex = 0, pageSize = 100)
        // Stock-in sets flagBuy and stock-out sets flagSell, with in taking precedence if both are
        // set; move and audit set neither.
        if (isInvIn) {
            productGetBody.flagBuy = "1"
        } else if (isInvOut) {
            productGetBody.flagSell = "1"
        }
        Log.d("PRODUCTTYPELOG", productType)
        inventoryPresenter.getInvProduct(token, networkID, orgID, productGetBody)
    }

    /**
     * position indexes products directly, so it relies on the adapter showing the list as last
     * refreshed.
     */
    override fun productClick(position: Int) {
        val intent = Intent()
        intent.putExtra(PRODUCT, products[position])
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showInvProduct(data: ProductComboData) {
        // Each response replaces the list rather than appending, since only page 0 is ever
        // requested.
        products.clear()
        products.addAll(data.products)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        this.showErrorDialog(data)
    }

    private fun searchTextChange() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val key = edSearch.text.toString().trim()
            // Trimmed keys of 0 or 1 character trigger no query, so "a" or clearing the field
            // leaves the last results on screen, while "ab" queries.
            if (key.length > 1) {
                loadProducts(key)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}
