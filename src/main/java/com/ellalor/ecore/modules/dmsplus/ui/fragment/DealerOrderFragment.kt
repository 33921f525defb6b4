/*
 * Shows the dealer's orders in a paged RecyclerView, filters them by a creation date range, an
 * approval date range and search fields, and offers per-order actions. The presenter is injected
 * and attached in onCreateView. onViewCreated builds the adapter over the fragment's order lists
 * and loads today's orders. Each load goes through loadOrder, which either resets the lists or
 * moves the row offset forward before calling the presenter. Results come back through the view
 * callbacks, which append rows and refresh the adapter. The filter values are kept as fields so
 * that scroll paging asks for later pages with the same filter as the first page.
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
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtl
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtlPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderOrdPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDLSave
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerData
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DealerOrderViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderSearchAdvancedActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.DealerOrderAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.OrderManageActionDialog
import com.ellalor.ecore.modules.notification.mvp.model.NotificationFBData
import com.ellalor.ecore.utils.TimeUtils

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dealer_order.view.*

class DealerOrderFragment : BaseFragment(), DealerOrderAdapter.DealerOrderListener,
    DealerOrderViewPresenter {
    // Filled by getComponent(...).injection(this) in onCreateView, and it must be filled before
    // attachView is called on it.
    @Inject
    lateinit var orderDealerPresenter: DealerOrderPresenter

    // Created in onCreateView. It is shown by loadOrder and by the delete action, and dismissed by
    // showOrderDL, showError and deleteOrderDLSuccess.
    private var progressDialog: Dialog? = null
    private lateinit var adapterDealer: DealerOrderAdapter

    // Guards scroll paging and is set true right after a page is requested. showError always
    // resets it. showOrderDL resets it only while fewer orders are held than myCount, so once
    // every row is loaded it stays true and scrolling asks for no more pages.
    private var isLoading: Boolean = false
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0
    // A row offset, not a page number: it grows by pageSize for each scroll page, so it goes 0,
    // 20, 40.
    private var pageIndex = 0
    // Index of the row last clicked in itemClick. deleteOrderDLSuccess removes the order at this
    // index.
    private var position = 0

    // Each list holds every loaded page. The four detail lists are joined to orders by
    // orderDLNoSys. Only clear and addAll change them, so the list objects handed to the adapter
    // stay the same.
    private val orders = ArrayList<OrdOrderDL>()
    private var orderDLDtl = ArrayList<OrdOrderDtl>()
    private var orderDLDtlPrm = ArrayList<OrdOrderDtlPrm>()
    private var orderDLOrderPrm = ArrayList<OrdOrderOrdPrm>()
    private var orderPrm = ArrayList<OrdOrderPrm>()

    // How many rows before the end of the list scroll paging starts.
    private val threshold = 3
    // Creation date range. It is set by the time menu or by the advanced search as "D 00:00:00" to
    // "D 23:59:59".
    private var datefrom: String = ""
    private var dateto: String = ""
    private var apprDTimeFrom: String = ""
    private var apprDTimeTo: String = ""
    private var productName: String = ""
    private var orderStatus: String = ""
    private var orderNo: String = ""
    // Rows per request. It is also the smallest item count at which scroll paging can start.
    private var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection and attachView run before the layout is inflated, so the presenter is ready
        // before onViewCreated starts any load.
        getComponent(activity!!).injection(this)
        orderDealerPresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_dealer_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed as the listener, so row taps reach itemClick.
        adapterDealer = DealerOrderAdapter(this, orders, orderDLDtl)
        requireView().rvOrders.apply {
            adapter = adapterDealer
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(VerticalSpaceItemDecoration(16f))
            addOnScrollListener(rvOrderListener())
        }
        // The creation button's visibility is settled and the listeners are wired before the first
        // load. The first load filters on today's creation range.
        checkAccess()
        setEvent()
        loadCouponToday()
        requireView().tvTime.text = "Trong ngày"
        // When the fragment was opened from a notification, the order with that objectId is opened
        // at once. The arguments are then set to null so a recreated view does not open it again.
        if (arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB") != null) {
            val notifi = arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB")
                ?: NotificationFBData()
            val objectId = notifi.objectId
            val intent = Intent(mContext!!, DealerOrderCreateActivity::class.java)
            intent.putExtra("ORDER_NO", objectId)
            startActivity(intent)
            arguments = null
        }
    }

    // Reads the advanced search result. The request code is not checked. Product, status and order
    // number are always replaced, with "" when missing. A date left empty keeps the earlier range,
    // so a create date D gives datefrom "D 00:00:00" and dateto "D 23:59:59".
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            productName = data?.getStringExtra("PRODUCT_NO") ?: ""
            orderNo = data?.getStringExtra("ORDER_NO") ?: ""
            orderStatus = data?.getStringExtra("STATUS_ORDER") ?: ""
            val createDate = data?.getStringExtra("CREATE_DATE") ?: ""
            val approveDate = data?.getStringExtra("APPROVE_DATE") ?: ""
            if (createDate != "") {
                datefrom = "$createDate 00:00:00"
                dateto = "$createDate 23:59:59"
            }
            if (approveDate != "") {
                apprDTimeFrom = "$approveDate 00:00:00"
                apprDTimeTo = "$approveDate 23:59:59"
            }
            Log.d("TAGGG", "status: $orderStatus")
            // Drop the trailing separator character of the status list
            if (orderStatus.trim() != "") {
                // A status of 5 characters keeps its first 4. The check trims the string, but the
                // cut is made on the untrimmed string.
                orderStatus = orderStatus.substring(0, orderStatus.lastIndex)
            }
            Log.d("TAGGG", "status: $orderStatus")

            // false makes this a fresh first page: the lists are cleared and the offset goes back
            // to 0.
            loadOrder(
                false, productName, orderStatus, orderNo, datefrom, dateto,
                apprDTimeFrom, apprDTimeTo
            )
        }
    }

    override fun onDestroyView() {
        // The presenter is disposed before the view is torn down, so it is not left holding the
        // destroyed view.
        orderDealerPresenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        requireView().fabAdd.setOnClickListener { createOrderClick() }
        requireView().tvTime.setOnClickListener { timeClick() }
        requireView().srlInventoryIn.setOnRefreshListener { refreshLayout() }
        requireView().ivSearch.setOnClickListener { edSearchClick() }
    }

    // The isLoading parameter shadows the field. When true, the offset moves forward and the
    // results are appended; when false, all five lists are cleared and the offset is reset to 0.
    // After two scroll pages pageIndex is 40. The fifth presenter argument is always sent empty.
    private fun loadOrder(
        isLoading: Boolean, productName: String,
        orderStatus: String, orderNo: String, fromDate: String,
        endDate: String, apprDTimeFrom: String, apprDTimeTo: String
    ) {
        progressDialog?.show()
        if (isLoading) {
            pageIndex += pageSize
        } else {
            orders.clear()
            orderDLDtl.clear()
            orderDLDtlPrm.clear()
            orderDLOrderPrm.clear()
            orderPrm.clear()
            pageIndex = 0
        }
        Log.d(
            "SEARCHORDERLOG",
            "log: $productName, $orderStatus, $orderNo, $fromDate, $endDate"
        )
        orderDealerPresenter.getOrderDealer(
            getToken(), getNetworkID(), getOrgID(), getUserCode(),
            "", productName, orderStatus,
            orderNo, fromDate, endDate, apprDTimeFrom, apprDTimeTo,
            pageIndex, pageSize
        )
    }

    private fun deleteOrder(json: String) {
        orderDealerPresenter.deleteOrder(
            getToken(), getNetworkID(), getOrgID(), getUserCode(),
            json
        )
    }

    // Only rows whose orderNo equals the tapped row's are marked isClick, so a repeated orderNo
    // would mark several rows. The action dialog is told whether the order is PENDING and which
    // access rights the user holds.
    override fun itemClick(position: Int) {
        val order = orders[position]
        for (order1 in orders) {
            order1.isClick = order1.orderNo == order.orderNo
        }
        adapterDealer.notifyDataSetChanged()
        this.position = position
        val isPending = order.orderStatus == "PENDING"
        val bundle = Bundle().apply {
            putBoolean("IS_PENDING", isPending)
            putParcelableArrayList("ACCESS", DmsPlusFragment.accessUsers)
            putString("KEY", "DL")
        }
        val actionDialog = OrderManageActionDialog()
        actionDialog.arguments = bundle
        actionDialog.setListener(object : OrderManageActionDialog.CouponActionDialogListener {
            override fun orderRepairClick() {
                val intent = Intent(mContext!!, DealerOrderCreateActivity::class.java)
                intent.putExtra("ORDER_NO", order.orderDLNoSys)
                intent.putExtra("IS_CLONE", false)
                intent.putExtra("ACCESS", DmsPlusFragment.accessUsers)
                startActivity(intent)
                actionDialog.dismiss()
            }

            override fun paymentClick() {

            }

            // Builds the delete payload. Rows are taken from each of the four detail lists where
            // orderDLNoSys matches the tapped order, the order itself is attached, flagIsDelete is
            // set to "1", and the whole payload is serialized with Gson.
            override fun orderDeleteClick() {
                progressDialog?.show()
                val dtls = ArrayList<OrdOrderDtl>()
                for(dtl in orderDLDtl) {
                    if(dtl.orderDLNoSys == order.orderDLNoSys) {
                        dtls.add(dtl)
                    }
                }

                val dtlPrms = ArrayList<OrdOrderDtlPrm>()
                for(dtlPrm in orderDLDtlPrm) {
                    if(dtlPrm.orderDLNoSys == order.orderDLNoSys) dtlPrms.add(dtlPrm)
                }

                val ordPrms = ArrayList<OrdOrderOrdPrm>()
                for(ordPrm in orderDLOrderPrm) {
                    if(ordPrm.orderDLNoSys == order.orderDLNoSys) ordPrms.add(ordPrm)
                }

                val tempPrm = ArrayList<OrdOrderPrm>()
                for (prm in orderPrm) {
                    if(prm.orderDLNoSys == order.orderDLNoSys) tempPrm.add(prm)
                }

                val data = OrderDLSave().apply {
                    lst_Ord_OrderDLDtl.addAll(dtls)
                    lst_Ord_OrderDLDtlPrm.addAll(dtlPrms)
                    lst_Ord_OrderDLOrdPrm.addAll(ordPrms)
                    lst_Ord_OrderDLPrm.addAll(tempPrm)
                    ord_OrderDL = order
                    flagIsDelete = "1"
                }
                val json = Gson().toJson(data)
                Log.d("SAVELOG", json)
                deleteOrder(json)
                actionDialog.dismiss()
            }

            override fun orderCloneClick() {
                val intent = Intent(mContext!!, DealerOrderCreateActivity::class.java)
                intent.putExtra("ORDER_NO", order.orderDLNoSys)
                intent.putExtra("IS_CLONE", true)
                intent.putExtra("ACCESS", DmsPlusFragment.accessUsers)
                startActivity(intent)
                actionDialog.dismiss()
            }

            override fun orderPrinterClick() {
                actionDialog.dismiss()
            }

            override fun orderSendMailClick() {
                actionDialog.dismiss()
            }

            override fun cancelClick() {
                actionDialog.dismiss()
            }

        })
        actionDialog.show(childFragmentManager, "")
    }

    // Appends one page to all five lists and shows myCount as the total. With myCount 45, holding
    // 20 or 40 orders clears isLoading. At 45 the flag stays set and paging stops.
    override fun showOrderDL(data: OrderDealerData) {
        progressDialog?.dismiss()
        requireView().srlInventoryIn.isRefreshing = false
        requireView().tvTotalCoupon.text = data.mySummaryTable.myCount.toString()
        Log.d("LIST_ORDER", Gson().toJson(data.orders))
        orders.addAll(data.orders)
        orderDLDtl.addAll(data.orderDtls)
        orderDLDtlPrm.addAll(data.orderDtlPrms)
        orderDLOrderPrm.addAll(data.ordOrderPrms)
        orderPrm.addAll(data.orderPrms)

        adapterDealer.notifyDataSetChanged()
        if (orders.size < data.mySummaryTable.myCount) {
            this.isLoading = false
        }
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        requireView().srlInventoryIn.isRefreshing = false
        this.isLoading = false
        showErrorDialog(data)
    }

    // Removes only the order row at the saved position. The detail lists still hold that order's
    // rows.
    override fun deleteOrderDLSuccess() {
        progressDialog?.dismiss()
        orders.removeAt(position)
        adapterDealer.notifyDataSetChanged()
        Toast.makeText(mContext, "Xóa đơn hàng thành công", Toast.LENGTH_LONG).show()
    }

    override fun saveOrderDLSuccess() {
        super.saveOrderDLSuccess()
    }

    private fun createOrderClick() {
        val intent = Intent(mContext!!, DealerOrderCreateActivity::class.java)
        intent.putExtra("ACCESS", DmsPlusFragment.accessUsers)
        startActivity(intent)
    }

    private fun edSearchClick() {
        // Request code 1. The result comes back in onActivityResult.
        startActivityForResult(Intent(mContext!!, OrderSearchAdvancedActivity::class.java), 1)
    }

    private fun rvOrderListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because onViewCreated sets a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Load the next page when the end of the list comes near
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    loadOrder(
                        true, productName, orderStatus, orderNo, datefrom, dateto,
                        apprDTimeFrom, apprDTimeTo
                    )
                    // Set after the call so the scroll events that follow do not request the same
                    // page again while this one is loading.
                    isLoading = true
                }
            }
        }
    }

    // Resets all filters and the offset through clearData, then loads the first page with no
    // filter. loadOrder also clears the lists.
    private fun refreshLayout() {
        requireView().srlInventoryIn.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary, R.color.colorPrimaryDark
        )
        orders.clear()
        orderDLDtl.clear()
        orderDLDtlPrm.clear()
        orderDLOrderPrm.clear()
        orderPrm.clear()
        clearData()
        requireView().tvTime.text = "Tất cả"
        loadOrder(false, "", "", "", "", "", "", "")
    }

    private fun timeClick() {
        val menu = PopupMenu(activity, requireView().tvTime)
        menu.menuInflater.inflate(R.menu.menu_inventory_time_search, menu.menu)
        // Each choice reloads the first page with its range and relabels tvTime. The listener
        // returns false.
        menu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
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
                R.id.all -> {
                    loadAllTime()
                    requireView().tvTime.text = "Tất cả"
                }
            }
            false
        }
        menu.show()
    }

    // Takes the start and end of the range from elements 0 and 1 of TimeUtils.today().
    private fun loadCouponToday() {
        val times = TimeUtils.today()
        datefrom = times[0]
        dateto = times[1]
        // The approval range is kept from an earlier advanced search. Product, status and order
        // number are sent empty and cleared in the fields, so scroll paging matches.
        clearSearchFields()
        loadOrder(false, "", "", "", datefrom, dateto, apprDTimeFrom, apprDTimeTo)
    }

    private fun loadCouponThisWeek() {
        val times = TimeUtils.thisWeek()
        datefrom = times[0]
        dateto = times[1]
        clearSearchFields()
        loadOrder(false, "", "", "", datefrom, dateto, apprDTimeFrom, apprDTimeTo)
    }

    private fun loadCouponThisMonth() {
        val times = TimeUtils.thisMonth()
        datefrom = times[0]
        dateto = times[1]
        clearSearchFields()
        loadOrder(false, "", "", "", datefrom, dateto, apprDTimeFrom, apprDTimeTo)
    }

    private fun clearSearchFields() {
        productName = ""
        orderStatus = ""
        orderNo = ""
    }

    // All four date fields are cleared here. Product, status and order number are cleared as
    // well, so paging matches the first page.
    private fun loadAllTime() {
        datefrom = ""
        dateto = ""
        apprDTimeFrom = ""
        apprDTimeTo = ""
        clearSearchFields()
        loadOrder(false, "", "", "", "", "", "", "")
    }

    // The create button is shown only when the user's access list contains
    // MENU_ORDER_DL_BTN_CREATE. Otherwise it keeps the layout's own visibility.
    private fun checkAccess() {
        for (access in DmsPlusFragment.accessUsers) {
            if (access.objectCode == "MENU_ORDER_DL_BTN_CREATE") {
                requireView().fabAdd.show()
            }
        }
    }

    // Unlike loadAllTime, this also resets pageIndex to 0.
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
