/*
 * Shows a paged list of sell-out orders, filtered by creation date range, approval date range,
 * product, status and order number, and lets the user create, edit, clone or delete an order.
 * Every fetch goes through loadOrder, which either resets the lists and the offset or moves the
 * offset forward by pageSize, then calls the injected presenter. The presenter answers through
 * showOrderSO, deleteOrderSOSuccess or showError. The order list and its four detail lists are the
 * same instances the adapter and the delete payload read, so they are cleared and filled in place.
 * The filter fields persist between calls so that scroll paging repeats the last search.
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
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSOSave
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.OrderSellOutViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderSearchAdvancedActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.adapter.SellOutOrderAdapter
import com.ellalor.ecore.modules.dmsplus.ui.dialog.OrderManageActionDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_sell_out_order.view.*
import java.io.Serializable
import javax.inject.Inject

/**
 * Receives row clicks from the adapter through OrderSOListener and presenter results through
 * OrderSellOutViewPresenter.
 */
class SellOutOderFragment : BaseFragment(), SellOutOrderAdapter.OrderSOListener,
    OrderSellOutViewPresenter {

    @Inject
    lateinit var orderSellOutPresenter: OrderSellOutPresenter

    /**
     * Backing list handed to the adapter by reference. It is only cleared, appended or trimmed,
     * never replaced, so the adapter keeps seeing the current rows.
     */
    private val orders = ArrayList<OrdOrderSO>()
    /**
     * Detail rows for all loaded orders, linked to their order by orderSONoSys. This list is also
     * given to the adapter, and dalateOrder filters it per order.
     */
    private var orderSODtl = ArrayList<OrdOrderDtl>()
    private var orderSODtlPrm = ArrayList<OrdOrderDtlPrm>()
    private var orderSOOrderPrm = ArrayList<OrdOrderOrdPrm>()
    private var orderPrm = ArrayList<OrdOrderPrm>()

    private lateinit var adapter: SellOutOrderAdapter

    /**
     * True while a next-page request is pending, or once every row is loaded. The scroll listener
     * does not page while it is true.
     */
    private var isLoading: Boolean = false
    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private val threshold = 3
    /**
     * Row offset sent to the server rather than a page number: 0, then 20, then 40 with the
     * default pageSize of 20.
     */
    private var pageIndex = 0

    private var lastvisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Index of the last clicked row. deleteOrderSOSuccess removes this row, so it must still point
     * at the deleted order when the response arrives.
     */
    private var position = 0
    private var progressDialog: Dialog? = null
    private var datefrom: String = ""
    private var dateto: String = ""
    private var apprDTimeFrom: String = ""
    private var apprDTimeTo: String = ""
    private var productName: String = ""
    private var orderStatus: String = ""
    private var orderNo: String = ""
    private var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Injection has to run before attachView, because orderSellOutPresenter is lateinit and
        // only set by this call.
        getComponent(requireActivity()).injection(this)
        orderSellOutPresenter.attachView(this)
        // One progress dialog is created per view and reused: each request shows it, and each
        // result or error dismisses it.
        progressDialog = progressLoadingDialog(getMContext()!!)
        return inflater.inflate(R.layout.fragment_sell_out_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created and attached before loadCouponToday, because showOrderSO calls
        // adapter.notifyDataSetChanged and the lateinit adapter would otherwise be unset.
        adapter =
            SellOutOrderAdapter(this, orders, orderSODtl)
        requireView().rvOrders.adapter = adapter
        requireView().rvOrders.layoutManager = LinearLayoutManager(mContext)
        requireView().rvOrders.addItemDecoration(VerticalSpaceItemDecoration(16F))
        requireView().rvOrders.addOnScrollListener(rvOrderListener())
        checkAccess()
        setEvent()
        loadCouponToday()

        //set tieu de thoi gian
        requireView().tvTime.text = "Trong ngày"
    }

    /**
     * Result of the advanced search screen started by searchClick. Only RESULT_OK applies the
     * returned filters and reloads from the first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            productName = data?.getStringExtra("PRODUCT_NO") ?: ""
            orderNo = data?.getStringExtra("ORDER_NO") ?: ""
            orderStatus = data?.getStringExtra("STATUS_ORDER") ?: ""
            val createDate = data?.getStringExtra("CREATE_DATE")
            val approveDate = data?.getStringExtra("APPROVE_DATE") ?: ""


            // A single day D becomes the whole-day range "D 00:00:00" to "D 23:59:59". An empty
            // value leaves the earlier range in place.
            if (createDate != "") {
                datefrom = "$createDate 00:00:00"
                dateto = "$createDate 23:59:59"
            }
            if (approveDate != "") {
                apprDTimeFrom = "$approveDate 00:00:00"
                apprDTimeTo = "$approveDate 23:59:59"
            }

            Log.d("TAGGG", "status: $orderStatus")
            // drop the trailing separator of the selected status list
            if (orderStatus.trim() != "") orderStatus =
                orderStatus.substring(0, orderStatus.lastIndex)

            Log.d("TAGGG", "status: $orderStatus")

            // Passing false resets the lists and the offset, so the new search starts from row 0.
            loadOrder(
                false,
                productName,
                orderStatus,
                orderNo,
                datefrom,
                dateto,
                apprDTimeFrom,
                apprDTimeTo
            )
        }
    }


    override fun onDestroyView() {
        // Releases the presenter's pending work before the view goes away. Callbacks that arrive
        // later would touch requireView on a fragment without a view.
        orderSellOutPresenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        requireView().fabAdd.setOnClickListener { createOrderClick() }
        requireView().tvTime.setOnClickListener { timeClick() }
        requireView().srlInventoryIn.setOnRefreshListener { refreshLayout() }
        requireView().ivSearch.setOnClickListener { searchClick() }
    }

    /**
     * Builds a delete request for one order. Its detail and promotion rows are picked from the
     * loaded lists by orderSONoSys, put into an OrderSOSave with flagIsDelete "1", and sent as
     * Gson JSON. The result arrives in deleteOrderSOSuccess or showError.
     */
    private fun dalateOrder(order: OrdOrderSO) {
        progressDialog?.show()
        val dtls = orderSODtl.filter { it.orderSONoSys == order.orderSONoSys }
        val dtlPrms = orderSODtlPrm.filter { it.orderSONoSys == order.orderSONoSys }
        val ordPrms = orderSOOrderPrm.filter { it.orderSONoSys == order.orderSONoSys }
        val prms = orderPrm.filter { it.orderSONoSys == order.orderSONoSys }
        val save = OrderSOSave()
        save.lst_Ord_OrderSODtl.addAll(dtls)
        save.lst_Ord_OrderSODtlPrm.addAll(dtlPrms)
        save.lst_Ord_OrderSOOrdPrm.addAll(ordPrms)
        save.lst_Ord_OrderSOPrm.addAll(prms)
        save.ord_OrderSO = order
        save.flagIsDelete = "1"
        val json = Gson().toJson(save)
        Log.d("SAVELOG", json)
        orderSellOutPresenter.deleteOrder(
            getToken(), getNetworkID(), getOrgID(), getUserCode(), json
        )
    }

    /**
     * The isLoading parameter shadows the field. True means "next page": the offset moves forward
     * by pageSize and the loaded rows are kept. False clears all five lists and restarts at offset
     * 0.
     */
    private fun loadOrder(
        isLoading: Boolean,
        productName: String,
        orderStatus: String,
        orderNo: String,
        fromDate: String,
        endDate: String,
        apprDTimeFrom: String,
        apprDTimeTo: String
    ) {
        progressDialog?.show()
        if (isLoading) {
            pageIndex += pageSize
        } else {
            orders.clear()
            orderSODtl.clear()
            orderSODtlPrm.clear()
            orderSOOrderPrm.clear()
            orderPrm.clear()
            pageIndex = 0
        }
        Log.d(
            "SEARCHORDERLOG",
            "log: $productName, ${orderStatus}, ${orderNo}, ${fromDate}, $endDate"
        )
        // The empty string is passed in the fifth argument position of getOrderSellOutDms, after
        // the user code.
        orderSellOutPresenter.getOrderSellOutDms(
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

    /**
     * Appends one page of results to the shared lists and shows the server's total count.
     */
    override fun showOrderSO(response: OrderSellOutResponse) {
        progressDialog?.dismiss()
        requireView().srlInventoryIn.isRefreshing = false
        requireView().tvTotalCoupon.text = "${response.data.mySummaryTable.myCount}"
        orders.addAll(response.data.orders)
        orderSODtl.addAll(response.data.orderDtls)
        orderSODtlPrm.addAll(response.data.orderDtlPrms)
        orderSOOrderPrm.addAll(response.data.ordOrderPrms)
        orderPrm.addAll(response.data.orderPrms)
        adapter.notifyDataSetChanged()
        // Paging is enabled again only while fewer rows are loaded than the server total. For
        // example, with myCount 45, isLoading is cleared after 40 rows but stays true after 45, so
        // scrolling stops requesting pages.
        if (orders.size < response.data.mySummaryTable.myCount) this.isLoading = false
    }

    override fun deleteOrderSOSuccess() {
        progressDialog?.dismiss()
        // Removes only the order row. Its detail rows stay in orderSODtl.
        orders.removeAt(position)
        adapter.notifyDataSetChanged()
        Toast.makeText(mContext, "Xóa đơn hàng thành công", Toast.LENGTH_LONG).show()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        requireView().srlInventoryIn.isRefreshing = false
        // Clears the pending flag so a later scroll can request a page again.
        isLoading = false
        showErrorDialog(data)
    }

    /**
     * Highlights the clicked order and opens the action dialog. The dialog receives the pending
     * flag, the access list and the key "SO".
     */
    override fun itemClick(position: Int) {
        val order = orders[position]
        this.position = position

        // Marks every loaded order that shares the clicked order number, and unmarks all others.
        orders.forEach { so1 ->
            so1.isClick = so1.orderNo == order.orderNo
        }

        // Only the status string "PENDING" counts as pending. Any other value, including a
        // different case, sends false.
        val isPending = order.orderStatus == "PENDING"
        val bundle = Bundle()
        bundle.putBoolean("IS_PENDING", isPending)
        bundle.putParcelableArrayList("ACCESS", DmsPlusFragment.accessUsers)
        bundle.putString("KEY", "SO")

        val dialog = OrderManageActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : OrderManageActionDialog.CouponActionDialogListener {
            override fun orderRepairClick() {
                val intent = Intent(mContext!!, SellOutOrderCreateActivity::class.java)
                intent.putExtra("ORDER_NO", order.orderSONoSys)
                intent.putExtra("ACCESS", DmsPlusFragment.accessUsers as Serializable)
                startActivity(intent)
                dialog.dismiss()
            }

            // The order used here is the one captured at click time, while position was stored on
            // the fragment.
            override fun orderDeleteClick() {
                dalateOrder(order)
                dialog.dismiss()
            }

            // Opens the create screen with the source order's system number and IS_CLONE true. The
            // dialog stays open.
            override fun orderCloneClick() {
                val intent = Intent(mContext!!, SellOutOrderCreateActivity::class.java)
                intent.putExtra("ORDER_NO", order.orderSONoSys)
                intent.putExtra("IS_CLONE", true)
                intent.putExtra("ACCESS", DmsPlusFragment.accessUsers as Serializable)
                startActivity(intent)
            }

            override fun paymentClick() {
                TODO("Not yet implemented")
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
        })
        dialog.show(childFragmentManager, "")
    }

    private fun createOrderClick() {
        val intent = Intent(mContext!!, SellOutOrderCreateActivity::class.java)
        intent.putExtra("ACCESS", DmsPlusFragment.accessUsers as Serializable)
        startActivity(intent)
    }

    /**
     * Request code 1. onActivityResult does not check the code, only resultCode.
     */
    private fun searchClick() {
        val intent = Intent(mContext!!, OrderSearchAdvancedActivity::class.java)
        startActivityForResult(intent, 1)
    }

    /**
     * Pull-to-refresh drops every filter, including the date range, labels the period "all", and
     * loads from offset 0.
     */
    private fun refreshLayout() {
        requireView().srlInventoryIn.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        orders.clear()
        orderSODtl.clear()
        orderSODtlPrm.clear()
        orderSOOrderPrm.clear()
        orderPrm.clear()
        clearData()
        requireView().tvTime.text = "Tất cả"
        loadOrder(false, "", "", "", "", "", "", "")
    }

    /**
     * Each menu choice reloads from the first page with a new creation date range and updates the
     * label. The listener returns false for every item.
     */
    private fun timeClick() {
        val menu = PopupMenu(requireActivity(), requireView().tvTime)
        menu.menuInflater.inflate(R.menu.menu_inventory_time_search, menu.menu)
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.all -> {
                    loadAllTime()
                    requireView().tvTime.text = "Tất cả"
                }

                R.id.thisMonth -> {
                    loadCouponThisMonth()
                    requireView().tvTime.text = "Trong tháng"
                }

                R.id.thisWeek -> {
                    loadCouponThisWeek()
                    requireView().tvTime.text = "Trong tuần"
                }

                R.id.today -> {
                    loadCouponToday()
                    requireView().tvTime.text = "Trong ngày"
                }
            }
            false
        }
        menu.show()
    }

    /**
     * Triggers the next page when the last visible row is within threshold rows of the end and at
     * least one full page is loaded. For example, with 20 rows, last visible 17 gives 17 + 3 >=
     * 20, so offset 20 is requested. With 15 rows, nothing is requested.
     */
    private fun rvOrderListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val manager = recyclerView.layoutManager as LinearLayoutManager?
                totalItemCount = manager!!.itemCount
                lastvisibleItemPosition = manager.findLastVisibleItemPosition()

                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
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
                    // Set after the request is started. A result or an error is what clears it
                    // again.
                    isLoading = true
                }
            }
        }
    }

    private fun loadCouponToday() {
        val list = TimeUtils.today()

        datefrom = list[0]
        dateto = list[1]
        loadOrder(
            false,
            productName,
            orderStatus,
            orderNo,
            datefrom,
            dateto,
            apprDTimeFrom,
            apprDTimeTo
        )
    }

    private fun loadCouponThisWeek() {
        val list = TimeUtils.thisWeek()

        datefrom = list[0]
        dateto = list[1]
        loadOrder(
            false,
            productName,
            orderStatus,
            orderNo,
            datefrom,
            dateto,
            apprDTimeFrom,
            apprDTimeTo
        )
    }

    private fun loadCouponThisMonth() {
        val list = TimeUtils.thisMonth()

        datefrom = list[0]
        dateto = list[1]
        loadOrder(
            false,
            productName,
            orderStatus,
            orderNo,
            datefrom,
            dateto,
            apprDTimeFrom,
            apprDTimeTo
        )
    }

    /**
     * Clears both date ranges and the stored product, status and order number filters, so this
     * request and later paging use the same empty filters.
     */
    private fun loadAllTime() {

        datefrom = ""
        dateto = ""
        apprDTimeFrom = ""
        apprDTimeTo = ""
        productName = ""
        orderStatus = ""
        orderNo = ""
        loadOrder(
            false,
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

    /**
     * Shows the create button when any access entry has the code MENU_ORDER_SO_BTN_CREATE. Nothing
     * here hides it.
     */
    private fun checkAccess() {
        for (acces in DmsPlusFragment.accessUsers) {
            when (acces.objectCode) {
                "MENU_ORDER_SO_BTN_CREATE" -> requireView().fabAdd.show()
            }
        }
    }

    /**
     * Resets every filter and the offset without reloading. Callers start the reload themselves.
     */
    private fun clearData(){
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
