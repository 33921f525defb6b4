/*
 * Hosts the main screen of the module, with a side drawer, a bottom bar and a toolbar around one
 * fragment container whose content follows the current `navIndex` menu entry. Every tab switch
 * goes through one sequence: clear the old bottom-bar highlight while `navIndex` still names the
 * old entry, store the new entry, apply the new highlight and toolbar, then add or replace the
 * fragment. Six injected presenters are attached to this activity in `onCreate`, answer through
 * the overridden view callbacks, and are disposed in `onDestroy`. Login data and display flags are
 * read from and written to `tinyDB`. SignalR hub events refresh the unread-notification badge, and
 * `showTickets` raises local alerts for tickets close to their deadline.
 */
package com.ellalor.ecore.modules.skycic.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.main.enums.MainMenu
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.enums.NotificationStatuses
import com.ellalor.ecore.main.enums.UserStatus
import com.ellalor.ecore.main.mvp.presenter.UserStatusPresenter
import com.ellalor.ecore.main.mvp.view.UserStatusViewPresenter
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment
import com.ellalor.ecore.modules.dashboard.DashboardFragment
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotificationData
import com.ellalor.ecore.modules.notification.mvp.model.response.NotificationData
import com.ellalor.ecore.modules.notification.mvp.model.response.ViewNotificationData
import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter
import com.ellalor.ecore.modules.notification.mvp.view.NotificationViewPresenter
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment
import com.ellalor.ecore.modules.setting.ui.activity.SettingActivity
import com.ellalor.ecore.modules.setting.ui.fragment.SettingFragment
import com.ellalor.ecore.modules.skycic.ui.fragment.ProfileFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingSearchActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingFragment
import com.ellalor.ecore.modules.skycic_messenger.enums.UserOnlineStatuses
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.InosUserStatus
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.UserInosPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.InosUserViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerSearchActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketStatus
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketData
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketFilter
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment
import com.ellalor.ecore.modules.statistics.ui.fragment.StatisticFragment
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.NotificationHelper
import com.ellalor.ecore.utils.TimeUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main_skycic.*

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2

/**
 * Implements six presenter view interfaces, so each presenter reports results straight back to
 * this activity. The shared `token` and `orgID` fields, and `tinyDB`, come from
 * `BaseModuleActivity`.
 */
