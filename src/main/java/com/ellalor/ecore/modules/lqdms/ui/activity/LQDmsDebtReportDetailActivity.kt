/*
 * Shows the order lines behind one partner's debt summary. onCreate reads the partner and date
 * range from the launching intent, binds an empty order list to the RecyclerView, then asks the
 * presenter for the detail. The presenter answers through getDebtSumOfPartnerDtlSuccess or
 * showError, and both of them close the loading dialog. The success path refills the orders list
 * that the adapter reads.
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
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfPartnerBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DebtSumOfPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.RptDebtPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.CommissionReportDetailAdapter
import kotlinx.android.synthetic.main.activity_lqdms_debt_report_detail.*

import javax.inject.Inject

class LQDmsDebtReportDetailActivity : BaseActivity(), LQDmsViewPresenter {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: AlertDialog? = null
    private lateinit var adapter: CommissionReportDetailAdapter
    private var debt = DebtSumOfPartner()
    private var dateForm = ""
    private var dateTo = ""
    /**
     * This is the same list instance handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private val orders = arrayListOf<LQDmsOrdOrderSR>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_debt_report_detail)
        // Injection has to run before attachView and loadDetail, because presenter is lateinit and
        // would throw if read earlier.
        component.injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading .....")
        // Missing extras fall back to an empty summary and empty dates, so the request is still
        // sent rather than the screen crashing.
        debt = intent.getParcelableExtra("COMMISSION") ?: DebtSumOfPartner()
        dateForm = intent.getStringExtra("DATEFORM") ?: ""
        dateTo = intent.getStringExtra("DATETO") ?: ""
        tvPartner.text = "${debt.customerCode}(${debt.customerName})"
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
        // Partner key is the system customer code joined with its org id
        val partner = "${debt.customerCodeSys}|${debt.orgID}"
        val body =
            DebtSumOfPartnerBody(
                userCode,
                dateForm,
                dateTo,
                partner,
                Rt_Cols_Rpt_DebtSum_OfPartner = "*",
                Rt_Cols_Ord_OrderSR = "*"
            )
        Log.d("BODYLOG", Gson().toJson(body))
        presenter.getDebtSumOfPartnerDtl(token, networkID, orgID, body)
    }

    override fun getDebtSumOfPartnerDtlSuccess(data: RptDebtPartnerData) {
        progressDialog?.dismiss()
        // An empty result leaves any earlier rows on screen, because the list is cleared only when
        // new orders arrive.
        if (data.order.size > 0) {
            orders.clear()
            orders.addAll(data.order)
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Dismissing here too keeps the loading dialog from staying open after a failed request.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }
}
