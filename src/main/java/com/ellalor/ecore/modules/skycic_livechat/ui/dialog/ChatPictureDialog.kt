/*
 * Shows a chat image full-screen and lets the user close it or download it. onViewCreated reads a
 * relative path from the "URL" argument, prefixes it with a fixed host, and has Glide load it into
 * a zoomable PhotoView. The download button passes the same stored path to downloadFile, which
 * asks for confirmation first. onResume stretches the window to fill the screen once the dialog is
 * showing.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.dialog

import android.app.AlertDialog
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

class ChatPictureDialog : BaseDialog() {
    /**
     * Stays empty until onViewCreated fills it, and the download listener reads the value set
     * there.
     */
    private var url = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_image_view, container, false)
        // The title bar is removed here, before the view is returned, so the window has no title
        // when it is shown.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        url = arguments?.getString("URL")!!

        Log.d("URLL","url: ${url}")
        Glide.with(mContext!!).load("https://livechat.example${url}").into(view.findViewById<PhotoView>(R.id.drawingview))

        view.findViewById<ImageView>(R.id.btnexit).setOnClickListener{
            dismiss()
        }
        view.findViewById<ImageView>(R.id.btndownload).setOnClickListener{
            downloadFile(url)
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    }

    /**
     * DownloadManager is called only from the positive button, so cancelling or dismissing the
     * prompt downloads nothing.
     */
    private fun downloadFile(url : String){
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle("Download")
        builder.setMessage("Bạn có muốn tải file ?")
        builder.setPositiveButton("Download") { dialog, which ->
            val url = "https://livechat.example${url}"

            // the download itself goes over the same https address as the preview
            DownloadManager.downloadFileFromUrl(mContext!!, url)
        }
        // An empty handler is enough, because AlertDialog closes itself when any of its buttons is
        // pressed.
        builder.setNegativeButton("Cancel") { dialog, which ->

        }
        builder.create().show()
    }
}
