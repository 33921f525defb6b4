/*
 * Tests of the export-by-invoice-out screens. On the create screen, the first tab takes a scanned
 * invoice-out QR, sends the calculation request and fills in the export; the second tab takes a
 * product code and then stamps into a grid. The actions dialog saves that grid, shares it out, or
 * leaves it as a draft on the phone. The edit screen finds a saved export by its QR, loads it and
 * sends an update. Tests drive scans, tabs and dialogs through EtemTest helpers, then check the
 * form fields posted, the grid cells, the messages and toasts, and the local database's drafts and
 * log.
 */
package com.ellalor.ecore.modules.etem

import android.app.AlertDialog
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.db.EtemDatabase
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutEditActivity
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingExportDialog
import com.ellalor.ecore.modules.etem.ui.dialog.ExportInvOutCreateActionsDialog
import com.ellalor.ecore.modules.etem.ui.dialog.ExportInvOutEditDialog
import com.ellalor.ecore.modules.etem.ui.dialog.ScanTemModeDialog
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutProductFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Export by invoice-out (create, drafts, customer search) and the edit of a saved export. */
class ExportInvOutTest : EtemTest() {
    /**
     * Backend paths of the calculation sent for each scanned invoice-out and of the save; await,
     * form and sent take them to wait for and read those requests.
     */
    private val calc = "InBrand/WA_Inv_InvVerifiedID_CalcOutGenInAndOut"
    private val save = "InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut"

    /**
     * Set by openCreate, or directly by tests that open the inbrand menu themselves, so pressing
     * the menu again later reuses the same main activity.
     */
    private lateinit var main: MainActivity

    private fun openCreate(): ExportInvOutCreateActivity {
        main = openInbrand()
        press(main, "Xuất kho theo phiếu xuất")
        return next(main)
    }

    private fun ExportInvOutCreateActivity.tab(page: Int) {
        view<ViewPager>(R.id.vpExportMap).currentItem = page
        // An always-true waitFor only lets queued work run after the page change, before the next
        // scan or read.
        waitFor { true }
    }

    /**
     * Every cell of every grid row as one flat list: the product code, its count in brackets, then
     * each index and stamp. For example, M96 with two stamps reads M96, (2), 1, the first stamp,
     * 2, the second stamp.
     */
    private fun ExportInvOutCreateActivity.grid() = rows(view(R.id.rvTEM)).flatten()

    private fun ExportInvOutCreateActivity.saveAction() {
        click(view(R.id.btnActions))
        // The first click opens the actions dialog, and the second picks save in it; callers then
        // answer the confirmation.
        click(find<ExportInvOutCreateActionsDialog>(this).requireView().findViewById(R.id.tvSave))
    }

    @Test
    fun anInvoiceOutIsScannedItsStampsScannedAndTheExportSaved() {
        val act = openCreate()
        scan("QR-PXK01")
        await(calc)
        // The scanned QR is sent unchanged in QRCodeOS.
        assertEquals("QR-PXK01", form(calc)["QRCodeOS"])
        assertEquals("PXK01", act.view<TextView>(R.id.tvExportId).text.toString())
        assertEquals("Đại lý 1", act.view<TextView>(R.id.tvCustomer).text.toString())
        assertEquals("Phiếu tạm: 1", act.view<TextView>(R.id.tvQtyExport).text.toString())

        act.tab(1)
        // A product code is scanned first; the stamps that follow are counted under it, as the
        // mode line shows.
        scan("M96")
        assertEquals("Đang Quét lẻ (sp: M96)", act.view<TextView>(R.id.tvTypeExport).text.toString())
        scan(stamp("abc000000000001"))
        scan(stamp("abc000000000002"))
        snap(act, "etem-invout-products")
        // The lowercase serials are shown upper-cased in the grid.
        assertEquals(listOf("M96", "(2)", "1", "ABC000000000001", "2", "ABC000000000002"), act.grid())

        act.saveAction()
        assertEquals("Bạn có chắc chắn muốn lưu phiếu?", message())
        answer()
        await(save)
        val saved = form(save)
        assertEquals("PXK01", saved["RefNo"])
        assertEquals("KH1", saved["CustomerCode"])
        assertEquals("29C-12345", saved["PlateNo"])
        assertEquals("QR-PXK01", saved["QRCodeOS"])
        // Both lists are posted as JSON text, so the checks look for fragments: the second stamp,
        // and the verified count of 2.
        assertTrue(saved["lst_InventoryVerifiedID"]!!.contains("\"IDNo\":\"ABC000000000002\""))
        assertTrue(saved["lst_InvVerifiedIDInOut"]!!.contains("\"QtyVerified\":2.0"))
        assertEquals("Lưu phiếu thành công", toast())
        // The save is written to the phone's log.
        val logs = EtemDatabase.getDataBase(RuntimeEnvironment.getApplication()).logDao()
        waitFor { logs.getAllLog().blockingFirst().any { it.action == "Ecore: Lưu phiếu xuất PXK01 - Đại lý: Đại lý 1 - Vùng: V1 - Thành công" } }
        // After a successful save the screen is emptied: no export, no drafts kept, and an empty
        // grid.
        assertEquals("", act.view<TextView>(R.id.tvExportId).text.toString())
        assertEquals("Phiếu tạm: 0", act.view<TextView>(R.id.tvQtyExport).text.toString())
        assertEquals(emptyList<String>(), act.grid())
    }

