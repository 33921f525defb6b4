/*
 * Lists TemInBlock items as numbered rows whose background color marks each item's state, and
 * passes each row's delete button press to the TemBlockListener given at construction. The adapter
 * only reads the list it was given and never changes it itself.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import kotlinx.android.synthetic.main.item_tem_block.view.*

class TemBlockAdapter(private val context: Context, val listener: TemBlockListener, private val tems: ArrayList<TemInBlock>): RecyclerView.Adapter<TemBlockAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(tem:TemInBlock){
            // The lambda captures the bound item, so a recycled holder reports the item of its
            // latest bind.
            itemView.btnDelete.setOnClickListener { listener.deleteClick(tem) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tem_block, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = tems[position]
        // Numbering is one-based, so position 0 shows "1".
        holder.itemView.tvStt.text = (position + 1).toString()
        holder.itemView.tvTem.text = item.IDNo
        // White is set first so a recycled row loses its old color. The later checks override in
        // order, so error beats exist and exist beats new; for example, an item with both isNew
        // and isError true ends red.
        holder.itemView.tvTem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        if (item.isNew == true){
            holder.itemView.tvTem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorNewAdd))
        }
        if (item.isExist == true) {
            holder.itemView.tvTem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        if (item.isError == true) {
            holder.itemView.tvTem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed))
        }
        holder.bindClick(item)
    }
    interface TemBlockListener{
        fun deleteClick(tem: TemInBlock)
    }

}
