/*
 * Shows an export coupon action sheet from its own layout. Approve, delete and cancel are made
 * visible only when the IS_PENDING flag is true and ACCESS holds the matching export code. Taps
 * forward to the listener set with setListener, if any, then dismiss. The window sits at the
 * bottom with a transparent background and nothing dimmed behind.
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
 * Export coupon actions; without setListener (as after the system rebuilds the dialog) a button
 * only dismisses.
 */
class InvOutCouponActionDialog : DialogFragment() {
    /**
     * Guarded by isInitialized in each handler, as reading it before setListener would throw.
     */
    private lateinit var listener: CouponActionDialogListener
    companion object {
        const val ACCESS = "ACCESS"
        /**
         * Unlike the audit and move dialogs, this key must hold a boolean, not a status string.
         */
        const val IS_PENDING = "IS_PENDING"
    }

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    interface CouponActionDialogListener {
        fun cancelClick()
        fun invSendMailClick()
        fun invPrinterClick()
        fun invApproveClick()
        fun invDeleteClick()
        fun invCancelClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater: LayoutInflater = activity!!.layoutInflater;
        val view = inflater.inflate(R.layout.dialog_inventory_coupon_action,null)
        // Bundle.getBoolean returns false when the key is absent, so a missing flag leaves the
        // three gated buttons at their layout visibility.
        val isPending = arguments?.getBoolean(IS_PENDING) ?: false
        val access: ArrayList<SysAcces> = arguments?.getParcelableArrayList(ACCESS) ?: arrayListOf()

        if(isPending){
            // Example: isPending true with access codes for approve and cancel only makes those
            // two visible; delete keeps its layout visibility.
            for (item in access){
                if (item.objectCode == InvSysAccess.MENU_INV_EXPORT_BTN_APPROVE.value) view.findViewById<TextView>(R.id.tvInventoryApprove).visibility = View.VISIBLE
                if (item.objectCode == InvSysAccess.MENU_INV_EXPORT_BTN_DELETE.value) view.findViewById<TextView>(R.id.tvInventoryDelete).visibility = View.VISIBLE
                if (item.objectCode == InvSysAccess.MENU_INV_EXPORT_BTN_CANCEL.value) view.findViewById<TextView>(R.id.tvInventoryCancel).visibility = View.VISIBLE
            }
        }
        view.findViewById<TextView>(R.id.tvInventoryApprove).setOnClickListener {
            if (::listener.isInitialized) listener.invApproveClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvInventoryDelete).setOnClickListener {
            if (::listener.isInitialized) listener.invDeleteClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvInventoryCancel).setOnClickListener {
            if (::listener.isInitialized) listener.invCancelClick()
            dismiss()
        }
        // Print and send mail are outside the access check; the layout alone sets their
        // visibility.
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
        // Removes only FLAG_DIM_BEHIND from the existing flags, so content behind the sheet stays
        // undimmed.
        lWindowParams?.flags =lWindowParams?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv();
        window?.setAttributes(lWindowParams);
        return dialog
    }
}
