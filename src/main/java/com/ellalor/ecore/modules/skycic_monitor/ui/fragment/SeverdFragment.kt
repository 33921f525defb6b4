/*
 * Fills one pager page with online visitors that have an agent assigned, loading them once when
 * the page is visible. The load starts either in onCreateView, if the page is already visible, or
 * in setUserVisibleHint when it becomes visible while resumed; isVisibleToUserHint and the
 * empty-list check keep the second path from repeating the first. Results are filtered into a list
 * shared with the adapter, and a tapped row opens ChatDetailActivity. The presenter is attached in
 * onCreateView and disposed in onDestroyView.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor
import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter
import com.ellalor.ecore.modules.skycic_monitor.mvp.view.MonitoringViewPresenter
import com.ellalor.ecore.modules.skycic_monitor.ui.adapter.MonitoringAdapter
import kotlinx.android.synthetic.main.fragment_saverd.*
import java.util.ArrayList
import javax.inject.Inject

class SeverdFragment : BaseFragment(),
    MonitoringViewPresenter {
    /**
     * Set only when onCreateView started the load and never reset, so setUserVisibleHint skips a
     * second request.
     */
    private var isVisibleToUserHint = false
    /**
     * The same list instance is handed to the adapter; showOnlineVisitor only appends to it, and
     * its emptiness gates reloads.
     */
    private val conversations : ArrayList<OnlineVisitor> = ArrayList()
    /**
     * Assigned in onViewCreated; showOnlineVisitor needs it assigned before results arrive.
     */
    private lateinit var adapter: MonitoringAdapter

    @Inject
    lateinit var monitoringPresenter: MonitoringPresenter

    /**
     * Starts the load before inflation, only when the page is already visible and nothing is
     * loaded yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(context!!).injection(this)
        monitoringPresenter.attachView(this)
        if (userVisibleHint && conversations.size < 1) {
            loadConversation()
            isVisibleToUserHint = true
        }

        return inflater.inflate(R.layout.fragment_saverd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows open ChatDetailActivity with the visitor sent as a Parcelable under
        // MonitorFragment's key, so OnlineVisitor must be Parcelable for the cast to pass.
        adapter = MonitoringAdapter(conversations, false, object : MonitoringAdapter.MonitoringListener{
            override fun itemMonitoringClick(onlineVisitor: OnlineVisitor) {
                val intent = Intent(mContext, ChatDetailActivity::class.java)
                intent.putExtra(MonitorFragment.CONVERSATIONMONITORING, onlineVisitor as Parcelable)
                startActivity(intent)
            }
        })
        rvSaverd.layoutManager = LinearLayoutManager(context)
        rvSaverd.adapter = adapter
    }

    /**
     * Covers a page created while hidden. Example: the hint is false at creation, so nothing
     * loads; once the page is shown, the hint is true, it is resumed, the flag is false and the
     * list is empty, so it loads once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && !isVisibleToUserHint && conversations.size < 1) {
            loadConversation()
        }
    }

    /**
     * Disposal here pairs with attachView in onCreateView, once per view.
     */
    override fun onDestroyView() {
        monitoringPresenter.dispose()
        super.onDestroyView()
    }
    override fun showSessionExpire() {

    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    /**
     * Appends without clearing the list. Example: visitors with agents "A", "" and null add only
     * the first row.
     */
    override fun showOnlineVisitor(conversations: ArrayList<OnlineVisitor>) {
        // Only visitors already assigned to an agent belong to this tab
        for (conversation in conversations){
            if (conversation.getAgents() != null && conversation.getAgents() != ""){
                this.conversations.add(conversation)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Uses the base fragment's token and org ID; the results arrive in showOnlineVisitor.
     */
    private fun loadConversation() {
        monitoringPresenter.getOnlineVisitors(getToken(),getOrgID())
    }

    /**
     * Errors given as a message are dropped, so the list stays as it was.
     */
    override fun showError(message: String, error: ErrorData?) {

    }
}
