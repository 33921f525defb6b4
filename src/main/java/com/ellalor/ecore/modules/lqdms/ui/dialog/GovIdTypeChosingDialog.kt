/*
 * Shows a full-screen dialog that loads a list of government ID types and lets the user pick one.
 * When the view is created, it connects a RecyclerView to an adapter over govIdTypes and then asks
 * the presenter for the types while a loading dialog shows. The presenter answers through
 * getGovIdTypeSuccess or showError, and both hide the loading dialog. Tapping a row hands the
 * chosen type to the listener, if one was set, and closes the dialog.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIDType
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIdTypeData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.GovIdTypeChosingAdapter
import javax.inject.Inject

class GovIdTypeChosingDialog : BaseDialog(), LQDmsViewPresenter,
GovIdTypeChosingAdapter.GovIDTypeChosingListener{
    interface GovIdTypeListener{
        fun getGovIdType(govIdType: GovIDType)
    }

    @Inject
    lateinit var presenter: LQDmsPresenter
    private val govIdTypes = ArrayList<GovIDType>()
    private lateinit var adapter: GovIdTypeChosingAdapter
    private var progressDialog: Dialog? = null
    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so a row then
     * only dismisses.
     */
    private lateinit var listener: GovIdTypeListener
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection and attachView must come first, because the presenter is used later and
        // reports back through this view.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(
            context, "Loading"
        )

        return inflater.inflate(R.layout.dialog_lqdms_govidtype_chosing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given the govIdTypes list itself, so later additions to that list only
        // need notifyDataSetChanged.
        adapter = GovIdTypeChosingAdapter(context!!, this, govIdTypes)
        requireView().findViewById<RecyclerView>(R.id.rvGovIdType).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvGovIdType).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvGovIdType).addItemDecoration(VerticalSpaceItemDecoration(16f))
        // Sent only after the adapter exists, because the success callback uses adapter.
        getGovIdType()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, once the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun getGovIdType() {
        progressDialog?.show()
        presenter.getGovIdType(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            0,
            100
        )
    }

    override fun govIDTypeItemClick(position: Int) {
        // Without a listener, the tap just closes the dialog.
        if (::listener.isInitialized) listener.getGovIdType(govIdTypes.get(position))
        dismiss()
    }

    override fun getGovIdTypeSuccess(data: GovIdTypeData) {
        progressDialog?.dismiss()
        // New types are appended to the list the adapter reads.
        govIdTypes.addAll(data.govIDType)
        adapter.notifyDataSetChanged()
    }

    /**
     * The message is ignored, so the list stays empty and the dialog stays open.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    fun setListener(listener: GovIdTypeListener){
        this.listener = listener
    }
}
