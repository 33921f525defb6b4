/*
 * Collects carton codes and the box codes placed in them, then sends every pair in one save call.
 * All state is local: boxCartons lists cartons, boxs lists boxes tagged with their carton,
 * cartonNo is the carton boxes go to, and isCarton is the kind the next code is read as.
 * checkData, the type chooser and the delete handlers change this state and end in updateView;
 * saveMapCanBoxSuccess resets it for a new batch.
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
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.response.Box
import com.ellalor.ecore.modules.etem.mvp.model.response.BoxCarton
import com.ellalor.ecore.modules.etem.mvp.model.response.MapBoxCan
import com.ellalor.ecore.modules.etem.ui.adapter.BoxCartonAdapter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

/**
 * "Ghép Thùng + Hộp": a carton code, then the box codes that go into that carton. Both are plain
 * codes, so the kind of the next code is chosen on screen; after a carton the screen switches to
 * boxes by itself. Save sends one MapBoxCan pair per box.
 */
class MapBoxCartonFragment : InbrandScanFragment(R.layout.fragment_map_box_carton), BoxCartonAdapter.BoxCartonListener {

    private var adapter: BoxCartonAdapter? = null
    private val boxCartons = arrayListOf<BoxCarton>()
    /**
     * Boxes of all cartons in scan order; typeCarton holds each box's carton, which carton delete
     * and save read.
     */
    private val boxs = arrayListOf<Box>()
    /**
     * "" until a carton is scanned, and while it is "" boxes are refused.
     */
    private var cartonNo = ""
    /**
     * Starts true, so the first code is read as a carton.
     */
    private var isCarton = true

    override fun inject() = getComponent().injection(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BoxCartonAdapter(requireContext(), boxCartons, boxs, this)
        view.findViewById<RecyclerView>(R.id.rvBoxCarton).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvBoxCarton).adapter = adapter
        view.findViewById<TextView>(R.id.tvChoseType).setOnClickListener { choseTypeClick() }
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
        updateView()
    }

    override fun checkData(code: String) {
        if (code == "") return
        // Highlights are reset on every code so only the latest duplicate is marked.
        boxCartons.forEach { it.isExist = false }
        boxs.forEach { it.isExist = false }
        if (isCarton) {
            // A rescanned carton is marked and becomes current again, so more boxes can go into
            // it. Scanning C1, B1, C2, B2, then C1, B3 puts B1 and B3 in C1 and B2 in C2.
            val carton = boxCartons.firstOrNull { it.canNo == code }
            if (carton != null) carton.isExist = true else boxCartons.add(BoxCarton(code, code))
            cartonNo = code
            isCarton = false
        } else {
            // Searched across all cartons, so a box already in another carton is refused, not
            // moved.
            val box = boxs.firstOrNull { it.boxNo == code }
            when {
                // Happens when the box kind is chosen before any carton, or after every carton is
                // deleted.
                cartonNo == "" -> Toast.makeText(context, "Yêu cầu quét mã thùng trước", Toast.LENGTH_SHORT).show()
                box != null -> {
                    box.isExist = true
                    Toast.makeText(context, "Mã hộp đã có trên lưới", Toast.LENGTH_SHORT).show()
                }
                else -> boxs.add(Box(code, cartonNo))
            }
        }
        updateView()
        // -1 when cartonNo is "", so nothing is scrolled.
        val position = boxCartons.indexOfFirst { it.canNo == cartonNo }
        if (position >= 0) requireView().findViewById<RecyclerView>(R.id.rvBoxCarton).betterSmoothScrollToPosition(position)
        // The input is cleared on refusals too.
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    private fun choseTypeClick() {
        val list = arrayListOf(ChoseModel("Mã Thùng", "CARTON"), ChoseModel("Mã Hộp", "BOX"))
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", list)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                // Any choice other than CARTON reads the next code as a box.
                isCarton = choseModel.id == "CARTON"
                updateView()
                dialog.dismiss()
            }
        })
    }

    private fun updateView() {
        adapter?.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvChoseType).text = if (isCarton) "Quét: Mã Thùng" else "Quét: Mã Hộp"
        requireView().findViewById<TextView>(R.id.tvCurrent).text = "Thùng đang quét: $cartonNo - Số thùng: ${boxCartons.size} - Số hộp: ${boxs.size}"
    }

    override fun onClickDeleteCarton(cartonNo: String) {
        // A carton delete asks first and also drops its boxes; a box delete below happens without
        // asking.
        confirm("Bạn có chắc chắn muốn xóa thùng $cartonNo không?") {
            boxCartons.removeAll { it.canNo == cartonNo }
            boxs.removeAll { it.typeCarton == cartonNo }
            // The current carton falls back to the last one remaining, or "" when none is left.
            if (this.cartonNo == cartonNo) this.cartonNo = boxCartons.lastOrNull()?.canNo ?: ""
            updateView()
        }
    }

    override fun onClickDeleteBox(boxNo: String) {
        boxs.removeAll { it.boxNo == boxNo }
        updateView()
    }

    override fun onCancle() {
        adapter?.notifyDataSetChanged()
    }

    private fun saveClick() {
        // Only boxes are sent, so a carton with no boxes is not saved.
        if (boxs.isEmpty()) {
            Toast.makeText(context, "Bạn chưa quét mã hộp.", Toast.LENGTH_SHORT).show()
            return
        }
        // C1 holding B1 and B2 gives two pairs, (B1, C1) and (B2, C1), sent as one Gson JSON
        // string.
        val lstMap = boxs.map { MapBoxCan(it.boxNo, it.typeCarton) }
        progressDialog?.show()
        // The reply comes to saveMapCanBoxSuccess, or to showError, which closes the dialog and
        // leaves the lists for another try.
        presenter.saveMapCanBox(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(lstMap))
    }

    override fun saveMapCanBoxSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        Toast.makeText(context, "Lưu thành công", Toast.LENGTH_SHORT).show()
        // Back to the starting state: empty lists, no current carton, next code read as a carton.
        boxCartons.clear()
        boxs.clear()
        cartonNo = ""
        isCarton = true
        updateView()
    }
}
