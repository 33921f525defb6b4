/*
 * Lets the user pick one customer from a server list that loads 20 rows at a time while scrolling,
 * and hands the pick back to the calling screen as an activity result. The presenter fetches each
 * page by row offset and calls back showCustomer or showError, which append rows or roll the
 * offset back. The isLoading flag links the scroll listener to those callbacks: it is set once a
 * next page is requested and cleared on error or when a page arrives while the server's count is
 * still above the loaded rows. When the loaded rows reach that count it stays set, so paging
 * stops. The first load and every typed search restart from offset zero with the list emptied.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.DmsCustomerGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CustomerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsCustomerPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsCustomerViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.DmsCustomerAdapter

import kotlinx.android.synthetic.main.activity_dms_customer_search.*

import javax.inject.Inject

class DmsCustomerSearchActivity : BaseActivity(), DmsCustomerAdapter.DmsCustomerListener, DmsCustomerViewPresenter {
    @Inject
    lateinit var customerPresenter: DmsCustomerPresenter
    private lateinit var adapter: DmsCustomerAdapter
    private val customers = ArrayList<DmsCustomer>()
    /**
     * A row offset sent to the server, not a page number: it steps 0, 20, 40 as pages load.
     */
    private var pageIndex = 0
    private var pageSize = 20
    /**
     * How many rows may remain below the last visible one before the next page is requested.
     */
    private val threshold = 3

    /**
     * customerType and flagCustomer come from the launch extras and go unchanged into every
     * request, while keyword holds the current search text reused by scroll-triggered page loads.
     */
    private var customerType = ""
    private var keyword = ""
    private var flagCustomer = ""

    /**
     * Blocks new page requests while one is in flight, or after every row has loaded.
     */
    private var isLoading = false
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0

    /***********************************************************************************************
     *                                   OVERRIDE
     **********************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dms_customer_search)

        // Injection and attachView must run before loadCustomer below, because the request goes
        // through the presenter and its results come back to this view.
        getComponent().injection(this)
        customerPresenter.attachView(this)

        // Sets the keyboard action to DONE, which the editor listener in setViewEvent treats as a
        // search.
        findViewById<EditText>(R.id.edSearch).imeOptions = EditorInfo.IME_ACTION_DONE

        // Missing extras become empty strings.
        customerType = intent?.getStringExtra(CUSTOMER_TYPE) ?: ""
        flagCustomer = intent?.getStringExtra(FLAG_CUSTOMER) ?: ""

        adapter = DmsCustomerAdapter(this, customers)
        rvCustomer.adapter = adapter
        rvCustomer.layoutManager = LinearLayoutManager(this)
        rvCustomer.addItemDecoration(VerticalSpaceItemDecoration(16F))

        rvCustomer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layout = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layout.itemCount
                lastvisibleItemPosition = layout.findLastVisibleItemPosition()

                // With 20 rows and the last visible at position 17, 17 + 3 >= 20 and 20 >= 20, so
                // offset 20 is requested; a first page of only 15 rows fails the second test, so
                // no paging happens.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    loadCustomer(true, keyword)
                    // Set after the call so later scroll events are ignored until showCustomer or
                    // showError clears it.
                    isLoading = true
                }
            }
        })

        // The first load has an empty keyword and starts at offset zero.
        loadCustomer(false, "")

        setViewEvent()
    }

    override fun onDestroy() {
        // Releases the presenter's work before the activity is torn down.
        customerPresenter.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == BARCODE_SCAN) {
            // The scanned value becomes keyword, which later scroll-triggered loads send, and is
            // shown in the search box.
            keyword = data?.getStringExtra("PRODUCT")!!

            edSearch.setText(keyword)
        }
    }

    override fun customerClick(position: Int) {
        // position indexes customers, the same list the adapter displays.
        val customer = customers[position]

        val intent = Intent()
        intent.putExtra(CUSTOMER, customer)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /***********************************************************************************************
     *                                   VIEW PRESENTER
     **********************************************************************************************/
    override fun showError(data: ErrorInfoData) {
        // A failed next page is undone: if offset 40 fails, pageIndex goes back to 20, so the next
        // scroll asks for 40 again.
        if (isLoading && pageIndex > 0) {
            pageIndex -= pageSize
        }
        // Clearing the flag lets the next scroll retry.
        isLoading = false
        showErrorDialog(data)
    }

    override fun showCustomer(data: CustomerData) {
        customers.addAll(data.customers)
        adapter.notifyDataSetChanged()

        // myCount is the server's total; once the loaded rows reach it, isLoading stays true and
        // the scroll listener stops asking for pages.
        if (customers.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    /***********************************************************************************************
     *                                   SUPPORT
     **********************************************************************************************/
    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        btnScan.setOnClickListener {
            scanClick()
        }

        edSearch.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                keyword = edSearch.text.toString().trim()
                loadCustomer(false, keyword)
            }

            // Returning false lets the editor keep its default handling of the action.
            return@setOnEditorActionListener false
        }
    }

    /**
     * The isLoading parameter hides the field of the same name: true means the next page, and
     * false means a fresh load from offset zero.
     */
    private fun loadCustomer(isLoading: Boolean, keywork: String) {
        if (isLoading) {
            pageIndex += pageSize
        } else {
            // Clearing and notifying before the request makes old rows vanish at once instead of
            // when the response arrives.
            customers.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 0
        }

        val body = DmsCustomerGetBody(getUserCode(), customerType, flagCustomer, pageIndex, pageSize, keywork)
        customerPresenter.getCustomers(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun scanClick() {
        val it = Intent(this, BarcodeScanDmsActivity::class.java)
        startActivityForResult(it, BARCODE_SCAN)
    }

    companion object {
        const val BARCODE_SCAN = 1

        const val CUSTOMER = "CUSTOMER"
        const val CUSTOMER_TYPE = "CUSTOMER_TYPE"
        const val FLAG_CUSTOMER = "FLAG_CUSTOMER"
    }
}
