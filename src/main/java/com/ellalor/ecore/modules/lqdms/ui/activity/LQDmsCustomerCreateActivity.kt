/*
 * Drives a single screen that either creates a new customer or opens an existing one for editing,
 * chosen by whether a customer code arrives in the launching intent. All customer data lives in
 * companion-object fields, so the two tab fragments and the save logic work on one shared record.
 * Requests go out through the injected presenter, and its success callbacks fill that shared state
 * and push it into the fragments. Saving packs the shared state into one CustomerSave object,
 * serializes it with Gson, and sends it as a create or an update.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerSave
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerMoreInfoUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerMoreInfo
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsUserOwnerCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.CustomerViewPagerAdapter
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMainFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMoreFragment
import kotlinx.android.synthetic.main.activity_lqdms_customer_create.*

import javax.inject.Inject

/**
 * The activity is the view for LQDmsPresenter, so every request method here has a matching success
 * callback below, and failures arrive in showError.
 */
class LQDmsCustomerCreateActivity : BaseActivity(), LQDmsViewPresenter {

    /**
     * These fields live at process level rather than on the instance, so they survive activity
     * recreation and stay visible to any class. clearData is what resets them.
     */
    companion object {
        var customerDetail = LQDmsCustomer()
        var user = LQDmsCustomerMoreInfoUser()
        var moreInfo = LQDmsMstCustomerMoreInfo()
        var saleMans = arrayListOf<LQDmsMstCustomerInSaleman>()
        var userOwnerCustomers = arrayListOf<LQDmsUserOwnerCustomer>()
        var customerMoreInfos = arrayListOf<LQDmsMstCustomerMoreInfo>()
        var customerInCustomerGroups = arrayListOf<LQDmsMstCustomerInCustomerGroup>()
        var orderUsers = arrayListOf<LQDmsCustomerMoreInfoUser>()
        /**
         * An empty value means the screen is in create mode. A non-empty value makes saveClick
         * send an update instead of a create.
         */
        var customerCodeSys = ""
    }

    @Inject
    lateinit var presenter: LQDmsPresenter

