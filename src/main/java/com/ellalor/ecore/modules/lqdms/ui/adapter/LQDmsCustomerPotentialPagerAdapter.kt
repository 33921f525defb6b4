/*
 * Serves a fixed list of fragments to a pager by index and gives the first two pages fixed titles.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class LQDmsCustomerPotentialPagerAdapter(fm:FragmentManager, private var fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Any position other than 0 and 1 falls back to the first title, so a third fragment would
     * repeat it.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Khách hàng"
            1 -> "Sản phẩm dịch vụ"
            else -> {
                "Khách hàng"
            }
        }
    }
}
