/*
 * Drives a form that builds and submits a new ticket through TicketCreate.Builder. The form is
 * prefilled from stored user data, and also from a visitor or an existing ticket when the intent
 * names one. Loading runs as a chain of presenter callbacks. The org list sets the org, which
 * loads departments, which for a new ticket loads sites, which loads both ticket type lists. Each
 * callback fills a label, writes the first or matching value into the builder and keeps a
 * ChoseModel list for the matching picker. Pickers, the deadline dialogs, tags, followers and
 * uploads each write one field into the shared builder, and saveClick validates it and hands the
 * built ticket to TicketPresenter.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.custom.EdittextTagView.TagsEditText
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.FileUpload
import com.ellalor.ecore.main.mvp.model.UploadFileData
import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter
import com.ellalor.ecore.main.mvp.view.UploadFileViewPresenter
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.MessageChat
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitorInfo
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.VisitorPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.ChatViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.VisitorViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.enums.OrgUserRoleIds
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketSource
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketCreate
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketMessage
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketType
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.User
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.FileUploadAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.FollowerAdapter
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PermissionUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.checkIsPhotoFile
import com.ellalor.ecore.utils.getName
import com.ellalor.ecore.utils.stringCheckNull

import java.io.File
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_create_ticket.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The class is the view for five presenters and also listens to the upload adapter and the tag
 * field. Presenter results come back through the overridden view methods below, and all of them
 * write into the same fields and the same builder.
 */
