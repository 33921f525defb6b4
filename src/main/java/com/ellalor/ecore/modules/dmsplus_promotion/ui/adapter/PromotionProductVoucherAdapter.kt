/*
 * Shows one row per main promotion spec, each with a money total, two quantity totals and two
 * nested product lists. onBindViewHolder takes the row's spec and reads through the four
 * constructor lists. The money and main quantity come from promotionMains, and the voucher
 * quantity from promotionPrms. Both are matched on the idx of the spec's first entry. Voucher
 * names come from promotionPrmSpecs, matched on the spec's own iDx instead.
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

import java.util.ArrayList

/**
 * The adapter only reads the four lists; it never copies or changes them.
 */
class PromotionProductVoucherAdapter(
    private val context: Context,
    val promotionMainSpecs: ArrayList<PromotionMainSpecByIdx>,
    val promotionPrmSpecs: ArrayList<PromotionPrmSpecByIdx>,
    val promotionMains: ArrayList<PrmPromotionMainByIdx>,
    val promotionPrms: ArrayList<PrmPromotionPrmByIdx>
) :
    RecyclerView.Adapter<PromotionProductVoucherAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_product_voucher))
    }

    override fun getItemCount(): Int {
        // Only main specs set the row count; the other three lists are scanned in full on every
        // bind.
        return promotionMainSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // These accumulators are local, so a recycled holder starts each bind from zero.
        var slVoucher = 0f
        var money = 0.0
        var currencyCode: String = ""
        var slMain = 0f
        // Sum amounts and quantities of the entries matching the first spec's idx
        promotionMains.forEach{
            it.list!!.forEach{
                // Each spec's list must be non-null and non-empty, or this throws. Example: two
                // entries with idx 5, amounts 100 and 50, and qty 2 and 1 give money 150 and
                // slMain 3.
                if(it.idx == promotionMainSpecs[position].list!![0].idx) {
                    money = money + it.aMount()
                    // With several matches, the last matching entry's currency code is the one
                    // shown.
                    currencyCode = it.currencyCode
                    slMain = slMain + it.qty()
                }
            }
        }
        promotionPrms.forEach{
            it.list!!.forEach{
                // Voucher quantity uses the same first-entry idx, but matched against
                // promotionPrms entries.
                if(it.idx == promotionMainSpecs[position].list!![0].idx)
                    slVoucher = slVoucher + it.qty()
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvMoney).text = PriceUtils.formatDecimal(money) + currencyCode
        holder.itemView.findViewById<TextView>(R.id.tvSlMain).text = Constants.fmt(slMain)
        holder.itemView.findViewById<TextView>(R.id.tvSlVoucher).text = Constants.fmt(slVoucher)
        val listMain: ArrayList<String> = ArrayList()
        val listVoucher: ArrayList<String> = ArrayList()
        // Every entry of the spec is listed as "name(code)", not just the first one used for the
        // totals.
        promotionMainSpecs[position].list!!.forEach{
            listMain.add(it.u_RefName + "("+it.u_RefCode+")")
        }
        promotionPrmSpecs.forEach{
            it.list!!.forEach{
                // Unlike the totals, this matches the spec's own iDx converted to Int, not its
                // first entry's idx.
                if(it.idx == promotionMainSpecs[position].iDx.toInt())
                    listVoucher.add(it.u_RefName)
            }
        }
        // New nested adapters and layout managers are built on every bind, replacing whatever a
        // recycled holder had.
        val adapterMain = ProductPromotionAdapter(listMain)
        val adapterVoucher = ProductPromotionAdapter(listVoucher)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductMain).layoutManager = LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvProductMain).adapter = adapterMain
        adapterMain.notifyDataSetChanged()
        holder.itemView.findViewById<RecyclerView>(R.id.rvVoucher).layoutManager = LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvVoucher).adapter = adapterVoucher
        adapterVoucher.notifyDataSetChanged()
    }

    /**
     * Holds no cached views, so every bind looks each view up by id.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

}
