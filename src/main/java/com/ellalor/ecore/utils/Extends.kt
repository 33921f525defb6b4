/*
 * Kotlin extension helpers for scrolling lists, toasts, layout inflation, content URI names,
 * rounding and delimited string lookup, each working only on its receiver.
 */
package com.ellalor.ecore.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With a LinearLayoutManager, a target more than 10 items from the first visible item is first
 * jumped to within 10 items and then smooth-scrolled: first visible 100 and target 10 jumps to 20,
 * then glides the last 10. Posting lets the jump lay out first; other layout managers only
 * smooth-scroll.
 */
fun RecyclerView.betterSmoothScrollToPosition(targetItem: Int) {
    layoutManager?.apply {
        val maxScroll = 10
        when (this) {
            is LinearLayoutManager -> {
                val currentItem = findFirstVisibleItemPosition()
                var positionDif = currentItem - targetItem
                when {
                    positionDif > maxScroll -> {
                        positionDif = maxScroll
                        scrollToPosition(targetItem + positionDif)
                    }
                    positionDif < -maxScroll -> {
                        // Reset to a positive 10 so that targetItem - 10 lands just before a
                        // target that lies ahead.
                        positionDif = maxScroll
                        scrollToPosition(targetItem - positionDif)
                    }
                    else -> {
                    }
                }
                post { smoothScrollToPosition(targetItem) }
            }
            else -> smoothScrollToPosition(targetItem)
        }
    }

}

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun Uri.getName(context: Context): String {
    // Needs a non-null cursor with at least one row and a DISPLAY_NAME column; the name is read
    // from the first row.
    val returnCursor = context.contentResolver.query(this, null, null, null, null)!!
    val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
    returnCursor.moveToFirst()
    val fileName = returnCursor.getString(nameIndex)
    returnCursor.close()
    return fileName
}

fun Double.round(decimals: Int = 2): Double {
    return round(this, decimals)
}

fun String.containerStr(str: String, delimiters: String = ","): Boolean {
    // Each piece must equal str exactly: "a,b".containerStr("b") is true, but "a, b" splits into "
    // b" and gives false.
    this.split(delimiters).forEach { it ->
        if (it == str) {
            return true
        }
    }

    return false
}
