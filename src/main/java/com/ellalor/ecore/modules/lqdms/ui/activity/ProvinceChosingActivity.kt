/*
 * Shows a searchable list of provinces fetched through the presenter and returns the tapped one to
 * the calling activity. onCreate injects and attaches the presenter, binds the adapter to the
 * shared provinces list, then sends the first request with an empty keyword. The search button
 * resends it with the typed text. Results replace the list contents in place, and both the success
 * and error callbacks dismiss the loading dialog.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProvinceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Province
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.ProvinceChosingAdapter
import kotlinx.android.synthetic.main.activity_province_chosing.*

import javax.inject.Inject

class ProvinceChosingActivity : BaseActivity(), LQDmsViewPresenter, ProvinceChosingAdapter.ProvinceChosingListener{

    private var progressDialog: Dialog? = null
    private lateinit var adapter: ProvinceChosingAdapter
    /**
     * The adapter is built on this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private val provinces = arrayListOf<Province>()

    private var keyword: String = ""

    @Inject
    lateinit var presenter: LQDmsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_province_chosing)
        // Injection has to happen before attachView because presenter is lateinit.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading......")
        adapter = ProvinceChosingAdapter(this, this, provinces)
        rvProvince.adapter = adapter
        rvProvince.layoutManager = LinearLayoutManager(this)
        rvProvince.addItemDecoration(VerticalSpaceItemDecoration(16f))
        getProvice()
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

    private fun getProvice(){
        progressDialog?.show()
        // Every request carries the current keyword, which is empty until a search is made.
        val body = ProvinceSearchBody(getUserCode(),0,100,"*",keyword)
        presenter.getProvinces(getToken(),getNetworkID(), getOrgID(), body)
    }

    /**
     * position indexes provinces directly, so it only matches if the adapter shows this list in
     * the same order.
     */
    override fun proviceItemClick(position: Int) {
        val province = provinces[position]
        val intent = Intent().apply {
            // The cast selects the Parcelable overload of putExtra, and the caller reads the
            // result under the key "PROVINCE".
            putExtra("PROVINCE",province as Parcelable)
        }
        this.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getProvincesSuccess(data: ProvinceData) {
        progressDialog?.dismiss()
        // Clearing first makes each search replace the earlier results instead of adding to them.
        provinces.clear()
        provinces.addAll(data.provinces)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        this.showErrorDialog(message,error)
    }

    private fun searchClick(){
        // Trimming means surrounding spaces do not change the query.
        keyword = edSearch.text.toString().trim()
        getProvice()
    }


}
