/*
 * Drives the ticket screens through TicketBase's navigation and checks the rules they follow. It
 * covers the fields each filter and sort menu item puts in the SearchTicket body, how paging asks
 * for and appends pages, and the order of the create screen's field checks. It also checks what a
 * role of 1 cannot change, that a sub-ticket offers no sub-tickets, and the messages failures
 * show. Each test reaches the ticket tab from sign-in, acts on the screens, then reads back the
 * recorded requests' bodies and headers. Replies are swapped between steps with serve or made to
 * fail through a .status file under data, so serving must come before the action that uses it.
 */
package com.ellalor.ecore.modules.skycic_ticket

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.OtherTicketFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketDetailFragment
import com.ellalor.ecore.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset

class TicketRulesTest : TicketBase() {

    @Test
    fun statusMenuFiltersByExpiryAndFollowingAndTheSortMenuResetsTheStatus() {
        val (_, _, tickets) = openTickets()
        // Counts the SearchTicket requests before tapping, so awaiting n + 1 waits for the request
        // this menu choice triggers and not an earlier one. It then returns the body of that
        // newest request.
        fun pick(menu: Int, title: String): com.google.gson.JsonObject {
            val n = sent("agent/TicketApi/SearchTicket").size
            click(tickets.requireView().findViewById(menu))
            popup(title)
            await("agent/TicketApi/SearchTicket", n + 1)
            return body("agent/TicketApi/SearchTicket")
        }
        // The first filter item sends Status 10 with today's date as both expiry bounds and an
        // empty FollowingOnly. LocalDate.now() here uses the test machine's zone.
        val today = pick(R.id.ivFilter, "Hết hạn hôm nay")
        assertEquals(listOf("10", LocalDate.now().toString(), LocalDate.now().toString(), ""),
            listOf("Status", "ExpDateFrom", "ExpDateTo", "FollowingOnly").map { today[it].asString })
        // The overdue item leaves the start empty and ends one day before today's date at UTC+7.
        // The expected value is computed in that offset, not in the machine's zone.
        val overdue = pick(R.id.ivFilter, "Quá hạn")
        assertEquals(listOf("10", "", LocalDate.now(ZoneOffset.ofHours(7)).minusDays(1).toString(), ""),
            listOf("Status", "ExpDateFrom", "ExpDateTo", "FollowingOnly").map { overdue[it].asString })
        // Following clears both dates and sets FollowingOnly to true, so each filter replaces the
        // previous filter's fields rather than adding to them.
        val following = pick(R.id.ivFilter, "Đang theo dõi")
        assertEquals(listOf("10", "", "", "true"), listOf("Status", "ExpDateFrom", "ExpDateTo", "FollowingOnly").map { following[it].asString })
        // Solved is chosen right before the sort, so the assertion below shows the sort choice
        // sending Status 10 again instead of Solved's status.
        pick(R.id.ivFilter, "Solved")
        val sorted = pick(R.id.ivMore, "Mới tạo nhất")
        assertEquals(listOf("10", "created_desc"), listOf("Status", "OrderBy").map { sorted[it].asString })
    }

