/*
 * Shows one page at a time of conversations fetched by MessagingPresenter, keeping only those
 * whose agents include the stored user name. It also lets the user pick rows to move to trash.
 * loadConversation sends the request, and the presenter answers through showHistoryMessaging or
 * showError. Both share pageIndex, pageCount, isLoading and a placeholder row with id 0 that
 * stands for a pending next page. Long-pressing a row puts every row into selection mode. Checked
 * ids gather in cvsDelete, and tvDeleteClick sends them as Trash. updateEnableSuccess then reloads
 * from page 0.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

import kotlinx.android.synthetic.main.fragment_messaging_sub.view.*

import javax.inject.Inject

/**
 * Acts as both the presenter's view callback and the adapter's row listener, so results and row
 * events all land in this class and act on the same conversations list.
 */
class MessagingMeFragment : BaseFragment(), MessagingViewPresenter,
    MessagingAdapter.MessagingListener {

    private lateinit var layoutNoData: LayoutNoData
    private lateinit var adapter: MessagingAdapter
    private var userID: Long = 0L
    private val conversations = arrayListOf<ConversationMessaging>()
    /**
     * Ids checked for deletion; being a set, checking the same row twice keeps one entry.
     */
    private var cvsDelete = ArraySet<Long>()
    /**
     * Index of the last page requested, raised before each load-more request and lowered again by
     * showError if that load fails.
     */
    private var pageIndex: Int = 0
    /**
     * Total page count as last reported by the server; 0 until the first response arrives.
     */
    private var pageCount: Int = 0

    /**
     * Set once onCreateView has started the first load, so setUserVisibleHint does not start it a
     * second time.
     */
    private var isVisibleToUserHint: Boolean = false

    private var orderBy = "updated_desc"

    private var pageSize = 15

    private var depID: Long = 0

    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0
    private val threshold = 3
    private var isLoading: Boolean = false

    @Inject lateinit var messagingPresenter: MessagingPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_messaging_sub, container, false)

        // Injection has to run before the presenter is touched on the next lines.
        getComponent(mContext!!).injection(this)
        layoutNoData = LayoutNoData.getInstance(view)

        this.messagingPresenter.attachView(this)

        userID = tinyDB.getLong("USER_ID", 0)

        // The adapter does not exist yet at this point, which is why loadConversation checks
        // whether it is initialized before notifying it.
        if (userVisibleHint && conversations.size < 1) {
            loadConversation(
                isLoadMore = false,
                depId = depID,
                orderBy = orderBy,
                pageIndex = 0
            )
            isVisibleToUserHint = true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MessagingAdapter(
            conversations,
            null,
            this
        )
        requireView().rvChat.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(mContext)
        requireView().rvChat.layoutManager = linearLayoutManager

        requireView().rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                totalItemCount = layoutManager!!.itemCount
                // Example: with 15 rows and row 12 the last one visible, 12 + 3 >= 15 passes; with
                // pageIndex 0 and pageCount 3, 0 + 1 < 3 passes, so page 1 is requested.
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Triggers when the last visible row is within threshold rows of the end, and only
                // while the server reports a page after the last one received: the rows are
                // filtered after paging, so their count does not tell whether more pages exist.
                if (!isLoading &&
                    lastvisibleItemPosition + threshold >= totalItemCount &&
                    pageIndex + 1 < pageCount
                ) {
                    // Placeholder row shown while the next page is loading
                    val loadMore = ConversationMessaging(
                        0L,
                        "",
                        "",
                        0L,
                        0L,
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
                    conversations.add(loadMore)
                    adapter.notifyItemInserted(conversations.size - 1)

                    // The prefix increment stores the new page in pageIndex before the request
                    // goes out, so pageIndex always names the page in flight.
                    loadConversation(isLoadMore = true, depId = depID, orderBy = orderBy, pageIndex = ++pageIndex)
                    // Stays true until showHistoryMessaging or showError clears it, so further
                    // scroll events do not queue duplicate requests.
                    isLoading = true
                }
            }
        })
        requireView().lnSelectMore.visibility = View.GONE

        setEventClick()
    }

    /**
     * Covers a fragment that becomes visible after it has resumed; the request runs only while the
     * list is still empty.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && !isVisibleToUserHint) {
            if (conversations.size < 1) {
                loadConversation(
                    isLoadMore = false,
                    depId = depID,
                    orderBy = orderBy,
                    pageIndex = 0
                )
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is disposed while the view still exists, because its callbacks call
        // requireView.
        this.messagingPresenter.dispose()
        super.onDestroyView()
    }

    private fun setEventClick() {
        requireView().tvCancel.setOnClickListener { tvCancelClick() }
        requireView().tvSelectAll.setOnClickListener { tvSelectAllClick() }
        requireView().srlMessaging.setOnRefreshListener { refreshLayout() }
        requireView().tvDelete.setOnClickListener { tvDeleteClick() }
    }

    /**
     * A fresh load (isLoadMore false) clears the rows and resets paging; a load-more keeps them.
     * depId and orderBy are stored so that scroll-triggered and refresh loads repeat the same
     * query.
     */
    fun loadConversation(isLoadMore: Boolean ,depId: Long, orderBy: String, pageIndex: Int) {
        if (!isLoadMore) {
            layoutNoData.loading()
            conversations.clear()
            if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            this.pageIndex = 0
            pageCount = 0
        }

        depID = depId
        this.orderBy = orderBy
        val chatFilter = ChatFilter(
            0L,
            orgID,
            depId,
            tinyDB.getLong("USER_ID", 0),
            0L,
            10,
            0,
            pageIndex,
            pageSize,
            "",
            "",
            "",
            orderBy,
            ""
        )
        // Returns immediately; the rows arrive later through showHistoryMessaging, and a failure
        // arrives through showError.
        messagingPresenter.getHistoryMessaging(token, orgID, chatFilter)
    }

    override fun itemClick(conversation: ConversationMessaging) {
        val intent = Intent(mActivity, ChatDetailActivity::class.java)
        intent.putExtra("CONVERSATIONMESSAGING", conversation as Parcelable)
        startActivity(intent)
    }

    /**
     * notifyDataSetChanged runs inside the loop, once per row; any row count gives the same end
     * state.
     */
    override fun itemLongClick() {
        requireView().lnSelectMore.visibility = View.VISIBLE
        conversations.forEach {
            it.isSelected = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps cvsDelete and each row's isChoseDelete flag in step. The action bar stays visible only
     * while at least one id is chosen: adding id 7 shows it, and removing it again hides it.
     */
    override fun itemChoseDelete(id: Long, position: Int, isChose: Boolean) {
        if (isChose) {
            cvsDelete.add(id)
            conversations[position].isChoseDelete = true
        } else {
            cvsDelete.remove(id)
            conversations[position].isChoseDelete = false
        }

        if (cvsDelete.size > 0) {
            requireView().lnSelectMore.visibility = View.VISIBLE
        }
        else requireView().lnSelectMore.visibility = View.GONE
    }

    override fun showHistoryConversations(data: HistoryChatData) {}

    override fun showConversationsActive(conversations: ArrayList<Conversation>?) {}

    override fun showHistoryMessaging(data: HistoryMessagingData) {
        // Drop the load-more placeholder row
        if (this.conversations.size != 0 && this.conversations[this.conversations.size - 1].id() == 0L) {
            // Removes the last row only when it is the load-more placeholder (id 0).
            this.conversations.removeAt(this.conversations.size - 1)
            adapter.notifyItemRemoved(this.conversations.size)
        }
        // pageCount is refreshed on every response, so the scroll check and the empty-list check
        // below use the server's latest total.
        pageCount = data.pc()
        if (pageIndex < data.pc()) {
            data.list().forEach {
                // Filtering after paging means a full page of 15 can add anywhere from 0 to 15
                // rows.
                if (it.agents().contains(tinyDB.getString("USER_NAME")!!)) {
                    if (this.conversations.isNotEmpty()) {
                        if (this.conversations[0].isSelectedValue()) {
                            if (!it.isSelectedValue()) {
                            }
                        }
                    }
                    this.conversations.add(it)
                }
            }
            adapter.notifyDataSetChanged()
            // Clearing the flag here lets the next scroll past the threshold request another page.
            isLoading = false
            // An empty list never scrolls, so while it stays empty the next page is asked for here.
            if (this.conversations.isEmpty() && pageIndex + 1 < pageCount) {
                loadConversation(isLoadMore = true, depId = depID, orderBy = orderBy, pageIndex = ++pageIndex)
                isLoading = true
            }
        }
        // Switches the no-data layout on the final row count, and does so even when the page was
        // skipped by the pageIndex check.
        if (this.conversations.size > 0)
            layoutNoData.hasData()
        else layoutNoData.hasNoData()

        // Stops a pull-to-refresh spinner started by refreshLayout.
        requireView().srlMessaging.isRefreshing = false
    }

    /**
     * Runs after the trash request succeeds; the selection is cleared and the first page is
     * fetched again, so the list reflects the server's new state.
     */
    override fun updateEnableSuccess() {
        requireView().lnSelectMore.visibility = View.GONE
        cvsDelete.clear()
        pageIndex = 0
        loadConversation(isLoadMore = false, depId = depID, orderBy = orderBy, pageIndex = 0)
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showError(message: String, error: ErrorData?) {
        // Drops the placeholder row so a failed load-more does not leave it visible, and steps
        // pageIndex back and clears isLoading so later scrolling retries the load.
        if (this.conversations.size != 0 && this.conversations[this.conversations.size - 1].id() == 0L) {
            this.conversations.removeAt(this.conversations.size - 1)
            adapter.notifyItemRemoved(this.conversations.size)
            --pageIndex
            isLoading = false
        }
        // Even when the request fails, the layout leaves the loading state and shows either the
        // rows already held or the no-data view.
        if (this.conversations.size > 0)
            layoutNoData.hasData()
        else layoutNoData.hasNoData()
        requireView().srlMessaging.isRefreshing = false
        showErrorDialog(message)
    }

    override fun showSessionExpire() {}

    /**
     * Triggered by pull-to-refresh. The spinner stops in showHistoryMessaging or showError.
     */
    private fun refreshLayout() {
        pageIndex = 0
        requireView().srlMessaging.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        conversations.clear()
        loadConversation(
            isLoadMore = false,
            depId = depID,
            orderBy = orderBy,
            pageIndex = 0
        )
    }

    /**
     * Leaves selection mode: hides the action bar, forgets the chosen ids and clears each row's
     * isSelected flag.
     */
    private fun tvCancelClick() {
        requireView().lnSelectMore.visibility = View.GONE
        cvsDelete.clear()
        conversations.forEach {
            it.isSelected = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds every row's id and marks each row for deletion; the action bar's visibility is not
     * changed here.
     */
    private fun tvSelectAllClick() {
        conversations.forEach {
            cvsDelete.add(it.id())
            it.isChoseDelete = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sends the whole cvsDelete set with the Trash status; the result comes back through
     * updateEnableSuccess or showError.
     */
    private fun tvDeleteClick() {
        messagingPresenter.updateEnableStatus(
            token = token,
            orgId = orgID,
            list = cvsDelete,
            status = EnableStatus.Trash.value
        )
    }
}
