/*
 * Shows a paged, filterable list of payments in a RecyclerView and opens screens to search, create
 * or view them. Every load goes through loadPayment, which builds a request from the filter fields
 * and page offset and hands it to the injected presenter; the presenter answers through
 * showPayment or showError. The Today, This week and This month checkboxes, the search screen's
 * result and pull-to-refresh each reset the filters with clearData and then reload from the first
 * page. Scrolling near the end of the list appends the next page, and isLoading keeps that from
 * firing again until a response arrives.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.body.PaymentGetBody
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.view.PaymentViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentSearchActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.adapter.DmsPaymentAdapter
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_dms_payment.*
import javax.inject.Inject

/**
 * Implements the presenter's view callbacks and the adapter's item-click listener, so both report
 * back into this fragment.
 */
class DmsPaymentFragment : BaseFragment(), PaymentViewPresenter, DmsPaymentAdapter.PayManageListener {

    /**
     * Must be injected and attached in onCreateView before any load runs.
     */
    @Inject
    lateinit var paymentPresenter: PaymentPresenter
    private var progressDialog: Dialog? = null

    lateinit var adapter: DmsPaymentAdapter
    /**
     * The adapter is given this same list, so every clear and addAll here changes what it shows
     * once it is notified.
     */
    private var payments = ArrayList<Payment>()

    /**
     * Scroll state, refreshed on each onScrolled call.
     */
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private val threshold = 3
    /**
     * Blocks further scroll loads; it is set after a paged load starts and cleared in showPayment
     * only while more rows remain on the server.
     */
    private var isLoading = false

    /**
     * Filter values sent in the request; an empty string means that filter is not applied.
     */
    private var datefrom = ""
    private var dateto = ""
    private var dateApprove = ""
    private var dateProcess = ""
    private var payNo = ""
    private var payStatus = ""
    private var orderNo = ""

    /**
     * An offset in rows, not a page number: it steps 0, 20, 40 as pages are appended.
     */
    private var pageIndex = 0
    private var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection and attachView come before inflating, so the presenter is ready when
        // onViewCreated starts the first load.
        getComponent(activity!!).injection(this)
        paymentPresenter.attachView(this)
        progressDialog = progressLoadingDialog(context!!)
        return inflater.inflate(R.layout.fragment_dms_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = DmsPaymentAdapter(this, payments)
        rvPays.adapter = adapter

        rvPays.layoutManager = LinearLayoutManager(context)
        rvPays.addItemDecoration(VerticalSpaceItemDecoration(16f))
        rvPays.addOnScrollListener(rvPaysScroll())

        checkAccess()
        setEvent()
        //set default checked date today
        cbThisDay.isChecked = true
        cbThisWeek.isChecked = false
        cbThisMonth.isChecked = false
        // The first load is limited to today's date range.
        clearData()
        loadCouponToday()
    }

