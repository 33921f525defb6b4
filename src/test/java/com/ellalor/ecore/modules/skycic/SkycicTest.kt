package com.ellalor.ecore.modules.skycic

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment
import java.net.URLDecoder

/** The Skycic tile and its hub from the program's start: what the skycic modules' tests share. */
abstract class SkycicTest : AppTest() {
    override val dataSets = listOf("skycic")

    /** startSignedIn, then the Skycic tile of My solutions: the hub, opened on its Chat tab. */
    fun openHub(): MainActivity {
        val main = startSignedIn()
        await("INOS/GetCurrentUserSolutions")
        click(main.findViewById<RecyclerView>(R.id.rvMySolution).row(0))
        return main
    }

    fun hub(main: MainActivity) = shown(main, R.id.content) as SkycicFragment

    /** The screen the hub shows above its bottom bar. */
    fun tab(main: MainActivity): Fragment? = hub(main).childFragmentManager.findFragmentById(R.id.content)

    /** Taps the view [id] of the hub's bottom bar. */
    fun tap(main: MainActivity, id: Int) = click(hub(main).requireView().findViewById(id))

    /** The fields of the last form-encoded request to [endpoint]. */
    fun form(endpoint: String): Map<String, String> = sent(endpoint).last().body.split("&").filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    /** The texts of every row of [list], each bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    fun rows(list: RecyclerView): List<String> {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView).joinToString(" | ")
        }
    }

    /** Taps the row [i] of [list] (or its view [id]), bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    fun clickRow(list: RecyclerView, i: Int, id: Int = 0) {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        click(if (id == 0) holder.itemView else holder.itemView.findViewById(id))
    }
}
