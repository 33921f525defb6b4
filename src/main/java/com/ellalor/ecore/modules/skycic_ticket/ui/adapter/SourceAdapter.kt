/*
 * Lists source names as plain strings in the shared item_user_select layout, each shown in black.
 * The SourceDialog given to the constructor is cast to SourceListener, so that dialog has to
 * implement the interface or construction fails with ClassCastException. A row tap then passes the
 * tapped string to sourceClick. Duplicate strings give separate rows that report equal values.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.SourceDialog
import kotlinx.android.synthetic.main.item_user_select.view.*

import java.util.ArrayList

class SourceAdapter(private val context: Context, fragment: SourceDialog, private val sources: ArrayList<String>) : RecyclerView.Adapter<SourceAdapter.ViewHolder>() {
    /**
     * Declared nullable but assigned once in init from a non-null cast, so it holds a value for
     * the adapter's whole life.
     */
    private val sourceListener: SourceListener?

    init {
        this.sourceListener = fragment as SourceListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_user_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = sources.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val source = sources[position]
        holder.itemView.tvUser.text = source
        // The color is set on every bind so recycled rows keep the same black text.
        holder.itemView.tvUser.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        holder.bindClick(source)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindClick(source: String) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Passes the string captured at bind time, not its index.
                    sourceListener!!.sourceClick(source)
                }
            })
        }
    }

    interface SourceListener {
        fun sourceClick(source: String)
    }
}
