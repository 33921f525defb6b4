/*
 * Drives the live chat detail screen through the shared ChatTest helpers. Each test opens the
 * hub's Chat tab and taps an incoming conversation, then checks the requests the screen sends and
 * the rows it draws. The three private extensions reach into page 0 of the pager, so every lookup
 * goes through that fragment's view rather than the activity's. The first test follows the joined
 * path: history, alias choice, join, send, note and hub pushes. The second follows the refusals:
 * no alias, a whisper before joining, and a join the server rejects.
 */
package com.ellalor.ecore.modules.skycic_livechat

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.signalR.HubManager
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatDetailTest : ChatTest() {
    /**
     * Page 0 of the detail pager is the chat page. requireView throws while that fragment has no
     * view, so these helpers only work after openDetail has returned.
     */
    private fun ChatDetailActivity.chat() = page(this, 0).requireView()
    private fun ChatDetailActivity.field(id: Int) = chat().findViewById<EditText>(id)
    /**
     * Row texts in adapter order; index 0 is the newest message, drawn at the bottom.
     */
    private fun ChatDetailActivity.messages() = rows(chat().findViewById<RecyclerView>(R.id.rvChatDetail))

    @Test
    fun anAgentReadsTheHistoryJoinsWithAnAliasAndWrites() {
        // openDetail waits only for GetAliasList, so the agent alert request may still be in
        // flight; the next line waits for it.
        val detail = openDetail(openChat())
        await("ChatApi/GetAgentAlert")
        assertEquals("101", form("ChatApi/GetChatHistory")["id"])
        assertEquals("5", form("ChatApi/GetAgentAlert")["siteId"])
        // The organisation reaches the alias list as a header, not as a form field.
        assertEquals("7", sent("ChatApi/GetAliasList").single().header("orgId"))
        assertEquals("Khách An", detail.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        // the history, newest first (drawn at the bottom)
        assertEquals(listOf("Chào bạn | Lan, 10:01", "Xin chào | 10:00"), detail.messages())
        // join under the second alias
        val aliases = detail.chat().findViewById<Spinner>(R.id.spChatDetail)
        // Two aliases are served. Selecting index 1 should make the join send that alias's id, 32.
        assertEquals(2, aliases.adapter.count)
        aliases.setSelection(1)
        // Spinner selection listeners run from a posted callback, so the clock moves on before
        // join is tapped; otherwise the join could carry the first alias.
        later(50)
        click(detail.chat().findViewById(R.id.btParticipants))
        await("ChatApi/Join")
        assertEquals(mapOf("visitId" to "101", "aliasId" to "32"), form("ChatApi/Join"))
        // A successful join shows the input bar and hides the join block.
        assertEquals(View.VISIBLE, detail.chat().findViewById<View>(R.id.lnChatDetail).visibility)
        assertEquals(View.GONE, detail.chat().findViewById<View>(R.id.lnWrapParticipant).visibility)
        // Once joined, the agent alert text becomes the newest row.
        assertEquals("Khách quen: trả lời trong 1 phút", detail.messages()[0])
        // a message, then a note the visitor doesn't see
        detail.field(R.id.edChatDetail).setText("  Chào anh  ")
        click(detail.chat().findViewById(R.id.ivChat))
        await("ChatApi/Send")
        assertEquals(mapOf("visitId" to "101", "msg" to "Chào anh"), form("ChatApi/Send"))
        assertEquals("", detail.field(R.id.edChatDetail).text.toString())
        detail.field(R.id.edChatDetail).setText("khách quen")
        // The note button sends the same field to SendNote instead of Send, with the same two form
        // keys.
        click(detail.chat().findViewById(R.id.ivNoteHide))
        await("ChatApi/SendNote")
        assertEquals(mapOf("visitId" to "101", "msg" to "khách quen"), form("ChatApi/SendNote"))
        // the visitor types, then the hub brings the message: it replaces the typing row
        HubManager.getChatHup().deliver("typing", JsonPrimitive(101), JsonPrimitive("Khách An"))
        waitFor { true }
        // 3 + 1: the three rows shown so far plus the typing row.
        assertEquals(3 + 1, detail.messages().size)
        // The received message takes the typing row's place, so there are still four rows, with
        // the new text first.
        receive("""{"vin": "Khách An", "detail": "Cảm ơn", "act": 0, "date": "10:03"}""", """{"id": 101, "vid": "v-101", "agents": "Tester"}""")
        assertEquals(listOf("Cảm ơn | 10:03", "Khách quen: trả lời trong 1 phút", "Chào bạn | Lan, 10:01", "Xin chào | 10:00"), detail.messages())
        // a message of another conversation is not shown here
        receive("""{"vin": "Khách Chi", "detail": "Alo", "act": 0, "date": "10:04"}""", """{"id": 103, "vid": "v-103", "agents": "Lan"}""")
        assertEquals(4, detail.messages().size)
        snap(detail, "skycic-chat-detail")
    }

    @Test
    fun joiningNeedsAnAliasNotesGoOutBeforeJoiningAndARefusedJoinIsTold() {
        // An empty alias list leaves nothing to select, so join has to be refused on the device.
        serve("agent/ChatApi/GetAliasList", """{"Success": true, "Data": []}""")
        val main = openChat()
        val detail = openDetail(main)
        click(detail.chat().findViewById(R.id.btParticipants))
        // The refusal is a toast, and no Join request goes out.
        assertEquals("Yêu cầu chọn Alias", toast())
        assertEquals(0, sent("ChatApi/Join").size)
        // a note while not joined: the whisper bar; empty, it closes again
        click(detail.chat().findViewById(R.id.ivWhisper))
        assertEquals(View.VISIBLE, detail.chat().findViewById<View>(R.id.llSendWhisper).visibility)
        // An empty whisper sends nothing and closes the bar, which brings back the participant
        // block.
        click(detail.chat().findViewById(R.id.ivWhisperSend))
        assertEquals(View.GONE, detail.chat().findViewById<View>(R.id.llSendWhisper).visibility)
        assertEquals(View.VISIBLE, detail.chat().findViewById<View>(R.id.llParticipant).visibility)
        click(detail.chat().findViewById(R.id.ivWhisper))
        // The spaces check trimming again, this time for the whisper field.
        detail.field(R.id.edWhisper).setText(" xem giúp em ")
        click(detail.chat().findViewById(R.id.ivWhisperSend))
        await("ChatApi/SendNote")
        assertEquals("xem giúp em", form("ChatApi/SendNote")["msg"])
        assertEquals("", detail.field(R.id.edWhisper).text.toString())
        assertEquals(View.GONE, detail.chat().findViewById<View>(R.id.llSendWhisper).visibility)
        // the server refuses the join
        serve("agent/ChatApi/GetAliasList", """{"Success": true, "Data": [{"id": 31, "name": "Hỗ trợ"}]}""")
        serve("agent/ChatApi/Join", """{"Success": false, "ErrorCode": 3}""")
        clickRow(incoming(main), 0)
        val again: ChatDetailActivity = next(main)
        // The second GetAliasList request overall belongs to the new screen.
        await("ChatApi/GetAliasList", 2)
        click(again.chat().findViewById(R.id.btParticipants))
        await("ChatApi/Join")
        // With a single alias served, the join uses it without any spinner selection.
        assertEquals("31", form("ChatApi/Join")["aliasId"])
        // The failure appears in an error dialog on the chat page's child fragment manager, with
        // the ErrorCode after a line break.
        assertEquals("Join thất bại \n 3", errorShown(page(again, 0).childFragmentManager))
        // After a refused join, the join block stays visible.
        assertEquals(View.VISIBLE, again.chat().findViewById<View>(R.id.lnWrapParticipant).visibility)
    }
}
