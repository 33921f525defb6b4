/*
 * Shows a list of report modules as rows with a name and, for two known ids, an icon loaded
 * through Glide. Taps go to the LQDmsListener as the row's index in the modules list, and the
 * caller, which owns that list, maps the index back to a ChoseModel.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class LQDmsReportAdapter(private  val context: Context,
                         internal val listener: LQDmsReportAdapter.LQDmsListener,
                         private  val modules: ArrayList<ChoseModel>) : RecyclerView.Adapter<LQDmsReportAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_module, false))
    }


    override fun getItemCount(): Int {
        return modules.size
    }


    /**
     * The id checks are exact, case-sensitive string matches. Only COMMISSIONPARTNER and DEBT load
     * an icon, and any other id loads nothing into ivModule here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val module = modules[position]
        holder.itemView.findViewById<TextView>(R.id.tvModule).text = module.name
        if (module.id == "COMMISSIONPARTNER"){
            Glide.with(context).load(R.drawable.ic_baocaohoahong_lqdms).into(holder.itemView.findViewById(R.id.ivModule))
        }
        if (module.id == "DEBT"){
            Glide.with(context).load(R.drawable.ic_baocaocongno_lqdms).into(holder.itemView.findViewById(R.id.ivModule))
        }
        // The listener is set again on every bind, so a recycled holder reports the position it
        // now shows.
        holder.bindClick(position)
    }


    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){

        fun bindClick(position: Int){
            this.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.moduleItemClick(position)
                }
            })
        }
    }

    interface LQDmsListener{
        fun moduleItemClick(position: Int)

    }
}
