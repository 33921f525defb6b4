/*
 * Shows a paged, pull-to-refresh list of inventory-out coupons and lets the user search, filter by
 * date range, open, approve, cancel or delete them. Requests go through the injected
 * InventoryPresenter, which answers through the InventoryViewPresenter callbacks such as
 * showInventoryOuts, the three success callbacks and showError. loadInventory is the one place
 * that builds a fetch: it copies the current date bounds and paging into bodySearch, and the
 * scroll listener calls it in load-more mode as the list nears its end. Results pile up in
 * inventories, inventoryDtls and inventoryOutPages, which the adapter and deleteCoupon read. Row
 * actions store positionUpdate so the success callbacks know which row to redraw or remove.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Activity
import android.app.AlertDialog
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
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.inventory.enums.InvSysAccess
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOut
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutSearch
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvSearchActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InventoryOutAdapter
import com.ellalor.ecore.modules.inventory.ui.dialog.InvOutCouponActionDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_inventory_out.*

import java.util.ArrayList

import javax.inject.Inject

class InventoryOutFragment : BaseFragment(), InventoryViewPresenter,
    InventoryOutAdapter.InventoryOutListener {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * Both scroll fields are overwritten on every scroll event and only feed the load-more test in
     * the listener.
     */
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    private val inventories = ArrayList<InventoryOut>()
    private val inventoryDtls = ArrayList<InventoryOutDtl>()
    private var isLoading = false
    /**
     * Load-more starts when the last visible row is within this many rows of the end of the list.
     */
    private val threshold = 3
    private lateinit var adapter: InventoryOutAdapter
    private var progressDialog: Dialog? = null
    /**
     * Row offset, not page number: it steps by pageSize, so requests go out with 0, 20, 40 and so
     * on.
     */
    private var pageIndex: Int = 0
    private var pageSize: Int = 20
    private var bodySearch = InventoryOutSearch()
    /**
     * Row index of the coupon whose action dialog was opened last; the approve, cancel and delete
     * success callbacks use it.
     */
    private var positionUpdate = 0
    private var timeClick: Long = 0
    /**
     * Raw response pages, kept whole because they carry the lot, serial and cover rows that the
     * flat lists drop.
     */
    private val inventoryOutPages = ArrayList<InventoryOutData>()
    /**
     * Date bounds carried between loads; the date presets set them and loadInventory copies them
     * into bodySearch.
     */
    private var datefrom = ""
    private var dateto = ""
    /**
     * Access rights from the "LISTACCESS" argument; checkPermission reads them and moreActionClick
     * passes them to the action dialog.
     */
    var listAccess: ArrayList<SysAcces> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Injection must run first, because inventoryPresenter is lateinit and attachView would
        // throw on an unset property.
        getComponent(activity!!).injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(activity!!)
        listAccess = arguments?.getParcelableArrayList("LISTACCESS") ?: arrayListOf()
        return inflater.inflate(R.layout.fragment_inventory_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets these same list instances, so clearing or appending here changes what
        // it draws after the next notify call.
        adapter = InventoryOutAdapter(context!!, this, inventories, inventoryDtls)

        rvInventoryOut.adapter = adapter
        rvInventoryOut.layoutManager = LinearLayoutManager(activity)
        rvInventoryOut.addItemDecoration(
            VerticalSpaceItemDecoration(16f)
        )

        rvInventoryOut.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Example with one full page: 20 rows and the last visible at position 17 gives 17
                // + 3 >= 20, so the next page loads. The pageSize check stops load-more when the
                // first page came back short.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize) {
                    loadInventory(true)
                    isLoading = true
                }
            }
        })
        // The first fetch runs only after the adapter exists, because showInventoryOuts calls
        // notifyDataSetChanged on it.
        loadCouponToday()
        setViewEvent()
        checkPermission()
    }

    companion object {
        const val SEARCH = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    SEARCH -> {
                        // A missing extra becomes an empty string, and that value replaces the old
                        // filter field.
                        val invNo = data?.getStringExtra("invNo") ?: ""
                        val productKeyword = data?.getStringExtra("productKeyword") ?: ""
                        val customerCode = data?.getStringExtra("customerCode") ?: ""
                        val invStatus = data?.getStringExtra("invStatus") ?: ""

                        bodySearch.invOutNo = invNo
                        bodySearch.productKeyword = productKeyword
                        bodySearch.customerCode = customerCode
                        bodySearch.invOutStatus = invStatus

                        // The date bounds are left as they are, so the search runs inside the date
                        // range already picked.
                        loadInventory(false)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is disposed before the view is torn down, so pending requests do not call
        // back into a view without its widgets.
        inventoryPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        fabAdd.setOnClickListener { inventoryCreateClick() }
        tvTime.setOnClickListener { timeClick() }
        ivSearch.setOnClickListener { searchClick() }
        srlInventoryOut.setOnRefreshListener { refreshLayout() }
    }

    private fun loadInventory(isLoadMore: Boolean) {
        progressDialog?.show()

        if (isLoadMore) {
            // Load-more keeps the lists and moves the offset one page on, from 20 to 40 for
            // example.
            pageIndex += pageSize
        } else {
            // A fresh search clears the lists before the request goes out, because
            // showInventoryOuts only appends. Without this, each new filter would stack its
            // results under the old ones.
            inventories.clear()
            inventoryDtls.clear()
            inventoryOutPages.clear()
            pageIndex = 0
        }

        // userCode, token, networkID and orgID come from BaseFragment and are set on every
        // request, not once.
        bodySearch.wAUserCode = userCode
        bodySearch.datefrom = datefrom
        bodySearch.dateto = dateto
        bodySearch.pageIndex = pageIndex
        bodySearch.pageSize = pageSize

        Log.d("INVOUTSEARCH", Gson().toJson(bodySearch))
        inventoryPresenter.getInventoryOuts(token, networkID, orgID, bodySearch)
    }

    /**
     * Approve, cancel and delete show the progress dialog; the matching success callback or
     * showError dismisses it.
     */
    private fun approveCoupon(invOutNo: String, remark: String) {
        progressDialog?.show()
        inventoryPresenter.approveInventoryOut(token, networkID, orgID, userCode, invOutNo, remark)
    }

    private fun cancelCoupon(invOutNo: String) {
        progressDialog?.show()
        inventoryPresenter.cancelInventoryOut(token, networkID, orgID, userCode, invOutNo)
    }

    private fun deleteCoupon(invOutNo: String) {
        progressDialog?.show()

        // The save body is put together from every page loaded so far: the header whose iF_InvOutNo
        // matches, plus every detail, lot, serial and cover row with that number. If no header
        // matches, invF_InventoryOut keeps whatever InventoryOutSave sets by default.
        val save = InventoryOutSave()
        // The first header with a matching number wins, so a number seen on two pages uses the
        // earlier page.
        for (invOut in inventoryOutPages.flatMap { it.inventoryOuts }) {
            if (invOut.iF_InvOutNo == invOutNo) {
                save.invF_InventoryOut = invOut
                break
            }
        }

        for (invOutDetail in inventoryOutPages.flatMap { it.inventoryOutDtl }) {
            if (invOutDetail.iF_InvOutNo == invOutNo) {
                save.lst_InvF_InventoryOutDtl.add(invOutDetail)
            }
        }

        for (invOutLot in inventoryOutPages.flatMap { it.inventoryOutLot }) {
            if (invOutLot.iF_InvOutNo == invOutNo) {
                save.lst_InvF_InventoryOutInstLot.add(invOutLot)
            }
        }

        for (invOutSerial in inventoryOutPages.flatMap { it.inventoryOutSerial }) {
            if (invOutSerial.iF_InvOutNo == invOutNo) {
                save.lst_InvF_InventoryOutInstSerial.add(invOutSerial)
            }
        }

        for (invOutCover in inventoryOutPages.flatMap { it.inventoryOutCover }) {
            if (invOutCover.iF_InvOutNo == invOutNo) {
                save.lst_InvF_InventoryOutCover.add(invOutCover)
            }
        }

        // The presenter takes the save body as a JSON string, not as an object.
        val body = Gson().toJson(save)
        Log.d("DELETELOG", body)
        inventoryPresenter.saveInventoryOut(token, networkID, orgID, userCode, body, "1")
    }

    override fun couponClick(position: Int) {
        // ignore repeated taps within 1.5 seconds
        if ((System.currentTimeMillis() - timeClick) > 1500) {
            // timeClick is stamped only when the screen really opens, so a tap that was ignored
            // does not push the window back.
            val invNo = inventories[position].iF_InvOutNo
            val intent = Intent(activity, InvOutCreateActivity::class.java)
            intent.putExtra("INV_OUT_NO", invNo)
            startActivity(intent)
            timeClick = System.currentTimeMillis()
        }

    }

    override fun moreActionClick(position: Int) {

        positionUpdate = position

        // The coupon is held by reference, so the status set in showDialogConfirm changes the row
        // the adapter draws.
        val coupon = inventories[position]
        // Only the exact status "PENDING" counts as pending; the dialog gets this flag plus the
        // access list to choose its buttons.
        val isPending = coupon.iF_InvOutStatus == "PENDING"

        val bundle = Bundle()
        bundle.putBoolean("IS_PENDING", isPending)
        bundle.putParcelableArrayList("ACCESS", listAccess)

        val dialog = InvOutCouponActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : InvOutCouponActionDialog.CouponActionDialogListener {
            override fun invApproveClick() {
                showDialogConfirm(coupon, "APPROVE")
            }

            override fun invCancelClick() {
                showDialogConfirm(coupon, "CANCEL")
            }

            override fun invDeleteClick() {
                showDialogConfirm(coupon, "DELETE")
            }

            override fun invPrinterClick() {
            }

            override fun invSendMailClick() {
            }

            override fun cancelClick() {

            }
        })
        dialog.show(childFragmentManager, "")
    }

    /**
     * Called once per page; the list grows by the page's headers and details, and the total shown
     * is the server count, not the rows held.
     */
    override fun showInventoryOuts(data: InventoryOutData) {
        progressDialog?.dismiss()
        // Every loaded page is kept so that deleteCoupon can find a coupon from any of them.
        inventoryOutPages.add(data)
        srlInventoryOut.isRefreshing = false
        inventories.addAll(data.inventoryOuts)
        inventoryDtls.addAll(data.inventoryOutDtl)
        adapter.notifyDataSetChanged()
        // When every row is loaded, isLoading stays true and the scroll listener no longer asks
        // for pages. Example with myCount 45: after 20 and 40 rows it resets, after 45 it stays
        // true.
        if (inventories.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
        tvTotalCoupon.text = "${data.mySummaryTable.myCount}"
    }

    override fun saveInventoryOutSuccess() {
        progressDialog?.dismiss()
        // Only the header list loses the row; inventoryDtls and inventoryOutPages keep their
        // entries.
        inventories.removeAt(positionUpdate)
        adapter.notifyDataSetChanged()
        Toast.makeText(mContext, "Xóa phiếu xuất thành công", Toast.LENGTH_LONG).show()

    }

    override fun approveInventoryOutSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Duyệt thành công", Toast.LENGTH_LONG).show()
        // The status was already changed in showDialogConfirm, so redrawing the row shows the new
        // status.
        adapter.notifyItemChanged(positionUpdate)
    }

    override fun cancelInventoryOutSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Huỷ thành công", Toast.LENGTH_LONG).show()
        adapter.notifyItemChanged(positionUpdate)
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun inventoryCreateClick() {
        val intent = Intent(activity, InvOutCreateActivity::class.java)
        startActivity(intent)
    }

    /**
     * Each menu item sets new date bounds, starts a fresh load and then updates the label. An item
     * id that matches no branch does nothing.
     */
    private fun timeClick() {
        val popupMenu = PopupMenu(activity, tvTime)
        popupMenu.menuInflater.inflate(R.menu.menu_inventory_out_time, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.today -> {
                    loadCouponToday()
                    tvTime.text = "Hôm nay"
                }
                R.id.day2 -> {
                    loadCoupon2DayRecently()
                    tvTime.text = "2 ngày gần đây"
                }
                R.id.day7 -> {
                    loadCoupon7DayRecently()
                    tvTime.text = "7 ngày gần đây"
                }
                R.id.day31 -> {
                    loadCoupon31DayRecently()
                    tvTime.text = "31 ngày gần đây"
                }
            }
            // Returning false marks the click as not consumed; the menu closes either way.
            false
        }
    }

    private fun searchClick() {
        val intent = Intent(activity, InvSearchActivity::class.java)
        intent.putExtra("CUSTOMER", InvCustomerType.ENDUSER.value)
        intent.putExtra("IS_INV_OUT", true)
        startActivityForResult(intent, SEARCH)
    }

    /**
     * Refresh resets the label, dates, offset and search filters. loadCouponToday then clears the
     * lists again and fetches page one.
     */
    private fun refreshLayout() {
        srlInventoryOut.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        tvTime.text = "Hôm nay"
        inventories.clear()
        inventoryDtls.clear()
        adapter.notifyDataSetChanged()
        datefrom = ""
        dateto = ""
        pageIndex = 0
        // A new search body drops every filter chosen through the search screen.
        bodySearch = InventoryOutSearch()
        loadCouponToday()
    }

    /**
     * Both bounds are set to empty strings before a fresh load; the rest of loadInventory runs
     * unchanged.
     */
    private fun loadAllTime() {
        datefrom = ""
        dateto = ""
        loadInventory(false)
    }

    private fun loadCouponToday() {
        val days = TimeUtils.today()
        // TimeUtils returns whole-day bounds here, "<date> 00:00:00" to "<date> 23:59:59"; the
        // last-N-days presets get bare dates and add the times themselves.
        dateto = days[1]
        datefrom = days[0]
        loadInventory(false)
    }

    private fun loadCouponYesterday() {
        val days = TimeUtils.yesterday()
        dateto = days[1]
        datefrom = days[0]
        loadInventory(false)
    }

    private fun loadCoupon2DayRecently() {
        val days = TimeUtils.last2Days()
        // Here TimeUtils returns bare dates, so the day's first and last second are added to cover
        // whole days at both ends.
        dateto = days[1] + " " + "23:59:59"
        datefrom = days[0] + " " + "00:00:00"
        loadInventory(false)
    }

    private fun loadCoupon7DayRecently() {
        val days = TimeUtils.last7Days()
        dateto = days[1] + " " + "23:59:59"
        datefrom = days[0] + " " + "00:00:00"
        loadInventory(false)
    }

    private fun loadCoupon31DayRecently() {
        val days = TimeUtils.last31Days()
        dateto = days[1] + " " + "23:59:59"
        datefrom = days[0] + " " + "00:00:00"
        loadInventory(false)
    }

    /**
     * The week and month bounds are used as TimeUtils returns them, with no time added, unlike the
     * last-N-days presets.
     */
    private fun loadCouponThisWeek() {
        val days = TimeUtils.thisWeek()
        dateto = days[1]
        datefrom = days[0]
        loadInventory(false)
    }

    private fun loadCouponThisMonth() {
        val days = TimeUtils.thisMonth()
        dateto = days[1]
        datefrom = days[0]
        loadInventory(false)
    }

    /**
     * key must be "APPROVE", "CANCEL" or "DELETE"; any other key shows a dialog with no message
     * and a Yes button that sends nothing.
     */
    private fun showDialogConfirm(coupon: InventoryOut, key: String) {
        val builder = AlertDialog.Builder(context)
        when (key) {
            "APPROVE" -> builder.setMessage("Bạn có muốn duyệt phiếu không ?")
            "CANCEL" -> builder.setMessage("Bạn có muốn hủy phiếu không ?")
            "DELETE" -> builder.setMessage("Bạn có muốn xóa phiếu không ?")
        }
        builder.setCancelable(true)
        builder.setPositiveButton(
            "Có"
        ) { dialog, id ->
            progressDialog?.show()
            when (key) {
                "APPROVE" -> {
                    // The local status changes before the request is sent, and nothing in this
                    // method sets it back if the request fails.
                    coupon.iF_InvOutStatus = "APPROVE"
                    approveCoupon(coupon.invOutNo(), coupon.remark())
                }
                "CANCEL" -> {
                    coupon.iF_InvOutStatus = "CANCEL"
                    cancelCoupon(coupon.invOutNo())
                }
                "DELETE" -> {
                    // Delete leaves the status alone; the row is removed only in
                    // saveInventoryOutSuccess.
                    deleteCoupon(coupon.invOutNo())
                }
            }

            dialog.cancel()

        }
        builder.setNegativeButton(
            "Không"
        ) { dialog, id -> }

        val alert = builder.create()
        alert.show()
    }

    // hide the create button unless the user has the create access right
    private fun checkPermission() {
        var hasCreate = false

        // The loop does not stop at the first match; one matching entry anywhere is enough to keep
        // the button.
        for (item in listAccess) {
            if (item.objectCode == InvSysAccess.MENU_INV_EXPORT_BTN_CREATE.value) {
                hasCreate = true
            }
        }

        if (!hasCreate) {
            fabAdd?.hide()
        }
    }
}
