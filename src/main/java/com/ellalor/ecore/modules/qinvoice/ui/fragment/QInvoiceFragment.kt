/*
 * Shows an invoice dashboard: counts and revenue for day, month, quarter and year, plus buttons
 * into outgoing and incoming invoice screens. Loading is a chain in which each success callback
 * starts the next request: getCurrentUser leads to showCurrentInfo, which checks access and calls
 * getSysUser; getSysUserSuccess stores a base URL and calls getRptInvoice; getRptInvoiceSuccess
 * fills the fields and renders them. One progress dialog is shown at the start and dismissed only
 * when the report arrives or showError runs, so it stays up across all three steps.
 */
package com.ellalor.ecore.modules.qinvoice.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.qinvoice.enums.AccessEnum
import com.ellalor.ecore.modules.qinvoice.mvp.model.LstRptInvoiceForDashboard
import com.ellalor.ecore.modules.qinvoice.mvp.model.ReportInvoiceData
import com.ellalor.ecore.modules.qinvoice.mvp.model.SysUserInvoiceData
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutActivity
import com.ellalor.ecore.utils.PriceUtils
import com.ellalor.ecore.utils.TimeUtils

import javax.inject.Inject

class QInvoiceFragment: BaseFragment(), QinvoiceViewPresenter {
    /**
     * Counters and revenues start at zero and are never reset, so a report type missing from a
     * later response keeps its previous value.
     */
    private var qtyInVoicePending = 0
    private var qtyInVoiceCreateInDay = 0
    private var qtyInVoiceDay = 0
    private var qtyInVoiceMonth = 0
    private var qtyInVoiceQuarter = 0
    private var qtyInVoiceYear = 0
    private var revenueDay = 0.0
    private var revenueMonth = 0.0
    private var revenueQuarter = 0.0
    private var revenueYear = 0.0
    /**
     * Stays empty until a report with at least one row arrives, so a button tap before then passes
     * an empty MST to the next screen.
     */
    private var mst = ""
    private val reports = arrayListOf<LstRptInvoiceForDashboard>()
    /**
     * Built in onCreateView; getCurrentUser and the callbacks use it, so they must not run before
     * onCreateView.
     */
    private lateinit var progressDialog: AlertDialog


    @Inject
    lateinit var presenter: QinvoicePresenter

