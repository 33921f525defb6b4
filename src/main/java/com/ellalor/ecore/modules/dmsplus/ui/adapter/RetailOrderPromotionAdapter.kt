/*
 * Lists the promotions attached to an order as two kinds of row: product promotions with name,
 * code, quantity, prices and an optional discount row, and vouchers that show only their code.
 * getItemViewType picks the kind from each item's refType, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then fills the row according to the holder's class.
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

class RetailOrderPromotionAdapter(
    private val context: Context,
    private val products: ArrayList<OrdOrderPrm>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val PRODUCT = 1
        const val VOUCHER = 2
    }

    override fun getItemViewType(position: Int): Int {
        // The string template turns a null refType into "null", so such an item falls to PRODUCT.
        // Any refType that contains VOUCHER, not only one equal to it, counts as a voucher.
        return if ("${products[position].refType}".contains("VOUCHER")) {
            VOUCHER
        } else {
            PRODUCT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than VOUCHER gets the product layout.
        if (viewType != VOUCHER) {
            return ProductViewHolder(parent.inflate(R.layout.item_order_promotion_product))
        } else {
            return VoucherViewHolder(parent.inflate(R.layout.item_order_promotion_voucher))
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        // The holder's class decides which fields are filled; a voucher holder only receives
        // refCode.
        if (holder is ProductViewHolder) {
            holder.itemView.tvProductName.text = product.refName
            holder.itemView.tvProductCode.text = product.mp_ProductCodeUser
            holder.itemView.tvAmount.text = product.qtyOrd.toString()
            // The unit price is derived from the price after difference divided by the quantity:
            // 30000 / 3 = 10000.
            holder.itemView.tvAmountPrice.text = PriceUtils.formatDecimal(product.tPPriceAfterDiffer() / product.qtyOrd())
            // The discount row appears only when the total discount is positive. Both branches set
            // visibility, so a recycled row never keeps the other state.
            if (product.tPDc() > 0) {
                holder.itemView.clUPDc.visibility = View.VISIBLE
                holder.itemView.tvUPDC.text = PriceUtils.formatDecimal(product.upDc()) // gia khuyen mai
            } else {
                holder.itemView.clUPDc.visibility = View.GONE
            }
            holder.itemView.tvPriceDc.text = PriceUtils.formatDecimal(product.tPApprAfterDiffer()) // thanh tien

        } else {
            holder.itemView.tvVoucher.text = product.refCode
        }
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class VoucherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
