/*
 * Lists provinces by name for selection. Each bind hooks the row so that a tap passes its index in
 * the provinces list to ProvinceChosingListener.proviceItemClick, and the caller looks up the
 * Province in the same list.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Province
import com.ellalor.ecore.utils.inflate
import java.util.ArrayList

class ProvinceChosingAdapter(private  val context: Context,
                         internal val listener: ProvinceChosingListener,
                         private  val provinces: ArrayList<Province>) : RecyclerView.Adapter<ProvinceChosingAdapter.ViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_provice_chose, false))
    }

    override fun getItemCount(): Int {
        return provinces.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val province = provinces[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = province.provinceName
        // Setting the listener on each bind replaces the one from the holder's previous row, so
        // recycled views report the position they now show.
        holder.bindClick(position)
    }


    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){

        fun bindClick(position: Int){
            this.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.proviceItemClick(position)
                }
            })
        }
    }

    /**
     * The hosting screen implements this, and it receives only the index, not the Province itself.
     */
    interface ProvinceChosingListener{
        fun proviceItemClick(position: Int)

    }
}
