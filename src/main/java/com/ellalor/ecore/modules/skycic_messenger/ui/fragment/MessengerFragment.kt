/*
 * Sets up the messenger home screen: a two-page ViewPager fed by an inline FragmentPagerAdapter,
 * two tab labels, and three buttons that start activities with bare Intents. Swipes, tab taps and
 * the first setup all go through tabClick, which records the index, moves the pager and recolours
 * both labels. navIndex is the only state, and it is held in the fragment object, not in the saved
 * bundle.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.CreateGroupActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerSearchActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.NewConversationActivity

import kotlinx.android.synthetic.main.fragment_messenger.view.*

/**
 * Messenger home: a pager with the conversations at 0 and the contact lists at 1, and the entries
 * to search, to start a conversation with a contact and to create a group.
 */
class MessengerFragment : BaseFragment() {

    // The last selected page, 0 or 1. It is lost when this fragment object is recreated.
    private var navIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messenger, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages load on setUserVisibleHint, which this adapter's default behaviour still calls.
        view.vpMessenger.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Called only when the child fragment manager has no fragment for that page yet. Any
            // position other than 1 yields the conversation list.
            override fun getItem(position: Int): Fragment =
                if (position == 1) MessengerContactFragment() else MessengerConversationFragment()

            // tabClick styles only positions 0 and 1, so this count and those checks must change
            // together.
            override fun getCount(): Int = 2
        }
        view.vpMessenger.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabClick(position)
            }
        })
        // Runs after the adapter is set, so there is a page to move to. A new fragment starts on
        // page 0.
        tabClick(navIndex)
        view.tvConversation.setOnClickListener { tabClick(0) }
        view.tvContact.setOnClickListener { tabClick(1) }
        view.btnSearch.setOnClickListener { startActivity(Intent(mContext, MessengerSearchActivity::class.java)) }
        view.btnNewConversation.setOnClickListener { startActivity(Intent(mContext, NewConversationActivity::class.java)) }
        // Without a SESSION_ID extra CreateGroupActivity creates a new group.
        view.btnCreateGroup.setOnClickListener { startActivity(Intent(mContext, CreateGroupActivity::class.java)) }
    }

    // Uses requireView, which throws when the fragment has no view, so call this only while the
    // view exists. For example, position 1 sets navIndex to 1, shows the contacts page, and makes
    // tvContact black and tvConversation gray.
    private fun tabClick(position: Int) {
        navIndex = position
        requireView().vpMessenger.currentItem = position
        requireView().tvConversation.setTextColor(
            ContextCompat.getColor(mActivity, if (position == 0) R.color.colorBlack else R.color.colorGray)
        )
        requireView().tvContact.setTextColor(
            ContextCompat.getColor(mActivity, if (position == 1) R.color.colorBlack else R.color.colorGray)
        )
    }
}
