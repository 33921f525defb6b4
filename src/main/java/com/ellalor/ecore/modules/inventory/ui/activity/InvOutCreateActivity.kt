/*
 * Runs one screen that either shows an existing inventory-out record, when the launching intent
 * carries a number under INV_OUT_NO, or builds a new one. The record being edited lives in the
 * companion object, so it outlives this instance and is reachable from other classes until
 * clearData resets it. Save, approve and cancel clicks go to InventoryPresenter, and its results
 * come back through the InventoryViewPresenter overrides here. A new record first asks the
 * presenter for a number, and the getInventoryOutNo callback then performs the actual save.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.Inv
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOut
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutQR
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutSave
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvCouponCreatePagerAdapter
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutAccuracyFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutProductFragment
import kotlinx.android.synthetic.main.activity_inventory_out_create.*

import javax.inject.Inject

class InvOutCreateActivity : BaseActivity(), InventoryViewPresenter {

    /**
     * Null means create mode. It picks the path in onCreate, lets approve and cancel act only when
     * set, and decides whether a save must first fetch a number.
     */
    private var invOutNo: String? = null

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    private var progressDialog: Dialog? = null
    /**
     * Reused across saves; saveInventory overwrites every list field and invF_InventoryOut before
     * each serialization.
     */
    private var inventoryOutSave = InventoryOutSave()

    companion object {
        const val INV_OUT_NO: String = "INV_OUT_NO"
        // Companion state is static, so it survives across activity instances; onDestroy and
        // saveInventoryOutSuccess call clearData to empty it.
        var inventoryOut = InventoryOut()
        var inventoryOutCover = arrayListOf<InventoryOutCover>()
        var inventoryOutDtl = arrayListOf<InventoryOutDtl>()
        var inventoryOutLot = arrayListOf<InventoryOutInstLot>()
        var inventoryOutSerial = arrayListOf<InventoryOutInstSerial>()
        var inventoryOutInv = arrayListOf<Inv>()
        var inventoryOutQr = arrayListOf<InventoryOutQR>()
        // An empty string means no record is loaded; checkDisable treats it like PENDING for the
        // save icon but hides the bottom bar.
        var invOutStatus = ""
        var customerName = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_out_create)
        // Injection must precede attachView because inventoryPresenter is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        invOutNo = intent.getStringExtra(INV_OUT_NO)
        // In detail mode the tabs are not built until showInventoryOuts receives data; in create
        // mode they are built at once.
        invOutNo?.let {
            tvTitle.text = "Chi tiết phiếu xuất"
            getInventoryDetail(it)
        } ?: run {
            tvTitle.text = "Tạo phiếu xuất"
            createView()
        }
        setViewEvent()
        // At this point a detail record is not yet loaded, so the status is empty: save shows and
        // the bottom bar hides until showInventoryOuts runs this again.
        checkDisable()
    }

    override fun onDestroy() {
        // The presenter is disposed before the shared state is cleared.
        inventoryPresenter.dispose()
        clearData()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivSave.setOnClickListener {
            saveClick()
        }
        btnApprove.setOnClickListener {
            approveClick()
        }
        btnCancel.setOnClickListener {
            cancelClick()
        }
    }

    private fun getInvOutNo() {
        progressDialog?.show()
        inventoryPresenter.getInventoryOutNo(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode()
        )
    }

    private fun getInventoryDetail(invNo: String) {
        inventoryPresenter.getInventoryOutDetail(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            invNo
        )
    }

    private fun approveInventoryOut() {
        // approveClick only calls this when invOutNo is set, so the empty fallback is not reached
        // from there.
        inventoryPresenter.approveInventoryOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), invOutNo ?: "", inventoryOut.remark())
    }

    private fun cancelInventoryOut(){
        inventoryPresenter.cancelInventoryOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), invOutNo ?: "")
    }

    private fun saveInventoryOut(json: String) {
        inventoryPresenter.saveInventoryOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), json, "0")
    }

    /**
     * Presenter callback carrying a newly issued number; the progress dialog shown by getInvOutNo
     * stays up until save success or an error.
     */
    override fun getInventoryOutNo(invOutNo: String) {
        saveInventory(invOutNo)
    }

    override fun showInventoryOuts(data: InventoryOutData) {
        // An empty result leaves state and view untouched, so in detail mode no tabs are created.
        if(data.inventoryOuts.isEmpty()) return
        inventoryOut = data.inventoryOuts[0]
        Log.d("INVOUTLOG", Gson().toJson(inventoryOut))
        customerName = inventoryOut.customerName()
        invOutStatus = inventoryOut.invOutStatus()

        // Appends to whatever the shared lists already hold; emptying them is left to clearData.
        inventoryOutCover.addAll(data.inventoryOutCover)
        Log.d("PRODUCTCOVELOG", Gson().toJson(inventoryOutCover))
        inventoryOutDtl.addAll(data.inventoryOutDtl)
        inventoryOutLot.addAll(data.inventoryOutLot)
        inventoryOutSerial.addAll(data.inventoryOutSerial)
        inventoryOutQr.addAll(data.inventiryOutQr)
        // checkDisable below sets ivSave again from invOutStatus, so its rule decides the final
        // visibility.
        if (inventoryOut.iF_InvOutStatus == "PENDING") {
            ivSave.visibility =View.VISIBLE
        }else{
            ivSave.visibility =View.GONE
        }
        createView()
        checkDisable()
    }

    override fun saveInventoryOutSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu phiếu xuất thành công", Toast.LENGTH_LONG).show()
        // Clearing before finish leaves the shared lists empty for the next screen; approve and
        // cancel rely on onDestroy for this.
        clearData()
        finish()
    }

    override fun approveInventoryOutSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Duyệt phiếu thành công", Toast.LENGTH_LONG).show()
        finish()
    }

    override fun cancelInventoryOutSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Hủy phiếu thành công", Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun saveClick() {
        val customerCode = inventoryOut.customerCode
        val invCodeOut = inventoryOut.invCodeOut
        val invOutType = inventoryOut.invOutType
        // Any of the three fields equal to the empty string stops the save with a toast and no
        // presenter call.
        if(customerCode =="" || invCodeOut =="" || invOutType=="" ){
            Toast.makeText(this, "Yêu cầu nhập đầy đủ thông tin", Toast.LENGTH_SHORT).show()
            return
        }
        // With a number the save runs directly; otherwise getInvOutNo fetches one and the save
        // continues in getInventoryOutNo.
        invOutNo?.let {
            progressDialog?.show()
            saveInventory(it)
        }?: run{
            getInvOutNo()
        }
    }

    private fun approveClick() {
        invOutNo?.let {
            progressDialog?.show()
            approveInventoryOut()
        }
    }

    private fun cancelClick() {
        invOutNo?.let {
            progressDialog?.show()
            cancelInventoryOut()
        }
    }

    /**
     * Builds the full payload from the shared lists and header, then sends it as JSON.
     */
    private fun saveInventory(invOutNo: String) {
        inventoryOutSave.lst_InvF_InventoryOutInstLot = inventoryOutLot
        inventoryOutSave.lst_InvF_InventoryOutInstSerial = inventoryOutSerial
        inventoryOutSave.lst_InvF_InventoryOutQR = inventoryOutQr

        //Calculate amount
        var totalValOut = 0.0
        var totalValOutDesc = 0.0
        var totalValOutAfterDesc = 0.0
        // Example with one cover row: uPOut 10.0, uPOutDesc 1.5, qty 3, valOutAfterDesc 25.5 gives
        // totals 30.0, 4.5 and 25.5. valOutAfterDesc is added as is, not multiplied by qty.
        inventoryOutCover.forEach {
            totalValOut += it.uPOut * it.qty!!.toDouble()
            totalValOutDesc += it.uPOutDesc * it.qty!!.toDouble()
            totalValOutAfterDesc += it.valOutAfterDesc
        }
        inventoryOutSave.lst_InvF_InventoryOutCover = inventoryOutCover
        inventoryOutSave.lst_InvF_InventoryOutDtl = inventoryOutDtl

        // Header fields are stamped with the number, network and org just before serializing.
        inventoryOut.iF_InvOutNo = invOutNo
        inventoryOut.networkID = getNetworkID()
        inventoryOut.orgID = getOrgID()
        inventoryOut.totalValOut = totalValOut
        inventoryOut.totalValOutDesc = totalValOutDesc
        inventoryOut.totalValOutAfterDesc = totalValOutAfterDesc

        inventoryOutSave.invF_InventoryOut = inventoryOut
        // The presenter receives the whole save object as one Gson JSON string.
        val json = Gson().toJson(inventoryOutSave)
        Log.d("OBJSAVELOG", json)
        saveInventoryOut(json)
    }

    private fun createView() {
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(InvOutInfoFragment())
        fragmentList.add(InvOutProductFragment())
        fragmentList.add(InvOutAccuracyFragment())
        val adapter = InvCouponCreatePagerAdapter(supportFragmentManager, fragmentList)
        viewPager.adapter = adapter
        // With three pages this keeps every tab fragment alive while swiping, so none is destroyed
        // and rebuilt.
        viewPager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * The save icon shows for PENDING or no status, while the approve and cancel bar shows only
     * for PENDING.
     */
    private fun checkDisable(){
        if(invOutStatus == "PENDING" || invOutStatus == ""){
            ivSave.visibility = View.VISIBLE
        }else{
            ivSave.visibility = View.GONE
        }

        if(invOutStatus == "PENDING"){
            llBottom.visibility = View.VISIBLE
        }else{
            llBottom.visibility = View.GONE
        }
    }

    /**
     * Lists are cleared in place, so any holder of these list references sees them empty;
     * inventoryOut gets a fresh object instead.
     */
    private fun clearData() {
        inventoryOut = InventoryOut()
        inventoryOutCover.clear()
        inventoryOutDtl.clear()
        inventoryOutLot.clear()
        inventoryOutSerial.clear()
        inventoryOutInv.clear()
        inventoryOutQr.clear()
        invOutStatus = ""
        customerName = ""
    }
}
