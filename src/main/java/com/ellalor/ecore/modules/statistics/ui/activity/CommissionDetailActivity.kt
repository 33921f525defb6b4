/*
 * Shows a list of commissions for a date range passed in through the launching intent. onCreate
 * injects and attaches the presenter, binds an adapter to the commissions list, reads the token,
 * organisation and account from TinyDB, and requests the commissions. The presenter then answers
 * through showCommissionDetail or showError. The adapter holds the same list instance that
 * showCommissionDetail fills, so new rows appear after notifyDataSetChanged.
 */
package com.ellalor.ecore.modules.statistics.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.statistics.mvp.model.response.Commission
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter
import com.ellalor.ecore.modules.statistics.mvp.view.StatisticViewPresenter
import com.ellalor.ecore.modules.statistics.ui.adapter.CommissionAdapter
import kotlinx.android.synthetic.main.activity_commission_detail.*
import javax.inject.Inject

class CommissionDetailActivity : BaseActivity(), StatisticViewPresenter {

    private var progressDialog: Dialog? = null

    @Inject
    lateinit var statisticPresenter: StatisticPresenter

    private val commissions: ArrayList<Commission> = ArrayList()
    private lateinit var adapter: CommissionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission_detail)
        progressDialog = progressLoadingDialog(this)
        // Injection must run before attachView and getCommissions, because statisticPresenter is
        // lateinit and reading it before it is set throws.
        getComponent().injection(this)
        statisticPresenter.attachView(this)

        // The adapter is given the same list object that showCommissionDetail appends to, so later
        // results reach it without a new adapter.
        adapter = CommissionAdapter(commissions)
        rvCommission.layoutManager = LinearLayoutManager(this)
        rvCommission.adapter = adapter

        // Missing extras become empty strings instead of null.
        val dateFrom = intent.getStringExtra("DATE_FROM") ?: ""
        val dateTo = intent.getStringExtra("DATE_TO") ?: ""
        val token = "Bearer ${getTinyDB().getString("ACCESS_TOKEN")}"
        // If no ORG value is stored, orgId falls back to 0.
        val orgId = getTinyDB().getLong("ORG", 0)
        val userAccount = getTinyDB().getString("USER_ACCOUNT") ?: ""
        statisticPresenter.getCommissions(token, orgId, userAccount, dateFrom, dateTo)
        setViewEvent()
        Log.d("COMMISSION", dateFrom)
        Log.d("COMMISSION", dateTo)
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
    }

    override fun showCommissionDetail(commissions: ArrayList<Commission>) {
        // Results are appended rather than replaced, so each callback adds to the rows already
        // shown.
        this.commissions.addAll(commissions)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    override fun showSessionExpire() {}

}
