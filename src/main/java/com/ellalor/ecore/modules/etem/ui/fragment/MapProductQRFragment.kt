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

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.body.ProductInbrandBody
import com.ellalor.ecore.modules.etem.mvp.model.response.DataMapProduct
import com.ellalor.ecore.modules.etem.mvp.model.response.MstProduct
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.Qr
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etem.ui.adapter.ProductQrPagerAdapter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import javax.inject.Inject

/**
 * "Ghép sản phẩm + QR": a product code, then the stamps (QR links) of that product, repeated until
 * a new product code. The info tab fills the import fields of the companion object; the product
 * tab (MapProductQrProductFragment) holds the scanned lists, and save sends one DataMapProduct per
 * stamp through saveIportMap.
 */
class MapProductQRFragment : BaseFragment(), InbrandViewPresenter, MapProductQrProductFragment.ProductQrsListener {

    @Inject
    lateinit var presenter: InbrandPresenter
    private var progressDialog: AlertDialog? = null
    /** Products looked up on the server, by the code that was scanned. */
    private val products = HashMap<String, MstProduct>()
    private var scannedProduct = ""

    companion object {
        const val SCAN_CLICK = 1
        var serialNo = ""
        var invCode = ""
        var productionDate = ""
        var shiftInCode = ""
        var productionLotNo = ""
        var userKCS = ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading .....")
        return inflater.inflate(R.layout.fragment_map_product_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager>(R.id.vpProductQr).adapter = ProductQrPagerAdapter(childFragmentManager)
        view.findViewById<TabLayout>(R.id.tlProductQr).setupWithViewPager(view.findViewById<ViewPager>(R.id.vpProductQr))
        view.findViewById<TextView>(R.id.btnScan).setOnClickListener {
            startActivityForResult(Intent(context, ScanCodeActivity::class.java), SCAN_CLICK)
        }
        view.findViewById<TextView>(R.id.btnSearch).setOnClickListener {
            checkData(view.findViewById<EditText>(R.id.edCodeInput).text.toString().trim())
        }
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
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
        serialNo = ""
        invCode = ""
        productionDate = ""
        shiftInCode = ""
        productionLotNo = ""
        userKCS = ""
    }

    private fun productFragment(): MapProductQrProductFragment? =
        childFragmentManager.findFragmentByTag("android:switcher:${R.id.vpProductQr}:1") as? MapProductQrProductFragment

    /**
     * A stamp link ("ProdID=<code>" after "?") is a stamp of the current product; any other code is
     * looked up as a product code.
     */
    private fun checkData(code: String) {
        if (code == "") return
        if (code.contains("?")) {
            val idNo = try {
                val param = code.split("?")[1].split("=")
                if (param[0] == "ProdID") param[1].split("&")[0].replace("\n", "").uppercase() else ""
            } catch (ex: Exception) {
                ""
            }
            when {
                idNo == "" -> Toast.makeText(context, "Mã không hợp lệ.", Toast.LENGTH_SHORT).show()
                MapProductQrProductFragment.productBoxs.isEmpty() ->
                    Toast.makeText(context, " Yêu cầu quét mã loại sản phẩm trước", Toast.LENGTH_SHORT).show()
                MapProductQrProductFragment.qrs.any { it.qr == idNo } ->
                    Toast.makeText(context, "Mã QR đã có trên lưới", Toast.LENGTH_SHORT).show()
                else -> productFragment()?.onScanQr(idNo, "", "ProdID")
            }
        } else {
            scannedProduct = code
            progressDialog?.show()
            presenter.getProducInbrand(getToken(), getNetworkID(), getOrgID(),
                ProductInbrandBody(getUserCode(), productCodeUser = code, pageIndex = 0, pageSize = 1))
        }
        requireView().findViewById<EditText>(R.id.edCodeInput).setText("")
    }

    override fun getProductInbrandSuccess(respone: ProductInbrandResponse) {
        progressDialog?.dismiss()
        val product = respone.data.products().firstOrNull()
        if (product == null) {
            Toast.makeText(context, "Mã sản phẩm $scannedProduct không có trên hệ thống", Toast.LENGTH_SHORT).show()
            return
        }
        products[scannedProduct] = product
        productFragment()?.onScanQr(scannedProduct, product.productName(), "PRODUCT")
    }

    override fun sendData(qrs: ArrayList<Qr>, type: String) {
        serialNo = qrs.lastOrNull()?.qr ?: ""
    }

    private fun saveClick() {
        val qrs = MapProductQrProductFragment.qrs
        if (qrs.isEmpty()) {
            Toast.makeText(context, "Bạn chưa quét mã QR.", Toast.LENGTH_SHORT).show()
            return
        }
        if (invCode == "") {
            Toast.makeText(context, "Chưa chọn kho", Toast.LENGTH_SHORT).show()
            return
        }
        val list = qrs.map {
            val product = products[it.typeProduct]
            DataMapProduct(getNetworkID().toString(), getOrgID().toString(), shiftInCode, productionDate, invCode,
                userKCS, productionLotNo, product?.ProductCode ?: it.typeProduct, "", "", it.qr,
                product?.productCodeUser() ?: it.typeProduct)
        }
        progressDialog?.show()
        presenter.saveIportMap(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(list))
    }

    override fun saveIportMapSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        Toast.makeText(context, "Lưu thành công", Toast.LENGTH_SHORT).show()
        serialNo = ""
        productFragment()?.saveSuccess()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }
}
