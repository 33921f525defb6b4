/*
 * Shows one row per promotion main spec, with order totals, the main and promoted quantities,
 * discount text and two nested lists of names. onBindViewHolder matches the spec's iDx, converted
 * with toInt(), against entries in every group of promotionMains, promotionPrms and
 * promotionPrmSpecs. Matches in promotionMains feed the totals, and matches in promotionPrms feed
 * the promoted quantity and the discount text. Matches in promotionPrmSpecs fill the promoted-name
 * list, while the spec's own list, unfiltered, fills the main list. Since each list is searched
 * rather than indexed, none of them has to be ordered like the specs.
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
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainSpecByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmSpecByIdx
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.PriceUtils

/**
 * Every group's list in promotionMains, promotionPrms and promotionPrmSpecs, and every spec's
 * list, must be non-null, because the binder reads each of them with !! and a null list throws a
 * NullPointerException.
 */
class PromotionProductAndOrderProducUpDcAdapter (private val context: Context,
                                                 val promotionMainSpecs: ArrayList<PromotionMainSpecByIdx>,
                                                 val promotionPrmSpecs : ArrayList<PromotionPrmSpecByIdx>,
                                                 val promotionMains: ArrayList<PrmPromotionMainByIdx>,
                                                 val promotionPrms : ArrayList<PrmPromotionPrmByIdx>,
) : RecyclerView.Adapter<PromotionProductAndOrderProducUpDcAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_productandorder_productupdc))
    }

    override fun getItemCount(): Int {
        return promotionMainSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var currency = ""
        var price = 0.0
        var totalPrice = 0.0
        var quantity = 0f
        promotionMains.let { promoMainByIdxs ->
            promoMainByIdxs.forEach { promoMainByIdx ->

                promoMainByIdx.list!!.let { promoMains ->
                    promoMains.forEach {
                        // Each match adds to the sums, and currency comes from the last match.
                        // With no match, the totals show zero with an empty currency.
                        if(it.idx ==  promotionMainSpecs[position].iDx.toInt()){
                            price+= it.totalValOrd()
                            totalPrice+= it.aMount()
                            quantity +=it.qty()
                            currency = it.currencyCode
                        }

                    }
                }

            }
        }

        // quantityPromo adds up qty over every matching prm entry, so quantities of 2 and 3 give
        // 5. It is shown in tvSlPrm separately from quantity.
        var quantityPromo = 0f
        // These texts are cleared because row views are recycled. This adapter only changes text
        // and never visibility, so a row with no match shows empty labels.
        holder.itemView.findViewById<TextView>(R.id.tvPrmPerCen).text = ""
        holder.itemView.findViewById<TextView>(R.id.tvMaxPrm).text = ""
        promotionPrms.let { promoPrmByIdx ->
            promoPrmByIdx.forEach {
                it.list!!.let { list ->
                    list.forEach {
                        if(it.idx ==  promotionMainSpecs[position].iDx.toInt()){
                            quantityPromo += it.qty()
                            // A nonzero upDc is shown as the amount itself; otherwise upRateDc
                            // with upDcMax as the cap. If nothing matches, tvPrmPerCen and
                            // tvMaxPrm stay empty.
                            if(it.upDc() != 0.0) {
                                holder.itemView.findViewById<TextView>(R.id.tvPrmPerCen).text = "Giảm giá"
                                holder.itemView.findViewById<TextView>(R.id.tvMaxPrm).text = "Tối đa: " + PriceUtils.formatDecimal(it.upDc()) + " " + it.currencyCode
                            }
                            else{
                                // In the rate branch, tvPrmPerCen shows upRateDc followed by a
                                // percent sign, and tvMaxPrm shows upDcMax with a space before
                                // currencyCode.
                                holder.itemView.findViewById<TextView>(R.id.tvPrmPerCen).text = "Giảm giá đơn hàng: " + it.upRateDc() + "%"
                                holder.itemView.findViewById<TextView>(R.id.tvMaxPrm).text =  "Tối đa: " + PriceUtils.formatDecimal(it.upDcMax()) + " " + it.currencyCode
                            }
                        }
                    }
                }
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvSlMain).text = Constants.fmt(quantity)
        holder.itemView.findViewById<TextView>(R.id.tvSlPrm).text = Constants.fmt(quantityPromo)
        // tvTotalPrm shows the aMount sum and tvTotalMoney shows the totalValOrd sum. Both have no
        // space before the currency, unlike the discount texts.
        holder.itemView.findViewById<TextView>(R.id.tvTotalPrm).text = PriceUtils.formatDecimal(totalPrice) + currency
        holder.itemView.findViewById<TextView>(R.id.tvTotalMoney).text = PriceUtils.formatDecimal(price) + currency
        val productStr = ArrayList<String>()
        promotionMainSpecs[position].let {
            it.list!!.let { list ->
                list.forEach {
                    // A PRODUCT ref is shown as its name followed by its code in parentheses, and
                    // any other refType as the name alone.
                    if (it.refType == "PRODUCT") {
                        productStr.add(it.u_RefName + "(" + it.u_RefCode + ")")
                    }
                    else {
                        productStr.add(it.u_RefName)
                    }
                }
            }
        }

        val productPrm = ArrayList<String>()
        // Unlike productStr, which takes every entry of this spec's list, productPrm keeps only
        // those promotionPrmSpecs entries whose idx matches this spec's iDx. It gathers them from
        // all groups in group order and may end up empty.
        promotionPrmSpecs.forEach {
            it.list!!.forEach {
                if (it.idx ==  promotionMainSpecs[position].iDx.toInt()){
                    if(it.refType == "PRODUCT"){
                        productPrm.add(it.u_RefName +"(" + it.u_RefCode + ")" )
                    }
                    else{
                        productPrm.add(it.u_RefName)
                    }
                }
            }
        }

        // Both nested lists get a fresh adapter and layout manager on every bind, so a recycled
        // row never keeps the previous row's names.
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductMain).layoutManager =
            LinearLayoutManager(context)
        val adapter = ProductPromotionAdapter(productStr)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductMain).adapter = adapter
        adapter.notifyDataSetChanged()

        holder.itemView.findViewById<RecyclerView>(R.id.rvProductPrm).layoutManager =
            LinearLayoutManager(context)
        val adapterPrm = ProductPromotionAdapter(productPrm)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductPrm).adapter = adapterPrm
        adapterPrm.notifyDataSetChanged()

    }
}
