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
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.BoxQr
import com.ellalor.ecore.modules.etem.mvp.model.response.MapBoxQr
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etem.ui.adapter.BoxQrAdapter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

import javax.inject.Inject

/**
 * "Ghép Hộp + QR": a box code, then the stamps (QR links) that go into that box, repeated until a
 * new box code is scanned. Save sends one MapBoxQr pair per stamp.
 */
class MapBoxQrFragment : BaseFragment(), InbrandViewPresenter, BoxQrAdapter.BoxQrListener {

    @Inject
    lateinit var presenter: InbrandPresenter
    private var progressDialog: AlertDialog? = null
    private var adapter: BoxQrAdapter? = null
    private val boxQrs = arrayListOf<BoxQr>()
    private val qrs = arrayListOf<Qr>()
    private var boxNo = ""

    companion object {
        const val SCAN_CLICK = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading .....")
        return inflater.inflate(R.layout.fragment_map_box_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BoxQrAdapter(requireContext(), boxQrs, qrs, this)
        view.findViewById<RecyclerView>(R.id.rvBoxQr).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvBoxQr).adapter = adapter
        view.findViewById<TextView>(R.id.btnScan).setOnClickListener {
            startActivityForResult(Intent(context, ScanCodeActivity::class.java), SCAN_CLICK)
        }
        view.findViewById<TextView>(R.id.btnSearch).setOnClickListener {
            checkData(view.findViewById<EditText>(R.id.edCodeInput).text.toString().trim())
        }
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
        updateView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_CLICK && resultCode == Activity.RESULT_OK) {
            checkData(data?.getStringExtra("BARCODE")?.trim() ?: "")
        }
    }

    private val myBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == resources.getString(R.string.activity_intent_filter_action)) {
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
     * A stamp link ("ProdID=<code>" after "?") goes into the current box; any other code opens a
     * new box, or makes an earlier box current again.
     */
    private fun checkData(code: String) {
        if (code == "") return
        boxQrs.forEach { it.isExist = false }
        qrs.forEach { it.isExist = false }
        if (code.contains("?")) {
            val idNo = try {
                val param = code.split("?")[1].split("=")
                if (param[0] == "ProdID") param[1].split("&")[0].replace("\n", "").uppercase() else ""
            } catch (ex: Exception) {
                ""
            }
            val exist = qrs.firstOrNull { it.qr == idNo }
            when {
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
            if (box != null) {
                box.isExist = true
            } else {
                boxQrs.add(BoxQr(code, "", code))
            }
            boxNo = code
        }
        updateView()
        val position = boxQrs.indexOfFirst { it.boxNo == boxNo }
        if (position >= 0) requireView().findViewById<RecyclerView>(R.id.rvBoxQr).betterSmoothScrollToPosition(position)
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    private fun updateView() {
        adapter?.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvCurrent).text = "Hộp đang quét: $boxNo - Số hộp: ${boxQrs.size} - Số QR: ${qrs.size}"
    }

    override fun onClickDeleteBox(boxNo: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Bạn có chắc chắn muốn xóa hộp $boxNo không?")
        builder.setCancelable(false)
        builder.setPositiveButton("Xóa") { _, _ ->
            boxQrs.removeAll { it.boxNo == boxNo }
            qrs.removeAll { it.typeBox == boxNo }
            if (this.boxNo == boxNo) this.boxNo = boxQrs.lastOrNull()?.boxNo ?: ""
            updateView()
        }
        builder.setNegativeButton("Không") { dialog, _ -> dialog.cancel() }
        builder.create().show()
    }

    override fun onSwipwDeleteIdNo(serialNo: String) {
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
        val lstMap = qrs.map { MapBoxQr(it.typeBox, it.qr) }
        progressDialog?.show()
        presenter.saveMapBoxQr(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(lstMap))
    }

    override fun saveMapBoxQrSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        Toast.makeText(context, "Lưu thành công", Toast.LENGTH_SHORT).show()
        boxQrs.clear()
        qrs.clear()
        boxNo = ""
        updateView()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }
}
