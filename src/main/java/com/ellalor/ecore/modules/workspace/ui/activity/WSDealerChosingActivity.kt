/*
 * Lets the user pick dealers from the customer list and returns the picks to the caller. onCreate
 * reads earlier picks from the "DEALERS" extra, binds the adapter to the shared customers list and
 * requests customers. showCustomers appends results and re-marks earlier picks. Taps flip isChose,
 * and Done returns the marked items under the same key with RESULT_OK. The presenter is attached
 * in onCreate and disposed in onDestroy.
 */
package com.ellalor.ecore.modules.workspace.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.CustomerGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.workspace.ui.adapter.WSDealerAdapter
import kotlinx.android.synthetic.main.activity_w_s_rpt_inv_dealer_chosing.*
import javax.inject.Inject

class WSDealerChosingActivity : BaseActivity(), InventoryViewPresenter, WSDealerAdapter.WSRptInvDealerListener{

    @Inject lateinit var inventoryPresenter: InventoryPresenter
    private lateinit var adapter: WSDealerAdapter
    private var progressDialog: Dialog? = null
    /**
     * The adapter holds this same list, so appended items and isChose flips show after a notify
     * call.
     */
    private val customers = arrayListOf<Customer>()
    /**
     * Matched against loaded customers only by customerCodeSys, not by object identity.
     */
    private var customersIsChosed = arrayListOf<Customer>()

    /**
     * position indexes customers directly, so it must equal the adapter position.
     */
    override fun dealerClick(position: Int) {
        customers[position].isChose = !customers[position].isChose
        adapter.notifyItemChanged(position)
    }

    override fun showCustomers(data: CustomerData) {
        progressDialog?.dismiss()
        // Appends to the existing list rather than replacing it.
        customers.addAll(data.getCustomers())
        checkCustomerIsChosed()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_w_s_rpt_inv_dealer_chosing)

        // Must run before attachView, because reading the lateinit presenter earlier throws.
        getComponent().injection(this)

        inventoryPresenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        // A missing extra gives an empty list, so nothing is pre-marked.
        customersIsChosed = intent.getParcelableArrayListExtra<Customer>("DEALERS") ?: arrayListOf()

        adapter = WSDealerAdapter(this, this, customers)
        rvDealer.layoutManager = LinearLayoutManager(this)
        rvDealer.addItemDecoration(VerticalSpaceItemDecoration(32f))
        rvDealer.adapter = adapter

        setViewEvent()

        loadCustomer()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()

        super.onDestroy()
    }

    private fun setViewEvent(){
        ivBack.setOnClickListener{onBackPressed()}
        tvDone.setOnClickListener{doneClick()}
    }

    private fun loadCustomer(){
        progressDialog?.show()
        // One request with pageIndex 0 and pageSize 1000, so at most 1000 customers are listed.
        inventoryPresenter.getCustomers(getToken(), getNetworkID(), getOrgID(), CustomerGetBody(getUserCode(), pageIndex = 0, pageSize = 1000))
    }

    private fun doneClick(){
        val customersChose = customers.filter {
            it.isChose
        }

        val intent = Intent()
        // filter returns a List, so the result is copied into an ArrayList for the extra.
        intent.putParcelableArrayListExtra("DEALERS", arrayListOf<Customer>().apply { addAll(customersChose) })
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Marks the loaded customers that were already chosen when the screen was opened
    private fun checkCustomerIsChosed(){
        // Compares every pair: 3 loaded and 2 earlier picks give 6 code checks.
        customers.forEach { customer ->
            customersIsChosed.forEach { customerChosed ->
                if (customerChosed.customerCodeSys() == customer.customerCodeSys()){
                    customer.isChose = true
                }
            }
        }
        // Refreshes the whole list, since newly appended rows and any marked rows have changed.
        adapter.notifyDataSetChanged()
    }
}
