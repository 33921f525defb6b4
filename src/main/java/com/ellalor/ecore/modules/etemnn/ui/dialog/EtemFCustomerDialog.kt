/*
 * A full-screen dialog fragment that shows a customer list fetched through EtemFPresenter and
 * reports one choice back. onCreateView injects the presenter and registers this dialog as its
 * view. onViewCreated binds the adapter to the customers list and starts the load. Results arrive
 * through the view callbacks searchCustomerSuccess and showError, each of which closes the
 * progress dialog. A row tap reaches listener via itemCustomerClick, and onDestroyView disposes
 * the presenter.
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
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CustomerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFCustomerAdapter

import javax.inject.Inject

/**
 * Full-screen chooser of the customer a MASTER (MST_CUSTOMER) field points to: lists the first 100
 * customers of the user's network and hands the tapped one to the listener, then closes.
 */
class EtemFCustomerDialog : BaseDialog(), EtemFViewPresenter, EtemFCustomerAdapter.EtemFCustomerAdapterListener {

    @Inject
    lateinit var presenter: EtemFPresenter
    private var progressDialog: Dialog? = null
    /**
     * Passed to the adapter in onViewCreated; searchCustomerSuccess clears and refills this list
     * instead of reassigning it, and itemCustomerClick reads it by position.
     */
    private val customers: ArrayList<DmsCustomer> = arrayListOf()
    private var adapter: EtemFCustomerAdapter? = null
    /**
     * Set by the caller before showing; when null, a tap still dismisses but reports nothing.
     */
    var listener: EtemFCustomerDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before attachView because presenter is lateinit, and reading it
        // earlier throws.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = context!!.progressLoadingDialog()
        return inflater.inflate(R.layout.dialog_etemf_customer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = EtemFCustomerAdapter(this, customers)
        val rvCustomer = view.findViewById<RecyclerView>(R.id.rvCustomer)
        rvCustomer.adapter = adapter
        rvCustomer.layoutManager = LinearLayoutManager(context)
        rvCustomer.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        loadCustomer()
    }

    override fun onResume() {
        super.onResume()
        // Done here, once the dialog window is available, so that the window fills the screen in
        // both directions.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun loadCustomer() {
        // The spinner stays up until searchCustomerSuccess or showError dismisses it.
        progressDialog?.show()
        presenter.searchCustomer(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0, 100)
    }

    override fun itemCustomerClick(position: Int) {
        // The position comes from the adapter and indexes customers directly.
        listener?.customerSelect(customers[position])
        dismiss()
    }

    override fun searchCustomerSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        // Clearing first means a repeated load replaces the rows rather than appending to them.
        customers.clear()
        customers.addAll(data.customers)
        adapter?.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    interface EtemFCustomerDialogListener {
        fun customerSelect(customer: DmsCustomer)
    }
}
