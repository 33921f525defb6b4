/*
 * Runs ExportFragment's export by stamp, box and carton codes. open reaches the fragment from
 * InbrandFragment and waits for the inventory list, and chooseCustomer picks a customer through
 * InbrandCustomerSearchActivity and hands its result back to main. Each code scanned while the
 * code list is shown is checked with the status endpoint and listed with its type and product
 * count. The list is then saved in one request that splits the codes into stamp, box and carton
 * lists.
 */
package com.ellalor.ecore.modules.etem

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity
import com.ellalor.ecore.modules.etem.ui.fragment.ExportFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** Export by stamp, box or carton codes (ExportFragment). */
class ExportTest : EtemTest() {
    /**
     * The status lookup made for each scanned code; genOut below is the export save.
     */
    private val status = "InBrand/WA_Inv_InvVerifiedID_GetStatusQR"
    private val genOut = "InBrand/WA_Inv_InvVerifiedID_OutGenOut"
    /**
     * Set by open; chooseCustomer and the views read from main need it, so open must run first in
     * every test.
     */
    private lateinit var main: MainActivity

    private fun open(): ExportFragment {
        main = openInbrand()
        press(main, "Xuất kho")
        await("InBrand/WA_Mst_Inventory_Get")
        return shown(main, R.id.content) as ExportFragment
    }

    private fun ExportFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun chooseCustomer() {
        click(main.view(R.id.llCustomer))
        // The customer search is a separate activity, and the fragment only shows the customer
        // after returnFrom carries the search's result back to main.
        val search: InbrandCustomerSearchActivity = next(main)
        await("InBrand/WA_Mst_Customer_Get")
        clickRow(search.view(R.id.rvCustomer), "Đại lý 2")
        returnFrom(search, main)
    }

    @Test
    fun stampBoxAndCartonCodesAreCheckedListedAndExported() {
        val screen = open()
        assertEquals("Kho A", screen.text(R.id.tvInvCode))
        chooseCustomer()
        assertEquals("Đại lý 2", screen.text(R.id.tvCustomer))
        main.view<EditText>(R.id.edPlateNo).setText("29C-1")
        // Page 1 of vpExport is the code list; scans made before it is shown are not looked up, as
        // the second test checks.
        screen.requireView().findViewById<ViewPager>(R.id.vpExport).currentItem = 1
        waitFor { true }
        scan(stamp("abc000000000001"))
        await(status)
        // The stamp URL is reduced to its ProdID code and upper-cased before the lookup:
        // abc000000000001 becomes ABC000000000001.
        assertEquals("ABC000000000001", form(status)["ObjectQRMix"])
        // Each serve sets the reply to the next status lookup: BOX1 is a box holding 10 products,
        // and CT1 a carton holding 40.
        serve(GATE + "WA_Inv_InvVerifiedID_GetStatusQR", """{"Success":true,"Data":{"Lst_Inv_InvVerifiedID_GetStatusQR":[{"ObjectQRMix":"BOX1","QRMixType":"BOX","TotalQtyIDNo":10}]}}""")
        scan("BOX1")
        await(status, 2)
        serve(GATE + "WA_Inv_InvVerifiedID_GetStatusQR", """{"Success":true,"Data":{"Lst_Inv_InvVerifiedID_GetStatusQR":[{"ObjectQRMix":"CT1","QRMixType":"CARTON","TotalQtyIDNo":40}]}}""")
        scan("CT1")
        await(status, 3)
        // Lower-case box1 matches the listed BOX1, so the duplicate check ignores case and no
        // fourth lookup is sent.
        scan("box1")
        assertEquals("Mã đã có trên lưới", toast())
        assertEquals(3, sent(status).size)
        snap(main, "etem-export")
        assertEquals(listOf(listOf("ABC000000000001", "QR", "1", "Xoá"), listOf("BOX1", "BOX", "10", "Xoá"), listOf("CT1", "CARTON", "40", "Xoá")),
            rows(screen.requireView().findViewById<RecyclerView>(R.id.rvCode)))
        // 3 codes, and 1 + 10 + 40 = 51 products.
        assertEquals("Số mã: 3 - Số sản phẩm: 51", screen.text(R.id.tvTotal))

        click(screen.requireView().findViewById(R.id.btnSave))
        await(genOut)
        val saved = form(genOut)
        assertEquals("KHO-A", saved["InvOutCode"])
        assertEquals("KH2", saved["CustomerCode"])
        assertEquals("29C-1", saved["PlateNo"])
        // Each kind of code goes in its own list: stamps under IDNo, boxes under BoxNo, cartons
        // under CanNo.
        assertEquals("""[{"IDNo":"ABC000000000001"}]""", saved["lst_InventoryVerifiedID"])
        assertEquals("""[{"BoxNo":"BOX1"}]""", saved["lst_InventoryGenBox"])
        assertEquals("""[{"CanNo":"CT1"}]""", saved["lst_InventoryGenCarton"])
        assertEquals("Lưu phiếu thành công", toast())
        // A saved export empties the code list and the customer.
        assertEquals("Số mã: 0 - Số sản phẩm: 0", screen.text(R.id.tvTotal))
        assertEquals("", screen.text(R.id.tvCustomer))
    }

    @Test
    fun anExportNeedsACustomerAndKnownCodes() {
        val screen = open()
        // Scans go to the code list only while it is shown.
        scan("BOX1")
        // BOX1 was scanned on page 0, so no status lookup was sent for it.
        assertEquals(0, sent(status).size)
        click(screen.requireView().findViewById(R.id.btnSave))
        assertEquals("Chưa chọn khách hàng", toast())
        chooseCustomer()
        click(screen.requireView().findViewById(R.id.btnSave))
        assertEquals("Bạn chưa quét mã sản phẩm.", toast())
        screen.requireView().findViewById<ViewPager>(R.id.vpExport).currentItem = 1
        waitFor { true }
        // An empty Data means the code is unknown: a toast, and no row.
        serve(GATE + "WA_Inv_InvVerifiedID_GetStatusQR", """{"Success":true,"Data":{}}""")
        scan("BOX9")
        await(status)
        assertEquals("Mã không có trên hệ thống", toast())
        // A refused lookup shows the server's message in ErrorDialog instead of a toast, and adds
        // no row either.
        serve(GATE + "WA_Inv_InvVerifiedID_GetStatusQR", """{"Success":false,"ErrorData":{"Message":"Mã đã xuất"}}""")
        scan("BOX8")
        await(status, 2)
        assertEquals("Mã đã xuất", errorShown(main))
        assertEquals("Số mã: 0 - Số sản phẩm: 0", screen.text(R.id.tvTotal))
        assertEquals(0, sent(genOut).size)
    }
}
