/*
 * Shows a paged, filterable list of events and lets the user delete an event by swiping its row.
 * loadEvent sends a search with the current CTE code, date range and row offset to the presenter,
 * and searchEtemFEventSuccess appends the returned rows to the events list the adapter also holds.
 * Deleting is a confirm dialog, then an event-detail fetch, then a save with flag "1", and only
 * then is the row removed. indexDelete carries the swiped position across that asynchronous chain,
 * and isLoading gates scroll paging between a request and its response.
 */
package com.ellalor.ecore.modules.etemnn.ui.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFCTESearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFEventSearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EventSaveModel
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFCTEData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventData
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFEventCreateActivity
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFEventAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_etemf_event.view.*

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

/**
 * Acts as the presenter's view, receiving success and error callbacks, and as the adapter's
 * row-click listener.
 */
class EtemFEventFragment : BaseFragment(), EtemFViewPresenter, EtemFEventAdapter.EtemFEventAdapterListener {

    @Inject
    lateinit var presenter: EtemFPresenter
    private var adapter: EtemFEventAdapter? = null
    /**
     * The same list instance is passed to the adapter in onViewCreated, so it is mutated in place
     * and then followed by a notify call; assigning a new list would leave the adapter showing the
     * old one.
     */
    private var events: ArrayList<EtemFEvent> = arrayListOf()
    /**
     * Rebuilt by searchEtemFCTESuccess with an empty-coded first entry, so choosing that entry
     * sets cteCode back to "".
     */
    private var listCTEChose: ArrayList<ChoseModel> = arrayListOf()
    private var progressDialog: Dialog? = null

    private var cteCode = ""
    private var dateFrom = ""
    private var dateTo = ""
    /**
     * A row offset rather than a page number: it goes 0, 30, 60 as pages of pageSize load.
     */
    private var pageIndex = 0
    /**
     * Paging starts once the last visible row is within this many rows of the end. With 30 rows,
     * position 27 triggers because 27 + 3 >= 30.
     */
    private val threshold:Int = 3
    private var pageSize : Int = 30
    private var isLoading:Boolean = false
    private var totalItemCount:Int = 0
    private var lastvisibleItemPosition:Int = 0

