/*
 * Shows a zoomable PhotoView whose image Glide loads from a URL built from the "AVATAR" argument.
 * The close icon dismisses. The image is loaded once, when the dialog is created.
 */
package com.ellalor.ecore.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog

class DisplayImageDialog : BaseDialog() {
    private lateinit var viewDialog: View
    private var image = ""
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        // Every "~" is stripped before the path is appended. If the argument or key is missing,
        // the template inserts the text "null", so the load fails and the placeholder stays.
        image = "https://account.sample-host.example/${arguments?.getString("AVATAR")?.replace("~","")}"
        viewDialog = inflater.inflate(R.layout.dialog_display_image, null)

        viewDialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The placeholder drawable is shown until the load completes.
        Glide.with(context!!).load(image)
            .apply(RequestOptions().placeholder(R.drawable.img_district_statistic))
            .into(viewDialog.findViewById<PhotoView>(R.id.ivMedia))
        builder.setView(viewDialog)
        return builder.create()
    }
}
