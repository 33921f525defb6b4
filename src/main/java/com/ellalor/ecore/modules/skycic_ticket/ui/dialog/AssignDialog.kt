/*
 * Builds an alert dialog holding a vertical list of Assign entries and passes the entry a user
 * taps to the AssignListener given through setListener. AssignAdapter draws the rows and calls
 * back into userClick, which is the only route a choice leaves the dialog.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Assign
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.AssignAdapter
import kotlinx.android.synthetic.main.dialog_department_chose.view.*

class AssignDialog : BaseDialog(), AssignAdapter.UsersListener {
    // Handed to the adapter by reference, so the adapter reads this same list.
    private val assigns = ArrayList<Assign>()
    private lateinit var adapter: AssignAdapter
    private lateinit var assignListener: AssignListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        getComponent(mContext!!).injection(this)
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_department_chose, null, false)
        builder.setView(view)
        adapter = AssignAdapter(mContext!!, this, assigns)
        view.rvDepartment.layoutManager = LinearLayoutManager(mActivity)
        view.rvDepartment.adapter = adapter
        // A new LinearLayoutManager is vertical by default, matching the list's own manager, so
        // the dividers fall between rows.
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.rvDepartment.addItemDecoration(dividerItemDecoration)
        // show() both creates and displays the dialog, and that created dialog is what the
        // fragment returns.
        return builder.show()
    }

    interface AssignListener {
        fun itemChose(assign: Assign)
    }

    // Without setListener (as after the system rebuilds the dialog) a click only dismisses.
    override fun userClick(assign: Assign) {
        // With a listener set, this method does not dismiss, so closing the dialog after a pick is
        // left to the listener.
        if (::assignListener.isInitialized) assignListener.itemChose(assign) else dismiss()
    }

    fun setListener(listener: AssignListener) {
        assignListener = listener
    }
}
