/*
 * Checks the profile tab of the Skycic hub: the user it shows, its expandable details, the rows
 * that start settings and monitoring, and signing out. Sign-out is tested for a remembered account
 * and for one not remembered, by reading TinyDB afterwards.
 */
package com.ellalor.ecore.modules.skycic

import android.view.View
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.setting.ui.activity.SettingActivity
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity
import com.ellalor.ecore.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ProfileTest : SkycicTest() {
    /**
     * A new TinyDB on the application is made at each use, so reads see whatever the app has
     * stored by then.
     */
    private val tinyDB get() = TinyDB(RuntimeEnvironment.getApplication())

    /**
     * Opens the hub and switches its bottom bar to the profile tab.
     */
    private fun openProfile() = openHub().also { tap(it, R.id.ivSettingGray) }

    @Test
    fun theProfileTabShowsTheUserOpensSettingsAndMonitoringAndSignsOut() {
        // The token is stored before the hub opens, so sign-out has it to send.
        tinyDB.putString("FB_TOKEN", "fb-9")
        val main = openProfile()
        val profile = tab(main)!!.requireView()
        assertEquals("Tester", profile.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("tester@ecore.local", profile.findViewById<TextView>(R.id.tvUserMail).text.toString())
        // The down arrow expands the personal details and the up arrow collapses them again.
        click(profile.findViewById(R.id.ivDownArrow))
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.lnPerson).visibility)
        click(profile.findViewById(R.id.ivUpArrow))
        assertEquals(View.GONE, profile.findViewById<View>(R.id.lnPerson).visibility)
        click(profile.findViewById(R.id.lnSetting))
        // nextStartedActivity takes each started intent off the queue, so each check sees only the
        // screen just started.
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(profile.findViewById(R.id.lnMonitor))
        assertEquals(MonitorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // signing out drops the device's token on the server and goes back to the login screen,
        // the remembered account kept
        click(profile.findViewById(R.id.llSignOut))
        // Sign-out first asks the server to drop the stored device token, sending the session's
        // bearer token and the orgId header.
        await("AccountApi/RemoveFirebaseAccount")
        val asked = sent("AccountApi/RemoveFirebaseAccount").single()
        assertEquals("fb-9", form("AccountApi/RemoveFirebaseAccount")["fbToken"])
        assertEquals("Bearer access-1", asked.header("Authorization"))
        assertEquals("7", asked.header("orgId"))
        // Next the login screen starts and the main screen finishes.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        // A remembered account keeps its refresh token and its org.
        assertEquals("refresh-1", tinyDB.getString("REFRESH_TOKEN"))
        assertEquals(7L, tinyDB.getLong("ORG", 0L))
    }

    @Test
    fun signingOutOfAnUnrememberedAccountForgetsIt() {
        val main = openProfile()
        // The flag is set after the hub is open, so only sign-out sees the account as not
        // remembered.
        tinyDB.putBoolean("REMEMBER_PASSWORD", false)
        click(tab(main)!!.requireView().findViewById(R.id.llSignOut))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Without remembering, sign-out clears the refresh token, user name and org, and the flag
        // stays false.
        assertEquals("", tinyDB.getString("REFRESH_TOKEN"))
        assertEquals(false, tinyDB.getBoolean("REMEMBER_PASSWORD"))
        assertEquals(0L, tinyDB.getLong("ORG", 0L))
        assertEquals("", tinyDB.getString("USER_NAME"))
    }
}
