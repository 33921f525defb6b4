/*
 * Shows one product's audit lines for the inventory audit held in InvAuditDetailActivity's
 * companion state, and lets the user edit and save them. Each product is edited in one of three
 * modes, by lot, by serial or as plain quantity rows, and the mode is chosen from the product's
 * flags. Existing lines are copied from the shared companion lists when a detail is passed in; new
 * lines come from the lot and serial entry screens or from the add button. On save, every line is
 * folded into per-inventory detail rows, serialized with Gson and sent through InventoryPresenter,
 * whose callbacks either close the screen and reset the shared audit state or report the error.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.body.AuditSpecialSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.InvFInvAuditSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFInvAuditDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFInvAuditInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFInvAuditInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAudit
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditDtlX
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFInvAuditInstSerialX
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity.Companion.iinvAuditStatus
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity.Companion.invAudit
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity.Companion.invAuditDtl
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity.Companion.invAuditInv
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity.Companion.invAuditLot
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity.Companion.invAuditSerial
import com.ellalor.ecore.modules.inventory.ui.adapter.InvAuditProDetailLotAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvAuditProDetailNoLotSerialAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvAuditProDetailSerialAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.Constants
import com.ellalor.ecore.utils.KeyboardManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_inv_audit_product_detail.*

class InvAuditProductDetailActivity : BaseActivity(), InvAuditProDetailNoLotSerialAdapter.ProductNoLotSerialListener,
    InvAuditProDetailSerialAdapter.ProductSerialListener, InvAuditProDetailLotAdapter.ProDetailLotListener,
    InventoryViewPresenter {

    // Request codes 1 to 4 are matched in onActivityResult; both scan codes lead on to the
    // matching add screen, whose result then returns as ADD_LOT or ADD_SERIAL.
    companion object {
        const val ADD_LOT = 1
        const val ADD_SERIAL = 2
        const val SCAN_LOT = 3
        const val SCAN_SERIAL = 4
        const val QR_CODE = "QR_CODE"
        const val PRODUCT_DETAIL = "PRODUCT_DETAIL"
        const val ININV_DF = "ININV_DF"
        const val PRODUCT_DF = "PRODUCT_DF"
        const val PRODUCT_CODE = "PRODUCT_CODE"
    }

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    // The product being audited, from the "PRODUCT" extra, from PRODUCT_DETAIL or from
    // showInvProduct; most labels and new rows read their product code and unit from it.
    private var product: Product? = null
    private var productDetail: InvFInvAuditDtlX? = null
    private var progressDialog: Dialog? = null
    // Active inventories offered by the chooser dialogs; it stays empty until showInventory runs.
    private val inventoriesChose = arrayListOf<ChoseModel>()
    private lateinit var serialAdapter: InvAuditProDetailSerialAdapter
    private lateinit var lotAdapter: InvAuditProDetailLotAdapter
    private lateinit var noLotSerialAdapter: InvAuditProDetailNoLotSerialAdapter
    // The lists lots, serials and invs are handed to the adapters in onCreate, so they are edited
    // in place and then followed by a notify call.
    private val serials = arrayListOf<LstInvFInvAuditInstSerial>()
    private val lots = arrayListOf<LstInvFInvAuditInstLot>()
    private val invs = arrayListOf<InvFInvAuditDtl>()
    // Default inventory code for rows added with the add button; it stays empty until
    // showInventory sets it to the first inventory returned.
    private var invCode = ""
    // Per-inventory detail rows built by getDtl during saveClick; showError clears them so that a
    // retry does not add the quantities twice.
    private val dtlSaves = arrayListOf<LstInvFInvAuditDtl>()
    private var invAuditSave = AuditSpecialSave()
    // Order matters here: the adapters are built before checkProduct, which may add a default row
    // and notify, and checkDisable runs last, so its visibility for the add buttons overrides the
    // one set by checkProduct.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_audit_product_detail)
        getComponent().injection(this)
        inventoryPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)
        KeyboardManager.setupTouchHideKeybroad(this, layout)

        product = intent?.getParcelableExtra("PRODUCT")
        productDetail = intent.getParcelableExtra(PRODUCT_DETAIL)
        // When a detail is passed, the product built from it replaces any "PRODUCT" extra.
        productDetail?.let {
            product = Product(
                productCode = it.productCode,
                productCodeBase = it.productCodeBase(),
                productName = it.productName(),
                productCodeUser = it.productCodeUser(),
                invCodeInActual = it.invCodeActual,
                invCodeInit = it.invCodeInit,
                qty = it.qtyActual,
                unitCode = it.unitCode,
                flagSerial = it.flagSerial(),
                flagLot = it.flagLot(),
                remark = it.remark
            )
        }

        noLotSerialAdapter = InvAuditProDetailNoLotSerialAdapter(this, invs)
        rvNoLotSerial.adapter = noLotSerialAdapter
        rvNoLotSerial.layoutManager = LinearLayoutManager(this)
        rvNoLotSerial.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        serialAdapter = InvAuditProDetailSerialAdapter(this, serials)
        rvSerial.adapter = serialAdapter
        rvSerial.layoutManager = LinearLayoutManager(this)
        rvSerial.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        lotAdapter = InvAuditProDetailLotAdapter(this, lots)
        rvLot.adapter = lotAdapter
        rvLot.layoutManager = LinearLayoutManager(this)
        rvLot.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        if (product != null) {
            checkProduct(product!!)
            fillData()
        }
        // getData runs after checkProduct, which adds no default row when a detail exists, so the
        // rows of a plain product come only from the shared invAuditInv list.
        if (productDetail != null) {
            getData()
        }


        setViewEvent()
        loadInventory()
        checkDisable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_LOT) {
                // With no data a blank lot is added; the initial inventory is set to the actual
                // one, so the new lot counts as found where it was entered.
                val lot = data?.getParcelableExtra<LstInvFInvAuditInstLot>("LOT") ?: LstInvFInvAuditInstLot()
                lot.invCodeInit = lot.invCodeActual
                lots.add(lot)
                lotAdapter.notifyDataSetChanged()
                calcAmountLot()
            }

            if (requestCode == ADD_SERIAL) {
                val serial = data?.getParcelableExtra<LstInvFInvAuditInstSerial>("SERIAL") ?: LstInvFInvAuditInstSerial()
                serial.invCodeInit = serial.invCodeActual
                serials.add(serial)
                serialAdapter.notifyDataSetChanged()
                // A serial counts as one unit, so the serial total is the list size.
                edQtySerial.setText("${serials.size}")
            }

            // The scanned code is passed on as QR_CODE to the lot screen, whose result comes back
            // under ADD_LOT.
            if (requestCode == SCAN_LOT) {
                val code = data?.getStringExtra("CODE") ?: ""
                val intent = Intent(this, InvAuditProductLotActivity::class.java)
                intent.putExtra(QR_CODE, code)
                intent.putExtra("INV_CODE", invAudit.invCodeAudit)
                intent.putExtra(PRODUCT_CODE, product?.productCode())
                startActivityForResult(intent, ADD_LOT)
            }

            if (requestCode == SCAN_SERIAL) {
                val code = data?.getStringExtra("CODE") ?: ""
                val intent = Intent(this, InvAuditProductSerialActivity::class.java)
                intent.putExtra(QR_CODE, code)
                intent.putExtra("INV_CODE", invAudit.invCodeAudit)
                intent.putExtra(PRODUCT_CODE, product?.productCode())
                startActivityForResult(intent, ADD_SERIAL)
            }
        }

    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvAddLot.setOnClickListener { addLotClick() }
        tvAddSerial.setOnClickListener { addSerialClick() }
        tvAddInv.setOnClickListener { addInvClick() }
        ivSave.setOnClickListener { saveClick() }
        ivScanSeri.setOnClickListener { scanSerialClick() }
        ivScanLot.setOnClickListener { scanLotClick() }
    }

    // The audit travels as one JSON string; the reply arrives in flagAuditSpecail or in showError.
    private fun auditRequest(gsonString: String) {
        inventoryPresenter.flagAuditSpecail(
                token = getToken(),
                networkId = getNetworkID(),
                orgId = getOrgID(),
                userCode = getUserCode(),
                invAudit = gsonString)
    }

    private fun loadInventory() {
        // Searches inventories for the user and the audit's inventory code, with empty text
        // filters and the numeric arguments 0 and 100; the result fills inventoriesChose in
        // showInventory.
        val body = InventorySearchBody(
            getUserCode(),
            invAudit.invCodeAudit,
            "",
            "",
            0,
            100
        )
        inventoryPresenter.getInventory(
            token = getToken(),
            networkId = getNetworkID(),
            orgId = getOrgID(),
            body = body
        )
    }

    // Quantity edits to lots are not gated by the audit status, unlike the inventory changes
    // below.
    override fun amountLotClick(position: Int) {
        val dialog = UpdateQtyDialog()
        dialog.setListener(object : UpdateQtyDialog.UpdateQtyListener {
            override fun updateQty(qty: Float) {
                lots[position].qtyActual = qty
                lotAdapter.notifyItemChanged(position)
                calcAmountLot()
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun invLotClick(position: Int) {
        // Changing the inventory is allowed only while the shared status is "APPROVE", "PENDING"
        // or empty.
        if (iinvAuditStatus == "APPROVE" || iinvAuditStatus == "PENDING" || iinvAuditStatus == "") {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", inventoriesChose)
            val dialog = ChosingDialog()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "")
            dialog.setListener(object : ChosingDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    lots[position].invCodeActual = choseModel.id
                    lotAdapter.notifyItemChanged(position)
                    calcAmountLot()
                    dialog.dismiss()
                }
            })
        }
    }

    // Removes the serial from this screen and also from the shared invAuditSerial list. The shared
    // entry is matched with List.remove, which relies on the equals of InvFInvAuditInstSerialX for
    // the four copied fields.
    override fun removeSerialClick(position: Int) {
        if (iinvAuditStatus == "APPROVE" || iinvAuditStatus == "PENDING" || iinvAuditStatus == "") {
            val serial = serials[position]

            serials.removeAt(position)
            serialAdapter.notifyItemRemoved(position)

            val removeSerial = InvFInvAuditInstSerialX()
            removeSerial.serialNo = serial.serialNo
            removeSerial.invCodeInit = serial.invCodeInit
            removeSerial.invCodeActual = serial.invCodeActual
            removeSerial.productCode = serial.productCode

            invAuditSerial.remove(removeSerial)

            edQtySerial.setText("${serials.size}")
        }
    }

    override fun invSerialClick(position: Int) {
        if (iinvAuditStatus == "APPROVE" || iinvAuditStatus == "PENDING" || iinvAuditStatus == "") {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", inventoriesChose)
            val dialog = ChosingDialog()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "")
            dialog.setListener(object : ChosingDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    serials[position].invCodeActual = choseModel.id
                    serialAdapter.notifyDataSetChanged()
                    calcAmountSerial()
                    dialog.dismiss()
                }
            })
        }
    }

    override fun amountClick(position: Int) {
        val dialog = UpdateQtyDialog()
        dialog.setListener(object : UpdateQtyDialog.UpdateQtyListener {
            override fun updateQty(qty: Float) {
                invs[position].qtyActual = qty
                noLotSerialAdapter.notifyItemChanged(position)
                calcAmountInv()
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    // For rows added here (isNew), the initial inventory follows the chosen one too; loaded rows
    // keep their original initial inventory, so a change shows up as a move.
    override fun invClick(position: Int) {
        if (iinvAuditStatus == "APPROVE" || iinvAuditStatus == "PENDING" || iinvAuditStatus == "") {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", inventoriesChose)
            val dialog = ChosingDialog()
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "")
            dialog.setListener(object : ChosingDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    if (invs[position].isNew){
                        invs[position].invCodeInit = choseModel.id
                    }
                    invs[position].invCodeActual = choseModel.id
                    noLotSerialAdapter.notifyItemChanged(position)
                    calcAmountInv()
                    dialog.dismiss()
                }
            })
        }
    }

    override fun showInventory(data: InventoryData) {
        // The first inventory returned becomes the default for new rows even when it is inactive;
        // only entries with flagActive "1" are offered in the chooser.
        if (data.iventory.isNotEmpty()) invCode = data.iventory[0].invCode()
        inventoriesChose.clear()
        data.iventory.forEach {
            if (it.flagActive == "1") {
                val item = ChoseModel(it.invName(), it.invCode())
                this.inventoriesChose.add(item)
            }
        }
    }

    // Takes the first matching product and sets the screen up for it; if none is returned, it
    // shows a toast and leaves the screen unchanged.
    override fun showInvProduct(data: ProductComboData) {
        if (data.products.size > 0) {
            product = data.products[0]
            checkProduct(product!!)
            fillData()
        } else {
            Toast.makeText(this, "Sản phẩm không có trên hệ thống", Toast.LENGTH_SHORT).show()
        }
    }

    // Hands the audit number back to the caller, then resets the audit state shared through
    // InvAuditDetailActivity's companion. finish() does not stop this method, so the reset lines
    // still run.
    override fun flagAuditSpecail() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Kiểm kê sản phẩm thành công", Toast.LENGTH_SHORT).show()

        val intent = Intent()
        intent.putExtra("AUDIT_NO", invAudit.IF_InvAudNo)

        setResult(Activity.RESULT_OK, intent)
        finish()

        invAudit = InvFInvAudit()
        invAuditDtl.clear()
        invAuditLot.clear()
        invAuditSerial.clear()
        invAuditInv.clear()
        iinvAuditStatus = ""
    }

    // Resets the pending save body and details, so a later saveClick rebuilds them from the
    // current lists.
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        dtlSaves.clear()
        invAuditSave = AuditSpecialSave()
        showErrorDialog(data)
    }

    private fun scanSerialClick() {
        val intent = Intent(this, BarcodeScanerActivity::class.java)
        intent.putExtra("ONLY_SCAN", "only scan")
        // The result is routed to the serial branch of onActivityResult.
        startActivityForResult(intent, SCAN_SERIAL)
    }

    // The scanned code returns under SCAN_LOT and is forwarded to the lot screen.
    private fun scanLotClick() {
        val intent = Intent(this, BarcodeScanerActivity::class.java)
        intent.putExtra("ONLY_SCAN", "only scan")
        startActivityForResult(intent, SCAN_LOT)
    }

    private fun addLotClick() {
        val intent = Intent(this, InvAuditProductLotActivity::class.java)
        intent.putExtra("INV_CODE", invAudit.invCodeAudit)
        intent.putExtra(PRODUCT_CODE, product?.productCode())
        startActivityForResult(intent, ADD_LOT)
    }

    private fun addSerialClick() {
        val intent = Intent(this, InvAuditProductSerialActivity::class.java)
        intent.putExtra("INV_CODE", invAudit.invCodeAudit)
        intent.putExtra(PRODUCT_CODE, product?.productCode())
        startActivityForResult(intent, ADD_SERIAL)
    }

    // New rows start with quantity 10 and initial quantity 0, both inventory codes set to the
    // default invCode, and isNew so that invClick also moves their initial inventory.
    private fun addInvClick() {
        val inv = InvFInvAuditDtl()
        inv.productCode = product?.productCode
        inv.qtyActual = 10.0f
        inv.invCodeInit = invCode
        inv.invCodeActual = invCode
        inv.qtyInit = 0.0f
        inv.isNew = true
        invs.add(inv)
        noLotSerialAdapter.notifyDataSetChanged()
        calcAmountInv()
    }

    // Builds the save body from whichever lists have entries. Lot and plain rows add their actual
    // quantity to the details and serials add 1 each, while lots and serials are also sent as
    // instance lists; the audit number comes from the shared invAudit.
    private fun saveClick() {
        progressDialog?.show()
        invAuditSave.flagIsDelete = "0"
        if (lots.size > 0) {
            for (lot in lots) {
                getDtl(lot.invCodeActual ?: "", lot.invCodeInit ?: "", lot.qtyActual ?: 0.0f)
            }
            invAuditSave.lst_InvF_InvAuditInstLot?.addAll(lots)
        }

        if (serials.size > 0) {
            for (serial in serials) {
                getDtl(serial.invCodeActual ?: "", serial.invCodeInit ?: "", 1.0f)
            }
            invAuditSave.lst_InvF_InvAuditInstSerial?.addAll(serials)
        }

        if (invs.size > 0) {
            for (inv in invs) {
                getDtl(inv.invCodeActual ?: "", inv.invCodeInit ?: "", inv.qtyActual ?: 0.0f)
            }
        }

        invAuditSave.invF_InvAudit = InvFInvAuditSave(invAudit.IF_InvAudNo)
        // dtlSaves holds one entry per actual inventory code at this point, as built by getDtl
        // above.
        invAuditSave.lst_InvF_InvAuditDtl!!.addAll(dtlSaves)

        val json = Gson().toJson(invAuditSave)
        Log.d("OBJSAVELOG", json)
        auditRequest(gsonString = json)
    }

    // Adds the quantity to the saved detail of the same actual inventory, or creates a new one
    private fun getDtl(inv: String, invInit: String, qtyActual: Float) {
        var have = false
        for (dtl in dtlSaves) {
            if (dtl.invCodeActual == inv) {
                have = true
                // Matching is by actual inventory code only; if the stored quantity is null, the
                // sum stays null.
                dtl.qtyActual = dtl.qtyActual?.plus(qtyActual)
            }
        }
        if (!have) {
            val dtl = LstInvFInvAuditDtl()

            dtl.invCodeActual = inv
            dtl.invCodeInit = invInit
            dtl.productCode = product?.productCode()
            dtl.qtyActual = qtyActual
            dtl.unitCode = product?.unitCode ?: ""
            dtlSaves.add(dtl)
        }
    }

    // The add buttons are shown here only for statuses other than "APPROVE", "PENDING" and empty;
    // checkDisable later sets them again from its own test.
    private fun checkProduct(product: Product) {
        if (iinvAuditStatus != "APPROVE" && iinvAuditStatus != "PENDING" && iinvAuditStatus != "") {
            tvAddSerial.visibility = View.VISIBLE
            tvAddLot.visibility = View.VISIBLE
            tvAddInv.visibility = View.VISIBLE
        } else {
            tvAddSerial.visibility = View.GONE
            tvAddLot.visibility = View.GONE
            tvAddInv.visibility = View.GONE
        }
        // A product with neither lot nor serial tracking is counted in plain rows; when it is not
        // opened from an existing detail, it starts with one row of 10 in the audit's inventory.
        if (product.flagSerial == "0" && product.flagLot == "0") {

            if (productDetail == null) {
                val inv = InvFInvAuditDtl()
                inv.productCode = product.productCode
                inv.qtyActual = 10.0f
                inv.invCodeActual = invAudit.invCodeAudit
                invs.add(inv)
                noLotSerialAdapter.notifyDataSetChanged()
                calcAmountInv()
            }

            llNoSerialNoLot.visibility = View.VISIBLE
            llLot.visibility = View.GONE
            llSerial.visibility = View.GONE
        } else {
            // Lot tracking wins when both flags are "1", so such a product is edited by lot.
            if (product.flagLot == "1") {
                llNoSerialNoLot.visibility = View.GONE
                llLot.visibility = View.VISIBLE
                llSerial.visibility = View.GONE
            } else if (product.flagSerial == "1") {
                llNoSerialNoLot.visibility = View.GONE
                llLot.visibility = View.GONE
                llSerial.visibility = View.VISIBLE
            }
        }
    }

    private fun fillData() {
        tvProductName.text = "${product?.productCodeUser()} : ${product?.productName()}"
        tvProductUnit.text = product?.unitCode
    }

    // Copies only the shared lines of this product code into the local lists, so edits here don't
    // touch the shared entries until the audit is saved.
    private fun getData() {
        if (productDetail?.flagLot() == "1") {
            invAuditLot.forEach {
                if (it.productCode == product?.productCode) {
                    val lot = LstInvFInvAuditInstLot()
                    lot.productCode = it.productCode
                    lot.productLotNo = it.productLotNo
                    lot.invCodeActual = it.invCodeActual
                    lot.invCodeInit = it.invCodeInit
                    lot.qtyActual = it.qtyActual
                    lot.expiredDate = it.expiredDate
                    lot.productionDate = it.productionDate
                    lots.add(lot)
                }
            }
            calcAmountLot()
        }

        if (productDetail?.flagSerial() == "1") {
            invAuditSerial.forEach {
                if (it.productCode == product?.productCode) {
                    val serial = LstInvFInvAuditInstSerial()
                    serial.productCode = it.productCode
                    serial.serialNo = it.serialNo
                    serial.invCodeActual = it.invCodeActual
                    serial.invCodeInit = it.invCodeInit
                    serials.add(serial)
                }
            }
            calcAmountSerial()
        }

        // Plain rows are loaded whatever the product's flags, although only the section picked by
        // checkProduct is visible.
        invAuditInv.forEach {
            if (it.productCode == product?.productCode) {
                val inv = InvFInvAuditDtl()
                inv.productCode = it.productCode
                inv.qtyActual = it.qtyActual
                inv.invCodeActual = it.invCodeActual
                inv.unitCode = it.unitCode
                inv.invCodeInit = it.invCodeInit
                inv.remark = it.remark

                invs.add(inv)
                calcAmountInv()
            }
        }

        noLotSerialAdapter.notifyDataSetChanged()
        lotAdapter.notifyDataSetChanged()
        serialAdapter.notifyDataSetChanged()
    }

    // Example: lots with 2.5 and 1.0 show "3.5"; a null quantity counts as 0.
    private fun calcAmountLot() {
        var amount = 0.0f
        lots.forEach {
            amount += it.qtyActual ?: 0.0f
        }
        edQtyLot.setText("$amount")
    }

    private fun calcAmountSerial() {
        edQtySerial.setText("${serials.size}")
    }

    // Same sum as calcAmountLot, shown in a label; the default row of 10 shows "10.0".
    private fun calcAmountInv() {
        var amount = 0.0f
        invs.forEach {
            amount += it.qtyActual ?: 0.0f
        }
        tvQtyInv.text = "$amount"
    }

    // Statuses other than "APPROVE" and empty, including "PENDING", hide adding and saving and
    // disable the unit area; the chooser dialogs still allow a "PENDING" audit's inventories to be
    // changed.
    private fun checkDisable() {
        if (iinvAuditStatus != "APPROVE" && iinvAuditStatus != "") {
            tvAddLot.visibility = View.GONE
            tvAddSerial.visibility = View.GONE
            tvAddInv.visibility = View.GONE
            llUnit.isEnabled = false
            ivSave.visibility = View.GONE
        } else {
            tvAddLot.visibility = View.VISIBLE
            tvAddSerial.visibility = View.VISIBLE
            tvAddInv.visibility = View.VISIBLE
            llUnit.isEnabled = true
            ivSave.visibility = View.VISIBLE
        }
    }
}
