/*
 * Builds one voucher card per entry of promotionMainSpecs and joins the other three lists to that
 * entry by comparing each nested item's idx with the entry's iDx converted to Int. Quantities,
 * product amounts and order totals of the matching items are summed into four text views. Names of
 * the main references and of the matching promotion references go into two nested RecyclerViews,
 * which are rebuilt with new adapters on each bind.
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
import kotlinx.android.synthetic.main.item_promotion_productandorder_voucher.view.*

class PromotionProductAndOrderVoucherAdapter(
    private val context: Context,
    val promotionMainSpecs: ArrayList<PromotionMainSpecByIdx>,
    val promotionPrmSpecs: ArrayList<PromotionPrmSpecByIdx>,
    val promotionMains: ArrayList<PrmPromotionMainByIdx>,
    val promotionPrms: ArrayList<PrmPromotionPrmByIdx>
) :
    RecyclerView.Adapter<PromotionProductAndOrderVoucherAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            parent.inflate(R.layout.item_promotion_productandorder_voucher)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Only promotionMainSpecs sets the count; the other lists are searched by idx regardless
        // of their size.
        return promotionMainSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The totals restart at zero on every bind, so recycled holders show only the current
        // position's sums.
        var sl = 0f
        var totalval = 0.0
        var aMount = 0.0
        var currencyCode = ""

        var slmain = 0f
        promotionMains.forEach {
            // A null nested list throws NullPointerException through !!. Matches with qty 1 and 4
            // give slmain 5. currencyCode keeps the last match's code and stays empty when no item
            // matches.
            it.list!!.forEach { it1 ->
                if (it1.idx == promotionMainSpecs[position].iDx.toInt()) {
                    totalval += it1.totalValOrd()
                    aMount += it1.aMount()
                    slmain += it1.qty()
                    currencyCode = it1.currencyCode
                }
            }
        }
        promotionPrms.forEach {
            it.list!!.forEach { it1 ->
                if (it1.idx == promotionMainSpecs[position].iDx.toInt()) {
                    sl += it1.qty()
                }
            }
        }

        holder.itemView.tvSlMain.text = Constants.fmt(slmain)
        holder.itemView.tvSlVoucher.text = Constants.fmt(sl)
        // Both totals use the same currency code, appended straight after the number.
        holder.itemView.tvTotalProduct.text = PriceUtils.formatDecimal(aMount)+ currencyCode
        holder.itemView.tvTotalMoney.text = PriceUtils.formatDecimal(totalval)+ currencyCode

        val listRefCodesMain: ArrayList<String> = ArrayList()
        val listRefCodesPrm: ArrayList<String> = ArrayList()

        // The size check only skips iterating an empty list; a null list still throws at the !!
        // here.
        if (promotionMainSpecs[position].list!!.size > 0) {
            promotionMainSpecs[position].list!!.forEach {
                // PRODUCT references with name X and code Y are shown as X(Y); other types show
                // only the name.
                if (it.refType == "PRODUCT"){
                    listRefCodesMain.add(it.u_RefName + "(" + it.u_RefCode +")")
                }else{
                    listRefCodesMain.add(it.u_RefName )
                }
            }
        }

        // Promotion entries are filtered by idx and show only u_RefName, with no refType check and
        // no code, unlike main entries.
        promotionPrmSpecs.forEach {prm->
            prm.list!!.forEach {it1 ->
                if (it1.idx == promotionMainSpecs[position].iDx.toInt()) {
                    listRefCodesPrm.add(it1.u_RefName)

                }
            }
        }

        val adapterMain = ProductPromotionAdapter(listRefCodesMain)
        val adapterPrm = ProductPromotionAdapter(listRefCodesPrm)

        // A new layout manager and adapter are set on every bind, so the nested lists never keep
        // names from a previous position.
        holder.itemView.rvProductMain.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductMain.adapter = adapterMain
        adapterMain.notifyDataSetChanged()

        holder.itemView.rvVoucher.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvVoucher.adapter = adapterPrm
        adapterPrm.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
