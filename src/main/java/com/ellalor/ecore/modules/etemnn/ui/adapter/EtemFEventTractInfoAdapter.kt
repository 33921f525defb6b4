/*
 * Shows trace events and their group header rows in one RecyclerView list. getItemViewType picks a
 * row kind for each entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills that row from the same entry. Event rows show description, organisation and a local time
 * built from the stored UTC string and the user's saved time zone. Header rows show the query
 * text, coloured by focus. Taps on either kind of row go to the listener as the adapter position
 * of the row.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

class EtemFEventTractInfoAdapter(
        private val context: Context, private var listenter: EtemFEventTractInfoAdapterListener,
        private val events: ArrayList<EtemFEvent>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * The same constants are returned by getItemViewType and read back in onCreateViewHolder, so
     * the two must stay in step.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_EVENT = 2
    }
    /**
     * Opened once per adapter and read on every event bind to get the user's time zone value.
     */
    private val tinyDB = TinyDB(context)

    // Entries without an event number are group headers
    override fun getItemViewType(position: Int): Int {
        val event = events[position]
        return if(event.eventNo == ""){
            VIEW_TYPE_HEADER
        }else{
            VIEW_TYPE_EVENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_HEADER gets the event layout.
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder(parent.inflate(R.layout.item_etemf_traceinfo_event_header, false))
        } else {
            EventViewHolder(parent.inflate(R.layout.item_etemf_traceinfo_event, false))
        }
    }


    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * The holder's class, not the view type, picks the branch, so each entry is bound by the
     * holder that onCreateViewHolder made for its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = events[position]

        if(holder is EventViewHolder){
            holder.itemView.findViewById<TextView>(R.id.tvEventName).text = event.CTEDesc
            holder.itemView.findViewById<TextView>(R.id.tvOrg).text = event.orgName
            // Every "T" becomes a space before the string is handed to TimeUtils for parsing.
            val timeU:String = event.createDTimeUTC().replace("T"," ")
            // Read as an Int under "USER_TIME_ZONE" and passed unchanged to TimeUtils.
            val timezone = tinyDB.getInt("USER_TIME_ZONE")

            // An empty time string skips the date, so tvDateTime keeps the text it already had.
            if(!timeU.equals("")){
                val time= TimeUtils.getMilisecondsByTimeZone(timezone,timeU)
                holder.itemView.findViewById<TextView>(R.id.tvDateTime).text = TimeUtils.getStringDateYMDHMS(time)
            }

            (holder as EventViewHolder).bindClick(position)
        } else if(holder is HeaderViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.tvHeader).text = event.queryString
            // Both branches set a colour, so a reused header view never keeps the highlight from
            // an earlier row.
            if (event.isFocus){
                Log.d("EVENTLOG", "indexaisFocus: "+position)
                holder.itemView.findViewById<LinearLayout>(R.id.llItem).setBackgroundColor(ContextCompat.getColor(context,R.color.colorAccent))
            }else{
                Log.d("EVENTLOG", "indexa: "+position)
                holder.itemView.findViewById<LinearLayout>(R.id.llItem).setBackgroundColor(ContextCompat.getColor(context,R.color.colorGrayLight))
            }
            (holder as HeaderViewHolder).bindClick(position)
        }

    }

    /**
     * Each callback gets the adapter position of the row that was tapped.
     */
    interface EtemFEventTractInfoAdapterListener {
        fun headerDeleteClick(position: Int)
        fun itemEventClick(position: Int)
        fun itemOrgClick(position: Int)
    }


    inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The position is the one given at bind time. A tap anywhere on the row reports an event
         * click, and a tap on the organisation text reports an organisation click.
         */
        fun bindClick(position: Int){
            itemView.setOnClickListener {
                listenter.itemEventClick(position)
            }
            itemView.findViewById<TextView>(R.id.tvOrg).setOnClickListener {
                listenter.itemOrgClick(position)
            }
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int){
            // Only the delete icon reacts on a header row. The header text itself has no click
            // handler.
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                listenter.headerDeleteClick(position)
            }
        }
    }



}
