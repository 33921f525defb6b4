/*
 * Shows conversations in a RecyclerView with two row types: a conversation row, and a loading row
 * for any item whose id is 0. The constructor picks one callback target from the host fragment or
 * activity. Each bind fills the text fields, attaches click, long-click and checkbox handlers that
 * report to that target, then restores the checkbox state and visibility from the item's
 * isChoseDelete and isSelected flags.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ConversationMessaging
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingSearchActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingTrashActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingAllFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingMeFragment

class MessagingAdapter(private val conversations: ArrayList<ConversationMessaging>, activity: AppCompatActivity?, fragment: Fragment?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This stays null unless the fragment or the activity is one of the four screens checked
     * below.
     */
    private var listener: MessagingListener? = null

    init {
        //check instance of fragment
        if (fragment is MessagingAllFragment){
            this.listener = fragment as MessagingListener
        } else if (fragment is MessagingMeFragment){
            this.listener = fragment as MessagingListener
        }
        //check instance of activity
        if (activity is MessagingTrashActivity){
            this.listener = activity as MessagingListener
        } else if (activity is MessagingSearchActivity){
            this.listener = activity as MessagingListener
        }

    }

    override fun getItemViewType(position: Int): Int {
        // A placeholder item with id 0L gets the item_loading layout. Any other id gets a
        // conversation row.
        return if (conversations[position].id() == 0L) {
            VIEW_LOADING
        } else {
            VIEW_CONVERSATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_CONVERSATION) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_messaging, parent, false)
            holder = ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            holder = LoadingViewHolder(view)
        }
        return holder
    }

    /**
     * Hosts implement this. itemChoseDelete passes the conversation id, the bound position and the
     * new checkbox state.
     */
    interface MessagingListener {
        fun itemClick(conversation: ConversationMessaging)
        fun itemChoseDelete(id: Long, position: Int, isChose: Boolean)
        fun itemLongClick()
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conversation = conversations[position]
        if (holder is ViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.tvName)
                .setText(conversation.name())
            holder.itemView.findViewById<TextView>(R.id.tvDescription)
                .setText(conversation.site())
            holder.itemView.findViewById<TextView>(R.id.tvAgent)
                .setText(conversation.agents())
            holder.itemView.findViewById<TextView>(R.id.tvTime)
                .setText(conversation.updated())
            holder.itemView.findViewById<TextView>(R.id.tvMessageCount)
                .setText(conversation.messageCount().toString() + " tin nhắn")
            // The checked-change listener is installed before isChecked is assigned below.
            // Restoring the saved state therefore also calls itemChoseDelete whenever the recycled
            // box held a different value.
            holder.bindClick(position, conversation)
            // Both isChoseDelete and isSelected must be non-null here, or the !! throws.
            holder.itemView.findViewById<CheckBox>(R.id.cbChose).isChecked = conversation.isChoseDelete!!
            if(conversation.isSelected!!){
                holder.itemView.findViewById<CheckBox>(R.id.cbChose).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<CheckBox>(R.id.cbChose).visibility = View.GONE
            }
        }
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * The position is captured when the row is bound. If items move without a rebind,
         * itemChoseDelete still reports the old index.
         */
        fun bindClick(position: Int, conversation: ConversationMessaging) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener!!.itemClick(conversation)
                }
            })

            itemView.findViewById<CheckBox>(R.id.cbChose).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        listener!!.itemChoseDelete(conversation.id(), position, true)
                    }else{
                        listener!!.itemChoseDelete(conversation.id(), position, false)
                    }
                }
            })

            itemView.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(p0: View?): Boolean {
                    listener!!.itemLongClick()
                    // Returning true consumes the long press, so the normal click handler does not
                    // also run.
                    return true
                }

            })
        }
    }

    internal inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * These values are returned from getItemViewType and tested in onCreateViewHolder.
         * Anything other than VIEW_CONVERSATION inflates the loading row.
         */
        private const val VIEW_CONVERSATION = 1
        private const val VIEW_LOADING = 2
    }
}
