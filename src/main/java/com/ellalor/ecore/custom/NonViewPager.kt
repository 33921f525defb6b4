/*
 * ViewPager that ignores all touch input, so pages change only from code, and whose page animation
 * is fixed at 350 ms with deceleration by swapping its private scroller through reflection.
 */
package com.ellalor.ecore.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class NonViewPager : ViewPager {

    constructor(context: Context) : super(context)

    /**
     * Only this constructor, used when inflating from XML, installs the custom scroller.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setMyScroller()
    }

    private fun setMyScroller() {
        try {
            val viewPager = ViewPager::class.java
            val scroller = viewPager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller.set(this, MyScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    inner class MyScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

        /**
         * Any requested duration is replaced with 350 ms.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }

}
