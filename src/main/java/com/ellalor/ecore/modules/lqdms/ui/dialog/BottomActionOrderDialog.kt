/*
 * Builds a transparent action sheet anchored to the bottom of the screen for one order, and picks
 * which action rows to show from permission codes and two status strings passed in the arguments.
 * All row visibility is decided once, in onCreateDialog, before the dialog is built. Each action
 * row forwards its tap to the listener passed to setListener, if one is set, and then dismisses
 * the sheet. Rows that no rule touches keep the visibility set in the layout.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.enums.OrderStatus

class BottomActionOrderDialog: DialogFragment() {
    private lateinit var listener: CouponActionDialogListener
    private var status = ""
    private var generateStatus = ""
    /**
     * Each method matches one action row; cancelClick belongs to the llOrderCancel row, not to
     * tvCancel, which only closes the sheet.
     */
    interface CouponActionDialogListener {
        fun updateClick()
        fun approveClick()
        fun createServiceClick()
        fun payClick()
        fun confirmPayClick()
        fun deleteClick()
        fun cancelClick()
    }

    /**
     * Not kept when the system rebuilds the dialog; an action row then only dismisses.
     */
    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws a NullPointerException if the fragment has no host activity when the
        // dialog is created.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_bottom_action_lqdms_order, null)

        // If the STATUS or ORDERSTATUS key is missing, the value becomes an empty string. An empty
        // status skips every status rule below, so only the payment row can be shown by the loop.
        status = arguments?.getString("STATUS") ?: ""
        generateStatus = arguments?.getString("ORDERSTATUS") ?: ""
        // With an empty or missing ACCESS list the loop body never runs, so every row keeps the
        // visibility from the layout.
        val access = arguments?.getParcelableArrayList<SysAcces>(ACCESS) ?: arrayListOf()

        // The rules run again for each permission entry, and the GONE calls run whether or not the
        // entry matches. Within one pass a later hide wins over an earlier show. For example, with
        // a non-empty status other than PENDING, generateStatus FINISHED and a CONFIRM_PAYMENT
        // entry, the first check below shows llOrderConfirmPay and the FINISHED block hides it
        // again in the same pass.
        access.forEach {
            if (it.objectCode == LQDmsSysAccess.ORDERSR_BTN_PAYMENT.value)
                view.findViewById<LinearLayout>(R.id.llOrderPay).visibility = View.VISIBLE
            if (status != "") {
                if (it.objectCode == LQDmsSysAccess.ORDERSR_BTN_SAVE.value)
                    view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.VISIBLE
                // PENDING is the only status that can show approve, cancel or delete; it also
                // forces confirm-payment and generate-service rows off.
                if (status == "PENDING"){
                    if (it.objectCode == LQDmsSysAccess.ORDERSR_BTN_APPROVE.value)
                        view.findViewById<LinearLayout>(R.id.llOrderApprove).visibility = View.VISIBLE
                    if (it.objectCode == LQDmsSysAccess.ORDERSR_BTN_CANCEL.value)
                        view.findViewById<LinearLayout>(R.id.llOrderCancel).visibility = View.VISIBLE
                    if (it.objectCode == LQDmsSysAccess.ORDERSR_BTN_DELETE.value)
                        view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.llOrderConfirmPay).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.llGenService).visibility = View.GONE
                }
                else{
                    view.findViewById<LinearLayout>(R.id.llOrderApprove).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.llOrderCancel).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.GONE
                    if (it.objectCode == LQDmsSysAccess.ORDERSR_BTN_CONFIRM_PAYMENT.value)
                        view.findViewById<LinearLayout>(R.id.llOrderConfirmPay).visibility = View.VISIBLE
                    if (it.objectCode == LQDmsSysAccess.ORDERSR_BTN_GEN_SYSTEM.value)
                        view.findViewById<LinearLayout>(R.id.llGenService).visibility = View.VISIBLE
                    // FINISHED hides update, pay, confirm-payment and generate-service. GENERATED
                    // hides only update and generate-service, so pay and confirm-payment can stay
                    // visible.
                    if (generateStatus == OrderStatus.FINISHED.name){
                        view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.llOrderPay).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.llOrderConfirmPay).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.llGenService).visibility = View.GONE
                    }
                    if (generateStatus == OrderStatus.GENERATED.name){
                        view.findViewById<LinearLayout>(R.id.llOrderUpdate).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.llGenService).visibility = View.GONE
                    }
                }
            }
        }
        // Every action row follows the same pattern: call its listener method only when a listener
        // has been set, then dismiss the sheet.
        view.findViewById<LinearLayout>(R.id.llOrderUpdate).setOnClickListener {
            if (::listener.isInitialized) listener.updateClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llOrderApprove).setOnClickListener {
            if (::listener.isInitialized) listener.approveClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llOrderPay).setOnClickListener {
            if (::listener.isInitialized) listener.payClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llOrderConfirmPay).setOnClickListener {
            if (::listener.isInitialized) listener.confirmPayClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llOrderDelete).setOnClickListener {
            if (::listener.isInitialized) listener.deleteClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llOrderCancel).setOnClickListener {
            if (::listener.isInitialized) listener.cancelClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llGenService).setOnClickListener {
            if (::listener.isInitialized) listener.createServiceClick()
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
            // ANDing with the inverted mask clears only the dim bit and keeps every other window
            // flag.
            window?.attributes?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
            // Setting the attributes again applies the edited gravity and flags to the window,
            // because Window.setAttributes is what pushes layout changes through.
            window?.attributes = window?.attributes
        }
    }

    companion object {
        /**
         * Bundle key for the permission list; STATUS and ORDERSTATUS are written as literal
         * strings inside onCreateDialog.
         */
        const val ACCESS = "ACCESS"
    }

}
