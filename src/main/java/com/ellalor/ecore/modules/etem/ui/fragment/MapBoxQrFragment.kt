/*
 * Runs the box-and-stamp pairing screen. Each scanned code reaches checkData, which sorts it into
 * the box list or the stamp list; the adapter draws both lists, which it shares with this
 * fragment. The current box (boxNo) links the two lists, because every new stamp records it as its
 * box. Deletions remove entries from both lists, and a successful save empties both. updateView
 * has to follow each change so that the rows and the counter line match the data.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.BoxQr
import com.ellalor.ecore.modules.etem.mvp.model.response.MapBoxQr
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.etem.ui.adapter.BoxQrAdapter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

/**
 * "Ghép Hộp + QR": a box code, then the stamps (QR links) that go into that box, repeated until a
 * new box code is scanned. Save sends one MapBoxQr pair per stamp.
 */
class MapBoxQrFragment : InbrandScanFragment(R.layout.fragment_map_box_qr), BoxQrAdapter.BoxQrListener {

    /**
     * Set in onViewCreated, so it is null before the view exists, and the ?. refresh calls do
     * nothing then.
     */
    private var adapter: BoxQrAdapter? = null
    /**
     * Box rows; the adapter holds this same list, so additions and removals show after
     * notifyDataSetChanged.
     */
    private val boxQrs = arrayListOf<BoxQr>()
    /**
     * Stamps of all boxes; each one keeps its box in typeBox, which is what box deletion and save
     * read.
     */
    private val qrs = arrayListOf<Qr>()
    /**
     * The box that new stamps join; while it is empty, every stamp scan is refused.
     */
    private var boxNo = ""

    override fun inject() = getComponent().injection(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BoxQrAdapter(requireContext(), boxQrs, qrs, this)
        view.findViewById<RecyclerView>(R.id.rvBoxQr).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvBoxQr).adapter = adapter
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
        updateView()
    }

    /**
     * A stamp link ("ProdID=<code>" after "?") goes into the current box; any other code opens a
     * new box, or makes an earlier box current again.
     */
    override fun checkData(code: String) {
        if (code == "") return
        // Highlights from the previous scan are cleared first, so at most one box or one stamp
        // stays marked.
        boxQrs.forEach { it.isExist = false }
        qrs.forEach { it.isExist = false }
        if (code.contains("?")) {
            val idNo = prodId(code)
            val exist = qrs.firstOrNull { it.qr == idNo }
            when {
                // The order of checks matters: a malformed link is reported before the missing
                // box, and a stamp already in the list is only highlighted, not added again.
                idNo == "" -> Toast.makeText(context, "Mã không hợp lệ.", Toast.LENGTH_SHORT).show()
                boxNo == "" -> Toast.makeText(context, "Yêu cầu quét mã hộp trước", Toast.LENGTH_SHORT).show()
                exist != null -> {
                    exist.isExist = true
                    Toast.makeText(context, "Mã QR đã có trên lưới", Toast.LENGTH_SHORT).show()
                }
                else -> qrs.add(Qr(idNo, boxNo, ""))
            }
        } else {
            val box = boxQrs.firstOrNull { it.boxNo == code }
            // Scanning a known box again marks it and makes it current. For example, after boxes
            // B1, B2 and then B1 again, the next stamp gets typeBox B1.
            if (box != null) {
                box.isExist = true
            } else {
                boxQrs.add(BoxQr(code, "", code))
            }
            boxNo = code
        }
        updateView()
        // This is the index of the current box within boxQrs, and it is used after stamp scans
        // too; it is -1 only when no box matches boxNo.
        val position = boxQrs.indexOfFirst { it.boxNo == boxNo }
        if (position >= 0) requireView().findViewById<RecyclerView>(R.id.rvBoxQr).betterSmoothScrollToPosition(position)
        // The input is cleared in every case except an empty code, which returns early.
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    private fun updateView() {
        adapter?.notifyDataSetChanged()
        // For example, two boxes holding five stamps in all show "Số hộp: 2 - Số QR: 5".
        requireView().findViewById<TextView>(R.id.tvCurrent).text = "Hộp đang quét: $boxNo - Số hộp: ${boxQrs.size} - Số QR: ${qrs.size}"
    }

    override fun onClickDeleteBox(boxNo: String) {
        confirm("Bạn có chắc chắn muốn xóa hộp $boxNo không?") {
            // Runs only after confirmation. The stamps of the box go with it, and if it was
            // current, the last remaining box takes over. With no box left, the next stamp is
            // refused until a box is scanned.
            boxQrs.removeAll { it.boxNo == boxNo }
            qrs.removeAll { it.typeBox == boxNo }
            if (this.boxNo == boxNo) this.boxNo = boxQrs.lastOrNull()?.boxNo ?: ""
            updateView()
        }
    }

    override fun onSwipwDeleteIdNo(serialNo: String) {
        // Removes the stamp by its code, whatever its box; the box row stays even when it becomes
        // empty.
        qrs.removeAll { it.qr == serialNo }
        updateView()
    }

    override fun onCancel() {
        adapter?.notifyDataSetChanged()
    }

    private fun saveClick() {
        if (qrs.isEmpty()) {
            Toast.makeText(context, "Bạn chưa quét mã QR.", Toast.LENGTH_SHORT).show()
            return
        }
        // For example, stamps X1 and X2 in box B1 and stamp Y1 in box B2 become three MapBoxQr
        // entries, sent as one JSON array.
        val lstMap = qrs.map { MapBoxQr(it.typeBox, it.qr) }
        progressDialog?.show()
        presenter.saveMapBoxQr(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(lstMap))
    }

    override fun saveMapBoxQrSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        Toast.makeText(context, "Lưu thành công", Toast.LENGTH_SHORT).show()
        // Resetting boxNo too means the next session has to begin with a box scan.
        boxQrs.clear()
        qrs.clear()
        boxNo = ""
        updateView()
    }
}
