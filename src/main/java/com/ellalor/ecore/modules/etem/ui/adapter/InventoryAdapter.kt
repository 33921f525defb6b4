/*
 * Lists Inventory entries by their invCode so a ChosingInventoryDialog can pick one, and passes
 * the tapped Inventory back to that dialog. The dialog is accepted as a concrete type but is used
 * only through ChoseListener. It reuses the row layout of InvOutTypeAdapter with a different item
 * type.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingInventoryDialog

class InventoryAdapter(
    private val context: Context,
    fragment: ChosingInventoryDialog,
    val inventorys: ArrayList<Inventory>
) : RecyclerView.Adapter<InventoryAdapter.ViewHolder>() {

    /**
     * The cast runs when the adapter is built: the dialog must implement ChoseListener, or
     * construction throws ClassCastException before any row exists.
     */
    private var choseListener: ChoseListener = fragment as ChoseListener

    interface ChoseListener {
        fun choseClick(choseModel: Inventory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_inventory_chose, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return inventorys.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inventory = inventorys[position]
        holder.itemView.findViewById<TextView>(R.id.tvInventory).text = inventory.invCode
        // Each row's click carries the bound Inventory, so the dialog gets the item directly and
        // does not need the inventorys list to resolve an index.
        holder.bindClick(inventory)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(choseModel: Inventory) {
            itemView.setOnClickListener {
                choseListener.choseClick(choseModel)
            }
        }
    }
}
