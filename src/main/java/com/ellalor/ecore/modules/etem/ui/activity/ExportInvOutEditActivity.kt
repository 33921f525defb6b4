/*
 * Lets the user edit an existing outgoing inventory voucher. Two fragments in a ViewPager show the
 * voucher info and its products, and this activity holds the shared state: tems, products,
 * exportInfo and exportNo. The save button runs saveClick, which checks the customer and any
 * quantity deviation, then chains confirmation dialogs before calling saveExportMap. That method
 * validates the lists, logs the attempt, shows the progress dialog and sends every field, with the
 * lists as JSON, to presenter.updateExportInvOut. The presenter reports back through
 * updateExportInvOutSuccess or showError; both dismiss the progress dialog and log the outcome,
 * and success resets the state and refreshes the fragments.
 */
package com.ellalor.ecore.modules.etem.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.LogModel
import com.ellalor.ecore.main.mvp.presenter.LogPresenter
import com.ellalor.ecore.main.mvp.view.LogViewPresenter
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.adapter.ExportMapPagerAdapter
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditProductFragment
import com.ellalor.ecore.utils.TimeUtils

import java.util.UUID

import javax.inject.Inject

import kotlin.math.abs

/**
 * Implements both view interfaces so each presenter can hand its results and errors back to this
 * activity.
 */
class ExportInvOutEditActivity : BaseActivity(), InbrandViewPresenter, LogViewPresenter {

    /**
     * Filled by getComponent().injection(this) in onCreate; as a lateinit it must be injected
     * before attachView or any other use.
     */
    @Inject
    lateinit var presenter: InbrandPresenter
    private var logPresenter: LogPresenter? = null
    /**
     * Built once in onCreate, shown by saveExportMap and dismissed by both the success and error
     * callbacks.
     */
    private var progressDialog: AlertDialog? = null

    private var infoFragment: ExportInvOutEditInfoFragment? = null
    private var productFragment: ExportInvOutEditProductFragment? = null
    private var viewPagerAdapter: ExportMapPagerAdapter? = null

