/*
 * Tests the inventory-in coupon screens under Robolectric, from the receipt list through a new or
 * existing coupon. Each test opens the inventory module and enters the receipt list through
 * clInput. It then works through the coupon's info tab, its product tab and the detail, lot,
 * serial, scanner or unit screens stacked above them, and checks the request bodies the app sent.
 * Screens are reached in a fixed order, each through next on the activity that launched it.
 * Results travel back down through returnResult and comeBack, so a skipped step leaves the wrong
 * activity on top. Some tests replace a canned server response with serve before the screen that
 * loads it is opened.
 */
package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInProductFragment
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Most tests here end by saving and parsing the inventoryIn form field of the save request as
 * JSON, so the coupon is checked as the server would receive it.
 */
class InventoryInCreateTest : InvTest() {
    @Test
    fun createInventoryInWithAPlainProduct() {
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        // The list request is awaited before fabAdd is tapped, so the list is loaded before the
        // create screen opens.
        await("Inventory/WA_InvF_InventoryIn_Get")
        tap(main.findViewById(R.id.fabAdd))
        val create: InvInCreateActivity = next(main)
        // The coupon-type request fills the chooser behind tvInvInType; the entry at index 1 later
        // shows as "Return" and is saved as the code RET.
        await("Mst_InvInType/WA_Mst_InvInType_Get")
        assertEquals("Tạo phiếu nhập", create.findViewById<TextView>(R.id.tvTitle).text.toString())
        val info = tab<InvInInfoFragment>(create).requireView()
        tap(info.findViewById(R.id.tvCustomer))
        // Supplier index 0 is the one saved as CustomerCode SUP01.
        pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        tap(info.findViewById(R.id.tvInventory))
        // Warehouse index 1 shows as "Second store" and is saved as WH2, both on the coupon head
        // and as the actual warehouse of the product line added later.
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 1)
        assertEquals("Second store", info.findViewById<TextView>(R.id.tvInventory).text.toString())
        tap(info.findViewById(R.id.tvInvInType))
        // The type chooser is a child of the info fragment, so it is found through that fragment's
        // childFragmentManager rather than the activity's.
        chose(tab<InvInInfoFragment>(create).childFragmentManager, 1)
        assertEquals("Return", info.findViewById<TextView>(R.id.tvInvInType).text.toString())
        // The padding is deliberate: the saved OrderNo is expected to be the trimmed "SO-1".
        info.findViewById<EditText>(R.id.edOrderNo).setText(" SO-1 ")

        val products = tab<InvInProductFragment>(create).requireView()
        tap(products.findViewById(R.id.ivSearch))
        // Product search only opens once a warehouse is chosen, which the step above has done.
        val search: Activity = next(create)
        await("Inventory/WA_Mst_Product_Get")
        tap(row(search.findViewById(R.id.rvProduct), 0))
        val detail: Activity = next(search)
        // The count of 2 covers the warehouse picker's earlier call plus the one sent while the
        // detail screen opens.
        await("Inventory/WA_Mst_Inventory_Get", 2)
        assertEquals("MILK : Milk", detail.findViewById<TextView>(R.id.tvProductName).text.toString())
        // A freshly picked product starts at quantity 1.0.
        assertEquals("1.0", detail.findViewById<TextView>(R.id.tvQtyInv).text.toString())
        detail.findViewById<EditText>(R.id.edProductPrice).setText("120")
        detail.findViewById<EditText>(R.id.edPriceDiscount).setText("20")
        // Worked value: price 120 minus discount 20, times quantity 1, gives a total of 100, shown
        // without decimals.
        assertEquals("100", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        tap(detail.findViewById(R.id.ivSave))
        assertTrue(detail.isFinishing)
        // comeBack returns to the coupon so its product tab refreshes; tvTotalOrder then counts
        // one line.
        comeBack(create)
        assertEquals("1", products.findViewById<TextView>(R.id.tvTotalOrder).text.toString())
        snap(create, "inv-in-create")

        // With supplier, warehouse, type and one line filled, saving sends the save request and
        // then shows the success toast.
        tap(create.findViewById(R.id.ivSave))
        await("Inventory/WA_InvF_InventoryIn_Save")
        assertEquals("Lưu thành công", toast())
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryIn_Save", "inventoryIn"))
        val head = saved.getJSONObject("InvF_InventoryIn")
        // IN-NEW-1 is never typed on screen, so this number comes from the test's server data and
        // not from the form.
        assertEquals("IN-NEW-1", head.getString("IF_InvInNo"))
        assertEquals("SUP01", head.getString("CustomerCode"))
        assertEquals("WH2", head.getString("InvCodeIn"))
        assertEquals("RET", head.getString("InvInType"))
        assertEquals("SO-1", head.getString("OrderNo"))
        // The head total equals the single line's 100 computed on the detail screen.
        assertEquals(100.0, head.getDouble("TotalValInAfterDesc"), 0.001)
        val line = saved.getJSONArray("Lst_InvF_InventoryInDtl").getJSONObject(0)
        assertEquals("P1", line.getString("ProductCode"))
        assertEquals("WH2", line.getString("InvCodeInActual"))
        // The coupon screen closes itself after a successful save.
        assertTrue(create.isFinishing)
    }

