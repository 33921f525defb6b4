/*
 * Lists Assign entries by name and passes the tapped one to the AssignDialog that built the
 * adapter. The dialog is cast to UsersListener once in the constructor, so a dialog that does not
 * implement that interface throws ClassCastException when the adapter is created, not on the first
 * tap. Each bind sets the text and colour and replaces the row's click listener, so a recycled row
 * reports the entry it now shows.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Assign
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.AssignDialog
import kotlinx.android.synthetic.main.item_user_select.view.*

class AssignAdapter(private val context: Context, fragment: AssignDialog, private val assigns: ArrayList<Assign>) : RecyclerView.Adapter<AssignAdapter.ViewHolder>() {
    private val userListener = fragment as UsersListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return assigns.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val assign = assigns[position]
        holder.itemView.tvUser.text = assign.name()
        // Set on every bind so a recycled row always shows black text.
        holder.itemView.tvUser.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        holder.bindClick(assign)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(assign: Assign) {
            itemView.setOnClickListener {
                userListener.userClick(assign)
            }
        }
    }


    interface UsersListener {
        fun userClick(assign: Assign)
    }

}
