/*
 * Shows a list of module buttons in a RecyclerView. Each row is inflated from item_lqdms_module,
 * labelled with the item's name, given an icon chosen by comparing its id against fixed strings,
 * and made clickable. A click is forwarded with the row's position to the LQDmsListener supplied
 * by the owner, so the owner must resolve that position against the same modules list it passed
 * in.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ButtonLQDms
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_module.view.*
import java.util.ArrayList

class LQDmsAdapter(private val context: Context, private val listener: LQDmsListener, private val modules: ArrayList<ButtonLQDms>): RecyclerView.Adapter<LQDmsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = parent.inflate(R.layout.item_lqdms_module, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return modules.size
    }

    /**
     * The ids are tested with separate ifs using exact, case-sensitive string equality. Only nine
     * ids load an icon; for any other id Glide is not called, and the recycled ivModule keeps
     * whatever it last displayed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dms = modules[position]
        holder.itemView.tvModule.text = dms.name
        if(dms.id == "PRODUCT"){
            Glide.with(context).load(R.drawable.ic_hanghoa_lqdms).into(holder.itemView.ivModule)
        }
        if(dms.id == "CUSTOMER"){
            Glide.with(context).load(R.drawable.ic_khachhang_lqdms).into(holder.itemView.ivModule)
        }
        if(dms.id == "CUSTOMERPOTENTIAL"){
            Glide.with(context).load(R.drawable.ic_khachhangtiemnang).into(holder.itemView.ivModule)
        }
        if(dms.id== "ORDER"){
            Glide.with(context).load(R.drawable.ic_donhang_lqdms).into(holder.itemView.ivModule)
        }
        if(dms.id== "COMMISSION"){
            Glide.with(context).load(R.drawable.ic_lqhoahong).into(holder.itemView.ivModule)
        }
        if(dms.id== "DEBT"){
            Glide.with(context).load(R.drawable.ic_lqcongno).into(holder.itemView.ivModule)
        }
        if(dms.id == "REPORT"){
            Glide.with(context).load(R.drawable.ic_lqbaocao).into(holder.itemView.ivModule)
        }
        if(dms.id == "PROMOTION"){
            Glide.with(context).load(R.drawable.ic_lqkhuyenmai).into(holder.itemView.ivModule)
        }
        if(dms.id == "PAYMENT"){
            Glide.with(context).load(R.drawable.ic_thanhtoan_lqdms).into(holder.itemView.ivModule)
        }
        // This runs on every bind, so a recycled holder gets a click listener for its new position
        // that replaces the old one.
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindClick(position: Int){
            itemView.setOnClickListener { listener.moduleItemClick(position) }
        }
    }

    /**
     * The owner implements this to receive the index into modules that the row had when it was
     * bound.
     */
    interface LQDmsListener{
        fun moduleItemClick(position: Int)
    }
}
