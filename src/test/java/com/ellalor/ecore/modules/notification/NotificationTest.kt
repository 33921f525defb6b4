/*
 * Robolectric tests of the notification list reached from the main screen's bell, and of what
 * tapping a push opens. Each list test serves a JSON page built by page and item for the list
 * path, opens the screen through notifications, then reads the rows and the request bodies the app
 * sent. Read state is checked through the row text's typeface, bold meaning unread, and the update
 * path's form body shows which notifications were marked. The push test drives the messaging
 * service directly and follows the posted notification's intent through the navigation activity
 * into the main screen.
 */
package com.ellalor.ecore.modules.notification

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.notification.ui.activity.NotificationNavActivity
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment
import com.ellalor.ecore.service.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.view.View
import java.io.File
import com.ellalor.ecore.modules.customer.menuItem

class NotificationTest : AppTest() {
    /**
     * The main screen asks this path once for the bell and the fragment asks it again, so later
     * steps await it a third and fourth time.
     */
    private val list = "Inos/GetNotifications"
    private val update = "INOS/UpdateNotificationStatus"

    /** The notification list opened from the main screen's bell, once its first page came. */
    private fun notifications(): NotificationFragment {
        val main = startSignedIn()
        await(list)
        click(main.findViewById(R.id.clNotification))
        await(list, 2)
        return shown(main, R.id.content) as NotificationFragment
    }

    private fun NotificationFragment.list() = requireView().findViewById<RecyclerView>(R.id.rvNotification)
    /**
     * Unread rows are drawn in the default bold typeface, so this is true for status 0 and false
     * for status 1 in the tests below.
     */
    private fun bold(row: android.view.View) = row.findViewById<TextView>(R.id.tvNotification).typeface == Typeface.DEFAULT_BOLD
    /**
     * Wraps the items in the success envelope the list reads; pages becomes PageCount, which
     * bounds how far scrolling keeps asking for more.
     */
    private fun page(vararg items: String, pages: Int = 1) = """{"Success":true,"Data":{"PageCount":$pages,"List":[${items.joinToString(",")}]}}"""
    /**
     * The row shows Detail with its markup and padding removed, and the time is 14:2 followed by
     * the id, so id 1 reads DMSPLUS | Đơn DL01 chờ duyệt | 05/03/2024 14:21.
     */
    private fun item(id: Int, status: Int) = """{"Id":$id,"SolutionCode":"DMSPLUS","Detail":" <b>Đơn DL0$id</b> chờ duyệt ","Status":$status,"CreateDTime":"05/03/2024 14:2$id"}"""

    @Test
    fun tappingAnUnreadNotificationMarksItRead() {
        serve("mobile.backend.example/gate/$list", page(item(1, 0), item(2, 1)))
        val screen = notifications()
        assertEquals(listOf("DMSPLUS | Đơn DL01 chờ duyệt | 05/03/2024 14:21", "DMSPLUS | Đơn DL02 chờ duyệt | 05/03/2024 14:22"), screen.list().texts())
        val asked = JsonParser.parseString(sent(list).last().body).asJsonObject
        // The fragment's own request asks for status 99, the first page (index 0) and 20 rows per
        // page.
        assertEquals(listOf(99, 0, 20), listOf("Status", "pageIndex", "pageSize").map { asked[it].asInt })
        assertEquals("tester@ecore.local", asked["WAUserCode"].asString)
        assertEquals(listOf(true, false), (0..1).map { bold(screen.list().row(it)) })
        // the unread one is sent as read, its time as the server writes it; the bell is asked again
        click(screen.list().row(0))
        await(update)
        await(list, 3)
        val sentUpdate = formFields(sent(update).single().body)
        assertEquals("tester@ecore.local", sentUpdate["WAUserCode"])
        val marked = JsonParser.parseString(sentUpdate["notifications"]).asJsonArray.single().asJsonObject
        // The day-first time 05/03/2024 14:21 goes out as 2024-03-05 14:21, and only the tapped
        // row is in the array.
        assertEquals(listOf("1", "1", "2024-03-05 14:21"), listOf("Id", "Status", "CreateDTime").map { marked[it].asString })
        assertEquals(false, bold(screen.list().row(0)))
        // one already read sends nothing
        click(screen.list().row(1))
        // Nothing is awaited because no request should follow; the count below shows the read row
        // sent no update.
        waitFor { true }
        assertEquals(1, sent(update).size)
        snap(screen.requireActivity(), "notifications")
    }

