/*
 * Builds a bottom-anchored action menu for an inventory record, with its layout inflated into an
 * AlertDialog. When the IS_PENDING argument is true, each access entry whose objectCode matches
 * approve, delete or cancel makes that one button visible. Printer and send-mail keep whatever
 * visibility the layout gives them. Each tap calls the matching listener method, if setListener
 * was called, then dismisses. The window gets a transparent background, bottom gravity and no
 * dimming of the content behind it.
 */
package com.ellalor.ecore.modules.inventory.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.inventory.enums.InvSysAccess

import kotlinx.android.synthetic.main.dialog_inventory_coupon_action.view.*

class InventoryCouponActionDialog : DialogFragment() {

    // Assigned only through setListener; each click handler checks isInitialized before calling
    // it.
    private lateinit var listener: CouponActionDialogListener

    fun setListener(
        listener: CouponActionDialogListener
    ) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)

        val inflater = activity!!.layoutInflater

        // A null root is passed because builder.setView attaches the view to the dialog later.
        @SuppressLint("InflateParams") val view =
            inflater.inflate(R.layout.dialog_inventory_coupon_action, null)

        // With no arguments, this is false and access is empty, so none of the three gated buttons
        // is made visible.
        val isPending = arguments?.getBoolean(IS_PENDING) ?: false

        val access : ArrayList<SysAcces> = arguments?.getParcelableArrayList(ACCESS) ?: arrayListOf()

        // The access list is read only for pending records. Codes that match no branch are
        // ignored, and a repeated code just sets the same button visible again.
        if (isPending) {
            for (item in access) {
                when (item.objectCode) {
                    InvSysAccess.MENU_INV_IMPORT_BTN_APPROVE.value -> {
                        view.tvInventoryApprove.visibility = View.VISIBLE
                    }
                    InvSysAccess.MENU_INV_IMPORT_BTN_DELETE.value -> {
                        view.tvInventoryDelete.visibility = View.VISIBLE
                    }
                    InvSysAccess.MENU_INV_IMPORT_BTN_CANCEL.value -> {
                        view.tvInventoryCancel.visibility = View.VISIBLE
                    }
                }
            }

        }

        // Every action calls the listener when set (it is not kept when the system rebuilds the
        // dialog), then dismisses.
        view.tvInventoryApprove.setOnClickListener {
            if (::listener.isInitialized) listener.invApproveClick()
            dismiss()
        }
        view.tvInventoryDelete.setOnClickListener {
            if (::listener.isInitialized) listener.invDeleteClick()
            dismiss()
        }
        view.tvInventoryCancel.setOnClickListener {
            if (::listener.isInitialized) listener.invCancelClick()
            dismiss()
        }
        // Printer and send-mail are not gated by IS_PENDING or by access.
        view.tvInventoryPinter.setOnClickListener {
            if (::listener.isInitialized) listener.invPrinterClick()
            dismiss()
        }
        view.tvSendMail.setOnClickListener {
            if (::listener.isInitialized) listener.invSendMailClick()
            dismiss()
        }
        builder.setView(view)

        val dialog = builder.create()
        val dialogWindow = dialog.window
        // A transparent window background lets the layout's own background show as the visible
        // shape.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialogWindow?.attributes
        params?.gravity = Gravity.BOTTOM
        // ANDing with the inverse clears only the dim bit: flags 0b110 with FLAG_DIM_BEHIND 0b010
        // become 0b100, and the other bits are kept.
        params?.flags = params?.flags?.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv())!!
        dialogWindow?.attributes = params

        return dialog
    }

    companion object {
        const val IS_PENDING = "IS_PENDING"
        const val ACCESS = "ACCESS"
    }

    // Each handler above calls exactly one of these methods per tap.
    interface CouponActionDialogListener {
        fun cancelClick()
        fun invApproveClick()
        fun invDeleteClick()
        fun invCancelClick()
        fun invPrinterClick()
        fun invSendMailClick()
    }
}
