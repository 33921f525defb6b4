/*
 * Checks how the order lists of the DMS module are queried, filtered, refreshed, paged and
 * changed. Each test opens the module and reads the rows shown and the form fields of the latest
 * list request. It then drives the time popup, the advanced search screen, pull-to-refresh, a
 * row's action dialog or scrolling, and checks the next request. Every step waits on its endpoint
 * before form or the rows are read, because each reload replaces what the previous step saw.
 */
package com.ellalor.ecore.modules.dmsplus

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderSearchAdvancedActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.OrderManageActionDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment
import com.ellalor.ecore.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

class OrderSearchTest : DmsTest() {

    @Test
    fun dealerOrdersByTimeAdvancedSearchAndRefresh() {
        val dms = openDms()
        val bar = dms.requireView()
        // With the stock access reply, the dealer and retail tabs are shown and payment is hidden.
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.llOrderAgency).visibility)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.llOrderRetail).visibility)
        assertEquals(View.GONE, bar.findViewById<View>(R.id.llPay).visibility)

        val dl: DealerOrderFragment = tab(dms)
        val v = dl.requireView()
        val today = form("/DMS/WA_Ord_OrderDL_Get")
        // On opening, the dealer list asks for today only: fromdate and todate are the pair
        // TimeUtils.today() gives. Paging starts at offset 0 with 20 rows.
        assertEquals(TimeUtils.today(), listOf(today["fromdate"], today["todate"]))
        assertEquals("0" to "20", today["pageIndex"] to today["pageSize"])
        // The order count shown comes from the reply, not from counting rows.
        assertEquals("2", v.findViewById<TextView>(R.id.tvTotalCoupon).text)
        val list = v.findViewById<RecyclerView>(R.id.rvOrders)
        assertEquals(2, rows(list))
        row(list, 0).let {
            assertEquals("DL001", it.findViewById<TextView>(R.id.tvOrderNo).text)
            assertEquals("CHỜ DUYỆT", it.findViewById<TextView>(R.id.tvStatus).text)
            // A row shows the receivable with thousands commas and the product names joined by
            // commas.
            assertEquals("1,250,000", it.findViewById<TextView>(R.id.tvPrice).text)
            assertEquals("Sữa,Trà", it.findViewById<TextView>(R.id.tvProductName).text)
        }
        assertEquals("ĐÃ DUYỆT", row(list, 1).findViewById<TextView>(R.id.tvStatus).text)
        snap(main, "dms-dealer-orders")

        click(v.findViewById(R.id.tvTime))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Choosing the this-month item reloads the list, with fromdate at the first value of
        // TimeUtils.thisMonth().
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.thisMonth))
        await("/DMS/WA_Ord_OrderDL_Get", 2)
        assertEquals("Trong tháng", v.findViewById<TextView>(R.id.tvTime).text)
        assertEquals(TimeUtils.thisMonth()[0], form("/DMS/WA_Ord_OrderDL_Get")["fromdate"])

        click(v.findViewById(R.id.ivSearch))
        val search: OrderSearchAdvancedActivity = next(main)
        search.findViewById<EditText>(R.id.edOrderNo).setText("DL001")
        search.findViewById<EditText>(R.id.edProduct).setText("Sữa")
        // Ticking Pending and Expired sends the status filter PENDING,CANCEL, in that order.
        search.findViewById<CheckBox>(R.id.cbPending).isChecked = true
        search.findViewById<CheckBox>(R.id.cbExpired).isChecked = true
        // The picked creation day is sent as a whole-day range, from 00:00:00 to 23:59:59.
        click(search.findViewById(R.id.tvDateCreate))
        pickDate(2024, 5, 2)
        assertEquals("2024-05-02", search.findViewById<TextView>(R.id.tvDateCreate).text)
        click(search.findViewById(R.id.tvOk))
        finishInto(main, search)
        await("/DMS/WA_Ord_OrderDL_Get", 3)
        val advanced = form("/DMS/WA_Ord_OrderDL_Get")
        assertEquals("DL001", advanced["orderDLNoSys"])
        assertEquals("Sữa", advanced["productKey"])
        assertEquals("PENDING,CANCEL", advanced["orderStatus"])
        assertEquals("2024-05-02 00:00:00" to "2024-05-02 23:59:59", advanced["fromdate"] to advanced["todate"])
        // The filters only shape the request. The stock reply still returns the same two rows.
        assertEquals(2, rows(list))

        // Pull-to-refresh drops every filter: the time label resets and the date, number, status
        // and product fields are sent empty.
        pull(v.findViewById(R.id.srlInventoryIn))
        await("/DMS/WA_Ord_OrderDL_Get", 4)
        assertEquals("Tất cả", v.findViewById<TextView>(R.id.tvTime).text)
        val all = form("/DMS/WA_Ord_OrderDL_Get")
        assertEquals(listOf("", "", "", ""), listOf(all["fromdate"], all["orderDLNoSys"], all["orderStatus"], all["productKey"]))
    }

    @Test
    fun sellOutOrdersByApprovalDateAndAllTime() {
        val dms = openDms()
        // Tapping the grey icon switches to the sell-out tab and shows its coloured icon.
        click(dms.requireView().findViewById(R.id.ivOrderOutsideGray))
        await("/DMS/WA_Ord_OrderSO_Get")
        assertEquals(View.VISIBLE, dms.requireView().findViewById<View>(R.id.ivOrderOutside).visibility)
        val v = tab<SellOutOderFragment>(dms).requireView()
        // Sell-out also opens on today's range.
        assertEquals(TimeUtils.today()[0], form("/DMS/WA_Ord_OrderSO_Get")["fromdate"])
        val list = v.findViewById<RecyclerView>(R.id.rvOrders)
        assertEquals(1, rows(list))
        row(list, 0).let {
            assertEquals("ĐÃ HỦY", it.findViewById<TextView>(R.id.tvStatus).text)
            assertEquals("90,000", it.findViewById<TextView>(R.id.tvPrice).text)
            assertEquals("Trà", it.findViewById<TextView>(R.id.tvProductName).text)
        }

        click(v.findViewById(R.id.ivSearch))
        val search: OrderSearchAdvancedActivity = next(main)
        // The Approved tick plus an approval day sends APPROVE with apprDTimeFrom/To as a
        // whole-day range. The creation range stays at today.
        search.findViewById<CheckBox>(R.id.cbApprove).isChecked = true
        click(search.findViewById(R.id.tvDateApprove))
        pickDate(2024, 5, 4)
        click(search.findViewById(R.id.tvOk))
        finishInto(main, search)
        await("/DMS/WA_Ord_OrderSO_Get", 2)
        val approved = form("/DMS/WA_Ord_OrderSO_Get")
        assertEquals("APPROVE", approved["orderStatus"])
        assertEquals("2024-05-04 00:00:00" to "2024-05-04 23:59:59", approved["apprDTimeFrom"] to approved["apprDTimeTo"])
        assertEquals(TimeUtils.today()[0], approved["fromdate"])

        click(v.findViewById(R.id.tvTime))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The all-time item clears both the creation range and the approval range.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.all))
        await("/DMS/WA_Ord_OrderSO_Get", 3)
        assertEquals("Tất cả", v.findViewById<TextView>(R.id.tvTime).text)
        assertEquals("" to "", form("/DMS/WA_Ord_OrderSO_Get").let { it["fromdate"] to it["apprDTimeFrom"] })

        // The module's logo in the top bar opens it again at its first tab
        click(main.findViewById(R.id.ivLogo))
        // A second user-access request shows the module was rebuilt from scratch. It comes back on
        // the dealer tab, its first.
        await("/DMS/WA_Sys_User_GetForCurrentUser", 2)
        assertTrue(tab<Fragment>(shown(main, R.id.content) as DmsPlusFragment) is DealerOrderFragment)
    }

    @Test
    fun retailOrdersListedRefreshedAndDeleted() {
        val dms = openDms()
        click(dms.requireView().findViewById(R.id.ivOrderRetailGray))
        await("/DMS/WA_Ord_OrderSR_Get")
        val sr: RetailOrderFragment = tab(dms)
        val v = sr.requireView()
        assertEquals("2", v.findViewById<TextView>(R.id.tvTotalCoupon).text)
        val list = v.findViewById<RecyclerView>(R.id.rvOrders)
        assertEquals("SR001" to "CHỜ DUYỆT", row(list, 0).let { it.findViewById<TextView>(R.id.tvOrderNo).text to it.findViewById<TextView>(R.id.tvStatus).text })
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.fabAdd).visibility)

        // Refresh sends no date and restarts paging at offset 0.
        pull(v.findViewById(R.id.srlInventoryIn))
        await("/DMS/WA_Ord_OrderSR_Get", 2)
        assertEquals("" to "0", form("/DMS/WA_Ord_OrderSR_Get").let { it["fromdate"] to it["pageIndex"] })
        assertEquals(2, rows(list))

        // Tapping a row opens its action dialog, and delete posts the order back to the save
        // endpoint.
        click(row(list, 0))
        click(dialog(sr, OrderManageActionDialog::class.java).dialog!!.findViewById(R.id.tvOrderDelete))
        await("/DMS/WA_Ord_OrderSR_Save")
        val deleted = json("/DMS/WA_Ord_OrderSR_Save", "ordOrderSR")
        // A delete is a save with FlagIsDelete "1" and the order's own number.
        assertEquals("1" to "SR001", deleted["FlagIsDelete"].asString to deleted["Ord_OrderSR"].asJsonObject["OrderSRNoSys"].asString)
        // The delete request carries the order's lines too, here a single Trà line.
        assertEquals(listOf("P2"), deleted["Lst_Ord_OrderSRDtl"].asJsonArray.map { it.asJsonObject["ProductCode"].asString })
        assertEquals("Xóa đơn hàng thành công", toast())
        // The deleted row leaves the list, so SR002 moves to the top.
        assertEquals("SR002", row(list, 0).findViewById<TextView>(R.id.tvOrderNo).text)
    }

    @Test
    fun dealerOrdersPageByTwentyUntilTheCountIsReached() {
        // Builds a list reply holding orders D<from> to D<to> with a total count of 21, one more
        // than a page.
        fun orders(from: Int, to: Int) = """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 21}, "Lst_Ord_OrderDL": [""" +
            (from..to).joinToString { """{"OrderDLNoSys": "D$it", "OrderNo": "D$it", "CreateDTimeUTC": "2024-05-01", "TotalValReceivables": $it}""" } + "]}}"
        serve(ORDERS_DL, orders(1, 20))
        val list = tab<DealerOrderFragment>(openDms()).requireView().findViewById<RecyclerView>(R.id.rvOrders)
        assertEquals(20, rows(list))
        serve(ORDERS_DL, orders(21, 21))
        // Reaching row 19, the last of the first page, makes the list ask for more.
        row(list, 19)
        await("/DMS/WA_Ord_OrderDL_Get", 2)
        // pageIndex is a row offset, not a page number: after offset 0, the second request starts
        // at 20.
        assertEquals("20", form("/DMS/WA_Ord_OrderDL_Get")["pageIndex"])
        assertEquals("D21", row(list, 20).findViewById<TextView>(R.id.tvOrderNo).text)
        waitFor { true }
        // With all 21 rows of MyCount loaded, reaching the end sends no third request.
        assertEquals(2, sent("/DMS/WA_Ord_OrderDL_Get").size)
    }
}
