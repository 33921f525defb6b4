/*
 * Runs the screen that creates or views one potential customer deal, holding both the deal and its
 * linked customer as shared mutable state on the activity. A new record asks the presenter for a
 * sequence code. An existing record is loaded in two chained requests, first the deal and then its
 * customer, and only the last reply fills both tab fragments. Save and the four status actions
 * serialize that state to JSON with Gson and hand it to the presenter. Each presenter reply
 * arrives through an LQDmsViewPresenter callback that dismisses the shared progress dialog.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotential
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialSave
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
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsCustomerPotentialPagerAdapter
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionCustomerPotentialDialog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialInfoFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsServiceProductFragment
import kotlinx.android.synthetic.main.activity_lqdms_customer_potential_creat.*

import javax.inject.Inject

/**
 * Receives every presenter reply through the LQDmsViewPresenter callbacks below, so each request
 * method here has a matching success method further down.
 */
class LQDmsCustomerPotentialCreatActivity : BaseActivity(), LQDmsViewPresenter {
    @Inject
    lateinit var presenter: LQDmsPresenter
    /**
     * Both fragments are lateinit and are assigned in createView, so any fill callback that
     * reaches them before createView runs would throw.
     */
    private lateinit var customerFragment: LQDmsCustomerPotentialInfoFragment
    private lateinit var producrServiceFragment: LQDmsServiceProductFragment
    /**
     * One dialog is shared by all requests; the two-step load keeps it showing until the second
     * reply arrives.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * The public fields below are the working copy of the deal and its customer that every save or
     * action payload is built from.
     */
    var customerSave = CustomerSave()
    var customerPotentialSave = CustomerPotentialSave()

    var customerPotential = CustomerPotential()
    /**
     * Detail lines of the deal, cleared and refilled on load so a reload does not duplicate them.
     */
    var potentialDtls = ArrayList<CustomerPotentialDtl>()

    var customerDetail = LQDmsCustomer()
    var saleMans = ArrayList<LQDmsMstCustomerInSaleman>()
    var userOwnerCustomers = ArrayList<LQDmsUserOwnerCustomer>()
    var customerMoreInfos = ArrayList<LQDmsMstCustomerMoreInfo>()
    var customerInCustomerGroups = ArrayList<LQDmsMstCustomerInCustomerGroup>()
    var customerMoreUserInfos = ArrayList<LQDmsCustomerMoreInfoUser>()

