/*
 * Lists online visitors that have no assigned agents and opens a chat detail screen when one is
 * tapped. The presenter is injected and attached in onCreateView. Loading starts in one of two
 * places: in onCreateView if the fragment is already visible, or in setUserVisibleHint when it
 * becomes visible later. showOnlineVisitor filters incoming visitors into the conversations list,
 * which the adapter shares, then refreshes the adapter. onDestroyView disposes the presenter.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor
import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter
import com.ellalor.ecore.modules.skycic_monitor.mvp.view.MonitoringViewPresenter
import com.ellalor.ecore.modules.skycic_monitor.ui.adapter.MonitoringAdapter

import javax.inject.Inject

class UnanswerFragment: BaseFragment(), MonitoringViewPresenter {

    @Inject
    lateinit var monitoringPresenter: MonitoringPresenter
    /**
     * The adapter holds this same list instance, so visitors appended here appear after
     * notifyDataSetChanged.
     */
    private var conversations: ArrayList<OnlineVisitor> = ArrayList()
    private lateinit var adapter: MonitoringAdapter
    /**
     * Becomes true only when onCreateView starts the load, which stops setUserVisibleHint from
     * starting a second one.
     */
    private var isVisibleToUserHint: Boolean = false

    override fun showError(data: ErrorInfoData) {
        super<MonitoringViewPresenter>.showError(data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to come before the next line because monitoringPresenter is lateinit. The
        // !! throws if the fragment has no context.
        getComponent(context!!).injection(this)
        monitoringPresenter.attachView(this)
        // Loads right away only when the page is visible and nothing has been collected yet, for
        // example a pager's first page.
        if(userVisibleHint && conversations.size < 1) {
            loadConversation()
            isVisibleToUserHint = true
        }
        return inflater.inflate(R.layout.fragment_unanswer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MonitoringAdapter(conversations, true, object : MonitoringAdapter.MonitoringListener {
            override fun itemMonitoringClick(onlineVisitor: OnlineVisitor) {
                val intent = Intent(mContext, ChatDetailActivity::class.java)
                // ChatDetailActivity has to read the visitor under this same key. putExtra needs
                // OnlineVisitor to be Parcelable or Serializable.
                intent.putExtra("CONVERSATIONMONITORING", onlineVisitor)
                startActivity(intent)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rvUnanswer).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvUnanswer).adapter = adapter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Handles the page becoming visible after creation. It loads only if the fragment is
        // resumed, onCreateView has not already loaded, and the list is still empty.
        if(isVisibleToUser && isResumed && !isVisibleToUserHint && conversations.size < 1) {
            loadConversation()
        }
    }

    override fun onDestroyView() {
        monitoringPresenter.dispose()
        super.onDestroyView()
    }

    override fun showOnlineVisitor(conversations: ArrayList<OnlineVisitor>) {
        // Only visitors with no assigned agent are unanswered
        for(conversation in conversations) {
            // Example: for visitors with agents null, empty and [x], only the first two are added.
            if(conversation.agents.isNullOrEmpty()) {
                this.conversations.add(conversation)
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun showSessionExpire() {

    }

    override fun showError(message: String, error: ErrorData?) {

    }

    private fun loadConversation() {
        monitoringPresenter.getOnlineVisitors(token, orgID)
    }
}
