/*
 * Shows a paged, filterable customer list in a RecyclerView and lets the user open, create or
 * swipe-delete customers. The fragment registers itself as the view of an injected
 * CustomerPresenter. Requests go out through loadCustomer and the three option loaders, and the
 * presenter answers through the show* callbacks, which fill either the customers list or the
 * ChoseModel lists that back the choosing dialogs. Filters (typeId, sourceId, type2Id, keyword,
 * fromDate/toDate) live in fields and are read on every load. Paging state (pageIndex, isLoading)
 * is shared between the scroll listener, loadCustomer and showCustomer.
 */
package com.ellalor.ecore.modules.customer.ui.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.main.ui.layout.LayoutNoData
import com.ellalor.ecore.modules.customer.mvp.model.response.Customer
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerType
import com.ellalor.ecore.modules.customer.mvp.presenter.CustomerPresenter
import com.ellalor.ecore.modules.customer.mvp.view.CustomerViewPresenter
import com.ellalor.ecore.modules.customer.ui.activity.CustomerActivity
import com.ellalor.ecore.modules.customer.ui.adapter.CustomerAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import kotlinx.android.synthetic.main.fragment_customer_manager.*

import javax.inject.Inject

/**
 * Serves as both the presenter's view and the adapter's row listener, so server responses and row
 * taps both call back into this one instance.
 */
class CustomerManagerFragment : BaseFragment(), CustomerViewPresenter, CustomerAdapter.CustomerListener {

    @Inject
    lateinit var customerPresenter: CustomerPresenter

    private lateinit var adapter: CustomerAdapter
    private lateinit var layoutNoData: LayoutNoData

    /**
     * Length of the keyword text at the last search; afterTextChanged compares against it so a
     * callback that leaves the length unchanged does not reload.
     */
    private var keyWordCount = 0
    /**
     * Filter ids sent with every customer request; 0 is the value refreshLayout restores.
     */
    private var typeId = 0L
    private var sourceId = 0L
    /**
     * Public so the host can read it; the "TYPE_2" argument, showType2Dialog and refreshLayout
     * write it.
     */
    var type2Id = 0L
    /**
     * Set once onResume has loaded while visible, so setUserVisibleHint does not load a second
     * time.
     */
    private var isVisibleToUserHint = false

    /**
     * Backing list shared with the adapter by reference; every change here must be followed by a
     * notify call on the adapter.
     */
    private val customers = ArrayList<Customer>()
    private val typesChose = ArrayList<ChoseModel>()
    private val sourcesChose = ArrayList<ChoseModel>()
    private val type2sChose = ArrayList<ChoseModel>()

    /**
     * True from the moment a next page is requested until showCustomer accepts a page, which stops
     * the scroll listener from requesting pages repeatedly.
     */
    private var isLoading = false // Phân trang
    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0
    private var pageIndex = 0
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private val threshold = 3
    private val pageSize = 20

    /**
     * Set by the keyword watcher so the next response replaces the list instead of appending to
     * it.
     */
    private var isKeyWordSearch = false // Search

