/*
 * Shows a pick-one dialog of contract types fetched through QContractPresenter. onCreateDialog
 * runs the setup in order: injection, presenter attach, credentials copied from TinyDB into the
 * base class, the request, then the list. The presenter answers through getContractTypeSuccess or
 * showError, and both close the progress dialog. A success refills choseModels, which is the list
 * the adapter holds, and then notifies the adapter. Row taps and the cancel button go to the
 * listener if one was set; otherwise they only dismiss the dialog.
 */
package com.ellalor.ecore.modules.qcontract.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractTypeData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.MstContractType
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter
import com.ellalor.ecore.modules.qcontract.mvp.view.QContractViewPresenter
import com.ellalor.ecore.modules.qcontract.ui.adapter.ContractTypeAdapter

import javax.inject.Inject

class ContractTypeDialog : BaseDialog(), ContractTypeAdapter.ChoseListener, QContractViewPresenter {
    /**
     * Filled by the injection call at the start of onCreateDialog, so it must not be used before
     * that call.
     */
    @Inject
    lateinit var presenter: QContractPresenter
    private lateinit var adapter: ContractTypeAdapter
    private var progressDialog: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.getComponent(this.mContext!!).injection(this)
        val builder = AlertDialog.Builder(this.context!!)
        val view = LayoutInflater.from(this.context).inflate(R.layout.dialog_chose_inventory, null, false)
        builder.setView(view)
        // Attached before the request is sent so that the presenter has a view to report success
        // or errors to.
        this.presenter.attachView(this)
        this.progressDialog = this.mContext!!.progressDialog("")
        view.findViewById<TextView>(R.id.title).setText("Loại hợp đồng")

        // These values are stored on the base class and read back by getContractType, so they must
        // be set before it runs. A missing email becomes an empty string, and missing ids become
        // 0.
        this.setToken("Bearer " + this.getTinyDB()!!.getString("ACCESS_TOKEN"))
        this.setNetworkID(this.getTinyDB()!!.getLong("ORGPARENT", 0L))
        this.setOrgID(this.getTinyDB()!!.getLong("ORG", 0L))
        this.setUserCode(this.getTinyDB()!!.getString("USER_EMAIL") ?: "")
        this.progressDialog?.show()
        this.getContractType()
        // choseModels is initialised when the dialog object is built, so the adapter gets the same
        // list that getContractTypeSuccess refills later.
        this.adapter = ContractTypeAdapter(this.mContext!!, this, choseModels)
        view.findViewById<RecyclerView>(R.id.rvChose).layoutManager = LinearLayoutManager(this.mActivity)
        view.findViewById<RecyclerView>(R.id.rvChose).adapter = this.adapter
        val horizontalDecoration =
            DividerItemDecoration(this.mContext!!, LinearLayoutManager(this.mActivity).orientation)
        view.findViewById<RecyclerView>(R.id.rvChose).addItemDecoration(horizontalDecoration)


        view.findViewById<Button>(R.id.btnCancle).setOnClickListener {
            // When a listener is set, closing is left to it, and the dialog does not dismiss
            // itself.
            if (::listener.isInitialized) this.listener.cancleClick() else dismiss()
        }


        // show() creates and displays the AlertDialog and returns it as this fragment's dialog.
        return builder.show()
    }

    override fun onDestroyView() {
        this.presenter.dispose()
        super.onDestroyView()


    }

    private fun getContractType() {
        this.presenter.getContractTypes(this.getToken(), this.getNetworkID(), this.getOrgID(), this.getUserCode(), 0, 100)
    }

    override fun getContractTypeSuccess(data: ContractTypeData) {
        this.progressDialog?.dismiss()
        this.choseModels.clear()
        this.choseModels.addAll(data.getContractType())
        this.adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        this.progressDialog?.dismiss()
        this.showErrorDialog(data)
    }


    private val choseModels = ArrayList<MstContractType>()
    private lateinit var listener: InventoryDialogListener

    interface InventoryDialogListener {
        fun choseClick(choseModel: MstContractType)

        fun cancleClick()
    }

    override fun choseClick(choseModel: MstContractType) {
        if (::listener.isInitialized) this.listener.choseClick(choseModel) else dismiss()
    }

    fun setListener(listener: InventoryDialogListener) {
        this.listener = listener
    }


}
