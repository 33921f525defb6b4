/*
 * Activity that only inflates the commission salesman layout, with no presenter, data loading or
 * click handling of its own.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ellalor.ecore.R

class LQDmsCommissionSalesmanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lqdms_commission_salesman)
    }
}
