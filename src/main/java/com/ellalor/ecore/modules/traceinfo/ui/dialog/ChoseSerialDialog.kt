/*
 * Shows a list of serial records passed in the dialog arguments and reports the one the user taps,
 * or a cancel, to a caller-supplied listener. A tap travels from SerialAdapter into choseClick
 * here, which forwards it to the InventoryDialogListener. Without a listener, both choice and
 * cancel just dismiss. setListener must be called before the user acts for events to reach the
 * caller.
 */
package com.ellalor.ecore.modules.traceinfo.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.traceinfo.mvp.model.LstInvInventoryBalanceSerial
import com.ellalor.ecore.modules.traceinfo.ui.adapter.SerialAdapter

class ChoseSerialDialog : BaseDialog(), SerialAdapter.ChoseListener {
    private lateinit var adapter: SerialAdapter
    /**
     * Replaced in onCreateDialog by the "LIST" argument; because of "!!", a missing argument
     * bundle or key throws instead of showing an empty list.
     */
    private var choseModels :ArrayList<LstInvInventoryBalanceSerial> = arrayListOf()
    private lateinit var listener: InventoryDialogListener
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_serial_chose, null, false)
        builder.setView(view)
        choseModels = arguments!!.getParcelableArrayList<LstInvInventoryBalanceSerial>("LIST")!!
        Log.d("LISTSERIAL", Gson().toJson(choseModels))
        adapter = SerialAdapter(getMContext()!!, this, choseModels)
        view.findViewById<RecyclerView>(R.id.rvChose).layoutManager = LinearLayoutManager(getMActivity())
        view.findViewById<RecyclerView>(R.id.rvChose).adapter = adapter
        // Divider direction comes from a fresh LinearLayoutManager, which is vertical by default,
        // so it matches the list's layout manager.
        val dividerItemDecoration = DividerItemDecoration(
            getMContext()!!,
            LinearLayoutManager(getMActivity()).getOrientation()
        )
        view.findViewById<RecyclerView>(R.id.rvChose).addItemDecoration(dividerItemDecoration)
        adapter.notifyDataSetChanged()

        view.findViewById<Button>(R.id.btnCancle).setOnClickListener {
            // When a listener is set, this code does not dismiss; closing the dialog is left to
            // the listener.
            if (::listener.isInitialized) listener.cancleClick() else dismiss()
        }
        return builder.show()

    }

    override fun choseClick(choseModel: LstInvInventoryBalanceSerial) {
            if (::listener.isInitialized) listener.choseClick(choseModel) else dismiss()
    }
    fun setListener(listener:InventoryDialogListener){
        this.listener=listener
    }

    interface InventoryDialogListener{
        fun choseClick(choseModel: LstInvInventoryBalanceSerial)
        fun cancleClick()
    }
}
