/*
 * Shows one row per PrmPromotionMainByIdx with its order-level discount and its total order value.
 * A row is matched to its discount by the idx of the first entry in its list; every
 * PrmPromotionPrmByIdx sub-list is scanned for that idx. A nonzero fixed discount shows the
 * amount. Otherwise the row shows the percentage and its maximum amount. The total sums
 * totalValOrd over the row's entries.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmByIdx
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate

class PromotionOrderOrderAdapter(
    private val context: Context,
    private val promotionMains: ArrayList<PrmPromotionMainByIdx>,
    private val promotionPrms: ArrayList<PrmPromotionPrmByIdx>
) : RecyclerView.Adapter<PromotionOrderOrderAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_order_order))
    }

    override fun getItemCount(): Int {
        return promotionMains.size
    }

    /**
     * Each row needs a non-null list on promotionMain and on every promotionPrms entry, and the
     * row's own list must be non-empty, or the `!!` or `[0]` throws.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val promotionMain = promotionMains[position]
        var totalPrice = 0.0
        var currencyCode = ""

        val lstPromotionMain = promotionMain.list

        // Both views are reset first because rows are recycled. If no idx matches, the percent
        // text stays blank and the maximum stays hidden.
        holder.itemView.findViewById<TextView>(R.id.tvPercent).text = ""
        holder.itemView.findViewById<TextView>(R.id.tvMaxPrm).visibility = View.GONE
        // Every match overwrites the same views, so when several entries share the idx, the last
        // one scanned is what shows.
        for (promotion in promotionPrms){
            for (promotionPrm in promotion.list!!){
                if (promotionPrm.idx == lstPromotionMain!![0].idx){
                    // A fixed discount of exactly 0.0 selects the percentage branch, which also
                    // shows the maximum-amount line.
                    if (promotionPrm.valOrdDc() != 0.0){
                        holder.itemView.findViewById<TextView>(R.id.tvPercent).text = "Giảm giá đơn hàng: " + PriceUtils.formatDecimal(promotionPrm.valOrdDc()) + " " + promotionPrm.currencyCode
                        holder.itemView.findViewById<TextView>(R.id.tvMaxPrm).visibility = View.GONE
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.tvPercent).text = "Giảm giá đơn hàng: " + promotionPrm.valOrdRateDc() + "%"
                        holder.itemView.findViewById<TextView>(R.id.tvMaxPrm).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvMaxPrm).text = "Tối đa: " + PriceUtils.formatDecimal(promotionPrm.valOrdDcMax()) + " " + promotionPrm.currencyCode
                    }
                }
            }
        }

        // For example, entries with totals 100.0 and 50.0 give 150.0. The currency is taken from
        // the last entry, so mixed currencies show only the final one.
        for (i in lstPromotionMain!!.indices){
            totalPrice += lstPromotionMain[i].totalValOrd()
            currencyCode = lstPromotionMain[i].currencyCode
        }

        // The currency code is appended straight after the formatted amount with no space, unlike
        // the discount lines above.
        holder.itemView.findViewById<TextView>(R.id.tvTotalMoney).text = PriceUtils.formatDecimal(totalPrice) + currencyCode
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

}
