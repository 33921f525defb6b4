/*
 * Drives the signed-in main screen end to end against canned back-end answers: the workspace tabs
 * that follow the user's permissions and how their failures are shown, the solution tiles and the
 * solution list, the notification badge and its reload from the event hub, and the expired-session
 * prompt. Each test starts from startSignedIn, reads back what the app sent with sent and await,
 * and replaces answers with serve before starting a second MainActivity or firing an event.
 * Helpers at the end find the workspace's own report tab and build notification lists of a given
 * size.
 */
package com.ellalor.ecore.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.enums.NotificationStatuses
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment
import com.ellalor.ecore.main.ui.fragment.SolutionFragment
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.NewConversationActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportFragment
import com.ellalor.ecore.modules.workspace.ui.fragment.WorkSpaceFragment
import com.ellalor.ecore.signalR.HubManager
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import android.content.DialogInterface

class MainShellTest : AppTest() {
    /**
     * Names the data set AppTest loads for these tests.
     */
    override val dataSets = listOf("shell")

    @Test
    fun workspaceHomeFollowsTheUsersPermissions() {
        val main = startSignedIn()
        // single() fails unless the permissions were asked for exactly once by the first start.
        val asked = sent("INOS/GetUserPermissions").single()
        assertEquals("Bearer access-1", asked.header("Authorization"))
        // Both the orgId and networkId headers carry the same organisation, 7, as Inos_OrgId in
        // the body below.
        assertEquals("7", asked.header("orgId"))
        assertEquals("7", asked.header("networkId"))
        assertEquals(JsonParser.parseString("""{"WAUserCode":"tester@ecore.local","UserId":11,"Inos_OrgId":7,"Email":"tester@ecore.local"}"""),
            JsonParser.parseString(asked.body))
        // without MENU_DASHBOARD the report tab is hidden and my solutions are shown
        var home = shown(main, R.id.content) as WorkSpaceFragment
        assertEquals(View.GONE, reportTab(home).visibility)
        val mine = home.childFragmentManager.findFragmentById(R.id.content) as MySolutionFragment
        assertEquals(listOf("DMS Plus", "Inventory"), mine.requireView().findViewById<RecyclerView>(R.id.rvMySolution).texts())
        // with it the workspace opens on the reports, and its bottom bar goes back to my solutions
        serve("mobile.backend.example/gate/INOS/GetUserPermissions", """{"Success":true,"Data":{"Lst_InosPermission":[{"Code":"MENU_DASHBOARD"}]}}""")
        // A second MainActivity is started so it reads the new answer; its permission request is
        // the second one overall, hence the count of 2 passed to await.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("INOS/GetUserPermissions", 2)
        home = shown(again, R.id.content) as WorkSpaceFragment
        assertEquals(View.VISIBLE, reportTab(home).visibility)
        assertTrue(home.childFragmentManager.findFragmentById(R.id.content) is ReportFragment)
        // The bottom bar's my-solutions entry swaps the workspace's child content from the reports
        // back to the tiles.
        click(home.requireView().findViewById(R.id.llMySolution))
        assertTrue(home.childFragmentManager.findFragmentById(R.id.content) is MySolutionFragment)
    }

    @Test
    fun workspacePermissionsThatFailAreTold() {
        // refused by the server: the presenter's message
        serve("mobile.backend.example/gate/INOS/GetUserPermissions", """{"Success":false,"ErrorData":{"ErrorCode":"Perm_Denied"}}""")
        var main = startSignedIn()
        // The server's Success:false answer shows the presenter's own message in an ErrorDialog.
        assertEquals("Get Permission Error", errorShown(main.supportFragmentManager))
        // Nothing is placed in the content container when the permissions can't be read.
        assertEquals(null, shown(main, R.id.content))
        // an HTTP failure: the error dialog's own words for a server error
        java.io.File(data, "mobile.backend.example/gate/INOS/GetUserPermissions.status").writeText("500")
        // The status file written just before makes the same path answer HTTP 500, so this fresh
        // start fails at the HTTP level and the dialog shows its fixed server-error text instead
        // of the presenter's message.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("INOS/GetUserPermissions", 2)
        assertEquals("Lỗi truy vấn dữ liệu.", errorShown(main.supportFragmentManager))
    }

