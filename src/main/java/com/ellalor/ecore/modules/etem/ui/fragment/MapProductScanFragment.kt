package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.ProductInbrandBody
import com.ellalor.ecore.modules.etem.mvp.model.response.DataMapProduct
import com.ellalor.ecore.modules.etem.mvp.model.response.MstProduct
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

/**
 * The import fields that a map-product screen keeps in its companion object and sends with each
 * stamp on save.
 */
interface MapImportFields {
    var invCode: String
    var productionDate: String
    var shiftInCode: String
    var productionLotNo: String
    var userKCS: String
}

/**
 * A map-product screen: an info tab that fills the import fields (fields, the screen's companion)
 * and a product tab (page 1 of pagerId) that holds the scanned lists. A plain code is looked up as
 * a product code; save sends one DataMapProduct per stamp through saveIportMap.
 */
abstract class MapProductScanFragment(layout: Int, private val pagerId: Int, private val tabsId: Int,
                                      private val fields: MapImportFields) : InbrandScanFragment(layout) {

    /** Products looked up on the server, by the code that was scanned. */
    private val products = HashMap<String, MstProduct>()
    /**
     * The plain code sent for lookup. The reply is filed under this code, whatever it holds when
     * the reply arrives.
     */
    protected var scannedProduct = ""

    protected abstract fun pagerAdapter(): PagerAdapter

    /** The stamps of the product tab. */
    protected abstract fun qrs(): List<Qr>

    /** Why no stamp can be taken yet, or null when one can. */
    protected abstract fun stampRefused(): String?

    /** Hands a scanned code of the given kind to the product tab. */
    protected abstract fun scanQr(code: String, name: String, type: String)

    protected abstract fun productSaved()

    protected abstract val stampType: String

    /**
     * Screens without boxes send an empty box for every stamp.
     */
    protected open fun boxOf(qr: Qr) = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager>(pagerId).adapter = pagerAdapter()
        view.findViewById<TabLayout>(tabsId).setupWithViewPager(view.findViewById<ViewPager>(pagerId))
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fields live in a companion object, so they are reset here. Otherwise the next screen
        // would open with the old values.
        fields.invCode = ""
        fields.productionDate = ""
        fields.shiftInCode = ""
        fields.productionLotNo = ""
        fields.userKCS = ""
    }

    /**
     * FragmentPagerAdapter tags its pages "android:switcher:<pagerId>:<position>", so position 1
     * is the product tab. The result is null until that page has been created.
     */
    protected fun productTab() = childFragmentManager.findFragmentByTag("android:switcher:$pagerId:1")

    override fun checkData(code: String) {
        // An empty scan is ignored and the input field is left as it is.
        if (code == "") return
        if (code.contains("?")) {
            val idNo = prodId(code)
            val refused = stampRefused()
            when {
                idNo == "" -> Toast.makeText(context, "Mã không hợp lệ.", Toast.LENGTH_SHORT).show()
                refused != null -> Toast.makeText(context, refused, Toast.LENGTH_SHORT).show()
                // Duplicates are checked against every stamp in the list, not only those of the
                // current product or box.
                qrs().any { it.qr == idNo } -> Toast.makeText(context, "Mã QR đã có trên lưới", Toast.LENGTH_SHORT).show()
                else -> scanQr(idNo, "", stampType)
            }
        } else {
            scannedProduct = code
            progressDialog?.show()
            // Only the first match is used, so one row is requested.
            presenter.getProducInbrand(getToken(), getNetworkID(), getOrgID(),
                ProductInbrandBody(getUserCode(), productCodeUser = code, pageIndex = 0, pageSize = 1))
        }
        // The input is cleared at once, even while the lookup is still running.
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    protected open fun unknownProduct() {
        Toast.makeText(context, "Mã sản phẩm $scannedProduct không có trên hệ thống", Toast.LENGTH_SHORT).show()
    }

    override fun getProductInbrandSuccess(respone: ProductInbrandResponse) {
        progressDialog?.dismiss()
        // No match leaves the cache untouched and hands the code to unknownProduct, which a
        // subclass may take as a box.
        val product = respone.data.products().firstOrNull()
        if (product == null) {
            unknownProduct()
            return
        }
        // Cached so that save can send the product's ProductCode and productCodeUser. A stamp
        // whose typeProduct is not cached sends its typeProduct for both.
        products[scannedProduct] = product
        scanQr(scannedProduct, product.productName(), "PRODUCT")
    }

    private fun saveClick() {
        val qrs = qrs()
        if (qrs.isEmpty()) {
            Toast.makeText(context, "Bạn chưa quét mã QR.", Toast.LENGTH_SHORT).show()
            return
        }
        // The inventory is required. The shift, date, lot and KCS fields may be empty.
        if (fields.invCode == "") {
            Toast.makeText(context, "Chưa chọn kho", Toast.LENGTH_SHORT).show()
            return
        }
        // One entry per stamp. For example, three stamps of product P give three entries with the
        // same shift, date, inventory, lot and KCS.
        val list = qrs.map {
            val product = products[it.typeProduct]
            DataMapProduct(getNetworkID().toString(), getOrgID().toString(), fields.shiftInCode, fields.productionDate,
                fields.invCode, fields.userKCS, fields.productionLotNo, product?.ProductCode ?: it.typeProduct, boxOf(it),
                "", it.qr, product?.productCodeUser() ?: it.typeProduct)
        }
        progressDialog?.show()
        presenter.saveIportMap(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(list))
    }

    override fun saveIportMapSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        Toast.makeText(context, "Lưu thành công", Toast.LENGTH_SHORT).show()
        // Subclasses clear their own lists only after the server accepts the save.
        productSaved()
    }
}
