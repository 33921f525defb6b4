/*
 * Builds and submits a new ticket from a form whose choice lists are filled by a chain of server
 * calls. onViewCreated requests the organisations, and each callback requests the next list:
 * showOrg asks for departments, showDepartment for sites, and showSite for both ticket-type lists.
 * Each callback fills a ChoseModel list for its ChosingDialog and writes the first entry into the
 * shared TicketCreate.Builder, which the dialog listeners later overwrite when the user picks
 * another entry. Attachments are uploaded as soon as they are picked, and the builder keeps the
 * JSON of all of them. saveClick validates the text fields and the required ids, then sends the
 * builder's result through ticketPresenter.createTicket.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment

import android.Manifest
import android.app.Activity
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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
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
import com.ellalor.ecore.modules.skycic_ticket.enums.OrgUserRoleIds
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketSource
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketCreate
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketType
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.User
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.FileUploadAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.FollowerAdapter
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PermissionUtils
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.checkIsPhotoFile
import com.ellalor.ecore.utils.getName

import kotlinx.android.synthetic.main.fragment_create_ticket.*

import java.io.File
import java.util.Arrays
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody


/**
 * Acts as the view for three presenters, which answer through showOrg, showDepartment, showSite,
 * showTicketType(2), uploadSuccess, createSuccess and showError. It also receives attachment
 * deletions from FileUploadAdapter and tag changes from the tags field.
 */
class TicketCreateFragment : BaseFragment(), TicketViewPresenter, OrgViewPresenter, UploadFileViewPresenter, FileUploadAdapter.FileUploadListener, TagsEditText.TagsEditListener {


    /**
     * The three presenters are injected in onCreateView, before attachView is called on them. They
     * are released in onDestroy.
     */
    @Inject
    lateinit var ticketPresenter: TicketPresenter

    @Inject
    lateinit var orgPresenter: OrgPresenter

    @Inject
    lateinit var uploadFilePresenter: UploadFilePresenter

    /**
     * Created in onViewCreated. They must exist before any activity result or upload callback
     * arrives, because those only notify the adapters.
     */
    private lateinit var fileUploadAdapter: FileUploadAdapter
    private lateinit var followerAdapter: FollowerAdapter

    /**
     * Set by cameraCaptureHighQuality before the camera starts. The camera writes the photo to
     * this uri rather than returning it, so onActivityResult reads the photo back from here.
     */
    private var imageUri: Uri? = null

    /**
     * The single accumulator for the ticket. Server callbacks and dialog listeners set ids,
     * uploads set the attachment JSON, and initCalendar sets defaults. saveClick adds the text
     * fields and builds. saveClick treats an id still at 0 as "not chosen".
     */
    private var builder: TicketCreate.Builder = TicketCreate.Builder()

    /**
     * Created in onCreateView and shown by saveClick. Dismissed by createSuccess or showError.
     */
    private var progressBar: AlertDialog? = null

    /**
     * A true value means the matching section is hidden. onViewCreated flips the department and
     * product flags once, so those two sections start hidden while requirement and other start
     * visible.
     */
    private var toggleDepartment: Boolean = false
    private var toggleRequirement: Boolean = false
    private var toggleProduct: Boolean = false
    private var toggleOther: Boolean = false

    /**
     * The last list from showDepartment. tvDepartmentClick looks up the chosen department here to
     * rebuild the assignee choices.
     */
    private var departments: ArrayList<Department> = ArrayList()


    /**
     * Lists passed to ChosingDialog under "LIST". Each ChoseModel keeps its id as a string, and
     * the listeners parse it back with toLong or toInt before storing it in the builder.
     */
    private var orgsChose = ArrayList<ChoseModel>()
    private var departmentsChose = ArrayList<ChoseModel>()
    private var sitesChose = ArrayList<ChoseModel>()
    private var typesChose = ArrayList<ChoseModel>()
    private var type2sChose = ArrayList<ChoseModel>()
    private var assignsChose = ArrayList<ChoseModel>()
    private var prioritysChose = ArrayList<ChoseModel>()
    private var sourcesChose = ArrayList<ChoseModel>()


    /**
     * Users returned by AllUserNetworkActivity, shown by followerAdapter and held in this same
     * list instance.
     */
    private var followers = ArrayList<User>()


