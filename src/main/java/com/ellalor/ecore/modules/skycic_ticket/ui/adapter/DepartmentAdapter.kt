/*
 * Lists departments by the text that Department.name() returns and passes the tapped one to the
 * DepartmentDialog given at construction. The dialog is cast to DepartmentListener when the
 * adapter is created, and every row's click goes through that one reference. onBindViewHolder
 * takes the department at the given position, sets its text in black and rebinds the click, so a
 * recycled row never reports the department it showed before.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog
import kotlinx.android.synthetic.main.item_select_department.view.*

class DepartmentAdapter(private val context: Context, fragment: DepartmentDialog, private val departments: ArrayList<Department>) : RecyclerView.Adapter<DepartmentAdapter.ViewHolder>() {
    // Fails with ClassCastException at construction if the dialog does not implement
    // DepartmentListener, and later clicks rely on this cast having succeeded.
    private var departmentListener = fragment as DepartmentListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_department, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return departments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val department = departments[position]
        holder.itemView.tvDepartment.text = department.name()
        holder.itemView.tvDepartment.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        holder.bindClick(department)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(department: Department) {
            itemView.setOnClickListener {
                departmentListener.departmentClick(department)
            }
        }
    }


    interface DepartmentListener {
        fun departmentClick(department: Department)
    }
}
