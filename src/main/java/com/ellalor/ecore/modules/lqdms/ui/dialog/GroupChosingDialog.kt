/*
 * Shows the customer groups passed in the arguments under "LIST" as a divided RecyclerView list
 * and reports the tapped group. The adapter calls choseClick with a position, which the dialog
 * maps back to its list and forwards to the listener given through setListener.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerGroup
import com.ellalor.ecore.modules.lqdms.ui.adapter.GroupChosingAdapter
import kotlinx.android.synthetic.main.dialog_chose.view.*

class GroupChosingDialog : BaseDialog(), GroupChosingAdapter.ChoseListener {

    private lateinit var listener: ChoseDialogListener
    // Starts empty and is replaced in onCreateDialog; the adapter gets this same list, so its
    // positions index it directly.
    private var choseModels: ArrayList<LQDmsCustomerGroup> = ArrayList()
    private lateinit var adapter: GroupChosingAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chose, null, false)
        builder.setView(view)
        // Arguments must be set before showing, or the !! throws; a missing key falls back to an
        // empty list.
        choseModels = arguments!!.getParcelableArrayList("LIST") ?: ArrayList()
        adapter = GroupChosingAdapter(context!!, this@GroupChosingDialog, choseModels)
        view.rvChose.layoutManager = LinearLayoutManager(context)
        view.rvChose.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(context!!,
                LinearLayoutManager(context).orientation)
        view.rvChose.addItemDecoration(dividerItemDecoration)
        return builder.show()
    }

    override fun choseClick(position: Int) {
        // Forwards the model at the clicked adapter position; without setListener (as after the
        // system rebuilds the dialog) a click only dismisses.
        if (::listener.isInitialized) listener.choseClick(choseModels[position]) else dismiss()
    }

    fun setListener(listener: ChoseDialogListener) {
        this.listener = listener
    }

    // Hosts implement this to receive the chosen group; on that path the dialog does not dismiss
    // itself.
    interface ChoseDialogListener {
        fun choseClick(choseModel: LQDmsCustomerGroup)
    }
}
