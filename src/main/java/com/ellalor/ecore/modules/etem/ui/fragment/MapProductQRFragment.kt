package com.ellalor.ecore.modules.etem.ui.fragment

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.etem.ui.adapter.ProductQrPagerAdapter

/**
 * "Ghép sản phẩm + QR": a product code, then the stamps (QR links) of that product, repeated until
 * a new product code. The info tab fills the import fields of the companion object; the product
 * tab (MapProductQrProductFragment) holds the scanned lists, and save sends one DataMapProduct per
 * stamp through saveIportMap.
 */
class MapProductQRFragment : MapProductScanFragment(R.layout.fragment_map_product_qr, R.id.vpProductQr,
    R.id.tlProductQr, MapProductQRFragment), MapProductQrProductFragment.ProductQrsListener {

    /**
     * The companion is shared by every instance and outlives the view. The base class clears the
     * import fields in onDestroyView, and this class also clears serialNo.
     */
    companion object : MapImportFields {
        var serialNo = ""
        override var invCode = ""
        override var productionDate = ""
        override var shiftInCode = ""
        override var productionLotNo = ""
        override var userKCS = ""
    }

    /**
     * This is the type given to the product tab with each accepted stamp.
     */
    override val stampType = "ProdID"

    override fun inject() = getComponent().injection(this)

    override fun pagerAdapter() = ProductQrPagerAdapter(childFragmentManager)

    override fun onDestroyView() {
        super.onDestroyView()
        serialNo = ""
    }

    private fun productFragment() = productTab() as? MapProductQrProductFragment

    /**
     * Stamps kept in the product tab's companion, used for the duplicate check and for save.
     */
    override fun qrs() = MapProductQrProductFragment.qrs

    /**
     * A stamp link ("ProdID=<code>" after "?") is a stamp of the current product; any other code is
     * looked up as a product code.
     */
    override fun stampRefused() =
        if (MapProductQrProductFragment.productBoxs.isEmpty()) " Yêu cầu quét mã loại sản phẩm trước" else null

    override fun scanQr(code: String, name: String, type: String) {
        productFragment()?.onScanQr(code, name, type)
    }

    override fun sendData(qrs: ArrayList<Qr>, type: String) {
        // serialNo follows the last stamp left in the list, or becomes empty when none is left.
        serialNo = qrs.lastOrNull()?.qr ?: ""
    }

    override fun productSaved() {
        // Cleared before the product tab resets, so no stale serial remains after a save.
        serialNo = ""
        productFragment()?.saveSuccess()
    }
}
