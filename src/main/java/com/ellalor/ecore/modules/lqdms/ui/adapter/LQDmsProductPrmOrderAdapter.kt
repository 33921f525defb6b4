/*
 * Binds the promotion lines of an order to rows of the same item_lqdms_product_order layout that
 * product lines use. onBindViewHolder takes the entry at the given index from orderPrms and
 * branches on refType. A VOUCHER entry shows only its refCode as the name. Any other entry shows
 * name, code, prices in VND and a thumbnail loaded with Glide, with relative thumbnail paths
 * joined to baseApi first. Every bind also wires the tvUPSell tap to
 * ChoseProductListener.changePrice with the row index.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRPrm
import com.ellalor.ecore.utils.PriceUtils

class LQDmsProductPrmOrderAdapter(private val context: Context, val choseListener : ChoseProductListener, private val orderPrms : ArrayList<OrdOrderSRPrm>, private val baseApi : String) :
    RecyclerView.Adapter<LQDmsProductPrmOrderAdapter.ViewHolder>() {

    /**
     * Receives the index into orderPrms of the row whose tvUPSell was tapped.
     */
    interface ChoseProductListener{
        fun changePrice(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lqdms_product_order,parent,false))

    override fun getItemCount(): Int = orderPrms.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val prm = orderPrms[position]
        // Visibility is set to GONE here and restored in the else branch, so a recycled holder
        // that once showed a voucher shows those sections again for product lines.
        if (prm.refType == "VOUCHER") {
            // Reached only when refType equals VOUCHER exactly, case-sensitive; any other value,
            // including null, takes the product branch, and no Glide load happens here, so the
            // hidden image keeps whatever it last held.
            holder.itemView.findViewById<ImageView>(R.id.ivProduct).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.llPrice).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.llProductCode).visibility = View.GONE
            // Vouchers show refCode rather than refName in the name field.
            holder.itemView.findViewById<TextView>(R.id.tvProductName).text = prm.refCode
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivProduct).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.llPrice).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.llProductCode).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvProductName).text = prm.refName
            holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = prm.refCodeUser
            // Null UPAppr, TPAppr and UPDc each show as 0, so a line without prices reads 0, 0 VND
            // and (0 VND).
            holder.itemView.findViewById<TextView>(R.id.tvUPSell).text =
                PriceUtils.formatDecimal(prm.UPAppr ?: 0)
            holder.itemView.findViewById<TextView>(R.id.tvProductPrice).text =
                "${PriceUtils.formatDecimal(prm.TPAppr ?: 0)} VND"
            holder.itemView.findViewById<TextView>(R.id.tvDiscount).text =
                "(${PriceUtils.formatDecimal(prm.UPDc ?: 0)} VND)"
            // Relative thumbnail paths are served by the API file endpoint
            val imageUrl = prm.thumnail
            if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                Glide.with(context)
                    .load(imageUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivProduct))
            } else {
                val fullImgUrl = baseApi + "/api/file/" + imageUrl
                Log.d("urlll", fullImgUrl)
                Glide.with(context)
                    .load(fullImgUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivProduct))
            }
        }
        holder.bindClick(position)
    }

    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        /**
         * Bound for voucher rows as well, and the index passed on is the position captured at bind
         * time.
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
