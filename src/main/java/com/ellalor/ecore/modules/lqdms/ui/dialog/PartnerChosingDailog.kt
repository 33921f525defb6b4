/*
 * Shows the current user's partners in a full-screen dialog and hands the tapped partner and its
 * group code back to a listener. The presenter is attached when the view is created, and the
 * request goes out once the list is wired up. The presenter answers through getPartnerSuccess or
 * showError. Both close the progress dialog. The adapter and the click handler share the
 * chosePartners list, so the list is only changed in place and each refill ends with
 * notifyDataSetChanged.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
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
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.enums.CustomerType
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PartnerInGroup
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.PartnerChosingAdapter
import javax.inject.Inject

class PartnerChosingDailog : BaseDialog(), LQDmsViewPresenter, PartnerChosingAdapter.PartnerChosingListener{
    private var progressDialog: Dialog? = null

    @Inject
    lateinit var presenter: LQDmsPresenter

    /**
     * The adapter keeps this same instance, so the list is cleared and refilled rather than
     * reassigned.
     */
    private val chosePartners = ArrayList<LQDmsPartner>()
    /**
     * Maps customerCodeSys to partnerGroupCode, and partnerItemClick reads it to find the tapped
     * partner's group.
     */
    private val partnerInGroups = ArrayList<PartnerInGroup>()
    private lateinit var adapter: PartnerChosingAdapter

    private lateinit var listener: PartnerListener
    private var customerCodeSys = ""
    private var partner: LQDmsPartner = LQDmsPartner()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before attachView because presenter is lateinit. context!! throws if
        // the dialog is not attached.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        // Stays null when context is null, so every show and dismiss call below uses ?. to allow
        // for that.
        progressDialog = context?.progressDialog("Loading")
        return inflater.inflate(R.layout.dialog_chosing_partner_lqdms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves the code as "".
        customerCodeSys = arguments?.getString("CUSTOMERCODESYS") ?: ""
        partner = arguments?.getParcelable("PARTNER") ?: LQDmsPartner()
        adapter = PartnerChosingAdapter(context!!, this, chosePartners)
        requireView().findViewById<RecyclerView>(R.id.rvPartner).apply {
            adapter = this@PartnerChosingDailog.adapter
            layoutManager = LinearLayoutManager(this@PartnerChosingDailog.context)
            addItemDecoration(VerticalSpaceItemDecoration(16F))
        }
        // Called from onViewCreated, so the request is sent again whenever the view is recreated.
        getPartner()
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume because the dialog window exists by then, so the full-screen size takes
        // effect.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun getPartner() {
        // The stored customer type picks the field that carries customerCodeSys. CHINHANH fills
        // customerCodeSys_UserLogin, PARTNER fills customerCodeSysPartner, and any other type
        // sends neither.
        val customerType = tinyDB.getString("CUSTOMER_TYPE")
        val body = PartnerGetBody().apply {
            wAUserCode = userCode
            pageIndex = 0
            // Only the first page is requested, so at most 100 partners come back.
            pageSize = 100
            orgIDSearch = ""
            rt_Cols_Mst_Partner = "*"
            rt_Cols_Mst_PartnerInGroup = "*"
            if (customerType == CustomerType.CHINHANH.value)
                customerCodeSys_UserLogin = customerCodeSys
            if (customerType == CustomerType.PARTNER.value)
                customerCodeSysPartner = customerCodeSys
        }
        progressDialog?.show()
        Log.d("PARTNERLOG", Gson().toJson(body))
        presenter.getLQDmsPartner(token, networkID, orgID, body)
    }

    override fun partnerItemClick(position: Int) {
        val partner = chosePartners[position]
        // The last matching group wins; a missing group code becomes ""
        var gruopCode = ""
        for (i in partnerInGroups) {
            if (i.customerCodeSys == partner.customerCodeSys) {
                gruopCode = i.partnerGroupCode ?: ""
            }
        }
        // Without setListener (as after the system rebuilds the dialog) a click only dismisses.
        if (::listener.isInitialized) listener.getPartner(chosePartners[position], gruopCode)
        dismiss()
    }

    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        progressDialog?.dismiss()
        chosePartners.clear()
        partnerInGroups.clear()
        // An empty partner list leaves both lists cleared, and the groups are then not loaded
        // either.
        if (data.partner.size > 0) {
            for (i in data.partner) {
                // An entry whose code is "ALL" also shows "ALL" as its name.
                if (i.customerCodeSys == "ALL") i.customerName = "ALL"
                chosePartners.add(i)
            }
            partnerInGroups.addAll(data.grp)
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * The lists keep whatever they held before the failed request.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    /**
     * The caller must call this after creating the dialog, or a click only dismisses it.
     */
    fun setListener(listener: PartnerListener) {
        this.listener = listener
    }

    interface PartnerListener {
        fun getPartner(partner: LQDmsPartner, groupCode: String)
    }
}
