/*
 * Collects customer search filters and returns them to the caller as string extras on a RESULT_OK
 * intent. On creation it attaches the injected presenter and loads option lists in a chain:
 * customer types, then groups, then sources, with each success callback starting the next request.
 * Each loaded list feeds a ChosingDialog picker. The salesman comes from SalesmanChosingDialog,
 * and the area comes back from AreaChosingActivity through onActivityResult. Each chosen code is
 * kept in a field until doneClick packs every field and text box into the result.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerGroupSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SourceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Area
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerGroupData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.activity_lqdms_customer_search.*
import javax.inject.Inject

/**
 * Implements LQDmsViewPresenter so the presenter can call back into the success and error methods
 * below.
 */
class LQDmsCustomerSearchActivity : BaseActivity() , LQDmsViewPresenter {
    @Inject
    lateinit var presenter: LQDmsPresenter

    /**
     * Created in onCreate and shown once, before the load chain starts; it is dismissed only when
     * sources arrive or when any step reports an error.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Keys for the result intent's extras; AREA is also the key read from the area picker's
     * result, and AREA_NUMBER is that picker's request code.
     */
    companion object {
        const val CUSTOMER_NAME = "CUSTOMER_NAME"
        const val MST = "MST"
        const val SALE_MAN = "SALE_MAN"
        const val CUSTOMER_TYPE = "CUSTOMER_TYPE"
        const val CUSTOMER_GROUP = "CUSTOMER_GROUP"
        const val AREA = "AREA"
        const val SOURCE = "SOURCE"
        const val CUSTOMER_CODE = "CUSTOMER_CODE"
        const val AREA_NUMBER = 1
    }

    /**
     * Filled by the success callbacks and passed to ChosingDialog under "LIST"; a list stays empty
     * if its load step or an earlier one fails.
     */
    private var choseCustomerTypes: ArrayList<ChoseModel>? = arrayListOf()
    private var choseCustomerGroups: ArrayList<ChoseModel>? = arrayListOf()
    private var choseSources: ArrayList<ChoseModel>? = arrayListOf()

