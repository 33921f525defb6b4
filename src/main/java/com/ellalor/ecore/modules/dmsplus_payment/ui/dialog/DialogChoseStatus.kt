/*
 * Shows a centered dialog with four payment statuses: pending, process, paid and failed. It
 * reports the tapped status to a ChoseStatusDialogListener given through setListener and then
 * closes. Every status row is always visible.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ellalor.ecore.R

class DialogChoseStatus : DialogFragment() {
    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so tapping a
     * status then only dismisses.
     */
    private lateinit var listener: ChoseStatusDialogListener

    fun setListener(listener: ChoseStatusDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment has no activity when the dialog is built.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_status_payment, null)

        // The listener is checked at each tap, so an unset listener leads to a plain dismiss
        // rather than an exception.
        view.findViewById<TextView>(R.id.tvPending).setOnClickListener {
            if (::listener.isInitialized) listener.payPendingClick()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvProcess).setOnClickListener {
            if (::listener.isInitialized) listener.payProcessClick()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvPaid).setOnClickListener {
            if (::listener.isInitialized) listener.payPaidClick()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvFailed).setOnClickListener {
            if (::listener.isInitialized) listener.payFailedClick()
            dismiss()
        }

        builder.setView(view)
        val dialog = builder.create()

        val window = dialog.window
        val wlp = window?.attributes

        // Uses the same window setup as the bottom action sheet, except that it is centered. The
        // default background is removed and dimming is cleared without touching other flags.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp?.gravity = Gravity.CENTER
        if (wlp != null) wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp

        return dialog
    }

    /**
     * Has one method per status row, each called before the dialog is dismissed.
     */
    interface ChoseStatusDialogListener{
        fun payPendingClick()
        fun payProcessClick()
        fun payPaidClick()
        fun payFailedClick()
    }
}
