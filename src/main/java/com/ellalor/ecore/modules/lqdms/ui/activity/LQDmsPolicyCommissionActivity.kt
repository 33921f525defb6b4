/*
 * Shows the approved commission policies for one partner in a list. onCreate attaches the
 * presenter, binds the adapter to commissionDtls and starts the partner request. getPartnerSuccess
 * fills the header and then starts the commission request, so the two calls always run in that
 * order because the second body uses the partner found by the first. getCommissionPolicySuccess
 * replaces the list contents and closes the progress dialog opened before the first call.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPolicyGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsPolicyCommissionAdapter
import javax.inject.Inject

class LQDmsPolicyCommissionActivity : BaseActivity(), LQDmsViewPresenter {
    @Inject
    lateinit var presenter: LQDmsPresenter

    private lateinit var adapter: LQDmsPolicyCommissionAdapter
    private var progressDialog: AlertDialog? = null

    private var customerCodeSys = ""
    private var partner = LQDmsPartner()
    /**
     * The adapter holds this same list instance, so it must be changed in place; assigning a new
     * list would leave the adapter showing old rows.
     */
    private val commissionDtls = arrayListOf<CommissionPolicyDtl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_policy_sell_salesman)
        getComponent().injection(this)
        // The view is attached before getPartner so the presenter's callbacks reach this screen;
        // onDestroy disposes the presenter.
        presenter.attachView(this)

        progressDialog = progressDialog("Loading.....")
        customerCodeSys = getTinyDB().getString("CUSTOMER_CODE_SYS") ?: ""
        findViewById<RecyclerView>(R.id.rvPolicy).layoutManager = LinearLayoutManager(this)
        adapter = LQDmsPolicyCommissionAdapter(this, commissionDtls)
        findViewById<RecyclerView>(R.id.rvPolicy).adapter = adapter

        getPartner()

        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }

    private fun getPartner() {
        // The dialog stays open across both requests and is only dismissed by the commission
        // result or by showError.
        progressDialog?.show()
        // Asks for the first page of at most 100 partners, filtered by the customer code read from
        // TinyDB.
        val body = PartnerGetBody(getUserCode(), 0, 100, customerCodeSys, null, getOrgID().toString(), "*", "*")
        Log.d("PARTNERLOG", Gson().toJson(body))
        presenter.getLQDmsPartner(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun loadCommission() {
        // Only APPROVE policies are requested, first 100; a null partner code is sent as an empty
        // string.
        val body = CommissionPolicyGetBody(getUserCode(), partner.customerCodeSys ?: "", "", "APPROVE", 0, 100)
        Log.d("COMMISSIONLOG", Gson().toJson(body))
        presenter.getCommissionPolicy(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        // Only the first partner is used; with none, the header is left unchanged but commissions
        // are still loaded.
        if (data.partner.size > 0) {
            partner = data.partner[0]
            if (partner.customerCodeSys == "ALL") {
                partner.customerName = "ALL"
            }

            findViewById<TextView>(R.id.tvPartnerCode).text = partner.customerCodeSys
            findViewById<TextView>(R.id.tvPartnerName).text = partner.customerName
        }

        loadCommission()
    }

    override fun getCommissionPolicySuccess(data: CommissionPolicyData) {
        progressDialog?.dismiss()
        commissionDtls.clear()
        commissionDtls.addAll(data.commissionPolicyDtl)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        // On an error in the partner step the commission request never starts, and the list keeps
        // its earlier rows.
        progressDialog?.dismiss()
    }
}
