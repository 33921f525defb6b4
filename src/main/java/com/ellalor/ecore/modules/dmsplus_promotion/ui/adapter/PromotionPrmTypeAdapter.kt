/*
 * Lists promotion types by name and reports a tapped type to the dialog that created the adapter.
 * The dialog is cast to ChoseListener once at construction, and each bound row forwards its click
 * to it.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmType
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog
import kotlinx.android.synthetic.main.item_inventory_chose.view.*

class PromotionPrmTypeAdapter (private val context: Context, fragment: PromotionPrmTypeDialog, val types: ArrayList<PromotionPrmType>) : RecyclerView.Adapter<PromotionPrmTypeAdapter.ViewHolder>() {

    // The cast throws ClassCastException if the dialog does not implement ChoseListener, so
    // construction fails before any row is shown.
    private var choseListener : ChoseListener = fragment as ChoseListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_inventory_chose, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = types[position]
        holder.itemView.tvInventory.text = item.PRMPrmTypeName
        // The listener is set again on each bind so that a reused holder reports its current item
        // rather than the one it first showed.
        holder.bindClick(item)
    }

    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(choseModel : PromotionPrmType){
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }
    interface ChoseListener{
        fun choseClick(choseModel : PromotionPrmType)
    }
}
