/*
 * Checks the messenger's edge rules. These cover which hub pushes reach an open chat, paging of
 * the conversation list, the pinned message bar, and the long-press sheet for each message kind.
 * They also cover blank and failed sends, a failed list load, and a blank group rename. Each test
 * starts from openMessenger and openChat in MessengerBase, which sign in, open the list and wait
 * for the served session. A serve() call made before opening replaces the data that screen reads
 * first. Requests are checked through sent() and field(), which decode the last request's form.
 * Errors are read from the ErrorDialog's ERROR argument.
 */
package com.ellalor.ecore.modules.skycic_messenger

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupChatInfoActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.dialog.MoreActionDialog
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MessengerRulesTest : MessengerBase() {

    @Test
    fun hubMessagesKeepTheirOrderAndOnlyThisSessionsNewMessagesAreAdded() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        val list = chat.findViewById<RecyclerView>(R.id.rvMessenger)
        // SessionId 9 is not the open session (5), so this message must not be added.
        push("""{"SessionId":9,"Activ":0,"Idx":7,"Detail":"khác","User":{"Id":40}}""")
        // These five pushes are for the open session but carry a Status and no User.
        listOf(10, 12, 13, 42, 43).forEach { push("""{"SessionId":5,"Idx":8,"Status":$it,"Detail":"hệ thống"}""") }
        push("""{"SessionId":5,"Activ":5,"Idx":2,"Detail":"sửa lại","User":{"Id":11}}""")
        // The count is checked only after every push that is not a new message, so a row added by
        // any of them fails here.
        assertEquals(2, list.adapter!!.itemCount)
        // Two new messages of this session, from two different users, are expected in push order
        // after the loaded first message.
        push("""{"SessionId":5,"Activ":0,"Idx":3,"Detail":"một","User":{"Id":21}}""")
        push("""{"SessionId":5,"Activ":0,"Idx":4,"Detail":"hai","User":{"Id":11}}""")
        // A status push for Idx 1. The assertion below shows that no row text changes because of
        // it.
        push("""{"SessionId":5,"Idx":1,"Status":2}""")
        // Each row is read from whichever text view its layout has, own or partner, so rows from
        // both senders compare by text.
        assertEquals(listOf("Chào Lan Anh", "một", "hai"), (0..2).map { i ->
            val r = row(list, i)
            (r.findViewById<TextView>(R.id.tvNormalMessage) ?: r.findViewById(R.id.tvPartnerMessage)).text.toString()
        })
    }

    @Test
    fun conversationsPageOnWhileFullPagesArrive() {
        // A page of exactly 15 conversations. Every later page request gets the same 15, so each
        // scroll can ask for one more page.
        serve("messengerapi/GetSessionList", """{"Success":true,"Data":[""" +
            (1..15).joinToString(",") { """{"Id":$it,"Title":"Nhóm $it"}""" } + "]}")
        val (_, messenger) = openMessenger()
        val list = messenger.requireView().findViewById<RecyclerView>(R.id.rvMessageConversation)
        row(list, 0)
        for (page in 1..2) {
            // The large scroll reaches the end of the list, which triggers the next page request.
            list.scrollBy(0, 100000)
            settle()
            await("messengerapi/GetSessionList", page + 1)
            // Page n goes out with pageIndex n. After it arrives the adapter holds 15 × (n + 1)
            // rows: 30 after the first scroll and 45 after the second.
            assertEquals("$page", field("messengerapi/GetSessionList", "pageIndex"))
            assertEquals(15 * (page + 1), list.adapter!!.itemCount)
        }
    }

    @Test
    fun aChatOpenedWithAPinnedMessageShowsThePinsAuthorAndTime() {
        // The pinned message here is a file. The bar shows the file's name, and its second line
        // joins FullName and Time with a comma.
        serve("messengerapi/loadstickmessage", """{"Success":true,"Data":{"StickerName":"Tester","FullName":"Lan Anh","Time":"09:30",
            "File":{"Url":"/Upload/bao-gia.pdf","Name":"bao-gia.pdf"}}}""")
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        // The pin comes from its own request after the session loads, so it is awaited separately.
        await("messengerapi/loadstickmessage")
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.llMessagePin).visibility)
        assertEquals("Lan Anh, 09:30", chat.findViewById<TextView>(R.id.tvMore).text.toString())
        assertEquals("bao-gia.pdf", chat.findViewById<TextView>(R.id.tvPinMessage).text.toString())
    }

    @Test
    fun actionSheetOffersWhatTheMessageKindAllows() {
        // Four messages: a text and a file from user 11, then a text and an image file from user
        // 21. The expected sheets below differ for each.
        serve("messengerapi/LoadSession", """{"Success":true,"Data":{"Id":5,"ContactId":3,"ViewStatus":4,"Messages":[
            {"SessionId":5,"Activ":0,"Idx":1,"Detail":"của tôi","User":{"Id":11}},
            {"SessionId":5,"Activ":0,"Idx":2,"Detail":"của bạn","User":{"Id":21}},
            {"SessionId":5,"Activ":1,"Idx":3,"User":{"Id":11},"File":{"Url":"/Upload/x.pdf","Name":"x.pdf"}},
            {"SessionId":5,"Activ":1,"Idx":4,"User":{"Id":21},"File":{"Url":"/Upload/y.png","Name":"y.png"}}]}}""")
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        val list = chat.findViewById<RecyclerView>(R.id.rvMessenger)
        // Long-presses row i through the i-th view id, waits for the sheet, and records which of
        // the five options are visible.
        val offered = listOf(R.id.tvNormalMessage, R.id.tvPartnerMessage, R.id.lnSendFile, R.id.ivPartnerFile).mapIndexed { i, id ->
            row(list, i).findViewById<View>(id).performLongClick()
            waitFor { chat.supportFragmentManager.fragments.any { it is MoreActionDialog } }
            val sheet = chat.supportFragmentManager.fragments.filterIsInstance<MoreActionDialog>().single()
            val shown = listOf(R.id.tvPin, R.id.tvEdit, R.id.tvQuote, R.id.tvDownload, R.id.tvRemove)
                .filter { sheet.dialog!!.findViewById<View>(it).visibility == View.VISIBLE }
            // single() above needs exactly one sheet, so each sheet is closed with Cancel before
            // the next long press.
            click(sheet.dialog!!.findViewById(R.id.tvCancel))
            shown
        }
        // Text from 11: Edit and Remove. File from 11: Remove but no Edit. Text from 21: only Pin
        // and Quote. Image from 21: Download added.
        assertEquals(listOf(
            listOf(R.id.tvPin, R.id.tvEdit, R.id.tvQuote, R.id.tvRemove),
            listOf(R.id.tvPin, R.id.tvQuote),
            listOf(R.id.tvPin, R.id.tvQuote, R.id.tvRemove),
            listOf(R.id.tvPin, R.id.tvQuote, R.id.tvDownload)), offered)
    }

    @Test
    fun blankTextIsNotSentAQuoteIsSentWithItsIndexAndAFailedSendKeepsTheText() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        // Only spaces and a newline, so no SendMessage request may go out.
        chat.findViewById<EditText>(R.id.edMessage).setText("  \n ")
        click(chat.findViewById(R.id.ivSend))
        assertTrue(sent("messengerapi/SendMessage").isEmpty())

        // Quotes the first row, the partner's message, then sends with the blank input still in
        // place.
        row(chat.findViewById(R.id.rvMessenger), 0).findViewById<TextView>(R.id.tvPartnerMessage).performLongClick()
        waitFor { chat.supportFragmentManager.fragments.any { it is MoreActionDialog } }
        click(chat.supportFragmentManager.fragments.filterIsInstance<MoreActionDialog>().single().dialog!!.findViewById(R.id.tvQuote))
        click(chat.findViewById(R.id.ivSend))
        await("messengerapi/SendMessage")
        // A quote alone is enough to send: the detail is empty and the quote field is 1.
        assertEquals(listOf("", "1"), listOf(field("messengerapi/SendMessage", "detail"), field("messengerapi/SendMessage", "quote")))

        // A send the server fails keeps the typed text and shows the code's message.
        serve("messengerapi/SendMessage", """{"Success":true}""")
        // The status file makes this endpoint answer HTTP 500 even though the body says Success.
        java.io.File(data, "messengerapi/SendMessage.status").writeText("500")
        chat.findViewById<EditText>(R.id.edMessage).setText("Alo")
        click(chat.findViewById(R.id.ivSend))
        // This is the second SendMessage overall; the first carried the quote.
        await("messengerapi/SendMessage", 2)
        waitFor { error(chat.supportFragmentManager) != null }
        // Only the start is compared: a fixed heading, a line break, then the HTTP status.
        assertTrue(error(chat.supportFragmentManager)!!.startsWith("Opp! Có lỗi xảy ra \n HTTP 500"))
        assertEquals("Alo", chat.findViewById<EditText>(R.id.edMessage).text.toString())
    }

    @Test
    fun aFailedListShowsTheCodesMessage() {
        // The list answer reports failure and carries a message in ErrorData.
        serve("messengerapi/GetSessionList", """{"Success":false,"ErrorData":{"Message":"hết hạn"}}""")
        val (_, messenger) = openMessenger()
        // The error dialog is looked for in the conversation page's own child fragment manager,
        // not the activity's.
        val page = messenger.childFragmentManager.fragments.single { it is MessengerConversationFragment }
        waitFor { error(page.childFragmentManager) != null }
        // The text after the heading starts with "{", so only that prefix is checked.
        assertTrue(error(page.childFragmentManager)!!.startsWith("Không lấy được cuộc trò chuyện \n {"))
        // No rows are kept from a failed answer.
        assertEquals(0, page.requireView().findViewById<RecyclerView>(R.id.rvMessageConversation).adapter!!.itemCount)
    }

    @Test
    fun aBlankGroupNameIsNotSent() {
        // The second conversation is served as a titled group, so its info screen offers a rename.
        serve("messengerapi/LoadSession", """{"Success":true,"Data":{"Id":6,"Title":"Nhóm bán hàng","ViewStatus":4}}""")
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 1)
        click(chat.findViewById(R.id.ivInfo))
        val info: GroupChatInfoActivity = next(chat)
        // A name of only spaces: no rename request goes out, and the title keeps the served name.
        info.findViewById<EditText>(R.id.edGroupName).setText("   ")
        click(info.findViewById(R.id.ivRename))
        settle()
        assertTrue(sent("messengerapi/rename").isEmpty())
        assertEquals("Nhóm bán hàng", info.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
