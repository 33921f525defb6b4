/*
 * Lets the user pick inventory balance rows for one base product and hands them back to the
 * calling screen as move-order detail lines. onCreate reads the product codes and a conversion
 * factor from the intent, sets up the list adapter, then asks the presenter for balances, which
 * arrive in showInventoryBalance or showError. Tapping a row flips its chosen flag. Saving turns
 * the chosen rows into InvFMoveOrdDtl entries, returns them under "INVS" with RESULT_OK and
 * finishes. Both warehouse codes are read from InvMoveCreateActivity's class-level properties, so
 * that screen must set them first.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceInvBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvMoveInventoryBalanceAdapter
import kotlinx.android.synthetic.main.activity_inv_move_product_add.*
import java.io.Serializable
import javax.inject.Inject

class InvMoveProductAddActivity : BaseActivity(),
    InventoryViewPresenter, InvMoveInventoryBalanceAdapter.InventoryBalanceListener {

    @Inject lateinit var presenter: InventoryPresenter

    private var progressDialog: Dialog? = null
    private var productCode: String? = null
    private var productCodeBase: String? = null
    /**
     * Divisor applied on save to each chosen row's total OK quantity, and also passed to the
     * adapter.
     */
    private var valConvert = 0F

    private lateinit var adapter: InvMoveInventoryBalanceAdapter
    private val invs: ArrayList<InventoryBalance> = arrayListOf()
    /**
     * Filled only in saveClick, from the rows flagged in invs.
     */
    private val invsChose: ArrayList<InventoryBalance> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_move_product_add)
        component.injection(this)
        presenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        productCode = intent?.getStringExtra("PRODUCT_CODE")
        productCodeBase = intent?.getStringExtra("PRODUCT_CODE_BASE")
        // getFloatExtra yields 0F when the extra is absent, so the !! only throws if the intent
        // itself is null.
        valConvert = intent?.getFloatExtra("VAL_CONVERT", 0F)!!

        adapter = InvMoveInventoryBalanceAdapter(this, this, invs, valConvert)
        rvInventory.adapter = adapter
        rvInventory.layoutManager = LinearLayoutManager(this)
        rvInventory.addItemDecoration(VerticalSpaceItemDecoration(16F))

        getInventoryBalance()

        setViewEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvSave.setOnClickListener { saveClick() }
    }

    private fun getInventoryBalance() {
        progressDialog?.show()

        // Requests just the first page, up to 100 rows, from the outgoing warehouse; a null base
        // code is sent as an empty string.
        val balanceBody = BalanceInvBody(
            userCode = this.userCode,
            productCode = productCodeBase ?: "",
            invCode = InvMoveCreateActivity.invCodeOut,
            pageIndex = 0,
            pageSize = 100
        )

        presenter.getInventoryBalance(token, networkID, orgID, balanceBody)
    }

    override fun showInventoryBalance(data: InventoryBalanceData) {
        progressDialog?.dismiss()
        // Appends to the list the adapter already holds, so the adapter sees the new rows without
        // being rebuilt.
        invs.addAll(data.inventoryBalance)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    override fun itemClick(position: Int) {
        // Selection is a flag stored on the row itself, and only that row is redrawn.
        invs[position].isChose = !invs[position].isChose
        adapter.notifyItemChanged(position)
    }

    private fun saveClick() {
        invs.forEach {
            if (it.isChose) {
                invsChose.add(it)
                it.qty
            }
        }

        val invMoveDetail = arrayListOf<InvFMoveOrdDtl>()

        // The outgoing warehouse comes from each row, the incoming one from the create screen. For
        // example, a total OK quantity of 24 with valConvert 12 gives qty and qtyInv of 2.
        invsChose.forEach {
            invMoveDetail.add(InvFMoveOrdDtl(
                invCodeIn = InvMoveCreateActivity.invCodeIn,
                invCodeOut = it.invCode,
                networkID = networkID,
                orgID = orgID,
                productCode = it.productCode,
                qty = it.qtyTotalOk() / valConvert,
                qtyInv = it.qtyTotalOk() / valConvert
            ))
        }

        Log.d("LISTTTT", Gson().toJson(invMoveDetail))

        val intent = Intent()
        // The list is cast to Serializable so it goes into the intent as a single extra that the
        // caller reads back by the "INVS" key.
        intent.putExtra("INVS", invMoveDetail as Serializable)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

}
