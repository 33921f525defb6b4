/*
 * Shows the report menu inside ReportFragment, with a card that opens the inventory report. The
 * card is hidden unless MainActivity.workSpacePermissions holds the same permission code that
 * ReportFragment checks. A tap hands navigation to the parent through viewClick, so this fragment
 * works only when it is added as a child of ReportFragment.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.enums.Report
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.workspace.enums.WorkSpacePermission
import kotlinx.android.synthetic.main.fragment_report_menu.*

class ReportMenuFragment:BaseFragment() {

    private var haveAccessInvOutMenu = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewEvent()
        checkPermission()

    }

    private fun setViewEvent(){

        cvRptInventory.setOnClickListener { rptInventoryClick() }

    }

    // The cast throws if the parent fragment is not a ReportFragment or is null.
    private fun rptInventoryClick(){
        (parentFragment as ReportFragment).viewClick(Report.INVENTORY)
    }

    private fun checkPermission(){

        for (workSpacePermission in MainActivity.workSpacePermissions) {

            if(workSpacePermission.code == WorkSpacePermission.MENU_DASHBOARD_BAO_CAO_XUAT_KHO.value){
                haveAccessInvOutMenu = true
            }

        }

        // Only hides the card, and ReportFragment.viewClick checks the same permission again
        // before it loads the inventory report.
        if(!haveAccessInvOutMenu){
            cvRptInventory.visibility = View.GONE
        }

    }

}
