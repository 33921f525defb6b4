/*
 * Shows uploaded attachments as rows of two kinds: image rows that load a picture with Glide, and
 * file rows that show the file name. getItemViewType picks the kind from each item's viewType,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and wires
 * its clear icon. A delete tap goes back to the owner through FileUploadListener with the row's
 * bound position. The adapter itself never removes anything from listFileUpload.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.main.mvp.model.FileUpload
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_upload_file.view.*
import kotlinx.android.synthetic.main.item_upload_image.view.*

import java.util.ArrayList

class FileUploadAdapter(private val context: Context, private val listener: FileUploadListener, private val listFileUpload: ArrayList<FileUpload>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Internal view-type codes: getItemViewType returns one of them and onCreateViewHolder
     * switches on it.
     */
    private val VIEW_TYPE_IMAGE_UPLOAD = 1
    private val VIEW_TYPE_FILE_UPLOAD = 2

    override fun getItemViewType(position: Int): Int {
        // Only a model viewType of exactly 1 gives an image row. A value of 2, 0 or anything else
        // gives a file row, so an item with an unexpected value still shows as a file name.
        return if (listFileUpload[position].viewType == 1) VIEW_TYPE_IMAGE_UPLOAD else VIEW_TYPE_FILE_UPLOAD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_IMAGE_UPLOAD -> {
                ImgUploadViewHolder(parent.inflate(R.layout.item_upload_image))
            }
            VIEW_TYPE_FILE_UPLOAD -> {
                FileUploadViewHolder(parent.inflate(R.layout.item_upload_file))
            }
            else -> {
                FileUploadViewHolder(parent.inflate(R.layout.item_upload_file))
            }
        }
    }

    override fun getItemCount() = listFileUpload.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = listFileUpload[position]
        // Branches on the holder's class rather than on the position's view type, and a holder of
        // neither class is left unbound.
        if (holder is ImgUploadViewHolder) {
            // The item's imgUrl is appended to a fixed base prefix, so it must hold a path
            // relative to that host.
            val url = "https://portal.example" + data.imgUrl
            Glide.with(context).load(url).into(holder.itemView.imgUpload)
            // bindClick runs on every bind, so a recycled holder gets fresh listeners carrying the
            // new position instead of the old row's.
            holder.bindClick(position)
        } else if (holder is FileUploadViewHolder) {
            holder.itemView.tvFileName.text = data.name
            holder.bindClick(position)
        }
    }

    inner class ImgUploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindClick(position: Int) {
            // The delete handler on ivClear is attached on every bind, so the clear icon works
            // without the row being tapped first.
            itemView.ivClear.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.fileDelClick(position)
                }
            })
            // A tap on the row body only attaches the ivClear handler again with the same
            // position; it reports nothing to the listener itself.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemView.ivClear.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listener.fileDelClick(position)
                        }
                    })
                }
            })
        }
    }

    inner class FileUploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindClick(position: Int) {
            // Same wiring as the image row: imgClear reports deletion from every bind, without the
            // row being tapped first.
            itemView.imgClear.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.fileDelClick(position)
                }
            })
            // As in the image row, a tap on the row only re-attaches the imgClear handler.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemView.imgClear.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listener.fileDelClick(position)
                        }
                    })
                }
            })
        }
    }

    /**
     * Implemented by the screen that owns the list. fileDelClick receives the position captured at
     * bind time, and removing the item and notifying the adapter are left to the implementer.
     */
    interface FileUploadListener {
        fun fileDelClick(position: Int)
    }
}
