/*
 * Tests the inventory-out coupon: creating one from stock with plain, lot, serial and combo
 * products, filling it from a dealer-order or repair-order reference, and the QR tab that collects
 * carton and box labels. Tests open the create screen through openCreate, fill the info tab, and
 * open a product detail that loads warehouse balances. Quantities come from quantity dialogs or
 * stock pickers that return through returnResult and comeBack. At each step a quantity is checked
 * against stock, the referenced order or a combo component; a refused one shows a toast and leaves
 * the value unchanged. Saved coupons are checked by parsing the inventoryOut form field of the
 * save request.
 */
package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutAccuracyFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutProductFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InventoryOutCreateTest : InvTest() {
    /**
     * Enters the out-coupon list, waits for its search, then opens a new coupon. The out-type
     * request must be sent while the create screen opens.
     */
    private fun openCreate(): InvOutCreateActivity {
        val main = openInventory()
        tap(main.findViewById(R.id.clOutput))
        await("Inventory/WA_InvF_InventoryOut_Search")
        tap(main.findViewById(R.id.fabAdd))
        return expect("Inventory/WA_Mst_InvOutType_Get") { next(main) }
    }

    @Test
    fun createOutWithAPlainProductFromStock() {
        val create = openCreate()
        assertEquals("Tạo phiếu xuất", create.findViewById<TextView>(R.id.tvTitle).text.toString())
        tap(create.findViewById(R.id.ivSave))
        // Saving with an empty info tab is refused with a toast.
        assertEquals("Yêu cầu nhập đầy đủ thông tin", toast())
        val info = tab<InvOutInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvCustomer))
        pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        tap(info.findViewById(R.id.tvInventory))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(info.findViewById(R.id.tvInvOutType))
        chose(tab<InvOutInfoFragment>(create).childFragmentManager, 0)
        // Type index 0 shows as "Sale" and is saved as the code SELL.
        assertEquals("Sale", info.findViewById<TextView>(R.id.tvInvOutType).text.toString())

        val products = tab<InvOutProductFragment>(create).requireView()
        tap(products.findViewById(R.id.ivSearch))
        val search: Activity = expect("Inventory/WA_Mst_Product_Get") { next(create) }
        tap(row(search.findViewById(R.id.rvProduct), 0))
        val detail: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(search) }
        // The balance query uses the picked product and the header warehouse WH1.
        val balanceBody = JSONObject(body("Inventory/WA_Inv_InventoryBalance_Get"))
        assertEquals("P1", balanceBody.getString("productCode"))
        assertEquals("WH1", balanceBody.getString("invCode"))
        val line = row(detail.findViewById(R.id.rvNoLotSerial), 0)
        assertEquals("WH1", text(line, R.id.tvInvCode))
        assertEquals("1.0", text(line, R.id.tvQty))
        // The line starts at quantity 1.0 from WH1, so its total of 150 is the product's unit
        // price.
        assertEquals("150", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        // no more than the warehouse holds
        tap(row(detail.findViewById(R.id.rvNoLotSerial), 0).findViewById(R.id.tvQty))
        // 11 is more than the warehouse stock, so it is refused and the line keeps 1.0.
        enterQty(detail.supportFragmentManager, "11")
        assertEquals("Số lượng xuất không được quá số lượng tồn kho", toast())
        assertEquals("1.0", text(row(detail.findViewById(R.id.rvNoLotSerial), 0), R.id.tvQty))

        tap(detail.findViewById(R.id.tvAddInv))
        // tvAddInv opens a picker listing the product's stock by warehouse.
        val stock: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(detail) }
        val stockList = stock.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvInventory)
        assertEquals("10.0", text(row(stockList, 1), R.id.tvQtyInv))
        tap(row(stockList, 1).findViewById(R.id.tvQtyOut))
        enterQty(stock.supportFragmentManager, "12")
        // Row 1 holds 10.0, so 12 is refused; 3 is then accepted.
        assertEquals("Số lượng lớn hơn số lượng tồn", toast())
        tap(row(stockList, 1).findViewById(R.id.tvQtyOut))
        enterQty(stock.supportFragmentManager, "3")
        tap(stock.findViewById(R.id.tvSave))
        returnResult(detail, stock)
        // The picked 3 replaces the earlier 1 rather than adding to it (3.0, not 4.0), and 3 × 150
        // = 450.
        assertEquals("3.0", detail.findViewById<TextView>(R.id.tvQtyInv).text.toString())
        assertEquals("450", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        tap(detail.findViewById(R.id.ivSave))
        assertTrue(detail.isFinishing)
        comeBack(create)
        assertEquals("450", products.findViewById<TextView>(R.id.tvTotalValAfterDesc).text.toString())

        tap(create.findViewById(R.id.ivSave))
        await("Inventory/WA_InvF_InventoryOut_Save")
        assertEquals("Lưu phiếu xuất thành công", toast())
        // A normal save sends FlagIsDelete as 0.
        assertEquals("0", formField("Inventory/WA_InvF_InventoryOut_Save", "FlagIsDelete"))
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryOut_Save", "inventoryOut"))
        val head = saved.getJSONObject("InvF_InventoryOut")
        assertEquals("OUT-NEW-1", head.getString("IF_InvOutNo"))
        assertEquals("SUP01", head.getString("CustomerCode"))
        assertEquals("WH1", head.getString("InvCodeOut"))
        assertEquals("SELL", head.getString("InvOutType"))
        assertEquals(450.0, head.getDouble("TotalValOut"), 0.0)
        val dtl = saved.getJSONArray("Lst_InvF_InventoryOutDtl").getJSONObject(0)
        assertEquals("WH1", dtl.getString("InvCodeOutActual"))
        assertEquals(3.0, dtl.getDouble("Qty"), 0.0)
        // Both the per-warehouse detail line and the cover line carry the quantity of 3.
        assertEquals(3.0, saved.getJSONArray("Lst_InvF_InventoryOutCover").getJSONObject(0).getDouble("Qty"), 0.0)
    }

    @Test
    fun dealerOrderReferenceFillsTheCouponAndLotsKeepToItsQuantity() {
        // A lot product sold by the bag, where one bag converts to 12 base units, at a price of
        // 20.
        serve("mobile.backend.example/gate/Inventory/WA_Mst_Product_Get", """{"Success": true, "Data": {"Lst_Mst_Product": [
            {"ProductCode": "P2", "ProductCodeUser": "RICE", "ProductCodeBase": "P2", "ProductName": "Rice", "UnitCode": "BAG", "FlagLot": "1", "FlagSerial": "0", "UPSell": 20, "ValConvert": 12}]}}""")
        val create = openCreate()
        val info = tab<InvOutInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvInventory))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(info.findViewById(R.id.tvInvOutType))
        chose(tab<InvOutInfoFragment>(create).childFragmentManager, 0)
        // Checking cbRefNo opens the reference search.
        tap(info.findViewById(R.id.cbRefNo))
        val ref: Activity = next(create)
        ref.findViewById<EditText>(R.id.edSearch).setText("XYZ")
        tap(ref.findViewById(R.id.ivSearch))
        // XYZ is refused with a toast, with no order request sent.
        assertEquals("Mã đơn hàng không đúng", toast())
        ref.findViewById<EditText>(R.id.edSearch).setText("ODL-1")
        expect("Inventory/WA_Ord_OrderDL_Get") { tap(ref.findViewById(R.id.ivSearch)) }
        // The dealer-order query asks only for approved orders with that system number.
        assertTrue(sent("Inventory/WA_Ord_OrderDL_Get")[0].body.contains("orderStatus=APPROVE&orderDLNoSys=ODL-1"))
        val orders = ref.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvOrders)
        assertEquals("ODL-SYS-1", text(row(orders, 0), R.id.tvRefCode))
        expect("Inventory/WA_Mst_Product_Get") { tap(row(orders, 0)) }
        // Picking an order first fetches its product totals by order number, then looks up only
        // the products it holds.
        assertEquals("WAUserCode=tester%40ecore.local&orderNo=ODL-1", sent("Inventory/WA_Rpt_OrderSummary_TotalProductForInv")[0].body)
        assertEquals("P2", JSONObject(body("Inventory/WA_Mst_Product_Get")).getString("lstProductCode"))
        returnResult(create, ref)
        comeBack(create)
        assertEquals("ODL-1", info.findViewById<TextView>(R.id.tvRefNo).text.toString())
        assertEquals("Dealer D", info.findViewById<TextView>(R.id.tvCustomer).text.toString())
        val products = tab<InvOutProductFragment>(create).requireView()
        // With a reference, ivSearch is hidden, so products can come only from the order, here
        // with a cover quantity of 5.0.
        assertEquals(View.GONE, products.findViewById<View>(R.id.ivSearch).visibility)
        val cover = row(products.findViewById(R.id.rvProduct), 0)
        assertEquals("5.0", text(cover, R.id.tvQty))

        tap(cover)
        val detail: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(create) }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llLot).visibility)
        tap(detail.findViewById(R.id.tvAddLot))
        // Adding a lot loads lot balances for the product in the header warehouse.
        val lotStock: Activity = expect("Inventory/WA_Inv_InventoryBalanceLot_Get") { next(detail) }
        val lotBody = JSONObject(body("Inventory/WA_Inv_InventoryBalanceLot_Get"))
        assertEquals("P2", lotBody.getString("productCode"))
        assertEquals("WH1", lotBody.getString("invCode"))
        val lotList = lotStock.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvLot)
        // stock shown in the product's unit: 24 / 12
        assertEquals("2.0", text(row(lotList, 0), R.id.tvQty))
        tap(row(lotList, 0))
        tap(row(lotList, 1))
        tap(lotStock.findViewById(R.id.tvSave))
        returnResult(detail, lotStock)
        // The two picked lots add up to 10.0. Lot 0 holds 2.0, so the second lot shows 8.0.
        assertEquals("10.0", detail.findViewById<EditText>(R.id.edQtyLot).text.toString())
        val lots = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvLot)
        tap(row(lots, 1).findViewById(R.id.tvQty))
        enterQty(detail.supportFragmentManager, "6")
        // Worked value: 6 on the second lot would give 2 + 6 = 8, above the order's 5, so it is
        // refused.
        assertEquals("Số lượng xuất không được quá số lượng tồn kho", toast())
        tap(row(lots, 1).findViewById(R.id.tvQty))
        enterQty(detail.supportFragmentManager, "3")
        assertEquals("5.0", detail.findViewById<EditText>(R.id.edQtyLot).text.toString())
        // 2 + 3 = 5 matches the order, and 5 × 20 = 100.
        assertEquals("100", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        tap(detail.findViewById(R.id.ivSave))
        assertTrue(detail.isFinishing)
        comeBack(create)

        tap(create.findViewById(R.id.ivSave))
        await("Inventory/WA_InvF_InventoryOut_Save")
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryOut_Save", "inventoryOut"))
        val head = saved.getJSONObject("InvF_InventoryOut")
        assertEquals("ODL-1", head.getString("RefNo"))
        // The dealer-order reference is saved with RefType ORDERDL and the dealer as customer.
        assertEquals("ORDERDL", head.getString("RefType"))
        assertEquals("DL01", head.getString("CustomerCode"))
        val savedLots = saved.getJSONArray("Lst_InvF_InventoryOutInstLot")
        // Each lot is saved with the quantity taken from it: 2 from L1 and 3 from L2.
        assertEquals(listOf("L1" to 2.0, "L2" to 3.0), (0 until savedLots.length()).map { savedLots.getJSONObject(it).let { l -> l.getString("ProductLotNo") to l.getDouble("Qty") } })
        assertEquals(5.0, saved.getJSONArray("Lst_InvF_InventoryOutDtl").getJSONObject(0).getDouble("Qty"), 0.0)
    }

    @Test
    fun aPickedOrderOfSeveralFoundBringsOnlyItsOwnProducts() {
        // Two orders are found; lines and promotions are tied to their order by OrderDLNoSys.
        serve("mobile.backend.example/gate/Inventory/WA_Ord_OrderDL_Get", """{"Success": true, "Data": {"Lst_Ord_OrderDL": [
            {"OrderDLNoSys": "ODL-SYS-1", "OrderNo": "ODL-1"}, {"OrderDLNoSys": "ODL-SYS-2", "OrderNo": "ODL-2"}],
            "Lst_Ord_OrderDLDtl": [{"OrderDLNoSys": "ODL-SYS-1", "ProductCode": "P2"}, {"OrderDLNoSys": "ODL-SYS-2", "ProductCode": "P5"}],
            "Lst_Ord_OrderDLPrm": [{"OrderDLNoSys": "ODL-SYS-1", "RefCode": "G1"}]}}""")
        val create = openCreate()
        tap(tab<InvOutInfoFragment>(create).requireView().findViewById(R.id.cbRefNo))
        val ref: Activity = next(create)
        ref.findViewById<EditText>(R.id.edSearch).setText("ODL")
        expect("Inventory/WA_Ord_OrderDL_Get") { tap(ref.findViewById(R.id.ivSearch)) }
        expect("Inventory/WA_Mst_Product_Get") { tap(row(ref.findViewById(R.id.rvOrders), 1)) }
        // Row 1 is ODL-SYS-2, so the lookup carries only its P5, not P2 or the first order's G1.
        assertEquals("P5", JSONObject(body("Inventory/WA_Mst_Product_Get")).getString("lstProductCode"))
    }

    @Test
    fun repairOrderReferenceAndSerialsUpToItsQuantity() {
        // A serial product with a conversion of 1, priced at 500.
        serve("mobile.backend.example/gate/Inventory/WA_Mst_Product_Get", """{"Success": true, "Data": {"Lst_Mst_Product": [
            {"ProductCode": "P3", "ProductCodeUser": "TV", "ProductCodeBase": "P3", "ProductName": "TV set", "FlagLot": "0", "FlagSerial": "1", "UPSell": 500, "ValConvert": 1}]}}""")
        val create = openCreate()
        val info = tab<InvOutInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvInventory))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(info.findViewById(R.id.cbRefNo))
        val ref: Activity = next(create)
        ref.findViewById<EditText>(R.id.edSearch).setText("RO-7")
        expect("Inventory/WA_Ser_RO_Get") { tap(ref.findViewById(R.id.ivSearch)) }
        // The repair-order search sends the typed RO-7 as roNo 7.
        assertEquals("7", JSONObject(body("Inventory/WA_Ser_RO_Get")).getString("roNo"))
        expect("Inventory/WA_Mst_Product_Get") { tap(row(ref.findViewById(R.id.rvOrders), 0)) }
        // only the parts of the chosen repair order
        assertEquals("P3", JSONObject(body("Inventory/WA_Mst_Product_Get")).getString("lstProductCode"))
        returnResult(create, ref)
        comeBack(create)
        assertEquals("Repair R", info.findViewById<TextView>(R.id.tvCustomer).text.toString())
        val products = tab<InvOutProductFragment>(create).requireView()
        tap(row(products.findViewById(R.id.rvProduct), 0))
        val detail: Activity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(create) }
        tap(detail.findViewById(R.id.tvAddSerial))
        val serialStock: Activity = expect("Inventory/WA_Inv_InventoryBalanceSerial_Get") { next(detail) }
        val serials = serialStock.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSerial)
        tap(row(serials, 0))
        tap(row(serials, 1))
        tap(serialStock.findViewById(R.id.tvSave))
        // Two serials exceed the single unit this line needs, so saving is refused.
        assertEquals("Số lượng seri chọn không được lớn hơn số lượng cần xuất trong phiếu", toast())
        // Tapping row 0 again unselects it, leaving only row 1, which is saved as SN-2.
        tap(row(serials, 0))
        tap(serialStock.findViewById(R.id.tvSave))
        returnResult(detail, serialStock)
        assertEquals("1", detail.findViewById<EditText>(R.id.edQtySerial).text.toString())
        tap(detail.findViewById(R.id.ivSave))
        comeBack(create)
        tap(tab<InvOutInfoFragment>(create).requireView().findViewById(R.id.tvInvOutType))
        // The out type is chosen after the reference, as saving needs one.
        chose(tab<InvOutInfoFragment>(create).childFragmentManager, 0)
        tap(create.findViewById(R.id.ivSave))
        await("Inventory/WA_InvF_InventoryOut_Save")
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryOut_Save", "inventoryOut"))
        // The repair-order reference is saved with RefType RO.
        assertEquals("RO", saved.getJSONObject("InvF_InventoryOut").getString("RefType"))
        assertEquals("SN-2", saved.getJSONArray("Lst_InvF_InventoryOutInstSerial").getJSONObject(0).getString("SerialNo"))
    }

    @Test
    fun qrTabTakesTypedAndScannedLabelsOnce() {
        val create = openCreate()
        val qr = tab<InvOutAccuracyFragment>(create).requireView()
        // The padded text is trimmed. The label is read from what follows the question mark:
        // Carton=C1 gives code C1 as a carton label.
        qr.findViewById<EditText>(R.id.edSearch).setText(" x?Carton=C1 ")
        tap(qr.findViewById(R.id.ivSearch))
        tap(qr.findViewById(R.id.ivSearch))
        // The second search of C1 is refused, so the grid keeps one carton row.
        assertEquals("Mã đã tồn tại trên lưới", toast())
        tap(qr.findViewById(R.id.ivScan))
        val scanner: Activity = next(create)
        // A scanned Box label is added as a box label after the carton row.
        scan(scanner, "x?Box=B7")
        returnResult(create, scanner)
        val list = qr.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAccuracy)
        assertEquals("C1" to "TEM THÙNG", text(row(list, 0), R.id.tvQr) to text(row(list, 0), R.id.tvQrType))
        assertEquals("B7" to "TEM HỘP", text(row(list, 1), R.id.tvQr) to text(row(list, 1), R.id.tvQrType))
        // The total counts both labels.
        assertEquals("2", qr.findViewById<TextView>(R.id.tvTotal).text.toString())
        // a scanned code without a label type is not taken
        tap(qr.findViewById(R.id.ivScan))
        val again: Activity = next(create)
        scan(again, "PLAIN")
        assertTrue(!again.isFinishing)
    }

    @Test
    fun accuracyScannerTakesALabelScannedAfterACodeWithoutOne() {
        val create = openCreate()
        val qr = tab<InvOutAccuracyFragment>(create).requireView()
        tap(qr.findViewById(R.id.ivScan))
        val scanner: Activity = next(create)
        // A code without a label type is ignored and the scanner keeps scanning; it closes only
        // after the Box label.
        scan(scanner, "PLAIN")
        scan(scanner, "x?Box=B7")
        assertTrue(scanner.isFinishing)
        returnResult(create, scanner)
        assertEquals("B7", text(row(qr.findViewById(R.id.rvAccuracy), 0), R.id.tvQr))
    }

    @Test
    fun comboIsTakenComponentByComponentInItsExactQuantity() {
        // A combo P9 whose BOM holds 2 of component C1, priced at 50 per combo.
        serve("mobile.backend.example/gate/Inventory/WA_Mst_Product_Get", """{"Success": true, "Data": {"Lst_Mst_Product": [
            {"ProductCode": "P9", "ProductCodeUser": "GIFT", "ProductCodeBase": "P9", "ProductName": "Gift set", "ProductType": "COMBO", "FlagLot": "0", "FlagSerial": "0", "UPSell": 50, "ValConvert": 1,
             "Lst_Prd_BOM": [{"ProductCode": "C1", "ProductCodeParent": "P9", "Qty": 2, "mp_ProductName": "Cup", "mp_UnitCode": "PC", "mp_ProductCodeBase": "C1", "mp_ValConvert": 1}]}]}}""")
        val create = openCreate()
        val info = tab<InvOutInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvCustomer))
        pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        tap(info.findViewById(R.id.tvInventory))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(info.findViewById(R.id.tvInvOutType))
        chose(tab<InvOutInfoFragment>(create).childFragmentManager, 0)
        tap(tab<InvOutProductFragment>(create).requireView().findViewById(R.id.ivSearch))
        val search: Activity = expect("Inventory/WA_Mst_Product_Get") { next(create) }
        tap(row(search.findViewById(R.id.rvProduct), 0))
        val detail: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(search) }
        val component = row(detail.findViewById(R.id.rvCombo), 0)
        // The component row shows the name with its unit and its quantity per combo.
        assertEquals("Cup(PC)" to "2.0", text(component, R.id.tvProductName) to text(component, R.id.tvQty))
        tap(detail.findViewById(R.id.ivSave))
        // Saving is refused until a warehouse is chosen for the combo component.
        assertEquals("Yêu cầu chọn kho xuất cho sản phẩm combo", toast())

        tap(component)
        val stock: FragmentActivity = expect("Inventory/WA_Inv_InventoryBalance_Get") { next(detail) }
        // The component's picker queries the balance of C1, not of the combo.
        assertEquals("C1", JSONObject(body("Inventory/WA_Inv_InventoryBalance_Get")).getString("productCode"))
        val rows = stock.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvInventory)
        tap(row(rows, 1).findViewById(R.id.tvQtyOut))
        enterQty(stock.supportFragmentManager, "3")
        tap(stock.findViewById(R.id.tvSave))
        // 3 differs from the component's 2.0, so saving the picker is refused.
        assertEquals("Số lượng không bằng số lượng trong combo(2.0)", toast())
        // a second quantity on a chosen row keeps it chosen
        tap(row(rows, 1).findViewById(R.id.tvQtyOut))
        enterQty(stock.supportFragmentManager, "2")
        tap(stock.findViewById(R.id.tvSave))
        returnResult(detail, stock)
        // The component row now shows the warehouse picked in the picker, WH1.
        assertEquals("WH1", text(row(detail.findViewById(R.id.rvCombo), 0), R.id.tvInvCode))
        tap(detail.findViewById(R.id.ivSave))
        assertTrue(detail.isFinishing)
        comeBack(create)
        expect("Inventory/WA_InvF_InventoryOut_Save") { tap(create.findViewById(R.id.ivSave)) }
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryOut_Save", "inventoryOut"))
        val dtl = saved.getJSONArray("Lst_InvF_InventoryOutDtl").getJSONObject(0)
        // The detail line is saved per component: root P9, component C1 from WH1, quantity 2.
        assertEquals(listOf("P9", "C1", "WH1"), listOf("ProductCodeRoot", "ProductCode", "InvCodeOutActual").map { dtl.getString(it) })
        assertEquals(2.0, dtl.getDouble("Qty"), 0.0)
        val cover = saved.getJSONArray("Lst_InvF_InventoryOutCover").getJSONObject(0)
        // The cover line carries the combo itself: quantity 1 at 50.
        assertEquals(1.0 to 50.0, cover.getDouble("Qty") to cover.getDouble("ValOutAfterDesc"))
    }
}
