/*
 * Shows a paged list of chat conversations for one site, loads more pages as the user scrolls, and
 * lets the user mark conversations to move them to the trash. Requests go through the injected
 * presenter with a filter built in loadConversation, and the results come back through
 * showHistoryMessaging or showError. Those callbacks change the same conversations list, pageIndex
 * and isLoading flag that the scroll listener reads. The delete set cvsDelete grows with each tick
 * in the list and is sent by tvDeleteClick; updateEnableSuccess then clears it and reloads from
 * page 0.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.layout.LayoutNoData
import com.ellalor.ecore.modules.skycic_livechat.enums.EnableStatus
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ChatFilter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ConversationMessaging
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.HistoryChatData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.HistoryMessagingData
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.MessagingPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.MessagingViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.MessagingAdapter

import kotlinx.android.synthetic.main.fragment_messaging_sub.*

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the adapter's listener, so list taps and server replies both
 * arrive here and share its fields.
 */
class MessagingAllFragment : BaseFragment(), MessagingViewPresenter,
    MessagingAdapter.MessagingListener {

    /**
     * Zero-based page last asked for; the scroll listener raises it, showError lowers it after a
     * failed load, and any load that is not a load-more resets it to 0.
     */
    private var pageIndex = 0
    private val conversations = ArrayList<ConversationMessaging>()
    private lateinit var adapter: MessagingAdapter
    private lateinit var layoutNoData: LayoutNoData
    private var isLoading = false
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    /**
     * Ids of conversations ticked for deletion; being a set, ticking the same id twice keeps one
     * entry.
     */
    private var cvsDelete = ArraySet<Long>()
    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    private val threshold = 3
    private var userID: Long = 0
    private var siteID: Long = 0
    private var orderBy = "updated_desc"

    @Inject
    lateinit var messagingPresenter: MessagingPresenter

    /**
     * Set only when onCreateView starts the first load, so setUserVisibleHint does not start a
     * second one.
     */
    private var isVisibleToUserHint = false

    /**
     * Rows asked for per page, and the least row count at which scrolling may load more.
     */
    private var pageSize = 15

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_messaging_sub, container, false)
        // Injection must run before the presenter is used on the following lines.
        getComponent(mContext!!).injection(this)

        // init layout no data
        layoutNoData = LayoutNoData.getInstance(view)
        // The view is attached before any load so the reply has somewhere to go; layoutNoData must
        // be set first because loadConversation calls it.
        messagingPresenter.attachView(this@MessagingAllFragment)
        userID = tinyDB.getLong("USER_ID", 0L)

        // Loads page 0 with site 0 only when the fragment is already visible and holds no rows.
        if (userVisibleHint) {
            if (conversations.size < 1) {
                loadConversation(
                    false,
                    0,
                    orderBy,
                    0
                )
                isVisibleToUserHint = true
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given the same list object, so changes made to conversations show up
        // after each notify call.
        adapter = MessagingAdapter(conversations, null, this)
        rvChat.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(mContext)
        rvChat.layoutManager = linearLayoutManager
        rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManagerAll = recyclerView.layoutManager as LinearLayoutManager

                // Kept in fields and read again on the next scroll event.
                totalItemCount = layoutManagerAll.itemCount
                lastvisibleItemPosition = layoutManagerAll.findLastVisibleItemPosition()

                // For example, with 15 rows and row 12 the last visible, 12 + 3 >= 15 and 15 >=
                // 15, so the next page is asked for; a first page shorter than 15 rows never
                // triggers more loads.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    // empty placeholder row shown while the next page loads
                    val messaging = ConversationMessaging(
                        0,
                        "",
                        "",
                        0,
                        0,
                        "",
                        "",
                        "",
                        0,
                        "",
                        "",
                        0,
                        "",
                        "",
                        "",
                        "",
                        false
                    )
                    conversations.add(messaging)
                    adapter.notifyItemInserted(conversations.size - 1)
                    // The pre-increment moves pageIndex to the page being asked for before the
                    // request is built.
                    loadConversation(
                        true,
                        siteID,
                        orderBy,
                        ++pageIndex
                    )
                    // isLoading is set here and cleared in showHistoryMessaging when the returned
                    // page is within the page count, or in showError, which also steps pageIndex
                    // back. When pageIndex is past data.pc(), it stays true and further scrolling
                    // loads nothing.
                    isLoading = true
                }
            }
        })
        lnSelectMore.visibility = View.GONE
        setEventClick()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a resumed fragment reacts here; before that, onCreateView makes the first load.
        if (this.isResumed) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !isVisibleToUserHint && conversations.size < 1) {
                loadConversation(
                    false,
                    siteID,
                    orderBy,
                    0
                )
            }
        }
    }

    // destroy view + presenter
    override fun onDestroyView() {
        // Disposes the presenter's work before the view goes away, so no reply reaches the views
        // after they are gone.
        messagingPresenter.dispose()
        super.onDestroyView()
    }

    /**
     * Connects swipe-to-refresh and the three buttons of the selection bar.
     */
    private fun setEventClick() {
        // Set on refresh layout
        srlMessaging.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshLayout()
            }
        })

        tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tvDeleteClick()
            }
        })

        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tvCancelClick()
            }
        })

        tvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tvSelectAllClick()
            }
        })
    }

    override fun itemClick(conversation: ConversationMessaging) {
        val intent = Intent(mActivity, ChatDetailActivity::class.java)
        intent.putExtra("CONVERSATIONMESSAGING", conversation)
        this.startActivity(intent)
    }

    /**
     * A long press sets isSelected on every row, which the adapter uses to show selection mode,
     * and shows the selection bar.
     */
    override fun itemLongClick() {
        lnSelectMore.visibility = View.VISIBLE

        for (conversation in conversations) {
            conversation.isSelected = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps cvsDelete and each row's isChoseDelete in step; the bar stays shown while at least one
     * id is ticked.
     */
    override fun itemChoseDelete(id: Long, position: Int, isDelete: Boolean) {
        if (isDelete) {
            cvsDelete.add(id)
            conversations[position].isChoseDelete = true
        } else {
            cvsDelete.remove(id)
            conversations[position].isChoseDelete = false
        }

        if (cvsDelete.size > 0) {
            lnSelectMore.visibility = View.VISIBLE
        } else {
            lnSelectMore.visibility = View.GONE
        }
    }

    /**
     * Called with each page the presenter returns, both first loads and load-mores.
     */
    override fun showHistoryMessaging(data: HistoryMessagingData) {
        if (conversations.size != 0 && conversations[conversations.size - 1].id() == 0L) {
            // This drops the last row only when it is the loading placeholder (id 0).
            conversations.removeAt(conversations.size - 1)
            adapter.notifyItemRemoved(conversations.size)
        }

        // data.pc() is treated as the page count; a page at or past it adds no rows and leaves
        // isLoading as it was.
        if (pageIndex < data.pc()) {
            // If the list is in selection mode, seen from its first row, new rows join that mode
            // too.
            if (conversations.size > 0 && conversations[0].isSelectedValue()) {
                for (conversation in data.list()) {
                    conversation.isSelected = true
                    conversations.add(conversation)
                }
            } else {
                conversations.addAll(data.list())
            }

            adapter.notifyDataSetChanged()
            isLoading = false
        }

        // Switches between the list and the empty-state layout by the row count after the update.
        if (conversations.size > 0) {
            layoutNoData.hasData()
        } else {
            layoutNoData.hasNoData()
        }

        srlMessaging.isRefreshing = false
    }

    override fun showConversationsActive(conversations: ArrayList<Conversation>?) {
    }

    /**
     * Runs after the trash request succeeds, closes the selection bar and reloads the first page
     * so trashed rows leave the list.
     */
    override fun updateEnableSuccess() {
        lnSelectMore.visibility = View.GONE
        cvsDelete.clear()
        pageIndex = 0
        loadConversation(
            false,
            siteID,
            orderBy,
            0
        )
    }

    override fun showHistoryConversations(data: HistoryChatData) {

    }

    override fun showError(data: ErrorInfoData) {
        super<MessagingViewPresenter>.showError(data)
    }

    /**
     * Undoes a failed load-more: the placeholder row is removed, pageIndex goes back one step so
     * the same page is asked for again on the next scroll, and loading may start again.
     */
    override fun showError(
        message: String,
        errorData: ErrorData?
    ) {
        if (conversations.size > 0) {
            if (conversations[conversations.size - 1].id() == 0L) {
                conversations.removeAt(conversations.size - 1)
                adapter.notifyItemRemoved(conversations.size)
                --pageIndex
                isLoading = false
            }
        }

        if (conversations.size > 0) {
            layoutNoData.hasData()
        } else {
            layoutNoData.hasNoData()
        }
        srlMessaging.isRefreshing = false

        // Shows the message after the list and refresh state have been set back.
        super.showErrorDialog(message)
    }

    // Refresh layout
    private fun refreshLayout() {
        // Starts again from the first page with the current site and order.
        pageIndex = 0
        srlMessaging.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        conversations.clear()

        loadConversation(
            false,
            siteID,
            orderBy,
            0
        )
    }

    /**
     * Sends every ticked id with the Trash status; the answer comes back in updateEnableSuccess or
     * showError.
     */
    private fun tvDeleteClick() {
        messagingPresenter.updateEnableStatus(
            token,
            orgID,
            cvsDelete,
            EnableStatus.Trash.value
        )
    }

    /**
     * Leaves selection mode: clears the ticked ids and both flags on each row.
     */
    private fun tvCancelClick() {
        lnSelectMore.visibility = View.GONE
        cvsDelete.clear()
        for (conversation in conversations) {
            conversation.isSelected = false
            conversation.isChoseDelete = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Ticks every loaded row; rows loaded later are not added to cvsDelete.
     */
    private fun tvSelectAllClick() {
        for (conversation in conversations) {
            cvsDelete.add(conversation.id())
            conversation.isChoseDelete = true
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Builds the filter and asks the presenter for one page; siteId and orderBy are kept in fields
     * so later load-mores and refreshes use the same values.
     */
    fun loadConversation(isLoadMore: Boolean, siteId: Long, orderBy: String, pageIndex: Int) {
        // A fresh load shows the loading state and drops all rows, so a reply for page 0 replaces
        // the list instead of adding to it.
        if (!isLoadMore) {
            layoutNoData.loading()
            conversations.clear()
            this.pageIndex = 0
        }
        this.siteID = siteId
        this.orderBy = orderBy

        // Both the requested page and pageSize go into the filter; the other values stay fixed for
        // this list.
        val filter = ChatFilter(
            0, orgID,
            0, 0,
            siteId, 10,
            0, pageIndex,
            pageSize, "",
            "", "",
            orderBy, ""
        )

        messagingPresenter.getHistoryMessaging(token, orgID, filter)
    }
}