    @Test
    fun theProductTabChecksEveryScanAgainstTheInvoiceOutAndTheGrid() {
        val act = openCreate()
        act.tab(1)
        scan("M96")
        // Without an invoice-out, the product tab accepts nothing.
        assertEquals("Yêu cầu quét phiếu xuất", toast())
        act.tab(0)
        scan("QR-PXK01")
        await(calc)
        act.tab(1)
        scan(stamp("abc000000000001"))
        // A stamp scanned before any product code is refused.
        assertEquals(" Yêu cầu quét mã loại sản phẩm trước", toast())
        scan("X99")
        assertEquals("Mã loại sản phẩm không có trên phiếu xuất", toast())
        // Lowercase m96 is taken as the invoice's M96, and the link-shaped code after it is
        // refused as invalid.
        scan("m96")
        scan("https://stamp.example/?Serial=1")
        assertEquals("Mã không hợp lệ.", toast())
        scan(stamp("abc000000000001"))
        // The same serial in another case counts as a duplicate of the stamp already on the grid.
        scan(stamp("ABC000000000001"))
        assertEquals("Mã sản phẩm đã có trên lưới", toast())
        assertEquals(listOf("M96", "(1)", "1", "ABC000000000001"), act.grid())
        // A stamp typed by hand must have its 15 characters.
        click(act.view(R.id.tvChoseType))
        pick(find<ChosingDialog>(act), "SP")
        // Fourteen characters, one short of the fifteen required, so the search button refuses it.
        act.view<EditText>(R.id.edCodeInput).setText("ABC00000000000")
        click(find<ExportInvOutProductFragment>(act).requireView().findViewById(R.id.btnSearch))
        assertEquals(" Yêu cầu nhập đầy đủ mã sản phẩm", toast())

        // Minus mode takes a scanned stamp off the grid.
        click(act.view(R.id.tvTypeExport))
        answer()
        click(find<ScanTemModeDialog>(act).requireView().findViewById(R.id.tvScanTru))
        scan(stamp("abc000000000001"))
        assertEquals("Đã xoá mã sản phẩm trùng", toast())
        scan(stamp("abc000000000001"))
        // Removing the same stamp again finds nothing on the grid.
        assertEquals("Mã sản phẩm không có trên lưới.", toast())
        // The product row stays, with its count down to 0.
        assertEquals(listOf("M96", "(0)"), act.grid())
        act.saveAction()
        answer()
        assertEquals("Bạn chưa quét mã sản phẩm.", toast())
        // With no stamps, the save is stopped on the phone and nothing is posted.
        assertEquals(0, sent(save).size)
    }

