/*
 * Shows the key data elements of one event. onCreate reads the CTE code and event id from the
 * intent, connects the adapter to eventSpecs, and then requests the event detail while a progress
 * dialog is shown. The success callback appends filtered specs to that list and refreshes the
 * adapter. The error callback shows an error dialog instead, and both callbacks close the progress
 * dialog.
 */
package com.ellalor.ecore.modules.etemnn.ui.activity

import android.app.Dialog
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventSpec
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFEventDetailTraceInfoAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_etemf_traceinfo_event_detail.*

class EtemFTraceInfoEventDetailActivity : BaseActivity(), EtemFViewPresenter,
    EtemFEventDetailTraceInfoAdapter.EtemFEventDetailTraceInfoAdapterListener {
    private var adapter: EtemFEventDetailTraceInfoAdapter? = null
    // The adapter holds this same list by reference, so rows appear only when specs are appended
    // here and the adapter is notified.
    private val eventSpecs = ArrayList<EtemFEventSpec>()

    @Inject
    lateinit var presenter: EtemFPresenter
    private var progressDialog: Dialog ?= null
    private var cteCode = ""
    private var eltsEventId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etemf_traceinfo_event_detail)
        // This must run before attachView, because reading the lateinit presenter before injection
        // throws.
        component.injection(this)
        presenter.attachView(this)
        progressDialog = this.progressLoadingDialog(this)
        intent?.let {
            // A missing extra becomes an empty string, and that empty string is still sent in the
            // request.
            cteCode = intent?.getStringExtra("CTECODE") ?: ""
            eltsEventId = intent?.getStringExtra("ELTSEventId") ?: ""
        }

        adapter = EtemFEventDetailTraceInfoAdapter(this, this, eventSpecs)
        rvEventSpec.adapter = adapter
        rvEventSpec.layoutManager = LinearLayoutManager(this)

        setViewEvent()
        loadEventDetail()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent(){
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadEventDetail() {
        progressDialog?.show()
        // Page 0 with 10000 rows per page fetches the list in a single request, and no further
        // pages are loaded.
        presenter.getEventDetailTraceInfo(
            NetworkID = getNetworkID(),
            OrgID = getOrgID(),
            CTECode = cteCode,
            ELTSEventId = eltsEventId,
            Page = 0,
            RowsOfPage = 10000
        )
    }

    override fun getEventDetailTraceInfoSuccess(data: EtemFEventData) {
        // Any flag value other than exactly "1", including null, drops the spec.
        progressDialog?.dismiss()
        // Keep only the specs flagged as visible to the organization
        eventSpecs.addAll(data.eventSpec.filter { it.flagOSOrgView() == "1" })
        adapter?.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    override fun itemEventSpecClick(position: Int) {

    }
}