    private lateinit var mainInfoFragment: LQDmsCustomerInfoMainFragment
    private lateinit var moreInfoFragment: LQDmsCustomerInfoMoreFragment
    private lateinit var customerViewPagerAdapter: CustomerViewPagerAdapter
    /**
     * Holds the last serialized save body, which saveClick passes to the presenter.
     */
    private var json = ""
    private var progressDialog: Dialog? = null
    /**
     * Kept so that an earlier duplicate-customer prompt is dismissed before a new one is shown.
     */
    private var confimDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_customer_create)

        component.injection(this)
        presenter.attachView(this)

        progressDialog = progressDialog("Loading ......")
        // A missing extra becomes an empty string, which selects create mode in the branch below.
        customerCodeSys = intent.getStringExtra("CUSTOMER_CODE") ?: ""
        if (customerCodeSys != ""){
            tvTitle.text = "Chi tiết khách hàng"
            Log.d("CUSTOMERLOG", customerCodeSys)
            getDetailCustomer()
        }else{
            tvTitle.text = "Tạo mới khách hàng"
            getSeqCommon()
        }


        setEvent()
        // The success callbacks call fillData on the fragments. They therefore rely on createView
        // having initialized the lateinit fragment fields before any response is delivered.
        createView()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
        // clearData runs after super.onDestroy so the companion state does not leak into the next
        // time this screen opens. It also resets user and moreInfo.
        clearData()
    }

    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        ivSave.setOnClickListener {
            saveClick()
        }
    }

    /**
     * Requests the next value of the CUSTOMERCODESYS sequence. The reply in
     * getSeqCommonCustomerSuccess becomes the new customer's code.
     */
    private fun getSeqCommon() {
        progressDialog?.show()
        presenter.getSeqCommonCustomer(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            "CUSTOMERCODESYS"
        )
    }

    /**
     * Loads whatever customerCodeSys currently holds. The reply goes to getCustomerDetailSuccess.
     */
    private fun getDetailCustomer() {
        progressDialog?.show()
        presenter.getCustomerDetail(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(), customerCodeSys
        )
    }

    /**
     * Runs the duplicate check on contact and tax fields. With pageSize 1 only the first match is
     * returned, but the prompt in getCustomersSuccess reports the total match count from
     * mySummaryTable.
     */
    fun searchCustomer(phoneNo: String, mobilePhoneNo: String, mst: String, email: String, contactPhone: String) {
        progressDialog?.show()
        val body = CustomerSearchBody(
            WAUserCode = getUserCode(),
            customerCode = "",
            customerName = "",
            mst = mst,
            customerPhoneNo = phoneNo,
            customerMobilePhone = mobilePhoneNo,
            contactPhone = contactPhone,
            customerEmail = email,
            contactEmail = "",
            customerType = "",
            customerGrpCode = "",
            pageIndex = 0,
            pageSize = 1,
            Rt_Cols_UserOwner_Customer = "*"
        )

        presenter.searchCustomers(
            getToken(),
            getNetworkID(),
            getOrgID(),
            body
        )
    }

    /**
     * Only a blank value blocks the save. A null name gives null == "", which is false, so the
     * record passes this check.
     */
    private fun saveClick() {
        if (customerDetail.customerName?.trim() == "") {
            Toast.makeText(
                this,
                "Tên khách hàng không được để trống !",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (customerDetail.customerCode?.trim() == "") {
            Toast.makeText(
                this,
                "Mã khách hàng không được để trống !",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (customerDetail.MST?.trim() == "") {
            Toast.makeText(
                this,
                "Mã số thuế không được để trống !",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        progressDialog?.show()

        // Builds the save payload from the shared state and stamps the current user, org and
        // network onto the customer record.
        val save = CustomerSave()
        save.flagIsDelete = 0
        customerDetail.userCodeOwner = getUserCode()
        customerDetail.orgID = getOrgID()
        customerDetail.networkID = getNetworkID()
        customerDetail.flagEndUser = "1"

        save.Lst_Mst_Customer.add(customerDetail)

        save.Lst_Mst_CustomerInCustomerGroup.addAll(customerInCustomerGroups)
        save.Lst_Mst_CustomerInSaleman.addAll(saleMans)

        // The list is cleared on every save so repeated taps do not add the user twice. The user
        // row is included unless its name trims to empty, and a null userName also passes.
        orderUsers.clear()
        if(Companion.user.userName?.trim() != ""){
            Companion.user.customerCodeSys = customerDetail.customerCodeSys
            Companion.user.orgID = customerDetail.orgID
            Companion.user.networkID = customerDetail.networkID

            orderUsers.add(Companion.user)
        }

        save.Lst_Mst_CustomerMoreInfoUser = orderUsers

        // The single moreInfo row is sent only when at least one salesman exists. Its partner
        // fields are copied from the first salesman in the list.
        customerMoreInfos.clear()
        moreInfo.orgID = getOrgID()

        if(saleMans.size > 0){
            moreInfo.orgIDPartner = saleMans[0].orgID
            moreInfo.customerCodeSysPartner = saleMans[0].customerCodeSys
            moreInfo.customerCodeSys = customerDetail.customerCodeSys
            customerMoreInfos.add(moreInfo)

            save.Lst_Mst_Customer_MoreInfo.addAll(customerMoreInfos)
        }

        // The owner row always names the current user, in both create and update.
        save.Lst_UserOwner_Customer.add(
            LQDmsUserOwnerCustomer(
                CustomerCodeSys = customerDetail.customerCodeSys,
                NetworkID = getNetworkID(),
                OrgID = getOrgID(),
                UserCode = getUserCode()
            )
        )
        json = Gson().toJson(save)
        Log.d("JSONSAVELOG", json)

        Log.d("JSONSAVELOG", customerCodeSys)
        // Picks the request from the mode. If a duplicate was accepted in getCustomersSuccess,
        // customerCodeSys is set, so this save becomes an update.
        if (customerCodeSys.trim() != ""){
            presenter.updateCustomerLQDms(
                getToken(),
                getNetworkID(),
                getOrgID(),
                getUserCode(),
                json
            )
        }else{
            presenter.createCustomerLQDms(
                getToken(),
                getNetworkID(),
                getOrgID(),
                getUserCode(),
                json
            )
        }
    }

    /**
     * The one sequence value serves as both the system code and the visible code. The empty
     * strings passed to fillData reflect that a new customer has no salesmen or groups yet.
     */
    override fun getSeqCommonCustomerSuccess(data: SeqCommonData) {
        progressDialog?.dismiss()
        if (data.infor.size > 0){
            Log.d("CUSLOG", data.infor[0].seq)
            customerDetail.customerCodeSys = data.infor[0].seq
            customerDetail.customerCode = data.infor[0].seq
            customerDetail.flagActive = "1"
        }
        mainInfoFragment.fillData("", "")
    }

    /**
     * Does nothing when there are no matches. Choosing the positive answer switches the screen to
     * the existing customer by setting its code and reloading its detail.
     */
    override fun getCustomersSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        if (data.customers.size > 0) {
            confimDialog?.dismiss()
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Khách hàng có thông tin vừa nhập đã tồn tại trong ${data.mySummaryTable.myCount} khách hàng. Bạn có muốn lấy thông tin Khách hàng hiện tại không?")?.setCancelable(
                false
            )
            builder.setPositiveButton("Có") { di, i ->
                customerCodeSys = data.customers[0].customerCodeSys ?: ""
                getDetailCustomer()
                di.cancel()
            }
            builder.setNegativeButton("Không") { dialog, id -> dialog.cancel() }
            confimDialog = builder.create()
            confimDialog?.show()
        }
    }

    /**
     * Clearing first stops lists left by an earlier load from growing on each reload.
     */
    override fun getCustomerDetailSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        clearData()
        Log.d("DATALOG", Gson().toJson(data))

        if (data.customers.size > 0) {
            customerDetail = data.customers[0]
            customerCodeSys = customerDetail.customerCodeSys ?: ""

            saleMans.addAll(data.saleMan)
            userOwnerCustomers.addAll(data.userOwner)
            customerMoreInfos.addAll(data.moreInfor)
            if(data.user.size > 0) Companion.user = data.user[0]
            if(customerMoreInfos.size > 0) moreInfo = customerMoreInfos[0]
            customerInCustomerGroups.addAll(data.customerGrp)

            // Names are joined with a trailing comma, which is then cut off. For example, "A,B,"
            // has lastIndex 3, so substring(0, 3) gives "A,B".
            var salemanNames = ""
            saleMans.forEach { items ->
                salemanNames += "${items.su_UserName},"
            }

            var customerGrps = ""
            customerInCustomerGroups.forEach { items ->
                customerGrps += "${items.mcg_CustomerGrpName},"
            }

            // The guard matters: on an empty string lastIndex is -1, and substring(0, -1) would
            // throw.
            if(salemanNames.trim() != "")
                salemanNames = salemanNames.substring(0, salemanNames.lastIndex)

            if(customerGrps.trim() != "")
                customerGrps = customerGrps.substring(0, customerGrps.lastIndex)



            mainInfoFragment.fillData(salemanNames, customerGrps)
            moreInfoFragment.fillData()
        }
    }

    /**
     * The code is read before clearData, because clearData replaces customerDetail and would lose
     * it. The caller receives it under the CUSTOMERCODESYS extra.
     */
    override fun createCustomerLQDmsSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(
            this,
            "Tạo khách hàng thành công",
            Toast.LENGTH_SHORT
        ).show()
        val result = customerDetail.customerCodeSys ?: ""
        clearData()
        val intent = Intent().apply { putExtra("CUSTOMERCODESYS", result) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Update returns with no result extra. The shared state is reset before the screen closes.
     */
    override fun updateCustomerLQDmsSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(
            this,
            "Cập nhật khách hàng thành công",
            Toast.LENGTH_SHORT
        ).show()
        clearData()
        onBackPressed()
        finish()
    }

    /**
     * When any field error carries the customer-exists code, a short toast is shown and the
     * generic error dialog is skipped.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        Log.d("ERRORCREATELOG", Gson().toJson(error))
        Log.d("ERRORCREATELOG", message)
        error?.let {
            for (e in it.fieldError()){
                if (e.ErrorMessage!!.contains("Error Code: ErrProductCenter.Mst_Customer_CheckDB_CustomerExist")){
                    Toast.makeText(this, "Khách hàng đã tồn tại trên hệ thống !", Toast.LENGTH_SHORT).show()
                    return
                }
            }
        }
        showErrorDialog(message, error)
    }

    /**
     * Tab order follows list order: main info comes first and more info second, and
     * setupWithViewPager builds the tabs from the adapter.
     */
    private fun createView() {
        val fragments = arrayListOf<Fragment>()
        mainInfoFragment = LQDmsCustomerInfoMainFragment()
        moreInfoFragment = LQDmsCustomerInfoMoreFragment()
        fragments.add(mainInfoFragment)
        fragments.add(moreInfoFragment)

        customerViewPagerAdapter =
            CustomerViewPagerAdapter(supportFragmentManager, fragments)
        viewPager.adapter = customerViewPagerAdapter

        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Puts the shared state back to create-mode defaults, including an empty customerCodeSys.
     */
    private fun clearData(){
        customerCodeSys = ""
        customerDetail = LQDmsCustomer()
        Companion.user = LQDmsCustomerMoreInfoUser()
        moreInfo = LQDmsMstCustomerMoreInfo()
        saleMans.clear()
        userOwnerCustomers.clear()
        customerMoreInfos.clear()
        customerInCustomerGroups.clear()
    }
}