    @Test
    fun theDraftStaysOnThePhoneAndIsReopenedFromTheDraftList() {
        // launch keeps the activity controller, so the test can destroy the screen itself below.
        val first = run { main = openInbrand(); press(main, "Xuất kho theo phiếu xuất"); launch<ExportInvOutCreateActivity>(main) }
        val act = first.get()
        scan("QR-PXK01")
        await(calc)
        act.tab(1)
        scan("M96")
        scan(stamp("abc000000000001"))
        act.onBackPressed()
        assertEquals("Bạn có chắc chắn muốn thoát không?", message())
        answer()
        // The screen is destroyed, so the scans must come back from the phone's draft store when
        // it opens again.
        first.pause().stop().destroy()

        press(main, "Xuất kho theo phiếu xuất")
        val again: ExportInvOutCreateActivity = next(main)
        // A new create screen with a draft kept opens the draft chooser by itself.
        waitFor { again.supportFragmentManager.fragments.any { it is ChosingExportDialog } }
        val drafts = find<ChosingExportDialog>(again).requireView().findViewById<RecyclerView>(R.id.rvChose)
        // Only the first three cells of each draft row are compared: number, customer, and
        // warehouse with plate.
        assertEquals(listOf(listOf("PXK01", "Đại lý 1", "KHO: Kho A | BS: 29C-12345")), rows(drafts).map { it.take(3) })
        clickRow(drafts, "PXK01")
        waitFor { again.view<TextView>(R.id.tvExportId).text.toString() == "PXK01" }
        assertEquals("Phiếu tạm: 1", again.view<TextView>(R.id.tvQtyExport).text.toString())
        again.tab(1)
        assertEquals(listOf("M96", "(1)", "1", "ABC000000000001"), again.grid())
    }

    @Test
    fun aRotatedScreenKeepsItsScans() {
        main = openInbrand()
        press(main, "Xuất kho theo phiếu xuất")
        val screen = launch<ExportInvOutCreateActivity>(main)
        scan("QR-PXK01")
        await(calc)
        screen.get().tab(1)
        scan("M96")
        scan(stamp("abc000000000001"))
        // recreate() rebuilds the activity as a rotation does. The exit question then shown is
        // answered no, and the grid still holds the scan.
        screen.recreate()
        waitFor { true }
        assertEquals("Bạn có chắc chắn muốn thoát không?", message())
        answer(AlertDialog.BUTTON_NEGATIVE)
        screen.get().tab(1)
        assertEquals(listOf("M96", "(1)", "1", "ABC000000000001"), screen.get().grid())
    }

    @Test
    fun theCustomerIsChosenFromTheCustomerSearchAndSaved() {
        val act = openCreate()
        click(act.view(R.id.llCustomer))
        // Choosing a customer also needs an invoice-out first.
        assertEquals("Yêu cầu quét phiếu xuất", toast())
        scan("QR-PXK01")
        await(calc)
        click(act.view(R.id.llCustomer))
        val search: InbrandCustomerSearchActivity = next(act)
        await("InBrand/WA_Mst_Customer_Get")
        search.view<EditText>(R.id.edSearch).setText("hai phong")
        // The done action sends the search as a second customer request, after the one sent when
        // the screen opened.
        search.view<EditText>(R.id.edSearch).onEditorAction(EditorInfo.IME_ACTION_DONE)
        await("InBrand/WA_Mst_Customer_Get", 2)
        assertEquals("hai phong", form("InBrand/WA_Mst_Customer_Get")["customerKeyword"])
        // The customer type is sent as a fixed value with every search.
        assertEquals("FLAGSUPPLIER", form("InBrand/WA_Mst_Customer_Get")["customerType"])
        clickRow(search.view(R.id.rvCustomer), "Đại lý 2")
        // The chosen customer reaches the create screen when the search screen returns to it.
        returnFrom(search, act)
        assertEquals("Đại lý 2", act.view<TextView>(R.id.tvCustomer).text.toString())
        assertEquals("Hải Phòng", act.view<TextView>(R.id.tvAddress).text.toString())

        act.tab(1)
        scan("M96")
        scan(stamp("abc000000000001"))
        act.saveAction()
        answer()
        await(save)
        // The customer chosen in the search replaces the invoice's KH1 in the save.
        assertEquals("KH2", form(save)["CustomerCode"])
        assertEquals("Đại lý 2", form(save)["CustomerName"])
    }

