/*
 * Lets the user pick which of three order kinds a payment is for, then opens the matching order
 * list carrying the payment number received in this screen's own intent. Each choice starts the
 * next screen and finishes this one, so this screen is no longer in the back stack.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.content.Intent
import android.os.Bundle

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import kotlinx.android.synthetic.main.activity_payment_chose_order.*

class PaymentChoseOrderActivity : BaseActivity() {

    private lateinit var paymentNo:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_chose_order)
        // A missing extra becomes an empty string, so the next screens always receive a non-null
        // PAYMENT_NO.
        paymentNo = intent.getStringExtra("PAYMENT_NO") ?: ""

        setViewEvent()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        btnOrderDl.setOnClickListener { orderDLClick() }
        btnOrderSO.setOnClickListener { orderSOClick() }
        btnOrderSR.setOnClickListener { orderSRClick() }
    }

    private fun orderDLClick() {
        val intent  = Intent(this, PaymentOrderDLActivity::class.java)
        intent.putExtra("PAYMENT_NO",paymentNo)
        startActivity(intent)
        finish()
    }

    private fun orderSOClick() {
        val intent  = Intent(this, PaymentOrderSOActivity::class.java)
        intent.putExtra("PAYMENT_NO",paymentNo)
        startActivity(intent)
        finish()
    }

    private fun orderSRClick() {
        val intent  = Intent(this, PaymentOrderSRActivity::class.java)
        intent.putExtra("PAYMENT_NO",paymentNo)
        startActivity(intent)
        finish()
    }
}
