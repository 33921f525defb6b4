/*
 * Shows conversations with the trash status, loaded page by page through MessagingPresenter, and
 * lets the user restore them or mark them deleted in bulk. onCreate sets up the list, an
 * infinite-scroll listener and the click handlers. loadConversation then builds a ChatFilter from
 * pageIndex, pageSize, depID and orderBy and asks the presenter for rows. Results come back
 * through showHistoryMessaging or showError, which drop the blank loading footer, switch the
 * no-data layout and stop the refresh spinner. Selection is held both in each row's isSelected and
 * isChoseDelete flags and in the cvsDelete id set, and that set is what restoreClick and
 * deleteClick send.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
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
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.MessagingAdapter
import kotlinx.android.synthetic.main.activity_messaging_trash.*
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the adapter's row listener, so row clicks and load results
 * both land in this class.
 */
class MessagingTrashActivity : BaseModuleActivity(), MessagingViewPresenter, MessagingAdapter.MessagingListener {
    private var userID: Long = 0
    private val conversations: ArrayList<ConversationMessaging> = ArrayList()
    /**
     * Ids of the rows ticked for restore or delete. ArraySet ignores duplicate ids, so ticking a
     * row twice still sends it once.
     */
    private var cvsDelete: ArraySet<Long> = ArraySet()
    private lateinit var adapter: MessagingAdapter
    private var depID: Long = 0
    /**
     * The current sort key, sent in every ChatFilter. moreClick replaces it and loadConversation
     * stores it, so later pages use the same order.
     */
    private var orderBy: String = "updated_desc"

    //page
    private var isLoading: Boolean = false
    private val threshold: Int = 3  // Khởi tạo biến Threshold (biến được sử dụng để check số lượng item còn lại trước lần khởi tạo page tiếp theo)
    private var pageIndex: Int = 0 // Khởi tạo biến Page_Index (số trang)
    private var pageSize: Int = 15        // Khởi tạo biến Page_Size (Số bản ghi của page)
    private var totalItemCount: Int = 0 // Khởi tạo biến lưu trữ tổng số item tổi đa của page
    /**
     * Updated on every scroll event and compared with totalItemCount plus threshold to decide when
     * to request the next page.
     */
    private var lastvisibleItemPosition: Int = 0

