/*
 * Shows customers in a RecyclerView, one row per entry of customers, with name, code, MST, and the
 * salesmen and customer groups linked to that customer. Salesmen and groups come from two separate
 * flat lists. They are joined to each customer by customerCodeSys when the row is bound. A row tap
 * is passed back to the caller as a position through LQDmsCustomerListener.
 */
package com.ellalor.ecore.modules.lqdms.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_lqdms_customer.view.*

import java.util.ArrayList

/**
 * Only customers sets the row count. salesMans and grps are only scanned for matches, and they may
 * hold entries for customers that are not shown.
 */
class LQDmsCustomerAdapter(private val context: Context,
                           val listener: LQDmsCustomerListener,
                           private val customers: ArrayList<LQDmsCustomer>,
                           private val salesMans: ArrayList<LQDmsMstCustomerInSaleman>,
                           private var grps: ArrayList<LQDmsMstCustomerInCustomerGroup>): RecyclerView.Adapter<LQDmsCustomerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_customer, false))
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    /**
     * Each bind walks both side lists in full, so every row costs the sum of their sizes. Matches
     * keep list order: a customer with salesmen A then B gets "A,B".
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        var saleManName = ""
        for (saleMan in salesMans) {
            if (saleMan.customerCodeSys == customer.customerCodeSys) {
                saleManName += saleMan.su_UserName + ","
            }
        }
        var customerGroupsName = ""
        for (grp in grps) {
            if (grp.customerCodeSys == customer.customerCodeSys){
                customerGroupsName += grp.mcg_CustomerGrpName + ","
            }
        }
        holder.itemView.tvCustomerName.text = customer.customerName
        holder.itemView.tvCustomerCode.text = customer.customerCode
        holder.itemView.tvMST.text = customer.MST
        // Drop the trailing comma of the joined names
        if (customerGroupsName.trim() != "") {
            // substring up to lastIndex drops exactly one character, e.g. "G1,G2," becomes
            // "G1,G2". With no match the label is cleared.
            holder.itemView.tvCustomerGroup.text = customerGroupsName.substring(0, customerGroupsName.lastIndex)
        } else {
            holder.itemView.tvCustomerGroup.text = ""
        }
        // The salesman label gets the same trailing-comma drop as the group label. A blank result
        // clears the label, so a recycled row does not show the previous customer's salesmen.
        if (saleManName.trim() != "") {
            holder.itemView.tvSaleman.text = saleManName.substring(0, saleManName.lastIndex)
        } else {
            holder.itemView.tvSaleman.text = ""
        }
        // The click listener is set again on every bind, so a tap reports the position this holder
        // was last bound to.
        holder.bindClick(position)
    }
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.customerItemClick(position)
            }
        }
    }

    /**
     * The host implements this, and the position it receives indexes the customers list given to
     * this adapter.
     */
    interface LQDmsCustomerListener {
        fun customerItemClick(position: Int)
    }
}
