/*
 * Shows members as rows with name and title text. It forwards row taps and clear-icon taps to a
 * MemberListener, along with the row index. onBindViewHolder fills the two texts from the Member
 * at that position, then calls bindClick to set the icon's visibility and attach both handlers.
 */
package com.ellalor.ecore.modules.setting.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.setting.mvp.model.Member
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_member.view.*

class MemberAdapter(private val listMember: List<Member>, private var listener: MemberListener) : RecyclerView.Adapter<MemberAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_member, false))
    }

    override fun getItemCount(): Int = listMember.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called from every bind; both branches set visibility because a recycled view keeps
         * whatever state it had for the row it showed before.
         */
        fun bindClick(listener: MemberListener, position: Int) {
            itemView.setOnClickListener { listener.memberItemClick(position) }

            // Only the first row hides the clear button; every other row shows it.
            if (position == 0) {
                itemView.imgClear.visibility = View.GONE
            } else {
                itemView.imgClear.visibility = View.VISIBLE
            }
            // The handler is attached on the first row too, but the icon there is GONE, so it
            // cannot be tapped.
            itemView.imgClear.setOnClickListener { listener.imgClearClick(position) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = listMember[position]
        holder.itemView.tvName.text = member.name
        holder.itemView.tv_chuc_danh.text = member.chuc_danh

        //assign click
        holder.bindClick(listener, position)
    }

    // Both callbacks receive an index into the list given to the constructor; memberItemClick
    // fires for every row, including the first.
    interface MemberListener {
        fun memberItemClick(position: Int)
        fun imgClearClick(position: Int)
    }

}
