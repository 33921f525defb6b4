/*
 * Builds an action sheet anchored to the bottom of the screen, with View, PDF download and XML
 * download rows shown according to the access entries passed in the arguments. A tap on an action
 * row calls the matching CouponActionDialogListener method if a listener was set, then dismisses;
 * Cancel only dismisses. Callers put the access list and status into the arguments Bundle under
 * the companion keys, and call setListener before showing the dialog.
 */
package com.ellalor.ecore.modules.qinvoice.ui.dialog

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
import com.ellalor.ecore.modules.qinvoice.enums.AccessEnum

class BottomInActionDialog : DialogFragment() {

    /**
     * Set through setListener; while it is unset, as after the system recreates the dialog,
     * an action row only dismisses.
     */
    private lateinit var listener: CouponActionDialogListener

    /**
     * Bundle keys: ACCESS holds a parcelable ArrayList of SysAcces, and STATUS holds a String.
     */
    companion object {
        const val STATUS = "STATUS"
        const val ACCESS = "ACCESS"
    }

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs the fragment to be attached to an activity; otherwise the !! throws.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val dialogView = inflater.inflate(R.layout.dialog_bottom_invoice_in_action, null)
        // Xác quyền
        val lstAccess = arguments?.getParcelableArrayList<SysAcces>(ACCESS) ?: arrayListOf()
        // Trạng thái hóa đơn
        val status = arguments?.getString(STATUS) ?: ""
        // Lấy quyền
        for (acces in lstAccess) {
            // A row is made visible only when some entry's objectCode equals that row's AccessEnum
            // value. An empty or missing list makes no row visible through this loop, duplicate
            // entries just set it visible again, and nothing here hides a row.
            if (acces.objectCode == AccessEnum.MENU_INVOICEIN_BTN_VIEW.value) {
                dialogView.findViewById<LinearLayout>(R.id.llViewInvoice).visibility =
                    View.VISIBLE
            }
            if (acces.objectCode == AccessEnum.MENU_INVOICEIN_BTN_DOWNLOAD_PDF.value) {
                dialogView.findViewById<LinearLayout>(R.id.llDownLoadPdf).visibility =
                    View.VISIBLE
            }
            if (acces.objectCode == AccessEnum.MENU_INVOICEIN_BTN_DOWNLOAD_XML.value) {
                dialogView.findViewById<LinearLayout>(R.id.llDownLoadXml).visibility =
                    View.VISIBLE
            }
        }
        //Set Click
        dialogView.findViewById<LinearLayout>(R.id.llViewInvoice).setOnClickListener {
            if (::listener.isInitialized) listener.invoiceViewClick()
            dismiss()
        }
        dialogView.findViewById<LinearLayout>(R.id.llDownLoadPdf).setOnClickListener {
            if (::listener.isInitialized) listener.pdfDownLoadClick()
            dismiss()
        }
        dialogView.findViewById<LinearLayout>(R.id.llDownLoadXml).setOnClickListener {
            if (::listener.isInitialized) listener.xmlDownLoadClick()
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        builder.setView(dialogView)
        val alertDialog = builder.create()
        val window = alertDialog.window
        // Removes the default dialog background so that only the inflated view is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        // Clears only the dim bit: when flags hold FLAG_DIM_BEHIND plus others, and-ing with its
        // inverse keeps the others and stops the screen behind from darkening.
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
        return alertDialog
    }

    /**
     * Interact activity
     */
    interface CouponActionDialogListener {
        fun invoiceViewClick()
        fun pdfDownLoadClick()
        fun xmlDownLoadClick()
        fun cancelClick()
    }
}
