/*
 * Drives the export-with-mapping screen, ExportMapCreateActivity, through order, product and stamp
 * scans, then checks the requests it sends and the messages it shows. open reaches the screen from
 * InbrandFragment and waits for its inventory list. scanOrder scans DH01, waits for the customer
 * lookup that ends the order chain, and turns the pager to page 1, where product and stamp scans
 * are taken. Each test depends on the order of its steps: an order before any product, a product
 * code before its stamps, and each awaited request before the asserts that read its form.
 */
package com.ellalor.ecore.modules.etem

import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Export with mapping: an approved order is scanned, then products and their stamps. */
class ExportMapTest : EtemTest() {
    /**
     * The save endpoint: awaited after a good save, and counted to prove that a refused save never
     * reached the server.
     */
    private val save = "InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut"

    private fun open(): ExportMapCreateActivity {
        val main = openInbrand()
        press(main, "Xuất kho + ghép thông tin")
        val act: ExportMapCreateActivity = next(main)
        // The screen asks for its inventories on start, and tvInvCode is only filled from that
        // reply, so the asserts in the tests come after this wait.
        await("InBrand/WA_Mst_Inventory_Get")
        return act
    }

    private fun ExportMapCreateActivity.text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Holds the same steps as the first test's order scan, so tests that need an order with a
     * product page can reach it in one call.
     */
    private fun ExportMapCreateActivity.scanOrder() {
        scan("DH01")
        await("InBrand/WA_Mst_Customer_Get")
        view<ViewPager>(R.id.vpExportMap).currentItem = 1
        waitFor { true }
    }

    @Test
    fun anOrderIsScannedItsProductsStampedAndTheExportSaved() {
        val act = open()
        assertEquals("Xuất thương mại", act.text(R.id.tvInvOutType))
        assertEquals("Kho A", act.text(R.id.tvInvCode))
        scan("DH01")
        await("InBrand/WA_Mst_Customer_Get")
        // Each step of the order chain is checked by what it sent: the order lookup by number and
        // APPROVE status, the order summary, the product lookup by the order's product code (read
        // from the JSON body, since that request has no form), and the customer lookup by the
        // order's customer keyword.
        assertEquals("DH01", form("InBrand/WA_Ord_OrderDL_Get")["orderDLNoSys"])
        assertEquals("APPROVE", form("InBrand/WA_Ord_OrderDL_Get")["orderStatus"])
        assertEquals("DH01", form("InBrand/WA_Rpt_OrderSummary_TotalProductForInv")["orderNo"])
        assertEquals("P-M96", sent("InBrand/WA_Mst_Product_Get")[0].body.substringAfter("\"lstProductCode\":\"").substringBefore("\""))
        assertEquals("KH3U", form("InBrand/WA_Mst_Customer_Get")["customerKeyword"])
        // The order's remark fills the transport fields, which are then locked.
        assertEquals("DH01", act.text(R.id.tvOrderNo))
        assertEquals("Đại lý 2", act.text(R.id.tvCustomer))
        assertEquals("29C-3", act.text(R.id.edPlateNo))
        assertEquals("LOT9", act.text(R.id.edLot))
        assertFalse(act.view<EditText>(R.id.edPlateNo).isEnabled)

        act.view<ViewPager>(R.id.vpExportMap).currentItem = 1
        waitFor { true }
        scan("M96")
        // This is the second product lookup of the test; the first came from the order scan
        // itself.
        await("InBrand/WA_Mst_Product_Get", 2)
        scan(stamp("abc000000000001"))
        scan(stamp("abc000000000002"))
        snap(act, "etem-export-map")
        assertEquals("Sản phẩm đang quét: M96", act.text(R.id.tvProductCurrent))
        // One row per product; the two distinct stamps give 2.0 scanned and 2.0 actual.
        assertEquals(listOf(listOf("Hạt nhựa(BAO)", "Đã quét:", "2.0", "Thực tế:", "2.0")), rows(act.view(R.id.rvProduct)))
        click(act.view(R.id.btnSave))
        await(save)
        val saved = form(save)
        assertEquals("DH01", saved["RefNo"])
        assertEquals("DH01SYS", saved["RefNoSys"])
        assertEquals("ORDERDL", saved["RefType"])
        assertEquals("OUTTM", saved["InvOutType"])
        assertEquals("KHO-A", saved["InvOutCode"])
        assertEquals("KH2", saved["CustomerCode"])
        assertEquals("Vùng 1", saved["UserMoveOrder"])
        // Counts the stamps sent: splitting on "IDNo" gives one more piece than there are matches,
        // so two stamps give 3 pieces, and 3 - 1 = 2.
        assertEquals(2, saved["lst_InventoryVerifiedID"]!!.split("\"IDNo\"").size - 1)
        assertEquals("Lưu phiếu thành công", toast())
        // A saved export clears the customer, so the next order starts from an empty form.
        assertEquals("", act.text(R.id.tvCustomer))
    }

