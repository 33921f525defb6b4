/*
 * This activity is the app's main shell: it swaps feature fragments into one content container,
 * driven by header taps, the logo button and push-notification intents. On creation it starts the
 * SignalR hubs and subscribes to them, sets request credentials from stored preferences, and asks
 * the two injected presenters for workspace permissions and unread notifications; the answers come
 * back through the view interfaces it implements. Each navigation method creates its fragment on
 * first use, reuses it afterwards and hands it to loadFragment. The solution methods also record a
 * key that loadLogo uses to pick the header logo and clickLogo uses to reopen that solution. The
 * notification badge is refetched at start-up, on EventBus notification events and on hub
 * "newEvent" messages.
 */
package com.ellalor.ecore.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.enums.NotificationStatuses
import com.ellalor.ecore.main.enums.SolutionCode
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment
import com.ellalor.ecore.main.ui.fragment.SolutionFragment
import com.ellalor.ecore.modules.account.ui.fragment.ProFileInosFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.etem.ui.fragment.InbrandFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.notification.mvp.model.NotificationEvent
import com.ellalor.ecore.modules.notification.mvp.model.NotificationFBData
import com.ellalor.ecore.modules.notification.mvp.model.request.GetNotificationBody
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotificationData
import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter
import com.ellalor.ecore.modules.notification.mvp.view.NotificationViewPresenter
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerFragment
import com.ellalor.ecore.modules.workspace.mvp.model.body.WSPermissionGetBody
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSPermission
import com.ellalor.ecore.modules.workspace.mvp.presenter.WorkSpacePresenter
import com.ellalor.ecore.modules.workspace.mvp.view.WorkSpaceViewPresenter
import com.ellalor.ecore.modules.workspace.ui.fragment.WorkSpaceFragment
import com.ellalor.ecore.service.MessageService
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.intCheckNull
import com.ellalor.ecore.utils.longCheckNull
import com.ellalor.ecore.utils.stringCheckNull
import com.ellalor.ecore.utils.NotificationHelper
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar

import javax.inject.Inject

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both presenter view interfaces, so the presenters report results through
 * showNotifications, getWorkSpacePermissionSuccess and showError.
 */
class MainActivity : BaseActivity(), NotificationViewPresenter, WorkSpaceViewPresenter {

    /**
     * Set only by getComponent().injection(this), so nothing may touch it before that call in
     * onCreate.
     */
    @Inject
    lateinit var notificationPresenter: NotificationPresenter

    @Inject
    lateinit var workSpacePresenter: WorkSpacePresenter

    /**
     * Each cached fragment is null until its screen is first opened, then the same instance is
     * reused on every later visit.
     */
    private var inventoryFragment: InventoryFragment? = null
    private var contractFragment: ContactFragment? = null
    private var inbrandFragment: InbrandFragment? = null
    private var workSpaceFragment: WorkSpaceFragment? = null
    private var lqDmsPlusFragment: LQDmsFragment? = null
    private var dmsPlusFragment: DmsPlusFragment? = null
    private var skycicFragment: SkycicFragment? = null
    private var solutionFragment: SolutionFragment? = null
    private var mySolutionFragment: MySolutionFragment? = null
    private var notificationFragment: NotificationFragment? = null
    private var profileFragment: ProFileInosFragment? = null
    private var invoiceFragment: QInvoiceFragment? = null
    private var messengerFragment: MessengerFragment? = null

    /**
     * Holds the size of the most recent unread list, which is what the badge shows.
     */
    private var notiNumber = 0

    /**
     * Maps a live-chat conversation id to its visitor id. An entry is added when someone else
     * sends a message and removed when the current user sends one.
     */
    private var pendingLiveChats = HashMap<Long, String>()

