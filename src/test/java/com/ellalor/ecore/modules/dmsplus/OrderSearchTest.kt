package com.ellalor.ecore.modules.dmsplus

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderSearchAdvancedActivity
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

class OrderSearchTest : DmsTest() {

    @Test
    fun dealerOrdersByTimeAdvancedSearchAndRefresh() {
        val dms = openDms()
        val bar = dms.requireView()
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.llOrderAgency).visibility)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.llOrderRetail).visibility)
        assertEquals(View.GONE, bar.findViewById<View>(R.id.llPay).visibility)

        val dl: DealerOrderFragment = tab(dms)
        val v = dl.requireView()
        val today = form("/DMS/WA_Ord_OrderDL_Get")
        assertEquals(TimeUtils.today(), listOf(today["fromdate"], today["todate"]))
        assertEquals("0" to "20", today["pageIndex"] to today["pageSize"])
        assertEquals("2", v.findViewById<TextView>(R.id.tvTotalCoupon).text)
        val list = v.findViewById<RecyclerView>(R.id.rvOrders)
        assertEquals(2, rows(list))
        row(list, 0).let {
            assertEquals("DL001", it.findViewById<TextView>(R.id.tvOrderNo).text)
            assertEquals("CHỜ DUYỆT", it.findViewById<TextView>(R.id.tvStatus).text)
            assertEquals("1,250,000", it.findViewById<TextView>(R.id.tvPrice).text)
            assertEquals("Sữa,Trà", it.findViewById<TextView>(R.id.tvProductName).text)
        }
        assertEquals("ĐÃ DUYỆT", row(list, 1).findViewById<TextView>(R.id.tvStatus).text)
        snap(main, "dms-dealer-orders")

        click(v.findViewById(R.id.tvTime))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.thisMonth))
        await("/DMS/WA_Ord_OrderDL_Get", 2)
        assertEquals("Trong tháng", v.findViewById<TextView>(R.id.tvTime).text)
        assertEquals(TimeUtils.thisMonth()[0], form("/DMS/WA_Ord_OrderDL_Get")["fromdate"])

        click(v.findViewById(R.id.ivSearch))
        val search: OrderSearchAdvancedActivity = next(main)
        search.findViewById<EditText>(R.id.edOrderNo).setText("DL001")
        search.findViewById<EditText>(R.id.edProduct).setText("Sữa")
        search.findViewById<CheckBox>(R.id.cbPending).isChecked = true
        search.findViewById<CheckBox>(R.id.cbExpired).isChecked = true
        click(search.findViewById(R.id.tvDateCreate))
        (latestDialog() as DatePickerDialog).apply { updateDate(2024, 4, 2) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        assertEquals("2024-05-02", search.findViewById<TextView>(R.id.tvDateCreate).text)
        click(search.findViewById(R.id.tvOk))
        finishInto(main, search)
        await("/DMS/WA_Ord_OrderDL_Get", 3)
        val advanced = form("/DMS/WA_Ord_OrderDL_Get")
        assertEquals("DL001", advanced["orderDLNoSys"])
        assertEquals("Sữa", advanced["productKey"])
        assertEquals("PENDING,CANCEL", advanced["orderStatus"])
        assertEquals("2024-05-02 00:00:00" to "2024-05-02 23:59:59", advanced["fromdate"] to advanced["todate"])
        assertEquals(2, rows(list))

        pull(v.findViewById(R.id.srlInventoryIn))
        await("/DMS/WA_Ord_OrderDL_Get", 4)
        assertEquals("Tất cả", v.findViewById<TextView>(R.id.tvTime).text)
        val all = form("/DMS/WA_Ord_OrderDL_Get")
        assertEquals(listOf("", "", "", ""), listOf(all["fromdate"], all["orderDLNoSys"], all["orderStatus"], all["productKey"]))
    }
}
