/*
 * Feeds a fixed list of fragments to a view pager, one page per list entry, with hard-coded page
 * titles.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BlockPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Positions 0 and 1 have their own titles; any other position falls back to the position 0
     * title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> return "Tạo block"
            1 -> return "Sửa block"
        }
        return "Tạo block"

    }
}
