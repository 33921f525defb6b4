/*
 * Hosts one customer list fragment. onCreate reads the date range and type filter from the
 * launching intent, copies them into the fragment's argument bundle under this class's own keys,
 * attaches the fragment and then wires the toolbar icons. The filter icon calls straight into the
 * fragment, so the fragment must exist before the listeners are set.
 */
package com.ellalor.ecore.modules.customer.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment

class CustomerManagerActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setViewEvent runs, so the filter click never finds it
     * uninitialised.
     */
    private lateinit var customerManagerFragment: CustomerManagerFragment

    private var type2Id = 0L
    private var dateFrom = ""
    private var dateTo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_manager)
        // Any missing extra keeps its default: an empty date string, or a type of 0.
        if (intent != null) {
            dateFrom = intent.getStringExtra("FROM_DATE") ?: ""
            dateTo = intent.getStringExtra("TO_DATE") ?: ""
            type2Id = intent.getLongExtra("TYPE2", 0)
        }
        // Values read under FROM_DATE, TO_DATE and TYPE2 are passed on under DATE_FROM, DATE_TO
        // and TYPE_2.
        val bundle = Bundle()
        bundle.putString(DATE_FROM, dateFrom)
        bundle.putString(DATE_TO, dateTo)
        bundle.putLong(TYPE_2, type2Id)
        customerManagerFragment = CustomerManagerFragment()
        customerManagerFragment.arguments = bundle
        loadFragment(customerManagerFragment)
        setViewEvent()
    }

    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivFilter).setOnClickListener {
            customerManagerFragment.showType2Dialog()
        }
    }

    private fun loadFragment(fragment: Fragment) {
        // After recreation the container may already hold a restored fragment, so replace swaps it
        // out instead of stacking a second fragment on top.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content, fragment)
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content, fragment)
            transaction.commit()
        }
    }

    /**
     * Keys for the argument bundle built in onCreate.
     */
    companion object {
        const val DATE_FROM = "DATE_FROM"
        const val DATE_TO = "DATE_TO"
        const val TYPE_2 = "TYPE_2"
    }
}
