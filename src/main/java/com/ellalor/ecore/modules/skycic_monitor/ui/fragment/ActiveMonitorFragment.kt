/*
 * Shows every online visitor returned by the monitoring presenter in a list, and a tap opens the
 * chat detail screen with that visitor. The first load runs from onCreateView when the page is
 * already visible, or from setUserVisibleHint once the page is visible and resumed, and in both
 * cases only while the list is still empty. Results are appended to the list the adapter holds,
 * and then the adapter is told to redraw.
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
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor
import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter
import com.ellalor.ecore.modules.skycic_monitor.mvp.view.MonitoringViewPresenter
import com.ellalor.ecore.modules.skycic_monitor.ui.adapter.MonitoringAdapter

import javax.inject.Inject

class ActiveMonitorFragment : BaseFragment(), MonitoringViewPresenter {

    /**
     * Set when onCreateView starts the load, so the later visibility callback does not request it
     * again.
     */
    private var isVisibleToUserHint : Boolean = false

    @Inject
    lateinit var monitoringPresenter: MonitoringPresenter

    private var conversations = ArrayList<OnlineVisitor>()
    private lateinit var adapter: MonitoringAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Injection must run before attachView and loadConversation, because both use the lateinit
        // presenter.
        getComponent(mContext!!).injection(this)
        monitoringPresenter.attachView(this)

        if (userVisibleHint&&conversations.size<1) {
            loadConversation()
            isVisibleToUserHint = true
        }

        return inflater.inflate(R.layout.fragment_active_monitor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter keeps a reference to conversations, so appending to that list in
        // showOnlineVisitor is what makes rows appear.
        adapter = MonitoringAdapter(conversations,false, object : MonitoringAdapter.MonitoringListener {
            override fun itemMonitoringClick(conversation: OnlineVisitor) {
                var intent =  Intent (mContext, ChatDetailActivity::class.java)
                intent.putExtra("CONVERSATIONMONITORING", conversation)
                startActivity(intent)
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rvUnanswer)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvUnanswer)?.adapter = adapter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isResumed && !isVisibleToUserHint&&conversations.size<1) {
            loadConversation()
        }
    }

    /**
     * Disposal happens on each view teardown, while injection and attachView repeat on every
     * onCreateView.
     */
    override fun onDestroyView() {
        monitoringPresenter.dispose()
        super.onDestroyView()
    }

    /**
     * The list is never cleared here, so a second response adds its visitors after those from the
     * first.
     */
    override fun showOnlineVisitor(conversations: ArrayList<OnlineVisitor>) {
        for (conversation in conversations) {
            this.conversations.add(conversation)
        }
        adapter.notifyDataSetChanged()
    }

    private fun loadConversation() {
        monitoringPresenter.getOnlineVisitors(token, orgID)
    }

    override fun showError(message: String, error: ErrorData?) {
    }

    override fun showSessionExpire() {
    }
}
