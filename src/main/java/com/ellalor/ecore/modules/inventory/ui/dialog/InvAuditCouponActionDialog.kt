/*
 * Builds a bottom-anchored action sheet for an audit coupon. It shows an action button only when
 * the ACCESS argument holds that button's code for the status string given under IS_PENDING. Each
 * tap forwards to the listener set with setListener, if one is set, and then dismisses. Put the
 * arguments before the dialog is created, and call setListener before a tap.
 */
package com.ellalor.ecore.modules.inventory.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.inventory.enums.InvSysAccess
import java.util.ArrayList

/**
 * Bottom sheet of coupon actions; without setListener (as after the system rebuilds the dialog) a
 * button only dismisses.
 */
class InvAuditCouponActionDialog : DialogFragment() {
    /**
     * Every click handler checks isInitialized first, because reading an unassigned lateinit field
     * throws.
     */
    private lateinit var listener: CouponActionDialogListener

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    interface CouponActionDialogListener {
        fun invCancelClick()
        fun invFinishClick()
        fun invSendMailClick()
        fun invPrinterClick()
        fun cancelClick()
        fun invApproveClick()
        fun invDeleteClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater: LayoutInflater = activity!!.layoutInflater;
        val view = inflater.inflate(R.layout.dialog_inv_audit_action,null)
        // A missing ACCESS list falls back to empty, so every button keeps its layout visibility.
        val access: ArrayList<SysAcces> = arguments?.getParcelableArrayList(ACCESS) ?: arrayListOf()
        // Read as a String, so callers must store a status string here. Null or any value other
        // than "PENDING" or "APPROVE" skips both branches.
        val status = arguments?.getString(IS_PENDING)
        // Show the action buttons the user has access to for the coupon's current status
        when (status) {
            "PENDING" -> {
                // Each entry is tested against all three codes, so list order does not matter and
                // a duplicate code just repeats the same assignment. Buttons are only ever made
                // visible here, never hidden.
                for (item in access){
                    if (item.objectCode == InvSysAccess.MENU_INV_AUDIT_BTN_APPROVE.value) view.findViewById<TextView>(R.id.tvInvAuditApprove).visibility = View.VISIBLE
                    if (item.objectCode == InvSysAccess.MENU_INV_AUDIT_BTN_CANCEL.value) view.findViewById<TextView>(R.id.tvInvAuditCancel).visibility = View.VISIBLE
                    if (item.objectCode == InvSysAccess.MENU_INV_AUDIT_BTN_FINISH.value) view.findViewById<TextView>(R.id.tvinvAuditFinish).visibility = View.VISIBLE
                }
            }
            "APPROVE" -> {
                // Approve is not offered in this status. With status "APPROVE" and access holding
                // only MENU_INV_AUDIT_BTN_APPROVE, this loop shows nothing.
                for (item in access){
                    if (item.objectCode == InvSysAccess.MENU_INV_AUDIT_BTN_FINISH.value) view.findViewById<TextView>(R.id.tvinvAuditFinish).visibility = View.VISIBLE
                    if (item.objectCode == InvSysAccess.MENU_INV_AUDIT_BTN_CANCEL.value) view.findViewById<TextView>(R.id.tvInvAuditCancel).visibility = View.VISIBLE
                }
            }
        }
        // Handlers go on all six buttons whatever their visibility. Delete, print and send mail
        // are never touched by the access checks, so their visibility comes from the layout alone.
        view.findViewById<TextView>(R.id.tvInvAuditApprove).setOnClickListener {
            if (::listener.isInitialized) listener.invApproveClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvinvAuditFinish).setOnClickListener {
            if (::listener.isInitialized) listener.invFinishClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvInvAuditCancel).setOnClickListener {
            if (::listener.isInitialized) listener.invCancelClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvinvAuditDelete).setOnClickListener {
            if (::listener.isInitialized) listener.invDeleteClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvInventoryPinter).setOnClickListener {
            if (::listener.isInitialized) listener.invPrinterClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvSendMail).setOnClickListener {
            if (::listener.isInitialized) listener.invSendMailClick()
            dismiss()
        }
        builder.setView(view)
        // Create the AlertDialog object and return it.
        val dialog = builder.create()
        val lWindowParams:WindowManager.LayoutParams?
        val window = dialog.window;
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lWindowParams = window?.attributes
        lWindowParams?.gravity = Gravity.BOTTOM;
        // Clears only the FLAG_DIM_BEHIND bit and keeps the other flags, so the screen behind the
        // sheet is not dimmed.
        lWindowParams?.flags =lWindowParams?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv();
        window?.setAttributes(lWindowParams);
        return dialog
    }

    companion object{
        const val ACCESS = "ACCESS"
        const val IS_PENDING = "IS_PENDING"
    }
}
