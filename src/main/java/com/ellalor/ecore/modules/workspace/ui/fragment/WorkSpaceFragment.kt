/*
 * Switches a tabbed area between four child screens shown in R.id.content, each tab having a
 * coloured icon and a gray icon whose visibility is swapped. navIndex holds the selected tab, and
 * viewClick is the single path for a switch: it grays the old tab, records and highlights the new
 * one, then builds a fresh child fragment and replaces the content. On view creation the default
 * REPORT tab is shown first, listeners are wired, and checkPermission then re-selects REPORT or
 * SOLUTION depending on whether MainActivity.workSpacePermissions grants MENU_DASHBOARD.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment
import com.ellalor.ecore.modules.workspace.enums.WorkSpace
import com.ellalor.ecore.modules.workspace.enums.WorkSpacePermission

class WorkSpaceFragment : BaseFragment() {
    /**
     * Starts false for each instance and is only ever set to true, inside checkPermission.
     */
    private var haveReportAccess: Boolean = false
    /**
     * Each of these four fields holds the instance most recently built by viewClick and is
     * overwritten on every switch to its tab.
     */
    private var mySolutionFragment: MySolutionFragment? = null
    private var reportFragment: ReportFragment? = null
    private var faqFragment: FAQFragment? = null
    private var createTicketFragment: TicketCreateFragment? = null
    /**
     * The REPORT default is what the first viewClick in onViewCreated loads, before permissions
     * are checked.
     */
    private var navIndex: WorkSpace = WorkSpace.REPORT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_work_space, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This loads a ReportFragment right away; checkPermission below then calls viewClick
        // again, so the content is replaced a second time during startup.
        viewClick(navIndex)
        setEvent()
        // Runs after the view exists because it uses requireView to show or hide llReport.
        checkPermission()
    }

    private fun setEvent() {
        requireView().findViewById<LinearLayout>(R.id.llMySolution).setOnClickListener {
            solutionClick()
        }
        requireView().findViewById<LinearLayout>(R.id.llReport).setOnClickListener {
            reportClick()
        }
        // FAQ and TICKET listeners sit on the gray icons, whereas the other two tabs listen on
        // their whole LinearLayout.
        requireView().findViewById<ImageView>(R.id.ivFAQGray).setOnClickListener {
            faqClick()
        }
        requireView().findViewById<ImageView>(R.id.ivTicketGray).setOnClickListener {
            ticketClick()
        }
    }

    private fun solutionClick() {
        // Tapping the tab that is already selected does nothing, so the current child fragment is
        // kept.
        if (navIndex == WorkSpace.SOLUTION) return
        viewClick(WorkSpace.SOLUTION)
    }

    private fun reportClick() {
        if (navIndex == WorkSpace.REPORT) return
        viewClick(WorkSpace.REPORT)
    }

    private fun faqClick() {
        // Has no current-tab check, so tapping FAQ while on FAQ builds and loads a new
        // FAQFragment.
        viewClick(WorkSpace.FAQ)
    }

    private fun ticketClick() {
        viewClick(WorkSpace.TICKET)
    }

    private fun checkPermission() {
        MainActivity.workSpacePermissions.forEach {
            // return@forEach only ends this lambda call and not the loop, so every permission is
            // scanned; the flag ends true if any code matches, e.g. codes [X, MENU_DASHBOARD] give
            // true.
            if (it.code == WorkSpacePermission.MENU_DASHBOARD.value) {
                haveReportAccess = true
                return@forEach
            }
        }

        if(haveReportAccess){
            requireView().findViewById<LinearLayout>(R.id.llReport).visibility = View.VISIBLE
            viewClick(WorkSpace.REPORT)
        }else{
            // Without dashboard permission the report tab is removed from layout and MySolution
            // becomes the landing tab.
            requireView().findViewById<LinearLayout>(R.id.llReport).visibility = View.GONE
            viewClick(WorkSpace.SOLUTION)
        }
    }

    private fun setColorItemNonClickBotNav() {
        // Reads navIndex before viewClick overwrites it, so it grays the tab being left.
        when (navIndex) {
            WorkSpace.SOLUTION -> {
                requireView().findViewById<ImageView>(R.id.ivMySolution).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivMySolutionGray).visibility =
                    View.VISIBLE
            }
            WorkSpace.REPORT -> {
                requireView().findViewById<ImageView>(R.id.ivReport).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivReportGray).visibility = View.VISIBLE
            }
            WorkSpace.FAQ -> {
                requireView().findViewById<ImageView>(R.id.ivFAQ).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivFAQGray).visibility = View.VISIBLE
            }
            WorkSpace.TICKET -> {
                requireView().findViewById<ImageView>(R.id.ivTicket).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivTicketGray).visibility = View.VISIBLE
            }
        }
    }

    private fun viewClick(postion: WorkSpace) {
        // Order matters: the old tab is grayed using the previous navIndex, then the new one is
        // highlighted, e.g. REPORT to SOLUTION shows ivReportGray and ivMySolution and hides
        // ivReport and ivMySolutionGray.
        setColorItemNonClickBotNav()
        navIndex = postion
        setItemClickBotNav()

        when (postion) {
            WorkSpace.SOLUTION -> {
                // A new instance is created on each switch, so the child screen's earlier state is
                // not kept.
                mySolutionFragment = MySolutionFragment()
                loadFragment(mySolutionFragment!!)
            }
            WorkSpace.REPORT -> {
                reportFragment = ReportFragment()
                loadFragment(reportFragment!!)
            }
            WorkSpace.FAQ -> {
                faqFragment = FAQFragment()
                loadFragment(faqFragment!!)
            }
            WorkSpace.TICKET -> {
                createTicketFragment = TicketCreateFragment()
                loadFragment(createTicketFragment!!)
            }

        }
    }

    private fun setItemClickBotNav() {
        when (navIndex) {
            WorkSpace.SOLUTION -> {
                requireView().findViewById<ImageView>(R.id.ivMySolution).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivMySolutionGray).visibility =
                    View.INVISIBLE
            }
            WorkSpace.REPORT -> {
                requireView().findViewById<ImageView>(R.id.ivReport).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivReportGray).visibility =
                    View.INVISIBLE
            }
            WorkSpace.FAQ -> {
                requireView().findViewById<ImageView>(R.id.ivFAQ).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivFAQGray).visibility = View.INVISIBLE
            }
            WorkSpace.TICKET -> {
                requireView().findViewById<ImageView>(R.id.ivTicket).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivTicketGray).visibility = View.INVISIBLE
            }

        }
    }

    private fun loadFragment(fragment: Fragment) {
        // Uses childFragmentManager, so the child screens are bound to this fragment's lifecycle;
        // replace removes whatever currently occupies R.id.content.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        transaction.commit()
    }

}
