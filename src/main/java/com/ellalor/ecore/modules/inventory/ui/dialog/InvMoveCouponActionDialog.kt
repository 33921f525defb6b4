/*
 * Shows the audit action layout for a move coupon. When the status string is "PENDING", approve,
 * cancel and delete become visible for each matching move access code. A tap forwards to the
 * listener, if set, before dismissing, and the window sits at the bottom on a transparent
 * background without dimming.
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
 * Reuses the audit action layout; without setListener (as after the system rebuilds the dialog) a
 * tap only dismisses.
 */
class InvMoveCouponActionDialog : DialogFragment() {
    /**
     * Each handler checks isInitialized, since reading an unassigned lateinit field throws.
     */
    private lateinit var listener: CouponActionDialogListener

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    interface CouponActionDialogListener {
        fun invCancelClick()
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
        // Compared as a string; null or any value other than "PENDING" leaves all buttons at their
        // layout visibility.
        val status = arguments?.getString(IS_PENDING)
        val access: ArrayList<SysAcces> = arguments?.getParcelableArrayList(ACCESS) ?: arrayListOf()
        if(status == "PENDING"){
            // Move codes drive the shared layout's audit-named views. For example, an access list
            // holding MENU_INV_MOVE_BTN_DELETE makes tvinvAuditDelete visible.
            for (item in access){
                if (item.objectCode == InvSysAccess.MENU_INV_MOVE_BTN_APPROVE.value) view.findViewById<TextView>(R.id.tvInvAuditApprove).visibility = View.VISIBLE
                if (item.objectCode == InvSysAccess.MENU_INV_MOVE_BTN_CANCEL.value) view.findViewById<TextView>(R.id.tvInvAuditCancel).visibility = View.VISIBLE
                if (item.objectCode == InvSysAccess.MENU_INV_MOVE_BTN_DELETE.value) view.findViewById<TextView>(R.id.tvinvAuditDelete).visibility = View.VISIBLE
            }
        }
        view.findViewById<TextView>(R.id.tvInvAuditApprove).setOnClickListener {
            if (::listener.isInitialized) listener.invApproveClick()
            dismiss()
        }
        // This listener interface has no finish method, so this button only dismisses, and nothing
        // here makes it visible.
        view.findViewById<TextView>(R.id.tvinvAuditFinish).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvInvAuditCancel).setOnClickListener {
            if (::listener.isInitialized) listener.invCancelClick()
            dismiss()
        }
        // Print and send mail are not gated by access; their visibility comes only from the
        // layout.
        view.findViewById<TextView>(R.id.tvInventoryPinter).setOnClickListener {
            if (::listener.isInitialized) listener.invPrinterClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvSendMail).setOnClickListener {
            if (::listener.isInitialized) listener.invSendMailClick()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvinvAuditDelete).setOnClickListener {
            if (::listener.isInitialized) listener.invDeleteClick()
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
        // Clears only the dim-behind bit, leaving the other window flags as they were.
        lWindowParams?.flags =lWindowParams?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv();
        window?.setAttributes(lWindowParams);
        return dialog
    }

    companion object{
        const val ACCESS = "ACCESS"
        /**
         * Same key name as in the audit dialog, and here too it holds a status string.
         */
        const val IS_PENDING = "IS_PENDING"
    }


}
