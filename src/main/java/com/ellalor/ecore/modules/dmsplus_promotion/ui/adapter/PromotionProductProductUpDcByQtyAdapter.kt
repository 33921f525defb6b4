/*
 * Binds one row per entry of promotionMainSpecs, showing a money total, a main quantity and a
 * promotion quantity. Each bind sums items from promotionMains and promotionPrms whose idx matches
 * the row's first spec. It also fills two nested lists. The main list holds reference names. The
 * promotion list holds the matching PrmPromotionPrm items themselves, taken from promotionPrms by
 * the row's iDx, and is passed to PromotionProductUpByQtyAdapter. The caller's lists are held by
 * reference and read again on every bind.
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
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrm
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrmByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainSpecByIdx
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmSpecByIdx
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.item_promotion_product_productupdcbyqty.view.*

import java.util.ArrayList

/**
 * Each row spec must have a non-null, non-empty list, because binding reads list!![0].
 */
class PromotionProductProductUpDcByQtyAdapter(
    private val context: Context,
    val promotionMainSpecs: ArrayList<PromotionMainSpecByIdx>,
    val promotionPrmSpecs: ArrayList<PromotionPrmSpecByIdx>,
    val promotionMains: ArrayList<PrmPromotionMainByIdx>,
    val promotionPrms: ArrayList<PrmPromotionPrmByIdx>):

    RecyclerView.Adapter<PromotionProductProductUpDcByQtyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_promotion_product_productupdcbyqty))
    }

    override fun getItemCount(): Int {
        return promotionMainSpecs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Sum amount and quantity of the main items that belong to this row's idx
        var qtyMain=0.0f
        // If no main item matches, amount stays 0.0 and currencyCode stays empty; otherwise
        // currencyCode is taken from the last match.
        var amount:Double=0.0;var currencyCode=""
        promotionMains.forEach {lst->
            lst.list!!.forEach {
                // Main items with the same idx in several groups are all added into one total.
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


        // The currency code is appended straight after the formatted amount, with no separator.
        holder.itemView.tvMoney.text=PriceUtils.formatDecimal(amount)+ currencyCode
        holder.itemView.tvSlMain.text=Constants.fmt(qtyMain)
        holder.itemView.tvSLPromo.text=Constants.fmt(qtyPrm)

        val nameProductMain = ArrayList<String>()
        val nameProductPrm = ArrayList<PrmPromotionPrm>()
        // A PRODUCT reference named "Milk" with code "M01" appears as "Milk(M01)"; any other type
        // shows only the name.
        promotionMainSpecs[position].list!!.forEach {
            if(it.refType != "PRODUCT")
                nameProductMain.add(it.u_RefName)
            else
                nameProductMain.add(it.u_RefName + "(" + it.u_RefCode + ")")

        }
        promotionPrms.forEach {lst->
            lst.list!!.forEach {
                // The promotion list is keyed by the row's iDx as an Int, not by the first spec's
                // idx used for the quantity sum.
                if(it.idx==promotionMainSpecs[position].iDx.toInt())
                    nameProductPrm.add(it)

            }
        }

        val adapterMain = ProductPromotionAdapter(nameProductMain)
        // Whole PrmPromotionPrm items are passed here, not name strings.
        val adapterPrm = PromotionProductUpByQtyAdapter(nameProductPrm)

        holder.itemView.rvProductMain.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvProductMain.adapter = adapterMain
        adapterMain.notifyDataSetChanged()

        // Both child lists get a new layout manager and adapter on every bind, so recycled rows
        // are fully rebuilt.
        holder.itemView.rvPromotion.layoutManager = LinearLayoutManager(context)
        holder.itemView.rvPromotion.adapter = adapterPrm
        adapterPrm.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
