/*
 * Lets the user pick serial numbers of one product from the source inventory's balance and hands
 * the picks back to the calling screen. On creation it reads the product codes and conversion
 * value from the intent, binds an adapter to the shared serials list, and asks the presenter for
 * the balance serials. The presenter answers through showInventoryBalanceSerial or showError.
 * Tapping a row toggles that serial's isChose flag, and save turns the chosen serials into
 * move-order serial records and finishes with RESULT_OK. Source and destination inventory codes
 * are read from static fields on InvMoveCreateActivity, so that screen must set them first.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceSerialBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerialData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveInventoryBalanceSerialAdapter
import com.ellalor.ecore.utils.Constants

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_inv_move_product_add_serial.*

class InvMoveProductAddSerialActivity : BaseActivity(), InventoryViewPresenter, InvMoveInventoryBalanceSerialAdapter.InvOutProductSerialListener {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private var progressDialog: Dialog? = null
    private lateinit var adapter: InvMoveInventoryBalanceSerialAdapter
    private var valConvert = 0F

    // The adapter holds this same list, so rows are updated by changing the list here and then
    // notifying the adapter.
    private val serials = ArrayList<InvOutSerial>()

    private var productCode = ""
    private var productCodeBase = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_move_product_add_serial)

        // Injection must run before attachView, since touching the lateinit presenter earlier
        // would throw.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        productCodeBase = intent.getStringExtra("PRODUCT_CODE_BASE") ?: ""
        valConvert = intent.getFloatExtra("VAL_CONVERT", 0F)

        // The adapter must exist before loadSerial, because the presenter's callback notifies it.
        adapter = InvMoveInventoryBalanceSerialAdapter(this, this, serials, valConvert)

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
        val invCodeOut = InvMoveCreateActivity.invCodeOut
        // The balance is queried by productCodeBase, while saved records carry productCode
        // instead.
        val body = BalanceSerialBody(getUserCode(), productCodeBase, invCodeOut, 0, 1000)
        inventoryPresenter.getInventoryBalanceSerial(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun serialClick(position: Int) {
        serials[position].isChose = !serials[position].isChose
        adapter.notifyItemChanged(position)
    }

    override fun showInventoryBalanceSerial(data: InvOutSerialData) {
        // New rows are appended without clearing, so a second response would add duplicate rows.
        serials.addAll(data.lst_Inv_InventoryBalanceSerial)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun saveClick() {
        val list = ArrayList<InvFMoveOrdInstSerial>()
        // Only chosen serials are copied. If none are chosen, an empty list is still returned with
        // RESULT_OK.
        for(serial in serials) {
            if(serial.isChose) {
                val moveSerial = InvFMoveOrdInstSerial()
                moveSerial.invCodeOut = serial.invCode
                moveSerial.productCode = productCode
                moveSerial.invCodeIn = InvMoveCreateActivity.invCodeIn
                moveSerial.productLotNo = serial.productLotNo
                moveSerial.networkID = getNetworkID()
                moveSerial.serialNo = serial.serialNo

                list.add(moveSerial)
             }
        }

        val intent = Intent()
        intent.putExtra("SERIALS", list)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
