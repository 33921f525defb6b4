package com.ellalor.ecore.modules.dmsplus.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.enums.DmsSysAccess
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces

/**
 * Bottom action sheet of an opened order (the "more" button of the create screens). The pay row
 * shows only when the caller's access entries ("ACCESS") hold the pay code of the order kind
 * ("KEY": DL, SO or SR, whose codes use the RT infix).
 */
class MoreActionOrderDialog : DialogFragment() {

    private lateinit var listener: CouponActionDialogListener

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.dialog_more_action_order, null)

        // Without an access list the pay row is never made visible.
        val access = arguments?.getParcelableArrayList<SysAcces>("ACCESS") ?: arrayListOf()
        val payCode = when (arguments?.getString("KEY")) {
            "DL" -> DmsSysAccess.MENU_ORDER_DL_BTN_PAY.value
            "SO" -> DmsSysAccess.MENU_ORDER_SO_BTN_PAY.value
            "SR" -> DmsSysAccess.MENU_ORDER_RT_BTN_PAY.value
            else -> null
        }
        // This is the only place the pay row is made visible; otherwise it keeps the layout's
        // visibility.
        if (access.any { it.objectCode == payCode }) {
            dialogView.findViewById<LinearLayout>(R.id.llOrderPay).visibility = View.VISIBLE
        }

        dialogView.findViewById<TextView>(R.id.tvOrderPay).setOnClickListener {
            // Pay dismisses the sheet even when no listener was set.
            if (::listener.isInitialized) listener.payClick()
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        builder.setView(dialogView)
        val dialog: AlertDialog = builder.create()
        // The transparent window background lets the layout's own background show, and bottom
        // gravity places the sheet at the screen's bottom edge.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes = dialog.window?.attributes?.apply { gravity = Gravity.BOTTOM }
        return dialog
    }

    interface CouponActionDialogListener {
        fun payClick()
    }
}
