/*
 * A full-screen dialog fragment lists system users fetched through the injected presenter and
 * passes the tapped one to a registered listener. On creation it injects dependencies, attaches
 * itself as the presenter's view, reads the customer code from its arguments and builds a progress
 * dialog. View setup binds the adapter to the shared salesmans list and starts the request. The
 * presenter answers through getSysUserSuccess, which appends to that list and refreshes the
 * adapter, or through showError, which only hides the progress dialog.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsSysUserGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.SalesmanChosingAdapter
import kotlinx.android.synthetic.main.dialog_lqdms_salesman_chosing.*

import javax.inject.Inject

class SalesmanChosingDialog : BaseDialog(), LQDmsViewPresenter, SalesmanChosingAdapter.SalesmanChosingListener {

    @Inject
    lateinit var presenter: LQDmsPresenter

    private lateinit var adapter : SalesmanChosingAdapter

    /**
     * The adapter holds this same list instance, so items added here appear once
     * notifyDataSetChanged runs.
     */
    private val salesmans = ArrayList<SysUser>()

    private lateinit var listener: SalesmanListener

    private var progressDialog: Dialog? = null

    private var customerCodeSys: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getComponent(requireContext()).injection(this)
        // Attaching before the request is sent lets the presenter's success and error callbacks
        // reach this dialog.
        presenter.attachView(this)

        progressDialog = progressDialog(context, "Loading")

        val args = this.arguments
        // A missing bundle or key leaves an empty string, and that value is still sent in the
        // request.
        customerCodeSys = args?.getString("CUSTOMERCODESYS") ?: ""
        Log.d("CUSTOMERLOG",customerCodeSys)
        return inflater.inflate(
            R.layout.dialog_lqdms_salesman_chosing,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here rather than in onCreateView because rvSalesman only exists
        // after the layout is inflated.
        adapter = SalesmanChosingAdapter(
            requireContext(),
            this,
            salesmans
        )

        rvSalesman.adapter = adapter
        rvSalesman.layoutManager = LinearLayoutManager(context)
        rvSalesman.addItemDecoration(VerticalSpaceItemDecoration(16f))

        getSysUser()
    }

    override fun onResume() {
        super.onResume()
        // The window is resized on each resume, so the dialog fills the screen every time it is
        // shown.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun getSysUser(){
        progressDialog?.show()
        // Session values and the customer code fill the body, and the other arguments are fixed
        // literals.
        val body = LQDmsSysUserGetBody(
            getUserCode(), "0", "", customerCodeSys, getOrgID().toString(), "",0,100
        )
        Log.d("SALESMANLOG",Gson().toJson(body))
        // Results arrive asynchronously through getSysUserSuccess or showError, and both hide the
        // progress dialog.
        presenter.getSysCustomer(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun salesmanItemClick(position: Int) {
        // Reads from salesmans, which fills only after getSysUserSuccess, so a position always
        // refers to the loaded list; without setListener (as after the system rebuilds the dialog)
        // it only dismisses.
        if (::listener.isInitialized) listener.getSalesman(salesmans[position])
        dismiss()
    }

    override fun getSysUserSuccess(data: SysUserData) {
        progressDialog?.dismiss()
        // New users are appended to any already held, and the list is not cleared first.
        salesmans.addAll(data.sysUsers)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        // The message is not displayed, so on failure the list stays as it was.
        progressDialog?.dismiss()
    }

    fun setListener(listener: SalesmanListener) {
        this.listener = listener
    }

    interface SalesmanListener {
        fun getSalesman(saleman: SysUser)
    }
}
