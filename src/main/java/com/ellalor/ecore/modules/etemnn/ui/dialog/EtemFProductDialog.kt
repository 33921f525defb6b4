/*
 * Shows a full-screen dialog that lists products and hands the tapped one to a listener. When the
 * view is created, it binds an adapter to the products list. It then asks the presenter to search,
 * passing the token, network ID, org ID, user code, 0 and 100. searchProductSuccess appends the
 * results and refreshes the adapter. A click forwards products[position] to the listener and
 * closes the dialog. The presenter is attached in onCreateView and disposed in onDestroyView.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFProductAdapter

import javax.inject.Inject

class EtemFProductDialog : BaseDialog(), EtemFViewPresenter, EtemFProductAdapter.EtemFProductAdapterListener {

    @Inject
    lateinit var presenter: EtemFPresenter
    private var progressDialog: Dialog? = null
    /**
     * The same list is given to the adapter in onViewCreated, and results are added to it in
     * place. Adapter positions therefore index directly into it.
     */
    private val products: ArrayList<DmsProduct> = arrayListOf()
    private var adapter: EtemFProductAdapter? = null
    /**
     * The JvmName renames the generated setter. Without it, the setter would clash in JVM
     * signature with the explicit setListener below.
     */
    @set:JvmName("assignListener") var listener: EtemFProductDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = context!!.progressLoadingDialog()
        return inflater.inflate(R.layout.dialog_etemf_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // products is still empty here and only fills when searchProductSuccess runs.
        adapter = EtemFProductAdapter(this, products)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(this.context)
        val divider = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider_item_decoration))
        requireView().findViewById<RecyclerView>(R.id.rvProduct).addItemDecoration(divider)
        setViewEvent()
        loadProduct()
    }

    override fun onResume() {
        super.onResume()
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    private fun loadProduct() {
        progressDialog?.show()
        // One search is sent each time the view is created, and the spinner stays up until a
        // success or error callback arrives.
        presenter.searchProduct(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0, 100)
    }

    override fun itemProductClick(position: Int) {
        // position comes from the adapter and indexes products. If no listener is set, the
        // selection is dropped but the dialog still closes.
        listener?.productSelect(products[position])
        dismiss()
    }

    override fun searchProductSuccess(data: ProductData) {
        progressDialog?.dismiss()
        // Results are appended rather than replaced, so a second successful response would add its
        // products after the first, duplicates included.
        products.addAll(data.products)
        adapter?.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * Has the same effect as assigning the listener property; a later call replaces the earlier
     * listener.
     */
    fun setListener(listener: EtemFProductDialogListener) {
        this.listener = listener
    }

    /**
     * Implemented by the caller to receive the chosen product. It is called once per item click,
     * just before the dialog dismisses itself.
     */
    interface EtemFProductDialogListener {
        fun productSelect(product: DmsProduct)
    }
}
