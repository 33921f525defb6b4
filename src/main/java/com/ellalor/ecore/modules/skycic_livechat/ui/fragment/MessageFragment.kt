/*
 * Shows one live-chat conversation as a message list with the newest entry at the bottom. It lets
 * the agent send chat or whisper text and upload a picked file or a camera photo, and it adds
 * messages pushed over a SignalR hub. Requests go out through the injected ChatPresenter, which is
 * attached in loadChat and answers through the ChatViewPresenter callbacks. The hub handlers
 * registered in startSignalR insert live entries at index 0 of actionChats on the UI thread, while
 * history is appended after them. onCreateView must run first, because it sets the token,
 * organization id and visit id that every presenter call passes, all read from
 * ChatDetailActivity's static conversation.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Alias
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.MessageChat
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.ChatViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.AliasAdapter
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.MessageAdapter
import com.ellalor.ecore.modules.skycic_livechat.ui.dialog.ChatPictureDialog
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.DownloadManager
import com.ellalor.ecore.utils.PermissionUtils

import java.io.ByteArrayOutputStream
import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_chat_detail_message.*

import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as MessageAdapter.Listener for download and image taps on rows, and as ChatViewPresenter
 * for presenter results; the presenter is disposed in onDestroyView.
 */
class MessageFragment : BaseFragment(), MessageAdapter.Listener, ChatViewPresenter {

    @Inject lateinit var chatPresenter: ChatPresenter

    lateinit var messageAdapter: MessageAdapter
    /**
     * Given to messageAdapter as its messageChats; every insertion or removal below is followed by
     * the matching notify call on the adapter so the list and the RecyclerView stay in step.
     */
    val actionChats = arrayListOf<MessageChat>()

    private lateinit var hubProxy: HubProxy

    private var orgHeaderID: Long = 0
    private var agentAlert = ""
    /**
     * Set when onViewCreated has already started loading, so setUserVisibleHint does not load a
     * second time.
     */
    private var isUserVisibledHint = false
    /**
     * Holds the first completely visible position, reported by the scroll listener; with the
     * reversed layout, 0 means the newest message is fully on screen.
     */
    var itemScroll = 0
    /**
     * Compared with itemScroll to decide whether an incoming message shows the new-message banner
     * instead of scrolling.
     */
    var lastvisibleItemPosition = 0
    private var aliasAdapter: AliasAdapter? = null
    private val alisas = arrayListOf<Alias>()
    /**
     * 0 means no alias has been picked in the spinner yet, and participantClick then falls back to
     * the first alias.
     */
    private var aliasID: Long = 0
    private var progressDialog: AlertDialog? = null
    var visitID: Long = 0
    /**
     * Detail text of the latest unseen incoming message; while it is non-empty, the scroll
     * listener may show the banner.
     */
    var newMess = ""
    /**
     * Set when this user sends something, so that the next received message scrolls to the newest
     * entry and clears the input even if the list is scrolled away.
     */
    var isSendChat = false
    /**
     * Media store entry made before the camera opens; when it is non-null the full-size photo is
     * uploaded from it, otherwise the result's thumbnail bitmap is used.
     */
    private var cameraImageUri: Uri? = null

