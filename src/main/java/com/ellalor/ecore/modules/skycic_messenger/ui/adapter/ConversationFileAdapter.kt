/*
 * Shows one RecyclerView row per MessengerFile, and each row displays only the file's name. The
 * adapter reads the list it was given directly, so edits to that list show up only after the
 * caller sends a RecyclerView change notification.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerFile
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_conversation_file.view.*

class ConversationFileAdapter(
    private val context: Context,
    private val files: ArrayList<MessengerFile>
) : RecyclerView.Adapter<ConversationFileAdapter.ViewHolder>() {
    // viewType is ignored, so every row inflates the same file-item layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_conversation_file))

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.itemView.tvFileName.text = file.name()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
