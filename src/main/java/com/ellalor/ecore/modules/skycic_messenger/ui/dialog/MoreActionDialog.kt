/*
 * Shows a bottom-anchored action sheet of message actions (pin, edit, quote, download, remove,
 * cancel) and reports taps to a registered listener. Callers get an instance from newInstance,
 * which puts four boolean flags into the fragment arguments, and then register a
 * MoreActionListener with setListener. When the dialog is built, onCreateDialog reads the flags
 * back to decide which rows are visible. It then wires each row to dismiss the dialog and call the
 * matching listener method.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ellalor.ecore.R

class MoreActionDialog : DialogFragment() {
    private lateinit var viewDialog: View
    private var isNormal = false
    private var isNormalFile = false
    private var isPartner = false
    private var isPartnerFile = false

    /**
     * newInstance is an ordinary member, so it needs an existing instance to call. It returns a
     * separate new fragment whose flags live in its arguments Bundle, so the framework can restore
     * them when it recreates the fragment.
     */
    fun newInstance(
        isNormal: Boolean,
        isNormalFile: Boolean,
        isPartner: Boolean,
        isPartnerFile: Boolean
    ): MoreActionDialog {
        val moreActionDialog = MoreActionDialog()
        val bundle = Bundle()
        bundle.putBoolean("isNormal", isNormal)
        bundle.putBoolean("isNormalFile", isNormalFile)
        bundle.putBoolean("isPartner", isPartner)
        bundle.putBoolean("isPartnerFile", isPartnerFile)
        moreActionDialog.setArguments(bundle)

        return moreActionDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set, so instances not made through
        // newInstance fail here. A key that is missing from the Bundle reads as false.
        isNormal = requireArguments().getBoolean("isNormal")
        isNormalFile = requireArguments().getBoolean("isNormalFile")
        isPartner = requireArguments().getBoolean("isPartner")
        isPartnerFile = requireArguments().getBoolean("isPartnerFile")
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        viewDialog = inflater.inflate(R.layout.dialog_more_action, null)
        // Each branch matches exactly one flag set to true. Any other combination, such as none or
        // several set, changes no visibility and keeps the layout's defaults. For example,
        // isPartnerFile alone shows Download, Pin and Quote and hides Remove and Edit.
        if (isNormal && !isNormalFile && !isPartner && !isPartnerFile) {
            viewDialog.findViewById<TextView>(R.id.tvDownload).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.tvPin).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvQuote).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvRemove).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
        } else if (!isNormal && isNormalFile && !isPartner && !isPartnerFile) {
            viewDialog.findViewById<TextView>(R.id.tvDownload).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.tvPin).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvQuote).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvRemove).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
        } else if (!isNormal && !isNormalFile && isPartner && !isPartnerFile) {
            viewDialog.findViewById<TextView>(R.id.tvDownload).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.tvPin).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvQuote).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvRemove).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
        } else if (!isNormal && !isNormalFile && !isPartner && isPartnerFile) {
            viewDialog.findViewById<TextView>(R.id.tvDownload).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvPin).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvQuote).visibility = View.VISIBLE
            viewDialog.findViewById<TextView>(R.id.tvRemove).visibility = View.GONE
            viewDialog.findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
        }

        // The dialog is dismissed before the callback runs. If setListener was not called, as
        // after recreation, a tapped row only closes the dialog.
        viewDialog.findViewById<TextView>(R.id.tvPin).setOnClickListener {
            dismiss()
            if (::listener.isInitialized) listener.tvPinDialogClick()
        }

        viewDialog.findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            dismiss()
            if (::listener.isInitialized) listener.tvEditDialogClick()
        }

        viewDialog.findViewById<TextView>(R.id.tvQuote).setOnClickListener {
            dismiss()
            if (::listener.isInitialized) listener.tvQuoteDialogClick()
        }

        viewDialog.findViewById<TextView>(R.id.tvDownload).setOnClickListener {
            dismiss()
            if (::listener.isInitialized) listener.tvDownloadDialogClick()
        }
        viewDialog.findViewById<TextView>(R.id.tvRemove).setOnClickListener {
            dismiss()
            if (::listener.isInitialized) listener.btRemoveDialogClick()
        }
        // Cancel only closes the dialog and never calls the listener.
        viewDialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        builder.setView(viewDialog)
        val dialog: AlertDialog = builder.create()
        // A transparent window background means that only the inflated layout is drawn, not the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = dialog.window?.attributes
        // The window attributes may be null, in which case the gravity and flag changes are
        // skipped.
        wlp?.gravity = Gravity.BOTTOM

        // ANDing with the inverse clears only the dim-behind bit and keeps every other flag, so
        // the content behind the sheet is not darkened.
        wlp?.flags =
            wlp?.flags?.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv())
        dialog.window?.attributes = wlp
        return dialog
    }

    interface MoreActionListener {
        fun tvPinDialogClick()
        fun tvEditDialogClick()
        fun tvQuoteDialogClick()
        fun tvDownloadDialogClick()
        fun btRemoveDialogClick()
    }

    private lateinit var listener: MoreActionListener

    /**
     * The listener is stored on this instance only. Call this on the fragment returned by
     * newInstance, the one that is shown, not on the instance used to call newInstance.
     */
    fun setListener(listener: MoreActionListener) {
        this.listener = listener
    }

}
