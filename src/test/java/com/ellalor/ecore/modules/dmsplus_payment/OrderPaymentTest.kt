/*
 * Pays an approved dealer order from its own screen. The dealer order tab lists the orders, and
 * the first row's action dialog opens that order for editing. The order screen's more menu then
 * opens the payment screen for it.
 */
package com.ellalor.ecore.modules.dmsplus_payment

import android.view.View
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.MoreActionOrderDialog
import com.ellalor.ecore.modules.dmsplus.ui.dialog.OrderManageActionDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import kotlinx.android.synthetic.main.activity_dms_payment_create.*
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderPaymentTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    @Test
    fun anApprovedDealerOrderIsPaidFromItsScreen() {
        // The access answer grants MENU_ORDER_DL, so the dealer order list is the tab openTab
        // waits for, and MENU_ORDER_DL_BTN_PAY alongside it.
        serve("mobile.backend.example/gate/DMS/WA_Sys_User_GetForCurrentUser",
            """{"Success": true, "Data": {"Lst_Sys_Access": [{"ObjectCode": "MENU_ORDER_DL"}, {"ObjectCode": "MENU_ORDER_DL_BTN_PAY"}]}}""")
        val dealer: DealerOrderFragment = openTab("/DMS/WA_Ord_OrderDL_Get")
        click(row(dealer.requireView().findViewById(R.id.rvOrders), 0))
        val actions = dialog(dealer, OrderManageActionDialog::class.java).dialog!!
        click(actions.findViewById<TextView>(R.id.tvOrderRepair))
        val order: DealerOrderCreateActivity = next(main)
        // The order screen fetches its order again, the second request on the list path.
        await("/DMS/WA_Ord_OrderDL_Get", 2)
        // ivMore is tapped only once it is visible after that load.
        waitFor { order.findViewById<View>(R.id.ivMore).visibility == View.VISIBLE }
        click(order.findViewById(R.id.ivMore))
        click(dialog(order, MoreActionOrderDialog::class.java).dialog!!.findViewById<TextView>(R.id.tvOrderPay))

        val pay: DmsPaymentCreateActivity = next(order)
        await("/DMS/WA_Seq_Common_Get")
        waitFor { pay.tvPaymentNo.text == "PMT009" }
        assertEquals("ODL001", pay.tvOrderNo.text)
        // 1,030,000 is the order's value and 630,000 what is left to pay, offered as the amount.
        assertEquals("1,030,000", pay.tvOrderValPayment.text)
        assertEquals("630,000", pay.edValPayment.text.toString())
    }
}
