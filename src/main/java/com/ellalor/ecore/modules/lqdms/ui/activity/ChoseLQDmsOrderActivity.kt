/*
 * Shows a paged list of orders fetched through the presenter and returns the one the user taps to
 * the caller. onCreate hands the shared orders list to the adapter, then loadMore(false) clears it
 * and requests offset zero. searchOrderSuccess appends each page and re-arms paging only while
 * fewer rows are held than the server's total count. The scroll listener calls loadMore(true) near
 * the end of the list, and isLoading blocks further requests until a page arrives.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.ChoseLQDmsOrderAdapter
import kotlinx.android.synthetic.main.activity_chose_l_q_dms_order.*

import javax.inject.Inject

class ChoseLQDmsOrderActivity : BaseActivity(), LQDmsViewPresenter, ChoseLQDmsOrderAdapter.ChoseOrderListener {
    @Inject
    lateinit var presenter: LQDmsPresenter
    lateinit var adapter: ChoseLQDmsOrderAdapter

    private var progressDialog: AlertDialog? = null
    private var orders = ArrayList<LQDmsOrdOrderSR>()

    //   dữ liệu phân trang
    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0
    private var isLoading = false
    /**
     * Loading starts once the last visible row is within this many rows of the end.
     */
    private val threshold = 3
    /**
     * Used as a row offset, not a page number: it grows by pageSize, so the third request sends 40
     * when pageSize is 20.
     */
    private var pageIndex = 0
    private var pageSize = 20

    private var orderNo = ""
    private var keyWord = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chose_l_q_dms_order)
        // Must run before attachView, since presenter is lateinit and only set by injection.
        component.injection(this)
        presenter.attachView(this)

        progressDialog = progressDialog("Loading .......")

        // The adapter gets this same list, so addAll plus notifyDataSetChanged is enough to show
        // new rows.
        adapter = ChoseLQDmsOrderAdapter(this, this, orders)
        rvOrders.layoutManager = LinearLayoutManager(this)
        rvOrders.addItemDecoration(VerticalSpaceItemDecoration(16f))
        rvOrders.adapter = adapter
        rvOrders.addOnScrollListener(rvOrderListener())


        setEvent()
        //   Gọi khởi tạo dữ liệu first
        loadMore(false)
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
    }

    private fun searchOrder() {
        //   gửi request tìm kiếm đơn hàng qua presenter
        val searchBody = LQDmsOrderSearchBody(
            getUserCode(),
            pageIndex,
            pageSize,
            orderNo,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "",
            "",
            keyWord,
            null,
            null,
            null,
            null,
            "1",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        Log.d("ORDERSEARCHLOG", Gson().toJson(searchBody))
        presenter.searchLQDmsOrder(
            getToken(),
            getNetworkID(),
            getOrgID(),
            searchBody
        )
    }

    override fun searchOrderSuccess(data: LQDmsOrderData) {
        Log.d("ERRORLOG", Gson().toJson(data.order))
        progressDialog?.dismiss()

        // Appends rather than replaces; a fresh search relies on loadMore(false) having cleared
        // the list first.
        orders.addAll(data.order)
        adapter.notifyDataSetChanged()
        // If the total is reached, isLoading keeps its value; after a scroll-triggered load that
        // is true, so paging stops. With myCount 45, pages of 20, 20 and 5 bring the size to 45
        // and no further request is made.
        if (orders.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    //******************************************CLICK**************************************************

    override fun choseClick(position: Int) {
        // position indexes orders directly because the adapter shows this same list.
        val sr = orders[position]
        val intent = Intent()
        // The caller reads the chosen order from the "ORDER" extra of the OK result.
        intent.putExtra("ORDER", sr)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun loadMore(isLoadMore: Boolean) {
        progressDialog?.show()
        if (isLoadMore) {
            pageIndex += pageSize
        } else {
            // Resets both list and offset so the next response starts a new list.
            orders.clear()
            pageIndex = 0
        }
        searchOrder()
    }

    private fun rvOrderListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                totalItemCount = layoutManager!!.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 items and the last visible at 17, 17 + 3 >= 20 triggers a load.
                // A first page shorter than pageSize never triggers paging.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    loadMore(true)
                    // Blocks repeat loads from further scroll events until searchOrderSuccess
                    // clears the flag.
                    isLoading = true
                }
            }
        }
    }

}
