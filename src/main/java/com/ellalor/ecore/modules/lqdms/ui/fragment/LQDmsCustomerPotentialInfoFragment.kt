/*
 * Shows and edits a potential customer's details on a form, writing every change straight into the
 * hosting LQDmsCustomerPotentialCreatActivity's customerDetail instead of keeping a copy here.
 * Taps on the add, search, province, district and ward controls open other activities for a
 * result. onActivityResult routes each reply by its request code into customerDetail and the
 * matching label. Choosing an existing customer replaces customerDetail and the activity's related
 * lists, then fillData copies them into the form. The province and district codes are cached here
 * so the district and ward pickers can be given their parent code.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.lqdms.mvp.model.response.District
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomer
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Province
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Ward
import com.ellalor.ecore.modules.lqdms.ui.activity.DistrictChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerChoseActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialCreatActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.ProvinceChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.WardChosingActivity

class LQDmsCustomerPotentialInfoFragment: BaseFragment() {

    /**
     * Set in onViewCreated; every listener and result handler reads or writes customerDetail
     * through it, so none of them may run before the view has been created.
     */
    private lateinit var createActivity: LQDmsCustomerPotentialCreatActivity
    /**
     * Province code sent as PROVINCE_CODE to the district picker; updated by a province pick or by
     * fillData, and a null code is stored as "".
     */
    private var provinceCode: String = ""
    /**
     * District code sent as DISTRICT_CODE to the ward picker; updated by a district pick or by
     * fillData, and a null code is stored as "".
     */
    private var districtCode: String = ""

    /**
     * Request codes for startActivityForResult; onActivityResult tells replies apart only by these
     * values, so each must stay distinct.
     */
    companion object{
        const val CREATECUSSTOMER = 1
        const val PROVINCE = 2
        const val DISTRICT = 3
        const val WARD = 4
        const val CHOSECUSTOMER = 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_lqdms_customer_potential_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the fragment sits in any other activity; it is
        // done before setEvent because the listeners use createActivity.
        createActivity = activity as LQDmsCustomerPotentialCreatActivity

        setEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed reply changes nothing, so the form and customerDetail keep their
        // earlier values.
        if(resultCode == Activity.RESULT_OK){

            if(requestCode == PROVINCE){
                // A missing result Intent or extra falls back to a default Province, so the label
                // and code take its default values instead of throwing.
                val province = data?.getParcelableExtra<Province>("PROVINCE") ?: Province()
                val tvProvince = requireView().findViewById<TextView>(R.id.tvProvince)
                tvProvince.text = province.provinceName
                provinceCode = province.provinceCode ?: ""
                createActivity.customerDetail.provinceCode = provinceCode
            }

            if(requestCode == DISTRICT){
                val district = data?.getParcelableExtra<District>("DISTRICT") ?: District()
                val tvDistrict = requireView().findViewById<TextView>(R.id.tvDistrict)
                tvDistrict.text = district.districtName
                // The same null-to-"" rule as for the province code, so the ward picker never
                // receives a null DISTRICT_CODE.
                districtCode = district.districtCode ?: ""
                createActivity.customerDetail.districtCode = districtCode
            }

            if(requestCode == WARD){
                val ward = data?.getParcelableExtra<Ward>("WARD") ?: Ward()
                val tvWard = requireView().findViewById<TextView>(R.id.tvWard)
                tvWard.text = ward.wardName
                // Unlike province and district, the ward code is not cached here because no later
                // picker needs it; it is copied to customerDetail as is, null included.
                createActivity.customerDetail.wardCode = ward.wardCode
            }

            if(requestCode == CHOSECUSTOMER){
                // The whole record is replaced, not merged, so fields typed before the pick are
                // dropped; each missing list extra becomes an empty list.
                createActivity.customerDetail = data?.getParcelableExtra("CUSTOMER") ?: LQDmsCustomer()
                createActivity.saleMans = data?.getParcelableArrayListExtra("SALESMAN") ?: arrayListOf()
                createActivity.userOwnerCustomers = data?.getParcelableArrayListExtra("OWNERCUSTOMER") ?: arrayListOf()
                createActivity.customerInCustomerGroups = data?.getParcelableArrayListExtra("CUSTOMERGROUP") ?: arrayListOf()
                createActivity.customerMoreInfos = data?.getParcelableArrayListExtra("MOREINFOR") ?: arrayListOf()
                createActivity.customerMoreUserInfos = data?.getParcelableArrayListExtra("MOREUSERINFO") ?: arrayListOf()

                // Runs only after customerDetail and the lists are replaced, so the form shows the
                // chosen customer; it also resets provinceCode and districtCode from that record.
                fillData()
            }

            if(requestCode == CREATECUSSTOMER){
                // The create screen returns only a system code; a missing extra gives "". The
                // detail itself is requested through the activity's getCustomerDtl, and this
                // fragment does nothing more here.
                val customerCodeSys = data?.getStringExtra("CUSTOMERCODESYS") ?: ""
                Log.d("CUSTOMERSYSLOG",customerCodeSys)
                createActivity.getCustomerDtl(customerCodeSys)
            }
        }

    }

    private fun setEvent(){
        // Each lookup goes through requireView(), which throws if the view is gone, so this must
        // run from onViewCreated or later.
        val btnAdd = requireView().findViewById<Button>(R.id.btnAdd)
        btnAdd.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                addCustomerClick()
            }
        })

        val tvProvince = requireView().findViewById<TextView>(R.id.tvProvince)
        tvProvince.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                provinceClick()
            }
        })

        val tvDistrict = requireView().findViewById<TextView>(R.id.tvDistrict)
        tvDistrict.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                districtClick()
            }
        })

        val tvWard =requireView().findViewById<TextView>(R.id.tvWard)
        tvWard.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                wardClick()
            }
        })

        val ivSearch = requireView().findViewById<ImageView>(R.id.ivSearch)
        ivSearch.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                choseCustomer()
            }
        })

        //input data event
        val edCustomerName = requireView().findViewById<EditText>(R.id.edCustomerName)
        // Each watcher writes its field's trimmed text into one customerDetail property on every
        // change, so customerDetail follows the form at all times, not only on save.
        edCustomerName.addTextChangedListener(edCustomerNameListener())

        val edMST = requireView().findViewById<EditText>(R.id.edMST)
        edMST.addTextChangedListener(edMSTListener())

        val edAddress = requireView().findViewById<EditText>(R.id.edAddress)
        edAddress.addTextChangedListener(edAddressListener())

        val edContactPhone = requireView().findViewById<EditText>(R.id.edContactPhone)
        edContactPhone.addTextChangedListener(edContactPhoneListener())

        val edContactMobile = requireView().findViewById<EditText>(R.id.edContactMobile)
        edContactMobile.addTextChangedListener(edContactMobileListener())

        val edRepresent = requireView().findViewById<EditText>(R.id.edRepresent)
        edRepresent.addTextChangedListener(edRepresentListener())

        val edPosition = requireView().findViewById<EditText>(R.id.edPosition)
        edPosition.addTextChangedListener(edPositionListener())
    }

    private fun choseCustomer(){
        val intent = Intent(context,LQDmsCustomerChoseActivity::class.java)
        // The chosen customer and its lists come back in onActivityResult under CHOSECUSTOMER.
        startActivityForResult(intent, CHOSECUSTOMER)
    }

    private fun addCustomerClick(){
        val intent = Intent(context, LQDmsCustomerCreateActivity::class.java)
        // The new customer's system code comes back in onActivityResult under CREATECUSSTOMER.
        startActivityForResult(intent, CREATECUSSTOMER)
    }

    private fun provinceClick(){
        val intent = Intent(context,ProvinceChosingActivity::class.java)
        startActivityForResult(intent, PROVINCE)
    }

    private fun districtClick(){
        val intent = Intent(context,DistrictChosingActivity::class.java)
        // Until a province is picked or fillData runs, provinceCode still holds its initial "" and
        // that is what the picker receives.
        intent.putExtra("PROVINCE_CODE",provinceCode)
        startActivityForResult(intent, DISTRICT)
    }

    private fun wardClick(){
        val intent = Intent(context,WardChosingActivity::class.java)
        // Until a district is picked or fillData runs, districtCode still holds its initial "" and
        // that is what the picker receives.
        intent.putExtra("DISTRICT_CODE",districtCode)
        startActivityForResult(intent, WARD)
    }

    /**
     * Only afterTextChanged does work; it re-reads the EditText through requireView() instead of
     * using s. Trimming means surrounding spaces never reach customerDetail, for example typing "
     * An " stores "An" while the field still shows the spaces.
     */
    private fun edCustomerNameListener() = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val edCustomerName = requireView().findViewById<EditText>(R.id.edCustomerName)
            createActivity.customerDetail.customerName = edCustomerName.text.toString().trim()

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Same pattern as the name watcher, for the MST property.
     */
    private fun edMSTListener() = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val edMST = requireView().findViewById<EditText>(R.id.edMST)
            createActivity.customerDetail.MST = edMST.text.toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Same pattern, for customerAddress.
     */
    private fun edAddressListener() = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val edAddress = requireView().findViewById<EditText>(R.id.edAddress)
            createActivity.customerDetail.customerAddress = edAddress.text.toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Same pattern, for customerPhoneNo.
     */
    private fun edContactPhoneListener() = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val edContactPhone = requireView().findViewById<EditText>(R.id.edContactPhone)
            createActivity.customerDetail.customerPhoneNo = edContactPhone.text.toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Same pattern, for customerMobilePhone.
     */
    private fun edContactMobileListener() = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val edContactMobile = requireView().findViewById<EditText>(R.id.edContactMobile)
            createActivity.customerDetail.customerMobilePhone = edContactMobile.text.toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Same pattern, for representName.
     */
    private fun edRepresentListener() = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val edRepresent = requireView().findViewById<EditText>(R.id.edRepresent)
            createActivity.customerDetail.representName = edRepresent.text.toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Same pattern, for representPosition.
     */
    private fun edPositionListener() = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            val edPosition = requireView().findViewById<EditText>(R.id.edPosition)
            createActivity.customerDetail.representPosition = edPosition.text.toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    //fill the activity's customer detail into the form fields
    fun fillData(){
        // Needs the view and the watchers from setEvent. Each setText below fires those watchers,
        // which write the trimmed text back into customerDetail, so a value stored with
        // surrounding spaces is trimmed just by being shown.
        val gson = Gson()
        // Logs the whole customerDetail as JSON under the CUSTOMERLOG tag.
        Log.d("CUSTOMERLOG",gson.toJson(createActivity.customerDetail))


        val tvCustomerCode = requireView().findViewById<TextView>(R.id.tvCustomerCode)
        // The code has no watcher, so it changes only when customerDetail is replaced.
        tvCustomerCode.text = createActivity.customerDetail.customerCode

        val edCustomerName = requireView().findViewById<EditText>(R.id.edCustomerName)
        edCustomerName.setText(createActivity.customerDetail.customerName)

        val edMST = requireView().findViewById<EditText>(R.id.edMST)
        edMST.setText(createActivity.customerDetail.MST)

        val edAddress = requireView().findViewById<EditText>(R.id.edAddress)
        edAddress.setText(createActivity.customerDetail.customerAddress)

        val tvProvince = requireView().findViewById<TextView>(R.id.tvProvince)
        // Province, district and ward labels come from the mp_, md_ and mw_ name fields.
        // provinceCode and districtCode on this fragment are taken from customerDetail here, so the
        // district and ward pickers use the shown customer's codes.
        tvProvince.text = createActivity.customerDetail.mp_ProvinceName
        provinceCode = createActivity.customerDetail.provinceCode ?: ""
        districtCode = createActivity.customerDetail.districtCode ?: ""

        val tvDistrict = requireView().findViewById<TextView>(R.id.tvDistrict)
        // Only the label is set here; the district code was already taken into districtCode above.
        tvDistrict.text = createActivity.customerDetail.md_DistrictName

        val tvWard = requireView().findViewById<TextView>(R.id.tvWard)
        // Only the label is set; no ward code is cached on this fragment.
        tvWard.text = createActivity.customerDetail.mw_WardName

        val edContactPhone = requireView().findViewById<EditText>(R.id.edContactPhone)
        // Like the other setText calls, this fires its watcher, which writes the value back into
        // customerPhoneNo.
        edContactPhone.setText(createActivity.customerDetail.customerPhoneNo)

        val edContactMobile = requireView().findViewById<EditText>(R.id.edContactMobile)
        edContactMobile.setText(createActivity.customerDetail.customerMobilePhone)

        val edRepresent = requireView().findViewById<EditText>(R.id.edRepresent)
        edRepresent.setText(createActivity.customerDetail.representName)

        val edPosition = requireView().findViewById<EditText>(R.id.edPosition)
        // This is the last field filled; after it every watched property has been written back
        // through its watcher.
        edPosition.setText(createActivity.customerDetail.representPosition)
    }
}
