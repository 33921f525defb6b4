/*
 * Shows a paged, filterable list of potential customers. Each search either resets or advances a
 * page offset, then builds a request body from the keyword, the advanced-search fields and the
 * checked status boxes, and hands it to the injected presenter. Rows passed to
 * getCustomerPotentialSuccess are appended to one list that is shared with the RecyclerView
 * adapter, and a scroll listener asks for the next page when the user nears the end. The isLoading
 * flag is set by that listener and cleared in the success callback, which limits paging to one
 * pending request. The add button is shown only when the user's access list holds the save
 * permission.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.lqdms.enums.CustomerPotentialStatus
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerPotentialBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotential
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialCreatActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsCustomerPotentialAdapter
import kotlinx.android.synthetic.main.fragment_lqdmscustomer_potential.*

import javax.inject.Inject

/**
 * Serves as the presenter's view and as the listener for row clicks from the adapter.
 */
class LQDmsCustomerPotentialFragment : BaseFragment(), LQDmsViewPresenter, LQDmsCustomerPotentialAdapter.LQDmsCustomerListener {
    companion object {
        /**
         * Request code for the advanced search screen, matched again in onActivityResult.
         */
        const val CHOSE_CUSTOMER_POTENTIAL = 1
    }

    @Inject
    lateinit var presenter: LQDmsPresenter
    private lateinit var adapter: LQDmsCustomerPotentialAdapter
    /**
     * The same list instance is given to the adapter, so the fragment changes it in place and then
     * calls notifyDataSetChanged.
     */
    private var customerPotentials: ArrayList<CustomerPotential> = arrayListOf()
    private var progressDialog: AlertDialog? = null
    private var isLoading = false
    /**
     * The number of rows before the end of the list at which the next page is requested.
     */
    private val threshold = 3
    private var lastvisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Sent as pageIndex but advanced by pageSize, so successive pages send 0, 20, 40 and so on.
     */
    private var pageIndex = 0
    private var pageSize = 20
    private var keyword = ""
    private var customerName = ""
    private var customerCode = ""
    private var saleMan = ""
    private var partner = ""
    private var mst = ""
    /**
     * Comma-separated status values, built by getStatusCustomerPotential and trimmed in
     * getCustomer.
     */
    private var customerStatus = ""