    /**
     * Set by the page listener to 0 when the first page is selected and 1 for any other page;
     * reset to 0 after a successful save.
     */
    var checkScan: Int = 0
    var lastTem: Boolean = true
    /**
     * Sent as JSON by saveExportMap and cleared after a successful save; both lists are public so
     * other code can fill them.
     */
    var tems: ArrayList<TemData> = arrayListOf()
    var products: ArrayList<InvVerifiedIDInOut> = arrayListOf()
    var productsInExport: ArrayList<InvVerifiedIDInOut> = arrayListOf()
    /**
     * Source of the voucher fields sent on save, with null fields sent as empty strings; replaced
     * by a fresh ExportInfo after success.
     */
    var exportInfo: ExportInfo = ExportInfo()
    var exportNo: String = ""
    /**
     * Becomes true once a save request is sent, so showError can tell a failed save from other
     * errors and log it once.
     */
    private var isSaveRequest: Boolean = false
    var isNewScan: Boolean = false
    private var isOrientationChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_invout_edit)
        // Injection has to come before presenter.attachView, because reading the lateinit
        // presenter earlier throws.
        getComponent().injection(this)
        presenter.attachView(this)
        logPresenter = LogPresenter(this)
        logPresenter?.attachView(this)
        progressDialog = progressDialog("Loading .....")
        createView()
        setViewEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        logPresenter?.dispose()
        super.onDestroy()
    }

    /**
     * Both the hardware back key and ivBack come here, and only the positive button runs the
     * default back behaviour.
     */
    override fun onBackPressed() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage("Bạn có chắc chắn muốn thoát không?")
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton("Có") { dialog, id ->
            super.onBackPressed()
            dialog.cancel()
        }
        dialogBuilder.setNegativeButton("Không") { dialog, id -> dialog.cancel() }
        val alert = dialogBuilder.create()
        alert.show()
    }

    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btnSave).setOnClickListener { saveClick() }
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(vpListener())
    }

    /**
     * Reached from saveClick once the user has confirmed; it is public, so other code can call it
     * directly and skip those dialogs.
     */
    fun saveExportMap() {
        // An empty list stops the save with a toast before any flag, log, progress dialog or
        // request.
        if (products.size <= 0) {
            Toast.makeText(this, "Bạn chưa quét loại sản phẩm.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (tems.size <= 0) {
            Toast.makeText(this, "Bạn chưa quét mã sản phẩm.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the request so that a later showError logs this save as failed.
        isSaveRequest = true
        addLog("Ecore: Sửa phiếu xuất ${exportNo} - Đại lý: ${exportInfo.customerName} - Vùng: ${exportInfo.userMoveOrder}")

        progressDialog?.show()

        val token = getToken()
        val networkID = getNetworkID()
        val orgID = getOrgID()
        val userCode = getUserCode()
        // The type is fixed, and moocNo, driverName, driverPhoneNo and remark are always sent
        // empty, whatever exportInfo holds.
        val invOutType = "OUTTHUONGMAI"
        val invOutCode = exportInfo.invOutCode ?: ""
        val productionDate = exportInfo.productionDate ?: ""
        val shiftInCode = exportInfo.shiftInCode ?: ""
        val productionLotNo = exportInfo.productionLotNo ?: ""
        val plateNo = exportInfo.plateNo ?: ""
        val moocNo = ""
        val driverName = ""
        val driverPhoneNo = ""
        val customerCode = exportInfo.customerCode ?: ""
        val customerName = exportInfo.customerName ?: ""
        val remark = ""
        val userKCS = exportInfo.userKCS ?: ""
        val invoutThuongMai = exportInfo.invOutType ?: ""
        val refNoSys = exportInfo.refNoSys ?: ""
        val refNo = exportInfo.refNo ?: ""
        val refType = exportInfo.refType ?: ""
        val userMoveOrder = exportInfo.userMoveOrder ?: ""
        val transportType = exportInfo.transportType ?: ""
        val receivePlace = exportInfo.receivePlace ?: ""
        val qrCodeOS = exportInfo.QRCodeOS ?: ""
        // Gson turns each list into a JSON array of its elements' fields, which is the format the
        // presenter receives.
        val tem = Gson().toJson(tems)
        val itemInvOut = Gson().toJson(products)
        presenter.updateExportInvOut(token,
            networkID,
            orgID,
            userCode,
            invOutType,
            invOutCode,
            productionDate,
            shiftInCode,
            productionLotNo,
            plateNo,
            moocNo,
            driverName,
            driverPhoneNo,
            customerCode,
            customerName,
            remark,
            userKCS,
            invoutThuongMai,
            refNoSys,
            refNo,
            refType,
            userMoveOrder,
            transportType,
            receivePlace,
            qrCodeOS,
            tem,
            itemInvOut,
            exportNo
        )
        Log.d("UPDATELOG", "${exportNo}")
        Log.d("UPDATELOG", "${Gson().toJson(exportInfo)}")
        Log.d("UPDATELOG", "${Gson().toJson(tems)}")
        Log.d("UPDATELOG", "${Gson().toJson(products)}")

        Thread.sleep(20)
    }

    /**
     * Each entry gets a random UUID and the current timestamp, and deleteLogLimit runs after every
     * addition.
     */
    private fun addLog(actions: String) {
        val id = UUID.randomUUID().toString()
        val time = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())
        val log = LogModel(id, time, actions)
        logPresenter?.addLog(log)

        logPresenter?.deleteLogLimit()
    }

    /**
     * State is cleared before productFragment.saveSuccess and infoFragment.fillData run, so the
     * fragments see emptied lists and a blank ExportInfo.
     */
    override fun updateExportInvOutSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu phiếu thành công", Toast.LENGTH_LONG).show()
        addLog("Ecore: Sửa phiếu xuất ${exportNo} - Đại lý: ${exportInfo.customerName} - Vùng: ${exportInfo.userMoveOrder} - Thành công")
        clearDataOnDestroy()
        productFragment?.saveSuccess()
        infoFragment?.fillData()
    }

    /**
     * Every reported error dismisses the progress dialog. The failure log entry is written only
     * while isSaveRequest is set, and clearing the flag keeps later errors from logging again.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        if (isSaveRequest) {
            isSaveRequest = false
            addLog("Ecore: Sửa phiếu xuất ${exportNo} - Đại lý: ${exportInfo.customerName} - Vùng: ${exportInfo.userMoveOrder} - Không thành công")
        }
        showErrorDialog(data)
    }

    /**
     * The order of the list sets the tab positions: info is page 0 and products is page 1, which
     * matches the checkScan values.
     */
    private fun createView() {
        val fragmentList: ArrayList<Fragment> = ArrayList()
        infoFragment = ExportInvOutEditInfoFragment()
        productFragment = ExportInvOutEditProductFragment()
        fragmentList.add(infoFragment!!)
        fragmentList.add(productFragment!!)
        viewPagerAdapter = ExportMapPagerAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.viewpager).setAdapter(viewPagerAdapter)
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
    }

    /**
     * A save goes ahead only after "Có", then "Chắc chắn", and, when a large deviation exists, a
     * third "Chắc chắn". An empty or null customer code stops it before any dialog.
     */
    private fun saveClick() {
        val checkCusCode = exportInfo.customerCode ?: ""
        if (checkCusCode == "") {
            Toast.makeText(this, "Chưa chọn khách hàng", Toast.LENGTH_SHORT).show()
            return
        }


        // Remember if any product's scanned quantity differs from the expected one by 5 or more
        var qtyCheck = false
        // Holds the difference of the last product that crossed the threshold. For example,
        // differences of 6 and then -7 leave qtyCheck true and qtyChenhLech -7; a difference of
        // exactly 5 counts, while 4.5 does not.
        var qtyChenhLech = 0f

        products.forEach {
            if (abs(it.qtyVerified - it.qtyExpected) >= 5) {
                qtyCheck = true
                qtyChenhLech = it.qtyVerified - it.qtyExpected
            }
        }

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage("Bạn có chắc chắn muốn lưu phiếu?")
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton("Có") { _, _ ->

            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage("Bạn có chắc chắn muốn lưu phiếu?")
            dialogBuilder.setCancelable(false)
            dialogBuilder.setPositiveButton("Chắc chắn") { _, _ ->

                if (qtyCheck) {

                    // A positive difference picks the surplus message; zero or negative picks the
                    // shortage message, and the value is inserted as it is.
                    val message = if (qtyChenhLech > 0) {
                        "Số lượng quét đang thừa ${qtyChenhLech} bao so với số lượng dự kiến, bạn có chắc chắn muốn lưu phiếu xuất không?"
                    } else {
                        "Số lượng quét đang thiếu ${qtyChenhLech} bao so với số lượng dự kiến, bạn có chắc chắn muốn lưu phiếu xuất không?"
                    }

                    val quantityDialogBuilder = AlertDialog.Builder(this)
                    quantityDialogBuilder.setMessage(message)
                    quantityDialogBuilder.setCancelable(false)
                    quantityDialogBuilder.setPositiveButton("Chắc chắn") { _, _ ->
                        saveExportMap()
                    }
                    // The negative buttons only close their dialog, leaving all state untouched.
                    quantityDialogBuilder.setNegativeButton("Không") { _, _ -> }
                    val quantityAlert = quantityDialogBuilder.create()
                    quantityAlert.show()
                } else {
                    saveExportMap()
                }
            }
            dialogBuilder.setNegativeButton("Không") { _, _ -> }
            val secondAlert = dialogBuilder.create()
            secondAlert.show()
        }
        dialogBuilder.setNegativeButton("Không") { _, _ -> }
        val alert = dialogBuilder.create()
        alert.show()

    }

    private fun vpListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only page 0 maps to 0; every other position, including any page added later,
                // maps to 1.
                checkScan = when (position) {
                    0 -> {
                        0
                    }
                    else -> {
                        1
                    }
                }
            }
        }
    }

    /**
     * Called only after a successful save. exportNo and productsInExport keep their values.
     */
    private fun clearDataOnDestroy() {
        lastTem = true
        checkScan = 0
        isNewScan = false
        tems.clear()
        products.clear()
        exportInfo = ExportInfo()
    }

    /**
     * Pushes the activity's current state into both fragments; the safe calls make it do nothing
     * before createView has set them.
     */
    fun fillData(){
        infoFragment?.fillData()
        productFragment?.fillData()
    }
}
