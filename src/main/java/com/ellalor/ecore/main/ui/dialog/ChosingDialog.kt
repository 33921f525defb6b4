/*
 * Lists ChoseModel rows in a RecyclerView inside an AlertDialog. onCreateDialog reads the list
 * from the arguments, hands it to ChoseAdapter with this dialog as the adapter's ChoseListener,
 * and adds dividers. A row tap goes from the adapter to choseClick here and then on to
 * ChoseDialogListener, so the caller closes the dialog itself. The dialog is returned after
 * builder.show(), so it is already showing when the fragment receives it. Arguments must be set
 * before the fragment creates its dialog.
 */
package com.ellalor.ecore.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.ChoseAdapter
import kotlinx.android.synthetic.main.dialog_chose.view.*
import java.util.ArrayList

/**
 * Shows the ChoseModel list passed in the "LIST" argument. Without setListener (as after the system
 * rebuilds the dialog) a row tap only dismisses.
 */
class ChosingDialog : BaseDialog(), ChoseAdapter.ChoseListener {
    private lateinit var listener: ChoseDialogListener
    private lateinit var adapter: ChoseAdapter
    /**
     * Starts empty and is replaced in onCreateDialog; the adapter gets this same list instance.
     */
    private var choseModels = ArrayList<ChoseModel>()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chose, null, false)
        builder.setView(view)
        // Missing arguments throw through !!; a missing or null "LIST" entry falls back to an
        // empty list, so no rows are drawn.
        choseModels = arguments!!.getParcelableArrayList("LIST") ?: ArrayList()
        adapter = ChoseAdapter(mContext!!, this, choseModels)
        view.rvChose.layoutManager = LinearLayoutManager(mActivity)
        view.rvChose.adapter = adapter
        // A fresh LinearLayoutManager defaults to vertical, so the dividers match the vertical
        // layout manager set on rvChose.
        val dividerItemDecoration = DividerItemDecoration(
            mContext!!,
            LinearLayoutManager(mActivity).orientation
        )
        view.rvChose.addItemDecoration(dividerItemDecoration)
        return builder.show()
    }

    /**
     * Forwards the adapter's row tap unchanged. The dialog stays open while it has a listener.
     */
    override fun choseClick(choseModel: ChoseModel) {
        if (::listener.isInitialized) listener.choseClick(choseModel) else dismiss()
    }

    fun setListener(listener: ChoseDialogListener) {
        this.listener = listener
    }

    interface ChoseDialogListener {
        fun choseClick(choseModel: ChoseModel)
    }
}
