/*
 * Shows a two-page ticket screen built on a ViewPager: page 0 holds the department list
 * (OtherTicketFragment) and page 1 the personal list (MeTicketFragment). Creating the view injects
 * dependencies, attaches the org presenter and asks it for orgs with a bearer token taken from
 * tinyDB, and showOrg later fills the org choice list. Picking an org or department, or using the
 * filter and sort menus, reloads a child fragment through loadTickets, passing along the depID and
 * ticketStatus held here. Header highlighting relies on navIndex still holding the old page when
 * topUnSelected runs, before tabClick overwrites it.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketSort
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketStatus
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketPagerAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog

import kotlinx.android.synthetic.main.fragment_ticket.view.*

import javax.inject.Inject

/**
 * Acts as the org presenter's view, receiving the org list and error callbacks, and hosts the two
 * ticket list fragments as children.
 */
class TicketFragment : BaseFragment(), OrgViewPresenter {
    /**
     * Holds the page whose header is highlighted, and tabClick keeps it in step with the
     * ViewPager.
     */
    private var navIndex = 0//===0 -> dep,1 -> me
    private lateinit var ticketPagerAdapter: TicketPagerAdapter
    private lateinit var otherTicketFragment: OtherTicketFragment
    private lateinit var meTicketFragment: MeTicketFragment
    /**
     * Written by the status filter menu; showMorePopupMenu resets it to All before every sort.
     */
    private var ticketStatus: Int = TicketStatus.All.code
    /**
     * Zero means no department is picked. Both child fragments receive it, and choosing a new org
     * sets it back to zero.
     */
    private var depID: Long = 0
    /**
     * Rebuilt by each showOrg call and handed to ChosingDialog as its parcelable list.
     */
    private var orgsChose: ArrayList<ChoseModel> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to happen before the next line, because orgPresenter is a lateinit field
        // filled here.
        getComponent(mContext!!).injection(this)
        orgPresenter.attachView(this)
        orgPresenter.getOrgs("Bearer ${tinyDB.getString("ACCESS_TOKEN")}")

