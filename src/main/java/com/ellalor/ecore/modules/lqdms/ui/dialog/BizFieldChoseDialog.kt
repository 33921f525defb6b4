/*
 * Shows a full-screen dialog that loads business fields through the presenter, lists them, and
 * passes the tapped one to a listener before closing. onCreateView injects the presenter and
 * registers this dialog as its view. onViewCreated builds the adapter over the shared bizFields
 * list and then starts the request. The presenter answers through getBizFieldSuccess or showError,
 * and both hide the loading dialog. The presenter is disposed in onDestroy.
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
import com.ellalor.ecore.modules.lqdms.mvp.model.response.BizFeildData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.INOSBizField
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.BizFieldChoseAdapter
import javax.inject.Inject

class BizFieldChoseDialog : BaseDialog(), LQDmsViewPresenter, BizFieldChoseAdapter.BizFieldChosingListener {
    private var progressDialog: Dialog? = null
    private lateinit var adapter: BizFieldChoseAdapter
    @Inject
    lateinit var presenter: LQDmsPresenter
    private val bizFields = arrayListOf<INOSBizField>()
    private lateinit var listener: BizFieldListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before the presenter is touched, and attachView is what routes the
        // getBizFieldSuccess and showError callbacks back to this dialog.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading")
        return inflater.inflate(R.layout.dialog_lqdms_bizfield_chosing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BizFieldChoseAdapter(context!!, this, bizFields)
        requireView().findViewById<RecyclerView>(R.id.rvBizField).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvBizField).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvBizField).addItemDecoration(VerticalSpaceItemDecoration(16f))
        // The request is started only after the adapter is assigned, because the success callback
        // calls notifyDataSetChanged on the lateinit adapter.
        getBizField()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resizes the window to fill the screen each time the dialog resumes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun getBizField() {
        progressDialog?.show()
        presenter.getBizField(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0, 100)
    }

    override fun bizFieldItemClick(position: Int) {
        // Without setListener (as after the system rebuilds the dialog) a click only dismisses. The
        // position indexes bizFields, which the adapter was built from, so both stay in step.
        if (::listener.isInitialized) this.listener.getBizField(this.bizFields[position])
        dismiss()
    }

    override fun getBizFieldSuccess(data: BizFeildData) {
        progressDialog?.dismiss()
        // Appends to the same list the adapter was built over, so a notify is enough to show the
        // new rows.
        bizFields.addAll(data.bizField)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        // On failure only the loader is hidden, and the list keeps whatever it already held.
        progressDialog?.dismiss()
    }

    fun setListener(listener: BizFieldListener) {
        this.listener = listener
    }

    /**
     * Callback that receives the field the user tapped.
     */
    interface BizFieldListener {
        fun getBizField(bizField: INOSBizField)
    }
}
