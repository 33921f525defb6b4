/*
 * Collects a telephone number and passes it, trimmed, to an InputDealerListener on OK, or signals
 * cancel. With no listener set, either button only dismisses the dialog.
 */
package com.ellalor.ecore.modules.traceinfo.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog

class InputDealerDialog : BaseDialog() {
    private lateinit var listener: InputDealerListener
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_dealer, null, false)
        builder.setView(view)

        view.findViewById<Button>(R.id.btnOK).setOnClickListener {
            val phone = view.findViewById<EditText>(R.id.edTelephone).text.toString()
            // Only surrounding whitespace is removed, so an empty or all-space field reaches
            // okClick as an empty string; nothing here checks the number's format.
            val number = phone.trim()
            // With a listener set, this code does not dismiss; the listener decides whether the
            // dialog closes.
            if (::listener.isInitialized) listener.okClick(number) else dismiss()
        }

        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            if (::listener.isInitialized) listener.cancleClick() else dismiss()
        }
        return builder.show()

    }

    fun setListener(listener: InputDealerListener){
        this.listener=listener
    }

    interface InputDealerListener {
        fun okClick(telephone:String)
        fun cancleClick()
    }
}