        return inflater.inflate(R.layout.fragment_ticket, container, false)
    }

    @Inject
    lateinit var orgPresenter: OrgPresenter
    companion object {
        const val pageSize = 15
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of this list fixes the page indices: 0 is otherTicketFragment and 1 is
        // meTicketFragment, matching navIndex and the branches in sortTicket.
        val listFragment: ArrayList<Fragment> = ArrayList()
        otherTicketFragment = OtherTicketFragment()
        meTicketFragment = MeTicketFragment()
        listFragment.add(otherTicketFragment)
        listFragment.add(meTicketFragment)
        ticketPagerAdapter = TicketPagerAdapter(childFragmentManager, listFragment)
        requireView().vpTicket.adapter = ticketPagerAdapter
        requireView().vpTicket.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Routing swipes through tabClick keeps the header highlight in line with the page
                // the user swiped to.
                tabClick(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        setEventClick()
    }

    override fun onDestroyView() {
        // The presenter is disposed together with the view, because its callbacks reach into
        // requireView().
        orgPresenter.dispose()
        super.onDestroyView()

    }

    private fun setEventClick() {
        requireView().lnOrg.setOnClickListener {
            lnOrgClick()
        }
        requireView().tvDep.setOnClickListener {
            tabClick(0)
        }
        requireView().tvMe.setOnClickListener {
            tabClick(1)
        }
        requireView().ivDep.setOnClickListener {
            ivDepClick()
        }
        // Each click listener calls requireView(), so it only works while the view exists, which
        // holds because onViewCreated sets them up.
        requireView().fabAdd.setOnClickListener {
            startActivity(Intent(context, TicketCreateActivity::class.java))
        }
        requireView().ivFilter.setOnClickListener {
            showSortPopupMenu(PopupMenu(mContext!!, requireView().ivFilter))
        }
        requireView().ivSearch.setOnClickListener {
            showActivitySearchTicket()
        }
        requireView().ivMore.setOnClickListener {
            showMorePopupMenu(PopupMenu(mContext!!, requireView().ivMore))
        }
    }

    /**
     * Keeps the stored org and its direct children only. For example, with ORG = 5, orgs 5 (parent
     * 0), 7 (parent 5) and 9 (parent 7) give the choices 5 and 7, and tvOrg shows the name of 5.
     * Ids are stored as strings and parsed back with toLong when picked.
     */
    override fun showOrg(orgs: ArrayList<Org>) {
        orgsChose.clear()
        for (i in orgs) {
            if (i.id() == tinyDB.getLong("ORG", 0L) || i.parentId() == tinyDB.getLong("ORG", 0L)) {
                orgsChose.add(ChoseModel(i.name(), i.id().toString()))
            }
            if (i.id() == tinyDB.getLong("ORG", 0L)) {
                requireView().tvOrg.text = i.name()
            }
        }
    }

    override fun showError(message: String, error: ErrorData?) {

    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showSessionExpire() {

    }

    /**
     * Opens ChosingDialog over the org choices; the listener is attached after show().
     */
    private fun lnOrgClick() {
        val data = Bundle()
        data.putParcelableArrayList("LIST", orgsChose)
        val choseRsDialog = ChosingDialog()
        choseRsDialog.arguments = data
        choseRsDialog.show(childFragmentManager, "")
        choseRsDialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                // Choosing an org saves it, clears the department filter and its label, then
                // reloads page 0 with status All and newest-update order, whichever tab is
                // visible.
                setOrgID(choseModel.id.toLong())
                requireView().tvOrg.text = choseModel.name
                depID = 0
                requireView().tvDep.text = "Phòng ban"
                otherTicketFragment.loadTickets(false, getOrgID(), 0,TicketStatus.All.code, TicketSort.NEWEST_UPDATE.type, 0)
                choseRsDialog.dismiss()
            }

        })
    }

    /**
     * Opens DepartmentDialog for the current org, whose ID is passed under the "ID" key.
     */
    private fun ivDepClick() {
        val data = Bundle()
        data.putLong("ID", getOrgID())
        val departmentDialog = DepartmentDialog()
        departmentDialog.arguments = data
        departmentDialog.show(childFragmentManager, "")
        departmentDialog.setListener(object: DepartmentDialog.DepartmentListener {
            override fun itemChose(department: Department) {
                // The chosen department becomes the filter for later sorts as well; this reload
                // resets status to All and order to newest update.
                depID = department.id()
                requireView().tvDep.text = department.name()
                otherTicketFragment.loadTickets(false, getOrgID(),depID, TicketStatus.All.code, TicketSort.NEWEST_UPDATE.type, 0)
                departmentDialog.dismiss()
            }
        })
    }

    /**
     * Un-highlights the old header first, because topUnSelected reads navIndex, then switches page
     * and highlights the new one.
     */
    private fun tabClick(position: Int) {
        topUnSelected()
        navIndex = position
        requireView().vpTicket.currentItem = position
        topSelected()
    }

    /**
     * Reloads the visible page with the chosen status, always in newest-update order.
     */
    fun showSortPopupMenu(popupMenu: PopupMenu) {
        popupMenu.menuInflater.inflate(R.menu.menu_sort_ticket, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            val vpCurrent = requireView().vpTicket.currentItem
            when (it.itemId) {
                R.id.all ->{
                    sortTicket(vpCurrent, TicketStatus.All.code, TicketSort.NEWEST_UPDATE.type)
                    // ticketStatus is only written for these six statuses; the expiry and
                    // following options below leave it unchanged.
                    ticketStatus = TicketStatus.All.code
                }

                R.id.canceledTicket ->{
                    sortTicket(vpCurrent, TicketStatus.Cancelled.code, TicketSort.NEWEST_UPDATE.type)
                    ticketStatus = TicketStatus.Cancelled.code
                }

                R.id.closedTicket ->{
                    sortTicket(vpCurrent, TicketStatus.Closed.code, TicketSort.NEWEST_UPDATE.type)
                    ticketStatus = TicketStatus.Closed.code
                }

                R.id.openTicket ->{
                    sortTicket(vpCurrent, TicketStatus.Open.code, TicketSort.NEWEST_UPDATE.type)
                    ticketStatus = TicketStatus.Open.code
                }

                R.id.processingTicket ->{
                    sortTicket(vpCurrent, TicketStatus.Processing.code, TicketSort.NEWEST_UPDATE.type)
                    ticketStatus = TicketStatus.Processing.code
                }

                R.id.solvedTicket ->{
                    sortTicket(vpCurrent, TicketStatus.Solved.code, TicketSort.NEWEST_UPDATE.type)
                    ticketStatus = TicketStatus.Solved.code
                }

                R.id.ticket_het_han ->{
                    sortTicket(vpCurrent, TicketStatus.ExpNow.code, TicketSort.NEWEST_UPDATE.type)

                }
                R.id.ticket_qua_han ->{
                    sortTicket(vpCurrent, TicketStatus.ExpYesterday.code, TicketSort.NEWEST_UPDATE.type)

                }
                R.id.ticket_following ->{
                    sortTicket(vpCurrent, TicketStatus.Following.code, TicketSort.NEWEST_UPDATE.type)

                }

            }
            // Returning false tells PopupMenu the click was not consumed.
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }
    fun showActivitySearchTicket(){

        startActivity(Intent(mContext, TicketSearchActivity::class.java))
    }

    /**
     * Sorting from this menu always uses status All, so any filter chosen earlier is dropped.
     */
    fun showMorePopupMenu(popupMenu: PopupMenu) {
        popupMenu.menuInflater.inflate(R.menu.menu_more_ticket, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            val vpCurrent = requireView().vpTicket.currentItem
            // Set before the when, so every sort option below reads All.
            ticketStatus = TicketStatus.All.code
            when (it.itemId) {
                R.id.timeNewestCreate -> sortTicket(vpCurrent, ticketStatus, TicketSort.NEWEST_CREATE.type)
                R.id.timeNewestUpdate -> sortTicket(vpCurrent, ticketStatus, TicketSort.NEWEST_UPDATE.type)
                R.id.timeOldestCreate -> sortTicket(vpCurrent, ticketStatus, TicketSort.OLDEST_CREATE.type)
                R.id.timeOldestUpdate -> sortTicket(vpCurrent, ticketStatus, TicketSort.OLDEST_UPDATE.type)
                R.id.lowPrioritize -> sortTicket(vpCurrent, ticketStatus, TicketSort.LOW_PRIORITY.type)
                R.id.hightPrioritize -> sortTicket(vpCurrent, ticketStatus, TicketSort.HIGHT_PRIORITY.type)
            }
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }

    /**
     * Only positions 0 and 1 have headers; any other navIndex changes nothing.
     */
    private fun topSelected() {
        when (navIndex) {
            0 -> {
                requireView().tvDep.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack))
                // Only the department header has the ivDep picker icon, so it is shown only while
                // page 0 is active.
                requireView().ivDep.visibility = View.VISIBLE
                requireView().vOrgBottom.visibility = View.VISIBLE
            }
            1 -> {
                requireView().tvMe.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack))
                requireView().vMeBottom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reverses topSelected for the page in navIndex: gray text and hidden underline, plus a hidden
     * ivDep icon on page 0.
     */
    private fun topUnSelected() {
        when (navIndex) {
            0 -> {
                requireView().tvDep.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray))
                requireView().ivDep.visibility = View.GONE
                requireView().vOrgBottom.visibility = View.GONE
            }
            1 -> {
                requireView().tvMe.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray))
                requireView().vMeBottom.visibility = View.GONE
            }
        }
    }

    /**
     * Page 0 gets the org ID and depID; page 1 gets depID but no org ID. Any other position loads
     * nothing.
     */
    private fun sortTicket(vpCurrent: Int, status: Int, orderBy: String) {
        if (vpCurrent == 0) {
            otherTicketFragment.loadTickets(false, getOrgID(), depID, status, orderBy, 0)
        } else if (vpCurrent == 1) {
            meTicketFragment.loadTickets(false, depID,status, orderBy, 0)
        }
    }
}
