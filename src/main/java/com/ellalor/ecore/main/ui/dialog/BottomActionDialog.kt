/*
 * Inflates dialog_bottom_action, hooks its three rows to click handlers, then adjusts the created
 * AlertDialog's window before returning it. Both avatar rows dismiss first and then forward to
 * MoreActionListener; Cancel only dismisses. The listener is not part of the fragment's arguments
 * or saved state, so the caller passes it through setListener after creating the fragment, before
 * the user can tap a row. No field besides the listener and inflated view is kept between
 * callbacks.
 */
package com.ellalor.ecore.main.ui.dialog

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

/**
 * Bottom-anchored action sheet with no dim behind it. Without setListener (as after the system
 * rebuilds the dialog) an action row only dismisses.
 */
class BottomActionDialog : DialogFragment() {
    private lateinit var viewDialog: View
    /**
     * lateinit with no default; every handler checks isInitialized first, so a tap without a
     * listener does not throw UninitializedPropertyAccessException.
     */
    private lateinit var listener: MoreActionListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        viewDialog = inflater.inflate(R.layout.dialog_bottom_action, null)

        viewDialog.findViewById<TextView>(R.id.tvDisplayAvatar).setOnClickListener {
            // The sheet is asked to close before the listener runs, so whatever the listener opens
            // is not layered under this sheet.
            dismiss()
            if (::listener.isInitialized) listener.tvDisplayAvatarClick()
        }

        viewDialog.findViewById<TextView>(R.id.tvChangeAvatar).setOnClickListener {
            dismiss()
            if (::listener.isInitialized) listener.tvChangeAvatarclick()
        }

        viewDialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        builder.setView(viewDialog)
        return builder.create().apply {
            // A transparent drawable replaces the window's default background, so only the
            // inflated view is drawn.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window?.attributes
            if (wlp != null) {
                wlp.gravity = Gravity.BOTTOM
                // Clears just the FLAG_DIM_BEHIND bit with and/inv; other window flags keep their
                // values.
                wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            }
            // Assigning attributes back is what makes the window apply the changed gravity and
            // flags.
            window?.attributes = wlp
        }
    }

    fun setListener(listener: MoreActionListener) {
        this.listener = listener
    }

    interface MoreActionListener {
        fun tvDisplayAvatarClick()
        fun tvChangeAvatarclick()
    }
}
