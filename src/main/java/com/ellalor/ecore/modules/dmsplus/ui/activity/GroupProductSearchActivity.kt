/*
 * Lets the user pick a product group from a server list loaded 20 rows at a time while scrolling,
 * and returns the pick as a ChoseModel result under the key CHOSE_MODEL. Each group from the
 * presenter is mapped to a ChoseModel of name and code, then appended to the list the adapter
 * shows. Paging uses a row offset and an isLoading flag: the scroll listener sets the flag after
 * asking for the next page, and showGroup clears it only while fewer rows are loaded than the
 * server's total. A progress dialog is shown for every request and dismissed by either callback.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductGroupData
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.GroupPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.GroupViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.GroupProductAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager

import kotlinx.android.synthetic.main.activity_group_product_search.*

import javax.inject.Inject

class GroupProductSearchActivity : BaseActivity(), GroupViewPresenter, GroupProductAdapter.ChoseListener {
    @Inject
    lateinit var presenter: GroupPresenter

    lateinit var adapter: GroupProductAdapter
    private val choseModels = ArrayList<ChoseModel>()
    /**
     * Created in onCreate before any load; shown in loadGroup and dismissed in showGroup or
     * showError.
     */
    private var progressDialog: Dialog? = null

    /**
     * A row offset that steps by pageSize: 0, 20, 40.
     */
    private var pageIndex = 0
    private var pageSize = 20
    private val threshold = 3

    private var isLoading = false
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_product_search)
        KeyboardManager.setupTouchHideKeybroad(this, layout)
        getComponent().injection(this)
        // The presenter must be attached before loadGroup below, since its results are delivered
        // to this view.
        presenter.attachView(this)

        progressDialog = progressLoadingDialog(this)

        rvGroup.layoutManager = LinearLayoutManager(this)
        adapter = GroupProductAdapter(this, this, choseModels)
        rvGroup.adapter = adapter
        rvGroup.addItemDecoration(VerticalSpaceItemDecoration(16f))
        rvGroup.addOnScrollListener(rvGroupListener())

        choseModels.clear()
        loadGroup(false)

        setEventView()
    }

    override fun showGroup(data: ProductGroupData) {
        progressDialog?.dismiss()
        data.lst_Mst_ProductGroup.forEach {
            // Only the group name and code are kept; choseClick returns these to the caller.
            val chose = ChoseModel(it.productGrpName, it.productGrpCode)
            choseModels.add(chose)
        }

        adapter.notifyDataSetChanged()

        // When the loaded rows reach the server's myCount, isLoading stays true and the scroll
        // listener stops requesting pages.
        if (choseModels.size < data.mySummaryTable.myCount) {
            isLoading = false
        }

    }

    override fun onDestroy() {
        // Empties the shared list and disposes the presenter before the activity is destroyed.
        choseModels.clear()
        presenter.dispose()
        super.onDestroy()
    }

    override fun choseClick(choseModel: ChoseModel) {
        val intent = Intent()
        intent.putExtra("CHOSE_MODEL", choseModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showError(data: ErrorInfoData) {
        // Closes the dialog opened by loadGroup before showing the error.
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun setEventView() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun rvGroupListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layout = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layout.itemCount
                lastvisibleItemPosition = layout.findLastVisibleItemPosition()

                // With 40 rows and the last visible at 37, 37 + 3 >= 40 and 40 >= 20, so offset 40
                // is requested; fewer than 20 rows in total never triggers paging.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    loadGroup(true)
                    isLoading = true
                }
            }
        }
    }

    /**
     * The isLoading parameter hides the field: true advances the offset by one page, and false
     * restarts at zero with the list emptied.
     */
    private fun loadGroup(isLoading: Boolean) {
        progressDialog?.show()

        if (isLoading) {
            pageIndex += pageSize
        } else {
            pageIndex = 0
            choseModels.clear()
        }

        presenter.getProductDroups(getToken(), getNetworkID(), getOrgID(), getUserCode(), pageIndex, pageSize)
    }
}