    /*
    update default checked when result search
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 comes from the search screen and carries its filters as extras, and a
        // missing extra becomes an empty filter. Any other OK result, such as code 2 from the
        // detail screen, reloads the list with no filters.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                clearData()
                dateProcess = data!!.getStringExtra("DATE_PROCESS") ?: ""
                payNo = data.getStringExtra("PAYMENT_NO") ?: ""
                payStatus = data.getStringExtra("STATUS_PAY") ?: ""
                orderNo = data.getStringExtra("ORDER_NO") ?: ""
                cbThisMonth.isChecked = false
                cbThisWeek.isChecked = false
                cbThisDay.isChecked = false
                loadPayment(false)
            } else {
                clearData()
                cbThisMonth.isChecked = false
                cbThisWeek.isChecked = false
                cbThisDay.isChecked = false
                loadPayment(false)
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the view still exists.
        paymentPresenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        ivSearch.setOnClickListener {
            searchClick()
        }
        fabAdd.setOnClickListener {
            createClick()
        }

        srlPayment.setOnRefreshListener {
            // Filters are cleared first, so a refresh always shows the unfiltered list.
            clearData()
            refreshLayout()
        }

        cbThisDay.setOnClickListener { cbThisDayClick() }
        cbThisWeek.setOnClickListener { cbThisWeekClick() }
        cbThisMonth.setOnClickListener { cbThisMonth() }
    }

    /**
     * The parameter shadows the isLoading field. When it is true, the next page is appended; when
     * false, the list is emptied and the offset returns to 0. Example: with pageSize 20 and
     * pageIndex 20, a paged call sends pageIndex 40.
     */
    private fun loadPayment(isLoading: Boolean) {
        progressDialog?.show()

        if (isLoading) {
            pageIndex += pageSize
        } else {
            payments.clear()
            pageIndex = 0
        }

        val body = PaymentGetBody(
            WAUserCode = getUserCode(),
            pmtOrdNoSys = payNo,
            orderNoSys = orderNo,
            pmtStatus = payStatus,
            fromCreateDate = datefrom,
            toCreateDate = dateto,
            fromApproveDate = dateApprove,
            processDTimeUTC = dateProcess,
            pageIndex = pageIndex,
            pageSize = pageSize
        )
        paymentPresenter.getPayment(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun showPayment(data: PaymentData) {
        progressDialog?.dismiss()
        srlPayment.isRefreshing = false
        payments.addAll(data.payment)
        adapter.notifyDataSetChanged()
        // Example: myCount 45. After the second page the list holds 40, which is less than 45, so
        // paging is re-enabled. After the third page it holds 45, so isLoading stays as it was and
        // no further page is requested.
        if (payments.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    override fun itemClick(position: Int) {
        val i = Intent(mContext, DmsPaymentCreateActivity::class.java).apply {
            putExtra("PAYMENT_NO", payments[position].pmtOrdNoSys)
            putExtra("IS_DETAIL", true)
        }
        // Opened with request code 2, so returning with RESULT_OK reloads the list through
        // onActivityResult.
        startActivityForResult(i, 2)
    }

    private fun rvPaysScroll(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                totalItemCount = linearLayoutManager!!.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Example: with 20 rows and the last visible row at 17, 17 + 3 >= 20 triggers a
                // load. A list shorter than pageSize never pages.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize) {
                    loadPayment(true)
                    // Set after the call so that later scroll events do nothing until showPayment
                    // answers.
                    isLoading = true
                }
            }
        }
    }

    private fun searchClick() {
        // Request code 1 marks the result as search filters in onActivityResult.
        startActivityForResult(
            Intent(mContext, DmsPaymentSearchActivity::class.java),
            1
        )

    }

    private fun createClick() {
        val intent = Intent(mContext, DmsPaymentCreateActivity::class.java).apply {
            putExtra("IS_DETAIL", false)
        }
        // Started without a request code, so returning from creation does not reload the list.
        startActivity(intent)
    }

    /**
     * The CheckBox has already toggled when this listener runs. Checked means the user just
     * selected this range, which unchecks the other two. Unchecked drops every filter and loads
     * all payments.
     */
    private fun cbThisDayClick() {
        if (cbThisDay.isChecked) {
            cbThisDay.isChecked = true
            cbThisWeek.isChecked = false
            cbThisMonth.isChecked = false
            clearData()
            loadCouponToday()
        } else {
            cbThisDay.isChecked = false
            clearData()
            loadPayment(false)
        }
    }

    /**
     * Works the same as cbThisDayClick, but for the current week's range.
     */
    private fun cbThisWeekClick() {
        if (cbThisWeek.isChecked) {
            cbThisWeek.isChecked
            cbThisDay.isChecked = false
            cbThisMonth.isChecked = false
            clearData()
            loadCouponThisWeek()
        } else {
            cbThisWeek.isChecked
            clearData()
            loadPayment(false)
        }
    }

    /**
     * Works the same as cbThisDayClick, but for the current month's range.
     */
    private fun cbThisMonth() {
        if (cbThisMonth.isChecked) {
            cbThisMonth.isChecked
            cbThisWeek.isChecked = false
            cbThisDay.isChecked = false
            clearData()
            loadCouponThisMonth()
        } else {
            cbThisMonth.isChecked
            clearData()
            loadPayment(false)
        }
    }

    private fun refreshLayout() {
        srlPayment.setColorSchemeResources(
            R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark
        )
        // Resets the same state that loadPayment(false) resets, and also unchecks every date
        // range.
        payments.clear()
        pageIndex = 0
        cbThisMonth.isChecked = false
        cbThisWeek.isChecked = false
        cbThisDay.isChecked = false
        loadPayment(false)
    }

    private fun loadCouponToday() {
        val listDateToday = TimeUtils.today()
        // Only the first ten characters of each bound from TimeUtils are kept, and they become the
        // create-date filter.
        datefrom = listDateToday[0].substring(0, 10).trim()
        dateto = listDateToday[1].substring(0, 10).trim()
        loadPayment(false)
    }

    private fun loadCouponThisWeek() {
        val listDateThisWeek = TimeUtils.thisWeek()
        datefrom = listDateThisWeek[0].substring(0, 10).trim()
        dateto = listDateThisWeek[1].substring(0, 10).trim()
        loadPayment(false)
    }

    private fun loadCouponThisMonth() {
        val thisMonth = TimeUtils.thisMonth()
        datefrom = thisMonth[0].substring(0, 10).trim()
        dateto = thisMonth[1].substring(0, 10).trim()
        loadPayment(false)
    }

    /**
     * The create button is shown only if the access list holds that object code; otherwise it
     * keeps its state from the layout.
     */
    private fun checkAccess() {
        for (acces in DmsPlusFragment.accessUsers) {
            if (acces.objectCode == "MENU_PAYMENT_BTN_CREATE") {
                fabAdd.show()
            }
        }
    }

    /**
     * Resets filters only; the list and the page offset are reset by loadPayment(false).
     */
    private fun clearData() {
        datefrom = ""
        dateto = ""
        dateApprove = ""
        dateProcess = ""
        payNo = ""
        payStatus = ""
        orderNo = ""
    }
}
