/*
 * Shows the order lines behind one partner's commission summary. onCreate injects and attaches the
 * presenter, reads the summary and date range from the intent, binds the adapter to the shared
 * orders list, then sends the detail request. The presenter answers through
 * getDebtSumOfLQDtlSuccess or showError, and both dismiss the progress dialog that loadDetail
 * opened. onDestroy disposes the presenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfLQBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCommissionSumOfLQ
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.CommissionReportDetailAdapter
import kotlinx.android.synthetic.main.activity_lqdms_commission_report_detail.*

import javax.inject.Inject

class LQDmsCommissionReportDetailActivity : BaseActivity(), LQDmsViewPresenter {
    @Inject lateinit var presenter: LQDmsPresenter

    private var progressDialog: AlertDialog? = null
    private lateinit var adapter: CommissionReportDetailAdapter
    private var commission: LQDmsCommissionSumOfLQ = LQDmsCommissionSumOfLQ()
    private var dateForm = ""
    private var dateTo = ""
    private val orders = arrayListOf<LQDmsOrdOrderSR>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lqdms_commission_report_detail)

        component.injection(this)

        presenter.attachView(this)
        progressDialog = progressDialog("Loading .....")

        // Missing extras fall back to an empty summary and empty date strings, so the request is
        // still sent rather than the screen closing.
        commission = intent.getParcelableExtra<LQDmsCommissionSumOfLQ>("COMMISSION") ?: LQDmsCommissionSumOfLQ()
        dateForm = intent.getStringExtra("DATEFORM") ?: ""
        dateTo = intent.getStringExtra("DATETO") ?: ""

        tvPartner.text = commission.customerCode + "(" + commission.customerName + ")"

        // The adapter holds this same orders list, so the success callback refills it in place and
        // only needs notifyDataSetChanged to redraw.
        adapter = CommissionReportDetailAdapter(this, orders)
        rvOrders.layoutManager = LinearLayoutManager(this)
        rvOrders.adapter = adapter

        loadDetail()

        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadDetail() {
        progressDialog?.show()
        // The detail key joins the system customer code and org ID with a pipe, so code "C01" with
        // org 5 gives "C01|5".
        val detailStr = commission.customerCodeSys + "|" + commission.orgID
        val body = DebtSumOfLQBody(getUserCode(), dateForm, dateTo,detailStr, 0,
            0, "*" , "*" )
        Log.d("BODYLOG", Gson().toJson(body))
        presenter.getDebtSumOfLQDtl(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getDebtSumOfLQDtlSuccess(data: LQDmsRptCommissionData) {
        progressDialog?.dismiss()
        // An empty result keeps whatever rows were already shown instead of clearing the list.
        if (data.order.size > 0) {
            orders.clear()
            orders.addAll(data.order)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }
}
