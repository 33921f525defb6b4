/*
 * Shows a list of Button items as tiles, each with an icon picked from the item's id and the
 * item's name as its title, and reports taps back through InventoryListener. onBindViewHolder
 * chooses the image, sets the title, then has the ViewHolder attach a click handler that passes
 * the item's id, not its position, to the listener.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.Button
import kotlinx.android.synthetic.main.item_btn_inbrand.view.*
import java.util.ArrayList

class InventoryAdapter(
    private val context: Context,
    private val buttons: ArrayList<Button>,
    val listener: InventoryListener
) :
    RecyclerView.Adapter<InventoryAdapter.ViewHolder>() {

    /**
     * Inflates with attachToRoot false so that RecyclerView can attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_btn_inbrand, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only these five ids map to drawables; any other id loads no image, so the ImageView
        // keeps whatever it held before.
        when (buttons[position].id) {
            "IMPORT" -> {
                Glide.with(context)
                    .load(R.drawable.ic_import)
                    .into(holder.itemView.ivAvatar)
            }
            "REPORT" -> {
                Glide.with(context)
                    .load(R.drawable.ic_report)
                    .into(holder.itemView.ivAvatar)
            }
            "MOVE" -> {
                Glide.with(context)
                    .load(R.drawable.ic_dieuchuyen)
                    .into(holder.itemView.ivAvatar)
            }
            "AUDIT" -> {
                Glide.with(context)
                    .load(R.drawable.ic_kiemke)
                    .into(holder.itemView.ivAvatar)
            }
            "EXPORT" -> {
                Glide.with(context)
                    .load(R.drawable.ic_export)
                    .into(holder.itemView.ivAvatar)
            }
        }

        holder.itemView.tvTitle.text = buttons[position].name

        // The click handler is set again on every bind, so a recycled row reports the id of the
        // item it now shows.
        holder.bindClick(buttons[position].id)

    }

    interface  InventoryListener{
        fun onClick(id:String)
    }

    /**
     * Declared inner so the click handler can reach the adapter's listener.
     */
    inner class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bindClick(id: String) {
            itemView.setOnClickListener {
                listener.onClick(id)
            }

        }
    }
}