    /**
     * Empty strings until the user picks something, and returned as-is by doneClick when nothing
     * was picked.
     */
    private var saleManCode = ""
    private var customerTypeCode = ""
    private var customerGroupCode = ""
    private var areaCode = ""
    private var sourceCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_customer_search)
        // Injection must run before attachView, because the lateinit presenter would throw if read
        // first.
        getComponent().injection(this)

        presenter.attachView(this)

        // Must exist before loadCustomerType, which shows it.
        progressDialog = progressDialog("Loading ....")

        loadCustomerType()

        setViewEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the area request is handled; a cancelled result leaves the previous area label and
        // code unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == AREA_NUMBER) {
            var areaItem = data?.getParcelableExtra<Area>(AREA)

            // A missing extra falls back to a default Area, so the label is overwritten and
            // areaCode becomes empty if that Area has no code.
            if (areaItem == null) areaItem = Area()

            tvArea.text = areaItem.areaName
            areaCode = areaItem.areaCode ?: ""
        }
    }


    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }

        tvDone.setOnClickListener { doneClick() }

        tvSalesman.setOnClickListener { saleManClick() }

        tvTypeCustomer.setOnClickListener { customerTypeClick() }

        tvGroupCustomer.setOnClickListener { customerGroupClick() }

        tvArea.setOnClickListener { areaClick() }

        tvSource.setOnClickListener { sourceClick() }
    }

    // Loading is chained: customer types, then customer groups, then sources
    private fun loadCustomerType() {
        // Shown only here, so the single dialog covers all three chained requests.
        progressDialog?.show()
        val customerTypeBody = CustomerTypeSearchBody(getUserCode(),
            0,100,"*","")
        presenter.getCustomerType(getToken(), getNetworkID(), getOrgID(), customerTypeBody)
    }

    private fun loadCustomerGroup() {
        val customerGroupBody = CustomerGroupSearchBody(getUserCode(),
            0,0,"*",null,null)
        presenter.getCustomerGroup(getToken(), getNetworkID(), getOrgID(), customerGroupBody)
    }

    private fun getSourceCustomer() {
        val sourceSearchBody = SourceSearchBody(getUserCode(),
            0,100,"*","*")
        // Logs the request body as JSON under the DATALOG tag.
        Log.d("DATALOG", Gson().toJson(sourceSearchBody))
        presenter.getSourceLQDms(getToken(), getNetworkID(), getOrgID(), sourceSearchBody)
    }

    /**
     * Appends one ChoseModel per returned type (name, code). An empty response still continues the
     * chain.
     */
    override fun getCustomerTypeSuccess(data: CustomerTypeData) {
        if (data.type.size > 0) {
            for (i in data.type) {
                val model = ChoseModel(i.customerTypeName(), i.customerType())
                choseCustomerTypes?.add(model)
            }
        }
        // Starts the second step; if getCustomerType fails, showError runs instead and groups and
        // sources are never requested.
        loadCustomerGroup()
    }

    override fun getCustomerGroupSuccess(data: CustomerGroupData) {
        if (data.customerGroup.size > 0) {
            for (i in data.customerGroup) {
                val model = ChoseModel(i.customerGrpName(), i.customerGrpCode())
                choseCustomerGroups?.add(model)
            }
        }
        // Starts the last step of the chain.
        getSourceCustomer()
    }

    override fun getSourceCustomerSuccess(data: SourceCustomerData) {
        // The end of the chain, so the progress dialog is dismissed here whether or not any
        // sources were returned.
        progressDialog?.dismiss()
        Log.d("DATALOG", data.source.size.toString())
        if (data.source.size > 0) {
            for (i in data.source) {
                // Null source names or codes become empty strings, because ChoseModel is built
                // from non-null values here.
                val model = ChoseModel(i.customerSourceName?: "", i.customerSourceCode?: "")
                choseSources?.add(model)
            }
        }
    }

    /**
     * Receives failures from any step of the chain, so it both stops the loading indicator and
     * reports the error.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    /**
     * Click Event
     * */

    private fun doneClick() {
        // The result carries only strings: the three trimmed text inputs plus the stored codes.
        val intent = Intent()
        val customerName = edCustomerName.text.toString().trim()
        val customerCode = edCustomerCode.text.toString().trim()
        val customerMST = edMST.text.toString().trim()

        intent.putExtra(CUSTOMER_NAME, customerName)
        intent.putExtra(CUSTOMER_CODE, customerCode)
        intent.putExtra(MST, customerMST)
        intent.putExtra(SALE_MAN, saleManCode)
        intent.putExtra(CUSTOMER_TYPE, customerTypeCode)
        intent.putExtra(CUSTOMER_GROUP, customerGroupCode)
        intent.putExtra(AREA, areaCode)
        intent.putExtra(SOURCE, sourceCode)
        // Always RESULT_OK, even when every filter is empty.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun saleManClick() {
        val saleDialog = SalesmanChosingDialog()
        // Updates both the label and saleManCode, and turns a null userCode into an empty string.
        saleDialog.setListener(object : SalesmanChosingDialog.SalesmanListener{
            override fun getSalesman(saleman: SysUser) {
                tvSalesman.text = saleman.userName
                saleManCode = saleman.userCode ?: ""
                Log.d("CUSTOMERLOG", "sale: $saleManCode")
            }

        })
        saleDialog.show(supportFragmentManager, "")
    }

    private fun areaClick() {
        val intent = Intent(this, AreaChosingActivity::class.java)
        startActivityForResult(intent, AREA_NUMBER)
    }

    private fun customerTypeClick() {
        val bundle = Bundle()
        // The dialog gets the list as loaded at click time, so opening it before loading finishes
        // shows a partial or empty list.
        bundle.putParcelableArrayList("LIST", choseCustomerTypes)
        val choseDialog = ChosingDialog()
        choseDialog.arguments = bundle
        choseDialog.show(supportFragmentManager, "")
        // The listener is attached after show(); a choice updates the label and code and then
        // closes the dialog.
        choseDialog.setListener(object :
            ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                tvTypeCustomer.text = choseModel.name
                customerTypeCode = choseModel.id
                Log.d("CUSTOMERLOG", "type: $customerTypeCode")

                choseDialog.dismiss()
            }
        })
    }

    private fun customerGroupClick() {
        val bundle = Bundle()
        // Same flow as the customer type picker, but bound to the group list and
        // customerGroupCode.
        bundle.putParcelableArrayList("LIST", choseCustomerGroups)
        val choseDialog = ChosingDialog()
        choseDialog.arguments = bundle
        choseDialog.show(supportFragmentManager, "")
        choseDialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                tvGroupCustomer.text = choseModel.name
                customerGroupCode = choseModel.id
                Log.d("CUSTOMERLOG", "group: $customerGroupCode")

                choseDialog.dismiss()
            }

        })
    }

    private fun sourceClick() {
        val bundle = Bundle()
        // Same picker flow for sources; unlike the other pickers, the chosen code is not logged.
        bundle.putParcelableArrayList("LIST", choseSources)
        val choseDialog = ChosingDialog()
        choseDialog.arguments = bundle
        choseDialog.show(supportFragmentManager, "")
        choseDialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                tvSource.text = choseModel.name
                sourceCode = choseModel.id

                choseDialog.dismiss()
            }

        })
    }


}
