/*
 * Binds each InventoryOutCover in the products list to one item_inventory_coupon_product row,
 * showing name, quantity, a product code, a tracking label, a price line and a location string.
 * Row taps go to InvOutProductListener as the row index, so the caller looks the item up in its
 * own list. The adapter keeps the list by reference, so whoever changes it must call the
 * RecyclerView notify methods afterwards.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class InvOutProductAdapter(
    private val listener:InvOutProductListener,
    private val products:ArrayList<InventoryOutCover>
): RecyclerView.Adapter<InvOutProductAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_coupon_product))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product:InventoryOutCover = products[position]
        // The click listener is set again on every bind, so a recycled holder reports the position
        // of the item it now shows.
        holder.bindClick(position)
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = product.mp_root_ProductName
        holder.itemView.findViewById<TextView>(R.id.tvQty).text = product.qty.toString()
        var productCodeUse = product.mp_root_ProductCodeUser
        // Lot is checked before serial and combo, so an item flagged for both lot and serial is
        // labelled as lot. Only lot and serial items get the unit code appended to their code.
        if (product.flagLot=="1"){
            productCodeUse += " ( ${product.unitCode} ) "
            holder.itemView.findViewById<TextView>(R.id.tvProductBy).text = "lô"
        }else if (product.flagSerial=="1"){
            productCodeUse += " ( ${product.unitCode} ) "
            holder.itemView.findViewById<TextView>(R.id.tvProductBy).text = "serial"
        }else if(product.productType == "COMBO"){
            holder.itemView.findViewById<TextView>(R.id.tvProductBy).text = "COMBO"
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvProductBy).text = ""
        }
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = productCodeUse
        val qty= product.qty
        // The unit price is shown after its discount, e.g. uPOut 100 and uPOutDesc 10 give 90
        // before formatting. The total comes from valOutAfterDesc and is not recomputed from qty.
        val uPrice = PriceUtils.formatDecimal(product.uPOut - product.uPOutDesc)
        val amount = PriceUtils.formatDecimal(product.valOutAfterDesc)
        holder.itemView.findViewById<TextView>(R.id.tvProductPrice).text = "$uPrice x $qty = $amount"

        // Drops one trailing comma from the location list, e.g. "K1,K2," becomes "K1,K2". The
        // non-empty check gives last() a character to read.
        if(product.listInvCodeOutActual()!="") {
            if(product.listInvCodeOutActual().last().toString()==",") {
                val str = product.listInvCodeOutActual()
                holder.itemView.findViewById<TextView>(R.id.tvProductLocate).text =
                    str.substring(0, str.length - 1)
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvProductLocate).text = product.listInvCodeOutActual
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvProductLocate).text = product.listInvCodeOutActual
        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindClick(position: Int){
            itemView.setOnClickListener{
                listener.productClick(position)
            }
        }
    }

    interface InvOutProductListener{
        fun productClick(position: Int)
    }
}
