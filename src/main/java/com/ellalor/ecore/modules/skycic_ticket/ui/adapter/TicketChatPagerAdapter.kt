/*
 * Supplies a ViewPager with three fixed pages, in order: ticket detail, chat and related. getItem
 * builds a new fragment on each call.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketChatFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketDetailFragment
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketRelatedFragment

class TicketChatPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // Positions 0 to 2 match the count of 3. Any other position falls back to a chat fragment.
        return when(position) {
            0 -> TicketDetailFragment()
            1 -> TicketChatFragment()
            2 -> TicketRelatedFragment()
            else -> TicketChatFragment()
        }
    }

    override fun getCount(): Int = 3
}
