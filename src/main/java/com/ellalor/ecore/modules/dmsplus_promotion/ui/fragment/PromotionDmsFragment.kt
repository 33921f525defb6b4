/*
 * Shows a paged, filterable list of promotions in a RecyclerView, fetched through an injected
 * presenter that reports back through showPromotion or showError. Every query goes through
 * loadPromotion, which either resets the list to offset 0 or moves the offset forward by one page,
 * and the scroll listener triggers the forward case near the end of the list. Filters come from
 * the week or month checkboxes, or from the search screen's result, and pull-to-refresh clears
 * them. The presenter is attached in onCreateView and disposed in onDestroyView, so injection has
 * to run before any load.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotion
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.view.DmsPromotionViewPresenter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionDetailActivity
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionSearchActivity
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionDmsManageAdapter
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_promotion_dms.*
import javax.inject.Inject

class PromotionDmsFragment: BaseFragment(), PromotionDmsManageAdapter.PromotionDmsManageListener, DmsPromotionViewPresenter {

    @Inject
    lateinit var presenter: DmsPromotionPresenter

    private var progressDialog: Dialog? = null
    /**
     * The same list instance is handed to the adapter in onViewCreated and is only ever cleared or
     * appended to in place.
     */
    private var promotions = arrayListOf<PrmPromotion>()
    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private val threshold = 3
    private var isLoading = false
    /**
     * A row offset, not a page number: it moves in steps of pageSize, for example 0, 20, 40.
     */
    private var pageIndex = 0
    private var pageSize = 20
    lateinit var adapter : PromotionDmsManageAdapter

    private var startDate: String = ""
    private var endDate: String = ""
    private var maintType: String = ""
    private var prmType : String = ""
    private var codePromo: String = ""
    private var namePromo: String = ""
    private var productMain: String = ""
    private var productPrm: String = ""
    private var keyword: String = ""
    private var productKey: String = ""
    private var dateFrom: String = ""
    private var dateTo: String = ""


    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to come before attachView, because presenter is a lateinit field and is
        // unset until then; activity!! throws if the fragment is not attached.
        getComponent(activity!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(activity!!)
        return inflater.inflate(R.layout.fragment_promotion_dms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPromos.layoutManager = LinearLayoutManager(context)
        adapter = PromotionDmsManageAdapter(this, promotions)
        rvPromos.adapter = adapter

        rvPromos.addOnScrollListener(rvPromosListener())

        cbEndWeek.isChecked = true
        val endWeek = TimeUtils.thisWeek()
        // Keeps the first ten characters of each bound, and substring throws if a returned string
        // is shorter than that.
        dateFrom = endWeek[0].substring(0, 10).trim()
        dateTo = endWeek[1].substring(0, 10).trim()

        loadPromotion(false)
        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any RESULT_OK result replaces the filters. A missing
        // extra becomes an empty string.
        if(resultCode == Activity.RESULT_OK) {
            maintType = data?.getStringExtra("MAIN_TYPE") ?: ""
            prmType = data?.getStringExtra("PRM_TYPE") ?: ""
            dateFrom = data?.getStringExtra("START_DATE") ?: ""
            dateTo = data?.getStringExtra("END_DATE") ?: ""
            codePromo = data?.getStringExtra("CODE_PROM") ?: ""
            namePromo = data?.getStringExtra("NAME_PROM") ?: ""
            // PRODUCT_MAIN is stored in productKey, because productKey is the value passed to the
            // presenter.
            productKey = data?.getStringExtra("PRODUCT_MAIN") ?: ""
            loadPromotion(false)
        }
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent() {
        srlPay.setOnRefreshListener {
            refreshLayout()
        }

        ivSearch.setOnClickListener {
            searchClick()
        }

        cbEndWeek.setOnClickListener {
            cbEndWeekClick()
        }

        cbEndMonth.setOnClickListener {
            cbEndMonthClick()
        }
    }

    /**
     * Inside this method the isLoading parameter shadows the field of the same name, so the field
     * is left unchanged here.
     */
    private fun loadPromotion(isLoading: Boolean) {
        progressDialog?.show()
        if (isLoading) pageIndex += pageSize
            else {
            promotions.clear()
            pageIndex = 0
        }

        Log.d("SEARCHLOG",
            "log: " + userCode + "," + codePromo + "," + keyword + ", " + pageIndex + ", " + pageSize + "," + dateFrom + "," + dateTo + ",")
        presenter.getPromotionDms(
            token, networkID, orgID, userCode,
            codePromo, keyword, pageIndex,
            pageSize, startDate, endDate, maintType, prmType, namePromo,
            "", "", productKey, dateFrom, dateTo)
    }

    override fun showPromotion(response: PromotionDmsResponse) {
        progressDialog?.dismiss()
        srlPay.isRefreshing = false

        for (i in 0 until response.data.promotion.size) {
            promotions.add(response.data.promotion[i])
        }

        adapter.notifyDataSetChanged()
        // The field stays true once the list holds myCount rows, which stops further paging. For
        // example, with myCount 45 the pages give 20, then 40, then 45, and after the third page
        // no more requests are sent.
        if (promotions.size < response.data.mySummaryTable.myCount) isLoading = false
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        srlPay.isRefreshing = false
        // Rolls back the offset that the failed page request had moved forward, for example from
        // 40 to 20, so that scrolling again asks for the same page.
        if (isLoading && pageIndex >= pageSize) pageIndex -= pageSize
        isLoading = false
        showErrorDialog(message, error)
    }

    override fun itemClick(promo: PrmPromotion) {
        startActivity(Intent(mContext, PromotionDetailActivity::class.java).apply {
            putExtra("PROMOTIONCODE", promo.PRMCode)
        })
    }

    private fun rvPromosListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                lastvisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 rows loaded and row 17 as the last visible one, 20 <= 17 + 3, so the
                // next page is loaded. The pageSize check stops paging when the first response had
                // fewer than 20 rows.
                if (!isLoading && (totalItemCount <= (lastvisibleItemPosition + threshold)) && (totalItemCount >= pageSize)) {
                    loadPromotion(true)
                    // Set after the call so further scroll events don't request the same page
                    // again. It is cleared in showPromotion and showError.
                    isLoading = true
                }
            }
        }
    }

    private fun refreshLayout() {
        srlPay.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark)
        promotions.clear()
        pageIndex = 0
        // Wipes every filter, including the date range, so the refreshed list is unfiltered and
        // both checkboxes are cleared to match.
        clearData()
        cbEndMonth.isChecked = false
        cbEndWeek.isChecked = false
        loadPromotion(false)
    }

    /**
     * Checking the week box unchecks the month box and replaces all filters with this week's
     * range. Unchecking it reloads the list with no filters at all.
     */
    private fun cbEndWeekClick() {
        if (cbEndWeek.isChecked) {
            val checked = cbEndWeek.isChecked
            cbEndMonth.isChecked = false

            clearData()
            val endWeek = TimeUtils.thisWeek()
            dateFrom = endWeek[0].substring(0, 10).trim()
            dateTo = endWeek[1].substring(0, 10).trim()

            loadPromotion(false)
        } else {
            val checked = cbEndWeek.isChecked
            clearData()
            loadPromotion(false)
        }
    }

    /**
     * Works like cbEndWeekClick, but uses the range from TimeUtils.thisMonth().
     */
    private fun cbEndMonthClick() {
        if (cbEndMonth.isChecked) {
            val checked = cbEndMonth.isChecked
            cbEndWeek.isChecked = false

            clearData()
            val endMonth = TimeUtils.thisMonth()
            dateFrom = endMonth[0].substring(0, 10).trim()
            dateTo = endMonth[1].substring(0, 10).trim()

            loadPromotion(false)
        } else {
            val checked = cbEndMonth.isChecked
            clearData()
            loadPromotion(false)
        }
    }

    private fun searchClick() {
        // The filters chosen on the search screen come back through onActivityResult.
        startActivityForResult(Intent(mContext, PromotionSearchActivity::class.java), 1)
    }

    /**
     * Resets only the filter fields. The paging state and the list itself are reset by
     * loadPromotion(false).
     */
    private fun clearData() {
        startDate = ""
        endDate = ""
        maintType = ""
        prmType = ""
        codePromo = ""
        namePromo = ""
        productMain = ""
        productPrm = ""
        keyword = ""
        productKey = ""
        dateFrom = ""
        dateTo = ""
    }
}
