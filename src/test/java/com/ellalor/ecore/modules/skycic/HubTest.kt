/*
 * Checks the SKYCIC hub opened from the main screen. It covers which tab fragment comes first and
 * that each gray icon of the bottom bar swaps both the content and the lit icon. It also checks
 * that sound and vibrate flags kept in TinyDB survive opening the hub and re-creating the settings
 * screen. openHub, tab, hub and tap come from the SkycicTest base, and the stored flags are shared
 * through TinyDB on the application context.
 */
package com.ellalor.ecore.modules.skycic

import android.view.View
import android.widget.CompoundButton
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment
import com.ellalor.ecore.modules.dashboard.DashboardFragment
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment
import com.ellalor.ecore.modules.skycic.activity.SkycicActivity
import com.ellalor.ecore.modules.skycic.ui.fragment.ProfileFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatFragment
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment
import com.ellalor.ecore.modules.statistics.ui.fragment.StatisticFragment
import com.ellalor.ecore.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class HubTest : SkycicTest() {
    @Test
    fun theSkycicTileOpensTheHubOnChatAndItsBottomBarOpensEachTab() {
        val main = openHub()
        assertEquals("SKYCIC", MainActivity.solutionKey)
        assertTrue(tab(main) is LiveChatFragment)
        assertEquals(View.VISIBLE, hub(main).requireView().findViewById<View>(R.id.ivChat).visibility)
        // Pairs of a gray icon and the fragment class it must show, walked in order. The list ends
        // on chat, so the last step returns to the starting tab.
        val tabs = listOf(
            R.id.ivDashboardGray to DashboardFragment::class.java, R.id.ivCustomerGray to CustomerManagerFragment::class.java,
            R.id.ivStatisticGray to StatisticFragment::class.java, R.id.ivTicketGray to TicketFragment::class.java,
            R.id.ivMessengerGray to MessengerFragment::class.java, R.id.ivNotificationGray to NotificationFragment::class.java,
            R.id.ivMonitoringGray to MonitorFragment::class.java, R.id.ivSettingGray to ProfileFragment::class.java,
            R.id.ivChatGray to LiveChatFragment::class.java)
        // Id of the icon lit before the current tap; it starts at the chat icon because chat is
        // the first tab shown.
        var before = R.id.ivChat
        for ((gray, screen) in tabs) {
            tap(main, gray)
            assertEquals(screen, tab(main)!!.javaClass)
            // the tapped tab is lit, the one before greyed again
            val bar = hub(main).requireView()
            // A tapped tab hides its gray icon, and the icon lit before it is hidden too.
            assertEquals(View.INVISIBLE, bar.findViewById<View>(gray).visibility)
            assertEquals(View.INVISIBLE, bar.findViewById<View>(before).visibility)
            // The lit icon is taken as child 0 of the gray icon's parent, which ties the test to a
            // layout where each tab's group starts with its lit icon. For example, after tapping
            // ivDashboardGray, before becomes the id of the first child of that group.
            before = bar.findViewById<View>(gray).let { (it.parent as android.view.ViewGroup).getChildAt(0).id }
        }
        snap(main, "skycic-hub")
    }

    @Test
    fun theHubKeepsTheSoundAndVibrateTheUserTurnedOff() {
        // Flags written before openHub, so the hub starts from values the user already turned off.
        val tinyDB = TinyDB(RuntimeEnvironment.getApplication())
        tinyDB.putBoolean("SOUND", false)
        tinyDB.putBoolean("VIBRATE", false)
        openHub()
        // NOTIFICATIONALL is never set by the test yet reads true afterwards, while the two flags
        // stay false.
        assertEquals(listOf(false, false, true), listOf("SOUND", "VIBRATE", "NOTIFICATIONALL").map { tinyDB.getBoolean(it) })
    }

    @Test
    fun soundTurnedOffOnTheSkycicScreenStaysOffWhenTheScreenIsCreatedAgain() {
        val main = openHub()
        tap(main, R.id.ivSettingGray)
        click(tab(main)!!.requireView().findViewById(R.id.lnMessaging))
        click(next<SkycicActivity>(main).findViewById(R.id.switchSound)) // checked: sound off
        // A second SkycicActivity is built from scratch, so the switch state can only come from
        // storage and not from the first instance.
        val again = Robolectric.buildActivity(SkycicActivity::class.java).setup().get()
        assertTrue(again.findViewById<CompoundButton>(R.id.switchSound).isChecked)
    }
}
