/*
 * Builds a two-tab export slip screen, with an info page and a product page, and saves it through
 * the injected InbrandPresenter. The slip's values live in public companion-object fields, so they
 * are held in static state, not per instance. A save click checks that a customer is set, then
 * saveExportMap checks attached codes and order quantities before calling genInAndOut. The
 * presenter reports back through saveInvOutByInvOutSuccess or showError, and both close the
 * progress dialog. onCreateView must run first because it injects and attaches the presenter, and
 * onDestroyView disposes it and resets every shared field.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.body.IdNoSave
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.OutGenInAndOutBody
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.adapter.ExportMapPagerAdapter
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapProductFragment.Companion.temByProducts
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import java.util.ArrayList

import javax.inject.Inject

class ExportMapFragment : BaseFragment(), InbrandViewPresenter {

    private lateinit var exportMapPagerAdapter: ExportMapPagerAdapter
    private lateinit var infoFragment: ExportMapInfoFragment
    private lateinit var productFragment: ExportMapProductFragment
    @Inject
    lateinit var presenter: InbrandPresenter

    /**
     * One copy of these fields exists per process and is shared by every instance, so values stay
     * set until clearData or clearDataOnDestroy resets them.
     */
    companion object {
        var inventory = ""
        var dateExport = ""
        var customer = ""
        var customerName = ""
        var address = ""
        var phone = ""
        var dateManuafactor = ""
        var carPlate = ""
        var shiftProduct = ""
        var lotNo = ""
        var kcs = ""
        var idNoScan = ""
        var checkScan = 0
        var RefNo = ""
        var RefNoSys = ""
        var RefType = ""
        var OutType = ""
        var UserMoveOrder = ""
        var TransportType = ""
        var ReceivePlace = ""
        var qrCodeOS = ""

        /**
         * idNos and products are converted to JSON with Gson and passed as strings in the save
         * call.
         */
        var idNos: ArrayList<IdNoSave> = ArrayList<IdNoSave>()
        var products : ArrayList<InvVerifiedIDInOut> = ArrayList()
        var orderProducts: ArrayList<InventoryOutCover> = ArrayList()
    }

    private var progressDialog : AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the fragment is not attached to a context, because of the !! operator.
        getComponent((context)!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context!!, "Loading .....")
        return inflater.inflate(R.layout.fragment_export_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listFrg = ArrayList<Fragment>()
        infoFragment = ExportMapInfoFragment()
        productFragment = ExportMapProductFragment()
        listFrg.add(infoFragment)
        listFrg.add(productFragment)
        // List order sets the page positions: 0 is the info page and 1 is the product page, and
        // the "android:switcher" tag lookups after a save depend on this.
        exportMapPagerAdapter = ExportMapPagerAdapter(childFragmentManager, listFrg)
        view.findViewById<ViewPager>(R.id.vpExportMap).adapter = exportMapPagerAdapter
        view.findViewById<TabLayout>(R.id.tlExportMap).setupWithViewPager(view.findViewById<ViewPager>(R.id.vpExportMap))
        setEvent()
    }

    override fun onDestroyView() {
        // The presenter is disposed before the static fields are cleared, so the next time the
        // screen opens it starts empty.
        presenter.dispose()
        super.onDestroyView()
        clearDataOnDestroy()
    }

    private fun setEvent() {
        // view!! does not fail here, because setEvent is only called from onViewCreated, after the
        // view exists.
        view!!.findViewById<Button>(R.id.btnSave).setOnClickListener {
            saveClick()
        }
        view!!.findViewById<ViewPager>(R.id.vpExportMap).addOnPageChangeListener(vpListener())
    }

    /**
     * All three callbacks are empty, so changing pages triggers nothing.
     */
    private fun vpListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }


        }
    }

    private fun saveClick() {
        // This local variable hides the companion's customer. A value of only spaces, such as "
        // ", trims to "" and counts as unset.
        var customer = customer.trim()
        if (customer != "") {
            saveExportMap()
        } else {
            Toast.makeText(context!!, "Chưa chọn khách hàng", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * This resets the slip after a successful save. It leaves inventory, dateExport, customerName,
     * dateManuafactor, checkScan, OutType and qrCodeOS as they are, so those values carry over to
     * the next slip.
     */
    private fun clearData() {
        customer = ""
        address = ""
        phone = ""
        carPlate = ""
        shiftProduct = ""
        lotNo = ""
        kcs = ""
        idNoScan = ""
        RefNo = ""
        RefNoSys = ""
        RefType = ""
        UserMoveOrder = ""
        TransportType = ""
        ReceivePlace = ""
        idNos.clear()
        products.clear()
        orderProducts.clear()
    }

    private fun clearDataOnDestroy() {
        inventory = ""
        dateExport = ""
        customer = ""
        customerName = ""
        address = ""
        phone = ""
        dateManuafactor = ""
        carPlate = ""
        shiftProduct = ""
        lotNo = ""
        kcs = ""
        idNoScan = ""
        checkScan = 0
        RefNo = ""
        RefNoSys = ""
        RefType = ""
        OutType= ""
        UserMoveOrder = ""
        TransportType = ""
        ReceivePlace = ""
        qrCodeOS = ""
        // idNos gets a new list while products and orderProducts are cleared in place, so anything
        // still holding the old idNos list keeps its entries.
        idNos = ArrayList<IdNoSave>()
        products .clear()
        orderProducts.clear()
    }

    private fun saveExportMap(){
        // Stays true unless at least one product has a code attached
        var emptyCode = true
        // temByProducts comes from ExportMapProductFragment's companion. If it is empty, or every
        // listTem() is empty, emptyCode stays true.
        for (i in temByProducts) {
            if (i.listTem().size > 0) {
                emptyCode = false
            }
        }
         var exceedsOrder = false
         for (i in products) {
             for (k in orderProducts) {
                 // Names are compared ignoring case. A null productName gives null, which never
                 // equals the order code.
                 if (i.productName?.toUpperCase() == k.mp_root_ProductCodeUser.toUpperCase()){
                     // There is a 0.5% tolerance: an order qty of 200 allows up to 201, so 201
                     // passes and 201.5 is flagged. A null qty counts as 0.0, so any positive
                     // verified quantity is flagged.
                     if (i.qtyVerified.toDouble() > (k.qty?.toDouble() ?: 0.0) * 1.005){
                         exceedsOrder = true
                     }
                 }
             }
         }
        if (emptyCode == true) {
            Toast.makeText(context, "Chưa ghép mã xác thực", Toast.LENGTH_SHORT).show()
        } else if (exceedsOrder == true && RefNo != "") {
            Toast.makeText(context, "Số lượng xuất vượt quá 100,5% số lượng trong đơn hàng", Toast.LENGTH_SHORT).show()
        } else {
            progressDialog?.show()
            // body is only used for the log line below. The presenter call passes the same values
            // as separate arguments in a different order, and adds qrCodeOS and two trailing empty
            // strings.
            var body = OutGenInAndOutBody(getUserCode(), "OUTTHUONGMAI", inventory, dateManuafactor, shiftProduct,
                    lotNo, carPlate, "", "", phone, customer, customerName, "",
                    kcs, RefNoSys, RefNo, RefType, UserMoveOrder, TransportType, ReceivePlace, OutType, Gson().toJson(idNos), Gson().toJson(products))
            Log.d("JSONSAVE", Gson().toJson(body))
            Log.d("JSONSAVE", getNetworkID().toString())
            presenter.genInAndOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), "OUTTHUONGMAI", inventory, dateManuafactor, shiftProduct,
                    lotNo, carPlate, "", "", phone, customer, customerName, "",
                    kcs, OutType, RefNoSys, RefNo, RefType, UserMoveOrder, TransportType, ReceivePlace, qrCodeOS, Gson().toJson(idNos),
                    Gson().toJson(products), "", "")
        }

    }

    /**
     * On success this clears the slip, then finds the product page and the info page by their
     * ViewPager tags and calls saveSuccess on each.
     */
    override fun saveInvOutByInvOutSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        clearData()
        Toast.makeText(mContext, "Lưu phiếu thành công", Toast.LENGTH_SHORT).show()
        (childFragmentManager.findFragmentByTag("android:switcher:${R.id.vpExportMap}:1") as ExportMapProductFragment).saveSuccess()
        (childFragmentManager.findFragmentByTag("android:switcher:${R.id.vpExportMap}:0") as ExportMapInfoFragment).saveSuccess()
    }

    /**
     * On error the form data is kept, so the user can retry without entering it again.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }
}