    /**
     * Uploaded files in upload order. FileUploadAdapter holds this same list, so changes only need
     * notifyDataSetChanged. fileAttach is the Gson JSON of the whole list.
     */
    private var listUploadFile = java.util.ArrayList<FileUpload>()
    private var fileAttach: String? = null

    /**
     * Seeded with the current date and time by initCalendar. Used only as the starting values of
     * the deadline pickers and not updated after a pick.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var hour: Int = 0
    private var minute: Int = 0

    /**
     * Comma-joined follower emails with a trailing comma, rebuilt after each add. For example,
     * emails A and B give "A,B,". saveClick sends it unchanged.
     */
    private var follower = ""
    /**
     * Organisation id read from local storage. It is passed as the header org on every ticket
     * call, while builder.orgId is the org the user picks.
     */
    private var headerOrgID: Long = 0

    /**
     * Tag text sent by saveClick. It is written only by onTagsChanged.
     */
    private var tagg = ""


    /**
     * Injection has to run before attachView because the presenters are lateinit. The progress
     * dialog is created here so it is available before any save.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getComponent(context!!).injection(this)
        progressBar = progressDialog(mContext!!, "Loading...")

        ticketPresenter.attachView(this)
        orgPresenter.attachView(this)
        uploadFilePresenter.attachView(this)

        return inflater.inflate(R.layout.fragment_create_ticket, container, false)
    }

    /**
     * The steps run in order. headerOrgID is read before getOrgs starts the callback chain that
     * uses it, and the adapters are created before any result can reach them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardManager.setupTouchHideKeybroad(mActivity, view.findViewById(R.id.touchHideKeybroad))
        headerOrgID = tinyDB.getLong("ORG", 0L)

        // Prefills the requester name and email from the stored user. The reference code is also
        // prefilled with the user's email.
        edRequireUserName.setText(tinyDB.getString("USER_NAME"))
        edRequireUserEmail.setText(tinyDB.getString("USER_EMAIL"))
        edRefCode.setText(tinyDB.getString("USER_EMAIL"))

        tvStatus.text = "OPEN"

        // Starts the chain orgs → departments → sites → ticket types. Each step is requested from
        // the previous callback.
        orgPresenter.getOrgs(getToken())

        fileUploadAdapter = FileUploadAdapter(mContext!!, this, listUploadFile)
        rvFileUpload.layoutManager = LinearLayoutManager(mContext!!, RecyclerView.HORIZONTAL, false)
        rvFileUpload.adapter = fileUploadAdapter
        fileUploadAdapter.notifyDataSetChanged()

        followerAdapter = FollowerAdapter(mContext!!, followers)
        rvFollower.layoutManager = LinearLayoutManager(mContext!!, RecyclerView.HORIZONTAL, false)
        rvFollower.adapter = followerAdapter



        // Writes the default priority, source and deadline into the builder, so a save without
        // opening those pickers still sends values.
        initCalendar()


        // The toggles are called once here so that the department and product sections start
        // collapsed.
        setEventClick()
        toggleDepartment()
        toggleProduct()

    }

    /**
     * Handles the three request codes from the companion object. Anything other than RESULT_OK,
     * such as a cancelled picker, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE_ATTACH) {
                // The file name decides the path: photos are shrunk by reduceUri, and that new
                // MediaStore copy is uploaded instead, while other files are uploaded as picked. A
                // null uri reaches uploadFile, which catches the resulting exception.
                var strName: String? = null
                val chosenUri = data?.data
                if (chosenUri != null) {
                    strName = chosenUri.getName(mContext!!)
                }

                if (checkIsPhotoFile(strName)) {
                    uploadFile(reduceUri(chosenUri))
                } else {
                    uploadFile(chosenUri)
                }
            }

            // Uses the uri saved before the camera was launched, because the camera result carries
            // no data uri.
            if (requestCode == REQUEST_CAMERA) {
                uploadFile(reduceUri(imageUri))
            }

            // Merges the users returned under "USERS". If any returned user already has the same
            // userId as a current follower, none of the returned batch is added.
            if (requestCode == ADD_FOLLOWER) {
                var users: ArrayList<User> = data?.getParcelableArrayListExtra<User>("USERS") ?: ArrayList()
                var isFollower = false

                for (u2 in users) {
                    for (u1 in followers) {
                        if (u1.userId == u2.userId) isFollower = true
                    }
                }
                if (!isFollower) followers.addAll(users)

                // Rebuilds the email string from the whole list, so it always matches the
                // followers shown.
                follower = ""
                followers.forEach {
                    follower += it.email + ","
                }
                followerAdapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * Disposes the presenters before the base class is torn down.
     */
    override fun onDestroy() {
        ticketPresenter.dispose()
        orgPresenter.dispose()
        uploadFilePresenter.dispose()
        super.onDestroy()
    }