    var body = CustomerPotentialBody()
    private var fromDate = ""
    private var toDate = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before attachView, because presenter is lateinit and reading it
        // earlier throws.
        getComponent(context).injection(this)
        presenter.attachView(this)
        // Created once here, shown by every search, and dismissed on success or on error.
        progressDialog = progressDialog(context, "Loading .....")
        return inflater.inflate(R.layout.fragment_lqdmscustomer_potential, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvCustomerPotential.layoutManager = LinearLayoutManager(context)
        // context!! means the fragment must already be attached at this point.
        adapter = LQDmsCustomerPotentialAdapter(context!!, this, customerPotentials)
        rvCustomerPotential.adapter = adapter
        rvCustomerPotential.addOnScrollListener(rvCustomerPotentialListener())
        setEvent()
        setAccess()
        
        // These defaults are set before the listener below runs, so the first status filter is
        // pending plus confirmed.
        cbUnConfirmed.isChecked = true
        cbConfirmed.isChecked = true
        cbRefuse.isChecked = false
        cbFinish.isChecked = false
        // One search on startup, with the statuses of the checked boxes.
        cbUnConfirmedListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == CHOSE_CUSTOMER_POTENTIAL) {
            // A missing extra becomes "", so a returned search replaces every earlier advanced
            // filter, while the keyword and status filter stay as they were.
            customerName = data?.getStringExtra("CUSTOMER_NAME") ?: ""
            customerCode = data?.getStringExtra("CUSTOMER_CODE") ?: ""
            mst = data?.getStringExtra("MST") ?: ""
            saleMan = data?.getStringExtra("SALE_MAN") ?: ""
            partner = data?.getStringExtra("PARTNER") ?: ""
            fromDate = data?.getStringExtra("START_DATE") ?: ""
            toDate = data?.getStringExtra("END_DATE") ?: ""
            searchCustomer(false)
        }
    }

    private fun setEvent() {
        fabAdd.setOnClickListener { addClick() }
        srlCustomerPotential.setOnRefreshListener { refreshLayout() }
        ivSearchAdvan.setOnClickListener { ivSearchAdvanClick() }
        ivSearch.setOnClickListener { ivSearchClick() }
        cbUnConfirmed.setOnClickListener { cbUnConfirmedListener() }
        cbConfirmed.setOnClickListener { cbConfirmedListener() }
        cbRefuse.setOnClickListener { cbRefuseListener() }
        cbFinish.setOnClickListener { cbFinishListener() }
    }

    private fun getCustomer() {


        // drop the trailing "," separator left by getStatusCustomerPotential
        if (customerStatus.trim() != "" && customerStatus.endsWith(",")) {
            customerStatus = customerStatus.subSequence(0, customerStatus.lastIndex).toString()
        }

        // This local value shadows the body field, so the field is never sent.
        val body = CustomerPotentialBody(
                getUserCode(),
                keyword,
                mst,
                customerCode,
                customerName,
                saleMan,
                customerCodeSysPartner = partner,
                dealStatus = customerStatus,
                fromDate = fromDate,
                toDate = toDate,
                pageIndex = pageIndex,
                pageSize = pageSize,
                Rt_Cols_Mst_Customer_Potential = "*"
        )

        // Logs the whole request as JSON, including the user code.
        Log.d("CUSTOMERLOG", Gson().toJson(body))

        presenter.getCustomerPotential(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getCustomerPotentialSuccess(data: CustomerPotentialData) {
        progressDialog?.dismiss()
        // Appends instead of replacing, so a fresh search depends on searchCustomer(false)
        // clearing the list first.
        customerPotentials.addAll(data.getCustomer())
        adapter.notifyDataSetChanged()
        srlCustomerPotential.isRefreshing = false
        // The flag is cleared only while fewer rows are held than the reported count. For example,
        // with a count of 45, after pages of 20, 20 and 5 the size is 45, so the flag stays set
        // and scrolling stops asking for more.
        if (customerPotentials.size < data.mySummaryTable.myCount)
            isLoading = false
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun customerItemClick(position: Int) {
        val intent = Intent(context, LQDmsCustomerPotentialCreatActivity::class.java)
        // The position indexes the shared list, so it has to match the adapter's rows.
        intent.putExtra("DEALCODE", customerPotentials[position].dealCode)
        startActivity(intent)
    }

    private fun addClick() {
        startActivity(Intent(context, LQDmsCustomerPotentialCreatActivity::class.java))
    }

    private fun ivSearchAdvanClick() {
        startActivityForResult(Intent(context, LQDmsCustomerPotentialSearchActivity::class.java), CHOSE_CUSTOMER_POTENTIAL)
    }

    private fun ivSearchClick() {
        keyword = edSearch.text.toString()
        searchCustomer(false)
    }

    private fun cbUnConfirmedListener() {
        // The status string is rebuilt from all four boxes, not only the one that was clicked.
        cbUnConfirmed.isChecked = cbUnConfirmed.isChecked
        getStatusCustomerPotential()
        searchCustomer(false)
    }

    private fun cbConfirmedListener() {
        cbConfirmed.isChecked = cbConfirmed.isChecked
        getStatusCustomerPotential()
        searchCustomer(false)
    }

    private fun cbRefuseListener() {
        cbRefuse.isChecked = cbRefuse.isChecked
        getStatusCustomerPotential()
        searchCustomer(false)
    }

    private fun cbFinishListener() {
        cbFinish.isChecked = cbFinish.isChecked
        getStatusCustomerPotential()
        searchCustomer(false)
    }

    /**
     * The parameter shadows the isLoading field: true fetches the next page, and false starts
     * again from the first page.
     */
    private fun searchCustomer(isLoading: Boolean) {
        progressDialog?.show()
        if (isLoading)
            pageIndex += pageSize
        else {
            customerPotentials.clear()
            pageIndex = 0
        }
        getCustomer()
    }

    private fun refreshLayout() {
        srlCustomerPotential.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
        // clearData unchecks all four boxes, so this refresh sends no status, keyword or advanced
        // filter, unlike the pending-plus-confirmed search at startup.
        clearData()
        searchCustomer(false)
    }

    private fun rvCustomerPotentialListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // With 20 rows and row 17 the last one visible, 17 + 3 >= 20 and 20 >= 20, so the
                // next page loads. The size check stops a short first page from triggering paging.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    searchCustomer(true)
                    // The flag is set after the call, and later only the success callback clears
                    // it.
                    isLoading = true
                }
            }
        }
    }

    private fun getStatusCustomerPotential() {
        // The order of these checks fixes the order of the values in the string.
        customerStatus = ""
        if (cbUnConfirmed.isChecked)
            customerStatus += CustomerPotentialStatus.PENDING.value + ","
        if (cbConfirmed.isChecked)
            customerStatus += CustomerPotentialStatus.CONFIRMED.value + ","
        if (cbRefuse.isChecked)
            customerStatus += CustomerPotentialStatus.REJECTED.value + ","
        if (cbFinish.isChecked)
            customerStatus += CustomerPotentialStatus.CLOSED.value + ","
    }

    private fun clearData() {
        keyword = ""
        customerStatus = ""
        customerName = ""
        customerCode = ""
        saleMan = ""
        partner = ""
        mst = ""
        fromDate = ""
        toDate = ""
        // Emptying the box too means a later search click does not send the old keyword again.
        edSearch.setText("")
        cbUnConfirmed.isChecked = false
        cbConfirmed.isChecked = false
        cbRefuse.isChecked = false
        cbFinish.isChecked = false
    }

    private fun setAccess() {
        // The button is shown at the first matching entry and the loop stops. Each non-matching
        // entry before that hides it, and an empty list leaves its visibility unchanged.
        for (access in LQDmsFragment.accessUsers) {
            if (access.objectCode == LQDmsSysAccess.MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_SAVE.value) {
                fabAdd.show()
                break
            } else
                fabAdd.hide()
        }
    }
}
