/*
 * Shows a searchable, paged list of conversations and lets the user pick rows to move to trash.
 * onCreate wires the presenter, adapter and scroll listener, then makes the first load;
 * loadConversation builds a filter and asks the presenter, which answers through
 * showHistoryMessaging or showError. The scroll listener, the loader and both callbacks share
 * pageIndex and isLoading, and a row with id 0 at the end of the list marks a page request still
 * in flight. Selected ids in cvsDelete control the delete button, and a successful trash update
 * reloads the list from page zero.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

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

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_messaging_search.*

class MessagingSearchActivity : BaseModuleActivity(), MessagingViewPresenter, MessagingAdapter.MessagingListener {

    @Inject
    lateinit var messagingPresenter: MessagingPresenter
    // The adapter holds this same list, so it is edited in place and each edit is followed by a
    // notify call.
    private val conversations = ArrayList<ConversationMessaging>()
    private lateinit var adapter: MessagingAdapter
    // A set, so selecting the same id twice keeps one entry; the delete button is shown only while
    // it is non-empty.
    private var cvsDelete = ArraySet<Long>()
    private lateinit var layoutNoData: LayoutNoData
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messaging_search)

        // Injection must come before attachView, because reading the lateinit presenter earlier
        // throws UninitializedPropertyAccessException.
        component.injection(this)
        messagingPresenter.attachView(this)

        // Built on the first child of the content root, which is the inflated layout, so it needs
        // setContentView to have run.
        layoutNoData = LayoutNoData.getInstance((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup)

        userID = tinyDB.getLong("USER_ID", 0)
        adapter = MessagingAdapter(conversations, this, null)
        rvChat.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        rvChat.layoutManager = layoutManager
        rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                lastvisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With threshold 3 and pageSize 15, a 15-row list triggers once the last visible
                // position reaches 12 (12 + 3 >= 15); a first page shorter than pageSize never
                // triggers.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    // Placeholder row with id 0, removed by showHistoryMessaging or showError when
                    // the reply arrives.
                    conversations.add(
                        ConversationMessaging(
                            0, "", "", 0, 0, "", "", "",
                            0, "", "", 0, "", "", "",
                            "", false
                        )
                    )
                    adapter.notifyItemInserted(conversations.size - 1)
                    // Advanced before the request, so the filter asks for the next page.
                    pageIndex++
                    loadConversation(true, depID, orderBy, keyWord)
                    // isLoading is cleared in showHistoryMessaging when a page is accepted, and in
                    // showError, which also steps pageIndex back, when it drops the placeholder.
                    isLoading = true
                }

            }
        })
        tvDelete.visibility = View.GONE
        // First load: page 0 with an empty keyword.
        loadConversation(false, depID, orderBy, keyWord)
        setEventClick()
    }

    override fun onDestroy() {
        messagingPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        srlMessaging.setOnRefreshListener {
            refreshLayout()
        }

        tvDelete.setOnClickListener {
            deleteClick()
        }

        edSearch.addTextChangedListener(searchText())
    }

    override fun showConversationsActive(conversations: ArrayList<Conversation>?) {
    }

    override fun showHistoryConversations(data: HistoryChatData) {
    }

    override fun showSessionExpire() {
    }

    // Hands the tapped row to the detail screen as an extra; the putExtra overload needs the type
    // to be Parcelable or Serializable.
    override fun itemClick(conversation: ConversationMessaging) {
        val it = Intent(this, ChatDetailActivity::class.java)
        it.putExtra("CONVERSATIONMESSAGING", conversation)
        startActivity(it)
    }

    // position indexes conversations, so the row's flag stays in step with the id set.
    override fun itemChoseDelete(cvsID: Long, position: Int, choose: Boolean) {
        if (choose) {
            cvsDelete.add(cvsID)
            conversations[position].isChoseDelete = true
        } else {
            cvsDelete.remove(cvsID)
            conversations[position].isChoseDelete = false
        }
        if (cvsDelete.count() > 0) {
            tvDelete.visibility = View.VISIBLE
        } else {
            tvDelete.visibility = View.GONE
        }
    }

    override fun itemLongClick() {
    }

    // isLoading is false only for a fresh load, whose reply replaces the list.
    override fun showHistoryMessaging(data: HistoryMessagingData) {
        if (!isLoading) {
            // A fresh load replaces whatever an earlier reply put in the list.
            conversations.clear()
            adapter.notifyDataSetChanged()
        }
        if (conversations.count() != 0 && conversations[conversations.count() - 1].id() == 0L) {
            // Only the id-0 placeholder is dropped, so real rows are kept.
            conversations.removeAt(conversations.count() - 1)
            adapter.notifyItemRemoved(conversations.count())
        }
        // Rows are added only while pageIndex is below pc(). A page at or past it is dropped and
        // isLoading stays true, so scrolling asks for nothing more; with pc() 2, pages 0 and 1 are
        // shown and page 2 is not. The !! throws if pc() or list() is null.
        if (pageIndex < data.pc()!!) {
            conversations.addAll(data.list()!!)
            adapter.notifyDataSetChanged()
            isLoading = false
        }
        if(conversations.count() > 0){
            layoutNoData.hasData()
        }else{
            layoutNoData.hasNoData()
        }
        srlMessaging.isRefreshing = false
    }

    // Once the trash update succeeds, the selection is cleared and the list reloads from page 0.
    override fun updateEnableSuccess() {
        tvDelete.visibility = View.GONE
        cvsDelete.clear()
        pageIndex = 0
        loadConversation(false, depID, orderBy, keyWord)
    }

    // If a load-more placeholder is pending, it is removed and pageIndex steps back, so the next
    // scroll asks for the same page again.
    override fun showError(message: String, error: ErrorData?) {
        if (conversations.count() > 0) {
            if (conversations[conversations.count() - 1].id() == 0L) {
                conversations.removeAt(conversations.count() - 1)
                adapter.notifyItemRemoved(conversations.count())
                --pageIndex
                isLoading = false
            }
        }
        if (conversations.count() > 0) {
            layoutNoData.hasData()
        } else {
            layoutNoData.hasNoData()
        }
        srlMessaging.isRefreshing = false
        showErrorDialog(message)
    }

    // How many rows from the end of the list the last visible row may be before the next page is
    // requested.
    private val threshold = 3
    private var depID: Long = 0
    private var orderBy = "updated_desc"
    private var keyWord = ""
    private var pageIndex = 0
    // Rows asked for per page; also the least number of rows needed before scrolling can load
    // more.
    private var pageSize = 15
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0
    private var isLoading: Boolean = false
    private var userID = 0L

    // A pull-to-refresh restarts at page 0 with the current department, order and keyword.
    private fun refreshLayout() {
        pageIndex = 0
        srlMessaging.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        conversations.clear()
        loadConversation(false, depID, orderBy, keyWord)
    }

    //region delete
    private fun deleteClick(){
        // Sends every selected id at once with the Trash status; success comes back through
        // updateEnableSuccess.
        messagingPresenter.updateEnableStatus(
            getToken(),
            getOrgID(),
            cvsDelete,
            EnableStatus.Trash.value
        )
    }//endregion delete
    //region search
    private fun searchText() = object : TextWatcher {
        // Each edit starts a new fresh load from page 0 with the trimmed text.
        override fun afterTextChanged(s: Editable?) {
            keyWord = edSearch.text.toString().trim()
            loadConversation(false, depID, orderBy, keyWord)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }


    // When isLoadMore is false, the method shows the loading state, empties the list and resets to
    // page 0. depId and orderBy are stored so later scroll and refresh loads reuse them; keyWord
    // is read from the field set by the search watcher.
    private fun loadConversation(isLoadMore: Boolean, depId: Long, orderBy: String, keyWord: String) {
        if (!isLoadMore) {
            layoutNoData.loading()
            conversations.clear()
            pageIndex = 0
        }
        this.depID = depId
        this.orderBy = orderBy
        // A load-more asks for the page after the last one shown (pageIndex is advanced on scroll).
        val filter = ChatFilter(
            0,
            getOrgID(),
            depId,
            0,
            0,
            10,
            0,
            pageIndex,
            pageSize,
            "",
            "",
            "",
            orderBy,
            keyWord
        )
        messagingPresenter.getHistoryMessaging(getToken(), getOrgID(), filter)
    }
    //endregion search
}