    /**
     * Date range taken from the arguments and passed unchanged to the presenter; empty when the
     * argument is absent.
     */
    var fromDate = ""
    var toDate = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_customer_manager, container, false)
        // Injection has to run before attachView, because customerPresenter is lateinit and throws
        // if read earlier.
        getComponent(mContext!!).injection(this)
        layoutNoData = LayoutNoData.getInstance(v)
        customerPresenter.attachView(this)
        arguments?.let {
            fromDate = it.getString("DATE_FROM")?: ""
            toDate = it.getString("DATE_TO")?: ""
            // getLong yields 0 when "TYPE_2" is missing, which is the same as no filter.
            type2Id = it.getLong("TYPE_2")
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CustomerAdapter(customers, this)
        rvCustomer.layoutManager = LinearLayoutManager(mActivity)
        rvCustomer.adapter = adapter
        rvCustomer.addItemDecoration(VerticalSpaceItemDecoration(16f))

        rvCustomer.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutMng = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutMng.itemCount
                lastvisibleItemPosition = layoutMng.findLastVisibleItemPosition()

                // Example: with 20 rows loaded and last visible position 17, 17 + 3 = 20 >= 20, so
                // page 1 is requested. The totalItemCount >= pageSize check means a first page
                // shorter than 20 rows never pages.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize) {
                    pageIndex ++
                    loadCustomer(true, pageIndex)
                    isLoading = true
                }
            }
        })

        // A swipe does not remove the row itself; the confirmation dialog decides whether the
        // customer is deleted or the row restored.
        val itemTouchHelperCallback = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                Log.d("SWIPEDELETE", "position: ${viewHolder.adapterPosition}")
                showDialogDelete(viewHolder.adapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(rvCustomer)

        // Option lists are requested once per view creation; their results arrive in
        // showCustomerType, showCustomerSource and showCustomerType2.
        loadCustomerType()
        loadCustomerSource()
        loadCustomerType2()
        KeyboardManager.setupTouchHideKeybroad(mActivity, layout)
        setViewEvent()
    }

    /**
     * Loads only when the fragment becomes visible after it has resumed, onResume has not already
     * loaded, and the list is empty.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && isResumed && !isVisibleToUserHint && customers.size < 1){
            loadCustomer(false, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 0 on every resume while visible, so returning from CustomerActivity shows
        // current data.
        if(userVisibleHint){ // refresh on view
            loadCustomer(false, 0)
            isVisibleToUserHint = true
        }
    }

    private fun setViewEvent() {
        ivSearch.setOnClickListener { loadCustomer(false, 0) }
        llCustomerType.setOnClickListener {  customerTypeClick() }
        llCustomerSource.setOnClickListener { customerSourceClick() }
        srlCustomer.setOnRefreshListener { refreshLayout() }
        fabAdd.setOnClickListener { createCustomerClick() }
    }


    // interface listener

    override fun itemClick(position: Int) {
        // Passes the tapped customer's id under CUSTOMER_ID; createCustomerClick starts the same
        // activity without this extra.
        val intent = Intent(mActivity, CustomerActivity::class.java)
        intent.putExtra(CUSTOMER_ID, customers[position].id())
        startActivity(intent)
    }

    override fun showCustomer(data: CustomerData) {
        srlCustomer.isRefreshing = false
        // A keyword search replaces whatever the list holds when its response arrives.
        if(isKeyWordSearch) {
            customers.clear()
            isKeyWordSearch = false
        }
        // A page is appended only while pageIndex is below the server's page count. Example: with
        // pageCount 3, pages 0–2 are appended; a response for page 3 is dropped and isLoading
        // stays true, so scrolling requests no more pages.
        if (pageIndex < data.pageCount()) {
            customers.addAll(data.customers)
            isLoading = false
        }
        adapter.notifyDataSetChanged()
        // Switches the empty-state layout on or off from the list size after each response.
        if(customers.size > 0) layoutNoData.hasData() else layoutNoData.hasNoData()
    }

    override fun showCustomerType2(types: ArrayList<CustomerType>) {
        // Each option list is rebuilt from scratch. Ids are stored as strings in ChoseModel and
        // parsed back with toLong when the user picks one.
        type2sChose.clear()
        for (type in types) {
            type2sChose.add(ChoseModel(type.name(), type.id().toString()))
        }
    }

    override fun showCustomerType(types: ArrayList<CustomerType>) {
        typesChose.clear()
        for (type in types) {
            typesChose.add(ChoseModel(type.name(), type.id().toString()))
        }
    }

    override fun showCustomerSource(sources: ArrayList<CustomerType>) {
        sourcesChose.clear()
        for (type in sources) {
            sourcesChose.add(ChoseModel(type.name(), type.id().toString()))
        }
    }

    override fun showDeleteCustomerSuccess() {

    }

    override fun showSessionExpire() {

    }

    override fun showError(message: String, error: ErrorData?) {
        // Only the message is shown; the ErrorData argument is ignored.
        showErrorDialog(message)
    }


    /**
     * Reacts only to changes in text length; each change marks the search as keyword-driven and
     * reloads from page 0.
     */
    private fun edKeyWordTextChange() = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val length: Int = edKeyWord.text.length
            if (keyWordCount != length) {
                isKeyWordSearch = true
                loadCustomer(false, 0)
                keyWordCount = length
            }
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }


    /**
     * The dialog gets typesChose as it stands; if the types have not arrived yet, the list is
     * empty. Picking one sets the filter, shows its name and reloads from page 0.
     */
    private fun customerTypeClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", typesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                typeId = choseModel.id.toLong()
                tvCustomerType.text = choseModel.name
                loadCustomer(false, 0)
                dialog.dismiss()
            }
        })
    }

    private fun customerSourceClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", sourcesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                sourceId = choseModel.id.toLong()
                tvCustomerSource.text = choseModel.name
                loadCustomer(false, 0)
                dialog.dismiss()
            }
        })
    }

    /**
     * Pull-to-refresh clears all three filters, both labels and the keyword, then reloads page 0.
     */
    private fun refreshLayout() {
        srlCustomer.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        typeId = 0L
        sourceId = 0L
        type2Id = 0L
        tvCustomerType.text = ""
        tvCustomerSource.text = ""
        edKeyWord.setText("")
        loadCustomer(false, 0)
    }

    private fun createCustomerClick() {
        startActivity(Intent(mActivity, CustomerActivity::class.java))
    }


    /**
     * Entry point for the host to pick the type2 filter; unlike the other pickers it sets no
     * label.
     */
    fun showType2Dialog() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", type2sChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                type2Id = choseModel.id.toLong()
                loadCustomer(false, 0)
                dialog.dismiss()
            }
        })
    }

    /**
     * The row is already swiped out of view. Ok sends the delete request and removes the row
     * locally without waiting for the server's answer, while the cancel button rebinds every row
     * so the swiped one comes back.
     */
    private fun showDialogDelete(position: Int){
        val alertDialog = AlertDialog.Builder(context)

        alertDialog.setTitle("Cảnh báo")
        alertDialog.setMessage("Bạn có muốn xoá khách hàng ?")
        alertDialog.setPositiveButton("Ok"){
            di: DialogInterface, i:Int ->

            Log.d("CustomerLog", customers[position].id().toString())
            Log.d("CustomerLog", getOrgID().toString())

            // position is the adapter position captured at swipe time, so it must still index the
            // same customer when Ok is pressed.
            customerPresenter.deleteCustomer(
                getToken(),
                getOrgID(),
                customers[position].id()
            )

            // notifyItemRemoved keeps the adapter in step with the removal from the shared list.
            customers.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        alertDialog.setNegativeButton("Huỷ"){
            di: DialogInterface, i:Int ->
            adapter.notifyDataSetChanged()
        }

        val alert = alertDialog.create()
        alert.show()
    }

    /**
     * A fresh load (isLoadMore false) empties the list and resets the paging counter; a load-more
     * keeps existing rows. The parameter shadows the field, so the field is written through
     * this.pageIndex.
     */
    private fun loadCustomer(isLoadMore: Boolean, pageIndex: Int){
        if(!isLoadMore){
            customers.clear()
            adapter.notifyDataSetChanged()
            this.pageIndex = 0
        }
        Log.d("TIMELOG", fromDate)
        Log.d("TIMELOG", toDate)
        Log.d("TIMELOG", type2Id.toString())

        // The keyword is read from the field on each call, so filter pickers and paging also apply
        // the current search text.
        val keyword = edKeyWord.text.toString()
        // The org id is passed in two positions next to fixed 0L and "" values; page size is
        // always 20.
        customerPresenter.getCustomers(
            getToken(),
            getOrgID(),
            0L,
            getOrgID(),
            "",
            keyword,
            typeId,
            type2Id,
            sourceId,
            pageIndex,
            pageSize,
            fromDate,
            toDate
        )
    }

    private fun loadCustomerType() {
        customerPresenter.getCustomerType(getToken(), getOrgID())
    }

    private fun loadCustomerSource() {
        customerPresenter.getCustomerSource(getToken(), getOrgID())
    }

    private fun loadCustomerType2() {
        customerPresenter.getCustomerType2s(getToken(), getOrgID())
    }


    companion object {
        /**
         * Intent extra key under which itemClick hands the customer id to CustomerActivity.
         */
        const val CUSTOMER_ID = "CUSTOMER_ID"
    }
}
