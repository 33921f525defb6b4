/*
 * Shows a list of Alias entries as rows, each with an avatar, a name and a position text, and
 * reports row taps to the hosting activity. onCreateViewHolder inflates each row. onBindViewHolder
 * fills it from the model and then hands its index to bindClick, so a tap calls aliasItemClick
 * with that index.
 */
package com.ellalor.ecore.modules.setting.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.setting.mvp.model.Alias
import com.ellalor.ecore.modules.setting.ui.activity.AliasesActivity
import com.ellalor.ecore.utils.inflate
import com.ellalor.ecore.utils.stringCheckNull
import kotlinx.android.synthetic.main.item_alias.view.*

class AliasAdapter(private val listAlias: List<Alias>, val context: Context) : RecyclerView.Adapter<AliasAdapter.ViewHolder>(){
    // The context passed in must be an AliasesActivity because it is cast to the listener when the
    // adapter is built; any other Context throws ClassCastException here.
    val listener: AliasListener = context as AliasesActivity
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_alias, false))
    }

    override fun getItemCount(): Int = listAlias.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called on every bind, replacing the row's tap handler so that a recycled view reports
         * the position it now shows.
         */
        fun bindClick(listener: AliasListener, position: Int) {
            itemView.setOnClickListener { listener.aliasItemClick(position) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val alias =listAlias[position]
        // The model's image path is appended to a fixed base address, and the placeholder drawable
        // stays visible until Glide finishes loading into the avatar.
        Glide.with(context).load("https://app.example" + alias.image()).placeholder(R.drawable.vn).into(holder.itemView.civAvatar)
        holder.itemView.tvNameAlias.text = alias.name()
        holder.itemView.tvChucDanh.text = stringCheckNull(alias.position())

        //assign click
        holder.bindClick(listener, position)
    }

    interface AliasListener {
        fun aliasItemClick(position: Int)
    }

}
