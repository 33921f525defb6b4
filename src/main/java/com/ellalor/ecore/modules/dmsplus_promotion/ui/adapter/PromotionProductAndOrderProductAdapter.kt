/*
 * Builds one card per entry of promotionMainSpecs and matches the other three lists to it by
 * comparing each nested item's idx with the entry's iDx converted to Int. Quantities, amounts and
 * order totals are summed over every matching nested item and written to four text views.
 * Reference names fill two nested RecyclerViews, each given a new ProductPromotionAdapter on every
 * bind. No state is kept between binds.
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
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainSpecByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmSpecByIdx
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.item_promotion_productandorder_product.view.*

class PromotionProductAndOrderProductAdapter(
    private val context: Context,
    val promotionMainSpecs: ArrayList<PromotionMainSpecByIdx>,
    val promotionPrmSpecs: ArrayList<PromotionPrmSpecByIdx>,
    val promotionMains: ArrayList<PrmPromotionMainByIdx>,
    val promotionPrms: ArrayList<PrmPromotionPrmByIdx>
) :
    RecyclerView.Adapter<PromotionProductAndOrderProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            parent.inflate(R.layout.item_promotion_productandorder_product)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Only promotionMainSpecs sets the count; the other lists are searched by idx, not by
        // position, so their sizes may differ.
        return promotionMainSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The running totals restart at zero on each bind, so a recycled holder never carries sums
        // over from an earlier position.
        var sl = 0f
        var totalValOrd = 0.0
        var aMount = 0.0
        var currencyCode = ""
        var slmain = 0f

        promotionMains.forEach {
            // A null nested list throws NullPointerException through !!. If two items match with
            // qty 2 and 3, slmain ends at 5. currencyCode keeps the last match's code and stays
            // empty when nothing matches.
            it.list!!.forEach { it1 ->
                if (it1.idx == promotionMainSpecs[position].iDx.toInt()){
                    totalValOrd += it1.totalValOrd()
                    aMount += it1.aMount()
                    slmain += it1.qty()
                    currencyCode = it1.currencyCode
                }
            }
        }

        promotionPrms.forEach {
            it.list!!.forEach {it1 ->
                if (it1.idx == promotionMainSpecs[position].iDx.toInt()){
                    sl += it1.qty()
                }
            }
        }

        holder.itemView.tvSlMain.text = Constants.fmt(slmain)
        holder.itemView.tvSlPrm.text = Constants.fmt(sl)
        // The currency code is appended straight after the formatted number, with no separator.
        holder.itemView.tvTotalPrm.text = PriceUtils.formatDecimal(aMount)+ currencyCode
        holder.itemView.tvTotalMoney.text = PriceUtils.formatDecimal(totalValOrd)+ currencyCode


        val listRefCodesMain: ArrayList<String> = ArrayList()
        val listRefCodesPrm: ArrayList<String> = ArrayList()

        // This position's own spec list is used whole, with no idx filter. A PRODUCT reference
        // with name X and code Y is shown as X(Y); other types show only the name.
        promotionMainSpecs[position].list!!.forEach {
            if (it.refType == "PRODUCT"){
                listRefCodesMain.add(it.u_RefName + "(" + it.u_RefCode +")")
            }else{
                listRefCodesMain.add(it.u_RefName )
            }
        }

        // Promotion specs, unlike main specs, are filtered by idx across every element.
        promotionPrmSpecs.forEach {
            it.list!!.forEach {it1 ->
            if (it1.idx == promotionMainSpecs[position].iDx.toInt()){
                if (it1.refType == "PRODUCT"){
                    listRefCodesPrm.add(it1.u_RefName + "(" + it1.u_RefCode +")")
                }else{
                    listRefCodesPrm.add(it1.u_RefName )
                }
            }
            }
        }

        val adapterMain = ProductPromotionAdapter(listRefCodesMain)
        val adapterPrm = ProductPromotionAdapter(listRefCodesPrm)

        // The layout manager and adapter are replaced on each bind, so the nested lists show only
        // this position's names.
        holder.itemView.rvProductMain.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductMain.adapter = adapterMain
        adapterMain.notifyDataSetChanged()

        holder.itemView.rvProductPrm.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductPrm.adapter = adapterPrm
        adapterPrm.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
