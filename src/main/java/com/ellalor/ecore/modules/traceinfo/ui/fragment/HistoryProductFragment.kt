/*
 * Shows the history of one serial item: its packaging time, production date, shift, lot and KCS
 * user, plus a list of outbound history entries. Nothing is fetched here. On each onResume the
 * fragment copies data from static fields on TraceInfoProductInfoActivity, so it shows whatever
 * that activity last stored. onViewCreated must run before onResume, because onResume uses the
 * adapter and the view created there.
 */
package com.ellalor.ecore.modules.traceinfo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstRptInvFInventoryOutHistInstSerialForSearch
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstRptInvInventoryBalanceSerialForSearch
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity
import com.ellalor.ecore.modules.traceinfo.ui.adapter.HisProductOurAdapter
import com.ellalor.ecore.utils.TimeUtils

class HistoryProductFragment : BaseFragment() {
    private var serialForsearchInfo = LstRptInvInventoryBalanceSerialForSearch()
    /**
     * onResume clears and refills this instance instead of assigning a new list, so the reference
     * given to the adapter in onViewCreated stays current.
     */
    private var listHisOut = ArrayList<LstRptInvFInventoryOutHistInstSerialForSearch>()
    private lateinit var  adapter: HisProductOurAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = HisProductOurAdapter(activity!!, listHisOut)
        requireView().findViewById<RecyclerView>(R.id.rvHisOut).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvHisOut).addItemDecoration(VerticalSpaceItemDecoration(16f))
        requireView().findViewById<RecyclerView>(R.id.rvHisOut).adapter = adapter
    }

    override fun onResume() {
        listHisOut.clear()
        serialForsearchInfo= TraceInfoProductInfoActivity.serialForsearchInfo
        listHisOut.addAll(TraceInfoProductInfoActivity.listHisOut)
        setData(serialForsearchInfo)
        // The adapter is not told about the clear and addAll above on its own, so the list would
        // show stale rows without this call.
        adapter.notifyDataSetChanged()
        super.onResume()
    }


    private fun setData(info: LstRptInvInventoryBalanceSerialForSearch) {
        // The user's stored time zone is applied to the package date before it is formatted as
        // year-month-day hour-minute-second.
        val timeZone = getTinyDB().getInt("USER_TIME_ZONE")
        // A blank package date leaves tvDateIn untouched, so it keeps any text from an earlier
        // resume or from the layout.
        if(info.packageDate().trim()!="") {
            val time = TimeUtils.getMilisecondsByTimeZone(timeZone, info.packageDate())

            requireView().findViewById<TextView>(R.id.tvDateIn)
                .setText(TimeUtils.getStringDateYMDHMS(time))
        }
        // These fields are shown exactly as stored, with no date or time-zone conversion.
        requireView().findViewById<TextView>(R.id.tvDateManufacture).setText(info.productionDate)
        requireView().findViewById<TextView>(R.id.tvShift).setText(info.shiftInCode)
        requireView().findViewById<TextView>(R.id.tvLot).setText(info.productionLotNo)
        requireView().findViewById<TextView>(R.id.tvKCS).setText(info.userKCS)
    }
}
