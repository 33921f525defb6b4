/*
 * Shows a paged, filterable list of retail orders in a RecyclerView and lets the user create,
 * edit, clone or delete them. Every load goes through loadOrder to the injected presenter. Its
 * callbacks showOrderSR, deleteOrderSRSuccess and showError update five parallel lists, the
 * adapter and the progress and refresh indicators. Filter values (create and approval date ranges,
 * product, status, order number) are kept in fields, so scroll-triggered page loads repeat the
 * last filters. The time menu, the advanced search result and pull-to-refresh each rewrite those
 * fields before starting a fresh load.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtlPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderOrdPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSRSave
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderRetailViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderSearchAdvancedActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.RetailOrderAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.OrderManageActionDialog
import com.ellalor.ecore.utils.TimeUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_order_retail.view.*

class RetailOrderFragment : BaseFragment(), RetailOrderAdapter.OrderSRListener,
    OrderRetailViewPresenter {
    @Inject
    lateinit var presenter: OrderRetaiPresenter
    private lateinit var adapter: RetailOrderAdapter
    private var progressDialog: Dialog? = null
    // Order headers shown by the adapter. This list and orderSRDtl are handed to the adapter once
    // in onViewCreated, so the fragment clears and refills them in place and never reassigns them.
    private val orders = ArrayList<OrdOrderSR>()
    // This list and the three below hold rows for every loaded order, linked to headers by
    // orderSRNoSys; deleteOrder filters them by that key.
    private var orderSRDtl = ArrayList<OrdOrderDtl>()
    private var orderSRDtlPrm = ArrayList<OrdOrderDtlPrm>()
    private var orderSROrderPrm = ArrayList<OrdOrderOrdPrm>()
    private var orderPrm = ArrayList<OrdOrderPrm>()

    // Index of the order last tapped in itemClick; deleteOrderSRSuccess removes the entry at this
    // index.
    private var position = 0
    // Set by the scroll listener after it asks for the next page, and cleared by showOrderSR while
    // rows remain or by showError, so scrolling waits for the pending page to answer.
    private var isLoading = false

    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    // How many rows from the end of the list the last visible row must reach before the next page
    // is fetched.
    private val threshold = 3
    // A row offset sent to the server, not a page number: it steps by pageSize, giving 0, 20, 40
    // with the default size.
    private var pageIndex = 0
    private var datefrom = ""
    private var dateto = ""
    private var apprDTimeFrom = ""
    private var apprDTimeTo = ""
    private var productName = ""
    private var orderStatus = ""
    private var orderNo = ""
    private var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection and attachView must happen here, before onViewCreated starts the first request
        // through the presenter.
        activity!!.getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_order_retail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RetailOrderAdapter(this, orders, orderSRDtl)
        requireView().rvOrders.adapter = adapter
        requireView().rvOrders.layoutManager = LinearLayoutManager(mContext)
        requireView().rvOrders.addItemDecoration(VerticalSpaceItemDecoration(16f))
        requireView().rvOrders.addOnScrollListener(rvOrderListener())

        // loadCouponToday starts the first request with today's range, and the label below is set
        // to match it.
        checkAccess()
        setEvent()
        loadCouponToday()
        requireView().tvTime.text = "Trong ngày"

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled and the request code is not checked, so any such result is
        // read as search filters.
        if (resultCode == Activity.RESULT_OK) {

            productName = data?.getStringExtra("PRODUCT_NO")  ?: ""
            orderNo = data?.getStringExtra("ORDER_NO") ?: ""
            orderStatus = data?.getStringExtra("STATUS_ORDER") ?: ""


            val createDate = data?.getStringExtra("CREATE_DATE") ?: ""

            val approveDate = data?.getStringExtra("APPROVE_DATE") ?: ""
            // A blank create date leaves datefrom and dateto unchanged, so the previous range (for
            // example the time-menu range) still narrows the search.
            if (createDate != "") {
                datefrom = "$createDate 00:00:00"
                dateto = "$createDate 23:59:59"
            }

            if (approveDate != "") {
                apprDTimeFrom = "$approveDate 00:00:00"
                apprDTimeTo = "$approveDate 23:59:59"
            }

            Log.d("TAGGG", "status: $orderStatus")
            // The emptiness test trims, but the cut works on the raw string: a value of length 5
            // keeps its first 4 characters.
            if (orderStatus.trim() != ""){
                // drop the trailing character of the returned status value
                val str = orderStatus.substring(0 , orderStatus.lastIndex)
                orderStatus = str
            }
            Log.d("TAGGG", "status: $orderStatus")
            // Always a fresh load, so all lists are cleared and paging restarts at offset 0.
            loadOrder(false , productName, orderStatus, orderNo, datefrom, dateto, apprDTimeFrom, apprDTimeTo)

        }

    }

    override fun onDestroyView() {
        // The presenter is disposed before the view goes away, so its callbacks do not reach a
        // destroyed view.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        requireView().fabAdd.setOnClickListener { createOrderClick() }
        requireView().tvTime.setOnClickListener { timeClick() }
        requireView().srlInventoryIn.setOnRefreshListener { refreshLayout() }
        requireView().ivSearch.setOnClickListener { searchClick() }
    }

    // Rebuilds one order as a save payload from the header and its matching rows in the four
    // detail lists, marks it for deletion and sends it as JSON. The result arrives in
    // deleteOrderSRSuccess or showError, both of which close the progress dialog shown here.
    private fun deleteOrder(order: OrdOrderSR) {
        progressDialog?.show()

        val details = this.orderSRDtl.filter { it.orderSRNoSys == order.orderSRNoSys }
        val detailsParams = this.orderSRDtlPrm.filter { it.orderSRNoSys == order.orderSRNoSys }
        val ordersParams = this.orderSROrderPrm.filter { it.orderSRNoSys == order.orderSRNoSys }
        val params = this.orderPrm.filter { it.orderSRNoSys == order.orderSRNoSys }
        val orderSR = OrderSRSave()
        orderSR.lst_Ord_OrderSRDtl.addAll(details)
        orderSR.lst_Ord_OrderSRDtlPrm.addAll(detailsParams)
        orderSR.lst_Ord_OrderSROrdPrm.addAll(ordersParams)
        orderSR.lst_Ord_OrderSRPrm.addAll(params)
        orderSR.ord_OrderSR = order
        orderSR.flagIsDelete = "1"

        val json = Gson().toJson(orderSR)
        Log.d("SAVELOG", json)


        val token = getToken()
        val networkID = getNetworkID()
        val orgID = getOrgID()
        val userCode = getUserCode()
        presenter.deleteOrder(token, networkID, orgID, userCode, json)
    }

    // The isLoading parameter shadows the field: true appends the next page, false clears all five
    // lists and restarts from offset 0.
    private fun loadOrder(
        isLoading: Boolean, productName: String, orderStatus: String, orderNo: String,
        fromDate: String, endDate: String, apprDTimeFrom: String, apprDTimeTo: String
    ) {
        progressDialog?.show()
        // For example, with pageSize 20, three paging calls send offsets 20, 40 and 60.
        if (isLoading) pageIndex += pageSize else {

            orders.clear()
            orderSRDtl.clear()
            orderSRDtlPrm.clear()
            orderSROrderPrm.clear()
            orderPrm.clear()
            pageIndex = 0
        }

        Log.d("SEARCHORDERLOG", "log: $productName, $orderStatus, $orderNo, $fromDate, $endDate")

        // The fifth argument is always sent as an empty string.
        presenter.getOrderRetailDms(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            "",
            productName,
            orderStatus,
            orderNo,
            fromDate,
            endDate,
            apprDTimeFrom,
            apprDTimeTo,
            pageIndex,
            pageSize
        )
    }


    // Appends one page to the lists; each !! throws if the response lacks the summary or any of
    // the five lists.
    override fun showOrderSR(response: OrderRetailResponse) {
        progressDialog?.dismiss()
        requireView().srlInventoryIn.isRefreshing = false
        requireView().tvTotalCoupon.text = response.data.mySummaryTable!!.myCount.toString()

        orders.addAll(response.data.lst_Ord_OrderSR!!)
        orderSRDtl.addAll(response.data.lst_Ord_OrderSRDtl!!)
        orderSRDtlPrm.addAll(response.data.lst_Ord_OrderSRDtlPrm!!)
        orderSROrderPrm.addAll(response.data.lst_Ord_OrderSROrdPrm!!)
        orderPrm.addAll(response.data.lst_Ord_OrderSRPrm!!)

        adapter.notifyDataSetChanged()
        // With myCount 45 and pages of 20, the flag is cleared after 20 and 40 rows but stays set
        // after 45, so scrolling stops asking for pages.
        if (orders.size < response.data.mySummaryTable!!.myCount) {
            isLoading = false
        }
    }

    override fun deleteOrderSRSuccess() {
        progressDialog?.dismiss()
        // Only the header entry at the tapped index is removed; its detail rows stay in the other
        // lists.
        orders.removeAt(position)
        adapter.notifyDataSetChanged()
        Toast.makeText(mContext, "Xóa đơn hàng thành công", Toast.LENGTH_LONG).show()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        requireView().srlInventoryIn.isRefreshing = false
        // Clearing the flag lets the next scroll retry a failed page.
        isLoading = false
        showErrorDialog(data)
    }

    override fun itemClick(position: Int) {
        val order = orders[position]

        this.position = position
        orders.forEach {
            // Highlighting matches on orderNo, so every order sharing the tapped number is marked.
            it.isClick = it.orderNo == order.orderNo
        }
        adapter.notifyDataSetChanged()

        // IS_PENDING tells the dialog whether the order status is exactly PENDING.
        val isPending = order.orderStatus == "PENDING"

        val bundle = Bundle()
        bundle.putBoolean("IS_PENDING", isPending)
        bundle.putParcelableArrayList("ACCESS", DmsPlusFragment.accessUsers)
        bundle.putString("KEY", "SR")

        val dialog = OrderManageActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : OrderManageActionDialog.CouponActionDialogListener {
            override fun orderRepairClick() {
                val intent = Intent(mContext!!, RetailOrderCreateActivity::class.java)
                // Edit and clone both pass orderSRNoSys; clone also adds IS_CLONE. Neither waits
                // for a result, so the list is not reloaded afterwards.
                intent.putExtra("ORDER_NO", order.orderSRNoSys)
                intent.putExtra("ACCESS", DmsPlusFragment.accessUsers)
                startActivity(intent)
                dialog.dismiss()
            }

            override fun orderDeleteClick() {
                deleteOrder(order)
                dialog.dismiss()
            }

            override fun orderCloneClick() {
                val intent = Intent(mContext!!, RetailOrderCreateActivity::class.java)
                intent.putExtra("ORDER_NO", order.orderSRNoSys)
                intent.putExtra("IS_CLONE", true)
                intent.putExtra("ACCESS", DmsPlusFragment.accessUsers)
                startActivity(intent)
                dialog.dismiss()
            }

            override fun orderPrinterClick() {
                dialog.dismiss()
            }

            override fun orderSendMailClick() {
                dialog.dismiss()
            }

            override fun cancelClick() {
                dialog.dismiss()
            }

            // Payment has no action here and does not close the dialog.
            override fun paymentClick() {
            }
        })
        dialog.show(childFragmentManager, "")
    }

    private fun createOrderClick() {
        val intent = Intent(mContext!!, RetailOrderCreateActivity::class.java)
        intent.putExtra("ACCESS", DmsPlusFragment.accessUsers)
        startActivity(intent)
    }

    private fun timeClick() {
        val menu = PopupMenu(requireActivity(), requireView().tvTime)
        // Each menu entry sets a date range and starts a fresh load, then updates the label text.
        menu.menuInflater.inflate(R.menu.menu_inventory_time_search, menu.menu)
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.all -> {
                    loadAllTime()
                    requireView().tvTime.text = "Tất cả"
                }
                R.id.today -> {
                    loadCouponToday()
                    requireView().tvTime.text = "Trong ngày"
                }
                R.id.thisWeek -> {
                    loadCouponThisWeek()
                    requireView().tvTime.text = "Trong tuần"
                }
                R.id.thisMonth -> {
                    loadCouponThisMonth()
                    requireView().tvTime.text = "Trong tháng"
                }
            }
            // Returning false reports the click as not consumed; the load has already started by
            // then.
            false
        }
        menu.show()
    }

    private fun searchClick() {

        // The search screen's filters come back through onActivityResult.
        startActivityForResult(
            Intent(mContext!!, OrderSearchAdvancedActivity::class.java),
            1
        )
    }

    private fun refreshLayout() {
        requireView().srlInventoryIn.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )

        // loadOrder clears these lists again; clearData resets every filter field, so the refresh
        // shows all orders with no range.
        orders.clear()
        orderSRDtl.clear()
        orderSRDtlPrm.clear()
        orderSROrderPrm.clear()
        orderPrm.clear()

        clearData()
        requireView().tvTime.text = "Tất cả"
        loadOrder(false, "", "", "", "", "", "", "")
    }

    private fun rvOrderListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager

                // For example, with 20 rows and the last visible at index 17, 17 + 3 >= 20 and 20
                // >= 20, so the next page is fetched. A first page shorter than pageSize never
                // triggers paging.
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (!isLoading) {
                    if (lastvisibleItemPosition + threshold >= totalItemCount
                        && totalItemCount >= pageSize
                    ) {
                        loadOrder(
                            true,
                            productName,
                            orderStatus,
                            orderNo,
                            datefrom,
                            dateto,
                            apprDTimeFrom,
                            apprDTimeTo
                        )
                        // Set after loadOrder returns; the response has not arrived yet, so no
                        // second request starts before it does.
                        isLoading = true
                    }
                }
            }
        }
    }

    private fun loadCouponToday() {
        // TimeUtils returns the range start at index 0 and the end at index 1. The other filters,
        // including the approval range, are kept for this load.
        val times = TimeUtils.today()

        datefrom = times[0]
        dateto = times[1]
        loadOrder(false, productName, orderStatus, orderNo, datefrom, dateto, apprDTimeFrom, apprDTimeTo)
    }

    private fun loadCouponThisWeek() {
        val times = TimeUtils.thisWeek()

        datefrom = times[0]
        dateto = times[1]
        loadOrder(false, productName, orderStatus, orderNo, datefrom, dateto, apprDTimeFrom, apprDTimeTo)
    }

    private fun loadCouponThisMonth() {
        val times = TimeUtils.thisMonth()

        datefrom = times[0]
        dateto = times[1]
        loadOrder(false, productName, orderStatus, orderNo, datefrom, dateto, apprDTimeFrom, apprDTimeTo)
    }

    // Clears dates and the product, status and order number fields, so the next scroll load
    // sends the same empty filters as this request.
    private fun loadAllTime() {
        // pageIndex is not reset here because loadOrder(false, …) resets it.
        datefrom = ""
        dateto = ""
        apprDTimeFrom = ""
        apprDTimeTo = ""
        productName = ""
        orderStatus = ""
        orderNo = ""
        loadOrder(false, "", "", "", "", "", "", "")
    }

    private fun checkAccess() {
        // The create button is shown only when some access entry has this object code; otherwise
        // this method leaves its visibility unchanged.
        for (acces in DmsPlusFragment.accessUsers) {
            when (acces.objectCode) {

                "MENU_ORDER_RT_BTN_CREATE" -> {
                    requireView().fabAdd.show()
                }

            }
        }
    }

    // Resets filters and the offset without loading; callers must start the load themselves.
    private fun clearData() {
        datefrom = ""
        dateto = ""
        apprDTimeFrom = ""
        apprDTimeTo = ""
        productName = ""
        orderStatus = ""
        orderNo = ""
        pageIndex = 0
    }
}
