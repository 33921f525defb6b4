/*
 * Drives the chat detail screen: its visitor, instant-message and knowledge-base tabs, its more
 * menu and its error paths. The ChatApi endpoints answer with served files. Each test opens the
 * chat list and a conversation through ChatTest helpers, selects a tab, awaits the page's
 * requests, then compares sent form fields and rendered rows. later advances the clock for
 * debounced saves, delayed searches and the visit timer, while waitFor { true } drains pending
 * main-thread work.
 */
package com.ellalor.ecore.modules.skycic_livechat

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ChatPagesTest : ChatTest() {
    /** Selects the tab [i] of the detail screen: its page. */
    private fun ChatDetailActivity.tab(i: Int): View {
        findViewById<TabLayout>(R.id.tlChatDetail).getTabAt(i)!!.select()
        waitFor { true }
        return page(this, i).requireView()
    }

    /**
     * Text of a TextView child as a String, so it compares with plain strings.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theVisitorTabShowsTheVisitorAndSavesWhatIsEdited() {
        val detail = openDetail(openChat())
        val info = detail.tab(1)
        await("ChatApi/GetVisitorVisitHistory")
        await("ChatApi/GetVisitorInfo")
        assertEquals("v-101", form("ChatApi/GetVisitorInfo")["visitorId"])
        assertEquals("v-101", form("ChatApi/GetVisitorVisitHistory")["visitorId"])
        assertEquals(listOf("Khách An", "an@shop.example", "0901234567", "2021-03-01 09:00"),
            listOf(R.id.edName, R.id.edEmail, R.id.edPhone, R.id.tvLastVisit).map { info.text(it) })
        // All six browser icons are checked, and exactly one of them, the Firefox one, must be
        // visible.
        assertEquals(listOf(R.id.imgFireFox), listOf(R.id.imgGoogle, R.id.imgFireFox, R.id.imgWindow, R.id.imgSafari, R.id.imgCoccoc, R.id.imgOrther)
            .filter { info.findViewById<View>(it).visibility == View.VISIBLE })
        assertEquals("2", info.text(R.id.tvVisitHistoryCount))
        // Each history row reads start, end, agent and duration in seconds. The second row has no
        // agent, hence the empty field between separators.
        assertEquals(listOf("2021-03-01 09:00 | 2021-03-01 09:10 | Lan | 600", "2021-02-20 14:00 | 2021-02-20 14:05 |  | 300"),
            rows(info.findViewById(R.id.rvVisitHistory)))
        // the visit's clock counts on from the visitor's 90 seconds
        later(1000)
        // 90 stored seconds plus one elapsed second gives 00:01:31. Only the prefix 00:01:3 is
        // checked, leaving room for a few seconds of slack, and the message argument shows the
        // real text on failure.
        assertTrue(info.text(R.id.tvTimer), info.text(R.id.tvTimer).startsWith("00:01:3"))
        // edits are saved as typed; an email that isn't one or a phone number of another length is not
        val saved = sent("ChatApi/UpdateVisitProp").size
        info.findViewById<EditText>(R.id.edEmail).setText("an@shop")
        info.findViewById<EditText>(R.id.edPhone).setText("090123")
        waitFor { true }
        // An invalid email is shown in red.
        assertEquals(ContextCompat.getColor(detail, R.color.colorRed), info.findViewById<EditText>(R.id.edEmail).currentTextColor)
        info.findViewById<EditText>(R.id.edEmail).setText("an@shop.vn")
        // Only one new save after three edits: the invalid email and the six-digit phone were
        // never sent.
        await("ChatApi/UpdateVisitProp", saved + 1)
        assertEquals(mapOf("id" to "101", "prop" to "email", "value" to "an@shop.vn"), form("ChatApi/UpdateVisitProp"))
        // A valid email turns the text black again.
        assertEquals(ContextCompat.getColor(detail, R.color.colorBlack), info.findViewById<EditText>(R.id.edEmail).currentTextColor)
        info.findViewById<EditText>(R.id.edNote).setText("hay hỏi giá")
        await("ChatApi/UpdateVisitProp", saved + 2)
        assertEquals(mapOf("id" to "101", "prop" to "notes", "value" to "hay hỏi giá"), form("ChatApi/UpdateVisitProp"))
        // Exactly two saves in all, so nothing else was sent.
        assertEquals(saved + 2, sent("ChatApi/UpdateVisitProp").size)
        // loading the visitor sent no empty note over the notes stored for it
        assertEquals(listOf("hay hỏi giá"), sent("ChatApi/UpdateVisitProp").map { formFields(it.body) }.filter { it["prop"] == "notes" }.map { it["value"] })
    }

    @Test
    fun anInstantMessageFillsTheChatAndTheKnowledgeBaseSearchesItsCategories() {
        val detail = openDetail(openChat())
        val shortcuts = detail.tab(2)
        await("ChatApi/ShortcutList")
        assertEquals("5", form("ChatApi/ShortcutList")["siteId"])
        val list = shortcuts.findViewById<RecyclerView>(R.id.rvInstantMessage)
        assertEquals(listOf("1 | Xin chào, em có thể giúp gì?", "2 | Cảm ơn anh chị"), rows(list))
        // Tapping a shortcut switches the pager to the chat page and puts the shortcut's text into
        // the chat input.
        clickRow(list, 1)
        assertEquals(0, detail.findViewById<ViewPager>(R.id.vpChatDetail).currentItem)
        assertEquals("Cảm ơn anh chị", page(detail, 0).requireView().text(R.id.edChatDetail))
        // the knowledge base: its categories, the first one searched at once
        val kb = detail.tab(3)
        await("ChatApi/KBSearch")
        assertEquals("7", form("ChatApi/KBCategoryList")["orgId"])
        // The first category (id 8) is searched at once, with an empty keyword, page 0 and a page
        // size of 100.
        assertEquals(mapOf("orgId" to "7", "cateId" to "8", "keyword" to "", "pageIndex" to "0", "pageSize" to "100"), form("ChatApi/KBSearch"))
        val categories = kb.findViewById<Spinner>(R.id.spinnerBookmark)
        // Each adapter view of the spinner is rendered to read its label.
        assertEquals(listOf("Sản phẩm", "Giao hàng"), (0 until categories.adapter.count).map { categories.adapter.getView(it, null, categories).let { v -> (v as View).text(R.id.tvSpinner) } })
        // Only the first two fields of the single row are compared.
        assertEquals("Bảng giá | Giá áp dụng từ 2021", rows(kb.findViewById(R.id.rvCategory)).single().split(" | ").take(2).joinToString(" | "))
        val searches = sent("ChatApi/KBSearch").size
        // Surrounding spaces are trimmed, so " giá " is sent as "giá".
        kb.findViewById<EditText>(R.id.edSearchKb).setText(" giá ")
        await("ChatApi/KBSearch", searches + 1)
        assertEquals("giá", form("ChatApi/KBSearch")["keyword"])
        categories.setSelection(1)
        // later(50) lets the selection callback run. Changing the category searches cateId 9 with
        // the keyword reset to empty.
        later(50)
        assertEquals(mapOf("cateId" to "9", "keyword" to ""), form("ChatApi/KBSearch").filterKeys { it == "cateId" || it == "keyword" })
    }

    @Test
    fun theMoreMenuCreatesATicketForTheVisitorAndLeavesTheConversation() {
        val detail = openDetail(openChat())
        click(detail.findViewById(R.id.ivMore))
        pick("Tạo ticket")
        // Pops the intent the menu's ticket entry started.
        val ticket = shadowOf(detail).nextStartedActivity
        assertEquals(TicketCreateActivity::class.java.name, ticket.component!!.className)
        assertEquals("v-101", ticket.getStringExtra("VISITORID"))
        click(detail.findViewById(R.id.ivMore))
        pick("Rời cuộc trò chuyện")
        await("ChatApi/Leave")
        assertEquals(mapOf("visitId" to "101"), form("ChatApi/Leave"))
        // orgId goes as a request header, not in the form.
        assertEquals("7", sent("ChatApi/Leave").single().header("orgId"))
        assertEquals("Đã rời cuộc trò chuyện", toast())
        assertTrue(detail.isFinishing)
    }

    @Test
    fun failuresOfTheChatAreTold() {
        // Failures are set up before the screen opens: history answers ErrorCode 1, leave
        // ErrorCode 4, and send answers HTTP 500 through the .status file beside its body.
        serve("agent/ChatApi/GetChatHistory", """{"Success": false, "ErrorCode": 1}""")
        serve("agent/ChatApi/Leave", """{"Success": false, "ErrorCode": 4}""")
        serve("agent/ChatApi/Send", "{}")
        java.io.File(data, "agent/ChatApi/Send.status").writeText("500")
        // One joined chat, so the joined list has a row to open.
        serve("agent/ChatApi/GetActiveChats", """{"Success": true, "Data": [{"id": 102, "vid": "v-102", "vin": "Khách Bình", "agents": "Tester"}]}""")
        val main = openChat()
        click(liveChat(main).requireView().findViewById(R.id.tvJoined))
        // The second GetActiveChats is the one sent by tapping the joined tab.
        await("ChatApi/GetActiveChats", 2)
        // The click goes to the row's item child, which holds the click handler.
        clickRow(joined(main), 0, R.id.item)
        val detail: ChatDetailActivity = next(main)
        await("ChatApi/GetChatHistory")
        // an expired session: the sign-in prompt
        assertEquals("Đã hết session, bạn nên đăng nhập lại.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // a failed send: the error dialog's words for a server failure
        page(detail, 0).requireView().findViewById<EditText>(R.id.edChatDetail).setText("Chào anh")
        click(page(detail, 0).requireView().findViewById(R.id.ivChat))
        await("ChatApi/Send")
        // An HTTP 500 on send shows the error dialog's generic data-query message.
        assertEquals("Lỗi truy vấn dữ liệu.", errorShown(page(detail, 0).childFragmentManager))
        // a refused leave: the screen stays
        click(detail.findViewById(R.id.ivMore))
        pick("Rời cuộc trò chuyện")
        await("ChatApi/Leave")
        // The refusal message carries error code 4 after a newline.
        assertEquals("Không thể rời khỏi cuộc trò chuyện \n 4", errorShown(detail.supportFragmentManager))
        assertEquals(false, detail.isFinishing)
    }
}
