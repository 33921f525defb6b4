package com.ellalor.ecore.modules.skycic_ticket

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Before
import org.robolectric.util.ReflectionHelpers

/** The tickets as a user reaches them: the SKYCIC tile in My solutions, then the ticket tab. */
abstract class TicketBase : AppTest() {
    override val dataSets = listOf("skycic_ticket")

    /** TicketActivity keeps the last opened ticket in statics; a new process starts with none. */
    @Before
    fun freshProcess() {
        TicketActivity.ticketID = 0
        TicketActivity.orgIdTicket = 0
        TicketActivity.originalID = 0
    }

    /** From the start to SkycicFragment, through the SKYCIC tile. */
    fun openSkycic(): Pair<MainActivity, SkycicFragment> {
        val main = startSignedIn()
        await("INOS/GetCurrentUserSolutions")
        settle()
        // The SKYCIC tile is expected as the first row of My solutions.
        click(row(main.findViewById(R.id.rvMySolution), 0))
        settle()
        // Throws ClassCastException if another fragment holds the content.
        return main to shown(main, R.id.content) as SkycicFragment
    }

    /** From the start to the ticket tab, with the others' tickets loaded. */
    fun openTickets(): Triple<MainActivity, SkycicFragment, TicketFragment> {
        val (main, skycic) = openSkycic()
        click(skycic.requireView().findViewById(R.id.ivTicketGray))
        settle()
        await("agent/TicketApi/SearchTicket")
        // Lets the list take the search answer before the fragment is returned.
        settle()
        return Triple(main, skycic, skycic.childFragmentManager.findFragmentById(R.id.content) as TicketFragment)
    }

    /** Waits for the create screen's last loads, the two ticket-type lists, which come in either order. */
    fun awaitTypes(types: Int = 1, type2s: Int = types) {
        // Each list is awaited to its own count, so their order does not matter; type2s defaults
        // to the same count as types.
        await("agent/TicketApi/GetAllTicketTypes", types)
        await("agent/TicketApi/GetAllTicketType2s", type2s)
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The rows' texts in view [id] of [list]. */
    fun texts(list: RecyclerView, id: Int): List<String> = (0 until list.adapter!!.itemCount).map { text(row(list, it), id) }

    /** The last dialog fragment of type [T] shown in [fm]. */
    inline fun <reified T : DialogFragment> dialog(fm: FragmentManager): T {
        // Earlier dialogs of the same type can still be in the manager, so the newest, last, is
        // taken.
        waitFor { fm.fragments.any { it is T } }
        return fm.fragments.filterIsInstance<T>().last()
    }

    /** Taps the row of [dialog]'s list whose text is [label]. */
    fun choose(dialog: Dialog, label: String) {
        val list = listIn(dialog.window!!.decorView)
        // Throws NoSuchElementException when no row carries that text.
        val i = (0 until list.adapter!!.itemCount).first { i -> texts(row(list, i)).contains(label) }
        click(row(list, i))
    }

    /** Picks [title] in the popup menu now shown. */
    fun popup(title: String) {
        // Popup windows lie outside the activity's views, so every window root is read from
        // WindowManagerGlobal's private mViews; reversed, the newest window is searched first.
        val roots = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        val list = roots.reversed().firstNotNullOf { find(it) { v -> v is ListView } as ListView? }
        // Items are matched by their toString(), which must equal the title.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, i, list.adapter.getItemId(i))
        waitFor { true }
    }

    /** The JSON body of the last request to [endpoint]. */
    fun body(endpoint: String): JsonObject = JsonParser.parseString(sent(endpoint).last().body).asJsonObject

    /**
     * Null when the last request had no orgId header.
     */
    fun orgHeader(endpoint: String): String? = sent(endpoint).last().header("orgId")

    /**
     * Skips RecyclerViews with no adapter yet, which could not be searched for rows.
     */
    private fun listIn(root: View): RecyclerView = find(root) { it is RecyclerView && it.adapter != null } as RecyclerView

    /**
     * Pre-order depth-first: a view is tested before its children, and the first match wins.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
