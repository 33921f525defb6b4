/*
 * Loads an already saved export into ExportInvOutEditActivity for editing, in two server round
 * trips. checkData keeps the scanned code in qrCode and calls searchExportInvOut.
 * searchExportInvOutSuccess groups the answer into one ExportInvOut per export and offers them in
 * a dialog. Choosing one calls getExportInvOut and stores the export number on the activity.
 * getExportInvOutSuccess reads that number back while filling the activity's exportInfo, products,
 * productsInExport and tems, and fillData draws the header from the activity.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.model.response.ExportInvOut
import com.ellalor.ecore.modules.etem.mvp.model.response.ExportInvOutData
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutEditActivity
import com.ellalor.ecore.modules.etem.ui.dialog.ExportInvOutEditDialog

/**
 * Info tab of ExportInvOutEditActivity. The QR code of an invoice-out finds the exports already
 * saved for it (searchExportInvOut); the one picked in ExportInvOutEditDialog is loaded
 * (getExportInvOut) into the activity: its header, its products and its stamps.
 */
class ExportInvOutEditInfoFragment : InbrandScanFragment(R.layout.fragment_export_invout_edit_info, R.id.edQrCode) {

    /**
     * Cast in onCreateView, so hosting this tab in any other activity throws there.
     */
    private lateinit var editActivity: ExportInvOutEditActivity
    /**
     * Last scanned code, reused as the key of getExportInvOut and as the QRCodeOS fallback.
     */
    private var qrCode = ""

    override fun inject() = getComponent().injection(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        editActivity = activity as ExportInvOutEditActivity
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillData()
    }

    /**
     * Hardware scans belong to this tab while the activity's checkScan is 0 (first page).
     */
    override fun takesHardwareScan() = editActivity.checkScan == 0

    override fun checkData(code: String) {
        if (code == "") return
        qrCode = code
        progressDialog?.show()
        presenter.searchExportInvOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), code, 0, 100)
    }

    /**
     * The search returns product lines of every saved export; they are grouped by export number,
     * one row per export listing its product codes.
     */
    override fun searchExportInvOutSuccess(data: ExportInvOutData) {
        progressDialog?.dismiss()
        val exports = ArrayList<ExportInvOut>()
        // groupBy keeps first-seen order; e.g. lines (E1,P1), (E1,P2), (E2,P3) give E1 with "P1,
        // P2" and E2 with "P3", each taking RefNo and time from its first line.
        data.getProducts().groupBy { it.IVerifiedIDInOutNo }.forEach { (exportNo, lines) ->
            exports.add(ExportInvOut(exportNo, lines[0].RefNo, lines[0].CreateDTimeUTC,
                lines.joinToString(", ") { it.productCodeUser }))
        }
        // With nothing found the dialog is not opened.
        if (exports.isEmpty()) {
            Toast.makeText(context, "Không tìm thấy phiếu xuất đã lưu", Toast.LENGTH_SHORT).show()
            return
        }
        val bundle = Bundle()
        bundle.putParcelableArrayList("EXPORTS", exports)
        val dialog = ExportInvOutEditDialog()
        dialog.arguments = bundle
        dialog.setListener(object : ExportInvOutEditDialog.ExportInvOutEditDialogListener {
            override fun exportSelect(export: ExportInvOut) {
                progressDialog?.show()
                presenter.getExportInvOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), qrCode, export.exportNo)
                // getExportInvOutSuccess takes the export number from here, not from the response.
                editActivity.exportNo = export.exportNo
            }
        })
        dialog.show(childFragmentManager, "")
    }

    /**
     * The saved export replaces whatever the activity held. Stamps carry only the system product
     * code, so their user code is taken from the export's product of that code.
     */
    override fun getExportInvOutSuccess(data: ExportInvOutData) {
        progressDialog?.dismiss()
        val exportNo = editActivity.exportNo
        val info = ExportInfo()
        info.exportId = exportNo
        info.WAUserCode = getUserCode()
        info.formOutType = data.FormOutType
        // Falls back to the plain inventory code when InvOutCode is null.
        info.invOutCode = data.InvOutCode ?: data.InvCode
        info.invOutName = data.InvName
        info.productionDate = data.ProductionDate
        info.shiftInCode = data.ShiftInCode
        info.productionLotNo = data.ProductionLotNo
        info.plateNo = data.PlateNo
        info.moocNo = data.MoocNo
        info.driverName = data.DriverName
        info.driverPhoneNo = data.DriverPhoneNo
        info.customerCode = data.CustomerCode
        info.customerName = data.CustomerName
        info.customerPhone = data.CustomerPhone
        info.customerAddress = data.CustomerAddress
        info.remark = data.Remark
        info.userKCS = data.UserKCS
        info.refNoSys = data.RefNoSys
        info.refNo = data.RefNo ?: ""
        info.refType = data.RefType
        info.userMoveOrder = data.UserMoveOrder
        info.transportType = data.TransportType
        info.receivePlace = data.ReceivePlace
        info.invOutType = data.InvOutType
        info.invOutTypeName = data.InvOutTypeName
        info.dateExport = data.DateExport
        // Falls back to the code scanned here when the response has none.
        info.QRCodeOS = data.QRCodeOS ?: qrCode
        editActivity.exportInfo = info

        val products = data.getProducts()
        // Every product is given the loaded export's number.
        products.forEach { it.exportId = exportNo }
        editActivity.products.clear()
        editActivity.products.addAll(products)
        editActivity.productsInExport.clear()
        // products and productsInExport get the same objects, so a change to a product's fields
        // shows in both lists.
        editActivity.productsInExport.addAll(products)
        editActivity.tems.clear()
        data.getTems().forEach { tem ->
            val product = products.firstOrNull { it.productCode == tem.ProductCode }
            // A missing IDNo or ProductCode becomes "", and a missing OrgID falls back to this
            // user's org.
            editActivity.tems.add(TemData(tem.IDNo ?: "", exportNo, orgID = tem.OrgID ?: getOrgID().toString(),
                productCode = tem.ProductCode ?: "", productCodeUser = product?.productCodeUser ?: ""))
        }
        editActivity.fillData()
    }

    /**
     * Shows the export held by the activity; an empty header after a save blanks the fields.
     */
    fun fillData() {
        // Does nothing while the fragment has no view.
        val v = view ?: return
        val info = editActivity.exportInfo
        v.findViewById<TextView>(R.id.tvExportNo).text = editActivity.exportNo
        v.findViewById<TextView>(R.id.tvRefNo).text = info.refNo ?: ""
        v.findViewById<TextView>(R.id.tvInvCode).text = info.invOutName ?: ""
        v.findViewById<TextView>(R.id.tvCustomer).text = info.customerName ?: ""
        v.findViewById<TextView>(R.id.tvAddress).text = info.customerAddress ?: ""
        v.findViewById<TextView>(R.id.tvPlateNo).text = info.plateNo ?: ""
        v.findViewById<TextView>(R.id.tvUserMoveOrder).text = info.userMoveOrder ?: ""
        v.findViewById<TextView>(R.id.tvTransportType).text = info.transportType ?: ""
        v.findViewById<TextView>(R.id.tvReceivePlace).text = info.receivePlace ?: ""
    }
}
