/*
 * Renders conversation images, loading each MessengerFile's url() through Glide after a fixed host
 * prefix, and reports taps back through ConversationImageListener. Binding runs in two steps: it
 * first starts the image load into the row, then attaches a click handler that carries the bound
 * position.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerFile
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_conversation_image.view.*

class ConversationImageAdapter(
    private val context: Context,
    private val images: ArrayList<MessengerFile>,
    private var listener: ConversationImageListener
) : RecyclerView.Adapter<ConversationImageAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_conversation_image))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide is tied to the adapter's Context and shows the placeholder drawable until the
        // prefixed address finishes loading.
        Glide.with(context)
            .load("https://files.example/${images[position].url()}")
            .placeholder(R.drawable.vn)
            .into(holder.itemView.ivImage)
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The position is captured when the row is bound, so it matches the list
                        // only as it stood at that bind.
                        listener.imageClick(position)
                    }
                }
            )
        }
    }

    interface ConversationImageListener {
        fun imageClick(position: Int)
    }
}
