package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.ScanCode
import com.ellalor.ecore.modules.etem.mvp.model.response.StatusData
import com.ellalor.ecore.modules.etem.ui.adapter.ExportAdapter
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

/**
 * Product tab of ExportFragment: every scanned stamp, box or carton code is looked up with
 * getStatusQr, which tells its kind and how many stamps it holds, and is then listed in
 * ExportFragment.scanCodes.
 */
class ExportProductFragment : InbrandScanFragment(R.layout.fragment_export_product), ExportAdapter.ExportListener {

    private var adapter: ExportAdapter? = null

    override fun inject() = getComponent().injection(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ExportAdapter(requireContext(), ExportFragment.scanCodes, this)
        view.findViewById<RecyclerView>(R.id.rvCode).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvCode).adapter = adapter
        updateView()
    }

    /**
     * Hardware scans are taken only while this tab is the one shown.
     */
    override fun takesHardwareScan() = userVisibleHint

    /**
     * A stamp link is reduced to its ProdID value; other codes (boxes, cartons, typed stamps) are
     * looked up as they are. A code already on the list is only pointed out.
     */
    override fun checkData(scanned: String) {
        if (scanned == "") return
        val code = try {
            if (scanned.contains("?")) {
                // Takes the first value after "?" whatever its key. For example,
                // "x?ProdID=ab12&k=v" gives "AB12". A link with no "=" throws, and the whole
                // scanned text is used instead.
                scanned.split("?")[1].split("=")[1].split("&")[0].replace("\n", "").uppercase()
            } else scanned
        } catch (ex: Exception) {
            scanned
        }
        // All marks are cleared, so that only the repeated code is highlighted.
        ExportFragment.scanCodes.forEach { it.checIsExist = false }
        // The match ignores case. Stamp links arrive upper-cased, while typed codes keep their
        // case.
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
        // Only the first status returned is used.
        val status = data.getStatus()[0]
        // The qty comes from TotalQtyIDNo, so a box or carton counts all its stamps in the total.
        ExportFragment.scanCodes.add(ScanCode(status.ObjectQRMix, status.QRMixType, status.TotalQtyIDNo))
        updateView()
        requireView().findViewById<RecyclerView>(R.id.rvCode)
            .betterSmoothScrollToPosition(ExportFragment.scanCodes.size - 1)
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    override fun onClickDeleteQr(code: ScanCode) {
        confirm("Bạn có chắc chắn muốn xóa mã ${code.code} không?") {
            ExportFragment.scanCodes.remove(code)
            updateView()
        }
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
