/*
 * Sets up a screen that requests inventory balances for one product code, which arrives as an
 * intent extra. onCreate injects dependencies and attaches this activity as the presenter's view.
 * It then wires a vertical list to an adapter that shares the invs list, and sends a single
 * balance request. Results and errors return through the view callbacks. The presenter is disposed
 * in onDestroy.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceInvBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalance
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutLocateOutAdapter
import com.ellalor.ecore.utils.Constants
import kotlinx.android.synthetic.main.activity_inv_out_product_combo.*

import javax.inject.Inject

class InvOutProductComboActivity : BaseActivity(), InventoryViewPresenter,
    InvOutLocateOutAdapter.InvByProductListener {
    @Inject lateinit var inventoryPresenter: InventoryPresenter

    /**
     * Falls back to an empty string when the intent has no PRODUCT_CODE extra, so the request is
     * then sent with an empty product code.
     */
    private var productCode = ""

    /**
     * The adapter receives this same list instance, so it must be changed in place rather than
     * reassigned.
     */
    private val invs = ArrayList<InventoryBalance>()
    private lateinit var adapter : InvOutLocateOutAdapter

    private var progressDialog : Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_out_product_combo)

        // Must run before attachView, because inventoryPresenter is lateinit and throws if it is
        // read before injection.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        val ctx = this
        progressDialog = progressLoadingDialog(ctx)
        adapter = InvOutLocateOutAdapter(ctx, invs)
        rvLocateOut.adapter = adapter
        rvLocateOut.layoutManager = LinearLayoutManager(ctx)
        rvLocateOut.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(ctx,8)))
        loadProductCombo()
        setViewEvent()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }


    private fun loadProductCombo() {
        // Built from the current user code and productCode; the remaining arguments are fixed
        // values.
        var balanceBody = BalanceInvBody(getUserCode(),productCode,"",0, 1000)
        inventoryPresenter.getInventoryBalance(getToken(), getNetworkID(), getOrgID(), balanceBody)
    }

    override fun showInventoryBalance(data: InventoryBalanceData) {

    }

    override fun inventoryClick(position: Int) {

    }

    /**
     * Errors reported by the presenter are shown in a dialog.
     */
    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }
}
