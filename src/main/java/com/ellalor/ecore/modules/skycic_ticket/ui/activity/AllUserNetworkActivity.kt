/*
 * Lists the organisation's user network and returns a choice to the calling activity. The
 * presenter loads the users and answers through showUser or showError. If the CHECK extra is "0",
 * the list is multi-select: each item click toggles chekAdd, and tvOk returns every marked user.
 * Otherwise the first click returns that single user. Both paths put the result under the USERS
 * key with RESULT_OK.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.User
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.UserNetworkResponse
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.AllUserNetworkAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_all_user_network.*

class AllUserNetworkActivity : BaseActivity() , TicketViewPresenter, AllUserNetworkAdapter.AllUserNetworkListener{

    private var users  = ArrayList<User>()
    private lateinit var adapter : AllUserNetworkAdapter
    private var check = ""

    private lateinit var progressDialog : AlertDialog

    @Inject
    lateinit var presenter : TicketPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_user_network)

        // Injection must run before attachView and loadUser, because presenter is lateinit and
        // reading it earlier throws.
        getComponent().injection(this)
        presenter.attachView(this)

        // The dialog is created before loadUser shows it and before any presenter callback
        // dismisses it.
        progressDialog = progressDialog("Loading ....")

        // A missing CHECK extra becomes "", which gives the single-pick mode.
        check = intent.getStringExtra("CHECK") ?: ""
        if (check == "0")  tvOk.visibility = View.VISIBLE
        else tvOk.visibility = View.GONE

        with(rvUser){
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@AllUserNetworkActivity)
            // The adapter keeps this same users list, so showUser refills it in place instead of
            // replacing it.
            this@AllUserNetworkActivity.adapter = AllUserNetworkAdapter(this@AllUserNetworkActivity, users, this@AllUserNetworkActivity, check)
            rvUser.adapter = this@AllUserNetworkActivity.adapter
        }

        setEvent()
        loadUser()
    }


    // set event handle
    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvOk.setOnClickListener { addClick() }
    }

    override fun showUser(response: UserNetworkResponse) {
        progressDialog.dismiss()
        // Clearing first makes a repeated load replace the rows instead of adding duplicates.
        users.clear()
        users.addAll(response.data)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog.dismiss()
        showErrorDialog(message, error)
    }

    override fun itemClick(user: User) {
        if (check == "0") {
            if (user.chekAdd == 0) user.chekAdd = 1
            else user.chekAdd = 0
            adapter.notifyDataSetChanged() //update
        } else {
            val intent = Intent()
            // A single User goes under USERS here, while addClick puts a list under the same key,
            // so the caller has to know which mode it started.
            intent.putExtra("USERS", user)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }



    /** load data from server **/
    private fun loadUser() {
        progressDialog.show()
        presenter.getAllUserNetwork(getToken(), getOrgID(), getOrgID())
    }

    private fun addClick() {
        val listUser = ArrayList<User>()
        users.forEach {
            // The marked users keep their list order, and with nothing marked an empty list is
            // still returned with RESULT_OK.
            if (it.chekAdd == 1) listUser.add(it)
        }
        val intent = Intent()
        intent.putExtra("USERS", listUser)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
