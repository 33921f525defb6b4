/*
 * Shows a paged list of inventory-in coupons and lets the user filter, open, approve, cancel or
 * delete them. loadInventory copies the date range, paging and search filters into bodySearch and
 * asks the presenter for a page; the reply arrives in showInventoryIn, which appends rows to the
 * two lists the adapter was built with. Row actions record the row index in positionUpdate, and
 * the success callbacks read it later to refresh or remove that row. Deletion takes two round
 * trips: the coupon's detail is fetched first, then serialized and sent back through
 * saveInventory.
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
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDetailGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInSearch
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryIn
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInDetailData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvSearchActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InventoryInAdapter
import com.ellalor.ecore.modules.inventory.ui.dialog.InventoryCouponActionDialog
import com.ellalor.ecore.modules.notification.mvp.model.NotificationFBData
import com.ellalor.ecore.utils.TimeUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_inventory_in.*

class InventoryInputFragment : BaseFragment(), InventoryViewPresenter, InventoryInAdapter.InventoryCouponListener {

    // Injected in onCreateView, so it must not be touched before that call.
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    // Blocks repeated load-more requests from the scroll listener. It is set after each load-more
    // request and cleared only in showInventoryIn, when fewer rows are held than the server's
    // total.
    private var isLoading = false

    private var datefrom = ""

    private var dateto = ""

    // A row offset, not a page number: load-more advances it by pageSize, giving 0, 20, 40 and so
    // on.
    private var pageIndex = 0

    private var pageSize = 20

    private var lastvisibleItemPosition = 0

    private var totalItemCount = 0

    // Rows from the end at which the next page is requested: with 20 items, a last visible
    // position of 17 gives 17 + 3 >= 20, which triggers a load.
    private val threshold = 3

    // Filters sent with every load. Search results and the "all" menu item clear or overwrite its
    // fields, while refresh replaces the whole object.
    private var bodySearch = InventoryInSearch()

    private var progressDialog: Dialog? = null

    // Index of the row chosen in moreActionClick. The approve, cancel and save callbacks rely on
    // it still pointing at that row.
    private var positionUpdate = 0

    // The same list objects are handed to the adapter, so they are cleared and refilled in place
    // rather than reassigned.
    private val inventoryIns = arrayListOf<InventoryIn>()

    private var inventoryDtls = arrayListOf<InventoryInDtl>()

    private lateinit var adapter : InventoryInAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before attachView, because inventoryPresenter is lateinit.
        getComponent(activity!!).injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_inventory_in, container, false)
    }

    var listAccess = arrayListOf<SysAcces>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before checkPermission and moreActionClick use it. A missing argument gives an
        // empty list, which hides the create button.
        listAccess = arguments?.getParcelableArrayList("LISTACCESS") ?: arrayListOf()
        adapter = InventoryInAdapter(this, inventoryIns, inventoryDtls)
        rvInventoryIn.layoutManager = LinearLayoutManager(activity)
        rvInventoryIn.addItemDecoration(VerticalSpaceItemDecoration(16f))
        rvInventoryIn.adapter = adapter
        rvInventoryIn.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // The check totalItemCount >= pageSize stops load-more when the first page came
                // back short. For example, 12 rows with pageSize 20 means there is nothing more to
                // fetch.
                if (!isLoading && (lastvisibleItemPosition + threshold >= totalItemCount) && totalItemCount >= pageSize) {
                    //load more here
                    loadInventory(true)
                    isLoading = true
                }
            }
        })
        tvTime.text = "Tất cả"
        loadInventory(false)
        setViewEvent()
        checkPermission()
        // When opened from a notification, the fragment jumps straight to the detail screen for
        // the notified record.
        if (arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB") != null) {
            val notify = arguments?.getParcelable<NotificationFBData>("NOTIFICATION_FB") ?: NotificationFBData()
            val objectId = notify.objectId
            val intent = Intent(activity, InvInCreateActivity::class.java)
            intent.putExtra("INV_IN_NO", objectId)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Copies the four search filters into bodySearch, turning missing extras into "",
                // then reloads from offset 0. The current date range is kept.
                SEARCH -> {
                    val invInNo = data?.getStringExtra("invNo") ?: ""
                    val productKeyword = data?.getStringExtra("productKeyword") ?: ""
                    val customerCode = data?.getStringExtra("customerCode") ?: ""
                    val status = data?.getStringExtra("invStatus") ?: ""
                    bodySearch.invInNo = invInNo
                    bodySearch.productKeyword = productKeyword
                    bodySearch.customerCode = customerCode
                    bodySearch.invInStatus = status
                    loadInventory(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Disposes the presenter's pending work before the view goes away, so callbacks do not
        // reach views that no longer exist.
        inventoryPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        fabAdd.setOnClickListener { inventoryCreateClick() }
        tvTime.setOnClickListener { timeClick() }
        ivSearch.setOnClickListener { searchClick() }
        srlInventoryIn.setOnRefreshListener { refreshLayout() }
    }

    private fun deleteInventory(json: String) {
        // Deletion is sent through the save call with the full record as JSON and the flag "1".
        // The result arrives in saveInventoryInSuccess.
        inventoryPresenter.saveInventory(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            json, "1"
        )
    }

    private fun getInventoryDetail(invInNo: String) {
        // Requests the detail of a single coupon. The reply comes back in showInventoryInDtl,
        // which continues the delete.
        val body = InventoryInDetailGetBody(getUserCode(), invInNo, 0, 1)
        inventoryPresenter.getInventoryInDetail(
            getToken(),
            getNetworkID(),
            getOrgID(),
            body
        )
    }

    // A fresh load clears both lists and resets the offset to 0, while load-more keeps the rows
    // and moves the offset one page on. The adapter is not notified here; that waits for the
    // response.
    private fun loadInventory(isLoadMore: Boolean) {
        progressDialog?.show()
        if (isLoadMore) {
            pageIndex += pageSize
        } else {
            inventoryIns.clear()
            inventoryDtls.clear()
            pageIndex = 0
        }
        bodySearch.wAUserCode = getUserCode()
        bodySearch.datefrom = datefrom
        bodySearch.dateto = dateto
        bodySearch.pageIndex = pageIndex
        bodySearch.pageSize = pageSize
        Log.d("STATUSLOG", bodySearch.invInStatus)
        inventoryPresenter.getInventoryIns(
            getToken(),
            getNetworkID(),
            getOrgID(),
            bodySearch
        )
    }

    private fun approveCoupon(invInNo: String, remark: String) {
        progressDialog?.show()
        inventoryPresenter.approveInventory(
            getToken(), getNetworkID(), getOrgID(),
            getUserCode(), invInNo, remark
        )
    }

    private fun cancelCoupon(invInNo: String) {
        progressDialog?.show()
        inventoryPresenter.cancelInventory(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            invInNo
        )
    }

    private fun inventoryCreateClick() {
        val intent = Intent(activity, InvInCreateActivity::class.java)
        startActivity(intent)
    }

    private fun timeClick() {
        val popupMenu = PopupMenu(activity, tvTime)
        popupMenu.menuInflater.inflate(R.menu.menu_inventory_time_search, popupMenu.menu)
        // Each time option sets datefrom and dateto and reloads from the start. "all" also clears
        // the four search filters but keeps the same bodySearch object.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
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
                R.id.thisMonth -> {
                    loadCouponThisMonth()
                    tvTime.text = "Tháng này"
                }
                R.id.all -> {
                    datefrom = ""
                    dateto = ""
                    bodySearch.invInNo = ""
                    bodySearch.productKeyword = ""
                    bodySearch.customerCode = ""
                    bodySearch.invInStatus = ""
                    loadInventory(false)
                    tvTime.text = "Tất cả"
                }
                else -> {
                }
            }
            // Returning false marks the click as not consumed.
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }

    private fun searchClick() {
        val intent = Intent(activity, InvSearchActivity::class.java)
        // Opens the search screen for the supplier customer type. Its result returns to
        // onActivityResult under SEARCH.
        intent.putExtra("CUSTOMER", InvCustomerType.SUPPLIER.value)
        startActivityForResult(intent, SEARCH)
    }

    private fun refreshLayout() {
        srlInventoryIn.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        // The adapter is notified right away, so the list empties on screen before the new page
        // arrives.
        inventoryIns.clear()
        inventoryDtls.clear()
        adapter.notifyDataSetChanged()
        datefrom = ""
        dateto = ""
        pageIndex = 0
        // Unlike the "all" menu item, a fresh InventoryInSearch resets every filter field, not
        // only the four search fields.
        bodySearch = InventoryInSearch()
        loadInventory(false)
    }

    private fun loadCouponToday() {
        val time = TimeUtils.today()
        // The range covers whole days: TimeUtils gives "<date> 00:00:00" and "<date> 23:59:59".
        datefrom = time[0]
        dateto = time[1]
        tvTime.text = "Hôm nay"
        loadInventory(false)
    }

    private fun loadCouponYesterday() {
        val time = TimeUtils.yesterday()
        datefrom = time[0]
        dateto = time[1]
        loadInventory(false)
    }

    private fun loadCouponThisWeek() {
        val time = TimeUtils.thisWeek()
        datefrom = time[0]
        dateto = time[1]
        loadInventory(false)
    }

    private fun loadCouponThisMonth() {
        val time = TimeUtils.thisMonth()
        datefrom = time[0]
        dateto = time[1]
        loadInventory(false)
    }

    //region ACTION
    override fun couponClick(position: Int) {
        // The position comes from the adapter and indexes inventoryIns directly.
        val invInNo = inventoryIns[position].IF_InvInNo
        val intent = Intent(activity, InvInCreateActivity::class.java)
        intent.putExtra("INV_IN_NO", invInNo)
        startActivity(intent)
    }

    override fun moreActionClick(position: Int) {
        positionUpdate = position
        val coupon = inventoryIns[position]
        // Only the status "PENDING" counts as pending. The action dialog receives this flag and
        // the access list, and decides from them which actions it offers.
        val isPending = coupon.IF_InvInStatus == "PENDING"
        val bundle = Bundle()
        bundle.putBoolean("IS_PENDING", isPending)
        bundle.putParcelableArrayList("ACCESS", listAccess)
        val dialog = InventoryCouponActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : InventoryCouponActionDialog.CouponActionDialogListener {
            override fun invPrinterClick() {}

            override fun invSendMailClick() {}

            override fun invApproveClick() {
                showDialogConfirm(coupon, "APPROVE")
            }

            override fun invCancelClick() {
                showDialogConfirm(coupon, "CANCEL")
            }

            override fun invDeleteClick() {
                showDialogConfirm(coupon, "DELETE")
            }

            override fun cancelClick() {
            }
        })
        dialog.show(childFragmentManager, "")
    }
    //endregion

    //region DATA SOURCE
    override fun showInventoryIn(data: InventoryInData) {
        progressDialog?.dismiss()
        srlInventoryIn?.isRefreshing = false
        // Rows are appended. For a fresh load the lists were already cleared in loadInventory, so
        // the new page does not mix with old rows.
        inventoryIns.addAll(data.lst_InvF_InventoryIn)
        inventoryDtls.addAll(data.lst_InvF_InventoryInDtl)
        adapter.notifyDataSetChanged()
        // With a total of 45 and 40 rows held, isLoading becomes false and the next scroll asks
        // for offset 40. With 45 held, it stays true and scrolling stops loading.
        if (inventoryIns.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
        tvTotalCoupon.text = "${data.mySummaryTable.myCount}"
    }

    // The detail is loaded only to build the delete request
    override fun showInventoryInDtl(data: InventoryInDetailData) {
        // With no header record the delete stops here and no save request is sent.
        if (data.inventoryIn.isEmpty()) {
            return
        }
        val inventorySave = InventoryInSave()
        // Only the first header record is used; the detail, lot and serial lists are copied across
        // as they are.
        inventorySave.invF_InventoryIn = data.inventoryIn[0]
        inventorySave.lst_InvF_InventoryInDtl = data.inventoryInDtl
        inventorySave.lst_InvF_InventoryInInstLot = data.inventoryInInstLot
        inventorySave.lst_InvF_InventoryInInstSerial = data.inventoryInInstSerial
        // The whole save object, header and its lists, becomes the JSON body of the delete
        // request.
        val json = Gson().toJson(inventorySave)
        Log.d("DELETELOG", json)
        deleteInventory(json)
    }

    override fun approveInventoryInSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Duyệt phiếu thành công", Toast.LENGTH_SHORT).show()
        // The row's status was already changed locally in showDialogConfirm, so redrawing that row
        // shows the approved state.
        adapter.notifyItemChanged(positionUpdate)
    }

    override fun cancelInventoryInSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Huỷ phiếu thành công", Toast.LENGTH_SHORT).show()
        adapter.notifyItemChanged(positionUpdate)
    }

    override fun saveInventoryInSuccess() {
        progressDialog?.dismiss()
        // Removes the row held at positionUpdate from inventoryIns; the detail list is left as it
        // is.
        inventoryIns.removeAt(positionUpdate)
        adapter.notifyDataSetChanged()
        Toast.makeText(activity, "Xóa phiếu thành công", Toast.LENGTH_SHORT).show()
    }

    // Only dismisses the progress dialog and shows a message; the list is not changed here.
    override fun deleteSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Xoá phiếu thành công", Toast.LENGTH_SHORT).show()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        // The safe call covers the case where the refresh layout view is no longer available.
        srlInventoryIn?.isRefreshing = false
        showErrorDialog(data)
    }

    //endregion

    private fun showDialogConfirm(coupon: InventoryIn, key: String) {
        val builder = AlertDialog.Builder(context)
        when (key) {
            "APPROVE" -> builder.setMessage("Bạn có muốn duyệt phiếu không ?")
            "CANCEL" -> builder.setMessage("Bạn có muốn hủy phiếu không ?")
            "DELETE" -> builder.setMessage("Bạn có muốn xóa phiếu không ?")
        }
        builder.setCancelable(true)
        // Confirming shows progress for every action. Delete first fetches the detail; cancel and
        // approve set the coupon's status locally before sending the request, so the later
        // notifyItemChanged shows the new status.
        builder.setPositiveButton("Có") { dialog, _ ->
            progressDialog?.show()
            when (key) {
                "DELETE" -> getInventoryDetail(coupon.IF_InvInNo ?: "")
                "CANCEL" -> {
                    coupon.IF_InvInStatus = "CANCEL"
                    cancelCoupon(coupon.inventoryInNo())
                }
                "APPROVE" -> {
                    coupon.IF_InvInStatus = "APPROVE"
                    approveCoupon(coupon.inventoryInNo(), coupon.remark())
                }
            }
            // Closes the confirm dialog once the request has been sent.
            dialog.cancel()
        }
        builder.setNegativeButton("Không") { _, _ -> }
        val dialog = builder.create()
        dialog?.show()
    }

    private fun checkPermission() {
        // Hides the add button unless an access entry matches the create-import code. An empty
        // access list always hides it.
        var isCreate = false
        listAccess.forEach {
            if (it.objectCode == InvSysAccess.MENU_INV_IMPORT_BTN_CREATE.value ) {
                isCreate = true
            }
        }
        if (!isCreate) {
            fabAdd?.hide()
        }
    }

    companion object {
        /**
         * Request code that ties the search screen's result back to onActivityResult.
         */
        const val SEARCH = 1
    }

}
