/*
 * Exercises the four mapping screens opened from InbrandFragment: box + QR, carton + box, product
 * + QR, and product + box + QR. Codes arrive in three ways: the scanner broadcast, typing into
 * edCodeInput followed by btnSearch (type), and ScanCodeActivity's result (camera). Each screen
 * keeps a current parent code (a box, a carton or a product) that later child codes attach to. A
 * child scanned before its parent is refused with a toast, and a child already listed is refused
 * as a duplicate. The tests check the summary line, the rows, and the JSON list that save sends.
 */
package com.ellalor.ecore.modules.etem

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Box + QR, carton + box, product + QR and product + box + QR mapping. */
class MapTest : EtemTest() {
    /**
     * The save endpoints: box + QR, carton + box, and addMulti, which both product screens use.
     */
    private val updBox = "InBrand/WA_Inv_InventoryVerifiedID_UpdBox"
    private val updCan = "InBrand/WA_Inv_InventoryVerifiedID_UpdCanFromBox"
    private val addMulti = "InBrand/WA_Inv_InventoryVerifiedID_AddMulti_ForGenInvFIn"

    /**
     * Set by open; camera and the dialog lookups read it.
     */
    private lateinit var main: MainActivity

    /**
     * Nothing is awaited here because the screens load different data; the product screens wait
     * for their inventory list in their own tests.
     */
    private fun open(title: String): Fragment {
        main = openInbrand()
        press(main, title)
        waitFor { true }
        return shown(main, R.id.content)!!
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.rows(id: Int) = rows(requireView().findViewById<RecyclerView>(id))

    /**
     * A typed code takes the same path as a scan: in the first test the typed stamp joins BOX1
     * like the scanned one.
     */
    private fun Fragment.type(code: String) {
        requireView().findViewById<EditText>(R.id.edCodeInput).setText(code)
        click(requireView().findViewById(R.id.btnSearch))
    }

    /** The camera scanner (ScanCodeActivity) opened from [screen] and returning [code]. */
    private fun camera(screen: Fragment, code: String) {
        click(screen.requireView().findViewById(R.id.btnScan))
        // The result goes to main, the activity that started ScanCodeActivity, under the BARCODE
        // extra; BOX2 then becomes the current box, as the summary shows.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ScanCodeActivity::class.java.name, intent.component!!.className)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("BARCODE", code))
        waitFor { true }
    }

    @Test
    fun boxesAndTheStampsInThemAreMappedAndSaved() {
        val screen = open("Ghép Hộp + QR")
        scan("BOX1")
        scan(stamp("a00000000000001"))
        screen.type(stamp("a00000000000002"))
        camera(screen, "BOX2")
        scan(stamp("b00000000000001"))
        snap(main, "etem-box-qr")
        // BOX2 is current because it was the last box; there are 2 boxes and 3 stamps, BOX1
        // holding two of them (one scanned, one typed).
        assertEquals("Hộp đang quét: BOX2 - Số hộp: 2 - Số QR: 3", screen.text(R.id.tvCurrent))
        assertEquals(listOf(listOf("BOX1", "(2)", "Xoá"), listOf("BOX2", "(1)", "Xoá")), screen.rows(R.id.rvBoxQr))
        click(screen.requireView().findViewById(R.id.btnSave))
        await(updBox)
        // One entry per stamp, paired with its box, in scan order, with the stamps upper-cased.
        assertEquals("""[{"BoxNo":"BOX1","IDNo":"A00000000000001"},{"BoxNo":"BOX1","IDNo":"A00000000000002"},{"BoxNo":"BOX2","IDNo":"B00000000000001"}]""",
            form(updBox)["strLstInvInventoryVerifiedID"])
        assertEquals("Lưu thành công", toast())
        assertEquals("Hộp đang quét:  - Số hộp: 0 - Số QR: 0", screen.text(R.id.tvCurrent))
    }

    @Test
    fun aStampNeedsABoxFirstAndIsTakenOnce() {
        val screen = open("Ghép Hộp + QR")
        click(screen.requireView().findViewById(R.id.btnSave))
        // Saving before any stamp stops with a toast.
        assertEquals("Bạn chưa quét mã QR.", toast())
        scan(stamp("a00000000000001"))
        assertEquals("Yêu cầu quét mã hộp trước", toast())
        scan("BOX1")
        // A stamp URL without ProdID is refused as invalid and not counted.
        scan("https://stamp.example/?Serial=1")
        assertEquals("Mã không hợp lệ.", toast())
        scan(stamp("a00000000000001"))
        scan("BOX2")
        // a00000000000001 is already in BOX1, so scanning it under BOX2 is refused as a duplicate
        // and does not move it.
        scan(stamp("a00000000000001"))
        assertEquals("Mã QR đã có trên lưới", toast())
        // Scanning a known box makes it the current one again.
        scan("BOX1")
        scan(stamp("a00000000000002"))
        // There are 2 boxes but only 2 stamps, both in BOX1; BOX2 stays empty.
        assertEquals("Hộp đang quét: BOX1 - Số hộp: 2 - Số QR: 2", screen.text(R.id.tvCurrent))
        // A refused save shows the server's message in ErrorDialog and leaves the list and summary
        // unchanged.
        serve(GATE + "WA_Inv_InventoryVerifiedID_UpdBox", """{"Success":false,"ErrorData":{"Message":"Hộp đã đóng"}}""")
        click(screen.requireView().findViewById(R.id.btnSave))
        await(updBox)
        assertEquals("""[{"BoxNo":"BOX1","IDNo":"A00000000000001"},{"BoxNo":"BOX1","IDNo":"A00000000000002"}]""",
            form(updBox)["strLstInvInventoryVerifiedID"])
        assertEquals("Hộp đã đóng", errorShown(main))
        assertEquals("Hộp đang quét: BOX1 - Số hộp: 2 - Số QR: 2", screen.text(R.id.tvCurrent))
    }

    @Test
    fun cartonsAndTheBoxesInThemAreMappedAndSaved() {
        val screen = open("Ghép Thùng + Hộp")
        // tvChoseType shows which kind of code the next scan is taken as; after a carton it
        // switches to boxes by itself.
        assertEquals("Quét: Mã Thùng", screen.text(R.id.tvChoseType))
        scan("CT1")
        assertEquals("Quét: Mã Hộp", screen.text(R.id.tvChoseType))
        scan("BX1")
        scan("BX2")
        // BX1 is already under CT1, so it is refused.
        scan("BX1")
        assertEquals("Mã hộp đã có trên lưới", toast())
        // A second carton is chosen on screen; its boxes follow it.
        click(screen.requireView().findViewById(R.id.tvChoseType))
        pick(find<ChosingDialog>(main), "Mã Thùng")
        scan("CT2")
        scan("BX3")
        assertEquals("Thùng đang quét: CT2 - Số thùng: 2 - Số hộp: 3", screen.text(R.id.tvCurrent))
        // CT1 holds 2 boxes and CT2 holds 1.
        assertEquals(listOf(listOf("CT1", "2"), listOf("CT2", "1")), screen.rows(R.id.rvBoxCarton))
        click(screen.requireView().findViewById(R.id.btnSave))
        await(updCan)
        assertEquals("""[{"BoxNo":"BX1","CanNo":"CT1"},{"BoxNo":"BX2","CanNo":"CT1"},{"BoxNo":"BX3","CanNo":"CT2"}]""",
            form(updCan)["strLstInvInventoryVerifiedID"])
        assertEquals("Lưu thành công", toast())
        // After a save, the next scan is taken as a carton again.
        assertEquals("Quét: Mã Thùng", screen.text(R.id.tvChoseType))
    }

    @Test
    fun aBoxNeedsACartonFirst() {
        val screen = open("Ghép Thùng + Hộp")
        click(screen.requireView().findViewById(R.id.btnSave))
        assertEquals("Bạn chưa quét mã hộp.", toast())
        click(screen.requireView().findViewById(R.id.tvChoseType))
        // With the box kind chosen and no carton yet, BX1 is refused and nothing is counted.
        pick(find<ChosingDialog>(main), "Mã Hộp")
        scan("BX1")
        assertEquals("Yêu cầu quét mã thùng trước", toast())
        assertEquals("Thùng đang quét:  - Số thùng: 0 - Số hộp: 0", screen.text(R.id.tvCurrent))
    }

    @Test
    fun productsAndTheirStampsAreLookedUpMappedAndImported() {
        val screen = open("Ghép sản phẩm + QR")
        // The product screens load the user's inventories, and the inventory shown in tvInvCode is
        // the one the save sends.
        await("InBrand/WA_Mst_Inventory_GetByUser")
        assertEquals("Kho A", screen.text(R.id.tvInvCode))
        screen.requireView().findViewById<EditText>(R.id.edLot).setText("LOT7")
        scan("M96")
        await("InBrand/WA_Mst_Product_Get")
        // The lookup uses the code the user scanned, M96, read from the JSON body; the reply's
        // system code P-M96 is what the save sends.
        assertEquals("M96", sent("InBrand/WA_Mst_Product_Get").last().body.substringAfter("\"productCodeUser\":\"").substringBefore("\""))
        scan(stamp("a00000000000001"))
        scan(stamp("a00000000000002"))
        scan(stamp("a00000000000002"))
        assertEquals("Mã QR đã có trên lưới", toast())
        // Page 1 lists each product with its stamp count: 2, since the duplicate was refused.
        screen.requireView().findViewById<ViewPager>(R.id.vpProductQr).currentItem = 1
        waitFor { true }
        assertEquals(listOf(listOf("M96", "Hạt nhựa", "(2)", "Xoá")), screen.rows(R.id.rvProductQr))
        click(screen.requireView().findViewById(R.id.btnSave))
        await(addMulti)
        val saved = form(addMulti)["strLstInvInventoryVerifiedID"]!!
        assertEquals(2, saved.split("\"IDNo\"").size - 1)
        // Each entry carries the inventory, the typed lot, the system product code and the stamp.
        assertEquals(true, saved.contains("\"InvCode\":\"KHO-A\"") && saved.contains("\"ProductionLotNo\":\"LOT7\"") &&
            saved.contains("\"ProductCode\":\"P-M96\"") && saved.contains("\"IDNo\":\"A00000000000002\""))
        assertEquals("Lưu thành công", toast())
        // A saved import empties the product list.
        assertEquals(emptyList<List<String>>(), screen.rows(R.id.rvProductQr))
    }

    @Test
    fun aStampNeedsAKnownProductAndAnInventory() {
        // With no inventories and no products served, the stamp, unknown-product and save checks
        // can be reached one after another.
        serve(GATE + "WA_Mst_Inventory_GetByUser", """{"Success":true,"Data":{}}""")
        serve(GATE + "WA_Mst_Product_Get", """{"Success":true,"Data":{}}""")
        val screen = open("Ghép sản phẩm + QR")
        scan(stamp("a00000000000001"))
        assertEquals(" Yêu cầu quét mã loại sản phẩm trước", toast())
        scan("X99")
        await("InBrand/WA_Mst_Product_Get")
        assertEquals("Mã sản phẩm X99 không có trên hệ thống", toast())
        // Now M96 is known, so its stamp is taken, and only the missing inventory stops the save.
        serve(GATE + "WA_Mst_Product_Get", """{"Success":true,"Data":{"Lst_Mst_Product":[{"ProductCode":"P-M96","ProductCodeUser":"M96"}]}}""")
        scan("M96")
        await("InBrand/WA_Mst_Product_Get", 2)
        scan(stamp("a00000000000001"))
        click(screen.requireView().findViewById(R.id.btnSave))
        assertEquals("Chưa chọn kho", toast())
        assertEquals(0, sent(addMulti).size)
    }

    @Test
    fun productsBoxesAndStampsAreMappedAndImported() {
        val screen = open("Ghép sản phẩm + Hộp + QR")
        await("InBrand/WA_Mst_Inventory_GetByUser")
        scan(stamp("a00000000000001"))
        // A stamp is refused until both a product and a box have been scanned.
        assertEquals("Yêu cầu quét mã sản phẩm và mã hộp trước", toast())
        scan("M96")
        await("InBrand/WA_Mst_Product_Get")
        // A code that is no product is the box of the current product.
        serve(GATE + "WA_Mst_Product_Get", """{"Success":true,"Data":{}}""")
        // BX1 still triggers a product lookup; the empty reply makes it the box of M96.
        scan("BX1")
        await("InBrand/WA_Mst_Product_Get", 2)
        scan(stamp("a00000000000001"))
        scan(stamp("a00000000000002"))
        // BX2 also gets an empty lookup and becomes the new box under the same product.
        scan("BX2")
        await("InBrand/WA_Mst_Product_Get", 3)
        scan(stamp("a00000000000003"))
        scan(stamp("a00000000000003"))
        assertEquals("Mã QR đã có trên lưới", toast())
        screen.requireView().findViewById<ViewPager>(R.id.vpProductQrBox).currentItem = 1
        waitFor { true }
        assertEquals(listOf(listOf("M96", "Hạt nhựa", "(2)", "Xoá")), screen.rows(R.id.rvProductQrBox))
        click(screen.requireView().findViewById(R.id.btnSave))
        await(addMulti)
        val saved = form(addMulti)["strLstInvInventoryVerifiedID"]!!
        // The stamps in scan order: two under BX1 and one under BX2, all of them with P-M96.
        assertEquals(listOf("BX1", "BX1", "BX2"), Regex("\"BoxNo\":\"(\\w*)\"").findAll(saved).map { it.groupValues[1] }.toList())
        assertEquals(listOf("P-M96", "P-M96", "P-M96"), Regex("\"ProductCode\":\"([\\w-]*)\"").findAll(saved).map { it.groupValues[1] }.toList())
        assertEquals("Lưu thành công", toast())
    }

    @Test
    fun theFirstCodeMustBeAKnownProduct() {
        // With every product lookup empty, the first code is refused as an unknown product, and
        // nothing is listed to save.
        serve(GATE + "WA_Mst_Product_Get", """{"Success":true,"Data":{}}""")
        val screen = open("Ghép sản phẩm + Hộp + QR")
        scan("BX1")
        await("InBrand/WA_Mst_Product_Get")
        assertEquals("Mã sản phẩm BX1 không có trên hệ thống", toast())
        click(screen.requireView().findViewById(R.id.btnSave))
        assertEquals("Bạn chưa quét mã QR.", toast())
    }
}
