/*
 * Lets the user search supplier customers page by page and hands the chosen one back to the
 * calling screen. onCreate sets up the list and starts an unfiltered first load. The search box
 * and the scroll listener both go through loadCustomer, which resets or advances the paging offset
 * before asking the presenter. The presenter's success callback appends rows and clears the
 * isLoading flag that blocks further page requests. Tapping a row puts that customer into the
 * result Intent under "CUSTOMER" and finishes.
 */
package com.ellalor.ecore.modules.etem.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.adapter.InbrandCustomerAdapter
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerData

import kotlinx.android.synthetic.main.activity_inbrand_customer_search.*

import javax.inject.Inject

class InbrandCustomerSearchActivity : BaseActivity(), InbrandViewPresenter, InbrandCustomerAdapter.InvCustomerListener {

    @Inject
    lateinit var presenter: InbrandPresenter
    private var progressDialog: Dialog? = null

    /**
     * The adapter shares this list, so it is cleared and appended in place rather than replaced.
     */
    private val customers: ArrayList<Customer> = arrayListOf()
    private var isLoading = false
    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0
    private val threshold = 3
    /**
     * This is a record offset, not a page number: it grows by pageSize, so the second page starts
     * at 20.
     */
    private var pageIndex = 0
    private var pageSize = 20
    private lateinit var adapter: InbrandCustomerAdapter
    private var keyword: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbrand_customer_search)

        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = this.progressDialog("Loading .....")
        adapter = InbrandCustomerAdapter(this, customers)
        rvCustomer.adapter = this.adapter
        rvCustomer.layoutManager = LinearLayoutManager(this)
        rvCustomer.addItemDecoration(VerticalSpaceItemDecoration(16.0f))
        // Load the next page when the list is scrolled close to its end
        rvCustomer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = manager.itemCount
                lastvisibleItemPosition = manager.findLastVisibleItemPosition()
                // With 20 rows loaded and the last visible position at 17, 17 + 3 >= 20 triggers
                // the next page. The totalItemCount >= pageSize check keeps a first page shorter
                // than 20 from asking for more.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize) {
                    loadCustomer(true, keyword)
                    // The flag stays set until getCustomerSuccess finds that more records remain.
                    isLoading = true
                }
            }
        })
        loadCustomer(false, keyword)
        setViewEvent()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            this.onBackPressed()
        }

        edSearch.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // Stored in the field so that later scroll-triggered page loads use the same
                // filter.
                keyword = edSearch.text.toString().trim()
                loadCustomer(false, keyword)
            }
            // Returning false does not consume the action, so the editor's default handling still
            // runs.
            false
        }
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun customerClick(position: Int) {
        val it = Intent()
        it.putExtra("CUSTOMER", customers[position])
        setResult(Activity.RESULT_OK, it)
        finish()
    }

    override fun getCustomerSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        customers.addAll(data.getCustomers())
        adapter.notifyDataSetChanged()
        // The flag is released only while fewer rows are held than the server total. After the
        // last page it stays true, so scrolling sends no more requests.
        if (customers.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun loadCustomer(isLoadMore: Boolean, keyword: String) {
        progressDialog?.show()
        if (isLoadMore) {
            pageIndex += pageSize
        } else {
            // A new search starts from offset 0 with an empty list, so its results replace the old
            // ones instead of being appended.
            customers.clear()
            pageIndex = 0
        }
        presenter.getInbrandCustomer(token, getNetworkID(), getOrgID(), userCode, keyword, InvCustomerType.SUPPLIER.value, pageIndex, pageSize)

    }
}
