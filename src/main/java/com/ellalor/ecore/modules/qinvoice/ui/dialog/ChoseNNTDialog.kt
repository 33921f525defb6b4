/*
 * Shows a full-screen dialog that lists NNT entries requested through the injected presenter,
 * headed by a placeholder row, and passes the tapped entry to a registered listener. The lifecycle
 * matches the invoice type dialog: injection and attach happen in onCreateView, and list setup and
 * the request happen in onViewCreated. A successful reply rebuilds nnts as the placeholder
 * followed by the filtered entries. Errors hide the loader and show an error dialog.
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
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceNNTData
import com.ellalor.ecore.modules.qinvoice.mvp.model.LstMstNNT
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.qinvoice.ui.adapter.NNTAdapter
import kotlinx.android.synthetic.main.dialog_chose.view.*

import javax.inject.Inject

class ChoseNNTDialog : BaseDialog(), QinvoiceViewPresenter, NNTAdapter.InvoiceOutListener {
    /**
     * After a reply, index 0 is the placeholder and each later index is one kept entry, matching
     * adapter positions.
     */
    private val nnts = arrayListOf<LstMstNNT>()
    private lateinit var adapter: NNTAdapter
    private lateinit var listener: ChoseNNTListener
    private var progressDialog: Dialog? = null

    @Inject
    lateinit var presenter: QinvoicePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter must be injected before attachView on the next line.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context!!, "Loading")
        return inflater.inflate(R.layout.dialog_chose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = NNTAdapter(context!!, this, nnts)
        requireView().rvChose.adapter = adapter
        requireView().rvChose.layoutManager = LinearLayoutManager(context)
        requireView().rvChose.addItemDecoration(VerticalSpaceItemDecoration(16.toFloat()))

        getNNT()
    }

    override fun onDestroy() {
        // The presenter is disposed before the fragment is torn down.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The window is forced to full screen on every resume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun getNNT() {
        progressDialog?.show()
        presenter.getNNTInvoice(getToken(), getNetworkID(), getOrgID(), getUserCode(),"", 0, 100)
    }

    /**
     * Positions match nnts indices one to one. Position 0 hands back the placeholder, and
     * without setListener (as after the system rebuilds the dialog) a tap only dismisses.
     */
    override fun couponClick(position: Int) {
        if (::listener.isInitialized) listener.getNNT(nnts[position])
        dismiss()
    }

    override fun getNNTInvoiceSuccess(data: InvoiceNNTData) {
        progressDialog?.dismiss()
        nnts.clear()
        // The placeholder sets only NNTFullName, and its other fields keep their LstMstNNT
        // defaults.
        val nnt = LstMstNNT()
        nnt.NNTFullName = "Tất cả"
        nnts.add(nnt)
        for (i in data.NNT) {
            // Only entries whose flagActive equals "1" and whose MST is not "ALL" are kept. For
            // example, a reply of active A, inactive B and active ALL gives the rows placeholder
            // and A.
            if (i.flagActive == "1" && i.MST != "ALL") {
                nnts.add(i)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    fun setListener(listener: ChoseNNTListener) {
        this.listener = listener
    }

    interface ChoseNNTListener {
        fun getNNT(nnt: LstMstNNT)
    }
}
