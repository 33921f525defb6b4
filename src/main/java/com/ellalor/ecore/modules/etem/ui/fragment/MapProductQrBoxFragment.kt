package com.ellalor.ecore.modules.etem.ui.fragment

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.etem.ui.adapter.ProductQrBoxPagerAdapter

/**
 * "Ghép sản phẩm + Hộp + QR": a product code, then a box code, then the stamps (QR links) of that
 * box, repeated until a new box or product code. A plain code that is a known product starts a
 * new product, any other plain code a new box. The info tab fills the import fields of the
 * companion object; the product tab (MapProductQrBoxProductFragment) holds the scanned lists, and
 * save sends one DataMapProduct per stamp, with its box, through saveIportMap.
 */
class MapProductQrBoxFragment : MapProductScanFragment(R.layout.fragment_map_product_qr_box, R.id.vpProductQrBox,
    R.id.tlProductQrBox, MapProductQrBoxFragment), MapProductQrBoxProductFragment.ProductQrBoxsListener {

    /**
     * Shared by every instance. The base class onDestroyView empties these fields when the view
     * goes.
     */
    companion object : MapImportFields {
        override var invCode = ""
        override var productionDate = ""
        override var shiftInCode = ""
        override var productionLotNo = ""
        override var userKCS = ""
    }

    /**
     * This is the type given to the product tab with each accepted stamp.
     */
    override val stampType = "ID"

    override fun inject() = getComponent().injection(this)

    override fun pagerAdapter() = ProductQrBoxPagerAdapter(childFragmentManager)

    private fun productFragment() = productTab() as? MapProductQrBoxProductFragment

    override fun qrs() = MapProductQrBoxProductFragment.qrs

    /**
     * A stamp link ("ProdID=<code>" after "?") is a stamp of the current box; any other code is
     * looked up as a product code, and taken as a box code when no product has it.
     */
    override fun stampRefused() =
        if (MapProductQrBoxProductFragment.boxQrs.isEmpty()) "Yêu cầu quét mã sản phẩm và mã hộp trước" else null

    /**
     * Before any product exists, an unmatched code is an error. After that, the unmatched code is
     * taken as a new box of the current product, with type BOX.
     */
    override fun unknownProduct() {
        if (MapProductQrBoxProductFragment.productBoxs.isEmpty()) {
            super.unknownProduct()
        } else {
            productFragment()?.onScanQr(scannedProduct, "", "BOX")
        }
    }

    override fun scanQr(code: String, name: String, type: String) {
        productFragment()?.onScanQr(code, name, type)
    }

    /**
     * Each stamp is saved with the box it was scanned into.
     */
    override fun boxOf(qr: Qr) = qr.typeBox

    /**
     * The product tab keeps the lists itself; a deletion there needs nothing more here.
     */
    override fun sendData(qrs: ArrayList<Qr>, boxNo: String, product: String) {
    }

    /**
     * The lookup cache and import fields are kept. Only the product tab resets its lists.
     */
    override fun productSaved() {
        productFragment()?.saveSuccess()
    }
}
