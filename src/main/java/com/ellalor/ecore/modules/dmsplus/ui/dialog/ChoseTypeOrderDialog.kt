/*
 * A dialog that lists order types passed in through its arguments and reports the user's choice or
 * a cancel. onCreateDialog reads the list, sets a fixed title and binds an adapter that calls
 * choseClick back on this dialog. Both the cancel button and a row tap go to the listener set
 * through setListener, and fall back to dismissing when none is set. The caller must therefore
 * call setListener after creating the dialog for choices to reach it.
 */
package com.ellalor.ecore.modules.dmsplus.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.dmsplus.ui.adapter.ChoseTypeOrderAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.dialog_chose_inventory.view.*

class ChoseTypeOrderDialog : BaseDialog(), ChoseTypeOrderAdapter.ChoseListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_chose_inventory, null, false)
        builder.setView(view)

        // A missing "TYPE_CHOSE" argument yields an empty list, so the dialog shows no rows.
        choseModels = arguments?.getParcelableArrayList("TYPE_CHOSE") ?: ArrayList()
        // The title is a fixed string and not a string resource.
        view.title.text = "Loại đơn hàng"
        // The adapter receives this dialog as its ChoseListener, so row taps come back through
        // choseClick.
        adapter = ChoseTypeOrderAdapter(mContext!!, this, choseModels)
        view.rvChose.layoutManager = LinearLayoutManager(mActivity)
        view.rvChose.adapter = adapter
        // The LinearLayoutManager is built only to read its default orientation for the divider.
        view.rvChose.addItemDecoration(DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation))

        // Cancelling goes through the listener; without one (as after a rebuild) it only dismisses.
        view.btnCancle.setOnClickListener {
            if (::listener.isInitialized) listener.cancleClick() else dismiss()
        }

        // builder.show() displays the AlertDialog and returns it as the fragment's dialog.
        return builder.show()
    }

    private lateinit var adapter: ChoseTypeOrderAdapter
    // This list is replaced with the argument list in onCreateDialog.
    private var choseModels = ArrayList<ChoseModel>()

    interface InventoryDialogListener {
        fun cancleClick()
        fun choseClick(choseModel: ChoseModel)
    }

    // The listener is not restored when the system recreates the dialog, which is why the
    // callbacks check whether it has been initialized.
    private lateinit var listener: InventoryDialogListener

    fun setListener(listener: InventoryDialogListener) {
        this.listener = listener
    }

    override fun choseClick(choseModel: ChoseModel) {
        // Forwards the tapped item unchanged; without a listener (as after a rebuild) it only
        // dismisses.
        if (::listener.isInitialized) listener.choseClick(choseModel) else dismiss()
    }
}
