/*
 * Lets the user attach one serial number to a product being received. The serial is typed or
 * returned by the barcode scanner, and a location is picked from active inventories fetched
 * through the presenter. The inventory list arrives asynchronously in showInventory and fills
 * inventoriesChose, which inventoryClick hands to a ChosingDialog; the pick sets invCode and
 * invName. saveClick validates the input and returns it to the caller as a "SERIAL" extra. It
 * reads the static fields on InvInCreateActivity, so that screen's inventoryIn and
 * inventoryInSerial must be set before this one starts.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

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
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstSerial
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.activity_product_add_serial.*

import javax.inject.Inject

class InvInProductAddSerialActivity : BaseActivity(), InventoryViewPresenter {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    /**
     * Filled only by showInventory; until the request returns it is empty, so the dialog opened
     * before then offers no choices.
     */
    private val inventoriesChose = ArrayList<ChoseModel>()

    private var productCode = ""
    /**
     * An empty invCode means no location has been picked, and saveClick rejects that case.
     */
    private var invCode = ""
    private var invName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_add_serial)
        // Injection must run before attachView, because inventoryPresenter is lateinit and reading
        // it earlier throws.
        component.injection(this)
        inventoryPresenter.attachView(this)

        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""

        //load inventoy
        loadInventory()

        // Loading is asynchronous and invName is set only by a dialog choice, so at this point the
        // label is set to an empty string.
        tvInvCode.text = invName

        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is not checked; scanClick's request 1 is the only one started from this
        // screen.
        if(resultCode == RESULT_OK) {
            val code = data?.getStringExtra("CODE")
            edSerialCode.setText(code)
        }
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvInvCode.setOnClickListener { inventoryClick() }
        tvSave.setOnClickListener { saveClick() }
        btnScan.setOnClickListener { scanClick() }
    }

    private fun loadInventory() {
        // The search is scoped to the invCodeIn of the shared inventoryIn held by
        // InvInCreateActivity.
        val body = InventorySearchBody(getUserCode(), InvInCreateActivity.inventoryIn.invCodeIn, "", "", 0, 30)
        inventoryPresenter.getInventory(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun showInventory(data: InventoryData) {
        inventoriesChose.clear()

        for (iv in data.iventory) {
            // Only entries whose flagActive is "1" become choices, with the name as label and the
            // code as id.
            if (iv.flagActive == "1") {
                inventoriesChose.add(ChoseModel(iv.invName(), iv.invCode()))
            }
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
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                tvInvCode.text = choseModel.name
                invName = choseModel.name
                invCode = choseModel.id
                dialog.dismiss()
            }
        })
    }

    private fun saveClick() {
        val code = edSerialCode.text.toString().trim()
        // Both checks run on the trimmed text, so input made only of spaces counts as empty.
        if (code == "") {
            Toast.makeText(this, "Yêu cầu nhập đầy đủ thông tin", Toast.LENGTH_LONG).show()
            return
        }

        if (invCode == "") {
            Toast.makeText(this, "Yêu cầu nhập vị trí", Toast.LENGTH_LONG).show()
            return
        }

        // Any serial in the caller's list equal to the code sets the flag, with a toast per match;
        // the screen then stays open so the user can change the code.
        var isDuplicate = false
        if (InvInCreateActivity.inventoryInSerial.size > 0) {
            for (serial in InvInCreateActivity.inventoryInSerial) {
                if (serial.serialNo.equals(code)) {
                    Toast.makeText(this, "Serial đã có trên lưới", Toast.LENGTH_SHORT).show()
                    isDuplicate = true
                }
            }
        }



        if(!isDuplicate) {
            val serialModel = InventoryInInstSerial()
            serialModel.productCode = productCode
            serialModel.invCodeInActual = invCode
            serialModel.serialNo = code

            Log.d("Serial Log", Gson().toJson(serialModel))

            val intent = Intent()
            // The caller reads this in its own onActivityResult; without RESULT_OK the serial
            // would not be taken up there.
            intent.putExtra("SERIAL", serialModel)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun scanClick() {
        val intent = Intent(this, BarcodeScanerActivity::class.java)
        intent.putExtra("SCAN_PRODUCT", "only scan")
        startActivityForResult(intent, 1)
    }

}
