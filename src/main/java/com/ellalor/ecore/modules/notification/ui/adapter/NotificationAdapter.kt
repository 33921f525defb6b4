/*
 * Backs a RecyclerView of notifications that mixes real items with loading placeholders, choosing
 * the view type for each row by the item's Id. Real rows show the solution code, the HTML-rendered
 * description and the time. They style the text by read status and pick an avatar by solution
 * code. Taps and long presses report the row position to the NotificationListener given at
 * construction, which decides what happens next.
 */
package com.ellalor.ecore.modules.notification.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.main.enums.NotificationStatuses
import com.ellalor.ecore.main.enums.SolutionCode
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotification
import com.ellalor.ecore.utils.inflate

import kotlinx.android.synthetic.main.item_notification.view.*

class NotificationAdapter(private val notifications: ArrayList<InosNotification>, private val context: Context, private val listerner: NotificationListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View type codes returned by getItemViewType and checked in onCreateViewHolder; only the
         * fact that they differ matters.
         */
        private const val VIEW_NOTIFICATION = 0x01
        private const val VIEW_LOADING = 0x02
    }

    override fun getItemViewType(position: Int): Int {
        // A null Id also counts as a real notification. Only an Id of exactly 0 selects the
        // loading view: Id 12 gives VIEW_NOTIFICATION and Id 0 gives VIEW_LOADING.
        val id = notifications[position].Id
        // an item with id 0 is the loading placeholder
        return if (id == null || id != 0L) {
            VIEW_NOTIFICATION
        } else {
            VIEW_LOADING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_NOTIFICATION) {
            return NotificationViewHolder(parent.inflate(R.layout.item_notification))
        }
        // Any view type other than VIEW_NOTIFICATION gets the loading layout.
        return LoadingViewHolder(parent.inflate(R.layout.item_loading))
    }

    override fun getItemCount(): Int = notifications.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            val notification = notifications[position]
            holder.itemView.tvSolution.text = notification.SolutionCode
            // The description is trimmed before HTML parsing, so surrounding whitespace does not
            // show in the rendered text.
            holder.itemView.tvNotification.text = Html.fromHtml(notification.desc().trim())
            holder.itemView.tvTime.text = notification.createTime()

            // Color and typeface are set on every branch because holders are reused across rows.
            // Without this reset, an unread row's bold black text would carry over to a read one.
            // Unknown statuses are styled like read ones.
            val status = notification.status()
            if (status == NotificationStatuses.UNREAD.value) {
                holder.itemView.tvNotification.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                holder.itemView.tvNotification.typeface = Typeface.DEFAULT_BOLD
            } else if (status == NotificationStatuses.READ.value) {
                holder.itemView.tvNotification.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                holder.itemView.tvNotification.typeface = Typeface.DEFAULT
            } else {
                holder.itemView.tvNotification.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
                holder.itemView.tvNotification.typeface = Typeface.DEFAULT
            }

            // Solution codes without a matching case fall back to the app icon.
            when (notification.solutionCode()) {
                SolutionCode.DMS.value -> {
                    holder.itemView.ivAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_solution_dms))
                }
                SolutionCode.QRBOX.value -> {
                    holder.itemView.ivAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_solution_inventory))
                }
                SolutionCode.CONTRACT.value -> {
                    holder.itemView.ivAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_solution_qcontract))
                }
                SolutionCode.SKYCIC.value -> {
                    holder.itemView.ivAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_solution_skycic))
                }
                else -> {
                    holder.itemView.ivAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_app))
                }
            }
            
            // Listeners are registered again on each bind, so a recycled holder reports the
            // position it is now bound to.
            holder.bindClick(position)
        } else if (holder is LoadingViewHolder) {

        }
    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener { listerner.notificationClick(position) }

            itemView.setOnLongClickListener {
                listerner.notificationLongClick(position)
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                true
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Callbacks receive the adapter position of the tapped row, which indexes the same
    // notifications list the adapter was built with.
    interface NotificationListener {
        fun notificationClick(position: Int)

        fun notificationLongClick(position: Int)
    }
}
