/*
 * Drives the code lookup screen reached from the tile titled Truy xuất. A code is typed into
 * edCode under a product, invoice or contract choice and searched, and the tests follow the
 * screens that open. A product lookup opens the product screen, a serial chooser when several
 * serials come back, or an error. That screen loads its details, history and events tabs, and
 * takes a PIN that starts the warranty and then the buyer's phone. Invoice codes load the invoice
 * and its PDF link, and contract codes open the contract screen with its files, related contracts
 * and PDF. Each step reads back the forms and headers of the recorded requests, with replies
 * replaced through serve under GATE before the step that uses them.
 */
package com.ellalor.ecore.modules.traceinfo

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.etemnn.FarmTest
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoEventDetailDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoFlagListDialog
import com.ellalor.ecore.modules.traceinfo.ui.activity.ContractDetailActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.InVoiceDetailActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.ScanInforActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity
import com.ellalor.ecore.modules.traceinfo.ui.activity.ViewPdfActivity
import com.ellalor.ecore.modules.traceinfo.ui.dialog.ChoseSerialDialog
import com.ellalor.ecore.modules.traceinfo.ui.dialog.InputDealerDialog
import com.ellalor.ecore.modules.traceinfo.ui.dialog.NotifiPinDialog
import com.ellalor.ecore.modules.traceinfo.ui.fragment.HistoryProductFragment
import com.ellalor.ecore.modules.traceinfo.ui.fragment.ProductDetailInfoFragment
import com.ellalor.ecore.modules.traceinfo.ui.fragment.TraceInfoEtemFEventFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The TRACEINFO tile: a code typed where the camera's reading would land, looked up as product, invoice or contract. */
class ScanTest : FarmTest() {
    /**
     * Both data sets are loaded because the product screen's events tab calls the ETemNN
     * endpoints.
     */
    override val dataSets = listOf("etemnn", "traceinfo")

    private fun openScan(): ScanInforActivity = next(openTile("Truy xuất"))

