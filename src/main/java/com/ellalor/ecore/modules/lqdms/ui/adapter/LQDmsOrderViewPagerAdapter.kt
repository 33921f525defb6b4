/*
 * Supplies a fixed list of fragments to a ViewPager and gives the first three pages fixed
 * Vietnamese titles.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LQDmsOrderViewPagerAdapter(
    fm: FragmentManager,
    private var fragments: ArrayList<Fragment>
): FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Any position past the third falls back to the first page's title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when(position){
            0 -> "Đơn hàng"
            1 -> "Hàng hóa"
            2 -> "Khách hàng"
            else -> "Đơn hàng"
        }
    }
}
