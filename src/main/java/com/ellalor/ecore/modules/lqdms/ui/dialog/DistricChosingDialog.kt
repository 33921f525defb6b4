/*
 * Full-screen dialog that loads the districts of one province and passes the tapped district to a
 * listener. Injection and presenter attach happen in onCreateView, before onViewCreated sends the
 * request. The injected presenter answers through getDistrictsSuccess or showError. Both callbacks
 * close the loading dialog. The dialog owns the district list and shares it with the adapter, so
 * results are appended in place and the adapter is then notified.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DistrictSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.District
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DistrictData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.DistrictChosingAdapter

import javax.inject.Inject

class DistricChosingDialog : BaseDialog(), LQDmsViewPresenter, DistrictChosingAdapter.DistrictChosingListener {

    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    private lateinit var listener: DistrictListener;
    private val districts: ArrayList<District> = arrayListOf()
    private lateinit var adapter: DistrictChosingAdapter


    interface DistrictListener {
        fun getDistrict(district: District)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run first, because presenter is lateinit and is used on the next line.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = context?.progressDialog("Loading")
        return inflater.inflate(R.layout.dialog_lqdms_district_chosing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives this same list object, so districts must be changed in place and
        // never reassigned, or the adapter would go on showing the old list.
        adapter = DistrictChosingAdapter(context!!, this, districts)
        view.findViewById<RecyclerView>(R.id.rvDistrict).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rvDistrict).layoutManager =
            LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvDistrict).addItemDecoration(
            VerticalSpaceItemDecoration(16f)
        )

        // A missing argument gives an empty province code, and the request is still sent with it.
        val province = arguments?.getString("PROVINCE_CODE") ?: ""
        getDistrict(province)
    }

    override fun onResume() {
        super.onResume()

        // Dialog fills the whole screen
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun getDistrict(province: String) {
        progressDialog?.show()
        // The other search values are fixed, so each opening sends the same query for a given
        // province.
        val districtSearchBody = DistrictSearchBody(
            getUserCode(),
            0,
            100,
            "*",
            province
        )
        presenter.getDistricts(
            getToken(),
            getNetworkID(),
            getOrgID(),
            districtSearchBody
        )
    }

    override fun districtItemClick(position: Int) {
        // A click still closes the dialog when no listener was set. The position indexes districts
        // directly, which matches the adapter because both use the same list.
        if (::listener.isInitialized) listener.getDistrict(districts[position])
        dismiss()
    }

    override fun getDistrictsSuccess(data: DistrictData) {
        progressDialog?.dismiss()

        // Results are appended, not replaced, so a second success callback would add the districts
        // again.
        districts.addAll(data.districts)
        adapter.notifyDataSetChanged()
    }

    /**
     * The message is not shown; the loading dialog closes and the list stays as it was.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    /**
     * Not kept when the system rebuilds the dialog; a click then only dismisses.
     */
    fun setListener(listener: DistrictListener) {
        this@DistricChosingDialog.listener = listener
    }
}
