package com.ellalor.ecore.modules.skycic

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment

/** The Skycic tile and its hub from the program's start: what the skycic modules' tests share. */
abstract class SkycicTest : AppTest() {
    /**
     * Selects the "skycic" recorded responses.
     */
    override val dataSets = listOf("skycic")

    /** startSignedIn, then the Skycic tile of My solutions: the hub, opened on its Chat tab. */
    fun openHub(): MainActivity {
        val main = startSignedIn()
        // Waits for the solutions list; the Skycic tile is its row 0.
        await("INOS/GetCurrentUserSolutions")
        click(main.findViewById<RecyclerView>(R.id.rvMySolution).row(0))
        return main
    }

    /**
     * The hub is the fragment in the main content area; the cast fails while another screen is
     * shown there.
     */
    fun hub(main: MainActivity) = shown(main, R.id.content) as SkycicFragment

    /** The screen the hub shows above its bottom bar. */
    fun tab(main: MainActivity): Fragment? = hub(main).childFragmentManager.findFragmentById(R.id.content)

    /** Taps the view [id] of the hub's bottom bar. */
    fun tap(main: MainActivity, id: Int) = click(hub(main).requireView().findViewById(id))

    /** The texts of every row of [list], each bound as the list binds it. */
    fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { texts(bound(list, it)).joinToString(" | ") }

    /** Taps the row [i] of [list] (or its view [id]), bound as the list binds it. */
    fun clickRow(list: RecyclerView, i: Int, id: Int = 0) = bound(list, i).let { click(if (id == 0) it else it.findViewById(id)) }
}
