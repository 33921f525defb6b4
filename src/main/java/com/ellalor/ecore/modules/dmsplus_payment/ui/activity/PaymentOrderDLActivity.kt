/*
 * Shows a paged list of approved dealer orders, optionally filtered by order number, from which
 * the user picks one for a payment. Requests go through the injected presenter, which answers
 * through showOrderDL with a page or showError. The scroll listener asks for the next page near
 * the end of the list, and the search box starts a fresh query. The orders and orderDtl lists are
 * the adapter's own instances, so they are changed in place and then notified. Picking an order or
 * backing out both open the payment creation screen and finish this one.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DealerOrderViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.adapter.DealerOrderPaymentAdapter
import kotlinx.android.synthetic.main.activity_payment_order_dl.*

import javax.inject.Inject

class PaymentOrderDLActivity : BaseActivity(), DealerOrderViewPresenter,
    DealerOrderPaymentAdapter.DealerOrderListener {

    /**
     * Attached in onCreate after injection and disposed in onDestroy; showOrderDL and showError
     * receive its results.
     */
    @Inject
    lateinit var presenter: DealerOrderPresenter

    private lateinit var adapterDealer: DealerOrderPaymentAdapter

    private lateinit var paymentNo: String


    /**
     * These are the same instances the adapter holds; assigning new lists instead of clearing
     * would leave the adapter on stale data.
     */
    private val orders = arrayListOf<OrdOrderDL>()

    private var orderDtl = arrayListOf<OrdOrderDtl>()

    private var progressDialog: Dialog? = null

    /**
     * pageIndex is a row offset, not a page number: it moves by pageSize, so pages start at 0, 20,
     * 40.
     */
    private var pageSize: Int = 20

    private var pageIndex: Int = 0
    /**
     * Stops the scroll listener from queuing another page while one is in flight. It also stays
     * true once every order is loaded, which ends paging.
     */
    private var isLoading: Boolean = false
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    private val threshold = 3
    private var orderNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_order_dl)
        // Injection has to come before attachView, which uses the injected presenter.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        paymentNo = intent.getStringExtra("PAYMENT_NO") ?: ""

        adapterDealer = DealerOrderPaymentAdapter(this, orders, orderDtl)
        rvOrders.adapter = adapterDealer
        rvOrders.layoutManager = LinearLayoutManager(this)
        rvOrders.addItemDecoration(VerticalSpaceItemDecoration(16f))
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
        // Back always starts the payment creation screen afresh, rather than only returning to
        // whatever screen was below.
        startActivity(Intent(this, DmsPaymentCreateActivity::class.java))
        finish()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        edSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // This reads as (event non-null and Enter) or Done, so either a hardware Enter or
                // the keyboard's Done action runs a search.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm = v!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    // Kept in the field so later page loads from scrolling reuse the same filter.
                    orderNo = edSearch.text.toString().trim()
                    loadOrder(false, orderNo)
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false
            }
        })

    }

    /**
     * The isLoading parameter shadows the field and only selects append versus reset: true
     * advances the offset one page, while false empties the lists and restarts at 0.
     */
    private fun loadOrder(isLoading: Boolean, orderNo: String) {
        progressDialog?.show()
        if (isLoading) pageIndex += pageSize
        else {
            orders.clear()
            orderDtl.clear()
            adapterDealer.notifyDataSetChanged()
            pageIndex = 0
        }
        presenter.getOrderDealer(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            "",
            "",
            DmsOrderStatus.APPROVE.value,
            orderNo,
            "",
            "",
            "",
            "",
            pageIndex,
            pageSize
        )
    }

    //DealerOrderPaymentAdapter.DealerOrderListener
    override fun itemClick(position: Int) {
        val item = orders[position]
        val intent  = Intent(this, DmsPaymentCreateActivity::class.java)
        intent.putExtra("ORDER_DEALER",item)
        intent.putExtra("PAYMENT_NO",paymentNo)
        intent.putExtra("IS_DETAIL",false)
        startActivity(intent)
        finish()
    }


    override fun showOrderDL(data: OrderDealerData) {
        progressDialog?.dismiss()
        // Pages are appended, so a fresh search relies on loadOrder(false) having cleared the
        // lists first.
        orders.addAll(data.orders)
        orderDtl.addAll(data.orderDtls)
        adapterDealer.notifyDataSetChanged()
        // An error releases isLoading and steps back the offset, so the failed page is asked again.
        if (orders.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        if (isLoading) {
            // Undoes the offset advance of the failed page, floored at 0; a failure at 40 goes
            // back to 20, so the next scroll asks for 40 again.
            pageIndex = maxOf(0, pageIndex - pageSize)
            isLoading = false
        }
        showErrorDialog(data)
    }

    private fun rvOrderListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 20 rows, a last visible position of 17 plus 3 reaches 20, so the next page
                // loads. The totalItemCount >= pageSize test skips paging when the first page came
                // back short.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize) {
                    // Set before the request so the many onScrolled calls of one fling queue only
                    // one load.
                    isLoading = true
                    loadOrder(true, orderNo)
                }
            }
        }
    }

}
