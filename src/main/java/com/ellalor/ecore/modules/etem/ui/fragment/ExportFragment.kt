/*
 * Builds the export screen from two child tabs in a ViewPager tied to a TabLayout, and sends the
 * export when save is pressed. The tabs and this fragment exchange data only through the
 * companion's static fields, which outlive any one fragment. saveClick checks that a customer is
 * set and at least one code was scanned, then shows the progress dialog and calls the presenter.
 * genInvOutSuccess closes the dialog, clears the shared fields and tells both tabs to reset their
 * views.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.BoxNoItem
import com.ellalor.ecore.modules.etem.mvp.model.body.CartonNoItem
import com.ellalor.ecore.modules.etem.mvp.model.body.IdNoItemSave
import com.ellalor.ecore.modules.etem.mvp.model.body.ScanCode
import com.ellalor.ecore.modules.etem.ui.adapter.ExportPagerAdapter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

/**
 * "Xuất kho": export by stamp (QR), box or carton codes. The info tab fills the header fields of
 * the companion object, the product tab fills scanCodes, and save sends them through outGenOut,
 * one list per kind of code.
 */
class ExportFragment : InbrandScreenFragment(R.layout.fragment_export) {

    /**
     * Set in onViewCreated; genInvOutSuccess uses both, so it must not run before the view is
     * created.
     */
    private lateinit var infoFragment: ExportInfoFragment
    private lateinit var productFragment: ExportProductFragment

    /**
     * Shared with the two tabs; reset in onDestroyView and, except the inventory and dates, after
     * each save.
     */
    companion object {
        var inventory = ""
        var dateManuafactor = ""
        var customer = ""
        var customerName = ""
        var carPlate = ""
        var shiftProduct = ""
        var lotNo = ""
        var kcs = ""
        /**
         * Emptied with clear() rather than replaced, so the one list object stays in use.
         */
        var scanCodes: ArrayList<ScanCode> = ArrayList()
    }

    override fun inject() = getComponent().injection(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoFragment = ExportInfoFragment()
        productFragment = ExportProductFragment()
        val fragments = arrayListOf<Fragment>(infoFragment, productFragment)
        view.findViewById<ViewPager>(R.id.vpExport).adapter = ExportPagerAdapter(childFragmentManager, fragments)
        view.findViewById<TabLayout>(R.id.tlExport).setupWithViewPager(view.findViewById<ViewPager>(R.id.vpExport))
        view.findViewById<Button>(R.id.btnSave).setOnClickListener { saveClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearData()
        // clearData leaves inventory and date, so they are reset here on their own.
        inventory = ""
        dateManuafactor = ""
    }

    private fun saveClick() {
        // trim makes a customer code of only spaces count as not chosen.
        if (customer.trim() == "") {
            Toast.makeText(context, "Chưa chọn khách hàng", Toast.LENGTH_SHORT).show()
            return
        }
        if (scanCodes.size == 0) {
            Toast.makeText(context, "Bạn chưa quét mã sản phẩm.", Toast.LENGTH_SHORT).show()
            return
        }
        // Each scanned code goes to the list of its kind: boxes, cartons, and stamps for the rest.
        val idNos = ArrayList<IdNoItemSave>()
        val boxs = ArrayList<BoxNoItem>()
        val cartons = ArrayList<CartonNoItem>()
        for (scanCode in scanCodes) {
            // The type is compared upper-cased: "box" and "Box" go to boxes, "carton" to cartons,
            // and any other type, "" included, is sent as a stamp code.
            when (scanCode.type.uppercase()) {
                "BOX" -> boxs.add(BoxNoItem(scanCode.code))
                "CARTON" -> cartons.add(CartonNoItem(scanCode.code))
                else -> idNos.add(IdNoItemSave(scanCode.code))
            }
        }
        progressDialog?.show()
        // All three lists are sent as JSON even when empty; e.g. a scan of boxes alone sends "[]"
        // for stamps and cartons.
        presenter.outGenOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), "OUTTHUONGMAI",
            inventory, dateManuafactor, shiftProduct, lotNo, carPlate, "", "", "",
            customer, customerName, "", kcs,
            Gson().toJson(idNos), Gson().toJson(boxs), Gson().toJson(cartons))
    }

    override fun genInvOutSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        // Shared fields are cleared before the tabs reset their views.
        clearData()
        Toast.makeText(context, "Lưu phiếu thành công", Toast.LENGTH_SHORT).show()
        productFragment.saveSuccess()
        infoFragment.saveSuccess()
    }

    private fun clearData() {
        customer = ""
        customerName = ""
        carPlate = ""
        shiftProduct = ""
        lotNo = ""
        kcs = ""
        scanCodes.clear()
    }
}
