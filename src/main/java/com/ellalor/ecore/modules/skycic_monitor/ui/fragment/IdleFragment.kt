/*
 * Shows only the online visitors that have no assigned agent, in a list where a tap opens the chat
 * detail screen with the chosen visitor. It follows the same load path as the active-visitor page:
 * a request from onCreateView when the page is already visible, or from setUserVisibleHint once it
 * is visible and resumed, and both only while the list is empty. Each response is filtered and
 * appended to the list shared with the adapter before the adapter redraws.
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

class IdleFragment : BaseFragment(), MonitoringViewPresenter {

    /**
     * True once onCreateView has started the load, which stops setUserVisibleHint from starting a
     * second one.
     */
    private var isVisibleToUserHint : Boolean = false

    @Inject
    lateinit var monitoringPresenter: MonitoringPresenter

    private var conversations = ArrayList<OnlineVisitor>()
    private lateinit var adapter : MonitoringAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        getComponent(mContext!!).injection(this)
        monitoringPresenter.attachView(this)

        if (userVisibleHint&&conversations.size<1) {
            loadConversation()
            isVisibleToUserHint = true
        }
        // This page uses the unanswer layout, and onViewCreated looks up its RecyclerView as
        // rvUnanswer.
        return inflater.inflate(R.layout.fragment_unanswer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MonitoringAdapter(conversations,false, object : MonitoringAdapter.MonitoringListener {
            override fun itemMonitoringClick(conversation: OnlineVisitor) {
                val intent =  Intent(mContext, ChatDetailActivity::class.java)
                intent.putExtra("CONVERSATIONMONITORING", conversation)
                startActivity(intent)
            }

        })
        // The layout must contain rvUnanswer, because the lookup result is used without a null
        // check.
        requireView().findViewById<RecyclerView>(R.id.rvUnanswer).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvUnanswer).adapter = adapter
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isResumed && !isVisibleToUserHint&&conversations.size<1) {
            loadConversation()
        }
    }

    override fun onDestroyView() {
        monitoringPresenter.dispose()
        super.onDestroyView()
    }

    override fun showOnlineVisitor(conversations: ArrayList<OnlineVisitor>) {
        for (conversation in conversations) {

            // Idle visitors are those without an assigned agent
            if (conversation.agents==""||conversation.agents==null) {
                this.conversations.add(conversation)
            }
        }
        // Redraws even when the filter kept no visitors.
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
