/*
 * Lists the InvVerifiedIDInOut products of an export, one row per list entry and in list order.
 * Each row shows the product name and unit code in one label, plus three quantity columns:
 * verified, initial and expected. The row count always equals the size of the list passed in, and
 * rows are filled straight from its items on each bind.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import kotlinx.android.synthetic.main.item_product_export.view.*
import java.util.ArrayList

class ExportInvOutProductAdapter(
    private val context: Context,
    private val products: ArrayList<InvVerifiedIDInOut>,
    private val listener: ProductExportListener
) :
    RecyclerView.Adapter<ExportInvOutProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_export, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = products[position]
        // The unit code follows the name in parentheses, so name Bolt with unit PCS shows as
        // Bolt(PCS).
        holder.itemView.tvProductName.text = item.productName + "(" + item.unitCode + ")"
        // tvSLScan shows qtyVerified and tvSLAct shows qtyInit, so the view ids and the field
        // names do not pair by name.
        holder.itemView.tvSLScan.text = item.qtyVerified.toString()
        holder.itemView.tvSLAct.text = item.qtyInit.toString()
        holder.itemView.tvSLExpected.text = item.qtyExpected.toString()
        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(position: Int) {
        }
    }

    interface ProductExportListener {
        fun qtyClick(position: Int)
    }
}
