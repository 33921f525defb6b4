/*
 * Hosts the main screen with its bottom navigation bar and the child screens shown above it. It
 * injects six presenters and attaches itself as their view in onCreateView, then disposes them in
 * onDestroy. Most gray icons route through viewClick, which greys the previous item, records
 * navIndex, highlights the new item and swaps the matching child fragment into R.id.content. A
 * back-stack listener maps whichever fragment is now shown back to a menu entry, so the highlight
 * follows back presses. Presenter callbacks store user status in tinyDB, set the notification
 * badge and raise local notifications for tickets whose deadline is close.
 */
package com.ellalor.ecore.modules.skycic.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.enums.MainMenu
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.presenter.UserStatusPresenter
import com.ellalor.ecore.main.mvp.view.UserStatusViewPresenter
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment
import com.ellalor.ecore.modules.dashboard.DashboardFragment
import com.ellalor.ecore.modules.notification.mvp.model.response.NotificationData
import com.ellalor.ecore.modules.notification.mvp.model.response.ViewNotificationData
import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter
import com.ellalor.ecore.modules.notification.mvp.view.NotificationViewPresenter
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatFragment
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.InosUserStatus
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.UserInosPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.InosUserViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerFragment
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Ticket
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketData
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment
import com.ellalor.ecore.modules.statistics.ui.fragment.StatisticFragment
import com.ellalor.ecore.utils.NotificationHelper
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_skycic.*
import javax.inject.Inject

