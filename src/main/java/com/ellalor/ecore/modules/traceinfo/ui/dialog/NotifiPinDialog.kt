/*
 * Notice dialog that renders two HTML texts, a message and an attention line, from the "MESSAGE"
 * and "ATTENTION" arguments. Its single OK button calls the listener, or dismisses if none is set.
 */
package com.ellalor.ecore.modules.traceinfo.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog

class NotifiPinDialog : BaseDialog() {
    private lateinit var listener: InputDealerListener
    private var message:String =""
    private var attention:String =""
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_notifi_pin, null, false)
        builder.setView(view)
        // A missing argument bundle or key falls back to an empty string, so that text view is
        // cleared rather than the dialog failing.
        message = arguments?.getString("MESSAGE") ?: ""
        attention = arguments?.getString("ATTENTION") ?: ""
        view.findViewById<TextView>(R.id.tvNotifi).setText(Html.fromHtml(message))
        view.findViewById<TextView>(R.id.tvAttention).setText(Html.fromHtml(attention))

        // OK is the only way out offered by this layout's handlers; with a listener set, closing
        // is left to it.
        view.findViewById<Button>(R.id.btnOK).setOnClickListener {
            if (::listener.isInitialized) listener.okClick() else dismiss()
        }
        return builder.show()

    }

    fun setListener(listener: InputDealerListener){
        this.listener=listener
    }

    interface InputDealerListener {
        fun okClick()
    }
}
