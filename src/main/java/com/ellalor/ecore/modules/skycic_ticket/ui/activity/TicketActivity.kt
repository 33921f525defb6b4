/*
 * Hosts one ticket's three-tab pager and its header actions. The ticket id, original id and org id
 * arrive as Long extras, which default to 0 when absent. onCreate copies them into the companion
 * fields, and onResume copies them again; the pager's fragments read these fields to know which
 * ticket to show. setupViewPager wires the tabs and tints the selected tab's icon. The share and
 * more buttons open popup menus, and the more menu can start TicketCreateActivity for the current
 * ticket.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu

import com.google.android.material.tabs.TabLayout
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketChatPagerAdapter

import kotlinx.android.synthetic.main.activity_ticket_chat.*

class TicketActivity : BaseModuleActivity() {

    // These fields are static, so fragments in the pager read the last opened ticket; each
    // TicketActivity writes its own values back when it resumes.
    companion object {
        var ticketID = 0L // id cua ticket
        var orgIdTicket = 0L
        var originalID = 0L // 0 unless this is a sub ticket
        /**
         * These are the intent extra keys; ID carries the value stored in orgIdTicket, not the
         * ticket id.
         */
        const val ORIGINALID = "ORIGINALID"
        const val TICKETID = "TICKETID"
        const val TICKETNAME = "TICKETNAME"
        const val ID = "ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_chat)

        // The fields are filled before setupViewPager, so fragments created by the pager already
        // see this ticket's values.
        if (intent != null) {
            ticketID = intent.getLongExtra(TICKETID, 0)
            originalID = intent.getLongExtra(ORIGINALID, 0)
            orgIdTicket = intent.getLongExtra(ID, 0)
            tvTitle.text = intent.getStringExtra(TICKETNAME)
        }


        // setup ViewPager

        setupViewPager()
        setEventClick()
    }

    override fun onResume() {
        super.onResume()
        if (intent != null) {
            ticketID = intent.getLongExtra(TICKETID, 0)
            originalID = intent.getLongExtra(ORIGINALID, 0)
            orgIdTicket = intent.getLongExtra(ID, 0)
        }
    }

    private fun setEventClick() {
        ivShare.setOnClickListener { imgShareClick() }
        ivBack.setOnClickListener { onBackPressed() }
        ivMore.setOnClickListener { ivMoreClick() }
    }

    private fun setupViewPager() {
        vpTicketChat.adapter = TicketChatPagerAdapter(supportFragmentManager)

        // setup TabLayout icon
         tlTicketChat.setupWithViewPager(vpTicketChat)
        tlTicketChat.tabGravity = TabLayout.GRAVITY_FILL
        tlTicketChat.getTabAt(0)?.text = "Thông tin"
        tlTicketChat.getTabAt(1)?.text = "Nội dung"
        tlTicketChat.getTabAt(2)?.text = "Ticket liên quan"

        // The listener is only added afterwards and is not called for the tab that is already
        // selected, so tab 0 gets its selected tint by hand here.
        tlTicketChat.getTabAt(0)?.icon?.setColorFilter(Color.parseColor("#098850"), PorterDuff.Mode.SRC_IN)

        tlTicketChat.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Selected and unselected tabs differ only in tint colour, and both calls skip
                // tabs that have no icon.
                tab.icon?.setColorFilter(Color.parseColor("#939393"), PorterDuff.Mode.SRC_IN)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.icon?.setColorFilter(Color.parseColor("#098850"), PorterDuff.Mode.SRC_IN)
            }

        })
    }

    private fun imgShareClick() {
        val popup = PopupMenu(this, ivShare)
        popup.menuInflater.inflate(R.menu.menu_share, popup.menu)
        // Each share item only shows a short toast naming it, and returning false reports the
        // click as not consumed.
        popup.setOnMenuItemClickListener { it ->
            when (it.itemId) {
                R.id.email -> Toast.makeText(this, "Email", Toast.LENGTH_SHORT).show()
                R.id.sms -> Toast.makeText(this, "SMS", Toast.LENGTH_SHORT).show()
                R.id.call -> Toast.makeText(this, "Call", Toast.LENGTH_SHORT).show()
            }
            return@setOnMenuItemClickListener false
        }
        popup.show()
    }

    private fun ivMoreClick() {
        val popup = PopupMenu(this, ivMore)
        popup.menuInflater.inflate(R.menu.menu_ticket_chat_more, popup.menu)
        popup.setOnMenuItemClickListener { it ->
            when (it.itemId) {
                R.id.create_ticket -> {
                    // Only a ticket opened without an ORIGINALID extra can create a new ticket.
                    // The new screen gets the current ticketID under TICKETID, while a sub ticket
                    // shows a long warning toast instead.
                    if (originalID == 0L) {
                        val intent = Intent(this, TicketCreateActivity::class.java)
                        intent.putExtra(TICKETID, ticketID)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "Không thể tạo TICKET từ Sub TICKET", Toast.LENGTH_LONG).show()
                    }
                }
            }
            return@setOnMenuItemClickListener false
        }
        popup.show()
    }
}
