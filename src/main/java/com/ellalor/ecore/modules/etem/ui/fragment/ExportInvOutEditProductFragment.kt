/*
 * Edits the tems of one export document hosted in ExportInvOutEditActivity. A scanned or typed
 * code picks a product type from the document, and later codes add or remove single tems or whole
 * blocks for that type. Input comes from the camera scan activity, a scanner broadcast or the
 * search box, and every path ends in checkData, which branches on the shape of the code and on the
 * current scan mode. The activity's tems and products lists are the shared state: each change is
 * written there first, then updateViewListTem and updateViewListProduct rebuild this fragment's
 * grid and verified counts from them. Block lookups go through the injected InbrandPresenter and
 * come back in getBlockSuccess or showError.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.LogModel
import com.ellalor.ecore.main.mvp.presenter.LogPresenter
import com.ellalor.ecore.main.mvp.view.LogViewPresenter
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.IdNoByProductCode
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.model.response.BlockResponse
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutEditActivity
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etem.ui.adapter.ExportInvOutProductAdapter
import com.ellalor.ecore.modules.etem.ui.adapter.ExportInvOutProductTemAdapter
import com.ellalor.ecore.modules.etem.ui.dialog.ScanTemModeDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

import java.util.UUID

import javax.inject.Inject

/**
 * Serves as the view for both presenters and as the listener for both adapters, so row delete taps
 * and network results all come back into this class.
 */
class ExportInvOutEditProductFragment : BaseFragment(),InbrandViewPresenter, ExportInvOutProductTemAdapter.ExportMapListener, ExportInvOutProductAdapter.ProductExportListener, LogViewPresenter {

    /**
     * Code of the product type that new tems are stamped with. It is set when a product is chosen
     * in addProduct or checkAddProduct, and cleared when the grid empties after deleteProduct.
     */
    private var productCode = ""
    /**
     * Backing list of the tem grid. Rows with an empty IDNo are product header rows and the others
     * are tems grouped under them; updateViewListTem rebuilds it from editActivity.tems.
     */
    private var productTems = arrayListOf<TemData>()
    /**
     * Backing list of the product grid, copied into editActivity.products after each add or
     * delete.
     */
    private var products = arrayListOf<InvVerifiedIDInOut>()
    /**
     * User-facing code of the current product. checkData refuses tem codes while it is empty, and
     * textTypeScan shows it in the mode label.
     */
    private var productCodeUser = ""
    private var productCodeName = ""
    private var valConvert = 0.0f
    /**
     * Set by a cast in onCreateView, so this fragment only runs when hosted by
     * ExportInvOutEditActivity; any other host throws at that cast.
     */
    private lateinit var editActivity : ExportInvOutEditActivity

    private var logPresenter : LogPresenter? = null
    @Inject
    lateinit var presenter : InbrandPresenter
    private var productAdapter : ExportInvOutProductAdapter? = null
    private var productTemAdapter : ExportInvOutProductTemAdapter? = null
    private var progessDialog : AlertDialog? = null
    /**
     * Product row last matched in the export's product list by checkData; addProduct copies its
     * fields.
     */
    private var product = InvVerifiedIDInOut()
    /**
     * Empty for scanner and camera input, otherwise the id chosen in showDialogChoseType ("SP" or
     * "QR"). "QR" makes checkData treat a typed value as a tem ID.
     */
    private var typeCode = ""
    /**
     * True when the last grid row is a tem. A new product type can only be scanned while it is
     * true, so each added product must receive at least one tem first.
     */
    private var lastIsTem = true
    /**
     * ID of the tem added most recently, or the one chosen after a block delete; updateViewListTem
     * scrolls to its row.
     */
    private var temCurrent = ""


    companion object {
        /**
         * Request code passed to startActivityForResult for the camera scanner.
         */
        const val SCAN_CLICK = 1
    }

    /**
     * Scan mode flags. onViewCreated and each ScanTemModeDialog callback leave exactly one of the
     * four true. checkData tests block mode first, then single, subtract and subtract block.
     */
    private var isScanTruBlock = false
    private var isScanBlock = false
    private var isScanLe = false
    private var isScanTru = false
    private var isSearchClick = false
    /**
     * Stops myBroadcastReceiver from being registered twice across resumes; onDestroyView clears
     * it after unregistering.
     */
    private var receiverRegistered = false

