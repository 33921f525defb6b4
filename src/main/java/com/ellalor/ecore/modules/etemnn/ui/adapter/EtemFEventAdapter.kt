/*
 * Renders EtemFEvent rows with the creator, the CTE description and the creation time, and
 * forwards row taps to the listener as list indices. Before formatting, the creation time is
 * shifted by the user time zone stored in TinyDB. The owner shares the list by reference.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_etemf_event.view.*

class EtemFEventAdapter(private val context: Context, val listener: EtemFEventAdapterListener, private val events: ArrayList<EtemFEvent>)
    : RecyclerView.Adapter<EtemFEventAdapter.ViewHolder>() {

    // This is created once per adapter and read on every bind, so a changed time zone shows up
    // when a row is next rebound.
    private val tinyDB : TinyDB = TinyDB(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflartedView = parent.inflate(R.layout.item_etemf_event, false)
        return ViewHolder(inflartedView)
    }

    override fun getItemCount(): Int {
       return events.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = events[position]
        holder.itemView.tvCreateBy.text = event.createBy
        holder.itemView.tvCTE.text = event.CTEDesc

        val timeZone = tinyDB.getInt("USER_TIME_ZONE")
        // Converts the event's UTC creation time to milliseconds in the stored time zone, which
        // the next line formats as year-month-day hour-minute-second text.
        val createDTimeUTCMili = TimeUtils.getMilisecondsByTimeZone(timeZone, event.createDTimeUTC())
        holder.itemView.tvCreateDate.text = TimeUtils.getStringDateYMDHMS(createDTimeUTCMili)
        holder.bindClick(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemEventClick(position)
            }
        }
    }

    interface EtemFEventAdapterListener {
        fun itemEventClick(position: Int)
    }
}