    /**
     * Wires every clickable field to its handler. The tags field accepts tags with spaces and gets
     * an empty suggestion adapter with a threshold of 1.
     */
    private fun setEventClick() {
        edTags.setTagsListener(this)
        edTags.setTagsWithSpacesEnabled(true)
        edTags.setAdapter(ArrayAdapter<String>(mContext!!, android.R.layout.simple_dropdown_item_1line))
        edTags.threshold = 1
        tvSave.setOnClickListener { saveClick() }
        tvOrg.setOnClickListener { tvOrgClick() }
        tvDepartment.setOnClickListener { tvDepartmentClick() }
        tvAssign.setOnClickListener { tvAssignClick() }
        tvWebsite.setOnClickListener { tvWebsiteClick() }
        tvSource.setOnClickListener { tvSourceClick() }
        tvDeadline.setOnClickListener { tvDeadlineClick() }
        tvTypeTicket.setOnClickListener { tvTypeTicketClick() }
        tvType2Ticket.setOnClickListener { tvType2TicketClick() }
        tvPriority.setOnClickListener { tvPriorityClick() }
        tvFile.setOnClickListener { tvFileClick() }
        llToggleDepartment.setOnClickListener { toggleDepartment() }
        llToggleRequirement.setOnClickListener { toggleRequirement() }
        llToggleProduct.setOnClickListener { toggleProduct() }
        llToggleOther.setOnClickListener { toggleOther() }
        btnAddUser.setOnClickListener { followerClick() }
        tvStatus.setOnClickListener { tvStatusClick() }
    }


    /**
     * The org whose id equals getOrgID() becomes the current label and builder.orgId. If none
     * matches, builder.orgId keeps its earlier value. The choice list holds only the stored header
     * org and its direct children, so other orgs never reach the dialog.
     */
    override fun showOrg(orgs: ArrayList<Org>) {
        orgsChose.clear()
        orgs.forEach {

            if (it.id() == getOrgID()) {
                tvOrg.text = it.name()
                builder.setOrgId(it.id())
            }

            if (it.id() == tinyDB.getLong("ORG", 0L)) {
                orgsChose.add(ChoseModel(it.name(), it.id().toString()))
            } else if (it.parentId() == tinyDB.getLong("ORG", 0L)) {
                orgsChose.add(ChoseModel(it.name(), it.id().toString()))
            }
        }
        // Continues the chain for the selected org. This also runs after each org change, so later
        // lists and selections are replaced.
        ticketPresenter.getDepartment(getToken(), headerOrgID, builder.orgId)
    }

    /**
     * A null list ends the chain here, so sites and ticket types are not requested. Otherwise the
     * first department and its first user are preselected, and the assignee list always starts
     * with "Automatic" (id 0) followed by that department's users.
     */
    override fun showDepartment(departments: ArrayList<Department>?) {
        if (departments != null) {
            this.departments = departments

            departmentsChose.clear()
            assignsChose.clear()
            assignsChose.add(ChoseModel("Automatic", "0"))

            tvDepartment.text = departments[0].name()
            tvAssign.text = departments[0].userList()!![0].name()
            departments[0].userList()?.forEach {
                assignsChose.add(ChoseModel(it.name(), it.id().toString()))
            }

            departments?.forEach {
                departmentsChose.add(ChoseModel(it.name(), it.id().toString()))
            }
            builder.setDepId(departments[0].id())
            builder.setAssignee(departments[0].userList()!![0].id())

            // Normal-role users always get assignee 0, which matches tvAssignClick refusing to
            // open the assignee dialog for that role.
            if (tinyDB.getInt("USER_ROLE") == OrgUserRoleIds.Normal.value) {
                tvAssign.text = "Automatic"
                builder.setAssignee(0)
            }

            ticketPresenter.getTicketSite(getToken(), headerOrgID, builder.orgId)
        }
    }

