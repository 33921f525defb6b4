/*
 * Shows a list of promotions, one row per PrmPromotion, with the name and code, the effective date
 * range, and the main and sub type names. The remark view is always hidden. Each row's click is
 * sent to the PromotionDmsManageListener given at construction, along with that row's promotion.
 * The adapter keeps the list it is given and reads it on every bind, so the caller must notify the
 * adapter after changing that list.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotion
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate

class PromotionDmsManageAdapter(
    val listener: PromotionDmsManageListener,
    private val promotions: ArrayList<PrmPromotion>
) : RecyclerView.Adapter<PromotionDmsManageAdapter.ViewHolder>() {

    /**
     * Callback the host implements to react when the user taps a promotion row.
     */
    interface PromotionDmsManageListener{
        fun itemClick(promo: PrmPromotion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_pro_manage))
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val promotion = promotions[position]
        holder.itemView.findViewById<TextView>(R.id.tvPromoName).text = promotion.PRMName + " (" + promotion.PRMCode + ")"
        // A null start or end time is passed to TimeUtils as an empty string, so a missing bound
        // never throws here.
        holder.itemView.findViewById<TextView>(R.id.tvTimeApp).text = TimeUtils.getStringDateYMD(promotion.effDTimeStart ?: "") + " đến " + TimeUtils.getStringDateYMD(promotion.effDTimeEnd ?: "")
        holder.itemView.findViewById<TextView>(R.id.tvNameType).text = promotion.mprmmt_PRMMainTypeName + " - " + promotion.mprmpt_PRMPrmTypeName
        holder.itemView.findViewById<TextView>(R.id.tvRemark).visibility = View.GONE
        // The click listener is set again on every bind, so a recycled view reports the promotion
        // it currently shows, not an earlier one.
        holder.bindClick(promotion)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bindClick(promo: PrmPromotion){
            itemView.setOnClickListener {
                listener.itemClick(promo)
            }
        }
    }

}
