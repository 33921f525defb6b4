/*
 * Builds a bottom-anchored action sheet for one outgoing invoice, showing only the rows that both
 * the user's access entries and the invoice state allow. The caller puts the access list, status,
 * invoice number and reference number into the fragment arguments under the companion keys, and
 * registers a listener through setListener. onCreateDialog reads those arguments, reveals matching
 * rows, gives each row a click handler that calls one listener method and then dismisses, and
 * finally places the window at the bottom of the screen. The code here only ever makes rows
 * visible, except for the delete row, which it hides when a reference number is present.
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

class BottomOutActionDialog : DialogFragment() {
    /**
     * Set through setListener; while it is unset, as after the system recreates the dialog,
     * a tapped row only dismisses.
     */
    private lateinit var listener: CouponActionDialogListener


    /**
     * Call this before the user can tap a row; the listener is held only in this field, so the
     * callbacks stop once the fragment is recreated without it.
     */
    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    /**
     * Needs an attached activity, since both activity!! calls throw when it is null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val view: View = inflater.inflate(R.layout.dialog_bottom_invoice_out_action, null)

        // Missing arguments fall back to an empty list or empty strings; with an empty list the
        // loop never runs and no row is revealed, and an empty status matches none of the status
        // branches.
        val list = arguments?.getParcelableArrayList<SysAcces>(ACCESS)?: arrayListOf()
        val status = arguments?.getString(STATUS) ?: ""
        val invoiceNo = arguments?.getString(INVOICE_NO) ?: ""
        val refno = arguments?.getString(REFNO) ?: ""
        // Each access entry is checked against every rule for the current status, so a row appears
        // when any one entry carries its code; the order of entries does not change the result.
        list.forEach {
            // View and PDF rows are revealed for any status, including one that matches no branch
            // below.
            if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_VIEW.value) view.findViewById<LinearLayout>(R.id.llViewInvoice).visibility = View.VISIBLE
            if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_PDF.value) view.findViewById<LinearLayout>(R.id.llDownLoadPdf).visibility = View.VISIBLE

            // Status strings are compared exactly and case-sensitively; a pending invoice whose
            // number is blank after trimming, for example "  ", offers issue and delete, while one
            // that has a number offers cancel instead.
            if (status == "PENDING") {
                if (invoiceNo.trim() == "") {
                    if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_ISSUE.value) view.findViewById<LinearLayout>(R.id.llIssueInvoice).visibility = View.VISIBLE
                    if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DELETE.value) view.findViewById<LinearLayout>(R.id.llDeleteInvoice).visibility = View.VISIBLE
                } else {
                    if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_CANCEL.value) view.findViewById<LinearLayout>(R.id.llCancleInvoice).visibility = View.VISIBLE
                }
                // This runs after the delete check in the same iteration, so when the reference
                // number is non-blank the delete row always ends up hidden, even for the entry
                // that just revealed it.
                if (refno.trim() != "") view.findViewById<LinearLayout>(R.id.llDeleteInvoice).visibility = View.GONE
            }
            // Approved is the only status besides pending that can show the cancel row; it also
            // allows XML download and sending to the customer.
            if (status == "APPROVED") {
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_VIEW.value) view.findViewById<LinearLayout>(R.id.llViewInvoice).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_PDF.value) view.findViewById<LinearLayout>(R.id.llDownLoadPdf).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_XML.value) view.findViewById<LinearLayout>(R.id.llDownLoadXml).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_SEND_MAIL.value) view.findViewById<LinearLayout>(R.id.llSendCustomer).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_CANCEL.value) view.findViewById<LinearLayout>(R.id.llCancleInvoice).visibility = View.VISIBLE
            }
            if (status == "ISSUED") {
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_VIEW.value) view.findViewById<LinearLayout>(R.id.llViewInvoice).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_PDF.value) view.findViewById<LinearLayout>(R.id.llDownLoadPdf).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_XML.value) view.findViewById<LinearLayout>(R.id.llDownLoadXml).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_SEND_MAIL.value) view.findViewById<LinearLayout>(R.id.llSendCustomer).visibility = View.VISIBLE
            }
            // Canceled invoices get view, PDF and XML rows but no send row.
            if (status == "CANCELED") {
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_VIEW.value) view.findViewById<LinearLayout>(R.id.llViewInvoice).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_PDF.value) view.findViewById<LinearLayout>(R.id.llDownLoadPdf).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_XML.value) view.findViewById<LinearLayout>(R.id.llDownLoadXml).visibility = View.VISIBLE
            }
            if (status == "DELETED") {
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_VIEW.value) view.findViewById<LinearLayout>(R.id.llViewInvoice).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_PDF.value) view.findViewById<LinearLayout>(R.id.llDownLoadPdf).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_DOWNLOAD_XML.value) view.findViewById<LinearLayout>(R.id.llDownLoadXml).visibility = View.VISIBLE
                if (it.objectCode == AccessEnum.MENU_INVOICEOUT_BTN_SEND_MAIL.value) view.findViewById<LinearLayout>(R.id.llSendCustomer).visibility = View.VISIBLE
            }
        }
        // Every action row reports to the listener, when set, and then dismisses. Hidden rows still get
        // handlers, but they cannot be tapped while gone.
        view.findViewById<LinearLayout>(R.id.llViewInvoice).setOnClickListener {
            if (::listener.isInitialized) listener.invoiceViewClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llDownLoadPdf).setOnClickListener {
            if (::listener.isInitialized) listener.pdfDownLoadClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llDownLoadXml).setOnClickListener {
            if (::listener.isInitialized) listener.xmlDownLoadClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llCancleInvoice).setOnClickListener {
            if (::listener.isInitialized) listener.invoiceCancelClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llDeleteInvoice).setOnClickListener {
            if (::listener.isInitialized) listener.invoiceDeleteClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llIssueInvoice).setOnClickListener {
            if (::listener.isInitialized) listener.invoiceIssueClick()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.llSendCustomer).setOnClickListener {
            if (::listener.isInitialized) listener.invoiceSendClick()
            dismiss()
        }

        // This closes the sheet without notifying the listener.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        val window = dialog.window
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        // ANDs the flags with the inverted dim bit, which clears only FLAG_DIM_BEHIND and keeps
        // every other flag, so the screen behind the sheet is not dimmed.
        wlp?.flags = wlp?.flags?.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()) ?: 0
        window?.attributes = wlp
        return dialog

    }

    /**
     * Each action row above is wired to exactly one of these methods, and it is called before the
     * dialog dismisses.
     */
    interface CouponActionDialogListener {
        fun cancelClick()
        fun invoiceViewClick()
        fun pdfDownLoadClick()
        fun xmlDownLoadClick()
        fun invoiceCancelClick()
        fun invoiceDeleteClick()
        fun invoiceIssueClick()
        fun invoiceSendClick()
    }

    /**
     * Argument keys read in onCreateDialog; ACCESS must hold a parcelable ArrayList of SysAcces,
     * and the other three must hold strings.
     */
    companion object {
        const val ACCESS  = "ACCESS"
        const val STATUS  = "STATUS"
        const val INVOICE_NO  = "INVOICE_NO"
        const val REFNO  = "REFNO"
    }
}
