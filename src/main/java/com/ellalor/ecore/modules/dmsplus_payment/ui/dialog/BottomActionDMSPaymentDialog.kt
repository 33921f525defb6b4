/*
 * Shows a bottom-anchored action sheet for one payment, with Save, Update and Delete rows that are
 * shown or hidden according to the "STATUS" string in the fragment arguments. A caller attaches a
 * CouponActionDialogListener through setListener before a row is tapped. Each action row passes
 * the tap to that listener, if one is set, and then closes the sheet. The Cancel text only closes
 * it.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.dialog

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

class BottomActionDMSPaymentDialog : DialogFragment() {
    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so a row then
     * only dismisses.
     */
    private lateinit var listener: CouponActionDialogListener

    /**
     * Only onCreateDialog writes this, and it is used only to choose which action rows are
     * visible.
     */
    private var status = ""

    companion object {
        const val ACCESS: String = "ACCESS"
    }

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached to an activity when the dialog is
        // built.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        // Inflated without a parent because AlertDialog.Builder.setView supplies the container
        // later.
        val view = inflater.inflate(R.layout.dialog_bottom_action_payment, null)

        // A missing arguments bundle and a missing "STATUS" key both give "", which the next block
        // treats as the save-only case.
        status = arguments?.getString("STATUS") ?: ""

        Log.d("STATUSLOG", status)

        // Example: with no STATUS argument, only the Save row and Cancel remain visible.
        if (status == "") {

            val paymentSaveLinear = view.findViewById<LinearLayout>(R.id.llPaymentSave)
            paymentSaveLinear.visibility = View.VISIBLE
            val paymentUpdateLinear = view.findViewById<LinearLayout>(R.id.llPaymentUpdate)
            paymentUpdateLinear.visibility = View.GONE
            val paymentDeleteLinear = view.findViewById<LinearLayout>(R.id.llPaymentDelete)
            paymentDeleteLinear.visibility = View.GONE
        }

        // A pending payment hides Save and offers Update and Delete.
        if (status == PaymentStatus.PENDING.value) {

            val paymentSaveLinear = view.findViewById<LinearLayout>(R.id.llPaymentSave)
            paymentSaveLinear.visibility = View.GONE
            val paymentUpdateLinear = view.findViewById<LinearLayout>(R.id.llPaymentUpdate)
            paymentUpdateLinear.visibility = View.VISIBLE
            val paymentDeleteLinear = view.findViewById<LinearLayout>(R.id.llPaymentDelete)
            paymentDeleteLinear.visibility = View.VISIBLE
        }

        // PROCESS, PAID, CANCELED and FAILED each hide all three action rows, which leaves only
        // Cancel. A status matching none of these checks keeps the rows as the layout declares
        // them.
        if (status == PaymentStatus.PROCESS.value) {

            val paymentSaveLinear = view.findViewById<LinearLayout>(R.id.llPaymentSave)
            paymentSaveLinear.visibility = View.GONE
            val paymentUpdateLinear = view.findViewById<LinearLayout>(R.id.llPaymentUpdate)
            paymentUpdateLinear.visibility = View.GONE
            val paymentDeleteLinear = view.findViewById<LinearLayout>(R.id.llPaymentDelete)
            paymentDeleteLinear.visibility = View.GONE
        }

        if (status == PaymentStatus.PAID.value) {
            val paymentSaveLinear = view.findViewById<LinearLayout>(R.id.llPaymentSave)
            paymentSaveLinear.visibility = View.GONE
            val paymentUpdateLinear = view.findViewById<LinearLayout>(R.id.llPaymentUpdate)
            paymentUpdateLinear.visibility = View.GONE
            val paymentDeleteLinear = view.findViewById<LinearLayout>(R.id.llPaymentDelete)
            paymentDeleteLinear.visibility = View.GONE
        }

        if (status == PaymentStatus.CANCELED.value) {
            val paymentSaveLinear = view.findViewById<LinearLayout>(R.id.llPaymentSave)
            paymentSaveLinear.visibility = View.GONE
            val paymentUpdateLinear = view.findViewById<LinearLayout>(R.id.llPaymentUpdate)
            paymentUpdateLinear.visibility = View.GONE
            val paymentDeleteLinear = view.findViewById<LinearLayout>(R.id.llPaymentDelete)
            paymentDeleteLinear.visibility = View.GONE
        }

        if (status == PaymentStatus.FAILED.value) {
            val paymentSaveLinear = view.findViewById<LinearLayout>(R.id.llPaymentSave)
            paymentSaveLinear.visibility = View.GONE
            val paymentUpdateLinear = view.findViewById<LinearLayout>(R.id.llPaymentUpdate)
            paymentUpdateLinear.visibility = View.GONE
            val paymentDeleteLinear = view.findViewById<LinearLayout>(R.id.llPaymentDelete)
            paymentDeleteLinear.visibility = View.GONE
        }

        // The listener is checked at tap time, so setListener may come after the dialog is shown.
        // Without the check, the lateinit read would throw UninitializedPropertyAccessException.
        // The sheet is dismissed either way.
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

        // Closes the sheet without calling any listener method.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }

        builder.setView(view)
        val dialog = builder.create()

        val window = dialog.window
        val wlp = window?.attributes

        // Replaces the default dialog background, so only the inflated layout draws.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp?.gravity = Gravity.BOTTOM
        // Clears only the dim bit and keeps the other flags, so the screen behind is not darkened.
        if (wlp != null) wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        // Assigning the attributes back applies the changed gravity and flags to the window.
        window?.attributes = wlp

        return dialog
    }

    /**
     * Has one callback per action row, each called at most once per tap and before the sheet is
     * dismissed.
     */
    interface CouponActionDialogListener{
        fun saveClick()
        fun updateClick()
        fun deleteClick()
    }
}
