/*
 * Supplies the two pages of a pager, an info fragment at position 0 and a product-list fragment at
 * position 1, together with their tab titles. getItem builds a new fragment on every call, and the
 * page count is fixed at 2. Any other position falls back to the info page and its title.
 */
package com.ellalor.ecore.modules.etem.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxProductFragment

class ProductQrBoxPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Returns a new instance each time; FragmentPagerAdapter calls this only for a page it does
     * not already hold.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MapProductQrBoxInfoFragment()

            }
            1 -> {
                MapProductQrBoxProductFragment()
            }
            else -> {
                MapProductQrBoxInfoFragment()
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
     * Because the count is fixed at 2, the else branches are reached only when a caller passes
     * another position.
     */
    override fun getCount(): Int {
        return 2
    }
}
