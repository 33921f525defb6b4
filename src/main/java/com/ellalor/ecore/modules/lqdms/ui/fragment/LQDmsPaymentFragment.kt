/*
 * Shows a paged, filterable list of payments. Requests go through the injected presenter, and
 * results come back through getPaymentSuccess or showError. Every filter change (search result,
 * time preset, status checkbox, pull-to-refresh) ends in loadMore(false), which empties the list
 * and restarts at offset 0. Scrolling near the end calls loadMore(true) to append the next page.
 * loadPayment rebuilds the status filter from the checkboxes just before each request, isLoading
 * gates paging, and isClearing silences the checkbox listeners during resets.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPaymentGetBody
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsPaymentAdapter
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_lqdms_payment_manager.*
import javax.inject.Inject

class  LQDmsPaymentFragment :
    BaseFragment(), LQDmsViewPresenter,
    LQDmsPaymentAdapter.LQDmsPaymentListener {
    /**
     * Request codes for the activities started from this screen, and the extra keys used to read
     * the search result Intent in onActivityResult.
     */
    companion object {
        const val SEARCH_CLICK = 1
        const val CREATE_CLICK = 2
        const val DETAIL_CLICK = 3

        const val DATECREATE = "DATECREATE"
        const val DATEAPPR = "DATEAPPR"
        const val PAYMENTNO = "PAYMENTNO"
        const val ORDERNO = "ORDERNO"
        const val CUSTOMERCODE = "CUSTOMERCODE"
        const val CUSTOMERNAME = "CUSTOMERNAME"
        const val STATUSPAY = "STATUSPAY"
        const val MST = "MST"
    }

    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * Built in onViewCreated over the payments list; notifyDataSetChanged is called on it after
     * each append.
     */
    lateinit var adapter: LQDmsPaymentAdapter
    private var progressDialog: AlertDialog? = null

    /**
     * Cleared by loadMore(false) and refreshLayout, appended to by getPaymentSuccess, and indexed
     * by the clicked position in itemClick.
     */
    private var payments = ArrayList<Payment>()

    /**
     * Set true after a scroll-triggered request, and cleared again by showError or by a success
     * that still leaves rows unloaded; while it is true the scroll listener requests nothing.
     */
    private var isLoading = false
    /**
     * True only inside clearData, so the checkbox listeners skip their reload while the boxes are
     * reset there.
     */
    private var isClearing = false
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    private var pageSize = 20
    /**
     * An item offset, not a page number: loadMore(true) adds pageSize to it, so successive pages
     * request offsets 0, 20, 40 and so on.
     */
    private var pageIndex = 0
    /**
     * How close to the end the last visible row may be before the next page is requested.
     */
    private val threshold = 3

    /**
     * Filter values sent with each request; all start empty, and clearData empties them again.
     */
    private var paymentNo = ""
    private var orderNo = ""
    private var keyWord = ""
    private var contractCode = ""
    private var customerName = ""
    private var customerCode = ""
    private var payStatus = ""
    private var mst = ""
    private var fromDate = ""
    private var toDate = ""
    private var apprFromDate = ""
    private var apprToDate = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before the presenter is used on the next line.
        getComponent(context).injection(this)
        // Attached here and disposed in onDestroyView.
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading ....")

        return inflater.inflate(R.layout.fragment_lqdms_payment_manager, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        adapter = LQDmsPaymentAdapter(context!!, this, payments)
        rvPays.layoutManager = LinearLayoutManager(context)
        rvPays.adapter = adapter

        rvPays.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example with pageSize 20 and threshold 3: with 20 rows loaded, reaching row 17
                // gives 17 + 3 >= 20, so the next page is requested. A first page of fewer than 20
                // rows never triggers paging because of the last test.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = manager.itemCount
                lastvisibleItemPosition = manager.findLastVisibleItemPosition()

                if (!isLoading &&
                    lastvisibleItemPosition + threshold >= totalItemCount &&
                    totalItemCount >= pageSize){

                    loadMore(true)
                    // Set after loadMore so that further scroll events are ignored until
                    // getPaymentSuccess or showError clears it.
                    isLoading = true
                }
            }
        })

        tvTime.text = "Hôm nay"

        // The checkbox assignments fire no listener yet because setEvent runs later.
        cbPending.isChecked = true
        cbProcess.isChecked = true
        cbPaid.isChecked = true
        cbFailed.isChecked = false
        cbExpired.isChecked = false

        // Sets today's range and issues the one request, with the statuses set.
        loadCouponToday()

        setEvent()
        setAccess()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only search and detail results are handled; a result from the create request code, or
        // any result that is not RESULT_OK, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEARCH_CLICK) {
                // A non-empty date D is widened to "D 00:00:00" through "D 23:59:59" so the filter
                // covers that whole day; an empty string keeps the previous range.
                if (data?.getStringExtra(DATECREATE) != "") {
                    fromDate = "${data?.getStringExtra(DATECREATE) ?: ""} 00:00:00"
                    toDate = "${data?.getStringExtra(DATECREATE) ?: ""} 23:59:59"
                }

                if (data?.getStringExtra(DATEAPPR) != "") {
                    apprFromDate = "${data?.getStringExtra(DATEAPPR) ?: ""} 00:00:00"
                    apprToDate = "${data?.getStringExtra(DATEAPPR) ?: ""} 23:59:59"
                }

                // These fields are overwritten each time, so a missing or empty extra clears that
                // filter; keyWord and the status boxes keep their values.
                paymentNo = data?.getStringExtra(PAYMENTNO) ?: ""

                orderNo = data?.getStringExtra(ORDERNO) ?: ""

                customerCode = data?.getStringExtra(CUSTOMERCODE) ?: ""

                customerName = data?.getStringExtra(CUSTOMERNAME) ?: ""

                mst = data?.getStringExtra(MST) ?: ""

                // Reloads from offset 0 with the new filters and the current status boxes.
                loadMore(false)
            }

            if (requestCode == DETAIL_CLICK) {
                // clearData unchecks every status box without reloading, so only the call below
                // issues a request.
                clearData()
                loadMore(false)
            }
        }
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        tvTime.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                timeClick()
            }
        })

        ivSearchMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchClick()
            }
        })

        // Both the search text and the icon next to it open the search screen instead of filtering
        // in place.
        tvSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchClick()
            }
        })

        fabAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                createClick()
            }
        })

        // Each status box change restarts the list from offset 0, because loadPayment reads the
        // boxes again; clearData sets isClearing so that its own box resets do not each trigger a
        // request.
        cbPending.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (!isClearing) loadMore(false)
            }
        })

        cbProcess.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (!isClearing) loadMore(false)
            }
        })

        cbPaid.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (!isClearing) loadMore(false)
            }
        })

        cbFailed.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (!isClearing) loadMore(false)
            }
        })

        cbExpired.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (!isClearing) loadMore(false)
            }
        })

        srlPayment.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                refreshLayout()
            }
        })
    }

    private fun loadPayment() {
        getStatusPayment()

        // payStatus has just been rebuilt by getStatusPayment, and pageIndex with pageSize selects
        // the slice; the body is also logged as JSON under the SEARCHLOG tag.
        presenter.getPaymentOrderSearch(getToken(), getNetworkID(), getOrgID(), LQDmsPaymentGetBody(
            getUserCode(),
            paymentNo,
            orderNo,
            keyWord,
            customerCode,
            customerName,
            mst,
            fromDate,
            toDate,
            payStatus,
            apprFromDate,
            apprToDate,
            pageIndex,
            pageSize,
            "*"
        ).also { Log.d("SEARCHLOG", Gson().toJson(it)) }
        )
    }

    override fun getPaymentSuccess(data: PaymentData) {
        progressDialog?.dismiss()

        srlPayment.isRefreshing = false

        // Appends rather than replaces, so loadMore(false) must have cleared the list before the
        // request for a fresh query.
        payments.addAll(data.payment)
        adapter.notifyDataSetChanged()

        // Example: with myCount 45, after pages bringing the list to 20 and 40 rows isLoading is
        // cleared so scrolling can fetch more. At 45 it stays true, and no further page is
        // requested until a later response leaves rows unloaded or an error arrives.
        if (payments.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        srlPayment.isRefreshing = false
        // Clearing the flag lets the scroll listener try again after a failed request.
        isLoading = false
        showErrorDialog(message, error)
    }

    override fun itemClick(position: Int) {
        // The row's payment is passed to the screen also used for creating. On RESULT_OK its
        // result returns as DETAIL_CLICK and reloads the list with all filters cleared.
        val payment = payments[position]
        val intent = Intent(context, LQDmsPaymentCreateActivity::class.java)
        intent.putExtra("PAYMENT", payment)
        startActivityForResult(intent, DETAIL_CLICK)
    }

    private fun refreshLayout() {
        srlPayment.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)

        payments.clear()
        // Also unchecks all status boxes and resets the time label; the checkbox changes trigger
        // no reload of their own, so only the loadMore below issues a request.
        clearData()
        pageIndex = 0

        // Every status box is now unchecked and the dates are empty, so getStatusPayment sends an
        // empty status with no date range.
        loadMore(false)
    }

    private fun searchClick() {
        val intent = Intent(context, LQDmsPaymentSearchActivity::class.java)
        startActivityForResult(intent, SEARCH_CLICK)
    }

    private fun createClick() {
        val intent = Intent(context, LQDmsPaymentCreateActivity::class.java)
        startActivityForResult(intent, CREATE_CLICK)
    }

    private fun loadMore(loadmore: Boolean) {
        // Shown for both paging and fresh loads; dismissed in getPaymentSuccess or showError.
        progressDialog?.show()

        if (loadmore) {
            pageIndex += pageSize
        } else {
            // Clearing before the request matters because getPaymentSuccess appends to whatever
            // the list holds.
            payments.clear()
            pageIndex = 0
        }

        loadPayment()
    }

    private fun timeClick() {
        val popupMenu = PopupMenu(activity, tvTime)
        val inflater = popupMenu.menuInflater
        inflater.inflate(R.menu.menu_lqdms_time_search, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Each preset sets fromDate and toDate and reloads from offset 0, then updates the
                // label; the approval date range from the search screen is left unchanged.
                when (item.getItemId()) {
                    R.id.all -> {
                        loadAllTime()
                        tvTime.text = "Tất cả"
                    }

                    R.id.today -> {
                        loadCouponToday()
                        tvTime.text = "Hôm nay"
                    }

                    R.id.yesterday -> {
                        loadCouponYesterday()
                        tvTime.text = "Hôm qua"
                    }

                    R.id.thisWeek -> {
                        loadCouponThisWeek()
                        tvTime.text = "Tuần này"
                    }

                    R.id.lastWeek -> {
                        loadCouponLastWeek()
                        tvTime.text = "Tuần trước"
                    }

                    R.id.thisMonth -> {
                        loadCouponThisMonth()
                        tvTime.text = "Tháng này"
                    }

                    R.id.lastMonth -> {
                        loadCouponLastMonth()
                        tvTime.text = "Tháng trước"
                    }

                    R.id.thisYear -> {
                        loadCouponThisYear()
                        tvTime.text = "Năm nay"
                    }
                }
                // Returning false reports the click as not handled; the preset has already been
                // applied.
                return false
            }
        })

        popupMenu.show()
    }

    private fun loadAllTime() {
        // Both bounds are sent as empty strings instead of a range.
        fromDate = ""
        toDate = ""

        loadMore(false)
    }

    private fun loadCouponToday() {
        val today = TimeUtils.today()
        // As in the other presets, the first string from TimeUtils becomes the start of the range
        // and the second becomes its end.
        fromDate = today[0]
        toDate = today[1]

        loadMore(false)
    }

    private fun loadCouponYesterday() {
        val yesterday = TimeUtils.yesterday()
        fromDate = yesterday[0]
        toDate = yesterday[1]

        loadMore(false)
    }

    private fun loadCouponThisWeek() {
        val thisWeek = TimeUtils.thisWeek()
        fromDate = thisWeek[0]
        toDate = thisWeek[1]

        loadMore(false)
    }

    private fun loadCouponLastWeek() {
        val lastWeek = TimeUtils.lastWeek()
        fromDate = lastWeek[0]
        toDate = lastWeek[1]

        loadMore(false)
    }

    private fun loadCouponThisMonth() {
        val thisMonth = TimeUtils.thisMonth()
        fromDate = thisMonth[0]
        toDate = thisMonth[1]

        loadMore(false)
    }

    private fun loadCouponLastMonth() {
        val lastMonth = TimeUtils.lastMonth()
        fromDate = lastMonth[0]
        toDate = lastMonth[1]

        loadMore(false)
    }

    private fun loadCouponThisYear() {
        val thisYear = TimeUtils.thisYear()
        fromDate = thisYear[0]
        toDate = thisYear[1]

        loadMore(false)
    }

    /**
     * Builds a comma-separated list from the checked boxes, with the expired box contributing
     * CANCEL. Example: with Pending and Paid checked the string grows to "PENDING,PAID,", then the
     * trailing comma is removed, giving "PENDING,PAID". With no box checked it stays empty.
     */
    private fun getStatusPayment() {
        payStatus = ""

        if (cbPending.isChecked) {
            payStatus += "PENDING,"
        }

        if (cbProcess.isChecked) {
            payStatus += "PROCESS,"
        }

        if (cbPaid.isChecked) {
            payStatus += "PAID,"
        }

        if (cbFailed.isChecked) {
            payStatus += "FAILED,"
        }

        if (cbExpired.isChecked) {
            payStatus += "CANCEL,"
        }

        // drop the trailing comma
        if (payStatus != "") {
            payStatus = payStatus.substring(0, payStatus.lastIndex)
        }
    }

    /**
     * Resets every filter and the time label to the all-time state without issuing a request; each
     * caller follows it with loadMore(false).
     */
    private fun clearData() {
        paymentNo = ""
        orderNo = ""
        keyWord = ""
        contractCode = ""
        customerName = ""
        customerCode = ""
        payStatus = ""
        mst = ""
        fromDate = ""
        toDate = ""
        apprFromDate = ""
        apprToDate = ""

        tvTime.text = "Tất cả"
        // isClearing must be set before the box changes and cleared after them. The listeners run
        // during each isChecked assignment that changes a box, and would otherwise reload once per
        // changed box.
        isClearing = true
        cbPending.isChecked = false
        cbProcess.isChecked = false
        cbPaid.isChecked = false
        cbFailed.isChecked = false
        cbExpired.isChecked = false
        isClearing = false
    }

    /**
     * Shows the add button as soon as any entry in LQDmsFragment.accessUsers has the
     * PAYMENT_BTN_SAVE object code. The return leaves setAccess itself, so later entries cannot
     * hide the button again.
     */
    private fun setAccess() {
        LQDmsFragment.accessUsers.forEach {
            if (it.objectCode == LQDmsSysAccess.PAYMENT_BTN_SAVE.value) {

                fabAdd.show()
                return
            } else {
                // Runs for each non-matching entry before a match; with an empty list neither
                // branch runs and the button keeps its layout visibility.
                fabAdd.hide()
            }
        }
    }
}
