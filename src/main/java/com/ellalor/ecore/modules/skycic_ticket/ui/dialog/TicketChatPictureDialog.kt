/*
 * Shows a chat picture full screen in a zoomable PhotoView and offers to download it. onCreateView
 * reads the "URL" argument into url, and onViewCreated then uses it, so that order matters. The
 * same host prefix is put before url both when Glide loads the picture and when DownloadManager
 * fetches the file.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.utils.DownloadManager

class TicketChatPictureDialog : BaseDialog() {

    private var url = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_image_view, container, false)
        // The value is joined directly after a fixed host prefix with no separator added, so it
        // has to begin with its own path slash.
        url = arguments!!.getString("URL")!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("URLL", "url: $url")
        Glide.with(mContext!!).load("https://tickets.example$url")
                .into(getView()!!.findViewById<PhotoView>(R.id.drawingview))
        getView()!!.findViewById<ImageView>(R.id.btnexit).setOnClickListener {
            dismiss()
        }
        getView()!!.findViewById<ImageView>(R.id.btndownload).setOnClickListener {
            downloadFile(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resizing here, once the dialog window exists, makes the picture fill the screen.
        // onCreateView already removed the title bar.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun downloadFile(url: String) {
        // A tap on the download button only opens this confirmation and does not start the
        // download.
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle("Download")
        dialogBuilder.setMessage("Bạn có muốn tải file ?")
                .setPositiveButton("Download") { _: DialogInterface, _: Int ->
                    val fileUrl = "https://tickets.example$url"
                    // This runs only on Download. Cancel just closes the prompt.
                    DownloadManager.downloadFileFromUrl(mContext!!, fileUrl)
                }
                .setNegativeButton("Cancel") { _: DialogInterface, _: Int -> }

        val alertDialogMenu = dialogBuilder.create()
        alertDialogMenu.show()
    }
}
