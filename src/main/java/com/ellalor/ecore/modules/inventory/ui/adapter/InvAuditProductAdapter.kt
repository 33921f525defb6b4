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
        val x = products[position]
        holder.itemView.tvProductName.text = x.mp_ProductName
        // Lot takes precedence over serial when both flags are "1"; with neither set the label is
        // blank.
        if(x.flagLot() == "1"){
            holder.itemView.tvFlag.text = "Lô"
        }else if(x.flagSerial() == "1"){
            holder.itemView.tvFlag.text = "Serial"
        }else{
            holder.itemView.tvFlag.text = ""
        }
        // Only "0" and "1" are handled; any other audit flag leaves status and counts as the
        // recycled view last showed them.
        when(x.flagAudit()){
            "0" -> {
                holder.itemView.tvStatus.text = "Chờ kiểm"
                holder.itemView.tvNumberAudit.text = "0/${x.qtyInit}"
                // Not audited yet counts nothing found, so the remainder is the whole initial
                // quantity, e.g. 5.0 - 0 gives "5.0"; a null qtyInit throws.
                holder.itemView.tvNumberNotAudit.text = ( x.qtyInit!! - 0f ).toString()
            }
            "1" -> {
                holder.itemView.tvStatus.text = "Đã kiểm"
                holder.itemView.tvNumberAudit.text = "${x.qtyActual}/${x.qtyInit}"
                // Remainder is initial minus actual, e.g. 10.0 - 7.0 shows "3.0"; a null quantity
                // throws.
                holder.itemView.tvNumberNotAudit.text = ( x.qtyInit!! - x.qtyActual!!).toString()
            }
        }
        val mp_ProductCodeUser = x.mp_ProductCodeUser
        holder.itemView.tvProductCode.text = "$mp_ProductCodeUser(${x.unitCode})"
        if(x.invCodeActual != ""){
            // Drop a trailing comma from the location list
            if(x.invCodeActual!!.trim().toString()[x.invCodeActual!!.trim().lastIndex].toString() == ","){
                holder.itemView.tvProductLocate.text = x.invCodeActual!!.trim().toString().substring(0, x.invCodeActual!!.trim().lastIndex)
                // The trimmed text is written back into the model, so later binds see no comma and
                // take the plain branch.
                x.invCodeActual = holder.itemView.tvProductLocate.text.toString()
            }else{
                holder.itemView.tvProductLocate.text = x.invCodeActual
            }
        }else{
            holder.itemView.tvProductLocate.text = x.invCodeActual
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
