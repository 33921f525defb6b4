/*
 * Renders promotion-detail order lines in a RecyclerView using two row layouts, a full product row
 * and an empty placeholder row, chosen by getItemViewType. Product rows show the name, code,
 * prices formatted by PriceUtils, the quantity, a gray background when isChose is set, and a
 * thumbnail loaded with Glide. Taps on the row or on its minus and plus buttons go to the listener
 * by position. filterList swaps in a new list and redraws everything, so those positions index
 * whichever list was passed in last.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TinyDB
import kotlinx.android.synthetic.main.item_order_prm_dtl_product.view.*

import java.util.ArrayList

class OrderPrmDtlProductAdapter(
    private val context: Context,
    internal val listener: OrderPrmDtlProductListener,
    private var products: ArrayList<OrdOrderPrm>,
    val tinyDB: TinyDB
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_NONE = 1
        const val VIEW_PRODUCT = 2
    }

    /**
     * A refCode equal to the empty string marks a placeholder row (VIEW_NONE); any other refCode
     * gives VIEW_PRODUCT.
     */
    override fun getItemViewType(position: Int): Int {
        val product = products[position]
        return if (product.refCode == "") VIEW_NONE else VIEW_PRODUCT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than VIEW_PRODUCT gets the placeholder layout, so an unexpected type
        // still produces a holder.
        when(viewType){
            VIEW_PRODUCT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_order_prm_dtl_product, parent, false)
                viewHolder = ProductViewHolder(view)
            }else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_order_prm_dtl_product_none, parent, false)
                viewHolder = NoneViewHolder(view)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return products.size
    }

    interface OrderPrmDtlProductListener {
        fun choseProduct(position: Int)
        fun plusQty(position: Int)
        fun minusQty(position: Int)
    }

    /**
     * Placeholder rows bind nothing and get no click handlers.
     */
    inner class NoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The handlers capture the position given at bind time; the rebind that follows
         * notifyDataSetChanged refreshes them.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.choseProduct(position)
            }
            itemView.tvMinus.setOnClickListener {
                listener.minusQty(position)
            }
            itemView.tvPlus.setOnClickListener {
                listener.plusQty(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                val product = products[position]
                // Read on every bind and used to prefix relative thumbnail paths below.
                val baseUrl = tinyDB.getString("BASE_URL_IMAGE")
                holder.itemView.tvProductName.text = product.refName
                holder.itemView.tvProductCode.text = product.mp_ProductCodeUser
                holder.itemView.tvPrice.text = PriceUtils.formatDecimal(product.upPrice())
                // Only a positive upDc is shown; 0 or less clears the text, which also wipes any
                // value left over from a recycled row.
                if(product.upDc() > 0){
                    holder.itemView.tvPriceUpDc.text = PriceUtils.formatDecimal(product.upDc())
                }else{
                    holder.itemView.tvPriceUpDc.text = ""
                }
                holder.itemView.tvPriceDc.text = PriceUtils.formatDecimal(product.tPPriceAfterDiffer())
                holder.itemView.tvQty.text = product.qtyOrd.toString()

                // Both branches set a color, so a recycled view never keeps the previous row's
                // highlight.
                if(product.isChose){
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
                }else{
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                }

                // A null thumnail is treated as empty and therefore takes the relative-path
                // branch.
                val thumnail = product.thumnail ?: ""
                // The check matches the scheme anywhere in the string; otherwise the path is
                // joined to the base, e.g. base X and thumnail a.png load X/api/file/a.png.
                if (thumnail.contains("http://") || thumnail.contains("https://")) {
                    Glide.with(context).load(thumnail).into(holder.itemView.imgThum)
                } else {
                    val thumb = baseUrl + "/api/file/${thumnail}"
                    Log.d("urlll", thumb)
                    Glide.with(context).load(thumb).into(holder.itemView.imgThum)
                }
                holder.bindClick(position)
            }

            is NoneViewHolder -> {

            }
        }
    }

    /**
     * Stores the given list itself rather than a copy, so later edits to filterProduct appear here
     * after the next notify.
     */
    fun filterList(filterProduct: ArrayList<OrdOrderPrm>) {
        products = filterProduct
        notifyDataSetChanged()
    }


}
