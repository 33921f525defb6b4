/*
 * Shows a full-screen dialog that lists invoice types requested through the injected presenter and
 * passes the tapped one to a registered listener. onCreateView injects and attaches the presenter
 * and builds the loading dialog. onViewCreated then wires the list and starts the request, so the
 * presenter exists before getType runs. A successful reply refills the invoiceTypes and types
 * lists, and a tap reads invoiceTypes at the row position. Errors hide the loader and show an
 * error dialog, and onDestroy disposes the presenter.
 */
package com.ellalor.ecore.modules.qinvoice.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.qinvoice.mvp.model.ChoseType
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceTypeData
import com.ellalor.ecore.modules.qinvoice.mvp.model.LstMstInvoiceType
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.qinvoice.ui.adapter.InvoiceTypeAdapter
import kotlinx.android.synthetic.main.dialog_chose.view.*

import javax.inject.Inject

class ChoseInvoiceTypeDialog : BaseDialog(), QinvoiceViewPresenter, InvoiceTypeAdapter.InvoiceOutListener {
    /**
     * These are the rows the adapter draws, one per entry of invoiceTypes and in the same order.
     */
    private val types = arrayListOf<ChoseType>()
    /**
     * These are the source objects behind the rows, so a row position indexes this list directly.
     */
    private val invoiceTypes = arrayListOf<LstMstInvoiceType>()
    private lateinit var adapter: InvoiceTypeAdapter
    /**
     * This is only set through setListener, so every use is guarded with isInitialized.
     */
    private lateinit var listener: ChoseTypeListener
    private var progressDialog: Dialog? = null


    @Inject
    lateinit var presenter: QinvoicePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before the next line, or presenter is still uninitialized.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context!!, "Loading")
        return inflater.inflate(R.layout.dialog_chose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = InvoiceTypeAdapter(this, types)
        requireView().rvChose.adapter = adapter
        requireView().rvChose.layoutManager = LinearLayoutManager(context)
        requireView().rvChose.addItemDecoration(VerticalSpaceItemDecoration(16.toFloat()))

        getType()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each time the dialog resumes, its window is stretched to fill the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun getType() {
        progressDialog?.show()
        presenter.getInvoiceType(getToken(), getNetworkID(), getOrgID(), getUserCode(),0, 100)
    }

    override fun couponClick(position: Int) {
        // Without a listener, a tap only closes the dialog. With three types in the reply, tapping
        // row 2 hands back invoiceTypes[2].
        if (::listener.isInitialized) listener.getType(invoiceTypes[position])
        dismiss()
    }

    /**
     * Hides the loading dialog, then refills types from the reply, one row per invoice type, and
     * redraws the list.
     */
    override fun getTypeInvoiceSuccess(data: InvoiceTypeData) {
        progressDialog?.dismiss()
        invoiceTypes.clear()
        invoiceTypes.addAll(data.getType())
        types.clear()
        // A null name or code becomes an empty string, so every type still gets a row.
        invoiceTypes.mapTo(types) { ChoseType(it.InvoiceTypeName ?: "", it.InvoiceType ?: "") }
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    fun setListener(listener: ChoseTypeListener) {
        this.listener = listener
    }

    interface ChoseTypeListener {
        fun getType(type: LstMstInvoiceType)
    }
}
