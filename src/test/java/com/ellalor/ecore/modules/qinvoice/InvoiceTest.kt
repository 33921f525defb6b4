package com.ellalor.ecore.modules.qinvoice

import android.app.DatePickerDialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.qcontract.QTest
import org.robolectric.shadows.ShadowDialog

/** The invoices of the e-invoice (HDDT) tile: what its tests share. */
abstract class InvoiceTest : QTest() {
    /**
     * Selects the "qinvoice" recorded responses that every invoice test runs against.
     */
    override val dataSets = listOf("qinvoice")

    /** The e-invoice tile: QInvoiceFragment with its dashboard loaded. */
    fun openDashboard(): MainActivity {
        val main = openTile("Hóa đơn điện tử")
        // Waits for the dashboard report so the cards hold data before a test taps one.
        await("Qinvoice/WA_Rpt_InvoiceForDashboard")
        return main
    }

    /** The card [card] of the dashboard: its invoice screen with the first page loaded. */
    fun <T : FragmentActivity> openCard(main: MainActivity, card: Int, search: String): T {
        click(main.findViewById(card))
        val screen: T = next(main)
        await(search)
        return screen
    }

    /**
     * Insertion-ordered, so offered() lists actions in this fixed order whatever the sheet's
     * layout; tests can compare whole lists.
     */
    private val rows = linkedMapOf(R.id.llViewInvoice to "view", R.id.llDownLoadPdf to "pdf", R.id.llDownLoadXml to "xml",
        R.id.llIssueInvoice to "issue", R.id.llCancleInvoice to "cancel", R.id.llDeleteInvoice to "delete", R.id.llSendCustomer to "mail")

    /** The actions an invoice's action sheet [sheet] offers. */
    fun offered(sheet: DialogFragment) = rows.filterKeys { sheet.dialog!!.findViewById<View>(it)?.visibility == View.VISIBLE }.values.toList()

    /** Picks [year]-[month]-[day] in the date picker on screen. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from 0, so pickDate(2021, 3, 15) sets month index 2, which
        // is March.
        picker.updateDate(year, month - 1, day)
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE))
    }

    companion object {
        /**
         * GATE prefixes gate paths given to serve(); OUT and IN are the search calls openCard
         * awaits for the outgoing and incoming lists.
         */
        const val GATE = "mobile.backend.example/gate/"
        const val OUT = "Qinvoice/WA_MobileGate_Invoice_Invoice_Search"
        const val IN = "Qinvoice/WA_MobileGate_Invoice_InvoiceInput_Search"
    }
}
