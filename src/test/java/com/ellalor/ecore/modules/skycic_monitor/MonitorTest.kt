/*
 * Tests the visitor monitoring views. One is the hub's monitoring tab, a pager of four visitor
 * lists; the other is the monitoring screen opened from settings, with a filter popup and
 * pull-to-refresh. Both read ChatApi/GetOnlineVisitors, and each tab switch, filter pick or
 * refresh sends it again. That is why the awaited request counts climb with every step. visitors()
 * cuts each row down to name, site and browser, so ticking clocks don't break comparisons. pick()
 * finds the popup menu's ListView and clicks an item by its title.
 */
package com.ellalor.ecore.modules.skycic_monitor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.skycic.SkycicTest
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView

class MonitorTest : SkycicTest() {
    /**
     * Served answers come from the shared skycic set as well as the monitor's own set.
     */
    override val dataSets = listOf("skycic", "skycic_monitor")

    /** Name, site and browser of each row of [list] (the clock left out). */
    private fun visitors(list: RecyclerView) = rows(list).map { it.split(" | ").filter { t -> t.isNotEmpty() && !t.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) }.joinToString(" | ") }

    private fun monitor(main: MainActivity) = tab(main) as MonitorFragment

    /** The list of the monitoring page [i] (0 unanswered, 1 served, 2 active, 3 idle). */
    private fun page(main: MainActivity, i: Int): RecyclerView {
        val pager = monitor(main).requireView().findViewById<ViewPager>(R.id.vpMonitor)
        // Pager fragments are found by the tag FragmentPagerAdapter gives them, built from the
        // pager id and the position.
        val fragment = monitor(main).childFragmentManager.findFragmentByTag("android:switcher:${R.id.vpMonitor}:$i")!!
        // Also checks that the pager moved to page i, so a tab tap that doesn't switch pages fails
        // here.
        assertEquals(i, pager.currentItem)
        // Page 1 uses a different list id from pages 0, 2 and 3.
        return fragment.requireView().findViewById(if (i == 1) R.id.rvSaverd else R.id.rvUnanswer)
    }

    /** Picks the item titled [title] of the popup menu shown last. */
    private fun pick(title: String) {
        // Depth-first search for the first ListView inside the popup's content view; returns null
        // when there is none.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val menu = list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // first throws if no menu item has that title.
        val at = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == title }
        menu.performItemClick(null, at, 0)
        waitFor { true }
    }

    @Test
    fun theMonitoringTabListsVisitorsUnansweredServedActiveAndIdle() {
        // Robolectric installs no content providers, so Picasso's is set up by hand here, as
        // ChatTest does before each of its tests.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ellalor.ecore.com.squareup.picasso")
        val main = openHub()
        tap(main, R.id.ivMonitoringGray)
        // Waits for the second GetOnlineVisitors request, then checks the last one's bearer token
        // and organisation header.
        await("ChatApi/GetOnlineVisitors", 2)
        val asked = sent("ChatApi/GetOnlineVisitors").last()
        assertEquals("Bearer access-1", asked.header("Authorization"))
        assertEquals("7", asked.header("orgId"))
        // unanswered: the visitors no agent serves, by name or else by visitor id
        assertEquals(listOf("Khách An | shop.example | Chrome", "Khách Chi | shop.example | Safari"), visitors(page(main, 0)))
        val tabs = monitor(main).requireView()
        // Tapping the served tab asks again and moves the underline: the served marker shows and
        // the unanswered one becomes invisible.
        click(tabs.findViewById(R.id.llSeverd))
        await("ChatApi/GetOnlineVisitors", 3)
        assertEquals(listOf("v-202 | blog.example | Firefox"), visitors(page(main, 1)))
        assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.vSeverd).visibility)
        assertEquals(View.INVISIBLE, tabs.findViewById<View>(R.id.vUnanswer).visibility)
        click(tabs.findViewById(R.id.llActive))
        await("ChatApi/GetOnlineVisitors", 4)
        assertEquals(3, visitors(page(main, 2)).size)
        click(tabs.findViewById(R.id.llIdle))
        await("ChatApi/GetOnlineVisitors", 5)
        assertEquals(listOf("Khách An", "Khách Chi"), visitors(page(main, 3)).map { it.substringBefore(" | ") })
        // the visit's clock counts on from the visitor's seconds
        val list = page(main, 3)
        // Keeps the first idle row before the clock moves, so its timer can be read afterwards.
        val row = list.row(0)
        later(600)
        // Only the prefix is compared, so any second from 00:01:30 to 00:01:39 passes.
        assertTrue(row.findViewById<TextView>(R.id.tvTime).text.startsWith("00:01:3"))
        snap(main, "skycic-monitor")
        // a visitor opens in the chat detail screen
        clickRow(list, 1)
        val detail: ChatDetailActivity = next(main)
        assertEquals(203L, ChatDetailActivity.conversation.id())
        assertEquals("v-203", ChatDetailActivity.conversation.vid())
        assertEquals("Khách Chi", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theMonitoringScreenFiltersVisitorsRefreshesAndTellsWhenNoneAreOnline() {
        val main = openHub()
        tap(main, R.id.ivSettingGray)
        // The monitoring screen opens as its own activity from the settings tab's monitor entry.
        click(tab(main)!!.requireView().findViewById(R.id.lnMonitor))
        val screen: MonitorActivity = next(main)
        await("ChatApi/GetOnlineVisitors")
        assertEquals("7", sent("ChatApi/GetOnlineVisitors").last().header("orgId"))
        val list = screen.findViewById<RecyclerView>(R.id.rvConversation)
        // The unfiltered list: three visitors, one of them shown by visitor id.
        assertEquals(listOf("Khách An", "v-202", "Khách Chi"), visitors(list).map { it.substringBefore(" | ") })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.item).visibility)
        // each filter asks again and keeps its own visitors; idle keeps them all
        val filters = listOf("Đã phục vụ" to listOf("v-202"), "Chưa trả lời" to listOf("Khách An", "Khách Chi"),
            "Nhàn rỗi" to listOf("Khách An", "v-202", "Khách Chi"), "Tất cả" to listOf("Khách An", "v-202", "Khách Chi"))
        for ((i, filter) in filters.withIndex()) {
            click(screen.findViewById(R.id.ivFilter))
            pick(filter.first)
            // The opening load was request 1, so filter i is request 2 + i: 2, 3, 4 and 5.
            await("ChatApi/GetOnlineVisitors", 2 + i)
            // The filter title is the assertion message, so a failure names its filter.
            assertEquals(filter.first, filter.second, visitors(list).map { it.substringBefore(" | ") })
        }
        // pulled down with nobody online: the no-data block; a refused answer changes nothing
        serve("agent/ChatApi/GetOnlineVisitors", """{"Success": true, "Data": []}""")
        val pull = screen.findViewById<SwipeRefreshLayout>(R.id.srlConversation)
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Request 6 comes after the opening load and the four filters.
        await("ChatApi/GetOnlineVisitors", 6)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lnNoData).visibility)
        // The refresh spinner stops once the empty answer is handled.
        assertEquals(false, pull.isRefreshing)
        // Success is false although Data holds a visitor, and that visitor must not be listed.
        serve("agent/ChatApi/GetOnlineVisitors", """{"Success": false, "Data": [{"id": 9, "vid": "v-9"}]}""")
        click(screen.findViewById(R.id.ivFilter))
        pick("Tất cả")
        await("ChatApi/GetOnlineVisitors", 7)
        assertEquals(0, list.adapter!!.itemCount)
        // After the refused answer the list stays empty and the progress view is visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progress).visibility)
    }
}
