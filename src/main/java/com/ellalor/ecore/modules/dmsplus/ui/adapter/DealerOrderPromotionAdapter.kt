/*
 * Shows an order's promotion lines in two row kinds. Voucher rows only display their code, and
 * promotion product rows display name, code, quantity, prices and an image. The view type chosen
 * from each line's refType decides which holder is created, and onBindViewHolder dispatches on the
 * holder class to fill it.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_order_promotion_product.view.*
import kotlinx.android.synthetic.main.item_order_promotion_voucher.view.tvVoucher

class DealerOrderPromotionAdapter(private val context: Context, private val products: ArrayList<OrdOrderPrm>, val tinyDB: TinyDB) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * These are the view type ids returned by getItemViewType and matched in
         * onCreateViewHolder.
         */
        const val PRODUCT = 1
        const val VOUCHER = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Any refType containing VOUCHER as a substring makes a voucher row, and a null refType
        // counts as empty and gives a product row.
        return if (!(products[position].refType ?: "").contains("VOUCHER")) PRODUCT else VOUCHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VOUCHER -> VoucherViewHolder(parent.inflate(R.layout.item_order_promotion_voucher))

            else -> ProductViewHolder(parent.inflate(R.layout.item_order_promotion_product))
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = products[position]
        val baseURLImage = tinyDB.getString("BASE_URL_IMAGE")
        // The holder classes carry no fields, so their types alone route each row to the matching
        // binding.
        when(holder) {
            is ProductViewHolder -> {
                with(holder.itemView) {
                    tvProductName.text = order.refName
                    tvProductCode.text = order.mp_ProductCodeUser
                    tvAmount.text = order.qtyOrd.toString()
                    // The unit price is the after-difference total divided by the quantity, both
                    // taken from methods of the line.
                    tvAmountPrice.text = PriceUtils.formatDecimal(order.tPPriceAfterDiffer()/order.qtyOrd())

                    // Visibility is set in both branches, so a recycled holder never keeps a
                    // previous line's discount row.
                    if (order.tPDc() > 0){
                        clUPDc.visibility = View.VISIBLE
                        tvUPDC.text = PriceUtils.formatDecimal(order.upDc())
                    } else {
                        clUPDc.visibility = View.GONE
                    }

                    tvPriceDc.text = PriceUtils.formatDecimal(order.tPApprAfterDiffer())

                    var url = order.thumnail ?: ""
                    if (!url.contains("http://") && !url.contains("https://")) {
                        url = "$baseURLImage/api/file/$url"
                        Log.d("urlll", url)
                        Glide.with(context).load(url).into(ivThum)
                    } else {
                        Glide.with(context).load(url).into(ivThum)
                    }
                }
            }
            is VoucherViewHolder -> {
                with(holder.itemView) {
                    tvVoucher.text = order.refCode
                }
            }
        }
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
