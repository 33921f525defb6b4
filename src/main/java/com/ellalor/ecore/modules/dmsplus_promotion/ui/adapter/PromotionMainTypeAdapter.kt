/*
 * Lists promotion main types by name, one row each, using the item_inventory_chose layout. The
 * dialog passed in is cast to ChoseListener when the adapter is built. A tapped row sends its
 * PromotionMainType to that listener.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainType
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog

class PromotionMainTypeAdapter(
    private val context: Context,
    fragment: PromotionMainTypeDialog,
    val types: ArrayList<PromotionMainType>
) : RecyclerView.Adapter<PromotionMainTypeAdapter.ViewHolder>(){

    /**
     * The `as` cast is checked at construction, so a dialog that does not implement ChoseListener
     * throws ClassCastException before any row is shown.
     */
    private var choseListener : ChoseListener = fragment as ChoseListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with the parent and attachToRoot false gives the row RecyclerView layout
        // params without adding it to the parent; RecyclerView attaches it itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_inventory_chose, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = types[position]
        holder.itemView.findViewById<TextView>(R.id.tvInventory).text = type.PRMMainTypeName
        holder.bindClick(type)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The listener is set again on each bind so a recycled row reports its current type.
         */
        fun bindClick(choseModel: PromotionMainType){
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }


    interface ChoseListener{
        fun choseClick(choseModel: PromotionMainType)
    }

}