    /**
     * Kept as a field for the tem grid; the product grid gets its own manager.
     */
    var layoutManager : LinearLayoutManager? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before presenter.attachView, because presenter is lateinit and only
        // the component fills it.
        editActivity = activity as ExportInvOutEditActivity
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        // A new LogPresenter is made for each view and disposed in onDestroyView.
        logPresenter = LogPresenter(context!!)
        logPresenter?.attachView(this)
        // One shared loading dialog: getTemBlock shows it, and getBlockSuccess or showError
        // dismisses it.
        progessDialog = progressDialog(context,"Loading .....")
        return inflater.inflate(R.layout.fragment_etem_export_invout_edit_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardManager.setupTouchHideKeybroad(activity!!,requireView().findViewById<ConstraintLayout>(R.id.layout))
        // Each grid gets an adapter bound directly to the fragment's list, so changes to products
        // and productTems appear after notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(context)
        productAdapter = ExportInvOutProductAdapter(context!!,products,this)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = productAdapter

        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvTEM).layoutManager = layoutManager
        productTemAdapter = ExportInvOutProductTemAdapter(context!!,productTems,this)
        requireView().findViewById<RecyclerView>(R.id.rvTEM).adapter = productTemAdapter
        // Single-tem mode is the starting mode and is shown with the primary color.
        isScanLe = true
        requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
        requireView().findViewById<TextView>(R.id.tvTypeExport).setTextColor(resources.getColor(R.color.colorWhite))
        requireView().findViewById<TextView>(R.id.tvTypeExport).setBackgroundColor(resources.getColor(R.color.colorPrimary))

        setEvent()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Runs only when the page becomes visible while already resumed. A pending isNewScan from
        // the activity then wipes this fragment's lists and current product state once. The flag
        // is then cleared so later visits keep the data.
        if(isVisibleToUser && isResumed) {
            if (editActivity.isNewScan) {
                products.clear()
                productTems.clear()

                productCode = ""
                productCodeUser = ""
                productCodeName = ""
                valConvert = 0.0f
                product = InvVerifiedIDInOut()
                typeCode = ""
                lastIsTem = true
                isSearchClick = false


                productAdapter?.notifyDataSetChanged()
                productTemAdapter?.notifyDataSetChanged()

                editActivity.isNewScan = false
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            // The "BARCODE" extra is trimmed, and a missing or empty value is ignored.
            val codeQr = data?.getStringExtra("BARCODE")?.trim() ?: ""
            if(codeQr != ""){
                isSearchClick = false
                // Nothing is processed until the activity's export header has a reference number.
                if(editActivity.exportInfo!!.refNo == ""){
                    Toast.makeText(context,"Yêu cầu quét phiếu xuất",Toast.LENGTH_SHORT).show()
                    return
                }
                // checkData runs 200 ms later on the main thread, not inside the result callback,
                // with the default empty type, so the value is read either as a link or as a
                // product code.
                Handler().postDelayed({
                    checkData(codeQr,"")
                },200)
            }
        }
    }

