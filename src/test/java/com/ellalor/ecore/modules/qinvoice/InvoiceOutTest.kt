/*
 * Robolectric tests of the outgoing-invoice screen opened from the invoice dashboard card, with
 * its search screen, its pickers and the action sheet shown for each invoice. Each test opens the
 * list through openOut and then checks rows, dialogs and the form or JSON bodies sent to the
 * gateway. Actions on an invoice start from sheet, which taps the invoice's row and returns its
 * action sheet. Issue, delete and cancel first show a confirmation message; on success the list is
 * asked for again and a toast follows, while a refused issue shows the server's message instead.
 */
package com.ellalor.ecore.modules.qinvoice

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qinvoice.mvp.model.LstMstInvoiceType
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.QinvoiceChoseTypeActivity
import com.ellalor.ecore.modules.qinvoice.ui.dialog.BottomOutActionDialog
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseInvoiceTypeDialog
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class InvoiceOutTest : InvoiceTest() {
    /**
     * OUT is passed to openCard as the path the card's screen requests when it opens.
     */
    private fun openOut(): InvoiceOutActivity = openCard(openDashboard(), R.id.ctInvoiceOut, OUT)

    private fun list(out: InvoiceOutActivity) = out.view<RecyclerView>(R.id.rvInvoice)

    /** Taps the invoice [code]: its action sheet. */
    private fun sheet(out: InvoiceOutActivity, code: String): BottomOutActionDialog {
        clickRow(list(out), code)
        return find(out)
    }

    @Test
    fun theOutCardListsTheTaxpayersOutgoingInvoices() {
        val out = openOut()
        snap(out, "qinvoice-out")
        assertEquals("Hóa đơn đầu ra", out.view<TextView>(R.id.tvTitle).text.toString())
        assertEquals("MST: 0101", out.view<TextView>(R.id.tvFilter).text.toString())
        val query = body(OUT)
        // The opening query uses the signed-in taxpayer code 0101 as mST, page 0 and 20 rows.
        assertEquals(listOf("0101", "tester@ecore.local", "0", "20"), listOf("mST", "WAUserCode", "pageIndex", "pageSize").map { query.str(it) })
        val rows = rows(list(out))
        // IV01 has no invoice number yet, so that cell is empty, and the amounts are shown with
        // comma grouping.
        assertEquals(listOf("IV01", "", "01GTKT0/001 AA/21E", "Công ty An", "0101", "Hóa đơn gốc", "Ngày HĐ", "2021-03-05",
            "Tiền hàng", "1,000,000", "Tiền thuế", "100,000", "Tổng tiền", "1,100,000"), rows[0])
        // No customer name: the buyer's.
        assertEquals(listOf("IV02", "0000012", " ", "Nguyễn Văn Ba", "0101", "Hóa đơn điều chỉnh"), rows[1].take(6))
    }

    @Test
    fun searchChoosesTaxpayerTypesAndDatesAndSendsEveryFilter() {
        val out = openOut()
        click(out.view(R.id.tvSearchAdvan))
        val search: InvoiceOutSearchActivity = next(out)
        await("Qinvoice/WA_Mst_NNT_Get")
        // The search screen first looks up the current unit by its code.
        assertEquals("0101", form("Qinvoice/WA_Mst_NNT_Get")["mST"])
        assertEquals("(0101)Công ty An", search.view<TextView>(R.id.tvUnit).text.toString())

        click(search.view(R.id.tvUnit))
        await("Qinvoice/WA_Mst_NNT_Get", 2)
        // Opening the unit picker asks again with an empty mST; the tapped unit is then shown as
        // its code in brackets followed by its name.
        assertEquals("", form("Qinvoice/WA_Mst_NNT_Get")["mST"])
        val units = find<ChoseNNTDialog>(search).requireView().findViewById<RecyclerView>(R.id.rvChose)
        // "All" first; inactive units and the server's own catch-all are left out.
        assertEquals(listOf(listOf("Tất cả"), listOf("Công ty An"), listOf("Chi nhánh Đà Nẵng")), rows(units))
        clickRow(units, "Đà Nẵng")
        assertEquals("(0103)Chi nhánh Đà Nẵng", search.view<TextView>(R.id.tvUnit).text.toString())

        click(search.view(R.id.tvInvoiceType))
        val types: QinvoiceChoseTypeActivity = next(search)
        val typeList = types.view<RecyclerView>(R.id.rvType)
        // Taps toggle: replacement and adjustment go on, then root, then adjustment goes off
        // again, leaving two; the label lists root before replacement, not in tap order.
        clickRow(typeList, "Hóa đơn thay thế")
        clickRow(typeList, "Hóa đơn điều chỉnh")
        clickRow(typeList, "Hóa đơn gốc")
        clickRow(typeList, "Hóa đơn điều chỉnh")
        click(types.view(R.id.tvDone))
        returnFrom(types, search)
        assertEquals("Hóa đơn gốc,Hóa đơn thay thế", search.view<TextView>(R.id.tvInvoiceType).text.toString())

        click(search.view(R.id.tvDateInvoiceFrom)); pickDate(2021, 3, 1)
        click(search.view(R.id.tvDateCreaetTo)); pickDate(2021, 3, 31)
        search.view<EditText>(R.id.edInvoiceNo).setText(" 12 ")
        search.view<EditText>(R.id.edInvoiceOriginal).setText("IV00")
        search.view<EditText>(R.id.edMST).setText("0202")
        search.view<EditText>(R.id.edCustomer).setText(" Bình")
        click(search.view(R.id.tvDone))
        returnFrom(search, out)
        await(OUT, 2)
        val query = body(OUT)
        // Traced: unit 0103 replaces 0101; " 12 " is sent trimmed as 12 while the customer name
        // keeps its leading space; the two types go as codes; the unset date ends are empty; the
        // end date gains 23:59:59; paging restarts at 0.
        assertEquals(listOf("0103", "12", "IV00", "0202", " Bình", "INVOICEROOT,INVOICEREPLACE", "2021-03-01", "", "", "2021-03-31 23:59:59", "0"),
            listOf("mST", "invoiceNo", "refNo", "customerMST", "customerNNTName", "sourceInvoiceCode", "invoiceDateUTCForm",
                "invoiceDateUTCTo", "createDTimeUTCForm", "createDTimeUTCTo", "pageIndex").map { query.str(it) })
        assertEquals("MST: 0103", out.view<TextView>(R.id.tvFilter).text.toString())
    }

    @Test
    fun theInvoiceTypeDialogListsTheServersTypesAndHandsBackTheTappedOne() {
        serve(GATE + "Qinvoice/WA_Mst_InvoiceType_Get", """{"Success": true, "Data": {"Lst_Mst_InvoiceType": [
            {"InvoiceType": "01GTKT", "InvoiceTypeName": "Hóa đơn GTGT"}, {"InvoiceType": "02GTTT", "InvoiceTypeName": "Hóa đơn bán hàng"}]}}""")
        val out = openOut()
        val chosen = arrayListOf<String?>()
        // The dialog is built and shown directly, and it requests the types itself once it is
        // shown.
        val dialog = ChoseInvoiceTypeDialog()
        dialog.setListener(object : ChoseInvoiceTypeDialog.ChoseTypeListener {
            override fun getType(type: LstMstInvoiceType) { chosen.add(type.InvoiceType) }
        })
        dialog.show(out.supportFragmentManager, "type")
        await("Qinvoice/WA_Mst_InvoiceType_Get")
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvChose)
        assertEquals(listOf("Hóa đơn GTGT", "Hóa đơn bán hàng"), rows(list).map { it[0] })
        clickRow(list, "bán hàng")
        // The listener receives the tapped type's code, not its name.
        assertEquals(listOf("02GTTT"), chosen)
    }

    @Test
    fun actionsFollowTheInvoicesStatusNumberAndReference() {
        val out = openOut()
        // Each sheet is closed with Cancel before the next row is tapped, so only one sheet is
        // open at a time.
        val offered = listOf("IV01", "IV02", "IV03", "IV04", "IV05").map { code ->
            val sheet = sheet(out, code)
            offered(sheet).also { click(sheet.dialog!!.findViewById(R.id.tvCancel)) }
        }
        // All five offer view and pdf; only IV01 offers delete and only IV02 offers mail; xml
        // appears for IV02 and IV05, issue for IV01 and IV04, and cancel for IV02 and IV03.
        assertEquals(listOf(
            listOf("view", "pdf", "issue", "delete"),
            listOf("view", "pdf", "xml", "cancel", "mail"),
            listOf("view", "pdf", "cancel"),
            listOf("view", "pdf", "issue"),
            listOf("view", "pdf", "xml")), offered)
    }

    @Test
    fun issueAllocatesANumberFirstThenIssuesAndReloads() {
        val out = openOut()
        click(sheet(out, "IV01").dialog!!.findViewById(R.id.llIssueInvoice))
        assertEquals("Bạn có muốn phát hành hóa đơn IV01 ?", message())
        // answer accepts the confirmation; both the allocation and issue requests carry the code
        // under strRQ_Invoice_Invoice.Invoice_Invoice, with the user as WAUserCode.
        answer()
        await("Qinvoice/WA_MobileGate_Invoice_Invoice_Issued")
        for (step in listOf("Qinvoice/WA_MobileGate_Invoice_Invoice_AllocatedInv", "Qinvoice/WA_MobileGate_Invoice_Invoice_Issued")) {
            assertEquals("IV01", json(step, "strRQ_Invoice_Invoice").getAsJsonObject("Invoice_Invoice").str("InvoiceCode"))
            assertEquals("tester@ecore.local", form(step)["WAUserCode"])
        }
        // A successful issue sends a second OUT request before the toast.
        await(OUT, 2)
        assertEquals("Phát hành hóa đơn thành công", toast())
    }

    @Test
    fun aRefusedIssueShowsTheServersMessageAndKeepsTheList() {
        // A Success false answer with ErrorData, whose Message is the text the screen shows.
        serve(GATE + "Qinvoice/WA_MobileGate_Invoice_Invoice_Issued", """{"Success": false, "ErrorData": {"ErrorCode": "I1", "Message": "Hết số hóa đơn"}}""")
        val out = openOut()
        click(sheet(out, "IV01").dialog!!.findViewById(R.id.llIssueInvoice))
        answer()
        await("Qinvoice/WA_MobileGate_Invoice_Invoice_Issued")
        assertEquals("Hết số hóa đơn", errorShown(out))
        // The list was asked only once, so a refused issue brings no reload.
        assertEquals(1, sent(OUT).size)
    }

    @Test
    fun deleteReadsTheInvoiceWithItsLinesThenSavesItDeleted() {
        val out = openOut()
        click(sheet(out, "IV01").dialog!!.findViewById(R.id.llDeleteInvoice))
        assertEquals("Bạn có muốn xóa hóa đơn IV01 ?", message())
        answer()
        await("Qinvoice/WA_MobileGate_Invoice_Invoice_Save")
        // Deletion reads the invoice by invoiceCode, then saves it back with FlagIsDelete 1, its
        // header in Lst_Invoice_Invoice and its lines, here SP1, in Lst_Invoice_InvoiceDtl.
        assertEquals("IV01", form("Qinvoice/WA_MobileGate_Invoice_Invoice_Get")["invoiceCode"])
        val saved = json("Qinvoice/WA_MobileGate_Invoice_Invoice_Save", "strRQ_Invoice_Invoice")
        assertEquals("1", saved.str("FlagIsDelete"))
        assertEquals("IV01", saved.getAsJsonArray("Lst_Invoice_Invoice")[0].asJsonObject.str("InvoiceCode"))
        assertEquals("SP1", saved.getAsJsonArray("Lst_Invoice_InvoiceDtl")[0].asJsonObject.str("SpecCode"))
        await(OUT, 2)
        assertEquals("Xóa hóa đơn thành công", toast())
    }

    @Test
    fun theXmlComesFromTheInvoiceFileServiceTheLoginNamed() {
        // The login's Remark gives the file service base, here under the test backend; the XML is
        // then fetched by GET from api/file/xml/<code>.xml beneath it.
        serve(GATE + "Qinvoice/WA_MstSv_Sys_User_Login",
            """{"Success": true, "Data": {"c_K_DT_Sys": {"Lst_c_K_DT_SysInfo": [{"Remark": "${System.getProperty("ecore.backend")}/files.invoice.example/"}]}}}""")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val out = openOut()
        click(sheet(out, "IV02").dialog!!.findViewById(R.id.llDownLoadXml))
        waitFor { sent("files.invoice.example/api/file/xml/IV02.xml").isNotEmpty() }
        assertEquals("GET", sent("files.invoice.example/api/file/xml/IV02.xml")[0].method)
    }

    @Test
    fun cancelAndMailToTheCustomerOfAnApprovedInvoice() {
        val out = openOut()
        click(sheet(out, "IV02").dialog!!.findViewById(R.id.llCancleInvoice))
        assertEquals("Bạn có muốn hủy hóa đơn IV02 ?", message())
        answer()
        await("Qinvoice/WA_MobileGate_Invoice_Invoice_Cancel")
        assertEquals("IV02", json("Qinvoice/WA_MobileGate_Invoice_Invoice_Cancel", "strRQ_Invoice_Invoice").getAsJsonObject("Invoice_Invoice").str("InvoiceCode"))
        await(OUT, 2)
        assertEquals("Hủy hóa đơn thành công", toast())

        click(sheet(out, "IV02").dialog!!.findViewById(R.id.llSendCustomer))
        (shadowOf(alert()).view as EditText).setText(" ba@khach.example ")
        answer()
        await("emailapi/send")
        val mail = body("emailapi/send")
        // The subject ends with the invoice number 0000012, and solutionCode HDDT and orgId 7 are
        // sent with it.
        assertEquals(listOf("ba@khach.example", "Hóa đơn điện tử 0000012", "HDDT", "7"), listOf("to", "subject", "solutionCode", "orgId").map { mail.str(it) })
        // No customer name: the buyer is addressed.
        assertEquals("Kính gửi Nguyễn Văn Ba,", mail.str("text")!!.lines()[0])
        assertEquals("Gửi hóa đơn thành công", toast())
    }

    @Test
    fun aFullPageLetsTheListLoadTheNextPageAndAShortPageEndsIt() {
        // Twenty rows fill a page of 20, so reaching row 19 asks for index 1; the same body
        // answers again, giving 40 rows.
        serve(GATE + OUT, """{"Success": true, "Data": {"Lst_Invoice_Invoice": [${(1..20).joinToString { """{"InvoiceCode": "P$it"}""" }}]}}""")
        val out = openOut()
        val list = list(out)
        list.scrollToPosition(19)
        later(100)
        await(OUT, 2)
        assertEquals("1", body(OUT).str("pageIndex"))
        assertEquals(40, list.adapter!!.itemCount)

        // One row is fewer than 20: index 2 is asked once, and the scroll past it sends no fourth
        // request.
        serve(GATE + OUT, """{"Success": true, "Data": {"Lst_Invoice_Invoice": [{"InvoiceCode": "Q1"}]}}""")
        list.scrollToPosition(39)
        later(100)
        await(OUT, 3)
        assertEquals("2", body(OUT).str("pageIndex"))
        list.scrollToPosition(40)
        later(100)
        waitFor { true }
        assertEquals(3, sent(OUT).size)
    }
}
