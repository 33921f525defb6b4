package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer

/**
 * Shows the customer passed under the "CUSTOMER" argument (name, code, tax code, address, phone
 * and e-mail); the OK button calls the listener.
 */
class CustomerInfoDialog : BaseDialog() {

    /**
     * setListener must run before OK is tapped, otherwise the uninitialised lateinit listener
     * throws.
     */
    private lateinit var listener: InfoInbrandDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // The layout is inflated without a root because AlertDialog supplies the container once
        // setView is called.
        val v: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_lqdms_customer_info, null, false)
        builder.setView(v)

        // A missing argument shows an empty customer.
        val customer = arguments?.getParcelable<LQDmsCustomer>("CUSTOMER") ?: LQDmsCustomer()
        v.findViewById<TextView>(R.id.tvCustomerName).text = customer.customerName
        v.findViewById<TextView>(R.id.tvCustomerCode).text = customer.customerCode
        // The tax code is shown as stored, with no formatting.
        v.findViewById<TextView>(R.id.tvMST).text = customer.MST
        v.findViewById<TextView>(R.id.tvAddress).text = customer.customerAddress
        // The mobile number is shown when there is one, else the landline.
        v.findViewById<TextView>(R.id.tvPhone).text =
            if (customer.customerMobilePhone.isNullOrEmpty()) customer.customerPhoneNo else customer.customerMobilePhone
        v.findViewById<TextView>(R.id.tvEmail).text = customer.contactEmail

        // OK only notifies the listener and does not dismiss the dialog itself.
        v.findViewById<Button>(R.id.btnOK).setOnClickListener { listener.okClick() }
        // The dialog holds the inflated layout only, with no builder title or buttons.
        return builder.create()
    }

    /**
     * A later call replaces the earlier listener. The listener is not saved with the fragment, so
     * after the system recreates the dialog it must be set again before OK is tapped.
     */
    fun setListener(l: InfoInbrandDialogListener) {
        listener = l
    }

    interface InfoInbrandDialogListener {
        fun okClick()
    }
}
