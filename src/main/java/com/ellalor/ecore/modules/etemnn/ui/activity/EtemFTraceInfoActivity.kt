package com.ellalor.ecore.modules.etemnn.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventData
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFEventTractInfoAdapter
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

import kotlinx.android.synthetic.main.activity_etemf_traceinfo.*

import javax.inject.Inject

/**
 * Trace lookup of the farming solution: each search by a trace code adds one block to the list, a
 * header row with the code followed by the events found for it. A code already searched scrolls
 * to its block instead of loading it again. An event opens its detail screen, its organisation
 * opens the organisation dialog, and a header's delete drops its block.
 */
class EtemFTraceInfoActivity : BaseActivity(), EtemFViewPresenter,
    EtemFEventTractInfoAdapter.EtemFEventTractInfoAdapterListener {

    @Inject
    lateinit var presenter: EtemFPresenter

    private val events = arrayListOf<EtemFEvent>()
    private var adapter: EtemFEventTractInfoAdapter? = null
    private var progressDialog: Dialog? = null
    private var pageIndex = 0
    /**
     * pageIndex never changes, so each search is a single request that relies on this size to
     * bring every event.
     */
    private var pageSize = 3000
    /**
     * The query in flight. Rows are tagged with it on success, and then it is cleared.
     */
    private var queryString = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etemf_traceinfo)
        // Injection must come before attachView, because presenter is lateinit and unset until
        // then.
        component.injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        adapter = EtemFEventTractInfoAdapter(this, this, events)
        rvEvent.adapter = adapter
        rvEvent.layoutManager = LinearLayoutManager(this)

        KeyboardManager.setupTouchHideKeybroad(this, layout)
        ivBack.setOnClickListener { onBackPressed() }
        ivSearch.setOnClickListener { checkSearch(edSearch.text.toString().trim()) }
    }

    override fun onDestroy() {
        // The presenter is disposed before the activity's own teardown.
        presenter.dispose()
        super.onDestroy()
    }

    private fun loadEvent() {
        progressDialog?.show()
        presenter.searchEventTraceInfo(queryString, pageIndex, pageSize)
    }

    override fun itemEventClick(position: Int) {
        // Positions count header rows too, since headers and events share one list.
        val item = events[position]
        val intent = Intent(this, EtemFTraceInfoEventDetailActivity::class.java)
        intent.putExtra("CTECODE", item.cteCode())
        intent.putExtra("ELTSEventId", item.eLTSEventId())
        startActivity(intent)
    }

    override fun itemOrgClick(position: Int) {
        val dialog = EtemFOrgDetailDialog()
        dialog.arguments = Bundle().apply { putParcelable("EVENT", events[position]) }
        dialog.show(supportFragmentManager, "")
    }

    override fun headerDeleteClick(position: Int) {
        val item = events[position]
        // The header and every event of its search share the query string, so the block goes
        // together.
        val list = events.filter { it.queryString != item.queryString }
        events.clear()
        events.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    override fun searchEventTraceInfoSuccess(data: EtemFEventData) {
        progressDialog?.dismiss()
        // A header row carries only the query; the events found are tagged with the same query.
        events.add(EtemFEvent(queryString = queryString))
        data.events.forEach {
            it.queryString = queryString
            events.add(it)
        }
        adapter?.notifyDataSetChanged()
        // This scrolls to the last row, which ends the block just added.
        rvEvent.betterSmoothScrollToPosition(events.size - 1)

        queryString = ""
        edSearch.setText("")
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun checkSearch(queryStr: String) {
        if (queryStr == "") return
        // The match ignores case. The header is added before its events, so the first match is the
        // header row.
        val position = events.indexOfFirst { it.queryString.equals(queryStr, ignoreCase = true) }
        // Focus is cleared on every search, so at most one header stays highlighted.
        events.forEach { it.isFocus = false }
        if (position < 0) {
            queryString = queryStr
            loadEvent()
        } else {
            // The header of the earlier search is highlighted and scrolled to.
            events[position].isFocus = true
            adapter?.notifyDataSetChanged()
            rvEvent.betterSmoothScrollToPosition(position)
        }
    }
}
