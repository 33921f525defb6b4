/*
 * Serves the caller's fragment list as the pages of an order-creation pager in list order; the
 * page count follows the list size, while titles are fixed for positions 0 to 2.
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class OrderCreatePagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Positions beyond 2 fall back to the first title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Thông tin chung"
            1 -> "Hàng hoá"
            2 -> "Khuyến mại"
            else -> "Thông tin chung"
        }
    }
}
