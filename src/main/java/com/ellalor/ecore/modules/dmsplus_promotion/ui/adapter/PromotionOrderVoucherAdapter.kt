/*
 * Binds one row per promotion spec showing the order total, the promotion quantity and the spec's
 * reference names, with no discount details. Totals and quantities come from scanning
 * promotionMains and promotionPrms for entries whose idx equals the spec's iDx as an Int, and they
 * are recomputed on each bind. A null nested list throws through !!.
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
import kotlinx.android.synthetic.main.item_promotion_order_product.view.*

class PromotionOrderVoucherAdapter (val context : Context, val promotionPrmSpecs : ArrayList<PromotionPrmSpecByIdx>,
                                                val promotionMains : ArrayList<PrmPromotionMainByIdx>, val promotionPrms : ArrayList<PrmPromotionPrmByIdx>
): RecyclerView.Adapter<PromotionOrderVoucherAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_order_product))
    }

    override fun getItemCount(): Int {
        return promotionPrmSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var totalVal = 0.0
        var currencyCode = ""
        // Sums totalValOrd over all matching main entries; the currency code comes from the last
        // match and stays empty if none match.
        promotionMains.forEach { promotion ->
            promotion.list!!.forEach {
                if (it.idx == promotionPrmSpecs[position].iDx.toInt()){
                    totalVal += it.totalValOrd()
                    currencyCode = it.currencyCode
                }
            }
        }

        var qty = 0f
        // Adds the qty of every matching prm entry; with no match the shown quantity is 0.
        promotionPrms.forEach { promotionPrm ->
            promotionPrm.list!!.forEach {
                if (it.idx == promotionPrmSpecs[position].iDx.toInt()){
                    qty += it.qty()
                }
            }
        }

        holder.itemView.tvTotalMoney.text = PriceUtils.formatDecimal(totalVal) + currencyCode
        holder.itemView.tvSlPrm.text = Constants.fmt(qty)

        val refNames = ArrayList<String>()
        // Only names are listed here, whatever the reference type, unlike
        // PromotionOrderProductUpDcAdapter, which appends the code for PRODUCT references.
        promotionPrmSpecs[position].list!!.forEach {
            refNames.add(it.u_RefName)
        }
        // The nested list is rebuilt with a new adapter and layout manager on each bind.
        val productAdapter = ProductPromotionAdapter(refNames)
        holder.itemView.rvProductPrm.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductPrm.adapter = productAdapter
        productAdapter.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
