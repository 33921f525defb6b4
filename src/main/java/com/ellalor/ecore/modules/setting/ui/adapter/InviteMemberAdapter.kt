package com.ellalor.ecore.modules.setting.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.setting.mvp.model.InviteMember
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_invite_member.view.*

class InviteMemberAdapter(private val listInviteMember: List<InviteMember>, private val listener: InviteMemberListener): RecyclerView.Adapter<InviteMemberAdapter.ViewHolder>()  {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_invite_member, false))
    }

    override fun getItemCount(): Int = listInviteMember.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClick(listener: InviteMemberListener, position: Int) {
            itemView.setOnClickListener { listener.inviteMemberItemCLick(position) }

            // The size is read when the click happens, but the position was fixed at bind time;
            // after removals without a rebind the last-row check can mismatch.
            itemView.imgClear.setOnClickListener {
                // The last row is reported through its own callback, with no position, so the
                // listener can treat the trailing entry differently from the rest.
                if(position == (listInviteMember.size -1)) {//xét vị trí cuối cùng
                    listener.imgClearLastClick()
                } else {
                    listener.imgClearClick(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inviteMember = listInviteMember[position]
        // setText resets the field on every bind, so edits not copied back to the model are lost
        // when the row is recycled.
        holder.itemView.edNameInviteMember.setText(inviteMember.name)
        //gán tích hay không
        holder.itemView.cbAdmin.isChecked = inviteMember.checkAdmin

        //assign click
        holder.bindClick(listener, position)
    }

    interface InviteMemberListener {
        fun imgClearClick(position: Int)
        fun imgClearLastClick()
        fun inviteMemberItemCLick(position: Int)
    }

}
