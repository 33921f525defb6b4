/*
 * A dialog that asks the presenter for price lists, keeps only the active ones and shows them as a
 * tappable list. onCreateDialog injects and attaches the presenter, reads the order type and
 * customer group from the arguments, and sends the request. The adapter shares the prdPricesChose
 * list, so showPrdPrice only appends to that list and refreshes the adapter. A tapped row goes to
 * the listener set through setListener, or dismisses the dialog when no listener has been set.
 */
package com.ellalor.ecore.modules.dmsplus.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceData
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsViewPresenter
import com.ellalor.ecore.modules.dmsplus.ui.adapter.ChosePrdPriceAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.modules.lqdms.mvp.model.body.MstPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypePrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrgPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGroupPrdPrice
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PrdPriceLQDmsGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SysUserPrdPrice
import kotlinx.android.synthetic.main.dialog_chose_prd_dms.view.*

import javax.inject.Inject

class ChosePrdPriceDialog : BaseDialog(), DmsViewPresenter, ChosePrdPriceAdapter.ChoseListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if the dialog is not attached to a context.
        val builder = AlertDialog.Builder(context!!)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_chose_prd_dms, null, false)
        builder.setView(view)

        // Injection must come first because dmsPresenter is lateinit and is used on the next line.
        context!!.getComponent().injection(this)
        dmsPresenter.attachView(this)

        // Missing arguments become empty strings. An empty customer group leaves the partner-group
        // filter out of the request.
        orderType = arguments?.getString("ORDERTYPE") ?: ""
        customerGrpCode = arguments?.getString("CUSGRP") ?: ""

        getPrdPrice()

        // The adapter keeps a reference to prdPricesChose itself, which is how results added later
        // become visible.
        adapter = ChosePrdPriceAdapter(mContext!!, this, prdPricesChose)

        view.rvChose.layoutManager = LinearLayoutManager(mActivity)
        view.rvChose.adapter = adapter

        // The LinearLayoutManager is built only to read its default orientation for the divider.
        view.rvChose.addItemDecoration(DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation))

        // builder.show() displays the AlertDialog and also returns it as the fragment's dialog.
        return builder.show()
    }

    override fun onDestroyView() {
        // The presenter is disposed before the view is torn down.
        dmsPresenter.dispose()
        super.onDestroyView()
    }

    @Inject
    lateinit var dmsPresenter: DmsPresenter

    private lateinit var adapter: ChosePrdPriceAdapter
    private var orderType = ""
    private var customerGrpCode = ""

    private val prdPricesChose = ArrayList<ChoseModel>()
    interface ChoseDialogListener {
        fun choseClick(choseModel: ChoseModel)
    }

    private lateinit var listener: ChoseDialogListener

    fun setListener(listener: ChoseDialogListener) {
        this.listener = listener
    }

    private fun getPrdPrice() {
        // Clearing first keeps a repeated call from stacking duplicate rows.
        prdPricesChose.clear()
        // Each filter list holds a single entry: the current order type, organisation or user.
        val orderTypePrdPrice = ArrayList<OrderTypePrdPrice>().apply {
            this.add(OrderTypePrdPrice(orderType))
        }
        val orgPrdPrice = ArrayList<OrgPrdPrice>().apply {
            this.add(OrgPrdPrice(getOrgID()))
        }
        val sysUserPrdPrice = ArrayList<SysUserPrdPrice>().apply {
            this.add(SysUserPrdPrice(getUserCode()))
        }
        val mstPrdPrice = MstPrdPrice(getOrgID())

        // This list stays empty when there is no customer group.
        val partnerGrpCodePrdPrice = ArrayList<PartnerGroupPrdPrice>()
        if (customerGrpCode != "") {
            partnerGrpCodePrdPrice.add(PartnerGroupPrdPrice(customerGrpCode))
        }
        

        // Only the first page of up to 100 prices is requested.
        val prdPriceLQDmsGetBody = PrdPriceLQDmsGetBody(
            WAUserCode = getUserCode(),
            pageIndex = 0,
            pageSize = 100,
            Lst_Mst_OrderType = orderTypePrdPrice,
            Lst_Mst_Org = orgPrdPrice,
            Lst_Mst_Partner_Group = partnerGrpCodePrdPrice,
            Lst_Sys_User = sysUserPrdPrice,
            Mst_PrdPrice = mstPrdPrice
        )

        // The body is serialized with Gson, and the resulting JSON string is passed as the last
        // argument of the presenter call.
        val map = Gson().toJson(prdPriceLQDmsGetBody)
        Log.d("PRDLOG", "log: $map")
        dmsPresenter.getPrdPriceByListCondition(getToken(), getNetworkID(), getOrgID(), getUserCode(), map)
    }

    override fun showPrdPrice(data: PrdPriceData) {
        data.prdPrice.forEach {
            // Only entries whose flagActive is exactly "1" are kept. For example, flags "1", "0"
            // and "1" give two rows, each built from a price name and code.
            if (it.flagActive == "1") prdPricesChose.add(ChoseModel(it.prdPriceName, it.prdPriceCode))
        }
        // A full refresh is used because an unknown number of rows was appended.
        adapter.notifyDataSetChanged()
    }

    /**
     * Errors are shown through the base dialog's error dialog.
     */
    override fun showError(data: ErrorInfoData) = showErrorDialog(data)

    override fun choseClick(choseModel: ChoseModel) {
        // Without setListener (as after the system rebuilds the dialog) a row tap only dismisses.
        if (::listener.isInitialized) listener.choseClick(choseModel) else dismiss()
    }
}
