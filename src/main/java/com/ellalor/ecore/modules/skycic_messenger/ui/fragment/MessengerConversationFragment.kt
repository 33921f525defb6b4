/*
 * Lists the user's conversations page by page and opens a chat when one is tapped. The injected
 * presenter loads pages of pageSize with the token and returns them through showConversations or
 * showError. Page 0 is loaded from onResume, the visibility hint, pull-to-refresh and a successful
 * return from the chat screen. Later pages come from the scroll listener, which advances pageIndex
 * and sets isLoading until a non-empty page or an error arrives. The conversations list is shared
 * with the adapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.ui.layout.LayoutNoData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerChatDetailActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.MessengerConversationAdapter

import javax.inject.Inject

class MessengerConversationFragment() : BaseFragment(),
    MessengerConversationAdapter.MessengerConversationListener, MessengerViewPresenter {
    override fun showSessionExpire() {
    }

    private lateinit var messengerAdapter: MessengerConversationAdapter;
    private val conversations = ArrayList<MessengerContact>();
    @Inject
    lateinit var messengerPresenter: MessengerPresenter;
    /**
     * Index of the most recently requested page. loadConversation(0) and refreshLayout reset it,
     * the scroll listener increments it, and showError steps it back.
     */
    private var pageIndex: Int = 0;
    /**
     * Size of each requested page. It is also the smallest list that lets the scroll listener ask
     * for more, so a first page shorter than 15 never pages.
     */
    private var pageSize: Int = 15;
    private lateinit var layoutNoData: LayoutNoData;
    private var lastvisibleItemPosition = 0;
    private var isLoading = false;
    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    private val threshold = 3;
    /**
     * Once onResume has loaded while visible, this stays true, and setUserVisibleHint then no
     * longer loads on its own.
     */
    private var isVisibleToUserHint: Boolean = false;
    private var totalItemCount = 0;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_messenger_conversation, container, false);
        getComponent(mContext!!).injection(this);
        layoutNoData = LayoutNoData.getInstance(view);
        messengerPresenter.attachView(this);


        // Inflate the layout for this fragment
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        messengerAdapter = MessengerConversationAdapter(mContext!!, conversations, this);
        requireView().findViewById<RecyclerView>(R.id.rvMessageConversation).layoutManager =
            LinearLayoutManager(mContext);
        requireView().findViewById<RecyclerView>(R.id.rvMessageConversation).adapter = messengerAdapter;

        messengerAdapter.notifyDataSetChanged();
        requireView().findViewById<RecyclerView>(R.id.rvMessageConversation)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy);
                    val linearLayoutManager: LinearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager;
                    totalItemCount = linearLayoutManager.itemCount;
                    lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Load the next page when the end of the list comes near
                    if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                        pageIndex++;
                        loadConversation(pageIndex)
                        // Blocks further page requests while this one is pending;
                        // showConversations clears it when a page with conversations arrives, so
                        // an empty page ends paging.
                        isLoading = true;
                    }
                }
            })
        setEventClick();
    }

    override fun onResume() {
        super.onResume()
        // Each resume while visible reloads from page 0, so returning to the tab shows a fresh
        // first page.
        if (userVisibleHint) {
            loadConversation(0);
            isVisibleToUserHint = true;
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && !isVisibleToUserHint) {
            loadConversation(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the chat screen started with GROUP_CHAT reloads the list
        // from page 0.
        if (resultCode == Activity.RESULT_OK && requestCode == GROUP_CHAT) {
            loadConversation(0);
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        messengerPresenter.dispose();
    }

    private fun setEventClick() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlMessenger).setOnRefreshListener {
            refreshLayout();
        }
    }

    override fun itemMessengerClick(conversation: MessengerContact) {
        // The name falls back to the conversation title when the partner's full name is empty.
        val bundle = ConversationDetailBundle(
            conversation.contactId(),
            conversation.id(),
            conversation.partnerUser().id(),
            if (conversation.partnerUser().fullName() != "") conversation.partnerUser().fullName() else conversation.title()
        );
        val intent = Intent(mActivity, MessengerChatDetailActivity::class.java);
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra(CONVERSATION_BUNDLE, bundle as Parcelable);

        // Started for a result so that onActivityResult can reload the list when the chat screen
        // returns.
        startActivityForResult(intent, GROUP_CHAT);
    }

    override fun showConversations(conversations: ArrayList<MessengerContact>) {
        if (conversations.size > 0) {
            isLoading = false;
        }
        // Pages are appended; a page-0 answer replaces the list, so a second page-0 load (as after
        // onActivityResult and onResume) does not add every conversation twice.
        if (pageIndex == 0) this.conversations.clear();
        this.conversations.addAll(conversations);
        messengerAdapter.notifyDataSetChanged();
        // The empty-state layout shows only when the whole accumulated list is empty, not when
        // just a later page comes back empty.
        if (this.conversations.size > 0) {
            layoutNoData.hasData();
        } else {
            layoutNoData.hasNoData();
        }

        // The view may already be gone when a response arrives, because the presenter is disposed
        // only in onDestroy; this check keeps requireView from throwing in that case.
        if (view?.findViewById<SwipeRefreshLayout>(R.id.srlMessenger) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlMessenger).isRefreshing = false;
        }
    }

    /**
     * Example: if page 2 fails while loading, pageIndex goes back to 1 and the next qualifying
     * scroll asks for page 2 again; an error for page 0 leaves it at 0.
     */
    override fun showError(message: String, error: ErrorData?) {
        // On error the pending request ends, a failed next page is asked for again on the next
        // scroll, and any refresh spinner is stopped.
        if (isLoading && pageIndex > 0) pageIndex--;
        isLoading = false;
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMessenger)?.isRefreshing = false;
        showErrorDialog(message)
    }

    private fun refreshLayout() {
        pageIndex = 0;
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlMessenger).setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        );
        // The list is cleared and redrawn at once so the old rows vanish during the refresh;
        // loadConversation(0) then clears it again and shows the loading state.
        conversations.clear();
        messengerAdapter.notifyDataSetChanged();

        loadConversation(0);
    }

    /**
     * Page 0 shows the loading state, resets pageIndex and empties the list before the request, so
     * any earlier pages are dropped. Other pages just send the request and keep what is already
     * shown.
     */
    fun loadConversation(pageIndex: Int) {
        if (pageIndex == 0) {
            layoutNoData.loading()
            this.pageIndex = 0;
            conversations.clear();
        }
        messengerPresenter.loadConversations(token, pageIndex, pageSize);
    }

    companion object {
        /**
         * Request code that ties a chat screen's result back to onActivityResult.
         */
        const val GROUP_CHAT = 1;
        const val CONVERSATION_BUNDLE = "CONVERSATION_BUNDLE";
    }
}
