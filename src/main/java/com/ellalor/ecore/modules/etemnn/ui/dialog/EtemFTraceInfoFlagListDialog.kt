/*
 * Shows the ";"-separated values from the "VALUE" argument as a list and reports a tapped value to
 * its listener. Each part is trimmed and empty parts are dropped, so "A; B;;C" gives A, B and C.
 * Picking a value does not dismiss this dialog.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.etemnn.mvp.model.FlagListModel
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFTraceInfoFlagListAdapter
import com.ellalor.ecore.utils.Constants

class EtemFTraceInfoFlagListDialog: BaseDialog(), EtemFTraceInfoFlagListAdapter.EtemFTraceInfoFlagListAdapterListener {

    interface EtemFTraceInfoFlagListDialogListener {
        fun valueSelect(value: String)
    }

    /**
     * Set by the caller through setListener; while it is null, taps do nothing.
     */
    private var listener: EtemFTraceInfoFlagListDialogListener?=null

    private var adapter: EtemFTraceInfoFlagListAdapter?=null
    /**
     * The adapter is given this same list, built in onCreateView before the adapter exists.
     */
    private val values = arrayListOf<FlagListModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        // A missing argument gives an empty string, which produces no items.
        val strValue = arguments?.getString("VALUE") ?: ""
        val strValues = strValue.split(";")
        for (strVal in strValues) {
            val value = strVal.trim()
            if (value != "") {
                // Each item starts with its flag set to false.
                values.add(FlagListModel(value, false))
            }
        }
        return inflater.inflate(R.layout.dialog_etemf_traceinfo_flaglist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EtemFTraceInfoFlagListAdapter(context!!, this, values)
        requireView().findViewById<RecyclerView>(R.id.rvFlagList).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rvFlagList).layoutManager = LinearLayoutManager(context!!)

        // Refreshes the list after the adapter is attached, since values is already filled.
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Full width, with a height of 200 converted through Constants.toDP.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Constants.toDP(context!!, 200))
    }

    override fun itemClick(position: Int) {
        val value = values[position]
        // Passes the plain string of the tapped item.
        listener?.valueSelect(value.value)
    }

    fun setListener(listener: EtemFTraceInfoFlagListDialogListener) {
        this.listener = listener
    }

}
