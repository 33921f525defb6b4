/*
 * Keeps the product and stamp grid of an invoice-out being created. Codes arrive through
 * onCameraScan, onHardwareScan, searchClick or checkData and are routed either to choosing a
 * product of the invoice-out or to handling a stamp in the current scan mode. Each change goes
 * first to ExportInvOutCreateActivity's companion lists, then to ExportDataLocalPresenter. After
 * that, updateViewListTem rebuilds the grid and updateViewListProduct recounts the quantities.
 * Block mode asks InbrandPresenter for the block's stamps and continues in getBlockSuccess.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.main.mvp.model.LogModel
import com.ellalor.ecore.main.mvp.presenter.LogPresenter
import com.ellalor.ecore.main.mvp.view.LogViewPresenter
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.IdNoByProductCode
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.model.response.BlockResponse
import com.ellalor.ecore.modules.etem.mvp.presenter.ExportDataLocalPresenter
import com.ellalor.ecore.modules.etem.mvp.view.ExportDataLocalViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity
import com.ellalor.ecore.modules.etem.ui.adapter.ExportInvOutProductAdapter
import com.ellalor.ecore.modules.etem.ui.adapter.ExportInvOutProductTemAdapter
import com.ellalor.ecore.modules.etem.ui.dialog.ScanTemModeDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.MyGlobal
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

import java.util.UUID

/**
 * Product tab of ExportInvOutCreateActivity, the create-side twin of
 * ExportInvOutEditProductFragment: a product code of the scanned invoice-out is chosen, then its
 * stamps are scanned singly, by block, or taken out again. The activity's companion lists hold the
 * result, and every change is written to the local draft at once.
 */
