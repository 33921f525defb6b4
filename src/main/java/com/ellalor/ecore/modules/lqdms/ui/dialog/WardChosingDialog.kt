/*
 * Shows a full-screen dialog listing the wards of one district and hands the chosen ward back to a
 * caller. Once the view exists, it reads the district code from its arguments, shows a loading
 * dialog and asks the injected presenter for wards. The presenter answers through getWardsSuccess
 * or showError, and both hide the loading dialog. Results go into the wards list that the adapter
 * also displays. A row click passes that ward to the listener from setListener, if one was set,
 * then closes the dialog.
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
import com.ellalor.ecore.modules.lqdms.mvp.model.body.WardSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Ward
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.WardChosingAdapter
import javax.inject.Inject

class WardChosingDialog : BaseDialog(), LQDmsViewPresenter, WardChosingAdapter.WardChosingListener {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    private val wards = ArrayList<Ward>()
    private lateinit var adapter: WardChosingAdapter
    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so a click then
     * only dismisses.
     */
    private lateinit var listener: WardListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before attachView, because presenter is lateinit and unset until
        // then.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading")
        return inflater.inflate(R.layout.dialog_lqdms_ward_chosing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter holds this same wards list, so later additions appear after
        // notifyDataSetChanged.
        adapter = WardChosingAdapter(context!!, this, wards)
        requireView().findViewById<RecyclerView>(R.id.rvWard).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvWard).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvWard).addItemDecoration(VerticalSpaceItemDecoration(16f))

        // With no DISTRICT_CODE argument, an empty string is sent instead of failing.
        getWard(arguments?.getString("DISTRICT_CODE") ?: "")
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, when the dialog window exists, so the size is applied to it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun getWard(districtCode: String) {
        progressDialog?.show()
        presenter.getWards(getToken(), getNetworkID(), getOrgID(), WardSearchBody(getUserCode(), 0, 100, districtCode))
    }

    override fun wardItemClick(position: Int) {
        // The isInitialized check stops an unset lateinit listener from throwing; the position
        // indexes the same list the adapter shows.
        if (::listener.isInitialized) listener.getWard(wards[position])
        dismiss()
    }

    override fun getWardsSuccess(data: WardGetData) {
        progressDialog?.dismiss()
        // New wards are appended, not replaced; each view creation makes one request.
        wards.addAll(data.ward)
        adapter.notifyDataSetChanged()
    }

    /**
     * On error only the loading dialog closes, and the list stays as it was.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    fun setListener(listener: WardListener) {
        this.listener = listener
    }

    interface WardListener {
        fun getWard(ward: Ward)
    }

}
