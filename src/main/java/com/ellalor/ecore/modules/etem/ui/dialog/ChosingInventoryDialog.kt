/*
 * Shows a dialog that loads the user's inventories through the injected presenter and lists only
 * the active ones for picking. onCreateDialog injects dependencies, attaches this view to the
 * presenter, stores credentials read from tinyDB, shows a progress dialog and sends one search
 * request. The presenter answers through showInventory or showError, and each closes the progress
 * dialog. The adapter reports a tapped row through choseClick, which forwards it to the listener.
 * choseModels is shared with the adapter, and onDestroyView disposes the presenter.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.etem.ui.adapter.InventoryAdapter
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import kotlinx.android.synthetic.main.dialog_chose_inventory.view.*
import javax.inject.Inject

class ChosingInventoryDialog : BaseDialog(), InventoryAdapter.ChoseListener, InventoryViewPresenter {

    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so the cancel
     * and choose clicks then only dismiss.
     */
    private lateinit var listener : InventoryDialogListener
    /**
     * The adapter holds this same list instance, so showInventory changes it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private var choseModels : ArrayList<Inventory> = arrayListOf()
    private lateinit var adapter: InventoryAdapter
    private var progressDialog : Dialog?=null
    @Inject
    lateinit var presenter : InventoryPresenter

    interface InventoryDialogListener{
        fun cancleClick()
        fun choseClick(choseModel : Inventory)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must run first, since presenter is lateinit and is used a few lines below.
        getComponent(this.context!!).injection(this)
        val adb = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chose_inventory,null,false)
        adb.setView(view)
        // Attached before getInventory is called, so the result callbacks reach this dialog.
        presenter.attachView(this)
        progressDialog = progressDialog(context!!,"")
        // Missing org values fall back to 0 and a missing email to an empty user code; the getters
        // below read these stored values back for the request.
        setToken("Bearer ${tinyDB!!.getString("ACCESS_TOKEN")}")
        setNetworkID(tinyDB!!.getLong("ORGPARENT", 0L))
        setOrgID(tinyDB!!.getLong("ORG", 0L))
        setUserCode(tinyDB!!.getString("USER_EMAIL") ?: "")
        // Closed by showInventory, showError or onDestroyView, whichever runs first.
        progressDialog?.show()
        var body = InventorySearchBody(getUserCode(),"","", "1",0,100)
        Log.d("BODYYYY", Gson().toJson(body))
        presenter.getInventory(getToken(),getNetworkID(),getOrgID(),body)
        adapter = InventoryAdapter(getMContext()!!,this,choseModels)
        view.rvChose.layoutManager = LinearLayoutManager(getMActivity())
        view.rvChose.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(getMContext()!!, LinearLayoutManager(getMActivity()).orientation)
        view.rvChose.addItemDecoration(dividerItemDecoration)
        view.btnCancle.setOnClickListener {
            if (::listener.isInitialized) listener.cancleClick() else dismiss()
        }
        return adb.show()
    }

    override fun onDestroyView() {
        // Disposed before super so the presenter stops delivering results to a view that is going
        // away.
        presenter.dispose()
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun showInventory(data: InventoryData) {
        progressDialog?.dismiss()
        // Cleared first so a repeated response replaces the rows instead of appending duplicates.
        choseModels.clear()
        // only active inventories can be chosen
        for ( result in data.iventory){
            // A plain string comparison: a flag of "0" or null is skipped.
            if(result.flagActive == "1"){
                choseModels.add(result)
            }
        }
        // Refreshes every row, since the whole list contents may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    override fun choseClick(choseModel: Inventory) {
        // When a listener is set, dismissing is left to it.
        if (::listener.isInitialized) listener.choseClick(choseModel) else dismiss()
    }

    fun setListener(listener: InventoryDialogListener) {
        this.listener = listener
    }
}
