/*
 * Shows a single price field and, on Done, passes the parsed number to the registered listener and
 * closes. onViewCreated wires the Done button and focuses the field so the soft keyboard comes up,
 * and onResume stretches the window to full width. A value reaches the caller only if setListener
 * was called before Done is pressed.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog

class UpdatePriceDialog : BaseDialog() {

    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so Done then
     * only dismisses.
     */
    private lateinit var listener : UpdatePriceListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_update_price_lqdms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btnDone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // An empty field keeps this default, so Done on a blank field delivers 1.0.
                var value = 1.0
                if (this@UpdatePriceDialog.view!!.findViewById<EditText>(R.id.edPrice).text.toString() == "")
                {

                }
                else
                {
                    value = this@UpdatePriceDialog.view!!.findViewById<EditText>(R.id.edPrice).text.toString().toDoubleOrNull() ?: return
                }

                // The isInitialized check avoids an UninitializedPropertyAccessException when no
                // listener was set; the dialog still dismisses.
                if (::listener.isInitialized) listener.updatePrice(value)
                dismiss()
            }
        })

        val edPrice = view.findViewById<EditText>(R.id.edPrice)
        edPrice.onFocusChangeListener = object : View.OnFocusChangeListener {
            // The focus flag is ignored, so losing focus also asks for the keyboard.
            override fun onFocusChange(view: View, p1: Boolean) {
                // Show the soft keyboard once the field is laid out
                view.findViewById<EditText>(R.id.edPrice).post {
                    val mgr = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    mgr.showSoftInput(view.findViewById<EditText>(R.id.edPrice), InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        // This must follow the listener assignment above, or the first focus change would not show
        // the keyboard.
        view.findViewById<EditText>(R.id.edPrice).requestFocus()
    }

    override fun onResume() {
        super.onResume()

        dialog?.apply {
            // Full width, with height wrapping the layout.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    public fun setListener(listener : UpdatePriceListener){
        this.listener = listener
    }

    public interface UpdatePriceListener {
        fun updatePrice(price : Double)
    }
}
