/*
 * Supplies the product screen's pager with one fragment per tab; the titles array fixes both the
 * tab count and each tab's label.
 */
package com.ellalor.ecore.modules.traceinfo.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ellalor.ecore.modules.traceinfo.ui.fragment.HistoryProductFragment
import com.ellalor.ecore.modules.traceinfo.ui.fragment.ProductDetailInfoFragment
import com.ellalor.ecore.modules.traceinfo.ui.fragment.TraceInfoEtemFEventFragment

/**
 * The three tabs of the scanned product: its information, its history and its e-stamp events.
 */
class ProductPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Adding a tab needs a title here and a branch in getItem, since getCount follows this array.
     */
    private val titles = arrayOf("Thông tin", "Lịch sử", "Sự kiện")

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Each call makes a fresh fragment; FragmentPagerAdapter asks only when its manager
            // holds none for that position.
            0 -> ProductDetailInfoFragment()
            1 -> HistoryProductFragment()
            else -> TraceInfoEtemFEventFragment()
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
