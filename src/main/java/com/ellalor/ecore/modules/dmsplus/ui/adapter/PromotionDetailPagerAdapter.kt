/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter, so the page count is the list size
 * and page n shows fragments[n].
 */
package com.ellalor.ecore.modules.dmsplus.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class PromotionDetailPagerAdapter(
        fm: FragmentManager,
        private var fragments: ArrayList<Fragment>
) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Titles are fixed by position: 1 gets the details title, and 0 and every other index get the
     * programme-information title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Thông tin chương trình"
            1 -> "Chi tiết khuyến mại"
            else -> "Thông tin chương trình"
        }
    }

}
