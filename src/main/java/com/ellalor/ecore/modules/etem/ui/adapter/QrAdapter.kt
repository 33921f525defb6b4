/*
 * Shows each Qr's qr text in a list row and colors that row's text view by the item's isExist
 * flag, reading straight from the list passed in at construction.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import kotlinx.android.synthetic.main.item_qr.view.*

class QrAdapter(private val context: Context, private val qrs: ArrayList<Qr>): RecyclerView.Adapter<QrAdapter.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_qr,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return qrs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tvQr.text = qrs[position].qr
        // Only a true isExist gives the accent color, and anything else gives white; setting a
        // color in both branches clears whatever a recycled row showed before.
        if(qrs[position].isExist == true){
            holder.itemView.tvQr.setBackgroundColor(ContextCompat.getColor(context,R.color.colorAccent))
        }else{
            holder.itemView.tvQr.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite))
        }
    }
}
