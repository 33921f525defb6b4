/*
 * Lists InvVerifiedIDInOut lines for an export. Each row shows the product name with its unit, the
 * scanned quantity and the initial quantity. The expected-quantity column of the row layout is
 * hidden on every row. Only the initial-quantity text is clickable, and it reports its row's
 * position through ProductExportListener.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut

class ProductExportAdapter(
    val context: Context,
    private val listProduct: ArrayList<InvVerifiedIDInOut>,
    val listener: ProductExportListener
) : RecyclerView.Adapter<ProductExportAdapter.ViewHolder>() {

    /**
     * Only a position is passed, so the listener has to index into the same listProduct that this
     * adapter shows.
     */
    interface ProductExportListener{
        fun qtyClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_product_export, parent,
            false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return listProduct.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val out = listProduct[position]
        // For productName "Milk" and unitCode "BOX" the title reads "Milk(BOX)".
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = out.productName + "(" + out.unitCode + ")"
        // The scanned count goes in tvSLScan, while the tappable tvSLAct shows qtyInit.
        holder.itemView.findViewById<TextView>(R.id.tvSLScan).text = out.qtyVerified.toString()
        holder.itemView.findViewById<TextView>(R.id.tvSLAct).text = out.qtyInit.toString()
        // out phiếu kiểm kê -> k có
        holder.itemView.findViewById<TextView>(R.id.tvSLExpected).visibility = View.GONE
        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(position: Int) {
            // The listener sits on the quantity text, not on itemView, so only taps on that
            // quantity reach qtyClick.
            itemView.findViewById<TextView>(R.id.tvSLAct).setOnClickListener {
                listener.qtyClick(position)
            }
        }
    }
}