    @Test
    fun mySolutionsKeepKnownSolutionsOnceAndOpenTheTappedOne() {
        // Four entries: DMSPLUS twice and PRODUCTCENTER once among them; the tiles checked below
        // keep only the first DMSPLUS and the INVENTORY entry, in the order received.
        serve("mobile.backend.example/gate/INOS/GetCurrentUserSolutions", """{"Success":true,"Data":{"Lst_Inos_LicOrgSolution":[
            {"Name":"DMS Plus","SolutionCode":"DMSPLUS"},{"Name":"DMS Plus again","SolutionCode":"DMSPLUS"},
            {"Name":"Product center","SolutionCode":"PRODUCTCENTER"},{"Name":"Inventory","SolutionCode":"INVENTORY"}]}}""")
        val main = startSignedIn()
        await("INOS/GetCurrentUserSolutions")
        assertEquals("7", sent("INOS/GetCurrentUserSolutions")[0].header("orgId"))
        val home = shown(main, R.id.content) as WorkSpaceFragment
        val tiles = home.childFragmentManager.findFragmentById(R.id.content)!!.requireView().findViewById<RecyclerView>(R.id.rvMySolution)
        assertEquals(listOf("DMS Plus", "Inventory"), tiles.texts())
        // Row 1 is the second tile; tapping it sets MainActivity.solutionKey to its code and
        // replaces the main content with that solution's fragment.
        click(tiles.row(1))
        assertTrue(shown(main, R.id.content) is InventoryFragment)
        assertEquals("INVENTORY", MainActivity.solutionKey)
        // The home button is visible only while a solution is open, and tapping it restores the
        // workspace and hides it again.
        val homeButton = main.findViewById<View>(R.id.ivHome)
        assertEquals(View.VISIBLE, homeButton.visibility)
        click(homeButton)
        assertTrue(shown(main, R.id.content) is WorkSpaceFragment)
        assertEquals(View.GONE, homeButton.visibility)
    }

    @Test
    fun solutionListMarksTheUsersSolutionsActive() {
        val main = startSignedIn()
        click(main.findViewById(R.id.ivSolution))
        await("INOS/GetAllSolutions")
        val list = (shown(main, R.id.content) as SolutionFragment).requireView().findViewById<RecyclerView>(R.id.rvSolution)
        // Each row reads name, description, then a status text that differs between the user's own
        // solutions and the others.
        assertEquals(listOf("DMS Plus | Description | Active", "Skycic | Description | Activate", "Inventory | Description | Active"),
            list.texts())
        assertEquals("7", sent("INOS/GetAllSolutions").single().header("orgId"))
        snap(main, "solutions")
    }

    @Test
    fun notificationBadgeCountsTheUnreadAndOpensTheList() {
        // notifications(3) answers a list of three items, so the badge shows 3.
        serve("mobile.backend.example/gate/Inos/GetNotifications", notifications(3))
        val main = startSignedIn()
        await("Inos/GetNotifications")
        val badge = main.findViewById<TextView>(R.id.tvNotification)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("3", badge.text.toString())
        val asked = JsonParser.parseString(sent("Inos/GetNotifications")[0].body).asJsonObject
        assertEquals("tester@ecore.local", asked["WAUserCode"].asString)
        assertEquals(NotificationStatuses.UNREAD.value, asked["Status"].asInt)
        // The count request asks for unread notifications with a page size of 10.
        assertEquals(10, asked["pageSize"].asInt)
        // a new event on the event hub reloads the count; more than nine shows "9+"
        serve("mobile.backend.example/gate/Inos/GetNotifications", notifications(12))
        // A newEvent on the event hub makes the app ask for the notifications again; the badge
        // follows the reloaded list of 12, not the payload 5.
        HubManager.getEventHub().deliver("newEvent", JsonPrimitive(5))
        await("Inos/GetNotifications", 2)
        // 12 is more than nine, so the badge reads 9+.
        assertEquals("9+", badge.text.toString())
        click(main.findViewById(R.id.clNotification))
        assertTrue(shown(main, R.id.content) is NotificationFragment)
    }

    @Test
    fun anExpiredSessionAsksToSignInAgain() {
        // expires_in of 2 seconds is 2000 ms, so the later(2100) below is past the session's end.
        serve("oauth/token", """{"access_token":"access-1","refresh_token":"refresh-1","expires_in":2}""")
        val main = startSignedIn()
        // the messenger entry of the bottom bar, then one of its screens
        click(main.findViewById(R.id.ivMessenger))
        val messenger = shown(main, R.id.content) as MessengerFragment
        click(messenger.requireView().findViewById(R.id.btnNewConversation))
        // next returns the activity the messenger button started.
        val screen: NewConversationActivity = next(main)
        later(2100)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals("Đã hết session, bạn nên đăng nhập lại.", org.robolectric.Shadows.shadowOf(alert).message.toString())
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE))
        // The dialog's positive button starts LoginActivity from the screen that showed it and
        // finishes that screen.
        assertEquals(LoginActivity::class.java, next<Activity>(screen).javaClass)
        assertTrue(screen.isFinishing)
    }

    /** The workspace's own report tab (the report screen inside it has a row of the same id). */
    private fun reportTab(home: WorkSpaceFragment) =
        (home.requireView().findViewById<View>(R.id.llMySolution).parent as View).findViewById<View>(R.id.llReport)

    /**
     * For n = 3 this yields a List of three objects with Id 1, 2 and 3 inside a successful answer.
     */
    private fun notifications(n: Int) =
        """{"Success":true,"Data":{"List":[${(1..n).joinToString(",") { """{"Id":$it}""" }}]}}"""
}
