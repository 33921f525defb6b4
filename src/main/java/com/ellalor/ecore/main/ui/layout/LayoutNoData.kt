/*
 * Switches a placeholder inside the given view between a loading spinner, an empty-data message
 * and hidden.
 */
package com.ellalor.ecore.main.ui.layout

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.ellalor.ecore.R

class LayoutNoData(private val view: View) {

    fun loading() {
        view.findViewById<LinearLayout>(R.id.item).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.lnNoData).visibility = View.GONE
        view.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    fun hasNoData() {
        view.findViewById<LinearLayout>(R.id.item).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.lnNoData).visibility = View.VISIBLE
        view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    fun hasData() {
        // Only the outer container is hidden and its children keep their visibility; loading or
        // hasNoData set them again when it is shown.
        view.findViewById<LinearLayout>(R.id.item).visibility = View.GONE
    }

    companion object {
        fun getInstance(view: View) : LayoutNoData {
            return LayoutNoData(view)
        }
    }
}