    /**
     * Set to today by initCalendar and used only as the date picker's starting date. Month is
     * zero-based, as Calendar gives it.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    /**
     * Holds the swiped row until saveEventSuccess removes it, so the list must not be reloaded
     * before that callback.
     */
    private var indexDelete = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before presenter is touched, and attachView must come before any
        // request so that callbacks have a target.
        getComponent(context).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(context!!)
        return inflater.inflate(R.layout.fragment_etemf_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = EtemFEventAdapter(context!!, this, events)
        requireView().rvEvent.adapter = adapter
        requireView().rvEvent.layoutManager = LinearLayoutManager(context)
        requireView().rvEvent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The totalItemCount >= pageSize check means a first page shorter than 30 rows
                // never triggers paging.
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Load the next page when nearing the end of the list
                if (!isLoading && lastvisibleItemPosition+threshold>=totalItemCount && totalItemCount>=pageSize){
                    loadEvent(true)
                    // This stays true until searchEtemFEventSuccess or showError clears it. The
                    // first does so only while fewer rows are loaded than the server's myCount, so
                    // once everything is loaded, scrolling fetches nothing more.
                    isLoading = true
                }
            }
        })

        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                Log.d("SWIPEDELETE", "position: " + viewHolder.adapterPosition)

                indexDelete = viewHolder.adapterPosition

                // The row has already been swiped away visually. Answering no calls
                // notifyDataSetChanged, which redraws it.
                deleteEvent(indexDelete)
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().rvEvent)

        // initCalendar seeds the picker date, and loadCTE fills the list the CTE chooser needs
        // before the first event search runs.
        initCalendar()
        setViewEvent()
        loadCTE()
        loadEvent(false)
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().llCTE.setOnClickListener { llCTEClick() }
        requireView().llCreateDate.setOnClickListener { llCreateDateClick() }
        requireView().fabAdd.setOnClickListener { fabAddClick() }
        requireView().srlEvent.setOnRefreshListener {  refreshLayout() }
    }

    /**
     * A fresh load clears events without notifying the adapter; the emptied list is shown together
     * with new rows when searchEtemFEventSuccess calls notifyDataSetChanged.
     */
    private fun loadEvent(isLoadMore:Boolean){
        if (isLoadMore){
            pageIndex += pageSize
        } else {
            events.clear()
            pageIndex = 0
        }
        progressDialog?.show()
        // Every search carries all current filters, so changing one filter keeps the others.
        val body = EtemFEventSearchBody(getUserCode(), cteCode, dateFrom, dateTo, pageIndex, pageSize)
        presenter.searchEventEtemF(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun loadCTE(){
        // Requests CTE entries from offset 0, at most 200 of them.
        val body = EtemFCTESearchBody(getUserCode(), 0, 200)
        presenter.searchCTEEtemF(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun loadEventDetail(eventNo: String){
        presenter.getEventDetail(getToken(), getNetworkID(), getOrgID(), getUserCode(), eventNo)
    }

    /**
     * Yes starts loadEventDetail, which leads to getEventDetailSuccess, then saveEventEtemF, then
     * saveEventSuccess. An error at any step ends in showError.
     */
    private fun deleteEvent(position: Int) {
        val event = events[position]
        val builder = AlertDialog.Builder(context)
        builder.setMessage(
            "Bạn có chắc chắn muốn xoá sự kiện: ${event.CTEDesc} không?"
        )

        builder.setCancelable(false)
        builder.setPositiveButton(
            "Có",
            DialogInterface.OnClickListener { _, _ ->
                progressDialog?.show()
                // The event detail is loaded first, then saved with the delete flag
                loadEventDetail(event.eventNo ?: "")
            })
        builder.setNegativeButton(
            "Không",
            DialogInterface.OnClickListener { _, _ ->
                adapter?.notifyDataSetChanged()
            })

        builder.create().show()
    }

    override fun itemEventClick(position: Int) {
        val event = events[position]
        val intent = Intent(context, EtemFEventCreateActivity::class.java)
        intent.putExtra("EVENTNO", event.eventNo)
        startActivity(intent)
    }

    /**
     * Paging is released only while rows remain. With myCount 75: offsets 0 and 30 give 60 rows,
     * 60 < 75 so isLoading becomes false; offset 60 gives 15 more, and 75 is not < 75 so isLoading
     * stays true.
     */
    override fun searchEtemFEventSuccess(data: EtemFEventData) {
        requireView().srlEvent?.isRefreshing = false
        progressDialog?.dismiss()
        events.addAll(data.events)
        adapter?.notifyDataSetChanged()
        if (events.size < data.mySummaryTable.myCount){
            isLoading = false
        }
    }

    /**
     * Clears and rebuilds the chooser list on each response, so repeated loads do not duplicate
     * entries.
     */
    override fun searchEtemFCTESuccess(data: EtemFCTEData) {
        listCTEChose.clear()
        listCTEChose.add(ChoseModel("Tất cả", ""))
        for (item in data.etemFCTE) {
            listCTEChose.add(ChoseModel(item.CTEDesc ?: "", item.CTECode ?: ""))
        }
    }

    /**
     * An empty detail ends the delete chain. The dialog closes and the swiped row is redrawn.
     */
    override fun getEventDetailSuccess(data: EtemFEventData) {
        if (data.events.isEmpty()) {
            progressDialog?.dismiss()
            adapter?.notifyDataSetChanged()
            return
        }

        // Wraps the first returned event with the response's eventSpec list, serializes it with
        // Gson, and saves it passing "1" as the last argument.
        val model = EventSaveModel()
        val event = data.events[0]
        model.event_Event = event
        model.lst_Event_EventSpec = data.eventSpec

        val json = Gson().toJson(model) ?: ""
        Log.d("DELETELOG", json)

        presenter.saveEventEtemF(getToken(), getNetworkID(), getOrgID(), getUserCode(), json, "1")
    }

    /**
     * Removes the row at the position recorded on swipe, animates only that removal, and resets
     * the index to 0.
     */
    override fun saveEventSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(context, "Xoá Event thành công!", Toast.LENGTH_LONG).show()
        events.removeAt(indexDelete)
        adapter?.notifyItemRemoved(indexDelete)

        indexDelete = 0
    }

    /**
     * Clears the refresh spinner, the progress dialog and the paging gate, so that scrolling can
     * request again after a failure.
     */
    override fun showError(data: ErrorInfoData) {
        requireView().srlEvent?.isRefreshing = false
        progressDialog?.dismiss()
        isLoading = false
        showErrorDialog(data)
    }

    /**
     * The listener is set right after show. Choosing an entry stores its id as cteCode, shows its
     * name, and reloads from offset 0.
     */
    private fun llCTEClick(){
        val bundle = Bundle().apply { putParcelableArrayList("LIST", listCTEChose) }
        val chosingDialog = ChosingDialog().apply { arguments = bundle }
        chosingDialog.show(childFragmentManager, "")

        chosingDialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                cteCode = choseModel.id
                requireView().tvCTE.text = choseModel.name
                loadEvent(false)
                chosingDialog.dismiss()
            }
        })
    }

    /**
     * Picking a day filters to that whole day, from 00:00:00 to 23:59:59, in the format
     * TimeUtils.getStringDateYMD gives. The picker always opens at the date initCalendar stored,
     * not at the last date picked.
     */
    private fun llCreateDateClick() {
        DatePickerDialog(context!!, DatePickerDialog.OnDateSetListener { _, y, m, d ->
            val pickerDate = Calendar.getInstance().apply { set(y, m, d) }
            requireView().tvCreateDate.text = TimeUtils.getStringDateYMD(pickerDate)
            dateFrom = "${TimeUtils.getStringDateYMD(pickerDate)} 00:00:00"
            dateTo = "${TimeUtils.getStringDateYMD(pickerDate)} 23:59:59"

            loadEvent(false)
        }, year, month, day).show()
    }

    private fun fabAddClick() {
        startActivity(Intent(context, EtemFEventCreateActivity::class.java))
    }

    /**
     * Resets the date filter and its label but keeps cteCode, so a pull-to-refresh still filters
     * by the chosen CTE.
     */
    private fun refreshLayout() {
        requireView().srlEvent.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorPrimaryDark)
        requireView().tvCreateDate.text = "Ngày tạo"
        events.clear()
        adapter?.notifyDataSetChanged()
        dateFrom = ""
        dateTo = ""
        pageIndex = 0
        loadEvent(false)
    }

    private fun initCalendar() {
        val cal = Calendar.getInstance()
        year = cal[Calendar.YEAR]
        month = cal[Calendar.MONTH]
        day = cal[Calendar.DAY_OF_MONTH]
    }

}
