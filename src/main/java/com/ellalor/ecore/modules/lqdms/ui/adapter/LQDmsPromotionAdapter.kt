/*
 * Shows the available promotions as selectable rows, each with a checked or unchecked icon, and
 * reports taps to PromotionListener. onBindViewHolder reads each Promotion by index and sets its
 * title, remark and icon. A click anywhere on the row passes that index to promotionClick.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.Promotion

class LQDmsPromotionAdapter (
    private val context: Context,
    val listener: PromotionListener,
    private val promotions : ArrayList<Promotion>): RecyclerView.Adapter<LQDmsPromotionAdapter.ViewHolder>() {

    interface PromotionListener{
        fun promotionClick(position : Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_promotion_dms,parent,false))
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val promotion = promotions[position]
        // Name and code are joined with no space between them, so PRMName Summer and PRMCode S1
        // give Summer(S1).
        holder.itemView.findViewById<TextView>(R.id.tvPrmCode).text = "${promotion.PRMName}(${promotion.PRMCode})"
        holder.itemView.findViewById<TextView>(R.id.tvPrmRemark).text = promotion.remark
        // isChose is only read here and never changed, so the icon reflects a new selection only
        // after the row is bound again.
        if (promotion.isChose) {
            holder.itemView.findViewById<ImageView>(R.id.ivCheck).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_promotion))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivCheck).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unchecked_promotion))
        }
        holder.bindClick(position)
    }

    inner class ViewHolder(view : View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int){
            // The whole row is the click target, and it is replaced on each bind so a recycled
            // holder reports its current index.
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    listener.promotionClick(position)
                }

            })
        }
    }
}
