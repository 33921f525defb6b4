/*
 * Shows the VNPay result layout, and its back icon behaves the same as the system back action.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ellalor.ecore.R
import kotlinx.android.synthetic.main.activity_vnpay_result.*

class VNPayResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vnpay_result)

        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }
}
