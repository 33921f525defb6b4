/*
 * Shows a paged, searchable list of orders and sends every search through the injected presenter.
 * Each filter change (keyword, status checkboxes, time menu, advanced search screen,
 * pull-to-refresh) ends in loadMore(false), which clears the list and calls searchOrder. Scrolling
 * near the end calls loadMore(true), which moves the offset on by one page. searchOrder copies the
 * fragment's filter fields into the shared body and calls the presenter, which answers through
 * searchOrderSuccess or showError. The status flags in body are written only by getStatusOrder, so
 * they carry over between searches until a checkbox handler or refresh sets them again.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsOrderAdapter
import com.ellalor.ecore.utils.TimeUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_lqdms_order.view.*

class LQDmsOrderFragment : BaseFragment(), LQDmsViewPresenter,
    LQDmsOrderAdapter.ChoseOrderListener {

    // Intent extra keys for the create-order screen, and the request code that onActivityResult
    // matches to read the advanced search result.
    companion object {
        const val ORDERNOSYS = "ORDERNOSYS"
        const val ORDERSTATUS = "ORDERSTATUS"
        const val ORDER_SEARCH = 1
    }

    // Injected in onCreateView before attachView, so it must not be touched any earlier.
    @Inject
    lateinit var presenter: LQDmsPresenter
    private lateinit var progressDialog: AlertDialog

    //LazyLoading
    private var isLoading = false
    // Refreshed on every scroll event and compared in the onScrolled check.
    private var lastvisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0
    // Used as a row offset rather than a page number: it goes 0, 20, 40 as pages are added,
    // because loadMore adds pageSize to it.
    private var pageIndex = 0
    private var pageSize = 20
    // How many rows before the end of the list the next page is requested.
    private val threshold = 3

    // This list is passed to the adapter, then filled and cleared here; each change is followed by
    // notifyDataSetChanged.
    private val orders = arrayListOf<LQDmsOrdOrderSR>()

    private lateinit var adapter: LQDmsOrderAdapter

    //Search
    private var orderNo = ""
    private var keyWord = ""
    private var contractCode = ""
    private var customerName = ""
    private var customerCode = ""
    private var invoiceCode = ""
    private var orderType = ""
    private var userCodeSaleMan = ""
    private var mst = ""
    private var fromDate = ""
    private var toDate = ""

    // Request body reused for every search; searchOrder overwrites its paging and filter fields
    // each time, while getStatusOrder sets the status flags.
    var body = LQDmsOrderSearchBody()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to run before attachView, since presenter is a lateinit property.
        getComponent(context).injection(this)
        presenter.attachView(this)

        progressDialog = progressDialog(context, "Loading .......")
        return inflater.inflate(R.layout.fragment_lqdms_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        adapter = LQDmsOrderAdapter(context!!, this, orders)
        view.rvOrders.layoutManager = LinearLayoutManager(context)
        view.rvOrders.addItemDecoration(VerticalSpaceItemDecoration(16f))
        view.rvOrders.adapter = adapter

        // Worked case: with 20 rows loaded and row 17 the last visible, 17 + 3 >= 20 and 20 >= 20,
        // so page two is fetched with offset 20. With fewer than pageSize rows, no further page is
        // ever requested.
        view.rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    loadMore(true)
                    // Set after the call, so further scroll events are ignored until
                    // searchOrderSuccess finds more rows remaining.
                    isLoading = true
                }
            }
        })

        setEvent()
        setAccess()

        // Starts with only the pending filter on; cbPendingListener then sets the status flags and
        // runs the first search.
        view.cbPending.isChecked = true
        view.cbApprove.isChecked = false
        view.cbPaid.isChecked = false
        view.cbFinish.isChecked = false
        view.cbExpired.isChecked = false

        cbPendingListener()

        view.tvTime.text = "Tất cả"
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    // Reads the advanced search result. A missing extra becomes an empty filter. The keyword and
    // the status flags are kept, and the list is reloaded from offset 0.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ORDER_SEARCH) {
                orderNo = data?.getStringExtra("ORDERNO") ?: ""
                orderType = data?.getStringExtra("ORDERTYPE") ?: ""
                customerName = data?.getStringExtra("CUSTOMER_NAME") ?: ""
                customerCode = data?.getStringExtra("CUSTOMER_CODE") ?: ""
                userCodeSaleMan = data?.getStringExtra("SALESMAN") ?: ""
                invoiceCode = data?.getStringExtra("INVOICE") ?: ""
                contractCode = data?.getStringExtra("CONTRACT") ?: ""
                mst = data?.getStringExtra("MST") ?: ""
                fromDate = data?.getStringExtra("DATEFORM") ?: ""
                toDate = data?.getStringExtra("DATETO") ?: ""

                loadMore(false)
            }
        }
    }

    private fun setEvent() {
        view!!.fabAdd.setOnClickListener {
            createOrderClick()
        }

        view!!.ivSearchMore.setOnClickListener {
            searchMoreClick()
        }

        view!!.srlOrder.setOnRefreshListener {
            refreshLayout()
        }

        view!!.tvTime.setOnClickListener {
            timeClick()
        }

        view!!.cbPending.setOnClickListener {
            cbPendingListener()
        }

        view!!.cbApprove.setOnClickListener {
            cbApproveListener()
        }

        view!!.cbPaid.setOnClickListener {
            cbGenerateListener()
        }

        view!!.cbFinish.setOnClickListener {
            cbFinishListener()
        }

        view!!.cbExpired.setOnClickListener {
            cbCancelListener()
        }

        // Runs a keyword search on the hardware Enter key or the IME Done action; event can be
        // null for IME actions, so its key code is read with a safe call.
        view!!.edSearch.setOnEditorActionListener { v, actionId, event ->
            if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                val imm: InputMethodManager =
                    v.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                view!!.edSearch.text.toString().let {
                    keyWord = it.trim()
                }
                loadMore(false)
            }

            // Returning false leaves the default editor handling in place after the search is
            // started.
            false
        }
    }

    // Builds the request from the current fragment fields plus pageIndex and pageSize. Status
    // flags are not set here, so the last values from getStatusOrder are sent.
    private fun searchOrder() {
        body.wAUserCode = getUserCode()
        body.pageIndex = pageIndex
        body.pageSize = pageSize
        body.acemail = ""
        body.acName = ""
        body.keyword = keyWord
        body.contractCode = contractCode
        body.customerCode = customerCode
        body.customerName = customerName
        body.fromDate = fromDate
        body.toDate = toDate
        body.invoiceCode = invoiceCode
        body.mst = mst
        body.orderNo = orderNo
        body.orderType = orderType
        body.userCode = userCodeSaleMan

        Log.d("TIMELOG", "fromDate: " + fromDate)
        Log.d("TIMELOG", "toDate: " + toDate)


        Log.d("ORDERSEARCHLOG", Gson().toJson(body))


        presenter.searchLQDmsOrder(getToken(), getNetworkID(), getOrgID(), body)
    }

    // Appends the page instead of replacing the list, because loadMore(false) has already cleared
    // it for a new search.
    override fun searchOrderSuccess(data: LQDmsOrderData) {
        Log.d("ERRORLOG", Gson().toJson(data.order))

        progressDialog.dismiss()
        view!!.srlOrder.isRefreshing = false

        orders.addAll(data.order)
        adapter.notifyDataSetChanged()

        // isLoading is cleared only while fewer rows are held than myCount. Example: myCount 45
        // gives pages of 20, 20 and 5; at 45 the field stays true and scrolling stops requesting.
        // loadMore's parameter of the same name shadows this field and never resets it.
        if (orders.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    // Closes the loading dialog and shows the message; the list and the paging state stay as they
    // were.
    override fun showError(message: String, error: ErrorData?) {
        progressDialog.dismiss()
        Log.d("ERRORLOG", Gson().toJson(error))
        showErrorDialog(message, error)
    }

    // position indexes into orders, so it must come from the adapter that shares this list; the
    // order's system number and the status string are handed to the create-order screen.
    override fun choseClick(position: Int, generateStatus: String) {
        val sr = orders[position]

        val mIntent = Intent(context, LQDmsCreateOrderActivity::class.java)
        mIntent.putExtra(ORDERNOSYS, sr.orderSRNoSys)
        mIntent.putExtra(ORDERSTATUS, generateStatus)
        startActivity(mIntent)
    }

    private fun createOrderClick() {
        startActivity(Intent(context, LQDmsCreateOrderActivity::class.java))
    }

    // The result comes back to onActivityResult with request code ORDER_SEARCH.
    private fun searchMoreClick() {
        startActivityForResult(Intent(context, LQDmsOrderSearchActivity::class.java), ORDER_SEARCH)
    }

    // Each time-range item sets fromDate and toDate, reloads from offset 0, then updates the
    // label. Returning false means the click is not reported as consumed.
    private fun timeClick() {
        val popup = PopupMenu(activity, view!!.tvTime)
        popup.menuInflater.inflate(R.menu.menu_lqdms_time_search, popup.menu)

        popup.setOnMenuItemClickListener { menuItem: MenuItem? ->
            when (menuItem!!.itemId) {
                R.id.all -> {
                    loadAllTime()
                    view!!.tvTime.text = "Tất cả"
                }

                R.id.today -> {
                    loadCouponToday()
                    view!!.tvTime.text = "Trong ngày"
                }

                R.id.yesterday -> {
                    loadCouponYesterday()
                    view!!.tvTime.text = "Hôm qua"
                }

                R.id.thisWeek -> {
                    loadCouponThisWeek()
                    view!!.tvTime.text = "Tuần này"
                }

                R.id.lastWeek -> {
                    loadCouponLastWeek()
                    view!!.tvTime.text = "Tuần trước"
                }

                R.id.thisMonth -> {
                    loadCouponThisMonth()
                    view!!.tvTime.text = "Tháng này"
                }

                R.id.lastMonth -> {
                    loadCouponLastMonth()
                    view!!.tvTime.text = "Tháng trước"
                }

                R.id.thisYear -> {
                    loadCouponThisYear()
                    view!!.tvTime.text = "Năm nay"
                }
            }

            false
        }
        popup.show()


    }

    // Resets every filter, including all five checkboxes. getStatusOrder therefore sets every
    // status flag to empty before the reload.
    private fun refreshLayout() {
        view!!.srlOrder.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )

        clearData()
        getStatusOrder()
        loadMore(false)
    }

    // Each checkbox handler copies the current checkbox states into body and restarts the search
    // from offset 0; the five handlers differ only in the checkbox they touch.
    private fun cbPendingListener() {
        view!!.cbPending.isChecked = view!!.cbPending.isChecked
        getStatusOrder()
        loadMore(false)
    }

    private fun cbApproveListener() {
        view!!.cbApprove.isChecked = view!!.cbApprove.isChecked
        getStatusOrder()
        loadMore(false)
    }

    private fun cbGenerateListener() {
        view!!.cbPaid.isChecked = view!!.cbPaid.isChecked
        getStatusOrder()
        loadMore(false)
    }

    private fun cbFinishListener() {
        view!!.cbFinish.isChecked = view!!.cbFinish.isChecked
        getStatusOrder()
        loadMore(false)
    }

    private fun cbCancelListener() {
        view!!.cbExpired.isChecked = view!!.cbExpired.isChecked
        getStatusOrder()
        loadMore(false)
    }

    // true moves the offset on by one page and keeps the current rows. false clears the rows and
    // starts again at offset 0. Either way the loading dialog is shown and searchOrder is called.
    private fun loadMore(isLoading: Boolean) {
        progressDialog.show()
        if (isLoading) {
            pageIndex += pageSize
        } else {
            orders.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 0
        }
        searchOrder()
    }

    // Each time-range loader takes elements 0 and 1 of the TimeUtils result as the start and end
    // dates, then reloads from offset 0.
    private fun loadCouponToday() {
        val time = TimeUtils.today()

        fromDate = time[0]
        toDate = time[1]

        loadMore(false)
    }

    private fun loadCouponYesterday() {
        val time = TimeUtils.yesterday()

        fromDate = time[0]
        toDate = time[1]

        loadMore(false)
    }

    private fun loadCouponThisWeek() {
        val time = TimeUtils.thisWeek()

        fromDate = time[0]
        toDate = time[1]

        loadMore(false)
    }

    private fun loadCouponLastWeek() {
        val time = TimeUtils.lastWeek()

        fromDate = time[0]
        toDate = time[1]

        loadMore(false)
    }

    private fun loadCouponThisMonth() {
        val time = TimeUtils.thisMonth()

        fromDate = time[0]
        toDate = time[1]

        loadMore(false)
    }

    private fun loadCouponLastMonth() {
        val time = TimeUtils.lastMonth()

        fromDate = time[0]
        toDate = time[1]

        loadMore(false)
    }

    private fun loadCouponThisYear() {
        val time = TimeUtils.thisYear()

        fromDate = time[0]
        toDate = time[1]

        loadMore(false)
    }

    // Empty strings remove the date range from the next request.
    private fun loadAllTime() {
        fromDate = ""
        toDate = ""

        loadMore(false)
    }

    // Clears the fragment's filter fields and widgets only; body keeps its old status flags until
    // getStatusOrder runs.
    private fun clearData() {
        orderNo = ""
        keyWord = ""
        contractCode = ""
        customerName = ""
        customerCode = ""
        invoiceCode = ""
        orderType = ""
        userCodeSaleMan = ""
        mst = ""
        fromDate = ""
        toDate = ""

        view!!.edSearch.setText("")

        view!!.cbPending.isChecked = false
        view!!.cbApprove.isChecked = false
        view!!.cbPaid.isChecked = false
        view!!.cbFinish.isChecked = false
        view!!.cbExpired.isChecked = false
    }

    // Maps each checkbox to one body flag, "1" when checked and empty otherwise: cbPending to
    // luuNhap, cbApprove to daDuyet, cbPaid to daThanhToan, cbFinish to hoanThanh, and cbExpired
    // to daHuy.
    private fun getStatusOrder() {
        if (view!!.cbPending.isChecked) {
            body.luuNhap = ("1")
        } else {
            body.luuNhap = ("")
        }

        if (view!!.cbApprove.isChecked) {
            body.daDuyet = ("1")
        } else {
            body.daDuyet = ("")
        }

        if (view!!.cbPaid.isChecked) {
            body.daThanhToan = "1"
        } else {
            body.daThanhToan = ""
        }

        if (view!!.cbFinish.isChecked) {
            body.hoanThanh = "1"
        } else {
            body.hoanThanh = ""
        }

        if (view!!.cbExpired.isChecked) {
            body.daHuy = "1"
        } else {
            body.daHuy = ""
        }
    }

    // Shows the add button when any entry in LQDmsFragment.accessUsers has the ORDERSR_BTN_SAVE
    // object code. If none match, its visibility is not changed here.
    private fun setAccess() {
        for (access in LQDmsFragment.accessUsers) {
            if (access.objectCode == LQDmsSysAccess.ORDERSR_BTN_SAVE.value) {
                view!!.fabAdd.show()
            }
        }
    }

}
