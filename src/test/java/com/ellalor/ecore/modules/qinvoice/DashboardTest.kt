/*
 * Opens the e-invoice tile's dashboard and checks the requests made on the way, plus the figures
 * and cards it shows. The first test narrows the user's access list, the second renames the
 * solution entry, and the third makes the report fail. Each test serves its answer before
 * openDashboard, so the very first load already uses it.
 */
package com.ellalor.ecore.modules.qinvoice

import android.view.View
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardTest : InvoiceTest() {
    @Test
    fun theTileShowsTodaysDashboardAndOnlyTheCardsTheUserMayOpen() {
        // The access list holds only MENU_INVOICEOUT, so the outgoing card is shown and the
        // incoming card is hidden.
        serve(GATE + "Qinvoice/WA_Sys_User_GetForCurrentUser", """{"Success": true, "Data": {"Lst_Sys_Access": [{"ObjectCode": "MENU_INVOICEOUT"}]}}""")
        val main = openDashboard()
        snap(main, "qinvoice-dashboard")
        assertEquals("tester@ecore.local", form("Qinvoice/WA_Sys_User_GetForCurrentUser")["WAUserCode"])
        assertEquals("7", sent("Qinvoice/WA_MstSv_Sys_User_Login")[0].header("networkId"))
        val report = form("Qinvoice/WA_Rpt_InvoiceForDashboard")
        // The day is read from the sent value rather than from the clock, so the check holds on
        // any date. The range covers that whole day.
        val day = report["ReportDTimeFrom"]!!.substringBefore(" ")
        assertEquals(listOf("$day 00:00:00", "$day 23:59:59"), listOf(report["ReportDTimeFrom"], report["ReportDTimeTo"]))

        fun shown(id: Int) = main.findViewById<TextView>(id).text.toString()
        assertEquals("MST: 0101", shown(R.id.tvMST))
        // Amounts are grouped by thousands with commas, and a fraction such as .5 is kept.
        assertEquals(listOf("1,500,000", "25,000,000.5", "70,000,000", "300,000,000"),
            listOf(R.id.tvRevenueDay, R.id.tvRevenueMonth, R.id.tvRevenueQuater, R.id.tvRevenueYear).map { shown(it) })
        assertEquals(listOf("5", "2", "3", "40", "120", "500"),
            listOf(R.id.tvQtyCreateInDay, R.id.tvQtyPending, R.id.tvQtyInDay, R.id.tvQtyInMonth, R.id.tvQtyInQuater, R.id.tvQtyInYear).map { shown(it) })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ctInvoiceOut).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ctInvoiceIn).visibility)
    }

    @Test
    fun theTileListedAsQinvoiceOpensTheSameDashboard() {
        // A solution with code QINVOICE and the tile's name still opens the invoice dashboard and
        // sets the key HDDT.
        serve(GATE + "INOS/GetCurrentUserSolutions", """{"Success": true, "Data": {"Lst_Inos_LicOrgSolution": [{"Name": "Hóa đơn điện tử", "SolutionCode": "QINVOICE"}]}}""")
        val main = openDashboard()
        assertTrue(shown(main, R.id.content) is QInvoiceFragment)
        assertEquals("HDDT", MainActivity.solutionKey)
    }

    @Test
    fun aRefusedReportShowsTheServersMessage() {
        // A refused report carries its message in ErrorData, and that message is what the screen
        // shows.
        serve(GATE + "Qinvoice/WA_Rpt_InvoiceForDashboard", """{"Success": false, "ErrorData": {"ErrorCode": "R1", "Message": "Chưa đăng ký mã số thuế"}}""")
        val main = openDashboard()
        assertEquals("Chưa đăng ký mã số thuế", errorShown(main))
    }
}
