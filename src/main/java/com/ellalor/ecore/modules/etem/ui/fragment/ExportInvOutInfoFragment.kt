/*
 * Turns a scanned invoice-out into a local export draft and lets its customer be changed. The
 * draft state is held in ExportInvOutCreateActivity's companion: exportInfo, exportInfos,
 * products, invOutProductDtls, tems, qtyExport and isNewScan. Stored copies go through an
 * ExportDataLocalPresenter created in onCreateView and disposed in onDestroyView. checkData sends
 * the code to getOutGenInAndOut, and getInvOutDtlSuccess either reopens a known draft through the
 * activity's getExport or builds a new header and product lines, stores them and redraws.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.OutInvData
import com.ellalor.ecore.modules.etem.mvp.presenter.ExportDataLocalPresenter
import com.ellalor.ecore.modules.etem.mvp.view.ExportDataLocalViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.utils.MyGlobal
import com.ellalor.ecore.utils.TimeUtils

/**
 * Info tab of ExportInvOutCreateActivity. Scanning the QR code of an invoice-out (PXK) asks the
 * server for its details (getOutGenInAndOut); the result becomes a new local draft: the header in
 * ExportInvOutCreateActivity.exportInfo and one product line per item of the invoice-out. A PXK
 * that already has a draft on the phone opens that draft instead.
 */
