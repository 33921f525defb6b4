package com.ellalor.ecore.modules.qinvoice.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceOutFragment

/**
 * Screen of the outgoing invoices, opened from QInvoiceFragment. It holds InvoiceOutFragment and
 * hands it the extras it was started with ("MST" and the "ACCESS" list) as the fragment's
 * arguments.
 */
class InvoiceOutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)
        // Injection runs after setContentView but before any view or fragment is set up.
        component.injection(this)
        findViewById<TextView>(R.id.tvTitle).text = "Hóa đơn đầu ra"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = InvoiceOutFragment()
            // The whole extras bundle is passed on, so every extra the activity got reaches the
            // fragment. It is null when the activity was started without extras.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.flContainer, fragment).commit()
        }
    }
}
