/*
 * Shows a list of function buttons, each with an image chosen from its id and a title taken from
 * its name. The image comes from a fixed mapping of known id strings to bundled drawables, loaded
 * through Glide. A tap on the image reports the button's id through onClick, and a tap on the info
 * icon reports it through infoClick. The caller therefore decides what each id does.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.Button
import kotlinx.android.synthetic.main.item_btn_inbrand.view.*

class InbrandAdapter(
    private val context: Context,
    private val buttons: ArrayList<Button>,
    private val listener: BoxQrListener
) : RecyclerView.Adapter<InbrandAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_btn_inbrand, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val button = buttons[position]
        // Each known id picks one bundled drawable. An id not listed here starts no image load,
        // but the title below is still set.
        when (button.id) {
            "BOX_CARTON" -> {
                Glide.with(context)
                        .load(R.drawable.combo4)
                        .into(holder.itemView.ivAvatar)
            }
            "PRO_QR" -> {
                Glide.with(context)
                        .load(R.drawable.combo1)
                        .into(holder.itemView.ivAvatar)
            }
            "QR_BOX" -> {
                Glide.with(context)
                        .load(R.drawable.combo3)
                        .into(holder.itemView.ivAvatar)
            }
            "PRO_BOX_QR" -> {
                Glide.with(context)
                        .load(R.drawable.combo2)
                        .into(holder.itemView.ivAvatar)
            }
            "EXPORT_MAP" -> {
                Glide.with(context)
                        .load(R.drawable.combo5)
                        .into(holder.itemView.ivAvatar)
            }
            "CREATE_BLOCK" -> {
                Glide.with(context)
                    .load(R.drawable.combo8)
                    .into(holder.itemView.ivAvatar)
            }
            "EXPORT_INV_OUT" -> {
                Glide.with(context)
                    .load(R.drawable.combo7)
                    .into(holder.itemView.ivAvatar)
            }
            "BTN_EDIT_INVOUT" -> {
                Glide.with(context)
                    .load(R.drawable.combo9)
                    .into(holder.itemView.ivAvatar)
            }
            "EXPORT" -> {
                Glide.with(context)
                    .load(R.drawable.combo6)
                    .into(holder.itemView.ivAvatar)
            }
        }
        // The title comes from name and does not depend on the id mapping above.
        holder.itemView.tvTitle.text = button.name
        holder.bindClick(buttons[position].id)
    }

    // Both callbacks receive the raw id string, so handlers must compare it against the same id
    // values that the image mapping uses.
    interface BoxQrListener {
        fun onClick(id: String)
        fun infoClick(id: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both listeners are set again on every bind so that a recycled holder reports the id of
         * the row it now shows.
         */
        fun bindClick(id: String) {
            itemView.ivAvatar.setOnClickListener {
                listener.onClick(id)
            }

            itemView.ivInfo.setOnClickListener {
                listener.infoClick(id)
            }
        }
    }
}
