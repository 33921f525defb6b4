/*
 * Shows a full-screen list of ExportInvOut entries passed in the "EXPORTS" argument and reports
 * the one the user taps. onViewCreated copies the argument into exports and hands that same list
 * to ExportInvOutEditAdapter, with this dialog as the adapter's listener. When a row is tapped,
 * the adapter calls itemClick, which forwards exports[position] to the listener set through
 * setListener and closes the dialog. If setListener was never called, a tap only dismisses.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.etem.mvp.model.response.ExportInvOut
import com.ellalor.ecore.modules.etem.ui.adapter.ExportInvOutEditAdapter

class ExportInvOutEditDialog : BaseDialog(), ExportInvOutEditAdapter.ExportInvOutEditAdapterListener {
    /**
     * The adapter shares this list by reference, so the positions it reports index the same
     * entries it displays.
     */
    private val exports = arrayListOf<ExportInvOut>()

    private lateinit var adapter: ExportInvOutEditAdapter
    /**
     * Stays null until setListener is called, and is lost when the system recreates the fragment.
     */
    private var listener: ExportInvOutEditDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_etem_export_invout_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or key gives an empty list, so the RecyclerView shows no rows instead
        // of failing.
        val mExports = arguments?.getParcelableArrayList<ExportInvOut>("EXPORTS") ?: arrayListOf()
        exports.addAll(mExports)

        adapter = ExportInvOutEditAdapter(requireContext(), this, exports)
        requireView().findViewById<RecyclerView>(R.id.rvExport).apply {
            adapter = this@ExportInvOutEditDialog.adapter
        }

        requireView().findViewById<RecyclerView>(R.id.rvExport).layoutManager = LinearLayoutManager(activity)
        val verticalDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        val verticalDivider = resources.getDrawable(R.drawable.divider_item_decoration)
        verticalDecoration.setDrawable(verticalDivider)
        requireView().findViewById<RecyclerView>(R.id.rvExport).addItemDecoration(verticalDecoration)

        setViewEvent()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, once the dialog window exists, so the dialog fills the screen each time
        // it returns to the foreground.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun setViewEvent() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * position comes from the adapter and indexes exports; the selection is sent before dismiss.
     */
    override fun itemClick(position: Int) {
        listener?.exportSelect(exports[position])
        dismiss()
    }

    fun setListener(l: ExportInvOutEditDialogListener) {
        listener = l
    }

    interface ExportInvOutEditDialogListener {
        fun exportSelect(export: ExportInvOut)
    }
}
