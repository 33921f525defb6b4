/*
 * Shows one messenger conversation and lets the user send, edit, quote, pin, delete and download
 * messages in it. onCreate asks two injected presenters for the session's messages and its pinned
 * message, and they answer through the view callbacks here, which fill the shared messages list,
 * the pin bar and the say-hi contact layout. Live pushes on the SignalR hub's "receive" event add
 * rows to that same list or remove them from it. A long press stores the message in
 * selectedMessage and opens a MoreActionDialog, whose callbacks either act at once or set the edit
 * or quote flag that the next send reads. Camera and file picks come back through
 * onActivityResult, are uploaded as multipart, and uploadCrossSuccess then sends the uploaded
 * file's metadata as a SendFile message.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.main.ui.layout.LayoutMessengerSayhi
import com.ellalor.ecore.modules.skycic_messenger.enums.ChatSessionViewStatus
import com.ellalor.ecore.modules.skycic_messenger.enums.MessengerChatActivities
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadStickMessageData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerFileUpload
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerMessage
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.StickMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.UploadCrossResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessageManagerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessageManagerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.MessengerMessageAdapter
import com.ellalor.ecore.modules.skycic_messenger.ui.dialog.MessengerChatPictureDialog
import com.ellalor.ecore.modules.skycic_messenger.ui.dialog.MoreActionDialog
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.DownloadManager
import com.ellalor.ecore.utils.PermissionUtils
import com.ellalor.ecore.utils.checkIsPhotoFile

import java.io.ByteArrayOutputStream
import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_messenger_chat_detail.*

import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Serves as the view for both presenters and as the adapter's listener, so dowloadFile, onClick
 * and onLongClick are called from message rows.
 */
