/*
 * Shows a three-column grid of commission buttons and opens a screen for the one tapped.
 * onViewCreated builds the adapter over the modules list, which is empty at first. It then sets
 * the grid layout and spacing and calls setAccess, which fills the list and refreshes the adapter.
 * Taps come back through moduleItemClick as a position. That position is matched by the entry's id
 * to the activity to start.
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
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionPayHisActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPolicyCommissionActivity
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsCommissionButtonAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel

class LQDmsCommissionFragment : BaseFragment(), LQDmsCommissionButtonAdapter.LQDmsListener
{
    // Handed to the adapter in onViewCreated and filled only afterwards, by setAccess.
    private val modules = ArrayList<ChoseModel>()
    // Assigned in onViewCreated before setAccess uses it. Reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: LQDmsCommissionButtonAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lqdms_commission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this as the listener is what routes item taps to moduleItemClick.
        adapter = LQDmsCommissionButtonAdapter(activity!!, this, modules)
        requireView().findViewById<RecyclerView>(R.id.rvCommissionButton).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rvCommissionButton).layoutManager =
            GridLayoutManager(activity, 3)

        // The decoration gets the same 3 as the grid's span count, with spacing taken from a
        // dimension resource.
        val spacingInPixels = resources.getDimensionPixelSize(com.ellalor.ecore.R.dimen.size_pading)
        requireView().findViewById<RecyclerView>(R.id.rvCommissionButton).addItemDecoration(
            GridSpacingItemDecoration(3, spacingInPixels, true)
        )

        // Must come after the adapter is assigned, since setAccess notifies it.
        setAccess()
    }

    override fun moduleItemClick(position: Int) {
        // Position 1 gives "COMMISSIONHIS" and opens LQDmsCommissionPayHisActivity. An id matching
        // neither branch does nothing.
        when (modules[position].id) {
            "COMMISSION" -> startActivity(Intent(context, LQDmsPolicyCommissionActivity::class.java))
            "COMMISSIONHIS" -> startActivity(Intent(context, LQDmsCommissionPayHisActivity::class.java))
        }
    }

    private fun setAccess() {
        // Clearing first keeps the list at two entries when onViewCreated runs again for a
        // recreated view on the same fragment instance.
        modules.clear()
        // The ids COMMISSION and COMMISSIONHIS must stay identical to the strings matched in
        // moduleItemClick.
        modules.add(ChoseModel("Chính sách tri ân", "COMMISSION"))
        modules.add(ChoseModel("Lịch sử tri ân đối tác", "COMMISSIONHIS"))

        adapter.notifyDataSetChanged()
    }
    
}
