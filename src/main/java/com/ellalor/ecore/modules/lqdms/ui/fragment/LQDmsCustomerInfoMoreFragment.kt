/*
 * Edits the extra details of a customer being created in LQDmsCustomerCreateActivity. It reads and
 * writes the activity's companion objects customerDetail, moreInfo and user directly and keeps no
 * copy of its own. Text watchers, checkbox listeners and editor actions push edits into those
 * objects, while setUserVisibleHint and fillData copy the stored values back into the views.
 * Province, district and ward are picked in chooser activities whose results come back through
 * onActivityResult, and each higher pick clears the levels below it. Government ID type, business
 * field and tax office are picked in dialogs, and the presenter's list callbacks only turn stored
 * codes into display names.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GovTaxIdGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.BizFeildData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.District
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIDType
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxID
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxIdData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.INOSBizField
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Province
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Ward
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.activity.DistrictChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.ProvinceChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.WardChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_lqdms_customer_info_more.*

import java.util.Calendar

import javax.inject.Inject

class LQDmsCustomerInfoMoreFragment : BaseFragment(), LQDmsViewPresenter {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * which chooser activity returned.
     */
    companion object {
        const val PROVINCE = 1
        const val DISTRICT = 2
        const val WARD = 3
    }

    private lateinit var createActivity: LQDmsCustomerCreateActivity
    /**
     * Codes of the chosen province and district, kept here so the district chooser, the ward
     * chooser and the tax-office query can be given them. Both start empty and are reloaded from
     * customerDetail in fillData.
     */
    private var provinceCode = ""
    private var districtCode = ""
    /**
     * Mirrors the gender checkboxes as "MALE", "FEMALE" or empty, and is copied into
     * customerDetail.customerGender after each checkbox change.
     */
    private var gender = ""
    /**
     * Initial date for the date picker, set once to today by initCalendar. Month is zero-based as
     * Calendar.MONTH returns it. A pick does not change these, so the picker always opens on the
     * day the view was created.
     */
    private var year : Int = 0
    private var month : Int = 0
    private var day : Int = 0

    /**
     * Filled by getComponent(context).injection(this) in onViewCreated, so it must not be touched
     * before that call.
     */
    @Inject
    lateinit var presenter: LQDmsPresenter

    private lateinit var progressDialog: AlertDialog
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lqdms_customer_info_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before attachView, because presenter is a lateinit field until the
        // injector sets it.
        getComponent(context).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading ....")
        // The cast throws ClassCastException if the fragment is hosted by any other activity. It
        // must run before the phone editor listeners can fire, since they call
        // createActivity.searchCustomer.
        createActivity = activity as LQDmsCustomerCreateActivity
        // Forces the Done action so the editor-action listeners in setEvent receive
        // IME_ACTION_DONE.
        edLandlinePhone.imeOptions = EditorInfo.IME_ACTION_DONE
        edMobilePhone.imeOptions = EditorInfo.IME_ACTION_DONE
        setEvent()
        initCalendar()
    }

    /**
     * Results are applied only when resultCode is RESULT_OK, so a cancelled chooser leaves every
     * field as it was. If the extra is missing, a default-constructed model is used instead of
     * failing, and a null code is stored as an empty string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == PROVINCE){
                val province = data?.getParcelableExtra<Province>("PROVINCE") ?: Province()
                tvProvince.text = province.provinceName
                provinceCode = province.provinceCode ?: ""
                // A new province makes the old district and ward meaningless. Both are cleared in
                // the labels and in customerDetail, and the local districtCode is cleared so the
                // ward chooser is not given a district from the previous province.
                LQDmsCustomerCreateActivity.customerDetail.provinceCode = province.provinceCode ?: ""
                districtCode = ""
                tvDistrict.text = ""
                LQDmsCustomerCreateActivity.customerDetail.districtCode = ""
                tvWard.text = ""
                LQDmsCustomerCreateActivity.customerDetail.wardCode = ""
            }
            if(requestCode == DISTRICT){
                val district = data?.getParcelableExtra<District>("DISTRICT") ?: District()
                tvDistrict.text = district.districtName
                districtCode = district.districtCode ?: ""
                LQDmsCustomerCreateActivity.customerDetail.districtCode = district.districtCode ?: ""
                // A new district clears only the ward. The province stays as it was.
                tvWard.text = ""
                LQDmsCustomerCreateActivity.customerDetail.wardCode = ""
            }
            if (requestCode == WARD){
                val ward = data?.getParcelableExtra<Ward>("WARD") ?: Ward()
                tvWard.text = ward.wardName
                // The ward code is only written to customerDetail, because no chooser or query
                // below the ward level reads it.
                LQDmsCustomerCreateActivity.customerDetail.wardCode = ward.wardCode ?: ""
            }
        }
    }

    /**
     * The isResumed check skips calls made while the fragment is not resumed, such as before its
     * views exist, because the synthetic view accessors below need the inflated layout.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && isResumed){
            // For customerType "CANHAN", the gender row is shown and reset to male each time the
            // fragment becomes visible, overwriting customerGender, and the representative,
            // position and paper rows are hidden. Any other value, including null, takes the else
            // branch, which swaps those rows and gives the date row a different title.
            if(LQDmsCustomerCreateActivity.customerDetail.customerType == "CANHAN"){
                llGender.visibility = View.VISIBLE
                cbMale.isChecked = true
                cbFemale.isChecked = false
                cbOrther.isChecked = false
                gender = "MALE"
                LQDmsCustomerCreateActivity.customerDetail.customerGender = gender
                llRepresentative.visibility = View.GONE
                llPosition.visibility = View.GONE
                llNumberOfPapers.visibility = View.GONE
                llTypePaper.visibility = View.GONE
                tvTitleDateOfBirth.text = "Ngày sinh"
            }
            else{
                llGender.visibility = View.GONE
                llRepresentative.visibility = View.VISIBLE
                llPosition.visibility = View.VISIBLE
                llNumberOfPapers.visibility = View.VISIBLE
                llTypePaper.visibility = View.VISIBLE
                tvTitleDateOfBirth.text = "Ngày thành lập"
            }
            edContact.setText(LQDmsCustomerCreateActivity.customerDetail.contactName)
            edCustomerName.setText(LQDmsCustomerCreateActivity.customerDetail.customerName)
            edMST.setText(LQDmsCustomerCreateActivity.customerDetail.MST)
            edAddress.setText(LQDmsCustomerCreateActivity.customerDetail.customerAddress)
            edContactEmail.setText(LQDmsCustomerCreateActivity.customerDetail.contactEmail)
            // The user code is saved before edEmail.setText runs. That call fires the email
            // watcher, which copies the email into edUserName and so into user.userCode. Setting
            // edUserName from the saved value afterwards puts the original code back.
            val storedUserCode = LQDmsCustomerCreateActivity.user.userCode
            edName.setText(LQDmsCustomerCreateActivity.user.userName)
            edEmail.setText(LQDmsCustomerCreateActivity.user.eMail)
            edPhone.setText(LQDmsCustomerCreateActivity.user.phoneNo)
            edUserName.setText(storedUserCode)
        }
    }

    /**
     * Called once from onViewCreated. Listeners added here would stack if it ran again.
     */
    private fun setEvent(){
        btnViewInfoCus.setOnClickListener { viewInfoCus() }
        btnHideInfoCus.setOnClickListener { hideInfoCus() }
        btnViewInvoice.setOnClickListener { viewInvoice() }
        btnHideInvoice.setOnClickListener { hideInvoice() }
        tvGovType.setOnClickListener { govTypeClick() }
        tvProvince.setOnClickListener { provinceClick() }
        tvDistrict.setOnClickListener { districtClick() }
        tvWard.setOnClickListener { wardClick() }
        tvDateOfBirth.setOnClickListener { showCalender() }
        tvGovTax.setOnClickListener { govTaxClick() }
        tvBizField.setOnClickListener { fieldsClick() }

        // Watchers from edRepresent to edFaceBook write into customerDetail. Those from edName to
        // edConfirmPassword write into user, except edPhone, which writes to both.
        edRepresent.addTextChangedListener(edRepresentListener())
        edPosition.addTextChangedListener(edPositionListener())
        edGovType.addTextChangedListener(edGovTypeListener())
        edAccountNumber.addTextChangedListener(edAccountNumberListener())
        edBankName.addTextChangedListener(edBankNameListener())
        edFax.addTextChangedListener(edFaxListener())
        edFaceBook.addTextChangedListener(edFaceBookListener())

        edName.addTextChangedListener(edCustomerNameListener())
        edEmail.addTextChangedListener(edEmailListener())
        edPhone.addTextChangedListener(edPhoneListener())
        edUserName.addTextChangedListener(edUserNameListener())
        edPassword.addTextChangedListener(edPasswordListener())
        edConfirmPassword.addTextChangedListener(edConfirmPasswordListener())

        // Landline and mobile numbers are stored only on enter or Done, not on every keystroke.
        // The keyboard is hidden, the value is stored, and the activity searches for an existing
        // customer by that one number. Returning false leaves the event unconsumed, so the default
        // handling still runs.
        edLandlinePhone.setOnEditorActionListener { v, actionId, event ->
            if((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE){
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                LQDmsCustomerCreateActivity.customerDetail.customerPhoneNo = edLandlinePhone.text.toString().trim()
                // The landline goes in the first search argument and the other four are empty. The
                // mobile listener below uses the second argument instead.
                createActivity.searchCustomer(edLandlinePhone.text.toString().trim(), "", "", "", "")
            }
            false
        }

        edMobilePhone.setOnEditorActionListener { v, actionId, event ->
            if((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE){
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                LQDmsCustomerCreateActivity.customerDetail.customerMobilePhone = edMobilePhone.text.toString().trim()
                createActivity.searchCustomer("", edMobilePhone.text.toString().trim(), "", "", "")
            }
            false
        }

        // The three boxes act as a radio group. Checking one unchecks the other two, and each
        // uncheck re-enters that box's own listener before this listener writes customerGender.
        cbMale.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                gender = "MALE"
                cbFemale.isChecked = false
                cbOrther.isChecked = false
            }
            else if(gender == "MALE"){
                gender = ""
            }
            LQDmsCustomerCreateActivity.customerDetail.customerGender = gender
        }

        cbFemale.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                gender = "FEMALE"
                cbMale.isChecked = false
                cbOrther.isChecked = false
            }
            else if(gender == "FEMALE"){
                gender = ""
            }
            LQDmsCustomerCreateActivity.customerDetail.customerGender = gender
        }

        // The "other" box stores an empty gender when it is checked.
        cbOrther.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                cbMale.isChecked = false
                cbFemale.isChecked = false
                gender = ""
            }
            // When Other is unchecked, gender is left as it is. If Male or Female caused the
            // uncheck, gender already holds that choice.
            LQDmsCustomerCreateActivity.customerDetail.customerGender = gender
        }
    }

    /**
     * Asks for tax offices in the current province and district with the fixed arguments 0, 100
     * and "*". The reply arrives through getGovTaxSuccess.
     */
    private fun getGovTax(){
        val body = GovTaxIdGetBody(userCode, provinceCode, districtCode, 0, 100, "*")
        presenter.getGovTax(token, networkID, orgID, body)
    }

    private fun getBizField(){
        // The reply arrives through getBizFieldSuccess, which only uses it to name the stored
        // code.
        presenter.getBizField(token, networkID, orgID, userCode, 0, 100)
    }

    /**
     * Finds moreInfo.bizFieldCode in the returned list and shows its name. If several items match,
     * the last one wins. With an empty list or no match, tvBizField keeps its current text.
     */
    override fun getBizFieldSuccess(data: BizFeildData) {
        if(data.bizField.size > 0){
            for (item in data.bizField){
                if(item.bizFieldCode == LQDmsCustomerCreateActivity.moreInfo.bizFieldCode){
                    tvBizField.text = item.bizFieldName
                }
            }
        }
    }

    /**
     * Same lookup as getBizFieldSuccess, keyed on moreInfo.govTaxID. If there is no match,
     * tvGovTax is left unchanged.
     */
    override fun getGovTaxSuccess(data: GovTaxIdData) {
        if(data.govTax.size > 0){
            for (item in data.govTax){
                if(item.govTaxID == LQDmsCustomerCreateActivity.moreInfo.govTaxID){
                    tvGovTax.text = item.govTaxName
                }
            }
        }
    }

    /**
     * Each show or hide pair toggles one section and swaps which of its two buttons is visible, so
     * only the opposite action can be tapped.
     */
    private fun viewInfoCus(){
        llAccount.visibility = View.VISIBLE
        btnViewInfoCus.visibility = View.GONE
        btnHideInfoCus.visibility = View.VISIBLE
    }

    private fun hideInfoCus(){
        llAccount.visibility = View.GONE
        btnViewInfoCus.visibility = View.VISIBLE
        btnHideInfoCus.visibility = View.GONE
    }

    private fun viewInvoice(){
        llInvoice.visibility = View.VISIBLE
        btnViewInvoice.visibility = View.GONE
        btnHideInvoice.visibility = View.VISIBLE
    }

    private fun hideInvoice(){
        llInvoice.visibility = View.GONE
        btnViewInvoice.visibility = View.VISIBLE
        btnHideInvoice.visibility = View.GONE
    }

    /**
     * The dialog passes its choice back only through this listener. The name goes to the label and
     * the code to customerDetail.govIDType.
     */
    private fun govTypeClick(){
        val dialog = GovIdTypeChosingDialog()
        dialog.setListener(object : GovIdTypeChosingDialog.GovIdTypeListener {
            override fun getGovIdType(govIdType: GovIDType) {
                tvGovType.text = govIdType.govIDTypeName
                LQDmsCustomerCreateActivity.customerDetail.govIDType = govIdType.govIDType
            }

        })
        dialog.show(childFragmentManager, "")
    }

    private fun provinceClick(){
        val intent = Intent(context, ProvinceChosingActivity::class.java)
        // No filter is passed, so every province can be chosen. The result comes back with request
        // code PROVINCE.
        startActivityForResult(intent, PROVINCE)
    }

    private fun districtClick(){
        val intent = Intent(context, DistrictChosingActivity::class.java)
        // provinceCode is empty until a province is picked or fillData loads one, and the chooser
        // receives it as it is.
        intent.putExtra("PROVINCE_CODE", provinceCode)
        startActivityForResult(intent, DISTRICT)
    }

    private fun wardClick(){
        val intent = Intent(context, WardChosingActivity::class.java)
        // districtCode is cleared whenever a new province is picked, so the ward chooser gets an
        // empty code until a district is chosen again.
        intent.putExtra("DISTRICT_CODE", districtCode)
        startActivityForResult(intent, WARD)
    }

    private fun fieldsClick(){
        val dialog = BizFieldChoseDialog()
        dialog.setListener(object : BizFieldChoseDialog.BizFieldListener{
            override fun getBizField(bizField: INOSBizField) {
                tvBizField.text = bizField.bizFieldName
                // The business field is stored in moreInfo, not customerDetail, which is also
                // where getBizFieldSuccess looks it up.
                LQDmsCustomerCreateActivity.moreInfo.bizFieldCode = bizField.bizFieldCode
            }

        })
        dialog.show(childFragmentManager, "")
    }

    private fun govTaxClick(){
        val bundle = Bundle()
        // The current province and district codes go to the dialog as arguments, so it receives
        // the location chosen at the moment it opens.
        bundle.putString("PROVINCE", provinceCode)
        bundle.putString("DISTRICT", districtCode)
        val dialog = GovTaxIdChoseDialog()
        dialog.arguments = bundle
        dialog.setListener(object : GovTaxIdChoseDialog.BizFieldListener{
            override fun getGovTax(govTax: GovTaxID) {
                tvGovTax.text = govTax.govTaxName
                LQDmsCustomerCreateActivity.moreInfo.govTaxID = govTax.govTaxID
            }

        })
        dialog.show(childFragmentManager, "")
    }

    /**
     * Each watcher below ignores its Editable argument, reads its own field again and trims the
     * text. So the stored value never has leading or trailing spaces, even when the view shows
     * them.
     */
    private fun edRepresentListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                LQDmsCustomerCreateActivity.customerDetail.representName = edRepresent.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edPositionListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                LQDmsCustomerCreateActivity.customerDetail.representPosition = edPosition.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edGovTypeListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // edGovType holds the ID card number. The ID type itself is chosen through
                // tvGovType.
                LQDmsCustomerCreateActivity.customerDetail.govIDCardNo = edGovType.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edAccountNumberListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                LQDmsCustomerCreateActivity.customerDetail.bankAccountNo = edAccountNumber.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edBankNameListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                LQDmsCustomerCreateActivity.customerDetail.bankName = edBankName.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edFaxListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                LQDmsCustomerCreateActivity.customerDetail.fax = edFax.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edFaceBookListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                LQDmsCustomerCreateActivity.customerDetail.facebook = edFaceBook.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edCustomerNameListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                    // Despite the method's name, this writes user.userName from edName.
                    LQDmsCustomerCreateActivity.user.userName = edName.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edEmailListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                    // The email also serves as the login. Every change to edEmail replaces
                    // edUserName, and its watcher then sets user.userCode, so a username typed
                    // earlier is replaced as soon as the email is edited.
                    LQDmsCustomerCreateActivity.user.eMail = edEmail.text.toString().trim()
                edUserName.setText(edEmail.text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edPhoneListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                    LQDmsCustomerCreateActivity.user.phoneNo = edPhone.text.toString().trim()
                // One phone field feeds both the account phone and customerDetail.contactPhone.
                LQDmsCustomerCreateActivity.customerDetail.contactPhone = edPhone.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edUserNameListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                    // This also runs when edEmail's watcher or fillData sets edUserName, not only
                    // when the user types.
                    LQDmsCustomerCreateActivity.user.userCode = edUserName.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edPasswordListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                    // Passwords are stored trimmed, like every other field, so spaces at either
                    // end never reach user.
                    LQDmsCustomerCreateActivity.user.userPassword = edPassword.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun edConfirmPasswordListener(): TextWatcher{
        return object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                    LQDmsCustomerCreateActivity.user.userPasswordRepeat = edConfirmPassword.text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun showCalender(){
        // context!! throws if the fragment is detached when the row is tapped.
        val dpd = DatePickerDialog(context!!,DatePickerDialog.OnDateSetListener { view, mYear, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // DatePickerDialog gives a zero-based month, which is the form Calendar.set expects.
            // Picking the fifth of March passes monthOfYear 2 and needs no adjustment.
            calendar.set(mYear, monthOfYear, dayOfMonth)
            tvDateOfBirth.text = TimeUtils.getStringDateYMD(calendar)
            // The stored date is read back from the label, so customerDetail gets exactly the
            // string that TimeUtils.getStringDateYMD produced.
            LQDmsCustomerCreateActivity.customerDetail.customerDateOfBirth = tvDateOfBirth.text.toString()
        },year,month,day)
        dpd.show()
    }

    /**
     * Shows today on the label but does not write it into customerDetail. Only a pick in
     * showCalender stores a date.
     */
    private fun initCalendar(){
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        tvDateOfBirth.text = TimeUtils.getStringDateYMD(System.currentTimeMillis())
    }

    /**
     * Loads stored customerDetail and user values into the views and resolves the tax office and
     * business field names. It touches views and the presenter, so it may only be called after
     * onViewCreated.
     */
    fun fillData(){
        // Restoring gender checks one box, and its listener unchecks the others. Any value other
        // than MALE or FEMALE, including null, checks Other, which stores an empty gender.
        when(LQDmsCustomerCreateActivity.customerDetail.customerGender){
            "MALE" -> cbMale.isChecked = true
            "FEMALE" -> cbFemale.isChecked = true
            else -> cbOrther.isChecked = true
        }
        // Saved for the same reason as in setUserVisibleHint: the email watcher overwrites the
        // user code before edUserName is set from this value.
        val storedUserCode = LQDmsCustomerCreateActivity.user.userCode
        edName.setText(LQDmsCustomerCreateActivity.user.userName)
        edEmail.setText(LQDmsCustomerCreateActivity.user.eMail)
        edPhone.setText(LQDmsCustomerCreateActivity.user.phoneNo)
        edUserName.setText(storedUserCode)
        // These setText calls fire the password watchers, which store the values again in trimmed
        // form.
        edPassword.setText(LQDmsCustomerCreateActivity.user.userPassword)
        edConfirmPassword.setText(LQDmsCustomerCreateActivity.user.userPasswordRepeat)

        // Labels are filled from the stored display names, while the matching codes stay in
        // customerDetail.
        tvGovType.text = LQDmsCustomerCreateActivity.customerDetail.mg_GovIDTypeName
        tvProvince.text = LQDmsCustomerCreateActivity.customerDetail.mp_ProvinceName
        tvDistrict.text = LQDmsCustomerCreateActivity.customerDetail.md_DistrictName
        tvWard.text = LQDmsCustomerCreateActivity.customerDetail.mw_WardName
        tvDateOfBirth.text = LQDmsCustomerCreateActivity.customerDetail.customerDateOfBirth

        // The codes are copied before getGovTax, which reads them, and before any district or ward
        // chooser can be opened.
        districtCode = LQDmsCustomerCreateActivity.customerDetail.districtCode ?: ""
        provinceCode = LQDmsCustomerCreateActivity.customerDetail.provinceCode ?: ""

        // Both requests only turn the stored codes into names for tvGovTax and tvBizField. The
        // answers arrive later through the success callbacks.
        getGovTax()
        getBizField()

        edRepresent.setText(LQDmsCustomerCreateActivity.customerDetail.representName)
        edPosition.setText(LQDmsCustomerCreateActivity.customerDetail.representPosition)
        edGovType.setText(LQDmsCustomerCreateActivity.customerDetail.govIDCardNo)
        edAccountNumber.setText(LQDmsCustomerCreateActivity.customerDetail.bankAccountNo)
        edBankName.setText(LQDmsCustomerCreateActivity.customerDetail.bankName)
        // Setting these fields does not trigger a customer search, because searches run only from
        // the editor actions in setEvent.
        edLandlinePhone.setText(LQDmsCustomerCreateActivity.customerDetail.customerPhoneNo)
        edMobilePhone.setText(LQDmsCustomerCreateActivity.customerDetail.customerMobilePhone)
        edFax.setText(LQDmsCustomerCreateActivity.customerDetail.fax)
        edFaceBook.setText(LQDmsCustomerCreateActivity.customerDetail.facebook)
    }
}
