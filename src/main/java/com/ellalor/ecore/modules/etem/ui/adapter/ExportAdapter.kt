/*
 * Lists scanned codes with their code, type and quantity, and highlights rows whose checIsExist
 * flag is true. A row's delete button passes its bound ScanCode to ExportListener. The adapter
 * never removes entries from scanCodes, so the list changes only through its owner.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.ScanCode
import kotlinx.android.synthetic.main.item_export_inbrand.view.*

class ExportAdapter(val context: Context, private val scanCodes: ArrayList<ScanCode>, val listener: ExportListener) : RecyclerView.Adapter<ExportAdapter.ViewHolder>() {

    interface ExportListener {
        fun onClickDeleteQr(code: ScanCode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_export_inbrand, parent, false))

    override fun getItemCount() = scanCodes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val code = scanCodes[position]
        holder.itemView.tvQr.text = code.code
        holder.itemView.tvType.text = code.type
        holder.itemView.tvQty.text = code.qty.toString()
        // checIsExist is nullable, and only true selects the accent color. False and null fall to
        // white, which also resets a recycled row that was highlighted before.
        if (code.checIsExist == true) {
            // The color goes on the layout's child view whose id is itemView, reached through the
            // synthetic import, not on the holder's root view.
            holder.itemView.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            holder.itemView.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        holder.bindClick(code)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reassigned on each bind so a recycled row deletes the code it now shows.
         */
        fun bindClick(code: ScanCode) {
            itemView.btnDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onClickDeleteQr(code)
                }
            })
        }
    }
}
