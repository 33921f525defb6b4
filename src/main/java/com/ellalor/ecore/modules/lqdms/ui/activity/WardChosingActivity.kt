/*
 * Lets the user pick a ward in one district and returns it to the calling screen. On create it
 * injects and attaches the presenter, binds the adapter to the shared ward list, reads the
 * district code from the intent and requests wards. The search button repeats that request with
 * the trimmed keyword. Each result replaces the list, and tapping an item returns that ward as the
 * "WARD" extra with RESULT_OK and closes the screen.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.WardSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Ward
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.WardChosingAdapter
import kotlinx.android.synthetic.main.activity_ward_chosing.*

import javax.inject.Inject

class WardChosingActivity: BaseActivity(), LQDmsViewPresenter, WardChosingAdapter.WardChosingListener {

    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    /**
     * The adapter gets this same list instance, so it is changed in place with clear and addAll,
     * never reassigned.
     */
    private val wards = arrayListOf<Ward>()
    private var keyword: String = ""
    private var districtCode = ""
    private lateinit var adapter: WardChosingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ward_chosing)

        // Injection must come before any use of the lateinit presenter, or accessing it throws.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading....")
        adapter = WardChosingAdapter(this, this, wards)
        rvWard.adapter = adapter
        rvWard.layoutManager = LinearLayoutManager(this)
        rvWard.addItemDecoration(VerticalSpaceItemDecoration(16f))
        // A missing extra gives an empty district code, and the request is still sent.
        districtCode = intent.getStringExtra("DISTRICT_CODE") ?: ""
        getWard()
        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        ivSearch.setOnClickListener { searchClick() }
    }

    private fun getWard() {
        progressDialog?.show()
        val body = WardSearchBody(getUserCode(), 0, 100, districtCode, keyword)
        Log.d("WARDLOG", Gson().toJson(body))
        presenter.getWards(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun wardItemClick(position: Int) {
        // The position indexes this list, which is the one the adapter shows.
        val data = wards[position]
        val intent = Intent().apply {
            putExtra("WARD", data)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getWardsSuccess(data: WardGetData) {
        progressDialog?.dismiss()
        // Each search replaces the previous result list
        wards.clear()
        wards.addAll(data.ward)
        adapter.notifyDataSetChanged()
    }

    /**
     * An error only closes the loading dialog, so the list keeps its earlier contents.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    private fun searchClick() {
        keyword = edSearch.text.toString().trim()
        getWard()
    }
}
