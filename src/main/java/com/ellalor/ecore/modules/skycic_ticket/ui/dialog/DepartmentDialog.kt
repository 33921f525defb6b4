/*
 * Lets the user pick a department of an organisation. On creation it asks TicketPresenter for the
 * departments, and the presenter answers through showDepartment, which fills the list shared with
 * DepartmentAdapter. A tapped row comes back through departmentClick and goes on to the listener.
 * The presenter is attached in onCreateDialog and disposed in onDestroyView, tying its work to the
 * dialog's view.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.DepartmentAdapter
import kotlinx.android.synthetic.main.dialog_department_chose.view.*

import javax.inject.Inject

class DepartmentDialog : BaseDialog(), TicketViewPresenter, DepartmentAdapter.DepartmentListener{

    private var departments = ArrayList<Department>()
    private lateinit var adapter: DepartmentAdapter
    private lateinit var departmentListener: DepartmentListener

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs first because ticketPresenter is an @Inject field used a few lines below.
        getComponent(mContext!!).injection(this)
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_department_chose, null, false)
        builder.setView(view)
        ticketPresenter.attachView(this)
        // The arguments bundle must exist or !! throws; if the "ID" key is missing, getLong yields
        // 0.
        orgID = arguments!!.getLong("ID")
        // Sends the bearer token, the stored "ORG" value (0 when unset) and the id read above.
        ticketPresenter.getDepartment("Bearer " + tinyDB.getString("ACCESS_TOKEN"), tinyDB.getLong("ORG", 0L), orgID)
        adapter = DepartmentAdapter(mContext!!, this, departments)
        view.rvDepartment.layoutManager = LinearLayoutManager(mActivity)
        view.rvDepartment.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.rvDepartment.addItemDecoration(dividerItemDecoration)
        return builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ticketPresenter.dispose()
    }

    /**
     * A null result leaves the list untouched. Otherwise an entry with id 0 and a fixed label is
     * added ahead of the fetched ones, so 3 departments become 4 rows with that entry first, and
     * the adapter is told to redraw.
     */
    override fun showDepartment(departments: ArrayList<Department>?) {
        if (departments != null){
            this.departments.add(Department(0L, "Tất cả", null))
            this.departments.addAll(departments)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Errors and expired sessions leave the list as it is.
     */
    override fun showError(message: String, error: ErrorData?) {
    }

    override fun showSessionExpire() {
    }
    interface DepartmentListener {
        fun itemChose(department: Department)
    }

    override fun departmentClick(department: Department) {
        // Without a listener the tap only closes the dialog; with one, dismissal is left to the
        // listener.
        if (::departmentListener.isInitialized) departmentListener.itemChose(department) else dismiss()
    }

    fun setListener(listener: DepartmentListener) {
        departmentListener = listener
    }
}
