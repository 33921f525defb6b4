/*
 * Checks the inventory balance report. It needs a warehouse before it will search. It sends
 * warehouse, product group, product and the current date as a form-encoded body and lists one row
 * per product. A row's quantity is converted when another unit of that product is chosen.
 */
package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryReportBalanceFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InvReportTest : InvTest() {
    @Test
    fun balanceReportOfAWarehouseMergedByProductAndShownInAnotherUnit() {
        val main = openInventory()
        // Opening the report loads the warehouse list with flagInOut 1 before anything can be
        // chosen.
        expect("Inventory/WA_Mst_Inventory_Get") { tap(main.findViewById(R.id.clReport)) }
        val report = content(main) as InventoryReportBalanceFragment
        assertEquals("1", JSONObject(body("Inventory/WA_Mst_Inventory_Get")).getString("flagInOut"))
        tap(main.findViewById(R.id.btnSearch))
        assertEquals("Yêu cầu chọn kho", toast())
        tap(main.findViewById(R.id.tvInventory))
        chose(report.childFragmentManager, 1)
        assertEquals("Second store", main.findViewById<TextView>(R.id.tvInventory).text.toString())
        tap(main.findViewById(R.id.tvTypeProduct))
        pick(main, "Inventory/WA_Mst_ProductGroup_Get", R.id.rvType, 0)
        assertEquals("Dairy", main.findViewById<TextView>(R.id.tvTypeProduct).text.toString())
        tap(main.findViewById(R.id.tvProduct))
        pick(main, "Inventory/WA_Mst_Product_Get", R.id.rvProduct, 0)
        assertEquals("Milk", main.findViewById<TextView>(R.id.tvProduct).text.toString())
        expect("Inventory/WA_Rpt_Inv_InventoryBalance") { tap(main.findViewById(R.id.btnSearch)) }
        val sentBody = body("Inventory/WA_Rpt_Inv_InventoryBalance")
        // The regex fixes the field order and the choices made above, and accepts any reportDate
        // in year-month-day form, since that date is the day the test runs.
        assertTrue(sentBody, Regex("WAUserCode=tester@ecore.local&invCode=WH2&productCode=P1&productGrpCode=G1&reportDate=\\d{4}-\\d{2}-\\d{2}").matches(sentBody))
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("MILK-Milk" to "8.0", text(row(list, 0), R.id.tvProductName) to text(row(list, 0), R.id.tvTotalCoupon))
        snap(main, "inv-report")

        // Two units are served for P1: BOX with factor 1 and CASE with factor 4.
        serve("mobile.backend.example/gate/Inventory/WA_Mst_Product_Get", """{"Success": true, "Data": {"Lst_Mst_Product": [
            {"ProductCode": "P1", "UnitCode": "BOX", "ValConvert": 1}, {"ProductCode": "P1C", "UnitCode": "CASE", "ValConvert": 4}]}}""")
        expect("Inventory/WA_Mst_Product_Get") { tap(row(list, 0).findViewById(R.id.tvProductUnit)) }
        assertEquals("P1", JSONObject(body("Inventory/WA_Mst_Product_Get")).getString("productCodeBase"))
        chose(report.childFragmentManager, 1)
        // Choosing CASE, row 1, turns the 8.0 shown in boxes into 8 / 4 = 2.0 cases.
        assertEquals("CASE" to "2.0", text(row(list, 0), R.id.tvProductUnit) to text(row(list, 0), R.id.tvTotalCoupon))
    }
}
