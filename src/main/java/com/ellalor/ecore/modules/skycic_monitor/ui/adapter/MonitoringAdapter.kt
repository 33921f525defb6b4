/*
 * Binds a list of online visitors to rows that show a name, site, browser and a live elapsed-time
 * clock, and passes row taps to a listener. Each bind works out the holder's start time from the
 * visitor's seconds value and queues a tick on the holder's handler. Each tick redraws hh:mm:ss
 * and queues the next tick 500 ms later only while the row is attached, so detached rows stop
 * ticking until onViewAttachedToWindow starts them again.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.adapter

import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_unanswer.view.*

class MonitoringAdapter(private val conversations:List<OnlineVisitor>, private var isUnanswer:Boolean, val listener:MonitoringListener) : RecyclerView.Adapter<MonitoringAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {

        return ViewHolder(parent.inflate(R.layout.item_unanswer, false))
    }

    override fun getItemCount(): Int {
        return conversations!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The background is set once per adapter by isUnanswer, not per visitor.
        if (isUnanswer){
            holder.itemView.setBackgroundResource(R.drawable.bg_monitor_unanswer)
        }else{
            holder.itemView.setBackgroundResource(R.drawable.bg_owner_ticket_message)

        }
        val model = conversations.get(position)
        // Fall back to the visitor id when no visitor name is set
        if (model.vin!= ""){
            holder.itemView.tvName.text = model.vin
        }else{
            holder.itemView.tvName.text = model.vid
        }
        holder.itemView.tvDescription.text = model.site
        holder.itemView.tv_access_times.text = model.browser
        holder.startTimer(model.d)
        holder.bindClick(model)
    }

    // A row that was detached stopped rescheduling its ticks, so one tick here restarts its loop.
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.doingTimer()
    }


    inner class ViewHolder : RecyclerView.ViewHolder {
        private var startTime: Long = 0


        constructor(itemView: View) : super(itemView)

        fun bindClick(onlineVisitor: OnlineVisitor){
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    listener.itemMonitoringClick(onlineVisitor)
                }
            })
        }

        /**
         * Created on the thread that builds the holder, so ticks run there, and each holder owns
         * its own handler and runnable.
         */
        private val timerHandler = Handler()
        private val timerRunnable = object : Runnable {
            override fun run() {
                doingTimer()
            }
        }

        // Shows the elapsed time as hh:mm:ss and reschedules itself
        fun doingTimer() {
           // For example, 3725 elapsed seconds give hours 1, minutes 2 and seconds 5, shown as
           // 01:02:05, and hours are not wrapped at 24.
           val time = ((System.currentTimeMillis() - startTime) /1000).toInt()
            val seconds: Int = time % 60
            val minutes: Int = time / 60 % 60
            val hours: Int = time / 60 / 60

            itemView.tvTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            // Removing first keeps at most one pending tick per holder, even when both bind and
            // attach call doingTimer.
            timerHandler.removeCallbacks(timerRunnable)
            if (ViewCompat.isAttachedToWindow(itemView)) {
                timerHandler.postDelayed(timerRunnable, 500)
            }
        }

        // time is the elapsed duration in seconds
        fun startTimer(time:Long) {
            // Backdates the start so the clock begins at the given value: time 90 puts startTime
            // 90000 ms in the past, so the first tick shows 00:01:30.
            startTime = System.currentTimeMillis() - time*1000
            Log.d("TIMERLOG", "seconds: " + TimeUtils.getStringDateYMD(startTime))

            // Each call replaces any runnable already queued on this holder's handler.
            timerHandler.removeCallbacks(timerRunnable)
            timerHandler.postDelayed(timerRunnable, 0)
        }
    }



     interface MonitoringListener{
      fun itemMonitoringClick(onlineVisitor: OnlineVisitor)
    }

}
