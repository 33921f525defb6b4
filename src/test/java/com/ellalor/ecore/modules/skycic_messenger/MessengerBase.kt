package com.ellalor.ecore.modules.skycic_messenger

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerChatDetailActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerFragment
import com.ellalor.ecore.signalR.HubManager
import com.google.gson.JsonParser
import java.net.URLDecoder

/** The messenger as a user reaches it: MainActivity's messenger icon, then its screens. */
abstract class MessengerBase : AppTest() {
    /**
     * The messenger needs only its own data set, not the skycic ones.
     */
    override val dataSets = listOf("skycic_messenger")

    /** From the start to the messenger's conversation list, loaded. */
    fun openMessenger(): Pair<MainActivity, MessengerFragment> {
        val main = startSignedIn()
        click(main.findViewById(R.id.ivMessenger))
        // One settle lets the icon's fragment be shown, which then asks for the list. The second
        // binds the answer to the rows.
        settle()
        await("messengerapi/GetSessionList")
        settle()
        return main to shown(main, R.id.content) as MessengerFragment
    }

    /** Opens the conversation in row [i] of the list and waits for its session. */
    fun openChat(main: MainActivity, messenger: MessengerFragment, i: Int): MessengerChatDetailActivity {
        // The number of loads so far, so that opening a second chat waits for its own LoadSession
        // and not one already sent.
        val loads = sent("messengerapi/LoadSession").size
        click(row(messenger.requireView().findViewById(R.id.rvMessageConversation), i))
        val chat: MessengerChatDetailActivity = next(main)
        await("messengerapi/LoadSession", loads + 1)
        settle()
        return chat
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The form fields of the last request to [endpoint], decoded. */
    fun formValues(endpoint: String): Map<String, List<String>> =
        sent(endpoint).last().body.split("&").filter { it.isNotEmpty() }.map { it.split("=", limit = 2) }
            .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })

    /**
     * This is null when the field is absent and fails if it is repeated. Example:
     * "sid=5&list=21&list=22" decodes to sid [5], list [21, 22], and a name without "=" gets "".
     */
    fun field(endpoint: String, name: String): String? = formValues(endpoint)[name]?.single()

    /** A message pushed by the messenger hub, as the server would push it. */
    fun push(json: String) {
        // The messenger hub's "receive" takes a single argument, while the live chat hub's takes
        // two.
        HubManager.getInosChatHub().deliver("receive", JsonParser.parseString(json))
        waitFor { true }
    }

    /** The message of the error dialog last shown in [fm], if any. */
    fun error(fm: FragmentManager): String? =
        fm.fragments.filterIsInstance<ErrorDialog>().lastOrNull()?.arguments?.getString("ERROR")
}
