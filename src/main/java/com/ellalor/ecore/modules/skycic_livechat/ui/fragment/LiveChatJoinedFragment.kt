/*
 * Shows the live-chat conversations that already have agents, and keeps that list current. The
 * list is loaded once through ChatPresenter, and showConversationsActive appends each conversation
 * whose agents string is not empty. After that, chat hub "receive" events move, insert or remove
 * entries. The adapter is built over the same conversations list, so each change is a list
 * mutation followed by a notify call. isUserVisibledHint and the resumed and visible checks decide
 * whether onCreateView or setUserVisibleHint starts the load.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.JoinedAdapter
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.intCheckNull
import com.ellalor.ecore.utils.longCheckNull
import com.ellalor.ecore.utils.stringCheckNull
import javax.inject.Inject
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2

class LiveChatJoinedFragment : BaseFragment(), ChatViewPresenter, JoinedAdapter.JoinedListener {

    companion object {
        /**
         * Intent extra key under which itemClick hands the tapped Conversation to
         * ChatDetailActivity.
         */
        const val CONVERSATION = "CONVERSATION"
    }

    @Inject
    lateinit var chatPresenter: ChatPresenter
    private lateinit var joinedAdapter: JoinedAdapter
    private lateinit var layoutNoData: LayoutNoData
    /**
     * The adapter is built over this list, so entries added or removed here show up only after a
     * matching notify call on joinedAdapter.
     */
    private var conversations = ArrayList<Conversation>()
    private lateinit var hubProxy: HubProxy
    /**
     * True when onCreateView has already started a load, so that setUserVisibleHint does not
     * request the same data a second time.
     */
    private var isUserVisibledHint: Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_joined, container, false)
        getComponent(mContext!!).injection(this)
        layoutNoData = LayoutNoData.getInstance(view)
        Log.d("ORGIDLOG", orgID.toString())
        isUserVisibledHint = false
        // Loads only when the fragment is visible and the list is still empty. If a list already
        // holds entries from an earlier view, no request is made.
        if (userVisibleHint && conversations.size < 1) {
            loadConversations()
            isUserVisibledHint = true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        joinedAdapter = JoinedAdapter(this, conversations)
        this.view!!.findViewById<RecyclerView>(R.id.rvJoined).adapter = joinedAdapter
        val layoutManager = LinearLayoutManager(mContext)
        this.view!!.findViewById<RecyclerView>(R.id.rvJoined).layoutManager = layoutManager
        // Subscribes only after joinedAdapter exists, because the hub handler calls notify methods
        // on it.
        startSignalR()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Covers a fragment that becomes visible after its view was created without loading;
            // isResumed keeps the load from running before the view and layoutNoData exist.
            if (isResumed && !isUserVisibledHint && conversations.size < 1) loadConversations()
        }
    }

    override fun onDestroyView() {
        // Releases the presenter's work together with the view; loadConversations attaches the
        // view again for the next load.
        chatPresenter.dispose()
        super.onDestroyView()
    }

    override fun itemClick(conversation: Conversation) {
        conversation.joined = true
        val intent = Intent(mActivity, ChatDetailActivity::class.java)
        intent.putExtra(CONVERSATION, conversation)
        startActivity(intent)
    }

    override fun showConversationsActive(conversations: ArrayList<Conversation>?) {
        conversations?.let {
            for (i: Conversation in it) {
                // Only conversations with a non-empty agents string are kept, each marked
                // answered, and they are appended to whatever the list already holds.
                if (i.agents() != "") {
                    i.isAnswer = true
                    this@LiveChatJoinedFragment.conversations.add(i)
                }
            }
            joinedAdapter.notifyDataSetChanged()
        }
        checkNoData()
        // Reports the count to the parent even when the result was null, so it then shows the
        // existing size.
        LiveChatFragment.INSTANCE.setNumJoined(this.conversations.size)
    }

    override fun showSessionExpire() {
        alertExpireAccessToken()
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    private fun loadConversations() {
        // Shows the loading state until showConversationsActive replaces it through checkNoData.
        layoutNoData.loading()
        chatPresenter.attachView(this)
        chatPresenter.getConversationsActive(token, orgID)
    }

    private fun checkNoData() {
        if (conversations.size > 0) {
            layoutNoData.hasData()
        } else {
            layoutNoData.hasNoData()
        }
    }

    // Keeps the joined list in sync with conversation activity pushed by the chat hub
    private fun startSignalR() {
        hubProxy = HubManager.getChatHup()
        hubProxy.on("receive",
            SubscriptionHandler2<JsonObject, JsonObject> { data: JsonObject, c: JsonObject ->
                mActivity.runOnUiThread {
                    // Each event builds a new Conversation from c, the conversation payload. The
                    // "act" code comes from data.
                    var update = false
                    var pos = -1
                    var conversation =
                        Conversation(
                            longCheckNull(c, "id"),
                            stringCheckNull(c, "vid"),
                            stringCheckNull(c, "vin"),
                            "",
                            longCheckNull(c, "sid"),
                            stringCheckNull(c, "site"),
                            stringCheckNull(c, "agents"),
                            intCheckNull(c, "exp"),
                            null,
                            true
                        )
                    for (a: Int in conversations.indices) {
                        // The last match wins if ids repeat; conversation then points at the
                        // existing list object, so later remove/add move it rather than inserting
                        // a copy.
                        if (conversations[a].id() == c["id"].asLong) {
                            update = true
                            conversation = conversations[a]
                            conversation.isAnswer = true
                            pos = a
                        }
                    }
                    // Message events count only when the payload names agents. A known
                    // conversation is moved to the top. An unknown one is inserted at index 0. A
                    // visitor message marks it unanswered, while an agent message leaves it
                    // answered. Example: a visitor message for the entry at position 3 removes it,
                    // sets isAnswer false, and reinserts it at 0.
                    if ((data["act"].asInt == ChatActivities.VisitorMsg.value || data["act"].asInt == ChatActivities.AgentMsg.value) && stringCheckNull(
                            c,
                            "agents"
                        ) != ""
                    ) {
                        when {
                            update -> {
                                conversations.remove(conversation)
                                if (data["act"].asInt == ChatActivities.VisitorMsg.value)
                                    conversation.isAnswer = false
                                conversations.add(0, conversation)
                                joinedAdapter.notifyDataSetChanged()
                            }
                            else -> {
                                if (data["act"].asInt == ChatActivities.VisitorMsg.value)
                                    conversation.isAnswer = false
                                conversations.add(0, conversation)
                                joinedAdapter.notifyItemInserted(0)
                            }
                        }
                    }
                    // An agent joining adds the conversation only if its id is not already listed,
                    // so a repeated join does not duplicate it.
                    if (data["act"].asInt == ChatActivities.AgentJoin.value && !update) {
                        conversations.add(0, conversation)
                        joinedAdapter.notifyItemInserted(0)
                    }
                    if (data["act"].asInt == ChatActivities.AgentLeave.value && update) {
                        // pos is set only when update is true, which this condition requires, so
                        // the index is the matched entry.
                        conversations.remove(conversations[pos])
                        joinedAdapter.notifyItemRemoved(pos)
                    }
                    // The parent's count is refreshed after every event, including events that
                    // changed nothing.
                    LiveChatFragment.INSTANCE.setNumJoined(conversations.size)
                }
            },
            JsonObject::class.java,
            JsonObject::class.java
        )
    }
}
