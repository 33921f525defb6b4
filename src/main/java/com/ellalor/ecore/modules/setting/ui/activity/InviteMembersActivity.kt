/*
 * Edits a list of member entries to invite, which is seeded with fixed entries on create. The add
 * icon appends a blank entry and swaps itself for the save button. Save, clearing the last entry,
 * or going back swaps them back. While save is visible, the last entry is the one being added. The
 * adapter reports clear taps through the listener methods, which remove entries from the list and
 * redraw it.
 */
package com.ellalor.ecore.modules.setting.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.setting.mvp.model.InviteMember
import com.ellalor.ecore.modules.setting.ui.adapter.InviteMemberAdapter
import kotlinx.android.synthetic.main.activity_invite_members.*

class InviteMembersActivity : BaseModuleActivity(), InviteMemberAdapter.InviteMemberListener {

    private lateinit var adapter: InviteMemberAdapter
    private var listInviteMember = ArrayList<InviteMember>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_members)

        imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The icons are reset before leaving so that the add mode does not stay visible.
                imgInviteMember.visibility = View.VISIBLE
                tv_save.visibility = View.GONE
                onBackPressed()
            }
        })

        // The list is seeded before the adapter is built, so the first rows show without a notify
        // call.
        fakeData()

        adapter = InviteMemberAdapter(listInviteMember, this)

        rvInviteMember.layoutManager = LinearLayoutManager(this)
        rvInviteMember.adapter = adapter

        imgInviteMember.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Index size means the end of the list. With 7 entries, the blank one goes to
                // index 7 and notifyItemInserted(7) updates only that row.
                listInviteMember.add(listInviteMember.size, InviteMember("", false))
                adapter.notifyItemInserted(listInviteMember.size - 1)

                imgInviteMember.visibility = View.GONE
                tv_save.visibility = View.VISIBLE
            }
        })

        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                imgInviteMember.visibility = View.VISIBLE
                tv_save.visibility = View.GONE
                // If the trailing entry's name is still empty, save drops it; an entry that was
                // filled in stays.
                if (listInviteMember.get(listInviteMember.size - 1).name.equals("")) {
                    listInviteMember.removeAt(listInviteMember.size - 1)
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    private fun fakeData() {
        listInviteMember.add(InviteMember("jordan.lee@company.example", true))
        listInviteMember.add(InviteMember("alice.brown@company.example", false))
        listInviteMember.add(InviteMember("bob.green@company.example", false))
        listInviteMember.add(InviteMember("carol.white@company.example", false))
        listInviteMember.add(InviteMember("david.black@company.example", false))
        listInviteMember.add(InviteMember("emma.gray@company.example", false))
        listInviteMember.add(InviteMember("frank.stone@company.example", false))
    }

    override fun inviteMemberItemCLick(position: Int) {

    }

    override fun imgClearClick(position: Int) {
        // The position comes from the tapped row. A full redraw follows because later positions
        // shift down by one.
        listInviteMember.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    override fun imgClearLastClick() {
        // Drops the entry being added and returns to the add icon, leaving add mode.
        listInviteMember.removeAt(listInviteMember.size - 1)
        adapter.notifyDataSetChanged()
        imgInviteMember.visibility = View.VISIBLE
        tv_save.visibility = View.GONE
    }

}
