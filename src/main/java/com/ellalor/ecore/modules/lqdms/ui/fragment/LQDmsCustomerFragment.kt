/*
 * Shows a paged, searchable list of customers, loads more rows as the user scrolls near the end,
 * and deletes a customer by swipe when the user holds the delete permission. Search criteria live
 * in fields that are set by the keyword box or by the advanced search screen's result, and cleared
 * on refresh; searchCustomer builds the request from them, and the presenter answers through
 * getCustomersSuccess or showError. Deleting is a chain: a swipe requests the customer's detail,
 * getCustomerDetailSuccess stores it and sends the delete, and deleteCustomerLQDmsSuccess removes
 * the row at the position saved at swipe time.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerSave
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerMoreInfo
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsUserOwnerCustomer
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsCustomerAdapter

import kotlinx.android.synthetic.main.fragment_lqdms_customer.*

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the adapter's listener, so list loads, detail loads, deletes
 * and row taps all come back to this fragment.
 */
class LQDmsCustomerFragment : BaseFragment(), LQDmsViewPresenter, LQDmsCustomerAdapter.LQDmsCustomerListener {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog : Dialog? = null
    private lateinit var adapter : LQDmsCustomerAdapter
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0
    private val threshold = 3
    private var isLoading = false
    /**
     * Holds a row offset, not a page number: it moves 0, 20, 40 as pages are appended, and it
     * returns to 0 on any fresh search.
     */
    private var pageIndex = 0
    private var pageSize = 20
    private var customerKeyword  = ""
    private var customerName  = ""
    private var customerCode  = ""
    private var saleMan  = ""
    private var mst  = ""
    private var areaCode  = ""
    private var customerType  = ""
    private var customerGrpCode  = ""
    private var sourceCode  = ""
    /**
     * Index of the row swiped for deletion. It is kept from the swipe until
     * deleteCustomerLQDmsSuccess, which removes that index.
     */
    private var position = 0
    private var json = ""
    private var customers = arrayListOf<LQDmsCustomer>()
    private var customerDetail = LQDmsCustomer()
    private var saleMans = arrayListOf<LQDmsMstCustomerInSaleman>()
    private var userOwnerCustomers = arrayListOf<LQDmsUserOwnerCustomer>()
    private var customerMoreInfos = arrayListOf<LQDmsMstCustomerMoreInfo>()
    private var customerInCustomerGroups = arrayListOf<LQDmsMstCustomerInCustomerGroup>()
    /**
     * The detail lists below are cleared and refilled on each detail response for the customer
     * being deleted.
     */
    private var saleManDlts = arrayListOf<LQDmsMstCustomerInSaleman>()
    private var userOwnerCustomerDlts = arrayListOf<LQDmsUserOwnerCustomer>()
    private var customerMoreInfoDlts = arrayListOf<LQDmsMstCustomerMoreInfo>()
    private var customerInCustomerGroupDlts = arrayListOf<LQDmsMstCustomerInCustomerGroup>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must run before attachView and before any presenter call, since presenter is
        // lateinit and would throw if read first.
        getComponent(context).injection(this)
        presenter.attachView(this)
        // One dialog is built per view and is shown or dismissed by every request and response
        // below; context!! throws if the fragment is not attached.
        progressDialog = progressLoadingDialog(context!!)
        return inflater.inflate(R.layout.fragment_lqdms_customer, container, false)
    }

    companion object{
        const val CUSTOMER_SEARCH = 1
        const val CREATE = 2
        const val CUSTOMER_CODE = "CUSTOMER_CODE"
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        // The fragment only clears and refills these list objects in place and then calls
        // notifyDataSetChanged; it never assigns new lists to these fields.
        adapter = LQDmsCustomerAdapter(context!!, this, customers, saleMans, customerInCustomerGroups)
        rvCustomer.adapter = adapter
        rvCustomer.layoutManager = LinearLayoutManager(context)
        rvCustomer.addItemDecoration(VerticalSpaceItemDecoration(16f))
        rvCustomer.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Example with pageSize 20 and threshold 3: after 20 rows, reaching last visible
                // position 17 gives 17 + 3 >= 20, so offset 20 is requested. The totalItemCount >=
                // pageSize test keeps a first result shorter than one page from paging.
                if(!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize){
                    searchCustomer(true)
                    // The flag is cleared only in getCustomersSuccess while the server reports
                    // more rows, so paging stops for good once every row is loaded.
                    isLoading = true
                }
            }
        })
        // Swipe-to-delete is attached only when the user's access list holds the delete code; each
        // matching entry attaches another helper.
        for(access in LQDmsFragment.accessUsers){
            if(access.objectCode == LQDmsSysAccess.CUSTOMER_BTN_DELETE.value){
                val swipeHandler = object : SwipeToDeleteCallback(context!!) {
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        Log.d("SWIPEDELETE", "position: " + (viewHolder.adapterPosition).toString())
                        position = viewHolder.adapterPosition
                        Log.d("SWIPEDELETE", "position: " + customers[position].dTimeUsed?.trim())
                        // A null or empty dTimeUsed allows the delete. Any other value, even
                        // blanks, since it is not trimmed here, blocks it, and
                        // notifyDataSetChanged redraws the swiped row back into place.
                        if((customers[position].dTimeUsed ?: "") != "")
                        {
                            Toast.makeText(context,"Khách hàng đã có nghiệp vụ trên hệ thống không được xóa",Toast.LENGTH_SHORT).show()
                            adapter.notifyDataSetChanged()
                            return
                        }
                        getDetailCustomer(position)
                    }
                }
                val itemTouchHelper = ItemTouchHelper(swipeHandler)
                itemTouchHelper.attachToRecyclerView(rvCustomer)
            }
        }
        setViewEvent()
        setAccess()
        clearDataSearch()
        searchCustomer(false)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is handled the same way. A result from the create screen that carries
        // no extras sets every criterion to "" and searches again. customerKeyword is left as it
        // was.
        if(resultCode == Activity.RESULT_OK){
            customerName = data?.getStringExtra("CUSTOMER_NAME") ?: ""
            customerCode = data?.getStringExtra("CUSTOMER_CODE") ?: ""
            mst = data?.getStringExtra("MST") ?: ""
            saleMan = data?.getStringExtra("SALE_MAN") ?: ""
            areaCode = data?.getStringExtra("AREA") ?: ""
            customerType = data?.getStringExtra("CUSTOMER_TYPE") ?: ""
            customerGrpCode = data?.getStringExtra("CUSTOMER_GROUP") ?: ""
            sourceCode = data?.getStringExtra("SOURCE") ?: ""
            searchCustomer(false)
        }
    }
    private fun setViewEvent(){
        ivSearch.setOnClickListener { customerSearchClick() }
        fabAdd.setOnClickListener { customerCreateClick() }
        srlCustomer.setOnRefreshListener { refreshLayout() }
        // The listener returns false, so the editor still runs its default action after the search
        // starts.
        edSearch.setOnEditorActionListener { v, actionId, event ->
            if(event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE){
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // Criteria are cleared before the keyword is read, so a keyword search ignores
                // criteria left by an advanced search.
                clearDataSearch()
                customerKeyword = edSearch.text.toString().trim()
                searchCustomer(false)
            }
            false
        }
    }

    /**
     * With isL true the next page is appended at the next offset. With false, the lists are
     * emptied and loading starts again from offset 0.
     */
    private fun searchCustomer(isL: Boolean){
        progressDialog?.show()
        if(isL)
            pageIndex += pageSize
        else
        {
            customers.clear()
            saleMans.clear()
            customerInCustomerGroups.clear()
            pageIndex = 0
        }
        // Arguments are positional, so their order must match the constructor's parameters.
        val body = CustomerSearchBody(
            getUserCode(),
            customerKeyword,customerCode,customerName,
            mst,null,null,null,null ,null,
            areaCode,customerType,customerGrpCode,saleMan,sourceCode,
            pageIndex,pageSize,
            null,null,null,null
        )
        Log.d("CUSTOMERLOG", Gson().toJson(body))
        presenter.searchCustomers(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Starts the delete chain. The detail response, not this method, triggers the actual delete.
     */
    private fun getDetailCustomer(position: Int){
        progressDialog?.show()
        var customerSysCode = customers[position].customerCodeSys ?: ""
        presenter.getCustomerDetail(getToken(), getNetworkID(), getOrgID(),getUserCode(),customerSysCode)
    }
    private fun deleteCustomer(){
        // The payload wraps the full detail record fetched for the swiped customer, stamped with
        // the current user, organisation and network.
        var data = CustomerSave()
        customerDetail.userCodeOwner = getUserCode()
        customerDetail.orgID = getOrgID()
        customerDetail.networkID = getNetworkID()
        // flagIsDelete = 1 marks this save payload as a delete of the customers listed in
        // Lst_Mst_Customer.
        data.flagIsDelete = 1
        data.Lst_Mst_Customer.add(customerDetail)
        json = Gson().toJson(data)
        Log.d("JSONSAVELOG", json)
        Log.d("JSONSAVELOG", json)
        presenter.deleteCustomerLQDms(getToken(), getNetworkID(), getOrgID(),getUserCode(),json)
    }
    /**
     * Opens the create screen with the row's system code as an extra, and not for a result, so
     * returning from it does not reload the list.
     */
    override fun customerItemClick(position: Int) {
        val intent = Intent(context, LQDmsCustomerCreateActivity::class.java)
        intent.putExtra(CUSTOMER_CODE, customers[position].customerCodeSys)
        startActivity(intent)
    }

    /**
     * Rows are appended. For a fresh search the lists were already emptied in searchCustomer, so
     * only the new page remains.
     */
    override fun getCustomersSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        customers.addAll(data.customers)
        saleMans.addAll(data.saleMan)
        customerInCustomerGroups.addAll(data.customerGrp)
        adapter.notifyDataSetChanged()
        srlCustomer.isRefreshing = false
        // Example: myCount 45. After two pages, 40 < 45 re-enables paging. After the third, 45 is
        // not below 45, so isLoading stays true.
        if(customers.size < data.mySummaryTable.myCount) isLoading = false
    }

    /**
     * Takes the first customer in the response as the record to delete, and reads it without
     * checking that the list is non-empty.
     */
    override fun getCustomerDetailSuccess(data: CustomerData) {
        saleManDlts.clear()
        userOwnerCustomerDlts.clear()
        customerMoreInfoDlts.clear()
        customerInCustomerGroupDlts.clear()
        customerDetail = data.customers[0]
        saleManDlts.addAll(data.saleMan)
        userOwnerCustomerDlts.addAll(data.userOwner)
        customerMoreInfoDlts.addAll(data.moreInfor)
        customerInCustomerGroupDlts.addAll(data.customerGrp)
        deleteCustomer()
    }

    override fun deleteCustomerLQDmsSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(context,"Xóa khách hàng thành công",Toast.LENGTH_SHORT).show()
        // Removes the index saved at swipe time, which assumes the list did not change while the
        // two requests ran.
        customers.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Also stops the refresh spinner, so a failed refresh does not spin forever.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        srlCustomer.isRefreshing = false
        showErrorDialog(message, error)
    }
    private fun customerSearchClick(){
        val intent = Intent(activity, LQDmsCustomerSearchActivity::class.java)
        startActivityForResult(intent, CUSTOMER_SEARCH)
    }
    private fun customerCreateClick(){
        val intent = Intent(activity, LQDmsCustomerCreateActivity::class.java)
        startActivityForResult(intent, CREATE)
    }
    /**
     * Clears the criteria and the keyword box before reloading, so a pull-to-refresh always shows
     * the unfiltered first page.
     */
    private fun refreshLayout(){
        srlCustomer.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorPrimaryDark)
        clearDataSearch()
        edSearch.setText("")
        searchCustomer(false)
    }
    /**
     * All stored criteria are reset here, so values from an earlier advanced search do not
     * apply to later keyword searches and refreshes.
     */
    private fun clearDataSearch(){
        customerKeyword = ""
        customerCode = ""
        customerName = ""
        sourceCode = ""
        saleMan = ""
        mst = ""
        areaCode = ""
        customerType = ""
        customerGrpCode = ""
    }
    /**
     * The add button is shown only when the access list holds the save code. Otherwise it keeps
     * whatever visibility the layout gives it.
     */
    private fun setAccess(){
        for (access in LQDmsFragment.accessUsers){
            if(access.objectCode == LQDmsSysAccess.CUSTOMER_BTN_SAVE.value)
            {
                fabAdd.show()
            }
        }
    }
}
