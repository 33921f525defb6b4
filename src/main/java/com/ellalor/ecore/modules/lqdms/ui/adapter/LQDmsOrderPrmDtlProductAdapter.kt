/*
 * Renders the OrdOrderSRPrm entries of an order in a RecyclerView, one row per list element, using
 * either an empty placeholder layout or a product layout. getItemViewType decides the layout from
 * refCode, onCreateViewHolder inflates it, and onBindViewHolder fills only product rows with name,
 * code, prices, quantity, selection shading and a Glide-loaded thumbnail. Taps on a row or its
 * minus and plus buttons go to OrderPrmDtlProductListener as the bound position; the adapter never
 * changes the list itself.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRPrm
import com.ellalor.ecore.utils.PriceUtils

/**
 * products is read by index on every call, so its size and order must match what the RecyclerView
 * was last notified of.
 */
class LQDmsOrderPrmDtlProductAdapter(
    private val context: Context,
    private val listener: OrderPrmDtlProductListener,
    private val products: ArrayList<OrdOrderSRPrm>,
    private val baseApi : String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any view type other than VIEW_PRODUCT gets the placeholder layout in onCreateViewHolder.
     */
    companion object{
        const val VIEW_NONE = 1
        const val VIEW_PRODUCT = 2
    }

    /**
     * A blank refCode marks a row with no product; any other value, including one of spaces,
     * counts as a product.
     */
    override fun getItemViewType(position: Int): Int {
        return if (products[position].refCode == ""){
            VIEW_NONE
        }else{
            VIEW_PRODUCT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder = if (viewType != VIEW_PRODUCT){
            val view = LayoutInflater.from(context).inflate(R.layout.item_order_prm_dtl_product_none, parent, false)
            NoneViewHolder(view)
        }else{
            val view = LayoutInflater.from(context).inflate(R.layout.item_order_prm_dtl_product, parent, false)
            ProductViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Placeholder rows get no data, so they show only what their layout contains.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder){
            val prm = products.get(position)
            holder.itemView.findViewById<TextView>(R.id.tvProductName).text = prm.refName
            holder.itemView.findViewById<TextView>(R.id.tvProductCode).text = prm.refCodeUser
            // Per-unit price before discount: approved total after difference plus the total
            // discount, divided by ordered quantity; e.g. 90000 plus 6000 over 3 units shows 32000. A
            // zero quantity divides by zero and yields Infinity or NaN rather than throwing.
            val priceUpDc = (prm.tPApprAfterDiffer() + prm.tPDc()) / prm.qtyOrd().toDouble()
            holder.itemView.findViewById<TextView>(R.id.tvPrice).text = PriceUtils.formatDecimal(priceUpDc)
            // Non-positive values show as "0", so an upDc of -500 displays as "0".
            val priceDc = if (prm.upDc() > 0) {
                PriceUtils.formatDecimal(prm.upDc())
            } else{
                "0"
            }
            holder.itemView.findViewById<TextView>(R.id.tvPriceUpDc).text = priceDc
            // Shows the approved total after difference, not a per-unit figure like tvPrice.
            holder.itemView.findViewById<TextView>(R.id.tvPriceDc).text = PriceUtils.formatDecimal(prm.tPApprAfterDiffer())
            holder.itemView.findViewById<TextView>(R.id.tvQty).text = prm.qtyOrd.toString()
            // Both branches set a colour because holders are recycled and would otherwise keep the
            // previous row's shading.
            if (prm.isChose){
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
            }else{
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            // A null thumbnail becomes empty, which fails the scheme check and is loaded as the
            // bare file endpoint.
            var thum = prm.thumnail ?: ""
            // The check matches the scheme anywhere in the string, not only as a prefix.
            if(thum.contains("http://") || thum.contains("https://")){
                Glide.with(context).load(thum).into(holder.itemView.findViewById<ImageView>(R.id.imgThum))
            }else {
                // relative paths are served by the API's file endpoint
                thum = baseApi+"/api/file/"+thum
                Log.d("urlll",thum)
                Glide.with(context).load(thum).into(holder.itemView.findViewById<ImageView>(R.id.imgThum))
            }

            // Listeners are replaced on every bind, so a recycled holder reports its current
            // position rather than an old one.
            holder.bindClick(position)
        }else if (holder is NoneViewHolder){

        }
    }

    inner class NoneViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class ProductViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        /**
         * The whole row reports a choice, while the minus and plus images report quantity changes
         * for the same position.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    listener.choseProduct(position)
                }
            })

            itemView.findViewById<ImageView>(R.id.tvMinus).setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    listener.minusQty(position)
                }
            })

            itemView.findViewById<ImageView>(R.id.tvPlus).setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    listener.plusQty(position)
                }
            })
        }
    }

    /**
     * Each callback receives only the adapter position, and the receiver must update products and
     * notify the adapter for changes to show.
     */
    interface OrderPrmDtlProductListener{
        fun choseProduct(position: Int)

        fun minusQty(position: Int)

        fun plusQty(position: Int)
    }
}
