/*
 * Shows a dialog with four scan-mode options and an exit option. onCreateView inflates the layout,
 * onViewCreated attaches the click handlers, and each option calls the matching
 * ScanTemModeListener method before dismissing. For a choice to reach the caller, setListener must
 * be called before the user taps an option.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog

class ScanTemModeDialog : BaseDialog() {

    /**
     * Set through setListener; it is not restored after the dialog is recreated, so an option
     * then only dismisses.
     */
    private lateinit var listener: ScanTemModeListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_etem_scan_tem_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewEvent()
    }

    fun setListener(listener: ScanTemModeListener) {
        this.listener = listener
    }

    /**
     * Runs only from onViewCreated, after the view exists, so each view!! lookup succeeds. Calling
     * it earlier would throw.
     */
    private fun setViewEvent() {
        view!!.findViewById<TextView>(R.id.tvScanLe).setOnClickListener {
            scanLeClick()
        }
        view!!.findViewById<TextView>(R.id.tvScanBlock).setOnClickListener {
            scanBlockClick()
        }
        view!!.findViewById<TextView>(R.id.tvScanTru).setOnClickListener {
            scanTruClick()
        }
        view!!.findViewById<TextView>(R.id.tvScanTruBlock).setOnClickListener {
            scanTruBlockClick()
        }
        // Exit only dismisses and never notifies the listener.
        view!!.findViewById<TextView>(R.id.tvExit).setOnClickListener {
            dismiss()
        }
    }

    private fun scanLeClick() {
        // The isInitialized check skips the callback, instead of throwing
        // UninitializedPropertyAccessException, when setListener was never called. The dialog is
        // dismissed in both cases.
        if (::listener.isInitialized) listener.scanLeClick()
        dismiss()
    }

    private fun scanBlockClick() {
        if (::listener.isInitialized) listener.scanBlockClick()
        dismiss()
    }

    private fun scanTruClick() {
        if (::listener.isInitialized) listener.scanTruClick()
        dismiss()
    }

    private fun scanTruBlockClick() {
        if (::listener.isInitialized) listener.scanTruBlockClick()
        dismiss()
    }

    /**
     * Each method matches one option view, and the dialog is already dismissing when it is called.
     */
    interface ScanTemModeListener {
        fun scanLeClick()
        fun scanBlockClick()
        fun scanTruClick()
        fun scanTruBlockClick()
    }
}
