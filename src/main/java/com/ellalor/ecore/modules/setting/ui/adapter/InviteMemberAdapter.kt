/*
 * Lists editable invite entries, each with a name field, an admin checkbox and a clear icon, and
 * keeps typed names in the backing list. Each ViewHolder attaches one TextWatcher when it is
 * created, and that watcher writes edits into the model at the holder's current adapter position.
 * onBindViewHolder fills the field and checkbox from the model, then calls bindClick to send row
 * and clear taps to the InviteMemberListener. A clear tap on the last row goes to its own
 * callback.
 */
package com.ellalor.ecore.modules.setting.ui.adapter

import android.text.Editable
import android.text.TextWatcher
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
        init {
            // what is typed is written back to the row's model
            itemView.edNameInviteMember.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // NO_POSITION is skipped because the holder may be detached or being removed.
                    // The setText call during bind also fires this watcher, which writes the same
                    // name back into the model.
                    if (adapterPosition != RecyclerView.NO_POSITION) listInviteMember[adapterPosition].name = s.toString()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        /**
         * Runs on each bind, replacing both click handlers so they carry the newly bound position
         * rather than the one from a previous row.
         */
        fun bindClick(listener: InviteMemberListener, position: Int) {
            itemView.setOnClickListener { listener.inviteMemberItemCLick(position) }

            itemView.imgClear.setOnClickListener {
                // Example: with 3 entries, clearing position 2 calls imgClearLastClick, while
                // positions 0 and 1 call imgClearClick with their index.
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
        // setText shows the model's name; the watcher keeps it up to date with what is typed.
        holder.itemView.edNameInviteMember.setText(inviteMember.name)
        //gán tích hay không
        holder.itemView.cbAdmin.isChecked = inviteMember.checkAdmin

        //assign click
        holder.bindClick(listener, position)
    }

    // Implemented by the host; every position passed in is an index into the list given to the
    // constructor.
    interface InviteMemberListener {
        fun imgClearClick(position: Int)
        fun imgClearLastClick()
        fun inviteMemberItemCLick(position: Int)
    }

}
