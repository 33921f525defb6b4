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
     * Set through setListener; it is not kept when the system rebuilds the dialog, so OK then
     * only dismisses.
     */
    private lateinit var listener: InfoInbrandDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val v: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_lqdms_customer_info, null, false)
        builder.setView(v)

        // A missing argument shows an empty customer.
        val customer = arguments?.getParcelable<LQDmsCustomer>("CUSTOMER") ?: LQDmsCustomer()
        // A null field leaves its view empty.
        v.findViewById<TextView>(R.id.tvCustomerName).text = customer.customerName
        v.findViewById<TextView>(R.id.tvCustomerCode).text = customer.customerCode
        v.findViewById<TextView>(R.id.tvMST).text = customer.MST
        v.findViewById<TextView>(R.id.tvAddress).text = customer.customerAddress
        // The mobile number is shown when there is one, else the landline.
        v.findViewById<TextView>(R.id.tvPhone).text =
            if (customer.customerMobilePhone.isNullOrEmpty()) customer.customerPhoneNo else customer.customerMobilePhone
        v.findViewById<TextView>(R.id.tvEmail).text = customer.contactEmail

        // OK notifies the listener and does not dismiss the dialog itself; without a listener it dismisses.
        v.findViewById<Button>(R.id.btnOK).setOnClickListener {
            if (::listener.isInitialized) listener.okClick() else dismiss()
        }
        return builder.create()
    }

    fun setListener(l: InfoInbrandDialogListener) {
        listener = l
    }

    interface InfoInbrandDialogListener {
        fun okClick()
    }
}
