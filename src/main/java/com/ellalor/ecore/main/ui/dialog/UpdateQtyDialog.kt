/*
 * Collects a quantity in a full-width dialog whose content comes from onCreateView rather than a
 * built AlertDialog. onViewCreated wires the Done button and the field's focus handler, then
 * requests focus so the keyboard opens with the dialog. Done turns the text into a Float, passes
 * it to the listener and dismisses. onResume resizes the window each time the fragment resumes.
 */
package com.ellalor.ecore.main.ui.dialog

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

/**
 * Asks for a quantity and reports it through UpdateQtyListener, set by setListener; without one
 * (as after the system rebuilds the dialog) Done only dismisses.
 */
class UpdateQtyDialog : BaseDialog() {

    /**
     * Checked with isInitialized before use, so Done works without a listener.
     */
    private lateinit var listener: UpdateQtyListener
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_update_qty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnDone).setOnClickListener {
            // Empty input falls back to 1.0f rather than being rejected.
            val qty = if (requireView().findViewById<EditText>(R.id.edQty).text.toString()==""){
                1.0f
            }else{
                // Text that does not parse as a float, such as "." alone, is ignored
                // and the dialog stays open.
                requireView().findViewById<EditText>(R.id.edQty).text.toString().toFloatOrNull()
                    ?: return@setOnClickListener
            }
            // For example, "2.5" gives 2.5f and an empty field gives 1.0f; the listener runs
            // before the dialog is dismissed.
            if (::listener.isInitialized) listener.updateQty(qty)
            dismiss()
        }

        // Runs on any focus change; post queues the keyboard request so it runs after the current
        // focus change is handled and the field can receive input.
        requireView().findViewById<EditText>(R.id.edQty).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                requireView().findViewById<EditText>(R.id.edQty).post {
                    val imm =
                        mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        requireView().findViewById<EditText>(R.id.edQty),
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
        // Requesting focus triggers the handler above, which is what opens the keyboard when the
        // dialog appears.
        requireView().findViewById<EditText>(R.id.edQty).requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // By onResume the dialog has been shown, so this width is applied after the window's
        // default layout and is not overwritten by it.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    fun setListener(listener: UpdateQtyListener) {
        this.listener = listener
    }
    interface UpdateQtyListener {
        fun updateQty(qty: Float)
    }
}
