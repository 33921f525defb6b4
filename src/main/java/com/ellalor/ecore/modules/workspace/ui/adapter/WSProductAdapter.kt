/*
 * Shows a list of Product entries in a RecyclerView, one row per product with its name, the
 * user-facing product code and a checked or unchecked icon from the item's isChose flag. A tap on
 * a row reports its position to the WSRptInvProductListener. The adapter keeps the caller's list
 * by reference, so selection changes made through the listener show up once the adapter is
 * notified.
 */
package com.ellalor.ecore.modules.workspace.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_ws_rpt_inv_product.view.*
import java.util.ArrayList

class WSProductAdapter(private val context:Context, private val listener:WSRptInvProductListener, private val products:ArrayList<Product>):RecyclerView.Adapter<WSProductAdapter.ViewHolder>() {
    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){

        /**
         * Uses the position from bind time, so the list and the adapter must stay in sync through
         * notify calls.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listener.productClick(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_ws_rpt_inv_product, false))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val product = products[position]

        holder.itemView.tvProductName.text = product.productName()
        holder.itemView.tvProductCode.text = product.productCodeUser()

        // Each branch sets the icon so that a reused row never keeps the state of its previous
        // item.
        if(product.isChose){
            holder.itemView.ivChose.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_check_square))
        }else{
            holder.itemView.ivChose.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_unchecked))
        }

        holder.bindClick(position)

    }

    interface WSRptInvProductListener{
        fun productClick(position: Int)
    }

}
