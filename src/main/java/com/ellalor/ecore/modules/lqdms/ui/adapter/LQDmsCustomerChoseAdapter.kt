/*
 * Binds customers into the same row layout as LQDmsCustomerAdapter, filling name, code, MST,
 * joined customer groups and joined salesmen. Groups and salesmen are matched to each customer by
 * customerCodeSys, using flat lists held by the adapter. A row tap reports its position to
 * LQDmsCustomerListener.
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
 * Only customers drives the row count. The two side lists are read during binding and are not
 * changed here.
 */
class LQDmsCustomerChoseAdapter(private val context: Context,
                           val listener: LQDmsCustomerListener,
                           private val customers: ArrayList<LQDmsCustomer>,
                           private var saleMans: ArrayList<LQDmsMstCustomerInSaleman>,
                           private var customerInCustomerGroups: ArrayList<LQDmsMstCustomerInCustomerGroup>): RecyclerView.Adapter<LQDmsCustomerChoseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_lqdms_customer, false))
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    /**
     * Unlike LQDmsCustomerAdapter, this builds the joined strings first and assigns them
     * afterwards, and it tests for emptiness without trim.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        holder.itemView.tvCustomerName.text = customer.customerName
        holder.itemView.tvCustomerCode.text = customer.customerCode
        holder.itemView.tvMST.text = customer.MST
        var customerGroupName = ""
        for (customerInCustomerGroup in customerInCustomerGroups) {
            if (customerInCustomerGroup.customerCodeSys == customer.customerCodeSys) {
                customerGroupName += customerInCustomerGroup.mcg_CustomerGrpName + ","
            }
        }
        // Drop the trailing comma of the joined names
        if (customerGroupName != "") {
            // lastIndex is the length minus one, so this keeps everything but the final comma:
            // "G1," becomes "G1".
            customerGroupName = customerGroupName.substring(0, customerGroupName.lastIndex)
        }
        var salemanName = ""
        for (saleMan in saleMans) {
            if (saleMan.customerCodeSys == customer.customerCodeSys) {
                salemanName += saleMan.su_UserName + ","
            }
        }
        if (salemanName != "") {
            salemanName = salemanName.substring(0, salemanName.lastIndex)
        }
        // Both labels are set on every bind, to an empty string when nothing matched, so a reused
        // row keeps no old values.
        holder.itemView.tvCustomerGroup.text = customerGroupName
        holder.itemView.tvSaleman.text = salemanName
        holder.bindClick(position)
    }
    /**
     * bindClick runs on every bind. The lambda captures position, so each tap reports the index
     * this holder was last bound to.
     */
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                listener.customerItemClick(position)
            }
        }
    }

    /**
     * This is declared separately from LQDmsCustomerAdapter's listener, so a host that handles
     * both adapters implements two interfaces.
     */
    interface LQDmsCustomerListener {
        fun customerItemClick(position: Int)
    }
}
