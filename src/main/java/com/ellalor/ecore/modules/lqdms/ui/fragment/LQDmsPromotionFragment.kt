/*
 * Shows a paged list of promotions filtered by date range and search criteria. The filter fields
 * can be set in three ways: by the week/month checkboxes, by the result of the search activity, or
 * by being cleared on pull-to-refresh. Each change calls loadPromotion(false), which empties the
 * list, resets the offset, builds a search body and passes it to the presenter. The view callbacks
 * either append the returned page or show an error. A scroll listener asks for the next page near
 * the end of the list, guarded by isLoading.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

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
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PrmPromotion
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsData
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionDmsManageAdapter
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPromotionSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionSearchActivity
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_lqdms_promotion.*
import javax.inject.Inject

class LQDmsPromotionFragment : BaseFragment(), PromotionDmsManageAdapter.PromotionDmsManageListener, LQDmsViewPresenter {

    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * This is the same list instance the adapter holds, so it is only cleared or appended in place
     * and never reassigned.
     */
    private var promotions = ArrayList<PrmPromotion>()
    lateinit var adapter: PromotionDmsManageAdapter
    private var progressDialog: Dialog? = null
    /**
     * This is an item offset, not a page number: it advances by pageSize, giving 0, 20, 40 and so
     * on.
     */
    private var pageIndex = 0
    private var pageSize = 20
    /**
     * The next page is requested once the last visible row is within this many rows of the end.
     * For example, with 20 items a last visible position of 17 gives 17 + 3 >= 20.
     */
    private val threshold = 3
    private var totalItemCount: Int = 0
    private var lastvisibleItemPosition: Int = 0
    /**
     * Set to true when a further page is requested. It is set back to false only in
     * getPromotionSuccess while the server reports more items than are held.
     */
    private var isLoading = false

    private var startDate = ""
    private var endDate = ""
    private var maintType = ""
    private var prmType = ""
    private var codePromo = ""
    private var namePromo = ""
    private var productMain = ""
    private var productPrm = ""
    private var keyword = ""
    private var productKey = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before attachView, because presenter is a lateinit that is filled in
        // by the component.
        getComponent(activity!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(activity!!)
        return inflater.inflate(R.layout.fragment_lqdms_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPromos.layoutManager = LinearLayoutManager(context)
        adapter = PromotionDmsManageAdapter(this, promotions)
        rvPromos.adapter = adapter
        rvPromos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                totalItemCount = layoutManager.itemCount

                lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // The check totalItemCount >= pageSize means a first page with fewer than 20 items
                // never starts paging.
                if (!isLoading && (lastvisibleItemPosition + threshold) >= totalItemCount && totalItemCount >= pageSize) {
                    loadPromotion(true)
                    isLoading = true
                }
            }
        })

        // The list starts filtered to this week. Index 0 of TimeUtils.thisWeek() is used as the
        // start and index 1 as the end.
        cbEndWeek.isChecked = true
        val thisWeek = TimeUtils.thisWeek()
        startDate = thisWeek[0]
        endDate = thisWeek[1]

        loadPromotion(false)
        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Missing string extras fall back to an empty string, which clears that filter.
            maintType = data?.getStringExtra("MAIN_TYPE") ?: ""
            prmType = data?.getStringExtra("PRM_TYPE") ?: ""
            // A date from the search screen is widened to the whole day by adding 00:00:00 to the
            // start and 23:59:59 to the end.
            if (data?.getStringExtra("START_DATE") != "") {
                startDate = "${data?.getStringExtra("START_DATE")} 00:00:00"
            }
            if (data?.getStringExtra("END_DATE") != "") {
                endDate = "${data?.getStringExtra("END_DATE")} 23:59:59"
            }
            // CODE_PROM is stored in keyword rather than codePromo, and PRODUCT_MAIN in
            // productKey; these are the fields the search body sends.
            keyword = data?.getStringExtra("CODE_PROM") ?: ""
            namePromo = data?.getStringExtra("NAME_PROM") ?: ""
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
            val intent = Intent(getMContext(), LQDmsPromotionSearchActivity::class.java)
            startActivityForResult(intent, 1)
        }

        // The week and month boxes exclude each other. Unchecking either one clears every filter,
        // including the dates, and reloads.
        cbEndWeek.setOnClickListener {
            if (cbEndWeek.isChecked) {
                cbEndMonth.isChecked = false
                clearData()
                val thisWeek = TimeUtils.thisWeek()
                startDate = thisWeek[0]
                endDate = thisWeek[1]
                loadPromotion(false)
            } else {
                clearData()
                loadPromotion(false)
            }
        }
        cbEndMonth.setOnClickListener {
            if (cbEndMonth.isChecked) {
                cbEndWeek.isChecked = false
                clearData()
                val thisMonth = TimeUtils.thisMonth()
                startDate = thisMonth[0]
                endDate = thisMonth[1]
                loadPromotion(false)
            } else {
                clearData()
                loadPromotion(false)
            }
        }
    }

    private fun loadPromotion(isLoadMore: Boolean) {
        progressDialog?.show()
        if (isLoadMore) {
            // Loading more keeps the existing items, and the new page is appended in
            // getPromotionSuccess.
            pageIndex += pageSize
        } else {
            // The adapter is not notified here; it is refreshed once the response arrives.
            promotions.clear()
            pageIndex = 0
        }

        // The arguments are positional. Only the user code, filters, paging and dates are filled,
        // and the remaining criteria are passed as null.
        val promotionSearchBody = LQDmsPromotionSearchBody(
            getUserCode(),
            codePromo,
            null,
            keyword,
            pageIndex,
            pageSize,
            startDate,
            endDate,
            maintType,
            prmType,
            namePromo,
            null,
            null,
            productKey,
            null, null, null,
            null, null, null,
            null, null, null,
            null, null, null
        )
        Log.d("PROMOTIONLOG", Gson().toJson(promotionSearchBody))
        presenter.getLQDmsPromotionSearch(
            getToken(),
            getNetworkID(),
            getOrgID(),
            promotionSearchBody
        )
    }

    override fun getPromotionSuccess(data: PromotionDmsData) {
        progressDialog?.dismiss()
        srlPay.isRefreshing = false
        for (item in data.promotion) {
            promotions.add(item)
        }
        adapter.notifyDataSetChanged()
        // For example, with myCount 45, after two pages 40 < 45 re-enables paging. After the third
        // page 45 is not less than 45, so isLoading stays true and scrolling requests nothing
        // more.
        if (promotions.size < data.mySummaryTable.myCount) {
            isLoading = false
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    override fun itemClick(promo: PrmPromotion) {
        val intent = Intent(getMContext(), LQDmsPromotionDetailActivity::class.java)
        // The detail screen receives the promotion's PRMCodeSys under the key "PROMOTIONCODE".
        intent.putExtra("PROMOTIONCODE", promo.PRMCodeSys)
        startActivity(intent)
    }

    /**
     * Pull-to-refresh clears every filter and unchecks both boxes, so the reload runs with empty
     * dates.
     */
    private fun refreshLayout() {
        srlPay.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        promotions.clear()
        pageIndex = 0
        clearData()
        cbEndMonth.isChecked = false
        cbEndWeek.isChecked = false
        loadPromotion(false)
    }

    /**
     * Resets only the filter strings. The paging state is reset by loadPromotion or by its
     * callers.
     */
    private fun clearData(){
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
    }
}
