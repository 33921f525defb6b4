/*
 * Shows contract history actions, one row each: user name, a converted timestamp, description,
 * version and remark. The stored UTC time string is turned into milliseconds for the user's time
 * zone, then formatted as a date-time string.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractHistoryAction
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_contract_history.view.*

class ContractHistoryAdapter(val context: Context, private val histories: ArrayList<ContractHistoryAction>) : RecyclerView.Adapter<ContractHistoryAdapter.ViewHolder>() {

    // Created once per adapter from the constructor context and reused for every bind.
    private var tinyDB = TinyDB(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract_history))
    }

    override fun getItemCount(): Int {
        return histories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val history = histories[position]
        // The zone is read from USER_TIME_ZONE on each bind, so a changed setting shows up as rows
        // are rebound.
        val timeZone = tinyDB.getInt("USER_TIME_ZONE")
        // A null logLUDTimeUTC is passed as an empty string, so the call always receives a
        // non-null value.
        val milliseconds = TimeUtils.getMilisecondsByTimeZone(timeZone, history.logLUDTimeUTC ?: "")
        holder.itemView.tvName.text = history.userName
        holder.itemView.tvDate.text = TimeUtils.getStringDateYMDHMS(milliseconds)
        holder.itemView.tvDescription.text = history.description
        // The version is shown through toString, not as a formatted number.
        holder.itemView.tvContractVersion.text = history.version.toString()
        holder.itemView.tvRemark.text = history.remark
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
