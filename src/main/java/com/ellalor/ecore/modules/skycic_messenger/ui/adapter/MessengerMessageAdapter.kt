/*
 * Turns a list of chat messages into RecyclerView rows and picks one of five row layouts from each
 * message's sender and its activ value. getItemViewType compares the sender's id with the USER_ID
 * stored in TinyDB and maps activ to a view type. onCreateViewHolder inflates the matching layout
 * and wraps it in one of the inner holders. onBindViewHolder then fills in text, quotes, images
 * and avatars, and wires tap and long-press callbacks to the MessengerListener passed in. Images
 * load through Glide from the paths each message holds, prefixed with a fixed host, and every call
 * reads the messages list it was given by position.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.enums.MessengerChatActivities
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerMessage
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.checkIsPhotoFile

import kotlinx.android.synthetic.main.item_messenger_other_message.view.*
import kotlinx.android.synthetic.main.item_messenger_partner_file.view.*
import kotlinx.android.synthetic.main.item_messenger_partner_normal.view.*
import kotlinx.android.synthetic.main.item_messenger_send_file.view.*
import kotlinx.android.synthetic.main.item_messenger_send_normal.view.*
// civAvatar is in all five layouts: this import picks one synthetic for the name; it finds the
// same id in whichever layout the row has.
import kotlinx.android.synthetic.main.item_messenger_send_normal.view.civAvatar

class MessengerMessageAdapter(private val context: Context, private val messages: ArrayList<MessengerMessage>, val listener: MessengerListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Opened on the adapter's context; getItemViewType reads the logged-in user's id from it under
     * the key USER_ID for every row, and gets 0L when nothing is stored.
     */
    val tinyDB = TinyDB(context)

    // Own messages and partner messages use different layouts; edited messages reuse the normal layout.
    override fun getItemViewType(position: Int): Int {
        // The id is read from storage again on each call, so a changed USER_ID takes effect the
        // next time rows are laid out.
        return if (messages[position].user().id() == tinyDB.getLong("USER_ID", 0L)) {
            when (messages[position].activ) {
                MessengerChatActivities.Normal.value -> {
                    NORMAL
                }
                MessengerChatActivities.Edit.value -> {
                    NORMAL
                }
                MessengerChatActivities.SendFile.value -> {
                    SEND_FILE
                }
                else -> {
                    // An activ value other than Normal, Edit or SendFile returns
                    // MessengerChatActivities.Normal.value itself rather than a companion
                    // constant. onCreateViewHolder treats it like any other type id, and when it
                    // matches none of NORMAL to PARTNER_SEND_FILE it inflates the other-message
                    // layout.
                    MessengerChatActivities.Normal.value
                }
            }
        } else {
            when (messages[position].activ) {
                MessengerChatActivities.Normal.value -> {
                    PARTNER_NORMAL
                }
                MessengerChatActivities.Edit.value -> {
                    PARTNER_NORMAL
                }
                MessengerChatActivities.SendFile.value -> {
                    PARTNER_SEND_FILE
                }
                else -> {
                    // Same fallback as in the own-message branch, so partner rows with an unknown
                    // activ follow the same path.
                    MessengerChatActivities.Normal.value
                }
            }
        }
    }

    /**
     * Each type id from getItemViewType picks a layout and a holder. attachToRoot is false because
     * RecyclerView attaches the row itself, while parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NORMAL -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_messenger_send_normal, parent, false);
                NormalViewHolder(itemView)
            }
            PARTNER_NORMAL -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_messenger_partner_normal, parent, false)
                PartnerNormalViewHolder(itemView)
            }
            SEND_FILE -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_messenger_send_file, parent, false);
                SendFileViewHolder(itemView)
            }
            PARTNER_SEND_FILE -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_messenger_partner_file, parent, false)
                PartnerSendFileViewHolder(itemView)
            }
            else -> {
                // Any type id not listed above, including the fallback from getItemViewType, ends
                // up here.
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_messenger_other_message, parent, false)
                OtherViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Branches on the holder's class, so each branch may touch only views that exist in the layout
     * inflated for that holder. Holders are recycled, so any visibility or listener a branch
     * changes has to be set on both sides of its condition, or the row keeps state from the
     * message it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        try {
            // Runs for every holder type and relies on civAvatar existing in each layout. An
            // IllegalArgumentException from Glide is printed and ignored, so the text below still
            // gets bound.
            Glide.with(context.applicationContext)
                    .load("https://account.sample-host.example/${message.user().avatar()}")
                    .placeholder(R.drawable.vn)
                    .into(holder.itemView.civAvatar)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        when (holder) {
            is NormalViewHolder -> {
                // The edit mark shows only when activ equals EDIT_MESS (5); the else branch hides
                // it again on a recycled row.
                if (message.activ == EDIT_MESS) {
                    holder.itemView.imgEditNomal.visibility = View.VISIBLE
                } else {
                    holder.itemView.imgEditNomal.visibility = View.GONE
                }
                if (message.quoteMessage != null) {
                    holder.itemView.lnQuote.visibility = View.VISIBLE
                    holder.itemView.viewLine.visibility = View.VISIBLE
                    holder.itemView.tvQuoteInfo.visibility = View.VISIBLE
                    holder.itemView.tvQuote.text = message.quoteMessage().detail()
                    // Quote info is name, comma, then time: fullName A and time 10:00 give "A,
                    // 10:00".
                    holder.itemView.tvQuoteInfo.text = "${message.quoteMessage().user().fullName()}, ${message.quoteMessage().time()}"
                    holder.itemView.tvNormalMessage.text = message.detail?.trim()
                    holder.itemView.tvNormalTime.text = "${message.user().fullName()}${message.time()}"
                    if (message.quoteMessage.file != null) {
                        holder.itemView.ivQuote.visibility = View.VISIBLE
                        // A quoted file counts as an image when its path contains jpg, jpeg or png
                        // anywhere; contains is case-sensitive, so a path ending .PNG takes the
                        // branch that hides ivQuote.
                        if (message.quoteMessage().file().url().contains("jpg") || message.quoteMessage().file().url().contains("jpeg") || message.quoteMessage().file().url().contains("png")) {
                            Glide.with(context.applicationContext)
                                    .load("https://account.sample-host.example/${message.quoteMessage().file().url()}")
                                    .into(holder.itemView.ivQuote)
                            // A tap on the quoted image passes the stored path, without the host
                            // prefix, to listener.onClick.
                            holder.itemView.ivQuote.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    listener.onClick(message.quoteMessage().file().url())
                                }
                            })
                        }else{
                            holder.itemView.ivQuote.visibility = View.GONE
                        }
                    } else {
                        holder.itemView.ivQuote.visibility = View.GONE
                    }
                    // With a quote the whole row answers a long press, and the no-quote branch
                    // clears this with null so a recycled row drops it. Presses on tvNormalMessage
                    // still go to the listener set in bindClick, because a child with its own
                    // long-click listener handles the press first.
                    holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(p0: View?): Boolean {
                            listener.onLongClick(message)
                            return true
                        }
                    })
                } else {
                    holder.itemView.lnQuote.visibility = View.GONE
                    holder.itemView.viewLine.visibility = View.GONE
                    holder.itemView.tvQuoteInfo.visibility = View.GONE
                    holder.itemView.setOnLongClickListener(null)
                }
                // The body is trimmed; when detail is null the safe call passes null and the
                // TextView shows nothing.
                holder.itemView.tvNormalMessage.text = message.detail?.trim()
                // Name and time are joined with no separator, so fullName A and time 10:00 render
                // as A10:00.
                holder.itemView.tvNormalTime.text = "${message.user().fullName()}${message.time()}"
                // Sets the long press on the message text for every own normal row, whether it has
                // a quote or not.
                holder.bindClick(message)
            }
            is PartnerNormalViewHolder -> {
                try {
                    // Partner rows load the avatar again, here with the component's context rather
                    // than the application context; Glide's later request on the same view
                    // replaces the one started above.
                    Glide.with(context)
                            .load("https://account.sample-host.example/${message.user().avatar()}")
                            .placeholder(R.drawable.vn)
                            .into(holder.itemView.civAvatar)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                if (message.activ == EDIT_MESS) {
                    holder.itemView.imgEdit.visibility = View.VISIBLE
                } else {
                    holder.itemView.imgEdit.visibility = View.GONE
                }
                if (message.quoteMessage != null) {
                    holder.itemView.lnQuotePart.visibility = View.VISIBLE
                    holder.itemView.viewLinePart.visibility = View.VISIBLE
                    holder.itemView.tvQuotePartInfo.visibility = View.VISIBLE
                    holder.itemView.tvQuotePart.text = message.quoteMessage.detail()
                    // user is read with a safe call, so a quoted message with no user shows the
                    // text null before the comma, as Kotlin string templates render null.
                    holder.itemView.tvQuotePartInfo.text = "${message.quoteMessage.user?.fullName()}, ${message.quoteMessage.time()}"
                    if (message.quoteMessage.file != null) {
                        holder.itemView.ivQuoctePartner.visibility = View.VISIBLE
                        // Here checkIsPhotoFile decides between image and other file, where the
                        // own-message branch uses the substring test.
                        if (checkIsPhotoFile(message.quoteMessage.file.url())) {
                            Glide.with(context.applicationContext)
                                    .load("https://account.sample-host.example/${message.quoteMessage.file.url()}")
                                    .into(holder.itemView.ivQuoctePartner)
                            holder.itemView.ivQuoctePartner.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    listener.onClick(message.quoteMessage.file.url())
                                }
                            })
                        } else {
                            holder.itemView.ivQuoctePartner.visibility = View.GONE
                        }
                    } else {
                        holder.itemView.ivQuoctePartner.visibility = View.GONE
                    }
                    holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(p0: View?): Boolean {
                            listener.onLongClick(message)
                            return true
                        }
                    })

                } else {
                    holder.itemView.lnQuotePart.visibility = View.GONE
                    holder.itemView.viewLinePart.visibility = View.GONE
                    holder.itemView.tvQuotePartInfo.visibility = View.GONE
                    holder.itemView.setOnLongClickListener(null)
                }
                holder.itemView.tvPartnerMessage.text = message.detail?.trim()
                // Same name-then-time join as own rows, with the same null rendering for a missing
                // user.
                holder.itemView.tvPartnerTime.text = "${message.user?.fullName()}${message.time()}"
                holder.bindClick(message)
            }
            is SendFileViewHolder -> {
                // Photo files show the image view and hide the file row, and other files do the
                // reverse, so each branch sets both visibilities for recycled rows.
                if (checkIsPhotoFile(message.file?.url())) {
                    holder.itemView.ivSendFile.visibility = View.VISIBLE
                    holder.itemView.lnSendFile.visibility = View.GONE
                    holder.itemView.tvSendFileTime.text = message.time()
                    try {
                        // override(250, 250) makes Glide size the image at 250 by 250 pixels
                        // instead of the view's measured size.
                        Glide.with(context)
                                .load("https://account.sample-host.example/${message.file?.url()}")
                                .placeholder(R.drawable.vn)
                                .override(250, 250)
                                .into(holder.itemView.ivSendFile)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    // A tap hands the message's stored file path, without the host prefix, to
                    // listener.onClick.
                    holder.itemView.ivSendFile.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener.onClick(message.file?.url()!!)
                        }
                    })
                    holder.itemView.ivSendFile.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(p0: View?): Boolean {
                            listener.onLongClick(message)
                            return true
                        }
                    })
                } else {
                    holder.itemView.ivSendFile.visibility = View.GONE
                    holder.itemView.lnSendFile.visibility = View.VISIBLE
                    holder.itemView.tvSendFileTime.text = message.time()
                    // Rows for non-photo files show the file name, and the long press sits on the
                    // file row rather than on the image view.
                    holder.itemView.tvSendFileName.text = message.file().name()
                    holder.itemView.lnSendFile.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(p0: View?): Boolean {
                            listener.onLongClick(message)
                            return true
                        }
                    })
                }
            }
            is PartnerSendFileViewHolder -> {
                // Same split between image and file as own files, applied to the partner's views.
                if (checkIsPhotoFile(message.file().url())) {
                    holder.itemView.ivPartnerFile.visibility = View.VISIBLE
                    holder.itemView.lnPartnerFile.visibility = View.GONE
                    holder.itemView.tvPartnerSendFileTime.text = message.time()
                    try {
                        Glide.with(context)
                                .load("https://account.sample-host.example/${message.file().url()}")
                                .placeholder(R.drawable.vn)
                                .override(250, 250)
                                .into(holder.itemView.ivPartnerFile)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    holder.itemView.ivPartnerFile.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            listener.onClick(message.file?.url()!!)
                        }
                    })
                    // The long press on the partner image forwards the whole message, as the other
                    // branches do.
                    holder.itemView.ivPartnerFile.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(p0: View?): Boolean {
                            listener.onLongClick(message)
                            return true
                        }
                    })
                } else {
                    holder.itemView.ivPartnerFile.visibility = View.GONE
                    holder.itemView.lnPartnerFile.visibility = View.VISIBLE
                    holder.itemView.tvPartnerSendFileTime.text = message.time()
                    // Sender name and file name are joined directly: fullName A and file r.pdf
                    // give Ar.pdf.
                    holder.itemView.tvPartnerFile.text = "${message.user().fullName()}" + message.file().name()
                }
            }
            is OtherViewHolder -> {
                // The text is shown untrimmed, a null detail shows as empty, and the long press is
                // attached only to the message text.
                holder.itemView.tvOtherMessage.text = message.detail
                holder.itemView.tvOhterTime.text = message.time()
                holder.itemView.tvOtherMessage.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(p0: View?): Boolean {
                        listener.onLongClick(message)
                        return true
                    }
                })
            }
        }
    }

    /**
     * An inner class, so its listeners can reach the adapter's listener field.
     */
    inner class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(message: MessengerMessage) {
            itemView.tvNormalMessage.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(p0: View?): Boolean {
                    // Logs the text shown at the time of the press under the tag MESSAGELOG, then
                    // forwards the message bound in the same onBindViewHolder call.
                    Log.d("MESSAGELOG", "${itemView.tvNormalMessage.text}")
                    listener.onLongClick(message)
                    return true
                }
            })
        }
    }

    /**
     * Partner counterpart of NormalViewHolder; onBindViewHolder calls its bindClick after setting
     * tvPartnerMessage.
     */
    inner class PartnerNormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(message: MessengerMessage) {
            itemView.tvPartnerMessage.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(p0: View?): Boolean {
                    Log.d("MESSAGELOG", "${itemView.tvPartnerMessage.text}")
                    listener.onLongClick(message)
                    return true
                }
            })
        }
    }

    /**
     * Its bindClick sets the same long press on ivSendFile that onBindViewHolder already attaches
     * inline in the photo branch.
     */
    inner class SendFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(message: MessengerMessage) {
            itemView.ivSendFile.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(p0: View?): Boolean {
                    listener.onLongClick(message)
                    return true
                }
            })
        }
    }

    /**
     * Mirrors SendFileViewHolder for the partner's image view ivPartnerFile.
     */
    inner class PartnerSendFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindClick(message: MessengerMessage) {
            itemView.ivPartnerFile.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(p0: View?): Boolean {
                    listener.onLongClick(message)
                    return true
                }
            })
        }
    }

    /**
     * Holds no logic of its own; onBindViewHolder reaches its views through itemView.
     */
    inner class OtherViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Callbacks the host screen supplies: onClick receives a file path as stored in the message,
     * without the host prefix, and onLongClick receives the whole message.
     */
    interface MessengerListener {
        fun onClick(url: String)
        fun dowloadFile(url: String)
        fun onLongClick(message: MessengerMessage)
    }

    /**
     * NORMAL to PARTNER_SEND_FILE are the view type ids shared by getItemViewType and
     * onCreateViewHolder, and must stay distinct from each other. EDIT_MESS is compared with activ
     * in onBindViewHolder and is not a view type.
     */
    companion object {
        const val NORMAL = 1
        const val PARTNER_NORMAL = 2
        const val SEND_FILE = 3
        const val PARTNER_SEND_FILE = 4
        const val EDIT_MESS = 5
    }
}
