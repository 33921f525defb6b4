/*
 * Gives a ViewPager its pages from a fixed list of fragments. The list decides the page count, and
 * titles are set by position.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class CustomerViewPagerAdapter(fm : FragmentManager, private var fragments:ArrayList<Fragment>) : FragmentPagerAdapter(fm){
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Positions 0 and 1 have their own titles. Any other position reuses the title of position 0.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when(position){
            0->{
                return "Thông tin chính"
            }
            1->{
                return "Thông tin bổ sung"
            }
            else -> return "Thông tin chính"
        }
    }
}
