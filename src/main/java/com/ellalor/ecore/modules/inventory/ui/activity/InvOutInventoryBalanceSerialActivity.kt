/*
 * Lets the user choose serial numbers from the inventory balance of one product being issued, and
 * returns the choices to the calling screen. onCreate reads product codes, conversion value,
 * quantity and reference number from the intent extras, binds an adapter over the serials list and
 * asks the presenter for balance serials. The presenter answers through showInventoryBalanceSerial
 * or showError, and adapter taps toggle isChose in place. Saving turns the chosen serials into
 * InventoryOutInstSerial items returned under SERIALS with RESULT_OK.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceSerialBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerialData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutInventoryBalanceSerialAdapter
import com.ellalor.ecore.utils.Constants
import kotlinx.android.synthetic.main.activity_inv_out_inventory_balance_serial.*

import javax.inject.Inject

class InvOutInventoryBalanceSerialActivity : BaseActivity(), InventoryViewPresenter,
    InvOutInventoryBalanceSerialAdapter.InvOutProductSerialListener {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * The adapter holds this same list, so each change here is followed by a notify call on the
     * adapter.
     */
    private val serials = arrayListOf<InvOutSerial>()
    private lateinit var adapter: InvOutInventoryBalanceSerialAdapter
    private var progressDialog: Dialog? = null
    private var productCode = ""
    private var productCodeBase = ""
    private var productCodeRoot = ""
    private var valConvert = 0f
    private var qty = 0f
    private var refNo = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_out_inventory_balance_serial)
        // Injection must run before attachView, because inventoryPresenter is lateinit and throws
        // if it is read first.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        // Missing extras fall back to empty strings or 0f, so a caller that omits REF_NO gets the
        // uncapped save path.
        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        productCodeBase = intent.getStringExtra("PRODUCT_CODE_BASE") ?: ""
        productCodeRoot = intent.getStringExtra("PRODUCT_CODE_ROOT") ?: ""
        valConvert = intent.getFloatExtra("VAL_CONVERT", 0f)
        qty = intent.getFloatExtra("QTY_SERI", 0f)
        refNo = intent?.getStringExtra("REF_NO") ?: ""

        adapter = InvOutInventoryBalanceSerialAdapter(this, valConvert, this, serials)
        rvSerial.adapter = adapter
        rvSerial.layoutManager = LinearLayoutManager(this)
        rvSerial.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        loadSerial()
        setViewEvent()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvSave.setOnClickListener { saveClick() }
    }

    private fun loadSerial() {
        // Takes the out-inventory code from InvOutCreateActivity's shared inventoryOut, so that
        // screen must set it before opening this one; a null code is sent as an empty string.
        val invCodeOut = InvOutCreateActivity.inventoryOut.invCodeOut ?: ""
        val body = BalanceSerialBody(getUserCode(), productCodeBase, invCodeOut, 0, 1000)
        inventoryPresenter.getInventoryBalanceSerial(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun serialClick(position: Int) {
        // The flag is flipped on the model itself, so saveClick reads the selections straight from
        // serials.
        serials[position].isChose = !serials[position].isChose
        adapter.notifyItemChanged(position)
    }

    override fun showInventoryBalanceSerial(data: InvOutSerialData) {
        // New serials are appended, not swapped in, so each response adds to what is already
        // listed.
        serials.addAll(data.lst_Inv_InventoryBalanceSerial)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }


    private fun saveClick() {
        val list = arrayListOf<InventoryOutInstSerial>()
        for (serial in serials) {
            if (serial.isChose) {
                val ser = InventoryOutInstSerial()
                ser.invCodeOutActual = serial.invCode
                ser.productCode = productCode
                ser.productCodeRoot = productCode
                ser.serialNo = serial.serialNo
                list.add(ser)
            }
        }

        // When tied to a voucher, the selection may not exceed the quantity to issue
        if (refNo != "") {
            // An Int count is compared against a Float quantity: with qty 2.5, three picks are
            // rejected and two pass; with qty 0, only an empty selection passes.
            if (list.size > qty) {
                Toast.makeText(
                    this,
                    "Số lượng seri chọn không được lớn hơn số lượng cần xuất trong phiếu",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val intent = Intent()
                intent.putExtra("SERIALS", list)
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            // Without a reference number there is no cap, and an empty list is still returned as a
            // result.
            val intent = Intent()
            intent.putExtra("SERIALS", list)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