    @Test
    fun theNextPageLoadsOnScrollAndAFilterStartsAgainFromTheFirstPage() {
        // The first page holds tickets 1 to 15 with a PageCount of 2, so one more page remains to
        // be loaded.
        serve("agent/TicketApi/SearchTicket", page(1..15, count = 2))
        val (_, _, tickets) = openTickets()
        val other = tickets.childFragmentManager.fragments.filterIsInstance<OtherTicketFragment>().single()
        val list = other.requireView().findViewById<RecyclerView>(R.id.rvTicket)
        // The reply for the scroll's request is queued before scrolling and holds ticket 16 alone.
        serve("agent/TicketApi/SearchTicket", page(16..16, count = 2))
        row(list, 0)
        // A scroll far past the end reaches the last row, which sends the second SearchTicket.
        list.scrollBy(0, 100000)
        settle()
        await("agent/TicketApi/SearchTicket", 2)
        // The second request asks for PageIndex 1, so pages count from 0. The 16 rows show the new
        // page was appended, not swapped in.
        assertEquals(1, JsonBody(sent("agent/TicketApi/SearchTicket")[1].body)["PageIndex"].asInt)
        assertEquals(16, list.adapter!!.itemCount)

        // After a filter change the served reply has one page holding only ticket 40.
        serve("agent/TicketApi/SearchTicket", page(40..40, count = 1))
        val n = sent("agent/TicketApi/SearchTicket").size
        click(tickets.requireView().findViewById(R.id.ivFilter))
        popup("Closed")
        await("agent/TicketApi/SearchTicket", n + 1)
        // The filter resets PageIndex to 0, and the list shows only T40, so the earlier 16 rows
        // were dropped.
        assertEquals(0, body("agent/TicketApi/SearchTicket")["PageIndex"].asInt)
        assertEquals(listOf("T40"), texts(list, R.id.tvTitle))
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        serve("agent/TicketApi/SearchTicket", page(1..15, count = 2))
        val (_, _, tickets) = openTickets()
        val other = tickets.childFragmentManager.fragments.filterIsInstance<OtherTicketFragment>().single()
        val list = other.requireView().findViewById<RecyclerView>(R.id.rvTicket)
        // The next-page reply is made to fail with 500 while the first page is already on screen.
        File(data, "agent/TicketApi/SearchTicket.status").writeText("500")
        row(list, 0)
        list.scrollBy(0, 100000)
        await("agent/TicketApi/SearchTicket", 2)
        // The failed page load shows an ErrorDialog inside OtherTicketFragment.
        waitFor { other.childFragmentManager.fragments.any { it is ErrorDialog } }
        File(data, "agent/TicketApi/SearchTicket.status").delete()
        serve("agent/TicketApi/SearchTicket", page(16..16, count = 2))
        // Scrolling up and then down reaches the end again. The third request still asks for
        // PageIndex 1, so the failed page did not advance the page counter.
        list.scrollBy(0, -500)
        list.scrollBy(0, 100000)
        await("agent/TicketApi/SearchTicket", 3)
        assertEquals(1, JsonBody(sent("agent/TicketApi/SearchTicket")[2].body)["PageIndex"].asInt)
        // Sixteen rows: the retried page was appended once.
        assertEquals(16, list.adapter!!.itemCount)
    }

    @Test
    fun createChecksItsFieldsInOrderAndSendsNothingUntilTheyAreFilled() {
        // No ticket types are served, so the type, the last check, cannot be chosen and no save
        // can get past it.
        serve("agent/TicketApi/GetAllTicketTypes", """{"Success":true,"Data":[]}""")
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        awaitTypes()
        val messages = mutableListOf<String>()
        // Each save records the newest toast, so messages gains one entry per tap, in tap order.
        fun save() {
            click(create.findViewById(R.id.ivSave))
            messages += ShadowToast.getTextOfLatestToast()
        }
        save()
        create.findViewById<EditText>(R.id.edTitle).setText("Máy chiếu hỏng")
        save()
        create.findViewById<EditText>(R.id.edContent).setText("Không lên hình")
        // A name made of one space is refused the same as an empty one; the third message below
        // asks for the name.
        create.findViewById<EditText>(R.id.edRequireUserName).setText(" ")
        save()
        create.findViewById<EditText>(R.id.edRequireUserName).setText("Tester")
        // With the name set and the email empty, the fourth message asks for email or phone.
        // Adding only a phone next is enough to pass that check and reach the ticket-type message.
        create.findViewById<EditText>(R.id.edRequireUserEmail).setText("")
        save()
        create.findViewById<EditText>(R.id.edRequireUserPhone).setText("0901")
        save()
        assertEquals(listOf("Yêu cầu nhập tiêu đề", "Yêu cầu nhập nội dung", "Yêu cầu nhập tên người yêu cầu",
            "Yêu cầu nhập email hoặc phone người yêu cầu", "Yêu cầu chọn loại ticket"), messages)
        // None of the five taps sent a Create request.
        assertTrue(sent("agent/TicketApi/Create").isEmpty())
    }

