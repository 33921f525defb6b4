/*
 * Shows a four-tab pager screen whose tab headers and pages stay in step, because header taps and
 * page swipes both go through tabClick. tabClick greys the old header, stores navIndex, moves the
 * pager, then highlights the new header and scrolls the header strip. On view creation the
 * fragment reads the org ID from TinyDB, asks the presenter for online visitors, installs the
 * pager adapter and registers the listeners. The presenter is attached in onCreateView and
 * disposed in onDestroy, and choosing a site only relabels tvSite.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_monitor.enums.MonitoringSearch
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor
import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter
import com.ellalor.ecore.modules.skycic_monitor.mvp.view.MonitoringViewPresenter
import com.ellalor.ecore.modules.skycic_monitor.ui.adapter.MonitorPagerAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog
import kotlinx.android.synthetic.main.fragment_monitor.*
import java.util.ArrayList
import javax.inject.Inject

class MonitorFragment : BaseFragment(),
    MonitoringViewPresenter {

    /**
     * Filled by the injection call in onCreateView, which must run before attachView touches it.
     */
    @Inject
    lateinit var monitoringPresenter: MonitoringPresenter

    /**
     * Stays null until onViewCreated builds it from childFragmentManager.
     */
    private var monitorPagerAdapter: MonitorPagerAdapter? =null
    /**
     * The highlighted tab index, 0 to 3; topUnSelected reads the old value before tabClick
     * overwrites it.
     */
    private var navIndex = 0
    /**
     * Org ID read from TinyDB key "ORG", or 0 when the key is absent, and passed to the visitor
     * request.
     */
    private var orgHeaderID = 0L
    /**
     * Last filter given to loadConversation, starting at ALL.
     */
    private var search : MonitoringSearch = MonitoringSearch.ALL

    companion object{
        /**
         * Intent extra key that SeverdFragment uses to pass the tapped visitor to
         * ChatDetailActivity.
         */
        const val CONVERSATIONMONITORING = "CONVERSATIONMONITORING"
    }


    /**
     * Injects and attaches the presenter before inflating, so a load started in onViewCreated has
     * a view to report to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(context!!).injection(this)
        monitoringPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_monitor, container, false)
    }

    /**
     * orgHeaderID is read before loadConversation so the request carries it, and the adapter is
     * set before tabClick so the pager has pages to move to; navIndex starts at 0, so the first
     * tab is highlighted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orgHeaderID = getTinyDB().getLong("ORG", 0L)
        loadConversation(search)
        monitorPagerAdapter = MonitorPagerAdapter(childFragmentManager)
        vpMonitor.adapter =  monitorPagerAdapter
        tabClick(navIndex)
        setEventClick()
    }

    override fun onDestroy() {
        monitoringPresenter.dispose()
        super.onDestroy()
    }

    /**
     * The header rows map to pager positions 0 to 3; the page listener is added last, after the
     * first tabClick.
     */
    private fun setEventClick() {
        llUnanswer.setOnClickListener{
            tabClick(0)
        }
        llSeverd.setOnClickListener{
            tabClick(1)
        }
        llActive.setOnClickListener {
            tabClick(2)
        }
        llIdle.setOnClickListener {
            tabClick(3)
        }
        lnChoseSite.setOnClickListener {
            choseSiteClick()
        }
        vpMonitor.addOnPageChangeListener(pagerChange())
    }

    /**
     * Reads the org ID from TinyDB again rather than using orgHeaderID. The listener is set right
     * after show, and it sets tvSite to the chosen site's name and closes the dialog without
     * reloading visitors.
     */
    private fun choseSiteClick() {
        val bundle = Bundle()
        bundle.putLong("ID", getTinyDB().getLong("ORG", 0L))
        val webSiteDialog = WebSiteDialog()
        webSiteDialog.arguments = bundle
        webSiteDialog.show(childFragmentManager, "Dialog")
        webSiteDialog.setListener(object : WebSiteDialog.WebSiteListener {
            override fun itemChose(site: Site) {
                tvSite.text = site.name()
                webSiteDialog.dismiss()
            }
        })
    }

    /**
     * Stores the filter, then requests visitors with the session token and orgHeaderID; the answer
     * comes back through showOnlineVisitor.
     */
    private fun loadConversation(searchMonitoring: MonitoringSearch) {
        search = searchMonitoring
        monitoringPresenter.getOnlineVisitors(getToken(),orgHeaderID)
    }

    /**
     * Order matters: unselect first, while navIndex still names the old tab. Example: on tab 0,
     * tapping llActive greys tab 0, sets navIndex to 2, moves the pager to page 2 and blackens tab
     * 2 with its underline shown.
     */
    private fun tabClick(position: Int){
            topUnSelected()
            navIndex = position
            vpMonitor.currentItem = position
            topSelected()
    }

    /**
     * The scroll is posted so it runs after layout, when left and right hold measured values. Tabs
     * 0 and 1 scroll to their left edge and tabs 2 and 3 to their right edge, bringing the end
     * tabs into view; any other index changes nothing.
     */
    private fun topSelected() {
        when(navIndex){
            0 ->{
                tvUnanswer.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorBlack
                    ))
                vUnanswer.visibility = View.VISIBLE
                hsvMonitor.post{
                    hsvMonitor.scrollTo(tvUnanswer.left, tvUnanswer.top)
                }
            }
            1 ->{
                tvSeverd.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorBlack
                    ))
                vSeverd.visibility = View.VISIBLE
                hsvMonitor.post{
                    hsvMonitor.scrollTo(tvSeverd.left, tvSeverd.top)
                }
            }
            2 ->{
                tvActive.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorBlack
                    ))
                vActive.visibility = View.VISIBLE
                hsvMonitor.post{
                    hsvMonitor.scrollTo(tvActive.right, tvActive.top)
                }
            }
            3 ->{
                tvIdle.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorBlack
                    ))
                vIdle.visibility = View.VISIBLE
                hsvMonitor.post{
                    hsvMonitor.scrollTo(tvIdle.right, tvIdle.top)
                }
            }
        }
    }

    /**
     * Mirror of topSelected: greys the old header and hides its underline with INVISIBLE, which
     * keeps its space so the row does not shift.
     */
    private fun topUnSelected() {
        when(navIndex){
            0 ->{
                tvUnanswer.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorGray
                    ))
                vUnanswer.visibility = View.INVISIBLE
            }
            1 ->{
                tvSeverd.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorGray
                    ))
                vSeverd.visibility = View.INVISIBLE
            }
            2 ->{
                tvActive.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorGray
                    ))
                vActive.visibility = View.INVISIBLE
            }
            3 ->{
                tvIdle.setTextColor(
                    ContextCompat.getColor(mActivity,
                        R.color.colorGray
                    ))
                vIdle.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only onPageSelected acts, so a swipe updates the headers through the same tabClick path as a
     * tap.
     */
    private fun pagerChange(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabClick(position)
            }
        }
    }

    /**
     * Left empty, so an expired session causes no reaction on this screen.
     */
    override fun showSessionExpire() {

    }

    /**
     * Defers to the base fragment's error handling.
     */
    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    /**
     * Errors given as a message are dropped.
     */
    override fun showError(message: String, error: ErrorData?) {

    }

    /**
     * The visitor list returned for this fragment's own request is not displayed here.
     */
    override fun showOnlineVisitor(conversations: ArrayList<OnlineVisitor>) {

    }

}
