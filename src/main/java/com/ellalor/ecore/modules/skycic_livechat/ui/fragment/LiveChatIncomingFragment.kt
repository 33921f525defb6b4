/*
 * Shows incoming live-chat conversations that have no agent assigned. It loads them once through
 * the injected presenter, then keeps them current from SignalR "receive" events. The first load
 * starts in onCreateView or, later, in setUserVisibleHint, and only when the fragment is visible
 * and the list is empty. The presenter callback and the hub handler both change the same
 * conversations list, notify the adapter, switch the no-data layout and report the count to
 * LiveChatFragment.INSTANCE. Tapping a row opens ChatDetailActivity with that conversation.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.ui.layout.LayoutNoData
import com.ellalor.ecore.modules.skycic_livechat.enums.ChatActivities
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.ChatViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.InComingAdapter
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.intCheckNull
import com.ellalor.ecore.utils.longCheckNull
import com.ellalor.ecore.utils.stringCheckNull
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_incoming.*
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2

class LiveChatIncomingFragment : BaseFragment(), ChatViewPresenter,
    InComingAdapter.InComingListener {

    lateinit var layoutNoData: LayoutNoData

    @Inject
    lateinit var chatPresenter: ChatPresenter
    lateinit var inComingAdapter: InComingAdapter
    /**
     * Passed to InComingAdapter in onViewCreated, so every change to this list is followed by a
     * notify call on that adapter.
     */
    var conversations = ArrayList<Conversation>()
    private lateinit var hubProxy: HubProxy
    /**
     * Set true only when onCreateView has already started a load, so setUserVisibleHint does not
     * start a second one; it is reset for every new view.
     */
    private var isVisibleToUserHint = false
    private var numChat = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_incoming, container, false)
        getComponent(mContext!!).injection(this)
        layoutNoData = LayoutNoData.getInstance(view)
        isVisibleToUserHint = false
        // Loads only if the fragment is already visible and the list is empty; otherwise the load
        // waits for setUserVisibleHint.
        if (userVisibleHint && conversations.size < 1) {
            loadConversation()
            isVisibleToUserHint = true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than in onCreateView because rvIncoming can only be reached once the
        // inflated view has been returned.
        inComingAdapter = InComingAdapter(conversations, this)
        rvIncoming.adapter = inComingAdapter
        rvIncoming.layoutManager = LinearLayoutManager(mContext)
        startSignalR()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isResumed) {
                // Needs the fragment to be resumed, the list to be empty and no load already
                // started by onCreateView.
                if (!isVisibleToUserHint && conversations.size < 1) {
                    loadConversation()
                }
            }
        }
    }

    override fun onDestroyView() {
        chatPresenter.dispose()
        super.onDestroyView()
    }

    override fun itemClick(conversation: Conversation) {
        // The flag is cleared on the shared list item before it is sent as the "CONVERSATION"
        // extra.
        conversation.joined = false
        val i = Intent(mActivity, ChatDetailActivity::class.java)
        i.putExtra("CONVERSATION", conversation)
        startActivity(i)
    }

    // conversations active
    override fun showConversationsActive(conversations: ArrayList<Conversation>?) {
        // Appends to any rows already listed and keeps only conversations whose agents() is empty;
        // for example, 5 returned with 2 assigned adds 3 rows.
        conversations?.let {
            numChat = it.size
            conversations.forEach { toCompareConversation ->
                if (toCompareConversation.agents() == "") {
                    this.conversations.add(toCompareConversation)
                }
            }
            inComingAdapter.notifyDataSetChanged()
        }

        if (this.conversations.size > 0) {
            layoutNoData.hasData()
        } else {
            layoutNoData.hasNoData()
        }

        // The parent fragment's counter always reflects the filtered list, not the raw result
        // size.
        LiveChatFragment.INSTANCE.setNumIncoming(this.conversations.size)
    }

    override fun showSessionExpire() {
        alertExpireAccessToken()
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    private fun loadConversation() {
        layoutNoData.loading()
        chatPresenter.attachView(this)
        chatPresenter.getConversationsActive(token, orgID)
    }

    private fun startSignalR() {
        hubProxy = HubManager.getChatHup()

        hubProxy.on("receive", SubscriptionHandler2<JsonObject, JsonObject> { data, c ->

            Log.d("IMCOMINGLOG", data.toString())
            Log.d("IMCOMINGLOG", c.toString())
            // Hub callbacks change the list and adapter only on the UI thread.
            mActivity.runOnUiThread {
                val id = longCheckNull(c,"id")
                val vid = stringCheckNull(c,"vid")
                val vin = stringCheckNull(c,"vin")
                val sid = longCheckNull(c,"sid")
                val site = stringCheckNull(c,"site")
                val exp = intCheckNull(c,"exp")
                // Default row built from the payload, with empty text for fields the event does
                // not carry; it is replaced below if the id is already listed.
                var item = Conversation(id, vid, vin, "", sid, site, "", exp, null, false)

                var isListed = false
                var index = 0
                // A full scan with no break, so if an id appears twice, the last match supplies
                // item and index.
                for (i in 0 until conversations.size) {
                    if (conversations[i].id() == c["id"].asLong) {
                        item = conversations[i]
                        index = i
                        isListed = true
                    }
                }
                // A visitor or agent message on an unassigned chat moves a listed row to the top,
                // or inserts a new row at position 0.
                if (data["act"].asInt == ChatActivities.VisitorMsg.value || data["act"].asInt == ChatActivities.AgentMsg.value) {
                    if (stringCheckNull(c, "agents") == "") {
                        if (isListed) {
                            conversations.remove(item)
                            conversations.add(0, item)
                            inComingAdapter.notifyDataSetChanged()
                        } else {
                            conversations.add(0, item)
                            inComingAdapter.notifyItemInserted(0)
                        }
                    }
                }

                // An agent joining removes the listed row at its found index.
                if (data["act"].asInt == ChatActivities.AgentJoin.value && isListed) {
                    conversations.remove(conversations[index])
                    inComingAdapter.notifyItemRemoved(index)
                }

                // An agent leaving puts the conversation back at the top when it is not listed,
                // using the row built from the payload.
                if (data["act"].asInt == ChatActivities.AgentLeave.value && !isListed) {
                    conversations.add(0, item)
                    inComingAdapter.notifyItemInserted(0)
                }
                // Updates the empty state and parent count after every event, even when the list
                // did not change.
                if (conversations.size > 0) {
                    layoutNoData.hasData()
                } else {
                    layoutNoData.hasNoData()
                }
                LiveChatFragment.INSTANCE.setNumIncoming(conversations.size)
            }
        }, JsonObject::class.java, JsonObject::class.java)
    }


}
