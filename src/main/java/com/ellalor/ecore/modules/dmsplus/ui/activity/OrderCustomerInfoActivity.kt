/*
 * Shows the details of one customer passed in the intent under "CUSTOMER_INFO". An empty
 * DmsCustomer is used when that extra is missing. The only action on the screen is going back.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.os.Bundle

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import kotlinx.android.synthetic.main.activity_order_customer_info.*

class OrderCustomerInfoActivity : BaseActivity() {

    private lateinit var customerInfo: DmsCustomer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_customer_info)
        // The default keeps the lateinit field set when the extra is absent, so fillData still
        // runs and simply shows empty values.
        customerInfo = intent.getParcelableExtra<DmsCustomer>("CUSTOMER_INFO") ?: DmsCustomer()
        fillData(customerInfo)
        setEventClick()
    }

    private fun setEventClick(){
        ivBack.setOnClickListener { onBackPressed() }
    }

    private fun fillData(customer: DmsCustomer){
        // For example, code "C01" and name "An" display as "C01-An"; a null part would print as
        // the text null.
        tvOrgName.text = "${customer.customerCode}-${customer.customerName}"
        tvCusAddress.text = customer.customerAddress
        tvCusPhone.text = customer.customerMobilePhone
        tvMST.text = customer.mST
        tvCusName.text = customer.contactName
        tvTelephone.text = customer.contactPhone
        // The contact address row shows the same customerAddress value as tvCusAddress.
        tvAddress.text = customer.customerAddress
    }
}
