/*
 * Lets the user pick a district of the province given by the launching intent's PROVINCE_CODE
 * extra and returns it to the caller. onCreate wires the presenter and list, then starts a search.
 * The search button stores a new keyword and searches again. The presenter answers through
 * getDistrictsSuccess or showError, and both close the progress dialog. Tapping a row returns that
 * district as the DISTRICT extra with RESULT_OK and finishes.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DistrictSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.District
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DistrictData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.DistrictChosingAdapter
import kotlinx.android.synthetic.main.activity_district_chosing.*

import javax.inject.Inject

class DistrictChosingActivity : BaseActivity(), LQDmsViewPresenter,
    DistrictChosingAdapter.DistrictChosingListener {
    @Inject
    lateinit var presenter: LQDmsPresenter

    private lateinit var adapter: DistrictChosingAdapter
    private var progressDialog: Dialog? = null
    /**
     * The adapter holds this same list object, so results must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private val districts = arrayListOf<District>()
    private var keyword = ""
    /**
     * Empty when the intent lacks the extra; every search body sends it unchanged.
     */
    private var provinceCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_district_chosing)

        // Must run before the lateinit presenter is used, or attachView would throw.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading.....")

        adapter = DistrictChosingAdapter(this, this, districts)
        rvDistrict.adapter = adapter

        rvDistrict.layoutManager = LinearLayoutManager(this)
        rvDistrict.addItemDecoration(VerticalSpaceItemDecoration(16f))

        provinceCode = intent?.getStringExtra("PROVINCE_CODE") ?: ""

        getDistrict()

        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent(){
        ivBack.setOnClickListener {
            onBackPressed()
        }

        ivSearch.setOnClickListener {
            searchClick()
        }
    }

    private fun getDistrict(){
        progressDialog?.show()
        val body = DistrictSearchBody(
            getUserCode(),
            0,
            100,
            "*",
            provinceCode,
            keyword
        )
        presenter.getDistricts(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun districtItemClick(position: Int) {
        // The position indexes the list the adapter draws, so it is only valid while districts
        // matches the displayed rows.
        val district = districts[position]

        val resultIntent = Intent()
        resultIntent.putExtra(
            "DISTRICT",
            district
        )
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun getDistrictsSuccess(data: DistrictData) {
        progressDialog?.dismiss()

        // A new result replaces the old rows, and an empty result empties the list.
        districts.clear()
        districts.addAll(data.districts)
        adapter.notifyDataSetChanged()
    }

    /**
     * Only the dialog is closed; earlier results stay and the message is not shown.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    private fun searchClick(){
        // Kept in the field, so later searches reuse it; input of only spaces becomes an empty
        // keyword.
        keyword = edSearch.text.toString().trim()
        getDistrict()
    }
}