    /**
     * Sent to both invoice screens and used by checkAccess to decide which entry buttons are
     * shown.
     */
    private val  listAccess = arrayListOf<SysAcces>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before attachView, because the presenter field is only set by
        // injection.
        getComponent(context).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading....")
        return inflater.inflate(R.layout.fragment_qinvoice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEvent()
        initCalendar()
        getCurrentUser()
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setEvent(){
        requireView().findViewById<ConstraintLayout>(R.id.ctInvoiceOut).setOnClickListener { invoiceOutClick(Bundle()) }
        requireView().findViewById<ConstraintLayout>(R.id.ctInvoiceIn).setOnClickListener { invoiceInClick(Bundle()) }
    }

    private fun getSysUser() {
        presenter.getSysUserLogin(getNetworkID())
    }

    private fun getCurrentUser(){
        progressDialog.show()
        presenter.getForCurrentUserInvoice(getToken(), getNetworkID(), getOrgID(), getUserCode())
    }

    private fun getRptInvoice(){
        val dateList = TimeUtils.today()
        val dateStart = dateList[0]
        val dateEnd = dateList[1]
        presenter.getReportInvoice(getToken(), getNetworkID(), getOrgID(), getUserCode(), dateStart, dateEnd)

    }

    override fun showCurrentInfo(response: CurrentUserInfoResponse) {
        // An empty access list in the response leaves the previously stored list in place instead
        // of clearing it.
        if(response.data.access.size>0){
            listAccess.clear()
            listAccess.addAll(response.data.access)
        }
        // Runs even when no access entries arrived; it can only make buttons visible, never hide
        // them.
        checkAccess()
        getSysUser()
    }

    override fun getSysUserSuccess(data: SysUserInvoiceData) {
        // Keep the invoice service base URL for later requests
        if(data.c_K_DT_Sys.url.size>0){
            getTinyDB().putString("BASE_URL_INVOICE",  (data.c_K_DT_Sys.url[0]).seq)
        }
        getRptInvoice()
    }

    /**
     * The dialog is dismissed first, so it closes even when the report is empty.
     */
    override fun getRptInvoiceSuccess(data: ReportInvoiceData) {
        progressDialog.dismiss()
        reports.clear()
        // With no rows, the MST label, mst and all totals keep their earlier values, and fillData
        // redraws them.
        if(data.report.size> 0){
            requireView().findViewById<TextView>(R.id.tvMST).text = "MST: "+data.report[0].mst
            mst = data.report[0].mst?:""
            reports.addAll(data.report)
            // Each row sets fields by its typeReport, and a later row of the same type overwrites
            // an earlier one. For example, a row of type InvoiceInvoiceDate with totalAmont 1500.0
            // and totalQtyInvoice_2 3 sets revenueDay to 1500.0 and qtyInVoiceDay to 3.
            // InvoiceCreateDate and InvoicePending rows set only a count, and rows of any other
            // type are ignored.
            reports.forEach {
                if (it.typeReport=="InvoiceInvoiceDate"){
                    revenueDay = it.totalAmont
                    qtyInVoiceDay = it.totalQtyInvoice_2
                }
                if (it.typeReport=="InvoiceInvoiceMonth"){
                    revenueMonth = it.totalAmont
                    qtyInVoiceMonth = it.totalQtyInvoice_2
                }
                if (it.typeReport=="InvoiceInvoiceQuarter"){
                    revenueQuarter = it.totalAmont
                    qtyInVoiceQuarter = it.totalQtyInvoice_2
                }
                if (it.typeReport=="InvoiceInvoiceYear"){
                    revenueYear = it.totalAmont
                    qtyInVoiceYear = it.totalQtyInvoice_2
                }
                if (it.typeReport=="InvoiceCreateDate"){
                    qtyInVoiceCreateInDay = it.totalQtyInvoice_2
                }
                if (it.typeReport=="InvoicePending"){
                    qtyInVoicePending = it.totalQtyInvoice_2
                }
            }
        }
        fillData()
    }

    /**
     * Dismissing here keeps an error at any step from leaving the dialog on screen.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog.dismiss()
        showErrorDialog(data)
    }

    private fun initCalendar() {
        requireView().findViewById<TextView>(R.id.tvDateTime).text =
            TimeUtils.getStringDateYMD(System.currentTimeMillis())
    }

    /**
     * The access list goes through the Serializable overload of putExtra, so every SysAcces entry
     * must be serializable at runtime.
     */
    private fun invoiceOutClick(bundle: Bundle) {
        val intent = Intent(context, InvoiceOutActivity::class.java)
        intent.putExtra("MST", mst)
        intent.putExtra("ACCESS", listAccess)
        startActivity(intent)
    }

    private fun invoiceInClick(bundle: Bundle) {
        val intent = Intent(context, InvoiceInActivity::class.java)
        intent.putExtra("MST", mst)
        intent.putExtra("ACCESS", listAccess)
        startActivity(intent)
    }

    /**
     * Revenues are formatted by PriceUtils.formatDecimal and counts are written as plain integers.
     */
    private fun fillData(){
        requireView().findViewById<TextView>(R.id.tvRevenueDay).text =  PriceUtils.formatDecimal(revenueDay)
        requireView().findViewById<TextView>(R.id.tvRevenueMonth).text =  PriceUtils.formatDecimal(revenueMonth)
        requireView().findViewById<TextView>(R.id.tvRevenueQuater).text =  PriceUtils.formatDecimal(revenueQuarter)
        requireView().findViewById<TextView>(R.id.tvRevenueYear).text =  PriceUtils.formatDecimal(revenueYear)
        requireView().findViewById<TextView>(R.id.tvQtyCreateInDay).text =  qtyInVoiceCreateInDay.toString()
        requireView().findViewById<TextView>(R.id.tvQtyPending).text =  qtyInVoicePending.toString()
        requireView().findViewById<TextView>(R.id.tvQtyInDay).text =  qtyInVoiceDay.toString()
        requireView().findViewById<TextView>(R.id.tvQtyInMonth).text =  qtyInVoiceMonth.toString()
        requireView().findViewById<TextView>(R.id.tvQtyInQuater).text =  qtyInVoiceQuarter.toString()
        requireView().findViewById<TextView>(R.id.tvQtyInYear).text =  qtyInVoiceYear.toString()

    }

    /**
     * A button becomes visible when any access entry's objectCode equals the matching AccessEnum
     * value; duplicate entries only repeat the same assignment.
     */
    private fun checkAccess() {
        listAccess.forEach {
            if (it.objectCode == AccessEnum.MENU_INVOICEOUT.value) {
                requireView().findViewById<ConstraintLayout>(R.id.ctInvoiceOut).apply {
                    visibility = View.VISIBLE
                }
            }
            if (it.objectCode == AccessEnum.MENU_INVOICEIN.value) {
                requireView().findViewById<ConstraintLayout>(R.id.ctInvoiceIn).apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
