/*
 * Lists ticket types inside a TypeTicketDialog and reports the tapped TicketType back to that
 * dialog. The dialog is passed in only to be cast to TypeListener when the adapter is built. Rows
 * use the item_web_select layout, where tvWeb shows each type's name in black, and a click passes
 * the whole TicketType object.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketType
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog

import java.util.ArrayList

class TypeTicketAdapter(private val context: Context,
                        fragment: TypeTicketDialog,
                        private val types: ArrayList<TicketType>) :
    RecyclerView.Adapter<TypeTicketAdapter.ViewHolder>() {
    /**
     * The dialog must implement TypeListener; if it does not, this cast throws ClassCastException
     * when the adapter is constructed rather than on the first click.
     */
    private var typeListener: TypeListener = fragment as TypeListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_web_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = types[position]
        holder.itemView.findViewById<TextView>(R.id.tvWeb).text = type.name()
        holder.itemView.findViewById<TextView>(R.id.tvWeb)
            .setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        holder.bindClick(type)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(type: TicketType) {
            itemView.setOnClickListener {
                // The listener gets the TicketType captured when the row was last bound, not a
                // position, so the caller needs no index lookup into types.
                typeListener.typeClick(type)
            }
        }
    }

    interface TypeListener {
        fun typeClick(type: TicketType)
    }
}
