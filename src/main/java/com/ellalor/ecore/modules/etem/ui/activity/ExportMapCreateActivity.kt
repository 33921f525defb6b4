/*
 * Hosts a screen for creating an outbound export record: two fragments in a ViewPager with tabs,
 * and a Save button that validates the form and submits it through InbrandPresenter. Form values,
 * tem data, verified products and order lines live in mutable companion fields, so they outlive
 * any single instance of the activity. A save goes from saveClick to saveExportMap to
 * presenter.genInAndOut, and the view callbacks saveInvOutByInvOutSuccess or showError end it.
 * Both callbacks dismiss the progress dialog. onCreate must inject and attach the presenter before
 * any save can run.
 */
package com.ellalor.ecore.modules.etem.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.OutGenInAndOutBody
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.adapter.ExportMapPagerAdapter
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapInfoFragment
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapProductFragment
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import javax.inject.Inject

class ExportMapCreateActivity : BaseActivity(), InbrandViewPresenter {


    private lateinit var exportMapPagerAdapter : ExportMapPagerAdapter

    private lateinit var infoFragment : ExportMapInfoFragment
    private lateinit var productFragment : ExportMapProductFragment

    @Inject
    lateinit var presenter: InbrandPresenter

    /**
     * Created in onCreate. It is shown just before the network call and dismissed by both result
     * callbacks, so a failed save does not leave it on screen.
     */
    private var progressDialog: AlertDialog? = null
    private var confimDialog: AlertDialog? = null

    /**
     * Static mutable state shared across the whole process, not owned by one activity instance.
     * clearData resets it in part after a successful save, and clearDataOnDestroy resets every
     * field except qrCodeOS.
     */
    companion object{
        var InvOutCode : String = ""
        var dateExport: String = ""
        var CustomerCode: String = ""
        var CustomerName: String = ""
        var CustomerAddress: String = ""
        var CustomerPhone: String = ""
        var ProductionDate: String = ""
        var PlateNo: String = ""
        var ShiftInCode: String = ""
        var ProductionLotNo: String = ""
        var UserKCS: String = ""
        var RefNo: String = ""
        var RefNoSys: String = ""
        var RefType: String = ""
        var InvOutType: String = ""
        var UserMoveOrder: String = ""
        var TransportType: String = ""
        var ReceivePlace: String = ""
        /**
         * Starts true, and both reset methods set it back to true; saveClick refuses to save while
         * it is false.
         */
        var idNoScan : Boolean = true

        var checkScan = 0

        var qrCodeOS = ""

        var tems = ArrayList<TemData>()
        var products = ArrayList<InvVerifiedIDInOut>()
        var orderProducts = ArrayList<InventoryOutCover>()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_export_map)

        // Injection has to come before attachView, because presenter is lateinit and reading it
        // earlier would throw.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(loadingLabel = "Loading .....")


        createView()

