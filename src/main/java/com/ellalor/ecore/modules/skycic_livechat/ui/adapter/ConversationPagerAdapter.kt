/*
 * Drives a two-page conversation pager whose titles and fragments are picked by the same index
 * rule, so each tab's label and content stay in step.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatIncomingFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatJoinedFragment

class ConversationPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Index 1 is the joined list; 0 and every other index give the incoming list, which matches
     * getPageTitle.
     */
    override fun getItem(i: Int): Fragment {
        when (i) {
            1 -> return LiveChatJoinedFragment()
            else -> return LiveChatIncomingFragment()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            1 -> return "JOINED"
            else -> return "INCOMING"
        }
    }
}
