/*
 * Shows one ticket's message thread and lets the user send chat messages, notes and uploaded file
 * attachments for it. Two injected presenters do the network work and report back through the view
 * callbacks overridden here: history arrives in showTicketChatHistory, and each finished upload
 * arrives in uploadSuccess. A picked file goes from onActivityResult to uploadFile and then to the
 * upload presenter; uploadSuccess appends it to listUploadFile and re-serializes that list into
 * fileAttach, which sendChat sends along with the text. The presenters must be injected and
 * attached in onCreateView before onViewCreated requests history, and they are disposed in
 * onDestroyView.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.FileUpload
import com.ellalor.ecore.main.mvp.model.UploadFileData
import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter
import com.ellalor.ecore.main.mvp.view.UploadFileViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketMessage
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.FileUploadAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketMessageAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TicketChatPictureDialog
import com.ellalor.ecore.utils.DownloadManager
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PermissionUtils
import com.ellalor.ecore.utils.checkIsPhotoFile
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Implements both presenters' view interfaces, so their results land here, and both adapters'
 * listener interfaces, so row taps and attachment deletes come back here too.
 */
class TicketChatFragment : BaseFragment(), TicketViewPresenter, UploadFileViewPresenter,
    TicketMessageAdapter.Listener, FileUploadAdapter.FileUploadListener {

    @Inject
    lateinit var ticketChatPresenter: TicketPresenter

    @Inject
    lateinit var uploadFilePresenter: UploadFilePresenter

    /**
     * Shown in uploadFile once the multipart body is built; dismissed in uploadSuccess or
     * showError.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Stays 0 until onCreateView copies it from TicketActivity.ticketID. It is read only once, so
     * a later change there is not seen by this fragment.
     */
    private var ticketID: Long = 0
    /**
     * JSON array of every FileUpload in listUploadFile at the last upload; reset to null only by
     * the send-success callbacks.
     */
    private var fileAttach: String? = null

    private lateinit var adapter: TicketMessageAdapter
    /**
     * The same list instance is handed to TicketMessageAdapter, so it is only mutated in place and
     * never reassigned.
     */
    private val messages: ArrayList<TicketMessage> = ArrayList()

    private lateinit var fileUploadAdapter: FileUploadAdapter
    /**
     * Backs FileUploadAdapter; each entry is tagged 1 for a photo or 2 for any other file in
     * uploadSuccess.
     */
    private var listUploadFile: ArrayList<FileUpload> = ArrayList()

    private var isVisibleToUserHint: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to come first because both presenters are lateinit; touching them earlier
        // throws UninitializedPropertyAccessException.
        getComponent(this.mContext!!).injection(this)
        ticketChatPresenter.attachView(this)
        uploadFilePresenter.attachView(this)

        progressDialog = progressDialog(this.mActivity, "Uploading...")

        ticketID = TicketActivity.ticketID

        return inflater.inflate(R.layout.fragment_ticket_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //List Ticket Chat Detail
        adapter = TicketMessageAdapter(this.mContext!!, messages, this)
        val layoutTicketChatDetailManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvTicketChatDetail).layoutManager =
            layoutTicketChatDetailManager
        view.findViewById<RecyclerView>(R.id.rvTicketChatDetail).adapter = adapter
        adapter.notifyDataSetChanged()

        //List File Upload
        fileUploadAdapter =
            FileUploadAdapter(this.mContext!!, this, listUploadFile)
        // Horizontal strip of attachment previews shown above the input once a file is uploaded.
        val layoutManagerFile =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        view.findViewById<RecyclerView>(R.id.rvFileUpload).layoutManager = layoutManagerFile
        view.findViewById<RecyclerView>(R.id.rvFileUpload).adapter = fileUploadAdapter
        fileUploadAdapter.notifyDataSetChanged()

        // The result comes back asynchronously through showTicketChatHistory; setEventClick runs
        // afterwards and needs the view that onViewCreated was given.
        ticketChatPresenter.getTicketChatHistory(getToken(), getOrgID(), ticketID)

        setEventClick()
    }

    /**
     * Refetches history each time the fragment becomes visible, for example when it is swiped back
     * into view in a pager. The isResumed check skips the call before the view and adapter exist.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && this.isResumed) {
            ticketChatPresenter.getTicketChatHistory(getToken(), getOrgID(), ticketID)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick started with REQUEST_CODE_FILE_ATTACH is handled; data!! throws
        // if the result carries no Intent.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILE_ATTACH) {
            uploadFile(data!!.data)
        }
    }

    override fun onDestroyView() {
        // Disposed before super.onDestroyView so presenter callbacks stop before the view they
        // write to is gone.
        ticketChatPresenter.dispose()
        uploadFilePresenter.dispose()

        super.onDestroyView()
    }

    private fun setEventClick() {
        view!!.findViewById<ImageView>(R.id.ivNoteHide).setOnClickListener { imgNoteHideClick() }

        view!!.findViewById<ImageView>(R.id.ivChat).setOnClickListener { sendChat() }

        view!!.findViewById<ImageView>(R.id.ivAdd).setOnClickListener { addFileClick() }

        view!!.findViewById<EditText>(R.id.edChatDetail)?.addTextChangedListener(
            edChatDetailTextChange()
        )
    }

    override fun onItemClick(position: Int) {

    }

    override fun onItemLongClick(position: Int) {

    }

    /**
     * Passes the image url under the "URL" key to TicketChatPictureDialog, shown on the child
     * fragment manager so it is tied to this fragment's lifecycle.
     */
    override fun onClickImg(url: String) {
        val args = Bundle()
        args.putString("URL", url)

        val fragmentManager: FragmentManager? = childFragmentManager
        val dialog = TicketChatPictureDialog()
        dialog!!.arguments = args
        dialog.show(fragmentManager!!, "")
    }

    override fun downloadFile(url: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Download")
        builder.setMessage("Bạn có muốn tải file ?")
        builder.setPositiveButton(
            "Download"
        ) { dialog, which ->
            val newUrl = "https://files.example" + url
            DownloadManager.downloadFileFromUrl(this.mContext!!, newUrl)
        }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which ->

        }
        val alert = builder.create()
        alert.show()
    }

    override fun fileDelClick(position: Int) {

    }

    /**
     * Called once per uploaded file. It reveals the attachment strip and the send button so an
     * attachment can be sent without text.
     */
    override fun uploadSuccess(data: UploadFileData) {
        progressDialog?.dismiss()

        view!!.findViewById<RecyclerView>(R.id.rvFileUpload).visibility = View.VISIBLE

        view!!.findViewById<ImageView>(R.id.ivChat).visibility = View.VISIBLE

        // 1 = photo, 2 = other file
        if (checkIsPhotoFile(data.url)) {
            listUploadFile.add(FileUpload(1, data.url, data.fileId, data.fileName))
            fileUploadAdapter.notifyDataSetChanged()
        } else {
            listUploadFile.add(FileUpload(2, data.url, data.fileId, data.fileName))
            fileUploadAdapter.notifyDataSetChanged()
        }

        // The whole list is serialized, so two uploads in a row give a JSON array with two
        // entries.
        fileAttach = Gson().toJson(listUploadFile)
    }

    /**
     * An empty result keeps the messages already shown. Otherwise the list is replaced and
     * scrolled to its last index, so 5 messages scroll to position 4.
     */
    override fun showTicketChatHistory(chats: ArrayList<TicketMessage>) {
        if (chats.size > 0) {
            messages.clear()
            messages.addAll(chats)
            adapter.notifyDataSetChanged()
            view!!.findViewById<RecyclerView>(R.id.rvTicketChatDetail)
                .smoothScrollToPosition(messages.size - 1)
        }
    }

    /**
     * Refreshes the thread so the new message appears, hides the attachment strip and drops the
     * JSON so the next message starts without attachments.
     */
    override fun sendMessageTicketSuccess() {
        ticketChatPresenter.getTicketChatHistory(getToken(), getOrgID(), ticketID)

        view!!.findViewById<RecyclerView>(R.id.rvFileUpload).visibility = View.GONE

        fileAttach = null
    }

    /**
     * Same reset as after a chat message, run after a note is accepted.
     */
    override fun sendNoteTicketSuccess() {
        ticketChatPresenter.getTicketChatHistory(getToken(), getOrgID(), ticketID)

        view!!.findViewById<RecyclerView>(R.id.rvFileUpload).visibility = View.GONE

        fileAttach = null
    }

    /**
     * The progress dialog is dismissed here because an upload failure can also arrive through this
     * callback.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()

        showErrorDialog(message)
    }
    override fun showSessionExpire() {

    }

    /**
     * Trims characters up to and including the space, so "  hi \n" becomes "hi". Text that trims
     * to empty still sends a request, with null content plus the current fileAttach, which makes
     * an attachment-only message.
     */
    private fun sendChat() {
        val edContent = view!!.findViewById<EditText>(R.id.edChatDetail)
        val content = edContent.text.toString().trim { it <= ' ' }

        if (content != "") {
            view!!.findViewById<EditText>(R.id.edChatDetail).setText("")

            KeyboardManager.hideKeyboard(this.mActivity)

            ticketChatPresenter.sendTicketMessage(
                getToken(),
                getOrgID(),
                ticketID,
                content,
                fileAttach
            )
            // The list is cleared as soon as the request is made, while fileAttach keeps its JSON
            // until sendMessageTicketSuccess.
            listUploadFile.clear()

        } else {
            view!!.findViewById<EditText>(R.id.edChatDetail).setText("")

            ticketChatPresenter.sendTicketMessage(getToken(), getOrgID(), ticketID, null, fileAttach)
            listUploadFile.clear()
        }
    }

    /**
     * Toggles the input bar. Any edit shows the send and note buttons in place of add and note;
     * when the field becomes empty, lnChatOrigin restores the idle buttons.
     */
    private fun edChatDetailTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Also runs for the setText("") in sendChat, and afterTextChanged then switches
                // the bar straight back to idle.
                view!!.findViewById<ImageView>(R.id.ivAdd).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.ivNote).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.ivChat).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.ivNoteHide).visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                val edContent = view!!.findViewById<EditText>(R.id.edChatDetail)
                val content = edContent.text.toString()

                // Compares the untrimmed text, so a field holding only spaces stays in send mode.
                if (content == "") {
                    lnChatOrigin()
                }
            }
        }
    }

    /**
     * Sends the trimmed text as a note. It does not clear the field or pass any attachments.
     */
    private fun imgNoteHideClick() {
        KeyboardManager.hideKeyboard(this.mActivity)

        val edContent = view!!.findViewById<EditText>(R.id.edChatDetail)
        val content = edContent.text.toString().trim { it <= ' ' }

        if (content != "") {
            ticketChatPresenter.sendTicketNote(getToken(), getOrgID(), ticketID, content)

        }
    }

    /**
     * Highlights the add icon and opens the attach menu.
     */
    private fun addFileClick() {
        view!!.findViewById<ImageView>(R.id.ivAdd).setImageResource(R.drawable.ic_more_click)

        val popup = PopupMenu(context!!, view!!.findViewById(R.id.ivAdd))
        popup.menuInflater.inflate(R.menu.menu_add_file, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.file -> {
                    // Both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted. Otherwise
                    // both are requested with request code 2 and no picker opens on this tap.
                    if (PermissionUtils.hasPermission(this.mContext!!, CAMERA) &&
                        PermissionUtils.hasPermission(this.mContext!!, WRITE_EXTERNAL_STORAGE)
                    ) {
                        view!!.findViewById<ImageView>(R.id.ivAdd).setImageResource(R.drawable.ic_more)

                        val theIntent = Intent()

                        // Any MIME type is allowed; the pick result returns to onActivityResult
                        // with REQUEST_CODE_FILE_ATTACH.
                        theIntent.type = "*/*"
                        theIntent.action = Intent.ACTION_PICK
                        startActivityForResult(
                            Intent.createChooser(
                                theIntent,
                                "Chọn File"
                            ), REQUEST_CODE_FILE_ATTACH
                        )
                    } else {
                        PermissionUtils.requestPermission(
                            this.mActivity,
                            arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE), 2
                        )
                    }
                    false
                }
                else -> false
            }
        }

        // Shows the popup's own MenuBuilder through MenuPopupHelper so that item icons are drawn,
        // anchored to the add icon, instead of calling popup.show().
        MenuPopupHelper(
            context!!,
            popup.menu as MenuBuilder,
            view!!.findViewById(R.id.ivAdd)
        ).apply {
            setForceShowIcon(true)
        }.also { menuHelper ->
            menuHelper.show()
        }
    }

    /**
     * Idle state of the input bar: add and note visible, send and note-hide hidden.
     */
    private fun lnChatOrigin() {
        view!!.findViewById<ImageView>(R.id.ivAdd).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivNote).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivChat).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.ivNoteHide).visibility = View.GONE
    }

    private fun uploadFile(uri: Uri?) {
        // Reads the file path from the DATA column of the picked content Uri; a Uri without a path
        // in that column fails inside the try below, is logged and shown to the user.
        val filePathColumn: Array<String> = arrayOf(MediaStore.Files.FileColumns.DATA)

        try {
            val mImageCursor =
                mContext!!.contentResolver.query(uri!!, filePathColumn, null, null, null)
            // The moveToFirst result is ignored; with no row, getString throws and lands in the
            // catch.
            mImageCursor!!.moveToFirst()
            val columnIndex: Int = mImageCursor!!.getColumnIndex(filePathColumn[0])

            val mediaPath: String? = mImageCursor.getString(columnIndex)
            mImageCursor.close()
            val file = File(mediaPath)
            val requestFile: RequestBody =
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", file.name, requestFile)

            // The dialog is shown only after the body is built, so a failure above does not leave
            // it open.
            progressDialog?.show()

            uploadFilePresenter.uploadFile(getToken(), getOrgID(), body)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Falls back to a fixed text when the exception has no message.
            showErrorDialog(ex.message ?: "Upload failed")
        }
    }

    companion object {
        /**
         * Must match the check in onActivityResult, otherwise picked files are ignored.
         */
        const val REQUEST_CODE_FILE_ATTACH = 1
    }

}
