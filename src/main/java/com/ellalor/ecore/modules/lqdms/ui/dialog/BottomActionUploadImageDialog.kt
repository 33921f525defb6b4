/*
 * Builds an AlertDialog from an inflated layout with camera, file and cancel rows, and shows it at
 * the bottom of the screen without dimming what is behind it. The camera and file rows call the
 * listener given to setListener before they dismiss, and cancel only dismisses.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ellalor.ecore.R

/**
 * Bottom sheet offering camera or file pick; without setListener (as after the system rebuilds the
 * dialog) an option only dismisses.
 */
class BottomActionUploadImageDialog : DialogFragment() {

    /**
     * Checked with isInitialized before each use, so an unset listener never throws.
     */
    private lateinit var listener: CouponActionDialogListener

    fun setListener(listener: CouponActionDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Throws if the fragment is not attached to an activity when the dialog is built.
        return activity!!.let {
            val builder = AlertDialog.Builder(it)
            val inflater = activity!!.layoutInflater
            val view = inflater.inflate(R.layout.dialog_bottom_action_image, null)

            // Camera action
            view.findViewById<LinearLayout>(R.id.llCamera).setOnClickListener {
                if (::listener.isInitialized) listener.cameraClick()
                dismiss()
            }

            // Chose file action
            view.findViewById<LinearLayout>(R.id.llFile).setOnClickListener {
                if (::listener.isInitialized) listener.choseFileClick()
                dismiss()
            }

            // Cancel
            view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                dismiss()
            }

            builder.setView(view)
            val dialog = builder.create()
            // A transparent window background lets the layout's own background show in place of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            val wlp = dialog.window?.attributes
            wlp?.gravity = Gravity.BOTTOM
            // Masking with the inverse clears only the dim flag and keeps all other window flags.
            wlp?.let { params ->
                params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            }
            // Assigning the attributes back applies the gravity and flag changes to the window.
            dialog.window?.attributes = wlp
            dialog
        }
    }

    interface CouponActionDialogListener {
        fun cameraClick()
        fun choseFileClick()
    }
}
