package com.ellalor.ecore.modules.etem.ui.fragment

import android.widget.Toast

import com.ellalor.ecore.R

/**
 * First tab of BlockActivity: stamps are scanned into a new block. Each scanned stamp is kept in
 * the local database (isEditing = false) until the block is saved on the server, so an interrupted
 * session is loaded again by loadBlockLocal.
 */
class BlockCreateFragment : BlockScanFragment(R.layout.fragment_etem_block_create, false, 0) {

    override fun inject() = getComponent().injection(this)

    /**
     * Reloads the stamps of the unsaved new block from the local database.
     */
    fun loadBlockLocal() {
        localPresenter.getAllTemBlock()
    }

    override fun saveClick() {
        // An empty block is refused before any network call.
        if (tems.size == 0) {
            Toast.makeText(context, "Bạn chưa quét mã sản phẩm.", Toast.LENGTH_SHORT).show()
            return
        }
        progressDialog?.show()
        presenter.addBlock(getToken(), getNetworkID(), getOrgID(), getUserCode(), blockJson(""))
    }

    override fun addBlockSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(context, "Tạo block thành công", Toast.LENGTH_SHORT).show()
        // Local stamps are deleted only after the server accepts the block, so a failed save
        // leaves them for loadBlockLocal.
        localPresenter.deleteTemIsEditing(false)
        tems.clear()
        updateView()
    }
}
