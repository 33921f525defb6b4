/*
 * Binds a list of order detail lines to rows of item_lqdms_product_order. Each row shows the name,
 * the code and the prices in VND, plus a product image loaded with Glide. onBindViewHolder reads
 * the line at the given index from products and fills the row's text views. It joins the image
 * path to baseApi when the path is not already an http or https URL. It then wires the tvUPSell
 * tap to ChoseProductListener.changePrice with that same index.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtl
import com.ellalor.ecore.utils.PriceUtils

class LQDmsProductOrderAdapter(private val context: Context, val choseListener : ChoseProductListener, val products : ArrayList<OrdOrderSRDtl>, private val baseApi : String) :
    RecyclerView.Adapter<LQDmsProductOrderAdapter.ViewHolder>() {

    /**
     * Callback that receives the index into products of the row whose tvUPSell text was tapped.
     */
    interface ChoseProductListener{
        fun changePrice(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lqdms_product_order,parent,false))

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dtl = products[position]
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = dtl.productName
        holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = dtl.productCodeUser
        holder.itemView.findViewById<TextView>(R.id.tvUPSell).text = PriceUtils.formatDecimal(dtl.UPAppr)
        // A null TPAppr is shown as 0, so the row reads 0 VND instead of failing.
        holder.itemView.findViewById<TextView>(R.id.tvProductPrice).text = "${PriceUtils.formatDecimal(dtl.TPAppr ?: 0)} VND"
        holder.itemView.findViewById<TextView>(R.id.tvDiscount).text = "(${PriceUtils.formatDecimal(dtl.UPDc)} VND)"

        // Relative image paths are served by the API file endpoint
        val imageUrl = dtl.productImagePath ?: ""
        if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
            Glide.with(context)
                .load(imageUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivProduct))
        } else {
            // For example, a path of p/1.jpg yields baseApi followed by /api/file/p/1.jpg; no
            // slash is trimmed, so a baseApi ending in / produces a double slash.
            val fullImgUrl = baseApi + "/api/file/" + imageUrl
            Log.d("urlll", fullImgUrl)
            Glide.with(context)
                .load(fullImgUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivProduct))
        }

        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        /**
         * The listener is replaced on every bind, so a recycled holder reports the index of the
         * row it currently shows.
         */
        fun bindClick(position: Int) {
            itemView.findViewById<TextView>(R.id.tvUPSell).setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    choseListener.changePrice(position)
                }
            })
        }
    }
}
