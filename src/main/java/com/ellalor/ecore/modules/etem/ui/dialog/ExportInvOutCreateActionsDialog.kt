/*
 * Shows a small menu of three actions from a layout. Click handlers are wired once the view
 * exists. Save and scan call the listener when one is set and then dismiss the dialog, while exit
 * only dismisses it.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_export_invout_actions.view.*

class ExportInvOutCreateActionsDialog : BaseDialog() {

    // Set through setListener; it is not kept when the system rebuilds the dialog, so the save and
    // scan clicks then only dismiss.
    private lateinit var listener : ExportInvOutCreateActionsListener

    interface ExportInvOutCreateActionsListener{
        fun saveClick()
        fun sanClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_export_invout_actions,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewEvent()
    }

    fun setListener(listener: ExportInvOutCreateActionsListener) {
        this.listener = listener
    }

    // getView returns a view only after onCreateView has returned one, which is why this runs from
    // onViewCreated.
    private fun setViewEvent() {

        getView()!!.tvSave.setOnClickListener {
            // The listener runs before dismiss, and the dialog closes whether or not a listener
            // was set.
            if (::listener.isInitialized) listener.saveClick()
            dismiss()
        }

        getView()!!.tvSan.setOnClickListener {
            if (::listener.isInitialized) listener.sanClick()
            dismiss()
        }

        getView()!!.tvExit.setOnClickListener {
            dismiss()
        }
    }
}
