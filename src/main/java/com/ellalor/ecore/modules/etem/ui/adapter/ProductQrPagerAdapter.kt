/*
 * Supplies the two MapProductQr fragment pages with their tab titles: the info page at position 0
 * and the product page at position 1. Any other position falls back to the info page.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrProductFragment

class ProductQrPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Builds a new fragment on every call; FragmentPagerAdapter asks for one only when the page is
     * not already held.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MapProductQrInfoFragment()
            }
            1 -> {
                MapProductQrProductFragment()
            }
            else -> {
                MapProductQrInfoFragment()
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "Thông tin nhập kho"

            }
            1 -> {
                "Danh sách sản phẩm"
            }
            else -> "Thông tin nhập kho"
        }
    }

    /**
     * A fixed count of 2 limits normal paging to positions 0 and 1.
     */
    override fun getCount(): Int {
        return 2
    }
}
