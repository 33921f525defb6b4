/*
 * Tests the inventory-in coupon list in the main activity: the module's tiles, the list rows and
 * counter, the search screen with its supplier and product pickers, the per-row action dialog and
 * the time filter menu. Each test opens the module with openInventory and waits for the list
 * request before reading rows. Filters are checked through the bodies of the requests the screens
 * send, because they have no other visible effect.
 */
package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.DialogFragment
import org.json.JSONObject
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InventoryInTest : InvTest() {
    @Test
    fun inventoryInListFromTheSolutionTile() {
        val main = openInventory()
        val grid = main.findViewById<RecyclerView>(R.id.rvButton)
        // The module shows five tiles in this order, and tapping tile 0 opens the inventory-in
        // list.
        assertEquals(listOf("Nhập kho", "Danh sách phiếu xuất kho", "Điều chuyển", "Kiểm kê", "Báo cáo"),
            (0 until 5).map { text(row(grid, it), R.id.tvTitle) })
        assertTrue(body("Inventory/WA_Sys_User_GetForCurrentUser").contains("WAUserCode=tester@ecore.local"))

        tap(row(grid, 0))
        await("Inventory/WA_InvF_InventoryIn_Get")
        assertTrue(content(main) is InventoryInputFragment)
        snap(main, "inv-in-list")
        val list = main.findViewById<RecyclerView>(R.id.rvInventoryIn)
        val first = row(list, 0)
        assertEquals("IN001", text(first, R.id.tvInvNo))
        // Row 0 is the pending coupon IN001, and its product names are joined with commas.
        assertEquals("CHỜ DUYỆT", text(first, R.id.tvInvStatus))
        assertEquals("Milk,Tea", text(first, R.id.tvProduct))
        assertEquals("2024-05-02 08:00:00", text(first, R.id.tvCreateTime))
        assertEquals("2024-05-04 09:00:00", text(row(list, 1), R.id.tvCreateTime))
        // The counter shows the number of coupons loaded, 3.
        assertEquals("3", main.findViewById<android.widget.TextView>(R.id.tvTotalCoupon).text.toString())
        val sentBody = body("Inventory/WA_InvF_InventoryIn_Get")
        // The list request is sent as JSON and asks for pages of 20.
        assertTrue(sentBody, sentBody.contains("\"WAUserCode\":\"tester@ecore.local\"") && sentBody.contains("\"pageSize\":20"))
    }

    /** The inventory-in list, and the search screen opened from it. */
    private fun openSearch(): Pair<MainActivity, Activity> {
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        tap(main.findViewById(R.id.ivSearch))
        // The search screen is returned together with the list so a test can hand its result back.
        return main to next(main)
    }

    @Test
    fun searchWithSupplierAndProductPickers() {
        val (main, search) = openSearch()
        tap(search.findViewById(R.id.tvCustomer))
        pick(search, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        // The supplier picker only asks for customers of type FLAGSUPPLIER.
        assertTrue(body("Inventory/WA_Mst_Customer_Get").contains("\"customerType\":\"FLAGSUPPLIER\""))
        assertEquals("Supplier A", search.findViewById<TextView>(R.id.tvCustomer).text.toString())
        tap(search.findViewById(R.id.tvProduct))
        pick(search, "Inventory/WA_Mst_Product_Get", R.id.rvProduct, 0)
        // The product picker only asks for products flagged for buying.
        assertTrue(body("Inventory/WA_Mst_Product_Get").contains("\"flagBuy\":\"1\""))
        // The padded coupon code is sent trimmed, and the two checked statuses are sent joined as
        // "PENDING,APPROVE".
        search.findViewById<EditText>(R.id.edInvCouponCode).setText(" IN001 ")
        search.findViewById<CheckBox>(R.id.cbPending).isChecked = true
        search.findViewById<CheckBox>(R.id.cbApprove).isChecked = true
        tap(search.findViewById(R.id.tvOk))
        returnResult(main, search)
        // Handing the search result back reloads the list, so this is the list's second request.
        await("Inventory/WA_InvF_InventoryIn_Get", 2)
        val sentBody = body("Inventory/WA_InvF_InventoryIn_Get")
        for (part in listOf("\"invInNo\":\"IN001\"", "\"productKeyword\":\"Milk\"", "\"customerCode\":\"SUP01\"", "\"invInStatus\":\"PENDING,APPROVE\""))
            assertTrue(sentBody, sentBody.contains(part))
    }

    @Test
    fun quicklyTypedSupplierKeywordsListEachSupplierOnce() {
        val search = openSearch().second
        tap(search.findViewById(R.id.tvCustomer))
        val suppliers: Activity = next(search)
        await("Inventory/WA_Mst_Customer_Get")
        suppliers.findViewById<EditText>(R.id.edSearch).setText("S")
        suppliers.findViewById<EditText>(R.id.edSearch).setText("Su")
        // Opening the picker plus two keyword changes make three requests. The answers overlap, so
        // the list must still show the single supplier only once.
        await("Inventory/WA_Mst_Customer_Get", 3)
        assertEquals(1, suppliers.findViewById<RecyclerView>(R.id.rvCustomer).adapter!!.itemCount)
    }

    @Test
    fun approveAndDeleteFromTheActionDialog() {
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        val fragment = content(main)
        val list = main.findViewById<RecyclerView>(R.id.rvInventoryIn)
        // Opens the action dialog of row i and returns its decor view. The dialog is the newest
        // child fragment of the list fragment, so its buttons can be found and their visibility
        // checked.
        fun actions(i: Int): View {
            tap(row(list, i).findViewById(R.id.ivMoreAction))
            return (fragment.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
        }
        // an approved coupon offers no approve, cancel or delete
        assertEquals(View.GONE, actions(1).findViewById<View>(R.id.tvInventoryApprove).visibility)
        tap(actions(0).findViewById<View>(R.id.tvInventoryApprove).apply { assertEquals(View.VISIBLE, visibility) })
        // The approve action asks for confirmation before anything is sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("Inventory/WA_InvF_InventoryIn_Appr")
        // The approval is posted form-encoded with the row's coupon number and remark.
        assertEquals("WAUserCode=tester%40ecore.local&invInNo=IN001&remark=r1", sent("Inventory/WA_InvF_InventoryIn_Appr")[0].body)
        assertEquals("Duyệt phiếu thành công", toast())
        // The approved row's status is updated in place.
        assertEquals("ĐÃ DUYỆT", text(row(list, 0), R.id.tvInvStatus))

        tap(actions(2).findViewById<View>(R.id.tvInventoryDelete).apply { assertEquals(View.VISIBLE, visibility) })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("Inventory/WA_InvF_InventoryIn_Save")
        // Deleting is sent as a save with FlagIsDelete set to 1, and it carries the whole coupon,
        // including its lines.
        assertEquals("1", formField("Inventory/WA_InvF_InventoryIn_Save", "FlagIsDelete"))
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryIn_Save", "inventoryIn"))
        assertEquals("IN003", saved.getJSONObject("InvF_InventoryIn").getString("IF_InvInNo"))
        assertEquals(2, saved.getJSONArray("Lst_InvF_InventoryInDtl").getJSONObject(0).getInt("Qty"))
        assertEquals("Xóa phiếu thành công", toast())
        // The deleted coupon is removed from the list, leaving 2 of the 3 rows.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun timeMenuSendsWholeDayRanges() {
        val main = openInventory()
        tap(main.findViewById(R.id.clInput))
        await("Inventory/WA_InvF_InventoryIn_Get")
        val tvTime = main.findViewById<TextView>(R.id.tvTime)
        // Each menu choice is wrapped in expect, so every choice must send a new list request.
        fun choose(item: Int) = expect("Inventory/WA_InvF_InventoryIn_Get") {
            tap(tvTime)
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        }
        choose(R.id.today)
        assertEquals("Hôm nay", tvTime.text.toString())
        var sentBody = JSONObject(body("Inventory/WA_InvF_InventoryIn_Get"))
        assertTrue(sentBody.getString("datefrom"), Regex("\\d{4}-\\d{2}-\\d{2} 00:00:00").matches(sentBody.getString("datefrom")))
        // Today covers a whole day: from midnight to 23:59:59 of the same date.
        assertEquals(sentBody.getString("datefrom").substring(0, 10) + " 23:59:59", sentBody.getString("dateto"))
        choose(R.id.thisMonth)
        sentBody = JSONObject(body("Inventory/WA_InvF_InventoryIn_Get"))
        // This month starts at midnight on day 01.
        assertTrue(sentBody.getString("datefrom"), Regex("\\d{4}-\\d{2}-01 00:00:00").matches(sentBody.getString("datefrom")))
        choose(R.id.all)
        assertEquals("Tất cả", tvTime.text.toString())
        // Choosing all sends datefrom as an empty string.
        assertEquals("", JSONObject(body("Inventory/WA_InvF_InventoryIn_Get")).getString("datefrom"))
    }
}
