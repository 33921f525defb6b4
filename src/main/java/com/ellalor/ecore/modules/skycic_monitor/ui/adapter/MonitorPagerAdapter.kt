/*
 * Supplies a four-page pager in which positions 0 to 3 each map to a newly built list fragment and
 * a fixed upper-case title, and any other position falls back to the first page's fragment and
 * title.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.ActiveMonitorFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.IdleFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.SeverdFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.UnanswerFragment

class MonitorPagerAdapter : FragmentPagerAdapter {
    constructor(fm: FragmentManager) : super(fm)

    /**
     * A new fragment is built on each call, but FragmentPagerAdapter asks only when its
     * FragmentManager holds no fragment for that position.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> UnanswerFragment()
            1 -> SeverdFragment()
            2 -> ActiveMonitorFragment()
            3 -> IdleFragment()
            else -> UnanswerFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "UNANSWER"
            1 -> "SAVERD"
            2 -> "ACTIVE"
            3 -> "IDLE"
            else -> "UNANSWER"
        }
    }

    override fun getCount(): Int = 4
}
