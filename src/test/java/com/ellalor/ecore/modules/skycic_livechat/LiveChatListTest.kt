package com.ellalor.ecore.modules.skycic_livechat

import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LiveChatListTest : ChatTest() {
    private fun count(main: MainActivity, id: Int) = liveChat(main).requireView().findViewById<TextView>(id).text.toString()

    private fun openJoined(main: MainActivity) {
        click(liveChat(main).requireView().findViewById(R.id.tvJoined))
        // Switching to joined loads the list again, so this waits for the second GetActiveChats.
        await("ChatApi/GetActiveChats", 2)
    }

    /** A hub event [act] about conversation [id] of visitor [vin], served by [agents]. */
    private fun event(act: Int, id: Long, vin: String, agents: String) =
        receive("""{"act": $act, "vin": "$vin", "detail": "..."}""",
            """{"id": $id, "vid": "v-$id", "vin": "$vin", "sid": 5, "site": "shop.example", "agents": "$agents"}""")

    @Test
    fun theChatTabListsIncomingAndJoinedConversationsAndOpensOne() {
        val main = openChat()
        val asked = sent("ChatApi/GetActiveChats").single()
        // The token and the org id go as two separate headers on every list load.
        assertEquals("Bearer access-1", asked.header("Authorization"))
        assertEquals("7", asked.header("orgId"))
        // incoming: the conversations no agent serves, by visitor id
        assertEquals(listOf("v-101 | shop.example | "), rows(incoming(main)))
        assertEquals("1", count(main, R.id.tvNumIncoming))
        openJoined(main)
        assertEquals(listOf("Khách Bình | shop.example | Tester | +", "Khách Chi | blog.example | Lan | +"), rows(joined(main)))
        assertEquals("2", count(main, R.id.tvNumJoined))
        snap(main, "skycic-livechat-joined")
        clickRow(incoming(main), 0)
        // An incoming row hands its conversation to the detail screen in the intent's
        // "CONVERSATION" extra, not yet joined.
        var opened = shadowOf(main).nextStartedActivity.getParcelableExtra<Conversation>("CONVERSATION")!!
        assertEquals(101L, opened.id())
        assertFalse(opened.joined())
        // In a joined row the tap goes to the view with id item, not to the row itself.
        clickRow(joined(main), 1, R.id.item)
        val detail: ChatDetailActivity = next(main)
        // For a joined row the conversation is read from ChatDetailActivity's shared field, not
        // from the intent.
        opened = ChatDetailActivity.conversation
        assertEquals(103L, opened.id())
        assertTrue(opened.joined())
        assertEquals("Khách Chi", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun hubEventsMoveConversationsBetweenIncomingAndJoined() {
        val main = openChat()
        openJoined(main)
        // a visitor writes in a conversation nobody serves yet: it comes first in incoming
        event(0, 104, "Khách Dũng", "")
        assertEquals(listOf("v-104", "v-101"), names(incoming(main)))
        // an agent joins 101: it leaves incoming and comes first in joined
        event(11, 101, "Khách An", "Tester")
        assertEquals(listOf("v-104"), names(incoming(main)))
        assertEquals(listOf("Khách An", "Khách Bình", "Khách Chi"), names(joined(main)))
        // the visitor of 103 writes: 103 moves first in joined, waiting for an answer
        event(0, 103, "Khách Chi", "Lan")
        assertEquals(listOf("Khách Chi", "Khách An", "Khách Bình"), names(joined(main)))
        // the agent of 102 leaves: it goes back to incoming
        event(12, 102, "Khách Bình", "")
        // Incoming is now 102, 104 and joined is 103, 101, so both counters read 2.
        assertEquals(listOf("Khách Chi", "Khách An"), names(joined(main)))
        assertEquals(listOf("v-102", "v-104"), names(incoming(main)))
        assertEquals("2", count(main, R.id.tvNumIncoming))
        assertEquals("2", count(main, R.id.tvNumJoined))
        // a message in a conversation incoming already moves it first
        event(0, 104, "Khách Dũng", "")
        assertEquals(listOf("v-104", "v-102"), names(incoming(main)))
    }
}
