/*
 * Lets the user pick a salesman from a searchable list and hands the choice back to the calling
 * screen. onCreate reads the customer code from the intent and starts the first load. The search
 * button stores a new keyword and reloads. The presenter callbacks replace the list that the
 * adapter shares. Tapping a row returns that SysUser as the "SALESMAN" extra with RESULT_OK.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsSysUserGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.SalesmanChosingAdapter
import kotlinx.android.synthetic.main.activity_lqdms_order_chose_sales_man.*

import javax.inject.Inject

class LQDmsOrderChoseSalesManActivity : BaseActivity(), LQDmsViewPresenter, SalesmanChosingAdapter.SalesmanChosingListener {

    private lateinit var adapter: SalesmanChosingAdapter
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    /**
     * The adapter holds this same list instance, so it is only changed in place and never
     * reassigned.
     */
    private val salesmans: ArrayList<SysUser> = ArrayList()
    private var customerCodeSys = ""
    private var keyWord = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_order_chose_sales_man)
        // Injection has to run before attachView, or the lateinit presenter would throw.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading.....")
        // If the intent has no "CUSTOMERCODESYS" extra, the code is an empty string.
        customerCodeSys = intent?.getStringExtra("CUSTOMERCODESYS")?:""
        adapter = SalesmanChosingAdapter(this, this, salesmans)
        rvSalesman.adapter = adapter
        rvSalesman.layoutManager = LinearLayoutManager(this)
        rvSalesman.addItemDecoration(VerticalSpaceItemDecoration(16f))
        getSysUser()
        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        ivSearch.setOnClickListener {
            searchClick()
        }
    }

    private fun getSysUser() {
        progressDialog?.show()
        // Every request, including each search, rebuilds the body from the current customerCodeSys
        // and keyWord.
        val body = LQDmsSysUserGetBody(getUserCode(),
            "0",
            "",
            customerCodeSys,
            getOrgID().toString(),
            keyWord,
            0,
            100)
        Log.d("SALESMANLOG", Gson().toJson(body))
        presenter.getSysCustomer(
            getToken(),
            getNetworkID(),
            getOrgID(),
            body
        )
    }

    override fun getSysUserSuccess(data: SysUserData) {
        progressDialog?.dismiss()
        // The list is replaced, not appended to. After an error, the previous results stay on
        // screen.
        salesmans.clear()
        salesmans.addAll(data.sysUsers)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    override fun salesmanItemClick(position: Int) {
        val intent = Intent()
        // The adapter position indexes salesmans directly, which works because both share the
        // list.
        intent.putExtra("SALESMAN", salesmans[position])
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun searchClick() {
        // A blank or whitespace-only search trims to an empty keyword.
        keyWord = edSearch.text.toString().trim()
        getSysUser()
    }
}
