/*
 * Robolectric UI tests for the ticket screens. Each test opens the ticket tab through the
 * inherited openTickets helper (or the monitor through openSkycic), drives views with click,
 * popup, choose, pull and setText, then waits for a named API path and checks both the request it
 * produced and what the views show afterwards. Requests go out asynchronously, so await for a
 * path, with a count when it fires more than once, must come before body, form or orgHeader read
 * that path's latest request. Activities a screen starts are fetched with next, and their results
 * are handed back by hand with receiveResult.
 */
package com.ellalor.ecore.modules.skycic_ticket

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.skycic_messenger.PickedFiles
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketProductActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.SourceDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.MeTicketFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.OtherTicketFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketChatFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketDetailFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketRelatedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Inherits fixtures and helpers from TicketBase. A serve call inside a test replaces the served
 * response for that path, so it must run before the screen that fetches the path, as in
 * createScreenOpensForAnOrgWithoutDepartmentsOrUsers, where a second serve takes effect only at
 * the next fetch.
 */
class TicketTest : TicketBase() {

    @Test
    fun othersTicketsFromTheSkycicTile() {
        // openTickets yields three values; only the main activity, used for next and snap, and the
        // ticket fragment are needed here.
        val (main, _, tickets) = openTickets()
        // single() fails unless exactly one OtherTicketFragment is attached, so this also checks
        // that the tab is not added twice.
        val other = tickets.childFragmentManager.fragments.filterIsInstance<OtherTicketFragment>().single()
        val list = other.requireView().findViewById<RecyclerView>(R.id.rvTicket)
        // The row order must match the order of the served search result.
        assertEquals(listOf("Máy in lỗi", "Đổi mật khẩu"), texts(list, R.id.tvTitle))
        snap(main, "ticket-list")
        assertEquals("Khách A", text(row(list, 0), R.id.tvName))
        assertEquals("Open", text(row(list, 0), R.id.tvStatus))
        // The first search, made as the list opens, carries org 7, no department or user filter
        // (0), status 10, page 0 and page size 15.
        val filter = body("agent/TicketApi/SearchTicket")
        assertEquals(listOf(7, 0, 0, 10, 0, 15), listOf("OrgId", "DepId", "UserId", "Status", "PageIndex", "PageSize").map { filter[it].asInt })
        assertEquals("updated_desc", filter["OrderBy"].asString)
        // The same org id also travels as a request header, read back as a string.
        assertEquals("7", orgHeader("agent/TicketApi/SearchTicket"))
        // Org names come from a separate GetMyList request, so the org label is checked only once
        // that request has gone out.
        await("api/orgapi/GetMyList")
        assertEquals("Công ty A", tickets.requireView().findViewById<TextView>(R.id.tvOrg).text.toString())
    }

