package com.ellalor.ecore.modules.skycic_messenger.ui.dialog

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.utils.DownloadManager
import com.github.chrisbanes.photoview.PhotoView

/**
 * Full-screen viewer for one chat image; the caller puts the file's relative url in the "URL"
 * argument, and the image loads from the host the chat screen loads its files from.
 */
class MessengerChatPictureDialog : BaseDialog() {

    /**
     * This is filled from the arguments in onCreateView; both the image load and the download read
     * it afterwards.
     */
    private var url = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This must be read here, before onViewCreated builds the address from it.
        url = arguments?.getString("URL") ?: ""
        return inflater.inflate(R.layout.dialog_image_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No placeholder is set, so the viewer stays blank until the image arrives.
        Glide.with(mContext!!).load("https://account.example/$url")
            .into(view.findViewById<PhotoView>(R.id.drawingview))
        view.findViewById<ImageView>(R.id.btnexit).setOnClickListener { dismiss() }
        view.findViewById<ImageView>(R.id.btndownload).setOnClickListener { downloadFile() }
    }

    override fun onResume() {
        super.onResume()
        // The window is only sized once it exists, which is why this happens here and not in
        // onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Asks first; only Download hands the full address to DownloadManager.
     */
    private fun downloadFile() {
        // Cancel only closes the prompt; Download fetches the same address as the image on screen.
        AlertDialog.Builder(context)
            .setTitle("Download")
            .setMessage("Bạn có muốn tải file ?")
            .setPositiveButton("Download") { _, _ ->
                DownloadManager.downloadFileFromUrl(mContext!!, "https://account.example/$url")
            }
            .setNegativeButton("Cancel") { _, _ -> }
            .create().show()
    }
}
