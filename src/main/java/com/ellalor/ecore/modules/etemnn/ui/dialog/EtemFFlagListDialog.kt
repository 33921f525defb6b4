/*
 * onCreateView rebuilds values from the VALUE argument each time the view is created, so edits not
 * yet saved are lost if the view is recreated. The adapter shows that same list. The add button, a
 * scan result and the delete callback each change it and then redraw the whole adapter. Save and
 * close both dismiss the dialog, but only save calls listener.onValue.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etemnn.mvp.model.FlagListModel
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFFlagListAdapter
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

/**
 * Edits a flag-list field: its value ("VALUE", titled "TITLE") is a list of codes joined by ";".
 * Codes are typed or scanned one at a time; a code already in the list is highlighted rather than
 * added twice, and a row's delete removes it. Save hands the list back, joined by ";", and closes.
 */
class EtemFFlagListDialog : BaseDialog(), EtemFFlagListAdapter.EtemFFlagListAdapterListener {

    companion object {
        /**
         * Request code that onActivityResult matches to tell a scanner return apart from other
         * results.
         */
        const val SCAN_CLICK = 1
    }

    var listener: EtemFFlagListDialogListener? = null
    private var adapter: EtemFFlagListAdapter? = null
    /**
     * Each entry pairs a code with isExist, which addValue uses to mark a duplicate; after an add,
     * at most one entry has it set.
     */
    private val values = arrayListOf<FlagListModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        values.clear()
        // Blank parts are dropped, so "A;;B;" gives A and B.
        (arguments?.getString("VALUE") ?: "").split(";").forEach {
            // Each part is trimmed, so " a ; b" yields a and b; duplicates in the argument are
            // kept as they are.
            if (it.trim() != "") values.add(FlagListModel(it.trim(), false))
        }
        return inflater.inflate(R.layout.dialog_etemf_flag_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = arguments?.getString("TITLE") ?: ""
        adapter = EtemFFlagListAdapter(context!!, this, values)
        view.findViewById<RecyclerView>(R.id.rvFlagList).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rvFlagList).layoutManager = LinearLayoutManager(context)

        view.findViewById<TextView>(R.id.btnAdd).setOnClickListener {
            addValue(view.findViewById<EditText>(R.id.edValue).text.toString())
        }
        view.findViewById<TextView>(R.id.btnScan).setOnClickListener {
            startActivityForResult(Intent(context, ScanCodeActivity::class.java), SCAN_CLICK)
        }
        view.findViewById<TextView>(R.id.btnSave).setOnClickListener {
            // The join mirrors the parse in onCreateView, so an empty list gives an empty string;
            // save still closes when listener is null.
            listener?.onValue(values.joinToString(";") { it.value })
            dismiss()
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and other request codes are ignored; a missing BARCODE extra becomes
        // empty, and addValue drops it.
        if (requestCode == SCAN_CLICK && resultCode == Activity.RESULT_OK) {
            addValue(data?.getStringExtra("BARCODE") ?: "")
        }
    }

    /**
     * Stored codes are trimmed too, so the exact, case-sensitive match compares trimmed values.
     * With A;B, adding " B " highlights index 1, scrolls there and shows a toast, leaving the
     * input field as typed. Adding C appends it at index 2, scrolls to the end and clears the
     * input.
     */
    private fun addValue(text: String) {
        val code = text.trim()
        if (code == "") return
        // Reset first, so that only the latest duplicate stays highlighted.
        values.forEach { it.isExist = false }
        val exist = values.indexOfFirst { it.value == code }
        if (exist >= 0) {
            values[exist].isExist = true
            adapter?.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.rvFlagList).betterSmoothScrollToPosition(exist)
            Toast.makeText(context, "Mã đã có trong danh sách", Toast.LENGTH_SHORT).show()
            return
        }
        values.add(FlagListModel(code, false))
        adapter?.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.rvFlagList).betterSmoothScrollToPosition(values.size - 1)
        requireView().findViewById<EditText>(R.id.edValue).setText("")
    }

    override fun deleteClick(position: Int) {
        // The full redraw rebinds the rows after the removed one, so their positions match the
        // list again.
        values.removeAt(position)
        adapter?.notifyDataSetChanged()
    }

    interface EtemFFlagListDialogListener {
        fun onValue(value: String)
    }
}