    /** Types [code] in the scan screen (as a camera reading is entered) under the kind [type], and searches. */
    private fun enter(scan: ScanInforActivity, code: String, type: Int = R.id.rbProduct) {
        // The kind is chosen before typing and searching, so the search runs under that kind.
        click(scan.view(type))
        scan.view<EditText>(R.id.edCode).setText(code)
        click(scan.view(R.id.btnSearch))
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun openProduct(): TraceInfoProductInfoActivity {
        val scan = openScan()
        // The spaces around the code are trimmed, so the request's objectMixCode is QR-1.
        enter(scan, " QR-1 ")
        await("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get")
        assertEquals(mapOf("objectMixCode" to "QR-1", "pageIndex" to "0", "pageSize" to "100"), form("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get"))
        // A single match opens the product screen directly. openProduct returns once that screen's
        // product-center address request is done.
        val product: TraceInfoProductInfoActivity = next(scan)
        await("InBrand/WA_MstSv_ProductCenter_ApiUrl_Get")
        return product
    }

    @Test
    fun aProductCodeShowsTheProductAndItsHistory() {
        val product = openProduct()
        // The detail search asks by ID-900, the ID the first lookup returned for QR-1, with a page
        // size of 1.
        assertEquals(mapOf("ObjectQRMix" to "ID-900", "pageIndex" to "0", "pageSize" to "1"), form("InBrand/WA_RptSv_Rpt_Inv_InventoryVerifiedIDForSearch"))
        // NetworkID 5 goes as a header on the address request.
        assertEquals("5", sent("InBrand/WA_MstSv_ProductCenter_ApiUrl_Get").single().header("NetworkID"))
        assertEquals("0272 111 222", product.view<TextView>(R.id.tvPhone).text.toString())
        // The PIN entry starts visible; the PIN test below shows it becoming INVISIBLE after a
        // completed check.
        assertEquals(View.VISIBLE, product.view<View>(R.id.llInputPin).visibility)
        val info = find<ProductDetailInfoFragment>(product).requireView()
        assertEquals(listOf("Bưởi da xanh", "BUOI-02"), listOf(text(info, R.id.tvProductName), text(info, R.id.tvProductCode)))
        snap(product, "traceinfo-product")
        // Page 1 of the pager is the history, and waitFor { true } lets pending UI work run before
        // its fragment is looked up.
        product.view<ViewPager>(R.id.vpGenuineProduct).currentItem = 1
        waitFor { true }
        val history = find<HistoryProductFragment>(product).requireView()
        assertEquals(listOf("2024-05-01 15:00:00", "2024-04-30", "CA1", "L-17", "kcs01"),
            listOf(R.id.tvDateIn, R.id.tvDateManufacture, R.id.tvShift, R.id.tvLot, R.id.tvKCS).map { text(history, it) })
        // The outbound list has one row, read as its five texts ending with the time.
        assertEquals(listOf(listOf("Chợ đầu mối", "Q.8", "0909 000 111", "Miền Nam", "2024-05-02 17:00:00")), rows(history.findViewById(R.id.rvHisOut)))
    }

    @Test
    fun theEventsTabSearchesTheScannedCodeAndASpecSearchesItsValue() {
        val product = openProduct()
        // Page 2 is the events tab, which searches the scanned code once it is shown.
        product.view<ViewPager>(R.id.vpGenuineProduct).currentItem = 2
        waitFor { true }
        await("ETemNN/WA_ELTS_Event_Event_Search")
        assertEquals("QR-1", form("ETemNN/WA_ELTS_Event_Event_Search")["QueryString"])
        val events = find<TraceInfoEtemFEventFragment>(product)
        val list = events.requireView().findViewById<RecyclerView>(R.id.rvEvent)
        // The first row's first text is the scanned code itself, followed by one row per event.
        assertEquals(listOf("QR-1", "Thu hoạch", "Vận chuyển"), rows(list).map { it[0] })
        clickRow(list, "Thu hoạch")
        await("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId")
        // The spec request carries NetworkID 5 and OrgID 51 as headers, and the event's id E-1 in
        // the form.
        val asked = sent("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId").single()
        assertEquals(listOf("5", "51"), listOf(asked.header("NetworkID"), asked.header("OrgID")))
        assertEquals("E-1", form("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId")["ELTSEventId"])
        val specs = find<EtemFTraceInfoEventDetailDialog>(product).requireView().findViewById<RecyclerView>(R.id.rvEventSpec)
        assertEquals(listOf("Số lô*", "Sản phẩm", "Mã tem"), rows(specs).map { it[0] })
        // a queryable flag list: its codes, one of which is searched in the tab
        clickRow(specs, "Mã tem")
        // Tapping this spec opens a list of its codes instead of showing a single value.
        val codes = find<EtemFTraceInfoFlagListDialog>(product).requireView().findViewById<RecyclerView>(R.id.rvFlagList)
        assertEquals(listOf(listOf("T-1"), listOf("T-2")), rows(codes))
        clickRow(codes, "T-2")
        await("ETemNN/WA_ELTS_Event_Event_Search", 2)
        assertEquals("T-2", form("ETemNN/WA_ELTS_Event_Event_Search")["QueryString"])
        // The second search's rows are added below the first's, with the new code's row ahead of
        // its events.
        assertEquals(listOf("QR-1", "Thu hoạch", "Vận chuyển", "T-2", "Thu hoạch", "Vận chuyển"), rows(list).map { it[0] })
    }

    @Test
    fun severalSerialsAreOfferedNoneOrARefusalIsSaid() {
        val scan = openScan()
        // Two matches are served, so a chooser dialog lists them by serial instead of opening a
        // product.
        serve(GATE + "InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get", """{"Success": true, "Data": {"Lst_Inv_InventoryVerifiedID": [
            {"IDNo": "ID-1", "SerialNo": "SN-1", "ProductName": "Xoài cát"}, {"IDNo": "ID-2", "SerialNo": "SN-2", "ProductName": "Bưởi da xanh"}]}}""")
        enter(scan, "QR-2")
        await("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get")
        clickRow(find<ChoseSerialDialog>(scan).dialog!!.findViewById(R.id.rvChose), "SN-2")
        // Choosing SN-2 opens the product screen with that row's IDNo, ID-2, as SERIAL_NO_ACTUAL
        // and the typed code as CODE.
        val opened = shadowOf(scan).nextStartedActivity
        assertEquals(TraceInfoProductInfoActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf("ID-2", "QR-2"), listOf(opened.getStringExtra("SERIAL_NO_ACTUAL"), opened.getStringExtra("CODE")))

        // Success with no list counts as not found, and the message names the code.
        serve(GATE + "InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get", """{"Success": true, "Data": {}}""")
        enter(scan, "QR-3")
        await("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get", 2)
        assertEquals("Không tìm thấy sản phẩm của mã QR-3.", errorShown(scan))
        // The error dialog is closed before the next search, so the next error is the one read.
        click(find<ErrorDialog>(scan).requireView().findViewById(R.id.ivClose))

        // Success false is a refusal and gets a different message from not found.
        serve(GATE + "InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get", """{"Success": false}""")
        enter(scan, "QR-4")
        await("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get", 3)
        assertTrue(errorShown(scan).startsWith("Mã xác thực của quý khách không chính xác."))
        // an empty code asks nothing
        enter(scan, "  ")
        assertEquals(3, sent("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get").size)
    }

    @Test
    fun aSerialWithoutDetailsLeavesNoLoadingShown() {
        // The detail search answers with no data. The test then checks that the newest dialog is
        // not left showing.
        serve(GATE + "InBrand/WA_RptSv_Rpt_Inv_InventoryVerifiedIDForSearch", """{"Success": true, "Data": {}}""")
        val scan = openScan()
        enter(scan, "QR-1")
        await("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get")
        next<TraceInfoProductInfoActivity>(scan)
        await("InBrand/WA_RptSv_Rpt_Inv_InventoryVerifiedIDForSearch")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPinStartsTheWarrantyAndTheBuyersPhoneIsTaken() {
        val product = openProduct()
        // Checking with an empty PIN only shows a toast.
        click(product.view(R.id.btnCheckPin))
        assertEquals("Vui lòng nhập PIN ghi trên tem trong để kiểm tra", toast())
        // The PIN is trimmed as well, so 4321 is sent along with UtcOffset 7 and an empty
        // dealerNameUser.
        product.view<EditText>(R.id.edPin).setText(" 4321 ")
        click(product.view(R.id.btnCheckPin))
        await("InBrand/WA_RptSv_InvID_UpdWarrantyDateStartFromPIN")
        assertEquals(mapOf("idNo" to "ID-900", "pin" to "4321", "UtcOffset" to "7", "dealerNameUser" to ""), form("InBrand/WA_RptSv_InvID_UpdWarrantyDateStartFromPIN"))
        // a first check: the position is recorded and the buyer's phone asked
        await("InBrandApp/WA_RptSv_InvID_UpdGPSLocationFromPIN")
        assertEquals("4321", form("InBrandApp/WA_RptSv_InvID_UpdGPSLocationFromPIN")["pin"])
        // The buyer's phone dialog refuses a five-digit number with a toast. The ten-digit number
        // is then sent together with the ID and the PIN.
        val dealer = find<InputDealerDialog>(product).dialog!!
        dealer.findViewById<EditText>(R.id.edTelephone).setText("12345")
        click(dealer.findViewById(R.id.btnOK))
        assertEquals("Số điện thoại không đúng. Bạn vui lòng nhập số điện thoại", toast())
        dealer.findViewById<EditText>(R.id.edTelephone).setText("0909123456")
        click(dealer.findViewById(R.id.btnOK))
        await("InBrandApp/WA_RptSv_InvID_UpdPhoneNoUserFromPIN")
        val phone = form("InBrandApp/WA_RptSv_InvID_UpdPhoneNoUserFromPIN")
        assertEquals(listOf("ID-900", "4321", "0909123456"), listOf(phone["idNo"], phone["pin"], phone["phoneNoUser"]))
        // The notice after the phone step gives the customer's rank and the seller's thanks. OK
        // hides the PIN row as INVISIBLE, so the row keeps its space in the layout.
        val notice = find<NotifiPinDialog>(product).dialog!!
        assertEquals("Quý khách là khách hàng thứ 12 kiểm tra sản phẩm chính hãng.", notice.findViewById<TextView>(R.id.tvAttention).text.toString().trim())
        assertEquals("LAN cảm ơn Quý Khách đã lựa chọn và sử dụng SẢN PHẨM CHÍNH HÃNG của HTX Tân Lập", notice.findViewById<TextView>(R.id.tvNotifi).text.toString().trim())
        click(notice.findViewById(R.id.btnOK))
        assertEquals(View.INVISIBLE, product.view<View>(R.id.llInputPin).visibility)
    }

    @Test
    fun aWrongOrAlreadyUsedPinIsTold() {
        val product = openProduct()
        // Success false on the warranty call shows a message dialog, which answer() replies to
        // before the next check.
        serve(GATE + "InBrand/WA_RptSv_InvID_UpdWarrantyDateStartFromPIN", """{"Success": false}""")
        product.view<EditText>(R.id.edPin).setText("0000")
        click(product.view(R.id.btnCheckPin))
        await("InBrand/WA_RptSv_InvID_UpdWarrantyDateStartFromPIN")
        assertTrue(message().startsWith("PIN của quý khách không chính xác."))
        answer()
        // a warranty started before: the warning, and no position sent
        serve(GATE + "InBrand/WA_RptSv_InvID_UpdWarrantyDateStartFromPIN", """{"Success": true, "Data": {"Lst_Inv_InventoryVerified_OnlyID": [{"CustomerName": "Lan"}],
            "Lst_Inv_InventoryVerified_OnlyPIN": [{"FlagActiveWarrantyDateStart": "1", "PIN": "4321", "WarrantyNo": "12", "WarrantyDateStartFirst": "2024-05-01"}]}}""")
        // edPin still holds 0000, so only the served reply changes the outcome.
        click(product.view(R.id.btnCheckPin))
        await("InBrand/WA_RptSv_InvID_UpdWarrantyDateStartFromPIN", 2)
        val notice = find<NotifiPinDialog>(product).dialog!!
        // FlagActiveWarrantyDateStart 1 with a first date makes the notice give that date and the
        // seller taken from CustomerName.
        assertEquals("Sản phẩm đã được kiểm tra chính hãng lần đầu tiên vào 2024-05-01 và được bán bởi LAN", notice.findViewById<TextView>(R.id.tvNotifi).text.toString().trim())
        assertTrue(sent("InBrandApp/WA_RptSv_InvID_UpdGPSLocationFromPIN").isEmpty())
    }

    @Test
    fun anInvoiceCodeShowsTheInvoiceAndItsPdf() {
        val scan = openScan()
        // The invoice kind sends two requests, the invoice and its PDF link, each with
        // invoiceCode; the test waits for the second.
        enter(scan, "HD-77", R.id.rbInvoice)
        await("Inbrand/WA_GetLinkPDFMobile")
        assertEquals(mapOf("invoiceCode" to "HD-77"), form("Inbrand/WA_RptSv_Invoice_Invoice_Get"))
        assertEquals(mapOf("invoiceCode" to "HD-77"), form("Inbrand/WA_GetLinkPDFMobile"))
        val invoice: InVoiceDetailActivity = next(scan)
        val root = invoice.window.decorView
        assertEquals(listOf("HD-77", "1", "2024-05-03 09:00:00", "0000077", "01GTKT0/001", "AA/24E", "GTGT", "ISSUED", "HTX Tân Lập", "0301234567", "Chợ đầu mối", "0307654321"),
            listOf(R.id.tvInvoiceCode, R.id.tvInvoiceType, R.id.tvInvoiceDateCreate, R.id.tvInvoiceNumber, R.id.tvFormNumber, R.id.tvSymbol, R.id.tvType,
                R.id.tvStatus, R.id.tvSeller, R.id.tvMstSeller, R.id.tvBuyer, R.id.tvMstBuyer).map { text(root, it) })
        snap(invoice, "traceinfo-invoice")
        click(invoice.view(R.id.btShowPDF))
        val pdf: ViewPdfActivity = next(invoice)
        // The PDF opens in a WebView through the embedded viewer address, with the served file URL
        // appended as is.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://invoice.example/pdf/HD-77.pdf", shadowOf(pdf.view<WebView>(R.id.wvPDF)).lastLoadedUrl)
        // The invoice number row is hidden on the PDF screen opened from an invoice.
        assertEquals(View.GONE, pdf.view<View>(R.id.llInvoiceNo).visibility)

        // Success with empty data means not found. The message names the code, and no further
        // PDF-link request goes out, since the count stays at 1.
        serve(GATE + "Inbrand/WA_RptSv_Invoice_Invoice_Get", """{"Success": true, "Data": {}}""")
        enter(scan, "HD-78", R.id.rbInvoice)
        await("Inbrand/WA_RptSv_Invoice_Invoice_Get", 2)
        assertEquals("Không tìm thấy hóa đơn HD-78.", errorShown(scan))
        assertEquals(1, sent("Inbrand/WA_GetLinkPDFMobile").size)
    }

    @Test
    fun aContractCodeShowsTheContractItsFilesRelationsAndPdf() {
        val scan = openScan()
        // The contract kind opens the contract screen at once, and that screen then loads the
        // contract without login.
        enter(scan, "HD02", R.id.rbContract)
        val contract: ContractDetailActivity = next(scan)
        await("QContract/WA_Contract_Contract_GetWithoutLogin")
        assertEquals(mapOf("contractCode" to "HD02"), form("QContract/WA_Contract_Contract_GetWithoutLogin"))
        val root = contract.window.decorView
        assertEquals(listOf("HD02", "02/2024", "Mua bưởi", "2024-05-01", "Bên A:HTX Tân Lập", "Bên B:Chợ đầu mối", "Đã duyệt", "Đang tiến hành"),
            listOf(R.id.tvContractCode, R.id.tvContractNo, R.id.tvContractName, R.id.tvContractDate, R.id.tvPartA, R.id.tvPartB,
                R.id.tvStatusContract, R.id.tvStatus).map { text(root, it) })
        // All three action buttons are visible for this contract.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(R.id.btnCancel, R.id.btnSignApprove, R.id.btnFinish).map { contract.view<View>(it).visibility })
        // public files only; related contracts less drafts
        click(contract.view(R.id.btnViewDocument))
        assertEquals(listOf("Phụ lục.pdf"), rows(contract.view(R.id.rvDocument)).map { it[0] })
        click(contract.view(R.id.btnViewContract))
        assertEquals(listOf("01/2024"), rows(contract.view(R.id.rvContract)).map { it[0] })
        snap(contract, "traceinfo-contract")
        // Approving without a declared digital signature stops at a toast.
        click(contract.view(R.id.btnApprove))
        assertEquals("Bạn chưa khai báo thông tin chữ ký số", toast())

        click(contract.view(R.id.btShowPDF))
        // The PDF first asks for the QContract file address with NetworkID 5, then opens the file
        // path under that address.
        await("QContract/WA_MstSv_QContract_ApiUrl_Get")
        assertEquals("5", sent("QContract/WA_MstSv_QContract_ApiUrl_Get").single().header("NetworkID"))
        val pdf: ViewPdfActivity = next(contract)
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://files.example/api/file/c/HD02.pdf", shadowOf(pdf.view<WebView>(R.id.wvPDF)).lastLoadedUrl)
        // a related contract opens in its own screen
        clickRow(contract.view(R.id.rvContract), "01/2024")
        // A related row starts another ContractDetailActivity with its code in the CONTRACT extra.
        // The row shows 01/2024 but passes HD01.
        val related = shadowOf(contract).nextStartedActivity
        assertEquals(listOf(ContractDetailActivity::class.java.name, "HD01"), listOf(related.component!!.className, related.getStringExtra("CONTRACT")))
    }

    /** Scans contract HD99, which the server does not know, and opens its detail screen. */
    private fun contractThatDidNotLoad(): ContractDetailActivity {
        serve(GATE + "QContract/WA_Contract_Contract_GetWithoutLogin", """{"Success": false}""")
        val scan = openScan()
        enter(scan, "HD99", R.id.rbContract)
        val contract: ContractDetailActivity = next(scan)
        await("QContract/WA_Contract_Contract_GetWithoutLogin")
        return contract
    }

    @Test
    fun aWrongContractCodeIsTold() {
        val contract = contractThatDidNotLoad()
        assertTrue(errorShown(contract).startsWith("Mã hợp đồng của quý khách không chính xác."))
    }

    @Test
    fun aContractWithOnePartyAndNoNetworkIdsIsShownAndItsFilesOffered() {
        // One party only, so Part B stays empty. The reply's NetworkID 5 is what both file-address
        // requests below send.
        serve(GATE + "QContract/WA_Contract_Contract_GetWithoutLogin", """{"Success": true, "Data": {"Lst_Contract_Contract": [
            {"ContractCode": "HD04", "ContractStatus": "APPROVED", "ContractFilePath": "c/HD04.pdf", "NetworkID": 5, "OrgID": "51"}],
            "Lst_Contract_ContractParty": [{"CustomerName": "HTX Tân Lập"}],
            "Lst_Contract_ContractFiles": [{"ContractFileName": "Phụ lục.pdf", "ContractFilePath": "c/PL.pdf", "FlagPublic": "1"}]}}""")
        val scan = openScan()
        enter(scan, "HD04", R.id.rbContract)
        val contract: ContractDetailActivity = next(scan)
        await("QContract/WA_Contract_Contract_GetWithoutLogin")
        assertEquals(listOf("Bên A:HTX Tân Lập", "", "Đã duyệt"), listOf(R.id.tvPartA, R.id.tvPartB, R.id.tvStatusContract).map { text(contract.window.decorView, it) })
        click(contract.view(R.id.btDownload))
        await("QContract/WA_MstSv_QContract_ApiUrl_Get")
        // Downloading asks for confirmation after the file-address request, and the negative
        // button declines it.
        assertEquals("Bạn có muốn tải file ?", message())
        answer(AlertDialog.BUTTON_NEGATIVE)
        click(contract.view(R.id.btnViewDocument))
        clickRow(contract.view(R.id.rvDocument), "Phụ lục.pdf")
        await("QContract/WA_MstSv_QContract_ApiUrl_Get", 2)
        // Both address requests, the download's and the file row's, carry NetworkID 5.
        assertEquals(listOf("5", "5"), sent("QContract/WA_MstSv_QContract_ApiUrl_Get").map { it.header("NetworkID") })
    }

    @Test
    fun aContractThatDidNotLoadAsksForNoPdf() {
        val contract = contractThatDidNotLoad()
        // With the contract not loaded, neither the PDF button nor the download sends a
        // file-address request.
        click(find<ErrorDialog>(contract).requireView().findViewById(R.id.ivClose))
        click(contract.view(R.id.btShowPDF))
        click(contract.view(R.id.btDownload))
        assertTrue(sent("QContract/WA_MstSv_QContract_ApiUrl_Get").isEmpty())
    }
}
