/*
 * Opens the incoming-invoice card from the dashboard and checks its list, the action sheet of a
 * row, and the advanced search. The search screen hands its filters back through returnFrom. The
 * list then sends a second IN search, and the test reads that search's body.
 */
package com.ellalor.ecore.modules.qinvoice

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity
import com.ellalor.ecore.modules.qinvoice.ui.dialog.BottomInActionDialog
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog
import org.junit.Assert.assertEquals
import org.junit.Test

class InvoiceInTest : InvoiceTest() {
    /**
     * Taps the incoming card and waits for its first IN search.
     */
    private fun openIn(): InvoiceInActivity = openCard(openDashboard(), R.id.ctInvoiceIn, IN)

    @Test
    fun theInCardListsIncomingInvoicesWhoseSheetViewsThem() {
        val incoming = openIn()
        snap(incoming, "qinvoice-in")
        assertEquals("Hóa đơn đầu vào", incoming.view<TextView>(R.id.tvTitle).text.toString())
        // The first search filters by taxpayer code 0101, starting at offset 0 with 20 rows.
        assertEquals(listOf("0101", "0", "20"), body(IN).let { q -> listOf("mST", "pageIndex", "pageSize").map { q.str(it) } })
        val list = incoming.view<RecyclerView>(R.id.rvInvoice)
        assertEquals(listOf("IN01", "0000345", "01GTKT0/002 BB/21E", "Công ty Cung ứng", "0909", "Ngày HĐ", "2021-03-06",
            "Tiền hàng", "200,000", "Tiền thuế", "20,000", "Tổng tiền", "220,000"), rows(list)[0])

        clickRow(list, "IN01")
        val sheet = find<BottomInActionDialog>(incoming)
        // An incoming invoice's sheet offers only viewing and the two downloads. offered lists the
        // visible rows in a fixed order.
        assertEquals(listOf("view", "pdf", "xml"), offered(sheet))
        click(sheet.dialog!!.findViewById(R.id.llViewInvoice))
        val pdf: ViewPDFInvoiceActivity = next(incoming)
        await("Inbrand/WA_GetLinkPDFMobile")
        assertEquals("IN01", form("Inbrand/WA_GetLinkPDFMobile")["invoiceCode"])
        // The invoice's status reaches the PDF screen as an intent extra.
        assertEquals("ISSUED", pdf.intent.getStringExtra("INVOICESTATUS"))
    }

    @Test
    fun searchOfAllUnitsSendsTheFiltersWithoutATaxpayer() {
        val incoming = openIn()
        click(incoming.view(R.id.tvSearchAdvan))
        val search: InvoiceInSearchActivity = next(incoming)
        // The taxpayer list is fetched once when the search screen opens and again when the unit
        // field is tapped.
        await("Qinvoice/WA_Mst_NNT_Get")
        click(search.view(R.id.tvUnit))
        await("Qinvoice/WA_Mst_NNT_Get", 2)
        clickRow(find<ChoseNNTDialog>(search).requireView().findViewById(R.id.rvChose), "Tất cả")
        // The chosen row's label is shown with empty parentheses in front of it.
        assertEquals("()Tất cả", search.view<TextView>(R.id.tvUnit).text.toString())
        search.view<EditText>(R.id.edInvoiceCode).setText(" IN01 ")
        search.view<EditText>(R.id.edSign).setText("BB/21E")
        // pickDate takes a calendar month and subtracts one for the picker, so 3 means March and
        // is sent as 2021-03-31.
        click(search.view(R.id.tvDateInvoiceTo)); pickDate(2021, 3, 31)
        click(search.view(R.id.tvDone))
        returnFrom(search, incoming)
        await(IN, 2)
        val query = body(IN)
        // Choosing all units sends an empty taxpayer code, and the invoice code goes out trimmed.
        assertEquals(listOf("", "IN01", "BB/21E", "2021-03-31"), listOf("mST", "invoiceCode", "sign", "invoiceDateUTCTo").map { query.str(it) })
        assertEquals("MST: Tất cả", incoming.view<TextView>(R.id.tvFilter).text.toString())
    }
}
