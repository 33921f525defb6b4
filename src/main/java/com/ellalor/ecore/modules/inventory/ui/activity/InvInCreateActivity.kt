/*
 * Drives a screen that either creates a new inventory receipt or shows an existing one. If the
 * intent carries a receipt number, the receipt is loaded through the presenter; otherwise the
 * screen starts blank. Both paths end by building a two-page tab view. The header, detail lines,
 * lot rows, serial rows, plain-stock list and status live in the companion object, so every
 * instance shares them and they last until clearData resets them. Saving a new receipt first asks
 * the presenter for a number, and that callback validates and then sends the whole receipt as
 * JSON; each presenter callback dismisses the progress dialog.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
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
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryIn
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDetailGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInSave
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInDetailData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvCouponCreatePagerAdapter
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInProductFragment

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_inventory_in_create.*

class InvInCreateActivity : BaseActivity(), InventoryViewPresenter {

    // Filled by component.injection in onCreate, which must run before attachView, or reading this
    // lateinit property throws.
    @Inject
    lateinit var inventoryPresenter : InventoryPresenter
    private var progressDialog : Dialog? = null
    private var invInNo : String? = null
    // Wrapper that saveInventory fills and serialises; replaced with a fresh instance on every
    // error and in clearData.
    private var inventoryInSave = InventoryInSave()

    // Class-level state, not tied to one activity instance, so it outlives the activity unless
    // clearData empties it.
    companion object{
        const val INV_IN_NO = "INV_IN_NO"
        var inventoryIn = InventoryIn()
        var inventoryInDtl = ArrayList<InventoryInDtl>()
        var inventoryInLot = ArrayList<InventoryInInstLot>()
        var inventoryInSerial = ArrayList<InventoryInInstSerial>()
        var inventoryInInv = ArrayList<Inv>()
        var invInStatus = ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_in_create)
        component.injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        invInNo = intent?.getStringExtra(INV_IN_NO)
        // A non-null number selects view mode, which loads that receipt; null selects create mode,
        // which builds the tabs over whatever the shared state currently holds.
        if (invInNo != null){
            tvTitle.text = "Chi tiết phiếu nhập"
            getInventoryDetail(invInNo ?: "")
        }else{
            tvTitle.text = "Tạo phiếu nhập"
            createView()
        }
        setViewEvent()
    }

    override fun onDestroy() {
        // Releases the presenter before the activity is torn down, so later callbacks do not reach
        // a destroyed view.
        inventoryPresenter.dispose()
        super.onDestroy()
        // Needed because the companion state survives the activity; without this, the next screen
        // would open with this receipt's data.
        clearData()
    }

    private fun setViewEvent(){
        ivBack.setOnClickListener {
            // Clears before leaving, since the shared state is not tied to this instance.
            clearData()
            onBackPressed()}
        ivSave.setOnClickListener { saveClick() }
        btnApprove.setOnClickListener { approveClick() }
        btnCancel.setOnClickListener { cancelClick() }
    }

    private fun approveInventory(){
        inventoryPresenter.approveInventory(getToken(),getNetworkID(),getOrgID(), getUserCode(),invInNo ?: "", inventoryIn.remark)
    }
    private fun cancelInventory(){
        inventoryPresenter.cancelInventory(getToken(),getNetworkID(),getOrgID(), getUserCode(),invInNo ?: "")
    }
    private fun saveInventoryRequest(json : String){
        inventoryPresenter.saveInventory(getToken(), getNetworkID(), getOrgID(),getUserCode(), json, "0")
    }
    private fun getInventoryInNo(){
        inventoryPresenter.getInventoryInNo(getToken(), getNetworkID(), getOrgID(), getUserCode())
    }
    private fun getInventoryDetail(invInNo : String){
        val body = InventoryInDetailGetBody(getUserCode(), invInNo, 0, 1)
        inventoryPresenter.getInventoryInDetail(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun showInventoryInDtl(data: InventoryInDetailData) {
        // An empty response leaves the shared state untouched, but the tabs are still built below.
        if (data.inventoryIn.size > 0) {
            inventoryIn = data.inventoryIn[0]
            invInStatus = inventoryIn.IF_InvInStatus
            inventoryInDtl = data.inventoryInDtl
            inventoryInLot = data.inventoryInInstLot
            inventoryInSerial = data.inventoryInInstSerial
            // Emptied before rebuilding, so loading a receipt again does not duplicate entries.
            inventoryInInv.clear()
            checkDisable()
            for (dtl in inventoryInDtl){
                // Only lines with neither a serial flag nor a lot flag of "1" get an Inv. For
                // example, a line flagged for lots is skipped, while an unflagged line with qty 5
                // adds one Inv with qty 5.
                if (dtl.flagSerial() != "1" && dtl.flagLot() != "1"){
                    val inv = Inv()
                    inv.productCode = dtl.productCode
                    inv.qty = dtl.qty
                    inv.invCode = dtl.invCodeInActual
                    inventoryInInv.add(inv)
                }
            }
        }
        createView()
    }

    // Callback with the newly issued number. It holds the only validation in create mode, because
    // saveClick skips validation for new receipts.
    override fun getInventoryInNo(invInNo: String) {
        if (inventoryIn.customerCode == "" || inventoryIn.invCodeIn == ""){
            progressDialog?.dismiss()
            Toast.makeText(this, "Yêu cầu nhập đầy đủ thông tin", Toast.LENGTH_SHORT).show()
        }
        else{
            if (inventoryInDtl.size != 0){
                saveInventory(invInNo)
            }
            else{
                progressDialog?.dismiss()
                Toast.makeText(this, "Yêu cầu nhập hàng hóa", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun saveInventoryInSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu thành công", Toast.LENGTH_LONG).show()
        clearData()
        finish()
    }
    override fun approveInventoryInSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Duyệt phiếu thành công", Toast.LENGTH_LONG).show()
        finish()
    }
    override fun cancelInventoryInSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Hủy phiếu thành công", Toast.LENGTH_LONG).show()
        finish()
    }
    override fun showError(data: ErrorInfoData) {
        // Resets the save wrapper so a retry starts from a fresh object instead of a half-filled
        // one.
        inventoryInSave = InventoryInSave()
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    override fun showErrorDetail(error: String) {
        inventoryInSave = InventoryInSave()
        progressDialog?.dismiss()
        showErrorDialog(error)
    }

    private fun saveClick(){
        // An existing receipt is validated here in order: supplier, then warehouse, then at least
        // one line. The first failing check shows its own message, and no request is sent.
        if (invInNo != null)
        {
            if (inventoryIn.customerCode != ""){
                if (inventoryIn.invCodeIn != ""){
                    if (inventoryInDtl.size != 0){
                        progressDialog?.show()
                        saveInventory(invInNo ?: "")
                    }
                    else{
                        Toast.makeText(this, "Yêu cầu nhập hàng hóa", Toast.LENGTH_SHORT).show()
                    }
                }
                else{
                    Toast.makeText(this, "Yêu cầu chọn kho", Toast.LENGTH_SHORT).show()
                }
            }
            else{
                Toast.makeText(this, "Yêu cầu chọn nhà cung cấp", Toast.LENGTH_SHORT).show()
            }
        }
        else
        {
            // The dialog stays up across two requests, the number fetch and then the save, and is
            // dismissed by whichever callback ends the chain.
            progressDialog?.show()
            getInventoryInNo()
        }
    }
    private fun approveClick(){
        // Approve and cancel do nothing for an unsaved receipt, since there is no number to send.
        if (invInNo != null){
            progressDialog?.show()
            approveInventory()
        }
    }
    private fun cancelClick(){
        if (invInNo != null){
            progressDialog?.show()
            cancelInventory()
        }
    }
    private fun saveInventory(invInNo: String){
        var totalValIn = 0.0
        var totalValInDesc = 0.0
        var totalValInAfterDesc = 0.0
        // Example: a line with uPIn 10.0, uPInDesc 2.0 and qty 3 adds 30.0 to totalValIn and 6.0
        // to totalValInDesc. Its valInAfterDesc is added as stored, not recomputed.
        for (dtl in inventoryInDtl){
            totalValIn += (dtl.uPIn * dtl.qty)
            totalValInDesc += (dtl.uPInDesc * dtl.qty)
            totalValInAfterDesc += dtl.valInAfterDesc
        }
        // The header is stamped with the number, network and organisation before serialising, so
        // the saved JSON carries the current session's IDs.
        inventoryIn.IF_InvInNo = invInNo
        inventoryIn.networkID = getNetworkID()
        inventoryIn.orgID = getOrgID()
        inventoryIn.totalValIn = totalValIn
        inventoryIn.totalValInDesc = totalValInDesc
        inventoryIn.totalValInAfterDesc = totalValInAfterDesc
        inventoryInSave.invF_InventoryIn = inventoryIn
        inventoryInSave.lst_InvF_InventoryInDtl = inventoryInDtl
        inventoryInSave.lst_InvF_InventoryInInstLot = inventoryInLot
        inventoryInSave.lst_InvF_InventoryInInstSerial = inventoryInSerial
        // The whole wrapper, including the header and all three lists, is serialised into a single
        // JSON string for the request.
        val json = Gson().toJson(inventoryInSave)
        Log.d("OBJSAVELOG", json)
        saveInventoryRequest(json)
    }

    private fun createView(){
        val listFragments = ArrayList<Fragment>()
        listFragments.add(InvInInfoFragment())
        listFragments.add(InvInProductFragment())
        // A new adapter is built on each call and replaces any earlier one, so the fragments are
        // recreated after a detail load.
        val adapter = InvCouponCreatePagerAdapter(supportFragmentManager, listFragments)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun checkDisable(){
        // Example: status "" (new) or "PENDING" shows save; only "PENDING" also shows the
        // approve/cancel bar; any other status hides both.
        if (invInStatus == "PENDING" || invInStatus == "")
            ivSave.visibility = View.VISIBLE
        else
            ivSave.visibility = View.GONE
        if (invInStatus == "PENDING")
            llBottom.visibility = View.VISIBLE
        else
            llBottom.visibility = View.GONE

    }

    private fun clearData() {
        inventoryInSave = InventoryInSave()
        // The header is replaced, while the lists below are emptied in place. Anything holding
        // those same list objects, including lists taken from a loaded response, sees them empty.
        inventoryIn = InventoryIn()
        inventoryInDtl.clear()
        inventoryInLot.clear()
        inventoryInSerial.clear()
        inventoryInInv.clear()
        invInStatus = ""
    }


}
