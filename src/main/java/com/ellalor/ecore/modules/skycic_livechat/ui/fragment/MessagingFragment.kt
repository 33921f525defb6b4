/*
 * Hosts a two-page ViewPager whose first page is a MessagingAllFragment and second a
 * MessagingMeFragment, with a clickable text header above each page. Taps on a header and swipes
 * of the pager both go through tabClick, which swaps the highlight between the headers. A site
 * picked in WebSiteDialog is stored in siteID and reloads the first page, and the sort popup later
 * reloads the visible page with that same siteID. All handlers use the lateinit pages and the
 * inflated view, so they only work after onViewCreated has run.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingTrashActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.MessagingPagerAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog

class MessagingFragment : BaseFragment() {

    companion object {
        const val CONVERSATIONMESSAGING = "CONVERSATIONMESSAGING"
    }

    /**
     * Index of the currently highlighted header; topUnSelected reads it to know which header to
     * reset, so it must be changed only between topUnSelected and topSelected.
     */
    private var navIndex = 0
    private lateinit var allFragment:MessagingAllFragment
    private lateinit var meFragment:MessagingMeFragment
    private lateinit var pagerAdapter: MessagingPagerAdapter
    /**
     * Site filter passed to every reload; stays 0 until a site is chosen in the dialog.
     */
    private var siteID = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messaging, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init pager
        val fragments = ArrayList<Fragment>()
        allFragment = MessagingAllFragment()
        meFragment = MessagingMeFragment()
        fragments.add(allFragment)
        fragments.add(meFragment)
        pagerAdapter = MessagingPagerAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.vpMessaging).adapter = pagerAdapter

        // event click
        setEventClick()
    }

    private fun setEventClick() {
        requireView().findViewById<TextView>(R.id.tvSite).setOnClickListener { tabClick(0) }
        requireView().findViewById<TextView>(R.id.tvMe).setOnClickListener { tabClick(1) }
        requireView().findViewById<ImageView>(R.id.ivSite).setOnClickListener { ivSiteClick() }
        requireView().findViewById<ViewPager>(R.id.vpMessaging).addOnPageChangeListener(vpMessagingChange())
    }

    private fun vpMessagingChange(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            /**
             * Routes swipes through the same path as header taps, so the highlight follows the
             * page shown.
             */
            override fun onPageSelected(position: Int) {
                tabClick(position)
            }
        }
    }

    private fun ivSiteClick() {
        val bundle = Bundle()
        // The dialog gets the value stored under "ORG" in TinyDB, or 0 when nothing is stored
        // there.
        bundle.putLong("ID",getTinyDB().getLong("ORG",0L))
        val siteDialog = WebSiteDialog()
        siteDialog.arguments = bundle
        siteDialog.show(childFragmentManager,"")
        siteDialog.setListener (object : WebSiteDialog.WebSiteListener{
            override fun itemChose(site: Site) {
                // Only the first page is reloaded here, with "updated_desc" order; the second page
                // picks up the new siteID at its next sort.
                siteID = site.id()
                requireView().findViewById<TextView>(R.id.tvSite).text = site.name()
                allFragment.loadConversation(false,siteID, "updated_desc",0)
                siteDialog.dismiss()
            }

        } )
    }

    /**
     * Example: with navIndex 0, tapping tvMe grays tvSite and hides ivSite and vOrgBottom, sets
     * navIndex to 1, moves the pager to page 1, then colors tvMe and shows vMeBottom.
     */
    private fun tabClick(position: Int) {
        topUnSelected()
        navIndex = position
        requireView().findViewById<ViewPager>(R.id.vpMessaging).currentItem = position
        topSelected()
    }


    /**
     * Each menu item maps to an order key, and the pager page open at click time decides which
     * fragment reloads.
     */
    fun showSortPopupMenu(popupMenu: PopupMenu) {
        popupMenu.menuInflater.inflate(R.menu.menu_sort_messaging,popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // Read when the item is clicked rather than when the menu is built, so a swipe
                // while the menu is open still targets the page shown.
                val vpCurrent = requireView().findViewById<ViewPager>(R.id.vpMessaging).currentItem
                val itemId = item?.itemId
                if (itemId != null) {
                    when(itemId)
                    {
                        R.id.timeNewestCreate -> sortMessasing(vpCurrent,"created_desc")
                        R.id.timeNewestUpdate -> sortMessasing(vpCurrent,"updated_desc")
                        R.id.timeOldestCreate -> sortMessasing(vpCurrent,"created")
                        R.id.timeOldestUpdate -> sortMessasing(vpCurrent,"updated")
                        R.id.hightPrioritize -> sortMessasing(vpCurrent,"priority_desc")
                        R.id.lowPrioritize -> sortMessasing(vpCurrent,"priority")
                    }
                }
                // Returning false reports the click as not consumed, even after a sort was
                // started.
                return false
            }

        })
        popupMenu.show()
    }

    /**
     * Only the trash item does anything: it opens MessagingTrashActivity from the host activity.
     */
    fun showMorePopupMenu(popupMenu: PopupMenu) {
        popupMenu.menuInflater.inflate(R.menu.menu_more_messaging,popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                if (item?.itemId == R.id.trash)
                    mActivity.startActivity(Intent(mActivity,MessagingTrashActivity::class.java))
                return false
            }

        })
        popupMenu.show()
    }

    /**
     * Positions other than 0 and 1 match no branch, so no header is highlighted.
     */
    private fun topSelected() {
        when(navIndex)
        {
            0 -> {
               requireView().findViewById<TextView>(R.id.tvSite).setTextColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
                requireView().findViewById<ImageView>(R.id.ivSite).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.vOrgBottom).visibility = View.VISIBLE
            }
            1 ->  {
                requireView().findViewById<TextView>(R.id.tvMe).setTextColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
                requireView().findViewById<View>(R.id.vMeBottom).visibility = View.VISIBLE
            }

        }
    }

    private fun topUnSelected() {
        when(navIndex)
        {
            0 -> {
                requireView().findViewById<TextView>(R.id.tvSite).setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray))
                requireView().findViewById<ImageView>(R.id.ivSite).visibility = View.GONE
                requireView().findViewById<View>(R.id.vOrgBottom).visibility = View.GONE
            }
            1 ->  {
                requireView().findViewById<TextView>(R.id.tvMe).setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray))
                requireView().findViewById<View>(R.id.vMeBottom).visibility = View.GONE
            }
        }
    }

    /**
     * A vpCurrent other than 0 or 1 reloads nothing; both pages are reloaded with the stored
     * siteID and the given order key.
     */
    private fun sortMessasing(vpCurrent: Int, orderBy:String) {
        if (vpCurrent == 0)
        {
            allFragment.loadConversation(false,siteID,orderBy,0)
        }
        else if (vpCurrent == 1)
        {
            meFragment.loadConversation(false,siteID,orderBy,0)
        }
    }

}
