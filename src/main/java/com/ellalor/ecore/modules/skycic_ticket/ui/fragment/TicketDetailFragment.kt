/*
 * Shows one ticket's details and sends each edit to the server through TicketPresenter, one
 * property per call. Loading starts in onViewCreated or setUserVisibleHint, whichever first sees
 * the fragment visible. showTicketDetail then fills the views, builds the follower list and
 * requests departments, sites and second-level types. Their callbacks fill the choice lists that
 * the click handlers pass to ChosingDialog. Pickers update their label and send the change at
 * once, while text fields are saved later, when a global-layout listener sees the soft keyboard
 * close; the parts list lives in ticketProducts and is resent whole after every add or
 * swipe-delete.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.TimePicker
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.EdittextTagView.TagsEditText
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.enums.OrgUserRoleIds
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketSource
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketStatus
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.CreateTicketModel
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Department
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketProduct
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketType
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.User
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketProductActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.FollowerAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.PriorityAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketProductAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TicketStatusAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.SourceDialog
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_ticket_info.*

class TicketDetailFragment : BaseFragment(), TicketViewPresenter, OrgViewPresenter,
    TagsEditText.TagsEditListener {

    @Inject
    lateinit var ticketPresenter: TicketPresenter
    @Inject
    lateinit var orgPresenter: OrgPresenter
    // Wraps ticketProducts itself, so every change to that list must be followed by a notify call
    // on this adapter.
    private lateinit var productAdapter: TicketProductAdapter
    private lateinit var followerAdapter: FollowerAdapter
    // The parts list: replaced by showTicketProducts, appended by onActivityResult and shrunk by
    // swipe; saveTicketProduct sends all of it each time.
    private val ticketProducts = ArrayList<TicketProduct>()
    // Tag strings from the last showTicketDetail, split on commas.
    var outPuts: List<String>? = null
    // Sites from the last showSite call; sitesChoses below holds the same sites as ChoseModel
    // name/id pairs.
    private var sitesChose = java.util.ArrayList<Site>()
    // Orgs offered by orgClick: the stored header org and its direct children, filled by showOrg.
    private var orgsChose = java.util.ArrayList<ChoseModel>()
    private var departmentsChose = java.util.ArrayList<ChoseModel>()
    // Users of the department whose id equals depId. Rebuilt by showDepartment, and by
    // departmentClick when depId changes.
    private var assignsChose = java.util.ArrayList<ChoseModel>()
    private var sitesChoses = java.util.ArrayList<ChoseModel>()
    // Full department list, kept so departmentClick can find the chosen department's users without
    // another request.
    private var departments = java.util.ArrayList<Department>()
    private var brandsChose= java.util.ArrayList<ChoseModel>()
    private var type2sChose = java.util.ArrayList<ChoseModel>()
    // Backing list of followerAdapter: replaced in showTicketDetail and appended in
    // onActivityResult.
    private var followers = ArrayList<User>()
    // Product model from the ticket, passed as MODEL_ID to TicketProductActivity.
    private var ticketModel = ""
    private var invCode = "CN.HN"
    // Key of the last text field that received non-empty text. The keyboard-close listener reads
    // it to choose the one property to save.
    private var typeRequires = ""
    // Org id read from tinyDB under ORG; passed as the header org to every presenter call that
    // takes one.
    internal var headerOrgID : Long = 0
    // Site id from the ticket; showSite uses it to pick the tvWebsite label.
    private var siteId : Long = 0
    private var assignee : Long = 0
    // Copied from TicketActivity.ticketID in onCreateView; identifies the ticket in every request.
    internal var ticketID: Long = 0
    // Selected department, 0 when none. It decides which users fill assignsChose and is sent with
    // updateAssignee.
    private var depId : Long = 0
    private lateinit var session : String
    // True when Solved was the last status picked; showError resets it.
    private var isStatusChangeSolve = false

    // Calendar
    private var year = 0
    // Together with year, these hold the date and time captured by initCalendar, used only as
    // starting values for the deadline pickers.
    private var month = 0
    private var day = 0
    internal var hour = 0
    internal var minute = 0

    // Whether the last layout pass saw the keyboard open; a save runs only on the change from open
    // to closed.
    private var isOpened = false

    // For each section, true means collapsed (GONE). All start false, so the first click hides the
    // section.
    private var toggleDepartment = false
    private var toggleRequirement = false
    private var toggleProduct = false
    private var toggleParts = false
    private var toggleOther = false
    private var progressDialog : Dialog? = null
    // Set when onViewCreated has already requested the detail, so setUserVisibleHint does not
    // request it a second time.
    private var isVisibleToUserHint = false
    private var inventoryOutCode : String? = null
    // Kept so onDestroyView can remove it from the activity's content view, which outlives this
    // fragment's view.
    private var globalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        /**
         * Request codes for startActivityForResult. onActivityResult treats any OK result whose
         * code isn't ADD_PRODUCT as a picked user.
         */
        const val ADD_PRODUCT = 1
        const val ADD_USER = 2
    }

    // Injection and attachView run before inflating, so presenter callbacks have a target. It
    // reads the header org, ticket id and session (which must be non-null because of !!), then
    // starts the org load that showOrg turns into orgsChose.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getComponent(mContext!!).injection(this)
        ticketPresenter.attachView(this)
        orgPresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        headerOrgID = tinyDB.getLong("ORG",0)
        ticketID = TicketActivity.ticketID
        session = tinyDB.getString("SESSION_INVENTORY")!!
        orgPresenter.getOrgs(getToken())
        return inflater.inflate(R.layout.fragment_ticket_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardManager.setupTouchHideKeybroad(activity!!, viewLayout)

        // The detail is fetched here only if the fragment is already visible; otherwise
        // setUserVisibleHint fetches it once it becomes visible.
        if (userVisibleHint) {
            ticketPresenter.getTicketDetail(getToken(),getOrgID(),ticketID)
            isVisibleToUserHint = true
        }
        // Setup recyclerview
        productAdapter = TicketProductAdapter(ticketProducts)
        rvParts.layoutManager = LinearLayoutManager(mActivity)
        rvParts.adapter = productAdapter
        // Swiping a row removes it from ticketProducts and resaves the remaining list at once.
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                Log.d("SWIPEDELETE", "position: ${viewHolder.adapterPosition}")
                val adapterPosition = viewHolder.adapterPosition
                // The list is changed before notifyItemRemoved so the adapter sees the same item
                // count it is told about.
                ticketProducts.removeAt(adapterPosition)
                productAdapter.notifyItemRemoved(adapterPosition)
                saveTicketProduct()
            }
        }
        ItemTouchHelper(swipeHandler).attachToRecyclerView(rvParts)
        initCalendar()
        setEventClick()
        setListenerToRootView()
        // Products load whether or not the fragment is visible, unlike the detail request above.
        loadTicketProduct()
        checkAccess()
    }

    // Handles a view that was created while hidden. isVisibleToUserHint is never set here, so in
    // that case each later return to visible while resumed requests the detail again.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && isVisibleToUserHint == false) {
            ticketPresenter.getTicketDetail(getToken(),getOrgID(),ticketID)
        }
    }
    // Add picked products or followers
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Companion.ADD_PRODUCT) {

                // A missing extra gives an empty list: nothing is added, but the list is still
                // resaved.
                val products : ArrayList<TicketProduct> = data?.getParcelableArrayListExtra("PRODUCTS") ?: ArrayList<TicketProduct>()
                ticketProducts.addAll(products)
                productAdapter.notifyDataSetChanged()
                saveTicketProduct()
            } else {
                val user : User = data?.getParcelableExtra("USERS") ?: User()
                // A user is sent to addFollower and added locally only if no current follower has
                // the same userId; a duplicate just refreshes the list.
                var isFollower = false
                for (usr in followers) {
                    if (usr.userId == user.userId) {
                        isFollower = true
                    }
                }
                if (!isFollower) {
                    // The local list is updated without waiting for addFollowerSuccess, which does
                    // nothing.
                    addFollower(user.userId!!)
                    followers.add(user)
                }
                // followerAdapter is created in showTicketDetail; before the detail has loaded it
                // is an uninitialized lateinit.
                if (::followerAdapter.isInitialized) followerAdapter.notifyDataSetChanged()
            }
        }
    }

    // Removes the keyboard listener, which would otherwise stay registered on the activity after
    // this view is gone, then disposes both presenters.
    override fun onDestroyView() {
        super.onDestroyView()
        globalLayoutListener?.let {
            activity?.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        ticketPresenter.dispose()
        orgPresenter.dispose()
    }

    // Wires each editable view to its handler. The text fields only record which field changed;
    // the save waits for the keyboard to close.
    private fun setEventClick() {
        edTags.setTagsListener(this)
        edTags.setTagsWithSpacesEnabled(true)
        // Suggestions start from an empty adapter; a threshold of 1 opens the dropdown after one
        // typed character.
        edTags.setAdapter(ArrayAdapter<String>(context!!, android.R.layout.simple_dropdown_item_1line))

        edTags.setThreshold(1)

        //Status change
        tvStatus.setOnClickListener {
            statusClick()
        }

        // Each watcher records its key in typeRequires. The keys must match the when branches in
        // setListenerToRootView, or that field is never saved.
        edRefCode.addTextChangedListener(editTextUpdateCustomer("RefCode"))
        edRequireUserName.addTextChangedListener(editTextUpdateCustomer("UserName"))
        edRequireUserPhone.addTextChangedListener(editTextUpdateCustomer("UserPhone"))
        edRequireUserAddress.addTextChangedListener(editTextUpdateCustomer("UserAddress"))
        edRequireUserCode.addTextChangedListener(editTextUpdateCustomer("UserCode"))
        // Org
        tvOrg.setOnClickListener {
            orgClick()
        }

        // Department
        tvDepartment.setOnClickListener {
            departmentClick()
        }

        // Assignee
        tvAssign.setOnClickListener {
            assignClick()
        }

        // Ticket Type
        tvTypeTicket.setOnClickListener {
            ticketTypeClick()
        }

        tvType2Ticket.setOnClickListener {
            ticketType2Click()
        }

        tvSource.setOnClickListener {
            ticketSourceClick()
        }

        tvPriority.setOnClickListener {
            ticketPriorityClick()
        }

        tvDeadline.setOnClickListener {
            ticketDealineClick()
        }

        // Menu event click
        llToggleDepartment.setOnClickListener {
            toggleDepartment()
        }

        llToggleRequirement.setOnClickListener {
            toggleRequirement()
        }

        llToggleProduct.setOnClickListener {
            toggleProduct()
        }

        llToggleParts.setOnClickListener {
            toggleParts()
        }

        ivAddProduct.setOnClickListener {
            addProductClick()
        }

        llToggleOther.setOnClickListener {
            toggleOther()
        }

        // Passes CHECK=1; the picked user comes back as the USERS extra with request code
        // ADD_USER.
        btnAddUser.setOnClickListener {
            val intent = Intent(mContext,AllUserNetworkActivity::class.java)
            intent.putExtra("CHECK","1")
            startActivityForResult(intent, ADD_USER)
        }
    }

    // For the Normal role, the pickers, customer fields, section toggles and add buttons are
    // disabled. edTags, edContent, the email field and swipe-to-delete on rvParts are left as they
    // are.
    private fun checkAccess() {
        if (tinyDB.getInt("USER_ROLE") == OrgUserRoleIds.Normal.value) {
            tvStatus.isEnabled = false
            edRefCode.isEnabled = false
            edRequireUserName.isEnabled = false
            edRequireUserPhone.isEnabled = false
            edRequireUserAddress.isEnabled = false
            edRequireUserCode.isEnabled = false
            tvOrg.isEnabled = false
            tvDepartment.isEnabled = false
            tvAssign.isEnabled = false
            tvTypeTicket.isEnabled = false
            tvType2Ticket.isEnabled = false
            tvSource.isEnabled = false
            tvPriority.isEnabled = false
            tvDeadline.isEnabled = false
            llToggleDepartment.isEnabled = false
            llToggleRequirement.isEnabled = false
            llToggleProduct.isEnabled = false
            llToggleParts.isEnabled = false
            ivAddProduct.isEnabled = false
            llToggleOther.isEnabled = false
            btnAddUser.isEnabled = false

        }
    }

    // Refills the list in place, so productAdapter keeps the same backing list.
    override fun showTicketProducts(ticketProduct: java.util.ArrayList<TicketProduct>) {
        ticketProducts.clear()
        ticketProducts.addAll(ticketProduct)
        productAdapter.notifyDataSetChanged()
    }

    override fun saveTicketProductSuccess() {
        // Shown after each successful product save, so every add or swipe shows it.
        Toast.makeText(mActivity,"Lưu sản phẩm thành công",Toast.LENGTH_LONG).show()
    }

    // Sets the ticket's org first so the three follow-up requests use it; their replies fill the
    // department/assignee choices, the site label and the type2 choices.
    override fun showTicketDetail(ticket: Ticket) {
        
        setOrgID(ticket.orgId())
        depId = ticket.dep?.id() ?: 0
        siteId = ticket.site()
        ticketPresenter.getDepartment(getToken(),headerOrgID, getOrgID())
        ticketPresenter.getTicketSite(getToken(),headerOrgID, getOrgID())
        ticketPresenter.getTicketType2(getToken(),headerOrgID, getOrgID())
        ticketModel = ticket.productModel()

        tvOrg.text = ticket.org()
        tvDepartment.text = ticket.dep?.name()
        tvAssign.text = ticket.assignee?.name()
        // These setText calls fire the watchers added in setEventClick, so typeRequires ends up
        // holding the key of the last non-empty field set here.
        edContent.setText("")

        var strings: java.util.ArrayList<String> = java.util.ArrayList()
        // An empty tag string still splits into one empty entry, so setTags receives a single
        // blank tag.
        outPuts =  ticket.tag().split(",")
        outPuts?.forEach {
            strings.add(it)
        }
        edTags.setTags(strings.toTypedArray())
        tvSource.text = ticket.source()
        edRequireUserCode.setText(ticket.recipientCode())
        edRequireUserName.setText(ticket.name())

        edRequireUserEmail.setText(ticket.email())
        edRequireUserPhone.setText(ticket.phone())
        edRequireUserAddress.setText(ticket.address())
        tvPriority.text = ticket.priorityTitle()
        tvDeadline.text = ticket.deadline()
        tvTypeTicket.text = ticket.type()
        tvType2Ticket.text = ticket.type2()
        tvStatus.text = ticket.status()

        tvBrand.text = ticket.productBrand()
        tvModel.text = ticket.productModel()
        tvSpec.text = ticket.productSpec()
        tvProductID.text = ticket.productId()
        edRefCode.setText(ticket.refCode())


        // Followers are replaced by the ticket's current follower list.
        this.followers.clear()
        for (follwer in ticket.follower()) {
            this.followers.add(follwer.user())
        }
        // The adapter is created here, not in onViewCreated, so followerAdapter stays
        // uninitialized until the first detail arrives; onActivityResult checks for that.
        followerAdapter = FollowerAdapter(mContext!!,followers)
        rvFollower.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        rvFollower.adapter = followerAdapter
        followerAdapter.notifyDataSetChanged()

        // 0 means no original ticket. Otherwise the section shows '#' plus the id, e.g. 1234
        // becomes #1234.
        if (ticket.originalId() != 0L) {
            tvTitleOriginalTicket.visibility = View.VISIBLE
            lnOriginalTicket.visibility = View.VISIBLE
            tvOriginal.text = "#${ticket.originalId()}"
        } else {
            tvTitleOriginalTicket.visibility = View.GONE
            lnOriginalTicket.visibility = View.GONE
        }

    }

    // Compares each site's id with siteId from showTicketDetail to set tvWebsite; if none matches,
    // the label keeps its previous text.
    override fun showSite(sites: java.util.ArrayList<Site>) {
        sitesChose.clear()
        sitesChose.addAll(sites)

        for (site in sites) {
            sitesChoses.add(ChoseModel(site.name(),site.id().toString()))
            if (site.id() == siteId) {
                tvWebsite.text = site.name()
            }
        }

    }

    override fun showTicketType2(ticketTypes: java.util.ArrayList<TicketType>) {
        // An empty result leaves the previous type2 choices in place.
        if (ticketTypes.size > 0) {
            type2sChose.clear()
            for (type2 in ticketTypes) {
                type2sChose.add(ChoseModel(type2.name(),type2.id().toString()))
            }
        }

    }

    // Keeps orgs whose id or parentId equals the stored ORG. For example, with ORG 10 it offers
    // org 10 and any org whose parent is 10, but not their children.
    override fun showOrg(orgs: java.util.ArrayList<Org>) {
        orgsChose.clear()
        for (org in orgs) {
            if (org.id() == tinyDB.getLong("ORG",0) || org.parentId() == tinyDB.getLong("ORG",0)) {
                orgsChose.add(ChoseModel(org.name(), org.id().toString()))
            }
        }
    }
    // null clears both choice lists and the selection. Otherwise it rebuilds the department
    // choices and takes assignees only from the department matching depId, so a depId missing from
    // the list leaves no assignees.
    override fun showDepartment(departments: java.util.ArrayList<Department>?) {
       if (departments == null) {
           departmentsChose.clear()
           assignsChose.clear()
           depId = 0
           assignee = 0
           tvDepartment.text = ""
           tvAssign.text = ""
       } else {
           departmentsChose.clear()
           assignsChose.clear()
           this.departments = departments
           for (dep in departments) {
               departmentsChose.add( ChoseModel(dep.name(),dep.id().toString()))
           }
           for (department in departments) {
               if (department.id() == depId) {
                   for (assi in department.userList()) {
                       assignsChose.add(ChoseModel(assi.name(),assi.id().toString()))
                   }
               }
           }
       }
    }

    // Needed because both implemented interfaces supply showError(ErrorInfoData); it delegates to
    // TicketViewPresenter's version.
    override fun showError(data: ErrorInfoData) = super<TicketViewPresenter>.showError(data)

    // Dismisses the loading dialog, clears isStatusChangeSolve and shows the message; error is not
    // used.
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        isStatusChangeSolve = false
        showErrorDialog(message)
    }

    override fun showErrorNull() {

    }

    // Only logs the tags, e.g. [a, b] is logged as "a, b"; tag edits are not sent anywhere here.
    override fun onTagsChanged(tags: MutableCollection<String>?) {
        Log.d("TAGGG",tags!!.toTypedArray().contentToString().replace("[","").replace("]",""))
    }

    override fun onEditingFinished() {

    }

    override fun addFollowerSuccess() {

    }

    override fun updatePropTicketSuccess() {

    }

    // Only dismisses the loading dialog.
    override fun showSessionExpire() {
        progressDialog?.dismiss()
    }

    // Click event
    private fun ticketDealineClick() {
        // Picks a date, then a time. Only after both does it send the deadline formatted by
        // TimeUtils.getStringDateYMDHHMM and put the same text on tvDeadline; cancelling either
        // dialog sends nothing.
        val listener = DatePickerDialog.OnDateSetListener {_,year,month,dayOfMonth ->
            val calendar = Calendar.getInstance()
            // Hour and minute stay at the current time until onTimeSet overwrites them; seconds
            // keep the current value.
            calendar.set(year,month,dayOfMonth)
            TimePickerDialog(mActivity, object: TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    calendar.set(Calendar.HOUR_OF_DAY,hourOfDay)
                    calendar.set(Calendar.MINUTE,minute)
                    val deadLine = TimeUtils.getStringDateYMDHHMM(calendar.timeInMillis)
                    ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"deadline",deadLine)
                    tvDeadline.text = TimeUtils.getStringDateYMDHHMM(calendar.timeInMillis)
                }
            }, hour,minute, false).show()
        }
        DatePickerDialog(mContext!!,
            listener,
            year,
            month,
            day
        ).show()
    }

    private fun ticketPriorityClick() {
        // Declared before the adapter so its listener can dismiss the dialog; it is assigned by
        // create() before any row can be clicked.
        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(mContext)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_department_chose, null, false)

        val priorities =  java.util.ArrayList<ChoseModel>()
        // Each label is paired with an id string, and that id is what updateTicketProp sends as
        // priority.
        priorities.add(ChoseModel("Khẩn cấp","5000"))
        priorities.add(ChoseModel("Cao","4000"))
        priorities.add(ChoseModel("Trung bình","3000"))
        priorities.add(ChoseModel("Thấp","2000"))
        priorities.add(ChoseModel("Rất thấp","1000"))
        val rvPriority = view.findViewById<RecyclerView>(R.id.recyclerView)
        rvPriority.layoutManager = LinearLayoutManager(mContext)
        rvPriority.adapter =
            PriorityAdapter(mContext!!,priorities,object : PriorityAdapter.PriorityListener {
                override fun priorityClick(pr: ChoseModel) {
                    tvPriority.text = pr.name
                    ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"priority",pr.id)
                    alertDialog?.dismiss()
                }

            }

            )
        builder.setView(view)
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    // Offers every listed TicketSource name, All included; the chosen name is sent unchanged as
    // the source property.
    private fun ticketSourceClick() {
        val sources = java.util.ArrayList<String>()
        sources.add(TicketSource.All.name)
        sources.add(TicketSource.Call.name)
        sources.add(TicketSource.Chat.name)
        sources.add(TicketSource.Email.name)
        sources.add(TicketSource.Facebook.name)
        sources.add(TicketSource.Sms.name)
        sources.add(TicketSource.Other.name)

        val bundle  = Bundle()
        bundle.putStringArrayList("LIST",sources)
        val dialogSource = SourceDialog()
        dialogSource.arguments = bundle
        dialogSource.show(childFragmentManager,"")

        dialogSource.setListener( object : SourceDialog.SourceListener {
            override fun itemChose(source: String) {
                tvSource.text = source
                ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"source",source)
                dialogSource.dismiss()
            }
        })
    }

    // The dialog gets the current org id under ID; the chosen type's id is sent as the type
    // property.
    private fun ticketTypeClick() {
        val bundle = Bundle()
        bundle.putLong("ID",getOrgID())
        val dialog = TypeTicketDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager,"")
        dialog.setListener(object : TypeTicketDialog.TypeListener {
            override fun itemChose(type: TicketType) {
                tvTypeTicket.text = type.name()
                ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"type",type.id().toString())
                dialog.dismiss()
            }
        })
    }

    // Offers the choices filled by showTicketType2; the chosen id is sent as the type2 property.
    private fun ticketType2Click() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST",type2sChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager,"")

        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvType2Ticket.text = choseModel.name
                ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"type2",choseModel.id)
                dialog.dismiss()
            }
        })
    }

    // Offers the users of the current department. Both depId and the picked user id go to
    // updateAssignee, so a department change is only sent through this call.
    private fun assignClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST",assignsChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager,"")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                assignee = choseModel.id.toLong()
                tvAssign.text = choseModel.name
                ticketPresenter.updateAssignee(getToken(),headerOrgID,ticketID,depId,assignee)
                dialog.dismiss()
            }
        })
    }

    // Changing the department only updates local state and rebuilds the assignee choices. Nothing
    // is sent until an assignee is picked, and tvAssign keeps its old name.
    private fun departmentClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST",departmentsChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager,"")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                depId = choseModel.id.toLong()
                tvDepartment.text = choseModel.name
                assignsChose.clear()
                for (dep in  departments) {
                    if (dep.id() == depId) {
                        for (assign in dep.userList()) {
                            assignsChose.add(ChoseModel(assign.name(),assign.id().toString()))
                        }
                    }
                }
                dialog.dismiss()
            }
        })
    }

    // Sets the chosen org through setOrgID and reloads departments; no request here changes the
    // ticket's org. The reply keeps depId, so assignees appear only if that id exists in the new
    // org.
    private fun orgClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST",orgsChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager,"")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                setOrgID(choseModel.id.toLong())
                tvOrg.text = choseModel.name
                ticketPresenter.getDepartment(getToken(),headerOrgID, getOrgID())
                dialog.dismiss()
            }
        })
    }

    // The watcher only records which field last had non-empty text. Clearing a field does not set
    // typeRequires, but if the key was already that field, the empty value is still saved.
    private fun editTextUpdateCustomer(updateRequired: String) : TextWatcher{
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != "") {
                    typeRequires = updateRequired
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        }
    }

    // Uses the same dialog layout as the priority picker; the status name is sent at once, and
    // choosing Solved sets isStatusChangeSolve.
    private fun statusClick() {
        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.Builder(mContext)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_department_chose, null, false)
        val statuses = java.util.ArrayList<String>()
        statuses.add(TicketStatus.Open.name)
        statuses.add(TicketStatus.Solved.name)
        statuses.add(TicketStatus.Processing.name)
        statuses.add(TicketStatus.Closed.name)
        statuses.add(TicketStatus.Cancelled.name)
        val rvStatus = view.findViewById<RecyclerView>(R.id.recyclerView)
        rvStatus.layoutManager = LinearLayoutManager(mContext)
        rvStatus.adapter =
            TicketStatusAdapter(mContext!!,statuses,object : TicketStatusAdapter.StatusListener {
                override fun statusClick(status: String) {
                    isStatusChangeSolve = status == TicketStatus.Solved.name
                    tvStatus.text = status
                    ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"status",status)
                    alertDialog?.dismiss()
                }

            }

            )
        builder.setView(view)
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    // Each edit method trims its field and sends one property; keys are passed exactly as written,
    // including their case (refcode vs RecipientCode).
    private fun editRefCode() {
        ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"refcode",edRefCode.text.toString().trim())
    }

    private fun editRequireUserName() {
        ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"name",edRequireUserName.text.toString().trim())
    }

    private fun editRequireUserPhone() {
        ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"phone",edRequireUserPhone.text.toString().trim())
    }

    private fun editRequireAddress() {
        ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"address",edRequireUserAddress.text.toString().trim())
    }

    private fun editRequireRecipientCode() {
        ticketPresenter.updateTicketProp(getToken(),headerOrgID,ticketID,"RecipientCode",edRequireUserCode.text.toString().trim())
    }

    // Set event toggle
    private fun toggleDepartment() {
        toggleDepartment = !toggleDepartment
        if (toggleDepartment) {
            llDepartment.visibility = View.GONE
            ivToggleDepartment.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_show_layout))
        } else {
            llDepartment.visibility = View.VISIBLE
            ivToggleDepartment.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_hide_layout))
        }
    }

    private fun toggleRequirement() {
        toggleRequirement = !toggleRequirement
        if (toggleRequirement) {
            llRequirement.visibility = View.GONE
            ivToggleRequirement.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_show_layout))
        } else {
            llRequirement.visibility = View.VISIBLE
            ivToggleRequirement.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_hide_layout))
        }
    }

    private fun toggleProduct() {
        toggleProduct = !toggleProduct
        if (toggleProduct) {
            llProduct.visibility = View.GONE
            ivToggleProduct.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_show_layout))
        } else {
            llProduct.visibility = View.VISIBLE
            ivToggleProduct.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_hide_layout))
        }
    }

    private fun toggleParts() {
        toggleParts = !toggleParts
        if (toggleParts) {
            llParts.visibility = View.GONE
            ivToggleParts.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_show_layout))
        } else {
            llParts.visibility = View.VISIBLE
            ivToggleParts.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_hide_layout))
        }
    }

    private fun toggleOther() {
        toggleOther = !toggleOther
        if (toggleOther) {
            llOther.visibility = View.GONE
            ivToggleOther.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_show_layout))
        } else {
            llOther.visibility = View.VISIBLE
            ivToggleOther.setImageDrawable(ContextCompat.getDrawable(mActivity!!,R.drawable.ic_hide_layout))
        }
    }

    // Captures the current date and time once, when the view is created.
    private fun initCalendar() {
        // Calendar
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]
        hour = calendar[Calendar.HOUR_OF_DAY]
        minute = calendar[Calendar.MINUTE]
    }

    // Sends the current parts as PRODUCTS; onActivityResult appends the returned products to the
    // list rather than replacing it.
    private fun addProductClick() {
        val intent = Intent(mActivity, TicketProductActivity::class.java)
        intent.putExtra("MODEL_ID",ticketModel)
        intent.putExtra("PRODUCTS",ticketProducts)
        startActivityForResult(intent, ADD_PRODUCT)
    }

    private fun loadTicketProduct() {
        ticketPresenter.getTicketProducts(getToken(),getOrgID(),ticketID)
    }

    private fun addFollower(followerId: Long) {
        ticketPresenter.addFollower(getToken(),getOrgID(),ticketID,followerId)
    }

    // Always sends the full current list with the ticket id, never only the change.
    private fun saveTicketProduct() {
        val createTicketModel = CreateTicketModel()
        createTicketModel.ticketId = ticketID
        createTicketModel.productList.addAll(ticketProducts)
        ticketPresenter.saveTicketProduct(getToken(),getOrgID(),createTicketModel)
    }

    // Treats a gap of more than 100 px between the root view height and the content view height as
    // an open keyboard. E.g. root 2000 and content 1200 give 800, so it is open; content back at
    // 1950 gives 50, so the field named by typeRequires is saved once and isOpened resets.
    private fun setListenerToRootView() {
        val activityRootView = activity!!.findViewById<View>(
            android.R.id.content
        )
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val heightDiff = activityRootView.rootView.height - activityRootView.height
            if (heightDiff > 100) {
                isOpened = true
            } else if (isOpened) {
                // An empty or unknown key saves nothing. typeRequires is not cleared, so the same
                // field is sent again on each later close.
                when (typeRequires) {
                    "UserCode" -> editRequireRecipientCode()
                    "UserName" -> editRequireUserName()
                    "UserPhone" ->  editRequireUserPhone()
                    "UserAddress" -> editRequireAddress()
                    "RefCode" -> editRefCode()
                }
                isOpened = false
            }
        }
        globalLayoutListener = listener
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

}
