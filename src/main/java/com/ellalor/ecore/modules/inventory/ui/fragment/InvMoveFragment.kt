/*
 * Shows a paged list of inventory move orders loaded through InventoryPresenter, with a date-range
 * menu, an advanced search screen and per-row approve, cancel and delete actions. loadMore builds
 * a MoveGetBody from the current filters and row offset. The presenter answers through
 * showInvMove, which appends headers and their detail, lot and serial rows to lists shared by the
 * adapter and by deleteInvMove. Row actions record the row index before sending, and the success
 * callbacks patch that row locally. The presenter is injected and attached in onCreateView, before
 * onViewCreated starts the first load, and is disposed in onDestroyView.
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
import com.ellalor.ecore.modules.inventory.enums.InvSysAccess
import com.ellalor.ecore.modules.inventory.mvp.model.body.ApproveMove
import com.ellalor.ecore.modules.inventory.mvp.model.body.InvFMoveOrdSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryMoveSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFMoveOrdDtlSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFMoveOrdInstLotSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFMoveOrdInstSerialSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.MoveGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrd
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvMoveData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveAdvanceSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveAdapter
import com.ellalor.ecore.modules.inventory.ui.dialog.InvMoveCouponActionDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_inventory_move.*

import javax.inject.Inject

/**
 * Acts as the presenter's view, receiving list, action-result and error callbacks, and as the
 * adapter's listener for row taps and the per-row action button.
 */
class InvMoveFragment : BaseFragment(), InventoryViewPresenter, InvMoveAdapter.InvAuditCouponListener {
    /**
     * How many rows before the end of the list the next page is requested.
     */
    private val threshold = 3
    private var progressDialog: Dialog? = null
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0
    /**
     * Set when a scroll-triggered page request starts, and cleared only in showInvMove while fewer
     * rows are loaded than the server total. Once every row is loaded it stays true, so scrolling
     * stops requesting pages.
     */
    private var isLoading: Boolean = false
    /**
     * Row index recorded by moreActionClick; approveMoveSuccess and cancelMoveSuccess update the
     * row at this index.
     */
    private var positionUpdate: Int = 0

    lateinit var adapter: InvMoveAdapter
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * Row index that saveMoveSuccess removes; showDialogConfirm sets it when a delete is
     * confirmed.
     */
    private var indextRemove: Int = 0

    /**
     * Date bounds sent as createDateFrom and createDateTo; the "all" menu item and a refresh reset
     * both to empty.
     */
    private var datefrom = ""
    private var dateto = ""

    /**
     * A row offset, not a page number: loadMore adds pageSize to it, so the second page is
     * requested with 20 and the third with 40.
     */
    private var pageIndex = 0
    private var pageSize =  20

    /**
     * Access entries from the fragment arguments; checkPermission reads them, and they are passed
     * on to the action dialog.
     */
    var listAccess = ArrayList<SysAcces>()

    /**
     * Advanced-search filters, filled from the search screen's result and reset to empty by
     * clearData.
     */
    private var invMoveNo = ""
    private var productKeyword = ""
    private var invCodeOut = ""
    private var invCodeIn = ""
    private var invStatus = ""

