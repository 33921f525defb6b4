/*
 * Binds one card per entry in promotionMainSpecs. Each card summarises the main items and the
 * promotion items that belong to that spec's group. onBindViewHolder matches promotionMains and
 * promotionPrms by the idx of the spec's first list entry, summing amounts and quantities along
 * the way. It matches promotionPrmSpecs by the spec's own iDx instead. The collected name lists
 * feed two nested ProductPromotionAdapter lists. All four constructor lists are re-scanned on
 * every bind, and nothing is cached between binds.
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
import kotlinx.android.synthetic.main.item_promotion_product_productdc.view.*

import java.util.ArrayList

class PromotionProductProductdcAdapter(private val context: Context, private val promotionMainSpecs : ArrayList<PromotionMainSpecByIdx>,
                                       val promotionPrmSpecs : ArrayList<PromotionPrmSpecByIdx>,
                                       val promotionMains : ArrayList<PrmPromotionMainByIdx>,
                                       val promotionPrms : ArrayList<PrmPromotionPrmByIdx>):
    RecyclerView.Adapter<PromotionProductProductdcAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_product_productdc, false))
    }

    override fun getItemCount(): Int {
        return promotionMainSpecs.size
    }

    /**
     * Every spec's list must be non-null and non-empty, because list!![0] is read; a null list or
     * any null nested list throws NullPointerException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Running totals for the card. For example, two matching main items with amounts 100 and
        // 50 and quantities 2 and 3 give mon 150 and slm 5. cur keeps the currency of the last
        // match and stays empty when nothing matches.
        var mon = 0.0
        var cur = ""
        var slm = 0.00f
        var slp = 0.00f
        // Totals of main items belonging to the same group as this spec
        promotionMains.forEach {item->
            item.list!!.forEach {item2->
                if(item2.idx == promotionMainSpecs[position].list!![0].idx)
                {
                    mon += item2.aMount()
                    cur = item2.currencyCode
                    slm += item2.qty()
                }
            }
        }
        // Views are hidden before the scan because holders are recycled; otherwise a card without
        // matches could keep the previous card's discount text.
        holder.itemView.tvPrmMoney.visibility = View.GONE
        holder.itemView.tvPrmPerCen.visibility = View.GONE
        holder.itemView.tvMaxPrm.visibility = View.GONE
        promotionPrms.forEach {item->
            item.list!!.forEach {item2->
                if(item2.idx == promotionMainSpecs[position].list!![0].idx)
                {
                    // slp sums quantities of every matching prm item, independent of which
                    // discount branch wins.
                    slp += item2.qty()
                    // Each matching prm item rewrites the discount views, so the last match
                    // decides between the fixed amount and the percent-with-cap text. If nothing
                    // matches, all three discount views stay hidden.
                    if(item2.upDc() != 0.0)
                    {
                        holder.itemView.tvPrmMoney.visibility = View.VISIBLE
                        holder.itemView.tvPrmPerCen.visibility = View.GONE
                        holder.itemView.tvMaxPrm.visibility = View.GONE
                        holder.itemView.tvPrmMoney.text = "Giảm giá tiền : "+PriceUtils.formatDecimal(item2.upDc())+""+item2.currencyCode
                    }
                    else
                    {
                        holder.itemView.tvPrmMoney.visibility = View.GONE
                        holder.itemView.tvPrmPerCen.visibility = View.VISIBLE
                        holder.itemView.tvMaxPrm.visibility = View.VISIBLE
                        holder.itemView.tvPrmPerCen.text = "Giảm giá: "+item2.upRateDc()+"%"
                        holder.itemView.tvMaxPrm.text ="Tối đa: "+PriceUtils.formatDecimal(item2.upDcMax())+""+item2.currencyCode
                    }

                }
            }
        }

        // The currency code is appended with no separator, for example "150" plus the code
        // directly after it.
        holder.itemView.tvMoney.text =PriceUtils.formatDecimal(mon)+""+cur
        holder.itemView.tvSlMain.text =Constants.fmt(slm)
        holder.itemView.tvSlPrm.text=Constants.fmt(slp)
        val listMain = ArrayList<String>()
        val listPrm = ArrayList<String>()
        promotionMainSpecs[position].list!!.forEach {
            // PRODUCT references show the name followed by the code in parentheses; any other
            // refType shows the name only.
            if(it.refType == "PRODUCT")
            {
                listMain.add(it.u_RefName +"("+it.u_RefCode+")")
            }
            else
            {
                listMain.add(it.u_RefName)
            }
        }
        // Promotion specs are matched on the spec's iDx converted to Int, a different key from the
        // list[0].idx used for mains and prms above.
        promotionPrmSpecs.forEach {item->
            item.list!!.forEach {item2->
                if(item2.idx == promotionMainSpecs[position].iDx.toInt())
                {
                    if(item2.refType == "PRODUCT")
                    {
                        listPrm.add(item2.u_RefName +"("+item2.u_RefCode+")")
                    }
                    else
                    {
                        listPrm.add(item2.u_RefName)
                    }
                }
            }
        }
        // Fresh nested adapters and layout managers are built on every bind, so the inner lists
        // always reflect the lists just collected.
        val adapterMain = ProductPromotionAdapter(listMain)
        val adapterPrm = ProductPromotionAdapter(listPrm)
        holder.itemView.rvProductMain.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductMain.adapter = adapterMain
        adapterMain.notifyDataSetChanged()
        holder.itemView.rvProductPrm.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductPrm.adapter = adapterPrm
        adapterPrm.notifyDataSetChanged()
    }
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
