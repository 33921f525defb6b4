/*
 * Offers two scan modes and an exit option. The layout is inflated in onCreateView, and the click
 * handlers are attached in onViewCreated, once requireView can return it. Tapping a mode calls the
 * matching listener method and then dismisses. Exit only dismisses.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog

class ScanTemInBlockModeDialog : BaseDialog() {
    /**
     * Not kept when the system rebuilds the dialog; either mode then only dismisses.
     */
    private lateinit var listener: ScanTemInBlockModeListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_etem_scan_tem_in_block_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has returned the view, which requireView inside setViewEvent
        // depends on.
        setViewEvent()
    }

    fun setListener(l: ScanTemInBlockModeListener) {
        listener = l
    }

    private fun setViewEvent() {
        requireView().findViewById<TextView>(R.id.tvScanLe).setOnClickListener {
            // The listener runs before dismiss, and the dialog closes whether or not a listener
            // was set.
            if (::listener.isInitialized) listener.scanLeClick()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvScanTru).setOnClickListener {
            // Same order as the other mode: notify scanTruClick first, then close.
            if (::listener.isInitialized) listener.scanTruClick()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvExit).setOnClickListener {
            dismiss()
        }
    }

    interface ScanTemInBlockModeListener {
        fun scanLeClick()
        fun scanTruClick()
    }
}
