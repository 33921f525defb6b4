/*
 * Lists promotions as rows with a name and code, a remark built from the promotion's items and
 * specs, and a checked or unchecked icon that follows isChose. The remark text depends on
 * PRMPrdType, and each item is matched by idx to the specs whose names it lists. Row taps pass the
 * bound position to a PromotionListener.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Promotion
import com.ellalor.ecore.utils.PriceUtils.formatDecimal

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_promotion_dms.view.*

class PromotionAdapter(private val context: Context, private val listener: PromotionListener, private val promotions: ArrayList<Promotion>) :
        RecyclerView.Adapter<PromotionAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.promotionClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_promotion_dms, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val promotion = promotions[position]
        // Builds a heading such as "Tet(PRM01)" from the name and code.
        holder.itemView.tvPrmCode.text = promotion.PRMName + "(" + promotion.PRMCode + ")"
        val promotionPrms = promotion.promotionPrms
        val promotionPrmSpec = promotion.promotionPrmSpec
        var remark = ""
        // Each item in promotionPrms adds its own text. Spec names are attached to an item only
        // when the spec's idx equals the item's idx.
        for (prm in promotionPrms) {
            if (promotion.PRMPrdType == "VOUCHER") {
                // For VOUCHER, the count comes first and the matched spec names follow, each with
                // a trailing ", ".
                remark += "Tặng " + prm.qtyPrm() + " Voucher "
                for (spec in promotionPrmSpec) {
                    if (spec.idx == prm.idx) {
                        remark += spec.U_RefName + ", "
                    }
                }
            }
            if (promotion.PRMPrdType == "PRODUCT") {
                // For PRODUCT, the order is reversed: the names come first, then the gift count.
                // Because of that, the text does not end with a comma.
                for (spec in promotionPrmSpec) {
                    if (spec.idx == prm.idx) {
                        remark += spec.U_RefName + ", "
                    }
                }
                remark += "Tặng " + prm.qtyPrm() + " sản phẩm "
            }
            // Both discounted-product types share one text. A non-zero rate gives a percent with a
            // cap, and otherwise a fixed amount per product is used; null amounts format as 0.
            if (promotion.PRMPrdType == "PRODUCTUPDC" || promotion.PRMPrdType == "PRODUCTUPDCBYQTY") {
                for (spec in promotionPrmSpec) {
                    if (spec.idx == prm.idx) {
                        remark += spec.U_RefName + ", "
                    }
                }
                remark += if (prm.upRateDc() != 0f) {
                    "Tặng ${prm.qtyPrm()} sản phẩm giảm ${prm.UPRateDc}" + "% tối đa ${formatDecimal(prm.UPDcMax?:0)} VND cho mỗi sản phẩm.\n"
                } else {
                    "Tặng ${prm.qtyPrm()} sản phẩm giảm ${formatDecimal(prm.UPDc?:0)} VND cho mỗi sản phẩm.\n"
                }
            }
            if (promotion.PRMPrdType == "ORDER") {
                // ORDER items add no spec names, only a percent with a cap or a fixed discount on
                // the whole order.
                remark += if (prm.valRateDc() != 0f) {
                    "Giảm ${prm.valRateDc()}% tối đa ${formatDecimal(prm.valDcMax())} VND cho đơn hàng.\n"
                } else {
                    "Giảm ${formatDecimal(prm.valDc())} VND cho đơn hàng.\n"
                }
            }
        }
        // Drop the separator left after the last referenced item
        if(remark.trim().endsWith(",")){
            // For example, "Tặng 1 Voucher A, " trims to "Tặng 1 Voucher A," and then loses the
            // comma. The trim also removes any trailing space or newline from the text.
            val index = remark.trim().length-1
            remark = remark.trim().substring(0,index)
        }
        holder.itemView.tvPrmRemark.text = remark
        if(promotion.isChose){
            holder.itemView.ivCheck.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_checked_promotion))
        }else{
            holder.itemView.ivCheck.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_unchecked_promotion))
        }
        // The position is captured at bind time, so the click reports the row as it was when last
        // bound.
        holder.bindClick(position)
    }

    interface PromotionListener {
        fun promotionClick(position: Int)
    }
}
