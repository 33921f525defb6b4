/*
 * Lets the user choose which system users belong to one contract and saves the choice. It loads
 * the contract named by the intent's code with its current members, loads the user list, and flags
 * users already in the contract. Row taps toggle a flag, and Add sends the contract and every
 * flagged user to the presenter as JSON, closing the screen on success.
 */
package com.ellalor.ecore.modules.qcontract.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.qcontract.mvp.model.body.QContractGetBody
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractContract
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractData
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractUserInContract
import com.ellalor.ecore.modules.qcontract.mvp.model.response.SysUserContract
import com.ellalor.ecore.modules.qcontract.mvp.model.response.UserContractData
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter
import com.ellalor.ecore.modules.qcontract.mvp.view.QContractViewPresenter
import com.ellalor.ecore.modules.qcontract.ui.adapter.UserContractAdapter

import java.util.ArrayList

import javax.inject.Inject

class AddUserContractActivity : BaseActivity(), QContractViewPresenter,
    UserContractAdapter.UserContract {

    /**
     * Stays null until getContractsSuccess runs, and also stays null when no contract matched the
     * code.
     */
    private var contract: ContractContract? = null
    private var progressDialog: Dialog? = null
    @Inject
    lateinit var presenter: QContractPresenter
    lateinit var adapter: UserContractAdapter

    /**
     * Same instance the adapter renders; replacing it would detach the list from the adapter.
     */
    private var users = ArrayList<SysUserContract>()
    private var userAdds = ArrayList<SysUserContract>()
    /**
     * Members already in the contract, used to pre-flag rows in getUserContractSuccess.
     */
    private var userInContracts = ArrayList<ContractUserInContract>()
    private var contractCode = ""

    companion object {
        const val CONTRACT_CODE = "CONTRACT_CODE"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_user_contract)
        // A missing extra falls back to an empty code.
        contractCode = intent.getStringExtra(CONTRACT_CODE) ?: ""
        // Injection must precede attachView, because presenter is lateinit and reading it earlier
        // throws.
        component.injection(this)
        presenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        findViewById<RecyclerView>(R.id.rvUser).layoutManager = LinearLayoutManager(this)
        adapter = UserContractAdapter(this, users)
        findViewById<RecyclerView>(R.id.rvUser).adapter = adapter
        progressDialog?.show()
        getContracts()
        // This early user fetch may finish before the contract members are known, so
        // getContractsSuccess fetches users again to apply the flags.
        getUserContract()
        setEventClick()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvAdd).setOnClickListener { addClick() }
    }

    private fun getContracts() {
        val body = QContractGetBody(
            getUserCode(), "", "", contractCode, "", "", "", "", "",
            null, null, "", "",
            "", "", "", "", 0, 1)
        presenter.getContracts(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun getUserContract() {
        presenter.getUserContract(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0, 100)
    }

    private fun addUserInContract(jsonContract: String, jsonUserAdd: String) {
        presenter.userInContractSave(getToken(), getNetworkID(), getOrgID(), getUserCode(), jsonContract, jsonUserAdd)
    }

    override fun getContractsSuccess(data: ContractData) {
        // Takes the first match, or null if the code matched no contract.
        contract = data.contracts.firstOrNull()
        // Appends without clearing, so each call to this method adds the members again.
        userInContracts.addAll(data.userInContract)
        // Re-fetches users so the marking in getUserContractSuccess sees the members just stored.
        getUserContract()
    }

    override fun userInContractSaveSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Thêm người dùng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun getUserContractSuccess(data: UserContractData) {
        // Clearing and refilling in place keeps the adapter bound to the same list.
        users.clear()
        users.addAll(data.Lst_Sys_User)
        // Pre-select users that are already part of the contract
        for (user in users) {
            // Flags are only set here, never cleared: with users A, B, C and member B, B becomes 1
            // while A and C keep their fetched values.
            for (userInContract in userInContracts) {
                if (user.userCode == userInContract.UserCode) {
                    user.flagIsExist = 1
                }
            }
        }
        adapter.notifyDataSetChanged()
        progressDialog?.dismiss()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    override fun itemClick(position: Int) {
        // Any value other than 1 becomes 1, so the flag toggles between 0 and 1.
        if (users[position].flagIsExist == 1) {
            users[position].flagIsExist = 0
        } else {
            users[position].flagIsExist = 1
        }
        adapter.notifyDataSetChanged()
    }

    private fun addClick() {
        // Selected users include those pre-flagged as existing members, so the saved list is the
        // full chosen set.
        userAdds.clear()
        for (user in users) {
            if (user.flagIsExist == 1) {
                userAdds.add(user)
            }
        }
        progressDialog?.show()
        val jsonContract = Gson().toJson(contract)
        val jsonUserAdds = Gson().toJson(userAdds)
        Log.d("JSONNN", jsonContract)
        Log.d("JSONNN", jsonUserAdds)
        addUserInContract(jsonContract, jsonUserAdds)
    }
}
