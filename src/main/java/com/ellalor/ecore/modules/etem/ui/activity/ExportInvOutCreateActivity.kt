/*
 * Runs the screen that builds an outbound export slip from scanned product IDs ("tems"), keeps it
 * as a local draft, and sends it to the server on save. Drafts load through a callback chain: all
 * drafts, then the chosen draft's header, then its products, then its tems, after which both pager
 * fragments are refilled. The working slip lives in companion-object fields, so it outlives one
 * activity instance and survives recreation. Saving posts the slip through the injected presenter
 * and, on success, deletes the local draft. Splitting ("san phiếu") spreads this slip's tems over
 * the other drafts of the same customer, route and plate.
 */
package com.ellalor.ecore.modules.etem.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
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
import com.ellalor.ecore.modules.etem.mvp.model.ExportInfoAndProduct
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.presenter.ExportDataLocalPresenter
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.ExportDataLocalViewPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.adapter.ExportMapPagerAdapter
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingExportDialog
import com.ellalor.ecore.modules.etem.ui.dialog.ExportInvOutCreateActionsDialog
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutProductFragment
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.utils.TimeUtils
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs

/**
 * Acts as the view for three presenters, so local-store, server and log results all return here as
 * callbacks on this object.
 */
class ExportInvOutCreateActivity : BaseActivity()
    , InbrandViewPresenter
    , ExportDataLocalViewPresenter
    , LogViewPresenter
{

    // Injected in onCreate by getComponent().injection(this); any use before that call throws,
    // because the property is lateinit.
    @Inject
    lateinit var presenter: InbrandPresenter
    // Handles the local draft store (exports, products, tems); its results come back through the
    // ExportDataLocalViewPresenter callbacks below.
    private var dataLocalPresenter: ExportDataLocalPresenter? = null
    private var logPresenter: LogPresenter? = null

    private var infoFragment: ExportInvOutInfoFragment? = null
    private var productFragment: ExportInvOutProductFragment? = null
    private var exportMapPagerAdapter: ExportMapPagerAdapter? = null

    // Starts false and becomes true after the first getAllExportTempSuccess, so the draft chooser
    // opens automatically only on the first list load of this instance.
    private var isFirstShowDialogExportTemp: Boolean = false

    private var progressDialog: AlertDialog? = null


    // The order matters: injection before attachView, and createView before getAllExportTemp, so
    // the fragments exist when the list callback calls infoFragment?.fillData().
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_inv_out_create)
        getComponent().injection(this)

        dataLocalPresenter = ExportDataLocalPresenter(this)
        dataLocalPresenter?.attachView(this)

        logPresenter = LogPresenter(this)
        logPresenter?.attachView(this)

        presenter.attachView(this)
        progressDialog = progressDialog("Loading .....")

        createView()
        dataLocalPresenter?.getAllExportTemp()
        setEventClick()

        // onDestroy sets this flag when the screen is destroyed without finishing; the recreated
        // instance clears it and starts the back flow at once, so a rotated screen either exits or
        // asks to exit.
        if (isOrientationChange) {
            isOrientationChange = false
            onBackPressed()
        }
    }

    // The ViewPager listener is attached after createView has set the pager adapter.
    private fun setEventClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.btnActions).setOnClickListener {
            actionsClick()
        }

        findViewById<ViewPager>(R.id.vpExportMap).addOnPageChangeListener(vpListener())
    }

    // Presenters are disposed before super.onDestroy(); the shared slip data is cleared only
    // afterwards, once isFinishing tells a real exit from a recreation.
    override fun onDestroy() {
        presenter.dispose()
        dataLocalPresenter?.dispose()
        logPresenter?.dispose()
        super.onDestroy()

        // Only a finishing screen wipes the shared data; a recreated one (rotation) keeps the scans.
        if (isFinishing) {
            clearDataOnDestroy()
            Log.d("RECREATELOG", "isFinishing")
        } else {
            Log.d("RECREATELOG", "orientation change")
        }
        // Stored in the companion object, so the next instance's onCreate can see that a
        // recreation happened.
        isOrientationChange = !isFinishing
    }

    // With no products scanned, the current draft header is deleted and the screen closes without
    // asking; deleteExportTempSuccess then reloads the draft list.
    override fun onBackPressed() {
        if (products.size == 0) {
            dataLocalPresenter?.deleteExportTemp(exportInfo.exportId)
            finish()
            return
        }
        val builder = android.app.AlertDialog.Builder(this)
        builder.setMessage("Bạn có chắc chắn muốn thoát không?")
        builder.setCancelable(false)
        // On confirm, the shared slip is cleared before super.onBackPressed(), so the next open of
        // this screen starts empty.
        builder.setPositiveButton("Có", DialogInterface.OnClickListener { dialog, id ->
            clearDataOnDestroy()
            super.onBackPressed()
            dialog.cancel()
        })
        builder.setNegativeButton("Không", DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
        })
        val alert = builder.create()
        alert.show()
    }

    // Shared, process-wide slip state: it is not tied to one instance, and it is reset only by
    // clearDataOnDestroy or by the load methods.
    companion object {
        /**
         * Products of the working slip; it is filled by getProductSuccess and sent as JSON on
         * save.
         */
        var products: ArrayList<InvVerifiedIDInOut> = ArrayList()
        /**
         * Receives the same product objects as products when loading; saveClick compares the two
         * lists by product code.
         */
        var invOutProductDtls: ArrayList<InvVerifiedIDInOut> = ArrayList()
        /**
         * Scanned IDs of the working slip; saving is refused while this list is empty.
         */
        var tems: ArrayList<TemData> = ArrayList()
        /**
         * Header of the working slip; a fresh ExportInfo means no draft is loaded.
         */
        var exportInfo: ExportInfo = ExportInfo()
        var exportInfos: ArrayList<ExportInfo> = ArrayList()
        /**
         * Count of local drafts; it is reset on every list load and lowered by one after a save.
         */
        var qtyExport : Int = 0

        var checkScan = 0
        var isNewScan = false
        private var isOrientationChange = false
        var isLastTem = true
    }

    // Refuses to save until at least one product and one tem exist, then sends every header field,
    // with null turned into an empty string, and both lists as JSON; the reply arrives in
    // saveInvOutByInvOutSuccess or showError.
    fun saveExportMap() {
        if (products.size <= 0) {
            Toast.makeText(this, "Bạn chưa quét loại sản phẩm.", Toast.LENGTH_SHORT).show()
            return
        }
        if (tems.size <= 0) {
            Toast.makeText(this, "Bạn chưa quét mã sản phẩm.", Toast.LENGTH_SHORT).show()
            return
        }
        // Marks that a failure reported in showError belongs to this save, so the failure log
        // entry is written only once per save attempt.
        isSaveRequest = true
        addLog("Ecore: Lưu phiếu xuất ${exportInfo.exportId} - Đại lý: ${exportInfo.customerName} - Vùng: ${exportInfo.userMoveOrder}")
        progressDialog?.show()
        presenter.genInAndOut(getToken(), getNetworkID(), getOrgID(), getUserCode(),
                "OUTTHUONGMAI",
                exportInfo.invOutCode ?: "",
                exportInfo.productionDate ?: "",
                exportInfo.shiftInCode ?: "",
                exportInfo.productionLotNo ?: "",
                exportInfo.plateNo ?: "",
                "",
                "",
                "",
                exportInfo.customerCode ?: "",
                exportInfo.customerName ?: "",
                "",
                exportInfo.userKCS ?: "",
                exportInfo.invOutType ?: "",
                exportInfo.refNoSys ?: "",
                exportInfo.refNo ?: "",
                exportInfo.refType ?: "",
                exportInfo.userMoveOrder ?: "",
                exportInfo.transportType ?: "",
                exportInfo.receivePlace ?: "",
                exportInfo.QRCodeOS ?: "",
                Gson().toJson(tems),
                Gson().toJson(products),
                exportInfo.createDTime ?: "",
                exportInfo.WAUserCode ?: "")
        Thread.sleep(20)
    }

    // Empties all three lists before the asynchronous load, so a draft that was shown earlier
    // cannot merge into the newly chosen one.
    fun getExport(exportId: String) {
        products.clear()
        invOutProductDtls.clear()
        tems.clear()
        dataLocalPresenter?.getExportTemp(exportId)
        Log.d("INVOUTLOG", "getExport")
    }

    fun getExportsTemp() {
        dataLocalPresenter?.getAllExportTemp()
    }

    // Each entry gets a random UUID and a timestamp; deleteLogLimit runs after every insert to
    // trim the stored log.
    private fun addLog(actions: String) {
        val id = UUID.randomUUID().toString()
        val dateTime = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())
        val logModel = LogModel(id, dateTime, actions)
        logPresenter?.addLog(logModel)
        logPresenter?.deleteLogLimit()
    }

    // Only the first returned header is used; products is cleared again so that products from an
    // earlier load do not remain in the list.
    override fun getExportTempSuccess(infos: List<ExportInfo>) {
        if (infos.isNotEmpty()) {
            exportInfo = infos[0]
            products.clear()
            dataLocalPresenter?.getProductById(exportInfo.exportId)
            Log.d("GETEXPORTLOG", "showExportTemp")
            Log.d("INVOUTLOG", "getProductById")
        }
    }

    // Replaces the cached draft list instead of appending to it; for example, three drafts give
    // qtyExport = 3, and the chooser opens only if this is the first load.
    override fun getAllExportTempSuccess(infos: List<ExportInfo>) {
        qtyExport = 0
        exportInfos.clear()
        // get all export from phone
        if (infos.isNotEmpty()) {
            exportInfos.addAll(infos)
            qtyExport = infos.size
            if (exportInfos.size > 0 && !isFirstShowDialogExportTemp) {
                showChoseExportDialog()
            }
        }
        // Set even when the list is empty, so a draft created later never opens the chooser by
        // itself.
        isFirstShowDialogExportTemp = true
        infoFragment?.fillData()
    }

    // The tem load runs only when products exist; a draft with no products therefore never reaches
    // getTemsSuccess, and the fragments are not refilled by this chain.
    override fun getProductSuccess(lstProduct: List<InvVerifiedIDInOut>) {
        if (lstProduct.isNotEmpty()) {
            products.addAll(lstProduct)
            invOutProductDtls.addAll(lstProduct)
            // The export ID is taken from the first product, on the premise that every product in
            // the list belongs to the same draft.
            dataLocalPresenter?.getTemById(lstProduct[0].exportId)
            Log.d("GETEXPORTLOG", "showProduct")
            Log.d("INVOUTLOG", "getTemById")
        }
    }

    // Last step of the load chain: the fragments are refilled even when no tems came back, so they
    // show the header and products.
    override fun getTemsSuccess(idNos: List<TemData>) {
        if (idNos.isNotEmpty()) {
            tems.addAll(idNos)
            Log.d("GETEXPORTLOG", "showTems")
        }
        // fill data info
        infoFragment?.fillData()
        // fill data scan
        productFragment?.fillData()
    }

    // Every draft deletion (back press, chooser, save) ends in a fresh draft list, which keeps
    // exportInfos and qtyExport current.
    override fun deleteExportTempSuccess() {
        dataLocalPresenter?.getAllExportTemp()
    }

    override fun deleteProductSuccess() {
        print("product local delete success")
    }

    override fun deleteTemSuccess() {
        print("tem local delete success")
    }

    // addAllTem runs once per product during a split, so completions arrive in bursts. The reload
    // runs only when more than 2000 ms have passed since timeCurrent, which starts at construction
    // and is reset here, so one burst causes one reload.
    override fun addAllTemSuccess() {
        progressDialog?.dismiss()
        Log.d("SANPHIEULOG", "add list tems success")
        if (System.currentTimeMillis() - timeCurrent > 2000) {
            timeCurrent = System.currentTimeMillis()
            // After 1 s, the current slip is reloaded from the local store and the split summary,
            // if one was built, is shown.
            Handler().postDelayed({
                getExport(exportInfo.exportId)
                if (messageSanPhieuSuccess != "") {
                    showAlert(messageSanPhieuSuccess)
                }
            }, 1000)
        }
    }

    // Split result: datas holds the export/product/tems rows for the same customer, route and
    // plate. Nothing is split unless at least one row belongs to a draft other than the current
    // one.
    override fun getExportTempInCarSuccess(datas: List<ExportInfoAndProduct>) {
        progressDialog?.dismiss()
        Log.d("SANPHIEULOG", Gson().toJson(datas))
        if (datas.isNotEmpty()) {
            var check = false
            for (data in datas) {
                if (data.exportinfo().exportId != exportInfo.exportId) {
                    check = true
                }
            }
            if (check) {
                messageSanPhieuSuccess = "San phiếu thành công: \n"
                // For each product of the current slip, a pool of unique tems (unique by idNo) is
                // collected from every row with the same productCodeUser, and those rows' stored
                // tems are deleted before being written again.
                for (data in products) {
                    val temsSan = ArrayList<TemData>()
                    val productCodeUser = data.productCodeUser
                    val productCode = data.productCode
                    for (data in datas) {
                        if (data.product().productCodeUser == productCodeUser) {
                            val tems = data.tems().filter { item -> item.productCodeUser == productCodeUser }
                            for (tem in tems) {
                                if (temsSan.none { item -> item.idNo() == tem.idNo() }) {
                                    temsSan.add(tem)
                                }
                            }
                            dataLocalPresenter?.deleteTemByProduct(data.exportinfo()
                                    .exportId, productCodeUser)
                        }
                    }
                    Thread.sleep(500)
                    Log.d("SANPHIEULOG", "temspool: ${temsSan.size}")
                    val tempTems = ArrayList<TemData>()
                    // Other drafts take tems from the front of the pool in row order. index counts
                    // every pool tem, so each draft gets the first qtyPlan tems still in the pool;
                    // for example, a pool of 10 with plans 4 and 3 gives 4, then 3.
                    for (data in datas) {
                        if (data.exportinfo().exportId != exportInfo.exportId &&
                                data.product().productCodeUser == productCodeUser) {
                            val exportId = data.exportinfo().exportId
                            val product = data.product()
                            val qtyMax: Int = product.qtyPlan.toInt()
                            val itemTempTems = ArrayList<TemData>()
                            var count = 0
                            var index = 0
                            for (tem in temsSan) {
                                if (index < qtyMax) {
                                    val temData: TemData = TemData()
                                    temData.IDNo = tem.IDNo
                                    temData.orgID = tem.orgID
                                    temData.exportId = exportId
                                    temData.productCodeUser = productCodeUser
                                    temData.productCode = productCode
                                    temData.boxNo = tem.boxNo
                                    tempTems.add(temData)
                                    itemTempTems.add(tem)
                                    count++
                                }
                                index++
                            }
                            // The other draft's verified quantity becomes the number of tems it
                            // received, and those tems leave the pool before the next draft is
                            // served.
                            product.qtyVerified = count.toFloat()
                            dataLocalPresenter?.updateProdct(product)
                            temsSan.removeAll(itemTempTems)
                            messageSanPhieuSuccess += "- Phiếu ${data.exportinfo()
                                    .exportId}(${productCodeUser}):  ${count} sản phẩm.\n"
                        }
                    }
                    // san phieu
                    for (tem in temsSan) {
                        val temData = TemData()
                        temData.IDNo = tem.IDNo
                        temData.orgID = tem.orgID
                        temData.exportId = exportInfo.exportId
                        temData.productCodeUser = productCodeUser
                        temData.productCode = productCode
                        temData.boxNo = tem.boxNo
                        tempTems.add(temData)
                    }

                    // Here data is the product from the outer products loop again, because the
                    // inner loops' data is out of scope, so the current slip's verified quantity
                    // is set to the pool remainder.
                    data.qtyVerified = temsSan.size.toFloat()
                    dataLocalPresenter?.updateProdct(data)
                    Log.d("SANPHIEULOG", "temsSan: ${Gson().toJson(tempTems)}")
                    Thread.sleep(500)
                    // One addAllTem call per product; each completion reaches addAllTemSuccess,
                    // where the reload is rate-limited.
                    dataLocalPresenter?.addAllTem(tempTems)
                }
            } else {
                Toast.makeText(this, "Không có phiếu xuất để san!", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "Không có phiếu xuất để san!", Toast.LENGTH_LONG).show()
        }
    }

    override fun addLogSuccess() {
        Log.d("LOGLOG", "add log success")
    }

    // On server success, the local tems, products and header of this slip are deleted, and the
    // shared state is cleared so that a new slip can start on the same screen.
    override fun saveInvOutByInvOutSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        Toast.makeText(this, "Lưu phiếu thành công", Toast.LENGTH_SHORT).show()
        addLog("Ecore: Lưu phiếu xuất ${exportInfo.exportId} - Đại lý: ${exportInfo.customerName} - Vùng: ${exportInfo.userMoveOrder} - Thành công")
        dataLocalPresenter?.deleteTemByExport(exportInfo.exportId)
        dataLocalPresenter?.deleteProductByExportId(exportInfo.exportId)
        dataLocalPresenter?.deleteExportTemp(exportInfo.exportId)
        clearDataOnDestroy()
        // qtyExport is lowered at once for the info fragment; deleteExportTempSuccess later
        // reloads the list and recounts it exactly.
        if (qtyExport > 0) qtyExport--
        productFragment?.saveSuccess()
        infoFragment?.fillData()
    }

    // The progress dialog opened by a save or a split is dismissed here too, because both failure
    // paths end in this callback.
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        if (isSaveRequest) {
            isSaveRequest = false
            addLog("Ecore: Lưu phiếu xuất ${exportInfo.exportId} - Đại lý: ${exportInfo.customerName} - Vùng: ${exportInfo.userMoveOrder} - Không thành công")
        }
        // A server message containing this marker means an ID was scanned twice. The product
        // fragment is asked to check its tems, and the generic error dialog is not shown.
        if (data.errorData.message().contains("Inv_InventoryVerifiedID_AddMulti_CoverSpecialX_IDNoHasBeenScanedAgain")) {
            showAlert("Phát hiện mã sản phẩm bị trùng trên lưới, mời bạn xóa 1 trong 2 mã!")
            productFragment?.checkTemExist()
        } else {
            showErrorDialog(data)
        }
    }

    // click
    private fun actionsClick() {
        // The actions dialog only forwards its two buttons to this activity's saveClick and
        // sanPhieuClick.
        val dialog = ExportInvOutCreateActionsDialog()
        dialog.setListener(object : ExportInvOutCreateActionsDialog.ExportInvOutCreateActionsListener {
            override fun saveClick() {
                this@ExportInvOutCreateActivity.saveClick()
            }

            override fun sanClick() {
                this@ExportInvOutCreateActivity.sanPhieuClick()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    // A slip without a customer code is stopped before the confirmation dialog; the product and
    // tem checks happen later, in saveExportMap.
    private fun saveClick() {
        if ((exportInfo.customerCode ?: "") == "") {
            Toast.makeText(this, "Chưa chọn khách hàng", Toast.LENGTH_SHORT).show()
            return
        }
        var countControl = false
        var count = 0f
        for (product in products) {
            for (productCheck in invOutProductDtls) {
                if (product.productCode.uppercase(Locale.getDefault()) == productCheck.productCode.uppercase(Locale.getDefault())) {
                    if (abs(product.qtyVerified - product.qtyExpected) >= 5) {
                        countControl = true
                        count = product.qtyVerified - product.qtyExpected
                    }
                }
            }
        }
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Bạn có chắc chắn muốn lưu phiếu?")
        builder.setCancelable(false)
        builder.setPositiveButton("Có", DialogInterface.OnClickListener { dialog, _ ->
            Log.d("INVOUTLOG", "saveClick: $countControl - $count")
            saveExportMap()
            dialog.cancel()
        })
        builder.setNegativeButton("Không", DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
        })
        val alert = builder.create()
        alert.show()
    }

    // vp listener
    private fun vpListener() = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

        }

    // The split takes all local drafts that match the current customer code, route and plate
    // number (each is empty when null); the result arrives in getExportTempInCarSuccess.
    private fun sanPhieuClick() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Bạn có chắc chắn muốn San Phiếu không?")
        builder.setCancelable(false)
        builder.setPositiveButton("Có", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, id: Int) {
                progressDialog?.show()
                val customerCode = exportInfo.customerCode ?: ""
                val userMoveOrder = exportInfo.userMoveOrder ?: ""
                val plateNo = exportInfo.plateNo ?: ""
                dataLocalPresenter?.getExportTempInCar(customerCode, userMoveOrder,plateNo)
                dialog.cancel()
            }
        })
        builder.setNegativeButton("Không", DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
        })
        val alert = builder.create()
        alert.show()
    }

    // Private instance state: unlike the companion fields, these reset when the activity is
    // recreated.
    private var isSaveRequest = false
    // Built by getExportTempInCarSuccess and shown after the reload; it stays set for later
    // reloads until a new split rebuilds it.
    private var messageSanPhieuSuccess = ""
    private var timeCurrent = System.currentTimeMillis()


    // clear data
    private fun clearDataOnDestroy() {
        isLastTem = true
        checkScan = 0
        isNewScan = false
        tems.clear()
        products.clear()
        exportInfos.clear()
        exportInfo = ExportInfo()
        invOutProductDtls.clear()
    }


    // The fragment order sets the tab order: the info page first, then the products page.
    private fun createView() {
        val fragments = ArrayList<Fragment>()
        infoFragment = ExportInvOutInfoFragment()
        productFragment = ExportInvOutProductFragment()

        fragments.add(infoFragment!!)
        fragments.add(productFragment!!)

        exportMapPagerAdapter = ExportMapPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vpExportMap).adapter = exportMapPagerAdapter
        findViewById<TabLayout>(R.id.tlExportMap).setupWithViewPager(findViewById<ViewPager>(R.id.vpExportMap))
    }

    private val temsSave = ArrayList<TemData>()

    // The drafts go in as a Parcelable list under the "EXPORT" key; the dialog's buttons call back
    // into the listener below.
    fun showChoseExportDialog() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("EXPORT", exportInfos)
        val exportDialog = ChosingExportDialog()
        exportDialog.arguments = bundle
        exportDialog.setListener(object : ChosingExportDialog.ExportDialogListener {
            // Choosing a draft starts the load chain through getExport; the dialog closes at once,
            // before the data arrives.
            override fun choseClick(choseModel: ExportInfo) {
                Log.d("INVOUTLOG", "showChoseExportDialog: ${choseModel.exportId}")
                getExport(choseModel.exportId)

                exportDialog.dismiss()
            }

            override fun deleteClick(choseModel: ExportInfo) {
                // The draft now loaded cannot be deleted from the chooser; the dialog closes with
                // a message instead.
                if (choseModel.exportId == exportInfo.exportId) {
                    exportDialog.dismiss()
                    Toast.makeText(this@ExportInvOutCreateActivity, "Phiếu đang thao tác, không thể xoá.", Toast.LENGTH_LONG).show()
                    return
                }
                addLog("Ecore: Xoá phiếu xuất: ${choseModel.exportId} - Đại lý: ${choseModel.customerName} - Vùng: ${choseModel.userMoveOrder}")
                // Tems, then products, then the header are deleted; the header's completion
                // callback refreshes the draft list.
                dataLocalPresenter?.deleteTemByExport(choseModel.exportId)
                dataLocalPresenter?.deleteProductByExportId(choseModel.exportId)
                dataLocalPresenter?.deleteExportTemp(choseModel.exportId)

                exportDialog.dismiss()
            }

            override fun cancleClick() {
                Log.d("INVOUTLOG", "showChoseExportDialog: cancleClick")
                exportDialog.dismiss()
            }
        })
        exportDialog.show(supportFragmentManager, "")
    }

    private fun addTem(tem: String) {
        if (tem != "") {
            val temData: TemData = TemData()
            temData.IDNo = tem
            temData.productCode = "0A3007VS00000I0"
            temData.productCodeUser = "M9600"
            temData.productName = "Hạt nhựa M9600"
            temData.orgID = "4221896000"
            temsSave.add(temData)
        }
    }

    // Shows a non-cancelable message with a single close button.
    private fun showAlert(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("Đóng", DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
        })
        val alert = builder.create()
        alert.show()
    }

    private fun sanPhieu(datas: MutableList<ExportInfoAndProduct>) {
        Log.d("SANPHIEULOG", Gson().toJson(datas))
        for (data in datas) {
            if (data.exportinfo().exportId !=exportInfo.exportId) {
                val product = data.product()
                val exportId = data.exportinfo().exportId
                val tems = data.tems()
                val productCodeUser = product.productCodeUser
                val productCode = product.productCode
                val temsTMp = tems.filter { item -> item.productCodeUser == productCodeUser }
                val qtyVerified = product.qtyVerified.toInt()
                val qtyMax = product.qtyPlan.toInt()
                val itemTems = ExportInvOutCreateActivity.tems.filter { item -> item.productCodeUser == productCodeUser }
                if (itemTems.isNotEmpty()) {
                    val tempTems = ArrayList<TemData>()
                    val removeTems = ArrayList<TemData>()
                    var index = 0
                    var maxTem = qtyMax - qtyVerified
                    for (tem in itemTems) {
                        val check = temsTMp.any { item -> item.idNo() == tem.idNo() }
                        if (check) {
                            maxTem++
                            removeTems.add(tem)
                            dataLocalPresenter?.deleteTem(tem)
                        }
                        if (!check && index < maxTem) {
                            dataLocalPresenter?.deleteTem(tem)
                            val temData = TemData()
                            temData.IDNo = tem.IDNo
                            temData.orgID = tem.orgID
                            temData.exportId = exportId
                            temData.productCodeUser = productCodeUser
                            temData.productCode = productCode
                            temData.boxNo = tem.boxNo
                            tempTems.add(temData)
                            removeTems.add(tem)
                        }
                        index++
                    }
                    for (productMe in products) {
                        val lastVerified = productMe.qtyVerified
                        if (productMe.productCodeUser == productCodeUser) {
                            productMe.qtyVerified = lastVerified - removeTems.size
                            dataLocalPresenter?.updateProdct(productMe)
                            break
                        }
                    }

                    product.qtyVerified = qtyVerified.toFloat() + tempTems.size
                    dataLocalPresenter?.updateProdct(product)
                    dataLocalPresenter?.addAllTem(tempTems)
                    ExportInvOutCreateActivity.tems.removeAll(removeTems)
                }
            }
        }
    }
}