    companion object {
        // Stored in the companion, so it is shared by all instances and outlives this one. The
        // empty start value matches no branch in clickLogo, so logo taps do nothing until a
        // solution screen sets a key.
        var solutionKey = ""
        // Replaced wholesale by getWorkSpacePermissionSuccess, not merged.
        var workSpacePermissions = arrayListOf<WSPermission>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // signalRReceive gets its hubs from HubManager, so it runs after the hubs are started.
        HubManager.startSignalR(applicationContext)
        signalRReceive()
        // MessageService reads the chat hub, so it starts once the hubs are up.
        startService(Intent(this, MessageService::class.java))
        // Injection must come before attachView and any presenter request. setToken and setOrgID
        // must come before getWorkSpacePermission and loadNotifications, because both read
        // getToken and getOrgID.
        getComponent().injection(this)
        // The stored token is kept bare and gets the Bearer scheme prefix here.
        setToken("Bearer ${getTinyDB().getString("ACCESS_TOKEN")}")
        setOrgID(getTinyDB().getLong("ORG", 0L))
        notificationPresenter.attachView(this)
        workSpacePresenter.attachView(this)
        getWorkSpacePermission()
        loadNotifications()
        // The stored avatar path has every "~" removed before it is appended to the fixed base
        // address. The placeholder drawable shows while the image loads or if the path is missing.
        Glide.with(this).load("https://portal.example/" + getTinyDB().getString("USER_AVARTAR")?.replace("~", "")).placeholder(R.drawable.vn).into(findViewById<CircleImageView>(R.id.ivAvatar))
        setEventView()
        Log.d("HEADERLOG", "userCode: ${getUserCode()}")
        Log.d("HEADERLOG", "network: ${getNetworkID()}")
        Log.d("HEADERLOG", "org: ${getOrgID()}")
        val timeZone = (Calendar.getInstance()).timeZone
        val time = TimeUtils.getMilisecondsByTimeZone(getTinyDB().getInt("USER_TIME_ZONE"), "2020-08-24 12:12:12")
        Log.d("TIMEZONE", TimeUtils.getStringDateYMDHMS(time))

        // A launch from a push notification carries a NotificationFBData parcel under this key.
        // Handling it is deferred by navigationNotification.
        val noti = intent?.getParcelableExtra<NotificationFBData>("NOTIFICATION_FB")
        if (noti != null) {
            navigationNotification(noti)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so onNotificationEvent fires only
        // while the activity is visible, and each registration is paired.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Only the notification presenter is disposed here, before the base class tears down.
        notificationPresenter.dispose()
        super.onDestroy()
    }

    private var doubleBackToExitPressedOnce = false
    /**
     * If there are back-stack entries, one is popped. Otherwise two presses within 2000 ms exit:
     * the first sets the flag and shows a toast, the second calls super, and after 2000 ms the
     * flag resets. loadFragment itself adds no back-stack entries.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
        else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Nhấp 2 lần để thoát ứng dụng", Toast.LENGTH_SHORT).show()
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    private fun setEventView() {
        findViewById<ImageView>(R.id.ivHome).setOnClickListener { workSpaceClick() }
        findViewById<ImageView>(R.id.ivSolution).setOnClickListener { solutionClick() }
        findViewById<ConstraintLayout>(R.id.clNotification).setOnClickListener { notificationClick() }
        findViewById<ImageView>(R.id.ivMessenger).setOnClickListener { messengerClick() }
        findViewById<ConstraintLayout>(R.id.clUser).setOnClickListener { profileClick() }
        // The lambda reads solutionKey when tapped, not when wired, so the logo always reopens the
        // last solution shown.
        findViewById<ImageView>(R.id.ivLogo).setOnClickListener { clickLogo(solutionKey) }
    }

    /**
     * Asks only for UNREAD notifications for the current user. The badge later counts the returned
     * list rather than a server total.
     */
    fun loadNotifications() {
        val body = GetNotificationBody(getUserCode(), "", NotificationStatuses.UNREAD.value, 0, 10)
        notificationPresenter.getNotifications(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun getWorkSpacePermission() {
        // USER_ID falls back to 0 when the preference is absent. The user code fills two fields of
        // the body.
        val body = WSPermissionGetBody(getUserCode(), getTinyDB().getLong("USER_ID", 0L), getOrgID(), getUserCode())
        workSpacePresenter.getWorkSpacePermission(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the presenter call starts from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: NotificationEvent) {
        loadNotifications()
    }

    /**
     * The first screen after start-up is opened here, so the workspace appears only once
     * permissions arrive, and every later success reopens it.
     */
    override fun getWorkSpacePermissionSuccess(permissions: ArrayList<WSPermission>) {
        workSpacePermissions = permissions
        workSpaceClick()
    }

    override fun showNotifications(data: InosNotificationData) {
        // For example, a response with 12 notifications sets the count to 12, which
        // updateNotification renders as "9+".
        notiNumber = data.notifications.size
        this.updateNotification(notiNumber)
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    private fun homeClick() {
        if (mySolutionFragment == null) mySolutionFragment = MySolutionFragment()
        loadFragment(mySolutionFragment!!)
        solutionKey = "HOME"
        loadLogo("HOME")
    }

    private fun workSpaceClick() {
        try {
            // loadLogo("HOME") below also hides ivHome; this earlier hide runs even if the
            // fragment transaction throws.
            findViewById<ImageView>(R.id.ivHome).visibility = View.GONE
            if (workSpaceFragment == null) workSpaceFragment = WorkSpaceFragment()
            loadFragment(workSpaceFragment!!)
            solutionKey = "HOME"
            loadLogo("HOME")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun inventoryClick(bundle: Bundle?) {
        if (inventoryFragment == null) inventoryFragment = InventoryFragment()
        // The given bundle replaces the arguments on every call. A logo tap passes null, which
        // clears arguments left by an earlier notification launch.
        inventoryFragment?.arguments = bundle
        loadFragment(inventoryFragment!!)
        solutionKey = "INVENTORY"
        loadLogo("INVENTORY")
    }

    private fun inbrandClick() {
        if (inbrandFragment == null) inbrandFragment = InbrandFragment()
        loadFragment(inbrandFragment!!)
        solutionKey = "INBRAND"
        loadLogo("INBRAND")
    }

    private fun dmsClick(bundle: Bundle?) {
        if (dmsPlusFragment == null) dmsPlusFragment = DmsPlusFragment()
        dmsPlusFragment?.arguments = bundle
        loadFragment(dmsPlusFragment!!)
        solutionKey = "DMSPLUS"
        loadLogo("DMSPLUS")
    }

    private fun lqdmsClick() {
        if (lqDmsPlusFragment == null) lqDmsPlusFragment = LQDmsFragment()
        loadFragment(lqDmsPlusFragment!!)
        solutionKey = "LQDMS"
        loadLogo("LQDMS")
    }

    private fun skycicClick() {
        if (skycicFragment == null) skycicFragment = SkycicFragment()
        loadFragment(skycicFragment!!)
        solutionKey = "SKYCIC"
        loadLogo("SKYCIC")
    }

    //QContract
    private fun qcontractClick() {
        if (contractFragment == null) contractFragment = ContactFragment()
        loadFragment(contractFragment!!)
        solutionKey = "QCONTRACT"
        loadLogo("QCONTRACT")
    }

    //QInvoice
    private fun qinvoiceClick() {
        if (invoiceFragment == null) invoiceFragment = QInvoiceFragment()
        loadFragment(invoiceFragment!!)
        // The invoice screen uses the key "HDDT", and loadLogo and clickLogo both match on that
        // same key.
        solutionKey = "HDDT"
        loadLogo("HDDT")
    }

    private fun solutionClick() {
        // The solution, notification, messenger and profile screens leave solutionKey and the logo
        // unchanged, so a logo tap returns to the last solution.
        if (solutionFragment == null) solutionFragment = SolutionFragment()
        loadFragment(solutionFragment!!)
    }

    private fun notificationClick() {
        if (notificationFragment == null) notificationFragment = NotificationFragment()
        loadFragment(notificationFragment!!)
    }

    private fun messengerClick() {
        if (messengerFragment == null) messengerFragment = MessengerFragment()
        loadFragment(messengerFragment!!)
    }

    private fun profileClick() {
        if (profileFragment == null) profileFragment = ProFileInosFragment()
        loadFragment(profileFragment!!)
    }

    /**
     * Replaces the container's current fragment, or adds one when the container is empty. commit
     * is asynchronous, so the change takes effect on a later main-thread pass.
     */
    fun loadFragment(fragment: Fragment) {
        if (supportFragmentManager.findFragmentById(R.id.content) != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content, fragment)
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content, fragment)
            transaction.commit()
        }
    }

    fun loadLogo(key: String) {
        // SKYCIC and ICIC share one logo. Most keys show both ivHome and ivLogo. HOME hides
        // ivHome. TRACEINFO and unknown keys leave both views as they were.
        if (key == "SKYCIC" || key == "ICIC") {
            findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.logo_skycic_white).into(findViewById<ImageView>(R.id.ivLogo))
        } else {
            when (key) {
                "DMSPLUS" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.logo_dms_white).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "LQDMS" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.ic_logolq).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "VELOCA" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.logo_veloca_white).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "INBRAND" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.ic_logoetem).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "INVENTORY" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.ic_qrbox_white).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "LOGISTIC" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.ic_logo).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "QCONTRACT" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.logo_qcontract_white).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "HDDT" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.logo_qinvoice_white).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "TRACEINFO" -> { }
                "XNK" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.ic_logo).into(findViewById<ImageView>(R.id.ivLogo))
                }
                "HOME" -> {
                    findViewById<ImageView>(R.id.ivHome).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.ic_logo).into(findViewById<ImageView>(R.id.ivLogo))
                }
            }
        }
    }

    private fun clickLogo(key: String) {
        // Maps the stored key back to its screen. VELOCA, LOGISTIC, TRACEINFO, XNK, the empty key
        // and unknown keys do nothing.
        if (key == "SKYCIC" || key == "ICIC") {
            skycicClick()
        } else {
            when (key) {
                "DMSPLUS" -> dmsClick(null)
                "INVENTORY" -> inventoryClick(null)
                "VELOCA" -> { }
                "INBRAND" -> inbrandClick()
                "QCONTRACT" -> qcontractClick()
                "LQDMS" -> lqdmsClick()
                "HDDT" -> qinvoiceClick()
                "LOGISTIC" -> { }
                "TRACEINFO" -> { }
                "XNK" -> { }
                "HOME" -> workSpaceClick()
            }

        }
    }

    private fun updateNotification(notiNumber: Int) {
        Log.d("NOTIFCATIONLOG", "$notiNumber")

        // Examples: 12 shows "9+", 3 shows "3", and 0 or less hides the badge with INVISIBLE,
        // which keeps its layout space.
        if (notiNumber > 9) {
            findViewById<TextView>(R.id.tvNotification).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNotification).text = "9+"
        } else if (notiNumber > 0) {
            findViewById<TextView>(R.id.tvNotification).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNotification).text = "$notiNumber"
        } else findViewById<TextView>(R.id.tvNotification).visibility = View.INVISIBLE
    }

    private fun signalRReceive() {
        val eventHub = HubManager.getEventHub()
        // Hub handlers do their work inside runOnUiThread before touching the presenter or views.
        // The Long payload of "newEvent" is ignored; it only triggers a refetch.
        eventHub.on("newEvent", SubscriptionHandler1<Long> {
            runOnUiThread {
                loadNotifications()
            }
        }, Long::class.java)

        // A logoff message is only logged; the session is not changed here.
        eventHub.on("logoff", SubscriptionHandler1<JsonObject> {
            Log.d("HUBEVENTLOG", "$it")
        }, JsonObject::class.java)

        val chatHup = HubManager.getChatHup()
        // The first argument is the message, read for its sender fields "an" and "al", visitor
        // name and detail. The second is the conversation, read for its id, visitor, site, agents
        // and exp.
        chatHup.on("receive", SubscriptionHandler2<JsonObject, JsonObject> { hubMessage, data ->
            Log.d("NOTIFICATIONLOG", "$hubMessage")
            runOnUiThread {
                try {
                    // Only id, vid, vin, site, agents and exp come from the payload; the other
                    // constructor arguments are fixed values.
                    val conversation = Conversation(longCheckNull(data, "id")
                            , stringCheckNull(data, "vid")
                            , stringCheckNull(data, "vin")
                            , ""
                            , 0
                            , stringCheckNull(data, "site")
                            , stringCheckNull(data, "agents")
                            , intCheckNull(data, "exp")
                            , null, true)
                    // A conversation counts as joined when its agents string equals the stored
                    // user name exactly.
                    conversation.joined = stringCheckNull(data, "agents") == getTinyDB().getString("USER_NAME")
                    // Messages from the current user clear the pending entry; others notify and are tracked
                    if (stringCheckNull(hubMessage, "an") == getTinyDB().getString("USER_NAME")
                            || stringCheckNull(hubMessage, "al") == getTinyDB().getString("USER_NAME")) pendingLiveChats.remove(longCheckNull(data, "id"))
                    else {
                        // A system notification is shown only when the NOTIFICATIONALL preference
                        // is true. The pending entry below is recorded either way.
                        if (getTinyDB().getBoolean("NOTIFICATIONALL")) {
                            val notificationHelper = NotificationHelper(this)
                            notificationHelper.createMessageNotification(stringCheckNull(hubMessage, "vin")
                                    , stringCheckNull(hubMessage, "detail")
                                    , conversation, ChatDetailActivity())
                        }
                        // A repeated conversation id overwrites the earlier visitor id, so each
                        // conversation has at most one entry.
                        pendingLiveChats[longCheckNull(data, "id")] = stringCheckNull(data, "vid")
                    }
                } catch (e: Exception) {
                    // A malformed payload aborts only this message; the subscription stays active.
                    e.printStackTrace()
                }
            }
        }, JsonObject::class.java, JsonObject::class.java)
    }

    private fun navigationNotification(noti: NotificationFBData) {
        // The parcel is forwarded under the same key it arrived with, so the target fragment can
        // read it from its arguments.
        val bundle = Bundle().apply { putParcelable("NOTIFICATION_FB", noti) }
        // Runs 2000 ms later and replaces whatever screen is showing by then, such as a workspace
        // screen opened by a permission response in the meantime.
        Handler().postDelayed({
            // DMS opens the DMS screen and QRBOX opens inventory, both with the bundle. Any other
            // solution opens the notification list without the bundle and leaves solutionKey
            // unchanged.
            when (noti.solution) {
                SolutionCode.DMS.value -> dmsClick(bundle)
                SolutionCode.QRBOX.value -> inventoryClick(bundle)
                else -> {
                    if (notificationFragment == null) notificationFragment = NotificationFragment()
                    loadFragment(notificationFragment!!)
                }
            }
        }, 2000)
    }
}
