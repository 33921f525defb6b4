/*
 * Shows one row per promotion main spec, with that spec's order totals, its order-level discount
 * and a nested list of its product names. For each row, onBindViewHolder takes the spec's iDx,
 * converted with toInt(), and looks for matching idx values in every group of promotionMains and
 * promotionPrms. Because those lists are searched rather than indexed, their order need not follow
 * the specs. Matching main entries are summed into the totals, and matching prm entries decide
 * which discount views are shown.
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
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.PriceUtils

/**
 * Every group's list in promotionMains and promotionPrms, and every spec's list, must be non-null,
 * because the binder reads each of them with !! and a null list throws a NullPointerException.
 */
class PromotionProductAndOrderOrderAdapter (private val context: Context,
                                            val promotionMainSpecs: ArrayList<PromotionMainSpecByIdx>,
                                            val promotionMains: ArrayList<PrmPromotionMainByIdx>,
                                            val promotionPrms : ArrayList<PrmPromotionPrmByIdx>,
) : RecyclerView.Adapter<PromotionProductAndOrderOrderAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_productandorder_order))
    }

    override fun getItemCount(): Int {
        return promotionMainSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If no main entry matches, currency stays empty and the sums stay zero, so the row shows
        // a formatted zero with no currency after it.
        var currency = ""
        var price = 0.0
        var totalPrice = 0.0
        var quantity = 0f
        promotionMains.let { promoMainByIdxs ->
            promoMainByIdxs.forEach { promoMainByIdx ->

                promoMainByIdx.list!!.let { promoMains ->
                    promoMains.forEach {
                        // Every matching entry adds to the sums. For example, two matches with
                        // totalValOrd 100 and 50 give a price of 150. currency is overwritten on
                        // each match, so the last match wins.
                        if(it.idx ==  promotionMainSpecs[position].iDx.toInt()){
                            // price adds up totalValOrd and is shown in tvTotalPrice, while
                            // totalPrice adds up aMount and is shown in tvMoney.
                            price+= it.totalValOrd()
                            totalPrice+= it.aMount()
                            quantity +=it.qty()
                            currency = it.currencyCode
                        }

                    }
                }

            }
        }
        // If several entries match, the last one processed sets the texts. If none match, the
        // discount views stay hidden and empty.
        holder.itemView.findViewById<TextView>(R.id.tvPrmPerCen).visibility = View.GONE
        // These views are reset before the search because row views are recycled. Without the
        // reset, a row with no matching prm would still show the previous row's discount.
        holder.itemView.findViewById<TextView>(R.id.tvPrmMoney).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.prmMoney).text = ""
        promotionPrms.let { promoPrmByIdx ->
            promoPrmByIdx.forEach {
                it.list!!.let { list ->
                    list.forEach {
                        if(it.idx ==  promotionMainSpecs[position].iDx.toInt()){
                            // A nonzero valOrdDc is shown as a fixed amount in prmMoney. A zero
                            // valOrdDc switches to the rate text in tvPrmPerCen, with valOrdDcMax
                            // shown as the cap in prmMoney.
                            if (it.valOrdDc()!=0.0){
                                holder.itemView.findViewById<TextView>(R.id.tvPrmPerCen).visibility = View.GONE
                                holder.itemView.findViewById<TextView>(R.id.tvPrmMoney).visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tvPrmMoney).text = "Giảm giá đơn hàng"
                                holder.itemView.findViewById<TextView>(R.id.prmMoney).text =  PriceUtils.formatDecimal(it.valOrdDc()) + it.currencyCode
                            }else{
                                holder.itemView.findViewById<TextView>(R.id.tvPrmPerCen).visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tvPrmMoney).visibility = View.GONE
                                holder.itemView.findViewById<TextView>(R.id.tvPrmPerCen).text = "Giảm giá đơn hàng: " + it.valOrdRateDc() + "%"
                                holder.itemView.findViewById<TextView>(R.id.prmMoney).text =  "Tối đa " + PriceUtils.formatDecimal(it.valOrdDcMax()) + it.currencyCode
                            }
                        }
                    }
                }
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvMoney).text = PriceUtils.formatDecimal(totalPrice) + currency
        holder.itemView.findViewById<TextView>(R.id.tvTotalPrice).text = PriceUtils.formatDecimal(price) + currency
        holder.itemView.findViewById<TextView>(R.id.tvSlMain).text = Constants.fmt(quantity)

        val productStr = ArrayList<String>()
        promotionMainSpecs[position].let {
            it.list!!.let { list ->
                list.forEach {
                    // A PRODUCT ref is listed as its name followed by its code in parentheses, so
                    // the name Milk with the code M01 gives Milk(M01). Any other refType shows the
                    // name alone.
                    if (it.refType == "PRODUCT") {
                        productStr.add(it.u_RefName + "(" + it.u_RefCode + ")")
                    }
                    else {
                        productStr.add(it.u_RefName)
                    }
                }
            }
        }
        // A new nested adapter and layout manager are attached on every bind, so the inner list
        // always shows this row's spec and not a recycled one.
        val adapter = ProductPromotionAdapter(productStr)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductMain).layoutManager =
            LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductMain).adapter = adapter
        adapter.notifyDataSetChanged()


    }
}
