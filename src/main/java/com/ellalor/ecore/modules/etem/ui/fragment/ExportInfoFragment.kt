/*
 * Extends InventoryInfoFragment with the fields of an export and pushes each value into
 * ExportFragment's companion, where the save reads it. onViewCreated wires the customer row to a
 * search screen, hooks four text boxes and requests the inventory list. onInventoryChosen and
 * onDateChosen override the base class to store those picks. The chosen customer comes back
 * through onActivityResult, and saveSuccess blanks the view after ExportFragment has saved.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer

/**
 * Info tab of ExportFragment: the out inventory, production date, customer and transport fields,
 * each copied into ExportFragment's companion as soon as it is picked or typed.
 */
class ExportInfoFragment : InventoryInfoFragment(R.layout.fragment_export_info) {

    companion object {
        /**
         * Request code for the customer search; onActivityResult ignores results with any other
         * code.
         */
        const val SEARCH_CUSTOMER = 2
    }

    override fun inject() = getComponent().injection(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.llCustomer).setOnClickListener {
            startActivityForResult(Intent(mContext, InbrandCustomerSearchActivity::class.java), SEARCH_CUSTOMER)
        }
        // The four text boxes write straight into the companion, so saving needs no call into this
        // tab.
        view.findViewById<EditText>(R.id.edPlateNo).addTextChangedListener(watcher { ExportFragment.carPlate = it })
        view.findViewById<EditText>(R.id.edShift).addTextChangedListener(watcher { ExportFragment.shiftProduct = it })
        view.findViewById<EditText>(R.id.edLot).addTextChangedListener(watcher { ExportFragment.lotNo = it })
        view.findViewById<EditText>(R.id.edKCS).addTextChangedListener(watcher { ExportFragment.kcs = it })
        progressDialog?.show()
        // The inventory list is requested each time the view is created.
        presenter.getInbrandInventory(getToken(), getNetworkID(), getOrgID(), getUserCode(), "", "", 1, 0, 100)
    }

    override fun onInventoryChosen(invCode: String) {
        ExportFragment.inventory = invCode
    }

    override fun onDateChosen(date: String) {
        ExportFragment.dateManuafactor = date
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SEARCH_CUSTOMER || resultCode != Activity.RESULT_OK) return
        // A result without the extra still goes on, with a default Customer, rather than stopping.
        val customer = data?.getParcelableExtra<Customer>("CUSTOMER") ?: Customer()
        requireView().findViewById<TextView>(R.id.tvCustomer).text = customer.customerName()
        requireView().findViewById<TextView>(R.id.tvAddress).text = customer.customerAddress()
        requireView().findViewById<TextView>(R.id.tvPhone).text = customer.customerPhoneNo()
        // The system code is the value ExportFragment.saveClick checks for blank.
        ExportFragment.customer = customer.customerCodeSys()
        ExportFragment.customerName = customer.customerName()
    }

    /**
     * Clears the customer and typed fields after a save; the inventory and date stay.
     */
    fun saveSuccess() {
        // setText on the edit boxes below also notifies the watchers attached in onViewCreated.
        requireView().findViewById<TextView>(R.id.tvCustomer).text = ""
        requireView().findViewById<TextView>(R.id.tvAddress).text = ""
        requireView().findViewById<TextView>(R.id.tvPhone).text = ""
        requireView().findViewById<EditText>(R.id.edPlateNo).setText("")
        requireView().findViewById<EditText>(R.id.edShift).setText("")
        requireView().findViewById<EditText>(R.id.edLot).setText("")
        requireView().findViewById<EditText>(R.id.edKCS).setText("")
    }
}
