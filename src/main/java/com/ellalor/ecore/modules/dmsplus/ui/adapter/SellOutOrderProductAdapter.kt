/*
 * Lists the lines of an order, showing the net unit price after discount, the quantity, the line
 * total, a per-unit discount row when tPDc is positive, and a thumbnail loaded with Glide.
 * Relative image paths are built from the base URL stored in TinyDB under "BASE_URL_IMAGE", which
 * is read on each bind.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.annotation.SuppressLint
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

class SellOutOrderProductAdapter(
    private val context: Context,
    val tinyDB: TinyDB,
    private val products: ArrayList<OrdOrderDtl>
) : RecyclerView.Adapter<SellOutOrderProductAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_dealer_order_product, false))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orderSODtl = products[position]
        val urlImg = tinyDB.getString("BASE_URL_IMAGE")
        holder.itemView.tvProductName.text = orderSODtl.productName
        holder.itemView.tvProductCode.text = orderSODtl.mp_ProductCodeUser
        holder.itemView.tvProductUnit.text = orderSODtl.unitCode
        // The net unit price spreads the line discount tPDc over the quantity. For example, uPOrd
        // 100, tPDc 30 and qtyOrd 3 give 100 - 10 = 90.
        holder.itemView.tvAmountPrice.text =
            PriceUtils.formatDecimal(orderSODtl.uPOrd - (orderSODtl.tPDc / orderSODtl.qtyOrd))
        holder.itemView.tvAmount.text = " " + orderSODtl.qtyOrd
        // With the same numbers the total is 100 * 3 - 30 = 270, which matches 90 * 3.
        holder.itemView.tvTotalPrice.text =
            PriceUtils.formatDecimal((orderSODtl.uPOrd * orderSODtl.qtyOrd) - orderSODtl.tPDc)
        // Visibility is set in both branches so that a recycled row does not keep the discount row
        // of another product.
        if (orderSODtl.tPDc > 0) {
            holder.itemView.clUPDc.visibility = View.VISIBLE
            holder.itemView.tvUPDC.text =
                PriceUtils.formatDecimal(orderSODtl.tPDc / orderSODtl.qtyOrd)
        } else {
            holder.itemView.clUPDc.visibility = View.GONE
        }

        // A null path is treated like a relative path and goes through the base URL branch.
        val urlImage = orderSODtl.productImagePath ?: ""
        // Relative image paths are served through the file API of the image base URL
        if (!urlImage.contains("http://") && !urlImage.contains("https://")) {
            val url_resource: String = "${urlImg}/api/file/${urlImage}"
            Log.d("urlll", url_resource)
            Glide.with(context)
                .load(url_resource)
                .into(holder.itemView.ivThum)
        } else {
            Glide.with(context)
                .load(urlImage)
                .into(holder.itemView.ivThum)
        }
    }

    // It holds no view references of its own, since binding reaches the views through the
    // synthetic accessors on itemView.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
