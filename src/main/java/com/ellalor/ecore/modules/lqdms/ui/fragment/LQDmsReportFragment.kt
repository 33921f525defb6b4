/*
 * Shows a three-column grid of report shortcuts, limited to the reports the current user has
 * access to, and opens the matching report screen when one is tapped. onViewCreated builds the
 * adapter over the modules list and sets up the grid. It then calls setAccess, which fills modules
 * from LQDmsFragment.accessUsers and asks the adapter to redraw. moduleItemClick maps the tapped
 * entry's id to an activity class.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionSalesmanActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsReportAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel

class LQDmsReportFragment : BaseFragment(), LQDmsReportAdapter.LQDmsListener {
    private lateinit var adapter: LQDmsReportAdapter
    /**
     * Handed to the adapter before it is filled. Positions reported back through moduleItemClick
     * index into this list.
     */
    private val modules: ArrayList<ChoseModel> = ArrayList<ChoseModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lqdms_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached. The adapter must be assigned here
        // before setAccess uses it.
        adapter = LQDmsReportAdapter(activity!!,
            this@LQDmsReportFragment, modules)
        requireView().findViewById<RecyclerView>(R.id.rvReport)
            .setAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.rvReport).setLayoutManager(
            GridLayoutManager(this@LQDmsReportFragment.activity, 3)
        )
        // Matches the column count given to GridLayoutManager above.
        val spanCount = 3
        val spacing = resources.getDimensionPixelSize(R.dimen.size_pading)
        val includeEdge = true
        requireView().findViewById<RecyclerView>(R.id.rvReport).addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spacing,
                includeEdge
            )
        )

        // Runs last because it calls notifyDataSetChanged on the lateinit adapter, which must
        // already be assigned.
        setAccess()
    }

    /**
     * An id with no branch below opens nothing.
     */
    override fun moduleItemClick(position: Int) {
        val id: String = modules[position].id
        when (id) {
            "COMMISSIONSALEMAN" -> startActivity(Intent(context, LQDmsCommissionSalesmanActivity::class.java))
            "DEBT" -> startActivity(Intent(context, LQDmsDebtReportActivity::class.java))
            "COMMISSIONPARTNER" -> startActivity(Intent(context, LQDmsCommissionReportActivity::class.java))
        }
    }

    private fun setAccess() {
        // Cleared first so repeated calls do not stack entries. Within one call, modules follow
        // the order of accessUsers, and an access code that appears twice adds its module twice.
        modules.clear()
        for (acces in LQDmsFragment.accessUsers) {
            if (acces.objectCode == LQDmsSysAccess.REPORT_PARTNER_COMMISSION.value) {
                modules.add(ChoseModel("Tri ân(ĐT)", "COMMISSIONPARTNER"))
            }
            if (acces.objectCode == LQDmsSysAccess.REPORT_PARTNER_DEBT.value) {
                modules.add(ChoseModel("Công nợ", "DEBT"))
            }
        }
        adapter.notifyDataSetChanged()
    }

}