    private val myBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Acts only when the action matches the configured string resource and the activity's
            // checkScan is 1; other broadcasts are dropped.
            if (intent?.action.equals(resources.getString(R.string.activity_intent_filter_action), false) && editActivity.checkScan == 1) {
                val barcode = intent?.getStringExtra(resources.getString(R.string.datawedge_intent_key_data))?.trim() ?: ""
                isSearchClick = false
                if(editActivity.exportInfo!!.refNo == ""){
                    Toast.makeText(context,"Yêu cầu quét phiếu xuất",Toast.LENGTH_SHORT).show()
                    return
                }
                // Unlike onActivityResult, the code is checked at once with no delay.
                checkData(barcode)
            }
        }
    }

    /**
     * The receiver is registered on the first resume after the view is created and unregistered
     * only in onDestroyView.
     */
    override fun onResume() {
        super.onResume()
        if (!receiverRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT)
            intentFilter.addAction(resources.getString(R.string.activity_intent_filter_action))
            activity?.registerReceiver(myBroadcastReceiver, intentFilter)
            receiverRegistered = true
        }

    }

    override fun onStop() {
        super.onStop()
        Log.d("SCANLOG","onStop")
    }
    /**
     * Presenters are disposed before super. The receiver is unregistered and its flag reset, so
     * the next onResume registers it again for the new view. Only products is cleared here;
     * productTems is left as it is.
     */
    override fun onDestroyView() {
        presenter.dispose()
        logPresenter?.dispose()
        super.onDestroyView()
        activity?.unregisterReceiver(myBroadcastReceiver)
        receiverRegistered = false
        products.clear()
    }

    /**
     * Wires four controls: camera scan, scan mode change, search of the typed code and choice of
     * the typed code's type.
     */
    private fun setEvent(){
        requireView().findViewById<ImageView>(R.id.btnScan).setOnClickListener {
            scanClick()
        }

        requireView().findViewById<TextView>(R.id.tvTypeExport).setOnClickListener {
            typeScanChange()
        }

        requireView().findViewById<ImageView>(R.id.btnSearch).setOnClickListener {
            searchClick()
        }

        requireView().findViewById<TextView>(R.id.tvChoseType).setOnClickListener {
            showDialogChoseType()
        }
    }

    /**
     * Handles a block lookup. An empty tem list only shows a toast. Otherwise tems already on the
     * grid are marked and collected, and all the others are added in one addListTEM call.
     */
    override fun getBlockSuccess(response: BlockResponse) {
        progessDialog?.dismiss()
        when {
            response.data.getTems().size == 0 -> {
                Toast.makeText(context,"Mã sản phẩm không có trong Block",Toast.LENGTH_SHORT).show()
            }
            else -> {
                val listTemNew = arrayListOf<String>()
                var boxNo =""
                val temsExist = arrayListOf<TemData>()
                // For each returned tem, the inner loop marks any grid match with checkIsExist for
                // highlighting. boxNo keeps the value from the last new tem, and addListTEM stamps
                // that one value on every new tem. Example: X1, X2 and X3 come back with X2
                // already present, so X2 is marked and X1 and X3 are added.
                response.data.getTems().forEach { newIt ->
                    var checkIsExist = false
                    productTems.forEach { oldIt ->
                        if(oldIt.IDNo == newIt.IDNo){
                            oldIt.checkIsExist = true
                            checkIsExist = true
                            temsExist.add(oldIt)
                        }
                    }
                    if(!checkIsExist){
                        boxNo = newIt.boxNo ?: ""
                        listTemNew.add(newIt.IDNo)
                    }
                }
                addListTEM(listTemNew,boxNo)

                // The toast and the scroll to the first tem already present wait 1000 ms. The
                // position is looked up at that time, after addListTEM has rebuilt the list order.
                if(temsExist.size > 0){
                    Handler().postDelayed({
                        Toast.makeText(context,"Mã sản phẩm đã có trên lưới",Toast.LENGTH_SHORT).show()
                        productTemAdapter?.notifyDataSetChanged()
                        val position = productTems.indexOf(temsExist[0])
                        requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(position)
                    },1000)
                }
            }
        }
    }

    /**
     * Shows the loading dialog and asks the presenter for the block that contains idNo. The answer
     * returns through getBlockSuccess or showError.
     */
    private fun getTemBlock(idNo : String){
        progessDialog?.show()
        presenter.getBlock(getToken(),getNetworkID(),getOrgID(),getUserCode(),idNo)
    }

    /**
     * Each log entry gets a random UUID and the current time formatted by TimeUtils, and
     * deleteLogLimit is called after every add.
     */
    private fun addLog(action : String) {
        val logId = UUID.randomUUID().toString()
        val logTime = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())
        val log = LogModel(logId, logTime, action)
        logPresenter?.addLog(log)
        logPresenter?.deleteLogLimit()
    }

    /**
     * Adds one tem for the current product, then republishes all non-header rows to
     * editActivity.tems. updateViewListTem rebuilds the grid from that list, so the appended row
     * ends up under its product's header.
     */
    private fun addTEM(temID: String) {
        temCurrent = temID
        val temModel = TemData(temID,editActivity.exportInfo!!.exportId, orgID = getOrgID().toString(), productCode = productCode,productCodeUser = productCodeUser)
        productTems.add(temModel)
        editActivity.tems.clear()
        val tempListTem = arrayListOf<TemData>()
        productTems.forEach {
            if(it.IDNo != "")
                tempListTem.add(it)
        }
        editActivity.tems.addAll(tempListTem)
        lastIsTem = true
        updateViewListTem()
        updateViewListProduct()
    }

    /**
     * Batch form of addTEM. An empty temIDs still republishes and rebuilds. temCurrent ends on the
     * last ID, so the grid scrolls there.
     */
    private fun addListTEM(temIDs : ArrayList<String>,boxNo: String){
        lastIsTem = true
        temIDs.forEach {temID ->
            val temModel = TemData(temID,editActivity.exportInfo!!.exportId, orgID = getOrgID().toString(), productCode = productCode,productCodeUser = productCodeUser,boxNo =boxNo)
            temCurrent = temID
            productTems.add(temModel)
        }

        editActivity.tems.clear()
        val tempListTem = arrayListOf<TemData>()
        productTems.forEach {
            if(it.IDNo != "")
                tempListTem.add(it)
        }
        editActivity.tems.addAll(tempListTem)
        editActivity.lastTem = lastIsTem
        updateViewListTem()
        updateViewListProduct()
    }

    /**
     * Asks for confirmation first. deleteTem then finds the row by ID alone; the productCodeUser
     * passed in is not used.
     */
    override fun onClickDeleteTem(idNo: String, productCodeUser: String) {
        val alertDialogAccept = AlertDialog.Builder(context)
        alertDialogAccept.setMessage("Bạn có chắc chắn muốn xóa sản phẩm $idNo không?")
        alertDialogAccept.setCancelable(false)
        alertDialogAccept.setPositiveButton(
            "Xóa"
        ) { _, _ -> deleteTem(idNo) }
        alertDialogAccept.setNegativeButton(
            "Không"
        ) { dialog, _ -> dialog.cancel() }
        val alert = alertDialogAccept.create()
        alert.show()
    }

    /**
     * On confirmation, removes the whole product type with all its tems; the Gson log dumps the
     * grid before the delete.
     */
    override fun onClickDeleteProduct(exportId: String, productCodeUser: String) {
        val alertDialogAccept = AlertDialog.Builder(context)
        alertDialogAccept.setMessage("Bạn có chắc chắn muốn xóa loại sản phẩm $productCodeUser không?")
        alertDialogAccept.setCancelable(false)
        alertDialogAccept.setPositiveButton(
            "Xóa"
        ) { _, _ ->
            Log.d("TEMLOG",Gson().toJson(productTems))
            deleteProduct(productCodeUser)
        }
        alertDialogAccept.setNegativeButton(
            "Không"
        ) { dialog, _ -> dialog.cancel() }
        val alert = alertDialogAccept.create()
        alert.show()
    }

    private fun scanClick(){
        startActivityForResult(Intent(context,ScanCodeActivity::class.java),SCAN_CLICK)
    }

    /**
     * Typed input needs a reference number, just like scanned input, and empty input is ignored.
     * In "QR" mode the code must be exactly 15 characters, so a 14-character value only shows a
     * toast.
     */
    private fun searchClick(){
        if(editActivity.exportInfo!!.refNo == ""){
            Toast.makeText(context,"Yêu cầu quét phiếu xuất",Toast.LENGTH_SHORT).show()
            return
        }
        val input = requireView().findViewById<EditText>(R.id.edCodeInput).text.toString().trim()
        if(input != ""){
            if(typeCode =="QR" && input.length != 15) {
                Toast.makeText(context, " Yêu cầu nhập đầy đủ mã sản phẩm", Toast.LENGTH_SHORT).show()
                return
            }
            checkData(input,typeCode)
        }
    }

    /**
     * Changing the mode needs a confirmation before ScanTemModeDialog opens.
     */
    private fun typeScanChange(){
        val alertDialogAccept = AlertDialog.Builder(context)
        alertDialogAccept.setMessage("Bạn có chắc chắn đổi chế độ quét không?")
        alertDialogAccept.setCancelable(false)
        alertDialogAccept.setPositiveButton(
            "Chuyển"
        ) { _, _ -> typeScanClick() }
        alertDialogAccept.setNegativeButton(
            "Không"
        ) { dialog, _ -> dialog.cancel() }
        val alert = alertDialogAccept.create()
        alert.show()
    }

    /**
     * Each callback sets its own flag, clears the other three, and refreshes the label text and
     * color: primary for single, yellow for block, red for subtract, brick for subtract block.
     */
    private fun typeScanClick(){
        val dialog = ScanTemModeDialog()
        dialog.setListener(object : ScanTemModeDialog.ScanTemModeListener{
            override fun scanLeClick() {
                isScanLe = true
                isScanBlock = false
                isScanTru = false
                isScanTruBlock = false
                requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
                requireView().findViewById<TextView>(R.id.tvTypeExport).setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorPrimary
                    )
                )
            }

            override fun scanBlockClick() {
                isScanLe = false
                isScanBlock = true
                isScanTru = false
                isScanTruBlock = false
                requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
                requireView().findViewById<TextView>(R.id.tvTypeExport).setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorYellow
                    )
                )
            }

            override fun scanTruClick() {
                isScanLe = false
                isScanBlock = false
                isScanTru = true
                isScanTruBlock = false
                requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
                requireView().findViewById<TextView>(R.id.tvTypeExport).setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorRed
                    )
                )
            }

            override fun scanTruBlockClick() {
                isScanLe = false
                isScanBlock = false
                isScanTru = false
                isScanTruBlock = true
                requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
                requireView().findViewById<TextView>(R.id.tvTypeExport).setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorBrick
                    )
                )
            }

        })
        dialog.show(childFragmentManager,"")
    }

    /**
     * Offers two ChoseModel entries whose ids become typeCode. Choosing one also clears the input
     * box.
     */
    private fun showDialogChoseType(){
        val list = arrayListOf<ChoseModel>()
        list.add(ChoseModel("Loại SP","SP"))
        list.add(ChoseModel("SP","QR"))

        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST",list)

        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager,"")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvChoseType).text = choseModel.name
                typeCode = choseModel.id
                requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
                dialog.dismiss()
            }
        })
    }

    /**
     * Dispatches one code. A value that contains "https" plus the fixed host, or any value typed
     * in "QR" mode, is treated as a tem ID; anything else is a product type code. Any exception
     * inside, such as a link with no "?", is printed and the code is dropped.
     */
    private fun checkData(qrCode : String,type : String=""){
        try{
            when {
                (qrCode.contains("https") && qrCode.contains("stamp.example")) || type =="QR" -> {
                    // Only warns with a dialog when no product is selected. It returns nothing, so
                    // the checks below still run.
                    checkScanCurrentProduct()
                    var temIDNo = qrCode
                    // A scanned link carries "key=value" after "?"; a typed code is taken as is
                    val key = if(type == "QR") "ProdID" else {
                        // Example: if the part after "?" is "ProdID=ab12&x=1", split("=") gives
                        // ["ProdID","ab12&x","1"]. The key is "ProdID", and temIDNo becomes "AB12"
                        // after cutting at "&", removing newlines and upper-casing.
                        val param = qrCode.split("?")[1].split("=")
                        temIDNo = param[1].split("&").get(0).replace("\n","").toUpperCase()
                        param[0]
                    }
                    when {
                        // Any other parameter name is rejected, and a tem is refused until a
                        // product type is current.
                        key != "ProdID" -> {
                            Toast.makeText(mContext,"Mã không hợp lệ.",Toast.LENGTH_SHORT).show()
                        }
                        productCodeUser == "" -> {
                            Toast.makeText(mContext," Yêu cầu quét mã loại sản phẩm trước",Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            when {
                                // Block mode does not check the grid. The server returns the
                                // block, and getBlockSuccess separates new tems from existing
                                // ones.
                                isScanBlock -> {
                                    getTemBlock(temIDNo)
                                }
                                else -> {
                                    // Marks every grid row whose IDNo equals the code and scrolls
                                    // to it, and clears the mark on other rows whose idNo() is
                                    // non-empty. boxNo is taken from the matching row for block
                                    // removal.
                                    var isExist = false
                                    var boxNo = ""
                                    productTems.forEach {
                                        when {
                                            it.IDNo == temIDNo -> {
                                                isExist = true
                                                boxNo = it.boxNo ?: ""
                                                it.checkIsExist = true
                                                productTemAdapter?.notifyDataSetChanged()
                                                val position = productTems.indexOf(it)
                                                requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(position)
                                            }
                                            it.idNo() != "" -> {
                                                it.checkIsExist = false
                                            }
                                        }
                                    }
                                    when {
                                        // Single mode adds only unknown tems and subtract mode
                                        // removes a known one. Subtract-block mode removes every
                                        // row that shares the matched tem's boxNo, and does
                                        // nothing when that row has no boxNo.
                                        isScanLe -> {

                                            when {
                                                isExist -> {
                                                    Toast.makeText(context,"Mã sản phẩm đã có trên lưới",Toast.LENGTH_SHORT).show()
                                                }
                                                else -> {
                                                    addTEM(temIDNo)
                                                }
                                            }
                                        }
                                        isScanTru -> {

                                            when {
                                                isExist -> {
                                                    deleteTem(temIDNo)
                                                    Toast.makeText(context,"Đã xoá mã sản phẩm trùng",Toast.LENGTH_SHORT).show()
                                                }
                                                else -> {
                                                    Toast.makeText(context,"Mã sản phẩm không có trên lưới.",Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        }
                                        isScanTruBlock -> {

                                            when {
                                                isExist -> {
                                                    if(boxNo != ""){
                                                        deleteBlock(boxNo)
                                                        Toast.makeText(context,"Đã xoá block",Toast.LENGTH_SHORT).show()
                                                    }
                                                }
                                                else -> {
                                                    Toast.makeText(context,"Mã sản phẩm không có trên lưới.",Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Product type branch: a new type may only be opened when the last row is a
                    // tem. The export's product list is searched ignoring case; when several
                    // entries match, the last one wins.
                    if(!lastIsTem){
                        Toast.makeText(mContext,"Bạn chưa quét mã sản phẩm",Toast.LENGTH_SHORT).show()
                        return
                    }
                    var isCheck = false
                    editActivity.productsInExport.forEach {
                        Log.d("PRODUCTSCAN",it.productCodeUser)
                        if(it.productCodeUser.toLowerCase() == qrCode.toLowerCase()){
                            product = it
                            isCheck = true
                        }
                    }
                    when {
                        !isCheck -> {
                            Toast.makeText(mContext,"Mã loại sản phẩm không có trên phiếu xuất",Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            checkAddProduct(qrCode)
                        }
                    }
                }
            }
        }
        catch (ex : Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Header rows (empty IDNo) with this code mean the type is already on the grid. That header is
     * marked and scrolled to, and a dialog offers to make it the current product. With no such
     * header, addProduct opens the type, provided the last row is a tem.
     */
    private fun checkAddProduct(qrCode: String){
        val tempList = arrayListOf<TemData>()
        productTems.forEach {
            if(it.IDNo == "")
                tempList.add(it)
        }
        var isExist = false
        tempList.forEach {
            it.checkIsExist = false
            if(it.productCodeUser.toLowerCase() == qrCode.toLowerCase()){
                isExist = true
                it.checkIsExist = true
                val alertDialogAccept = AlertDialog.Builder(context)
                alertDialogAccept.setMessage("Bạn có muốn chỉnh sửa tem cho loại sản phẩm ${it.productCodeUser} không?")
                alertDialogAccept.setCancelable(false)
                alertDialogAccept.setPositiveButton(
                    "Có"
                ) { _, _ ->
                    for (productExport in products) {
                        if (productExport.productCodeUser == it.productCodeUser) {
                            productCode = productExport.productCode
                            productCodeUser = productExport.productCodeUser
                            break
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
                }
                alertDialogAccept.setNegativeButton(
                    "Không"
                ) { dialog, _ -> dialog.cancel() }
                val alert = alertDialogAccept.create()
                alert.show()

                productTemAdapter?.notifyDataSetChanged()
                val position = productTems.indexOf(it)
                requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(position)
            }
        }
        when {
            !isExist -> {
                if(!lastIsTem){
                    Toast.makeText(mContext,"Bạn chưa quét mã sản phẩm.",Toast.LENGTH_SHORT).show()
                    return
                }
                addProduct()
            }
        }
    }

    /**
     * Picks the last product whose code matches ignoring case, logs it, removes it and mirrors
     * products into the activity. It then drops every grid row of that type, headers included,
     * republishes the remaining tems and rebuilds the grid.
     */
    private fun deleteProduct(productCodeUser : String){
        var currentProductDelete = InvVerifiedIDInOut()
        products.forEach {
            if(it.productCodeUser.toUpperCase() == productCodeUser.toUpperCase())
                currentProductDelete = it
        }
        addLog("Ecore:Sửa phiếu - Xoá sản phẩm : ${currentProductDelete.productCodeUser} - Phiếu: ${editActivity.exportInfo!!.exportId} - Đại lý: ${editActivity.exportInfo!!.customerName} - Vùng: ${editActivity.exportInfo!!.userMoveOrder}")

        products.remove(currentProductDelete)
        productAdapter?.notifyDataSetChanged()
        editActivity.products.clear()
        editActivity.products.addAll(products)

        val tempList = arrayListOf<TemData>()
        productTems.forEach {
            if(it.productCodeUser.toUpperCase() == productCodeUser.toUpperCase())
                tempList.add(it)
        }

        productTems.removeAll(tempList)

        editActivity.tems.clear()
        val tempListTem = arrayListOf<TemData>()
        productTems.forEach {
            if(it.IDNo != "")
                tempListTem.add(it)
        }
        editActivity.tems.addAll(tempListTem)

        updateViewListTem()
        // After the rebuild, the first row supplies the next current product codes; an empty grid
        // clears the current product.
        when {
            productTems.size > 0 -> {
                productCode = productTems[0].productCode!!
                this.productCodeUser = productTems[0].productCodeUser!!
            }
            else -> {
                productCode = ""
                this.productCodeUser = ""
            }
        }
    }

    /**
     * Removes the first row with this IDNo. An unknown ID does nothing and writes no log.
     */
    private fun deleteTem(idNo : String){
        var tem = TemData()
        var isExist =  false
        for (item in productTems) {
            if(item.IDNo == idNo){
                isExist = true
                tem = item
                break
            }
        }
        when {
            isExist -> {
                addLog("Ecore: Sửa phiếu - Xoá tem ${tem.IDNo}")
                productTems.remove(tem)
                productTemAdapter?.notifyDataSetChanged()

                editActivity.tems.clear()
                val tempListTem = arrayListOf<TemData>()
                productTems.forEach {
                    when {
                        it.IDNo != "" -> tempListTem.add(it)
                    }
                }
                editActivity.tems.addAll(tempListTem)

                updateViewListTem()
                updateViewListProduct()
            }
        }
    }

    /**
     * Removes every row whose boxNo equals the argument, then picks temCurrent. It takes the last
     * remaining row of the product that the first removed row belonged to, or otherwise the first
     * remaining tem. Example: A1 and A2 in box B7 and A3 with no box, all of product P, leave A3
     * as temCurrent.
     */
    private fun deleteBlock(boxNo : String){
        addLog("Ecore: Sửa phiếu - Xoá tem theo Block: $boxNo")
        val tempProductCode = productTems.filter { it.boxNo == boxNo }
        val productCodeUser = if(tempProductCode.isNotEmpty()) tempProductCode[0].productCodeUser else ""

        val tempList = productTems.filter { it.boxNo != boxNo }
        productTems.clear()
        productTems.addAll(tempList)
        productTemAdapter?.notifyDataSetChanged()

        editActivity.tems.clear()
        val tempListTem = arrayListOf<TemData>()
        productTems.forEach {
           when{
               it.IDNo != "" -> tempListTem.add(it)
           }
        }
        editActivity.tems.addAll(tempListTem)

        val tem = productTems.filter { it.productCodeUser == productCodeUser }
        tem.let {
            when {
                it.isNotEmpty() -> {
                    temCurrent = tem[tem.size -1].idNo()
                }
                else -> {
                    val temp = productTems.filter { it.IDNo  != "" }
                    if (temp.isNotEmpty()) {
                        temCurrent = temp[0].idNo()
                    }
                }
            }
        }


        updateViewListTem()
        updateViewListProduct()
    }

    /**
     * Opens a product type. It copies the codes into the current product fields, appends an empty
     * header row with qtyTem 0 and scrolls to it. It also adds a copy of the product whose qtyInit
     * and qtyPlan both start from qtyExpected.
     */
    private fun addProduct(){
        productCode = product.productCode ?: ""
        productCodeName = product.productName ?: ""
        productCodeUser = product.productCodeUser ?: ""
        valConvert = product.valConvert ?: 0.0f

        val temModel = TemData()
        temModel.exportId = editActivity.exportInfo!!.exportId
        temModel.productCodeUser = productCodeUser
        temModel.qtyTem = 0

        productTems.add(temModel)
        productTemAdapter?.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(productTems.size -1)

        val temProduct = InvVerifiedIDInOut()
        temProduct.productName = product.productName
        temProduct.productCodeUser = product.productCodeUser
        temProduct.productCode = product.productCode
        temProduct.valConvert = product.valConvert
        temProduct.unitCode = product.unitCode
        temProduct.qtyExpected = product.qtyExpected
        temProduct.qtyInit = product.qtyExpected
        temProduct.qtyPlan = product.qtyExpected
        temProduct.orgID = getOrgID()
        temProduct.exportId = editActivity.exportInfo!!.exportId

        products.add(temProduct)
        productAdapter?.notifyDataSetChanged()

        // With lastIsTem false, the next product code is refused until a tem has been added under
        // this header.
        lastIsTem = false
        editActivity.lastTem = lastIsTem
        editActivity.products.clear()
        editActivity.products.addAll(products)

        addLog("Ecore: Sửa phiếu - Thêm sản phẩm: ${temProduct.productCodeUser} - Phiếu: ${editActivity.exportInfo!!.exportId} - Đại lý: ${editActivity.exportInfo!!.customerName} - Vùng: ${editActivity.exportInfo!!.userMoveOrder}")
    }

    override fun qtyClick(position: Int) {

    }

    /**
     * Clears only the fragment's lists; the activity's lists are left unchanged.
     */
    fun saveSuccess(){
        products.clear()
        productTems.clear()
        productAdapter?.notifyDataSetChanged()
        productTemAdapter?.notifyDataSetChanged()
    }

    /**
     * Reloads the product grid from editActivity.products and rebuilds the tem grid. Errors, such
     * as a call before the view exists, are printed and skipped.
     */
    fun fillData(){
        try{
            products.clear()
            products.addAll(editActivity.products)
            productAdapter?.notifyDataSetChanged()
            updateViewListTem()
           requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Turns one groupBy entry into an IdNoByProductCode; a null key becomes an empty code.
     */
    private fun mapIdNo(entry : Map.Entry<String?, List<TemData>>) : IdNoByProductCode {
        val idNoByProductCode = IdNoByProductCode("", arrayListOf())
        idNoByProductCode.productCodeUser = entry.key ?: ""
        idNoByProductCode.list?.addAll(entry.value)
        return idNoByProductCode
    }

    /**
     * Rebuilds productTems from the activity lists. With no tems, only the first product gets a
     * header. Otherwise tems are grouped by productCodeUser in first-seen order. Each group gets a
     * header whose qtyTem is the size of its listTem(), followed by its tems numbered from 1 in
     * stt.
     */
    private fun updateViewListTem(){
        productTems.clear()
        productTemAdapter?.notifyDataSetChanged()
        when{
            editActivity.tems.size == 0 -> {
                if(editActivity.products.size >0){
                    val temData = TemData()
                    temData.exportId = editActivity.exportInfo!!.exportId
                    temData.productCodeUser = editActivity.products[0].productCodeUser
                    temData.productCode = editActivity.products[0].productCode
                    temData.qtyTem = 0
                    productTems.add(temData)
                }
            }
            else -> {
                val group = editActivity.tems.groupBy { it.productCodeUser }.map { mapIdNo(it) }
                Log.d("GSONLOG","group: ${Gson().toJson(group)}")

                group.forEach {
                    val temData = TemData()
                    temData.exportId = editActivity.exportInfo!!.exportId
                    temData.productCodeUser = it.productCodeUser
                    temData.qtyTem = it.listTem().size
                    productTems.add(temData)
                    var stt = 1
                    it.listTem().forEach {temIt ->
                        temIt.stt = stt
                        stt +=1
                        productTems.add(temIt)
                    }
                }
            }
        }

        val tempListTem = arrayListOf<TemData>()
        productTems.forEach {
            if(it.IDNo == "")
                tempListTem.add(it)
        }
        // Add an empty header row for every product that has no header yet
        when{
            // Example: tems A1 and A2 of P and B1 of Q, with products P, Q and R, give the rows
            // P(2), A1(1), A2(2), Q(1), B1(1), then R(0). The last row is a header, so lastIsTem
            // becomes false.
            tempListTem.size != editActivity.products.size ->{
                val tempProductCode = arrayListOf<InvVerifiedIDInOut>()
                editActivity.products.forEach { itA ->
                    var isCheck = false
                    tempListTem.forEach { itTem ->
                        if(itA.productCodeUser == itTem.productCodeUser)
                            isCheck = true
                    }
                    when {
                        !isCheck -> tempProductCode.add(itA)
                    }
                }
                tempProductCode.forEach {
                    val temData = TemData()
                    temData.exportId = editActivity.exportInfo!!.exportId
                    temData.productCodeUser = it.productCodeUser
                    temData.qtyTem = 0
                    productTems.add(temData)
                }
            }
        }

        productTemAdapter?.notifyDataSetChanged()
        lastIsTem = true
        // lastIsTem follows the last row, and the activity's lastTem is updated only when at least
        // one row exists.
        if(productTems.size > 0){
          val lastItem = productTems[productTems.size - 1]
            if(lastItem.IDNo == "")
                lastIsTem = false
            else lastIsTem = true
            editActivity.lastTem = lastIsTem
        }
        requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
        // Scrolls to the row whose idNo() equals temCurrent.
        productTems.forEach {
            if(it.idNo() == temCurrent){
                requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(productTems.indexOf(it))
            }
        }
    }

    /**
     * Sets each product's qtyVerified to the number of tems with its code in editActivity.tems,
     * comparing codes ignoring case; a product without tems gets 0. Example: three tems for "p1"
     * give product "P1" the value 3.0.
     */
    private fun updateViewListProduct(){
        val group = editActivity.tems.groupBy { it.productCodeUser }.map { mapIdNo(it) }
        products.forEach { itTemExport ->
            itTemExport.qtyVerified = 0.0f
            group.forEach { itTem ->
                if(itTemExport.productCodeUser!!.toUpperCase() == itTem.productCodeUser.toUpperCase()){
                    itTemExport.qtyVerified = itTem.listTem().size.toFloat()
                }
            }
        }
        when{
            group.isEmpty() -> {
                products.forEach {
                    it.qtyVerified = 0.0f
                }
            }
        }
        productAdapter?.notifyDataSetChanged()
    }

    /**
     * Label for the current mode. With isScanLe true and product "P1", the single-scan phrase is
     * followed by "(sp: P1)". No mode set gives an empty string.
     */
    private fun textTypeScan(): String{
        return when {
            isScanLe -> {
                "Đang Quét lẻ (sp: $productCodeUser)"
            }
            isScanBlock -> {
                "Đang Quét block (sp: $productCodeUser)"
            }
            isScanTru -> {
                "Đang Quét trừ (sp: $productCodeUser)"
            }
            isScanTruBlock -> {
                "Đang Quét trừ Block (sp: $productCodeUser)"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Only shows a dialog when either code is empty.
     */
    private fun checkScanCurrentProduct(){
        if(productCodeUser =="" || productCode =="") {
            val alertDialogAccept = AlertDialog.Builder(context)
            alertDialogAccept.setMessage("Bạn vui lòng quét mã loại sản phẩm cần sửa!")
            alertDialogAccept.setCancelable(false)
            alertDialogAccept.setPositiveButton(
                "Ok"
            ) { dialog, _ -> dialog.cancel() }
            val alert = alertDialogAccept.create()
            alert.show()
        }
    }

    /**
     * Closes the loading dialog before showing the error, so a failed block lookup does not leave
     * it open.
     */
    override fun showError(data: ErrorInfoData) {
        progessDialog?.dismiss()
        showErrorDialog(data)
    }
}
