/*
 * Shows one row per promotion spec in an order by matching it against two other lists by index.
 * For each row, onBindViewHolder adds up the order value of the promotionMains entries whose idx
 * equals the spec's iDx as an Int. It adds up quantities and sets the discount views from the
 * matching promotionPrms entries, then fills a nested list with the spec's reference names. All
 * three lists are scanned again on every bind, and each nested list is dereferenced with !!, so a
 * null list throws during binding.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.adapter.ProductPromotionAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmSpecByIdx
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.item_promotion_order_productupdc.view.*

class PromotionOrderProductUpDcAdapter (val context : Context, val promotionPrmSpecs : ArrayList<PromotionPrmSpecByIdx>,
                                                val promotionMains : ArrayList<PrmPromotionMainByIdx>, val promotionPrms : ArrayList<PrmPromotionPrmByIdx>
): RecyclerView.Adapter<PromotionOrderProductUpDcAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_order_productupdc))
    }

    // One row per spec; the sizes of promotionMains and promotionPrms never change the count.
    override fun getItemCount(): Int {
        return promotionPrmSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var currencyCode = ""
        var totalVal = 0.0
        // Scans every entry of every main list; e.g. two entries with idx 5 and values 100 and 50
        // give 150 for a spec whose iDx converts to 5, and the currency of the later one is kept.
        promotionMains.forEach { promotion ->
            promotion.list!!.forEach {
                if (it.idx == promotionPrmSpecs[position].iDx.toInt()){
                    totalVal += it.totalValOrd()
                    currencyCode = it.currencyCode
                }
            }
        }

        // Stays 0 when no prm entry matches, and then the discount views stay hidden.
        holder.itemView.tvDiscountMoney.visibility = View.GONE
        // All three views are hidden before the loop because holders are reused; without this, a
        // row with no matching entry would keep the previous row's discount views.
        holder.itemView.tvDiscountPercent.visibility = View.GONE
        holder.itemView.tvMaxPrm.visibility = View.GONE
        var qty = 0f
        // Quantities add up over every match, but each match rewrites the discount views, so the
        // last matching entry decides which kind of discount is shown.
        promotionPrms.forEach { promotionPrm ->
            promotionPrm.list!!.forEach {
                if (it.idx == promotionPrmSpecs[position].iDx.toInt()){
                    qty += it.qty()
                    // A fixed discount amount is shown instead of the percentage and its cap
                    if (it.upDc() != 0.0){
                        holder.itemView.tvDiscountMoney.visibility = View.VISIBLE
                        holder.itemView.tvDiscountPercent.visibility = View.GONE
                        holder.itemView.tvMaxPrm.visibility = View.GONE
                        holder.itemView.tvDiscountMoney.text = "Giảm giá: ${PriceUtils.formatDecimal(it.upDc())}"
                    }else {
                        holder.itemView.tvDiscountMoney.visibility = View.GONE
                        holder.itemView.tvDiscountPercent.visibility = View.VISIBLE
                        holder.itemView.tvMaxPrm.visibility = View.VISIBLE
                        holder.itemView.tvDiscountPercent.text = "Giảm giá: ${it.upRateDc()} %"
                        holder.itemView.tvMaxPrm.text = "Tối đa: ${PriceUtils.formatDecimal(it.upDcMax())} ${it.currencyCode}"
                    }
                }
            }
        }

        // The currency code is appended directly to the formatted total and is empty when no main
        // entry matched.
        holder.itemView.tvTotalMoney.text = PriceUtils.formatDecimal(totalVal) + currencyCode
        holder.itemView.tvSlPrm.text = Constants.fmt(qty)

        val refNames = ArrayList<String>()
        promotionPrmSpecs[position].list!!.forEach {
            // A PRODUCT reference shows its code in brackets, e.g. name Milk with code M01 becomes
            // Milk(M01); other types show the name only.
            if (it.refType == "PRODUCT") {
                refNames.add(it.u_RefName + "(" + it.u_RefCode + ")")
            }else{
                refNames.add(it.u_RefName)
            }
        }
        // A fresh nested adapter and layout manager are set on every bind, replacing whatever the
        // recycled holder held.
        val productAdapter = ProductPromotionAdapter(refNames)
        holder.itemView.rvProductPrm.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductPrm.adapter = productAdapter
        productAdapter.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
