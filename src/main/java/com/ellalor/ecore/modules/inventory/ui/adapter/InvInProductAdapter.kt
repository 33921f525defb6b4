/*
 * Shows the detail lines of an inventory-in document in a RecyclerView, one row per InventoryInDtl
 * in the caller's list. Binding fills in the name, unit, code with a lot or serial suffix, a price
 * line and the location text. It may also rewrite the item's invCodeInActual while doing so. Row
 * taps go back through CouponProductListener with the row index.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate

class InvInProductAdapter(
    private val listener: CouponProductListener,
    private val products: ArrayList<InventoryInDtl>
) : RecyclerView.Adapter<InvInProductAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_coupon_product))
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]

        val productName = product.productName()
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = productName

        var productCode = product.productCodeUser()

        holder.itemView.findViewById<TextView>(R.id.tvProductBy).text = product.unitCode
        // Lot is checked before serial, so an item with both flags set to "1" gets only the lot
        // suffix.
        if(product.flagLot() == "1"){
            productCode += " (lô)"
        }else if(product.flagSerial() == "1"){
            productCode += " (serial)"
        }
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text =  productCode

        val qty = product.qty
        // The shown unit price is uPIn less uPInDesc, so 100 and 10 give 90. The total after the
        // equals sign is valInAfterDesc as stored, not recomputed from these figures.
        val unitPrice = PriceUtils.formatDecimal(product.uPIn - product.uPInDesc)
        holder.itemView.findViewById<TextView>(R.id.tvQty).text = qty.toString()
        holder.itemView.findViewById<TextView>(R.id.tvProductPrice).text = "$unitPrice x $qty = ${PriceUtils.formatDecimal(product.valInAfterDesc)}"

        Log.d("INV_CODE", product.invCodeInActual)

        // Strip a trailing comma from the location list and store the cleaned value back
        if(product.invCodeInActual != ""){
            val trimmedCode = product.invCodeInActual.trim()
            if(trimmedCode.endsWith(",")){
                holder.itemView.findViewById<TextView>(R.id.tvProductLocate).text = trimmedCode.substring(0, trimmedCode.lastIndex)
                // Writes the comma-free text back into the list item, so " A1,B2, " is shown and
                // stored as "A1,B2" and later binds take the else branch. Without a trailing
                // comma, the untrimmed original is shown and left unchanged.
                product.invCodeInActual = holder.itemView.findViewById<TextView>(R.id.tvProductLocate).text.toString()
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvProductLocate).text = product.invCodeInActual
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvProductLocate).text = product.invCodeInActual
        }

        // The listener gets the index as of this bind, so rows must be re-bound after products
        // change for clicks to match.
        holder.bindClick(position)
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.productClick(position)
            }
        }
    }

    interface CouponProductListener {
        fun productClick(position: Int)
    }
}
