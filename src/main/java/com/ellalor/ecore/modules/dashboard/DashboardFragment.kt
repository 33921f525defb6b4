/*
 * Shows the dashboard layout. Before inflating, it reads PASS_WORD from tinyDB into a field, and
 * the !! makes a null result throw at that point.
 */
package com.ellalor.ecore.modules.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment

class DashboardFragment : BaseFragment() {
    private var passWord = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        passWord = tinyDB.getString("PASS_WORD")!!
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }
}
