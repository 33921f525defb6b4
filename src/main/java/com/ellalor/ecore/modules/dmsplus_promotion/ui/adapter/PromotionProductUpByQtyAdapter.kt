/*
 * Renders one text line per quantity-tier promotion entry, choosing the wording from upDc and
 * flagOverwriteUPSell. Each row also shows the dashed separator.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotionPrm
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.item_product_promotion.view.*

import java.util.ArrayList

class PromotionProductUpByQtyAdapter(val list: ArrayList<PrmPromotionPrm>):
    RecyclerView.Adapter<PromotionProductUpByQtyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_product_promotion, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val obj = list[position]
        // Branch choice: a nonzero upDc with flag "0" gives the reduction-amount wording. A
        // nonzero upDc with flag "1" presents the amount as the selling price itself. Everything
        // else, including a zero upDc or any other flag value, falls to the percent-with-maximum
        // wording.
        if(obj.upDc() != 0.0 && obj.flagOverwriteUPSell == "0")
        {
            val value = PriceUtils.formatDecimal(obj.upDc())
            holder.itemView.tvName.text = "Số lượng từ ${obj.qty()} giảm giá bán ${value} ${obj.currencyCode}"

        }
        else if(obj.upDc() != 0.0 && obj.flagOverwriteUPSell == "1")
        {
            val value = PriceUtils.formatDecimal(obj.upDc())
            holder.itemView.tvName.text = "Số lượng từ ${obj.qty()} giá bán ${value} ${obj.currencyCode}"
        }
        else
        {
            // In this branch, upRateDc and upDcMax are inserted as-is, without
            // PriceUtils.formatDecimal.
            holder.itemView.tvName.text = "Số lượng từ ${obj.qty()} giảm giá ${obj.upRateDc()} % tối đa ${obj.upDcMax()} ${obj.currencyCode}"
        }
        holder.itemView.ivDashed.visibility = View.VISIBLE
    }

    class ViewHolder(view:View) : RecyclerView.ViewHolder(view) {

    }
}
