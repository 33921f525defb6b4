/*
 * Supplies a ViewPager with a fixed list of fragments by index, so the page count always equals
 * the list size.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ExportMapPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment> ):
    FragmentPagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return fragments.get(i)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Position 1 has its own title; every other position, including 0 and any beyond 1, gets the
     * first title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "Thông tin xuất kho"
            1 -> return "Danh sách sản phẩm"
        }
        return "Thông tin xuất kho"
    }
}
