/*
 * Collects one serial number for a product during an inventory audit and hands it back to the
 * calling screen as an activity result. On creation the presenter is injected and attached, and
 * the product code, audit inventory code and an optional QR code are read from the intent, with
 * the QR code prefilling the serial field. The inventory request follows, and the presenter
 * reports back through showInventory, which fills the choices for the picker dialog. Saving checks
 * the serial against the static invAuditSerial list shared with InvAuditDetailActivity, then
 * returns a LstInvFInvAuditInstSerial under the "SERIAL" extra with RESULT_OK.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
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
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFInvAuditInstSerial
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.activity_inv_audit_product_serial.*

import java.util.ArrayList

import javax.inject.Inject

class InvAuditProductSerialActivity : BaseActivity(), InventoryViewPresenter {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    /**
     * Picker choices, replaced on every showInventory call; until the first response arrives the
     * picker opens with an empty list.
     */
    private val inventoriesChose = ArrayList<ChoseModel>()

    private var productCode = ""
    /**
     * Set only when the user picks an inventory in the dialog; if nothing is picked it stays empty
     * and is sent back empty as invCodeActual.
     */
    private var invCode = ""
    private var qrCode = ""
    private var invCodeAudit = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_audit_product_serial)

        // Injection must happen before attachView, because inventoryPresenter is lateinit and
        // unset until then.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)

        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        invCodeAudit = intent.getStringExtra("INV_CODE") ?: ""
        if(intent.getStringExtra("QR_CODE") != null ) {
            qrCode = intent.getStringExtra("QR_CODE") ?: ""
            edSerialCode.setText(qrCode)
        }

        loadInventory()
        setViewEvent()
    }

    override fun onDestroy() {
        // Releases the presenter attached in onCreate before the activity goes away.
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent(){
        ivBack.setOnClickListener { onBackPressed() }

        tvInvCode.setOnClickListener { inventoryClick() }
        tvSave.setOnClickListener { saveClick() }
    }



    private fun loadInventory() {
        // The search is filtered by the audit inventory code taken from the intent, not by the
        // user's later choice.
        var body = InventorySearchBody(getUserCode(), invCodeAudit, "", "", 0 ,30)
        inventoryPresenter.getInventory(this.getToken(), this.getNetworkID(), this.getOrgID(), body)
    }

    override fun showInventory(data: InventoryData) {
        inventoriesChose.clear()
        for(inv in data.iventory) {
            // Only entries whose flagActive is exactly "1" become choices, each labelled with its
            // name and identified by its code.
            if(inv.flagActive == "1") {
                inventoriesChose.add(ChoseModel(inv.invName(), inv.invCode()))
            }
        }
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun inventoryClick() {
        val bundle = Bundle().apply {
            putParcelableArrayList("LIST", inventoriesChose)
        }

        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        // Picking an item shows its name, stores its code for the result and closes the dialog.
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvInvCode.text = choseModel.name
                invCode = choseModel.id
                dialog.dismiss()
            }
        })
    }

    private fun saveClick() {
        var isValid = true
        var serialCode = edSerialCode.text.toString().trim()
        // Reject a serial that is already listed in the audit grid
        if(InvAuditDetailActivity.invAuditSerial.size > 0) {
            for(item in InvAuditDetailActivity.invAuditSerial) {
                if(item.serialNo == serialCode) {
                    Toast.makeText(this, "Serial đã có trên lưới", Toast.LENGTH_SHORT).show()
                    isValid = false
                }
            }
        }

        if(isValid) {
            // An empty serial is refused only after the duplicate scan.
            if (serialCode == "") {
                Toast.makeText(this, "Yêu cầu nhập đầy đủ thông tin", Toast.LENGTH_LONG).show()
                return
            }

            var serial = LstInvFInvAuditInstSerial(serialNo = serialCode, productCode = productCode,
                    invCodeActual = invCode)
            Log.d("Serial Log", Gson().toJson(serial))
            val intent = Intent().apply {
                putExtra("SERIAL", serial)
            }
            // The caller receives the serial through the "SERIAL" extra; leaving with back sets no
            // result.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
