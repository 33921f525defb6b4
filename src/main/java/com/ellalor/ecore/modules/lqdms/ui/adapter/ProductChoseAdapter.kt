/*
 * Lists DmsProducts with name, code, formatted sell price, unit and a check box that mirrors each
 * product's isChose flag. A row tap and a check box tap both call ChoseProductListener.addClick
 * with the row index. The adapter never writes isChose, so the listener must update the product
 * and refresh the list for the box to match.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.utils.PriceUtils
import java.util.ArrayList

class ProductChoseAdapter (private  val context: Context,
                           val choseListener:ChoseProductListener,
                           private val products: ArrayList<DmsProduct>) : RecyclerView.Adapter<ProductChoseAdapter.ViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against parent with attachToRoot false lets the layout's own parameters apply,
        // while RecyclerView does the attaching.
        val view =  LayoutInflater.from(context).inflate(R.layout.item_lqdms_chose_product, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text  = product.productName
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text  = product.productCode
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text  = PriceUtils.formatDecimal(product.priceSell())
        holder.itemView.findViewById<TextView>(R.id.tvUnitCode).text = product.unitCode
        // Each bind resets the box from isChose, overriding whatever state the recycled view had.
        holder.itemView.findViewById<CheckBox>(R.id.cbIsChose).isChecked = product.isChose
        // Promotion text is hidden for every product row in this list.
        holder.itemView.findViewById<TextView>(R.id.tvPromotion).visibility = View.GONE
        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bindClick(position: Int){
            this.itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    choseListener.addClick(position)
                }

            })

            // The CheckBox consumes its own clicks instead of passing them to the row, so it needs
            // its own listener to reach addClick. It also toggles visibly at once, and stays that
            // way until the next bind resets it from isChose.
            this.itemView.findViewById<CheckBox>(R.id.cbIsChose).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    choseListener.addClick(position)
                }

            })
        }



    }

    interface ChoseProductListener {
        fun addClick(pos: Int)
    }
}
