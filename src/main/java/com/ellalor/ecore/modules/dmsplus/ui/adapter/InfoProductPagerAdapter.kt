/*
 * Feeds a ViewPager the fragments from the supplied list in list order, with a fixed title for
 * each of the first three positions.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class InfoProductPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Any position past 2 reuses the title of position 0, so a fourth fragment would repeat it.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Thông tin"
            1 -> "Thành phần"
            2 -> "Tư vấn"
            else -> "Thông tin"
        }
    }
}
