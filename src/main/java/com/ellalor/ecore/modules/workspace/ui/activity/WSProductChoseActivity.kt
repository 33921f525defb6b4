package com.ellalor.ecore.modules.workspace.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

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
import com.ellalor.ecore.modules.workspace.ui.adapter.WSProductAdapter
import kotlinx.android.synthetic.main.activity_ws_rpt_inv_product_chose.*

import javax.inject.Inject

/**
 * Screen for picking products from an inventory search and returning them to the caller under the
 * "PRODUCTS" extra; a selection is stored as the isChose flag on each loaded Product.
 */
class WSProductChoseActivity : BaseActivity(), InventoryViewPresenter,
    WSProductAdapter.WSRptInvProductListener {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    /**
     * The adapter is built on this same list instance, so every change to it must be followed by
     * an adapter notify call to show on screen.
     */
    private var products = arrayListOf<Product>()

    /**
     * Products the caller had already chosen, used only to pre-mark matching items after each
     * load.
     */
    private var productIsChosed = arrayListOf<Product>()
    private lateinit var adapter: WSProductAdapter
    private var progressDialog: Dialog? = null

    private var keyword: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ws_rpt_inv_product_chose)
        // Injection must run before attachView, since inventoryPresenter is lateinit and only set
        // here.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)
        // A missing extra gives an empty list, so nothing is pre-marked.
        productIsChosed = intent.getParcelableArrayListExtra("PRODUCTS") ?: arrayListOf()
        adapter = WSProductAdapter(this, this, products)
        rvProduct.layoutManager = LinearLayoutManager(this)
        rvProduct.addItemDecoration(VerticalSpaceItemDecoration(32f))
        rvProduct.adapter = adapter
        setViewEvent()
        loadProducts()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvDone.setOnClickListener { doneClick() }
        ivSearch.setOnClickListener { searchClick() }
    }

    private fun loadProducts() {
        progressDialog?.show()
        // Only the first page is requested, so at most 100 products appear for a keyword.
        val body = ProductGetBody(
            userCode = userCode,
            productKeyword = keyword,
            pageIndex = 0,
            pageSize = 100,
            productLevelSys = "ROOTPRD"
        )
        inventoryPresenter.getInvProduct(token, networkID, orgID, body)
    }

    /**
     * The toggle is kept on the loaded item, so a new search discards it and marks again only from
     * productIsChosed.
     */
    override fun productClick(position: Int) {
        products.get(position).run {
            isChose = !isChose
        }
        adapter.notifyItemChanged(position)
    }

    override fun showInvProduct(data: ProductComboData) {
        progressDialog?.dismiss()
        // New results are appended, so searchClick must clear the list first to avoid duplicates.
        products.addAll(data.products)
        checkProductIsChosed()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
    }

    private fun doneClick() {
        // Only chosen items among the currently loaded results are returned; caller choices
        // missing from these results are dropped.
        val productSelecteds = ArrayList<Product>(products.filter { it.isChose })
        val intent = Intent()
        intent.putParcelableArrayListExtra("PRODUCTS", productSelecteds)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun searchClick() {
        // Clears before reloading so results replace rather than append; the adapter is
        // notified at once, and on error the list stays empty.
        products.clear()
        adapter.notifyDataSetChanged()
        keyword = edKeyWord.text.toString().trim()
        loadProducts()
    }

    /**
     * Matches on productCode(), so 3 loaded items against 2 passed in take 6 comparisons; items
     * are only set to chosen, never cleared.
     */
    private fun checkProductIsChosed() {
        for (item in products) {
            for (product in productIsChosed) {
                if (product.productCode() == item.productCode()) {
                    item.isChose = true
                }
            }
        }
        // A full refresh is used because any number of items may have changed.
        adapter.notifyDataSetChanged()
    }
}