    /** From the list, a new coupon with warehouse WH1 chosen, its product tab searched, product 0 opened. */
    private fun openProductDetail(product: String): Pair<InvInCreateActivity, Activity> {
        // The product list is replaced first, so row 0 of the search is the product passed in.
        serve("mobile.backend.example/gate/Inventory/WA_Mst_Product_Get", """{"Success": true, "Data": {"Lst_Mst_Product": [$product]}}""")
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        tap(main.findViewById(R.id.fabAdd))
        val create: InvInCreateActivity = next(main)
        val products = tab<InvInProductFragment>(create).requireView()
        tap(products.findViewById(R.id.ivSearch))
        // Searching before a warehouse is chosen shows a toast and opens no screen, so the next
        // step can still pick the warehouse from the info tab.
        assertEquals("Yêu cầu chọn kho", toast())
        tap(tab<InvInInfoFragment>(create).requireView().findViewById(R.id.tvInventory))
        // Warehouse index 0 is WH1, which the lot and serial screens later offer as a location.
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        tap(products.findViewById(R.id.ivSearch))
        // The step inside expect is the one that must send the product request, so the search
        // screen is only taken once its list has been loaded.
        val search: Activity = expect("Inventory/WA_Mst_Product_Get") { next(create) }
        tap(row(search.findViewById(R.id.rvProduct), 0))
        val detail: Activity = expect("Inventory/WA_Mst_Inventory_Get") { next(search) }
        return create to detail
    }

