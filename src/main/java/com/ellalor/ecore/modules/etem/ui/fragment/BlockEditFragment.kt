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
import com.ellalor.ecore.modules.etem.mvp.model.body.MapIdInBox
import com.ellalor.ecore.modules.etem.mvp.model.body.TemBlockSave
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import com.ellalor.ecore.modules.etem.mvp.model.response.BlockResponse
import com.ellalor.ecore.modules.etem.mvp.presenter.BlockLocalPresenter
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.BlockLocalViewPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.BlockActivity
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etem.ui.adapter.TemBlockAdapter
import com.ellalor.ecore.modules.etem.ui.dialog.ScanTemInBlockModeDialog
import com.ellalor.ecore.utils.MyGlobal
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

import javax.inject.Inject

/**
 * Second tab of BlockActivity: the first stamp scanned loads its whole block from the server, then
 * stamps are added or taken out and the block is saved back. The block being edited is kept in the
 * local database with isEditing = true.
 */
class BlockEditFragment : BaseFragment(), InbrandViewPresenter, BlockLocalViewPresenter,
    TemBlockAdapter.TemBlockListener {

    @Inject
    lateinit var presenter: InbrandPresenter
    private lateinit var localPresenter: BlockLocalPresenter
    private var progressDialog: AlertDialog? = null
    private var adapter: TemBlockAdapter? = null
    private val tems = arrayListOf<TemInBlock>()
    private var boxNo = ""
    private var isScanTru = false

    companion object {
        const val SCAN_CLICK = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        localPresenter = BlockLocalPresenter(context!!)
        localPresenter.attachView(this)
        progressDialog = progressDialog(context, "Loading .....")
        return inflater.inflate(R.layout.fragment_etem_block_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TemBlockAdapter(context!!, this, tems)
        view.findViewById<RecyclerView>(R.id.rvTem).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvTem).adapter = adapter
        showTypeScan()
        view.findViewById<TextView>(R.id.btnScan).setOnClickListener {
            startActivityForResult(Intent(context, ScanCodeActivity::class.java), SCAN_CLICK)
        }
        view.findViewById<TextView>(R.id.btnSearch).setOnClickListener {
            checkData(view.findViewById<EditText>(R.id.edCodeInput).text.toString().trim())
        }
        view.findViewById<TextView>(R.id.tvTypeScan).setOnClickListener { typeScanClick() }
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
        view.findViewById<Button>(R.id.btnClear).setOnClickListener { clearClick() }
        localPresenter.getAllTemBlock()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_CLICK && resultCode == Activity.RESULT_OK) {
            checkData(data?.getStringExtra("BARCODE")?.trim() ?: "")
        }
    }

    /**
     * Hardware scans count only while block scanning is on and this tab is the one shown.
     */
    private val myBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == resources.getString(R.string.activity_intent_filter_action)
                && MyGlobal.isScanBlockEtem && (activity as? BlockActivity)?.navIndex == 1) {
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
        localPresenter.dispose()
        super.onDestroyView()
    }

    /**
     * A block left open in an earlier session comes back from the local database.
     */
    override fun getTemBlockLocalSuccess(tems: List<TemInBlock>) {
        this.tems.clear()
        this.tems.addAll(tems.filter { it.isEditing })
        boxNo = if (this.tems.isNotEmpty()) this.tems[0].boxNo ?: "" else ""
        updateView()
    }

    /**
     * With no block open, the scanned stamp loads its block. Otherwise the stamp is added to the
     * open block, or taken out of it in minus mode.
     */
    private fun checkData(code: String) {
        if (code == "") return
        val idNo = temIdNo(code)
        if (idNo == "") {
            Toast.makeText(context, "Mã không hợp lệ.", Toast.LENGTH_SHORT).show()
            return
        }
        if (boxNo == "") {
            progressDialog?.show()
            presenter.getBlock(getToken(), getNetworkID(), getOrgID(), getUserCode(), idNo)
            return
        }
        tems.forEach { it.isExist = false }
        val tem = tems.firstOrNull { it.IDNo == idNo }
        if (isScanTru) {
            if (tem == null) {
                Toast.makeText(context, "Mã sản phẩm không có trên lưới.", Toast.LENGTH_SHORT).show()
            } else {
                deleteTem(tem)
                Toast.makeText(context, "Đã xoá mã sản phẩm", Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (tem != null) {
            tem.isExist = true
            updateView()
            requireView().findViewById<RecyclerView>(R.id.rvTem).betterSmoothScrollToPosition(tems.indexOf(tem))
            Toast.makeText(context, "Mã sản phẩm đã có trên lưới", Toast.LENGTH_SHORT).show()
            return
        }
        val newTem = TemInBlock()
        newTem.IDNo = idNo
        newTem.boxNo = boxNo
        newTem.isNew = true
        newTem.isEditing = true
        newTem.OrgID = getOrgID().toString()
        newTem.WAUserCode = getUserCode()
        newTem.CreateDTime = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())
        tems.add(newTem)
        localPresenter.addTemBlock(newTem)
        updateView()
        requireView().findViewById<RecyclerView>(R.id.rvTem).betterSmoothScrollToPosition(tems.size - 1)
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    private fun temIdNo(code: String): String {
        return try {
            if (code.contains("?")) {
                val param = code.split("?")[1].split("=")
                if (param[0] == "ProdID") param[1].split("&")[0].replace("\n", "").uppercase() else ""
            } else if (code.length == 15) code.uppercase() else ""
        } catch (ex: Exception) {
            ""
        }
    }

    override fun getBlockSuccess(response: BlockResponse) {
        progressDialog?.dismiss()
        val blockTems = response.data.getTems()
        if (blockTems.size == 0) {
            Toast.makeText(context, "Mã sản phẩm không có trong Block", Toast.LENGTH_SHORT).show()
            return
        }
        blockTems.forEach { it.isEditing = true }
        tems.clear()
        tems.addAll(blockTems)
        boxNo = blockTems[0].boxNo ?: ""
        localPresenter.deleteTemIsEditing(true)
        localPresenter.addListTemBlock(ArrayList(blockTems))
        updateView()
    }

    override fun deleteClick(tem: TemInBlock) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Bạn có chắc chắn muốn xóa sản phẩm ${tem.IDNo} không?")
        builder.setCancelable(false)
        builder.setPositiveButton("Xóa") { _, _ -> deleteTem(tem) }
        builder.setNegativeButton("Không") { dialog, _ -> dialog.cancel() }
        builder.create().show()
    }

    private fun deleteTem(tem: TemInBlock) {
        tems.remove(tem)
        localPresenter.deleteTemById(tem.IDNo, true)
        updateView()
    }

    private fun typeScanClick() {
        val dialog = ScanTemInBlockModeDialog()
        dialog.setListener(object : ScanTemInBlockModeDialog.ScanTemInBlockModeListener {
            override fun scanLeClick() {
                isScanTru = false
                showTypeScan()
            }

            override fun scanTruClick() {
                isScanTru = true
                showTypeScan()
            }
        })
        dialog.show(childFragmentManager, "")
    }

    private fun showTypeScan() {
        requireView().findViewById<TextView>(R.id.tvTypeScan).text =
            if (isScanTru) "Đang Quét trừ" else "Đang Quét lẻ"
    }

    private fun updateView() {
        adapter?.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvBoxNo).text = "Block: $boxNo"
        requireView().findViewById<TextView>(R.id.tvCount).text = "Số lượng: ${tems.size}"
    }

    /**
     * Drops the open block without saving it, so another block can be loaded.
     */
    private fun clearClick() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Bạn có chắc chắn muốn bỏ block đang sửa không?")
        builder.setCancelable(false)
        builder.setPositiveButton("Có") { _, _ -> clearBlock() }
        builder.setNegativeButton("Không") { dialog, _ -> dialog.cancel() }
        builder.create().show()
    }

    private fun clearBlock() {
        localPresenter.deleteTemIsEditing(true)
        tems.clear()
        boxNo = ""
        updateView()
    }

    private fun saveClick() {
        if (boxNo == "") {
            Toast.makeText(context, "Bạn chưa quét block cần sửa.", Toast.LENGTH_SHORT).show()
            return
        }
        val now = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())
        val block = TemBlockSave(MapIdInBox(boxNo, getOrgID(), "", now, getUserCode()), ArrayList(tems))
        progressDialog?.show()
        presenter.updateBlock(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(block))
    }

    override fun updateBlockSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(context, "Cập nhật block thành công", Toast.LENGTH_SHORT).show()
        clearBlock()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }
}
