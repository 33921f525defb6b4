/*
 * Fills recycled product rows from order detail lines. Each row gets a unit price and line total
 * derived from the ordered price, quantity and discount, which approved prices replace when the
 * line is overridden, plus an optional discount row and an image.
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

class DealerOrderProductAdapter(private val context: Context, private val products: ArrayList<OrdOrderDtl>, val tinyDB: TinyDB) : RecyclerView.Adapter<DealerOrderProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_dealer_order_product))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = products[position]
        val baseURLImage = tinyDB.getString("BASE_URL_IMAGE")
        with(holder.itemView) {
            tvProductName.text = order.productName
            tvProductCode.text = order.mp_ProductCodeUser
            tvProductUnit.text = order.unitCode
            // The total discount is spread over the quantity: uPOrd 100, qtyOrd 4 and tPDc 40 show
            // 90 here, and the total below shows 400 - 40 = 360.
            tvAmountPrice.text = PriceUtils.formatDecimal(order.uPOrd - order.tPDc/order.qtyOrd)
            tvAmount.text = order.qtyOrd.toString()
            tvTotalPrice.text = PriceUtils.formatDecimal(order.uPOrd * order.qtyOrd - order.tPDc)

            // This runs after the computed prices are set, so the approved values overwrite them.
            if (order.isOverrideUPSell) {
                tvAmountPrice.text = PriceUtils.formatDecimal(order.uPAppr)
                tvTotalPrice.text = PriceUtils.formatDecimal(order.tPAppr)
            }

            // The row shows the per-unit discount, 40 / 4 = 10 in that example. Setting GONE also
            // hides a row left visible by a recycled holder.
            if (order.tPDc > 0){
                clUPDc.visibility = View.VISIBLE
                tvUPDC.text = PriceUtils.formatDecimal(order.tPDc/order.qtyOrd)
            } else {
                clUPDc.visibility = View.GONE
            }

            var url = order.productImagePath ?: ""
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "$baseURLImage/api/file/$url"
                Log.d("urlll", url)
                Glide.with(context).load(url).into(ivThum)
            } else {
                Glide.with(context).load(url).into(ivThum)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
