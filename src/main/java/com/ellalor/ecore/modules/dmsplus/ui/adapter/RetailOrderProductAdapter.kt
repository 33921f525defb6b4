/*
 * Shows the product lines of one order, each with name, code, unit, unit price, quantity, line
 * total, an optional per-unit discount row and a thumbnail loaded with Glide. The image host is
 * read from TinyDB under BASE_URL_IMAGE on each bind. It is only used to build the address when
 * the image path is relative.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_dealer_order_product.view.*

class RetailOrderProductAdapter(
    private val context: Context,
    val tinyDB: TinyDB,
    private val products: ArrayList<OrdOrderDtl>
) : RecyclerView.Adapter<RetailOrderProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetailOrderProductAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_dealer_order_product))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RetailOrderProductAdapter.ViewHolder, position: Int) {
        val product = products[position]
        val baseUrl = tinyDB.getString("BASE_URL_IMAGE")
        holder.itemView.tvProductName.text = product.productName
        holder.itemView.tvProductCode.text = product.mp_ProductCodeUser
        holder.itemView.tvProductUnit.text = product.unitCode

        holder.itemView.tvAmountPrice.text = PriceUtils.formatDecimal(product.uPOrd)
        holder.itemView.tvAmount.text = product.qtyOrd.toString()
        // The total is the unit price times the quantity, less the line's total discount: 10000 ×
        // 3 − 5000 = 25000.
        holder.itemView.tvTotalPrice.text = PriceUtils.formatDecimal((product.uPOrd * product.qtyOrd) - product.tPDc) // thanh tien

        // The discount row is shown only when the line has a positive total discount. The shown
        // value spreads that discount over the quantity: 6000 / 3 = 2000 per unit.
        if (product.tPDc > 0) {
            holder.itemView.clUPDc.visibility = View.VISIBLE
            holder.itemView.tvUPDC.text = PriceUtils.formatDecimal(product.tPDc() / product.qtyOrd) // gia khuyen mai
        } else {
            holder.itemView.clUPDc.visibility = View.GONE
        }

        // A null path becomes empty. A path containing an http or https scheme is loaded as it
        // stands. Any other path is appended to the base URL, so "a.png" becomes
        // "<base>/api/file/a.png".
        var imagePath = product.productImagePath ?: ""
        if (imagePath.contains("http://") || imagePath.contains("https://")) {
            Glide.with(context)
                .load(imagePath)
                .into(holder.itemView.ivThum)
        } else {
            imagePath = "$baseUrl/api/file/$imagePath"
            Log.d("urlll", imagePath)
            Glide.with(context)
                .load(imagePath)
                .into(holder.itemView.ivThum)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
