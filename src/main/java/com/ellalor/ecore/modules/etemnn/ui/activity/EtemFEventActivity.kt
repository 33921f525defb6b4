package com.ellalor.ecore.modules.etemnn.ui.activity

import android.os.Bundle
import android.view.View

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFEventFragment

/**
 * Event manager of the farming solution: hosts EtemFEventFragment (event list, filters, create and
 * delete) under a back bar. It injects nothing itself; the fragment takes its own presenter.
 */
class EtemFEventActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etemf_event)

        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // replace leaves the container holding exactly one event fragment. It runs only on
            // first creation, per the guard above.
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, EtemFEventFragment())
                .commit()
        }
    }
}
