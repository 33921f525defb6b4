/*
 * Builds a bottom-anchored, transparent action sheet for a payment, with Save, Update and Delete
 * rows. Which rows show is chosen from the STATUS argument, compared against PaymentStatus values.
 * Tapping a row calls the matching method on the listener, if one has been set, and then dismisses
 * the sheet. The cancel text only dismisses.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.enums.PaymentStatus

class BottomActionPaymentDialog: DialogFragment() {
    private lateinit var listener: CouponActionDialogListener
    private var status = ""
    private var generateStatus = ""
    /**
     * Only saveClick, updateClick and deleteClick are tied to rows in this dialog.
     */
    interface CouponActionDialogListener {
        fun updateClick()
        fun saveClick()
        fun approveClick()
        fun deleteClick()
        fun cancelClick()
    }

    /**
     * Not kept when the system rebuilds the dialog; a row then only dismisses.
     */
    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_bottom_action_payment, null)

        // A missing STATUS key becomes an empty string, and the first rule below treats that as a
        // payment not yet saved.
        status = arguments?.getString("STATUS") ?: ""
        generateStatus = arguments?.getString("ORDERSTATUS") ?: ""

        Log.d("STATUSLOG", status)

        // With no status, Save is the only one of the three rows shown.
        if (status == ""){
            view.findViewById<LinearLayout>(R.id.llPaymentSave).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llPaymentUpdate).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentDelete).visibility = View.GONE
        }

        // A pending payment can be edited or deleted but not saved again.
        if (status == PaymentStatus.PENDING.value){
            view.findViewById<LinearLayout>(R.id.llPaymentSave).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentUpdate).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llPaymentDelete).visibility = View.VISIBLE
        }
        // PROCESS, PAID, CANCELED and FAILED all hide all three rows, leaving only the cancel
        // text. A status matching none of these checks keeps the layout's own visibility for every
        // row.
        if (status == PaymentStatus.PROCESS.value){
            view.findViewById<LinearLayout>(R.id.llPaymentSave).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentUpdate).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentDelete).visibility = View.GONE
        }
        if (status == PaymentStatus.PAID.value){
            view.findViewById<LinearLayout>(R.id.llPaymentSave).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentUpdate).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentDelete).visibility = View.GONE
        }
        if (status == PaymentStatus.CANCELED.value){
            view.findViewById<LinearLayout>(R.id.llPaymentSave).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentUpdate).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentDelete).visibility = View.GONE
        }
        if (status == PaymentStatus.FAILED.value){
            view.findViewById<LinearLayout>(R.id.llPaymentSave).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentUpdate).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llPaymentDelete).visibility = View.GONE
        }

        // Each row calls its listener method only when a listener has been set, then dismisses the
        // sheet.
        view.findViewById<LinearLayout>(R.id.llPaymentSave).setOnClickListener {
            if (::listener.isInitialized) listener.saveClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llPaymentUpdate).setOnClickListener {
            if (::listener.isInitialized) listener.updateClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llPaymentDelete).setOnClickListener {
            if (::listener.isInitialized) listener.deleteClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        builder.setView(view)
        return builder.create().apply{
            // Transparent dialog anchored at the bottom, without dimming behind it
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.gravity = Gravity.BOTTOM
            // The inverted mask clears only the dim-behind bit, so the screen behind the sheet is
            // not darkened.
            window?.attributes?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
            // Reassigning the attributes makes the window apply the gravity and flag changes made
            // above.
            window?.attributes = window?.attributes
        }
    }

    companion object {
        const val ACCESS = "ACCESS"
    }

}
