/*
 * A full-screen dialog loads government tax IDs for the province and district passed in its
 * arguments, lists them, and hands a tapped entry to a listener. onCreateView injects
 * dependencies, attaches the dialog as the presenter's view and builds a loading dialog.
 * onViewCreated reads the arguments, wires the adapter to the shared govTaxs list and sends the
 * request. The result arrives in getGovTaxSuccess or showError, and each of these hides the
 * loading dialog. A row tap passes its item to the listener given through setListener and closes
 * the dialog.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GovTaxIdGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxID
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxIdData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.GovTaxIdChoseAdapter

import javax.inject.Inject

class GovTaxIdChoseDialog() : BaseDialog(), LQDmsViewPresenter,
    GovTaxIdChoseAdapter.GovTaxIdChosingListener {

    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    private lateinit var adapter : GovTaxIdChoseAdapter
    /**
     * The adapter holds this same list instance, so rows added here appear after
     * notifyDataSetChanged; reassigning the field would break that link.
     */
    private var govTaxs = arrayListOf<GovTaxID>()
    private var districtCode : String = ""
    private var provinceCode: String = ""

    private lateinit var listener: BizFieldListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run first, because the next line reads the lateinit presenter and would
        // throw if it were still unset.
        context!!.getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading")
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_lqdms_govtax_chosing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty codes, and those empty codes are still sent in the
        // request.
        provinceCode = arguments?.getString("PROVINCE") ?: ""
        districtCode = arguments?.getString("DISTRICT") ?: ""

        adapter = GovTaxIdChoseAdapter(context!!, this, govTaxs)

        requireView().findViewById<RecyclerView>(R.id.rvGovTax).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvGovTax).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvGovTax)
            .addItemDecoration(VerticalSpaceItemDecoration(16f))
        // The request goes out only after the adapter is assigned, because getGovTaxSuccess uses
        // the lateinit adapter.
        getGovTax()
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The layout is set in onResume so the dialog window fills the screen each time it
        // resumes.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun getGovTax() {
        progressDialog?.show()
        val body = GovTaxIdGetBody(getUserCode(),provinceCode,districtCode, 0, 100, "*")
        presenter.getGovTax(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Position indexes govTaxs directly; it matches the adapter's rows because both use one list.
     */
    override fun govTaxIdItemClick(position: Int) {
        // listener is only set through setListener; without it (as after the system rebuilds the
        // dialog) a row tap only dismisses.
        if (::listener.isInitialized) listener.getGovTax(govTaxs[position])
        dismiss()
    }

    override fun getGovTaxSuccess(data: GovTaxIdData) {
        progressDialog?.dismiss()
        // addAll appends to the rows already shown rather than replacing them.
        govTaxs.addAll(data.govTax)
        adapter.notifyDataSetChanged()
    }
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    fun setListener(listener: BizFieldListener) {
        this.listener = listener
    }

    interface BizFieldListener {
        fun getGovTax(govTax: GovTaxID)
    }

}