    private lateinit var customerPotentialPagerAdapter: LQDmsCustomerPotentialPagerAdapter
    /**
     * Empty means create mode; it is read once in onCreate to choose the mode.
     */
    private var dealCode = ""
    private var customerCodeSys = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_customer_potential_creat)

        // Injection must happen before attachView, because presenter is lateinit until then.
        getComponent().injection(this)
        presenter.attachView(this)

        progressDialog = progressDialog("Loading......")
        dealCode = intent.getStringExtra("DEALCODE") ?: ""

        // createView runs before either request is sent, since the replies call fillData on
        // fragments that createView creates.
        createView()
        setEvent()
        // A deal code means an existing record is shown; otherwise a new one is created
        if (dealCode != "") {
            tvTitle.text = "Chi tiết khách hàng tiềm năng"
            ivSave.visibility = View.GONE
            ivMore.visibility = View.VISIBLE
            getCustomerPotentialDtl()
        } else {
            tvTitle.text = "Tạo mới khách hàng tiềm năng"
            ivSave.visibility = View.VISIBLE
            ivMore.visibility = View.GONE
            getSeqCommon()
        }

    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }


    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        ivSave.setOnClickListener { saveClick() }
        ivMore.setOnClickListener { moreClick() }
    }

    /**
     * Requests a new deal code for the "DEALCODE" sequence; the reply lands in
     * getSeqCommonSuccess.
     */
    private fun getSeqCommon() {
        progressDialog?.show()
        presenter.getSeqCommon(getToken(), getNetworkID(), getOrgID(), getUserCode(), "DEALCODE")
    }

    /**
     * First step of loading an existing deal; its success callback starts getCustomerDtl, so the
     * dialog shown here stays up across both requests.
     */
    private fun getCustomerPotentialDtl() {
        progressDialog?.show()
        presenter.getCustomerPotentialDtl(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            dealCode
        )
    }

    /**
     * Second step of the load, also callable with any customer code; the reply replaces all
     * customer lists in getCustomerDetailSuccess.
     */
    fun getCustomerDtl(customerCodeSys: String) {
        progressDialog?.show()
        presenter.getCustomerDetail(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            customerCodeSys
        )
    }


    private fun saveClick() {
        // Fresh payloads on every try, so lines added by a try the checks below refused are not
        // sent twice.
        customerSave = CustomerSave()
        customerPotentialSave = CustomerPotentialSave()
        // The customer payload is built from the current customerDetail and its five related
        // lists, each copied whole into the new CustomerSave.
        customerSave.WAUserCode = getUserCode()
        customerSave.Lst_Mst_Customer.clear()
        customerSave.Lst_Mst_Customer.add(customerDetail)
        customerSave.Lst_Mst_CustomerInSaleman.addAll(saleMans)
        customerSave.Lst_UserOwner_Customer.addAll(userOwnerCustomers)
        customerSave.Lst_Mst_CustomerMoreInfoUser.addAll(customerMoreUserInfos)
        customerSave.Lst_Mst_CustomerInCustomerGroup.addAll(customerInCustomerGroups)
        customerSave.Lst_Mst_Customer_MoreInfo.addAll(customerMoreInfos)
        // Both JSON strings are built before validation, so a refused try still serializes and
        // logs them but sends nothing.
        val customerSaveJson = Gson().toJson(customerSave)

        // The deal is tied to its customer by copying customerCodeSys into both code fields. On a
        // new record this is whatever customerDetail holds at the time.
        customerPotential.CustomerCodeSys = customerDetail.customerCodeSys
        customerPotential.su_CustomerCodeSys = customerDetail.customerCodeSys
        customerPotentialSave.Mst_Customer_Potential = customerPotential
        // Because of the safe call, the detail lines are dropped without error when the save
        // object's list is null.
        customerPotentialSave.Lst_Mst_Customer_PotentialDtl?.addAll(potentialDtls)
        customerPotentialSave.WAUserCode = getUserCode()
        val customerSavePotential = Gson().toJson(customerPotentialSave)

        Log.d("SAVELOG", customerSaveJson)
        Log.d("SAVELOG", customerSavePotential)

        // Validation checks only for an exact empty string. For example, a name of " " passes this
        // check.
        if (customerDetail.customerName == "") {
            Toast.makeText(this, "Yêu cầu nhập tên khách hàng", Toast.LENGTH_SHORT).show()
            return
        }

        // An expected value of exactly 0.0 stops the save with a toast; any nonzero amount,
        // negative included, is sent.
        if (customerPotential.valContractExpect == 0.0) {
            Toast.makeText(this, "Yêu cầu nhập số tiền dự kiến", Toast.LENGTH_SHORT).show()
            return
        }

        progressDialog?.show()
        // The deal JSON is passed before the customer JSON; the reply comes back in
        // savePotentialSuccess or showError.
        presenter.saveCustomerPotential(
            getToken(),
            getNetworkID(),
            getOrgID(),
            customerSavePotential,
            customerSaveJson
        )
    }

    /**
     * Sends only the deal payload, not the customer one, marked for deletion with FlagIsDelete
     * "1". Unlike saveClick it runs no validation, and the dialog is shown before the payload is
     * built.
     */
    private fun deletePotentialClick() {
        progressDialog?.show()
        customerPotentialSave = CustomerPotentialSave()

        customerPotential.CustomerCodeSys = customerDetail.customerCodeSys
        customerPotential.su_CustomerCodeSys = customerDetail.customerCodeSys
        customerPotentialSave.Mst_Customer_Potential = customerPotential
        customerPotentialSave.Lst_Mst_Customer_PotentialDtl?.addAll(potentialDtls)
        customerPotentialSave.WAUserCode = getUserCode()
        customerPotentialSave.FlagIsDelete = "1"
        val customerSavePotential = Gson().toJson(customerPotentialSave)
        presenter.deleteCustomerPotential(
            getToken(),
            getNetworkID(),
            getOrgID(),
            customerSavePotential,
        )
    }

    /**
     * Builds the same deal payload as deletePotentialClick but without the delete flag, and passes
     * it to the approve endpoint.
     */
    private fun approvePotentialClick() {
        progressDialog?.show()
        customerPotentialSave = CustomerPotentialSave()

        customerPotential.CustomerCodeSys = customerDetail.customerCodeSys
        customerPotential.su_CustomerCodeSys = customerDetail.customerCodeSys
        customerPotentialSave.Mst_Customer_Potential = customerPotential
        customerPotentialSave.Lst_Mst_Customer_PotentialDtl?.addAll(potentialDtls)
        customerPotentialSave.WAUserCode = getUserCode()
        val customerSavePotential = Gson().toJson(customerPotentialSave)
        presenter.approveCustomerPotential(
            getToken(),
            getNetworkID(),
            getOrgID(),
            customerSavePotential,
        )
    }

    /**
     * Same payload as approvePotentialClick, passed to the cancel endpoint instead.
     */
    private fun cancelPotentialClick() {
        progressDialog?.show()
        customerPotentialSave = CustomerPotentialSave()

        customerPotential.CustomerCodeSys = customerDetail.customerCodeSys
        customerPotential.su_CustomerCodeSys = customerDetail.customerCodeSys
        customerPotentialSave.Mst_Customer_Potential = customerPotential
        customerPotentialSave.Lst_Mst_Customer_PotentialDtl?.addAll(potentialDtls)
        customerPotentialSave.WAUserCode = getUserCode()
        val customerSavePotential = Gson().toJson(customerPotentialSave)
        presenter.cancelCustomerPotential(
            getToken(),
            getNetworkID(),
            getOrgID(),
            customerSavePotential,
        )
    }

    /**
     * Same payload again, passed to the finish endpoint; the status change is selected only by
     * which presenter method is called.
     */
    private fun finishPotentialClick() {
        progressDialog?.show()
        customerPotentialSave = CustomerPotentialSave()

        customerPotential.CustomerCodeSys = customerDetail.customerCodeSys
        customerPotential.su_CustomerCodeSys = customerDetail.customerCodeSys
        customerPotentialSave.Mst_Customer_Potential = customerPotential
        customerPotentialSave.Lst_Mst_Customer_PotentialDtl?.addAll(potentialDtls)
        customerPotentialSave.WAUserCode = getUserCode()
        val customerSavePotential = Gson().toJson(customerPotentialSave)
        presenter.finishCustomerPotential(
            getToken(),
            getNetworkID(),
            getOrgID(),
            customerSavePotential,
        )
    }

    /**
     * An empty dealStatus picks the create message and any other value picks the update message.
     * Either way the screen then closes.
     */
    override fun savePotentialSuccess() {
        progressDialog?.dismiss()
        if (customerPotential.dealStatus == "") {
            Toast.makeText(this, "Tạo khách hàng tiềm năng thành công", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Cập nhật khách hàng tiềm năng thành công", Toast.LENGTH_SHORT)
                .show()
        }
        // Calls onBackPressed and then finish, the same pair every success callback below uses to
        // leave the screen.
        onBackPressed()
        finish()
    }

    override fun deletePotentialSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Xóa khách hàng tiềm năng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun approvePotentialSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Xác nhận khách hàng tiềm năng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun cancelPotentialSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Từ chối khách hàng tiềm năng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun finishPotentialSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Kết thúc khách hàng tiềm năng thành công", Toast.LENGTH_SHORT).show()
        onBackPressed()
        finish()
    }

    override fun getSeqCommonSuccess(data: SeqCommonData) {
        progressDialog?.dismiss()
        // Takes the code from the first info row's remark, with null becoming empty. This local
        // shadows the dealCode field, so the field stays empty and the screen stays in create
        // mode.
        val dealCode = data.infor[0].remark ?: ""
        customerPotential.dealCode = dealCode
        customerPotential.OrgID = getOrgID()
        customerPotential.su_OrgID = getOrgID()
        // Owner and user name come from values stored under "USER_EMAIL" and "CUSTOMER_NAME" in
        // TinyDB.
        customerPotential.userCodeOwner = getTinyDB().getString("USER_EMAIL")
        customerPotential.su_UserName = getTinyDB().getString("CUSTOMER_NAME")
        // Only the product fragment is refreshed here; the customer fragment keeps its initial
        // state on a new record.
        producrServiceFragment.fillData()
    }

    override fun getCustomerPotentialDtlSuccess(data: CustomerPotentialData) {
        // Only the first returned deal is used. When none comes back the dialog is dismissed and
        // the chain ends, so the fragments are never filled.
        if (data.getCustomer()?.size!! > 0) {
            customerPotential = data.getCustomer()?.get(0)!!
            potentialDtls.clear()
            potentialDtls.addAll(data.getPotentialDtl()!!)
            customerCodeSys = customerPotential.CustomerCodeSys ?: ""
            // Starts the second load step, leaving the progress dialog open.
            getCustomerDtl(customerCodeSys)
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun getCustomerDetailSuccess(data: CustomerData) {
        progressDialog?.dismiss()
        // Only the first customer is used. Each related list is cleared before refilling so
        // repeated loads replace rather than append.
        if (data.customers.size > 0) {
            customerDetail = data.customers[0]
            saleMans.clear()
            saleMans.addAll(data.saleMan)
            userOwnerCustomers.clear()
            userOwnerCustomers.addAll(data.userOwner)
            customerMoreInfos.clear()
            customerMoreInfos.addAll(data.moreInfor)
            customerInCustomerGroups.clear()
            customerInCustomerGroups.addAll(data.customerGrp)
            customerMoreUserInfos.clear()
            customerMoreUserInfos.addAll(data.user)
        }
        // Both fragments are refreshed even when no customer came back, in which case they show
        // the existing state.
        customerFragment.fillData()
        producrServiceFragment.fillData()
    }

    /**
     * Every failed request ends here, so the dialog is dismissed whichever call failed; the error
     * object is logged as JSON before the dialog opens.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        Log.d("ERRORCREATELOG", Gson().toJson(error))
        Log.d("ERRORCREATELOG", message)
        showErrorDialog(message, error)
    }

    /**
     * Opens the action sheet for an existing deal, passing the current dealStatus under "STATUS"
     * and the shared access list from LQDmsFragment under "ACCESS".
     */
    private fun moreClick() {

        val bundle = Bundle()
        bundle.putString("STATUS", customerPotential.dealStatus)
        bundle.putParcelableArrayList("ACCESS", LQDmsFragment.accessUsers)

        val bottomActionCustomerPotentialDialog = BottomActionCustomerPotentialDialog()
        bottomActionCustomerPotentialDialog.arguments = bundle
        bottomActionCustomerPotentialDialog.setListener(object :
            BottomActionCustomerPotentialDialog.CouponActionDialogListener {
            // Update reuses saveClick, so it goes through the same name and amount checks as the
            // save button.
            override fun updateClick() {
                saveClick()
            }

            override fun approveClick() {
                approvePotentialClick()
            }

            override fun deleteClick() {
                deletePotentialClick()
            }

            override fun cancelClick() {
                cancelPotentialClick()
            }

            override fun finishClick() {
                finishPotentialClick()
            }
        })

        // The sheet is shown with an empty tag.
        bottomActionCustomerPotentialDialog.show(supportFragmentManager, "")
    }

    private fun createView() {
        val fragmentList = ArrayList<Fragment>()
        customerFragment = LQDmsCustomerPotentialInfoFragment()
        producrServiceFragment = LQDmsServiceProductFragment()

        // The order of insertion fixes the tab order: customer info first, products and services
        // second.
        fragmentList.add(customerFragment)
        fragmentList.add(producrServiceFragment)

        customerPotentialPagerAdapter = LQDmsCustomerPotentialPagerAdapter(
            supportFragmentManager,
            fragmentList,
        )
        viewPager.adapter = customerPotentialPagerAdapter
        // Linking the tabs after the adapter is set lets the tabs take their pages from that
        // adapter.
        tabLayout.setupWithViewPager(viewPager)
    }


}
