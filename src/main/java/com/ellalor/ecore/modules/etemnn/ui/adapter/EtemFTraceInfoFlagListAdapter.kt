/*
 * Lists FlagListModel values as tappable rows and reports a tap to
 * EtemFTraceInfoFlagListAdapterListener with the row's index in values. Rows whose isExist is true
 * get the colorAccent background and all others get colorWhite, so the list shows which values are
 * present.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.mvp.model.FlagListModel
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

/**
 * context is used only to resolve the two background colors.
 */
class EtemFTraceInfoFlagListAdapter(
    private val context: Context,
    val listener: EtemFTraceInfoFlagListAdapterListener,
    private val values: ArrayList<FlagListModel>
) : RecyclerView.Adapter<EtemFTraceInfoFlagListAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Replaces the row's click listener on each bind, so the position it reports belongs to
         * the item now shown.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.itemClick(position = position)
                }
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = parent.inflate(R.layout.item_etemf_traceinfo_flaglist, false)
        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = values[position]
        holder.itemView.findViewById<TextView>(R.id.tvValue).text = model.value

        // Both branches set a color, so a recycled row never keeps the highlight from an earlier
        // item.
        if (model.isExist) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }


        // The click is bound after the text and color are set. The tap reports only the position,
        // so the listener reads the model from its own list.
        holder.bindClick(position)
    }

    interface EtemFTraceInfoFlagListAdapterListener {
        fun itemClick(position: Int)
    }

}
