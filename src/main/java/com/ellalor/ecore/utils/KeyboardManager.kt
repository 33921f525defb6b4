/*
 * Hides the soft keyboard on demand or, once wired into a view tree, whenever a view in that tree
 * that is not an EditText is touched.
 */
package com.ellalor.ecore.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardManager {

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A touch on any view under [view] that is not an EditText hides the soft keyboard.
     */
    fun setupTouchHideKeybroad(activity: Activity, view: View) {
        if (view !is EditText) {
            // This replaces any touch listener the view already had.
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) hideKeyboard(activity)
                // Returning false leaves the touch unconsumed, so the view's own clicks and
                // scrolling still work.
                false
            }
        }
        // Only the children present now are wired; views added later get no listener.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setupTouchHideKeybroad(activity, view.getChildAt(i))
            }
        }
    }
}
