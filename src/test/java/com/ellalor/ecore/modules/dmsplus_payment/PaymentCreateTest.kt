/*
 * Creates a payment from the pay tab. The add button opens a blank payment screen that takes its
 * number from the sequence service. Choosing an order goes through the order type chooser to the
 * approved dealer orders, and tapping one opens a filled payment screen that is saved from its
 * more sheet. The assertions follow the requests each step sends and the fields the save carries.
 */
package com.ellalor.ecore.modules.dmsplus_payment

import android.view.View
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentChoseOrderActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderDLActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.BottomActionDMSPaymentDialog
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_dms_payment_create.*
import kotlinx.android.synthetic.main.activity_payment_chose_order.*
import kotlinx.android.synthetic.main.activity_payment_order_dl.*
import kotlinx.android.synthetic.main.fragment_dms_payment.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PaymentCreateTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    @Test
    fun createPaysAChosenDealerOrder() {
        val pay: DmsPaymentFragment = openTab("/DMS/WA_Pmt_PaymentOrder_Get")
        click(pay.fabAdd)
        val blank: DmsPaymentCreateActivity = next(main)
        await("/DMS/WA_Seq_Common_Get")
        // The new payment number is asked for with sequence type PMTORDNOSYS and arrives as
        // PMT009.
        assertEquals("PMTORDNOSYS", form("/DMS/WA_Seq_Common_Get")["SequenceType"])
        waitFor { blank.tvPaymentNo.text == "PMT009" }

        click(blank.btnChoseOrder)
        val chose: PaymentChoseOrderActivity = next(blank)
        click(chose.btnOrderDl)
        val orders: PaymentOrderDLActivity = next(chose)
        await("/DMS/WA_Ord_OrderDL_Get")
        // Only orders in status APPROVE are listed for payment.
        assertEquals("APPROVE", form("/DMS/WA_Ord_OrderDL_Get")["orderStatus"])
        val row = row(orders.rvOrders, 0)
        assertEquals("DL-001", row.findViewById<TextView>(R.id.tvOrderNo).text)
        click(row)

        // Picking a row starts a new payment screen that keeps PMT009 and adds the order.
        val create: DmsPaymentCreateActivity = next(orders)
        assertEquals("PMT009", create.tvPaymentNo.text)
        assertEquals("ODL001", create.tvOrderNo.text)
        assertEquals("1,030,000", create.tvOrderValPayment.text)
        assertEquals("630,000", create.tvOrderValRemain.text)
        assertEquals("630,000", create.edValPayment.text.toString())
        snap(create, "payment-create")

        click(create.ivMore)
        val more = dialog(create, BottomActionDMSPaymentDialog::class.java).dialog!!
        // A new payment offers no delete row.
        assertEquals(View.GONE, more.findViewById<View>(R.id.llPaymentDelete).visibility)
        click(more.findViewById(R.id.llPaymentSave))
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        val saved = form("/DMS/WA_Pmt_PaymentOrder_Save")
        // The payment travels as a JSON string inside the paymentOrder form field; PmtVal is the
        // plain number 630000.
        val order = JsonParser.parseString(saved["paymentOrder"]).asJsonObject
        assertEquals("PMT009", order["PmtOrdNoSys"].asString)
        assertEquals("ODL001", order["OrderNoSys"].asString)
        assertEquals("ORDERDL", order["OrderSysType"].asString)
        assertEquals(630000, order["PmtVal"].asLong)
        // FlagIsDelete is 0 for a save; a delete sends 1 on the same path.
        assertEquals("0", saved["FlagIsDelete"])
        // The success toast is read once the screen is finishing.
        waitFor { create.isFinishing }
        assertEquals("L\u01b0u l\u1ec7nh thanh to\u00e1n th\u00e0nh c\u00f4ng !", ShadowToast.getTextOfLatestToast())
    }
}