class ExportInvOutInfoFragment : InbrandScanFragment(R.layout.fragment_export_invout_info, R.id.edQrCode),
    ExportDataLocalViewPresenter {

    /**
     * Nullable and called with ?., so storage calls are skipped while it is null.
     */
    private var dataLocalPresenter: ExportDataLocalPresenter? = null

    companion object {
        const val SEARCH_CUSTOMER = 2
    }

    override fun inject() = getComponent().injection(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dataLocalPresenter = ExportDataLocalPresenter(requireContext())
        dataLocalPresenter?.attachView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.llCustomer).setOnClickListener { customerClick() }
        // Tapping the draft count opens the activity's chooser of drafts.
        view.findViewById<TextView>(R.id.tvQtyExport).setOnClickListener {
            (activity as ExportInvOutCreateActivity).showChoseExportDialog()
        }
        fillData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_CUSTOMER) {
            // Without a customer extra nothing changes.
            val customer = data?.getParcelableExtra<Customer>("CUSTOMER") ?: return
            // This is the activity's object, changed in place. A draft made in getInvOutDtlSuccess
            // is the same object as its entry in exportInfos, so that entry changes too.
            val info = ExportInvOutCreateActivity.exportInfo
            info.customerCode = customer.customerCodeSys()
            info.customerName = customer.customerName()
            info.customerAddress = customer.customerAddress()
            info.customerPhone = customer.customerPhoneNo()
            // The edited header is stored again at once.
            dataLocalPresenter?.updateInfo(info)
            fillData()
        }
    }

    /**
     * Hardware scans belong to this tab while checkScan is 0 and invoice-out scanning is on.
     */
    override fun takesHardwareScan() = MyGlobal.isScanExportEtem && ExportInvOutCreateActivity.checkScan == 0

    override fun onDestroyView() {
        dataLocalPresenter?.dispose()
        super.onDestroyView()
    }

    override fun checkData(code: String) {
        if (code == "") return
        progressDialog?.show()
        presenter.getOutGenInAndOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), code)
    }

    /**
     * The draft is keyed by the PXK number (RefNo), or by the scanned code when the PXK has none.
     */
    override fun getInvOutDtlSuccess(data: OutInvData) {
        progressDialog?.dismiss()
        // E.g. RefNo "PX01" gives "PX01"; RefNo null or "" with QRCodeOS "Q9" gives "Q9"; with
        // neither, the code is refused below.
        val exportId = if ((data.RefNo ?: "") != "") data.RefNo!! else data.QRCodeOS ?: ""
        if (exportId == "") {
            Toast.makeText(context, "Mã phiếu xuất không hợp lệ", Toast.LENGTH_SHORT).show()
            return
        }
        // Any draft with the same id wins; this response is then dropped and the stored draft is
        // opened.
        if (ExportInvOutCreateActivity.exportInfos.any { it.exportId == exportId }) {
            ExportInvOutCreateActivity.isNewScan = true
            (activity as ExportInvOutCreateActivity).getExport(exportId)
            return
        }
        val info = ExportInfo()
        info.exportId = exportId
        info.WAUserCode = getUserCode()
        info.formOutType = data.FormOutType
        info.invOutType = data.InvOutType
        info.invOutTypeName = data.InvOutTypeName
        info.invOutCode = data.InvCode
        info.invOutName = data.InvName
        info.customerCode = data.CustomerCode
        info.customerName = data.CustomerName
        info.customerAddress = data.CustomerAddress
        info.customerPhone = data.CustomerPhone
        info.plateNo = data.PlateNo
        info.refNoSys = data.RefNoSys
        info.refNo = data.RefNo
        info.refType = data.RefType
        info.userMoveOrder = data.UserMoveOrder
        info.transportType = data.TransportType
        info.receivePlace = data.ReceivePlace
        info.QRCodeOS = data.QRCodeOS
        info.dateExport = data.DateExport
        // The creation time is this phone's clock when the response arrives.
        info.createDTime = TimeUtils.getStringDateYMDHMS(System.currentTimeMillis())

        // Each invoice-out item is planned and expected at its quantity, and nothing is scanned yet.
        val products = ArrayList<InvVerifiedIDInOut>()
        for (item in data.getPorducts()) {
            val product = InvVerifiedIDInOut()
            product.productName = item.ProductName ?: ""
            product.productCodeUser = item.ProductCodeUser ?: ""
            product.productCode = item.ProductCode ?: ""
            // A missing conversion factor becomes 1; the unit falls back from UnitCode to DVT to
            // "".
            product.valConvert = item.ValConvert ?: 1f
            product.unitCode = item.UnitCode ?: item.DVT ?: ""
            // A missing SL gives 0 for all three quantities.
            product.qtyExpected = item.SL ?: 0f
            product.qtyInit = item.SL ?: 0f
            product.qtyPlan = item.SL ?: 0f
            // A missing OrgID falls back to this user's org.
            product.orgID = item.OrgID ?: getOrgID()
            product.exportId = exportId
            products.add(product)
        }

        ExportInvOutCreateActivity.exportInfo = info
        // A new draft starts with no stamps.
        ExportInvOutCreateActivity.tems.clear()
        ExportInvOutCreateActivity.products.clear()
        ExportInvOutCreateActivity.products.addAll(products)
        ExportInvOutCreateActivity.invOutProductDtls.clear()
        // products and invOutProductDtls get the same objects, so a change to one line shows in
        // both.
        ExportInvOutCreateActivity.invOutProductDtls.addAll(products)
        ExportInvOutCreateActivity.exportInfos.add(info)
        // Rises once per new draft made here; fillData shows this number.
        ExportInvOutCreateActivity.qtyExport++
        ExportInvOutCreateActivity.isNewScan = true
        // The header is stored before its product lines.
        dataLocalPresenter?.addExportTemp(info)
        products.forEach { dataLocalPresenter?.addProduct(it) }
        fillData()
    }

    private fun customerClick() {
        // An empty exportId is taken as no scanned invoice-out, so no customer can be picked yet.
        if (ExportInvOutCreateActivity.exportInfo.exportId == "") {
            Toast.makeText(context, "Yêu cầu quét phiếu xuất", Toast.LENGTH_SHORT).show()
            return
        }
        startActivityForResult(Intent(mContext, InbrandCustomerSearchActivity::class.java), SEARCH_CUSTOMER)
    }

    /**
     * Shows the open draft and the number of drafts kept on the phone. It can be called before the
     * view exists, and then does nothing.
     */
    fun fillData() {
        val v = view ?: return
        val info = ExportInvOutCreateActivity.exportInfo
        v.findViewById<TextView>(R.id.tvExportId).text = info.exportId
        v.findViewById<TextView>(R.id.tvInvOutType).text = info.invOutTypeName ?: ""
        v.findViewById<TextView>(R.id.tvInvCode).text = info.invOutName ?: ""
        v.findViewById<TextView>(R.id.tvCustomer).text = info.customerName ?: ""
        v.findViewById<TextView>(R.id.tvAddress).text = info.customerAddress ?: ""
        v.findViewById<TextView>(R.id.tvPlateNo).text = info.plateNo ?: ""
        v.findViewById<TextView>(R.id.tvUserMoveOrder).text = info.userMoveOrder ?: ""
        v.findViewById<TextView>(R.id.tvTransportType).text = info.transportType ?: ""
        v.findViewById<TextView>(R.id.tvReceivePlace).text = info.receivePlace ?: ""
        v.findViewById<TextView>(R.id.tvQtyExport).text = "Phiếu tạm: ${ExportInvOutCreateActivity.qtyExport}"
    }
}
