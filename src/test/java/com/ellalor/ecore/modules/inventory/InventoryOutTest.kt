/*
 * Exercises the stock-out coupon list of the inventory module. It covers the first load, the
 * advanced search, and the approve, cancel and delete actions of a row's action dialog. It also
 * deletes a coupon after a second page has loaded. openOutList returns the main screen with
 * rvInventoryOut once the first WA_InvF_InventoryOut_Search has been answered. Approve and cancel
 * requests are checked as raw form bodies, while saves carry the coupon as JSON in the
 * inventoryOut field.
 */
package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryOutFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class InventoryOutTest : InvTest() {
    private fun openOutList(): Pair<com.ellalor.ecore.main.ui.activity.MainActivity, RecyclerView> {
        val main = openInventory()
        tap(main.findViewById(R.id.clOutput))
        await("Inventory/WA_InvF_InventoryOut_Search")
        assertTrue(content(main) is InventoryOutFragment)
        return main to main.findViewById(R.id.rvInventoryOut)
    }

    @Test
    fun outListOfTodayAndSearch() {
        val (main, list) = openOutList()
        var sentBody = JSONObject(body("Inventory/WA_InvF_InventoryOut_Search"))
        // The first load filters from the start of the current day, so only the date part varies
        // between runs.
        assertTrue(sentBody.toString(), Regex("\\d{4}-\\d{2}-\\d{2} 00:00:00").matches(sentBody.getString("datefrom")))
        assertEquals("OUT001", text(row(list, 0), R.id.tvInvNo))
        assertEquals("Shop X", text(row(list, 0), R.id.tvCustomerName))
        assertEquals("Milk", text(row(list, 0), R.id.tvProduct))
        assertEquals("ĐÃ DUYỆT", text(row(list, 1), R.id.tvInvStatus))
        assertEquals("4", main.findViewById<TextView>(R.id.tvTotalCoupon).text.toString())

        tap(main.findViewById(R.id.ivSearch))
        val search: Activity = next(main)
        assertEquals("Số phiếu xuất", search.findViewById<TextView>(R.id.tvLabelInvCode).text.toString())
        tap(search.findViewById(R.id.tvCustomer))
        pick(search, "Inventory/WA_Mst_Customer_Get", R.id.rvCustomer, 0)
        // The customer picker asks only for ENDUSER customers. body is URL-decoded, so the JSON
        // quotes can be matched as typed.
        assertTrue(body("Inventory/WA_Mst_Customer_Get").contains("\"customerType\":\"ENDUSER\""))
        tap(search.findViewById(R.id.tvProduct))
        pick(search, "Inventory/WA_Mst_Product_Get", R.id.rvProduct, 0)
        val products = JSONObject(body("Inventory/WA_Mst_Product_Get"))
        assertEquals("1", products.getString("flagSell"))
        assertEquals("PRODUCT,COMBO", products.getString("productType"))
        search.findViewById<EditText>(R.id.edInvCouponCode).setText("OUT00")
        listOf(R.id.cbPending, R.id.cbApprove, R.id.cbExpired).forEach { search.findViewById<CheckBox>(it).isChecked = true }
        tap(search.findViewById(R.id.tvOk))
        expect("Inventory/WA_InvF_InventoryOut_Search") { returnResult(main, search) }
        sentBody = JSONObject(body("Inventory/WA_InvF_InventoryOut_Search"))
        assertEquals("OUT00", sentBody.getString("invOutNo"))
        assertEquals("SUP01", sentBody.getString("customerCode"))
        // The product criterion is sent as a keyword holding the picked product's name, Milk, not
        // its code.
        assertEquals("Milk", sentBody.getString("productKeyword"))
        // every status ticked means no status filter
        assertEquals("", sentBody.getString("invOutStatus"))
    }

    @Test
    fun approveCancelAndDeleteFromTheActionDialog() {
        val (main, list) = openOutList()
        val fragment = content(main)
        // Unlike the move test's helper, this one also asserts the action is VISIBLE, which tap
        // alone would report only as not tappable.
        fun act(i: Int, action: Int) {
            tap(row(list, i).findViewById(R.id.ivMoreAction))
            val dialog = (fragment.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
            tap(dialog.findViewById<View>(action).apply { assertEquals(View.VISIBLE, visibility) })
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        tap(row(list, 1).findViewById(R.id.ivMoreAction))
        val approved = (fragment.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
        // Row 1 is already approved, and its action dialog hides the cancel action.
        assertEquals(View.GONE, approved.findViewById<View>(R.id.tvInventoryCancel).visibility)
        expect("Inventory/WA_InvF_InventoryOut_Appr") { act(0, R.id.tvInventoryApprove) }
        // sent(...)[0] is the first approve request. Its body is compared raw, so the @ in the
        // user code stays percent-encoded as %40.
        assertEquals("WAUserCode=tester%40ecore.local&invOutNo=OUT001&remark=o1", sent("Inventory/WA_InvF_InventoryOut_Appr")[0].body)
        assertEquals("Duyệt thành công", toast())
        expect("Inventory/WA_InvF_InventoryOut_Cancel") { act(3, R.id.tvInventoryCancel) }
        assertEquals("WAUserCode=tester%40ecore.local&invOutNo=OUT004", sent("Inventory/WA_InvF_InventoryOut_Cancel")[0].body)
        // Cancelling row 3, OUT004, changes that row's status text to the cancelled status.
        assertEquals("HỦY", text(row(list, 3), R.id.tvInvStatus))
        // A failed save response leaves the coupon in place: all 4 rows remain after the refused
        // delete.
        serve("mobile.backend.example/gate/Inventory/WA_InvF_InventoryOut_Save", """{"Success": false, "ErrorData": {"ErrorCode": "E1", "Message": "Locked"}}""")
        expect("Inventory/WA_InvF_InventoryOut_Save") { act(2, R.id.tvInventoryDelete) }
        assertEquals(4, list.adapter!!.itemCount)
        serve("mobile.backend.example/gate/Inventory/WA_InvF_InventoryOut_Save", """{"Success": true}""")
        expect("Inventory/WA_InvF_InventoryOut_Save") { act(2, R.id.tvInventoryDelete) }
        // The retried delete of row 2 sends FlagIsDelete 1 and the whole coupon OUT003, with its
        // detail line of quantity 4 and its one cover entry.
        assertEquals("1", formField("Inventory/WA_InvF_InventoryOut_Save", "FlagIsDelete"))
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryOut_Save", "inventoryOut"))
        assertEquals("OUT003", saved.getJSONObject("InvF_InventoryOut").getString("IF_InvOutNo"))
        assertEquals(4, saved.getJSONArray("Lst_InvF_InventoryOutDtl").getJSONObject(0).getInt("Qty"))
        assertEquals(1, saved.getJSONArray("Lst_InvF_InventoryOutCover").length())
        assertEquals("Xóa phiếu xuất thành công", toast())
        // The remaining rows keep their order, with only OUT003 removed.
        assertEquals(listOf("OUT001", "OUT002", "OUT004"), (0 until 3).map { text(row(list, it), R.id.tvInvNo) })
    }

    @Test
    fun deletingACouponOfAnEarlierPageSendsThatCoupon() {
        val search = "mobile.backend.example/gate/Inventory/WA_InvF_InventoryOut_Search"
        // The first page holds 20 coupons, OUT11 to OUT120, out of a total of 21, and only OUT11
        // has a detail line.
        serve(search, """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 21},
            "Lst_InvF_InventoryOut": [${(1..20).joinToString { """{"IF_InvOutNo": "OUT1$it", "IF_InvOutStatus": "PENDING"}""" }}],
            "Lst_InvF_InventoryOutDtl": [{"IF_InvOutNo": "OUT11", "ProductCode": "P1", "Qty": 4}]}}""")
        val (main, list) = openOutList()
        // The second page, served after the first load, holds the 21st coupon OUT200 and no detail
        // lines.
        serve(search, """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 21},
            "Lst_InvF_InventoryOut": [{"IF_InvOutNo": "OUT200", "IF_InvOutStatus": "PENDING"}]}}""")
        // Scrolling to the last loaded row asks for the next page. later(100) lets that run before
        // the test waits for the second search request.
        list.scrollToPosition(19)
        later(100)
        await("Inventory/WA_InvF_InventoryOut_Search", 2)
        assertEquals(21, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        tap(row(list, 0).findViewById(R.id.ivMoreAction))
        val dialog = (content(main).childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
        tap(dialog.findViewById(R.id.tvInventoryDelete))
        expect("Inventory/WA_InvF_InventoryOut_Save") {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        val saved = JSONObject(formField("Inventory/WA_InvF_InventoryOut_Save", "inventoryOut"))
        // Deleting row 0 after page two arrived still sends OUT11 with the quantity 4 from the
        // first page's details.
        assertEquals("OUT11", saved.getJSONObject("InvF_InventoryOut").getString("IF_InvOutNo"))
        assertEquals(4, saved.getJSONArray("Lst_InvF_InventoryOutDtl").getJSONObject(0).getInt("Qty"))
    }
}