class SkycicActivity : BaseModuleActivity(), UserStatusViewPresenter, NotificationViewPresenter,
    MessengerViewPresenter, InosUserViewPresenter, TicketViewPresenter, AccountViewPresenter {

    /**
     * The injected presenters are set only after `component.injection(this)` runs in `onCreate`.
     * Touching any of them before that throws, because they are `lateinit`.
     */
    @Inject
    lateinit var userStatusPresenter: UserStatusPresenter

    @Inject
    lateinit var notificationPresenter: NotificationPresenter

    @Inject
    lateinit var messengerPresenter: MessengerPresenter

    @Inject
    lateinit var userInosPresenter: UserInosPresenter

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    @Inject
    lateinit var accountPresenter: AccountPresenter

    /**
     * Holds the status value of the most recent drawer status tap. `changeUserStatusSuccess` reads
     * it to know what to store and show, so if several taps overlap, the latest one wins.
     */
    private var status = 0
    /**
     * Names the active menu entry. The toolbar actions (sort, more, search) and both bottom-bar
     * highlight methods branch on it, so it must always match the fragment on screen.
     */
    private var navIndex = MainMenu.LIVECHAT
    /**
     * DASHBOARD, LIVECHAT, TICKET and MESSAGING fragments are rebuilt on every visit. CUSTOMER,
     * MESSENGER, STATISTIC, NOTIFICATION and SETTING fragments are created once and reused. A
     * field may be null until its tab is first opened, so the toolbar helpers call into it with
     * `?.`.
     */
    private var dashboardFragment: DashboardFragment? = null
    private var liveChatFragment: LiveChatFragment? = null
    private var ticketFragment: TicketFragment? = null
    private var messengerFragment: MessengerFragment? = null
    private var customerManagerFragment: CustomerManagerFragment? = null
    private var notificationFragment: NotificationFragment? = null
    private var messagingFragment: MessagingFragment? = null
    private var settingFragment: SettingFragment? = null
    private var proFileFragment: ProfileFragment? = null
    private var statisticFragment : StatisticFragment? = null
    /**
     * Whether the drawer's status row `lnStatus` is expanded. It is persisted under
     * SHOW_USER_STATUS, so the choice survives restarts.
     */
    private var isShowStatus = false
    private var notiNumber = 0
    private var doubleBackToExitPressedOnce = false
    /**
     * The only use in this class is being replaced by an empty map in the chat hub's "receive"
     * handler.
     */
    private var pendingLiveChats: HashMap<Long, String> = HashMap<Long, String>()
    /**
     * Toggles the notification search on each search tap while the NOTIFICATION tab is active. It
     * is not reset when switching tabs.
     */
    private var checkSearch = false
    private var isShowDiscount = false
    private var isTicketAssignNotify = false
    /**
     * Holds tickets gathered by `loadTickets`/`showTickets`. A non-load-more call clears it, and
     * each response appends to it.
     */
    private val tickets = ArrayList<Ticket>()
    /**
     * Holds tickets that have already raised an alert, matched by `id()`. Entries are never
     * removed here, so repeat alerts for the same ticket go through the per-entry `count` instead.
     */
    private val ticketsSended = ArrayList<Ticket>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_skycic)
        this.component.injection(this)
        // The stored access token gets the "Bearer " prefix once here. Every presenter call in
        // this class passes this string, and the SignalR "receive" handler and `loadTickets`
        // rebuild it the same way.
        this.token = "Bearer " + tinyDB.getString("ACCESS_TOKEN")
        this.orgID = tinyDB.getLong("ORG", 0)
        isShowStatus = tinyDB.getBoolean("SHOW_USER_STATUS")

        // Views are attached before the first requests below, so their callbacks have an activity
        // to report to.
        userStatusPresenter.attachView(this)
        notificationPresenter.attachView(this)
        messengerPresenter.attachView(this)
        userInosPresenter.attachView(this)
        ticketPresenter.attachView(this)
        accountPresenter.attachView(this)

        // These startup requests run in order: user status, the unread-notification search (its
        // result sets the bottom badge count), the messenger ping, and the status of the current
        // user, whose id is read from USER_ID.
        userStatusPresenter.getUserStatus(token, orgID)
        notificationPresenter.searchNotification(
            token,
            orgID,
            NotificationStatuses.UNREAD.value,
            null,
            null
        )
        messengerPresenter.ping(token)
        userInosPresenter.getUsersStatus(token, tinyDB.getLong("USER_ID", 0).toString())

        // USER_AVARTAR must be stored, because `!!` throws otherwise. Every "~" is stripped before
        // the value is appended to the base path; for example "~/img/a.png" becomes "/img/a.png".
        // The same image then fills both the drawer profile view and the messenger header avatar.
        val avartar = tinyDB.getString("USER_AVARTAR")!!
        val avartarPath = "https://account.example/" + avartar.replace("~", "")
        Glide.with(this).load(avartarPath).placeholder(R.drawable.vn).into(ivProfileAvartar)
        Glide.with(this).load(avartarPath).placeholder(R.drawable.vn).into(ivInosAvatar)
        tvUserName.text = tinyDB.getString("USER_NAME")
        tvUserMail.text = tinyDB.getString("USER_EMAIL")
        // Opens the initial tab, LIVECHAT. Because `viewClick` first un-highlights the current
        // `navIndex`, which is also LIVECHAT, this first call only resets that same item before
        // highlighting it.
        viewClick(navIndex)

        // `loadFragment` never adds to the back stack, so this listener fires only for back-stack
        // changes made elsewhere. When one happens, it re-syncs `navIndex` and the bars to
        // whatever fragment now sits in `R.id.content`.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.content)
            if (fragment != null) {
                this.updateViewWhenBackPress(fragment)
            }
        }

        // Restores the drawer status row to its last persisted expanded or collapsed state.
        if (isShowStatus == false) {
            lnStatus.visibility = View.GONE
        } else {
            lnStatus.visibility = View.VISIBLE
        }

        // Shows the last stored status right away. `showUserStatus` overwrites it once the server
        // answer from `getUserStatus` arrives.
        setUserStatus(tinyDB.getInt("USER_STATUS"))
        // The notification, vibrate and sound flags default to true; a stored flag keeps the
        // user's choice.
        setCheckedDefault()
        setView()
        // The hubs are started before `signalRReceive` subscribes handlers on `HubManager`'s chat
        // and event hubs.
        HubManager.startSignalR(this.applicationContext)
        signalRReceive()
        Log.d("USERID", "" + tinyDB.getLong("USER_ID", 0))
        // Must run after the setup above. It only hides product and cart entries and never shows
        // them again.
        setViewAccountHaveProductPermission()
        setEventClick()
    }

    private fun setView() {
    }

    override fun onResume() {
        super.onResume()
        // The switch is inverted relative to the stored flag: SOUND true leaves the switch
        // unchecked. The listener is attached after the state is restored, so on the first resume
        // restoring the state does not write back.
        checkSwitchSound(tinyDB.getBoolean("SOUND"))
        // Stores the inverse of the switch, for example checked → SOUND false. On later resumes
        // the old listener is still attached, so a restore that changes the switch writes the same
        // value back and storage stays consistent.
        switchSound.setOnCheckedChangeListener { buttonView, isChecked ->
            checkNotificationSound(!isChecked)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun showNoInternet(isConnect: Boolean) {
        super.showNoInternet(isConnect)
        // Shows the offline banner only while there is no connection, after the base class has
        // done its own handling.
        if (isConnect) {
            tvNoInternet.visibility = View.GONE
        } else {
            tvNoInternet.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Every presenter attached in `onCreate` is disposed here, before the base teardown.
        userStatusPresenter.dispose()
        notificationPresenter.dispose()
        messengerPresenter.dispose()
        userInosPresenter.dispose()
        ticketPresenter.dispose()
        accountPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Wires every click target once, from `onCreate`. Each handler is a thin wrapper, so most
     * behaviour lives in `viewClick` and the per-tab toolbar helpers.
     */
    private fun setEventClick() {
        ivMenu.setOnClickListener { menuClick() }
        ivSort.setOnClickListener { ivSortClick() }
        ivMore.setOnClickListener { ivMoreClick() }
        ivSearch.setOnClickListener { ivSearchClick() }

        clInosUser.setOnClickListener { inosUserChangeStatus() }

        // bottom bar
        ivDashboardGray.setOnClickListener { dashboardClick() }
        ivCustomerGray.setOnClickListener { customerClick() }
        ivStatisticGray.setOnClickListener { statisticClick() }
        ivChatGray.setOnClickListener { chatClick() }
        ivInventoryGray.setOnClickListener { inventoryClick() }
        ivTicketGray.setOnClickListener { ticketClick() }
        ivMessengerGray.setOnClickListener { messagerClick() }
        ivProductGray.setOnClickListener { productClick() }
        ivNotificationGray.setOnClickListener { notificationClick() }
        ivSettingGray.setOnClickListener { settingBottomClick() }
        // bottom bar


        // Drawer
        lnMessaging.setOnClickListener {
            lnMessagingClick()
        }

        // Drawer
        lnSetting.setOnClickListener {
            settingClick()
        }

        lnLiveChat.setOnClickListener {
            liveChatDrawerClick()
        }

        lnTicket.setOnClickListener {
            ticketDrawerClick()
        }

        lnMessenger.setOnClickListener {
            messagerDrawerClick()
        }

        lnMonitor.setOnClickListener { monitorDrawerClick() }
        llSignOut.setOnClickListener {
            sigoutClick()
        }
        lnInBrand.setOnClickListener { scanerClick() }



        lnOnline.setOnClickListener {
            lnOnlineClick()
        }
        lnAway.setOnClickListener {
            lnAwayClick()
        }
        lnInvisible.setOnClickListener {
            lnInvisibleClick()
        }

        ivDownArrow.setOnClickListener {
            ivDownArrowClick()
        }

        llParentDiscount.setOnClickListener {
            discountToggleClick()
        }
    }

    // UserStatus
    override fun showUserStatus(status: Int) {
        // The server status is persisted first, so the next `onCreate` shows it before its own
        // fetch returns.
        tinyDB.putInt("USER_STATUS", status)
        setUserStatus(status)

    }

    override fun changeUserStatusSuccess() {
        // Saves and shows the value held in `status`, which was set by `lnOnlineClick`,
        // `lnAwayClick` or `lnInvisibleClick` just before the request.
        tinyDB.putInt("USER_STATUS", status)
        setUserStatus(this.status)

    }
//========================================================================================================================

    // Notification

    override fun showNotification(notificationData: NotificationData) {
        // The badge shows the size of the returned list. The search is always requested with the
        // UNREAD filter (at startup and on each "newEvent"), so an empty result shows "0".
        notiNumber = notificationData.list().size
        tvNotiBottomNotification.text = notiNumber.toString()
    }

    override fun viewedNotification(viewNotificationData: ViewNotificationData) {

    }
//========================================================================================================================

    // message
    override fun removeFirebaseSuccess() {
        Log.d("FIREBASELOG", "remove success")

    }
//========================================================================================================================


    private fun ivSortClick() {
        // Picks the sort action for the active tab. Tabs with an empty branch, and any `MainMenu`
        // value not listed, do nothing.
        when(navIndex) {
            MainMenu.LIVECHAT -> {
                Toast.makeText(this@SkycicActivity, "Conversation", Toast.LENGTH_SHORT).show()
            }

            MainMenu.MESSAGING -> {
                sortMessagingClick()
            }

            MainMenu.CUSTOMER -> {

            }

            MainMenu.TICKET -> {
                sortTicketCLick()
            }

            MainMenu.INVENTORY -> {

            }

            MainMenu.MESSSENGER -> {
                Toast.makeText(this@SkycicActivity, "MESSSENGER", Toast.LENGTH_SHORT).show()
            }
            MainMenu.NOTIFICATION -> {
                moreNotificationClick()
            }
            else -> {}
        }
    }

    private fun ivMoreClick() {
        // Picks the overflow action for the active tab. The per-tab helpers use safe calls, so
        // nothing happens if that tab's fragment was never created.
        when(navIndex) {
            MainMenu.LIVECHAT -> {
                Toast.makeText(this@SkycicActivity, "Conversation", Toast.LENGTH_SHORT).show()
            }

            MainMenu.MESSAGING -> {
                moreMessagingClick()
            }

            MainMenu.CUSTOMER -> {
                moreCustomerClick()
            }

            MainMenu.TICKET -> {
                moreTicketClick()
            }

            MainMenu.INVENTORY -> {

            }

            MainMenu.MESSSENGER -> {
                Toast.makeText(this@SkycicActivity, "MESSSENGER", Toast.LENGTH_SHORT).show()
            }
            MainMenu.NOTIFICATION -> {
                moreNotificationClick()
            }
            else -> {}
        }
    }

    private fun ivSearchClick() {
        // Picks the search action for the active tab. MESSAGING and MESSSENGER open separate
        // search activities, while TICKET and NOTIFICATION hand the search to their fragment.
        when(navIndex) {
            MainMenu.LIVECHAT -> {
                Toast.makeText(this@SkycicActivity, "Conversation", Toast.LENGTH_SHORT).show()
            }

            MainMenu.MESSAGING -> {
                val intent = Intent(this, MessagingSearchActivity::class.java)
                this.startActivity(intent)
            }

            MainMenu.CUSTOMER -> {

            }

            MainMenu.TICKET -> {
                searchTicketClick()
            }

            MainMenu.INVENTORY -> {

            }

            MainMenu.MESSSENGER -> {
                searchMessenger()
            }

            MainMenu.NOTIFICATION -> {
                // Flips `checkSearch` and passes the new value on. The first tap sends true, the
                // second false, and so on.
                if (checkSearch == false) {
                    checkSearch = true
                    searchNotificationClick(true)
                } else {
                    checkSearch = false
                    searchNotificationClick(false)
                }

            }
            else -> {}
        }
    }



    //========================================================================================================================

    // Bottom Bar click

    private fun dashboardClick() {
        viewClick(MainMenu.DASHBOARD)
    }

    private fun customerClick() {
        viewClick(MainMenu.CUSTOMER)
    }

    private fun statisticClick() {
        viewClick(MainMenu.STATISTIC)
    }

    private fun chatClick() {
        viewClick(MainMenu.LIVECHAT)
    }

    private fun inventoryClick() {
        viewClick(MainMenu.INVENTORY)
    }

    private fun ticketClick() {
        viewClick(MainMenu.TICKET)
    }

    private fun messagerClick() {
        viewClick(MainMenu.MESSSENGER)
    }

    private fun productClick() {

    }

    private fun notificationClick() {
        viewClick(MainMenu.NOTIFICATION)
    }

    private fun settingBottomClick() {
        viewClick(MainMenu.SETTING)
    }

    /**
     * Records the chosen status before the request so that `changeUserStatusSuccess` can apply it
     * once the server confirms. The Away and Invisible handlers follow the same pattern.
     */
    private fun lnOnlineClick() {
        status = UserStatus.ONLINE.value
        userStatusPresenter.changeUserStatus(token, orgID, status)
    }

    private fun lnAwayClick() {
        status = UserStatus.AWAY.value
        userStatusPresenter.changeUserStatus(token, orgID, status)
    }

    private fun lnInvisibleClick() {
        status = UserStatus.INVISIBLE.value
        userStatusPresenter.changeUserStatus(token, orgID, status)
    }

    /**
     * Flips the drawer status row between GONE and VISIBLE and persists the new flag right away.
     */
    private fun ivDownArrowClick() {
        if (isShowStatus) {
            lnStatus.visibility = View.GONE
        } else {
            lnStatus.visibility = View.VISIBLE
        }
        isShowStatus = !isShowStatus
        tinyDB.putBoolean("SHOW_USER_STATUS", isShowStatus)
    }

    /**
     * This follows the same un-highlight, set, highlight order as `viewClick`. It is written
     * inline because MESSAGING has no bottom-bar button and needs its own toolbar state.
     */
    private fun lnMessagingClick() {
        setColorItemNonClickBotNav()
        navIndex = MainMenu.MESSAGING
        setItemClickBotNav()

        // These lines must come after `setItemClickBotNav`. That call hides `ivSort` and
        // `ivSearch` and sets the conversation title for MESSAGING, and these lines override it.
        tvTitle.text = getString(R.string.title_messaging)
        ivSort.visibility = View.VISIBLE
        ivSearch.visibility = View.VISIBLE

        drawerLayout.closeDrawers()
        // The fragment swap is posted 350 ms after `closeDrawers()`, so it happens after the
        // drawer has started closing. A new `MessagingFragment` is created each time.
        Handler().postDelayed({
            messagingFragment= MessagingFragment()
            loadFragment(messagingFragment!!)
        }, 350)


    }
    //========================================================================================================================

    // toolbar click
    private fun menuClick() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    //========================================================================================================================

    // Drawer items click
    private fun settingClick() {
        // Setting opens as a separate activity, so `navIndex` and the bottom bar stay unchanged.
        drawerLayout.closeDrawers()
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
    }

    /**
     * The live chat, ticket and messenger drawer entries all close the drawer, then call
     * `viewClick` after the same 350 ms delay.
     */
    private fun liveChatDrawerClick() {
        drawerLayout.closeDrawers()
        Handler().postDelayed({
            viewClick(MainMenu.LIVECHAT)
        }, 350)
    }

    private fun ticketDrawerClick() {
        drawerLayout.closeDrawers()
        Handler().postDelayed({
            viewClick(MainMenu.TICKET)
        }, 350)
    }

    private fun messagerDrawerClick() {
        drawerLayout.closeDrawers()
        Handler().postDelayed({
            viewClick(MainMenu.MESSSENGER)
        }, 350)
    }

    /**
     * The toggle is in-memory only: the sub-list starts collapsed in each new activity, and the
     * arrow icon follows the state.
     */
    private fun discountToggleClick() {
        isShowDiscount = !isShowDiscount
        if (isShowDiscount) {
            llSubDiscount.visibility = View.VISIBLE
            ivDiscountToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_gray))
        } else {
            llSubDiscount.visibility = View.GONE
            ivDiscountToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray))

        }
    }

    private fun scanerClick() {
        val intent = Intent(this, BarcodeScanerActivity::class.java)
        this.startActivity(intent)
    }

    private fun monitorDrawerClick() {
        drawerLayout.closeDrawers()
        val intent = Intent(this, MonitorActivity::class.java)
        this.startActivity(intent)
    }

    private fun sigoutClick() {
        // Clearing the network base URL here means that on both branches below the product entries
        // are hidden the next time `setViewAccountHaveProductPermission` runs.
        tinyDB.putString("BASE_URL_NET_WORK", "")
        var firebaseToken = tinyDB.getString("FB_TOKEN")
        // A missing push token is sent as an empty string, so the remove request is always made.
        // Its success only logs, through `removeFirebaseSuccess`.
        if (firebaseToken == null) {
            firebaseToken = ""
        }
        accountPresenter.removeTokenFirebase(token, orgID, firebaseToken)
        // With REMEMBER_PASSWORD set, every other stored value (access token, user data) is kept
        // for the login screen. Otherwise all of `tinyDB` is cleared, and the two keys below are
        // written back explicitly.
        if (tinyDB.getBoolean("REMEMBER_PASSWORD")) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            tinyDB.clear()
            tinyDB.putString("REFRESH_TOKEN", "")
            tinyDB.putBoolean("REMEMBER_PASSWORD", false)
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * The popup sends the chosen value to the server. On success, `changeInosUserSatusSuccess`
     * re-reads the status, and `getInosUserStatusesSuccess` redraws the badge, so the badge is
     * never set directly from the tap.
     */
    private fun inosUserChangeStatus() {
        val userStatusMenu = PopupMenu(this, clInosUser)
        userStatusMenu.menuInflater.inflate(R.menu.menu_messenger_user_status, userStatusMenu.menu)
        userStatusMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.online -> {
                    userInosPresenter.changeStatus(token, UserOnlineStatuses.ONLINE.value)
                }
                R.id.busy -> {
                    userInosPresenter.changeStatus(token, UserOnlineStatuses.BUSY.value)
                }
                R.id.away -> {
                    userInosPresenter.changeStatus(token, UserOnlineStatuses.AWAY.value)
                }
                R.id.invisible -> {
                    userInosPresenter.changeStatus(token, UserOnlineStatuses.INVISIBLE.value)
                }
                else -> {

                }
            }
            // Returning false reports the item click as not consumed.
            false
        }
        userStatusMenu.show()
    }
    //========================================================================================================================

    private fun setUserStatus(status: Int) {
        // UNKOWN hides all three drawer icons but keeps the previous `tvUserStatus` background. A
        // value matching none of the four branches changes nothing.
        if (status == UserStatus.UNKOWN.value) {
            ivOnlineStatus.visibility = View.INVISIBLE
            ivAwayStatus.visibility = View.INVISIBLE
            ivInvisbleStatus.visibility = View.INVISIBLE
        } else if (status == UserStatus.ONLINE.value) {
            ivOnlineStatus.visibility = View.VISIBLE
            ivAwayStatus.visibility = View.INVISIBLE
            ivInvisbleStatus.visibility = View.INVISIBLE
            tvUserStatus.setBackgroundResource(R.drawable.bg_status_online)
        } else if (status == UserStatus.AWAY.value) {
            ivOnlineStatus.visibility = View.INVISIBLE
            ivAwayStatus.visibility = View.VISIBLE
            ivInvisbleStatus.visibility = View.INVISIBLE
            tvUserStatus.setBackgroundResource(R.drawable.bg_status_away)
        } else if (status == UserStatus.INVISIBLE.value) {
            ivOnlineStatus.visibility = View.INVISIBLE
            ivAwayStatus.visibility = View.INVISIBLE
            ivInvisbleStatus.visibility = View.VISIBLE
            tvUserStatus.setBackgroundResource(R.drawable.bg_status_invisible)
        }

    }

    /**
     * Compares against enum names, not values, because the server returns the status as text.
     * OFFLINE reuses the invisible icon, and an unmatched string keeps the current background.
     */
    private fun setInosUserStatus(status: String) {
        if (status == UserOnlineStatuses.ONLINE.name) {
            tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_online)
        } else if (status == UserOnlineStatuses.BUSY.name) {
            tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_busy)
        } else if (status == UserOnlineStatuses.INVISIBLE.name) {
            tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_invisible)
        } else if (status == UserOnlineStatuses.AWAY.name) {
            tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_away)
        } else if (status == UserOnlineStatuses.OFFLINE.name) {
            tvStatus.setBackgroundResource(R.drawable.ic_inos_user_status_invisible)
        }

    }

    // InosUser
    override fun changeInosUserSatusSuccess() {
        // Re-fetches the current user's status after a change, using the same USER_ID request as
        // `onCreate`.
        userInosPresenter.getUsersStatus(token, tinyDB.getLong("USER_ID", 0).toString())
    }

    override fun getInosUserStatusesSuccess(usersStatus: ArrayList<InosUserStatus>) {
        // Only the first entry of the list is used, since the request asks for the current user's
        // id alone.
        setInosUserStatus(usersStatus[0].status())
    }

    /**
     * Routes this overload to the default body that `TicketViewPresenter` provides.
     */
    override fun showError(data: ErrorInfoData) = super<TicketViewPresenter>.showError(data)

    /**
     * Every presenter error that arrives as a message is shown in the same dialog, whatever its
     * `ErrorData` holds.
     */
    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }


    /**
     * Must run while `navIndex` still holds the old entry, because it greys out that entry's icon.
     * LIVECHAT and MESSAGING share the chat icon.
     */
    private fun setColorItemNonClickBotNav() {
        when(navIndex) {
            MainMenu.DASHBOARD -> {
                ivDashboard.visibility = View.INVISIBLE
                ivDashboardGray.visibility = View.VISIBLE

            }

            MainMenu.CUSTOMER -> {
                ivCustomer.visibility = View.INVISIBLE
                ivCustomerGray.visibility = View.VISIBLE
            }

            MainMenu.STATISTIC -> {
                ivStatistic.visibility = View.INVISIBLE
                ivStatisticGray.visibility = View.VISIBLE
            }

            MainMenu.LIVECHAT -> {
                ivChat.visibility = View.INVISIBLE
                ivChatGray.visibility = View.VISIBLE
            }

            MainMenu.MESSAGING -> {
                ivChat.visibility = View.INVISIBLE
                ivChatGray.visibility = View.VISIBLE
            }
            MainMenu.INVENTORY -> {
                ivInventory.visibility = View.INVISIBLE
                ivInventoryGray.visibility = View.VISIBLE
            }

            MainMenu.TICKET -> {
                ivTicket.visibility = View.INVISIBLE
                ivTicketGray.visibility = View.VISIBLE
            }

            MainMenu.MESSSENGER -> {
                ivMessenger.visibility = View.INVISIBLE
                ivMessengerGray.visibility = View.VISIBLE
            }

            MainMenu.NOTIFICATION -> {
                ivNotification.visibility = View.INVISIBLE
                ivNotificationGray.visibility = View.VISIBLE
            }

            MainMenu.SETTING -> {
                ivSetting.visibility = View.INVISIBLE
                ivSettingGray.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Highlights the icon for the new `navIndex` and sets the toolbar for it. Each branch sets
     * `ivSort`, `ivSearch`, the cart views, the title and the header views, so no earlier tab's
     * state leaks into them.
     */
    private fun setItemClickBotNav() {
        when(navIndex) {
            MainMenu.DASHBOARD -> {
                ivDashboard.visibility = View.VISIBLE
                ivDashboardGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.GONE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_dashboard)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            MainMenu.CUSTOMER -> {
                ivCustomer.visibility = View.VISIBLE
                ivCustomerGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.GONE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_customer)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            MainMenu.STATISTIC -> {
                ivStatistic.visibility = View.VISIBLE
                ivStatisticGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.GONE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_statistic)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            MainMenu.LIVECHAT -> {
                ivChat.visibility = View.VISIBLE
                ivChatGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.GONE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_conversation)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            MainMenu.MESSAGING -> {
                ivChat.visibility = View.VISIBLE
                ivChatGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.GONE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_conversation)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            MainMenu.INVENTORY -> {
                ivInventory.visibility = View.VISIBLE
                ivInventoryGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.GONE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_inventory_manager)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            // Only TICKET makes `ivMore` visible and only SETTING hides it, so every other tab
            // keeps whatever `ivMore` state the previous tab left.
            MainMenu.TICKET -> {
                ivTicket.visibility = View.VISIBLE
                ivTicketGray.visibility = View.INVISIBLE
                ivSort.visibility = View.VISIBLE
                ivSearch.visibility = View.VISIBLE
                ivMore.visibility = View.VISIBLE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_ticket)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            // MESSSENGER is the only tab that hides the title and shows the user status header
            // `clInosUser` in its place.
            MainMenu.MESSSENGER -> {
                ivMessenger.visibility = View.VISIBLE
                ivMessengerGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.VISIBLE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.GONE
                clInosUser.visibility = View.VISIBLE
                clPONotification.visibility = View.GONE
            }

            MainMenu.NOTIFICATION -> {
                ivNotification.visibility = View.VISIBLE
                ivNotificationGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.VISIBLE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.str_notification)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }

            MainMenu.SETTING -> {
                ivSetting.visibility = View.VISIBLE
                ivSettingGray.visibility = View.INVISIBLE
                ivSort.visibility = View.GONE
                ivSearch.visibility = View.GONE
                clCartSale.visibility = View.GONE
                clCartPurchase.visibility = View.GONE
                ivMore.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.srt_profile)
                clInosUser.visibility = View.GONE
                clPONotification.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun moreCustomerClick() {
        customerManagerFragment?.showType2Dialog()
    }

    /**
     * The `PopupMenu` is built here with the toolbar view as its anchor, and the fragment fills
     * and shows it. This and the next four helpers do nothing while the fragment field is null.
     */
    private fun moreTicketClick() {
        val ticketMenu = PopupMenu(this, ivMore)
        ticketFragment?.showMorePopupMenu(ticketMenu)
    }

    private fun sortMessagingClick() {
        val messagingListSortMenu = PopupMenu(this, ivMore)
        messagingFragment?.showSortPopupMenu(messagingListSortMenu)
    }

    private fun moreMessagingClick() {
        val messagingMenu = PopupMenu(this, ivSort)
        messagingFragment?.showMorePopupMenu(messagingMenu)
    }

    private fun sortTicketCLick() {
        val ticketSortMenu = PopupMenu(this, ivSort)
        ticketFragment?.showSortPopupMenu(ticketSortMenu)
    }

    private fun searchTicketClick() {
        ticketFragment?.showActivitySearchTicket()
    }

    private fun moreNotificationClick() {
        val notificationMenu = PopupMenu(this, ivMore)
        notificationFragment?.showNotifiMenu(notificationMenu)
    }

    private fun searchNotificationClick(checkSearch: Boolean) {
        notificationFragment?.showSearch(checkSearch)
    }

    private fun searchMessenger() {
        val intent = Intent(this, MessengerSearchActivity::class.java)
        this.startActivity(intent)
    }



    /**
     * Adds the fragment when the container is empty (the first load from `onCreate`) and replaces
     * it otherwise. The transaction is not put on the back stack, so the back-stack listener does
     * not see it.
     */
    private fun loadFragment(fragment: Fragment) {
        val backStateName = fragment.javaClass.name
        val manager = supportFragmentManager
        if (manager.findFragmentById(R.id.content) != null) {
            val ft = manager.beginTransaction()
            ft.replace(R.id.content, fragment)
            ft.commit()
        } else {
            val ft = manager.beginTransaction()
            ft.add(R.id.content, fragment)
            ft.commit()
        }
    }

    /**
     * The single tab-switch path: it updates the highlight and toolbar first, then loads the
     * fragment. Entries without a branch here, INVENTORY and MESSAGING, change only the bars and
     * leave the old fragment showing.
     */
    private fun viewClick(postion: MainMenu) {
        setColorItemNonClickBotNav()
        navIndex = postion
        setItemClickBotNav()

        when (postion) {
            MainMenu.DASHBOARD -> {
                // Always builds a new instance, so the dashboard reloads on every tap. LIVECHAT
                // and TICKET below do the same, while the null-checked branches reuse their first
                // instance.
                dashboardFragment = DashboardFragment()
                loadFragment(dashboardFragment!!)
            }

            MainMenu.CUSTOMER -> {
                if (customerManagerFragment == null) {
                    customerManagerFragment = CustomerManagerFragment()
                }
                loadFragment(customerManagerFragment!!)
            }

            MainMenu.LIVECHAT -> {
                liveChatFragment = LiveChatFragment()
                loadFragment(liveChatFragment!!)
            }

            MainMenu.TICKET -> {
                ticketFragment = TicketFragment()
                loadFragment(ticketFragment!!)
            }

            MainMenu.MESSSENGER -> {
                if (messengerFragment == null) {
                    messengerFragment = MessengerFragment()
                }
                loadFragment(messengerFragment!!)
            }

            MainMenu.STATISTIC -> {
                if (statisticFragment == null) {
                    statisticFragment= StatisticFragment()
                }
                loadFragment(statisticFragment!!)
            }

            MainMenu.NOTIFICATION -> {
                if (notificationFragment == null) {
                    notificationFragment = NotificationFragment()
                }
                loadFragment(notificationFragment!!)
            }

            MainMenu.SETTING -> {
                if (proFileFragment == null) {
                    proFileFragment = ProfileFragment()
                }
                loadFragment(proFileFragment!!)
            }
            else -> {}
        }

    }

    /**
     * Updates the bars and `navIndex` without loading a fragment, because after a back-stack
     * change the fragment is already in the container.
     */
    private fun backPressChangeUi(postion: MainMenu) {
        setColorItemNonClickBotNav()
        navIndex = postion
        setItemClickBotNav()
    }

    /**
     * Matches on the class simple name. A renamed fragment, or any class not listed here (such as
     * CustomerManagerFragment, StatisticFragment or ProfileFragment), leaves the bars unchanged.
     */
    private fun updateViewWhenBackPress(fragment: Fragment){
        when (fragment.javaClass.simpleName) {
            "DashboardFragment" -> {
                backPressChangeUi(MainMenu.DASHBOARD)
            }

            "LiveChatFragment" -> {
                backPressChangeUi(MainMenu.LIVECHAT)
            }

            "TicketFragment" -> {
                backPressChangeUi(MainMenu.TICKET)
            }

            "MessengerFragment" -> {
                backPressChangeUi(MainMenu.MESSSENGER)
            }

            "InventoryFragment" -> {
                backPressChangeUi(MainMenu.INVENTORY)
            }

            "NotificationFragment" -> {
                backPressChangeUi(MainMenu.NOTIFICATION)
            }
        }
    }

    /**
     * Checked means muted: a stored true leaves the switch unchecked.
     */
    private fun checkSwitchSound(isNotificationSound: Boolean) {
        this.switchSound.isChecked = !isNotificationSound
    }

    private fun checkNotificationSound(isNotificationSound: Boolean) {
        tinyDB.putBoolean("SOUND", isNotificationSound)

    }

    /**
     * Runs on every `onCreate`. Because of the `contains` checks, it writes only the keys that are
     * missing.
     */
    private fun setCheckedDefault() {
        if (!tinyDB.contains("NOTIFICATIONALL")) tinyDB.putBoolean("NOTIFICATIONALL", true)
        if (!tinyDB.contains("VIBRATE")) tinyDB.putBoolean("VIBRATE", true)
        if (!tinyDB.contains("SOUND")) tinyDB.putBoolean("SOUND", true)

    }

    private fun setViewAccountHaveProductPermission() {
        // Hides the product, cart and brand-scan entries when no network base URL is stored.
        // Sign-out clears that URL before leaving.
        if (tinyDB.getString("BASE_URL_NET_WORK") == "") {
            llProduct.visibility = View.GONE
            lnCartManage.visibility = View.GONE
            lnCartPurchase.visibility = View.GONE
            lnInBrand.visibility = View.GONE
        }
    }

    /**
     * Subscribes handlers on the hubs that `HubManager.startSignalR` started just before. The
     * handlers stay registered on `HubManager`'s hub objects after this activity is destroyed.
     */
    private fun signalRReceive() {

        // On each chat "receive" event the cached token and org are refreshed from storage and the
        // pending live-chat map is reset; the payloads themselves are ignored.
        HubManager.getChatHup().on("receive", SubscriptionHandler2<JsonObject, JsonObject> { _, _ ->
            token = "Bearer " + tinyDB.getString("ACCESS_TOKEN")
            orgID = tinyDB.getLong("ORG", 0)
            pendingLiveChats = HashMap()
        }, JsonObject::class.java, JsonObject::class.java)
        val eventHub = HubManager.getEventHub()

        // Each "newEvent" repeats the unread search, so the badge count is refreshed through
        // `showNotification`. The Long payload is not used.
        eventHub.on("newEvent", SubscriptionHandler1<Long> {
            notificationPresenter.searchNotification(token, orgID, NotificationStatuses.UNREAD.value, null, null)

        }, Long::class.java)

        eventHub.on("logoff", SubscriptionHandler1<JsonObject> { }, JsonObject::class.java)
    }




    // -------------------ticket notification alert

    fun loadTickets(isLoadMore: Boolean) {
        // Starting fresh (`isLoadMore` false) empties the working list first, and a load-more
        // keeps it so the next page is appended. Token and org are re-read from storage in case
        // they changed since `onCreate`.
        if (!isLoadMore) tickets.clear()
        token = "Bearer " + tinyDB.getString("ACCESS_TOKEN")
        orgID = tinyDB.getLong("ORG", 0)
        val userID = tinyDB.getLong("USER_ID", 0)
        // The filter is built with this user's id, the Open status code and the text "Open,
        // Processing". The results come back through `showTickets`.
        val filter = TicketFilter(
            orgID,
            0,
            userID,
            0,
            TicketStatus.Open.code,
            0,
            100,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            0,
            "Open, Processing"
        )
        ticketPresenter.getTicket(token, orgID, filter)
    }

    override fun showTickets(ticketData: TicketData) {
        // The loop below walks every ticket collected so far, not only this response, so a ticket
        // from an earlier page is checked again on each response.
        tickets.addAll(ticketData.list())
        for (ticket in tickets) {
            Log.d("TICKETNOTIFILOG", ticket.title())
            // The deadline text is converted to epoch milliseconds by `TimeUtils.longTimeYMDHHMM`.
            // The difference from now is the time left: negative once the deadline has passed.
            val timeDeadline: Long = TimeUtils.longTimeYMDHHMM(ticket.deadline())
            val timeAlert = timeDeadline - System.currentTimeMillis()
            Log.d("TICKETNOTIFILOG", "deadline: " + ticket.deadline())
            Log.d("TICKETNOTIFILOG", "deadline: $timeDeadline")
            Log.d("TICKETNOTIFILOG", "timeAlert: $timeAlert")
            // 600000 ms is ten minutes. For example, a deadline 8 minutes away gives 480000 and is
            // alerted, one 15 minutes away gives 900000 and is skipped, and one already passed
            // gives a negative value and is skipped.
            if (timeAlert in 0..600000) { //  lấy các ticket có deadline còn dưới 10 phút tính từ lúc nhận tickets
                val content =
                    "Ticket: " + ticket.title() + " sắp hết hạn. Yêu cầu bạn kiểm tra và xử lý!"
                var needAlert = true
                for (item in ticketsSended) {    // so sánh xem ticket nào đã đc alert rồi, ko cần alert lại
                    if (ticket.id() == item.id()) {
                        needAlert = false
                        Log.d("TICKETNOTIFILOG", "dem: " + item.count)
                        // Each later sighting of an alerted ticket adds one to the stored entry's
                        // `count`. The counter lives on the object kept in `ticketsSended`, not on
                        // the fresh ticket.
                        item.count += 1
                        // When the counter reaches 5, the alert is raised again and the counter
                        // goes back to 0. From then on a ticket still inside the window re-alerts
                        // on every fifth sighting.
                        if (item.count == 5) {
                            Log.d("TICKETNOTIFILOG", "dem: " + item.count)
                            NotificationHelper(this)
                                .createTicketNotification(
                                    ticket.id(),
                                    ticket.title(),
                                    content,
                                    ticket.originalId(),
                                    ticket.orgId(),
                                    TicketActivity()
                                )
                            item.count = 0
                        }
                        break
                    }
                }
                // On the first sighting inside the window, the ticket is recorded before
                // notifying, so a later call sees it as already alerted.
                if (needAlert) {

                    // thêm ticket đã đc alert vào list
                    ticketsSended.add(ticket)

                    // notification alert ticket
                    NotificationHelper(this)
                        .createTicketNotification(
                            ticket.id(),
                            ticket.title(),
                            content,
                            ticket.originalId(),
                            ticket.orgId(),
                            TicketActivity()
                        )

                }
            }
        }
    }

    override fun showSessionExpire() {

    }
}
