package com.ellalor.ecore.modules.skycic_livechat

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.skycic.SkycicTest
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatIncomingFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatJoinedFragment
import com.ellalor.ecore.signalR.HubManager
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hub's Chat tab and the chat detail screen: what the live chat tests share. */
abstract class ChatTest : SkycicTest() {
    override val dataSets = listOf("skycic", "skycic_livechat")

    /**
     * Android creates Picasso's PicassoProvider (its AAR's manifest entry, merged into the app's)
     * when the process starts; Robolectric installs no content providers, so these tests do it.
     */
    @Before
    fun startPicasso() {
        // Setting up the provider runs its onCreate, which gives Picasso the application context
        // before any screen loads an image. The authority matches the one the merged manifest
        // declares for it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ellalor.ecore.com.squareup.picasso")
    }

    /** The hub on its Chat tab, the incoming conversations loaded. */
    fun openChat(): MainActivity = openHub().also { await("ChatApi/GetActiveChats") }

    fun liveChat(main: MainActivity) = tab(main) as LiveChatFragment

    /**
     * single() fails if the child fragment manager holds no incoming page or more than one.
     */
    fun incoming(main: MainActivity): RecyclerView = liveChat(main).childFragmentManager.fragments
        .filterIsInstance<LiveChatIncomingFragment>().single().requireView().findViewById(R.id.rvIncoming)

    fun joined(main: MainActivity): RecyclerView = liveChat(main).childFragmentManager.fragments
        .filterIsInstance<LiveChatJoinedFragment>().single().requireView().findViewById(R.id.rvJoined)

    /** The first line of each row of [list]. */
    fun names(list: RecyclerView) = rows(list).map { it.substringBefore(" | ") }

    /** Taps the first incoming conversation: its detail screen, the chat history loaded. */
    fun openDetail(main: MainActivity): ChatDetailActivity {
        clickRow(incoming(main), 0)
        // The activity the tap started. Its chat history is requested only after it starts, so the
        // wait comes second.
        val detail: ChatDetailActivity = next(main)
        await("ChatApi/GetAliasList")
        return detail
    }

    /** The page [i] of the detail screen's pager (0 chat, 1 visitor, 2 instant messages, 3 knowledge base). */
    fun page(detail: ChatDetailActivity, i: Int): Fragment =
        detail.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vpChatDetail}:$i")!!

    /** Hands the chat hub a "receive" message about a conversation, as the server pushes it. */
    fun receive(message: String, conversation: String) {
        HubManager.getChatHup().deliver("receive", JsonParser.parseString(message), JsonParser.parseString(conversation))
        waitFor { true }
    }

    /** Picks the item titled [title] of the popup menu shown last. */
    fun pick(title: String) {
        // Depth first, this returns the first ListView in the popup's view tree, or null if there
        // is none.
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val menu = list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // Titles are compared exactly, and first() throws if no item has that title.
        val at = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == title }
        // Only the position matters to the listener, so no row view is passed and the id is 0.
        menu.performItemClick(null, at, 0)
        waitFor { true }
    }
}