    @Test
    fun aSecondOrderBringsOnlyItsOwnProductsAndTransport() {
        val act = open()
        scan("DH01")
        await("InBrand/WA_Mst_Customer_Get")
        // The second order has P-M97 and carries no remark, so the transport fields must come back
        // empty instead of keeping DH01's plate and lot.
        serve(GATE + "WA_Ord_OrderDL_Get", """{"Success":true,"Data":{"Lst_Ord_OrderDL":[{"OrderNo":"DH02","CustomerCode":"KH3U"}],"Lst_Ord_OrderDLDtl":[{"ProductCode":"P-M97","QtyOrd":1}]}}""")
        scan("DH02")
        await("InBrand/WA_Mst_Customer_Get", 2)
        // Index 1 is the product lookup made for DH02, after the one made for DH01.
        assertEquals("P-M97", sent("InBrand/WA_Mst_Product_Get")[1].body.substringAfter("\"lstProductCode\":\"").substringBefore("\""))
        assertEquals("DH02", act.text(R.id.tvOrderNo))
        assertEquals("", act.text(R.id.edPlateNo))
        assertEquals("", act.text(R.id.edLot))
    }

    @Test
    fun theExportFollowsTheOrderAndStaysWithinItsQuantity() {
        val act = open()
        // With no order scanned, the save stops at the customer check before anything is sent.
        click(act.view(R.id.btnSave))
        assertEquals("Chưa chọn khách hàng", toast())
        // An empty Data object is how the server reports an unknown order.
        serve(GATE + "WA_Ord_OrderDL_Get", """{"Success":true,"Data":{}}""")
        scan("DH09")
        await("InBrand/WA_Ord_OrderDL_Get")
        assertEquals("Mã phiếu sai. Vui lòng quét lại !", toast())
        // From here on the order holds P-M96 with QtyOrd 2, so two stamps make up the whole order.
        serve(GATE + "WA_Ord_OrderDL_Get", """{"Success":true,"Data":{"Lst_Ord_OrderDL":[{"OrderNo":"DH01","CustomerCode":"KH3U"}],"Lst_Ord_OrderDLDtl":[{"ProductCode":"P-M96","QtyOrd":2}]}}""")
        act.scanOrder()
        // X99 is not one of the order's products, so it is refused on the spot.
        scan("X99")
        assertEquals("Mã loại sản phẩm không có trong đơn hàng", toast())
        scan(stamp("abc000000000001"))
        assertEquals(" Yêu cầu quét mã loại sản phẩm trước", toast())
        scan("M96")
        await("InBrand/WA_Mst_Product_Get", 2)
        click(act.view(R.id.btnSave))
        assertEquals("Yêu cầu quét mã xác thực", toast())
        // The same stamp scanned twice is refused the second time and counts only once.
        scan(stamp("abc000000000001"))
        scan(stamp("abc000000000001"))
        assertEquals("Mã sản phẩm đã có trên lưới", toast())
        scan(stamp("abc000000000002"))
        // Three distinct stamps now: 2 × 1.005 = 2.01 is the most the order allows, and 3 is more
        // than that.
        scan(stamp("abc000000000003"))
        // 3 stamps against 2 still to export is over the 100.5% the order allows.
        click(act.view(R.id.btnSave))
        assertEquals("Số lượng xuất vượt quá 100,5% số lượng trong đơn hàng", toast())
        // None of the refused saves reached the server.
        assertEquals(0, sent(save).size)
    }
}
