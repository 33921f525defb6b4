/*
 * Lets the user pick customer groups for one customer and returns the picks to the caller.
 * onCreate reads the earlier selection and the customer code from the intent, binds the adapter to
 * the groups list and asks the presenter for the groups. The presenter answers through
 * getCustomerGroupSuccess or showError. Taps toggle flags through choseClick, and the Done button
 * turns the flagged groups into the result.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerGroupSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerGroupData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.GroupChosingAdapter
import kotlinx.android.synthetic.main.activity_group_chose.*

import java.util.ArrayList

import javax.inject.Inject

class GroupChoseActivity : BaseActivity(),LQDmsViewPresenter,GroupChosingAdapter.ChoseListener {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null

    /**
     * Holds the selection passed in under GROUPS. It is read only to pre-mark loaded groups, then
     * cleared and rebuilt in doneClick.
     */
    private var groupChoses = ArrayList<LQDmsMstCustomerInCustomerGroup>()

    private lateinit var adapter: GroupChosingAdapter
    /**
     * The adapter holds this same list, so changing it in place and then calling
     * notifyDataSetChanged is enough to redraw. The list is never reassigned.
     */
    private val groups = ArrayList<LQDmsCustomerGroup>()
    private var customerCodeSys = ""
    /**
     * Set only by showError and never reset, so after any load error Done closes without a result.
     */
    private var loadFailed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_chose)
        component.injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading ......")
        // If either extra is missing, the fallbacks give an empty selection and an empty customer
        // code, so no group is pre-marked.
        groupChoses = intent.getParcelableArrayListExtra("GROUPS") ?: ArrayList()
        customerCodeSys = intent.getStringExtra("CUSTOMERCODESYS") ?: ""
        // Passing this as the listener routes row taps to choseClick.
        adapter = GroupChosingAdapter(this,this,groups)
        rvGroup.adapter = adapter
        rvGroup.layoutManager = LinearLayoutManager(this)
        rvGroup.addItemDecoration(VerticalSpaceItemDecoration(16f))

        loadCustomerGroup()
        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent(){
        ivBack.setOnClickListener { onBackPressed() }
        tvDone.setOnClickListener { doneClick() }
    }

    private fun loadCustomerGroup(){
        progressDialog?.show()
        val body = CustomerGroupSearchBody(WAUserCode = getUserCode(), customerGrpCode = "*")
        // The dialog stays up until one of the two callbacks dismisses it.
        presenter.getCustomerGroup(getToken(),
                getNetworkID(),
                getOrgID(),
                body)
    }

    override fun getCustomerGroupSuccess(data: CustomerGroupData){
        progressDialog?.dismiss()
        // An empty response leaves the list empty. For example, if the earlier selection has codes
        // A and C and the load returns A, B and C, the rows for A and C start marked.
        if (data.customerGroup.size > 0){
            groups.addAll(data.customerGroup)
            // mark the groups that were already chosen before opening this screen
            groups.forEach { customerGroup ->  
                groupChoses.forEach {it ->
                    if (customerGroup.customerGrpCode == it.customerGrpCode){
                        customerGroup.isChose = true
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * Hides the loading dialog and shows the message. The list stays as it was.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        loadFailed = true
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun choseClick(position: Int) {
        // The position comes from the adapter and indexes the same list, so it must be within
        // range of groups.
        groups[position].isChose = groups[position].isChose.not()
        adapter.notifyDataSetChanged()
    }

    private fun doneClick(){
        // The incoming selection is thrown away and rebuilt from the flags on groups. If the group
        // load failed, the screen closes with no result, as with backing out.
        if (loadFailed) {
            finish()
            return
        }
        // Groups left unflagged are dropped. If A and C were flagged and the user untaps C, only A
        // is returned.
        groupChoses.clear()
        groups.forEach { customerGroup ->
            if (customerGroup.isChose==true) {
                // Each entry gets the customer code from the launching intent, together with the
                // group's own org and network IDs.
                val groupChose = LQDmsMstCustomerInCustomerGroup(
                        customerGrpCode = customerGroup.customerGrpCode(),
                        customerCodeSys = customerCodeSys,
                        OrgID = customerGroup.orgID,
                        NetworkID = customerGroup.networkID,
                        mcg_CustomerGrpName = customerGroup.customerGrpName()
                        )
                groupChoses.add(groupChose)
            }
        }

        val intent = Intent()
        Log.d("GROUP_CHOSE",Gson().toJson(groupChoses))
        Log.d("GROUP_CHOSE",Gson().toJson(groups))
        // The caller reads the list under GROUP_CHOSE. It may be empty if nothing is flagged.
        intent.putParcelableArrayListExtra("GROUP_CHOSE",groupChoses)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }



}
