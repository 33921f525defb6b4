/*
 * Loads one inventory audit by its number and shows it in two tabs. onCreate reads the number from
 * the intent and asks the injected presenter for the audit, and the presenter answers through
 * showInvAudit, showError or flagAuditSpecail. showInvAudit copies the result into
 * companion-object fields, which outlive this screen and stay readable until clearData resets
 * them. clearData runs on back, on destroy and before each reload, because showInvAudit appends to
 * two of those lists rather than replacing them.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.NonViewPager
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.AuditGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvAuditData
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAudit
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtlX
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditInstLotX
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditInstSerialX
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvCouponCreatePagerAdapter
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditProductFragment

import java.util.ArrayList

import javax.inject.Inject

class InvAuditDetailActivity : BaseActivity(), InventoryViewPresenter {
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * Taken from the INV_IN_NO extra; onCreate applies !!, so a missing extra throws.
     */
    private var invAuditNo: String? = null
    /**
     * Created once in onCreate; each request shows it and every presenter callback dismisses it.
     */
    private var progressDialog : Dialog? = null
    /**
     * Static state: invAuditDtl and invAuditLot are replaced on load, but invAuditSerial and
     * invAuditInv only grow, so a reload without clearData would duplicate rows.
     */
    companion object {
        const val INV_IN_NO =  "INV_IN_NO"
        var invAudit: InvFInvAudit = InvFInvAudit()
        var invAuditDtl: ArrayList<InvFInvAuditDtlX> = arrayListOf()
        var invAuditLot: ArrayList<InvFInvAuditInstLotX> = arrayListOf()
        var invAuditSerial: ArrayList<InvFInvAuditInstSerialX> = arrayListOf()
        var invAuditInv: ArrayList<InvFInvAuditDtl> = arrayListOf()
        /**
         * Stays empty until an audit header is loaded.
         */
        var iinvAuditStatus: String = ""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audit_iventory)
        // Must run before attachView, since the lateinit presenter throws if read before
        // injection.
        component.injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = this.progressLoadingDialog()

        this.invAuditNo = intent?.getStringExtra(INV_IN_NO)
        getInvAuditDetail(this.invAuditNo!!)
        setViewEvent()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
        // Runs after the presenter is disposed, so the shared lists don't keep this audit once the
        // screen is gone.
        clearData()
    }
    private fun setViewEvent(){
        // Clears the shared fields before leaving.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            clearData()
            onBackPressed()
        }
    }
    /**
     * Sends the audit number with the user code and fixed status and type values; the answer
     * arrives later through a callback.
     */
    private fun getInvAuditDetail(invAuditNo: String) {
        progressDialog?.show()
        val data = AuditGetBody(
            wAUserCode = getUserCode(),
            invAudNo = invAuditNo,
            auditStatus = 1,
            auditType = 0,
        )
        inventoryPresenter.getInvAudit(getToken(), getNetworkID(), getOrgID(), data)
    }

    override fun showInvAudit(data: InvAuditData) {
        progressDialog?.dismiss()
        // A null list throws through !!, while an empty one leaves all state untouched and builds
        // no tabs.
        if (data.lst_InvF_InvAudit?.size!! > 0){
            // Only the first header is used.
            invAudit = data.invAudit()[0]
            iinvAuditStatus = invAudit.invAuditStatus()
            invAuditDtl = data.invAuditDtl()
            invAuditLot = data.invAuditInstLot()
            // Rows whose inventoryAction is "OUT" are skipped, so three serials with one "OUT" add
            // two.
            for (iteminvAuditSerial in data.invAuditInstSerial()) {
                if(iteminvAuditSerial.inventoryAction != "OUT") {
                    invAuditSerial.add(iteminvAuditSerial)
                }
            }
            Log.d("DETAILLOG", Gson().toJson(invAuditDtl))
            // Products tracked neither by serial nor by lot are audited by quantity only
            for (iteminvAuditDtl in invAuditDtl){
                // Both flags must differ from "1": flagSerial "1" with flagLot "0" is skipped, and
                // matching rows are copied field by field into a new InvFInvAuditDtl.
                if(iteminvAuditDtl.flagSerial() != "1" &&  iteminvAuditDtl.flagLot() != "1"){
                    val invDtl = InvFInvAuditDtl()
                    invDtl.productCode = iteminvAuditDtl.productCode
                    invDtl.qtyActual = iteminvAuditDtl.qtyActual
                    invDtl.qtyInit = iteminvAuditDtl.qtyInit
                    invDtl.invCodeActual = iteminvAuditDtl.invCodeActual
                    invDtl.unitCode = iteminvAuditDtl.unitCode
                    invDtl.invCodeInit = iteminvAuditDtl.invCodeInit
                    invDtl.flagAudit = iteminvAuditDtl.flagAudit()
                    invAuditInv.add(invDtl)
                }
            }
            // Tabs are built only after every shared field is filled.
            createView()
        }
    }

    /**
     * Shows a toast and reloads nothing.
     */
    override fun flagAuditSpecail() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu kiểm kê thành công", Toast.LENGTH_SHORT).show()

    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        this.showErrorDialog(data)
    }
    /**
     * Clears first so the appended lists start empty before the refetch.
     */
    fun auditSuccess(invAuditNo: String) {
        clearData()
        getInvAuditDetail(invAuditNo)
    }
    /**
     * Each call builds a new adapter with fresh fragments, the info tab first and the product tab
     * second.
     */
    private fun createView() {
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(InvAuditInfoFragment())
        fragmentList.add(InvAuditProductFragment())

        val adapter = InvCouponCreatePagerAdapter(supportFragmentManager, fragmentList)
        findViewById<NonViewPager>(R.id.viewPager).adapter = adapter
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<NonViewPager>(R.id.viewPager))
    }
    /**
     * invAuditDtl and invAuditLot are cleared in place, which empties the lists taken from the
     * last response.
     */
    private fun clearData(){
        invAudit = InvFInvAudit()
        invAuditDtl.clear()
        invAuditLot.clear()
        invAuditSerial.clear()
        invAuditInv.clear()
        iinvAuditStatus = ""
    }
}
