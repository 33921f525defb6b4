/*
 * Lets the user pick stock lots of one product for an inventory-out document and sends the chosen
 * ones back to the calling screen. On creation it reads product codes, a conversion value and an
 * ordered quantity from the launching intent. It binds the shared lots list to the adapter, then
 * asks the presenter for balance lots of the base product in the outbound warehouse held by
 * InvOutCreateActivity.inventoryOut. The presenter calls back getInventoryBalanceLot, which fills
 * the list, and lotClick toggles selection. saveClick turns the selected lots into
 * InventoryOutInstLot records and finishes with them under "LOTS". Injection and attachView must
 * happen before loadLot runs.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceLotBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLotData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutInventoryBalanceLotAdapter
import com.ellalor.ecore.utils.Constants

import javax.inject.Inject

class InvOutInventoryBalanceLotActivity : BaseActivity(), InventoryViewPresenter,
    InvOutInventoryBalanceLotAdapter.InvProductLotListener {
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private var progressDialog: Dialog? = null

    private var productCodeRoot = ""
    private var productCode: String = ""
    private var productCodeBase: String = ""
    private var valConvert: Float = 0f
    /**
     * Nullable because the intent is read through a safe call; it is copied unchanged into each
     * saved lot's qtyInv.
     */
    private var qtyOrder: Float? = 0f

    /**
     * The adapter is given this same instance, so the list is changed in place and never
     * reassigned.
     */
    private var lots: ArrayList<InvOutLot> = ArrayList()

    private lateinit var adapter: InvOutInventoryBalanceLotAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_out_inventory_balance_lot)
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        productCodeBase = intent.getStringExtra("PRODUCT_CODE_BASE") ?: ""
        productCodeRoot = intent.getStringExtra("PRODUCT_CODE_ROOT") ?: ""
        valConvert = intent.getFloatExtra("VAL_CONVERT",0f)
        qtyOrder = this.intent?.getFloatExtra("QTY_LOT",0f)
        adapter = InvOutInventoryBalanceLotAdapter(this,valConvert, this,lots)
        val rvLot = findViewById<RecyclerView>(R.id.rvLot)
        rvLot.adapter = adapter
        rvLot.layoutManager = LinearLayoutManager(this)
        rvLot.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))
        loadLot()
        setViewEvent()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }


    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            saveClick()
        }
    }

     private fun loadLot() {
         // Uses an empty code when the shared inventory-out record has none.
         val invCodeOut = InvOutCreateActivity.inventoryOut.invCodeOut ?: ""
         val body = BalanceLotBody(
                userCode = getUserCode(),
                productCode = productCodeBase,
                invCode = invCodeOut,
                pageIndex = 0,
                pageSize = 1000,
            )
            inventoryPresenter.getInventoryBalanceLot(getToken(),getNetworkID(),getOrgID(),body)
        }

    override fun lotClick(position: Int) {
        // Requires isChose to be non-null, because the force-unwrap throws otherwise.
        lots[position].isChose = !lots[position].isChose!!
        adapter.notifyItemChanged(position)

    }


    override fun getInventoryBalanceLot(data: InvOutLotData) {
        // Appends rather than replaces, so each response adds to the lots already listed.
        lots.addAll(data.lst_Inv_InventoryBalanceLot)
        adapter.notifyDataSetChanged()
    }


    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun saveClick() {
        val list: ArrayList<InventoryOutInstLot> = ArrayList()
        lots.forEach {
            if (it.isChose!!) {
                val lot = InventoryOutInstLot()
                lot.invCodeOutActual = it.invCode
                lot.productCodeRoot = productCode
                lot.productCode = productCode
                lot.productLotNo = it.productLotNo
                // Divides the total OK quantity by valConvert to change its unit, e.g. 24 with
                // valConvert 12 gives 2.
                lot.qty = it.qtyTotalOk() / valConvert
                lot.productionDate = it.productionDate
                lot.expiredDate = it.expiredDate
                lot.qtyInv = qtyOrder
                list.add(lot)
            }
        }
        val intent = Intent()
        intent.putExtra("LOTS", list)
        // An empty list is returned when no lot is chosen.
        setResult(RESULT_OK, intent)
        finish()
    }

}
