/*
 * Renders a live-chat conversation in a RecyclerView, turning each MessageChat into one of eleven
 * row kinds. getItemViewType maps the message's act code to a view-type constant,
 * onCreateViewHolder inflates the matching layout into an empty marker holder, and
 * onBindViewHolder fills the row by testing which holder class it received. Taps, long presses,
 * add-to-cart, image and file actions are not handled here but forwarded to the Listener passed
 * in. The adapter keeps the list it was given and reads it on every call, so whoever changes that
 * list must notify the adapter before the next layout pass.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.enums.ChatActivities
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.MessageChat
import com.ellalor.ecore.utils.checkIsPhotoFile
import com.ellalor.ecore.utils.TinyDB
import de.hdodenhof.circleimageview.CircleImageView
import java.util.regex.Pattern

/**
 * The context inflates layouts, resolves strings, drives Glide, reads TinyDB and starts the page
 * intent. The list is indexed by adapter position, so positions passed to the listener are indexes
 * into it.
 */
class MessageAdapter(
    private val context: Context,
    private val messageChats: List<MessageChat>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callbacks the host implements. Rows only report which action happened and the position or
     * file path involved, and the host decides what to do.
     */
    interface Listener {
        fun showDialogProductAddToCart()
        fun downloadFile(fileName: String)
        fun showImage(fileName: String)
        fun onItemLongClick(position: Int)
        fun onItemClick(position: Int)
    }

    /**
     * Both VisitorLike and VisitorUnlike return VISITOR_REACT, and both AgentJoin and AgentLeave
     * return AGENT_JOINED_LEAVE, so the bind step must test act again to pick the text. Raw act
     * values 100 and 101 map to the typing and alert rows. Any unmatched act falls back to
     * VISITOR_MESSAGE instead of failing.
     */
    override fun getItemViewType(position: Int): Int {
        when (messageChats[position].act) {
            ChatActivities.VisitorMsg.value -> return VISITOR_MESSAGE
            ChatActivities.AgentMsg.value -> return AGENT_MESSAGE
            ChatActivities.VisitorGotoPage.value -> return VISITOR_GOTO_PAGE
            ChatActivities.AgentNote.value -> return AGENT_NOTE
            ChatActivities.AgentSendFile.value -> return AGENT_SEND_FILE
            ChatActivities.VisitorSendFile.value -> return VISITOR_SEND_FILE
            ChatActivities.VisitorLike.value -> return VISITOR_REACT
            ChatActivities.VisitorUnlike.value -> return VISITOR_REACT
            ChatActivities.AgentJoin.value -> return AGENT_JOINED_LEAVE
            ChatActivities.AgentLeave.value -> return AGENT_JOINED_LEAVE
            101 -> return VIEW_AGENT_ALERT
            ChatActivities.VisitorRemoveRating.value -> return VISITOR_CANCLE_REACT
            100 -> {
                return VIEW_TYPING
            }
            else -> return VISITOR_MESSAGE

        }
    }

    /**
     * The parameter i is a view type from getItemViewType, not a position. Each branch inflates
     * with attachToRoot false because RecyclerView attaches the row itself. VISITOR_REACT and
     * VISITOR_CANCLE_REACT inflate the same layout but get different holder classes, because bind
     * dispatches on the holder class.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        when (i) {
            AGENT_MESSAGE -> {
                return AgentMessageViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_send_message,
                        viewGroup,
                        false
                    )
                )
            }
            VISITOR_GOTO_PAGE -> {
                return VisitorGotoPageViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_visitor_goto_page,
                        viewGroup,
                        false
                    )
                )
            }
            AGENT_JOINED_LEAVE -> {
                return AgentJoinedLeaveViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_agent_leave_conversation,
                        viewGroup,
                        false
                    )
                )
            }
            VISITOR_MESSAGE -> {
                return VisitorMessageViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_received_message,
                        viewGroup,
                        false
                    )
                )
            }
            AGENT_NOTE -> {
                return AgentMessageNoteViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_agent_send_note,
                        viewGroup,
                        false
                    )
                )
            }
            AGENT_SEND_FILE -> {
                return AgentSendFileViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_agent_send_file,
                        viewGroup,
                        false
                    )
                )
            }
            VISITOR_SEND_FILE -> {
                return VisitorSendFileViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_visitor_send_file,
                        viewGroup,
                        false
                    )
                )
            }
            VISITOR_REACT -> {
                return VisitorReactViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_chat_visitor_react,
                        viewGroup,
                        false
                    )
                )
            }
            // Shares item_chat_visitor_react with the react row. Only the label is set on bind, so
            // the emoji and avatar views in that layout are not loaded here.
            VISITOR_CANCLE_REACT -> {
                return VisitorCancleReactViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_chat_visitor_react,
                        viewGroup,
                        false
                    )
                )
            }
            VIEW_TYPING -> {
                return TypingViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_typing,
                        viewGroup,
                        false
                    )
                )
            }
            VIEW_AGENT_ALERT -> {
                return AgentAlertViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_agent_alert,
                        viewGroup,
                        false
                    )
                )
            }
            else -> return VisitorMessageViewHolder(
                layoutInflater.inflate(
                    R.layout.item_received_message,
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * Dispatches on the holder's runtime class. Holders are recycled, so any view whose visibility
     * or listener one message changes must be set again in every branch of that holder type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val messageChat = messageChats[i]
        val item = viewHolder.itemView
        if (viewHolder is AgentMessageViewHolder) {
            // The add-to-cart link is shown only when a non-empty value is stored under
            // BASE_URL_NET_WORK and the message text matches pattern. Every other path hides it,
            // so a recycled row never keeps a visible link from an earlier message.
            if (TinyDB(context).getString("BASE_URL_NET_WORK") != "") {
                if(pattern.matcher(messageChat.detail).find()){
                    (item!!.findViewById(R.id.tvAddToCart) as TextView).visibility = View.VISIBLE
                }else item!!.findViewById<TextView>(R.id.tvAddToCart).visibility = View.GONE
            }
            else item!!.findViewById<TextView>(R.id.tvAddToCart).visibility = View.GONE
            // The message's relative image path is appended to the fixed chat host base. The
            // placeholder drawable shows until the avatar loads.
            Glide.with(context)
                .load("https://chat-host.example" + messageChat.img)
                .placeholder(R.drawable.vn)
                .into(item.findViewById<CircleImageView>(R.id.agentAvatar))
            item.findViewById<TextView>(R.id.tvSentMessage).text = messageChat.detail().trim()
            // Shows messageChat.al and the date joined by a comma and a space.
            item.findViewById<TextView>(R.id.tvSendMessageTime).text =
                messageChat.al + ", " + messageChat.date
            item.setOnClickListener {
                listener.onItemClick(i)
            }
            // Returning false leaves the long press unconsumed, so the framework can also deliver
            // a click on release, which calls onItemClick too.
            item.setOnLongClickListener {
                listener.onItemLongClick(i)
                false
            }
            // The listener is set even while the link is hidden. A gone view cannot be tapped, so
            // this does not matter.
            item.findViewById<TextView>(R.id.tvAddToCart).setOnClickListener {
                listener.showDialogProductAddToCart()
            }
        } else if (viewHolder is AgentMessageNoteViewHolder) {
            // Note rows take no click or long-click listeners, so a long press on a note reports
            // nothing to the host.
            Glide.with(context)
                .load("https://chat-host.example" + messageChat.img)
                .placeholder(R.drawable.vn)
                .into(item!!.findViewById<CircleImageView>(R.id.agentAvatar))
            item.findViewById<TextView>(R.id.tvSentNote).text = messageChat.detail().trim()
            item.findViewById<TextView>(R.id.tvSendNoteTime).text =
                messageChat.an + ", " + messageChat.date
        } else if (viewHolder is AgentSendFileViewHolder) {
            Glide.with(context)
                .load("https://chat-host.example" + messageChat.img)
                .placeholder(R.drawable.vn)
                .into(item!!.findViewById<CircleImageView>(R.id.agentAvatar))
            // the file path is the part of detail before the first '|'
            if (checkIsPhotoFile(messageChat.detail)) {
                // For a photo, the part before the first '|' is the relative image path, loaded
                // from the chat host into ivFile while tvFile is hidden. For example,
                // "uploads/pic.png|x" loads "uploads/pic.png".
                val detail = messageChat.detail().split("|")
                item.findViewById<TextView>(R.id.tvFile).visibility = View.GONE
                item.findViewById<ImageView>(R.id.ivFile).visibility = View.VISIBLE
                Glide.with(context)
                    .load("https://chat-host.example" + detail[0])
                    .into(item.findViewById<ImageView>(R.id.ivFile))
                // Returning true consumes the long press, so a long press downloads the file
                // without also opening the image.
                viewHolder.itemView.setOnLongClickListener {
                    listener.downloadFile(detail[0])
                    true
                }
                viewHolder.itemView.setOnClickListener {
                    listener.showImage(detail[0])
                }
            } else {
                // For other files only the last path segment is shown. For example,
                // "uploads/docs/report.pdf|x" gives detail[0] "uploads/docs/report.pdf", which
                // displays "report.pdf". A detail without '|' or '/' is shown whole.
                val detail = messageChat.detail().trim().split("|")
                val name = detail[0].split("/")
                item.findViewById<TextView>(R.id.tvFile).visibility = View.VISIBLE
                item.findViewById<ImageView>(R.id.ivFile).visibility = View.GONE
                item.findViewById<TextView>(R.id.tvFile).text = name[name.size - 1]
                // Clears the image-viewer click that a recycled photo row may still carry, so
                // tapping a non-photo file does nothing.
                viewHolder.itemView.setOnClickListener(null)
                viewHolder.itemView.setOnLongClickListener {
                    listener.downloadFile(detail[0])
                    true
                }
            }
            // Shows messageChat.an and the date joined by a comma and a space.
            item.findViewById<TextView>(R.id.tvSendNoteTime).text =
                messageChat.an + ", " + messageChat.date
        } else if (viewHolder is VisitorSendFileViewHolder) {
            // Mirrors the agent file branch using the visitor view IDs: photos open on tap and
            // download on long press, other files show their last path segment and download on
            // long press.
            Glide.with(context)
                .load("https://chat-host.example" + messageChat.img)
                .placeholder(R.drawable.vn)
                .into(item!!.findViewById<CircleImageView>(R.id.visitorAvatar))
            if (checkIsPhotoFile(messageChat.detail)) {
                val detail = messageChat.detail().split("|")
                item.findViewById<TextView>(R.id.tvVisitorFile).visibility = View.GONE
                item.findViewById<ImageView>(R.id.ivVisitorFile).visibility = View.VISIBLE
                Glide.with(context)
                    .load("https://chat-host.example" + detail[0])
                    .into(item.findViewById<ImageView>(R.id.ivVisitorFile))
                viewHolder.itemView.setOnLongClickListener {
                    listener.downloadFile(detail[0])
                    true
                }
                viewHolder.itemView.setOnClickListener {
                    listener.showImage(detail[0])
                }
            } else {
                val detail = messageChat.detail().trim().split("|")
                val name = detail[0].split("/")
                item.findViewById<TextView>(R.id.tvVisitorFile).visibility = View.VISIBLE
                item.findViewById<ImageView>(R.id.ivVisitorFile).visibility = View.GONE
                item.findViewById<TextView>(R.id.tvVisitorFile).text = name[name.size - 1]
                // Clears any showImage click left from a recycled photo row.
                viewHolder.itemView.setOnClickListener(null)
                viewHolder.itemView.setOnLongClickListener {
                    listener.downloadFile(detail[0])
                    true
                }
            }
            // Visitor file rows show only the date, with no name prefix.
            item.findViewById<TextView>(R.id.tvVisitorTime).text =
                messageChat.date
        } else if (viewHolder is VisitorMessageViewHolder) {
            // No placeholder is given here, so the avatar stays empty until Glide finishes
            // loading.
            Glide.with(context)
                .load("https://chat-host.example" + messageChat.img)
                .into(item!!.findViewById<CircleImageView>(R.id.civAvatar))
            item.findViewById<TextView>(R.id.tvReceivedMessage).text = messageChat.detail().trim()
            item.findViewById<TextView>(R.id.tvReceiveTime).text =
                messageChat.date
            item.setOnClickListener {
                listener.onItemClick(i)
            }
            // Same unconsumed long press as the agent message row, so onItemClick can fire as
            // well.
            item.setOnLongClickListener {
                listener.onItemLongClick(i)
                false
            }
        } else if (viewHolder is AgentJoinedLeaveViewHolder) {
            item!!.findViewById<TextView>(R.id.tvName).text = messageChat.al
            // Only AgentJoin and AgentLeave reach this holder, so any act other than AgentJoin
            // shows the leave text.
            if (messageChat.act == ChatActivities.AgentJoin.value) {
                item.findViewById<TextView>(R.id.tvAct).text =
                    context.resources.getString(R.string.str_joined_conversation)
            } else {
                item.findViewById<TextView>(R.id.tvAct).text =
                    context.resources.getString(R.string.str_leave_conversation)
            }
        } else if (viewHolder is VisitorGotoPageViewHolder) {
            item!!.findViewById<TextView>(R.id.tvPage).text = messageChat.pt
            // Tapping the page title opens messageChat.url with an ACTION_VIEW intent, so the
            // system chooses the app that handles it.
            item.findViewById<TextView>(R.id.tvPage).setOnClickListener {
                val uri = Uri.parse(messageChat.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
        } else if (viewHolder is TypingViewHolder) {
            // Plays the bundled typing animation. No message fields are read, so this row needs
            // only an act value that maps to VIEW_TYPING.
            Glide
                .with(context)
                .asGif()
                .load(R.drawable.img_typing)
                .into(item.findViewById<ImageView>(R.id.ivTyping));
        } else if (viewHolder is VisitorReactViewHolder) {
            Glide.with(context)
                .load("https://chat-host.example" + messageChat.img)
                .into(item!!.findViewById<CircleImageView>(R.id.ivReactAvatar))
            // Only VisitorLike and VisitorUnlike reach this holder, so the else branch is the
            // unlike case, with its text and animated emoji.
            if (messageChat.act == ChatActivities.VisitorLike.value) {
                item.findViewById<TextView>(R.id.tvVisitorReact)
                    .setText(context.getString(R.string.str_visitor_like))
                Glide
                    .with(context)
                    .asGif()
                    .load(R.drawable.emoji_heart)
                    .into(item.findViewById<ImageView>(R.id.ivVisitorReact));
            } else {
                item.findViewById<TextView>(R.id.tvVisitorReact)
                    .setText(context.getString(R.string.str_visitor_unlike))
                Glide
                    .with(context)
                    .asGif()
                    .load(R.drawable.emoji_angry)
                    .into(item.findViewById<ImageView>(R.id.ivVisitorReact));
            }
        } else if(viewHolder is AgentAlertViewHolder){
            // Alert rows show the raw detail text, untrimmed, with no avatar or time.
            item!!.findViewById<TextView>(R.id.tvAgentAlert).setText(messageChat.detail)
        }else if(viewHolder is VisitorCancleReactViewHolder){
            item!!.findViewById<TextView>(R.id.tvVisitorReact).setText(context.getString(R.string.srt_visitor_cancle_react))
        }
    }

    /**
     * Counts every entry, including typing and alert rows, so those occupy positions like ordinary
     * messages.
     */
    override fun getItemCount(): Int {
        return messageChats.size
    }

    /**
     * All holders are empty markers. Bind looks up views by ID on each call, and the holder class
     * records only which layout was inflated.
     */
    inner class AgentMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AgentJoinedLeaveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class VisitorMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class VisitorGotoPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AgentMessageNoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AgentSendFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class VisitorSendFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class TypingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class VisitorReactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AgentAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class VisitorCancleReactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * View-type IDs must be distinct from each other. 100 and 101 equal the raw act values that
     * select them, while the other IDs are independent of the ChatActivities values.
     */
    companion object {
        private val AGENT_MESSAGE = 1
        private val VISITOR_GOTO_PAGE = 2
        private val AGENT_JOINED_LEAVE = 3
        private val VISITOR_MESSAGE = 4
        private val AGENT_NOTE = 5
        private val AGENT_SEND_FILE = 6
        private val VISITOR_SEND_FILE = 7
        private val VISITOR_REACT = 8
        private val VIEW_TYPING = 100
        private val VIEW_AGENT_ALERT = 101
        private val VISITOR_CANCLE_REACT = 9

    }

    /**
     * Three alternatives, any of which enables the add-to-cart link.
     */
    private val regex = "SPEC|SAN PHAM|sản phẩm";
    /**
     * Compiled once per adapter and matched with find(), so an occurrence anywhere in the text
     * counts regardless of case. For example, a detail containing "spec" matches through the first
     * alternative.
     */
    private val pattern: Pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
}