    @Test
    fun myTicketsTab() {
        val (_, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.tvMe))
        // settle lets the tab switch finish before the count of searches is checked.
        settle()
        await("agent/TicketApi/SearchTicket", 2)
        // The Me tab differs from the first search only in UserId, which becomes 11 instead of 0.
        assertEquals(11, body("agent/TicketApi/SearchTicket")["UserId"].asInt)
        val me = tickets.childFragmentManager.fragments.filterIsInstance<MeTicketFragment>().single()
        assertEquals(listOf("Máy in lỗi", "Đổi mật khẩu"), texts(me.requireView().findViewById(R.id.rvTicket), R.id.tvTitle))
    }

    @Test
    fun statusAndSortMenusReloadTheList() {
        val (_, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.ivFilter))
        // popup picks an item of the open popup menu by its title.
        popup("Closed")
        await("agent/TicketApi/SearchTicket", 2)
        // Choosing Closed sends Status 4 in the second search.
        assertEquals(4, body("agent/TicketApi/SearchTicket")["Status"].asInt)
        click(tickets.requireView().findViewById(R.id.ivMore))
        popup("Ưu tiên cao")
        await("agent/TicketApi/SearchTicket", 3)
        val sorted = body("agent/TicketApi/SearchTicket")
        assertEquals("priority_desc", sorted["OrderBy"].asString)
        // After the sort change, the third search carries Status 10 again, not the 4 picked before
        // it.
        assertEquals(10, sorted["Status"].asInt)
    }

    @Test
    fun orgAndDepartmentDialogsFilterOthersTickets() {
        val (_, _, tickets) = openTickets()
        // The org picker needs the org list, so the test waits for GetMyList before opening it.
        await("api/orgapi/GetMyList")
        click(tickets.requireView().findViewById(R.id.lnOrg))
        // dialog<T> finds the shown dialog fragment of that type in the given manager, and choose
        // taps the row with the given text.
        choose(dialog<ChosingDialog>(tickets.childFragmentManager).dialog!!, "Chi nhánh B")
        await("agent/TicketApi/SearchTicket", 2)
        assertEquals(8, body("agent/TicketApi/SearchTicket")["OrgId"].asInt)
        assertEquals("Chi nhánh B", tickets.requireView().findViewById<TextView>(R.id.tvOrg).text.toString())

        click(tickets.requireView().findViewById(R.id.ivDep))
        // The department list is fetched only when its icon is tapped, and for the org picked just
        // before.
        await("agent/OrgApi/GetDepList")
        // The header is "8", so the department request follows the branch picked above, not the
        // starting org 7.
        assertEquals("8", orgHeader("agent/OrgApi/GetDepList"))
        val departments = dialog<DepartmentDialog>(tickets.childFragmentManager)
        choose(departments.dialog!!, "Kỹ thuật")
        await("agent/TicketApi/SearchTicket", 3)
        val filter = body("agent/TicketApi/SearchTicket")
        // The third search combines both choices: org 8, department 4 and the default status 10.
        assertEquals(listOf(8, 4, 10), listOf("OrgId", "DepId", "Status").map { filter[it].asInt })
        assertEquals("Kỹ thuật", tickets.requireView().findViewById<TextView>(R.id.tvDep).text.toString())
    }

    @Test
    fun myTicketsKeepTheFollowingFilterWhenPulledToRefresh() {
        val (_, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.tvMe))
        settle()
        await("agent/TicketApi/SearchTicket", 2)
        click(tickets.requireView().findViewById(R.id.ivFilter))
        // This picks the following filter on the Me tab, which is the third search.
        popup("Đang theo dõi")
        await("agent/TicketApi/SearchTicket", 3)
        val me = tickets.childFragmentManager.fragments.filterIsInstance<MeTicketFragment>().single()
        // pull triggers the swipe refresh; the fourth search must still carry the following
        // filter.
        pull(me.requireView().findViewById(R.id.srlMeTicket))
        await("agent/TicketApi/SearchTicket", 4)
        // Reading both fields as strings lets one list compare a number (10) and a boolean (true).
        assertEquals(listOf("10", "true"), listOf("Status", "FollowingOnly").map { body("agent/TicketApi/SearchTicket")[it].asString })
    }

    @Test
    fun anotherOrgDropsTheDepartmentPickedForTheFirst() {
        val (_, _, tickets) = openTickets()
        await("api/orgapi/GetMyList")
        click(tickets.requireView().findViewById(R.id.ivDep))
        await("agent/OrgApi/GetDepList")
        choose(dialog<DepartmentDialog>(tickets.childFragmentManager).dialog!!, "Kỹ thuật")
        await("agent/TicketApi/SearchTicket", 2)
        click(tickets.requireView().findViewById(R.id.lnOrg))
        choose(dialog<ChosingDialog>(tickets.childFragmentManager).dialog!!, "Chi nhánh B")
        await("agent/TicketApi/SearchTicket", 3)
        // After the org changes, the department label goes back to its placeholder text.
        assertEquals("Phòng ban", tickets.requireView().findViewById<TextView>(R.id.tvDep).text.toString())
        click(tickets.requireView().findViewById(R.id.ivFilter))
        popup("Closed")
        await("agent/TicketApi/SearchTicket", 4)
        // The department chosen under org 7 is gone: the next search sends DepId 0 together with
        // org 8 and the Closed status 4.
        assertEquals(listOf(8, 0, 4), listOf("OrgId", "DepId", "Status").map { body("agent/TicketApi/SearchTicket")[it].asInt })
    }

    @Test
    fun searchSendsTheKeyword() {
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.ivSearch))
        // next returns the activity that main started, typed by the declared variable.
        val search: TicketSearchActivity = next(main)
        // The search screen runs its own search as it opens, so typing produces the third request.
        await("agent/TicketApi/SearchTicket", 2)
        search.findViewById<EditText>(R.id.edSearch).setText("Máy IN")
        await("agent/TicketApi/SearchTicket", 3)
        // The keyword is sent in lower case: "Máy IN" goes out as "máy in".
        assertEquals("máy in", body("agent/TicketApi/SearchTicket")["Keyword"].asString)
        assertEquals("Máy in lỗi", text(row(search.findViewById(R.id.rvSearch), 0), R.id.tvTitle))
    }

    @Test
    fun createTicketFromTheTicketTab() {
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        // awaitTypes waits for the create screen's lookups; the checks below read the defaults
        // filled in from them before any choice.
        awaitTypes()
        assertEquals("Kỹ thuật", create.findViewById<TextView>(R.id.tvDepartment).text.toString())
        assertEquals("Minh", create.findViewById<TextView>(R.id.tvAssign).text.toString())
        assertEquals("shop.vn", create.findViewById<TextView>(R.id.tvWebsite).text.toString())
        assertEquals("Sự cố", create.findViewById<TextView>(R.id.tvTypeTicket).text.toString())

        click(create.findViewById(R.id.tvOrg))
        choose(dialog<ChosingDialog>(create.supportFragmentManager).dialog!!, "Chi nhánh B")
        // Changing the org repeats the lookups, hence the count of 2, and the department request
        // now carries org 8 in its header.
        awaitTypes(2)
        assertEquals("8", orgHeader("agent/OrgApi/GetDepList"))
        click(create.findViewById(R.id.tvAssign))
        choose(dialog<ChosingDialog>(create.supportFragmentManager).dialog!!, "Tùng")
        click(create.findViewById(R.id.tvPriority))
        choose(dialog<ChosingDialog>(create.supportFragmentManager).dialog!!, "Cao")
        create.findViewById<EditText>(R.id.edTitle).setText("Máy chiếu hỏng")
        create.findViewById<EditText>(R.id.edContent).setText("Không lên hình")
        click(create.findViewById(R.id.ivSave))
        await("agent/TicketApi/Create")
        val ticket = body("agent/TicketApi/Create")
        // The subject and message come from the two fields, and the recipient name and email from
        // the signed-in test account; TicketSource stays "All".
        assertEquals(listOf("Máy chiếu hỏng", "Không lên hình", "Tester", "tester@ecore.local", "All"),
            listOf("Subject", "Message", "RecipientName", "RecipientEmail", "TicketSource").map { ticket[it].asString })
        // Numbers are read as Long. The org, department and assignee follow the choices above, and
        // the site and the two type ids follow the defaults; picking the priority labelled "Cao"
        // sends 4000.
        assertEquals(listOf(8L, 4L, 33L, 3L, 12L, 22L, 4000L),
            listOf("OrgId", "DepId", "Assignee", "SiteId", "TypeId", "Type2Id", "Priority").map { ticket[it].asLong })
        assertEquals("Tạo Ticket thành công", ShadowToast.getTextOfLatestToast())
        // A successful create shows the toast and finishes the screen.
        assertTrue(create.isFinishing)
    }

    @Test
    fun createScreenOpensForAnOrgWithoutDepartmentsOrUsers() {
        // No departments at first, so the create screen must still open and fill the site field.
        serve("agent/OrgApi/GetDepList", """{"Success": true, "Data": []}""")
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        awaitTypes()
        assertEquals("shop.vn", create.findViewById<TextView>(R.id.tvWebsite).text.toString())
        // Now one department with no users; after switching org, the department is filled and the
        // assignee shows "Automatic".
        serve("agent/OrgApi/GetDepList", """{"Success": true, "Data": [{"Id": 4, "Name": "Kỹ thuật", "UserList": []}]}""")
        click(create.findViewById(R.id.tvOrg))
        choose(dialog<ChosingDialog>(create.supportFragmentManager).dialog!!, "Chi nhánh B")
        awaitTypes(2)
        // text reads each id from the window's root view.
        assertEquals(listOf("Kỹ thuật", "Automatic"), listOf(R.id.tvDepartment, R.id.tvAssign).map { text(create.window.decorView, it) })
    }

    @Test
    fun followersPickedFromTheNetworkGoWithTheNewTicket() {
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        awaitTypes()
        click(create.findViewById(R.id.btnAddUser))
        val users: AllUserNetworkActivity = next(create)
        await("agent/OrgApi/GetAllNetworkUsers")
        // This request is form-encoded, with orgId taken from the ticket tab's current org 7.
        assertEquals("7", form("agent/OrgApi/GetAllNetworkUsers")["orgId"])
        val list = users.findViewById<RecyclerView>(R.id.rvUser)
        assertEquals(listOf("Hoa", "Nam"), texts(list, R.id.tvNameUser))
        click(row(list, 0).findViewById(R.id.cbSelectAdd))
        // Ticking both rows, then OK, returns the two users as the result.
        click(row(list, 1).findViewById(R.id.cbSelectAdd))
        click(users.findViewById(R.id.tvOk))
        // The result is handed back by hand, with the intent, code and data the user screen set.
        shadowOf(create).receiveResult(users.intent, shadowOf(users).resultCode, shadowOf(users).resultIntent)
        savesHoaAndNamAsFollowers(create)
    }

    @Test
    fun followersPickedInTwoRoundsAreEachSentOnce() {
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        awaitTypes()
        // Round i ticks only row i, so two rounds add one different user each, and the save must
        // still send each of them once.
        for (i in 0..1) {
            click(create.findViewById(R.id.btnAddUser))
            val users: AllUserNetworkActivity = next(create)
            // Each round opens the user list again, so round i waits for request i + 1.
            await("agent/OrgApi/GetAllNetworkUsers", i + 1)
            click(row(users.findViewById(R.id.rvUser), i).findViewById(R.id.cbSelectAdd))
            click(users.findViewById(R.id.tvOk))
            shadowOf(create).receiveResult(users.intent, shadowOf(users).resultCode, shadowOf(users).resultIntent)
        }
        savesHoaAndNamAsFollowers(create)
    }

    @Test
    fun detailShowsTheTicketAndUpdatesItsFields() {
        val (main, _, tickets) = openTickets()
        val detail = openDetail(main, tickets)
        val v = detail.requireView()
        snap(detail.requireActivity(), "ticket-detail")
        // The detail is fetched as a form request keyed by ticketId 101, the first row's ticket.
        assertEquals("101", form("agent/TicketApi/GetTicketDetail")["ticketId"])
        assertEquals(listOf("Công ty A", "Kỹ thuật", "Minh", "Open", "Email", "Cao", "Sự cố"),
            listOf(R.id.tvOrg, R.id.tvDepartment, R.id.tvAssign, R.id.tvStatus, R.id.tvSource, R.id.tvPriority, R.id.tvTypeTicket).map { text(v, it) })
        assertEquals("Khách A", text(v, R.id.edRequireUserName))
        assertEquals("shop.vn", text(v, R.id.tvWebsite))
        assertEquals(listOf("Hoa"), texts(v.findViewById(R.id.rvFollower), R.id.tvFollower))

        click(v.findViewById(R.id.tvStatus))
        // Status uses a plain AlertDialog rather than a dialog fragment, so it is found through
        // ShadowAlertDialog.
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Closed")
        await("agent/TicketApi/UpdateProp")
        // A status change goes out as a generic property update: id, prop name and the new value
        // text.
        assertEquals(mapOf("id" to "101", "prop" to "status", "val" to "Closed"), form("agent/TicketApi/UpdateProp"))
        assertEquals("Closed", text(v, R.id.tvStatus))

        click(v.findViewById(R.id.tvDepartment))
        choose(dialog<ChosingDialog>(detail.childFragmentManager).dialog!!, "Kinh doanh")
        click(v.findViewById(R.id.tvAssign))
        // Department and assignee are saved together in one UpdateAssignee request after the user
        // is picked: department 5 with user 34.
        choose(dialog<ChosingDialog>(detail.childFragmentManager).dialog!!, "Lan")
        await("agent/TicketApi/UpdateAssignee")
        assertEquals(mapOf("id" to "101", "depId" to "5", "userId" to "34"), form("agent/TicketApi/UpdateAssignee"))

        click(v.findViewById(R.id.tvSource))
        choose(dialog<SourceDialog>(detail.childFragmentManager).dialog!!, "Call")
        // The source goes through the same UpdateProp path, so this is its second request.
        await("agent/TicketApi/UpdateProp", 2)
        assertEquals(mapOf("id" to "101", "prop" to "source", "val" to "Call"), form("agent/TicketApi/UpdateProp"))

        click(v.findViewById(R.id.tvTypeTicket))
        await("agent/TicketApi/GetAllTicketTypes")
        // Ticket types are fetched on tap, for the ticket's org 7.
        assertEquals("7", form("agent/TicketApi/GetAllTicketTypes")["orgId"])
        choose(dialog<TypeTicketDialog>(detail.childFragmentManager).dialog!!, "Yêu cầu")
        await("agent/TicketApi/UpdateProp", 3)
        // The type is sent as its id, 13, while the label shows its name.
        assertEquals(mapOf("id" to "101", "prop" to "type", "val" to "13"), form("agent/TicketApi/UpdateProp"))
        assertEquals("Yêu cầu", text(v, R.id.tvTypeTicket))
    }

    @Test
    fun detailAddsAFollowerToATicketWithoutFollowers() {
        // A minimal detail with no follower list, to check adding the first follower.
        serve("agent/TicketApi/GetTicketDetail", """{"Success":true,"Data":{"id":101,"title":"Máy in lỗi","orgId":7}}""")
        val (main, _, tickets) = openTickets()
        val detail = openDetail(main, tickets)
        val ticket = detail.requireActivity()
        click(detail.requireView().findViewById(R.id.btnAddUser))
        val users: AllUserNetworkActivity = next(ticket)
        await("agent/OrgApi/GetAllNetworkUsers")
        // Tapping the row itself, not its checkbox, picks the user and finishes the screen at
        // once.
        click(row(users.findViewById(R.id.rvUser), 1))
        assertTrue(users.isFinishing)
        shadowOf(ticket).receiveResult(users.intent, shadowOf(users).resultCode, shadowOf(users).resultIntent)
        await("agent/TicketApi/AddFollower")
        // The second row's user is sent as followerId 35, and the list then holds only that user.
        assertEquals(mapOf("ticketId" to "101", "followerId" to "35"), form("agent/TicketApi/AddFollower"))
        assertEquals(listOf("Nam"), texts(detail.requireView().findViewById(R.id.rvFollower), R.id.tvFollower))
    }

    @Test
    fun detailListsTheTicketsProductsAndSavesThemBack() {
        val (main, _, tickets) = openTickets()
        val detail = openDetail(main, tickets)
        val parts = detail.requireView().findViewById<RecyclerView>(R.id.rvParts)
        assertEquals(listOf("Hộp mực", "Trục cuốn"), texts(parts, R.id.tvPartName))
        assertEquals("2", text(row(parts, 0), R.id.tvAmount))
        // The product list is requested by the ticket id, sent under the key "id".
        assertEquals("101", form("agent/TicketApi/GetTicketProductList")["id"])

        click(detail.requireView().findViewById(R.id.ivAddProduct))
        val ticket = detail.requireActivity()
        val products: TicketProductActivity = next(ticket)
        // Saving straight away returns the list to the detail screen, which then posts it with
        // TicketId 101 and product ids P-01 and P-02.
        click(products.findViewById(R.id.ivSave))
        shadowOf(ticket).receiveResult(products.intent, shadowOf(products).resultCode, shadowOf(products).resultIntent)
        await("agent/TicketApi/SaveTicketProductList")
        val saved = body("agent/TicketApi/SaveTicketProductList")
        assertEquals(101, saved["TicketId"].asInt)
        assertEquals(listOf("P-01", "P-02"), saved["ProductList"].asJsonArray.map { it.asJsonObject["ProductId"].asString })
        assertEquals("Lưu sản phẩm thành công", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailShownAgainListsItsProductsAndFollowersOnce() {
        val (main, _, tickets) = openTickets()
        val ticket = openDetail(main, tickets).requireActivity() as TicketActivity
        val pager = ticket.findViewById<ViewPager>(R.id.vpTicketChat)
        // Moving two pages away and back makes the detail page load again, shown by the second
        // product and detail requests; the rows must not double up.
        pager.setCurrentItem(2, false)
        settle()
        pager.setCurrentItem(0, false)
        settle()
        await("agent/TicketApi/GetTicketProductList", 2)
        await("agent/TicketApi/GetTicketDetail", 2)
        // A last settle lets the reloaded data bind before the rows are read.
        settle()
        val v = ticket.supportFragmentManager.fragments.filterIsInstance<TicketDetailFragment>().single().requireView()
        assertEquals(listOf("Hộp mực", "Trục cuốn"), texts(v.findViewById(R.id.rvParts), R.id.tvPartName))
        assertEquals(listOf("Hoa"), texts(v.findViewById(R.id.rvFollower), R.id.tvFollower))
    }

    @Test
    fun chatTabShowsHistorySendsMessagesAndNotes() {
        val (main, _, tickets) = openTickets()
        val detail = openDetail(main, tickets)
        val ticket = detail.requireActivity() as TicketActivity
        // Page 1 of the pager holds the chat tab.
        ticket.findViewById<ViewPager>(R.id.vpTicketChat).currentItem = 1
        settle()
        val chat = ticket.supportFragmentManager.fragments.filterIsInstance<TicketChatFragment>().single()
        val history = chat.requireView().findViewById<RecyclerView>(R.id.rvTicketChatDetail)
        assertEquals("Máy in không nhận giấy", text(row(history, 0), R.id.tvSentMessage))
        assertEquals("Đã gọi lại", text(row(history, 1), R.id.tvSentNote))
        // History is requested by ticket id under the key "id".
        assertEquals("101", form("agent/TicketApi/GetTicketHistory")["id"])

        // Sending refetches the history, so the current count is taken first to wait for exactly
        // one more request.
        val before = sent("agent/TicketApi/GetTicketHistory").size
        chat.requireView().findViewById<EditText>(R.id.edChatDetail).setText(" Đã thay mực ")
        click(chat.requireView().findViewById(R.id.ivChat))
        await("agent/TicketApi/SendTicketMessage")
        // The surrounding spaces are trimmed before the text is sent.
        assertEquals(mapOf("id" to "101", "message" to "Đã thay mực"), form("agent/TicketApi/SendTicketMessage"))
        await("agent/TicketApi/GetTicketHistory", before + 1)

        chat.requireView().findViewById<EditText>(R.id.edChatDetail).setText("Ghi chú nội bộ")
        // This button sends the same text as an internal note through AddTicketNote instead of as
        // a message.
        click(chat.requireView().findViewById(R.id.ivNoteHide))
        await("agent/TicketApi/AddTicketNote")
        assertEquals(mapOf("id" to "101", "message" to "Ghi chú nội bộ"), form("agent/TicketApi/AddTicketNote"))
    }

    @Test
    fun chatAttachmentIsUploadedThenSentWithTheMessage() {
        serve("agent/TicketApi/UploadFile", """{"Success":true,"Data":{"Url":"/Upload/hinh.png","FileId":"f9","FileName":"hinh.png"}}""")
        // A small file in the test's temporary folder stands for the picked attachment.
        val file = temp.newFile("hinh.png").apply { writeText("png") }
        PickedFiles.install()
        val (main, _, tickets) = openTickets()
        val ticket = openDetail(main, tickets).requireActivity() as TicketActivity
        ticket.findViewById<ViewPager>(R.id.vpTicketChat).currentItem = 1
        settle()
        val chat = ticket.supportFragmentManager.fragments.filterIsInstance<TicketChatFragment>().single()
        click(chat.requireView().findViewById(R.id.ivAdd))
        popup("File")
        // The "File" item starts a picker for a result; its intent is captured to answer it.
        val picker = shadowOf(ticket).nextStartedActivityForResult.intent
        shadowOf(ticket).receiveResult(picker, Activity.RESULT_OK, PickedFiles.picked(file))
        await("agent/TicketApi/UploadFile")
        // The upload is multipart and names the file "hinh.png".
        assertTrue(sent("agent/TicketApi/UploadFile").last().body.contains("filename=\"hinh.png\""))
        val uploads = chat.requireView().findViewById<RecyclerView>(R.id.rvFileUpload)
        // After the upload, the attachment list is shown and holds one item.
        assertEquals(listOf(View.VISIBLE, 1), listOf(uploads.visibility, uploads.adapter!!.itemCount))
        click(chat.requireView().findViewById(R.id.ivChat))
        await("agent/TicketApi/SendTicketMessage")
        // With no text typed, the message carries only attachs, built from the upload reply: Url
        // becomes imgUrl, FileId becomes Id and FileName becomes Name, with viewType 1.
        assertEquals(mapOf("id" to "101", "attachs" to """[{"viewType":1,"imgUrl":"/Upload/hinh.png","Id":"f9","Name":"hinh.png"}]"""),
            form("agent/TicketApi/SendTicketMessage"))
    }

    @Test
    fun attachmentRemovedOnTheCreateScreenIsNotSent() {
        serve("agent/TicketApi/UploadFile", """{"Success":true,"Data":{"Url":"/Upload/bao-gia.pdf","FileId":"f9","FileName":"bao-gia.pdf"}}""")
        val file = temp.newFile("bao-gia.pdf").apply { writeText("pdf") }
        PickedFiles.install()
        val (main, _, tickets) = openTickets()
        click(tickets.requireView().findViewById(R.id.fabAdd))
        val create: TicketCreateActivity = next(main)
        awaitTypes()
        click(create.findViewById(R.id.tvFile))
        // The first item of the attachment dialog starts the file picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val picker = shadowOf(create).nextStartedActivityForResult.intent
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, PickedFiles.picked(file))
        await("agent/TicketApi/UploadFile")
        val uploads = create.findViewById<RecyclerView>(R.id.rvFileUpload)
        // Clearing the only uploaded row empties the list before saving.
        click(row(uploads, 0).findViewById(R.id.imgClear))
        assertEquals(0, uploads.adapter!!.itemCount)
        create.findViewById<EditText>(R.id.edTitle).setText("Máy chiếu hỏng")
        create.findViewById<EditText>(R.id.edContent).setText("Không lên hình")
        click(create.findViewById(R.id.ivSave))
        await("agent/TicketApi/Create")
        // The removed file leaves an empty JSON array as AttachString.
        assertEquals("[]", body("agent/TicketApi/Create")["AttachString"].asString)
    }

    @Test
    fun relatedTabListsSubTicketsAndOpensOne() {
        val (main, _, tickets) = openTickets()
        val detail = openDetail(main, tickets)
        val ticket = detail.requireActivity() as TicketActivity
        // Searches already sent are counted, since the related tab adds one more.
        val searches = sent("agent/TicketApi/SearchTicket").size
        ticket.findViewById<ViewPager>(R.id.vpTicketChat).currentItem = 2
        settle()
        await("agent/TicketApi/SearchTicket", searches + 1)
        // The related tab searches for sub-tickets with OriginalId set to the ticket's id, 101.
        assertEquals(101, body("agent/TicketApi/SearchTicket")["OriginalId"].asInt)
        val related = ticket.supportFragmentManager.fragments.filterIsInstance<TicketRelatedFragment>().single()
        val list = related.requireView().findViewById<RecyclerView>(R.id.rvTicketLink)
        assertEquals("Đổi mật khẩu", text(row(list, 1), R.id.tvTitle))
        click(row(list, 1))
        // Opening a sub-ticket starts a new TicketActivity and finishes the current one.
        val sub: TicketActivity = next(ticket)
        assertTrue(ticket.isFinishing)
        assertEquals("Đổi mật khẩu", sub.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The shared originalID on TicketActivity ends at 90 after the row is opened.
        assertEquals(90L, TicketActivity.originalID)
    }

    @Test
    fun subTicketFromTheDetailMenuCarriesTheOriginal() {
        val (main, _, tickets) = openTickets()
        val detail = openDetail(main, tickets)
        val ticket = detail.requireActivity()
        click(ticket.findViewById(R.id.ivMore))
        // This menu item opens the create screen for a child ticket.
        popup("Tạo TICKET con")
        val create: TicketCreateActivity = next(ticket)
        // awaitTypes is called with 1 and 2 here, since the child form is filled from the parent
        // ticket.
        awaitTypes(1, 2)
        // The parent's id and org are filled into the form.
        assertEquals("101", create.findViewById<TextView>(R.id.tvTicketOriginal).text.toString())
        assertEquals("Công ty A", create.findViewById<TextView>(R.id.tvOrg).text.toString())
        create.findViewById<EditText>(R.id.edTitle).setText("Thay linh kiện")
        create.findViewById<EditText>(R.id.edContent).setText("Theo ticket 101")
        click(create.findViewById(R.id.ivSave))
        await("agent/TicketApi/Create")
        val sub = body("agent/TicketApi/Create")
        // The child ticket carries OriginalId 101 and takes org 7, department 4 and assignee 31
        // from the parent, along with the parent's recipient name.
        assertEquals(listOf(101L, 7L, 4L, 31L), listOf("OriginalId", "OrgId", "DepId", "Assignee").map { sub[it].asLong })
        assertEquals("Khách A", sub["RecipientName"].asString)
    }

    @Test
    fun websiteDialogPicksASiteForTheMonitor() {
        // openSkycic yields two values; the second is the fragment holding the monitor icon.
        val (_, skycic) = openSkycic()
        click(skycic.requireView().findViewById(R.id.ivMonitoringGray))
        settle()
        // Tapping the monitor icon places the monitor fragment in R.id.content.
        val monitor = skycic.childFragmentManager.findFragmentById(R.id.content)!!
        click(monitor.requireView().findViewById(R.id.lnChoseSite))
        await("agent/OrgApi/GetAllSites")
        // Sites are fetched on tap for org 7.
        assertEquals("7", form("agent/OrgApi/GetAllSites")["orgId"])
        val sites = dialog<WebSiteDialog>(monitor.childFragmentManager)
        choose(sites.dialog!!, "blog.vn")
        assertEquals("blog.vn", text(monitor.requireView(), R.id.tvSite))
        // Picking a site sets the label and dismisses the dialog fragment.
        assertTrue(monitor.childFragmentManager.fragments.none { it is WebSiteDialog })
    }

    /** Hoa and Nam are shown as [create]'s followers, and saving the ticket sends each of them once. */
    private fun savesHoaAndNamAsFollowers(create: TicketCreateActivity) {
        assertEquals(listOf("Hoa", "Nam"), texts(create.findViewById(R.id.rvFollower), R.id.tvFollower))
        create.findViewById<EditText>(R.id.edTitle).setText("Máy chiếu hỏng")
        create.findViewById<EditText>(R.id.edContent).setText("Không lên hình")
        click(create.findViewById(R.id.ivSave))
        await("agent/TicketApi/Create")
        // Followers are sent as one string, each email followed by a comma, including the last,
        // and each user appears once.
        assertEquals("hoa@a.vn,nam@a.vn,", body("agent/TicketApi/Create")["Follower"].asString)
    }

    /** Opens the first of the others' tickets and waits for its detail page. */
    private fun openDetail(main: com.ellalor.ecore.main.ui.activity.MainActivity,
                           tickets: com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment): TicketDetailFragment {
        val other = tickets.childFragmentManager.fragments.filterIsInstance<OtherTicketFragment>().single()
        // Tapping the first row opens that ticket's detail activity.
        click(row(other.requireView().findViewById(R.id.rvTicket), 0))
        val ticket: TicketActivity = next(main)
        settle()
        // The detail screen makes these five requests while opening; all must go out before its
        // views are read.
        listOf("agent/TicketApi/GetTicketDetail", "agent/TicketApi/GetTicketProductList", "agent/OrgApi/GetDepList",
            "agent/OrgApi/GetAllSites", "agent/TicketApi/GetAllTicketType2s").forEach { await(it) }
        // A second settle lets the replies bind to the views.
        settle()
        assertEquals("Máy in lỗi", ticket.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The detail fragment is taken from the activity's manager, and single() fails if it is
        // attached more than once.
        return ticket.supportFragmentManager.fragments.filterIsInstance<TicketDetailFragment>().single()
    }
}