@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class TicketCreateActivity : BaseModuleActivity(),
    TicketViewPresenter,
    OrgViewPresenter,
    VisitorViewPresenter,
    ChatViewPresenter,
    UploadFileViewPresenter,
    FileUploadAdapter.FileUploadListener,
    TagsEditText.TagsEditListener {


    /**
     * Single builder shared by every callback and picker; each one sets its own field, and
     * saveClick adds the text fields and builds it. Values left at 0L, such as depId, siteId and
     * typeId, are read by saveClick as not chosen.
     */
    private var builder = TicketCreate.Builder()


    @Inject
    lateinit var uploadFilePresenter: UploadFilePresenter

    @Inject
    lateinit var infoConPresenter: VisitorPresenter

    @Inject
    lateinit var chatPresenter: ChatPresenter

    @Inject
    lateinit var orgPresenter: OrgPresenter

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    /**
     * Loading dialog created in onCreate and shown only while a create request runs. It is
     * dismissed on success or on any error reported through showError(message, error).
     */
    private var progressBar: android.app.AlertDialog? = null

    /**
     * Org id read from storage under "ORG" and sent as the header org on every presenter call. The
     * org chosen for the ticket itself is builder.orgId, which can differ.
     */
    private var headerOrgID: Long = 0L


    /**
     * JSON of listUploadFile as last serialized, mirrored into the builder's attach string after
     * each upload or removal.
     */
    private var fileAttach: String? = null
    /**
     * Nonzero only when the intent carried "TICKETID". It switches showDepartment and showSite
     * from preselecting the first entry to matching the loaded ticket.
     */
    private var ticketId = 0L
    private var ticket: Ticket? = null
    /**
     * Last department list received, kept so the assignee options can be rebuilt from a
     * department's userList when another department is picked.
     */
    private var departments = ArrayList<Department>()
    /**
     * Option lists handed to ChosingDialog. Each is cleared and refilled by the callback or click
     * that owns it, so reopening a picker shows what was last loaded.
     */
    private val orgsChose = ArrayList<ChoseModel>()
    private val departmentsChose = arrayListOf<ChoseModel>()
    private val sitesChose = arrayListOf<ChoseModel>()
    private val typesChose = arrayListOf<ChoseModel>()
    private val type2sChose = arrayListOf<ChoseModel>()
    private var assignsChose = arrayListOf<ChoseModel>()
    private val prioritysChose = arrayListOf<ChoseModel>()
    private val sourcesChose = arrayListOf<ChoseModel>()
    /**
     * Users shown in rvFollower. The adapter holds this same list object, so it is changed in
     * place and followed by notifyDataSetChanged.
     */
    private val followers = ArrayList<User>()

    /**
     * Content Uri reserved in MediaStore before the camera starts; it has to stay set until
     * onActivityResult reads it for REQUEST_CAMERA.
     */
    private var imageUri: Uri? = null

    /**
     * Each flag is true while its section is hidden. Every toggle call flips the flag and sets the
     * section's visibility and icon to match.
     */
    private var toggleDepartment = false
    private var toggleRequirement = false
    private var toggleProduct = false
    private var toggleOther = false


    /**
     * Follower emails joined by commas with a trailing comma, rebuilt from followers after each
     * add; users with emails A and B give "A,B,".
     */
    private var follower = ""
    /**
     * Tags as one string joined by a comma and a space, produced in onTagsChanged.
     */
    private var tag = ""


    override fun showSessionExpire() {

    }

    /**
     * Several of the implemented view interfaces declare this method, so Kotlin needs an explicit
     * choice; this one forwards to the default in TicketViewPresenter.
     */
    override fun showError(data: ErrorInfoData) = super<TicketViewPresenter>.showError(data)

    /**
     * Error path for presenters that report a message. It hides the loading dialog so a failed
     * save does not leave it up, then shows the message.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressBar?.dismiss()
        showErrorDialog(message)
    }

    /**
     * Injection must run before the presenters are attached, and attachment before any request,
     * because results are delivered to this view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_ticket)
        progressBar = progressDialog("Loading...")
        component.injection(this)
        ticketPresenter.attachView(this)
        infoConPresenter.attachView(this)
        chatPresenter.attachView(this)
        orgPresenter.attachView(this)
        uploadFilePresenter.attachView(this)
        KeyboardManager.setupTouchHideKeybroad(this, touchHideKeybroad)

        // Both extras are optional and independent. A visitor id loads visitor details and then
        // chat history; a nonzero ticket id loads that ticket's details.
        headerOrgID = tinyDB.getLong("ORG", 0L)
        if (intent != null) {
            if (intent.getStringExtra("VISITORID") != null) {
                val visitorID = intent.getStringExtra("VISITORID") ?: ""
                infoConPresenter.getVisitorInfo(token, headerOrgID, visitorID)
            }
            if (intent.getLongExtra("TICKETID", 0L) != 0L) {
                ticketId = intent.getLongExtra("TICKETID", 0L)
                ticketPresenter.getTicketDetail(token, headerOrgID, ticketId)
            }
        }
        // Requester fields start from the signed-in user's stored name and email. showVisitorInfo
        // or showTicketDetail overwrite them when their data arrives.
        edRequireUserName.setText(tinyDB.getString("USER_NAME"))
        edRequireUserEmail.setText(tinyDB.getString("USER_EMAIL"))
        edRefCode.setText(tinyDB.getString("USER_EMAIL"))
        tvStatus.text = "OPEN"

        // Starts the main loading chain: showOrg, then departments, then sites and ticket types.
        orgPresenter.getOrgs(token)

        // fileUploadAdapter and followerAdapter are lateinit, so they must be built here before
        // any upload or follower result calls notifyDataSetChanged on them.
        fileUploadAdapter = FileUploadAdapter(this@TicketCreateActivity, this, listUploadFile)
        rvFileUpload.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this@TicketCreateActivity,
            RecyclerView.HORIZONTAL,
            false
        )
        rvFileUpload.adapter = fileUploadAdapter
        fileUploadAdapter.notifyDataSetChanged()

        followerAdapter = FollowerAdapter(this@TicketCreateActivity, followers)
        rvFollower.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                this@TicketCreateActivity,
                RecyclerView.HORIZONTAL,
                false
            )
        rvFollower.adapter = followerAdapter

        // initCalendar runs before the click handlers, so the deadline pickers start from the
        // current date and the builder already holds default priority, source and deadline. The
        // two toggle calls flip their flags from false to true, so the department and product
        // sections start hidden.
        initCalendar()
        setEventClick()
        toggleDepartment()
        toggleProduct()


    }

    /**
     * Dispatches by request code. Results other than RESULT_OK are ignored, so a cancelled picker
     * or camera uploads nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE_ATTACH) {
                val uri = data?.data
                // Photos, judged by the file name, are first downscaled into a new MediaStore
                // image; other files are uploaded from their own Uri.
                if (uri?.getName(this).checkIsPhotoFile()) {
                    uploadFile(reduceUri(uri))

                } else {
                    uploadFile(uri)
                }


            }
            if (requestCode == REQUEST_CAMERA) {
                // The camera wrote into imageUri, reserved by cameraCaptureHighQuality, so the
                // picture is downscaled and uploaded from there.
                uploadFile(reduceUri(imageUri))
            }
            if (requestCode == ADD_FOLLOWER) {
                val followers =
                    data!!.getParcelableArrayListExtra<User>("USERS") ?: ArrayList()
                // The local followers holds the returned users and this.followers the screen's
                // list. If any returned user is already a follower, none of the returned users are
                // added. For example, picking B and C while B is listed adds neither.
                var isFollower = false
                followers.forEach { follow ->
                    this.followers.forEach {
                        if (it.userId == follow.userId)
                            isFollower = true
                    }
                }
                if (!isFollower) {
                    this.followers.addAll(followers)
                }

                // The email string is rebuilt from the whole list rather than appended to, so it
                // always matches followers.
                this.follower = ""
                this.followers.forEach { follower ->
                    this.follower += (follower.email + ",")
                }

                followerAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Releases the presenters before the base class tears the activity down.
     */
    override fun onDestroy() {
        ticketPresenter.dispose()
        orgPresenter.dispose()
        infoConPresenter.dispose()
        uploadFilePresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {

        // Tags may contain spaces. The dropdown adapter starts empty, and threshold 1 lets
        // suggestions appear after one typed character.
        edTags.setTagsListener(this)
        edTags.setTagsWithSpacesEnabled(true)
        edTags.setAdapter(ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line))
        edTags.threshold = 1

        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivSave.setOnClickListener {
            saveClick()
        }
        tvOrg.setOnClickListener {
            tvOrgClick()
        }
        tvDepartment.setOnClickListener {
            tvDepartmentClick()
        }
        tvAssign.setOnClickListener {
            tvAssignClick()
        }
        tvWebsite.setOnClickListener {
            tvWebsiteClick()
        }
        tvSource.setOnClickListener {
            tvSourceClick()
        }
        tvDeadline.setOnClickListener {
            tvDeadlineClick()
        }
        tvTypeTicket.setOnClickListener {
            tvTypeTicketClick()
        }
        tvType2Ticket.setOnClickListener {
            tvType2TicketClick()
        }
        tvPriority.setOnClickListener {
            tvPriorityClick()
        }
        tvFile.setOnClickListener {
            tvFileClick()
        }
        llToggleDepartment.setOnClickListener {
            toggleDepartment()
        }
        llToggleRequirement.setOnClickListener {
            toggleRequirement()
        }
        llToggleProduct.setOnClickListener {
            toggleProduct()
        }
        llToggleOther.setOnClickListener {
            toggleOther()
        }
        btnAddUser.setOnClickListener {
            followerClick()
        }
        tvStatus.setOnClickListener {
            tvStatusClick()
        }
    }


    /**
     * Picks the ticket org and builds the org picker. The org whose id equals
     * TicketActivity.orgIdTicket becomes the ticket org, and the picker offers the stored header
     * org itself and its direct children. With no match for orgIdTicket, builder.orgId keeps its
     * previous value.
     */
    override fun showOrg(orgs: ArrayList<Org>) {
        orgsChose.clear()
        orgs.forEach {
            if (it.id() == TicketActivity.orgIdTicket) {
                tvOrg.text = it.name()
                builder.setOrgId(it.id())
            }
            if (it.id() == tinyDB.getLong("ORG", 0L)) {
                orgsChose.add(ChoseModel(it.name(), it.id().toString()))
            } else if (it.parentId() == tinyDB.getLong("ORG", 0L)) {
                orgsChose.add(ChoseModel(it.name(), it.id().toString()))
            }
        }

        // Departments are requested for builder.orgId on every call, continuing the loading chain
        // in showDepartment.
        ticketPresenter.getDepartment(token, headerOrgID, builder.orgId)
    }


    /**
     * Fills the form from an existing ticket and records it as the original through
     * setTicketOriginalId. It also starts the site load for this case, because showDepartment does
     * so only for a new ticket. showSite then reads this.ticket, which is why it is stored first.
     * The site request uses whatever builder.orgId holds at that moment.
     */
    override fun showTicketDetail(ticket: Ticket) {

        this.ticket = ticket

        ticketPresenter.getTicketSite(token, headerOrgID, builder.orgId)

        tvDepartment.text = ticket.dep?.name()
        tvAssign.text = ticket.assignee?.name()


        edRequireUserName.setText(ticket.name())
        edRequireUserEmail.setText(ticket.email())
        edRequireUserPhone.setText(ticket.phone())
        edRequireUserAddress.setText(ticket.address())

        tvTicketOriginal.text = ticket.id().toString()
        ticketPresenter.getTicketChatHistory(token, headerOrgID, ticketId)

        // A missing department or assignee falls back to 0L. A depId of 0 makes saveClick refuse
        // to save until a department is chosen.
        builder.setDepId(ticket.dep?.id() ?: 0L)
            .setAssignee(ticket.assignee?.id() ?: 0L)
            .setTicketOriginalId(ticket.id())
    }

    /**
     * Rebuilds the department and assignee options, and the assignee list always starts with
     * "Automatic" carrying id 0. A null list changes nothing. For an existing ticket, assignees
     * come from the department matching builder.depId, which showTicketDetail set.
     */
    override fun showDepartment(departments: ArrayList<Department>?) {
        if (departments != null) {
            this.departments = departments
            departmentsChose.clear()
            assignsChose.clear()
            this.assignsChose.add(ChoseModel("Automatic", "0"))
            if (ticketId != 0L) {
                departments.forEach {
                    departmentsChose.add(ChoseModel(it.name(), it.id().toString()))
                }
                departments.forEach { department ->
                    if (department.id() == builder.depId) {
                        department.userList().forEach { assign ->
                            assignsChose.add(ChoseModel(assign.name(), assign.id().toString()))
                        }
                    }
                }
            } else {
                // For a new ticket, the first department and its first user are preselected. With
                // no departments nothing is preselected; a first department without users leaves
                // the assignee "Automatic" (0).
                if (departments.isNotEmpty()) {
                    tvDepartment.text = departments[0].name()
                    tvAssign.text = departments[0].userList().firstOrNull()?.name() ?: "Automatic"
                    departments[0].userList().forEach { assign ->
                        assignsChose.add(ChoseModel(assign.name(), assign.id().toString()))
                    }
                    departments.forEach {
                        departmentsChose.add(ChoseModel(it.name(), it.id().toString()))
                    }
                    builder.setDepId(departments[0].id())
                        .setAssignee(departments[0].userList().firstOrNull()?.id() ?: 0L)
                }

                // Normal-role users cannot assign. The preselected assignee is replaced by
                // Automatic (0), and tvAssignClick does not open its picker for them.
                if (tinyDB.getInt("USER_ROLE") == OrgUserRoleIds.Normal.value) {
                    tvAssign.text = "Automatic"
                    builder.setAssignee(0)
                }

                // Only the new-ticket path continues the chain to sites; for an existing ticket
                // showTicketDetail starts it.
                ticketPresenter.getTicketSite(token, headerOrgID, builder.orgId)
            }
        }
    }

    /**
     * For an existing ticket, the site whose id equals the ticket's site is selected; with no
     * match, the label and builder.siteId stay as they were. For a new ticket the first site is
     * preselected. Both type lists are then requested back to back and handled independently.
     */
    override fun showSite(sites: ArrayList<Site>) {
        sitesChose.clear()
        if (ticketId != 0L) {
            sites.forEach {
                if (ticket!!.site() == it.id()) {
                    tvWebsite.text = it.name()
                    builder.setSiteId(it.id())
                }
            }
        } else {
            tvWebsite.text = sites[0].name()
            builder.setSiteId(sites[0].id())
        }
        sites.forEach {
            sitesChose.add(ChoseModel(it.name(), it.id().toString()))
        }
        ticketPresenter.getTicketType(token, headerOrgID, builder.orgId)

        ticketPresenter.getTicketType2(token, headerOrgID, builder.orgId)

    }

    /**
     * An empty list leaves the previous options, label and typeId untouched; otherwise the first
     * type is preselected. While typeId is still 0, saveClick refuses to save.
     */
    override fun showTicketType(ticketTypes: ArrayList<TicketType>) {
        if (ticketTypes.size > 0) {
            typesChose.clear()
            tvTypeTicket.text = ticketTypes[0].name()
            builder.setTypeId(ticketTypes[0].id())
            ticketTypes.forEach {
                typesChose.add(ChoseModel(it.name(), it.id().toString()))
            }
        }
    }

    /**
     * Same rule as showTicketType, for the second type list and type2Id; saveClick does not check
     * type2Id.
     */
    override fun showTicketType2(ticketTypes: ArrayList<TicketType>) {
        if (ticketTypes.size > 0) {
            type2sChose.clear()
            tvType2Ticket.text = ticketTypes[0].name()
            builder.setType2Id(ticketTypes[0].id())
            ticketTypes.forEach {
                type2sChose.add(ChoseModel(it.name(), it.id().toString()))
            }
        }
    }

    /**
     * Clears the attachment state and closes the screen; no result is set for the caller.
     */
    override fun createSuccess() {
        progressBar?.dismiss()
        Toast.makeText(this, "Tạo Ticket thành công", Toast.LENGTH_SHORT).show()
        rvFileUpload.visibility = View.GONE
        fileAttach = null
        finish()
    }

    /**
     * Adds one uploaded file, as kind 1 when its url is a photo and kind 2 otherwise. The whole
     * list, not just the new file, is serialized and stored as the attach string, so the builder
     * always holds every current attachment.
     */
    override fun uploadSuccess(data: UploadFileData) {

        rvFileUpload.visibility = View.VISIBLE
        if (data.url.checkIsPhotoFile()) {
            listUploadFile.add(FileUpload(1, data.url, data.fileId, data.fileName))
            fileUploadAdapter.notifyDataSetChanged()


        } else {
            listUploadFile.add(FileUpload(2, data.url, data.fileId, data.fileName))
            fileUploadAdapter.notifyDataSetChanged()
        }
        val json = Gson().toJson(listUploadFile)
        fileAttach = json
        builder.setAttachString(fileAttach ?: "")

    }

    /**
     * Links the ticket to the visitor through setVisitId and overwrites the requester fields with
     * the visitor's data. It then asks for chat history using the id just stored.
     */
    override fun showVisitorInfo(visitorInfo: VisitorInfo) {

        builder.setVisitId(visitorInfo.id())

        edRequireUserName.setText(visitorInfo.vin())
        edRequireUserEmail.setText(visitorInfo.email().stringCheckNull())
        edRequireUserPhone.setText(visitorInfo.phone())
        chatPresenter.getChatHistory(token, headerOrgID, builder.visitId)
    }

    /**
     * Formats each message as "name: text - date" followed by a newline, concatenated in list
     * order.
     */
    override fun showTicketChatHistory(chats: ArrayList<TicketMessage>) {
        var ticketContent = ""
        chats.forEach {
            val name =
                it.an().ifEmpty {
                    it.an()
                }
            ticketContent += (name + ": " + it.ms() + " - " + it.date() + " \n")
        }


    }

    /**
     * Same line format as showTicketChatHistory; when an() is empty, vin() is used as the name.
     */
    override fun showChatHistory(chatHistory: ArrayList<MessageChat>) {
        var ticketContent = ""
        chatHistory.forEach {
            val name =
                it.an().ifEmpty {
                    it.vin()
                }

            ticketContent += (name + ": " + it.detail() + " - " + it.date() + " \n")
        }


    }

    override fun onEditingFinished() {

    }

    /**
     * contentToString wraps the tags in brackets, which are stripped, so tags "a" and "b b" become
     * "a, b b". An empty collection gives "[]" and so an empty string.
     */
    override fun onTagsChanged(tags: Collection<String>) {
        val tagsArray = tags.toTypedArray()

        tag = (tagsArray.contentToString()).replace("[", "").replace("]", "")
        android.util.Log.d("TAGGG", tag)
    }

    /**
     * A stale position is caught and ignored. The attachment JSON in the builder is rebuilt from
     * the remaining files.
     */
    override fun fileDelClick(position: Int) {
        try {
            listUploadFile.removeAt(position)
            fileUploadAdapter.notifyDataSetChanged()
            fileAttach = Gson().toJson(listUploadFile)
            builder.setAttachString(fileAttach ?: "")

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows ic_show_layout while the section is hidden and ic_hide_layout while it is visible; the
     * other three toggles follow the same pattern.
     */
    private fun toggleDepartment() {
        toggleDepartment = !toggleDepartment
        if (toggleDepartment) {
            llDepartment.visibility = View.GONE
            ivToggleDepartment.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_show_layout
                )
            )
        } else {
            llDepartment.visibility = View.VISIBLE
            ivToggleDepartment.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_hide_layout
                )
            )
        }
    }

    private fun toggleRequirement() {
        toggleRequirement = !toggleRequirement
        if (toggleRequirement) {
            llRequirement.visibility = View.GONE
            ivToggleRequirement.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_show_layout
                )
            )
        } else {
            llRequirement.visibility = View.VISIBLE
            ivToggleRequirement.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_hide_layout
                )
            )
        }
    }

    private fun toggleProduct() {
        toggleProduct = !toggleProduct
        if (toggleProduct) {
            llProduct.visibility = View.GONE
            ivToggleProduct.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_show_layout
                )
            )
        } else {
            llProduct.visibility = View.VISIBLE
            ivToggleProduct.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_hide_layout
                )
            )
        }
    }

    private fun toggleOther() {
        toggleOther = !toggleOther
        if (toggleOther) {
            llOther.visibility = View.GONE
            ivToggleOther.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_show_layout
                )
            )
        } else {
            llOther.visibility = View.VISIBLE
            ivToggleOther.setImageDrawable(
                ContextCompat.getDrawable(
                    this@TicketCreateActivity,
                    R.drawable.ic_hide_layout
                )
            )
        }
    }

    /**
     * Picking an org reloads its departments. For a new ticket that in turn resets the preselected
     * department and assignee and reloads sites and both type lists.
     */
    private fun tvOrgClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", orgsChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setOrgId(choseModel.id.toLong())
                tvOrg.text = choseModel.name

                ticketPresenter.getDepartment(
                    token,
                    headerOrgID,
                    builder.orgId
                )
                dialog.dismiss()
            }
        })
    }

    /**
     * Rebuilds the assignee options from the picked department's users, starting with Automatic
     * (0). The builder's current assignee and its label are not changed here.
     */
    private fun tvDepartmentClick() {

        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", departmentsChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setDepId(choseModel.id.toLong())
                tvDepartment.text = choseModel.name
                assignsChose.clear()
                assignsChose.add(ChoseModel("Automatic", "0"))
                departments.forEach { department ->
                    if (department.id() == builder.depId) {
                        department.userList().forEach { assign ->
                            assignsChose.add(ChoseModel(assign.name(), assign.id().toString()))
                        }
                    }
                }
                dialog.dismiss()
            }
        })
    }

    /**
     * Only non-Normal roles get the picker; for Normal users the tap does nothing, so the assignee
     * stays Automatic.
     */
    private fun tvAssignClick() {
        if (tinyDB.getInt("USER_ROLE") != OrgUserRoleIds.Normal.value) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", assignsChose)
            val dialog = ChosingDialog()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "")
            dialog.setListener(object : ChosingDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    builder.setAssignee(choseModel.id.toLong())
                    tvAssign.text = choseModel.name
                    dialog.dismiss()
                }
            })
        }

    }

    /**
     * The chosen status only changes the label; no builder field is set from it.
     */
    private fun tvStatusClick() {

        val choses = arrayListOf<ChoseModel>()

        choses.add(ChoseModel("OPEN", "OPEN"))
        choses.add(ChoseModel("PROCESSING", "PROCESSING"))
        choses.add(ChoseModel("SOLVED", "SOLVED"))
        choses.add(ChoseModel("CLOSED", "CLOSED"))
        choses.add(ChoseModel("CANCELED", "CANCELED"))

        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", choses)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {

                tvStatus.text = choseModel.name
                dialog.dismiss()
            }
        })


    }

    private fun tvWebsiteClick() {

        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", sitesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setSiteId(choseModel.id.toLong())
                tvWebsite.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

    /**
     * The list is rebuilt on every tap. The builder receives the enum name, not the numeric id
     * stored in each ChoseModel.
     */
    private fun tvSourceClick() {

        sourcesChose.clear()
        sourcesChose.add(ChoseModel(TicketSource.All.name, "0"))
        sourcesChose.add(ChoseModel(TicketSource.Call.name, "1"))
        sourcesChose.add(ChoseModel(TicketSource.Chat.name, "2"))
        sourcesChose.add(ChoseModel(TicketSource.Email.name, "3"))
        sourcesChose.add(ChoseModel(TicketSource.Facebook.name, "4"))
        sourcesChose.add(ChoseModel(TicketSource.Sms.name, "5"))
        sourcesChose.add(ChoseModel(TicketSource.Other.name, "99"))


        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", sourcesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvSource.text = choseModel.name
                builder.setTicketSource(choseModel.name)
                dialog.dismiss()
            }
        })
    }

    /**
     * Picks a date and then a time, and stores both in one Calendar. Calendar months are
     * zero-based, like the DatePicker's month, so no adjustment is needed. Seconds and
     * milliseconds keep the values from Calendar.getInstance(). The pickers open on the values
     * captured in initCalendar, not on the last chosen deadline, and the time picker uses a
     * 12-hour display.
     */
    private fun tvDeadlineClick() {
        DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->

                val calendar = Calendar.getInstance()
                calendar.set(selectedYear, selectedMonth, selectedDay)

                TimePickerDialog(
                    this,
                    TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour ->
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minuteOfHour)
                        // The label shows Date.toString, while the builder gets the Date itself.
                        val date = Date(calendar.timeInMillis).toString()
                        builder.setDeadline(Date(calendar.timeInMillis))
                        tvDeadline.text = date
                    }, hour, minute, false
                ).show()
            }, year, month, day
        ).show()
    }

    private fun tvTypeTicketClick() {

        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", typesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setTypeId(choseModel.id.toLong())
                tvTypeTicket.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

    private fun tvType2TicketClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", type2sChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setType2Id(choseModel.id.toLong())
                tvType2Ticket.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

    /**
     * Entries carry the values 5000 down to 1000 in steps of 1000, and the builder gets the picked
     * value as an Int. 3000 is also the default set in initCalendar.
     */
    private fun tvPriorityClick() {
        prioritysChose.clear()
        prioritysChose.add(ChoseModel("Khẩn cấp", "5000"))
        prioritysChose.add(ChoseModel("Cao", "4000"))
        prioritysChose.add(ChoseModel("Trung bình", "3000"))
        prioritysChose.add(ChoseModel("Thấp", "2000"))
        prioritysChose.add(ChoseModel("Rất thấp", "1000"))
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", prioritysChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setPriority(choseModel.id.toInt())
                tvPriority.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

    /**
     * Both camera and storage permission are needed before the choice dialog opens. If either is
     * missing, both are requested and this tap opens nothing.
     */
    private fun tvFileClick() {

        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)
            &&
            PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            showFileChoseTypeDialog()
        } else {
            PermissionUtils.requestPermission(
                this, arrayOf(
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), REQUEST_CAMERA
            )
        }

    }

    /**
     * Opens the user list for a result under ADD_FOLLOWER; onActivityResult reads the picked users
     * from the "USERS" extra.
     */
    private fun followerClick() {
        val intent = Intent(this, AllUserNetworkActivity::class.java)
        intent.putExtra("CHECK", "0")
        startActivityForResult(intent, ADD_FOLLOWER)

    }

    /**
     * Checks the form in a fixed order and shows the message of only the first failing rule. The
     * order is title, department, site, content, requester name, email or phone (either one is
     * enough), then ticket type. Only when all pass is the loading dialog shown and the ticket
     * sent; the result arrives in createSuccess or showError.
     */
    private fun saveClick() {

        val title = edTitle.text.toString().trim()
        val content = edContent.text.toString().trim()

        val ticketRef = edRefCode.text.toString().trim()
        val requireUserCode = edRequireUserCode.text.toString().trim()
        val requireUserName = edRequireUserName.text.toString().trim()
        val requireUserEmail = edRequireUserEmail.text.toString().trim()
        val requireUserPhone = edRequireUserPhone.text.toString().trim()
        val requireUserAddress = edRequireUserAddress.text.toString().trim()

        if (title == "") {
            Toast.makeText(this, "Yêu cầu nhập tiêu đề", Toast.LENGTH_SHORT).show()
        } else if (builder.depId == 0L) {
            Toast.makeText(this, "Yêu cầu chọn bộ phận phụ trách", Toast.LENGTH_SHORT).show()
        } else if (builder.siteId == 0L) {
            Toast.makeText(this, "Yêu cầu chọn site", Toast.LENGTH_SHORT).show()
        } else if (content == "") {
            Toast.makeText(this, "Yêu cầu nhập nội dung", Toast.LENGTH_SHORT).show()
        } else if (requireUserName == "") {
            Toast.makeText(this, "Yêu cầu nhập tên người yêu cầu", Toast.LENGTH_LONG).show()
        } else if (requireUserEmail == "" && requireUserPhone == "") {
            Toast.makeText(this, "Yêu cầu nhập email hoặc phone người yêu cầu", Toast.LENGTH_LONG)
                .show()
        } else if (builder.typeId == 0L) {
            Toast.makeText(this, "Yêu cầu chọn loại ticket", Toast.LENGTH_LONG).show()
        } else {
            progressBar?.show()

            // The builder already holds org, department, assignee, site, types, priority, source,
            // deadline, visitor and attachments from earlier callbacks; the text fields, followers
            // and tags are added here.
            val ticketCreate = builder
                .setSubject(title)
                .setMessage( content)
                .setRefCode(ticketRef)
                .setRecipientCode(requireUserCode)
                .setRecipientName(requireUserName)
                .setRecipientEmail(requireUserEmail)
                .setRecipientPhone(requireUserPhone)
                .setRecipientAddress(requireUserAddress)
                .setFollower( follower)
                .setTag(tag)
                .build()
            val json = Gson().toJson(ticketCreate)

            android.util.Log.d("JSONLOG", "json: $json")


            ticketPresenter.createTicket(token, headerOrgID, ticketCreate)
        }

    }

    /**
     * The date and time fields are filled once by initCalendar and used as the starting values of
     * the deadline pickers.
     */
    private var day = 0
    /**
     * Sets defaults for a new form: deadline now, source All and priority 3000, each written both
     * to its label and to the builder.
     */
    private fun initCalendar() {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)

        val date = Date(calendar.timeInMillis).toString()
        tvDeadline.text = date
        tvSource.text = TicketSource.All.name
        builder.setPriority(3000)
            .setTicketSource(TicketSource.All.name)
            .setDeadline(Date(calendar.timeInMillis))
        tvPriority.text = "Trung bình"

    }

    /**
     * Resolves the Uri to a file path through the MediaStore DATA column and posts it as multipart
     * field "file" under the current builder org. Any failure, including a null Uri, a null cursor
     * or a missing column, is caught, logged and shown to the user, and nothing is uploaded.
     */
    private fun uploadFile(uri: Uri?) {

        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        try {
            // The path comes from the first row's DATA column, and the file is then read from that
            // path.
            val cursor = contentResolver.query(uri!!, filePathColumn, null, null, null)!!
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])


            val picturePath = cursor.getString(columnIndex)
            cursor.close()
            val file = File(picturePath)
            val requestFile: RequestBody =
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    file
                )
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", file.name, requestFile)


            // Only the request starts here; the result comes back in uploadSuccess or showError.
            uploadFilePresenter.uploadFile(token, builder.orgId, body)

        } catch (ex: Exception) {
            ex.printStackTrace()
            showErrorDialog(ex.message ?: "Upload failed")
        }

    }

    /**
     * Inside this method, builder is a local AlertDialog.Builder and hides the ticket builder
     * field.
     */
    private fun showFileChoseTypeDialog() {
        val items = arrayOf<CharSequence>("Chọn thư mục", "Chụp ảnh")
        val builder = AlertDialog.Builder(this)
        builder.setItems(items) { dialog, item ->
            when (item) {
                // Lets the user pick any file type through a chooser; the answer returns under
                // REQUEST_CODE_FILE_ATTACH.
                0 -> {
                    val intent = Intent()
                    intent.type = "*/*"
                    intent.action = Intent.ACTION_PICK
                    startActivityForResult(
                        Intent.createChooser(intent, "Chọn File"),
                        REQUEST_CODE_FILE_ATTACH
                    )
                }
                1 -> {
                    cameraCaptureHighQuality()
                }
            }
        }
        builder.show()
    }

    /**
     * Reserves an empty image entry in external MediaStore and passes its Uri as EXTRA_OUTPUT, so
     * the camera saves a full-size picture there instead of returning a thumbnail. A
     * SecurityException only shows a toast and starts nothing.
     */
    private fun cameraCaptureHighQuality() {
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
            imageUri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: SecurityException) {
            val mess: String = e.message ?: ""
            android.util.Log.d("SecurityException", mess)
            Toast.makeText(this, "OOP! Security Exception", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Returns a new MediaStore image 1000 pixels wide, with the height kept in proportion by
     * integer math; 4000x3000 gives 1000x750. The image is titled with the ticket title plus a
     * timestamp. A null Uri returns null, which uploadFile then reports through its catch.
     */
    private fun reduceUri(fileUri: Uri?): Uri? {

        if (fileUri == null) {
            return null
        }
        val bitmap =
            BitmapFactory.decodeStream(contentResolver.openInputStream(fileUri))


        val newWidth = 1000
        val newHeight =
            bitmap.height * newWidth / bitmap.width
        val image = getScaledBitmap(bitmap, newWidth, newHeight)
        return Uri.parse(
            MediaStore.Images.Media.insertImage(
                contentResolver,
                image,
                edTitle.text.toString() + TimeUtils.getStringDateYMDHHMMSS(System.currentTimeMillis()),
                null
            )
        )
    }

    /**
     * Draws the source centered on the target's center and scales it about that center, which maps
     * the source corners onto the target's. With 4000x3000 into 1000x750, both scales are 0.25 and
     * the pivot is (500, 375). The draw origin (-1500, -1125) maps to 500 + 0.25 * (-2000) = 0 and
     * 375 + 0.25 * (-1500) = 0. The filter flag smooths the downscale.
     */
    private fun getScaledBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val scaledBitmap =
            Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        val scaleX = newWidth / bitmap.width.toFloat()
        val scaleY = newHeight / bitmap.height.toFloat()
        val pivotX = newWidth / 2f
        val pivotY = newHeight / 2f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY)

        val canvas = Canvas(scaledBitmap)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            bitmap, pivotX - bitmap.width / 2f, pivotY - bitmap.height / 2f,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )

        return scaledBitmap
    }

    /**
     * Request codes that tell onActivityResult which launched activity returned. REQUEST_CAMERA is
     * also reused as the permission request code in tvFileClick.
     */
    companion object {
        const val ADD_FOLLOWER = 3
        const val REQUEST_CODE_FILE_ATTACH = 1
        const val REQUEST_CAMERA = 2
    }

    /**
     * The adapter and this list share one object, so uploads and removals change it in place and
     * then notify the adapter.
     */
    private lateinit var fileUploadAdapter: FileUploadAdapter
    private val listUploadFile = ArrayList<FileUpload>()
    private lateinit var followerAdapter: FollowerAdapter

    private var year: Int = 0

    private var month: Int = 0
    internal var hour: Int = 0
    internal var minute: Int = 0

}
