package com.ellalor.ecore

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder

/** A module opened from its tile in My solutions: helpers the qcontract/qinvoice and etemnn/traceinfo tests share. */
abstract class TileTest : AppTest() {
    /** startSignedIn, then the tile [name] of My solutions. */
    fun openTile(name: String): MainActivity {
        val main = startSignedIn()
        waitFor { (main.findViewById<RecyclerView>(R.id.rvMySolution)?.adapter?.itemCount ?: 0) > 0 }
        clickRow(main.findViewById(R.id.rvMySolution), name)
        return main
    }

    /** Taps the row of [list] showing [text] (or its view [id]), bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    fun clickRow(list: RecyclerView, text: String, id: Int = 0) {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            if (texts(holder.itemView).any { it.contains(text) }) {
                return click(if (id == 0) holder.itemView else holder.itemView.findViewById(id))
            }
        }
        error("no row with $text in ${rows(list)}")
    }

    /** The texts of every row of [list], each bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    fun rows(list: RecyclerView): List<List<String>> {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    /** The text of the ErrorDialog [activity] shows. */
    fun errorShown(activity: FragmentActivity) = find<ErrorDialog>(activity).requireView().findViewById<TextView>(R.id.tvError).text.toString()

    /** The form fields of the last request to [endpoint]. */
    fun form(endpoint: String): Map<String, String> = sent(endpoint).last().body.split("&").filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** The JSON body of the last request to [endpoint]. */
    fun body(endpoint: String): JsonObject = JsonParser.parseString(sent(endpoint).last().body).asJsonObject
}
