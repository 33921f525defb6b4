/*
 * Shows the user's notifications as a paged list and marks them read, with all server calls going
 * through the injected presenter. onCreateView injects dependencies and attaches the presenter.
 * onViewCreated then builds the adapter and starts the first load, and the scroll listener asks
 * for further pages. The presenter answers through showNotifications, showError and
 * updateStatusSuccess. These callbacks share the notifications list, pageIndex and isLoading, and
 * that shared state decides which page is asked for next and when paging stops.
 */
package com.ellalor.ecore.modules.notification.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.enums.NotificationStatuses
import com.ellalor.ecore.main.enums.NotificationTypes
import com.ellalor.ecore.main.ui.layout.LayoutNoData
import com.ellalor.ecore.modules.notification.mvp.model.NotificationEvent
import com.ellalor.ecore.modules.notification.mvp.model.request.GetNotificationBody
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotification
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotificationData
import com.ellalor.ecore.modules.notification.mvp.model.response.ViewNotificationData
import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter
import com.ellalor.ecore.modules.notification.mvp.view.NotificationViewPresenter
import com.ellalor.ecore.modules.notification.ui.adapter.NotificationAdapter
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity
import com.ellalor.ecore.utils.TimeUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_notification.*
import org.greenrobot.eventbus.EventBus

