/*
 * Supplies the pages and tab titles of a fragment pager from two parallel lists. Pages are
 * appended in order, each with its title.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ContractCreatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val fragments = arrayListOf<Fragment>()
    private val names = arrayListOf<String>()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Both lists grow together, so index i always pairs the i-th fragment with the i-th title.
     */
    fun addFragments(fragment: Fragment, name: String) {
        fragments.add(fragment)
        names.add(name)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return names[position]
    }
}