    @Test
    fun markAllReadSendsEveryUnreadOne() {
        serve("mobile.backend.example/gate/$list", page(item(1, 0), item(2, 1), item(3, 0)))
        val screen = notifications()
        click(screen.requireView().findViewById(R.id.ivMore))
        menuItem(R.id.markAllRead)
        await(update)
        val marked = JsonParser.parseString(formFields(sent(update).single().body)["notifications"]).asJsonArray
        // Only ids 1 and 3 had status 0, so item 2, already read, is left out of the single
        // request.
        assertEquals(listOf(1L, 3L), marked.map { it.asJsonObject["Id"].asLong })
        assertEquals(listOf(false, false, false), (0..2).map { bold(screen.list().row(it)) })
    }

    @Test
    fun scrollingLoadsTheNextPageUntilTheLast() {
        // Twenty read items with PageCount 2; the same body answers every page request, so each
        // loaded page adds 20 rows.
        serve("mobile.backend.example/gate/$list", page(*(1..20).map { item(it, 1) }.toTypedArray(), pages = 2))
        val screen = notifications()
        val rows = screen.list()
        assertEquals(20, rows.adapter!!.itemCount)
        rows.scrollBy(0, 100000)
        // while the next page loads, its loading row ends the list
        assertEquals(21, rows.adapter!!.itemCount)
        await(list, 3)
        // The third request is the second page, index 1.
        assertEquals(1, JsonParser.parseString(sent(list).last().body).asJsonObject["pageIndex"].asInt)
        assertEquals(40, rows.adapter!!.itemCount)
        // the page past the count is dropped and paging stops
        rows.scrollToPosition(39)
        // A fourth request goes out, yet the total stays at 40, and the later scroll back and
        // forth sends no fifth.
        await(list, 4)
        assertEquals(40, rows.adapter!!.itemCount)
        rows.scrollToPosition(0)
        waitFor { true }
        rows.scrollToPosition(39)
        waitFor { true }
        assertEquals(4, sent(list).size)
    }

    @Test
    fun aFailedLoadTakesTheLoaderAwayAndIsTold() {
        val screen = notifications()
        // Giving the list path a 500 status makes the pull-to-refresh that follows fail.
        File(data, "mobile.backend.example/gate/$list.status").writeText("500")
        pull(screen.requireView().findViewById(R.id.rfLayout))
        await(list, 3)
        // No dialog that is still showing holds the avi view, so the loading indicator was
        // dismissed on failure.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.avi) != null })
        assertEquals("Lỗi truy vấn dữ liệu.", errorShown(screen.childFragmentManager))
    }

    @Test
    fun tappingAPushOpensItsModule() {
        startSignedIn()
        // the push as Firebase hands it to the app, and the tap on what it shows
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The gcm.n entries give the message its notification part and body; solution, type and
        // objectId are the data fields read when the tap is routed.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "Đơn DL0007 chờ duyệt")
            putString("solution", "DMSPLUS")
            putString("type", "dealer")
            putString("objectId", "DL0007")
        }))
        // The service posted exactly one notification, and its content intent is replayed to build
        // the navigation activity.
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        val nav = Robolectric.buildActivity(NotificationNavActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        // The navigation activity only hands off and finishes, and next then yields the main
        // activity it started.
        assertTrue(nav.isFinishing)
        val main: MainActivity = next(nav)
        await("INOS/GetUserPermissions", 2)
        later(2000)
        waitFor { true }
        assertTrue(shown(main, R.id.content) is DmsPlusFragment)
        // the order screen asks for the pushed order
        next<DealerOrderCreateActivity>(main)
        await("DMS/WA_Ord_OrderDL_Get", 2)
        // The push's objectId reaches the order request as orderDLNoSys.
        assertEquals("DL0007", formFields(sent("DMS/WA_Ord_OrderDL_Get").last().body)["orderDLNoSys"])
        // a push of a solution without its own screen opens the notification list
        val other: MainActivity = next(Robolectric.buildActivity(NotificationNavActivity::class.java,
            Intent(nav, NotificationNavActivity::class.java).putExtra("solution", "SKYCIC").putExtra("objectId", "12")).setup().get())
        await("INOS/GetUserPermissions", 3)
        later(2000)
        assertTrue(shown(other, R.id.content) is NotificationFragment)
        // it asks for every notification, read or not (status 99), where the bell asked for the unread
        waitFor { sent(list).any { it.body.contains("\"Status\":99") } }
    }
}