        setEventClick()


    }

    private fun setEventClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { backPressed() }

        findViewById<TextView>(R.id.btnSave).setOnClickListener { saveClick() }

        findViewById<ViewPager>(R.id.vpExportMap).addOnPageChangeListener(vpListener())
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()

        // Runs after super.onDestroy(), so the shared companion state is wiped whenever this
        // screen is destroyed, except on recreation for a configuration change.
        if (!isChangingConfigurations) clearDataOnDestroy()
    }



    private fun saveExportMap() {


        // Saving is allowed only if at least one entry in temByProducts has a non-empty listTem.
        // An empty temByProducts leaves this flag true, so the save is blocked.
        var CheckRemainingTem = true
        if (ExportMapProductFragment.temByProducts.size > 0){
            CheckRemainingTem = true
            for(item in ExportMapProductFragment.temByProducts){
                if (item.listTem().size > 0){
                    CheckRemainingTem = false
                }
            }

        }
        // check xuat vuot qua don hang
        var exceedsOrder = false
        // Every verified product is checked against every order line, so one product can be
        // compared with several lines that share its code.
        for (product in products){
            for(element in orderProducts){
                // Products match order lines by their user product code, case-insensitively; an
                // order line with no match never flags the product.
                if(product.productCodeUser.toUpperCase() == element.mp_root_ProductCodeUser.toUpperCase()){
                    // There is a 0.5% tolerance over the ordered quantity: with qty 200 the limit
                    // is 201, so 201 passes and 201.5 is flagged. A null qty counts as 0, so any
                    // positive verified quantity is flagged.
                    if(product.qtyVerified > (element.qty ?: 0f) * 1.005){
                        exceedsOrder = true
                    }
                }
            }
        }


        if (CheckRemainingTem){
            Toast.makeText(this,"Chưa ghép mã xác thực",Toast.LENGTH_SHORT).show()
            return
        }

        // The over-order check only blocks the save when RefNo is non-empty, so exports without a
        // reference number skip it.
        if(exceedsOrder && RefNo != ""){
            Toast.makeText(this,"Số lượng xuất vượt quá 100,5% số lượng trong đơn hàng",Toast.LENGTH_SHORT).show()

            return
        }

        progressDialog?.show()

        // This body is only serialized to the debug log. The presenter receives the same values as
        // separate arguments, plus the token, network ID, org ID and qrCodeOS.
        var body = OutGenInAndOutBody(getUserCode(),"OUTTHUONGMAI",InvOutCode,ProductionDate,ShiftInCode,ProductionLotNo,PlateNo,"","","",
            CustomerCode,CustomerName,"",UserKCS,RefNoSys,RefNo,RefType,UserMoveOrder,
            TransportType,ReceivePlace,InvOutType,Gson().toJson(tems),Gson().toJson(products))
        Log.d("JSONSAVE",Gson().toJson(body))
        Log.d("JSONSAVE",getNetworkID().toString())

        // tems and products are sent as JSON strings. The progress dialog shown above stays up
        // until one of the view callbacks dismisses it.
        presenter.genInAndOut(
            getToken(),getNetworkID(), getOrgID(),
            getUserCode(),"OUTTHUONGMAI", InvOutCode,ProductionDate, ShiftInCode, ProductionLotNo, PlateNo,"","","",
            CustomerCode,CustomerName,"",UserKCS,InvOutType,RefNoSys,
            RefNo,RefType,UserMoveOrder,TransportType, ReceivePlace,qrCodeOS,
            Gson().toJson(tems),Gson().toJson(products),"","")
    }

    override fun saveInvOutByInvOutSuccess(respone: SuccessRespone) {
        progressDialog?.dismiss()
        // Keeps InvOutCode, dateExport, CustomerName, ProductionDate, InvOutType, checkScan and
        // qrCodeOS, so the header carries over to the next record. CustomerCode is cleared, so
        // saveClick blocks the next save until a customer is chosen again.
        clearData()
        Toast.makeText(this,"Lưu phiếu thành công",Toast.LENGTH_SHORT).show()


        productFragment.saveSuccess()
        infoFragment.saveSuccess()
    }


    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * Leaves at once when no product has been verified. Otherwise it asks for confirmation, and
     * "Có" wipes all shared state before finishing.
     */
    private fun backPressed() {
        if(products.size == 0) {
            finish()
            return
        }

        // Any earlier dialog is dismissed first, so repeated back taps do not stack dialogs.
        confimDialog?.dismiss()
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Bạn có chắc chắn muốn thoát không")
        builder.setCancelable(false)
        builder.setPositiveButton("Có") { dialog, _ ->
            clearDataOnDestroy()
            finish()
            dialog.cancel()
        }
        builder.setNegativeButton("Không") { dialog, _ ->
            dialog.cancel()
        }
        confimDialog = builder.create()
        confimDialog?.show()
    }

    private fun saveClick() {
        if (CustomerCode == ""){
            Toast.makeText(this,"Chưa chọn khách hàng",Toast.LENGTH_SHORT).show()
            return
        }
        if (!idNoScan){
            Toast.makeText(this,"Yêu cầu quét mã xác thực",Toast.LENGTH_SHORT).show()
            return
        }
        saveExportMap()
    }

    private fun vpListener() : ViewPager.OnPageChangeListener{
        return object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            /**
             * When position 1 is selected, the info fragment gets a reference to the same tems
             * list rather than a copy. Later changes to tems are therefore visible through temMap.
             */
            override fun onPageSelected(position: Int) {
                if(position == 1){
                    ExportMapInfoFragment.temMap = tems
                }
            }

        }

    }



    private fun clearData() {
        CustomerCode = ""
        CustomerAddress = ""
        CustomerPhone = ""
        PlateNo = ""
        ShiftInCode = ""
        ProductionLotNo = ""
        UserKCS = ""
        idNoScan = true
        RefNo = ""
        RefNoSys = ""
        RefType = ""
        UserMoveOrder = ""
        TransportType = ""
        ReceivePlace = ""

        tems.clear()
        products.clear()
        orderProducts.clear()

    }

    /**
     * Unlike clearData, this also resets the header fields and checkScan. It runs from onDestroy
     * and from the exit dialog, so a confirmed exit clears the state before finish() is called.
     */
    private fun clearDataOnDestroy() {
        InvOutCode  = ""
        dateExport  = ""
        CustomerCode = ""
        CustomerName = ""
        CustomerAddress = ""
        CustomerPhone = ""
        ProductionDate =""
        PlateNo =""
        ShiftInCode = ""
        ProductionLotNo = ""
        UserKCS = ""
        RefNo  = ""
        RefNoSys  = ""
        RefType  = ""
        InvOutType = ""
        UserMoveOrder = ""
        TransportType = ""
        ReceivePlace = ""
        idNoScan = true
        checkScan = 0

        tems.clear()
        products.clear()
        orderProducts.clear()
    }

    /**
     * The fragments are created here and assigned to the lateinit fields that
     * saveInvOutByInvOutSuccess uses later. The info fragment is added first, then the product
     * fragment.
     */
    private fun createView(){
        val fragments = ArrayList<Fragment>()


        infoFragment = ExportMapInfoFragment()
        productFragment = ExportMapProductFragment()
        fragments.add(infoFragment)
        fragments.add(productFragment)

        exportMapPagerAdapter = ExportMapPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vpExportMap).adapter = exportMapPagerAdapter

        findViewById<TabLayout>(R.id.tlExportMap).setupWithViewPager(findViewById<ViewPager>(R.id.vpExportMap))
    }
}
