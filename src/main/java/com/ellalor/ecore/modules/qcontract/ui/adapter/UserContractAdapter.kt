/*
 * Lists SysUserContract entries as rows with the user's name and a checkbox, and forwards taps to
 * the UserContract listener by row position. bindClick puts the same itemClick(position) call on
 * both the row and the checkbox.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.mvp.model.response.SysUserContract
import com.ellalor.ecore.utils.inflate

class UserContractAdapter (val listener: UserContract, private val users : ArrayList<SysUserContract>) :
        RecyclerView.Adapter<UserContractAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContractAdapter.ViewHolder{
        return ViewHolder(parent.inflate(R.layout.item_user_contract))
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        lateinit var tvUserName: TextView
        lateinit var cbAdd: CheckBox
        with(holder.itemView){
            tvUserName = findViewById(R.id.tvUserName)
            tvUserName.text = user.userName

            cbAdd = findViewById(R.id.cbAdd)
            // Only flagIsExist equal to 1 checks the box. 0, 2 or any other value leaves it
            // unchecked.
            cbAdd.isChecked = if(user.flagIsExist==1) true else false
        }
        holder.bindClick(position)
    }

    inner class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The position is captured at bind time, so it matches an index in users only until the
         * list changes and the row is rebound.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.itemClick(position)
            }
            val cbAdd = itemView.findViewById<CheckBox>(R.id.cbAdd)
            // A CheckBox toggles itself on click before this runs. The listener gets only the
            // position, and the next bind resets the box from flagIsExist.
            cbAdd.setOnClickListener{
                listener.itemClick(position)
            }
        }
    }
    interface UserContract{
        fun itemClick(position: Int)
    }
}
