package com.ellalor.ecore.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [verticalSpaceHeight] px below every row of a list but the last.
 */
class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Float) : RecyclerView.ItemDecoration() {

    constructor(verticalSpaceHeight: Int) : this(verticalSpaceHeight.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION and a missing adapter both give no gap. The last row gets none either.
        if (position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1) {
            // Fractional pixels are cut off, e.g. 7.8 gives 7.
            outRect.bottom = verticalSpaceHeight.toInt()
        }
    }
}
