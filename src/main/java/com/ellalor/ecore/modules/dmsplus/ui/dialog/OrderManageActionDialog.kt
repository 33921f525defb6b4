/*
 * Builds a bottom-anchored action sheet for one order, in which the detail, delete and clone rows
 * are made visible from three arguments: an order kind key, a pending flag and a list of access
 * entries. The caller fills the arguments under the companion keys and should call setListener
 * before the sheet is shown. Each of the six tappable rows forwards to its matching listener
 * callback when a listener is set, then closes the sheet. This code only ever shows the detail,
 * delete and clone rows; the repair, payment, print and mail rows get click handlers but their
 * visibility is never changed here.
 */
package com.ellalor.ecore.modules.dmsplus.ui.dialog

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

class OrderManageActionDialog : DialogFragment() {
    /**
     * Argument keys read in onCreateDialog: IS_PENDING holds a Boolean, ACCESS a parcelable list
     * of SysAcces, and KEY a String that is matched against "DL", "SO" and "SR"; any other value
     * leaves the three rows untouched.
     */
    companion object {
        const val IS_PENDING = "IS_PENDING"
        const val ACCESS = "ACCESS"
        const val KEY = "KEY"
    }

    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so a row then
     * only dismisses.
     */
    private lateinit var listener: CouponActionDialogListener

    /**
     * Replaces any earlier listener; rows tapped before this is called only dismiss.
     */
    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val dialog_view = inflater.inflate(R.layout.dialog_order_manage_action, null)

        // With no arguments at all, these fall back to not pending, an empty access list and a
        // null key, so the visibility loop below changes nothing.
        val isPending = arguments?.getBoolean(IS_PENDING) ?: false
        val access = arguments?.getParcelableArrayList<SysAcces>(ACCESS) ?: arrayListOf()
        val key = arguments?.getString(KEY)

        // Rows are only ever made visible, never hidden, so one matching entry is enough. The
        // detail row depends only on a known key and a non-empty list, not on any objectCode.
        // Example: key "SO", pending true and one entry "MENU_ORDER_SO_BTN_DELETE" shows detail
        // and delete, while clone keeps its layout visibility.
        if (access.isNotEmpty()){
            access.forEach {
                if (key == "DL"){
                    dialog_view.findViewById<LinearLayout>(R.id.llOrderDetail).visibility = View.VISIBLE
                    // Delete is offered only for pending orders; clone below ignores the pending
                    // flag.
                    if (isPending){
                        if (it.objectCode == "MENU_ORDER_DL_BTN_DELETE"){
                            dialog_view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.VISIBLE
                        }
                    }
                    if (it.objectCode == "MENU_ORDER_DL_BTN_CREATE") {
                        dialog_view.findViewById<LinearLayout>(R.id.llOrderClone).visibility = View.VISIBLE
                    }
                }
                if (key == "SO"){
                    dialog_view.findViewById<LinearLayout>(R.id.llOrderDetail).visibility = View.VISIBLE
                    if (isPending){
                        if (it.objectCode == "MENU_ORDER_SO_BTN_DELETE"){
                            dialog_view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.VISIBLE
                        }
                    }
                    if (it.objectCode == "MENU_ORDER_SO_BTN_CREATE") {
                        dialog_view.findViewById<LinearLayout>(R.id.llOrderClone).visibility = View.VISIBLE
                    }
                }
                // The "SR" key is paired with object codes that contain RT rather than SR.
                if (key == "SR"){
                    dialog_view.findViewById<LinearLayout>(R.id.llOrderDetail).visibility = View.VISIBLE
                    if (isPending){
                        if (it.objectCode == "MENU_ORDER_RT_BTN_DELETE"){
                            dialog_view.findViewById<LinearLayout>(R.id.llOrderDelete).visibility = View.VISIBLE
                        }
                    }
                    if (it.objectCode == "MENU_ORDER_RT_BTN_CREATE") {
                        dialog_view.findViewById<LinearLayout>(R.id.llOrderClone).visibility = View.VISIBLE
                    }
                }

            }
        }

        // The listener is lateinit, so each handler checks isInitialized first; without a listener
        // a tap only dismisses.
        dialog_view.findViewById<TextView>(R.id.tvOrderDelete).setOnClickListener {
            if (::listener.isInitialized) listener.orderDeleteClick()
            dismiss()
        }

        dialog_view.findViewById<TextView>(R.id.tvOrderRepair).setOnClickListener {
            if (::listener.isInitialized) listener.orderRepairClick()
            dismiss()
        }

        dialog_view.findViewById<TextView>(R.id.tvCloneOrder).setOnClickListener {
            if (::listener.isInitialized) listener.orderCloneClick()
            dismiss()
        }

        dialog_view.findViewById<TextView>(R.id.tvOrderPay).setOnClickListener {
            if (::listener.isInitialized) listener.paymentClick()
            dismiss()
        }

        dialog_view.findViewById<TextView>(R.id.tvOrderPinter).setOnClickListener {
            if (::listener.isInitialized) listener.orderPrinterClick()
            dismiss()
        }

        dialog_view.findViewById<TextView>(R.id.tvSendMail).setOnClickListener {
            if (::listener.isInitialized) listener.orderSendMailClick()
            dismiss()
        }

        builder.setView(dialog_view)

        // Create the AlertDialog object and return it
        val dialog: AlertDialog = builder.create()

        // Makes the window background transparent so that only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog.window
        val wlp = window?.attributes

        // Anchors the sheet to the bottom of the screen.
        wlp?.gravity = Gravity.BOTTOM
        // Clears just the dim-behind bit with a mask, keeping every other window flag, so the
        // screen behind is not darkened.
        if (wlp != null) wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        // Writes the edited parameters back so the gravity and flag changes take effect.
        window?.attributes = wlp
        return dialog
    }

    /**
     * cancelClick is part of the contract but is never called by this dialog.
     */
    interface CouponActionDialogListener {
        fun orderDeleteClick()
        fun orderRepairClick()
        fun orderCloneClick()
        fun paymentClick()
        fun orderPrinterClick()
        fun orderSendMailClick()
        fun cancelClick()
    }

}
