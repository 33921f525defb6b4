/*
 * Shows and edits the customer and enterprise details of an order being created, and keeps every
 * value in shared fields of the host LQDmsCreateOrderActivity (user, customerDetail, moreInfo,
 * order and related lists) rather than in the fragment. Data comes in three ways: picker
 * activities return through onActivityResult keyed by the request-code constants, presenter
 * callbacks deliver a loaded customer, business fields and tax offices, and small dialogs report a
 * choice through a listener. loadCustomer starts a chain in which getCustomerDetailSuccess
 * requests business fields, getBizFieldSuccess requests tax offices, and each success labels the
 * matching entry. Every input has a text watcher that writes its trimmed text back into the
 * activity models on each change, so fillData's setText calls also write through those watchers.
 * onCreateView must run first, because it injects the presenter and captures the host activity.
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
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GovTaxIdGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.BizFeildData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.District
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIDType
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxID
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxIdData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.INOSBizField
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInCustomerGroup
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Province
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.DistrictChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.GroupChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.ProvinceChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_lqdms_order_customer.*

class LQDmsOrderCustomerFragment : BaseFragment(), LQDmsViewPresenter {
    // GROUPS is the extra key for the group list sent to GroupChoseActivity; the four integers are
    // request codes, and onActivityResult compares against them to tell which picker returned, so
    // they must stay distinct.
    companion object {
        const val GROUPS = "GROUPS"
        const val CHOSE_CUSTOMER = 1
        const val CHOSE_GROUP = 2
        const val PROVINCE = 3
        const val DISTRICT = 4
    }

    // Injected in onCreateView; attachView(this) there makes this fragment the receiver of the
    // presenter's success and error callbacks.
    @Inject
    lateinit var presenter: LQDmsPresenter

    // The host activity that owns the order state; the cast in onCreateView throws
    // ClassCastException if the fragment is placed in any other activity.
    private lateinit var createActivity: LQDmsCreateOrderActivity

    // Last list returned by the group picker, copied into the activity's customerInCustomerGroups.
    private var choseCustomerGroups = arrayListOf<LQDmsMstCustomerInCustomerGroup>()

    // Codes of the current province and district, set by the pickers or by fillData; they are sent
    // to the district picker, the tax-office dialog and getGovTax, and stay empty until a location
    // is known.
    private var provinceCode = ""
    private var districtCode = ""

    // Injects dependencies, attaches the presenter and casts the host before inflating, so the
    // presenter and createActivity are ready before any view callback can use them.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getComponent(context).injection(this)
        presenter.attachView(this)

        createActivity = activity as LQDmsCreateOrderActivity

        return inflater.inflate(R.layout.fragment_lqdms_order_customer, container, false)
    }

    // Runs after inflation so the synthetic view references resolve; both sections start expanded,
    // llInfor starts hidden, and watchers are attached last.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(false)
        viewInfoEnterPrise()
        viewInfoCus()
        setEvent()
    }

    // Only RESULT_OK is handled, so a cancelled picker changes nothing; each request code is
    // checked in its own if.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOSE_CUSTOMER) {
                // Missing extras fall back to an empty customer or empty lists, so a result
                // without data replaces the activity's customer state instead of keeping the old
                // one.
                createActivity.customerDetail = data?.getParcelableExtra("CUSTOMER") ?: LQDmsCustomer()
                createActivity.order.customerCodeSys = createActivity.customerDetail.customerCodeSys
                createActivity.saleMans = data?.getParcelableArrayListExtra("SALESMAN") ?: arrayListOf()
                createActivity.userOwnerCustomers = data?.getParcelableArrayListExtra("OWNERCUSTOMER") ?: arrayListOf()
                createActivity.customerInCustomerGroups = data?.getParcelableArrayListExtra("CUSTOMERGROUP") ?: arrayListOf()
                createActivity.customerMoreInfos = data?.getParcelableArrayListExtra("MOREINFOR") ?: arrayListOf()
                createActivity.customerMoreUserInfos = data?.getParcelableArrayListExtra("MOREUSERINFO") ?: arrayListOf()
                // The first entry becomes the current user or extra info; when a list is empty,
                // the previous user or moreInfo object is kept.
                if (createActivity.customerMoreUserInfos.size > 0) {
                    createActivity.user = createActivity.customerMoreUserInfos[0]
                }
                if (createActivity.customerMoreInfos.size > 0) {
                    createActivity.moreInfo = createActivity.customerMoreInfos[0]
                }
                // Set to 0 on both paths that load an existing customer, here and in
                // getCustomerDetailSuccess.
                createActivity.isCreateUser = 0
                // Pushes the picked customer into the inputs, whose watchers then write the
                // trimmed values back.
                fillData()
            }
            if (requestCode == CHOSE_GROUP) {
                // The returned selection replaces the group list completely; clear plus addAll
                // keeps the same list object that customerGroupClick hands to the picker.
                choseCustomerGroups = data?.getParcelableArrayListExtra("GROUP_CHOSE") ?: arrayListOf()
                Log.d("GROUP_CHOSE", Gson().toJson(choseCustomerGroups))
                createActivity.customerInCustomerGroups.clear()
                createActivity.customerInCustomerGroups.addAll(choseCustomerGroups)
                // Names are joined with a trailing comma that is then cut off, e.g. groups "A" and
                // "B" give "A,B," and then "A,B".
                var names = ""
                choseCustomerGroups.forEach { group ->
                    names += "${group.mcg_CustomerGrpName},"
                }

                // With no groups returned, names stays empty and the label keeps whatever text it
                // had.
                if (names != "") {
                    tvCustomerGrp.text = names.substring(0, names.length - 1)
                }
            }

            // Stores the chosen province in the fragment and in customerDetail; the district code
            // and label are left as they were.
            if (requestCode == PROVINCE) {
                val province = data?.getParcelableExtra<Province>("PROVINCE") ?: Province()
                tvProvince.text = province.provinceName
                // A null code is stored as an empty string.
                provinceCode = province.provinceCode ?: ""

                createActivity.customerDetail.provinceCode = province.provinceCode ?: ""
                createActivity.customerDetail.mp_ProvinceName = province.provinceName
            }

            // Stores the district the same way the province branch stores the province.
            if (requestCode == DISTRICT) {
                val district = data?.getParcelableExtra<District>("DISTRICT") ?: District()
                tvDistrict.text = district.districtName
                districtCode = district.districtCode ?: ""

                createActivity.customerDetail.districtCode = district.districtCode ?: ""
                createActivity.customerDetail.md_DistrictName = district.districtName
            }
        }


    }

    // Called once from onViewCreated, so each input gets one watcher and each label gets one click
    // handler.
    private fun setEvent() {
        btnViewInfoCus.setOnClickListener { viewInfoCus() }
        btnHideInfoCus.setOnClickListener { hideInfoCus() }

        btnViewInfoEnterPrise.setOnClickListener { viewInfoEnterPrise() }
        btnHideInfoEnterPrise.setOnClickListener { hideInfoEnterPrise() }

        btnSearchEnterPrise.setOnClickListener { searchEnterPriseClick() }

        edCustomerName.addTextChangedListener(edCustomerNameListener())
        edEmail.addTextChangedListener(edEmailListener())
        edPhone.addTextChangedListener(edPhoneListener())
        edUserName.addTextChangedListener(edUserNameListener())
        edPassword.addTextChangedListener(edPasswordListener())
        edConfirmPassword.addTextChangedListener(edConfirmPasswordListener())
        edEnterPriseName.addTextChangedListener(edEnterPriseNameListener())
        edMST.addTextChangedListener(edMSTListener())
        edAddress.addTextChangedListener(edAddressListener())
        edTelephone.addTextChangedListener(edTelephoneListener())
        edMobilePhone.addTextChangedListener(edMobilePhoneListener())
        edRepresentative.addTextChangedListener(edRepresentativeListener())
        edPosition.addTextChangedListener(edPositionListener())
        edNumberOfPapers.addTextChangedListener(edNumberOfPapersListener())

        tvProvince.setOnClickListener { provinceClick() }
        tvDistrict.setOnClickListener { districtClick() }
        tvFields.setOnClickListener { fieldsClick() }
        tvCQTManager.setOnClickListener { govTaxClick() }
        tvCustomerGrp.setOnClickListener { customerGroupClick() }
        tvTypePaper.setOnClickListener { govTypeClick() }

    }

    // Public entry point for the host activity; the result arrives in getCustomerDetailSuccess, or
    // showError on failure.
    fun loadCustomer(userCodeSys: String) {
        presenter.getCustomerDetail(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            userCodeSys
        )
    }

    // getBizFieldSuccess searches only the entries this request returns, using the fixed arguments
    // 0 and 100.
    private fun getBizField() {
        presenter.getBizField(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0, 100)
    }

    private fun getGovTax(){
        // The body reads provinceCode and districtCode at call time, so the tax offices requested
        // depend on the location selected at that moment.
        val body = GovTaxIdGetBody(
            getUserCode(),
            provinceCode,
            districtCode,
            0,
            100,
            "*"
        )
        presenter.getGovTax(getToken(), getNetworkID(), getOrgID(), body)
    }


    // Only the first customer is used, and an empty list does nothing. Sales staff are replaced
    // only when order.customerCodeUserSM is non-empty. orderUsers and customerMoreInfos are
    // appended to, not replaced, so repeated loads add to them. Business fields are requested
    // before fillData fills the inputs.
    override fun getCustomerDetailSuccess(data: CustomerData) {
        if (data.customers.size > 0) {
            createActivity.customerDetail = data.customers[0]
            createActivity.isCreateUser = 0
            createActivity.customerInCustomerGroups = data.customerGrp
            if (createActivity.order.customerCodeUserSM != "")
                createActivity.saleMans = data.saleMan

            if (data.user.size > 0) {
                createActivity.orderUsers.addAll(data.user)
                createActivity.user = data.user[0]
            }

            if (data.moreInfor.size > 0) {
                createActivity.customerMoreInfos.addAll(data.moreInfor)
                createActivity.moreInfo = data.moreInfor[0]
            }

            getBizField()

            fillData()

        }
    }

    // getGovTax is called before the search because the loop leaves with return on the first
    // match; a call placed after it would be skipped whenever a field matched.
    override fun getBizFieldSuccess(data: BizFeildData) {
        getGovTax()
        if (data.bizField.size > 0) {
            data.bizField.forEach {
                // The first field whose code equals moreInfo.bizFieldCode labels tvFields; with no
                // match the label is left unchanged.
                if (createActivity.moreInfo.bizFieldCode == it.bizFieldCode) {
                    tvFields.text = it.bizFieldName
                    // forEach is inline, so this return exits getBizFieldSuccess itself, not just
                    // the current lambda step.
                    return
                }
            }

        }

    }

    // Labels tvCQTManager with the first office whose ID equals moreInfo.govTaxID, leaving it
    // unchanged if none matches; the return exits the whole method as in getBizFieldSuccess.
    override fun getGovTaxSuccess(data: GovTaxIdData) {
        if (data.govTax.size > 0){
            data.govTax.forEach {
                if (createActivity.moreInfo.govTaxID == it.govTaxID) {
                    tvCQTManager.text = it.govTaxName
                    return
                }
            }
        }
    }

    // Error callback for every presenter request made here.
    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message, error)
    }

    // The show and hide pairs for both sections always leave exactly one of the two toggle buttons
    // visible.
    private fun viewInfoCus() {
        wrapInfoCus.visibility = View.VISIBLE
        btnViewInfoCus.visibility = View.GONE
        btnHideInfoCus.visibility = View.VISIBLE
    }

    private fun hideInfoCus() {
        wrapInfoCus.visibility = View.GONE
        btnViewInfoCus.visibility = View.VISIBLE
        btnHideInfoCus.visibility = View.GONE
    }

    private fun viewInfoEnterPrise() {
        wrapInfoEnterPrise.visibility = View.VISIBLE
        btnViewInfoEnterPrise.visibility = View.GONE
        btnHideInfoEnterPrise.visibility = View.VISIBLE
    }

    private fun hideInfoEnterPrise() {
        wrapInfoEnterPrise.visibility = View.GONE
        btnViewInfoEnterPrise.visibility = View.VISIBLE
        btnHideInfoEnterPrise.visibility = View.GONE
    }

    // The picked customer comes back in the CHOSE_CUSTOMER branch of onActivityResult.
    private fun searchEnterPriseClick() {
        startActivityForResult(Intent(context, LQDmsCustomerChoseActivity::class.java), CHOSE_CUSTOMER)
    }

    // The customer-name input fills user.userName only, not customerDetail.
    private fun edCustomerNameListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.user.userName = edCustomerName.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edEmailListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The email becomes both the user's email and the customer's contact email.
                createActivity.user.eMail = edEmail.text.toString().trim()
                createActivity.customerDetail.contactEmail = edEmail.text.toString().trim()
                // This setText fires the user-name watcher, so user.userCode ends up equal to the
                // trimmed email, e.g. typing "a@b" sets userCode to "a@b".
                edUserName.setText(edEmail.text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edPhoneListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fills user.phoneNo and contactPhone; customerPhoneNo comes from the telephone
                // input instead.
                createActivity.user.phoneNo = edPhone.text.toString().trim()
                createActivity.customerDetail.contactPhone = edPhone.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edUserNameListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.user.userCode = edUserName.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    // Stored trimmed, so leading and trailing spaces typed in the password are dropped.
    private fun edPasswordListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.user.userPassword = edPassword.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    // Kept separately from userPassword; no comparison of the two happens here.
    private fun edConfirmPasswordListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.user.userPasswordRepeat = edConfirmPassword.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    // The enterprise name is what fills customerDetail.customerName; the customer-name input goes
    // to the user instead.
    private fun edEnterPriseNameListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.customerDetail.customerName =
                    edEnterPriseName.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edMSTListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.customerDetail.MST = edMST.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edAddressListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.customerDetail.customerAddress = edAddress.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edTelephoneListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both this field and the phone field write user.phoneNo, so whichever changed
                // last wins.
                createActivity.customerDetail.customerPhoneNo = edTelephone.text.toString().trim()
                createActivity.user.phoneNo = edTelephone.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edMobilePhoneListener(): TextWatcher {
        return object : TextWatcher {
            /**
             * The mobile phone goes only to customerDetail, never to the user.
             */
            override fun afterTextChanged(s: Editable?) {
                createActivity.customerDetail.customerMobilePhone =
                    edMobilePhone.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edRepresentativeListener(): TextWatcher {
        return object : TextWatcher {
            /**
             * One input feeds both representName and contactName, so the two always hold the same
             * text after an edit.
             */
            override fun afterTextChanged(s: Editable?) {
                createActivity.customerDetail.representName = edRepresentative.text.toString().trim()
                createActivity.customerDetail.contactName = edRepresentative.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edPositionListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createActivity.customerDetail.representPosition = edPosition.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun edNumberOfPapersListener(): TextWatcher {
        return object : TextWatcher {
            /**
             * Holds the paper number; the paper type is chosen separately in govTypeClick.
             */
            override fun afterTextChanged(s: Editable?) {
                createActivity.customerDetail.govIDCardNo =
                    edNumberOfPapers.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun provinceClick() {
        // The picked province comes back in the PROVINCE branch of onActivityResult.
        startActivityForResult(Intent(context, ProvinceChosingActivity::class.java), PROVINCE)
    }

    // The picker receives the current provinceCode, which is empty if no province has been set.
    private fun districtClick() {
        val intent = Intent(context, DistrictChosingActivity::class.java)
        intent.putExtra("PROVINCE_CODE", provinceCode)
        startActivityForResult(intent, DISTRICT)
    }

    // The choice is applied directly in the listener, so no request code or onActivityResult
    // branch is involved.
    private fun fieldsClick() {
        val dialog = BizFieldChoseDialog()
        dialog.setListener(object : BizFieldChoseDialog.BizFieldListener {
            override fun getBizField(bizField: INOSBizField) {
                tvFields.text = bizField.bizFieldName
                createActivity.moreInfo.bizFieldCode = bizField.bizFieldCode
            }

        })

        dialog.show(childFragmentManager, "")
    }

    // The dialog gets the current province and district codes in its arguments, read at click
    // time.
    private fun govTaxClick() {
        val bundle = Bundle()
        bundle.putString("PROVINCE", provinceCode)
        bundle.putString("DISTRICT", districtCode)

        val dialog = GovTaxIdChoseDialog()
        dialog.arguments = bundle
        dialog.setListener(object : GovTaxIdChoseDialog.BizFieldListener {
            override fun getGovTax(govTax: GovTaxID) {
                tvCQTManager.text = govTax.govTaxName
                createActivity.moreInfo.govTaxID = govTax.govTaxID
            }
        })
        dialog.show(childFragmentManager, "")
    }

    // Stores both the type code and its name; fillData restores the tvTypePaper label from the
    // stored name.
    private fun govTypeClick() {
        val dialog = GovIdTypeChosingDialog()
        dialog.setListener(object : GovIdTypeChosingDialog.GovIdTypeListener {
            override fun getGovIdType(govIdType: GovIDType) {
                tvTypePaper.text = govIdType.govIDTypeName
                createActivity.customerDetail.govIDType = govIdType.govIDType
                createActivity.customerDetail.mg_GovIDTypeName = govIdType.govIDTypeName
            }

        })
        dialog.show(childFragmentManager, "")
    }

    // Sends the current groups and customerCodeSys; the selection returns through the CHOSE_GROUP
    // branch.
    private fun customerGroupClick() {
        val intent = Intent(context, GroupChoseActivity::class.java)
        intent.putParcelableArrayListExtra(GROUPS, createActivity.customerInCustomerGroups)
        intent.putExtra("CUSTOMERCODESYS", createActivity.order.customerCodeSys)
        startActivityForResult(intent, CHOSE_GROUP)
    }

    // Calling setText on the inputs fires their watchers, which write the trimmed values straight
    // back into user and customerDetail, and the email watcher overwrites the user name with the
    // email.
    fun fillData() {
        // Each setText fires that input's watcher, so stored values come back trimmed. Order
        // matters: with userCode "u1" and eMail "x@y", filling the email first sets userCode to
        // "x@y", so the next line writes "x@y" into the user-name input.
        edCustomerName.setText(createActivity.user.userName)
        edEmail.setText(createActivity.user.eMail)
        edPhone.setText(createActivity.user.phoneNo)
        edUserName.setText(createActivity.user.userCode)
        edPassword.setText(createActivity.user.userPassword)
        edConfirmPassword.setText(createActivity.user.userPasswordRepeat)
        // Keeps the order pointing at the customer whose details are displayed.
        createActivity.order.customerCodeSys = createActivity.customerDetail.customerCodeSys
        // Nullable customer fields fall back to an empty string before reaching the inputs.
        edEnterPriseName.setText(createActivity.customerDetail.customerName ?: "")

        edMST.setText(createActivity.customerDetail.MST ?: "")
        edAddress.setText(createActivity.customerDetail.customerAddress ?: "")
        // Labels are TextViews with no watcher; restoring the codes lets later pickers, dialogs
        // and getGovTax use the loaded location.
        tvProvince.text = createActivity.customerDetail.mp_ProvinceName ?: ""
        tvDistrict.text = createActivity.customerDetail.md_DistrictName ?: ""
        provinceCode = createActivity.customerDetail.provinceCode ?: ""
        districtCode = createActivity.customerDetail.districtCode ?: ""

        // Same comma join as the CHOSE_GROUP branch, e.g. "A" and "B" give "A,B".
        var nameGr= ""
        createActivity.customerInCustomerGroups.forEach {
            nameGr += "${it.mcg_CustomerGrpName},"
        }

        if(nameGr!=""){
            nameGr = nameGr.substring(0, nameGr.length - 1)
        }
        // Unlike the picker branch, the label is set here even when the text is empty.
        tvCustomerGrp.text = nameGr
        // Fills the telephone input from customerPhoneNo; its watcher then writes that value into
        // customerPhoneNo and user.phoneNo, so user.phoneNo is put back afterwards.
        val phoneNo = createActivity.user.phoneNo
        edTelephone.setText(createActivity.customerDetail.customerPhoneNo ?: "")
        createActivity.user.phoneNo = phoneNo
        edMobilePhone.setText(createActivity.customerDetail.customerMobilePhone ?: "")
        // The representative watcher also writes this name into contactName, replacing any contact
        // name the loaded customer had.
        edRepresentative.setText(createActivity.customerDetail.representName ?: "")
        edPosition.setText(createActivity.customerDetail.representPosition)
        edNumberOfPapers.setText(createActivity.customerDetail.govIDCardNo)
        tvTypePaper.text = createActivity.customerDetail.mg_GovIDTypeName ?: ""
    }

    // Shows llInfor when the flag is true and hides it otherwise; onViewCreated passes false, and
    // the method is public so the host can call it again.
    fun initView(isQcontractQinvoice:Boolean)
    {
        //Hiện thị thêm thông tin
        if(isQcontractQinvoice)
            llInfor.visibility= View.VISIBLE
        else
            llInfor.visibility= View.GONE


    }
}