    /**
     * Preselects the first site, then requests both type lists. Their replies can arrive in either
     * order because each one writes a different builder field.
     */
    override fun showSite(sites: ArrayList<Site>) {
        sitesChose.clear()
        tvWebsite.text = sites[0].name()
        builder.setSiteId(sites[0].id())
        sites.forEach {
            sitesChose.add(ChoseModel(it.name(), it.id().toString()))
        }
        ticketPresenter.getTicketType(getToken(), headerOrgID, builder.orgId)
        ticketPresenter.getTicketType2(getToken(), headerOrgID, builder.orgId)
    }

    /**
     * An empty list leaves typeId and the choices unchanged. If typeId is still 0, saveClick
     * refuses to submit.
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
     * Same pattern as showTicketType, but for the second type field. An empty list leaves type2Id
     * untouched, and saveClick does not check it.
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
     * Ticket details are not used on this screen.
     */
    override fun showTicketDetail(ticket: Ticket) {}

    /**
     * Closes the progress dialog and hides the attachment strip. fileAttach is cleared, while the
     * builder and the form fields keep their values.
     */
    override fun createSuccess() {
        progressBar?.dismiss()

        Toast.makeText(mContext, "Tạo Ticket thành công", Toast.LENGTH_SHORT).show()
        rvFileUpload.visibility = View.GONE
        fileAttach = null

    }

    /**
     * The URL decides the kind: 1 for a photo, 2 for any other file. The whole list is serialised
     * again on each upload, so after two uploads the builder holds a JSON array of both.
     */
    override fun uploadSuccess(data: UploadFileData) {
        rvFileUpload.visibility = View.VISIBLE

        if (checkIsPhotoFile(data.url)) { // image
            listUploadFile.add(FileUpload(1, data.url, data.fileId, data.fileName))
            fileUploadAdapter.notifyDataSetChanged()
        } else { //file khac
            listUploadFile.add(FileUpload(2, data.url, data.fileId, data.fileName))
            fileUploadAdapter.notifyDataSetChanged()
        }
        val gson = Gson()
        val attachString = gson.toJson(listUploadFile)
        fileAttach = attachString
        builder.setAttachString(attachString ?: "")
    }


    override fun showSessionExpire() {}

    /**
     * Delegates to the default implementation in TicketViewPresenter.
     */
    override fun showError(data: ErrorInfoData) = super<TicketViewPresenter>.showError(data)

    /**
     * Dismisses the progress dialog first, so a failed save does not leave it on screen, then
     * shows the message.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressBar?.dismiss()
        showErrorDialog(message)
    }

    override fun onEditingFinished() {
    }

    /**
     * Arrays.toString turns tags "a" and "b" into "[a, b]". Removing the brackets leaves "a, b",
     * which becomes tagg. Any bracket inside a tag is removed as well.
     */
    override fun onTagsChanged(tags: MutableCollection<String>?) {
        var tagText = Arrays.toString(tags!!.toTypedArray())
        tagText = tagText.replace("[", "")
        tagText = tagText.replace("]", "")
        tagg = tagText
        Log.d("TAGGG", tagg)
    }

