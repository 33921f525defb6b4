/*
 * Lets the user pick an area from a list fetched through the injected presenter and hands it back
 * to the caller as an activity result. onCreate injects dependencies, attaches itself as the
 * presenter's view, builds the list over the shared areas array, then requests areas. The
 * presenter answers through getAreasSuccess or showError, and both dismiss the loading dialog.
 * Searching refetches with the trimmed text, and tapping an item returns it under the "AREA" extra
 * with RESULT_OK.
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
import com.ellalor.ecore.modules.lqdms.mvp.model.body.AreaSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Area
import com.ellalor.ecore.modules.lqdms.mvp.model.response.AreaData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.AreaChosingAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_area_chosing.*

class AreaChosingActivity : BaseActivity(), LQDmsViewPresenter, AreaChosingAdapter.AreaChosingListener {

    @Inject
    lateinit var presenter: LQDmsPresenter

    private var progressDialog: Dialog? = null
    private lateinit var adapter: AreaChosingAdapter
    // The adapter is given this same list, so results refill it in place rather than replacing it.
    private val areas: ArrayList<Area> = arrayListOf()

    private var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_area_chosing)
        // Injection must come before attachView, because presenter is lateinit and reading it
        // uninitialized throws.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = this.progressDialog("Loading......")
        adapter = AreaChosingAdapter(this, this, areas)
        rvArea.adapter = adapter
        rvArea.layoutManager = LinearLayoutManager(this)
        rvArea.addItemDecoration(VerticalSpaceItemDecoration(16f))

        getArea()
        setViewEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivSearch.setOnClickListener {
            searchClick()
        }
    }

    private fun getArea() {
        progressDialog?.show()
        // keyword starts empty, so the first load sends an empty keyword, and later reloads reuse
        // the last search text.
        val body = AreaSearchBody(getUserCode(), keyword = keyword)
        presenter.getAreas(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getAreasSuccess(data: AreaData) {
        progressDialog?.dismiss()
        areas.clear()
        areas.addAll(data.area)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        this.showErrorDialog(message, error)
    }

    override fun areaItemClick(position: Int) {
        // The tapped position indexes areas directly, so it is only valid while the adapter shows
        // this list.
        val area = areas[position]
        val returnIntent = Intent()
        returnIntent.putExtra("AREA", area)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun searchClick() {
        keyword = edSearchArea.text.toString().trim()
        getArea()
    }
}