    @Test
    fun aRefusedSaveKeepsTheDraftAndADuplicateStampIsPointedOut() {
        val act = openCreate()
        scan("QR-PXK01")
        await(calc)
        act.tab(1)
        scan("M96")
        scan(stamp("abc000000000001"))
        // Replaces the save stub with a refusal that carries an error code and message.
        serve(GATE + "WA_Inv_InvVerifiedID_OutGenInAndOut", """{"Success":false,"ErrorData":{"ErrorCode":"E1","Message":"Kho đã khoá"}}""")
        act.saveAction()
        answer()
        await(save)
        // The backend's message is shown, and the export and its grid are kept, so the save can be
        // tried again.
        assertEquals("Kho đã khoá", errorShown(act))
        assertEquals("PXK01", ExportInvOutCreateActivity.exportInfo.exportId)
        assertEquals(listOf("M96", "(1)", "1", "ABC000000000001"), act.grid())

        serve(GATE + "WA_Inv_InvVerifiedID_OutGenInAndOut",
            """{"Success":false,"ErrorData":{"Message":"Inv_InventoryVerifiedID_AddMulti_CoverSpecialX_IDNoHasBeenScanedAgain"}}""")
        act.saveAction()
        answer()
        await(save, 2)
        assertEquals("Phát hiện mã sản phẩm bị trùng trên lưới, mời bạn xóa 1 trong 2 mã!", message())
        assertFalse(act.isFinishing)
    }

    @Test
    fun sharingOutGivesTheOtherDraftsOfTheSameCarTheirPlannedStamps() {
        val act = openCreate()
        val pxk01 = File("src/test/resources/backend/etem/${GATE}WA_Inv_InvVerifiedID_CalcOutGenInAndOut.json").readText()
        // The stub for PXK01 is reused with only its number changed, giving a second draft, PXK02,
        // with the same car details.
        serve(GATE + "WA_Inv_InvVerifiedID_CalcOutGenInAndOut", pxk01.replace("PXK01", "PXK02"))
        scan("QR-PXK02")
        await(calc)
        serve(GATE + "WA_Inv_InvVerifiedID_CalcOutGenInAndOut", pxk01)
        scan("QR-PXK01")
        // Second calculation request; two drafts are now kept.
        await(calc, 2)
        assertEquals("Phiếu tạm: 2", act.view<TextView>(R.id.tvQtyExport).text.toString())
        act.tab(1)
        scan("M96")
        (1..3).forEach { scan(stamp("abc00000000000$it")) }
        click(act.view(R.id.btnActions))
        click(find<ExportInvOutCreateActionsDialog>(act).requireView().findViewById(R.id.tvSan))
        assertEquals("Bạn có chắc chắn muốn San Phiếu không?", message())
        answer()
        // PXK02 plans 2 of M96: the first two stamps go to it, the third stays.
        val tems = EtemDatabase.getDataBase(RuntimeEnvironment.getApplication()).temDao()
        waitFor { tems.getTemsByExportId("PXK02").blockingFirst().size == 2 }
        // Lets the rest of the share-out finish before PXK01's remaining stamps are read.
        later(1000)
        assertEquals(listOf("ABC000000000003"), tems.getTemsByExportId("PXK01").blockingFirst().map { it.IDNo })
        act.tab(0)
        click(act.view(R.id.tvQtyExport))
        // Tapping the draft count opens the draft chooser, where PXK02 is picked.
        clickRow(find<ChosingExportDialog>(act).requireView().findViewById(R.id.rvChose), "PXK02")
        waitFor { act.view<TextView>(R.id.tvExportId).text.toString() == "PXK02" }
        act.tab(1)
        // PXK02 shows the two stamps it received, numbered from 1.
        assertEquals(listOf("M96", "(2)", "1", "ABC000000000001", "2", "ABC000000000002"), act.grid())
    }

