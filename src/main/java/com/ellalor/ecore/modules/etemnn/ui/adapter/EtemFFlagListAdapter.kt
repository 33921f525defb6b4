/*
 * Shows a numbered list of flag values, each with a delete icon. Row numbers come from the list
 * position, not from the model, so they always run 1, 2, 3 in list order. Rows whose model has
 * isExist set get the accent colour on both the number and value cells, and all others get white.
 * A tap on the delete icon sends the row's bind-time position to the listener.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.mvp.model.FlagListModel
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class EtemFFlagListAdapter(
        private val context: Context, private val listener: EtemFFlagListAdapterListener,
        private val values: ArrayList<FlagListModel>) :
        RecyclerView.Adapter<EtemFFlagListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_etemf_flag_list, false))
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = values[position]

        // Position 0 shows "1", so the number shown is always one more than the index sent to
        // deleteClick.
        holder.itemView.findViewById<TextView>(R.id.tvStt).text = (position+1).toString()
        holder.itemView.findViewById<TextView>(R.id.tvValue).text = model.value

        // Both cells are recoloured in both branches, so a recycled row never keeps the colour
        // from an earlier item.
        if(model.isExist) {
            holder.itemView.findViewById<TextView>(R.id.tvStt).setBackgroundColor(ContextCompat.getColor(context,R.color.colorAccent))
            holder.itemView.findViewById<TextView>(R.id.tvValue).setBackgroundColor(ContextCompat.getColor(context,R.color.colorAccent))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvStt).setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite))
            holder.itemView.findViewById<TextView>(R.id.tvValue).setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite))
        }
        holder.bindClick(position)
    }

    interface EtemFFlagListAdapterListener{
        fun deleteClick(position: Int)
    }

    /**
     * Declared inner so that bindClick can reach the adapter's listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int){
            // Only the delete icon handles taps, and it sends the position given at bind time.
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                listener.deleteClick(position)
            }
        }
    }

}