class NotificationFragment : BaseFragment(), NotificationViewPresenter,
    NotificationAdapter.NotificationListener {


    private lateinit var adapter: NotificationAdapter
    private var notifications = ArrayList<InosNotification>()
    /**
     * Holds the items sent to the server to be marked read, so that updateStatusSuccess can set
     * their Status once the server accepts the change.
     */
    private var notificationsWillRead = ArrayList<InosNotification>()
    /**
     * Zero-based page number sent in each request. A full reload resets it to 0, load-more
     * increments it, and a failed load-more steps it back.
     */
    private var pageIndex = 0
    private var pageSize = 20
    private var progressDialog: Dialog? = null
    /**
     * Set when onViewCreated starts the first load, so setUserVisibleHint does not start a second
     * one.
     */
    private var isVisibleToUserHint: Boolean = false
    /**
     * Load-more fires once the last visible row is within 3 of the end. For example, with 20 rows
     * and row 17 visible, 17 + 3 = 20 ≥ 20, so a load starts.
     */
    private val threshold = 3
    /**
     * Blocks a second page request while one is pending. showNotifications clears it only when it
     * adds a page, and showError clears it after a failed load-more.
     */
    private var isLoading: Boolean = false
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0

    private var layoutNoData :LayoutNoData? = null

    @Inject
    lateinit var notificationPresenter: NotificationPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        // Injection must run before attachView, because notificationPresenter is lateinit and is
        // only filled by this call.
        getComponent(mContext!!).injection(this)
        layoutNoData = LayoutNoData.getInstance(view)
        progressDialog = progressLoadingDialog(mContext!!)
        notificationPresenter.attachView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = NotificationAdapter(notifications, mContext!!, this)

        rvNotification.layoutManager = LinearLayoutManager(context)
        rvNotification.adapter = adapter
        rvNotification.addItemDecoration(VerticalSpaceItemDecoration(32f))
        rvNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                lastvisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // The check totalItemCount >= pageSize means a first page shorter than 20 rows
                // never triggers load-more.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {

                    // A row with id 0 is the adapter's loading row; the page's answer or error
                    // takes it off again.
                    notifications.add(InosNotification(0, null, null, null, null, null, null, null, null, null, null, null, null))
                    adapter.notifyItemInserted(notifications.size - 1)
                    // The page number is raised before loadNotification, so the request body
                    // carries the next page.
                    pageIndex++
                    loadNotification(true, NotificationStatuses.ALL.value)
                    isLoading = true
                }

            }
        })

        // Loads right away only when the fragment is already visible and the list is empty.
        if (userVisibleHint && notifications.size < 1) {
            loadNotification(false, NotificationStatuses.ALL.value)
            isVisibleToUserHint = true
        }


        setEventClick()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers the case where visibility arrives after the view is resumed and onViewCreated did
        // not load.
        if (isVisibleToUser && isResumed && !isVisibleToUserHint && notifications.size < 1) {
            loadNotification(false, NotificationStatuses.ALL.value)
        }
    }

    override fun onDestroyView() {
        // Disposes the presenter's pending work before the view is destroyed.
        notificationPresenter.dispose()
        super.onDestroyView()
    }

    private fun setEventClick() {
        rfLayout.setOnRefreshListener {
            refreshLayout()
        }
        ivMore.setOnClickListener {
            moreClick()
        }
    }

    /**
     * Only unread items trigger an update, and each one is sent on its own as a one-element list.
     */
    override fun notificationClick(position: Int) {
        val notification = notifications[position]
        if (notification.status() == NotificationStatuses.UNREAD.value) {

            notificationsWillRead.clear()
            notificationsWillRead.add(notification)
            updateNotificationStatus(notificationsWillRead)
        }

    }

    override fun notificationLongClick(position: Int) {
        val notification = notifications[position]
    }

    override fun viewedNotification(viewNotificationData: ViewNotificationData) {
        // type 3: ticket notification
        if (viewNotificationData.notificationType() == NotificationTypes.TicketAssign.value) {
            // The ticket screen receives the notification's objectId under the key "TICKETID".
            var intent = Intent(mActivity, TicketActivity::class.java)
            intent.putExtra("TICKETID", viewNotificationData.objectId())
            intent.putExtra("TICKETNAME","From to Notification")
            Log.d("NOTIFICATIONLOGAAA","id: ${viewNotificationData.objectId()}")
            startActivity(intent)
        }
    }

    override fun showNotifications(data: InosNotificationData) {
        // Looks the refresh layout up by id on the fragment's view, then stops its spinner.
        val rfLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.rfLayout)
        rfLayout.isRefreshing = false
        progressDialog?.dismiss()
        // First removes any loading rows, which carry Id 0.
        if (notifications.removeAll { it.Id == 0L }) adapter.notifyDataSetChanged()
        // A page is added only while pageIndex < pageCount. With pageCount 3, pages 0 to 2 are
        // added. A reply for page 3 is dropped and leaves isLoading true, so scrolling requests no
        // more pages.
        if (pageIndex < data.pageCount()) {
            notifications.addAll(data.notifications)
            adapter.notifyDataSetChanged()
            isLoading = false
        }

    }


    override fun updateStatusSuccess() {
        // Posts a NotificationEvent on the default EventBus for any subscriber to react to the
        // status change.
        EventBus.getDefault().post(NotificationEvent())

        for (element in notificationsWillRead)
            element.Status = NotificationStatuses.READ.value

        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        view?.findViewById<SwipeRefreshLayout>(R.id.rfLayout)?.isRefreshing = false
        // Undoes a failed load-more only: the loading row is removed and pageIndex goes back, so
        // the next scroll asks for the same page again.
        if (isLoading && pageIndex > 0) {
            if (notifications.removeAll { it.Id == 0L }) adapter.notifyDataSetChanged()
            pageIndex--
            isLoading = false
        }
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun showSessionExpire() {
        progressDialog?.dismiss()
    }

    private fun loadNotification(loadMore: Boolean, status: Int) {
        // A full load (loadMore false) shows the dialog, empties the list and restarts from page
        // 0. Load-more keeps the rows already shown.
        if (!loadMore) {
            progressDialog?.show()
            notifications.clear()
            pageIndex = 0
            adapter.notifyDataSetChanged()
        }

        // The request carries userCode, an empty string, the status filter, the page number and
        // the page size.
        val body = GetNotificationBody(userCode, "", status, pageIndex, pageSize)
        Log.d("NotificationLog", Gson().toJson(body))

        notificationPresenter.getNotifications(token, networkID, orgID, body)
    }

    /**
     * Sets each item to READ and converts CreateDTime from DMY to YMD before the list is
     * serialised to JSON for the presenter. These are the same objects the adapter shows, so the
     * changes appear in the list at once.
     */
    private fun updateNotificationStatus(notifications: List<InosNotification>) {

        try {

            for (element in notifications) {
                element.Status = NotificationStatuses.READ.value
                val createTime = element.CreateDTime ?: ""
                element.CreateDTime = TimeUtils.getStringDateYMDFromDMY(createTime)
            }

            val data = Gson().toJson(notifications)
            notificationPresenter.updateNotificationStatus(
                token, networkID, orgID,
                userCode, data
            )

        } catch (e: Exception) {
            // Any exception during conversion or serialisation is only printed, and in that case
            // no update request is sent.
            System.out.print(e.message);
        }
    }

    private fun moreClick() {
        val popupMenu = PopupMenu(activity!!, ivMore)
        val menuInflater = popupMenu.menuInflater

        menuInflater.inflate(R.menu.menu_notification_more, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                when (menuItem!!.itemId) {
                    R.id.markAllRead -> {
                        notificationsWillRead.clear()
                        // Selects every unread item now in the list. Kotlin's filter returns a new
                        // ArrayList, which the cast relies on.
                        notificationsWillRead = notifications.filter { x ->
                            x.Status == NotificationStatuses.UNREAD.value
                        } as ArrayList

                        updateNotificationStatus(notificationsWillRead)
                    }

                }
                return false
            }
        })
        popupMenu.show()
    }

    private fun refreshLayout() {
        // Sets the spinner colours, then reloads from page 0.
        var rfLayout: SwipeRefreshLayout? = requireView().findViewById(R.id.rfLayout)
        rfLayout?.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
        loadNotification(false, NotificationStatuses.ALL.value)
    }


    // Notification Menu
    fun showNotifiMenu(popupMenu: PopupMenu) {
        // Adds the menu_notifi items to the given popup and shows it.
        val menuInflater = popupMenu.menuInflater
        menuInflater.inflate(R.menu.menu_notifi, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                when (menuItem!!.itemId) {
                    R.id.markasread -> {
                        for (element in notifications) {
                            if (element.status() == NotificationStatuses.UNREAD.value) {
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    R.id.setting -> {
                        Toast.makeText(mContext!!, "Cài đặt", Toast.LENGTH_SHORT).show()
                    }

                }
                return false
            }
        })
        popupMenu.show()
    }

    /**
     * Shows or hides the search field according to check.
     */
    fun showSearch(check: Boolean) {
        if (check) {
            edSearch.visibility = View.VISIBLE

        } else {
            edSearch.visibility = View.GONE

        }
    }
}
