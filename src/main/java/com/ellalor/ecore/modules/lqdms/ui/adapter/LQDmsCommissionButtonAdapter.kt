/*
 * Renders a short menu of commission-related choices from ChoseModel items, reusing the
 * item_lqdms_module row layout. Each row shows the model's name and an icon keyed by its id. A
 * click reports the row position to this adapter's own LQDmsListener, which is a separate
 * interface from the one nested in LQDmsAdapter.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_module.view.*
import java.util.ArrayList

class LQDmsCommissionButtonAdapter(private val context: Context, private val listener: LQDmsListener, private val modules: ArrayList<ChoseModel>): RecyclerView.Adapter<LQDmsCommissionButtonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = parent.inflate(R.layout.item_lqdms_module, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return modules.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = modules[position]
        holder.itemView.tvModule.text = model.name
        // Both recognised ids, COMMISSIONHIS and COMMISSION, load the same drawable. Any other id
        // loads nothing, leaving the recycled image view unchanged.
        if(model.id == "COMMISSIONHIS"){
            Glide.with(context).load(R.drawable.ic_baocaohoahong_lqdms).into(holder.itemView.ivModule)
        }
        if(model.id == "COMMISSION"){
            Glide.with(context).load(R.drawable.ic_baocaohoahong_lqdms).into(holder.itemView.ivModule)
        }
        holder.bindClick(position)
    }


    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindClick(position: Int){
            // The position is captured at bind time, so the listener gets the index the row had
            // when it was last bound.
            itemView.setOnClickListener { listener.moduleItemClick(position) }
        }
    }

    interface LQDmsListener{
        fun moduleItemClick(position: Int)
    }
}
