/*
 * Supplies ticket-list fragments to a ViewPager from a list the caller passes in, which
 * addFragment appends to in place. Page 1 is titled "ME" and every other position, including 0,
 * gets "TẤT CẢ".
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class TicketPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            0 -> "TẤT CẢ"
            1 -> "ME"
            else -> "TẤT CẢ"
        }
    }

}
