/*
 * Shows an order's promotion lines in a RecyclerView, using a product row or a voucher row for
 * each entry. getItemViewType picks the row type from each entry's refType. onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the row according to which holder class it
 * receives. The adapter reads the caller's list directly, so the caller must notify the adapter
 * after changing that list.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_order_promotion_product.view.*
import kotlinx.android.synthetic.main.item_order_promotion_voucher.view.*

class SellOutOrderPromotionAdapter(private val context: Context, private val products: ArrayList<OrdOrderPrm>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // set viewtype
    override fun getItemViewType(position: Int): Int {
        // A null refType counts as empty, so it gets a product row. Any refType containing the
        // substring "VOUCHER", such as "ORDER_VOUCHER", gets a voucher row.
        return if (!products[position].refType.orEmpty().contains("VOUCHER"))
            PRODUCT
        else
            VOUCHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VOUCHER falls back to the product layout.
        return if(viewType != VOUCHER){
            ProductViewHolder(parent.inflate(R.layout.item_order_promotion_product))
        }else{
            VoucherViewHolder(parent.inflate(R.layout.item_order_promotion_voucher))
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val prd = products[position]
        // The holder class, not refType, decides which fields are bound, so this branch must agree
        // with onCreateViewHolder.
        if(holder is ProductViewHolder){
            holder.itemView.tvProductName.text = prd.refName
            holder.itemView.tvProductCode.text = prd.mp_ProductCodeUser
            holder.itemView.tvAmount.text = prd.qtyOrd.toString()
            // The unit price is the total after differences divided by the quantity. For example,
            // 120000 / 3 shows as 40000.
            holder.itemView.tvAmountPrice.text = PriceUtils.formatDecimal(prd.tPPriceAfterDiffer()/(prd.qtyOrd().toDouble()))
            // UPDC
            if(prd.tPDc() > 0){
                holder.itemView.clUPDc.visibility = View.VISIBLE
                holder.itemView.tvUPDC.text = PriceUtils.formatDecimal(prd.upDc())
            }else{
                // Both branches set visibility because recycled rows keep the visibility left by a
                // previous binding.
                holder.itemView.clUPDc.visibility = View.GONE
            }
            // tPApprAfterDiffer
            holder.itemView.tvPriceDc.text = PriceUtils.formatDecimal(prd.tPApprAfterDiffer())
        }else{
            // Voucher rows show only the voucher's code.
            holder.itemView.tvVoucher.text = prd.refCode
        }
    }

    inner class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // These are the view-type ids returned by getItemViewType.
    companion object{
        const val PRODUCT = 1
        const val VOUCHER = 2
    }
}
