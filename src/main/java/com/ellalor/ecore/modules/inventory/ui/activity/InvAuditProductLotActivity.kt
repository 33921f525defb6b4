/*
 * Collects one product lot for an inventory audit and hands it back to the calling screen as the
 * "LOT" result extra. onCreate reads the product code, audited inventory code and an optional QR
 * code from the intent, seeds the date pickers with today, asks the presenter for inventories,
 * then wires the clicks. The presenter answers through showInventory, which fills the location
 * list that inventoryClick shows in a chooser. The chosen location code and picked dates sit in
 * fields until saveLot validates them against the shared InvAuditDetailActivity.invAuditLot list
 * and finishes with RESULT_OK.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFInvAuditInstLot
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_inv_audit_product_lot.*

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

class InvAuditProductLotActivity : BaseActivity(), InventoryViewPresenter {
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    private var productCode = ""
    private var qrCode = ""
    private var invCode = ""
    private var invCodeAudit = ""
    /**
     * The date strings stay empty until a date is picked, and showCalender only compares against
     * the other date once its string is set, so the zero millis below are never used in a check on
     * their own.
     */
    private var expireDate = ""
    private var productionDate = ""
    private var timeProduct = 0L
    private var timeExpire = 0L
    /**
     * Filled only when the presenter calls showInventory; a tap on the location field before that
     * opens the chooser with an empty list.
     */
    private val inventoriesChose = ArrayList<ChoseModel>()
    /**
     * Set once by initData to today and used only as the date the picker opens on, so it does not
     * follow earlier picks.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_audit_product_lot)
        KeyboardManager.setupTouchHideKeybroad(this, findViewById(R.id.layout))
        // Injection must run before attachView, since inventoryPresenter is lateinit and would
        // throw if read first.
        component.injection(this)
        inventoryPresenter.attachView(this)
        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        invCodeAudit = intent.getStringExtra("INV_CODE") ?: ""
        if (intent.getStringExtra("QR_CODE") != null) {
            qrCode = intent.getStringExtra("QR_CODE") ?: ""
            edLotCode.setText(qrCode)
        }
        // initData runs before setViewEvent, so the date fields already hold today when the first
        // picker can open.
        initData()
        loadInventory()
        setViewEvent()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so presenter work stops before the views it updates are
        // released.
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvSave.setOnClickListener {
            saveLot()
        }
        // Both save buttons run the same saveLot, which finishes the activity on success.
        tvSaveNew.setOnClickListener {
            saveLot()
        }
        tvInventory.setOnClickListener { inventoryClick() }
        tvExpireDate.setOnClickListener {
            showCalender(true)
        }
        tvProductionDate.setOnClickListener {
            showCalender(false)
        }
    }

    private fun loadInventory() {
        val searchBody = InventorySearchBody(userCode, invCodeAudit, "", "", 0, 30)
        inventoryPresenter.getInventory(token, networkID, orgID,searchBody)
    }

    override fun showInventory(data: InventoryData) {
        inventoriesChose.clear()
        data.iventory.forEach {
            // Only entries whose flagActive is "1" are offered, with the name as label and the
            // code as the id later stored in invCode.
            if (it.flagActive=="1") inventoriesChose.add(ChoseModel(it.invName(), it.invCode()))
        }
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun inventoryClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventoriesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        // The pick sets invCode, which saveLot requires to be non-empty.
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvInventory.text = choseModel.name
                invCode = choseModel.id
                dialog.dismiss()
            }
        })
    }

    private fun showCalender(isExpireDate: Boolean) {
        DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val cal = Calendar.getInstance()
                // Only the date is set, so the current time of day is kept in timeInMillis.
                // Example: production picked today at 10:00:00, then expiry picked as the same day
                // a few seconds later has larger millis and is accepted; picking production as the
                // expiry's same day afterwards is larger than timeExpire and is rejected.
                cal.set(year, month, dayOfMonth)
                val date = TimeUtils.getStringDateYMD(cal.timeInMillis)
                if (isExpireDate) {
                    // The production bound is applied only once a production date has been chosen.
                    if (cal.timeInMillis < timeProduct&&productionDate!="") {
                        Toast.makeText(
                            this,
                            "Yêu cầu chọn ngày hết hạn sau ngày sản xuất",
                            Toast.LENGTH_LONG
                        ).show()
                        return@OnDateSetListener
                    }
                    timeExpire = cal.timeInMillis
                    tvExpireDate.text = date
                    expireDate = date
                } else {
                    // Mirror of the expiry check: a later production date is refused only when an
                    // expiry date already exists.
                    if (cal.timeInMillis > timeExpire&&expireDate!="") {
                        Toast.makeText(
                            this,
                            "Yêu cầu chọn ngày sản xuất trước ngày hết hạn",
                            Toast.LENGTH_LONG
                        ).show()
                        return@OnDateSetListener
                    }
                    timeProduct = cal.timeInMillis
                    tvProductionDate.text = date
                    productionDate = date
                }
            },
            year,
            month,
            day
        ).show()
    }

    private fun saveLot() {
        var isValid = true
        val lotCode = edLotCode.text.toString().trim()
        val qty = edQtyLot.text.toString().trim()
        // A lot number already on the grid must not be added again
        if (InvAuditDetailActivity.invAuditLot.size > 0) {
            InvAuditDetailActivity.invAuditLot.forEach {
                if (it.productLotNo == lotCode) {
                    isValid = false
                    Toast.makeText(this, "Lô đã có trên lưới", Toast.LENGTH_SHORT).show()
                }
            }
        }
        if (isValid) {
            // Field checks run in order and stop at the first failure, so only one message shows
            // per tap.
            if (lotCode == "" || qty == "") {
                Toast.makeText(this, "Yêu cầu nhập đầy đủ thông tin", Toast.LENGTH_LONG).show()
                return
            }
            if(expireDate==""){
                Toast.makeText(this, "Yêu cầu nhập ngày hết hạn", Toast.LENGTH_LONG).show()
                return
            }
            if (invCode == "") {
                Toast.makeText(this, "Yêu cầu chọn vị trí", Toast.LENGTH_LONG).show()
                return
            }
            val data = LstInvFInvAuditInstLot()
            data.invCodeActual = invCode
            data.productCode = productCode
            data.productLotNo = lotCode
            // qty must parse as a number; otherwise the user is asked to complete the information.
            val qtyValue = qty.toFloatOrNull()
            if (qtyValue == null) {
                Toast.makeText(this, "Yêu cầu nhập đầy đủ thông tin", Toast.LENGTH_LONG).show()
                return
            }
            data.qtyActual = qtyValue
            // The production date is optional and may be sent as an empty string, unlike the
            // expiry date checked above.
            data.productionDate = productionDate
            data.expiredDate = expireDate
            Log.d("LOTLOG", Gson().toJson(data))
            val intent = Intent()
            // The caller reads the lot back under the "LOT" key after RESULT_OK.
            intent.putExtra("LOT", data)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initData() {
        // Month from Calendar is zero-based, matching what DatePickerDialog expects.
        val c = Calendar.getInstance()
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        day = c.get(Calendar.DAY_OF_MONTH)
    }
}
