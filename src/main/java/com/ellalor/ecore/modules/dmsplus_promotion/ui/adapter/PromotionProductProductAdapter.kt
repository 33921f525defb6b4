/*
 * Binds one row per entry of promotionMainSpecs, showing a money total, a main quantity, a
 * promotion quantity and two nested name lists. Each bind scans every group in promotionMains and
 * promotionPrms and keeps only items whose idx equals the idx of the row's first spec. Promotion
 * names are instead taken from promotionPrmSpecs, keyed by the row's own iDx. The adapter holds
 * the caller's lists by reference, so any change to them shows only after this adapter is
 * notified.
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
import kotlinx.android.synthetic.main.item_promotion_product_product.view.*

import java.util.ArrayList

/**
 * Every row spec needs a non-null, non-empty list, because binding reads list!![0]; a null group
 * list in any of the four inputs throws.
 */
class PromotionProductProductAdapter(
    private val context: Context,
    val promotionMainSpecs: ArrayList<PromotionMainSpecByIdx>,
    val promotionPrmSpecs: ArrayList<PromotionPrmSpecByIdx>,

    val promotionMains: ArrayList<PrmPromotionMainByIdx>,
    val promotionPrms: ArrayList<PrmPromotionPrmByIdx>):

    RecyclerView.Adapter<PromotionProductProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_product_product))
    }

    override fun getItemCount(): Int {
        // The other three lists can have any length, since they are searched by idx and not by
        // position.
        return promotionMainSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Sum amount and quantity of the main items that belong to this row's idx
        var qtyMain=0.0f
        // currencyCode takes the currency of the last matching item; with no match it stays empty
        // and amount stays 0.0.
        var amount:Double=0.0;var currencyCode=""
        promotionMains.forEach {lst->
            lst.list!!.forEach {
                // If the row's first spec has idx 7, every main item with idx 7, in any group,
                // adds to amount and qtyMain.
                if(it.idx==promotionMainSpecs[position].list!![0].idx) {
                    amount += it.aMount()
                    currencyCode = it.currencyCode

                    qtyMain+=it.qty()
                }

            }
        }
        var qtyPrm=0.0f
        promotionPrms.forEach {lst->
            lst.list!!.forEach {
                // Uses the same key as the main sum, so a row with no matching promotion items
                // shows fmt(0.0f).
                if(it.idx==promotionMainSpecs[position].list!![0].idx)
                    qtyPrm+=it.qty()
            }
        }


        holder.itemView.tvMoney.text=PriceUtils.formatDecimal(amount)+" "+ currencyCode
        holder.itemView.tvSlMain.text=Constants.fmt(qtyMain)
        holder.itemView.tvSlPrm.text=Constants.fmt(qtyPrm)

        val nameProductMain = ArrayList<String>()
        val nameProductPrm = ArrayList<String>()
        // A PRODUCT reference named "Milk" with code "M01" is shown as "Milk(M01)"; any other type
        // shows only the name.
        promotionMainSpecs[position].list!!.forEach {
            if(it.refType != "PRODUCT")
                nameProductMain.add(it.u_RefName)
            else
                nameProductMain.add(it.u_RefName + "(" + it.u_RefCode + ")")

        }
        promotionPrmSpecs.forEach {lst->
            lst.list!!.forEach {
                // This filter compares against iDx converted to Int, while the sums above compare
                // against the first spec's idx.
                if(it.idx==promotionMainSpecs[position].iDx.toInt())
                   if(it.refType != "PRODUCT")
                        nameProductPrm.add(it.u_RefName)
                   else
                       nameProductPrm.add(it.u_RefName + "(" + it.u_RefCode + ")")

            }
        }

        // New child adapters are built on every bind, so a recycled row never keeps the previous
        // row's names.
        val adapterMain = ProductPromotionAdapter(nameProductMain)
        val adapterPrm = ProductPromotionAdapter(nameProductPrm)

        holder.itemView.rvProductMain.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductMain.adapter = adapterMain
        adapterMain.notifyDataSetChanged()

        holder.itemView.rvProductPrm.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductPrm.adapter = adapterPrm
        adapterPrm.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