    companion object {
        const val REQUEST_CODE_FILE_ATTACH = 1
        /**
         * Also used as the permission request code when camera and storage access is requested.
         */
        const val REQUEST_CAMERA = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Injection has to happen before anything touches chatPresenter, and the values read here
        // feed every later presenter call.
        mContext!!.run {
            getComponent().injection(this@MessageFragment)
            progressDialog = progressDialog(mActivity, "Uploading...")
            // Every presenter call passes this value as its token, so the Bearer prefix is added
            // once here.
            token = "Bearer " + tinyDB.getString("ACCESS_TOKEN")
            orgHeaderID = tinyDB.getLong("ORG", 0)
            visitID =
                ChatDetailActivity.conversation.id()
        }
        return inflater.inflate(R.layout.fragment_chat_detail_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handlers registered here use messageAdapter, which is assigned just below.
        startSignalR()
        //binding data
        messageAdapter = MessageAdapter(mContext!!, messageChats = actionChats, listener = this)
        //set layoutmanager for recyclerview
        val layoutManager = LinearLayoutManager(context)
        // Reversed so that position 0, where new entries are inserted, is drawn at the bottom and
        // is the target of smoothScrollToPosition(0).
        layoutManager.reverseLayout = true
        rvChatDetail.layoutManager = layoutManager
        rvChatDetail.adapter = messageAdapter
        rvChatDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                itemScroll = layoutManager.findFirstCompletelyVisibleItemPosition()
                Log.d("POSITIONLAST", "scroll: $itemScroll")
                // Example: newMess is set and lastvisibleItemPosition is 0. Scrolling up until
                // position 3 is the first fully visible shows the banner, and scrolling back to
                // position 0 hides it again.
                if (itemScroll != lastvisibleItemPosition && newMess != "") {
                    llNewMessage.visibility = View.VISIBLE
                } else {
                    llNewMessage.visibility = View.GONE
                }
            }
        })

        // In this mode the input is disabled and hidden, and the send icons swap to the note and
        // reply drawables.
        if (ChatDetailActivity.isMessaging) {
            edChatDetail.isEnabled = false
            edChatDetail.isFocusable = false
            ivAdd.isEnabled = false
            rlChat.visibility = View.GONE
            ivAdd.visibility = View.GONE
            ivNoteHide.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity!!,
                    R.drawable.ic_note
                )
            )
            ivChat.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity!!,
                    R.drawable.ic_reply
                )
            )
        }

        // An already joined conversation goes straight to the chat input bar instead of the
        // participate row.
        if (ChatDetailActivity.conversation.joined())
            btParticipantsClick()

        // Loads only when this page is visible and still empty; otherwise setUserVisibleHint loads
        // it the first time it becomes visible while resumed.
        if (userVisibleHint && actionChats.size <= 0) {
            loadChat()
            isUserVisibledHint = true
        }

        setEventClick()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads when the page becomes visible after it has resumed, unless onViewCreated already
        // started loading.
        if (isVisibleToUser && isResumed && !isUserVisibledHint) {
            if (actionChats.size <= 0)
                loadChat()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE_ATTACH) {
                // Reading the result Intent assumes it is non-null, so a picker or camera that
                // returns RESULT_OK without data throws here.
                uploadFile(data!!.data)
            } else if (requestCode == REQUEST_CAMERA) {
                if (cameraImageUri != null) {
                    uploadFile(cameraImageUri)
                } else {
                    // Without an output Uri, the camera returns only a small bitmap under the data
                    // extra; it is saved to the media store to get a Uri that uploadFile can
                    // query.
                    val thumbnail: Bitmap = data!!.extras!!["data"] as Bitmap
                    uploadFile(getImageUri(thumbnail))
                }
            }
        }
    }

    override fun onDestroyView() {
        chatPresenter.dispose()
        super.onDestroyView()
    }

    /**
     * Wired on each view creation once the views exist.
     */
    private fun setEventClick() {
        spChatDetail.onItemSelectedListener = spinerItemSelected()
        ivNoteHide.setOnClickListener { noteHideClick() }
        btParticipants.setOnClickListener { participantClick() }
        ivAdd.setOnClickListener { imgAddClick() }
        ivChat.setOnClickListener { sendChatClick() }
        ivWhisper.setOnClickListener { ivWhisperClick() }
        edChatDetail.addTextChangedListener(
            edChatTextChange()
        )

        edWhisper.addTextChangedListener(edWhisperTectChange())
        ivWhisperSend.setOnClickListener { sendWhisperButNotParticipants() }

        // Clears the pending banner state and jumps to position 0, the newest message.
        ivScrolltoNew.setOnClickListener {
            tvNewMess.text = ""
            newMess = ""
            itemScroll = 0
            llNewMessage.visibility = View.GONE
            rvChatDetail.smoothScrollToPosition(0)
        }
    }

    /**
     * Asks for confirmation, then downloads from a fixed host prefix joined with fileName, so
     * fileName is used as a server path.
     */
    override fun downloadFile(fileName: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Download")
        builder.setMessage("Bạn có muốn tải file ?")
        builder.setPositiveButton("Download") { dialog, which ->
            DownloadManager.downloadFileFromUrl(
                mContext as Context,
                "https://livechat.example" + fileName
            )
        }
        builder.setNegativeButton("Cancel") { dialog, which -> }
        builder.create().show()
    }

    /**
     * fileName is passed unchanged as the URL argument of ChatPictureDialog.
     */
    override fun showImage(fileName: String) {
        val dataDialog = Bundle()
        dataDialog.putString("URL", fileName)
        val chatPictureDialog = ChatPictureDialog()
        chatPictureDialog.arguments = dataDialog
        chatPictureDialog.show(childFragmentManager, "")
    }

    /**
     * Aliases are appended rather than replaced, so a second call keeps the earlier entries too,
     * and the spinner adapter is rebuilt each time.
     */
    override fun showAlias(alias: ArrayList<Alias>) {
        alisas.addAll(alias)
        aliasAdapter = AliasAdapter(context!!, alisas)
        spChatDetail.adapter = aliasAdapter
    }

    /**
     * Marks the shared conversation as joined and switches to the chat input bar. If an agent
     * alert arrived earlier, it also inserts that alert as a local row at index 0, built with 101
     * among its fields.
     */
    override fun joinSuccess() {
        ChatDetailActivity.conversation.joined = true
        btParticipantsClick()
        if (agentAlert != "") {
            val messageChat = MessageChat(0L, "", "", 0L, "", "", agentAlert, 101, "", "", "", "")
            actionChats.add(0, messageChat)
            messageAdapter.notifyItemInserted(0)
        }
    }

    override fun leaveSuccess() {
    }

    /**
     * Only stored here; joinSuccess shows it later as a row.
     */
    override fun showAgentAlert(message: String) {
        agentAlert = message
        Log.d("AGENTALERT", message)
    }

    override fun showDialogProductAddToCart() {

    }

    /**
     * Clears whichever field was used: the main input when the conversation is joined, the whisper
     * input otherwise.
     */
    override fun sendMessageSuccess() {
        if (ChatDetailActivity.conversation.joined()) {
            edChatDetail.setText("")
        } else {
            edWhisper.setText("")
        }
    }

    /**
     * notifyDataSetChanged is used because the appended block can be of any size.
     */
    override fun showChatHistory(chatHistory: ArrayList<MessageChat>) {
        // History arrives oldest first and is appended in reverse after any live entries, so it
        // sits at older indices with its newest message first.
        actionChats.addAll(chatHistory.asReversed())
        messageAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int) {

    }

    override fun onItemLongClick(position: Int) {
    }

    /**
     * Each upload outcome (success, expired session or error) dismisses the dialog that uploadFile
     * opened.
     */
    override fun sendFileSuccess() {
        progressDialog?.dismiss()
    }

    override fun showSessionExpire() {
        alertExpireAccessToken()
        progressDialog?.dismiss()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    /**
     * When the whisper field is emptied, the participate row comes back in place of the whisper
     * row.
     */
    private fun edWhisperTectChange(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (edWhisper.text.toString() == "") {
                    llParticipant.visibility = View.VISIBLE
                    llSendWhisper.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Any edit switches the bar to send mode, hiding the attach and note buttons and showing chat
     * and note-hide. When the conversation is joined and the field ends up empty,
     * btParticipantsClick restores the attach button.
     */
    private fun edChatTextChange(): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                ivAdd.visibility = View.GONE
                ivNote.visibility = View.GONE
                ivChat.visibility = View.VISIBLE
                ivNoteHide.visibility = View.VISIBLE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (ChatDetailActivity.conversation.joined()) {
                    if (edChatDetail.text.toString() == "") {
                        btParticipantsClick()
                    }
                }
            }
        }
    }

    private fun ivWhisperClick() {
        llParticipant.visibility = View.GONE
        llSendWhisper.visibility = View.VISIBLE
    }

    /**
     * Setting the text fires edChatTextChange, so the send buttons appear with it.
     */
    fun fillData(message: String) {
        edChatDetail.setText(message)
    }

    /**
     * Example: aliases A (id 5) and B (id 7) with nothing picked sends id 5; after B is picked it
     * sends id 7. With no aliases, it only shows a toast.
     */
    private fun participantClick() {
        if (alisas.size > 0) {
            if (aliasID != 0.toLong())
                chatPresenter.joinedChat(token, orgHeaderID, visitID, aliasID)
            else
                chatPresenter.joinedChat(token, orgHeaderID, visitID, alisas[0].id())
        } else
            Toast.makeText(mActivity, "Yêu cầu chọn Alias", Toast.LENGTH_SHORT).show()
    }

    private fun spinerItemSelected(): AdapterView.OnItemSelectedListener? {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                // position indexes alisas directly, which matches only while aliasAdapter is built
                // from that same list.
                aliasID = alisas[position].id()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    private fun sendChatClick() {
        // The trim drops spaces and control characters, so input made only of whitespace sends
        // nothing.
        val message = edChatDetail.text.toString().trim { it <= ' ' }
        if (message != "") {
            isSendChat = true
            chatPresenter.sendMessage(token, orgHeaderID, visitID, message)
        }
    }

    /**
     * Sends the main input as a whisper rather than a chat message.
     */
    private fun noteHideClick() {
        val message = edChatDetail.text.toString().trim { it <= ' ' }
        if (message != "") {
            isSendChat = true
            chatPresenter.sendMessageWhisper(token, orgHeaderID, visitID, message)
        }
    }

    /**
     * Empty whisper input just closes the whisper row and sends nothing.
     */
    private fun sendWhisperButNotParticipants() {
        val message = edWhisper.text.toString().trim { it <= ' ' }
        if (message != "") {
            isSendChat = true
            chatPresenter.sendMessageWhisper(token, orgHeaderID, visitID, message)
        } else {
            llParticipant.visibility = View.VISIBLE
            llSendWhisper.visibility = View.GONE
        }
    }

    /**
     * Shared reset of the input bar: it shows the chat input, hides the participate row and leaves
     * only the attach button visible. It runs after a join, when the joined input is emptied, and
     * on view creation for joined conversations.
     */
    private fun btParticipantsClick() {
        lnChatDetail.visibility = View.VISIBLE
        lnWrapParticipant.visibility = View.GONE
        ivAdd.visibility = View.VISIBLE
        ivNote.visibility = View.GONE
        ivChat.visibility = View.GONE
        ivNoteHide.visibility = View.GONE
    }

    /**
     * The attach icon switches to its pressed drawable while the menu is open; the file and
     * inBrand choices switch it back.
     */
    private fun imgAddClick() {
        ivAdd.setImageResource(R.drawable.ic_more_click)
        val popupMenu = PopupMenu(context!!, ivAdd)
        popupMenu.menuInflater.inflate(R.menu.menu_add_file, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.camera -> {
                    cameraClick()
                }
                R.id.file -> {
                    // The file choice checks the same two permissions as the camera and, when they
                    // are missing, requests them with REQUEST_CAMERA as the code.
                    if (PermissionUtils.hasPermission(
                            mContext as Context,
                            Manifest.permission.CAMERA
                        ) && PermissionUtils.hasPermission(
                            mContext as Context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        ivAdd.setImageResource(R.drawable.ic_more)

                        val intent = Intent()
                        intent.type = "*/*"
                        intent.action = Intent.ACTION_PICK
                        startActivityForResult(
                            Intent.createChooser(intent, "Chọn File"),
                            REQUEST_CODE_FILE_ATTACH
                        )
                    } else
                        PermissionUtils.requestPermission(
                            mActivity, arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), REQUEST_CAMERA
                        )
                }
                R.id.inBrand -> {
                    ivAdd.setImageResource(R.drawable.ic_more)
                }
            }
            // Returning false reports the click as not consumed.
            return@setOnMenuItemClickListener false
        }
        // forces the popup to show the menu item icons
        val popup = MenuPopupHelper(context!!, popupMenu.menu as MenuBuilder, ivAdd)
        popup.setForceShowIcon(true)
        popup.show()
    }

    /**
     * attachView must come before the requests so their results reach this fragment. The agent
     * alert is requested only when the conversation has a non-zero sid.
     */
    private fun loadChat() {
        chatPresenter.attachView(this)
        chatPresenter.getChatHistory(token, orgHeaderID, visitID)
        chatPresenter.getAliasList(token, orgHeaderID)
        if (ChatDetailActivity.conversation.sid() != 0.toLong())
            chatPresenter.getAgentAlert(token, orgHeaderID, ChatDetailActivity.conversation.sid())
    }

    private fun cameraClick() {
        if (PermissionUtils.hasPermission(
                mContext as Context,
                Manifest.permission.CAMERA
            ) && PermissionUtils.hasPermission(
                mContext as Context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            cameraCaptureHighQuality()
        } else {
            PermissionUtils.requestPermission(
                mContext as Context, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), REQUEST_CAMERA
            )
        }
    }

    /**
     * Inserting an empty image row yields a content Uri; passing it as EXTRA_OUTPUT makes the
     * camera write the full-size photo there. If the insert returns null, onActivityResult falls
     * back to the thumbnail.
     */
    private fun cameraCaptureHighQuality() {
        try {
            // These values describe the media store entry that the camera writes the full-size
            // photo into.
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
            cameraImageUri = mContext!!.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (cameraImageUri != null)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            startActivityForResult(intent, REQUEST_CAMERA)

        } catch (e: SecurityException) {
            val TAG = "SecurityException"
            Log.d(TAG, e.message?:"")
            Toast.makeText(mContext!!, "OOP! Security Exception", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Saves the bitmap with insertImage and parses the returned path string. A null bitmap returns
     * null, which uploadFile then reports as a failed upload.
     */
    private fun getImageUri(inImage: Bitmap?): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage?.compress(
            Bitmap.CompressFormat.PNG, 100, bytes
        )
        Log.e(
            "Original   dimensions",
            inImage?.width.toString() + " " + inImage?.height.toString()
        )
        if (inImage == null) return null
        val path = MediaStore.Images.Media.insertImage(
            context!!.contentResolver, inImage, "Title", null
        )
        return Uri.parse(path)
    }

    private fun uploadFile(uri: Uri?) {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        try {
            // The path is read from the DATA column. If the provider doesn't expose that column or
            // has no row, an exception is thrown, caught below, and the upload is skipped with an
            // error message.
            val cursor = mContext!!.contentResolver.query(uri!!, filePathColumn, null, null, null)!!
            cursor.moveToFirst()
            val file = File(cursor.getString(cursor.getColumnIndex(filePathColumn[0])))
            cursor.close()

            // The file is sent as a multipart part named file under its own name; the progress
            // dialog stays open until a presenter callback dismisses it.
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val body =
                MultipartBody.Part.createFormData("file", file.name, requestFile)

            progressDialog?.show()

            chatPresenter.sendFile(token, orgHeaderID, visitID, body)

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mContext!!, "Upload failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startSignalR() {
        // Handlers are added on the chat hub each time the view is created.
        hubProxy = HubManager.getChatHup()
        hubProxy.on("receive", SubscriptionHandler2<JsonObject, JsonObject> { message, convertion ->
            mActivity.runOnUiThread {
                Log.d("ReceiveMessageLog", message.toString())
                Log.d("ReceiveMessageLog", convertion.toString())
                // Messages for other conversations on the same hub are ignored by comparing the
                // conversation id with visitID.
                if (convertion["id"].asLong == visitID) {
                    // drop the typing indicator before adding the received message
                    if (actionChats.isNotEmpty() && actionChats[0].act() == 100) {
                        actionChats.removeAt(0)
                        messageAdapter.notifyItemRemoved(0)
                    }
                    val chat = Gson().fromJson(message, MessageChat::class.java)
                    try {
                        // Example: itemScroll is 4, lastvisibleItemPosition is 0 and nothing was
                        // sent, so the message is added without scrolling and its detail fills the
                        // banner. After the user sends, the else branch scrolls to 0, clears the
                        // input and resets isSendChat.
                        if (itemScroll > lastvisibleItemPosition && !isSendChat) {
                            actionChats.add(0, chat)
                            messageAdapter.notifyItemInserted(0)
                            llNewMessage?.visibility = View.VISIBLE
                            // A null detail throws here after the row has already been inserted;
                            // the catch below keeps the handler running.
                            newMess = chat.detail!!
                            tvNewMess?.text = chat.detail
                        } else {
                            actionChats.add(0, chat)
                            messageAdapter.notifyItemInserted(0)
                            llNewMessage?.visibility = View.GONE
                            rvChatDetail.smoothScrollToPosition(0)
                            isSendChat = false
                            newMess = ""
                            edChatDetail.setText("")
                        }
                    } catch (e: NullPointerException) {
                    }
                }
            }
        }, JsonObject::class.java, JsonObject::class.java)

        // Inserts a blank MessageChat at index 0 when a non-empty name arrives, unless the row at
        // index 0 already has act() 100; the receive handler removes such a row before adding a
        // message.
        hubProxy.on("typing", SubscriptionHandler2<Long, String> { message, name ->
            mActivity.runOnUiThread {
                val chat = MessageChat()
                Log.d("TYPINGLOG", "typing...$name")
                if (name!=null && name != "" && (actionChats.isEmpty() || actionChats[0].act() != 100)) {
                    actionChats.add(0, chat)
                    messageAdapter.notifyItemInserted(0)
                }
            }
        }, Long::class.javaPrimitiveType, String::class.java)
    }
}
