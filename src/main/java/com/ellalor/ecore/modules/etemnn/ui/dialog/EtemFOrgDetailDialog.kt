/*
 * Shows the details of one organization in a full-screen dialog. It reads an EtemFEvent from the
 * "EVENT" argument and asks the injected presenter for org info using the event's network and org
 * IDs. It then fills five text views from the first returned record. The dialog is the presenter's
 * view: getOrgInfoSuccess and showError each hide the loading spinner shown before the request.
 * The presenter is attached in onCreateView and disposed in onDestroyView, so its work is tied to
 * the view's lifetime.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.OrgInfoData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter

import javax.inject.Inject

class EtemFOrgDetailDialog : BaseDialog(), EtemFViewPresenter {

    @Inject
    lateinit var presenter: EtemFPresenter
    private var progressDialog: Dialog? = null
    /**
     * Replaced in onCreateView by the "EVENT" parcelable. If that argument is missing, this empty
     * EtemFEvent stays, and its IDs are still sent in the request.
     */
    private var event: EtemFEvent = EtemFEvent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before the presenter is used on the next line, because reading an
        // uninitialized lateinit property throws. context!! throws if the dialog is not attached.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = context!!.progressLoadingDialog()
        event = arguments?.getParcelable("EVENT") ?: EtemFEvent()
        return inflater.inflate(R.layout.dialog_etemf_org_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewEvent()
        // The request starts only once the view exists, because getOrgInfoSuccess writes into it
        // through requireView().
        getOrgInfo()
    }

    override fun onResume() {
        super.onResume()
        // The dialog window is created and shown before onResume, so sizing it here makes it fill
        // the screen.
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onDestroyView() {
        // Paired with attachView in onCreateView, so each created view attaches and releases the
        // presenter once.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    private fun getOrgInfo() {
        progressDialog?.show()
        presenter.getOrgInfo(event.networkID(), event.orgID())
    }

    override fun getOrgInfoSuccess(data: OrgInfoData) {
        progressDialog?.dismiss()
        // An empty org list leaves the text views at their layout defaults. Otherwise only the
        // first entry is shown and any others are ignored.
        if (data.getOrg().isEmpty()) return
        val item = data.getOrg()[0]
        requireView().findViewById<TextView>(R.id.tvOrgName).text = item.NNTFullName
        requireView().findViewById<TextView>(R.id.tvAddress).text = item.NNTAddress
        requireView().findViewById<TextView>(R.id.tvSdt).text = item.NNTPhone
        requireView().findViewById<TextView>(R.id.tvWebsite).text = item.Website
        requireView().findViewById<TextView>(R.id.tvMST).text = item.MST
    }

    override fun showError(data: ErrorInfoData) {
        // The spinner is hidden before the error dialog appears, so the two do not overlap.
        progressDialog?.dismiss()
        showErrorDialog(data)
    }
}
