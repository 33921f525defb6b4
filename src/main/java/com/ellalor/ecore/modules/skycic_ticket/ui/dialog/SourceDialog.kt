/*
 * Shows a list of plain strings passed in through the "LIST" argument and forwards the tapped one
 * to the SourceListener given via setListener. SourceAdapter renders the strings and reports taps
 * through sourceClick. It reuses the department layout and its rvDepartment list.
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
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.SourceAdapter
import kotlinx.android.synthetic.main.dialog_department_chose.view.*

class SourceDialog : BaseDialog(), SourceAdapter.SourceListener {
    private var users = ArrayList<String>()
    private lateinit var adapter: SourceAdapter
    private lateinit var sourceListener: SourceListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        getComponent(mContext!!).injection(this)
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_department_chose, null, false)
        builder.setView(view)
        // Replaces the empty starting list with the argument list. The bundle and the key must
        // both exist or !! throws, and this must happen before the adapter is built so the adapter
        // gets this list.
        users = arguments!!.getStringArrayList("LIST")!!
        adapter = SourceAdapter(mContext!!, this, users)
        view.rvDepartment.layoutManager = LinearLayoutManager(mActivity)
        view.rvDepartment.adapter = adapter
        // A new LinearLayoutManager is vertical by default, matching the list's manager, so the
        // dividers run between rows.
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.rvDepartment.addItemDecoration(dividerItemDecoration)
        return builder.show()
    }

    interface SourceListener {
        fun itemChose(source: String)
    }

    // Without setListener (as after the system rebuilds the dialog) a click only dismisses.
    override fun sourceClick(source: String) {
        // A set listener gets the string, and dismissal is then left to it.
        if (::sourceListener.isInitialized) sourceListener.itemChose(source) else dismiss()
    }

    fun setListener(listener: SourceListener) {
        sourceListener = listener
    }
}
