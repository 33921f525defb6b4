/*
 * Lists event specs as description and value pairs. The description gets a trailing asterisk when
 * flagKey is "1", and the value is coloured green when flagQuery is "1" and black otherwise. Taps
 * are reported to the listener by row index, and the owner fills the list and notifies the
 * adapter.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventSpec
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_etemf_traceinfo_event_spec.view.*

class EtemFEventDetailTraceInfoAdapter(private val context: Context, val listener: EtemFEventDetailTraceInfoAdapterListener, private var eventSpecs: ArrayList<EtemFEventSpec>)
    : RecyclerView.Adapter<EtemFEventDetailTraceInfoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflartedView = parent.inflate(R.layout.item_etemf_traceinfo_event_spec, false)
        return ViewHolder(inflartedView)
    }

    override fun getItemCount(): Int {
        return eventSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val eventSpec = eventSpecs[position]
        // For example, a kDEDesc of "Lot" with flagKey "1" is shown as "Lot*", and any other flag
        // value leaves it unchanged.
        var kdeDesc = eventSpec.kDEDesc()
        // Key fields are marked with an asterisk
        if(eventSpec.flagKey() == "1"){
            kdeDesc += "*"
        }

        // Both branches set a colour because row views are recycled, so without the else branch a
        // green value would carry over to a non-query row.
        if(eventSpec.flagQuery() == "1"){
            holder.itemView.tvValue.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
        }else {
            holder.itemView.tvValue.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        }

        holder.itemView.tvDescription.text = kdeDesc
        holder.itemView.tvValue.text = eventSpec.kdeValue()
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemEventSpecClick(position)
            }
        }
    }

    interface EtemFEventDetailTraceInfoAdapterListener {
        fun itemEventSpecClick(position: Int)
    }
}