    @Test
    fun aSavedExportIsFoundByItsInvoiceOutLoadedAndSavedWithAnotherStamp() {
        main = openInbrand()
        press(main, "Sửa phiếu xuất đã lưu")
        val act: ExportInvOutEditActivity = next(main)
        scan("QR-PXK01")
        await("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Search")
        assertEquals("QR-PXK01", form("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Search")["QRCodeOS"])
        val exports = find<ExportInvOutEditDialog>(act).requireView().findViewById<RecyclerView>(R.id.rvExport)
        // One saved export is found, with its product codes joined by a comma.
        assertEquals(listOf("PXK01", "M96, M97"), rows(exports).single().take(2))
        clickRow(exports, "PXK01")
        await("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Get")
        // The load asks for the saved export's own number, OUT01, not the invoice-out number.
        assertEquals("OUT01", form("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Get")["IVerifiedIDInOutNo"])
        assertEquals("OUT01", act.view<TextView>(R.id.tvExportNo).text.toString())
        assertEquals("Đại lý 1", act.view<TextView>(R.id.tvCustomer).text.toString())

        act.view<ViewPager>(R.id.viewpager).currentItem = 1
        waitFor { true }
        assertEquals(listOf("M96", "(1)", "1", "ABC000000000001"), rows(act.view(R.id.rvTEM)).flatten())
        scan("M96")
        // Scanning a product that is already on the saved export asks before its stamps may be
        // edited.
        assertEquals("Bạn có muốn chỉnh sửa tem cho loại sản phẩm M96 không?", message())
        answer()
        scan(stamp("abc000000000002"))
        assertEquals(listOf("M96", "(2)", "1", "ABC000000000001", "2", "ABC000000000002"), rows(act.view(R.id.rvTEM)).flatten())

        click(act.view(R.id.btnSave))
        answer()
        // The save asks two questions before it sends the update.
        answer()
        await("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Upd")
        val saved = form("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Upd")
        assertEquals("OUT01", saved["IVerifiedIDInOutNo"])
        assertEquals("PXK01", saved["RefNo"])
        assertTrue(saved["lst_InventoryVerifiedID"]!!.contains("ABC000000000001") && saved["lst_InventoryVerifiedID"]!!.contains("ABC000000000002"))
        assertEquals("Lưu phiếu thành công", toast())
    }

    @Test
    fun theEditNeedsAFoundExportAndAsksOnceMoreWhenTheCountIsFarFromThePlan() {
        main = openInbrand()
        press(main, "Sửa phiếu xuất đã lưu")
        val act: ExportInvOutEditActivity = next(main)
        // The product tab refuses scans until an export has been found.
        act.view<ViewPager>(R.id.viewpager).currentItem = 1
        scan("M96")
        assertEquals("Yêu cầu quét phiếu xuất", toast())
        act.view<ViewPager>(R.id.viewpager).currentItem = 0
        val found = File("src/test/resources/backend/etem/${GATE}WA_Inv_InvVerifiedID_OutGenInAndOut_Search.json").readText()
        // An empty Data object is treated as no saved export.
        serve(GATE + "WA_Inv_InvVerifiedID_OutGenInAndOut_Search", """{"Success":true,"Data":{}}""")
        scan("QR-PXK09")
        await("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Search")
        assertEquals("Không tìm thấy phiếu xuất đã lưu", toast())
        serve(GATE + "WA_Inv_InvVerifiedID_OutGenInAndOut_Search", found)
        // The loaded export plans 8 of M96 and has 1 verified.
        serve(GATE + "WA_Inv_InvVerifiedID_OutGenInAndOut_Get", """{"Success":true,"Data":{"RefNo":"PXK01","CustomerCode":"KH1",
            "Lst_Inv_VerifiedIDInOut":[{"ProductCodeUser":"M96","ProductCode":"P-M96","QtyExpected":8,"QtyVerified":1}],
            "Lst_Inv_InventoryVerifiedID":[{"IDNo":"ABC000000000001","ProductCode":"P-M96"}]}}""")
        scan("QR-PXK01")
        await("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Search", 2)
        clickRow(find<ExportInvOutEditDialog>(act).requireView().findViewById(R.id.rvExport), "PXK01")
        await("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Get")
        click(act.view(R.id.btnSave))
        answer()
        answer()
        // With 1 verified against 8 expected, the gap 1 − 8 = −7.0 is reported, and a third
        // question asks again.
        assertEquals("Số lượng quét đang thiếu -7.0 bao so với số lượng dự kiến, bạn có chắc chắn muốn lưu phiếu xuất không?", message())
        answer(AlertDialog.BUTTON_NEGATIVE)
        // Answering no to the third question sends no update.
        assertEquals(0, sent("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Upd").size)
    }
}
