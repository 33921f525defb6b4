/*
 * Lists the products of an inventory audit. Each row shows the name, a lot or serial tracking
 * label, the audit status, counted versus initial quantity, the remaining quantity, the product
 * code with its unit, and location codes. Binding can rewrite a product's location string in the
 * shared list, and a tap on a row reports its position to the listener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtlX
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inv_audit_product.view.*

class InvAuditProductAdapter (
    val listener: CouponProductListener,
    private val products: ArrayList<InvFInvAuditDtlX>
): RecyclerView.Adapter<InvAuditProductAdapter.ViewHolder>() {

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inv_audit_product))
    }

    override fun getItemCount(): Int { return products.size}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.itemView.tvProductName.text = product.mp_ProductName
        // Lot wins: a product flagged as both lot and serial shows only the lot label. With
        // neither flag the label is cleared, so a recycled row does not keep an old one.
        if(product.flagLot() == "1"){
            holder.itemView.tvFlag.text = "Lô"
        }else if(product.flagSerial() == "1"){
            holder.itemView.tvFlag.text = "Serial"
        }else{
            holder.itemView.tvFlag.text = ""
        }
        when(product.flagAudit()){
            "0" -> {
                holder.itemView.tvStatus.text = "Chờ kiểm"
                // In the not-yet-audited case the counted part shows 0 and the remaining quantity
                // equals qtyInit, which must be non-null or the !! throws.
                holder.itemView.tvNumberAudit.text = "0/${product.qtyInit}"
                holder.itemView.tvNumberNotAudit.text = ( product.qtyInit!! - 0f ).toString()
            }
            "1" -> {
                holder.itemView.tvStatus.text = "Đã kiểm"
                holder.itemView.tvNumberAudit.text = "${product.qtyActual}/${product.qtyInit}"
                // In the audited case the remaining quantity is qtyInit minus qtyActual; for
                // example, 10 and 7 leave 3. Both values must be non-null.
                holder.itemView.tvNumberNotAudit.text = ( product.qtyInit!! - product.qtyActual!!).toString()
            }
        }
        holder.itemView.tvProductCode.text = "${product.mp_ProductCodeUser}(${product.unitCode})"
        // An empty string skips the trailing-comma check, because that check reads the last
        // character. A null value takes the first branch, where the !! calls throw.
        if(product.invCodeActual != ""){
            // Drop a trailing comma from the location list
            if(product.invCodeActual!!.trim().toString()[product.invCodeActual!!.trim().lastIndex].toString() == ","){
                // The check runs on the trimmed value, so "A1,B2, " also counts. It is shown as
                // "A1,B2", and that text is written back to the product, so later binds see the
                // value without the comma.
                holder.itemView.tvProductLocate.text = product.invCodeActual!!.trim().toString().substring(0, product.invCodeActual!!.trim().lastIndex)
                product.invCodeActual = holder.itemView.tvProductLocate.text.toString()
            }else{
                holder.itemView.tvProductLocate.text = product.invCodeActual
            }
        }else{
            holder.itemView.tvProductLocate.text = product.invCodeActual
        }
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener{
                listener.productClick(position)
            }
        }
    }

    interface CouponProductListener {
        fun productClick(position: Int)
    }
}
