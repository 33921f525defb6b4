/*
 * Base for the block-scanning tabs: a list of stamps mirrored in the local database, grown or
 * shrunk by scanned or typed codes. onCreateView makes a BlockLocalPresenter bound to this
 * fragment. onViewCreated binds tems to a TemBlockAdapter and asks that presenter for every stored
 * stamp, and getTemBlockLocalSuccess refills tems from the answer. Each code given to checkData is
 * normalised by temIdNo, then added, marked as a duplicate or deleted, with the matching presenter
 * call. Subclasses supply saveClick, can step in through takeFirst, fillNewTem, onLocalLoaded and
 * updateView, and build the save body with blockJson.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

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
import com.ellalor.ecore.modules.etem.mvp.model.body.MapIdInBox
import com.ellalor.ecore.modules.etem.mvp.model.body.TemBlockSave
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import com.ellalor.ecore.modules.etem.mvp.presenter.BlockLocalPresenter
import com.ellalor.ecore.modules.etem.mvp.view.BlockLocalViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.BlockActivity
import com.ellalor.ecore.modules.etem.ui.adapter.TemBlockAdapter
import com.ellalor.ecore.modules.etem.ui.dialog.ScanTemInBlockModeDialog
import com.ellalor.ecore.utils.MyGlobal
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

/**
 * A tab of BlockActivity (page navIndex) in which stamps are scanned into a block, singly or taken
 * out again in minus mode. The stamps on screen are those of the local database whose isEditing
 * equals this tab's, and each change is written there at once.
 */
abstract class BlockScanFragment(layout: Int, private val isEditing: Boolean, private val navIndex: Int) :
    InbrandScanFragment(layout), BlockLocalViewPresenter, TemBlockAdapter.TemBlockListener {

    /**
     * Created in onCreateView and disposed in onDestroyView, so it exists only while the fragment
     * has a view.
     */
    protected lateinit var localPresenter: BlockLocalPresenter
    private var adapter: TemBlockAdapter? = null
    /**
     * The adapter holds this same list, so it is only changed in place (clear, addAll, add,
     * remove); assigning a new list would leave the adapter drawing the old one.
     */
    protected val tems = arrayListOf<TemInBlock>()
    /**
     * False adds stamps one by one; true takes a scanned stamp off the grid. Only the mode dialog
     * in typeScanClick changes it.
     */
    private var isScanTru = false

    protected abstract fun saveClick()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        localPresenter = BlockLocalPresenter(context!!)
        localPresenter.attachView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TemBlockAdapter(context!!, this, tems)
        view.findViewById<RecyclerView>(R.id.rvTem).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvTem).adapter = adapter
        showTypeScan()
        view.findViewById<TextView>(R.id.tvTypeScan).setOnClickListener { typeScanClick() }
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
        localPresenter.getAllTemBlock()
    }

    /**
     * Hardware scans count only while block scanning is on and this tab is the one shown.
     */
    override fun takesHardwareScan() = MyGlobal.isScanBlockEtem && (activity as? BlockActivity)?.navIndex == navIndex

    override fun onDestroyView() {
        localPresenter.dispose()
        super.onDestroyView()
    }

    override fun getTemBlockLocalSuccess(tems: List<TemInBlock>) {
        this.tems.clear()
        // Both tabs read the same table; e.g. with rows A (isEditing true) and B (false), the tab
        // built with false shows only B.
        this.tems.addAll(tems.filter { it.isEditing == isEditing })
        // Runs before updateView, so a subclass can change tems or its own state before the count
        // is drawn.
        onLocalLoaded()
        updateView()
    }

    protected open fun onLocalLoaded() {}

    /**
     * Takes the stamp code before it is looked up on the grid; true when the tab has handled it.
     */
    protected open fun takeFirst(idNo: String) = false

    protected open fun fillNewTem(tem: TemInBlock) {}

    /**
     * A stamp link carries "ProdID=<code>" after "?"; a typed code must be the 15 characters of
     * the stamp. Anything else is refused. In minus mode a stamp on the grid is taken out.
     */
    override fun checkData(code: String) {
        if (code == "") return
        val idNo = temIdNo(code)
        if (idNo == "") {
            Toast.makeText(context, "Mã không hợp lệ.", Toast.LENGTH_SHORT).show()
            return
        }
        if (takeFirst(idNo)) return
        // Clears the duplicate mark on every row first, so at most the stamp just scanned is
        // marked.
        tems.forEach { it.isExist = false }
        // Matched by exact IDNo; typed 15-character codes were upper-cased in temIdNo, so "abc…"
        // finds "ABC…".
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
        // fillNewTem runs before the flags and owner fields below, so any value it sets for isNew,
        // isEditing, OrgID, WAUserCode or CreateDTime is overwritten.
        fillNewTem(newTem)
        newTem.isNew = true
        newTem.isEditing = isEditing
        newTem.OrgID = getOrgID().toString()
        newTem.WAUserCode = getUserCode()
        newTem.CreateDTime = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())
        tems.add(newTem)
        localPresenter.addTemBlock(newTem)
        updateView()
        requireView().findViewById<RecyclerView>(R.id.rvTem).betterSmoothScrollToPosition(tems.size - 1)
        // The input box is emptied only here; refused, duplicate and removed codes stay in it.
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    private fun temIdNo(code: String): String {
        return try {
            // Example: a 15-character "abcdefghijklmno" becomes "ABCDEFGHIJKLMNO". A 14-character
            // code without "?" gives "", and so does any exception from prodId; checkData reports
            // "" as an invalid code.
            if (code.contains("?")) prodId(code) else if (code.length == 15) code.uppercase() else ""
        } catch (ex: Exception) {
            ""
        }
    }

    override fun deleteClick(tem: TemInBlock) {
        // Tapping delete asks first; removal by scan in minus mode does not.
        confirm("Bạn có chắc chắn muốn xóa sản phẩm ${tem.IDNo} không?") { deleteTem(tem) }
    }

    private fun deleteTem(tem: TemInBlock) {
        tems.remove(tem)
        // Deletes by code and this tab's isEditing, so the same code stored under the other
        // isEditing value stays.
        localPresenter.deleteTemById(tem.IDNo, isEditing)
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

    protected open fun updateView() {
        adapter?.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvCount).text = "Số lượng: ${tems.size}"
    }

    /**
     * The block with its stamps as the server's save calls take it; boxNo "" makes a new block.
     */
    protected fun blockJson(boxNo: String): String {
        val now = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())
        // ArrayList(tems) copies the current list, and the time is taken when the JSON is built.
        return Gson().toJson(TemBlockSave(MapIdInBox(boxNo, getOrgID(), "", now, getUserCode()), ArrayList(tems)))
    }
}
