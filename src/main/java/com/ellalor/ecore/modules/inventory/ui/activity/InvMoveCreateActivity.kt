/*
 * Creates a new inventory move order or opens an existing one, then saves it through
 * InventoryPresenter. When the intent carries a move number, the order is fetched and copied into
 * the companion-object fields, and the tabbed pages are built afterwards. Otherwise a new number
 * is requested while the pages are built at once. The companion fields keep the order header, its
 * detail, lot and serial rows, status and in/out codes at class level, so they outlive an instance
 * until clearData resets them. Saving turns those fields into save bodies, serializes them with
 * Gson and sends the JSON, and every presenter callback dismisses the progress dialog.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.inventory.mvp.model.body.InvFMoveOrdSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryMoveSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFMoveOrdDtlSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFMoveOrdInstLotSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.LstInvFMoveOrdInstSerialSave
import com.ellalor.ecore.modules.inventory.mvp.model.body.MoveGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrd
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdDtl
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvFMoveOrdInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvMoveData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvCouponCreatePagerAdapter
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveProductFragment
import kotlinx.android.synthetic.main.activity_move_create.*

import javax.inject.Inject

class InvMoveCreateActivity : BaseActivity(), InventoryViewPresenter{

    /**
     * Class-level state shared by every instance of this activity; showInvMove fills it and
     * clearData empties it.
     */
    companion object {
        /**
         * Intent extra key; when present, onCreate loads an existing order instead of requesting a
         * new number.
         */
        const val INV_MOVE_NO = "INV_IN_NO"
        var invMove: InvFMoveOrd = InvFMoveOrd()
        var invMoveDtl: ArrayList<InvFMoveOrdDtl> = ArrayList()
        var invMoveLot: ArrayList<InvFMoveOrdInstLot> = ArrayList()
        var invMoveSerial: ArrayList<InvFMoveOrdInstSerial> = ArrayList()

        var iinvMoveStatus: String = ""
        var invCodeIn: String = ""
        var invCodeOut: String = ""
    }
    /**
     * Null until the extra supplies it or getInvMoveNo receives it; saveClick does not save while
     * it is null.
     */
    private var invMoveNo: String? = null

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_create)

        // Injection has to run before attachView, because inventoryPresenter is lateinit and
        // reading it earlier throws.
        component.injection(this)
        inventoryPresenter.attachView(this)

        progressDialog = this.progressLoadingDialog(this)

        invMoveNo = intent?.getStringExtra(INV_MOVE_NO)
        // Edit path builds the pages only after showInvMove returns data; the new path builds them
        // right away alongside the number request.
        if (invMoveNo != null) {
            getInvMoveDetail(invMoveNo!!)
        } else {
            progressDialog?.show()
            getMoveNo()
            createView()
        }

        setViewEvent()
    }

    override fun onDestroy() {
        // clearData runs here too, so the shared fields are emptied even when the screen closes
        // without back or a successful save.
        inventoryPresenter.dispose()
        super.onDestroy()
        clearData()
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        this.showErrorDialog(data)
    }

    override fun getInvMoveNo(invMoveNo: String) {
        progressDialog?.dismiss()
        this.invMoveNo = invMoveNo
    }

    override fun showInvMove(data: InvMoveData) {
        progressDialog?.dismiss()
        // Only the first order is used, matching pageSize 1 in getInvMoveDetail; an empty result
        // only closes the dialog and builds no pages.
        if (data.moveOrds.size > 0) {
            invMove = data.moveOrds[0]
            iinvMoveStatus = invMove.invMoveStatus()
            invMoveDtl = invMove.getMoveDtl()
            invMoveLot = invMove.getMoveLotDtl()
            invMoveSerial = invMove.getMoveSerialDtl()
            invCodeIn = invMove.invCodeIn ?: ""
            invCodeOut = invMove.invCodeOut ?: ""
            // Only PENDING orders can be saved again; for new orders ivSave keeps whatever
            // visibility the layout gives it.
            if (invMove.invMoveStatus() == "PENDING") {
                ivSave.visibility = View.VISIBLE
            } else {
                ivSave.visibility = View.GONE
            }
            // In edit mode this is the only place the pages are built, after the companion fields
            // hold the loaded order.
            createView()
        }
    }

    override fun saveMoveSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Tạo phiếu thành công", Toast.LENGTH_SHORT).show()
        // Shared state is reset before finishing so the next opened order does not start from
        // these rows.
        clearData()
        this.finish()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            clearData()
            onBackPressed()
        }
        ivSave.setOnClickListener {
            saveClick()
        }
    }

    private fun getMoveNo() {
        inventoryPresenter.getMoveNo(this.token, this.networkID, this.orgID, this.userCode)
    }

    private fun getInvMoveDetail(invMoveNo: String) {
        progressDialog?.show()
        // Looks up one order by number: page 0 with size 1.
        val data = MoveGetBody(
            userCode,
            iFMONo = invMoveNo,
            pageIndex = 0,
            pageSize = 1
        )
        inventoryPresenter.getInvMove(this.token, this.networkID, this.orgID, data)
    }

    private fun saveInvMove(json: String) {
        inventoryPresenter.saveInvMove(this.token, this.networkID, this.orgID, this.userCode, json, "0")
    }

    private fun createView() {
        val list = ArrayList<Fragment>()
        list.add(InvMoveInfoFragment())
        list.add(InvMoveProductFragment())

        // The first fragment becomes the first tab and the second the second tab, in list order.
        val viewPagerAdapter = InvCouponCreatePagerAdapter(supportFragmentManager, list)
        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun saveClick(){
        val moveNo = invMoveNo
        if (moveNo == null) {
            progressDialog?.show()
            getMoveNo()
            return
        }
        Log.d("DTLJSONLOG6", Gson().toJson(invMoveDtl))
        val data = InventoryMoveSave()
        // invMoveNo must already be set by getInvMoveNo or the intent extra; saving before the
        // number arrives requests the number again instead of saving.
        data.invF_MoveOrd = (InvFMoveOrdSave(
            moveNo,
            invMove.moveInvIn(),
            invMove.moveInvOut(),
            invMove.moveOrdType(),
            this.networkID,
            this.orgID,
            invMove.remark())
        )
        // The lists start empty, so the body carries exactly one entry per current row; for
        // example, 3 detail rows give 3 LstInvFMoveOrdDtlSave entries.
        data.lst_InvF_MoveOrdDtl.clear()
        data.lst_InvF_MoveOrdInstLot.clear()
        data.lst_InvF_MoveOrdInstSerial.clear()
        // Every field read with !! must be non-null in every row, otherwise the loop throws and no
        // request is sent.
        for (x in invMoveDtl){
            data.lst_InvF_MoveOrdDtl.add(
                LstInvFMoveOrdDtlSave(
                x.moveInvIn(),
                x.moveInvOut(),
                x.networkID!!,
                x.orgID!!,
                x.productCode!!,
                x.qty(),
                x.remark!!,
                x.unitCode!!
            )
            )
        }
        // Lot rows are copied the same way, with productLotNo and qty required.
        for (x in invMoveLot){
            data.lst_InvF_MoveOrdInstLot.add(
                LstInvFMoveOrdInstLotSave(
                x.moveInvIn(),
                x.moveInvOut(),
                x.networkID!!,
                x.productCode!!,
                x.productLotNo!!,
                x.qty!!
            )
            )
        }
        // Serial rows are copied the same way, with serialNo required.
        for (x in invMoveSerial){
            data.lst_InvF_MoveOrdInstSerial.add(
                LstInvFMoveOrdInstSerialSave(
                x.moveInvIn(),
                x.moveInvOut(),
                x.networkID!!,
                x.productCode!!,
                serialNo = x.serialNo!!)
            )
        }
        // The dialog stays up until saveMoveSuccess or showError dismisses it.
        progressDialog?.show()
        val json = Gson().toJson(data)
        Log.d("OBJSAVELOG", json)
        saveInvMove(json)
    }

    private fun clearData() {
        // invMove gets a fresh empty instance, while the three lists are cleared in place, so any
        // other reference to those same list objects also sees them empty.
        invMove = InvFMoveOrd()
        invMoveDtl.clear()
        invMoveLot.clear()
        invMoveSerial.clear()

        iinvMoveStatus = ""
        invCodeIn = ""
        invCodeOut = ""
    }
}
