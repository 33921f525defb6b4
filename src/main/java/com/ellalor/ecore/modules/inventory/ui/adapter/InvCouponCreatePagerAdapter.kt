/*
 * Serves a fixed list of fragments as pager pages in list order and supplies the tab titles by
 * position. With exactly two fragments only the first two titles apply. With any other count a
 * third title is available at position 2, and positions without a title fall back to the first
 * one.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class InvCouponCreatePagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        val title: String

        if(fragments.size == 2){
            title = when (position) {
                0 -> "Thông tin"
                1 -> "Hàng hoá"
                else -> "Thông tin"
            }
        }else {
            title = when (position) {
                0 -> "Thông tin"
                1 -> "Hàng hoá"
                2 -> "Xác thực"
                else -> "Thông tin"
            }
        }
        return title
    }

}
