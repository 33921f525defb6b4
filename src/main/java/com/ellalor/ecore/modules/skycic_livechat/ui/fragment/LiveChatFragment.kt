/*
 * Hosts a two-page ViewPager of conversations with an incoming tab and a joined tab, keeping tab
 * styling, the pager page and navIndex in step. Tab taps and page swipes both go through tabClick,
 * which unstyles the old tab, records the new index, moves the pager and styles the new tab. The
 * companion INSTANCE points at the last fragment whose view was created, so other code can update
 * the count badges.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.ConversationPagerAdapter
import kotlinx.android.synthetic.main.fragment_conversation.view.*

class LiveChatFragment : BaseFragment() {

    private var conversationPagerAdapter: ConversationPagerAdapter? = null
    // Kept on the fragment, so a recreated view reopens the last chosen tab in onViewCreated.
    private var navIndex = 0

    companion object {
        /**
         * Assigned in onCreateView; reading it before then throws because the property is
         * lateinit.
         */
        lateinit var INSTANCE: LiveChatFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        INSTANCE = this
        return inflater.inflate(R.layout.fragment_conversation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        conversationPagerAdapter = ConversationPagerAdapter(childFragmentManager)
        requireView().vpConversation.adapter = conversationPagerAdapter
        tabClick(navIndex)
        setEventClick()
    }

    private fun setEventClick() {

        requireView().tvInComing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tabClick(0)
            }
        })

        requireView().tvJoined.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tabClick(1)
            }
        })

        requireView().vpConversation.addOnPageChangeListener(pagerChange())
    }

    // topUnSelected must run before navIndex changes, since it clears the tab stored there.
    // Example: from 0, tabClick(1) greys tvInComing, hides vIncomingBottom, sets navIndex to 1,
    // shows page 1, then blackens tvJoined and shows vJoinedBottom.
    private fun tabClick(position: Int) {
        topUnSelected()
        navIndex = position
        requireView().vpConversation.currentItem = position
        topSelected()
    }

    private fun pagerChange(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            /**
             * Swipes reuse tabClick so the tab styling follows the page.
             */
            override fun onPageSelected(position: Int) {
                tabClick(position)
            }
        }
    }

    // Throws through requireView if the fragment has no view at the time of the call.
    fun setNumIncoming(num: Int) {
        requireView().tvNumIncoming?.let {
            it.text = num.toString()
        }
    }

    fun setNumJoined(num: Int) {
        requireView().tvNumJoined?.let {
            it.text = num.toString()
        }
    }

    private fun topSelected() {
        // Only indexes 0 and 1 have styling; any other value changes nothing.
        when (navIndex) {
            0 -> {
                requireView().tvInComing.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack))
                requireView().vIncomingBottom.visibility = View.VISIBLE
            }
            1 -> {
                requireView().tvJoined.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack))
                requireView().vJoinedBottom.visibility = View.VISIBLE
            }
        }
    }

    private fun topUnSelected() {
        when (navIndex) {
            0 -> {
                requireView().tvInComing.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray))
                requireView().vIncomingBottom.visibility = View.GONE
            }
            1 -> {
                requireView().tvJoined.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray))
                requireView().vJoinedBottom.visibility = View.GONE
            }
        }
    }
}
