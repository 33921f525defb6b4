package com.ellalor.ecore.modules.etem.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_export_invout_actions.view.*

class ExportInvOutCreateActionsDialog : BaseDialog() {

    // Must be set through setListener before the dialog is shown, or the save and scan clicks
    // throw on the uninitialized lateinit.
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

    private fun setViewEvent() {

        // Each action notifies the listener before dismissing; exit only dismisses and tells the
        // listener nothing.
        getView()!!.tvSave.setOnClickListener {
            listener.saveClick()
            dismiss()
        }

        getView()!!.tvSan.setOnClickListener {
            listener.sanClick()
            dismiss()
        }

        getView()!!.tvExit.setOnClickListener {
            dismiss()
        }
    }
}