class MessengerChatDetailActivity :
    BaseModuleActivity(), MessengerViewPresenter, MessageManagerViewPresenter,MessengerMessageAdapter.MessengerListener {

    @Inject
    lateinit var messengerPresenter: MessengerPresenter

    @Inject
    lateinit var messageManagerPresenter: MessageManagerPresenter

    /**
     * Built in onCreate on the root content view; showConversationDetail picks which say-hi state
     * it shows from the session's view status.
     */
    private lateinit var layoutMessengerSayhi: LayoutMessengerSayhi

    /**
     * Set only by onLongClick. The pin, edit, quote, download and delete handlers, and ivSendClick
     * in edit or quote mode, all read it, so they need a long press to have happened first.
     */
    private lateinit var selectedMessage: MessengerMessage

    /**
     * Created once in onCreate and reused. It is shown only by uploadFile and dismissed on send
     * success, session expiry or error.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * The adapter holds this same list, so every change made here must be followed by a matching
     * adapter notify call.
     */
    private val messages = ArrayList<MessengerMessage>()
    private lateinit var adapter: MessengerMessageAdapter

    /**
     * Edit and quote modes. ivSendClick tests isMessageEditing first, so if both flags were true
     * the send would go out as an edit.
     */
    private var isMessageQuoting = false
    private var isMessageEditing = false
    /**
     * Set by cameraCaptureHighQuality to the MediaStore row the camera writes into. When it is
     * null, the REQUEST_CAMERA result falls back to the thumbnail Bitmap in the result extras.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Identifies the conversation. showConversationDetail overwrites sessionId and contactId with
     * the server's values, so later sends and reloads use those.
     */
    private lateinit var bundle: ConversationDetailBundle

    // The proxy receiveSignal registered on, kept because HubManager.startSignalR may build a new
    // one before this screen is destroyed.
    private lateinit var hubConnection: HubProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messenger_chat_detail)
        // Injection must come before attachView, because both presenters are lateinit fields
        // filled by it.
        component.injection(this)
        messengerPresenter.attachView(this)
        messageManagerPresenter.attachView(this)
        progressDialog = progressDialog("Uploading...")
        if (intent != null) {
            // A missing extra yields an empty ConversationDetailBundle, so the loads below still
            // run with its default ids.
            bundle = intent.getParcelableExtra("CONVERSATION_BUNDLE") ?: ConversationDetailBundle()
            with(messengerPresenter) {
                // The result comes back through showConversationDetail, or through showError.
                loadConversationDetail(getToken(), bundle.contactId, bundle.sessionId)
            }
            with(messageManagerPresenter) {
                // The result comes back through loadStickMessageSuccess.
                loadStickMessage(getToken(), bundle.sessionId)
            }
            tvName.text= bundle.name
        }

        layoutMessengerSayhi =
            LayoutMessengerSayhi.getInstance(findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        // Passes the same messages list, and this activity as the row listener.
        adapter = MessengerMessageAdapter(this, messages, this)
        rvMessenger.layoutManager = LinearLayoutManager(this)
        rvMessenger.adapter = adapter
        // The function bar stays hidden until a long press, and the pin bar until a pinned message
        // has loaded.
        llMessageFunc.visibility = View.GONE
        llMessagePin.visibility = View.GONE
        // Subscribes only after the adapter is set, because the push handler writes to the list
        // and notifies the adapter.
        receiveSignal()

        setEventClick()
    }

    private fun setEventClick() {
        ivBack.setOnClickListener { onBackPressed() }

        ivInfo.setOnClickListener { infoClick() }

        ivCamera.setOnClickListener { cameraClick() }

        ivAttachFile.setOnClickListener { attachFileClick() }

        ivSend.setOnClickListener { ivSendClick() }

        // The three buttons differ only in the status sent: Requesting to say hi, Normal to
        // accept, Rejected to reject.
        btnSayhi.setOnClickListener { sayHiClick(ChatSessionViewStatus.Requesting.value) }

        btnAccept.setOnClickListener { sayHiClick(ChatSessionViewStatus.Normal.value) }

        btnReject.setOnClickListener { sayHiClick(ChatSessionViewStatus.Rejected.value) }

        ivMoreAction.setOnClickListener { ivMoreActionClick() }

        ivMessageFuncCancel.setOnClickListener {
            llMessageFunc.visibility = View.GONE
        }

        ivQuoteCancel.setOnClickListener { ivQuoteCancelClick() }

        ivPinClose.setOnClickListener { ivPinChoseClick() }

        tvDownload.setOnClickListener { tvDownloadClick() }

        ivCancelEdit.setOnClickListener { inCancelEditClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_FILE_ATTACH -> {
                    // The picker result is taken to carry a content URI in data.
                    uploadFile(data!!.data)
                }

                REQUEST_CAMERA -> {
                    if (cameraImageUri != null) {
                        uploadFile(cameraImageUri)
                    } else {
                        // Without an output URI the camera result holds only a thumbnail under the
                        // "data" extra; getImageUri turns it into a URI that uploadFile can use.
                        val extras = data!!.extras
                        val imageBitmap = extras!!.get("data") as Bitmap
                        val imageUri: Uri = getImageUri(imageBitmap)
                        uploadFile(imageUri)
                    }
                }

                // A returned GROUP_NAME renames the header. An OK result without one closes this
                // screen too and passes RESULT_OK back to its caller.
                GROUP_CHAT -> {
                    val newGroupName = data?.getStringExtra("GROUP_NAME")
                    if (newGroupName != null) {
                        tvName.text = newGroupName
                    }else{
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The presenters are disposed before super.onDestroy, so their pending work is released while
     * this view still exists. The hub's "receive" handlers go too, so a closed screen handles no
     * more pushes.
     */
    override fun onDestroy() {
        hubConnection.removeSubscription("receive")
        messengerPresenter.dispose()
        messageManagerPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Runs after both pin and unpin requests, and reloads the pin so the bar matches the server.
     */
    override fun stickMessageSuccess(response: StickMessageResponse) {
        llMessageFunc.visibility = View.GONE
        messageManagerPresenter.loadStickMessage(getToken(), bundle.sessionId)
    }

    override fun loadStickMessageSuccess(messageStick: LoadStickMessageData?) {
        llMessageFunc.visibility = View.GONE
        // A null pin leaves the pin bar as it was; only deletePinMessage hides it.
        if (messageStick != null) {

            llMessagePin.visibility = View.VISIBLE
            tvPinName.text = messageStick.stickerName()
            tvMore.text = messageStick.fullName() + ", " + messageStick.time()

            val file = messageStick.file
            if (file != null) {
                ivPinMessage.visibility = View.VISIBLE
                tvPinMessage.visibility = View.GONE
                // Photo files load as an image from the server base joined with the file's
                // relative URL; other files show their name instead.
                if (file.url().checkIsPhotoFile()) {
                    Glide.with(this).load("https://account.example/" + file.url())
                        .into(ivPinMessage)
                } else {
                    tvPinMessage.visibility = View.VISIBLE
                    ivPinMessage.visibility = View.GONE
                    tvPinMessage.text = file.name()
                }
            } else {
                tvPinMessage.visibility = View.VISIBLE
                ivPinMessage.visibility = View.GONE
                tvPinMessage.text = messageStick.detail()
            }
        }
    }

    /**
     * The row stays in the list here; the receive handler removes it once a push with status 2 and
     * the same idx arrives.
     */
    override fun deleteMessageSuccess(message: MessengerMessage) {
        llMessageFunc.visibility = View.GONE
    }

    override fun deletePinMessage(messageStick: LoadStickMessageData?) {
        llMessagePin.visibility = View.GONE
    }

    override fun showConversationDetail(data: LoadSessionData) {
        bundle.sessionId = data.id()
        bundle.contactId = data.contactId()

        val status = data.viewStatus()
        // Only the Normal status fills the list. Each other status shows its own variant of the
        // say-hi layout and loads no messages.
        if (status == ChatSessionViewStatus.None.value) {
            layoutMessengerSayhi.addContact()
        } else if (status == ChatSessionViewStatus.Requesting.value) {
            layoutMessengerSayhi.waitingForResponse(data.partnerUser().fullName())
        } else if (status == ChatSessionViewStatus.Requested.value) {
            layoutMessengerSayhi.responsePartner(data.partnerUser().fullName())
        } else if (status == ChatSessionViewStatus.Rejected.value) {
            layoutMessengerSayhi.isRejected(data.partnerUser().fullName())
        } else if (status == ChatSessionViewStatus.Normal.value) {
            layoutMessengerSayhi.gone()
            if (data.messages().size > 0) {
                // Loaded messages are added after whatever the list already holds, and
                // sendContactRequestSuccess runs this load again.
                messages.addAll(data.messages())
                adapter.notifyDataSetChanged()
                // Jumps to the newest row: with 30 messages the target position is 29.
                rvMessenger.betterSmoothScrollToPosition(messages.size - 1)
            }
        }
    }

    /**
     * Edit sends get their local update here, since the receive handler drops Edit pushes.
     * Ordinary sends add nothing here; they appear only when the hub pushes them back.
     */
    override fun showSendMessageSuccess() {
        if (isMessageEditing) {
            for (i in messages.indices) {
                val message = messages[i]
                if (message.idx() == selectedMessage.idx()) {
                    // The new text is read from edMessage when the server answers, not when the
                    // message was sent.
                    selectedMessage.detail = edMessage.text.toString()
                    // Removing the row and inserting at i keeps the edited message at the same
                    // position, so one notifyItemChanged(i) is enough.
                    messages.remove(messages[i])
                    selectedMessage.activ = MessengerChatActivities.Edit.value
                    messages.add(i, selectedMessage)
                    adapter.notifyItemChanged(i)
                    break
                }
            }
            isMessageEditing = false
        } else if (isMessageQuoting) {
            edQuote.setText("")
            rlInputMessage.visibility = View.VISIBLE

            llQuoteMessage.visibility = View.GONE
            isMessageQuoting = false
        }

        llMessageFunc.visibility = View.GONE

        progressDialog?.dismiss()
        edMessage.setText("")
    }

    /**
     * The uploaded file's name, id and URL are sent as a JSON message body with activ SendFile, so
     * receivers get a file row instead of text.
     */
    override fun uploadCrossSuccess(response: UploadCrossResponse) {
        with(messengerPresenter) {
            val upload = MessengerFileUpload(response.fileName, response.fileId, response.url)
            val gson = Gson()
            val json = gson.toJson(upload)
            sendMessage(getToken(), json, bundle.sessionId, MessengerChatActivities.SendFile.value)
        }
    }

    override fun sendContactRequestSuccess() {
        // The cast throws if bundle.name is null, so a contact request needs a named conversation.
        layoutMessengerSayhi.addContactSuccess(bundle.name as String)
        // Both loads run again so the screen picks up the session state that follows the request.
        messengerPresenter.loadConversationDetail(
            getToken(),
            bundle.contactId,
            bundle.sessionId
        )
        messageManagerPresenter.loadStickMessage(getToken(), bundle.sessionId)
    }

    override fun showSessionExpire() {
        progressDialog?.dismiss()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    /**
     * checkPermission only starts a request; the download confirmation opens in the same call
     * without waiting for an answer.
     */
    override fun dowloadFile(url: String) {
        checkPermission()
        downloadFile(url)
    }

    override fun onClick(url: String) {
        val bundle = Bundle()
        bundle.putString("URL", url)
        val dialogFragmnet = MessengerChatPictureDialog().apply {
            arguments = bundle
        }
        dialogFragmnet.show(supportFragmentManager, "")
    }

    override fun onLongClick(message: MessengerMessage) {
        selectedMessage = message
        // A message counts as the user's own when its user id equals USER_ID in tinyDB, which
        // defaults to 0.
        if (message.user().id() == tinyDB.getLong("USER_ID", 0L)) {
            // Own messages get isNormal, or isNormalFile when activ is SendFile; partner messages
            // get isPartner, or isPartnerFile. For example, a partner's SendFile message opens the
            // dialog with only isPartnerFile true.
            if (message.activ == MessengerChatActivities.Normal.value) {
                showDialog(
                    isNormal = true,
                    isNormalFile = false,
                    isPartner = false,
                    isPartnerFile = false
                )
            } else if (message.activ == MessengerChatActivities.SendFile.value) {
                showDialog(
                    isNormal = false,
                    isNormalFile = true,
                    isPartner = false,
                    isPartnerFile = false
                )
            } else {
                showDialog(
                    isNormal = true,
                    isNormalFile = false,
                    isPartner = false,
                    isPartnerFile = false
                )
            }
        } else {
            if (message.activ == MessengerChatActivities.Normal.value) {
                showDialog(
                    isNormal = false,
                    isNormalFile = false,
                    isPartner = true,
                    isPartnerFile = false
                )
            } else if (message.activ == MessengerChatActivities.SendFile.value) {
                showDialog(
                    isNormal = false,
                    isNormalFile = false,
                    isPartner = false,
                    isPartnerFile = true
                )
            } else {
                showDialog(
                    isNormal = false,
                    isNormalFile = false,
                    isPartner = true,
                    isPartnerFile = false
                )
            }
        }

        // The function bar offers Download for file messages and Edit for every other message.
        if (message.activ == MessengerChatActivities.SendFile.value) {
            tvEdit.visibility = View.GONE
            tvDownload.visibility = View.VISIBLE
        } else {
            tvEdit.visibility = View.VISIBLE
            tvDownload.visibility = View.GONE
        }
    }

    /**
     * Every call from onLongClick sets exactly one of the four flags. Each dialog action goes to
     * the same handler the function bar uses.
     */
    private fun showDialog(
        isNormal: Boolean,
        isNormalFile: Boolean,
        isPartner: Boolean,
        isPartnerFile: Boolean
    ) {
        val dialog = MoreActionDialog().newInstance(
            isNormal = isNormal,
            isNormalFile = isNormalFile,
            isPartner = isPartner,
            isPartnerFile = isPartnerFile
        )
        dialog.setListener(object : MoreActionDialog.MoreActionListener {
            override fun tvPinDialogClick() {
                tvPinClick()
            }

            override fun tvEditDialogClick() {
                tvEditClick()
            }

            override fun tvQuoteDialogClick() {
                tvQuoteClick()
            }

            override fun tvDownloadDialogClick() {
                tvDownloadClick()
            }

            override fun btRemoveDialogClick() {
                tvDeleteClick()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun ivSendClick() {
        // Trims every character at or below a space from both ends, so a message of only spaces or
        // newlines counts as empty.
        val message = edMessage.text.toString().trim { it <= ' ' }
        ivCamera.visibility = View.VISIBLE
        ivAttachFile.visibility = View.VISIBLE
        ivMoreAction.visibility = View.GONE
        if (isMessageEditing) {
            // An empty edit is dropped, and edit mode stays on with the cancel icon still visible.
            if (message != "") {
                val activ = MessengerChatActivities.Edit.value
                // For an edit the selected message's idx goes in the last argument, with quote
                // left at 0.
                sendMessenger(message, activ, 0, 0, selectedMessage.idx())
                ivCancelEdit.visibility = View.GONE

            }
        } else if (isMessageQuoting) {
            // The quote text comes from edQuote and is sent even when blank. The selected idx goes
            // in the quote argument.
            val messageQuote = edQuote.text.toString().trim { it <= ' ' }
            val activ = MessengerChatActivities.Normal.value
            sendMessenger(messageQuote, activ, selectedMessage.idx(), 0, 0)
            llMessageFunc.visibility = View.GONE
            llQuoteMessage.visibility = View.GONE
            rlInputMessage.visibility = View.VISIBLE
            // Quote mode is cleared and its panel closed at send time, without waiting for the
            // server.
            isMessageQuoting = false
        } else {
            if (message != "") {
                val activ = MessengerChatActivities.Normal.value
                sendMessenger(message, activ, 0, 0,0)
            }
        }
    }

    private fun tvPinClick() {
        with(messageManagerPresenter) {
            // The session id comes from the selected message, not from bundle.
            stickMessage(getToken(), selectedMessage.sessionId(), selectedMessage.idx())
        }
    }

    /**
     * Edit mode is turned on here, and the next send goes out as an Edit of selectedMessage.
     */
    private fun tvEditClick() {
        // An edit that has already begun keeps its text if edit is chosen again, since edMessage
        // is overwritten with the stored detail.
        isMessageEditing = true
        edMessage.setText(selectedMessage.detail)
        ivCancelEdit.visibility = View.VISIBLE
        llMessageFunc.visibility = View.GONE
    }

    private fun inCancelEditClick() {
        isMessageEditing = false
        edMessage.setText("")
        ivCancelEdit.visibility = View.GONE
    }

    private fun tvQuoteClick() {
        // Camera and attach are hidden while quoting; ivMoreAction brings them back through
        // ivMoreActionClick.
        ivCamera.visibility = View.GONE
        ivAttachFile.visibility = View.GONE
        llMessageFunc.visibility = View.GONE
        ivCancelEdit.visibility = View.GONE
        ivMoreAction.visibility = View.VISIBLE
        isMessageQuoting = true

        // The quote panel takes the place of the normal input row until a send or
        // ivQuoteCancelClick.
        rlInputMessage.visibility = View.GONE
        llQuoteMessage.visibility = View.VISIBLE
        tvQuoteMessageDetail.text = selectedMessage.detail
        tvQuoteInfo.text = selectedMessage.user().fullName() + ", " + selectedMessage.time()
        // For file messages the file name replaces the detail text.
        if (selectedMessage.activ == MessengerChatActivities.SendFile.value) {
            tvQuoteMessageDetail.text = selectedMessage.file().name()
        }
        // Only photo files get a thumbnail, and tapping it opens it full-screen through
        // MessengerChatPictureDialog.
        if (selectedMessage.activ == MessengerChatActivities.SendFile.value && selectedMessage.file().url().checkIsPhotoFile()) {
            ivQuocteMessage.visibility = View.VISIBLE
            Glide.with(this)
                .load("https://account.example/" + selectedMessage.file().url())
                .into(ivQuocteMessage)
            ivQuocteMessage.setOnClickListener {
                ivQuoteMessageClick(selectedMessage.file().url())
            }
        } else {
            ivQuocteMessage.visibility = View.GONE
        }
        // Each new quote starts with empty reply text.
        edQuote.setText("")
    }

    private fun ivQuoteMessageClick(url: String) {
        val bundle = Bundle()
        bundle.putString("URL", url)
        val dialogFragmnet = MessengerChatPictureDialog().apply {
            arguments = bundle
        }
        dialogFragmnet.show(supportFragmentManager, "")
    }

    private fun ivMoreActionClick() {
        ivCamera.visibility = View.VISIBLE
        ivAttachFile.visibility = View.VISIBLE
        ivMoreAction.visibility = View.GONE
    }

    /**
     * The bar closes before the confirmation opens. Only the positive button sends deleteMessage.
     */
    private fun tvDeleteClick() {
        llMessageFunc.visibility = View.GONE
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Xóa")
        builder.setMessage("Bạn có muốn xóa tin nhắn này không ?")
        builder.setPositiveButton("Xóa") { _, _ ->
            messageManagerPresenter.deleteMessage(getToken(), bundle.sessionId, selectedMessage.idx())
        }
        builder.setNegativeButton("Cancel") { _, _ ->

        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun ivQuoteCancelClick() {
        // Leaves selectedMessage and any text in edQuote as they are.
        isMessageQuoting = false
        rlInputMessage.visibility = View.VISIBLE

        llQuoteMessage.visibility = View.GONE
    }

    private fun tvDownloadClick() {
        checkPermission()
        // Expects the selected message to carry a file; the bar shows this action only for
        // SendFile messages.
        downloadFile(selectedMessage.file().url())
    }

    private fun ivPinChoseClick() {
        // Sends idx 0 in place of a message's idx, and stickMessageSuccess then reloads the pin.
        messageManagerPresenter.stickMessage(getToken(), bundle.sessionId, 0)
    }

    private fun infoClick() {
        // A conversation with a userId is a one-to-one chat. Without one (a group's partner id
        // reads 0) it is a group, whose info screen can return a result under GROUP_CHAT.
        if((bundle.userId ?: 0L) != 0L){
            val intent= Intent(this,ContactInfoActivity::class.java)
            intent.putExtra("CONVERSATION_BUNDLE",bundle)
            startActivity(intent)
        }else {
            val intent= Intent(this,GroupChatInfoActivity::class.java)
            intent.putExtra("CONVERSATION_BUNDLE",bundle)
            startActivityForResult(intent, GROUP_CHAT)
        }
    }

    private fun sayHiClick(status: Int) {
        // A null userId is sent as 0.
        messengerPresenter.sendContactRequest(getToken(), bundle.userId ?: 0, status)
    }


    private fun attachFileClick() {
        // Both permissions are required even for picking a file. Without them this only starts the
        // permission request, and the user has to tap again once it is granted.
        if (PermissionUtils.hasPermission(
                this,
                Manifest.permission.CAMERA
            ) && PermissionUtils.hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val intent = Intent().apply {
                type = "*/*"
                action = Intent.ACTION_PICK
            }
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Chọn File"
                ), REQUEST_CODE_FILE_ATTACH
            )
        } else {
            PermissionUtils.requestPermission(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), REQUEST_CAMERA
            )
        }
    }

    private fun cameraClick() {
        // Uses the same permission check and request as attachFileClick.
        if (PermissionUtils.hasPermission(
                this,
                Manifest.permission.CAMERA
            ) && PermissionUtils.hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            cameraCaptureHighQuality()
        } else {
            PermissionUtils.requestPermission(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), REQUEST_CAMERA
            )
        }
    }

    /**
     * Adds the token and the current bundle.sessionId. The callers here always pass userId 0.
     */
    private fun sendMessenger(
        message: String,
        activ: Int,
        quote: Int,
        userId: Long,
        idx: Int
    ) {
        with(messengerPresenter) {
            sendMessage(
                getToken(), message, bundle.sessionId, activ, quote, userId, idx
            )
        }
    }

    private fun cameraCaptureHighQuality() {
        try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.TITLE, "New Picture")
                put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
            }
            // Creates an empty MediaStore image row so the camera writes the full-size picture
            // there. If the insert returns null, no EXTRA_OUTPUT is set and the result carries
            // only a thumbnail.
            cameraImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                if (cameraImageUri != null)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            }
        } catch (e: SecurityException) {
            // A SecurityException from the insert or the camera start is logged and shown as a
            // toast, and no capture is started.
            Log.d("SecurityException", e.message ?: "")
            Toast.makeText(this, "OOP! Security Exception", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Without an output URI the camera result carries only a Bitmap. Inserting it into MediaStore
     * gives a content URI that uploadFile can resolve to a file path.
     */
    private fun getImageUri(bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "Title", null)
        return Uri.parse(path)
    }

    /**
     * The content URI is resolved to a file path through the DATA column, and that file is sent as
     * multipart field "file". Any failure, including a null URI or cursor, is caught, printed and
     * shown to the user, and in that case the progress dialog is never shown.
     */
    private fun uploadFile(target: Uri?) {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

        try {
            // The !! turns a null URI or cursor into an exception that the catch below shows to
            // the user.
            val cursor = contentResolver.query(target!!, filePathColumn, null, null, null)!!
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(filePathColumn[0])
            val imageFilePath = cursor.getString(index)
            cursor.close()
            val file = File(imageFilePath)

            // The whole file becomes the request body, sent under the multipart field name "file".
            val requestFile: RequestBody =
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val multiplePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

            progressDialog?.show()
            // Success is handled in uploadCrossSuccess, failure in showError, and both dismiss the
            // dialog along the way.
            messengerPresenter.uploadCross(
                getToken(),
                multiplePart
            )


        } catch (ex: Exception) {
            ex.printStackTrace()
            showErrorDialog(ex.message ?: "Upload failed")
        }
    }

    private fun downloadFile(url: String) {
        // Drops the first character, such as a leading slash, before the path is joined to the
        // server base; an empty url throws here.
        val urlImage = url.substring(1)
        Log.d("URL", urlImage)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Download")
        builder.setMessage("Bạn có muốn tải file ?")
        // Nothing is downloaded unless the user confirms.
        builder.setPositiveButton("Download") { _, _ ->
            val url = "https://account.example/$urlImage"
            DownloadManager.downloadFileFromUrl(this, url)
        }
        builder.setNegativeButton("Cancel") { _, _ -> }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun checkPermission() {
        // Asks only when the permission is missing and no rationale is due. Request code 0 is not
        // handled anywhere in this screen.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PermissionUtils.requestPermission(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0
            )
        }
    }

    // Jumps close to the target first so that the smooth scroll stays short.
    private fun RecyclerView.betterSmoothScrollToPosition(
        targetItem: Int
    ) {
        val layoutManager: RecyclerView.LayoutManager? = this.layoutManager

        layoutManager?.let {
            if (layoutManager is LinearLayoutManager) {
                // With the top row at 50 and target 5, gap is 45, so it jumps to 15 and then
                // smooth-scrolls ten rows. With top 3 and target 29, gap is -26, so it jumps to
                // 19.
                val topItem: Int = layoutManager.findFirstVisibleItemPosition()
                val gap: Int = topItem - targetItem
                var neighbourItem: Int = if (gap > 10) {
                    targetItem + 10
                } else if (gap < -10) {
                    targetItem - 10
                } else {
                    topItem
                }
                // A gap within ten rows either way skips the jump.
                if (neighbourItem != topItem) {
                    layoutManager.scrollToPosition(neighbourItem)
                }
                // Posting lets the jump lay out first, so the smooth scroll starts from the new
                // position.
                this.post {
                    this.smoothScrollToPosition(targetItem)
                }
            } else {
                // Layout managers other than LinearLayoutManager get a plain smooth scroll.
                this.smoothScrollToPosition(targetItem)
            }

        }
    }

    private fun receiveSignal() {
        val gson = Gson()
        // Keeps the proxy the handler is registered on, so onDestroy can remove the subscription
        // from it.
        hubConnection = HubManager.getInosChatHub()
        hubConnection.on("receive",
            SubscriptionHandler1<JsonObject> { result ->
                runOnUiThread {
                    Log.d("MESSENGERMESSAGELOG", result.toString())
                    val message = gson.fromJson(result, MessengerMessage::class.java)

                    // Pushes for other sessions are ignored.
                    if (message.sessionId() == bundle.sessionId) {
                        // Status 2 removes the row with the same idx. If no row matches, nothing
                        // changes.
                        if (message.status() == 2) {
                            for (i in messages.indices) {
                                if (messages[i].idx() == message.idx()) {
                                    messages.remove(messages[i])
                                    adapter.notifyItemRemoved(i)
                                    return@runOnUiThread
                                }
                            }
                        } else {
                            // Pushes with status 42, 43, 12, 10 or 13 add nothing to the list.
                            if (message.status() != 42
                                && message.status() != 43
                                && message.status() != 12
                                && message.status() != 10
                                && message.status() != 13
                            ) {
                                // Edit pushes are dropped; an edit reaches the list only through
                                // showSendMessageSuccess.
                                if (message.activ == MessengerChatActivities.Edit.value) {
                                    return@runOnUiThread
                                }
                                // Every other push is appended as a new row, including the user's
                                // own sent messages.
                                messages.add(message)
                                adapter.notifyItemInserted(messages.size - 1)
                                rvMessenger?.smoothScrollToPosition(messages.size - 1)
                            }
                        }
                    }
                }
            }, JsonObject::class.java
        )
    }

    companion object {
        /**
         * Request codes told apart in onActivityResult. REQUEST_CAMERA is also the code for the
         * camera and storage permission requests.
         */
        const val REQUEST_CODE_FILE_ATTACH = 1
        const val REQUEST_CAMERA = 2
        const val GROUP_CHAT = 3

    }
}
