package com.ellalor.ecore

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** A module opened from its tile in My solutions: helpers the qcontract/qinvoice and etemnn/traceinfo tests share. */
abstract class TileTest : AppTest() {
    /** startSignedIn, then the tile [name] of My solutions. */
    fun openTile(name: String): MainActivity {
        val main = startSignedIn()
        // My solutions fills only after its request is answered, so the wait is for at least one
        // row.
        waitFor { (main.findViewById<RecyclerView>(R.id.rvMySolution)?.adapter?.itemCount ?: 0) > 0 }
        clickRow(main.findViewById(R.id.rvMySolution), name)
        return main
    }

    /** Taps the row of [list] showing [text] (or its view [id]), bound as the list binds it. */
    fun clickRow(list: RecyclerView, text: String, id: Int = 0) {
        for (i in 0 until list.adapter!!.itemCount) {
            val row = bound(list, i)
            // Every row is bound, so rows off screen are found too. The first row containing text
            // wins.
            if (texts(row).any { it.contains(text) }) return click(if (id == 0) row else row.findViewById(id))
        }
        // The failure lists the texts of every row, to show what was there instead.
        error("no row with $text in ${rows(list)}")
    }

    /** The texts of every row of [list], each bound as the list binds it. */
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.adapter!!.itemCount).map { texts(bound(list, it)) }

    /** The text of the ErrorDialog [activity] shows. */
    fun errorShown(activity: FragmentActivity) = find<ErrorDialog>(activity).requireView().findViewById<TextView>(R.id.tvError).text.toString()

    /** The JSON body of the last request to [endpoint]. */
    fun body(endpoint: String): JsonObject = JsonParser.parseString(sent(endpoint).last().body).asJsonObject
}
