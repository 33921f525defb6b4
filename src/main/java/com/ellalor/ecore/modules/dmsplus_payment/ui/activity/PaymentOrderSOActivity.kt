/*
 * Lists approved sell-out orders page by page so one can be picked for a payment, with an optional
 * search by order number. onCreate injects the presenter, attaches this view, wires up the adapter
 * and scroll listener and asks for the first page. Results come back through showOrderSO, and
 * failures through showError. The order lists, pageIndex and isLoading are shared by the scroll
 * listener, the search box and those callbacks. Picking an order sends it and the payment number
 * to DmsPaymentCreateActivity and closes this screen.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.enums.DmsOrderStatus
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderSellOutViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.adapter.OrderSellOutPaymentAdapter

import kotlinx.android.synthetic.main.activity_payment_order_so.*

import javax.inject.Inject

class PaymentOrderSOActivity : BaseActivity(), OrderSellOutViewPresenter,
    OrderSellOutPaymentAdapter.OrderSOListener {

    @Inject
    lateinit var presenter: OrderSellOutPresenter
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0
    /**
     * Set after a next-page request is sent. While it is true, the scroll listener sends no more
     * requests. It is cleared when a page arrives and more rows remain, or when an error comes
     * back.
     */
    private var isLoading = false
    private var progressDialog: Dialog? = null
    private lateinit var adapter: OrderSellOutPaymentAdapter
    /**
     * Passed to the adapter at creation and afterwards only cleared or appended in place, so each
     * change is followed by notifyDataSetChanged.
     */
    private val orders = ArrayList<OrdOrderSO>()
    private var orderSODtl = ArrayList<OrdOrderDtl>()
    private val threshold = 3
    /**
     * A row offset, not a page number: it moves in steps of pageSize, giving 0, 20, 40.
     */
    private var pageIndex = 0
    private var pageSize = 20
    private var orderNo = ""
    private lateinit var paymentNo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_order_so)
        // Must run before the presenter is used, because presenter is a lateinit field filled by
        // injection.
        component.injection(this)
        presenter.attachView(this)
        progressDialog = this.progressLoadingDialog()
        // Falls back to an empty string when the extra is absent; it is only forwarded when an
        // order is tapped.
        paymentNo = intent.getStringExtra("PAYMENT_NO") ?: ""

        adapter = OrderSellOutPaymentAdapter(this, orders, orderSODtl)
        rvOrders.adapter = adapter
        rvOrders.layoutManager = LinearLayoutManager(this)
        rvOrders.addItemDecoration(VerticalSpaceItemDecoration(16.0f))
        rvOrders.addOnScrollListener(rvOrderListener())
        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        loadOrder(false, orderNo)
        setViewEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DmsPaymentCreateActivity::class.java))
        finish()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        edSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Matches a hardware Enter key or the keyboard's Done action; both branches return
                // false.
                return if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        v.windowToken,
                        0
                    )

                    // Kept in orderNo so that later page requests from the scroll listener apply
                    // the same filter.
                    orderNo = edSearch.text.toString().trim()
                    loadOrder(false, orderNo)
                    false
                } else false
            }
        })
    }

    /**
     * The isLoading parameter shadows the field. When true, the offset advances to append the next
     * page. When false, the lists are emptied and the offset is reset to 0, as happens for the
     * first load and for each search.
     */
    private fun loadOrder(isLoading: Boolean, orderNo: String) {
        progressDialog?.show()
        if (isLoading) {
            pageIndex += pageSize
        } else {
            orders.clear()
            orderSODtl.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 0
        }
        // Only the approved status, the order number, the offset and the page size vary here; the
        // empty strings leave the other filters unset.
        presenter.getOrderSellOutDms(
            token, networkID, orgID, userCode, "", "",
            DmsOrderStatus.APPROVE.value, orderNo, "",
            "", "", "", pageIndex, pageSize
        )
    }

    override fun itemClick(position: Int) {
        val orderSO = orders[position]
        val intent = Intent(this, DmsPaymentCreateActivity::class.java)
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("ORDER_SO", orderSO as Parcelable)
        intent.putExtra("PAYMENT_NO", paymentNo)
        intent.putExtra("IS_DETAIL", false)
        startActivity(intent)
        finish()
    }

    override fun showOrderSO(response: OrderSellOutResponse) {
        progressDialog?.dismiss()
        orders.addAll(response.data.orders)
        orderSODtl.addAll(response.data.orderDtls)
        adapter.notifyDataSetChanged()
        // isLoading is reset only while fewer rows are held than the server total myCount. For
        // example, with myCount 35, pages of 20 and 15 give 35 rows, so the flag stays true and
        // further scrolling requests nothing.
        if (orders.size < response.data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        if (isLoading) {
            // Undoes the offset step of the failed next-page request, never going below 0, so the
            // next scroll asks for the same page again.
            pageIndex = maxOf(0, pageIndex - pageSize)
            isLoading = false
        }
        this.showErrorDialog(data)
    }

    private fun rvOrderListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                totalItemCount = layoutManager!!.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Request the next page once the last visible item comes within the threshold of the end
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    // For example, with 20 rows and the last visible row at position 17, 17 + 3 >=
                    // 20 and 20 >= pageSize, so offset 20 is requested. A list shorter than
                    // pageSize never pages.
                    loadOrder(true, orderNo)
                    isLoading = true
                }
            }
        }
    }
}
