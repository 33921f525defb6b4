/*
 * Shows a list of ExportInvOut records as clickable rows, each with its export reference number,
 * its product names and a creation time formatted for the user's time zone. The host supplies the
 * list and a listener. Each bind fills the row's text views and sets a click handler that reports
 * the row position back through ExportInvOutEditAdapterListener.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.ExportInvOut
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_etem_export_invout_edit.view.*
import java.util.ArrayList

class ExportInvOutEditAdapter (private val context: Context,
                            private val listener: ExportInvOutEditAdapterListener,
                            private val exports: ArrayList<ExportInvOut>
) : RecyclerView.Adapter<ExportInvOutEditAdapter.ViewHolder>(){
    /**
     * Read on every bind for the stored USER_TIME_ZONE value, which is passed to TimeUtils
     * together with the item's createDate.
     */
    private val tinyDB: TinyDB = TinyDB(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_etem_export_invout_edit, false))
    }

    override fun getItemCount(): Int {
        return exports.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = exports[position]
        holder.itemView.tvExportNo.text = item.exportRefNo
        holder.itemView.tvProduct.text = item.productNames
        // A null createDate is replaced by an empty string, so the conversion call always receives
        // a non-null string.
        val milisec = TimeUtils.getMilisecondsByTimeZone(tinyDB.getInt("USER_TIME_ZONE"), item.createDate ?: "")
        holder.itemView.tvCreateDate.text = TimeUtils.getStringDateYMDHMS(milisec)

        holder.bindClick(position)
    }

    interface ExportInvOutEditAdapterListener {
        fun itemClick(position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The position is captured when the row is bound. A later bind replaces this handler,
         * because a view keeps only one click listener.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
        }
    }
}