    /**
     * Set by component.injection in onCreate. It must not be read before that call.
     */
    @Inject
    lateinit var messagingPresenter: MessagingPresenter
    private lateinit var layoutNoData: LayoutNoData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messaging_trash)
        // Injection has to run before attachView, because messagingPresenter is lateinit and
        // reading it first would throw.
        component.injection(this)
        messagingPresenter.attachView(this)

        // LayoutNoData is attached to the first child of the content frame, which is the root of
        // activity_messaging_trash.
        val rootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        layoutNoData = LayoutNoData.getInstance(rootView)

        userID = tinyDB.getLong("USER_ID", 0)

        tvTitle.text = getString(R.string.title_trash_activity)
        adapter = MessagingAdapter(conversations, this,null)
        rvChat.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        rvChat.layoutManager = layoutManager

        rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager: LinearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                totalItemCount = linearLayoutManager.getItemCount() // Truyền vào số lượng item của recyclerview
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition() // Xác định xem có đang check item cuối cùng hay không
                // For example, with 15 rows loaded and row 12 the last visible one, 12 + 3 >= 15
                // starts a load. With only 10 rows, 10 < pageSize, so a short first page never
                // triggers load-more.
                if (!isLoading && (lastvisibleItemPosition + threshold >= totalItemCount) && totalItemCount >= pageSize) {
                    //thêm phần tử rỗng cuối cùng
                    conversations.add(
                        ConversationMessaging(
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
                    )
                    // The blank row with id 0 serves as the loading footer. showHistoryMessaging
                    // and showError drop the last row only when its id is 0, so the footer must be
                    // the final element.
                    adapter.notifyItemInserted(conversations.size - 1)
                    // The increment runs before loadConversation, so the filter asks for the next
                    // page. For example, page 0 is followed by a request for page 1.
                    pageIndex++
                    loadConversation(true, depID, orderBy)
                    // isLoading stays true until a page arrives with pageIndex below pc(), which
                    // blocks repeated footers and requests while scrolling. showError resets it
                    // and steps pageIndex back when it drops the footer.
                    isLoading = true
                }
            }
        })
        // The first load is not load-more, so it shows the loading state and starts from page 0
        // without a footer.
        loadConversation(false, depID, orderBy)
        //hide menu select more
        lnSelectMore.visibility = View.GONE
        //set event click
        setEventClick()
    }

    /**
     * The presenter is disposed before super.onDestroy so no later callback reaches this finished
     * view.
     */
    override fun onDestroy() {
        messagingPresenter.dispose()
        super.onDestroy()
    }

    //set event click
    private fun setEventClick() {
        ivBack.setOnClickListener { onBackPressed() }
        ivMore.setOnClickListener { moreClick() }
        srlMessaging.setOnRefreshListener { refreshLayout() }
        tvRestore.setOnClickListener { restoreClick() }
        tvDelete.setOnClickListener { deleteClick() }
        tvCancel.setOnClickListener { cancelClick() }
        tvSelectAll.setOnClickListener { selectAllClick() }
    }

    /**
     * The whole conversation is passed to ChatDetailActivity under the key
     * "CONVERSATIONMESSAGING".
     */
    override fun itemClick(conversation: ConversationMessaging) {
        val intent = Intent(this, ChatDetailActivity::class.java)
        intent.putExtra("CONVERSATIONMESSAGING", conversation)
        startActivity(intent)
    }

    /**
     * A long press puts every loaded row into selection mode and shows the action bar, even while
     * cvsDelete is still empty.
     */
    override fun itemLongClick() {
        lnSelectMore.visibility = View.VISIBLE
        for (cvs in conversations) {
            cvs.isSelected = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the id set and the row's isChoseDelete flag in step. The action bar stays visible only
     * while at least one id is chosen.
     */
    override fun itemChoseDelete(cvsID: Long, position: Int, isChose: Boolean) {
        if (isChose) {
            cvsDelete.add(cvsID)
            conversations[position].isChoseDelete = true
        } else {
            cvsDelete.remove(cvsID)
            conversations[position].isChoseDelete = false
        }
        if (cvsDelete.size > 0){
            lnSelectMore.visibility = View.VISIBLE
        }
        else{
            lnSelectMore.visibility = View.GONE
        }
    }

    override fun showHistoryMessaging(historyMessagingData: HistoryMessagingData) {
        // Only the loading footer (id 0) is removed, so real rows are kept.
        if (conversations.size != 0 && conversations[conversations.size-1].id() == 0L) {
            //xoá bỏ phần tử rỗng cuối cùng ở đuôi mảng
            conversations.removeAt(conversations.size-1)
            // After the removal, size equals the footer's old index. For example, 16 rows with the
            // footer at 15 become 15 rows, and position 15 is reported removed.
            adapter.notifyItemRemoved(conversations.size)
        }

        // Rows are appended only while pageIndex is below pc(). Otherwise the page is ignored and
        // isLoading stays as it was.
        if (pageIndex < historyMessagingData.pc()) {
            // When the list is in selection mode, which is checked on its first row, new rows are
            // also marked selected so the whole list looks the same.
            if (conversations.size > 0 && conversations[0].isSelectedValue()) {
                for (cvs: ConversationMessaging in historyMessagingData.list()) {
                    cvs.isSelected = true
                    conversations.add(cvs)
                }
            }
            else{
                conversations.addAll(historyMessagingData.list())
            }

            adapter.notifyDataSetChanged()
            isLoading = false
        }
        //trạng thái layout no data
        if (conversations.size > 0) {
            layoutNoData.hasData()
        } else {
            layoutNoData.hasNoData()
        }
            // dừng loading
        srlMessaging.isRefreshing = false
    }

    /**
     * Restored or deleted rows no longer match the trash filter, so the selection is cleared and
     * the list reloads from page 0.
     */
    override fun updateEnableSuccess() {
        lnSelectMore.visibility = View.GONE
        cvsDelete.clear()
        pageIndex = 0
        loadConversation(false, depID, orderBy)
    }

    override fun showError(message: String, error: ErrorData?) {
        // Only a failed load-more leaves a footer. Removing it and stepping pageIndex back lets
        // the next scroll request the same page again, for example 2 back to 1 and then 2 once
        // more.
        if (conversations.isNotEmpty() && conversations[conversations.size-1].id() == 0L){
            conversations.removeAt(conversations.size-1)
            adapter.notifyItemRemoved(conversations.size)
            --pageIndex
            isLoading = false
        }
        if (conversations.size > 0) {
            layoutNoData.hasData()
        } else {
            layoutNoData.hasNoData()
        }
        srlMessaging.isRefreshing = false
        super.showErrorDialog(message)
    }

    override fun showError(data: ErrorInfoData) {
        // Passes to the default showError in MessagingViewPresenter rather than to the base
        // activity.
        super<MessagingViewPresenter>.showError(data)
    }

    override fun showSessionExpire() {

    }

    /**
     * Chooses every row loaded so far. Rows on pages not yet fetched are not added to cvsDelete.
     */
    private fun selectAllClick() {
        for (cvs in conversations) {
            cvsDelete.add(cvs.id())
            cvs.isChoseDelete = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Leaves selection mode: clears the id set and both flags on every row.
     */
    private fun cancelClick() {
        lnSelectMore.visibility = View.GONE
        cvsDelete.clear()
        for (cvs in conversations) {
            cvs.isSelected = false
            cvs.isChoseDelete = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sends the chosen ids with the Deleted status. updateEnableSuccess clears the selection and
     * reloads once it is called.
     */
    private fun deleteClick() {
        messagingPresenter.updateEnableStatus(token, orgID, cvsDelete, EnableStatus.Deleted.value)
    }

    /**
     * Same as deleteClick, but with the Normal status, which takes the chosen conversations out of
     * trash.
     */
    private fun restoreClick() {
        messagingPresenter.updateEnableStatus(token, orgID, cvsDelete, EnableStatus.Normal.value)
    }

    /**
     * Started by the swipe gesture. The spinner stops in showHistoryMessaging or showError.
     */
    private fun refreshLayout() {
        //bỏ trạng thái scroll page
        pageIndex = 0
        srlMessaging.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
        conversations.clear()
        loadConversation(false, depID, orderBy)
    }

    /**
     * Each menu entry sets a sort key and reloads from page 0. The listener returns false, so the
     * click is reported as not handled.
     */
    private fun moreClick() {
        val popup = PopupMenu(this, ivMore)
        popup.menuInflater.inflate(R.menu.menu_sort_messaging, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.hightPrioritize -> {
                    orderBy = "priority_desc"
                    loadConversation(false, depID, orderBy)
                }
                R.id.lowPrioritize -> {
                    orderBy = "priority"
                    loadConversation(false, depID, orderBy)
                }
                R.id.timeNewestCreate -> {
                    orderBy = "created_desc"
                    loadConversation(false, depID, orderBy)
                }
                R.id.timeOldestCreate -> {
                    orderBy = "created"
                    loadConversation(false, depID, orderBy)
                }
                R.id.timeOldestUpdate -> {
                    orderBy = "updated"
                    loadConversation(false, depID, orderBy)
                }
                R.id.timeNewestUpdate -> {
                    orderBy = "updated_desc"
                    loadConversation(false, depID, orderBy)
                }
            }
            false
        }

        popup.show()
    }

    /**
     * A load that is not load-more resets to page 0 and empties the list before the request. A
     * load-more keeps the list and the footer and asks for the next page.
     */
    fun loadConversation(isLoadMore: Boolean, depId: Long, orderBy: String) {
        if (!isLoadMore) {
            layoutNoData.loading()
            conversations.clear()
            pageIndex = 0
        }
        // Stored so the scroll listener's load-more calls reuse the same department and order.
        this.depID = depId
        this.orderBy = orderBy

        // The status argument is EnableStatus.Trash.value, which limits the request to trashed
        // conversations. pageIndex and pageSize choose the page.
        val chatFilter = ChatFilter(
            0,
            orgID,
            depId,
            0,
            0,
            10,
            EnableStatus.Trash.value,
            pageIndex,
            pageSize,
            "",
            "",
            "",
            orderBy,
            ""
        )
        messagingPresenter.getHistoryMessaging(token, orgID, chatFilter)
    }

    override fun showConversationsActive(conversations: ArrayList<Conversation>?) {
        //do nothing
    }

    override fun showHistoryConversations(historyChatData: HistoryChatData) {
        //do nothing
    }
}
