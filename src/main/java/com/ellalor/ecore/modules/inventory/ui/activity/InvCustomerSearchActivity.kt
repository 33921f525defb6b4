/*
 * Shows a searchable, paged list of customers of one type and hands the tapped customer back to
 * the caller as the activity result. onCreate wires the adapter and a scroll listener, then
 * requests the first page, and every edit of the search box requests a fresh first page. The
 * presenter answers through showCustomers or showError. The customers list, pageIndex and
 * isLoading are shared by the scroll listener, loadCustomer and showCustomers, so each request's
 * offset and each answer's merge depend on them.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.inventory.mvp.model.body.CustomerGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvCustomerAdapter
import kotlinx.android.synthetic.main.activity_inv_customer_search.*
import javax.inject.Inject

class InvCustomerSearchActivity : BaseActivity(), InventoryViewPresenter, InvCustomerAdapter.InvCustomerListener {
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    /**
     * Backs the adapter directly, so every change to it is followed by notifyDataSetChanged.
     */
    private val customers = arrayListOf<Customer>()
    private lateinit var adapter: InvCustomerAdapter
    private var progressDialog: Dialog? = null
    /**
     * The initial value is replaced in onCreate by the intent extra, or by an empty string if the
     * extra is absent.
     */
    private var customerType: String = InvCustomerType.SUPPLIER.value

    companion object {
        /**
         * The same key carries the incoming customer type string and the outgoing selected
         * customer.
         */
        const val CUSTOMER = "CUSTOMER"
    }

    /**
     * Set once a next page is requested; only showCustomers clears it, and only while the loaded
     * count is below the server total.
     */
    private var isLoading: Boolean = false
    private var lastvisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0
    private val threshold = 3
    /**
     * A row offset, not a page number; it advances by pageSize per page.
     */
    private var pageIndex: Int = 0
    private var pageSize: Int = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_customer_search)

        getComponent().injection(this)
        inventoryPresenter.attachView((this))
        progressDialog = progressLoadingDialog(this)
        customerType = intent.getStringExtra(CUSTOMER) ?: ""
        adapter = InvCustomerAdapter(this, customers)
        rvCustomer.adapter = adapter
        rvCustomer.layoutManager = LinearLayoutManager(this)
        rvCustomer.addItemDecoration(VerticalSpaceItemDecoration(16f))

        rvCustomer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount
                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 20 rows loaded and row 17 last visible, 17 + 3 >= 20 triggers the next page
                // before the end is reached.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount) {
                    // A list shorter than one page means the server had no more, so no further
                    // page is requested.
                    if (totalItemCount >= pageSize) {
                        loadCustomer(true, edSearch.text.toString().trim())
                        isLoading = true
                    }
                }
            }
        })
        // The first load uses an empty keyword.
        loadCustomer(false)
        setViewEvent()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        edSearch.addTextChangedListener(edSearchChange())
    }

    private fun loadCustomer(isLoadMore: Boolean, keyword: String = "") {
        // For example, the second page is requested with offset 20 and the third with offset 40.
        if (isLoadMore) pageIndex += pageSize
        else {
            customers.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 0
        }
        // The same pageIndex is read again in showCustomers to decide whether the answer replaces
        // the list.
        val body = CustomerGetBody(getUserCode(), customerType, keyword, pageIndex, pageSize)
        inventoryPresenter.getCustomers(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun customerClick(position: Int) {
        val intent = Intent()
        // The customer is looked up by adapter position in the shared list, so the list must not
        // change between binding and the click.
        intent.putExtra(CUSTOMER, customers[position])
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showCustomers(data: CustomerData) {
        progressDialog?.dismiss()
        // A first-page answer replaces the list, so answers of keywords typed in quick succession
        // do not pile up.
        if (pageIndex == 0) customers.clear()
        customers.addAll(data.getCustomers())
        adapter.notifyDataSetChanged()
        // With a total of 45, answers of 20 and 40 rows reopen paging, and at 45 isLoading stays
        // set so scrolling stops requesting.
        if (customers.size < data.mySummaryTable.myCount) {
            this.isLoading = false
        }
    }

    override fun showError(data: ErrorInfoData) {
        // isLoading is left unchanged here.
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun edSearchChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = edSearch.text.toString().trim()
                // Every text change restarts the list from offset 0 with the new keyword. The
                // keyword is read again from the search box when later scroll pages are requested.
                loadCustomer(false, keyword)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

}
