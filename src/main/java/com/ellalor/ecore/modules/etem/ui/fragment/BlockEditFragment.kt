package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import com.ellalor.ecore.modules.etem.mvp.model.response.BlockResponse

/**
 * Second tab of BlockActivity: the first stamp scanned loads its whole block from the server, then
 * stamps are added or taken out and the block is saved back. The block being edited is kept in the
 * local database with isEditing = true.
 */
class BlockEditFragment : BlockScanFragment(R.layout.fragment_etem_block_edit, true, 1) {

    /**
     * Empty means no block is open; takeFirst and saveClick both decide on this.
     */
    private var boxNo = ""

    override fun inject() = getComponent().injection(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnClear).setOnClickListener { clearClick() }
    }

    /**
     * A block left open in an earlier session comes back from the local database.
     */
    override fun onLocalLoaded() {
        boxNo = if (this.tems.isNotEmpty()) this.tems[0].boxNo ?: "" else ""
    }

    /**
     * With no block open, the scanned stamp loads its block. Otherwise the stamp is added to the
     * open block, or taken out of it in minus mode.
     */
    override fun takeFirst(idNo: String): Boolean {
        // Once a block is open, further scans never load another block; clearClick must empty it
        // first.
        if (boxNo != "") return false
        progressDialog?.show()
        presenter.getBlock(getToken(), getNetworkID(), getOrgID(), getUserCode(), idNo)
        return true
    }

    override fun fillNewTem(tem: TemInBlock) {
        tem.boxNo = boxNo
    }

    override fun getBlockSuccess(response: BlockResponse) {
        progressDialog?.dismiss()
        val blockTems = response.data.getTems()
        // No block opens and local data is untouched, so the next scan tries again.
        if (blockTems.size == 0) {
            Toast.makeText(context, "Mã sản phẩm không có trong Block", Toast.LENGTH_SHORT).show()
            return
        }
        blockTems.forEach { it.isEditing = true }
        tems.clear()
        tems.addAll(blockTems)
        // A null box number leaves boxNo empty, so saveClick will refuse this block.
        boxNo = blockTems[0].boxNo ?: ""
        // Old editing rows are deleted before the new ones are added, so two blocks never mix in
        // local storage.
        localPresenter.deleteTemIsEditing(true)
        localPresenter.addListTemBlock(ArrayList(blockTems))
        updateView()
    }

    override fun updateView() {
        super.updateView()
        requireView().findViewById<TextView>(R.id.tvBoxNo).text = "Block: $boxNo"
    }

    /**
     * Drops the open block without saving it, so another block can be loaded.
     */
    private fun clearClick() {
        confirm("Bạn có chắc chắn muốn bỏ block đang sửa không?", "Có") { clearBlock() }
    }

    private fun clearBlock() {
        localPresenter.deleteTemIsEditing(true)
        tems.clear()
        boxNo = ""
        updateView()
    }

    override fun saveClick() {
        if (boxNo == "") {
            Toast.makeText(context, "Bạn chưa quét block cần sửa.", Toast.LENGTH_SHORT).show()
            return
        }
        progressDialog?.show()
        presenter.updateBlock(getToken(), getNetworkID(), getOrgID(), getUserCode(), blockJson(boxNo))
    }

    override fun updateBlockSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(context, "Cập nhật block thành công", Toast.LENGTH_SHORT).show()
        // Clearing after the server accepts resets boxNo, so the next scan loads a fresh block.
        clearBlock()
    }
}
