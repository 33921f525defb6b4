/*
 * Lets the user pick one product from the list of products that share a given product code, then
 * hands that product back to the caller. onCreateView injects and attaches the presenter, and
 * onViewCreated starts the product request before it wires the adapter to the shared products
 * list. The presenter answers through showInvProduct, which appends to that list and refreshes the
 * rows. A row tap goes to productClick, which forwards the item to the listener, if one is set,
 * and closes the dialog. onDestroyView disposes the presenter that onCreateView attached.
 */
package com.ellalor.ecore.modules.inventory.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvProductUnitAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_inv_product_unit.*

class InvProductUnitDialog : BaseDialog(), InventoryViewPresenter, InvProductUnitAdapter.InvProductUnitListener {

    // Wraps the same products instance, so appending to products and notifying the adapter is how
    // results reach the screen.
    lateinit private var adapter: InvProductUnitAdapter

    // Filled only by showInvProduct, which appends and never clears, so a second response would
    // add rows after the first ones.
    private val products: ArrayList<Product> = ArrayList()

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    // Only setListener assigns this, so callers must set it after creating the dialog; uses check
    // isInitialized first.
    private lateinit var listener: DialogListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection must come first because inventoryPresenter is lateinit and is filled by it;
        // attachView then routes the presenter's callbacks here.
        getComponent(context!!).injection(this)
        inventoryPresenter.attachView(this)

        return inflater.inflate(R.layout.dialog_inv_product_unit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing PRODUCT_CODE argument becomes an empty code, which is still sent as the
        // filter.
        loadProductSame(arguments?.getString(PRODUCT_CODE) ?: "")

        adapter = InvProductUnitAdapter(this, products)
        rvProduct.adapter = adapter
        rvProduct.layoutManager = LinearLayoutManager(context)

        rvProduct.addItemDecoration(VerticalSpaceItemDecoration(16.0f))

        setViewEvent()
    }

    override fun onResume() {
        super.onResume()

        // Done in onResume, once the dialog window exists, so the dialog fills the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        inventoryPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        ivExit.setOnClickListener { dismiss() }
    }

    private fun loadProductSame(productCode: String) {
        // First page of up to 100 products sharing the given product code
        val body = ProductGetBody(userCode, "", "", productCode, "", "", flagActive = "", pageIndex = 0, pageSize = 100)
        inventoryPresenter.getInvProduct(token, networkID, orgID, body)
    }

    override fun productClick(position: Int) {
        // position indexes products, the same list the adapter displays; with no listener set, the
        // tap only dismisses.
        if (::listener.isInitialized) listener.getProduct(products[position])
        dismiss()
    }

    override fun showInvProduct(data: ProductComboData) {
        products.addAll(data.products)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    fun setListener(listener: DialogListener) {
        this.listener = listener
    }

    companion object {
        const val PRODUCT_CODE = "PRODUCT_CODE"
    }

    interface DialogListener {
        fun getProduct(product: Product)
    }
}
