/*
 * Shows a contract's approval history as a chain of steps, one row per checker in list order. Each
 * row shows the step time in the user's time zone, the user code, a step label and an arrow
 * leading to the next step. The time zone is read from TinyDB on every bind, and TimeUtils turns
 * the UTC timestamp into local milliseconds and then into display text.
 */
package com.ellalor.ecore.modules.qcontract.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractChecker
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_contract_process_approval.view.*

class ContractInfoProcessAdapter(val context: Context , private val checkers: ArrayList<ContractChecker>): RecyclerView.Adapter<ContractInfoProcessAdapter.ViewHolder>() {

    // One TinyDB is created per adapter from the context passed in, and every bind reuses it.
    private var tinyDB: TinyDB = TinyDB(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_contract_process_approval, false))
    }

    override fun getItemCount() = checkers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val checker = checkers[position]
        // The time zone is read again on each bind, so rows rebound after a change use the new
        // value.
        var timeZone = tinyDB.getInt("USER_TIME_ZONE")
        // A missing UTC time is passed on as an empty string instead of null.
        val longMiliseconds : Long = TimeUtils.getMilisecondsByTimeZone( timeZone , checker?.logLUDTimeUTC ?: "")
        holder?.itemView?.tvDate?.text = TimeUtils.getStringDateYMDHMS(longMiliseconds)
        holder?.itemView?.tvName?.text = checker?.userCode
        // The label comes from two fields. flagChecker "0" always gives the first label whatever
        // idx holds. Otherwise idx "-1" marks the creation step, and any other idx marks a check
        // step. For example, flagChecker "1" with idx "-1" gives the creation label.
        if(checker.flagChecker == "0"){
            holder?.itemView?.tvType?.text = "Duyệt"
        }else{
            if(checker.idx == "-1"){
                holder?.itemView?.tvType?.text = "Tạo hợp đồng"
            }else{
                holder?.itemView?.tvType?.text = "Kiểm tra"
            }
        }
        // The last step has no following arrow
        if(position == checkers.size - 1){
            holder.itemView.ivArrow.visibility = View.GONE
        }else{
            // The arrow is shown again explicitly because a recycled holder may come from the last
            // row, where it was hidden.
            holder.itemView.ivArrow.visibility = View.VISIBLE
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