    /**
     * The same list instance backs the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private val invMoves = ArrayList<InvFMoveOrd>()
    /**
     * Child rows of every loaded move, matched to their header by IF_MONo when a delete body is
     * built.
     */
    private val invMoveDtl = ArrayList<InvFMoveOrdDtl>()
    private val invMoveLot = ArrayList<InvFMoveOrdInstLot>()
    private val invMoveSerial = ArrayList<InvFMoveOrdInstSerial>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to come first, because inventoryPresenter is lateinit and is used on the
        // next line.
        getComponent(activity!!).injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = mContext!!.progressLoadingDialog()
        return inflater.inflate(R.layout.fragment_inventory_move, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "LISTACCESS" argument the list is empty, and checkPermission then hides the
        // create button.
        listAccess = arguments?.getParcelableArrayList<SysAcces>("LISTACCESS") ?: arrayListOf()

        adapter = InvMoveAdapter(this, invMoves)

        rvMove.layoutManager = LinearLayoutManager(activity)
        rvMove.addItemDecoration(VerticalSpaceItemDecoration(16.0f))
        rvMove.adapter = adapter
        rvMove.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Both values are refreshed on every scroll event and read only by the condition
                // below.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                // load the next page when the last visible item gets close to the end of a full list
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    // Example: with pageSize 20 and 20 rows loaded, a last visible index of 17
                    // gives 17 + 3 >= 20, so the next page is requested. A first page with fewer
                    // than 20 rows never triggers paging.
                    loadMore(true)
                    // Raised so that further scroll events do not request the same page again
                    // before showInvMove runs.
                    isLoading = true
                }
            }
        })
        tvTime.text = "Tất cả"
        // Initial load from offset 0 with all filters empty.
        loadMore(false)

        setViewEvent()
        // Runs after the click listeners are set, and may hide the create button.
        checkPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the search screen is handled; it replaces all five search
        // filters, and a missing extra becomes empty. The current date range is kept, and the list
        // reloads from offset 0.
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH){
            invMoveNo = data?.getStringExtra("INV_MOVE_NO") ?: ""
            productKeyword = data?.getStringExtra("KEYWORD") ?: ""
            invCodeOut = data?.getStringExtra("INV_OUT") ?: ""
            invCodeIn = data?.getStringExtra("INV_IN") ?: ""
            invStatus = data?.getStringExtra("STATUS") ?: ""
            loadMore(false)
        }
    }


    override fun onDestroyView() {
        inventoryPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent(){
        fabAdd.setOnClickListener {moveCreateClick() }
        tvTime.setOnClickListener { timeClick() }
        ivSearch.setOnClickListener { searchClick() }
        srlMove.setOnRefreshListener { refreshLayout() }
    }

    /**
     * With false, clears the list and every child list and restarts at offset 0. With true,
     * advances the offset by one page and keeps the loaded rows, so showInvMove appends to them.
     */
    private fun loadMore(isLoadMore: Boolean) {
        progressDialog?.show()
        if(isLoadMore){
            pageIndex += pageSize
        }else{
            invMoves.clear()
            invMoveDtl.clear()
            invMoveLot.clear()
            invMoveSerial.clear()
            pageIndex = 0
        }
        val body = MoveGetBody(
            userCode = getUserCode(), iFMOStatus = invStatus,
            iFMONo = invMoveNo, invCodeIn = invCodeIn, invCodeOut = invCodeOut,
            productCodeUser = productKeyword, createDateFrom = datefrom, createDateTo = dateto,
            pageIndex = pageIndex, pageSize = pageSize)

        Log.d("BODYLOG", "body: ${Gson().toJson(body)}")
        // The result arrives through showInvMove on success or through showError on failure.
        inventoryPresenter.getInvMove(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * The approve request carries the move number and the remark as a JSON string of ApproveMove.
     */
    private fun approveCoupon(ifMoveNo: String, remark: String){
        progressDialog?.show()
        val approveBody = ApproveMove(IF_MONo = ifMoveNo, remark =remark)
        val json = Gson().toJson(approveBody)
        Log.d("SAVELOG", json)
        inventoryPresenter.approveInvMove(getToken(), getNetworkID(), getOrgID(), getUserCode(), json)
    }

    private fun cancelCoupon(ifMoveNo: String){
        progressDialog?.show()
        inventoryPresenter.cancelInvMove(getToken(), getNetworkID(), getOrgID(), getUserCode(), ifMoveNo)
    }

    /**
     * Deletion goes through the save call with the full move body and a final argument of "1".
     */
    private fun deleteCoupon(json: String){
        inventoryPresenter.saveInvMove(getToken(), getNetworkID(), getOrgID(), getUserCode(), json, "1")

    }

    /**
     * Appends one page. Example: with a server count of 45, isLoading is cleared after 20 and
     * after 40 loaded rows, but stays set once 45 are loaded.
     */
    override fun showInvMove(data: InvMoveData) {
        progressDialog?.dismiss()
        srlMove?.isRefreshing = false
        invMoves.addAll(data.moveOrds)
        // Detail, lot and serial rows also accumulate across pages; loadMore(false) clears them
        // with the list, and deleteInvMove sends those of the chosen move.
        invMoveDtl.addAll(data.moveOrdDtl)
        invMoveLot.addAll(data.moveOrdLot)
        invMoveSerial.addAll(data.moveOrdSerial)
        adapter.notifyDataSetChanged()
        if(invMoves.size < data.mySummaryTable.myCount){
            this.isLoading = false
        }
        // Shows the server's total count, not the number of rows loaded so far.
        tvTotalCoupon.text = data.mySummaryTable.myCount.toString()
    }

    override fun approveMoveSuccess() {
        progressDialog?.dismiss()
        // The status was already set on this row object when the action was confirmed; here it is
        // set again and the list is redrawn.
        invMoves[positionUpdate].IF_MOStatus = "APPROVE"
        adapter.notifyDataSetChanged()
        Toast.makeText(context, "Duyệt phiếu thành công", Toast.LENGTH_SHORT).show()
    }

    override fun cancelMoveSuccess() {
        progressDialog?.dismiss()
        invMoves[positionUpdate].IF_MOStatus = "CANCEL"
        adapter.notifyDataSetChanged()
        Toast.makeText(context, "Hủy phiếu thành công", Toast.LENGTH_SHORT).show()
    }

    override fun saveMoveSuccess() {
        progressDialog?.dismiss()
        // Only the header row is removed; its detail, lot and serial rows stay in the child lists
        // until the next full reload.
        invMoves.removeAt(indextRemove)
        adapter.notifyDataSetChanged()
        Toast.makeText(context, "Xóa phiếu thành công", Toast.LENGTH_SHORT).show()
    }

    /**
     * Stops both the progress dialog and the pull-to-refresh spinner, as showInvMove does.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        srlMove?.isRefreshing = false
        showErrorDialog(data)
    }

    override fun couponClick(position: Int) {
        // Opens the create screen for an existing move, passing the move number under the
        // "INV_IN_NO" key.
        val invMoveNo = invMoves[position].invMoveNo()
        val intent = Intent(activity, InvMoveCreateActivity::class.java)
        intent.putExtra("INV_IN_NO", invMoveNo)
        startActivity(intent)
    }

    /**
     * The action dialog gets the row's status under "IS_PENDING" together with the access list.
     * Approve, cancel and delete each go through a confirmation dialog; send mail, print and
     * cancel do nothing here.
     */
    override fun moreActionClick(position: Int) {
        positionUpdate = position
        val moveOrd = invMoves[position]
        val status: String = moveOrd.invMoveStatus()
        val bundle = Bundle()
        bundle.putString("IS_PENDING", status)
        bundle.putParcelableArrayList("ACCESS", listAccess)

        val actionDialog = InvMoveCouponActionDialog()
        actionDialog.arguments = bundle
        actionDialog.setListener(object : InvMoveCouponActionDialog.CouponActionDialogListener{
            override fun invApproveClick() { showDialogConfirm(moveOrd, "APPROVE", position)

            }

            override fun invCancelClick() { showDialogConfirm(moveOrd, "CANCEL", position)
            }

            override fun invDeleteClick() {
                showDialogConfirm(moveOrd,"DELETE", position)
            }

            override fun invSendMailClick() {
            }

            override fun invPrinterClick() {
            }

            override fun cancelClick() {
            }
        })
        actionDialog.show(childFragmentManager, "")
    }

    /**
     * Opens the create screen with no move number.
     */
    private fun moveCreateClick(){
        val intent = Intent(activity, InvMoveCreateActivity::class.java)
        startActivity(intent)
    }

    /**
     * Each menu item sets a date range, clears the search filters and reloads from offset 0.
     * Unknown item ids do nothing.
     */
    private fun timeClick(){
        val popupMenu = PopupMenu(activity, tvTime)
        popupMenu.menuInflater.inflate(R.menu.menu_inventory_time_search, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.yesterday -> {
                    loadCouponYesterday()
                    tvTime.text = "Hôm qua"
                }

                R.id.thisMonth -> {
                    loadCouponThisMonth()
                    tvTime.text = "Tháng này"
                }

                R.id.today -> {
                    loadCouponToday()
                    tvTime.text ="Hôm nay"
                }

                // Empty bounds remove the date filter.
                R.id.all -> {
                    datefrom = ""
                    dateto = ""
                    clearData()
                    loadMore(false)
                    tvTime.text="Tất cả"
                }

                R.id.thisWeek -> {
                    loadCouponThisWeek()
                    tvTime.text="Tuần này"
                }

                else -> {
                }
            }
            false
        }
        popupMenu.show()
    }

    private fun searchClick(){
        val intent = Intent(activity, InvMoveAdvanceSearchActivity::class.java)
        // The SEARCH request code routes the result to onActivityResult.
        startActivityForResult(intent, SEARCH)
    }

    /**
     * A pull-to-refresh drops the date range and all search filters and reloads the first page.
     * The spinner stops in showInvMove or showError.
     */
    private fun refreshLayout(){
        srlMove.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
        invMoves.clear()
        datefrom = ""
        dateto = ""
        clearData()
        loadMore(false)
    }

    /**
     * Rebuilds the full save body of the chosen move from its header and the loaded child rows
     * carrying the same IF_MONo, then sends it as a delete.
     */
    private fun deleteInvMove(moveOrd: InvFMoveOrd){
        // Logs InvMoveCreateActivity's invMoveDtl, not this fragment's invMoveDtl.
        Log.d("DTLJSONLOG6", Gson().toJson(InvMoveCreateActivity.invMoveDtl))
        val invSaveSimpleBody = InventoryMoveSave()
        // The header is rebuilt from the selected row: its in/out warehouse and order type come
        // from the row's accessors.
        invSaveSimpleBody.invF_MoveOrd = InvFMoveOrdSave( IF_MONo = moveOrd.IF_MONo ?: "",
            invCodeIn = moveOrd.moveInvIn(),
            invCodeOut = moveOrd.moveInvOut(),
            MoveOrdType = moveOrd.moveOrdType(),
            networkID = getNetworkID(),
            orgID = getOrgID(),
            remark = moveOrd.remark())

        // Emptied so the body holds only the rows added below.
        invSaveSimpleBody.lst_InvF_MoveOrdDtl.clear()
        invSaveSimpleBody.lst_InvF_MoveOrdInstLot.clear()
        invSaveSimpleBody.lst_InvF_MoveOrdInstSerial.clear()
        // Each non-null assertion throws if the server returned that field as null; the catch
        // below then aborts the delete before anything is sent.
        try {
        invMoveDtl.filter { it.IF_MONo == moveOrd.IF_MONo }.forEach {
            val dtl = LstInvFMoveOrdDtlSave(qty = it.qty(),
                remark = it.remark!!,
                productCode = it.productCode!!,
                unitCode = it.unitCode!!,
                invCodeIn = it.moveInvIn(),
                invCodeOut = it.moveInvOut(),
                networkID = it.networkID!!,
                orgID = it.orgID!!)
            invSaveSimpleBody.lst_InvF_MoveOrdDtl.add(dtl)
        }
        invMoveLot.filter { it.IF_MONo == moveOrd.IF_MONo }.forEach {
            val lot = LstInvFMoveOrdInstLotSave(qty = it.qty!!,
                productLotNo = it.productLotNo!!,
                productCode = it.productCode!!,
                invCodeIn = it.moveInvIn(),
                invCodeOut = it.moveInvOut(),
                networkID = it.networkID!!)
            invSaveSimpleBody.lst_InvF_MoveOrdInstLot.add(lot)
        }
        invMoveSerial.filter { it.IF_MONo == moveOrd.IF_MONo }.forEach {
            val serial = LstInvFMoveOrdInstSerialSave(
                serialNo = it.serialNo!!,
                productCode = it.productCode!!,
                invCodeIn = it.moveInvIn(),
                invCodeOut = it.moveInvOut(),
                networkID = it.networkID!!)
            invSaveSimpleBody.lst_InvF_MoveOrdInstSerial.add(serial)
        }
        } catch (e: NullPointerException) {
            progressDialog?.dismiss()
            Toast.makeText(context, "Xóa phiếu thất bại", Toast.LENGTH_SHORT).show()
            return
        }
        // The body is serialized with Gson only after every child row has been built.
        progressDialog?.show()
        val json = Gson().toJson(invSaveSimpleBody)
        Log.d("OBJSAVELOG", json)
        deleteCoupon(json)
    }

    private fun loadCouponToday(){
        // Takes index 0 as the start bound and index 1 as the end bound.
        val date = TimeUtils.today()
        // TimeUtils returns whole-day bounds, e.g. "<start> 00:00:00" to "<end> 23:59:59".
        datefrom = date[0]
        dateto = date[1]
        tvTime.text = "Hôm nay"
        invMoves.clear()
        // A date choice drops any advanced-search filters, so the date range becomes the only
        // filter.
        clearData()
        loadMore(false)
    }

    private fun loadCouponYesterday(){
        val date = TimeUtils.yesterday()
        datefrom = date[0]
        dateto = date[1]
        invMoves.clear()
        clearData()
        loadMore(false)
    }

    private fun loadCouponThisWeek(){
        val date = TimeUtils.thisWeek()
        datefrom = date[0]
        dateto = date[1]
        invMoves.clear()
        clearData()
        loadMore(false)
    }

    private fun loadCouponThisMonth(){
        val date = TimeUtils.thisMonth()
        datefrom = date[0]
        dateto = date[1]
        invMoves.clear()
        clearData()
        loadMore(false)
    }

    /**
     * Resets the offset and the five search filters; the date range and the loaded lists are left
     * as they are.
     */
    private fun clearData(){
        pageIndex = 0
        invMoveNo = ""
        productKeyword = ""
        invCodeOut = ""
        invCodeIn = ""
        invStatus = ""
    }

    /**
     * The key is "APPROVE", "CANCEL" or "DELETE" and picks both the question and the action taken
     * on "Có".
     */
    private fun showDialogConfirm(coupon: InvFMoveOrd, key: String, position: Int){
        val builder = AlertDialog.Builder(context)
        when (key) {
            "APPROVE" -> builder.setMessage("Bạn có muốn duyệt phiếu không ?")
            "CANCEL" -> builder.setMessage("Bạn có muốn hủy phiếu không ?")
            "DELETE" -> builder.setMessage("Bạn có muốn xóa phiếu không ?")
        }
        builder.setCancelable(true)
        builder.setPositiveButton("Có") { dialog, which ->
            progressDialog?.show()
            when(key){
                "APPROVE" -> {
                    // The status is set on the row object before the request is sent, and set
                    // again in approveMoveSuccess.
                    coupon.IF_MOStatus = "APPROVE"
                    approveCoupon(coupon.invMoveNo(), coupon.remark())
                }
                "CANCEL" -> {
                    coupon.IF_MOStatus = "CANCEL"
                    cancelCoupon(coupon.invMoveNo())
                }
                "DELETE" -> {
                    deleteInvMove(coupon)
                    // Recorded after the delete request is issued and before saveMoveSuccess reads
                    // it. It is also set when deleteInvMove stops early on a null field.
                    indextRemove = position
                }
            }
            dialog.cancel()
        }
        // The negative button only closes the dialog.
        builder.setNegativeButton("Không") { dialog, which ->
        }
        val alert = builder.create()
        alert?.show()
    }

    /**
     * The create button stays visible only if some access entry matches the create-button object
     * code.
     */
    private fun checkPermission(){
        var hasCreate = false
        listAccess.forEach {
            if(it.objectCode == InvSysAccess.MENU_INV_MOVE_BTN_CREATE.value){
                hasCreate = true
            }
        }
        if(!hasCreate){
            fabAdd?.hide()
        }
    }

    companion object{
        /**
         * Request code for the advanced search screen, checked in onActivityResult.
         */
        const val SEARCH = 1
    }
}