class SkycicFragment : BaseFragment(), UserStatusViewPresenter, NotificationViewPresenter,
    MessengerViewPresenter, InosUserViewPresenter, TicketViewPresenter,
    AccountViewPresenter {

    /**
     * All six presenters are filled by the injection call in onCreateView, attached there and
     * disposed in onDestroy. Reading one before onCreateView throws, because a lateinit property
     * has no value until then.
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
     * Cached child screens. Customer, statistic, messenger, notification, monitor and profile are
     * created once and reused. Dashboard, live chat and ticket are rebuilt on every selection in
     * viewClick, so those three fields hold only the latest instance.
     */
    private var dashboardFragment: DashboardFragment? = null
    private var customerManagerFragment: CustomerManagerFragment? = null
    private var statisticFragment: StatisticFragment? = null
    private var ticketFragment: TicketFragment? = null
    private var messengerFragment: MessengerFragment? = null
    private var proFileFragment: ProfileFragment? = null
    private var liveChatFragment: LiveChatFragment? = null
    private var notificationFragment: NotificationFragment? = null
    private var monitorFragment: MonitorFragment? = null

    /**
     * The value that changeUserStatusSuccess writes under USER_STATUS.
     */
    private var status = 0
    /**
     * The size of the last NotificationData list, shown in tvNotiBottomNotification.
     */
    private var notiNumber = 0
    /**
     * The menu entry whose colored icon is currently visible. setColorItemNonClickBotNav reads it
     * before it is overwritten, so it must always name the highlighted item. It starts at
     * LIVECHAT, so live chat is the first screen opened.
     */
    private var navIndex: MainMenu = MainMenu.LIVECHAT

    /**
     * showTickets appends each delivered list here and then scans the whole list.
     */
    private val tickets = ArrayList<Ticket>()
    /**
     * Tickets that have already raised a deadline notification, matched by id(). Each entry's
     * count tracks how often the ticket was seen again afterwards.
     */
    private val ticketsSended = ArrayList<Ticket>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must happen before the attachView calls below, which dereference the lateinit
        // presenters. mContext!! throws if the context is still null.
        getComponent(mContext!!).injection(this)
        userStatusPresenter.attachView(this)
        notificationPresenter.attachView(this)
        messengerPresenter.attachView(this)
        userInosPresenter.attachView(this)
        ticketPresenter.attachView(this)
        accountPresenter.attachView(this)
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_skycic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Bearer-prefixed token and orgID are read here, after injection, for the presenter
        // requests that follow. ORG falls back to 0 when it has never been stored.
        token = "Bearer " + tinyDB.getString("ACCESS_TOKEN")
        orgID = tinyDB.getLong("ORG", 0L)
        // Opens the screen for navIndex before the listeners exist. On a first creation this is
        // live chat.
        viewClick(navIndex)
        // loadFragment commits without addToBackStack, so this listener only reacts to back-stack
        // entries made elsewhere in childFragmentManager. When one is popped, the fragment left in
        // R.id.content decides which icon is highlighted.
        childFragmentManager.addOnBackStackChangedListener {
            val fragment = childFragmentManager.findFragmentById(R.id.content)
            fragment?.let { updateViewWhenBackPress(it) }
        }
        setEventClick()
        // These three flags default to true; a flag already stored keeps the user's choice.
        setCheckedDefault()
        Log.d("USERID", "" + tinyDB.getLong("USER_ID", 0L))
        // Must run after the view exists, because it changes llProduct.
        setViewAccountHaveProductPermission()
    }

    /**
     * Each presenter attached in onCreateView is disposed here, before the base class tears down.
     */
    override fun onDestroy() {
        userStatusPresenter.dispose()
        notificationPresenter.dispose()
        messengerPresenter.dispose()
        userInosPresenter.dispose()
        ticketPresenter.dispose()
        accountPresenter.dispose()
        super.onDestroy()
    }

    /**
     * The gray icons are the tap targets. When an item is selected, setItemClickBotNav hides its
     * gray icon and shows the colored one.
     */
    private fun setEventClick() {
        ivDashboardGray.setOnClickListener {
            dashboardClick()
        }

        ivCustomerGray.setOnClickListener {
            customerClick()
        }

        ivStatisticGray.setOnClickListener {
            statisticClick()
        }

        ivChatGray.setOnClickListener {
            chatClick()
        }

        ivInventoryGray.setOnClickListener {
            inventoryClick()
        }

        ivTicketGray.setOnClickListener {
            ticketClick()
        }

        ivMessengerGray.setOnClickListener {
            messagerClick()
        }

        ivProductGray.setOnClickListener {
            productClick()
        }

        ivNotificationGray.setOnClickListener {
            notificationClick()
        }

        ivMonitoringGray.setOnClickListener {
            monitoringClick()
        }

        ivSettingGray.setOnClickListener {
            settingBottomClick()
        }
    }


    /**
     * Stores the status reported by the presenter, so other screens can read it from tinyDB.
     */
    override fun showUserStatus(status: Int) {
        tinyDB.putInt("USER_STATUS", status)
    }

    override fun changeUserStatusSuccess() {
        tinyDB.putInt("USER_STATUS", status)
    }

    /**
     * The badge shows how many items the list holds, for example 3 items gives "3". The items are
     * not filtered by any read state.
     */
    override fun showNotification(notificationData: NotificationData) {
        notiNumber = notificationData.list().size
        tvNotiBottomNotification.text = notiNumber.toString()
    }

    /**
     * After a status change, fetches statuses again for the stored USER_ID, which is 0 if the key
     * is absent. The result arrives in getInosUserStatusesSuccess.
     */
    override fun changeInosUserSatusSuccess() {
        userInosPresenter.getUsersStatus(token, tinyDB.getLong("USER_ID", 0L).toString())
    }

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

    private fun monitoringClick() {
        viewClick(MainMenu.MONITOR)
    }

    private fun settingBottomClick() {
        viewClick(MainMenu.SETTING)
    }

    /**
     * Adds the fragment when R.id.content is empty and replaces the current one otherwise.
     * commit() runs asynchronously and adds no back-stack entry, so Back does not return to the
     * previous tab. Committing after the state has been saved throws IllegalStateException.
     */
    private fun loadFragment(fragment: Fragment) {
        val manager = childFragmentManager
        val currentFragment = childFragmentManager.findFragmentById(R.id.content)
        if (currentFragment != null) {
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.content, fragment)
            transaction.commit()
        } else {
            val transaction = manager.beginTransaction()
            transaction.add(R.id.content, fragment)
            transaction.commit()
        }
    }

    /**
     * The order matters. The old item is greyed while navIndex still names it, and only then is
     * navIndex updated and the new item highlighted. Example: going from LIVECHAT to TICKET hides
     * ivChat, shows ivChatGray, sets navIndex to TICKET, shows ivTicket and loads a new
     * TicketFragment. Entries that reach else, such as INVENTORY, change the highlight but leave
     * the content unchanged.
     */
    private fun viewClick(postion: MainMenu) {
        setColorItemNonClickBotNav()
        navIndex = postion
        setItemClickBotNav()
        when (postion) {
            MainMenu.DASHBOARD -> {
                // A fresh instance is made on every tap, so the dashboard restarts each time it is
                // selected.
                dashboardFragment = DashboardFragment()
                loadFragment(dashboardFragment!!)
            }
            MainMenu.CUSTOMER -> {
                // Created only once. Later taps hand the same instance back to loadFragment.
                if (customerManagerFragment == null) customerManagerFragment = CustomerManagerFragment()
                loadFragment(customerManagerFragment!!)
            }
            MainMenu.STATISTIC -> {
                if (statisticFragment == null) statisticFragment = StatisticFragment()
                loadFragment(statisticFragment!!)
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
                if (messengerFragment == null) messengerFragment = MessengerFragment()
                loadFragment(messengerFragment!!)
            }
            MainMenu.NOTIFICATION -> {
                if (notificationFragment == null) notificationFragment = NotificationFragment()
                loadFragment(notificationFragment!!)
            }
            MainMenu.MONITOR -> {
                if (monitorFragment == null) monitorFragment = MonitorFragment()
                loadFragment(monitorFragment!!)
            }
            MainMenu.SETTING -> {
                if (proFileFragment == null) proFileFragment = ProfileFragment()
                loadFragment(proFileFragment!!)
            }
            else -> {
            }
        }
    }

    /**
     * Greys the item named by the current navIndex. MESSAGING and LIVECHAT share the chat icon, so
     * either one toggles ivChat.
     */
    private fun setColorItemNonClickBotNav() {
        when (navIndex) {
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
            MainMenu.LIVECHAT,MainMenu.MESSAGING -> {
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
            MainMenu.MONITOR -> {
                ivMonitoring.visibility = View.INVISIBLE
                ivMonitoringGray.visibility = View.VISIBLE
            }
            MainMenu.SETTING -> {
                ivSetting.visibility = View.INVISIBLE
                ivSettingGray.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * The mirror of setColorItemNonClickBotNav: it shows the colored icon and hides the gray one
     * for the new navIndex.
     */
    private fun setItemClickBotNav() {
        when (navIndex) {
            MainMenu.DASHBOARD -> {
                ivDashboard.visibility = View.VISIBLE
                ivDashboardGray.visibility = View.INVISIBLE
            }
            MainMenu.CUSTOMER -> {
                ivCustomer.visibility = View.VISIBLE
                ivCustomerGray.visibility = View.INVISIBLE
            }
            MainMenu.STATISTIC -> {
                ivStatistic.visibility = View.VISIBLE
                ivStatisticGray.visibility = View.INVISIBLE
            }
            MainMenu.LIVECHAT,MainMenu.MESSAGING -> {
                ivChat.visibility = View.VISIBLE
                ivChatGray.visibility = View.INVISIBLE
            }
            MainMenu.INVENTORY -> {
                ivInventory.visibility = View.VISIBLE
                ivInventoryGray.visibility = View.INVISIBLE
            }
            MainMenu.TICKET -> {
                ivTicket.visibility = View.VISIBLE
                ivTicketGray.visibility = View.INVISIBLE
            }
            MainMenu.MESSSENGER -> {
                ivMessenger.visibility = View.VISIBLE
                ivMessengerGray.visibility = View.INVISIBLE
            }
            MainMenu.NOTIFICATION -> {
                ivNotification.visibility = View.VISIBLE
                ivNotificationGray.visibility = View.INVISIBLE
            }
            MainMenu.MONITOR -> {
                ivMonitoring.visibility = View.VISIBLE
                ivMonitoringGray.visibility = View.INVISIBLE
            }
            MainMenu.SETTING -> {
                ivSetting.visibility = View.VISIBLE
                ivSettingGray.visibility = View.INVISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Changes only the highlight. The fragment manager already shows the right fragment after the
     * pop, so nothing is loaded here.
     */
    private fun backPressChangeUi(postion: MainMenu) {
        setColorItemNonClickBotNav()
        navIndex = postion
        setItemClickBotNav()
    }

    private fun updateViewWhenBackPress(fragment: Fragment) {
        // Matches on the runtime class's simple name, so renaming one of these classes stops its
        // highlight from updating. Fragments not listed, such as CustomerManagerFragment,
        // StatisticFragment and ProfileFragment, leave navIndex unchanged.
        when (fragment::class.java.simpleName) {
            "InventoryFragment" -> backPressChangeUi(MainMenu.INVENTORY)
            "DashboardFragment" -> backPressChangeUi(MainMenu.DASHBOARD)
            "TicketFragment" -> backPressChangeUi(MainMenu.TICKET)
            "NotificationFragment" -> backPressChangeUi(MainMenu.NOTIFICATION)
            "LiveChatFragment" -> backPressChangeUi(MainMenu.LIVECHAT)
            "MessengerFragment" -> backPressChangeUi(MainMenu.MESSSENGER)
            "MonitorFragment" -> backPressChangeUi(MainMenu.MONITOR)
        }
    }

    private fun setCheckedDefault() {
        if (!tinyDB.contains("NOTIFICATIONALL")) tinyDB.putBoolean("NOTIFICATIONALL", true)
        if (!tinyDB.contains("VIBRATE")) tinyDB.putBoolean("VIBRATE", true)
        if (!tinyDB.contains("SOUND")) tinyDB.putBoolean("SOUND", true)
    }

    /**
     * The product entry stays visible only when a non-empty value is stored under
     * BASE_URL_NET_WORK. Otherwise llProduct is set to GONE, so it takes up no space in the bar.
     */
    private fun setViewAccountHaveProductPermission() {
        if (tinyDB.getString("BASE_URL_NET_WORK") == "") {
            llProduct.visibility = View.GONE
        }
    }

    /**
     * For each ticket, the deadline parsed by TimeUtils.longTimeYMDHHMM is compared with
     * System.currentTimeMillis(), so both are treated as epoch milliseconds.
     */
    override fun showTickets(ticketData: TicketData) {
        tickets.addAll(ticketData.list())
        for (ticket in tickets) {
            Log.d("TICKETNOTIFILOG", ticket.title())
            val dealine = TimeUtils.longTimeYMDHHMM(ticket.deadline())
            val currentTime = System.currentTimeMillis()
            val timeAlert = dealine - currentTime
            Log.d("TICKETNOTIFILOG", "deadline: ${ticket.deadline()}")
            Log.d("TICKETNOTIFILOG", "deadline: $dealine")
            Log.d("TICKETNOTIFILOG", "timeAlert: $timeAlert")
            // The window is 0 to 600000 ms, which is ten minutes. Example: a deadline 4 minutes
            // away gives 240000 and alerts, while a deadline already past gives a negative value
            // and is skipped.
            if (timeAlert in 0..600000) {
                val message =
                    "Ticket: ${ticket.title()} sắp hết hạn. Yêu cầu bạn kiểm tra và xử lý!"
                // The first time a ticket falls in the window, it is remembered and a notification
                // is raised. Later passes only add to the stored entry's count.
                val ticketSended = ticketsSended.firstOrNull { ticket.id() == it.id() }
                if (ticketSended == null) {
                    ticketsSended.add(ticket)
                    // tạo thông báo
                    NotificationHelper(mContext!!).createTicketNotification(
                        ticket.id(),
                        ticket.title(),
                        message,
                        ticket.originalId(),
                        ticket.orgId(),
                        TicketActivity()
                    )
                } else {
                    // Once the count reaches 5, the notification is raised again and the count is
                    // reset to 0. From then on, a repeat fires on every fifth pass while the
                    // deadline stays inside the window.
                    Log.d("TICKETNOTIFILOG", "dem: ${ticketSended.count}")
                    ticketSended.count += 1
                    if (ticketSended.count == 5) {
                        Log.d("TICKETNOTIFILOG", "dem: ${ticketSended.count}")
                        // khởi tạo
                        NotificationHelper(context!!).createTicketNotification(
                            ticket.id(),
                            ticket.title(),
                            message,
                            ticket.originalId(),
                            ticket.orgId(),
                            TicketActivity()
                        )
                        // thiết lập lại thành 0
                        ticketSended.count = 0
                    }
                }
            }
        }
    }

    override fun getInosUserStatusesSuccess(usersStatus: ArrayList<InosUserStatus>) {
    }

    /**
     * The super<TicketViewPresenter> form selects that interface's default body. Kotlin requires
     * this explicit choice when more than one inherited interface supplies an implementation of
     * the same function.
     */
    override fun showError(data: ErrorInfoData) = super<TicketViewPresenter>.showError(data)

    override fun showError(message: String, error: ErrorData?) {
    }

    override fun showSessionExpire() {
    }

    override fun viewedNotification(viewNotificationData: ViewNotificationData) {
    }
}
