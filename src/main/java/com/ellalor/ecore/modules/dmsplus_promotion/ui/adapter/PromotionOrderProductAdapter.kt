/*
 * Shows one row per promotion spec. Each row has the summed order value and the summed promotion
 * quantity for that spec's index, and a nested list of the items the spec refers to. Each bind
 * scans every entry of promotionMains and promotionPrms, matching an entry's idx against the
 * spec's iDx converted with toInt(). The item labels are built from the spec's own list and handed
 * to a new ProductPromotionAdapter inside the row.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.adapter.ProductPromotionAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionMainByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmSpecByIdx
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.inflate

/**
 * One row per entry in promotionPrmSpecs, whose row data is read from promotionPrmSpecs[position].
 */
class PromotionOrderProductAdapter(
    val context: Context,
    val promotionPrmSpecs: ArrayList<PromotionPrmSpecByIdx>,
    val promotionMains: ArrayList<PrmPromotionMainByIdx>,
    val promotionPrms: ArrayList<PrmPromotionPrmByIdx>
): RecyclerView.Adapter<PromotionOrderProductAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_order_product))
    }

    override fun getItemCount(): Int {
        return promotionPrmSpecs.size
    }

    /**
     * Work per bind grows with the total number of entries across both lists, since nothing is
     * indexed ahead of time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var totalPrice = 0.0
        var currencyCode = ""
        for (i in promotionMains.indices){
             val main = promotionMains[i]
            for (j in main.list!!.indices){
                // With no matching entry, the total stays 0.0 and the currency stays empty. With
                // several matches, the currency is that of the last one found.
                if (main.list!![j].idx == promotionPrmSpecs[position].iDx.toInt()){
                    totalPrice += main.list!![j].totalValOrd()
                    currencyCode = main.list!![j].currencyCode
                }
            }
        }
        // Quantities add across all matching entries. For example, qty 2 and qty 3 give 5, which
        // Constants.fmt then formats for display.
        var slProduct = 0f
        for (i in promotionPrms.indices){
            val promoPrm = promotionPrms[i]

            for (j in promoPrm.list!!.indices){
                if (promoPrm.list!![j].idx == promotionPrmSpecs[position].iDx.toInt()){
                    slProduct += promoPrm.list!![j].qty()
                }
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvTotalMoney).text = PriceUtils.formatDecimal(totalPrice) + currencyCode
        holder.itemView.findViewById<TextView>(R.id.tvSlPrm).text = Constants.fmt(slProduct)

        // A PRODUCT reference is labelled as name followed by its code in parentheses with no
        // space, such as Name(Code). Any other refType is labelled by name alone.
        val lstProductPrm = ArrayList<String>()
        val lst = promotionPrmSpecs[position].list!!
        for (i in lst.indices){
            val prm = lst[i]
            if (prm.refType == "PRODUCT"){
                lstProductPrm.add(prm.u_RefName + "(" + prm.u_RefCode + ")")
            }else{
                lstProductPrm.add(prm.u_RefName)
            }

        }
        // A new nested adapter and layout manager are built on every bind, replacing whatever a
        // recycled row held for an earlier spec.
        val adapter = ProductPromotionAdapter(lstProductPrm)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductPrm).layoutManager = LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductPrm).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds no view references, so every bind looks up its views with findViewById on itemView.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

}
