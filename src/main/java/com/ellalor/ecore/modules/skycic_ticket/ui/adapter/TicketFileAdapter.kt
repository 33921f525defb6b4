/*
 * Lists a ticket's attached files. An entry whose url passes checkIsPhotoFile is shown as a
 * picture thumbnail, and any other entry is shown as a text row with its title. getItemViewType
 * chooses the kind for each position, onCreateViewHolder inflates item_picture or item_file, and
 * onBindViewHolder loads images with Glide and wires gestures to the TicketFileListener. Pictures
 * report both taps and long presses, while file rows report only long presses.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.FileAttach
import com.ellalor.ecore.utils.checkIsPhotoFile

/**
 * context is the scope Glide loads images in, and files is the backing list whose order fixes the
 * positions.
 */
class TicketFileAdapter(private val context: Context, private val files: ArrayList<FileAttach>, private val listener: TicketFileListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_PICTURE: Int = 1
        const val VIEW_FILE: Int = 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (checkIsPhotoFile(files[position].url())) VIEW_PICTURE else VIEW_FILE
    }

    /**
     * onClick gets the url of a tapped picture. dowloadFile gets the url of any long-pressed
     * picture or file row.
     */
    interface TicketFileListener {
        fun onClick(url: String)
        fun dowloadFile(url: String)
    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Unknown view types fall back to the file layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_PICTURE-> PictureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_picture, parent, false))
            VIEW_FILE->FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false))
            else-> FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = files[position]

        if (holder is PictureViewHolder) {
            // The stored url is appended to a fixed host prefix. Glide shows ic_image until the
            // image arrives and requests it at 250 by 250 pixels.
            Glide.with(context).load("https://files.example${file.url()}").placeholder(R.drawable.ic_image).override(250, 250).into(holder.itemView.findViewById<ImageView>(R.id.ivPicture))
            // Returning true marks the long press as handled, so no ordinary click follows it.
            holder.itemView.findViewById<ImageView>(R.id.ivPicture).setOnLongClickListener {
                listener.dowloadFile(file.url())
                true
            }

            holder.itemView.findViewById<ImageView>(R.id.ivPicture).setOnClickListener {
                listener.onClick(file.url())
            }
        } else if (holder is FileViewHolder) {
            // File rows show only the title and respond only to a long press.
            holder.itemView.findViewById<TextView>(R.id.tvFile).text = file.title()
            holder.itemView.findViewById<TextView>(R.id.tvFile).setOnLongClickListener {
                listener.dowloadFile(file.url())
                true
            }

        }
    }

}