    /**
     * Sets and confirms the most recent date dialog, so it must run right after the tap that
     * opened it. Months are zero-based in DatePickerDialog: (2030, 0, 31) is 31 January 2030,
     * saved as 2030-01-31.
     */
    private fun pickDate(y: Int, m: Int, d: Int) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(y, m, d)
        tap(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE))
    }

    @Test
    fun lotsAreCheckedAddedAndSaved() {
        // A lot-tracked product (FlagLot 1) at a buy price of 10, so the detail screen shows the
        // lot section.
        val (create, detail) = openProductDetail("""{"ProductCode": "P2", "ProductCodeUser": "RICE", "ProductCodeBase": "P2", "ProductName": "Rice", "FlagLot": "1", "FlagSerial": "0", "UPBuy": 10}""")
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llLot).visibility)
        // Walks the lot screen's checks in order: saving with no location is refused, then with a
        // location but no expiry date, and a production date later than the expiry is refused as
        // soon as it is picked. The lot is then saved with only its expiry date. The lot screen is
        // handed back to the detail screen through returnResult.
        fun addLot(code: String, qty: String): Activity {
            tap(detail.findViewById(R.id.tvAddLot))
            // Opening the lot screen loads the warehouses offered by its tvInventory chooser.
            val lot: FragmentActivity = expect("Inventory/WA_Mst_Inventory_Get") { next(detail) }
            lot.findViewById<EditText>(R.id.edLotCode).setText(code)
            lot.findViewById<EditText>(R.id.edQtyLot).setText(qty)
            tap(lot.findViewById(R.id.tvSave))
            assertEquals("Yêu cầu nhập đầy đủ thông tin", toast())
            tap(lot.findViewById(R.id.tvInventory))
            // The location chooser is looked up in the lot activity's own supportFragmentManager.
            chose(lot.supportFragmentManager, 0)
            tap(lot.findViewById(R.id.tvSave))
            assertEquals("Yêu cầu nhập ngày hết hạn", toast())
            tap(lot.findViewById(R.id.tvExpireDate))
            pickDate(2030, 0, 31)
            tap(lot.findViewById(R.id.tvProductionDate))
            pickDate(2031, 0, 1)
            assertEquals("Yêu cầu chọn ngày sản xuất trước ngày hết hạn", toast())
            tap(lot.findViewById(R.id.tvSave))
            return returnResult(detail, lot)
        }
        addLot("L1", "3")
        addLot("L2", "4")
        // Worked values: lots of 3 and 4 make a quantity of 7.0, and at a price of 10 the total is
        // 70.
        assertEquals("7.0", detail.findViewById<EditText>(R.id.edQtyLot).text.toString())
        assertEquals("70", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        // L1 is already on the grid, so this lot of 9 is refused with a toast and the quantity
        // stays 7.0 rather than 16.
        addLot("L1", "9")
        assertEquals("Lô đã tồn tại trên lưới", toast())
        assertEquals("7.0", detail.findViewById<EditText>(R.id.edQtyLot).text.toString())
        tap(detail.findViewById(R.id.ivSave))
        comeBack(create)
        // openProductDetail chooses only a warehouse, so the supplier is filled in here before
        // saving.
        tab<InvInInfoFragment>(create).requireView().apply {
            tap(findViewById(R.id.tvCustomer))
            pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        }
        tap(create.findViewById(R.id.ivSave))
        await("Inventory/WA_InvF_InventoryIn_Save")
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryIn_Save", "inventoryIn"))
        val lots = saved.getJSONArray("Lst_InvF_InventoryInInstLot")
        // Only L1 and L2 are stored; the refused duplicate does not reach the saved lot list.
        assertEquals(2, lots.length())
        assertEquals("L1", lots.getJSONObject(0).getString("ProductLotNo"))
        assertEquals("2030-01-31", lots.getJSONObject(0).getString("ExpiredDate"))
        val line = saved.getJSONArray("Lst_InvF_InventoryInDtl").getJSONObject(0)
        assertEquals(7.0, line.getDouble("Qty"), 0.0)
        assertEquals(70.0, line.getDouble("ValInAfterDesc"), 0.0)
    }

    @Test
    fun serialsComeFromTheScannerAndAreCheckedForDuplicates() {
        // A serial-tracked product (FlagSerial 1) at a buy price of 500, so the detail screen
        // shows the serial section.
        val (create, detail) = openProductDetail("""{"ProductCode": "P3", "ProductCodeUser": "TV", "ProductCodeBase": "P3", "ProductName": "TV set", "FlagLot": "0", "FlagSerial": "1", "UPBuy": 500}""")
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llSerial).visibility)
        // Adds one serial on the serial screen opened from host, either scanned or typed. The
        // scanned path first checks that an empty save is refused, then takes the code from the
        // scanner activity into edSerialCode, and checks that saving without a location is
        // refused. The typed path writes the code directly. Both paths then pick location 0 and
        // save, and the serial screen is returned so the caller decides whether to hand it back
        // with returnResult.
        fun addSerial(host: Activity, scanned: String?, typed: String?): FragmentActivity {
            tap(host.findViewById(R.id.tvAddSerial))
            val serial: FragmentActivity = expect("Inventory/WA_Mst_Inventory_Get") { next(host) }
            if (scanned != null) {
                tap(serial.findViewById(R.id.tvSave))
                assertEquals("Yêu cầu nhập đầy đủ thông tin", toast())
                tap(serial.findViewById(R.id.btnScan))
                val scanner: Activity = next(serial)
                scan(scanner, scanned)
                returnResult(serial, scanner)
                assertEquals(scanned, serial.findViewById<EditText>(R.id.edSerialCode).text.toString())
                tap(serial.findViewById(R.id.tvSave))
                assertEquals("Yêu cầu nhập vị trí", toast())
            } else serial.findViewById<EditText>(R.id.edSerialCode).setText(typed)
            tap(serial.findViewById(R.id.tvInvCode))
            chose(serial.supportFragmentManager, 0)
            tap(serial.findViewById(R.id.tvSave))
            return serial
        }
        returnResult(detail, addSerial(detail, "SN-1", null))
        // The same serial typed a second time is refused by the detail screen's grid, so the
        // quantity stays 1 and the total stays 500 × 1 = 500.
        returnResult(detail, addSerial(detail, null, "SN-1"))
        assertEquals("Serial đã tồn tại trên lưới", toast())
        assertEquals("1", detail.findViewById<EditText>(R.id.edQtySerial).text.toString())
        assertEquals("500", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        tap(detail.findViewById(R.id.ivSave))
        comeBack(create)
        // reopened from the coupon's grid, the serial screen refuses a serial the coupon holds
        tap(row(tab<InvInProductFragment>(create).requireView().findViewById(R.id.rvProduct), 0))
        // Reopening the saved line reloads the warehouses and restores its quantity of 1 from the
        // coupon.
        val reopened: Activity = expect("Inventory/WA_Mst_Inventory_Get") { next(create) }
        assertEquals("1", reopened.findViewById<EditText>(R.id.edQtySerial).text.toString())
        val refused = addSerial(reopened, null, "SN-1")
        assertEquals("Serial đã có trên lưới", toast())
        // This refusal comes from the serial screen itself, with a different toast than the grid
        // check, and that screen stays open, so nothing is returned to the detail screen.
        assertTrue(!refused.isFinishing)
        tab<InvInInfoFragment>(create).requireView().apply {
            tap(findViewById(R.id.tvCustomer))
            pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        }
        tap(create.findViewById(R.id.ivSave))
        await("Inventory/WA_InvF_InventoryIn_Save")
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryIn_Save", "inventoryIn"))
        // The coupon is saved with the one serial and a line quantity of 1.
        assertEquals("SN-1", saved.getJSONArray("Lst_InvF_InventoryInInstSerial").getJSONObject(0).getString("SerialNo"))
        assertEquals(1.0, saved.getJSONArray("Lst_InvF_InventoryInDtl").getJSONObject(0).getDouble("Qty"), 0.0)
    }

    @Test
    fun scannedCodeOpensItsProduct() {
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        tap(main.findViewById(R.id.fabAdd))
        val create: InvInCreateActivity = next(main)
        // A warehouse is chosen first, as the product tab needs one before it looks up products.
        tap(tab<InvInInfoFragment>(create).requireView().findViewById(R.id.tvInventory))
        pick(create, "Inventory/WA_Mst_Inventory_Get", R.id.rvInventory, 0)
        val products = tab<InvInProductFragment>(create).requireView()
        tap(products.findViewById(R.id.ivScan))
        // without the camera permission it is asked for, and no scanner opens
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(create).nextStartedActivity.action)
        // With the camera permission granted, the same tap now opens the scanner activity.
        shadowOf(create.application).grantPermissions(Manifest.permission.CAMERA)
        tap(products.findViewById(R.id.ivScan))
        val scanner: Activity = next(create)
        // A scanned code is first searched as a keyword, and the scanner then closes.
        expect("Inventory/WA_Mst_Product_Get") { scan(scanner, "MILK") }
        assertTrue(body("Inventory/WA_Mst_Product_Get").contains("\"productKeyword\":\"MILK\""))
        assertTrue(scanner.isFinishing)
        // A second product request looks the code up by productCodeUser, and its result opens the
        // product detail screen.
        val detail: Activity = expect("Inventory/WA_Mst_Product_Get") { next(scanner) }
        assertTrue(body("Inventory/WA_Mst_Product_Get").contains("\"productCodeUser\":\"MILK\""))
        assertEquals("MILK : Milk", detail.findViewById<TextView>(R.id.tvProductName).text.toString())
        assertEquals("1.0", detail.findViewById<TextView>(R.id.tvQtyInv).text.toString())
    }

    @Test
    fun pendingCouponOpensFilledAndIsApproved() {
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        // Row 2 of the canned list is the pending coupon IN003.
        tap(row(main.findViewById(R.id.rvInventoryIn), 2))
        // Opening an existing coupon fetches it by number, as the next assertion checks in the
        // request body.
        val create: InvInCreateActivity = expect("Inventory/WA_InvF_InventoryIn_GetByIF_InvInNo") { next(main) }
        assertTrue(body("Inventory/WA_InvF_InventoryIn_GetByIF_InvInNo").contains("\"invInNo\":\"IN003\""))
        // The title changes from the create title to the detail title when a saved coupon is
        // opened.
        assertEquals("Chi tiết phiếu nhập", create.findViewById<TextView>(R.id.tvTitle).text.toString())
        val info = tab<InvInInfoFragment>(create).requireView()
        assertEquals("Supplier A", info.findViewById<TextView>(R.id.tvCustomer).text.toString())
        assertEquals("Main store", info.findViewById<TextView>(R.id.tvInventory).text.toString())
        assertEquals("SO-9", info.findViewById<EditText>(R.id.edOrderNo).text.toString())
        val products = tab<InvInProductFragment>(create).requireView()
        assertEquals("Milk", text(row(products.findViewById(R.id.rvProduct), 0), R.id.tvProductName))
        // The coupon's after-discount total is 200, read from the fetched data.
        assertEquals("200", products.findViewById<TextView>(R.id.tvTotalValAfterDesc).text.toString())
        // The bottom bar with btnApprove is shown for this pending coupon.
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.llBottom).visibility)
        tap(create.findViewById(R.id.btnApprove))
        await("Inventory/WA_InvF_InventoryIn_Appr")
        // Approval is posted form-encoded, with the coupon number and the remark carried by the
        // coupon's data.
        assertEquals("WAUserCode=tester%40ecore.local&invInNo=IN003&remark=r3", sent("Inventory/WA_InvF_InventoryIn_Appr")[0].body)
        assertEquals("Duyệt phiếu thành công", toast())
        assertTrue(create.isFinishing)
    }

    @Test
    fun linesOfOneProductMergeIntoOneRowWithTheirWholeValue() {
        // An unfinished JSON fragment that ends at the InvCodeInActual key; each use below appends
        // a warehouse and the closing brace. Each line is quantity 2 at 100, worth 200.
        val line = """{"ProductCode": "P1", "mp_ProductName": "Milk", "Qty": 2, "UPIn": 100, "ValInAfterDesc": 200, "InvCodeInActual": """
        serve("mobile.backend.example/gate/Inventory/WA_InvF_InventoryIn_GetByIF_InvInNo", """{"Success": true, "Data": {
            "Lst_InvF_InventoryIn": [{"IF_InvInNo": "IN003", "InvCodeIn": "WH12", "IF_InvInStatus": "PENDING"}],
            "Lst_InvF_InventoryInDtl": [$line "WH12"}, $line "WH1"}, $line "WH1"}]}}""")
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        tap(row(main.findViewById(R.id.rvInventoryIn), 2))
        val create: InvInCreateActivity = expect("Inventory/WA_InvF_InventoryIn_GetByIF_InvInNo") { next(main) }
        val products = tab<InvInProductFragment>(create).requireView()
        // Three lines of product P1 merge into one row. Their locations are listed once each in
        // first-seen order, so WH12, WH1, WH1 becomes "WH12,WH1".
        assertEquals("WH12,WH1", text(row(products.findViewById(R.id.rvProduct), 0), R.id.tvProductLocate))
        // Worked value: the whole value of the three lines is 3 × 200 = 600, and none is dropped
        // by the merge.
        assertEquals("600", products.findViewById<TextView>(R.id.tvTotalValAfterDesc).text.toString())
    }

    @Test
    fun anotherUnitReplacesTheProductOnTheLine() {
        val (create, detail) = openProductDetail("""{"ProductCode": "P1", "ProductCodeUser": "MILK", "ProductCodeBase": "P1", "ProductName": "Milk", "UnitCode": "BOX", "FlagLot": "0", "FlagSerial": "0", "UPBuy": 100}""")
        // The product list is replaced after the detail has opened, so the unit chooser's lookup
        // returns both units of base product P1.
        serve("mobile.backend.example/gate/Inventory/WA_Mst_Product_Get", """{"Success": true, "Data": {"Lst_Mst_Product": [
            {"ProductCode": "P1", "ProductCodeUser": "MILK", "ProductCodeBase": "P1", "ProductName": "Milk", "UnitCode": "BOX", "FlagLot": "0", "FlagSerial": "0", "UPBuy": 100},
            {"ProductCode": "P1C", "ProductCodeUser": "MILKC", "ProductCodeBase": "P1", "ProductName": "Milk case", "UnitCode": "CASE", "FlagLot": "0", "FlagSerial": "0", "UPBuy": 380}]}}""")
        // Tapping llUnit searches products by the current product's base code.
        expect("Inventory/WA_Mst_Product_Get") { tap(detail.findViewById(R.id.llUnit)) }
        assertEquals("P1", JSONObject(body("Inventory/WA_Mst_Product_Get")).getString("productCodeBase"))
        // The unit chooser is the latest fragment on the detail activity's supportFragmentManager.
        val units = (detail as FragmentActivity).supportFragmentManager.fragments.last().requireView()
        tap(row(units.findViewById(R.id.rvProduct), 1))
        assertEquals("MILKC : Milk case", detail.findViewById<TextView>(R.id.tvProductName).text.toString())
        assertEquals("CASE", detail.findViewById<TextView>(R.id.tvProductUnit).text.toString())
        // The line now takes the case's price: 380 × quantity 1 = 380.
        assertEquals("380", detail.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        tap(detail.findViewById(R.id.ivSave))
        comeBack(create)
        tab<InvInInfoFragment>(create).requireView().apply {
            tap(findViewById(R.id.tvCustomer))
            pick(create, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        }
        expect("Inventory/WA_InvF_InventoryIn_Save") { tap(create.findViewById(R.id.ivSave)) }
        val line = JSONObject(formField("Inventory/WA_InvF_InventoryIn_Save", "inventoryIn")).getJSONArray("Lst_InvF_InventoryInDtl").getJSONObject(0)
        // The saved line carries the replacing product code and unit, not the original P1 and BOX.
        assertEquals(listOf("P1C", "CASE"), listOf(line.getString("ProductCode"), line.getString("UnitCode")))
    }
}
