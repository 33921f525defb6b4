/*
 * Shows the organization's members with their roles in a list filled with fixed entries on create.
 * It offers a back button and a button that opens the invite screen. The adapter reports clear
 * taps through the listener, and those remove the member at that position. Tapping a row itself
 * does nothing.
 */
package com.ellalor.ecore.modules.setting.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.setting.mvp.model.Member
import com.ellalor.ecore.modules.setting.ui.adapter.MemberAdapter
import kotlinx.android.synthetic.main.activity_member.*

class MemberActivity : BaseModuleActivity(), MemberAdapter.MemberListener {

    private lateinit var adapter: MemberAdapter
    private var listMember = ArrayList<Member>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member)

        img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        fabAddMembers.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the invite screen; this screen's list is not reloaded when the user
                // returns.
                startActivity(Intent(this@MemberActivity, InviteMembersActivity::class.java))
            }
        })

        fakeData()
        adapter = MemberAdapter(listMember, this)
        rvMember.layoutManager = LinearLayoutManager(this)
        rvMember.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun fakeData() {
        // Inserted at index 0 so that the only entry with the Admin role heads the list.
        listMember.add(0, Member("", "Me(Jordan Lee)", "Admin"))
        listMember.add(Member("", "Alice Brown", "Assign"))
        listMember.add(Member("", "Bob Green", "Assign"))
        listMember.add(Member("", "Carol White", "Assign"))
        listMember.add(Member("", "David Black", "Assign"))
        listMember.add(Member("", "Emma Gray", "Assign"))
        listMember.add(Member("", "Frank Stone", "Assign"))
        listMember.add(Member("", "Grace Hill", "Assign"))
    }

    override fun memberItemClick(position: Int) {

    }

    override fun imgClearClick(position: Int) {
        // Removes the member at the tapped position and redraws every row, since later positions
        // shift.
        listMember.removeAt(position)
        adapter.notifyDataSetChanged()
    }

}