    /**
     * Removes the attachment and rewrites the builder's JSON from the remaining list. A position
     * outside the list is caught, and the list is left as it was.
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
     * Flips the flag: true hides the section and shows the "show" icon, false shows it with the
     * "hide" icon. The three toggles below follow the same pattern.
     */
    private fun toggleDepartment() {
        toggleDepartment = !toggleDepartment
        if (toggleDepartment) {
            llDepartment.visibility = View.GONE
            ivToggleDepartment.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_show_layout))
        } else {
            llDepartment.visibility = View.VISIBLE
            ivToggleDepartment.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_hide_layout))
        }
    }

    private fun toggleRequirement() {
        toggleRequirement = !toggleRequirement
        if (toggleRequirement) {
            llRequirement.visibility = View.GONE
            ivToggleRequirement.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_show_layout))
        } else {
            llRequirement.visibility = View.VISIBLE
            ivToggleRequirement.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_hide_layout))
        }
    }

    private fun toggleProduct() {
        toggleProduct = !toggleProduct
        if (toggleProduct) {
            llProduct.visibility = View.GONE
            ivToggleProduct.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_show_layout))
        } else {
            llProduct.visibility = View.VISIBLE
            ivToggleProduct.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_hide_layout))
        }
    }

    private fun toggleOther() {
        toggleOther = !toggleOther
        if (toggleOther) {
            llOther.visibility = View.GONE
            ivToggleOther.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_show_layout))
        } else {
            llOther.visibility = View.VISIBLE
            ivToggleOther.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_hide_layout))
        }
    }

    /**
     * Each picker passes its list as the "LIST" argument, shows a ChosingDialog and then sets the
     * listener. Choosing an org refetches departments, which also replaces the site and type
     * selections through the chain.
     */
    private fun tvOrgClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", orgsChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setOrgId(choseModel.id.toLong())
                tvOrg.text = choseModel.name
                ticketPresenter.getDepartment(getToken(), headerOrgID, builder.orgId)
                dialog.dismiss()
            }
        })
    }

    /**
     * Changing the department rebuilds the assignee choices from the stored departments for the
     * new id. The builder's assignee and the assignee label keep their previous values until the
     * user picks again.
     */
    private fun tvDepartmentClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", departmentsChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setDepId(choseModel.id.toLong())
                tvDepartment.text = choseModel.name
                assignsChose.clear()
                assignsChose.add(ChoseModel("Automatic", "0"))
                departments.forEach {
                    if (it.id() == builder.depId) {
                        it.userList()?.forEach {
                            assignsChose.add(ChoseModel(it.name(), it.id().toString()))
                        }
                    }
                }
                dialog.dismiss()
            }
        })
    }

    /**
     * Users with the Normal role cannot open this picker, so their assignee stays at 0.
     */
    private fun tvAssignClick() {
        if (tinyDB.getInt("USER_ROLE") != OrgUserRoleIds.Normal.value) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", assignsChose)
            val dialog = ChosingDialog()
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "")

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
     * The five statuses are fixed. Picking one changes only the label; no builder field is written
     * here.
     */
    private fun tvStatusClick() {
        val taskType = ArrayList<ChoseModel>()

        taskType.add(ChoseModel("OPEN", "OPEN"))
        taskType.add(ChoseModel("PROCESSING", "PROCESSING"))
        taskType.add(ChoseModel("SOLVED", "SOLVED"))
        taskType.add(ChoseModel("CLOSED", "CLOSED"))
        taskType.add(ChoseModel("CANCELED", "CANCELED"))

        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", taskType)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")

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
        dialog.show(childFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setSiteId(choseModel.id.toLong())
                tvWebsite.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

    /**
     * The list is rebuilt on every open with fixed ids. The builder stores the source name, not
     * the id.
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
        dialog.show(childFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvSource.text = choseModel.name
                builder.setTicketSource(choseModel.name)
                dialog.dismiss()
            }
        })

    }

    /**
     * Asks for a date, then a time. Both pickers start from the values captured by initCalendar.
     * The Calendar is taken at tap time, so seconds and milliseconds keep their current values.
     * The time picker runs in 12-hour mode.
     */
    private fun tvDeadlineClick() {

        DatePickerDialog(mContext!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth)
            TimePickerDialog(mContext!!, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minuteOfHour ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minuteOfHour)
                // The label shows Date.toString() of the same instant that goes into the builder.
                val date = Date(calendar.timeInMillis).toString()
                builder.setDeadline(Date(calendar.timeInMillis))
                tvDeadline.text = date

            }, hour, minute, false).show()
        }, year, month, day).show()

    }

    /**
     * Replaces the default type set by showTicketType.
     */
    private fun tvTypeTicketClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", typesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setTypeId(choseModel.id.toLong())
                tvTypeTicket.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

    /**
     * Replaces the default second type set by showTicketType2.
     */
    private fun tvType2TicketClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", type2sChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setType2Id(choseModel.id.toLong())
                tvType2Ticket.text = choseModel.name
                dialog.dismiss()
            }
        })
    }

    /**
     * The five priorities use fixed ids, parsed with toInt. The default 3000 set in initCalendar
     * matches the third entry's label.
     */
    private fun tvPriorityClick() {
        prioritysChose.clear()
        prioritysChose.add(ChoseModel("Khẩn cấp", 5000.toString()))
        prioritysChose.add(ChoseModel("Cao", 4000.toString()))
        prioritysChose.add(ChoseModel("Trung bình", 3000.toString()))
        prioritysChose.add(ChoseModel("Thấp", 2000.toString()))
        prioritysChose.add(ChoseModel("Rất thấp", 1000.toString()))
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", prioritysChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                builder.setPriority(choseModel.id.toInt())
                tvPriority.text = choseModel.name
                dialog.dismiss()
            }
        })

    }

    /**
     * The chooser opens only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. Otherwise
     * both are requested with code 2, and this method does not reopen the chooser afterwards.
     */
    private fun tvFileClick() {
        if (PermissionUtils.hasPermission(mContext!!, Manifest.permission.CAMERA) && PermissionUtils.hasPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showFileChoseTypeDialog()
        } else {
            PermissionUtils.requestPermission(mContext!!,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
        }

    }

    /**
     * The result comes back under ADD_FOLLOWER, with the picked users in the "USERS" extra.
     */
    private fun followerClick() {
        val i = Intent(mContext!!, AllUserNetworkActivity::class.java)
        i.putExtra("CHECK", "0")
        startActivityForResult(i, ADD_FOLLOWER)
    }

    /**
     * The first failing check shows a toast and returns without sending. A zero id means that list
     * was never filled or chosen.
     */
    private fun saveClick() {
        val title = edTitle.text.toString().trim()
        val content = edContent.text.toString().trim()
        val refCode = edRefCode.text.toString().trim()
        val requireUserCode = edRequireUserCode.text.toString().trim()
        var requireUserName = edRequireUserName.text.toString().trim()
        var requireUserEmail = edRequireUserEmail.text.toString().trim()
        var requireUserPhone = edRequireUserPhone.text.toString().trim()
        var requireUserAddress = edRequireUserAddress.text.toString().trim()


        if (title == "") {
            Toast.makeText(mContext, "Yêu cầu nhập tiêu đề", Toast.LENGTH_SHORT).show()
            return
        } else if (builder.depId == 0.toLong()) {
            Toast.makeText(mContext, "Yêu cầu chọn bộ phận phụ trách", Toast.LENGTH_SHORT).show()
            return
        } else if (builder.siteId == 0.toLong()) {
            Toast.makeText(mContext, "Yêu cầu chọn site", Toast.LENGTH_SHORT).show()
            return
        } else if (content == "") {
            Toast.makeText(mContext, "Yêu cầu nhập nội dung", Toast.LENGTH_SHORT).show()
            return
        } else if (requireUserName == "") {
            Toast.makeText(mContext, "Yêu cầu nhập tên người yêu cầu", Toast.LENGTH_LONG).show()
            return
        } else if (requireUserEmail == "" && requireUserPhone == "") {
            Toast.makeText(mContext, "Yêu cầu nhập email hoặc phone người yêu cầu", Toast.LENGTH_LONG).show()
            return
        } else if (builder.typeId == 0.toLong()) {
            Toast.makeText(mContext, "Yêu cầu chọn loại ticket", Toast.LENGTH_LONG).show()
            return
        } else {

            // The progress dialog is closed by createSuccess or showError.
            progressBar?.show()

            // Adds the text fields to the same builder that already holds the ids, priority,
            // source, deadline and attachments.
            val ticketCreate = builder
                    .setSubject(title)
                    .setMessage(content)
                    .setRefCode(refCode)
                    .setRecipientCode(requireUserCode)
                    .setRecipientName(requireUserName)
                    .setRecipientEmail(requireUserEmail)
                    .setRecipientPhone(requireUserPhone)
                    .setRecipientAddress(requireUserAddress)
                    .setFollower(follower)
                    .setTag(tagg)
                    .build()

            // The JSON is built only for the debug log. The presenter receives the object itself.
            val gson = Gson()
            val json = gson.toJson(ticketCreate)
            Log.d("JSONLOG", "json: $json")


            ticketPresenter.createTicket(getToken(), headerOrgID, ticketCreate)
        }

    }

    /**
     * Captures the current date and time as picker defaults. It also sets the deadline label from
     * TimeUtils.tomorrowday() and stores priority 3000, source All and a deadline in the builder.
     */
    private fun initCalendar() {

        val calendar = Calendar.getInstance()

        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        val date = Date(calendar.timeInMillis).toString()

        tvDeadline.text = TimeUtils.tomorrowday()
        tvSource.text = TicketSource.All.name


        builder.setPriority(3000)
        builder.setTicketSource(TicketSource.All.name)
        builder.setDeadline(Date(calendar.timeInMillis))
        tvPriority.text = "Trung bình"
    }

    /**
     * Resolves the uri to a file path through the MediaStore DATA column and sends it as a
     * multipart part named "file" for the selected builder.orgId. Any failure, such as a null uri
     * or an unresolvable path, is printed, and no upload is made.
     */
    private fun uploadFile(uri: Uri?) {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        try {
            val cursor = activity?.contentResolver?.query(uri!!, filePathColumn, null, null, null)!!
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            val filePath = cursor.getString(columnIndex)
            cursor.close()

            val file = File(filePath)
            // The whole file becomes the request body with type multipart/form-data.
            val reqFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val body = MultipartBody.Part.createFormData("file", file.name, reqFile)

            uploadFilePresenter.uploadFile(getToken(), builder.orgId, body)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The local builder here is an AlertDialog.Builder and hides the ticket builder field inside
     * this method. Item 0 opens a chooser for any file type, and item 1 starts the camera.
     */
    private fun showFileChoseTypeDialog() {
        val items = arrayOf<CharSequence>("Chọn thư mục", "Chụp ảnh")

        val builder = AlertDialog.Builder(mContext!!)
        builder.setItems(items) { dialog, item ->
            when (item) {
                0 -> {
                    val intent = Intent()
                    intent.type = "*/*"
                    intent.action = Intent.ACTION_PICK
                    startActivityForResult(Intent.createChooser(intent, "Chọn File"), REQUEST_CODE_FILE_ATTACH)
                }
                1 -> {
                    cameraCaptureHighQuality()
                }
            }
        }
        builder.show()
    }

    /**
     * Inserts an empty MediaStore image row first, to get a uri for EXTRA_OUTPUT, so the camera
     * writes the full-size photo there. A SecurityException shows a toast, and no camera is
     * started.
     */
    private fun cameraCaptureHighQuality() {
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
            imageUri = mActivity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values)
            val cameraIntent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(cameraIntent, REQUEST_CAMERA)

        } catch (e: SecurityException) {
            Log.d("SecurityException", e.message ?: "")
            Toast.makeText(mContext!!, "OOP! Security Exception", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Scales the image to a width of 1000, keeping its aspect ratio with integer math. For
     * example, 4000×3000 gives 3000*1000/4000 = 750, and 500×400 is enlarged to 1000×800. The
     * result is saved as a new MediaStore image named after the title plus a timestamp, and its
     * uri is returned. A null input is returned as null.
     */
    private fun reduceUri(fileUri: Uri?): Uri? {
        if (fileUri == null) return fileUri
        val bitmap = BitmapFactory.decodeStream(mActivity.contentResolver.openInputStream(fileUri))
        val scaledBitmap = getScaledBitmap(bitmap, 1000, bitmap.height * 1000 / bitmap.width)
        val name = edTitle.text.toString() + TimeUtils.getStringDateYMDHHMMSS(System.currentTimeMillis())
        return Uri.parse(MediaStore.Images.Media.insertImage(activity?.contentResolver, scaledBitmap, name, null))

    }

    /**
     * Draws the source centred on the target, then scales it about the target's centre. For
     * 4000×3000 to 1000×750, the pivot is (500,375) and the draw origin is (-1500,-1125). A scale
     * of 0.25 maps x = -1500 to 500 + (-2000)(0.25) = 0, so the image fills the target exactly.
     * FILTER_BITMAP_FLAG smooths the scaling.
     */
    private fun getScaledBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val scaleX: Float = newWidth / bitmap.width.toFloat()
        val scaleY: Float = newHeight / bitmap.height.toFloat()
        val pivotX: Float = newWidth / 2f
        val pivotY: Float = newHeight / 2f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY)
        val canvas = Canvas(scaledBitmap)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(bitmap, pivotX - bitmap.width / 2f, pivotY - bitmap.height / 2f, Paint(Paint.FILTER_BITMAP_FLAG))
        return scaledBitmap
    }

    /**
     * Request codes that let onActivityResult tell the file picker, the camera and the follower
     * picker apart.
     */
    companion object {
        const val REQUEST_CODE_FILE_ATTACH = 1
        const val REQUEST_CAMERA = 2

        const val ADD_FOLLOWER = 3
    }

}
