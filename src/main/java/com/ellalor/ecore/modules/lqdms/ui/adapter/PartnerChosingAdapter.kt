/*
 * Lists partners by customer name and code so the user can pick one. A tap on a row calls
 * PartnerChosingListener.partnerItemClick with that row's index in the partners list, and the
 * caller uses the index to get the LQDmsPartner from its own reference to the same list.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class PartnerChosingAdapter(private  val context: Context,
                         internal val listener: PartnerChosingListener,
                         private  val partners: ArrayList<LQDmsPartner>) : RecyclerView.Adapter<PartnerChosingAdapter.ViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_salesman_chosing, false))
    }

    override fun getItemCount(): Int {
        return partners.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val partner = partners[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = partner.customerName
        holder.itemView.findViewById<TextView>(R.id.tvCode).text = partner.customerCode

        // The position is fixed when the row is bound, so the adapter must be notified after list
        // changes for rows to report current indexes.
        holder.bindClick(position)
    }


    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){

        fun bindClick(position: Int){
            this.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.partnerItemClick(position)
                }
            })
        }
    }

    interface PartnerChosingListener{
        fun partnerItemClick(position: Int)

    }
}