class ExportInvOutProductFragment : InbrandScanFragment(R.layout.fragment_etem_export_invout_edit_product),
    ExportDataLocalViewPresenter,
    ExportInvOutProductTemAdapter.ExportMapListener, ExportInvOutProductAdapter.ProductExportListener,
    LogViewPresenter {

    /**
     * The chosen product: newTem tags each new stamp with these two values. An empty
     * productCodeUser means no product is chosen, and checkData then refuses stamps.
     */
    private var productCode = ""
    /**
     * Grid rows, headers (empty IDNo) and stamps. The adapter holds this same instance, so it is
     * only cleared and refilled, never reassigned. Stamp rows are the activity's own TemData
     * objects, so flags set on them survive a rebuild.
     */
    private var productTems = arrayListOf<TemData>()
    /**
     * The adapter's list instance, holding the same objects as ExportInvOutCreateActivity.products
     * (fillData copies them, addProduct adds one object to both), so deleteProduct can remove by
     * identity from both.
     */
    private var products = arrayListOf<InvVerifiedIDInOut>()
    private var productCodeUser = ""

    private var logPresenter: LogPresenter? = null
    private var dataLocalPresenter: ExportDataLocalPresenter? = null
    private var productAdapter: ExportInvOutProductAdapter? = null
    private var productTemAdapter: ExportInvOutProductTemAdapter? = null
    /**
     * Empty, or the id picked in showDialogChoseType; only "QR" changes how searchClick and
     * checkData treat typed input.
     */
    private var typeCode = ""
    /**
     * Recomputed at the end of updateViewListTem and mirrored to
     * ExportInvOutCreateActivity.isLastTem.
     */
    private var lastIsTem = true
    /**
     * Id of the last stamp added, or the one kept after a block deletion; updateViewListTem
     * scrolls to its row.
     */
    private var temCurrent = ""

    /**
     * Scan mode flags: setTypeScan leaves exactly one of the four true, and onViewCreated starts
     * in single mode. textTypeScan and scanTem test them in order, so the first true flag wins.
     */
    private var isScanTruBlock = false
    private var isScanBlock = false
    private var isScanLe = false
    private var isScanTru = false

    override fun inject() = getComponent().injection(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Both presenters are created for each view here and disposed in onDestroyView; context!!
        // throws if the fragment is not attached.
        logPresenter = LogPresenter(context!!)
        logPresenter?.attachView(this)
        dataLocalPresenter = ExportDataLocalPresenter(context!!)
        dataLocalPresenter?.attachView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters receive products and productTems themselves, so later changes only need a
        // notifyDataSetChanged.
        view.findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(context)
        productAdapter = ExportInvOutProductAdapter(context!!, products, this)
        view.findViewById<RecyclerView>(R.id.rvProduct).adapter = productAdapter
        view.findViewById<RecyclerView>(R.id.rvTEM).layoutManager = LinearLayoutManager(context)
        productTemAdapter = ExportInvOutProductTemAdapter(context!!, productTems, this)
        view.findViewById<RecyclerView>(R.id.rvTEM).adapter = productTemAdapter
        // Starts in single-stamp mode, matching the primary colour set below.
        isScanLe = true
        view.findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
        view.findViewById<TextView>(R.id.tvTypeExport).setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        view.findViewById<TextView>(R.id.tvTypeExport).setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        view.findViewById<TextView>(R.id.tvTypeExport).setOnClickListener { typeScanChange() }
        view.findViewById<TextView>(R.id.tvChoseType).setOnClickListener { showDialogChoseType() }
        fillData()
    }

    /**
     * Hardware scans go to this tab while it is shown (checkScan 1). A new invoice-out scanned on
     * the info tab resets the scan state here once, then the lists are redrawn from the activity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        ExportInvOutCreateActivity.checkScan = if (isVisibleToUser) 1 else 0
        // Only the chosen product, typeCode and lastIsTem are reset; the scan mode and temCurrent
        // stay as they were.
        if (isVisibleToUser && isResumed && ExportInvOutCreateActivity.isNewScan) {
            productCode = ""
            productCodeUser = ""
            typeCode = ""
            lastIsTem = true
            ExportInvOutCreateActivity.isNewScan = false
            fillData()
        }
    }

    override fun onCameraScan(code: String) {
        // Empty camera results are dropped. Stamps and products both need an invoice-out, so a
        // missing or empty refNo stops here with a toast.
        if (code != "") {
            if ((ExportInvOutCreateActivity.exportInfo.refNo ?: "") == "") {
                Toast.makeText(context, "Yêu cầu quét phiếu xuất", Toast.LENGTH_SHORT).show()
                return
            }
            // Handler() uses the calling thread's looper, so checkData runs on that thread 200 ms
            // later with no type, i.e. as a link or a product code.
            Handler().postDelayed({ checkData(code, "") }, 200)
        }
    }

    /**
     * True only when the global export-scan switch is on and this tab is the visible one.
     */
    override fun takesHardwareScan() = MyGlobal.isScanExportEtem && ExportInvOutCreateActivity.checkScan == 1

    override fun onHardwareScan(code: String) {
        // Same refNo guard as onCameraScan, but without the empty-code check and without the
        // delay.
        if ((ExportInvOutCreateActivity.exportInfo.refNo ?: "") == "") {
            Toast.makeText(context, "Yêu cầu quét phiếu xuất", Toast.LENGTH_SHORT).show()
            return
        }
        checkData(code, "")
    }

    override fun onDestroyView() {
        logPresenter?.dispose()
        dataLocalPresenter?.dispose()
        super.onDestroyView()
    }

    /**
     * Stamps already on the grid are flagged rather than added again; the new ones of the block
     * are added with the block's boxNo.
     */
    override fun getBlockSuccess(response: BlockResponse) {
        progressDialog?.dismiss()
        val blockTems = response.data.getTems()
        // An empty block ends here without touching the grid.
        if (blockTems.size == 0) {
            Toast.makeText(context, "Mã sản phẩm không có trong Block", Toast.LENGTH_SHORT).show()
            return
        }
        val listTemNew = arrayListOf<String>()
        var boxNo = ""
        val temsExist = arrayListOf<TemData>()
        // Example: block stamps A, B, C with A already on the grid: A is flagged and kept in
        // temsExist, B and C are added, both with C's boxNo, because boxNo ends with the value of
        // the last new stamp.
        blockTems.forEach { newIt ->
            val oldIt = productTems.firstOrNull { it.IDNo == newIt.IDNo }
            if (oldIt != null) {
                oldIt.checkIsExist = true
                temsExist.add(oldIt)
            } else {
                boxNo = newIt.boxNo ?: ""
                listTemNew.add(newIt.IDNo)
            }
        }
        // Runs even when every stamp already exists; the empty list then only redraws the grid and
        // recounts quantities, and temCurrent is left unchanged.
        addListTEM(listTemNew, boxNo)
        if (temsExist.size > 0) {
            Toast.makeText(context, "Mã sản phẩm đã có trên lưới", Toast.LENGTH_SHORT).show()
            productTemAdapter?.notifyDataSetChanged()
            // Scrolls to the first stamp that was already present; its flag survives the rebuild
            // in addListTEM because stamp rows are the activity's own objects.
            requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(productTems.indexOf(temsExist[0]))
        }
    }

    private fun addLog(action: String) {
        // Each entry gets a random id and the current time; deleteLogLimit runs after every add to
        // trim the stored log.
        val log = LogModel(UUID.randomUUID().toString(), TimeUtils.getStringDateYMDHMS(System.currentTimeMillis()), action)
        logPresenter?.addLog(log)
        logPresenter?.deleteLogLimit()
    }

    private fun newTem(temID: String, boxNo: String = ""): TemData {
        // Stamps carry the activity's exportId and the currently chosen product, so a stamp
        // scanned after switching products belongs to the new one.
        return TemData(temID, ExportInvOutCreateActivity.exportInfo.exportId, orgID = getOrgID().toString(),
            productCode = productCode, productCodeUser = productCodeUser, boxNo = boxNo)
    }

    private fun addTEM(temID: String) {
        // The order matters: the activity list comes first, then the draft, then the grid rebuild
        // and the recount, which both read ExportInvOutCreateActivity.tems.
        temCurrent = temID
        val tem = newTem(temID)
        ExportInvOutCreateActivity.tems.add(tem)
        dataLocalPresenter?.addTem(tem)
        updateViewListTem()
        updateViewListProduct()
    }

    private fun addListTEM(temIDs: ArrayList<String>, boxNo: String) {
        val tems = ArrayList<TemData>()
        // temCurrent ends on the last id, so the grid scrolls to the block's last stamp; an empty
        // list leaves it unchanged.
        temIDs.forEach { temID ->
            tems.add(newTem(temID, boxNo))
            temCurrent = temID
        }
        ExportInvOutCreateActivity.tems.addAll(tems)
        // The whole batch goes to the draft in one addAllTem call.
        dataLocalPresenter?.addAllTem(tems)
        updateViewListTem()
        updateViewListProduct()
    }

    override fun onClickDeleteTem(idNo: String, productCodeUser: String) {
        val alertDialogAccept = AlertDialog.Builder(context)
        alertDialogAccept.setMessage("Bạn có chắc chắn muốn xóa sản phẩm $idNo không?")
        alertDialogAccept.setCancelable(false)
        // The stamp is deleted only on the positive button; setCancelable(false) keeps back and
        // outside taps from closing the dialog.
        alertDialogAccept.setPositiveButton("Xóa") { _, _ -> deleteTem(idNo) }
        alertDialogAccept.setNegativeButton("Không", ExportInvOutProductOnClickDeleteTemListener)
        alertDialogAccept.create().show()
    }

    override fun onClickDeleteProduct(exportId: String, productCodeUser: String) {
        val alertDialogAccept = AlertDialog.Builder(context)
        alertDialogAccept.setMessage("Bạn có chắc chắn muốn xóa loại sản phẩm $productCodeUser không?")
        alertDialogAccept.setCancelable(false)
        // deleteProduct matches productCodeUser case-insensitively and removes the product
        // together with all its stamps.
        alertDialogAccept.setPositiveButton("Xóa") { _, _ -> deleteProduct(productCodeUser) }
        alertDialogAccept.setNegativeButton("Không", ExportInvOutProductOnClickDeleteProductListener)
        alertDialogAccept.create().show()
    }

    override fun searchClick() {
        if ((ExportInvOutCreateActivity.exportInfo.refNo ?: "") == "") {
            Toast.makeText(context, "Yêu cầu quét phiếu xuất", Toast.LENGTH_SHORT).show()
            return
        }
        val input = requireView().findViewById<EditText>(R.id.edCodeInput).text.toString().trim()
        if (input != "") {
            // A typed stamp code must be exactly 15 characters, so 14 stops here. With "SP" or no
            // type, the input is passed on and handled as a product code unless it holds a stamp
            // link.
            if (typeCode == "QR" && input.length != 15) {
                Toast.makeText(context, " Yêu cầu nhập đầy đủ mã sản phẩm", Toast.LENGTH_SHORT).show()
                return
            }
            checkData(input, typeCode)
        }
    }

    private fun typeScanChange() {
        val alertDialogAccept = AlertDialog.Builder(context)
        alertDialogAccept.setMessage("Bạn có chắc chắn đổi chế độ quét không?")
        alertDialogAccept.setCancelable(false)
        // The mode dialog opens only after the user confirms.
        alertDialogAccept.setPositiveButton("Chuyển") { _, _ -> typeScanClick() }
        alertDialogAccept.setNegativeButton("Không", ExportInvOutProductTypeScanChangeListener)
        alertDialogAccept.create().show()
    }

    private fun typeScanClick() {
        val dialog = ScanTemModeDialog()
        dialog.setListener(object : ScanTemModeDialog.ScanTemModeListener {
            override fun scanLeClick() {
                setTypeScan(le = true, block = false, tru = false, truBlock = false, color = R.color.colorPrimary)
            }

            override fun scanBlockClick() {
                setTypeScan(le = false, block = true, tru = false, truBlock = false, color = R.color.colorYellow)
            }

            override fun scanTruClick() {
                setTypeScan(le = false, block = false, tru = true, truBlock = false, color = R.color.colorRed)
            }

            override fun scanTruBlockClick() {
                setTypeScan(le = false, block = false, tru = false, truBlock = true, color = R.color.colorBrick)
            }
        })
        dialog.show(childFragmentManager, "")
    }

    private fun setTypeScan(le: Boolean, block: Boolean, tru: Boolean, truBlock: Boolean, color: Int) {
        // Each callback in typeScanClick passes exactly one true flag, which keeps the modes
        // exclusive; the background colour marks the mode.
        isScanLe = le
        isScanBlock = block
        isScanTru = tru
        isScanTruBlock = truBlock
        requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
        requireView().findViewById<TextView>(R.id.tvTypeExport).setBackgroundColor(ContextCompat.getColor(context!!, color))
    }

    private fun showDialogChoseType() {
        val list = arrayListOf<ChoseModel>()
        // Display name first, id second; the id becomes typeCode.
        list.add(ChoseModel("Loại SP", "SP"))
        list.add(ChoseModel("SP", "QR"))
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", list)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvChoseType).text = choseModel.name
                typeCode = choseModel.id
                // The input is cleared because the 15-character rule in searchClick depends on the
                // chosen type.
                requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
                dialog.dismiss()
            }
        })
    }

    /**
     * Routes a scanned or typed code the way the edit screen does: a stamp link or a typed "QR"
     * code is a stamp handled in the current scan mode, anything else a product code of the
     * invoice-out.
     */
    override fun checkData(code: String) = checkData(code, "")

    private fun checkData(qrCode: String, type: String) {
        try {
            // A code counts as a stamp when it contains both "https" and the stamp host, or when
            // it was typed in "QR" mode; anything else is looked up as a product code.
            if ((qrCode.contains("https") && qrCode.contains("stamp.example")) || type == "QR") {
                var temIDNo = qrCode
                // A typed QR code keeps its text as typed, not upper-cased, and gets the key
                // "ProdID" without parsing.
                val key = if (type == "QR") "ProdID" else {
                    // The query is the part after the first "?", split on "=". For example,
                    // "…?ProdID=ab12&x=1" gives key "ProdID" and temIDNo "AB12".
                    val param = qrCode.split("?")[1].split("=")
                    temIDNo = param[1].split("&")[0].replace("\n", "").uppercase()
                    param[0]
                }
                when {
                    // Checks run in order: wrong key, then no chosen product, then block mode;
                    // only single, remove and remove-block modes reach scanTem.
                    key != "ProdID" -> Toast.makeText(mContext, "Mã không hợp lệ.", Toast.LENGTH_SHORT).show()
                    productCodeUser == "" ->
                        Toast.makeText(mContext, " Yêu cầu quét mã loại sản phẩm trước", Toast.LENGTH_SHORT).show()
                    isScanBlock -> {
                        progressDialog?.show()
                        // The block's stamps arrive in getBlockSuccess, which dismisses the
                        // progress dialog.
                        presenter.getBlock(getToken(), getNetworkID(), getOrgID(), getUserCode(), temIDNo)
                    }
                    else -> scanTem(temIDNo)
                }
            } else {
                // Case-insensitive match on productCodeUser; when the same code appears on several
                // lines, the last one is used.
                val product = ExportInvOutCreateActivity.invOutProductDtls.lastOrNull {
                    it.productCodeUser.equals(qrCode, true)
                }
                if (product == null) {
                    Toast.makeText(mContext, "Mã loại sản phẩm không có trên phiếu xuất", Toast.LENGTH_SHORT).show()
                } else {
                    checkAddProduct(product)
                }
            }
        } catch (ex: Exception) {
            // Any exception here, such as a link without "?", is only printed, and the grid stays
            // unchanged.
            ex.printStackTrace()
        }
    }

    private fun scanTem(temIDNo: String) {
        // A stamp counts as present if any grid row has its IDNo; with duplicates, boxNo comes
        // from the last of them.
        var isExist = false
        var boxNo = ""
        productTems.forEach {
            if (it.IDNo == temIDNo) {
                isExist = true
                boxNo = it.boxNo
                it.checkIsExist = true
                productTemAdapter?.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(productTems.indexOf(it))
            } else if (it.idNo() != "") {
                it.checkIsExist = false
            }
        }
        when {
            // Single mode adds only a stamp not yet on the grid, tagged with the chosen product.
            isScanLe -> if (isExist) {
                Toast.makeText(context, "Mã sản phẩm đã có trên lưới", Toast.LENGTH_SHORT).show()
            } else {
                addTEM(temIDNo)
            }
            // Remove mode deletes a stamp only when it is on the grid.
            isScanTru -> if (isExist) {
                deleteTem(temIDNo)
                Toast.makeText(context, "Đã xoá mã sản phẩm trùng", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Mã sản phẩm không có trên lưới.", Toast.LENGTH_SHORT).show()
            }
            isScanTruBlock -> if (isExist) {
                // A stamp without a boxNo belongs to no block, so remove-block mode does nothing
                // for it and shows no message.
                if (boxNo != "") {
                    deleteBlock(boxNo)
                    Toast.makeText(context, "Đã xoá block", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "Mã sản phẩm không có trên lưới.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A product already on the grid (every line of the scanned invoice-out is) becomes the one
     * stamps are scanned for; a new one is added from its invoice-out line.
     */
    private fun checkAddProduct(product: InvVerifiedIDInOut) {
        // Headers are matched case-insensitively, and all header flags are cleared first. The flag
        // set below lives on a header object that the next updateViewListTem replaces.
        val header = productTems.firstOrNull { it.IDNo == "" && it.productCodeUser.equals(product.productCodeUser, true) }
        productTems.forEach { if (it.IDNo == "") it.checkIsExist = false }
        if (header != null) {
            header.checkIsExist = true
            productCode = product.productCode
            productCodeUser = product.productCodeUser
            requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
            productTemAdapter?.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(productTems.indexOf(header))
            return
        }
        // A product of the invoice-out that is not on the grid is added only after the last one
        // got a stamp.
        if (!lastIsTem) {
            Toast.makeText(mContext, "Bạn chưa quét mã sản phẩm", Toast.LENGTH_SHORT).show()
            return
        }
        addProduct(product)
    }

    private fun deleteProduct(productCodeUser: String) {
        // Unknown codes return without change. The found object is also held in the activity list,
        // so the remove below works on both.
        val product = products.firstOrNull { it.productCodeUser.equals(productCodeUser, true) } ?: return
        val exportId = ExportInvOutCreateActivity.exportInfo.exportId
        addLog("Ecore: Xoá sản phẩm : ${product.productCodeUser} - Phiếu: $exportId - Đại lý: ${ExportInvOutCreateActivity.exportInfo.customerName} - Vùng: ${ExportInvOutCreateActivity.exportInfo.userMoveOrder}")
        ExportInvOutCreateActivity.products.remove(product)
        // Stamps are removed case-insensitively by product, and the draft drops the product's
        // stamps before the product itself.
        ExportInvOutCreateActivity.tems.removeAll { it.productCodeUser.equals(productCodeUser, true) }
        dataLocalPresenter?.deleteTemByProduct(exportId, product.productCodeUser)
        dataLocalPresenter?.deleteProduct(product)
        products.remove(product)
        productAdapter?.notifyDataSetChanged()
        updateViewListTem()
        // After the rebuild, the chosen product falls back to the first grid row's product, or to
        // none when the grid is empty.
        val first = productTems.firstOrNull()
        productCode = first?.productCode ?: ""
        this.productCodeUser = first?.productCodeUser ?: ""
        requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
    }

    private fun deleteTem(idNo: String) {
        // Only the first stamp with this IDNo is removed; an unknown id changes nothing and writes
        // no log.
        val tem = ExportInvOutCreateActivity.tems.firstOrNull { it.IDNo == idNo } ?: return
        addLog("Ecore: Xoá tem ${tem.IDNo}")
        ExportInvOutCreateActivity.tems.remove(tem)
        dataLocalPresenter?.deleteTem(tem)
        updateViewListTem()
        updateViewListProduct()
    }

    /**
     * Every stamp whose boxNo equals the given value is removed; temCurrent moves to the last
     * remaining stamp of the same product, or to the first stamp left.
     */
    private fun deleteBlock(boxNo: String) {
        addLog("Ecore: Xoá tem theo Block: $boxNo")
        // The product is read before the removal below, since afterwards no stamp of the block is
        // left to read it from.
        val blockProduct = ExportInvOutCreateActivity.tems.firstOrNull { it.boxNo == boxNo }?.productCodeUser ?: ""
        ExportInvOutCreateActivity.tems.removeAll { it.boxNo == boxNo }
        dataLocalPresenter?.deleteTemByBlock(ExportInvOutCreateActivity.exportInfo.exportId, boxNo)
        temCurrent = ExportInvOutCreateActivity.tems.lastOrNull { it.productCodeUser == blockProduct }?.idNo()
            ?: ExportInvOutCreateActivity.tems.firstOrNull()?.idNo() ?: ""
        updateViewListTem()
        updateViewListProduct()
    }

    /**
     * Adds the invoice-out line as a scanned product with an empty header row; a stamp has to be
     * scanned before another product can be added.
     */
    private fun addProduct(product: InvVerifiedIDInOut) {
        productCode = product.productCode
        productCodeUser = product.productCodeUser
        // A new object is stored rather than the invoice-out line, and qtyInit and qtyPlan both
        // start at qtyExpected.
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
        temProduct.exportId = ExportInvOutCreateActivity.exportInfo.exportId
        // The product is added to the activity list, the draft and this fragment's list in turn.
        // With no stamps yet, updateViewListTem appends its header last, so lastIsTem becomes
        // false and the scroll below targets that header.
        ExportInvOutCreateActivity.products.add(temProduct)
        dataLocalPresenter?.addProduct(temProduct)
        products.add(temProduct)
        productAdapter?.notifyDataSetChanged()
        updateViewListTem()
        requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(productTems.size - 1)
        addLog("Ecore: Thêm sản phẩm: ${temProduct.productCodeUser} - Phiếu: ${temProduct.exportId} - Đại lý: ${ExportInvOutCreateActivity.exportInfo.customerName} - Vùng: ${ExportInvOutCreateActivity.exportInfo.userMoveOrder}")
    }

    /**
     * Quantity taps from the product list have no effect here.
     */
    override fun qtyClick(position: Int) {
    }

    /**
     * Clears both lists after a save; the activity has emptied its own lists already.
     */
    fun saveSuccess() {
        // The scan mode, typeCode and temCurrent are kept across a save.
        products.clear()
        productTems.clear()
        productCode = ""
        productCodeUser = ""
        lastIsTem = true
        productAdapter?.notifyDataSetChanged()
        productTemAdapter?.notifyDataSetChanged()
    }

    /**
     * Called when the server reports a stamp scanned twice: every stamp whose code appears more
     * than once is highlighted and the list scrolls to the first of them.
     */
    fun checkTemExist() {
        // Example: stamps A, B, A give duplicated = {A}; both A rows are flagged, while B and
        // every header are cleared.
        val duplicated = productTems.filter { it.IDNo != "" }.groupBy { it.IDNo }.filter { it.value.size > 1 }.keys
        productTems.forEach { it.checkIsExist = it.IDNo != "" && duplicated.contains(it.IDNo) }
        productTemAdapter?.notifyDataSetChanged()
        val first = productTems.indexOfFirst { it.checkIsExist }
        if (first >= 0) requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(first)
    }

    fun fillData() {
        // Does nothing before the view exists; onViewCreated calls fillData once the view is
        // there.
        val v = view ?: return
        products.clear()
        products.addAll(ExportInvOutCreateActivity.products)
        productAdapter?.notifyDataSetChanged()
        updateViewListTem()
        v.findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
    }

    private fun mapIdNo(entry: Map.Entry<String?, List<TemData>>): IdNoByProductCode {
        // A null product key becomes an empty productCodeUser.
        val idNoByProductCode = IdNoByProductCode("", arrayListOf())
        idNoByProductCode.productCodeUser = entry.key ?: ""
        idNoByProductCode.list?.addAll(entry.value)
        return idNoByProductCode
    }

    /**
     * Rebuilds the grid from the activity's stamps: one header row per product (IDNo empty,
     * qtyTem = its stamps) followed by its stamps numbered from 1, then an empty header for each
     * scanned product without stamps.
     */
    private fun updateViewListTem() {
        productTems.clear()
        val exportId = ExportInvOutCreateActivity.exportInfo.exportId
        // groupBy keeps the order in which products first appear in tems, and every group has at
        // least one stamp, so the header takes productCode from its first stamp. Example: tems
        // A(p1), B(p2), C(p1) give header p1 (2), A 1, C 2, header p2 (1), B 1.
        ExportInvOutCreateActivity.tems.groupBy { it.productCodeUser }.map { mapIdNo(it) }.forEach {
            val temData = TemData()
            temData.exportId = exportId
            temData.productCodeUser = it.productCodeUser
            temData.productCode = it.listTem()[0].productCode
            temData.qtyTem = it.listTem().size
            productTems.add(temData)
            var stt = 1
            it.listTem().forEach { temIt ->
                temIt.stt = stt
                stt += 1
                productTems.add(temIt)
            }
        }
        // Products are compared here by exact code, unlike the case-insensitive matches elsewhere
        // in this class.
        ExportInvOutCreateActivity.products.forEach { product ->
            if (productTems.none { it.IDNo == "" && it.productCodeUser == product.productCodeUser }) {
                val temData = TemData()
                temData.exportId = exportId
                temData.productCodeUser = product.productCodeUser
                temData.productCode = product.productCode
                temData.qtyTem = 0
                productTems.add(temData)
            }
        }
        productTemAdapter?.notifyDataSetChanged()
        // The grid ending in a header means a product was chosen without a stamp yet.
        lastIsTem = productTems.isEmpty() || productTems[productTems.size - 1].IDNo != ""
        // The activity reads the same value through isLastTem.
        ExportInvOutCreateActivity.isLastTem = lastIsTem
        requireView().findViewById<TextView>(R.id.tvTypeExport).text = textTypeScan()
        // Scrolls only when some row's idNo() equals temCurrent.
        val position = productTems.indexOfFirst { it.idNo() == temCurrent }
        if (position >= 0) requireView().findViewById<RecyclerView>(R.id.rvTEM).betterSmoothScrollToPosition(position)
    }

    /**
     * qtyVerified of each product is recounted from the activity's stamps and stored in the draft.
     */
    private fun updateViewListProduct() {
        ExportInvOutCreateActivity.products.forEach { product ->
            product.qtyVerified = ExportInvOutCreateActivity.tems.count {
                it.productCodeUser.equals(product.productCodeUser, true)
            }.toFloat()
            dataLocalPresenter?.updateProdct(product)
        }
        productAdapter?.notifyDataSetChanged()
    }

    private fun textTypeScan(): String {
        // The first true flag wins, and with none true the label is empty; the chosen product is
        // shown in brackets.
        return when {
            isScanLe -> "Đang Quét lẻ (sp: $productCodeUser)"
            isScanBlock -> "Đang Quét block (sp: $productCodeUser)"
            isScanTru -> "Đang Quét trừ (sp: $productCodeUser)"
            isScanTruBlock -> "Đang Quét trừ Block (sp: $productCodeUser)"
            else -> ""
        }
    }
}
