/*
 * Drives the order-info tab of the order-creation screen by reading and writing the shared order
 * held by its host, LQDmsCreateOrderActivity. The host must be that activity, because onCreateView
 * casts to it. Text watchers copy the order number and remark into the order as the user types.
 * The order-type, partner and salesman pickers update the order, the salesman list and the partner
 * code on the activity, and most then call clearData and getPrdPrice there to reload prices.
 * Presenter callbacks fill fields from server responses, a salesman pick returns through
 * onActivityResult with request code 1, and fillData pushes the stored order back into the views
 * after onViewCreated.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.lqdms.enums.OrderStatus
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartner
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderChoseSalesManActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.fragment_lqdms_order_info.*

import javax.inject.Inject

class LQDmsOrderInfoFragment : BaseFragment(), LQDmsViewPresenter{
    @Inject
    lateinit var presenter: LQDmsPresenter

    /**
     * The host activity owns the order, partner, salesman list and price loading that every
     * handler here changes; it is set in onCreateView, so no handler may run before that.
     */
    private lateinit var createActivity : LQDmsCreateOrderActivity
    /**
     * Partner group code used when prices are reloaded after an order-type change; the partner
     * dialog or the first group of a partner response sets it, and it stays empty until one of
     * them does.
     */
    private var customerGrp = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection and attachView run before the view is inflated so presenter callbacks can
        // reach this fragment; the cast on the next lines throws ClassCastException under any
        // other host activity.
        getComponent(context).injection(this)
        presenter.attachView(this)
        createActivity = activity as LQDmsCreateOrderActivity
        return inflater.inflate(R.layout.fragment_lqdms_order_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before fillData sets the text, so the setText calls in fillData
        // fire the watchers and write the same trimmed values back into the order.
        setEvent()
        fillData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches saleManClick; cancelled results and other codes are ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == 1){
            // When data or the extra is absent this is null, so the label, userCodeSM and name
            // become null and an entry with null name and code is still added below.
            var selectedSaleMan = data?.getParcelableExtra<SysUser>("SALESMAN")
            tvSalesMan.text = selectedSaleMan?.userName
            createActivity.order.userCodeSM = selectedSaleMan?.userCode
            createActivity.order.customerNameUserSM = selectedSaleMan?.userName
            // The salesman list is cleared before this entry is added, so the order keeps exactly
            // one salesman, built from the customer detail code, the picked user and orgID.
            val saleMan = LQDmsMstCustomerInSaleman(
                createActivity.customerDetail.customerCodeSys,
                selectedSaleMan?.userName,
                selectedSaleMan?.userName,
                orgID,
                selectedSaleMan?.userCode
            )
            createActivity.saleMans.clear()
            createActivity.saleMans.add(saleMan)
            // Only when no partner is chosen yet (blank after trim) is order data cleared and the
            // partner for the picked user's customerCodeSys fetched; getPartnerSuccess then
            // replaces the salesman just set with the logged-in user.
            if(createActivity.sysUserCodePartner.trim() == ""){
                createActivity.clearData()
                loadPartner(selectedSaleMan?.customerCodeSys ?: "")
            }
        }
    }

    private fun setEvent(){
        edRemark.addTextChangedListener(edRemarkListener())

        edOrderNo.addTextChangedListener(edOrderNoListener())

        tvOrderType.setOnClickListener {
            orderTypeClick()
        }

        tvDealer.setOnClickListener {
            partnerClick()
        }

        tvSalesMan.setOnClickListener {
            saleManClick()
        }
    }

    private fun loadPartner(partnerCode : String){
        // Filters partners by the given customer code and asks for all columns ("*") of both
        // partner tables; getPartnerSuccess uses only the first partner returned.
        val body = PartnerGetBody(
            userCode,
            0,
            100,
            customerCodeSysPartner = partnerCode,
            rt_Cols_Mst_Partner = "*",
            rt_Cols_Mst_PartnerInGroup = "*"
        )

        presenter.getLQDmsPartner(
            token,
            networkID,
            orgID,
            body
        )
    }

    override fun getOrderTypeSuccess(data: LQDmsOrderTypeData) {
        // The first returned type becomes the default; an empty list leaves the label and the
        // order unchanged.
        if(data.orderType.size > 0){
            tvOrderType.text = data.orderType[0].orderTypeName
            createActivity.order.orderType = data.orderType[0].orderType
        }
    }

    override fun getPartnerSuccess(data: LQDmsPartnerData) {
        // Elvis binds tighter than the comparison, so a null or empty partner list does nothing.
        if(data.partner?.size ?: 0 > 0){
            val partner = data.partner?.get(0)
            Log.d("PARTNERCHOSELOG", Gson().toJson(createActivity.partner))
            // flagLQ is "1" when the parent code is "ALL", otherwise "0", the same rule the
            // partner dialog applies.
            if(partner?.customerCodeSysParent == "ALL"){
                createActivity.order.flagLQ = "1"
            }else{
                createActivity.order.flagLQ = "0"
            }
            // A partner coded "ALL" is relabelled "ALL" and stored with an empty partner code on
            // the order, while sysUserCodePartner still receives "ALL".
            if(partner?.customerCodeSys == "ALL"){
                partner?.customerName = "ALL"
                createActivity.order.customerCodeSysPartner = ""
            }else{
                createActivity.order.customerCodeSysPartner = partner?.customerCodeSys
            }
            tvDealer.text = partner?.customerName
            // The !! throws if the first list element is null.
            createActivity.partner = partner!!
            createActivity.sysUserCodePartner = partner?.customerCodeSys ?: ""
            // The salesman falls back to the logged-in user: CUSTOMER_NAME from tinyDB and this
            // fragment's userCode fill the label, userCodeSM and a single list entry.
            tvSalesMan.text = tinyDB?.getString("CUSTOMER_NAME")
            createActivity.order.userCodeSM = userCode
            createActivity.saleMans.clear()
            createActivity.saleMans.add(
                LQDmsMstCustomerInSaleman(
                    createActivity.customerDetail.customerCodeSys,
                    tinyDB?.getString("CUSTOMER_NAME"),
                    tinyDB?.getString("CUSTOMER_NAME"),
                    orgID,
                    userCode
                )
            )
            // Prices reload only while the order has no detail lines, using the first group code
            // if one came back, otherwise the previous customerGrp.
            if(createActivity.orderDtls.size == 0){
                if(data.grp.size > 0){
                    customerGrp = data.grp[0].partnerGroupCode()
                }
                createActivity.getPrdPrice(
                    customerGrp,
                    createActivity.order.orderType ?: "",
                    createActivity.sysUserCodePartner
                )
            }

        }
    }

    override fun getSysUserSuccess(data: SysUserData) {
        if(data.sysUsers.size > 0){
            // Shows the first user's customerName; an empty list leaves the label unchanged.
            tvSalesMan.text = data.sysUsers[0].customerName
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message, error)
    }

    override fun onDestroyView() {
        // Pairs with attachView in onCreateView, so each view creation gets one attach and one
        // dispose.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun edOrderNoListener(): TextWatcher {
        return object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The trimmed order number is copied into the order after every edit.
                createActivity.order.orderNo = edOrderNo.text.toString().trim()
            }
        }
    }

    private fun edRemarkListener(): TextWatcher {
        return object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The remark goes to remarkOrg when the creator code is "ALL", otherwise to
                // remarkDL; fillData reads the same field back using the same test.
                if(createActivity.order.createByCustomerCodeSys == "ALL"){
                    createActivity.order.remarkOrg = edRemark.text.toString().trim()
                }else{
                    createActivity.order.remarkDL = edRemark.text.toString().trim()
                }
            }
        }
    }

    private fun orderTypeClick (){
        val bundle = Bundle()
        // The choices come from the activity's choseTypeOrders list under the key "LIST".
        bundle.putParcelableArrayList("LIST", createActivity.choseTypeOrders)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                tvOrderType.text = choseModel.name
                Log.d("TYPELOG", choseModel.id)
                // choseModel.id becomes the order type code, then order data is cleared and prices
                // reload with the current group and partner code.
                createActivity.order.orderType = choseModel.id
                createActivity.clearData()
                createActivity.getPrdPrice(
                    customerGrp,
                    createActivity.order.orderType ?: "",
                    createActivity.sysUserCodePartner
                )
                dialog.dismiss()
            }
        })
    }

    private fun partnerClick(){
        // The logged-in user's customer code from tinyDB, or empty if tinyDB is null, is sent to
        // the dialog under CUSTOMERCODESYS.
        val createByCustomerCode = tinyDB?.getString("CUSTOMER_CODE_SYS") ?: ""
        val bundle = Bundle()
        bundle.putString("CUSTOMERCODESYS", createByCustomerCode)
        val dialog = PartnerChosingDailog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : PartnerChosingDailog.PartnerListener{
            override fun getPartner(partner: LQDmsPartner, groupCode: String) {
                createActivity.partner = partner
                // Setting createByCustomerCodeSys also switches which remark field the remark
                // watcher writes.
                createActivity.order.createByCustomerCodeSys = partner.customerCodeSys
                if(partner.customerCodeSysParent == "ALL"){
                    createActivity.order.flagLQ = "1"
                }else{
                    createActivity.order.flagLQ = "0"
                }
                tvDealer.text = partner.customerName
                if(partner.customerCodeSys == "ALL"){
                    createActivity.order.customerCodeSysPartner = ""
                }else{
                    createActivity.order.customerCodeSysPartner = partner.customerCodeSys
                }
                createActivity.sysUserCodePartner = partner.customerCodeSys ?: ""
                createActivity.order.customerPartnerName = partner.customerName
                // Picking a partner resets the salesman (order fields, list and label), keeps
                // groupCode in customerGrp for later type changes, clears order data and reloads
                // prices with that group.
                createActivity.order.customerNameUserSM = ""
                createActivity.order.userCodeSM = ""
                customerGrp = groupCode
                createActivity.clearData()
                createActivity.saleMans.clear()
                tvSalesMan.text = ""
                createActivity.getPrdPrice(
                    groupCode,
                    createActivity.order.orderType ?: "",
                    createActivity.sysUserCodePartner
                )
                dialog.dismiss()
            }
        })
    }

    private fun saleManClick(){
        val intent = Intent(context, LQDmsOrderChoseSalesManActivity::class.java)
        // The picker is filtered by the current partner code, which can be empty; its result
        // returns to onActivityResult under request code 1.
        intent.putExtra("CUSTOMERCODESYS", createActivity.sysUserCodePartner)
        startActivityForResult(intent, 1)
    }

    fun setView(){
        // Reveals the creator and status rows that fillData fills; it is public and nothing in
        // this class calls it.
        llCreator.visibility = View.VISIBLE
        llOrderStatus.visibility = View.VISIBLE
        llPayStatus.visibility = View.VISIBLE
        llGenerateStatus.visibility = View.VISIBLE
    }

    fun fillData(){
        edOrderNo.setText(createActivity.order.orderNo ?: "")
        // When the creator code is "ALL", the creator shown is userCodeCreate and the remark comes
        // from remarkOrg; otherwise the creator name and remarkDL are shown.
        if(createActivity.order.createByCustomerCodeSys == "ALL"){
            tvCreator.text = createActivity.order.userCodeCreate ?: ""
            edRemark.setText( createActivity.order.remarkOrg ?: "")
        }else{
            tvCreator.text = createActivity.order.createByCustomerName ?: ""
            edRemark.setText(createActivity.order.remarkDL ?: "")
        }
        // Each status is compared with OrderStatus values, and an unmatched value leaves its label
        // with its previous text; payment and generate status both reuse PENDING.
        if(createActivity.order.orderStatus == OrderStatus.PENDING.value){
            tvOrderStatus.text = "Chờ Duyệt"
        }
        if(createActivity.order.orderStatus == OrderStatus.APPROVE.value){
            tvOrderStatus.text = "Đã duyệt"
        }
        if(createActivity.order.orderStatus == OrderStatus.CANCEL.value){
            tvOrderStatus.text = "Đã hủy"
        }
        if(createActivity.order.paymentStatus == OrderStatus.PENDING.value){
            tvPayStatus.text = "Chưa thanh toán"
        }
        if(createActivity.order.paymentStatus == OrderStatus.PAID.value){
            tvPayStatus.text = "Đã thanh toán"
        }
        if(createActivity.order.generateStatus == OrderStatus.PENDING.value){
            tvGenerateStatus.text = ""
        }
        if(createActivity.order.generateStatus == OrderStatus.GENERATED.value){
            tvGenerateStatus.text = "Đang triển khai"
        }
        if(createActivity.order.generateStatus == OrderStatus.CANCEL.value){
            tvGenerateStatus.text = "Đã hủy"
        }
        // Type, dealer and salesman labels show the names stored on the order, each empty when
        // null.
        tvOrderType.text = createActivity.order.orderTypeName ?: ""
        tvDealer.text = createActivity.order.customerPartnerName ?: ""
        tvSalesMan.text = createActivity.order.customerNameUserSM ?: ""
    }
}
