/*
 * Supplies a fixed list of fragments as pager pages; the page count equals the list size and the
 * tab titles are chosen by position.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LQDmsProductDetailPagerAdapter (fm: FragmentManager, private var fragments : ArrayList<Fragment>): FragmentPagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return  fragments[i]
    }

    override fun getCount(): Int {
        return  fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Only positions 0 to 2 have their own titles; any later position reuses the first title.
        return when (position) {
            0 -> "Mô tả"
            1 -> "Đối tượng sử dụng"
            2 -> "Chức năng"
            else -> "Mô tả"
        }
    }
}
