/*
 * Drives the dealer, sell-out and retail order lists through the action dialog each row opens:
 * viewing, cloning, paying and deleting. Each step taps a row and picks an action. It then waits
 * for the requests the opened screen sends, and checks what the screen shows and the JSON it
 * saves. A serve call sets what later requests to that endpoint get, so when it runs relative to
 * the taps decides whether a list or a detail read sees it. A count given to await is the total of
 * requests to that endpoint since the test began, as awaitNext's use of sent(...).size shows.
 */
package com.ellalor.ecore.modules.dmsplus

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.MoreActionOrderDialog
import com.ellalor.ecore.modules.dmsplus.ui.dialog.OrderManageActionDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderInfoFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderInforFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderInforFragment
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderActionTest : DmsTest() {
    /**
     * Taps row [position] of the dealer list and returns the OrderManageActionDialog that the tap
     * makes the dealer fragment show; its dialog's views hold the action buttons.
     */
    private fun actions(dl: DealerOrderFragment, position: Int): Dialog {
        click(row(dl.requireView().findViewById(R.id.rvOrders), position))
        return dialog(dl, OrderManageActionDialog::class.java).dialog!!
    }

    @Test
    fun dealerOrderIsViewedClonedAndDeleted() {
        val dl: DealerOrderFragment = tab(openDms())
        val list = dl.requireView().findViewById<RecyclerView>(R.id.rvOrders)

        // Viewing the pending order: its lines priced and totalled, editable
        serve(ORDERS_DL, PENDING_ORDER)
        // The list still holds the rows it loaded in openDms; only the detail read made by the
        // opened screen gets the served PENDING_ORDER.
        click(actions(dl, 0).findViewById(R.id.tvOrderRepair))
        val view: DealerOrderCreateActivity = next(main)
        // This is the second OrderDL_Get in all. The first loaded the list, and this one asks for
        // DL001 alone with a page size of 1.
        await("/DMS/WA_Ord_OrderDL_Get", 2)
        assertEquals("DL001" to "1", form("/DMS/WA_Ord_OrderDL_Get").let { it["orderDLNoSys"] to it["pageSize"] })
        assertEquals("Chi tiết đơn hàng", view.findViewById<TextView>(R.id.tvTitle).text)
        // 2 x 500,000 + 5 x 50,000 = 1,250,000, from the two served lines.
        assertEquals("1,250,000", totalPrice(view))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvSaveOrder).visibility)
        val info = page<DealerOrderInfoFragment>(view).requireView()
        // Shown as CustomerCode(CustomerName) of the served order.
        assertEquals("KH1(Đại lý A)", info.findViewById<TextView>(R.id.tvCustomer).text)
        view.finish()

        // Cloning it: a new number for the order and every line
        click(actions(dl, 0).findViewById(R.id.tvCloneOrder))
        val clone: DealerOrderCreateActivity = next(main)
        // A clone asks for a fresh sequence number, which becomes ORD100 for the header and for
        // every line.
        await("/DMS/WA_Seq_Common_Get")
        // 3 counts all order-type reads in this test so far, including those made by screens
        // opened earlier.
        await("/DMS/WA_Mst_OrderType_Get", 3)
        assertEquals("Tạo đơn hàng", clone.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("ORD100", page<DealerOrderInfoFragment>(clone).requireView().findViewById<TextView>(R.id.tvOrderNo).text)
        click(clone.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        val copy = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")
        // The copy keeps the source's customer C1 but takes the new number.
        assertEquals("ORD100" to "C1", copy["Ord_OrderDL"].asJsonObject.let { it["OrderDLNoSys"].asString to it["CustomerCodeSys"].asString })
        assertEquals(listOf("ORD100", "ORD100"), copy["Lst_Ord_OrderDLDtl"].asJsonArray.map { it.asJsonObject["OrderDLNoSys"].asString })
        // 0 marks a plain save. The delete below sends the same endpoint with 1.
        assertEquals("0", copy["FlagIsDelete"].asString)

        // The approved order offers no delete; its "more" sheet leads to payment
        val approved = actions(dl, 1)
        // Row 1 as loaded at open is the approved order: its dialog hides delete but keeps clone.
        assertEquals(View.GONE, approved.findViewById<View>(R.id.llOrderDelete).visibility)
        assertEquals(View.VISIBLE, approved.findViewById<View>(R.id.llOrderClone).visibility)
        // Served before the tap, so both the detail read here and the list reload after the delete
        // below return DL002 alone.
        serve(ORDERS_DL, """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 1}, "Lst_Ord_OrderDL": [{"OrderDLNoSys": "DL002", "OrderStatus": "APPROVE", "CustomerCodeSys": "C2"}]}}""")
        click(approved.findViewById(R.id.tvOrderRepair))
        val paid: DealerOrderCreateActivity = next(main)
        // This is the fourth OrderDL_Get, counted over the list load and both detail reads before
        // it.
        await("/DMS/WA_Ord_OrderDL_Get", 4)
        assertEquals(View.INVISIBLE, paid.findViewById<View>(R.id.tvSaveOrder).visibility)
        click(paid.findViewById(R.id.ivMore))
        val more = dialog(paid, MoreActionOrderDialog::class.java).dialog!!
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.llOrderPay).visibility)
        click(more.findViewById(R.id.tvOrderPay))
        // Robolectric only records the started payment screen and does not run it. Its intent
        // carries the order as a parcelable under ORDER_DEALER.
        val pay = shadowOf(paid).nextStartedActivity
        assertEquals(DmsPaymentCreateActivity::class.java.name, pay.component!!.className)
        assertEquals("DL002", pay.getParcelableExtra<OrdOrderDL>("ORDER_DEALER")!!.orderDLNoSys)

        // Deleting the pending order sends it with its lines, flagged deleted
        click(actions(dl, 0).findViewById(R.id.tvOrderDelete))
        // Second save request in all, after the clone's; FlagIsDelete tells them apart.
        await("/DMS/WA_Ord_OrderDL_Save", 2)
        val deleted = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")
        assertEquals("1" to "DL001", deleted["FlagIsDelete"].asString to deleted["Ord_OrderDL"].asJsonObject["OrderDLNoSys"].asString)
        assertEquals(listOf("P1", "P2"), deleted["Lst_Ord_OrderDLDtl"].asJsonArray.map { it.asJsonObject["ProductCode"].asString })
        assertEquals(1, deleted["Lst_Ord_OrderDLPrm"].asJsonArray.size())
        assertEquals("Xóa đơn hàng thành công", toast())
        // After the delete the list reloads. ORDERS_DL now answers with DL002 alone, so one row
        // remains.
        assertEquals(1, rows(list))
        assertEquals("DL002", row(list, 0).findViewById<TextView>(R.id.tvOrderNo).text)
    }

    @Test
    fun sellOutOrderViewedAndRetailOrderCloned() {
        val dms = openDms()
        // The grey sell-out icon switches the hub to its sell-out tab, which loads its own list.
        click(dms.requireView().findViewById(R.id.ivOrderOutsideGray))
        await("/DMS/WA_Ord_OrderSO_Get")
        val so: SellOutOderFragment = tab(dms)
        click(row(so.requireView().findViewById(R.id.rvOrders), 0))
        click(dialog(so, OrderManageActionDialog::class.java).dialog!!.findViewById(R.id.tvOrderRepair))
        val view: SellOutOrderCreateActivity = next(main)
        // The second SO_Get is row 0's detail, SO001.
        await("/DMS/WA_Ord_OrderSO_Get", 2)
        assertEquals("SO001", form("/DMS/WA_Ord_OrderSO_Get")["orderSONoSys"])
        assertEquals("Chi tiết đơn hàng", view.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("90,000", totalPrice(view))
        // A cancelled order can't be saved or paid
        assertEquals(View.INVISIBLE to View.GONE, view.findViewById<View>(R.id.tvSaveOrder).visibility to view.findViewById<View>(R.id.ivMore).visibility)
        // The info page may not be attached yet. page() takes the first match and throws when
        // there is none, so the test waits for it.
        waitFor { view.supportFragmentManager.fragments.any { it is SellOutOrderInforFragment } }
        val info = page<SellOutOrderInforFragment>(view).requireView()
        assertEquals("CANCEL" to View.VISIBLE, info.findViewById<TextView>(R.id.tvOrderStatus).text to info.findViewById<View>(R.id.llOrderStatus).visibility)

        click(dms.requireView().findViewById(R.id.ivOrderRetailGray))
        await("/DMS/WA_Ord_OrderSR_Get")
        // Served after the retail list has loaded, so the list keeps its rows and only the later
        // read for the clone gets this one-line order.
        serve("mobile.backend.example/gate/DMS/WA_Ord_OrderSR_Get", """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 1},
            "Lst_Ord_OrderSR": [{"OrderSRNoSys": "SR001", "OrderStatus": "PENDING"}],
            "Lst_Ord_OrderSRDtl": [{"OrderSRNoSys": "SR001", "ProductCode": "P2", "QtyOrd": 2, "QtyAppr": 2, "UPOrd": 50000}],
            "Lst_Ord_OrderSRDtlPrm": [], "Lst_Ord_OrderSROrdPrm": [], "Lst_Ord_OrderSRPrm": []}}""")
        val sr: RetailOrderFragment = tab(dms)
        click(row(sr.requireView().findViewById(R.id.rvOrders), 0))
        click(dialog(sr, OrderManageActionDialog::class.java).dialog!!.findViewById(R.id.tvCloneOrder))
        val clone: RetailOrderCreateActivity = next(main)
        await("/DMS/WA_Seq_Common_Get")
        waitFor { clone.supportFragmentManager.fragments.any { it is RetailOrderInforFragment } }
        assertEquals("Tạo đơn hàng", clone.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("ORD100", page<RetailOrderInforFragment>(clone).requireView().findViewById<TextView>(R.id.tvOrderNo).text)
        click(clone.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderSR_Save")
        val copy = json("/DMS/WA_Ord_OrderSR_Save", "ordOrderSR")
        assertEquals("ORD100", copy["Ord_OrderSR"].asJsonObject["OrderSRNoSys"].asString)
        assertEquals(listOf("ORD100"), copy["Lst_Ord_OrderSRDtl"].asJsonArray.map { it.asJsonObject["OrderSRNoSys"].asString })
        // 2 x 50,000 = 100,000, from QtyAppr and UPOrd of the served line.
        assertEquals(100000.0, copy["Ord_OrderSR"].asJsonObject["TotalValReceivables"].asDouble, 0.0)
    }
}
