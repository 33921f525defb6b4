/*
 * Shows a titled list of ChoseModel options, taken from the "TYPE_CHOSE" argument, inside an
 * AlertDialog. A row pick or the cancel button is sent to the InventoryDialogListener given
 * through setListener. The adapter calls back into this dialog as its ChoseListener, and the
 * dialog forwards the choice. Call setListener before the user can click; while a listener is set,
 * the dialog does not dismiss itself and leaves that to the listener.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.etem.ui.adapter.InvOutTypeAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.dialog_chose_inventory.view.*

class ChoseTypeInvOutDialog: BaseDialog(), InvOutTypeAdapter.ChoseListener {
    private lateinit var listener: InventoryDialogListener
    private lateinit var adapter: InvOutTypeAdapter
    private var choseModels: ArrayList<ChoseModel> = arrayListOf()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog{
        // Injection runs before anything is built; mContext!! throws if no context is attached
        // yet.
        getComponent(mContext!!).injection(this)
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chose_inventory,null,false)
        builder.setView(view)
        // A missing argument or key yields an empty list, so the dialog opens with no rows.
        choseModels = arguments?.getParcelableArrayList("TYPE_CHOSE") ?: arrayListOf()
        view.title.text = "Loại xuất kho"
        adapter = InvOutTypeAdapter(mContext!!,this,choseModels)
        view.rvChose.layoutManager = LinearLayoutManager(mActivity)
        view.rvChose.adapter = adapter
        // The divider's orientation comes from a fresh LinearLayoutManager, which is vertical by
        // default and matches the list's own manager.
        val dividerItemDecoration = DividerItemDecoration(mContext!!,LinearLayoutManager(mActivity).orientation)
        view.rvChose.addItemDecoration(dividerItemDecoration)
        // Without setListener (as after the system rebuilds the dialog) the cancel button or a row
        // only dismisses.
        view.btnCancle.setOnClickListener{if (::listener.isInitialized) listener.cancleClick() else dismiss()}
        return builder.show()
    }
    interface InventoryDialogListener{
        fun cancleClick()
        fun choseClick(choseModel: ChoseModel)
    }
    fun setListener(listener: InventoryDialogListener){
        this.listener = listener
    }
    // Passed straight through to the outer listener; the dialog closes itself only without one.
    override fun choseClick(choseModel: ChoseModel) {
        if (::listener.isInitialized) listener.choseClick(choseModel) else dismiss()
    }
}
