/*
 * Screen that lists the online visitors of the organisation stored under "ORG" and opens a chat
 * detail screen for a tapped visitor. MonitoringPresenter fetches the full list on each load,
 * refresh or filter choice. The result comes back through showOnlineVisitor, which filters it
 * locally by the current search and refills the list shared with MonitoringAdapter. The presenter
 * must be attached before the first load and disposed when the activity is destroyed.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.layout.LayoutNoData
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_monitor.enums.MonitoringSearch
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor
import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter
import com.ellalor.ecore.modules.skycic_monitor.mvp.view.MonitoringViewPresenter
import com.ellalor.ecore.modules.skycic_monitor.ui.adapter.MonitoringAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_monitor.*

class MonitorActivity: BaseModuleActivity(), MonitoringViewPresenter {

    companion object{
        /**
         * Intent extra key under which the tapped OnlineVisitor is passed to ChatDetailActivity.
         */
        const val CONVERSATIONMONITORING = "CONVERSATIONMONITORING"
    }

    @Inject
    lateinit var monitoringPresenter: MonitoringPresenter

    private lateinit var adapter: MonitoringAdapter
    private lateinit var layoutNoData: LayoutNoData
    // Read once in onCreate from TinyDB key "ORG", defaulting to 0 when absent; every request uses
    // this value.
    private var orgHeaderID: Long = 0
    // The adapter is given this same list instance, so the list is cleared and refilled in place
    // rather than reassigned.
    private var conversations = ArrayList<OnlineVisitor>()
    private var search = MonitoringSearch.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor)
        getComponent().injection(this)
        layoutNoData = LayoutNoData.getInstance((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup)
        orgHeaderID = getTinyDB().getLong("ORG", 0L)
        // Attaching before the first load lets the presenter deliver to this view.
        // showConversationBySearch also reads adapter, so the response must not be delivered
        // before adapter is assigned below.
        monitoringPresenter.attachView(this)
        loadConversation(search)
        adapter = MonitoringAdapter(conversations, false, object : MonitoringAdapter.MonitoringListener{
            override fun itemMonitoringClick(onlineVisitor: OnlineVisitor) {
                val intent = Intent(this@MonitorActivity, ChatDetailActivity::class.java)
                intent.putExtra(CONVERSATIONMONITORING, onlineVisitor)
                startActivity(intent)
            }

        })
        rvConversation.layoutManager = LinearLayoutManager(this)
        rvConversation.adapter = adapter
        setEventClick()
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)

    }

    override fun showNoInternet(isConnect: Boolean) {
        super.showNoInternet(isConnect)
        if (isConnect){
            tvNoInternet.visibility = View.GONE
        }else{
            tvNoInternet.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Disposing first stops pending requests from calling back into a destroyed activity.
        monitoringPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick(){
        ivFilter.setOnClickListener {
            imgFilterClick()
        }
        lnChoseSite.setOnClickListener {
            choseSiteClick()
        }

        ivBackPress.setOnClickListener {
            onBackPressed()
        }

        srlConversation.setOnRefreshListener {
            refreshLayout()
        }
    }

    private fun refreshLayout(){
        srlConversation.setColorSchemeResources(R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark)
        // Clearing here empties the backing list before the new response arrives; the adapter is
        // only notified when that response is handled.
        conversations.clear()
        loadConversation(search)
    }


    override fun showOnlineVisitor(conversations: ArrayList<OnlineVisitor>) {
        showConversationBySearch(conversations)
    }

    private fun imgFilterClick(){
        val popupMenu = PopupMenu(this, ivFilter)
        popupMenu.menuInflater.inflate(R.menu.menu_filter_monitor, popupMenu.menu)
        // Every option reloads the full list from the server and only changes how the result is
        // filtered. Returning false leaves the click unconsumed.
        popupMenu.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.all ->{
                    loadConversation(MonitoringSearch.ALL)
                }
                R.id.idle ->{
                    loadConversation(MonitoringSearch.IDLE)
                }
                R.id.saverd ->{
                    // The saverd item maps to SERVER, which keeps visitors that have an agent.
                    loadConversation(MonitoringSearch.SERVER)
                }
                R.id.unAnswer ->{
                    loadConversation(MonitoringSearch.UNANSWER)
                }
            }
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }

    private fun choseSiteClick() {
        val bundle = Bundle()
        bundle.putLong("ID", getTinyDB().getLong("ORG", 0L))
        val dialog = WebSiteDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "Dialog")
        // Picking a site only dismisses the dialog; the chosen site is not stored or used here.
        dialog.setListener(object : WebSiteDialog.WebSiteListener {
            override fun itemChose(site: Site) {
                dialog.dismiss()
            }

        })
    }

    private fun loadConversation(search: MonitoringSearch){
        layoutNoData.loading()
        // The search is stored before the request so that the response is filtered by it. An older
        // request still in flight will also be filtered by this latest choice.
        this.search = search
        monitoringPresenter.getOnlineVisitors(getToken(), orgHeaderID)
    }

    private fun showConversationBySearch(conversations: ArrayList<OnlineVisitor>){
        srlConversation.isRefreshing = false
        this@MonitorActivity.conversations.clear()
        // The empty state is decided by the unfiltered size, so a filter that matches nothing
        // still shows hasData with an empty list.
        if (conversations.size > 0){
            layoutNoData.hasData()
        }else{
            layoutNoData.hasNoData()
        }

        when(search){
            MonitoringSearch.ALL ->{
                this@MonitorActivity.conversations.addAll(conversations)
            }
            // Example: visitors whose agents are null, "" and "A" give two rows under UNANSWER and
            // one under SERVER. Inside forEach, this still refers to the activity, so
            // this.conversations is the field, not the parameter.
            MonitoringSearch.UNANSWER ->{
                conversations.forEach {
                    if (it.agents == null || it.agents == ""){
                        this.conversations.add(it)
                    }
                }
            }
            MonitoringSearch.SERVER ->{
                conversations.forEach {
                    if (it.agents != null && it.agents != ""){
                        this.conversations.add(it)
                    }
                }
            }
            // IDLE applies no check and shows the whole list, the same as ALL.
            MonitoringSearch.IDLE ->{
                this@MonitorActivity.conversations.addAll(conversations)
            }
        }

        // A full refresh is used because the list may change size arbitrarily between responses.
        this@MonitorActivity.adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {}

    override fun showSessionExpire() {}

}
