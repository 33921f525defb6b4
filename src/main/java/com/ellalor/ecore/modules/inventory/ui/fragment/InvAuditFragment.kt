/*
 * Shows a paged list of inventory audit records, lets the user filter them by a date preset or a
 * search screen, and lets the user finish, approve or cancel a record. Every query goes through
 * loadInventory, which builds an AuditGetBody from the shared filter fields and pageIndex and
 * passes it to the injected presenter. Results come back through the InventoryViewPresenter
 * callbacks, which append rows to inAudits and redraw the adapter. A fresh query clears the list
 * and resets the offset, while scrolling near the end requests the next page with the same stored
 * filters. Row actions go from the adapter listener to an action dialog, then a confirm dialog,
 * then the presenter, and the success callbacks redraw the stored row.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.inventory.enums.InventoryStatus
import com.ellalor.ecore.modules.inventory.mvp.model.body.AuditGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvAuditData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAudit
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditSearchActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InvAuditAdapter
import com.ellalor.ecore.modules.inventory.ui.dialog.InvAuditCouponActionDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_audit_iventory.*
import javax.inject.Inject

/**
 * Acts both as the view the presenter reports to and as the adapter's row listener, so both kinds
 * of input work on the same inAudits list.
 */
class InvAuditFragment : BaseFragment(), InventoryViewPresenter,
    InvAuditAdapter.InvAuditCouponListener {

    companion object {
        /**
         * Request code for the search screen; onActivityResult reads only results tagged with it.
         */
        const val SEARCH = 1
    }

    /**
     * Row index of the last record opened in the action dialog; the success callbacks redraw this
     * row.
     */
    private var positionUpdate = 0
    /**
     * Refreshed on each scroll event and compared in the load-more check.
     */
    private var lastvisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0
    private lateinit var adapter: InvAuditAdapter

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * Stops page requests from stacking: the scroll listener sets it after requesting a page, and
     * showInvAudit clears it only while the server still reports more rows.
     */
    private var isLoading = false
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and the adapter
     * is then notified.
     */
    private val inAudits = ArrayList<InvFInvAudit>()

    /**
     * A new page is requested once the last visible row is within this many rows of the end.
     */
    private val threshold = 3
    /**
     * A row offset rather than a page number: it steps by pageSize, so the second page starts at
     * 20.
     */
    private var pageIndex = 0
    /**
     * Sent with every query; the date presets set them, while refresh and the All option empty
     * them.
     */
    private var datefrom = ""
    private var dateto = ""
    /**
     * Search filters repeated on every later page; a fresh query in loadInventory overwrites the
     * first three.
     */
    private var invAudNo = ""
    private var invCodeAudit = ""
    private var productKeyword = ""
    /**
     * Comma-joined status list sent as is; refresh and the initial load use all three statuses,
     * and the All menu item uses an empty string.
     */
    private var invAuditStatus = ""
    private var pageSize = 20

    /**
     * Shared loading dialog shown before each request and dismissed by each presenter callback
     * below.
     */
    private var progressDialog: Dialog? = null

    // access permissions passed on to the action dialog
    var listAccess: ArrayList<SysAcces> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to run before attachView, because inventoryPresenter is a lateinit field
        // filled by it.
        getComponent(activity!!).injection(this)
        inventoryPresenter.attachView(this)

        progressDialog = mContext!!.progressLoadingDialog()
        return inflater.inflate(R.layout.fragment_audit_iventory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty list rather than null.
        listAccess = arguments?.getParcelableArrayList<SysAcces>("LISTACCESS") ?: ArrayList()

        adapter = InvAuditAdapter(this, inAudits)
        rvAudit.layoutManager = LinearLayoutManager(activity)
        rvAudit.addItemDecoration(VerticalSpaceItemDecoration(16f))
        rvAudit.adapter = adapter
        // Example: with 20 rows loaded and row 17 last visible, 17 + 3 >= 20 and 20 >= pageSize,
        // so the page at offset 20 is requested. A first result shorter than pageSize never starts
        // paging.
        rvAudit.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                if (!isLoading) {
                    if (lastvisibleItemPosition + threshold >= totalItemCount
                        && totalItemCount >= pageSize
                    ) {
                        // Load-more passes the stored filters, so the new page matches the query
                        // already on screen; isLoading is set right after so the next scroll
                        // events do not repeat the call.
                        loadInventory(true, invAudNo, invCodeAudit, productKeyword, invAuditStatus)
                        isLoading = true
                    }
                }
            }
        })
        tvTime.text = "Tất cả"
        // The initial query asks for all three statuses, and storing the status keeps later pages
        // on the same filter.
        invAuditStatus = "APPROVE,CANCEL,FINISH"
        loadInventory(
            false, invAudNo,
            invCodeAudit, productKeyword, "APPROVE,CANCEL,FINISH"
        )
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Search results replace the text filters and the status but keep datefrom and dateto, so
        // a search is combined with the current date preset; missing extras become empty strings.
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH) {
            invAudNo = data?.getStringExtra("invNo") ?: ""
            productKeyword = data?.getStringExtra("productKeyword") ?: ""
            invCodeAudit = data?.getStringExtra("invCode") ?: ""
            invAuditStatus = data?.getStringExtra("invStatus") ?: ""
            loadInventory(false, invAudNo, invCodeAudit, productKeyword, invAuditStatus)
        }
    }

    override fun onDestroyView() {
        inventoryPresenter.dispose()
        super.onDestroyView()
        // The fragment instance can outlive its view, so the rows it holds are dropped here.
        inAudits.clear()
    }

    /* ****************
     * *** LOAD DATA ***
     * **************** */
    private fun setViewEvent() {
        tvTime.setOnClickListener {
            timeClick()
        }

        ivSearch.setOnClickListener {
            searchClick()
        }

        srlAudit.setOnRefreshListener {
            refreshLayout()
        }
    }

    private fun loadInventory(
        isLoadMore: Boolean, invAudNo: String,
        invCodeAudit: String, productKeyword: String, invAuditStatus: String
    ) {
        // The dialog stays up until showInvAudit or showError dismisses it.
        progressDialog?.show()
        if (isLoadMore) {
            // The offset steps by a full page: 0, 20, 40 and so on.
            pageIndex += pageSize
        } else {
            // A fresh query drops the old rows here, so results from the new filter are never
            // appended to the old list. Its filters are kept so later pages repeat them.
            inAudits.clear()
            pageIndex = 0
            this.invAudNo = invAudNo
            this.invCodeAudit = invCodeAudit
            this.productKeyword = productKeyword
        }
        // datefrom and dateto always come from the fields, and the other filters come from the
        // parameters, which equal the stored fields on load-more.
        val body = AuditGetBody(
            userCode,
            invAudNo, invCodeAudit, productKeyword, invAuditStatus, datefrom, dateto,
            pageIndex, pageSize
        )
        inventoryPresenter.getInvAudit(token, networkID, orgID, body)
    }

    /**
     * Approve sends the record's own remark, while cancel and finish send an empty remark.
     */
    private fun approveCoupon(invInNo: String, remark: String) {
        progressDialog?.show()
        inventoryPresenter.approveInvAudit(token, networkID, orgID, userCode, invInNo, remark)
    }

    private fun cancelCoupon(invInNo: String) {
        progressDialog?.show()
        inventoryPresenter.cancelInvAudit(token, networkID, orgID, userCode, invInNo, "")
    }


    private fun finishCoupon(invInNo: String) {
        progressDialog?.show()
        inventoryPresenter.fihishInvAudit(token, networkID, orgID, userCode, invInNo, "")
    }

    override fun showInvAudit(data: InvAuditData) {
        progressDialog?.dismiss()
        srlAudit?.isRefreshing = false
        // The page is appended, so a fresh query depends on the list having been cleared first; a
        // null row list throws here.
        inAudits.addAll(data.lst_InvF_InvAudit!!)
        adapter.notifyDataSetChanged()

        // Example: with myCount 45, after two pages the list holds 40 and isLoading is cleared;
        // after the third it holds 45 and isLoading stays set, so scrolling requests nothing more.
        if (inAudits.size < data.mySummaryTable.myCount) {
            this.isLoading = false
        }
        tvTotalCoupon.text = data.mySummaryTable.myCount.toString()
    }

    override fun finishInvAuditSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Finish phiếu thành công", Toast.LENGTH_SHORT).show()
        // The row's status was already set in showDialogConfirm before the request, so redrawing
        // this row shows the new status.
        adapter.notifyItemChanged(positionUpdate)
    }

    override fun approveInvAuditSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Duyệt phiếu thành công", Toast.LENGTH_SHORT).show()
        adapter.notifyItemChanged(positionUpdate)
    }

    override fun cancelInvAuditSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(activity, "Hủy phiếu thành công", Toast.LENGTH_SHORT).show()
        adapter.notifyItemChanged(positionUpdate)
    }


    /* *******************
     * ***maping error***
     * ******************* */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        srlAudit?.isRefreshing = false
        this.showErrorDialog(data)
    }


    /* ***************
     * ***ADAPTER*****
     * *************** */
    override fun couponClick(position: Int) {
        // The detail screen receives the audit number under the INV_IN_NO key.
        val invAuditNo = inAudits[position].invAuditNo()
        val intent = Intent(activity, InvAuditDetailActivity::class.java)
        intent.putExtra("INV_IN_NO", invAuditNo)
        startActivity(intent)
    }

    override fun moreActionClick(position: Int) {
        // Saved so the matching success callback can redraw this row.
        positionUpdate = position
        val coupon = inAudits[position]

        val status = coupon.invAuditStatus()
        val bundle = Bundle()
        // The current status goes to the dialog under IS_PENDING and the permissions go under
        // ACCESS, a different key from the LISTACCESS argument read in onViewCreated.
        bundle.putString("IS_PENDING", status)
        bundle.putParcelableArrayList("ACCESS", listAccess)
        val inventoryCouponActionDialog = InvAuditCouponActionDialog()
        inventoryCouponActionDialog.arguments = bundle
        // Only approve, cancel and finish lead anywhere, each through a confirmation first; the
        // other handlers do nothing.
        inventoryCouponActionDialog.setListener(object :
            InvAuditCouponActionDialog.CouponActionDialogListener {
            override fun invPrinterClick() {
            }

            override fun invApproveClick() {
                showDialogConfirm(coupon, InventoryStatus.APPROVE.value!!)
            }

            override fun invCancelClick() {
                showDialogConfirm(coupon, InventoryStatus.CANCEL.value!!)
            }

            override fun invDeleteClick() {
            }

            override fun cancelClick() {
            }

            override fun invSendMailClick() {

            }

            override fun invFinishClick() {
                showDialogConfirm(coupon, InventoryStatus.FINISH.value!!)
            }
        })
        inventoryCouponActionDialog.show(childFragmentManager, "")
    }


    /* *********************************
     * ***implement searching funcion***
     * ********************************* */
    private fun timeClick() {
        val popupMenu = PopupMenu(activity, tvTime)
        popupMenu.menuInflater.inflate(R.menu.menu_inventory_time_search, popupMenu.menu)
        // Each preset runs a fresh query and relabels tvTime; the handler returns false, so the
        // event is not consumed.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item!!.itemId) {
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
                    // All clears every filter, including the status, which is sent empty here,
                    // unlike the three-status list used by refresh and the initial load.
                    datefrom = ""
                    dateto = ""
                    invAudNo = ""
                    invCodeAudit = ""
                    productKeyword = ""
                    invAuditStatus = ""
                    loadInventory(false, invAudNo, invCodeAudit, productKeyword, invAuditStatus)

                    tvTime.text = "Tất cả"
                }
            }
            false
        }
        popupMenu.show()
    }

    private fun searchClick() {
        val intent = Intent(activity, InvAuditSearchActivity::class.java)
        startActivityForResult(intent, SEARCH)
    }

    private fun refreshLayout() {
        srlAudit.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        // Clearing and notifying at once removes the stale rows before the reply arrives; the rest
        // of the method repeats the initial query with the date range and filters reset.
        inAudits.clear()
        adapter.notifyDataSetChanged()

        datefrom = ""
        dateto = ""
        pageIndex = 0
        invAudNo = ""
        invCodeAudit = ""
        productKeyword = ""
        invAuditStatus = "APPROVE,CANCEL,FINISH"
        loadInventory(false, invAudNo, invCodeAudit, productKeyword, invAuditStatus)
    }


    /* ********************
     * **IMPLEMENT LOAD ****
     * *********************/
    private fun loadCouponToday() {
        val today = TimeUtils.today()
        // TimeUtils returns whole-day bounds, "<date> 00:00:00" to "<date> 23:59:59".
        datefrom = today[0]
        dateto = today[1]

        tvTime.text = "Hôm nay"
        invAuditStatus = "APPROVE,CANCEL,FINISH"
        // The date presets ignore the search-screen filters. The fields invAudNo, invCodeAudit
        // and productKeyword are cleared by loadInventory, so later page loads match.
        loadInventory(false, "", "", "", invAuditStatus)
    }

    private fun loadCouponYesterday() {
        val yesterday = TimeUtils.yesterday()

        // As with today, element 0 is the start of the range and element 1 its end.
        datefrom = yesterday[0]
        dateto = yesterday[1]
        invAuditStatus = "APPROVE,CANCEL,FINISH"
        loadInventory(false, "", "", "", invAuditStatus)
    }

    private fun loadCouponThisWeek() {
        val thisWeek = TimeUtils.thisWeek()

        datefrom = thisWeek[0]
        dateto = thisWeek[1]
        invAuditStatus = "APPROVE,CANCEL,FINISH"
        loadInventory(false, "", "", "", invAuditStatus)
    }

    private fun loadCouponThisMonth() {
        val thisMonth = TimeUtils.thisMonth()

        datefrom = thisMonth[0]
        dateto = thisMonth[1]
        invAuditStatus = "APPROVE,CANCEL,FINISH"
        loadInventory(false, "", "", "", invAuditStatus)
    }


    private fun showDialogConfirm(coupon: InvFInvAudit, key: String) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this.context)
        // The message is chosen by comparing key with the InventoryStatus values, but the action
        // below matches literal strings, so an action runs only when key equals FINISH, CANCEL or
        // APPROVE exactly.
        if (key == InventoryStatus.FINISH.value!!) {
            alertDialog.setMessage("Bạn có muốn kết thúc phiếu không ?")
        } else if (key == InventoryStatus.CANCEL.value!!) {
            alertDialog.setMessage("Bạn có muốn hủy phiếu không ?")
        } else if (key == InventoryStatus.APPROVE.value!!) {
            alertDialog.setMessage("Bạn có muốn duyệt phiếu không ?")
        } else if (key == InventoryStatus.DELETE.value!!) {
            alertDialog.setMessage("Bạn có muốn xóa phiếu không ?")
        }
        alertDialog.setCancelable(true)
        alertDialog.setPositiveButton("Có") { dialog, which ->
            progressDialog?.show()

            when (key) {
                "FINISH" -> {
                    progressDialog?.show()
                    // coupon is the same object held in inAudits, so this change shows in the list
                    // once the success callback redraws positionUpdate.
                    coupon.IF_InvAuditStatus = "FINISH"
                    finishCoupon(coupon.invAuditNo())
                }

                "CANCEL" -> {
                    coupon.IF_InvAuditStatus = "CANCEL"
                    cancelCoupon(coupon.invAuditNo())
                }

                "APPROVE" -> {
                    coupon.IF_InvAuditStatus = "APPROVE"
                    approveCoupon(coupon.invAuditNo(), coupon.remark())
                }

                "DELETE" -> {
                    // deleting is not handled here
                }
            }
            // The confirm dialog closes right after the request is sent, without waiting for the
            // reply.
            dialog.cancel()
        }
        alertDialog.setNegativeButton("Không") { dialog, which ->
        }
        val alert = alertDialog.create()
        alert.show()
    }

}
