/*
 * Builds an export list of products and their stamps from scans, kept in lists shared with the
 * activity and with this class's companion. checkData sorts every code: stamps go to addTem with
 * no server call, and new product codes go to the presenter, whose reply getProductInbrandSuccess
 * turns into a product with an empty stamp group. ExportMapCreateActivity.idNoScan is the gate
 * between the two kinds of code: a product lookup clears it and a stamp sets it. Deletes pass
 * through a confirmation, and adds and deletes of stamps end in updateQty, which recounts and
 * redraws both lists.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.IdNoByProductCode
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.ProductInbrandBody
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity
import com.ellalor.ecore.modules.etem.ui.adapter.ExportMapAdapter
import com.ellalor.ecore.modules.etem.ui.adapter.ProductExportAdapter
import com.ellalor.ecore.utils.betterSmoothScrollToPosition

/**
 * Product tab of the export-with-mapping screen. Scan order: product code, then its stamps; a new
 * product code is taken only once the current product has a stamp. Products go to
 * ExportMapCreateActivity.products and stamps to ExportMapCreateActivity.tems, while temByProducts
 * groups the stamps by product for the list and for the save check.
 */
class ExportMapProductFragment : InbrandScanFragment(R.layout.fragment_export_map_product), ExportMapAdapter.ExportMapListener,
    ProductExportAdapter.ProductExportListener {

    private var productAdapter: ProductExportAdapter? = null
    private var temAdapter: ExportMapAdapter? = null
    /**
     * Product that stamps are added to; "" means none, and checkData then refuses stamp links.
     */
    private var productCodeUser = ""
    private var scannedProduct = ""

    companion object {
        /**
         * One stamp group per product, added and removed together with the activity's products; as
         * a companion value it outlives this fragment's view and is emptied only in onDestroyView
         * (activity finishing) and saveSuccess.
         */
        var temByProducts: ArrayList<IdNoByProductCode> = ArrayList()
    }

    override fun inject() = getComponent().injection(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productAdapter = ProductExportAdapter(requireContext(), ExportMapCreateActivity.products, this)
        view.findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvProduct).adapter = productAdapter
        temAdapter = ExportMapAdapter(requireContext(), temByProducts, this)
        view.findViewById<RecyclerView>(R.id.rvTem).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvTem).adapter = temAdapter
        showCurrentProduct()
    }

    /**
     * The info tab takes hardware scans while checkScan is 0, this tab while it is 1.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        ExportMapCreateActivity.checkScan = if (isVisibleToUser) 1 else 0
    }

    override fun takesHardwareScan() = ExportMapCreateActivity.checkScan == 1

    override fun onDestroyView() {
        super.onDestroyView()
        // A view torn down while the activity lives keeps the groups, so a new view of this tab
        // shows them again.
        if (activity?.isFinishing == true) temByProducts.clear()
    }

    /**
     * A stamp link ("ProdID=<code>" after "?") adds a stamp to the current product; any other code
     * is a product code. While an order is loaded (RefNo set) only its products are taken.
     */
    override fun checkData(code: String) {
        if (code == "") return
        // prodId turns "…?ProdID=ab12&k=1" into "AB12"; a link whose first parameter is not ProdID
        // gives "" and is rejected.
        if (code.contains("?")) {
            val idNo = prodId(code)
            when {
                idNo == "" -> Toast.makeText(context, "Mã không hợp lệ.", Toast.LENGTH_SHORT).show()
                productCodeUser == "" ->
                    Toast.makeText(context, " Yêu cầu quét mã loại sản phẩm trước", Toast.LENGTH_SHORT).show()
                else -> addTem(idNo)
            }
            return
        }
        // False while the current product has no stamp; this also blocks switching back to a
        // product already listed.
        if (!ExportMapCreateActivity.idNoScan) {
            Toast.makeText(context, "Bạn chưa quét mã sản phẩm", Toast.LENGTH_SHORT).show()
            return
        }
        if (ExportMapCreateActivity.RefNo != "" &&
            ExportMapCreateActivity.orderProducts.none { it.mp_root_ProductCodeUser.equals(code, true) }) {
            Toast.makeText(context, "Mã loại sản phẩm không có trong đơn hàng", Toast.LENGTH_SHORT).show()
            return
        }
        // A known product, matched ignoring case, only becomes current again with no server call,
        // and its stored spelling is kept.
        val product = ExportMapCreateActivity.products.firstOrNull { it.productCodeUser.equals(code, true) }
        if (product != null) {
            productCodeUser = product.productCodeUser
            showCurrentProduct()
            return
        }
        scannedProduct = code
        progressDialog?.show()
        // Only the first match is requested (page 0, size 1); the reply lands in
        // getProductInbrandSuccess, or in showError, which also closes the dialog.
        presenter.getProducInbrand(getToken(), getNetworkID(), getOrgID(),
            ProductInbrandBody(getUserCode(), productCodeUser = code, pageIndex = 0, pageSize = 1))
    }

    /**
     * The looked-up product becomes the current one; its ordered quantity, when an order is
     * loaded, is shown as the quantity to export.
     */
    override fun getProductInbrandSuccess(respone: ProductInbrandResponse) {
        progressDialog?.dismiss()
        val found = respone.data.products().firstOrNull()
        if (found == null) {
            Toast.makeText(context, "Mã loại sản phẩm $scannedProduct không có trên hệ thống", Toast.LENGTH_SHORT).show()
            return
        }
        val product = InvVerifiedIDInOut()
        product.productName = found.productName()
        product.productCodeUser = found.productCodeUser()
        product.productCode = found.ProductCode ?: ""
        product.valConvert = found.valConvert()
        product.unitCode = found.UnitCode ?: ""
        product.orgID = getOrgID()
        // 0 when no order is loaded or the order lacks this product.
        product.qtyInit = ExportMapCreateActivity.orderProducts
            .firstOrNull { it.mp_root_ProductCodeUser.equals(product.productCodeUser, true) }?.qtyInit ?: 0f
        ExportMapCreateActivity.products.add(product)
        // The empty group is added with the product so that addTem and deleteProduct can find it
        // by productCodeUser.
        temByProducts.add(IdNoByProductCode(product.productCodeUser))
        productCodeUser = product.productCodeUser
        ExportMapCreateActivity.idNoScan = false
        productAdapter?.notifyDataSetChanged()
        temAdapter?.notifyDataSetChanged()
        showCurrentProduct()
        // The input is cleared only on success; after a not-found reply the typed code stays for
        // correction.
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    private fun addTem(idNo: String) {
        // Highlights from the previous scan are reset so only this duplicate, if any, is marked.
        ExportMapCreateActivity.tems.forEach { it.checkIsExist = false }
        temByProducts.forEach { it.checkIsExist = false }
        // Exact match; prodId upper-cases, so the same link scanned twice is found.
        val exist = ExportMapCreateActivity.tems.firstOrNull { it.IDNo == idNo }
        if (exist != null) {
            exist.checkIsExist = true
            // Marks the group of the product that owns the stamp, which may not be the current
            // product.
            temByProducts.firstOrNull { it.productCodeUser == exist.productCodeUser }?.checkIsExist = true
            temAdapter?.notifyDataSetChanged()
            Toast.makeText(context, "Mã sản phẩm đã có trên lưới", Toast.LENGTH_SHORT).show()
            return
        }
        // productCodeUser is set here only from an entry of products or to "", and checkData calls
        // this only when it is not "".
        val product = ExportMapCreateActivity.products.first { it.productCodeUser == productCodeUser }
        val tem = TemData(idNo, "", orgID = getOrgID().toString(), productCode = product.productCode,
            productName = product.productName ?: "", productCodeUser = productCodeUser)
        ExportMapCreateActivity.tems.add(tem)
        val group = temByProducts.first { it.productCodeUser == productCodeUser }
        group.list?.add(tem)
        // The current product now has a stamp, so the next product code is accepted.
        ExportMapCreateActivity.idNoScan = true
        updateQty()
        requireView().findViewById<RecyclerView>(R.id.rvTem).betterSmoothScrollToPosition(temByProducts.indexOf(group))
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    /**
     * Each product's verified quantity is the number of its stamps.
     */
    private fun updateQty() {
        // Counted afresh from tems, so a delete is reflected the same way as an add: three stamps
        // of P, one deleted, give 2.0.
        ExportMapCreateActivity.products.forEach { product ->
            product.qtyVerified = ExportMapCreateActivity.tems.count { it.productCodeUser == product.productCodeUser }.toFloat()
        }
        productAdapter?.notifyDataSetChanged()
        temAdapter?.notifyDataSetChanged()
    }

    private fun showCurrentProduct() {
        requireView().findViewById<TextView>(R.id.tvProductCurrent).text = "Sản phẩm đang quét: $productCodeUser"
    }

    override fun onClickDeleteProductTem(productCodeUser: String) {
        confirm("Bạn có chắc chắn muốn xóa loại sản phẩm $productCodeUser không?", onNo = { onCancel() }) { deleteProduct(productCodeUser) }
    }

    override fun onClickDeleteTem(idNo: String) {
        confirm("Bạn có chắc chắn muốn xóa sản phẩm $idNo không?", onNo = { onCancel() }) { deleteTem(idNo) }
    }

    /**
     * Runs on "Không" in both delete dialogs instead of only closing them, redrawing the stamp
     * list.
     */
    override fun onCancel() {
        temAdapter?.notifyDataSetChanged()
    }

    private fun deleteProduct(code: String) {
        ExportMapCreateActivity.products.removeAll { it.productCodeUser == code }
        ExportMapCreateActivity.tems.removeAll { it.productCodeUser == code }
        temByProducts.removeAll { it.productCodeUser == code }
        // The last product left becomes the current one; with none left a product must be scanned.
        if (productCodeUser == code) {
            productCodeUser = ExportMapCreateActivity.products.lastOrNull()?.productCodeUser ?: ""
        }
        // True only if every remaining product has a stamp, and true with none left. With A (2
        // stamps) and B (none), deleting A makes B current and gives false, so B needs a stamp
        // next.
        ExportMapCreateActivity.idNoScan = ExportMapCreateActivity.products.all { product ->
            ExportMapCreateActivity.tems.any { it.productCodeUser == product.productCodeUser }
        }
        updateQty()
        showCurrentProduct()
    }

    private fun deleteTem(idNo: String) {
        ExportMapCreateActivity.tems.removeAll { it.IDNo == idNo }
        // The stamp leaves the flat list and whichever group holds it; updateQty then lowers that
        // product's count.
        temByProducts.forEach { group -> group.list?.removeAll { it.IDNo == idNo } }
        updateQty()
    }

    override fun qtyClick(position: Int) {
    }

    /**
     * The activity has already emptied its lists; this clears the grouping and the current product.
     */
    fun saveSuccess() {
        temByProducts.clear()
        productCodeUser = ""
        productAdapter?.notifyDataSetChanged()
        temAdapter?.notifyDataSetChanged()
        showCurrentProduct()
    }
}
