/*
 * Hosts the report screen, which has a left navigation with a menu entry and an inventory entry
 * and a content area that shows one child fragment at a time. A permission code in
 * MainActivity.workSpacePermissions decides whether the inventory report may open, and without it
 * the menu page is shown first. viewClick greys out the previously highlighted entry, highlights
 * the new one and then loads the matching child fragment, which is created once and reused.
 * ReportMenuFragment calls viewClick on this parent to switch to the inventory report.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.enums.Report
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.workspace.enums.WorkSpacePermission
import kotlinx.android.synthetic.main.fragment_report.*

class ReportFragment:BaseFragment() {

    private var reportInventoryFragment:ReportInventoryFragment?=null
    private var reportMenuFragment:ReportMenuFragment?=null

    // Holds the highlighted entry, so setColorItemNonClickLeftNav can grey it out before viewClick
    // replaces it.
    private var navIndex =Report.INVENTORY

    // Starts as true so that the toggle call in onViewCreated flips it to false and hides llMenu
    // and llReport on first display.
    private var isMenuCollapse = true

    private var haveAccessInvOutReport = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEvent()
        checkPermission()
        ivToggleViewClick()

    }

    private fun setEvent() {

        ivToggleView.setOnClickListener { ivToggleViewClick() }

        ivMenuGray.setOnClickListener { viewClick(Report.MENU) }

        ivReportGray.setOnClickListener { viewClick(Report.INVENTORY) }

    }

    private fun ivToggleViewClick() {

        isMenuCollapse = !isMenuCollapse

        if(isMenuCollapse){

            ivToggleView.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_rutgon))
            llMenu.visibility = View.VISIBLE
            llReport.visibility = View.VISIBLE

        }else{

            ivToggleView.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_xemthem))
            llMenu.visibility = View.GONE
            llReport.visibility = View.GONE

        }

    }

    private fun checkPermission(){

        // The flag becomes true if any permission code matches, and nothing here sets it back to
        // false.
        for (workSpacePermission in MainActivity.workSpacePermissions) {

            if(workSpacePermission.code == WorkSpacePermission.MENU_DASHBOARD_BAO_CAO_XUAT_KHO.value){
                haveAccessInvOutReport = true
            }

        }

        // Without access, the screen opens on the menu because viewClick refuses to load INVENTORY
        // in that case.
        if(!haveAccessInvOutReport){
            viewClick(Report.MENU)
        }else{
            viewClick(Report.INVENTORY)
        }

    }

    // The old entry must be greyed out before navIndex changes, since both helpers act only on the
    // current navIndex.
    fun viewClick(indext: Report) {

        setColorItemNonClickLeftNav()
        navIndex = indext
        setItemClickLeftNav()
        when (indext) {

            Report.INVENTORY -> {
                // Stops after navIndex and the icons have already switched, so the content area
                // keeps whatever it showed before.
                if(!haveAccessInvOutReport) return
                // Created on first use and then reused, so the report keeps its instance across
                // switches.
                if(reportInventoryFragment == null) reportInventoryFragment = ReportInventoryFragment()
                loadFragment(reportInventoryFragment!!)
            }

            Report.MENU -> {
                if(reportMenuFragment == null) reportMenuFragment = ReportMenuFragment()
                loadFragment(reportMenuFragment!!)
            }

            else -> {

            }

        }

    }

    // Shows the coloured icon and hides the grey one for the entry in navIndex.
    private fun setItemClickLeftNav(){
        when(navIndex){

            Report.MENU ->{
                ivMenu.visibility = View.VISIBLE
                ivMenuGray.visibility = View.GONE
            }

            Report.INVENTORY ->{
                ivReport.visibility = View.VISIBLE
                ivReportGray.visibility = View.GONE
            }

            else ->{

            }

        }
    }

    // Does the reverse of setItemClickLeftNav for the entry in navIndex.
    private fun setColorItemNonClickLeftNav(){

        when(navIndex){

            Report.MENU ->{
                ivMenu.visibility = View.GONE
                ivMenuGray.visibility = View.VISIBLE
            }

            Report.INVENTORY ->{
                ivReport.visibility = View.GONE
                ivReportGray.visibility = View.VISIBLE
            }

            else ->{

            }

        }

    }


    // Uses replace once R.id.content already holds a fragment and add otherwise, and neither
    // transaction goes on the back stack.
    private fun loadFragment(fragment: Fragment){

        if(childFragmentManager.findFragmentById(R.id.content)!=null){
            childFragmentManager.beginTransaction().replace(R.id.content,fragment).commit()
        }else{
            childFragmentManager.beginTransaction().add(R.id.content,fragment).commit()
        }

    }

}
