/*
 * Lists tem entries by their IDNo and marks each one's background from checkIsExist: accent when
 * it is true, white otherwise. Each row's delete button reports its IDNo to the IdNoListener, and
 * the adapter itself removes nothing. addTem appends an entry and notifies the view of that single
 * inserted row. The qrs list is used as given, so any other holder of the same list also sees
 * appended entries.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import kotlinx.android.synthetic.main.item_export_map_qr.view.*

class IdNoAdapter(
    private val context: Context,
    private val qrs: ArrayList<TemData>,
    private val listener: IdNoAdapter.IdNoListener
) : RecyclerView.Adapter<IdNoAdapter.ViewHolder>() {

    // Millisecond timestamps written during view creation and binding; time2 holds the duration of
    // the last bind and is read by the debug log.
    var time1: Long = 0
    var time2: Long = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        time1 = System.currentTimeMillis()
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_export_map_qr, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return qrs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("LOWLOG", "IdNoAdapter onCreateViewHolder: $time2")
        time1 = System.currentTimeMillis()
        holder.itemView.tvQr.text = qrs[position].IDNo
        // A null checkIsExist is treated as false here.
        if (qrs[position].checkIsExist == true) {
            holder.itemView.tvQr.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        } else {
            holder.itemView.tvQr.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        }
        holder.bindClick(qrs[position].IDNo)
        // Elapsed time of this bind; for example, a start at 1000 and an end at 1004 gives 4,
        // which the log at the start of the next bind prints.
        time2 = System.currentTimeMillis() - time1
        Log.d("LOWLOG", "IdNoAdapter 33- 39: $time1")
        Log.d("LOWLOG", "IdNoAdapter 33- 39: $time1")
        Log.d("CHILDADAPTER", "onBindViewHolder")
    }

    interface IdNoListener {
        fun deleteIdNo(idNo: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(idNo: String) {
            itemView.btnDelete.setOnClickListener {
                listener.deleteIdNo(idNo)
            }
        }
    }

    // Appends to the end and notifies only that index. For example, a list of 5 becomes 6 and
    // index 5 is reported as inserted, so no full refresh is needed.
    fun addTem(tem: TemData){
        qrs.add(tem)
        notifyItemInserted(qrs.size - 1)
        Log.d("CHILDADAPTER", "add Tem")
    }
}
