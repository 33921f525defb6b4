/*
 * Lets the user search trace events by a query string and keeps every search's results in one
 * scrolling list, each group led by an entry holding only that query string. onCreateView injects
 * and attaches the presenter and builds the progress dialog. onViewCreated binds the adapter to
 * the shared events list, prefills the search field from the host activity's qrcode and loads it
 * at once if it is non-empty. The search icon and the event-detail dialog both go through
 * checkSearch. checkSearch either fetches through the presenter or scrolls to and focuses rows
 * that are already loaded. The success callback appends the new group.
 */
package com.ellalor.ecore.modules.traceinfo.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventData
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFEventTractInfoAdapter
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoEventDetailDialog
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity
import com.ellalor.ecore.utils.betterSmoothScrollToPosition
import com.ellalor.ecore.utils.KeyboardManager

import kotlinx.android.synthetic.main.fragment_etemf_event_trace_info.view.*

import javax.inject.Inject

class TraceInfoEtemFEventFragment : BaseFragment(), EtemFViewPresenter,
    EtemFEventTractInfoAdapter.EtemFEventTractInfoAdapterListener {

    @Inject
    lateinit var presenter: EtemFPresenter

    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private val events = arrayListOf<EtemFEvent>()
    private var adapter: EtemFEventTractInfoAdapter? = null
    private var progressDialog: Dialog? = null
    private var pageIndex = 0
    /**
     * pageIndex stays 0 and pageSize 3000 here, so each search asks for a single page of up to
     * 3000 events.
     */
    private var pageSize = 3000

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Injection must run before attachView because presenter is lateinit.
        getComponent(context!!).injection(this)
        presenter.attachView(this)

        progressDialog = progressLoadingDialog(context!!)

        return inflater.inflate(
            R.layout.fragment_etemf_event_trace_info,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EtemFEventTractInfoAdapter(
            context!!,
            this, events
        )
        requireView().rvEvent.adapter = adapter
        requireView().rvEvent.layoutManager =
            LinearLayoutManager(context)

        //EDIT TEXT QRCODE
        val qrCode = (activity as TraceInfoProductInfoActivity).qrcode
        requireView().edSearch.setText(qrCode)
        // Fields outlive the view. The isEmpty check stops a recreated view from fetching the
        // prefilled code again when results are already held.
        if (qrCode != "" && events.isEmpty()) {
            loadEvent()
        }

        KeyboardManager.setupTouchHideKeybroad(activity!!, requireView().layout)

        setViewEvent()
    }

    override fun onDestroyView() {
        // The presenter is disposed together with the view, not with the fragment.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().ivSearch.setOnClickListener {
            ivSearchClick()
        }
    }

    /**
     * Holds the query in flight. searchEventTraceInfoSuccess reads it to tag the results, then
     * resets it.
     */
    private var queryString = ""
    private fun loadEvent() {
        // The query is taken from the text field, so callers such as checkSearch set the field
        // first.
        queryString = requireView().edSearch.text.toString()
        progressDialog?.show()
        presenter.searchEventTraceInfo(queryString, pageIndex, pageSize)
    }

    override fun itemEventClick(position: Int) {
        val item = events[position]

        val data = Bundle().apply {
            putParcelable("EVENT", item)
        }

        val dialog = EtemFTraceInfoEventDetailDialog()
        dialog.arguments = data
        dialog.setListener(object :
            EtemFTraceInfoEventDetailDialog.EtemFTraceInfoEventDetailDialogListener {
            override fun specClick(value: String) {
                checkSearch(value)
            }
        })
        dialog.show(childFragmentManager, "")
    }

    override fun itemOrgClick(position: Int) {
        val item = events[position]

        val data = Bundle().apply {
            putParcelable("EVENT", item)
        }

        val dialog = EtemFOrgDetailDialog()
        dialog.arguments = data
        dialog.show(childFragmentManager, "")
    }

    override fun headerDeleteClick(position: Int) {
        val item = events[position]
        // Removes the group's leading entry and every event tagged with the same query string,
        // using an exact, case-sensitive match.
        val list = events.filter { it.queryString != item.queryString }
        events.clear()
        events.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    override fun searchEventTraceInfoSuccess(data: EtemFEventData) {
        progressDialog?.dismiss()

        // For example, a search for "ABC" that returns two events adds three entries: an entry
        // holding only "ABC", then both events tagged "ABC".
        events.add(EtemFEvent(queryString = queryString))

        data.events.map {
            it.queryString = queryString
            events.add(it)
        }

        adapter?.notifyDataSetChanged()
        //SCROLL Xuống cuối
        requireView().rvEvent.betterSmoothScrollToPosition(events.size - 1)

        // The query and the field are cleared only on success. After showError, both keep the
        // failed query.
        queryString = ""
        requireView().edSearch.setText("")
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun ivSearchClick() {
        checkSearch(requireView().edSearch.text.toString().trim())
    }

    private fun checkSearch(queryStr: String) {
        var position = 0
        // A blank query returns without touching the field or the list.
        if (queryStr.trim() == "") return
        requireView().edSearch.setText(queryStr)

        // Whether to fetch is decided by a case-insensitive match against the loaded query
        // strings.
        val filter = events.filter {
            it.queryString.toUpperCase() == queryStr.toUpperCase()
        }

        if (filter.isEmpty()) {
            queryString = queryStr
            loadEvent()
        } else {
            // Every focus flag is reset, then rows whose query matches exactly are focused.
            // position ends at the last such row, or 0 if there is none.
            events.mapIndexed { index, item ->
                item.isFocus = false
                if (item.queryString == queryStr) {
                    item.isFocus = true
                    position = index
                }
            }

            adapter?.notifyDataSetChanged()

            requireView().rvEvent.betterSmoothScrollToPosition(position)
        }
    }
}
