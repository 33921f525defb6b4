package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.body.ScanCode
import com.ellalor.ecore.modules.etem.mvp.model.response.StatusData
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etem.ui.adapter.ExportAdapter
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

import javax.inject.Inject

/**
 * Product tab of ExportFragment: every scanned stamp, box or carton code is looked up with
 * getStatusQr, which tells its kind and how many stamps it holds, and is then listed in
 * ExportFragment.scanCodes.
 */
class ExportProductFragment : BaseFragment(), InbrandViewPresenter, ExportAdapter.ExportListener {

    @Inject
    lateinit var presenter: InbrandPresenter
    private var progressDialog: AlertDialog? = null
    private var adapter: ExportAdapter? = null

    companion object {
        const val SCAN_CLICK = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(requireActivity()).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(mContext, "Loading .....")
        return inflater.inflate(R.layout.fragment_export_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ExportAdapter(requireContext(), ExportFragment.scanCodes, this)
        view.findViewById<RecyclerView>(R.id.rvCode).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvCode).adapter = adapter
        view.findViewById<TextView>(R.id.btnScan).setOnClickListener {
            startActivityForResult(Intent(context, ScanCodeActivity::class.java), SCAN_CLICK)
        }
        view.findViewById<TextView>(R.id.btnSearch).setOnClickListener {
            checkData(view.findViewById<EditText>(R.id.edCodeInput).text.toString().trim())
        }
        updateView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_CLICK && resultCode == Activity.RESULT_OK) {
            checkData(data?.getStringExtra("BARCODE")?.trim() ?: "")
        }
    }

    /**
     * Hardware scans are taken only while this tab is the one shown.
     */
    private val myBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == resources.getString(R.string.activity_intent_filter_action) && userVisibleHint) {
                checkData(intent?.getStringExtra(resources.getString(R.string.datawedge_intent_key_data))?.trim() ?: "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT)
        intentFilter.addAction(resources.getString(R.string.activity_intent_filter_action))
        activity?.registerReceiver(myBroadcastReceiver, intentFilter)
    }

    override fun onPause() {
        activity?.unregisterReceiver(myBroadcastReceiver)
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    /**
     * A stamp link is reduced to its ProdID value; other codes (boxes, cartons, typed stamps) are
     * looked up as they are. A code already on the list is only pointed out.
     */
    private fun checkData(scanned: String) {
        if (scanned == "") return
        val code = try {
            if (scanned.contains("?")) {
                scanned.split("?")[1].split("=")[1].split("&")[0].replace("\n", "").uppercase()
            } else scanned
        } catch (ex: Exception) {
            scanned
        }
        ExportFragment.scanCodes.forEach { it.checIsExist = false }
        val exist = ExportFragment.scanCodes.firstOrNull { it.code.equals(code, true) }
        if (exist != null) {
            exist.checIsExist = true
            updateView()
            requireView().findViewById<RecyclerView>(R.id.rvCode)
                .betterSmoothScrollToPosition(ExportFragment.scanCodes.indexOf(exist))
            Toast.makeText(context, "Mã đã có trên lưới", Toast.LENGTH_SHORT).show()
            return
        }
        progressDialog?.show()
        presenter.getStatusQr(getToken(), getNetworkID(), getOrgID(), getUserCode(), code)
    }

    override fun getStatusQrSuccess(data: StatusData) {
        progressDialog?.dismiss()
        if (data.getStatus().isEmpty()) {
            Toast.makeText(context, "Mã không có trên hệ thống", Toast.LENGTH_SHORT).show()
            return
        }
        val status = data.getStatus()[0]
        ExportFragment.scanCodes.add(ScanCode(status.ObjectQRMix, status.QRMixType, status.TotalQtyIDNo))
        updateView()
        requireView().findViewById<RecyclerView>(R.id.rvCode)
            .betterSmoothScrollToPosition(ExportFragment.scanCodes.size - 1)
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    override fun onClickDeleteQr(code: ScanCode) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Bạn có chắc chắn muốn xóa mã ${code.code} không?")
        builder.setCancelable(false)
        builder.setPositiveButton("Xóa") { _, _ ->
            ExportFragment.scanCodes.remove(code)
            updateView()
        }
        builder.setNegativeButton("Không") { dialog, _ -> dialog.cancel() }
        builder.create().show()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun updateView() {
        adapter?.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvTotal).text =
            "Số mã: ${ExportFragment.scanCodes.size} - Số sản phẩm: ${ExportFragment.scanCodes.sumOf { it.qty }}"
    }

    fun saveSuccess() {
        updateView()
    }
}
