/*
 * Lets the user pick a product group type from a server-backed list that filters by a typed
 * keyword and loads further pages as the list scrolls, then hands the pick back to the caller. The
 * first load and every keyword change request offset zero through the injected presenter, and
 * scrolling near the end requests the next offset. The presenter answers through
 * showProductGroupType or showError, both of which close the progress dialog. The adapter draws
 * the same types list that the activity fills.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGroupGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.LstMstProductGroup
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductGroupTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InventoryTypeProductAdapter
import com.ellalor.ecore.utils.Constants
import kotlinx.android.synthetic.main.activity_search_product_group_type.*
import javax.inject.Inject

/**
 * Serves as both the presenter's view and the adapter's row-click listener.
 */
class SearchProductGroupTypeActivity : BaseActivity(), InventoryViewPresenter,
    InventoryTypeProductAdapter.InvInventoryListener {

    /**
     * The adapter holds this same list, so each change here must be followed by
     * notifyDataSetChanged.
     */
    private val types: ArrayList<LstMstProductGroup> = ArrayList()
    private lateinit var adapter: InventoryTypeProductAdapter

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    private var progressDialog: Dialog? = null

    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0
    private val threshold: Int = 3
    private var isLoading: Boolean = false
    /**
     * This is a row offset, not a page number: with the default page size it steps 0, 20, 40.
     */
    private var pageIndex: Int = 0
    private var pageSize: Int = 20
    /**
     * Holds the last search text, which the scroll listener reuses so later pages keep the same
     * filter.
     */
    private var keyword: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_product_group_type)
        // Injection must come before attachView, because reading the lateinit presenter earlier
        // throws.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        adapter = InventoryTypeProductAdapter(this, types)
        rvType.adapter = adapter
        rvType.layoutManager = LinearLayoutManager(this)
        rvType.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))
        rvType.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = lm.itemCount
                lastvisibleItemPosition = lm.findLastVisibleItemPosition()

                // With 20 rows loaded, once position 17 is visible, 17 + 3 >= 20 and 20 >=
                // pageSize, so the page at offset 20 is requested. A list shorter than one page
                // never pages.
                if (!isLoading
                    && (lastvisibleItemPosition) + threshold >= totalItemCount
                    && totalItemCount >= pageSize){
                    loadType(true, keyword)
                    // Set after the request so that further scroll events do not ask for the same
                    // page again.
                    isLoading = true
                }
            }
        })

        // The initial load uses an empty keyword.
        loadType(false, "")
        setViewEvent()
    }

    override fun onDestroy() {
        // Releases the presenter before the activity is torn down.
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        edSearch.addTextChangedListener(edSearchChange())
    }

    /**
     * isLoadMore means "append the next page"; the isLoading field means "a request is in
     * flight".
     */
    private fun loadType(isLoadMore: Boolean, keyword: String) {
        progressDialog?.show()
        if (isLoadMore) {
            pageIndex += pageSize
        } else {
            // A new search drops the old rows and restarts at offset 0. The list redraws empty now
            // and again when the response arrives.
            types.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 0
        }
        val body =
            ProductGroupGetBody(
                userCode = getUserCode(),
                productGrpCode = keyword,
                pageIndex = pageIndex,
                pageSize = pageSize
            )
        inventoryPresenter.getProductType(
            getToken(), getNetworkID(), getOrgID(), body
        )
    }

    override fun showProductGroupType(response: ProductGroupTypeResponse) {
        progressDialog?.dismiss()
        // A first-page answer replaces the list, so answers of keywords typed in quick succession
        // do not pile up.
        if (pageIndex == 0) types.clear()
        types.addAll(response.data.type)
        adapter.notifyDataSetChanged()

        Log.d("INVCODE", Gson().toJson(types))
        // Without braces, this condition guards the next line. isLoading is cleared only while the
        // server reports more rows than are shown, so after the last page the scroll listener
        // stops requesting.
        if (types.size < response.data.mySummaryTable.myCount)
        this.isLoading = false
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * position indexes the same list the adapter draws.
     */
    override fun inventoryClick(position: Int) {
        val group = types[position]
        val intent = Intent()
        // The chosen group is returned to the caller under the key "TYPE".
        intent.putExtra("TYPE", group)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun edSearchChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's text rather than s and trims it, so surrounding spaces do not
                // change the keyword. Every edit starts a fresh first-page request.
                keyword = edSearch.text.toString().trim()
                loadType(false, keyword)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }
}
