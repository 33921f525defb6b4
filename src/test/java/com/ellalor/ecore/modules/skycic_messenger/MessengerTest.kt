/*
 * Covers the messenger module on Robolectric. It tests the conversation list, the chat screen's
 * send, edit, quote, pin and delete, hub pushes, contacts, search, group creation and group info,
 * and shared files and images. Each test starts from openMessenger in MessengerBase. A served
 * endpoint is overridden with serve before the screen that calls it opens. After acting on views,
 * a test awaits the named request and compares its form, where formValues gives a list per key and
 * field a single value. Screens that hand back results are chained with receiveResult, passing the
 * finished screen's intent, result code and result data.
 */
package com.ellalor.ecore.modules.skycic_messenger

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ContactInfoActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationFileActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationImageActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.CreateGroupActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupChatInfoActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupMemberActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerChatDetailActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerContactActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerSearchActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.NewConversationActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.dialog.ConversationImageDialog
import com.ellalor.ecore.modules.skycic_messenger.ui.dialog.MessengerChatPictureDialog
import com.ellalor.ecore.modules.skycic_messenger.ui.dialog.MoreActionDialog
import com.ellalor.ecore.signalR.HubManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class MessengerTest : MessengerBase() {

    @Test
    fun conversationsListFromTheMessengerIcon() {
        val (main, messenger) = openMessenger()
        val list = messenger.requireView().findViewById<RecyclerView>(R.id.rvMessageConversation)
        val first = row(list, 0)
        snap(main, "messenger-conversations")
        assertEquals("Lan Anh", text(first, R.id.tvTitle))
        assertEquals("Chào bạn", text(first, R.id.tvMessage))
        // The first conversation shows an unread count of 2.
        assertEquals("2", text(first, R.id.tvUnread))
        val group = row(list, 1)
        assertEquals("Nhóm bán hàng", text(group, R.id.tvTitle))
        assertEquals("Họp lúc 3h", text(group, R.id.tvMessage))
        // The group row has no unread badge.
        assertEquals(View.GONE, group.findViewById<View>(R.id.tvUnread).visibility)
        // The list is requested from page 0 with a page size of 15.
        assertEquals(mapOf("pageIndex" to listOf("0"), "pageSize" to listOf("15")), formValues("messengerapi/GetSessionList"))
    }

    @Test
    fun chatShowsTheSessionSendsAndReceivesFromTheHub() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        assertEquals("Lan Anh", chat.findViewById<TextView>(R.id.tvName).text.toString())
        // Contact id 3 and session id 5 come from the tapped row.
        assertEquals(mapOf("cid" to listOf("3"), "sid" to listOf("5")), formValues("messengerapi/LoadSession"))
        // The pinned message is loaded for the same session.
        assertEquals("5", field("messengerapi/loadstickmessage", "sid"))
        val list = chat.findViewById<RecyclerView>(R.id.rvMessenger)
        assertEquals("Chào bạn", text(row(list, 0), R.id.tvPartnerMessage))
        assertEquals("Chào Lan Anh", text(row(list, 1), R.id.tvNormalMessage))
        snap(chat, "messenger-chat")

        chat.findViewById<EditText>(R.id.edMessage).setText("  Hẹn 3h nhé ")
        click(chat.findViewById(R.id.ivSend))
        await("messengerapi/SendMessage")
        // The text is trimmed before sending. A new plain message sends quote, idx and activ as 0.
        assertEquals(mapOf("detail" to listOf("Hẹn 3h nhé"), "id" to listOf("5"), "quote" to listOf("0"),
            "userId" to listOf("0"), "idx" to listOf("0"), "activ" to listOf("0")), formValues("messengerapi/SendMessage"))
        // The input is cleared after a send.
        assertEquals("", chat.findViewById<EditText>(R.id.edMessage).text.toString())

        // The sent message comes back through the hub and is appended.
        push("""{"SessionId":5,"Activ":0,"Idx":3,"Detail":"Hẹn 3h nhé","Time":"10:07","User":{"Id":11,"FullName":"Tester"}}""")
        // The pushed message raises the count from two rows to three.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Hẹn 3h nhé", text(row(list, 2), R.id.tvNormalMessage))
    }

    @Test
    fun aClosedChatNoLongerHandlesHubPushes() {
        val (main, messenger) = openMessenger()
        click(row(messenger.requireView().findViewById(R.id.rvMessageConversation), 0))
        // The chat is built from the started intent so the test holds the controller that drives
        // pause, stop and destroy.
        val chat = Robolectric.buildActivity(MessengerChatDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        await("messengerapi/LoadSession")
        chat.pause().stop().destroy()
        // deliver returns how many handlers ran. 0 means the destroyed chat no longer handles
        // receive events.
        val ran = HubManager.getInosChatHub().deliver("receive", JsonParser.parseString("""{"SessionId":5,"Activ":0,"Idx":3,"Detail":"Hẹn 3h nhé"}"""))
        assertEquals(0, ran)
    }

    @Test
    fun longPressEditsOwnMessageInPlace() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        val list = chat.findViewById<RecyclerView>(R.id.rvMessenger)
        // Row 1 is the user's own message.
        row(list, 1).findViewById<TextView>(R.id.tvNormalMessage).performLongClick()
        action(chat, R.id.tvEdit)
        val input = chat.findViewById<EditText>(R.id.edMessage)
        assertEquals("Chào Lan Anh", input.text.toString())
        input.setText("Chào chị Lan Anh")
        click(chat.findViewById(R.id.ivSend))
        await("messengerapi/SendMessage")
        // An edit sends activ 5 with the edited message's idx, 2.
        assertEquals(listOf("5", "2", "Chào chị Lan Anh"),
            listOf(field("messengerapi/SendMessage", "activ"), field("messengerapi/SendMessage", "idx"), field("messengerapi/SendMessage", "detail")))
        val edited = row(list, 1)
        assertEquals("Chào chị Lan Anh", text(edited, R.id.tvNormalMessage))
        // The edited row shows its edit mark.
        assertEquals(View.VISIBLE, edited.findViewById<View>(R.id.imgEditNomal).visibility)
    }

    @Test
    fun longPressQuotesPartnerMessage() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        row(chat.findViewById(R.id.rvMessenger), 0).findViewById<TextView>(R.id.tvPartnerMessage).performLongClick()
        action(chat, R.id.tvQuote)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.llQuoteMessage).visibility)
        // The quote bar shows the quoted message's sender and time.
        assertEquals("Lan Anh, 10:05", chat.findViewById<TextView>(R.id.tvQuoteInfo).text.toString())
        chat.findViewById<EditText>(R.id.edQuote).setText("Vâng")
        click(chat.findViewById(R.id.ivSend))
        await("messengerapi/SendMessage")
        // The text comes from the quote input, with quote set to 1.
        assertEquals(listOf("Vâng", "1", "0"), listOf("detail", "quote", "activ").map { field("messengerapi/SendMessage", it) })
        assertEquals(View.GONE, chat.findViewById<View>(R.id.llQuoteMessage).visibility)
        // After sending, the quote bar hides and the normal input returns.
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.rlInputMessage).visibility)
    }

    @Test
    fun aCancelledQuoteLetsTheTypedMessageGoOut() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        row(chat.findViewById(R.id.rvMessenger), 0).findViewById<TextView>(R.id.tvPartnerMessage).performLongClick()
        action(chat, R.id.tvQuote)
        click(chat.findViewById(R.id.ivQuoteCancel))
        chat.findViewById<EditText>(R.id.edMessage).setText("Alo")
        click(chat.findViewById(R.id.ivSend))
        await("messengerapi/SendMessage")
        // Cancelling the quote resets quote to 0, so the typed message goes out as plain text.
        assertEquals(listOf("Alo", "0"), listOf("detail", "quote").map { field("messengerapi/SendMessage", it) })
    }

    @Test
    fun longPressPinsThenUnpins() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        // Served before the pin, so the reload that follows it shows the pinned message.
        serve("messengerapi/loadstickmessage", """{"Success":true,"Data":{"StickerName":"Tester","Detail":"Chào bạn","FullName":"Lan Anh","Time":"10:05"}}""")
        row(chat.findViewById(R.id.rvMessenger), 0).findViewById<TextView>(R.id.tvPartnerMessage).performLongClick()
        action(chat, R.id.tvPin)
        await("messengerapi/stickmessage")
        // The second loadstickmessage is the reload after pinning; the first came when the chat
        // opened.
        await("messengerapi/loadstickmessage", 2)
        // The partner message with idx 1 is the one pinned.
        assertEquals(mapOf("sid" to listOf("5"), "idx" to listOf("1")), formValues("messengerapi/stickmessage"))
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.llMessagePin).visibility)
        assertEquals("Tester", chat.findViewById<TextView>(R.id.tvPinName).text.toString())
        assertEquals("Chào bạn", chat.findViewById<TextView>(R.id.tvPinMessage).text.toString())
        assertEquals("Lan Anh, 10:05", chat.findViewById<TextView>(R.id.tvMore).text.toString())

        // A failed reload after unpinning leaves no pin to show.
        serve("messengerapi/loadstickmessage", """{"Success":false}""")
        click(chat.findViewById(R.id.ivPinClose))
        await("messengerapi/loadstickmessage", 3)
        // Unpinning sends idx 0.
        assertEquals("0", field("messengerapi/stickmessage", "idx"))
        assertEquals(View.GONE, chat.findViewById<View>(R.id.llMessagePin).visibility)
    }

    @Test
    fun longPressDeletesOwnMessageAfterConfirmAndTheHubRemovesIt() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        val list = chat.findViewById<RecyclerView>(R.id.rvMessenger)
        row(list, 1).findViewById<TextView>(R.id.tvNormalMessage).performLongClick()
        action(chat, R.id.tvRemove)
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Bạn có muốn xóa tin nhắn này không ?", shadowOf(confirm).message.toString())
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE))
        await("messengerapi/deletemessage")
        // Own message idx 2 in session 5 is deleted.
        assertEquals(mapOf("sid" to listOf("5"), "idx" to listOf("2")), formValues("messengerapi/deletemessage"))
        // A push with Status 2 for idx 2 removes the row, taking the list from two rows to one.
        push("""{"SessionId":5,"Idx":2,"Status":2}""")
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun sayHiToANewContact() {
        // ViewStatus 0 means no connection yet, so the Sayhi button shows.
        serve("messengerapi/LoadSession", """{"Success":true,"Data":{"Id":5,"ContactId":3,"ViewStatus":0,"PartnerUser":{"Id":21,"FullName":"Lan Anh"}}}""")
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.btnSayhi).visibility)
        assertEquals("Click \"Sayhi\" để bắt đầu kết nối", chat.findViewById<TextView>(R.id.tvNoteRequest).text.toString())
        // Served again before the tap, so the reload after the request returns ViewStatus 1.
        serve("messengerapi/LoadSession", """{"Success":true,"Data":{"Id":5,"ContactId":3,"ViewStatus":1,"PartnerUser":{"Id":21,"FullName":"Lan Anh"}}}""")
        click(chat.findViewById(R.id.btnSayhi))
        await("messengerapi/SendContactRequest")
        // The request goes to the partner's user id, 21, with status 1.
        assertEquals(mapOf("userId" to listOf("21"), "status" to listOf("1")), formValues("messengerapi/SendContactRequest"))
        // The session is loaded again and now waits for the partner's answer.
        await("messengerapi/LoadSession", 2)
        assertEquals("Chờ phản hồi từ Lan Anh", chat.findViewById<TextView>(R.id.tvNoteRequest).text.toString())
        assertEquals(View.GONE, chat.findViewById<View>(R.id.btnSayhi).visibility)
    }

    @Test
    fun contactsTabListsOrgsAndOpensAnOrgsContacts() {
        // Three nested orgs: 7, its child 8 and 8's child 9.
        serve("api/orgapi/GetMyList", """{"Success":true,"Data":[{"Id":7,"Name":"Công ty A"},{"Id":8,"ParentId":7,"Name":"Chi nhánh B"},{"Id":9,"ParentId":8,"Name":"Tổ C"}]}""")
        serve("messengerapi/GetContactList", """{"Success":true,"Data":[{"Id":5,"ContactId":3,"Title":"Lan Anh","Summary":"Kinh doanh","PartnerUser":{"Id":21,"FullName":"Lan Anh"}}]}""")
        val (main, messenger) = openMessenger()
        click(messenger.requireView().findViewById(R.id.tvContact))
        // settle lets the tab switch finish before the org request is awaited.
        settle()
        await("api/orgapi/GetMyList")
        val orgs = messenger.requireView().findViewById<RecyclerView>(R.id.rvOrg)
        // Three orgs are served but two rows are listed, and row 1 is org 8.
        assertEquals(2, orgs.adapter!!.itemCount)
        assertEquals("Chi nhánh B", text(row(orgs, 1), R.id.tvOrgName))
        click(row(orgs, 1))
        val contacts: MessengerContactActivity = next(main)
        await("messengerapi/GetContactList")
        assertEquals("Chi nhánh B", contacts.findViewById<TextView>(R.id.tvTitle).text.toString())
        // networkId is org 7, the parent of the tapped org 8; contacts are asked for page 0 of 20.
        assertEquals(mapOf("networkId" to listOf("7"), "orgId" to listOf("8"), "pageIndex" to listOf("0"), "pageSize" to listOf("20")),
            formValues("messengerapi/GetContactList"))
        val contact = row(contacts.findViewById(R.id.rvContact), 0)
        assertEquals("Lan Anh", text(contact, R.id.tvUserName))
        assertEquals("Kinh doanh", text(contact, R.id.tvDescription))
        click(contact)
        val chat: MessengerChatDetailActivity = next(contacts)
        await("messengerapi/LoadSession")
        assertEquals("Lan Anh", chat.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun searchFindsAConversationAndOpensIt() {
        val (main, messenger) = openMessenger()
        click(messenger.requireView().findViewById(R.id.btnSearch))
        val search: MessengerSearchActivity = next(main)
        search.findViewById<EditText>(R.id.edSearch).setText("Lan ")
        await("messengerapi/Search")
        // The trailing space is trimmed from the keyword.
        assertEquals("Lan", field("messengerapi/Search", "keyword"))
        val found = row(search.findViewById(R.id.rvSearch), 0)
        assertEquals("Lan Anh", text(found, R.id.tvUserName))
        click(found)
        next<MessengerChatDetailActivity>(search)
        await("messengerapi/LoadSession")
        assertEquals(mapOf("cid" to listOf("3"), "sid" to listOf("5")), formValues("messengerapi/LoadSession"))
    }

    @Test
    fun newConversationPicksAContact() {
        val (main, messenger) = openMessenger()
        click(messenger.requireView().findViewById(R.id.btnNewConversation))
        val start: NewConversationActivity = next(main)
        start.findViewById<EditText>(R.id.edSearchContact).setText("lan")
        await("messengerapi/Search")
        // The keyword is sent in the case it was typed.
        assertEquals("lan", field("messengerapi/Search", "keyword"))
        click(row(start.findViewById(R.id.rvConversation), 0))
        val chat: MessengerChatDetailActivity = next(start)
        await("messengerapi/LoadSession")
        assertEquals("Lan Anh", chat.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun createGroupFromPickedContactsOpensItsChat() {
        // Served with session id 40, so the new group's chat loads sid 40.
        serve("messengerapi/CreateSession", """{"Success":true,"Data":{"Id":40,"Title":"Nhóm mới"}}""")
        val (main, messenger) = openMessenger()
        click(messenger.requireView().findViewById(R.id.btnCreateGroup))
        val create: CreateGroupActivity = next(main)
        assertEquals("Tạo nhóm mới", create.findViewById<TextView>(R.id.tvTitle).text.toString())
        create.findViewById<EditText>(R.id.edSearch).setText("lan")
        await("messengerapi/Search")
        click(row(create.findViewById(R.id.rvContact), 0))
        // A picked contact appears in the member strip.
        assertEquals("Lan Anh", text(row(create.findViewById(R.id.rvMember), 0), R.id.tvName))
        click(create.findViewById(R.id.ivSave))
        await("messengerapi/CreateSession")
        // list carries the picked partners' user ids.
        assertEquals(mapOf("list" to listOf("21")), formValues("messengerapi/CreateSession"))
        val chat: MessengerChatDetailActivity = next(create)
        // The create screen finishes once the chat starts.
        assertTrue(create.isFinishing)
        await("messengerapi/LoadSession")
        assertEquals("Nhóm mới", chat.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("40", field("messengerapi/LoadSession", "sid"))
    }

    @Test
    fun groupInfoRenamesAndHandsTheNameBack() {
        val (_, chat, info) = openGroup()
        assertEquals("Nhóm bán hàng", info.findViewById<EditText>(R.id.edGroupName).text.toString())
        info.findViewById<EditText>(R.id.edGroupName).setText(" Nhóm A ")
        click(info.findViewById(R.id.ivRename))
        await("messengerapi/rename")
        // The name is trimmed. sessionId 6 comes from GROUP.
        assertEquals(mapOf("sessionId" to listOf("6"), "name" to listOf("Nhóm A")), formValues("messengerapi/rename"))
        assertEquals("Nhóm A", info.findViewById<TextView>(R.id.tvTitle).text.toString())
        click(info.findViewById(R.id.ivBack))
        // The finished info screen's result is handed back to the chat, which takes the new name.
        shadowOf(chat).receiveResult(info.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        assertEquals("Nhóm A", chat.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun leavingAGroupClosesItsChatAndReloadsTheList() {
        val (main, chat, info) = openGroup()
        click(info.findViewById(R.id.llLeaveGroup))
        await("messengerapi/Leave")
        assertEquals("6", field("messengerapi/Leave", "sessionId"))
        // Leaving finishes the info screen.
        assertTrue(info.isFinishing)
        // The info result finishes the chat, and the chat's result makes the main screen send a
        // second GetSessionList.
        shadowOf(chat).receiveResult(info.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        assertTrue(chat.isFinishing)
        shadowOf(main).receiveResult(chat.intent, shadowOf(chat).resultCode, null)
        await("messengerapi/GetSessionList", 2)
    }

    @Test
    fun groupMembersAreListedAndAdded() {
        val (_, _, info) = openGroup()
        click(info.findViewById(R.id.llMember))
        val members: GroupMemberActivity = next(info)
        // The members screen loads the group session again. cid is 0 because GROUP has no
        // ContactId.
        await("messengerapi/LoadSession", 2)
        assertEquals(mapOf("cid" to listOf("0"), "sid" to listOf("6")), formValues("messengerapi/LoadSession"))
        val list = members.findViewById<RecyclerView>(R.id.rvMember)
        assertEquals(listOf("Tester", "Lan Anh"), (0..1).map { text(row(list, it), R.id.tvUserName) })

        click(members.findViewById(R.id.ivMemberAdd))
        val add: CreateGroupActivity = next(members)
        assertEquals("Thêm thành viên mới", add.findViewById<TextView>(R.id.tvTitle).text.toString())
        add.findViewById<EditText>(R.id.edSearch).setText("lan")
        await("messengerapi/Search")
        click(row(add.findViewById(R.id.rvContact), 0))
        click(add.findViewById(R.id.ivSave))
        await("messengerapi/AddMember")
        // The picked user ids are sent with the group's session id.
        assertEquals(mapOf("list" to listOf("21"), "sessionId" to listOf("6")), formValues("messengerapi/AddMember"))
        assertTrue(add.isFinishing)
        shadowOf(members).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        await("messengerapi/LoadSession", 3)
        // Still two members: the reload returns the same served GROUP.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun conversationFilesAndImagesFromContactInfo() {
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        click(chat.findViewById(R.id.ivInfo))
        val info: ContactInfoActivity = next(chat)
        assertEquals("Lan Anh", info.findViewById<TextView>(R.id.tvTitle).text.toString())

        click(info.findViewById(R.id.lnDocumentShared))
        val files: ConversationFileActivity = next(info)
        await("messengerapi/LoadSession", 2)
        // The files screen reloads session 5 to list its files.
        assertEquals("5", field("messengerapi/LoadSession", "sid"))
        assertEquals("bao-gia.pdf", text(row(files.findViewById(R.id.rvFile), 0), R.id.tvFileName))

        click(info.findViewById(R.id.lnImgShared))
        // Built through buildActivity so the test can call recreate on it.
        val screen = Robolectric.buildActivity(ConversationImageActivity::class.java, shadowOf(info).nextStartedActivity).setup()
        val images = screen.get()
        await("messengerapi/LoadSession", 3)
        val grid = images.findViewById<RecyclerView>(R.id.rvImage)
        assertEquals(2, grid.adapter!!.itemCount)
        click(row(grid, 1))
        val viewer = images.supportFragmentManager.fragments.filterIsInstance<ConversationImageDialog>().single()
        // Tapping the second image opens the viewer on page 1.
        assertEquals(1, viewer.requireView().findViewById<ViewPager>(R.id.vpImage).currentItem)
        // a rotated screen re-creates the viewer with the same images, on the same page
        screen.recreate()
        waitFor { true }
        val pager = screen.get().supportFragmentManager.fragments.filterIsInstance<ConversationImageDialog>().single()
            .requireView().findViewById<ViewPager>(R.id.vpImage)
        // After re-creation the viewer has both images and is still on page 1.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun attachedFileIsUploadedAndSentAsAFileMessage() {
        serve("Home/UploadCross", """{"success":true,"url":"/Upload/report.pdf","fileId":"f1","fileName":"report.pdf"}""")
        // A small file with a PDF header to upload.
        val file = temp.newFile("report.pdf").apply { writeText("%PDF") }
        PickedFiles.install()
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        click(chat.findViewById(R.id.ivAttachFile))
        val picker = shadowOf(chat).nextStartedActivityForResult.intent
        // The attach button starts a chooser whose EXTRA_INTENT is an ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PickedFiles.picked(file))
        await("Home/UploadCross")
        // The multipart upload names the file.
        assertTrue(sent("Home/UploadCross").last().body.contains("filename=\"report.pdf\""))
        await("messengerapi/SendMessage")
        assertEquals("1", field("messengerapi/SendMessage", "activ"))
        // activ 1 marks a file message, and the detail is JSON built from the upload answer with
        // FileType 2.
        assertEquals("""{"FileName":"report.pdf","FileId":"f1","Url":"/Upload/report.pdf","FileType":2}""", field("messengerapi/SendMessage", "detail"))
    }

    @Test
    fun photoInTheChatOpensTheViewer() {
        // One partner message, from user 21, carrying an image file.
        serve("messengerapi/LoadSession", """{"Success":true,"Data":{"Id":5,"ContactId":3,"ViewStatus":4,"PartnerUser":{"Id":21,"FullName":"Lan Anh"},
            "Messages":[{"SessionId":5,"Activ":1,"Idx":1,"Time":"10:05","User":{"Id":21},"File":{"Url":"/Upload/a.png","Name":"a.png"}}]}}""")
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 0)
        click(row(chat.findViewById(R.id.rvMessenger), 0).findViewById(R.id.ivPartnerFile))
        // Waits until the picture dialog fragment is attached.
        waitFor { chat.supportFragmentManager.fragments.any { it is MessengerChatPictureDialog } }
        val viewer = chat.supportFragmentManager.fragments.filterIsInstance<MessengerChatPictureDialog>().single()
        // The viewer receives the file's URL in its arguments.
        assertEquals("/Upload/a.png", viewer.requireArguments().getString("URL"))
        click(viewer.requireView().findViewById(R.id.btnexit))
        // The exit button removes the viewer.
        assertTrue(chat.supportFragmentManager.fragments.none { it is MessengerChatPictureDialog })
    }

    /** Taps [id] in the action sheet that a long press opened. */
    private fun action(chat: MessengerChatDetailActivity, id: Int) {
        waitFor { chat.supportFragmentManager.fragments.any { it is MoreActionDialog } }
        val sheet = chat.supportFragmentManager.fragments.filterIsInstance<MoreActionDialog>().last()
        click(sheet.dialog!!.findViewById<TextView>(id))
    }

    /**
     * Serves GROUP before the chat opens, so row 1 loads as that group. Returns the main screen,
     * the group chat and its info screen.
     */
    private fun openGroup(): Triple<com.ellalor.ecore.main.ui.activity.MainActivity, MessengerChatDetailActivity, GroupChatInfoActivity> {
        serve("messengerapi/LoadSession", GROUP)
        val (main, messenger) = openMessenger()
        val chat = openChat(main, messenger, 1)
        click(chat.findViewById(R.id.ivInfo))
        return Triple(main, chat, next(chat))
    }

    private companion object {
        /**
         * Session 6 with two users, ids 11 and 21, and no ContactId.
         */
        const val GROUP = """{"Success":true,"Data":{"Id":6,"Title":"Nhóm bán hàng","ViewStatus":4,
            "UserList":[{"Id":11,"Name":"Tester"},{"Id":21,"Name":"Lan Anh"}]}}"""
    }
}