    @Test
    fun aNormalUserCannotAssignNorEditTheTicket() {
        // Role 1 is stored before start-up, so the screens find it when they open.
        TinyDB(RuntimeEnvironment.getApplication()).putInt("USER_ROLE", 1)
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        awaitTypes()
        // With role 1 the assignee reads Automatic, and tapping it opens no ChosingDialog.
        assertEquals("Automatic", create.findViewById<TextView>(R.id.tvAssign).text.toString())
        click(create.findViewById(R.id.tvAssign))
        assertTrue(create.supportFragmentManager.fragments.none { it is com.ellalor.ecore.main.ui.dialog.ChosingDialog })
        create.findViewById<EditText>(R.id.edTitle).setText("Máy chiếu hỏng")
        create.findViewById<EditText>(R.id.edContent).setText("Không lên hình")
        click(create.findViewById(R.id.ivSave))
        await("agent/TicketApi/Create")
        // Saving with the Automatic assignee sends Assignee 0.
        assertEquals(0, body("agent/TicketApi/Create")["Assignee"].asInt)

        val other = tickets.childFragmentManager.fragments.filterIsInstance<OtherTicketFragment>().single()
        // Opens the list's first ticket; settle lets the detail fragment load before its views are
        // read.
        click(row(other.requireView().findViewById(R.id.rvTicket), 0))
        val ticket: TicketActivity = next(main)
        settle()
        val detail = ticket.supportFragmentManager.fragments.filterIsInstance<TicketDetailFragment>().single()
        // The filter keeps any of these five views that are enabled, so the empty list means every
        // one is disabled for this role.
        assertEquals(emptyList<Int>(), listOf(R.id.tvStatus, R.id.tvAssign, R.id.tvDepartment, R.id.edRequireUserName, R.id.btnAddUser)
            .filter { detail.requireView().findViewById<View>(it).isEnabled })
    }

    @Test
    fun aSubTicketCannotHaveSubTickets() {
        val (main, _, tickets) = openTickets()
        val other = tickets.childFragmentManager.fragments.filterIsInstance<OtherTicketFragment>().single()
        // The second row opens a ticket that the app treats as a sub-ticket, as the toast below
        // shows.
        click(row(other.requireView().findViewById(R.id.rvTicket), 1))
        val ticket: TicketActivity = next(main)
        settle()
        click(ticket.findViewById(R.id.ivMore))
        popup("Tạo TICKET con")
        assertEquals("Không thể tạo TICKET từ Sub TICKET", ShadowToast.getTextOfLatestToast())
        // Besides the toast, no activity was started from the menu choice.
        assertNull(shadowOf(ticket).nextStartedActivity)
    }

    @Test
    fun failuresShowTheCodesMessages() {
        // The status file is written before the tab opens, so the tab's very first search fails.
        File(data, "agent/TicketApi/SearchTicket.status").writeText("500")
        val (main, skycic) = openSkycic()
        click(skycic.requireView().findViewById(R.id.ivTicketGray))
        settle()
        await("agent/TicketApi/SearchTicket")
        val other = (skycic.childFragmentManager.findFragmentById(R.id.content)!!).childFragmentManager.fragments
            .filterIsInstance<OtherTicketFragment>().single()
        waitFor { other.childFragmentManager.fragments.any { it is ErrorDialog } }
        // The message starts with the list text, then a space, a line break and the HTTP status.
        // The space before the break is part of the expected text.
        assertTrue(message(other.childFragmentManager.fragments).startsWith("Không lấy được danh sách ticket \n HTTP 500"))

        File(data, "agent/TicketApi/SearchTicket.status").delete()
        // Create answers Success false with an ErrorData message. The dialog text then starts with
        // the create failure followed by the reply's JSON.
        serve("agent/TicketApi/Create", """{"Success":false,"ErrorData":{"Message":"trùng"}}""")
        click(skycic.childFragmentManager.findFragmentById(R.id.content)!!.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        awaitTypes()
        create.findViewById<EditText>(R.id.edTitle).setText("Máy chiếu hỏng")
        create.findViewById<EditText>(R.id.edContent).setText("Không lên hình")
        click(create.findViewById(R.id.ivSave))
        await("agent/TicketApi/Create")
        waitFor { create.supportFragmentManager.fragments.any { it is ErrorDialog } }
        assertTrue(message(create.supportFragmentManager.fragments).startsWith("Không tạo được TICKET \n {"))
        // A failed create does not finish the create screen.
        assertFalse(create.isFinishing)
    }

    /**
     * Reads the ERROR argument of the newest ErrorDialog; the !! fails the test if that dialog was
     * given no message.
     */
    private fun message(fragments: List<androidx.fragment.app.Fragment>) =
        fragments.filterIsInstance<ErrorDialog>().last().requireArguments().getString("ERROR")!!

    /** A page of tickets numbered [ids], of [count] pages. */
    private fun page(ids: IntRange, count: Int) = """{"Success":true,"Data":{"PageCount":$count,"List":[""" +
        ids.joinToString(",") { """{"id":$it,"title":"T$it","orgId":7}""" } + "]}}"

    /**
     * Parses a request body into a JsonObject. body() reads only the last request, so this one is
     * used to reach an earlier request by index.
     */
    @Suppress("FunctionName")
    private fun JsonBody(json: String) = com.google.gson.JsonParser.parseString(json).asJsonObject
}
