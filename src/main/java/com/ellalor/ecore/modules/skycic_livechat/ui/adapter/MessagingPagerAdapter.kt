/*
 * Serves pager pages from a fragment list, and the page count follows that list's size. Titles are
 * fixed by position: 0 is "TẤT CẢ", 1 is "ME", and any other position falls back to "TẤT CẢ".
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MessagingPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {


    /**
     * Appending does not refresh the pager, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "TẤT CẢ"
            1 -> return "ME"
        }
        return "TẤT CẢ"
    }
}
