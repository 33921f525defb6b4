/*
 * Supplies the four tabs of a chat detail pager, creating a fresh fragment for each page index the
 * FragmentPagerAdapter asks for.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.BookmarkFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InfoFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InstantMessageFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessageFragment

class ChatDetailPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Page 0, and any index outside 1 to 3, falls through the when to MessageFragment; 1 gives
     * InfoFragment, 2 gives InstantMessageFragment and 3 gives BookmarkFragment.
     */
    override fun getItem(i: Int): Fragment {
        when(i) {
            1 ->
                return InfoFragment()
            2 ->
                return InstantMessageFragment()
            3 ->
                return BookmarkFragment()
        }

        return MessageFragment()
    }

    override fun getCount(): Int {
        return 4
    }
}
