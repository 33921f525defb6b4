/*
 * Covers the messaging pages of the SKYCIC screen. These are the "all" and "me" lists, sorting,
 * moving conversations to the trash and back, the paged keyword search and error dialogs.
 * ChatApi/Search and UpdateEnableStatus answer with served files. Each test opens the pages
 * through openMessaging, acts on a list, awaits the n-th request and reads the JSON filter of the
 * last search with filter. Search counts given to await are cumulative over the whole test.
 */
package com.ellalor.ecore.modules.skycic_livechat

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.type
import com.ellalor.ecore.modules.skycic.activity.SkycicActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingSearchActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingTrashActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MessagingTest : ChatTest() {
    /** The profile tab's Live chat row opens SkycicActivity; its drawer's Messaging: the "all" page loaded. */
    private fun openMessaging(): SkycicActivity {
        val main = openHub()
        tap(main, R.id.ivSettingGray)
        click(tab(main)!!.requireView().findViewById(R.id.lnMessaging))
        val skycic: SkycicActivity = next(main)
        click(skycic.findViewById(R.id.lnMessaging))
        later(350)
        await("ChatApi/Search")
        return skycic
    }

    /**
     * The messaging fragment is the one placed in R.id.content.
     */
    private fun messaging(s: SkycicActivity) = s.supportFragmentManager.findFragmentById(R.id.content) as MessagingFragment

    /** The list of the messaging page [i] (0 all, 1 me). */
    private fun list(s: SkycicActivity, i: Int): RecyclerView = messaging(s).childFragmentManager
        .findFragmentByTag("android:switcher:${R.id.vpMessaging}:$i")!!.requireView().findViewById(R.id.rvChat)

    /** The filter of the last search, as sent. */
    private fun filter() = JsonParser.parseString(sent("ChatApi/Search").last().body).asJsonObject

    /**
     * Reads each key as a string. A key absent from the filter throws, because asString is called
     * on null.
     */
    private fun filter(vararg keys: String) = keys.map { filter()[it].asString }

    /** Long-presses the row [i] of [list], then ticks its box. */
    private fun choose(list: RecyclerView, i: Int) {
        list.row(i).performLongClick()
        waitFor { true }
        click(list.row(i).findViewById<CheckBox>(R.id.cbChose))
    }

    @Test
    fun theMessagingPagesListAllAndMineSortAndOpenAConversation() {
        val s = openMessaging()
        assertEquals("7", sent("ChatApi/Search").single().header("orgId"))
        // The default filter is org 7, user 0 (everyone), status 10, page 0 of 15, sorted by
        // update, descending, with an empty keyword.
        assertEquals(listOf("7", "0", "0", "10", "0", "0", "15", "updated_desc", ""),
            filter("OrgId", "UserId", "SiteId", "Status", "EnableStatus", "PageIndex", "PageSize", "OrderBy", "Keyword"))
        assertEquals(listOf("Khách An | shop.example | Tester | 2021-03-01 09:10 | 4 tin nhắn", "Khách Bình | blog.example | Lan | 2021-03-02 10:00 | 2 tin nhắn"),
            rows(list(s, 0)))
        // mine: the user's own conversations of the same search
        click(messaging(s).requireView().findViewById(R.id.tvMe))
        await("ChatApi/Search", 2)
        // The "me" page sends the user's id, 11.
        assertEquals(listOf("11", "0"), filter("UserId", "PageIndex"))
        assertEquals(listOf("Khách An"), names(list(s, 1)))
        assertEquals(View.VISIBLE, messaging(s).requireView().findViewById<View>(R.id.vMeBottom).visibility)
        // the toolbar's sort reloads the page shown
        click(s.findViewById(R.id.ivSort))
        pick("Ưu tiên cao")
        await("ChatApi/Search", 3)
        // Sorting reloads the shown page and keeps its user filter.
        assertEquals(listOf("11", "priority_desc"), filter("UserId", "OrderBy"))
        snap(s, "skycic-messaging")
        clickRow(list(s, 1), 0)
        val detail: ChatDetailActivity = next(s)
        await("ChatApi/GetChatHistory")
        // Opening a row sets the detail screen's static messaging flag and its conversation, here
        // id 301.
        assertTrue(ChatDetailActivity.isMessaging)
        assertEquals(301L, ChatDetailActivity.conversation.id())
        assertEquals("Khách An", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theMinePageLoadsTheNextPageWhenItsFirstHoldsFewOfTheUsersConversations() {
        // Two pages are announced, and only the first row belongs to the test user.
        serve("agent/ChatApi/Search", """{"Success": true, "Data": {"pc": 2, "list": [{"id": 301, "name": "Khách An", "agents": "Tester"}, {"id": 302, "name": "Khách Bình", "agents": "Lan"}]}}""")
        val s = openMessaging()
        click(messaging(s).requireView().findViewById(R.id.tvMe))
        await("ChatApi/Search", 2)
        // later(20) inside the loop keeps advancing the clock until the follow-up request goes
        // out.
        waitFor { later(20); sent("ChatApi/Search").size >= 3 }
        await("ChatApi/Search", 3)
        // the stand-in answers each page alike: the user's one conversation is added again
        assertEquals(listOf("11", "1"), filter("UserId", "PageIndex"))
        assertEquals(listOf("Khách An", "Khách An"), names(list(s, 1)))
        // that was the last page: no more are asked for
        later(50)
        // The real sleep gives background threads time to send any further request before the
        // count is checked.
        Thread.sleep(200)
        assertEquals(3, sent("ChatApi/Search").size)
    }

    @Test
    fun conversationsGoToTheTrashAndAreRestoredOrDeletedThere() {
        val s = openMessaging()
        choose(list(s, 0), 1)
        // The first child fragment is the "all" page.
        val page = messaging(s).childFragmentManager.fragments.first().requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.lnSelectMore).visibility)
        click(page.findViewById(R.id.tvDelete))
        await("ChatApi/UpdateEnableStatus")
        // Row 1 is conversation 302, and st=1 moves it to the trash.
        assertEquals("list=302&st=1", sent("ChatApi/UpdateEnableStatus").last().body)
        await("ChatApi/Search", 2)
        // The selection bar hides after the reload.
        assertEquals(View.GONE, page.findViewById<View>(R.id.lnSelectMore).visibility)
        // the trash: its own search, restore and delete for good
        click(s.findViewById(R.id.ivMore))
        pick("Thùng rác")
        val trash: MessagingTrashActivity = next(s)
        await("ChatApi/Search", 3)
        // The trash search uses EnableStatus 1, every user and page 0.
        assertEquals(listOf("1", "0", "0"), filter("EnableStatus", "UserId", "PageIndex"))
        val rv = trash.findViewById<RecyclerView>(R.id.rvChat)
        rv.row(0).performLongClick()
        click(trash.findViewById(R.id.tvSelectAll))
        click(trash.findViewById(R.id.tvRestore))
        await("ChatApi/UpdateEnableStatus", 2)
        // Select all restores both conversations with st=0.
        assertEquals("list=301&list=302&st=0", sent("ChatApi/UpdateEnableStatus").last().body)
        await("ChatApi/Search", 4)
        choose(rv, 0)
        click(trash.findViewById(R.id.tvDelete))
        await("ChatApi/UpdateEnableStatus", 3)
        // st=2 deletes for good.
        assertEquals("list=301&st=2", sent("ChatApi/UpdateEnableStatus").last().body)
        // the trash's own sort
        click(trash.findViewById(R.id.ivMore))
        pick("Tạo cũ nhất")
        // Search 5 was the reload after the delete, and search 6 is the sort.
        await("ChatApi/Search", 6)
        assertEquals(listOf("1", "created"), filter("EnableStatus", "OrderBy"))
    }

    @Test
    fun theSearchSendsTheKeywordAndPagesOnAsTheListScrolls() {
        val s = openMessaging()
        click(s.findViewById(R.id.ivSearch))
        val search: MessagingSearchActivity = next(s)
        await("ChatApi/Search", 2)
        // Fifteen rows fill a whole page of size 15, so another page may follow.
        val page = (1..15).joinToString(",") { """{"id": $it, "name": "K$it"}""" }
        serve("agent/ChatApi/Search", """{"Success": true, "Data": {"pc": 2, "list": [$page]}}""")
        search.type(R.id.edSearch, " K ")
        await("ChatApi/Search", 3)
        // The keyword is trimmed from " K " to "K".
        assertEquals(listOf("K", "0", "0"), filter("Keyword", "UserId", "PageIndex"))
        val rv = search.findViewById<RecyclerView>(R.id.rvChat)
        assertEquals(15, rv.adapter!!.itemCount)
        // the end of the list asks for the next page, whose rows come after
        serve("agent/ChatApi/Search", """{"Success": true, "Data": {"pc": 2, "list": [{"id": 16, "name": "K16"}]}}""")
        // Scrolling to the last index, 14, asks for the next page; later(50) lets the scroll
        // listener run.
        rv.scrollToPosition(14)
        later(50)
        await("ChatApi/Search", 4)
        assertEquals(listOf("K", "1"), filter("Keyword", "PageIndex"))
        // The next page's row is appended after the first fifteen.
        assertEquals((1..16).map { "K$it" }, names(rv))
        // nothing found
        serve("agent/ChatApi/Search", """{"Success": true, "Data": {"pc": 0, "list": []}}""")
        search.type(R.id.edSearch, "zz")
        await("ChatApi/Search", 5)
        // An empty answer shows the no-data view and empties the adapter.
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.lnNoData).visibility)
        assertEquals(0, rv.adapter!!.itemCount)
    }

    @Test
    fun aRefusedListIsTold() {
        serve("agent/ChatApi/Search", """{"Success": false}""")
        val s = openMessaging()
        val all = messaging(s).childFragmentManager.fragments.first()
        // The message starts with the presenter's words and goes on with the whole answer as JSON.
        errorShown(all.childFragmentManager)!!.let { assertTrue(it, it.startsWith("Không lấy được danh sách cuộc trò chuyện \n \n{") && "\"Success\":false" in it) }
    }

    @Test
    fun failuresOfTheMessagingPagesAreTold() {
        // Success without Data is still treated as a failure.
        serve("agent/ChatApi/Search", """{"Success": true}""")
        val s = openMessaging()
        val all = messaging(s).childFragmentManager.fragments.first()
        // the presenter's words, then the whole answer, laid out
        errorShown(all.childFragmentManager)!!.let { assertTrue(it, it.startsWith("Không lấy được danh sách cuộc trò chuyện \n \n{") && "\"Success\":true" in it) }
        // a refused trash: the server's error data
        serve("agent/ChatApi/Search", """{"Success": true, "Data": {"pc": 1, "list": [{"id": 301, "name": "Khách An"}]}}""")
        serve("agent/ChatApi/UpdateEnableStatus", """{"Success": false, "ErrorData": {"ErrorCode": "E9"}}""")
        click(s.findViewById(R.id.ivSearch))
        val search: MessagingSearchActivity = next(s)
        await("ChatApi/Search", 2)
        choose(search.findViewById(R.id.rvChat), 0)
        click(search.findViewById(R.id.tvDelete))
        await("ChatApi/UpdateEnableStatus")
        // The server's ErrorData appears in the message after the presenter's words.
        errorShown(search.supportFragmentManager)!!.let { assertTrue(it, it.startsWith("Oop! thất bại \n \n{") && "\"ErrorCode\":\"E9\"" in it) }
        // a failed load of the trash
        java.io.File(data, "agent/ChatApi/Search.status").writeText("500")
        click(s.findViewById(R.id.ivMore))
        pick("Thùng rác")
        val trash: MessagingTrashActivity = next(s)
        await("ChatApi/Search", 3)
        // a server failure is told in the error dialog's own words
        assertEquals("Lỗi truy vấn dữ liệu.", errorShown(trash.supportFragmentManager))
    }
}
