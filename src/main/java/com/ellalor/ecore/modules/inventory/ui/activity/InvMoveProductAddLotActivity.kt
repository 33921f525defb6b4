/*
 * Shows the balance lots of one product in the outgoing inventory picked on InvMoveCreateActivity,
 * lets the user toggle lots, and returns the toggled ones as move-order lot entries. onCreate
 * reads the product codes and conversion factor from intent extras, binds the adapter to the
 * shared lots list and asks the presenter for lots. The presenter's getInventoryBalanceLot
 * callback fills that list. Taps come back through lotClick. Save turns the chosen lots into
 * InvFMoveOrdInstLot items and finishes with RESULT_OK. The inventory codes are read from
 * InvMoveCreateActivity's static fields, so that screen must set them first.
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
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceLotBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLotData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveInventoryBalanceLotAdapter
import com.ellalor.ecore.utils.Constants
import kotlinx.android.synthetic.main.activity_inv_move_product_add_lot.*

import java.io.Serializable

import javax.inject.Inject

class InvMoveProductAddLotActivity : BaseActivity(), InventoryViewPresenter,
    InvMoveInventoryBalanceLotAdapter.InvProductLotListener {
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * The adapter holds this same list, so rows change by editing the list here and then notifying
     * the adapter.
     */
    private val lots: ArrayList<InvOutLot> = ArrayList()
    private lateinit var adapter: InvMoveInventoryBalanceLotAdapter
    private var productCodeBase: String = ""
    private var productCode: String = ""

    /**
     * Divisor for each lot's qtyTotalOK on save; it is also passed to the adapter.
     */
    private var valConvert: Float = 0.toFloat()

    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_move_product_add_lot)
        component.injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        productCodeBase = intent.getStringExtra("PRODUCT_CODE_BASE") ?: ""
        valConvert = intent.getFloatExtra("VAL_CONVERT", 0.0f)
        adapter = InvMoveInventoryBalanceLotAdapter(this, this, lots, valConvert)
        rvLot.adapter = adapter
        rvLot.layoutManager = LinearLayoutManager(this)
        rvLot.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))
        loadLot()
        setViewEvent()
    }

    override fun onDestroy() {
        // Releases the presenter's pending work before the screen is torn down.
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvSave.setOnClickListener {
            saveClick()
        }
    }

    private fun loadLot() {
        val invCodeOut = InvMoveCreateActivity.invCodeOut
        // Queries by the base product code rather than productCode, with fixed values 0 and 1000.
        val body = BalanceLotBody(userCode, productCodeBase, invCodeOut, 0, 1000)
        inventoryPresenter.getInventoryBalanceLot(token, networkID, orgID, body)
    }

    override fun lotClick(position: Int) {
        lots[position].run {
            // Flips the selection flag in place, and notifyItemChanged then redraws only that row.
            isChose = !isChose!!
        }
        adapter.notifyItemChanged(position)
    }

    override fun getInventoryBalanceLot(data: InvOutLotData) {
        // Appends to the list rather than replacing it, so a second response would add its lots
        // after the first.
        lots.addAll(data.lst_Inv_InventoryBalanceLot)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun saveClick() {
        val moveLots = ArrayList<InvFMoveOrdInstLot>()
        // Only chosen lots are copied. With none chosen, the screen still returns RESULT_OK with
        // an empty list.
        for (lot in lots) if (lot.isChose!!) {
            val item = InvFMoveOrdInstLot().apply {
                invCodeOut = lot.invCode
                this.invCodeIn = InvMoveCreateActivity.invCodeIn
                this.productCode = this@InvMoveProductAddLotActivity.productCode
                productLotNo = lot.productLotNo
                networkID = this@InvMoveProductAddLotActivity.networkID
                // qty and qtyInv get the same converted value, for example qtyTotalOK 12 with
                // valConvert 4 gives 3 for both.
                qty = lot.qtyTotalOK!! / valConvert
                qtyInv = lot.qtyTotalOK!! / valConvert
            }
            moveLots.add(item)
        }
        val intent = Intent()
        // The cast selects the Serializable overload of putExtra. The caller reads the list under
        // the "LOTS" key.
        intent.putExtra("LOTS", moveLots as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
