/*
 * Lets the user pick stock rows of one product to take an outbound quantity from, then returns the
 * picks to the caller as a list of Inv under the "INVS" result extra. onCreate reads the product
 * codes, conversion value, order quantity, reference number and optional combo from the intent. It
 * binds the invs list to the adapter and asks the presenter for balances; showInventoryBalance
 * fills that same list. Row taps toggle isChose, the quantity dialog sets a row's qty and selects
 * it, and saveClick checks the selected total before finishing with RESULT_OK.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog
import com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog.UpdateQtyListener
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceInvBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.Inv
import com.ellalor.ecore.modules.inventory.mvp.model.response.Bom
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutInventoryBalanceAdapter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutInventoryBalanceAdapter.InventoryBalanceListener
import kotlinx.android.synthetic.main.activity_inv_out_inventory_balance.*

import java.io.Serializable
import java.util.ArrayList

import javax.inject.Inject

class InvOutInventoryBalanceActivity : BaseActivity(), InventoryViewPresenter,
    InventoryBalanceListener {

    @Inject
    lateinit var presenter: InventoryPresenter

    private lateinit var adapter: InvOutInventoryBalanceAdapter
    /**
     * The same list instance is held by the adapter, so it is changed in place and followed by a
     * notify call rather than replaced. Rows are only ever appended here; nothing clears it.
     */
    private val invs: ArrayList<InventoryBalance> = ArrayList()
    /**
     * Rebuilt from scratch on each save from the rows whose isChose is true.
     */
    private val invsChose: ArrayList<InventoryBalance> = ArrayList()
    /**
     * Taken from the intent, but replaced by the combo's productCode when a combo extra is
     * present.
     */
    private var productCode: String? = null
    private var productCodeRoot: String? = null
    private var productCodeBase: String? = null
    private var refNo: String = ""
    /**
     * Becomes 0f when the extra is absent. It limits the total only when refNo is non-empty.
     */
    private var qtyOrder: Float? = null
    private var combo: Bom? = null

    /**
     * Defaults to 1f and is only handed to the adapter.
     */
    private var valConvert = 1f
    private var progressDialog: Dialog? = null

    override fun showInventoryBalance(data: InventoryBalanceData) {
        progressDialog?.dismiss()
        invs.addAll(data.inventoryBalance)
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_out_inventory_balance)
        component.injection(this)
        presenter.attachView(this)
        // The dialog is shown while balances load and dismissed by showInventoryBalance or
        // showError.
        progressDialog = progressLoadingDialog(this)

        productCode = intent?.getStringExtra("PRODUCT_CODE")
        productCodeBase = intent?.getStringExtra("PRODUCT_CODE_BASE")
        productCodeRoot = intent?.getStringExtra("PRODUCT_CODE_ROOT")
        valConvert = intent.getFloatExtra("VAL_CONVERT", 1f)
        qtyOrder = intent?.getFloatExtra("QTY_INV", 0f)
        refNo = intent?.getStringExtra("REF_NO").orEmpty()
        Log.d("QTYY", valConvert.toString())
        combo = intent?.getParcelableExtra("COMBO")
        // When a combo is present, the combo's product code wins over the PRODUCT_CODE extra.
        if (combo != null) {
            productCode = combo?.productCode
        }
        adapter = InvOutInventoryBalanceAdapter(this, valConvert, this, invs)
        rvInventory.adapter = adapter
        rvInventory.layoutManager = LinearLayoutManager(this)
        rvInventory.addItemDecoration(
            VerticalSpaceItemDecoration(
                16f
            )
        )

        getInventoryBalance()
        setViewEvent()
    }

    override fun onDestroy() {
        // Releases the presenter's work before the activity is torn down, so no late response
        // reaches the view.
        presenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {

        ivBack.setOnClickListener { onBackPressed() }
        tvSave.setOnClickListener { saveClick() }
    }

    private fun getInventoryBalance() {
        progressDialog?.show()
        // The warehouse code comes from the invCodeOut value held on
        // InvOutCreateActivity.inventoryOut, with null turned into an empty string.
        val data = BalanceInvBody(
            getUserCode(),
            productCodeBase.orEmpty(),
            InvOutCreateActivity.inventoryOut.invCodeOut.orEmpty(), 0, 100
        )
        presenter.getInventoryBalance(getToken(), getNetworkID(), getOrgID(), data)
    }

    override fun itemClick(position: Int) {
        // Every row needs a non-null isChose; the !! throws otherwise.
        invs[position].isChose = !invs[position].isChose!!
        adapter.notifyItemChanged(position)
    }

    override fun qtyClick(position: Int) {
        val inv = invs[position]

        val dialog = UpdateQtyDialog()
        dialog.setListener(object : UpdateQtyListener {
            override fun updateQty(qty: Float) {
                // The entered quantity is capped by the row's qtyTotalOk(). For example, with 5
                // available, entering 7 shows the toast and leaves qty unchanged, while entering 5
                // is accepted.
                if (inv.qtyTotalOk() < qty) {
                    Toast.makeText(
                        this@InvOutInventoryBalanceActivity,
                        "Số lượng lớn hơn số lượng tồn",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Log.d("QTYY", qty.toString())
                    inv.qty = qty
                    // Confirming a quantity selects the row, and keeps it selected if it already was.
                    invs[position].isChose = true
                    adapter.notifyItemChanged(position)
                }
                // The dialog closes whether or not the quantity was accepted.
                dialog.dismiss()
            }

        })

        dialog.show(supportFragmentManager, "")

    }

    private fun saveClick() {
        invsChose.clear()
        var qty = 0f
        // Sums qty over the selected rows, e.g. picks of 2 and 3 give 5. Every selected row must
        // have a non-null qty, since a row can be selected by a tap without a quantity being
        // entered.
        invs.forEach { inventoryBalance ->
            if (inventoryBalance.isChose!!) {
                invsChose.add(inventoryBalance)
                qty += inventoryBalance.qty!!
            }
        }
        if (combo != null) {
            // For a combo, the total must equal qtyChange exactly. With qtyChange 5, picks of 2 +
            // 3 pass, but 2 + 2 shows the toast and the screen stays open.
            if (qty != combo?.qtyChange) {
                Toast.makeText(this, "Số lượng không bằng số lượng trong combo(${combo?.qtyChange})", Toast.LENGTH_SHORT).show()
                return
            }
            else {
                val chosenInvs: ArrayList<Inv> = arrayListOf()
                Log.d("QTYY", Gson().toJson(invsChose).toString())

                invsChose.forEach { invChose ->
                    val inv = Inv(if (combo != null) productCode else invChose.productCode,
                        productCodeRoot,
                        invChose.qty,
                        invChose.invCode,
                        invChose.qtyTotalOk())
                    chosenInvs.add(inv)
                }

                val returnIntent = Intent()
                // The list is put as Serializable under "INVS", which the caller reads from the
                // result intent.
                returnIntent.putExtra("INVS", chosenInvs as Serializable)
                setResult(RESULT_OK, returnIntent)
                finish()
            }

        } else {
            // A non-empty reference number caps the total at qtyOrder. With qtyOrder 10, a total
            // of 12 is rejected and 10 is accepted. An empty selection totals 0 and also passes.
            if (refNo != "") {
                if (qty > (qtyOrder ?: 0f)) {
                    Toast.makeText(
                        this@InvOutInventoryBalanceActivity,
                        "Số lượng lớn hơn số lượng trong đơn hàng",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else {
                    val chosenInvs: ArrayList<Inv> = arrayListOf()

                    invsChose.forEach { invChose ->
                        val inv = Inv(productCode,
                            productCodeRoot,
                            invChose.qty,
                            invChose.invCode,
                            invChose.qtyTotalOk())
                        chosenInvs.add(inv)
                    }

                    val returnIntent = Intent()
                    returnIntent.putExtra("INVS", chosenInvs as Serializable)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            } else {
                // Without a combo or reference number there is no limit on the total. Any
                // selection is returned, including none, which gives an empty list with RESULT_OK.
                val chosenInvs: ArrayList<Inv> = arrayListOf()
                Log.d("QTYY", Gson().toJson(invsChose).toString())

                invsChose.forEach { invChose ->
                    val inv = Inv(productCode,
                        productCodeRoot,
                        invChose.qty,
                        invChose.invCode,
                        invChose.qtyTotalOk())
                    chosenInvs.add(inv)
                }

                val returnIntent = Intent()
                returnIntent.putExtra("INVS", chosenInvs as Serializable)
                setResult(RESULT_OK, returnIntent)
                finish()
            }

        }

    }

}
