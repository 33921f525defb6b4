/*
 * Drives the payments module end to end through its screens, checking both what each screen shows
 * and the requests it sends, from the default list search through creating, approving and paying a
 * payment. Each test opens the module, presses the payments button, then moves through the search,
 * create, order-chooser and pay screens. It reads the request bodies with json, form and parse,
 * and uses serve to swap in a response before the screen that asks for it opens. Counting sent
 * requests pins down how many searches a step fires.
 */
package com.ellalor.ecore.modules.lqdms

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseLQDmsOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionPaymentDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.CustomerInfoDialog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPaymentFragment
import com.ellalor.ecore.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LQDmsPaymentTest : LQDmsTest() {
    private fun LQDmsPaymentCreateActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Presses the action sheet's [item] on the payment screen. */
    private fun LQDmsPaymentCreateActivity.action(item: Int) {
        // The sheet must be opened first so that the dialog fragment exists; first() throws if no
        // such sheet is attached, and dialog!! throws if its dialog was never created.
        click(findViewById(R.id.ivMore))
        val sheet = supportFragmentManager.fragments.filterIsInstance<BottomActionPaymentDialog>().first()
        click(sheet.dialog!!.findViewById(item))
    }

    /**
     * Creating a payment refuses to save without an order; once an order is chosen, it approves
     * that order before saving the payment.
     */
    @Test
    fun todaysPaymentsListAndANewPaymentOfAnOrderIsSavedOnceTheOrderIsApproved() {
        val main = openLQDms()
        // The cast throws if the button leads to some other screen, so it also proves which
        // fragment the button shows.
        val payments = press(main, "Thanh toán") as LQDmsPaymentFragment
        await("LQDMS/WA_Pmt_PaymentOrder_Search")
        // The opening search covers three statuses and today's range; today()[0] and [1] are the
        // start and end of that range.
        json("LQDMS/WA_Pmt_PaymentOrder_Search").let {
            assertEquals("PENDING,PROCESS,PAID", it["pmtStatus"].asString)
            assertEquals(TimeUtils.today()[0], it["fromDate"].asString)
            assertEquals(TimeUtils.today()[1], it["toDate"].asString)
        }
        val list: RecyclerView = payments.requireView().findViewById(R.id.rvPays)
        val row = rowWith(list, "Tan Phat Ltd")
        // one search on opening, so each payment is shown once
        assertEquals(1, sent("LQDMS/WA_Pmt_PaymentOrder_Search").size)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("500,000", row.findViewById<TextView>(R.id.tvTotalOrder).text.toString())
        assertEquals("PENDING", row.findViewById<TextView>(R.id.tvStatusPayment).text.toString())

        // Searching by order number goes through a separate screen, and its filters apply when it
        // closes back to the list.
        click(payments.requireView().findViewById(R.id.ivSearchMore))
        val search: LQDmsPaymentSearchActivity = next(main)
        search.findViewById<EditText>(R.id.edOrderNo).setText("DH01")
        click(search.findViewById(R.id.tvDone))
        back(main, search)
        // Waits for a second search, so the checks below read the one sent after the filter was
        // applied, not the opening one.
        await("LQDMS/WA_Pmt_PaymentOrder_Search", 2)
        json("LQDMS/WA_Pmt_PaymentOrder_Search").let {
            assertEquals("DH01", it["orderNo"].asString)
            // no date picked: today's range stays
            assertEquals(TimeUtils.today()[0], it["fromDate"].asString)
        }

        // Served before the add button is pressed because the create screen asks for a sequence
        // number as it opens, and that number becomes the shown payment number.
        serve(LQ + "WA_Seq_Common_Get", """{"Success": true, "Data": {"Lst_c_K_DT_SysInfo": [{"Remark": "PM0001"}]}}""")
        click(payments.requireView().findViewById(R.id.fabAdd))
        val create: LQDmsPaymentCreateActivity = next(main)
        await("LQDMS/WA_Mst_Customer_Get")
        assertEquals("PMTORDNOSYS", form("LQDMS/WA_Seq_Common_Get")["SequenceType"])
        assertEquals("Tạo thanh toán", create.text(R.id.tvTitle))
        assertEquals("PM0001", create.text(R.id.tvPaymentNo))
        // no order chosen yet: the code's warning, nothing sent
        create.action(R.id.llPaymentSave)
        assertEquals("Chưa có đơn hàng thanh toán", shadowMessage())
        assertTrue(sent("LQDMS/WA_Pmt_PaymentOrder_Save").isEmpty())

        click(create.findViewById(R.id.btnChoseOrder))
        val chooser: ChoseLQDmsOrderActivity = next(create)
        await("LQDMS/WA_Ord_OrderSR_Search")
        // The chooser asks only for orders whose approved flag is "1".
        assertEquals("1", json("LQDMS/WA_Ord_OrderSR_Search")["daDuyet"].asString)
        click(rowWith(chooser.findViewById(R.id.rvOrders), "Tan Phat Ltd"))
        back(create, chooser)
        // The customer lookup is sent a second time once the order fixes the customer.
        await("LQDMS/WA_Mst_Customer_Get", 2)
        // the screen names the order by its system number
        assertEquals("SR01", create.text(R.id.tvOrderNo))
        assertEquals("1,250,000", create.text(R.id.edValPayment))
        // The name shown is the customer name followed by its tax code in brackets, and the
        // details dialog shows that same code.
        assertEquals("Tan Phat Ltd(0101)", create.text(R.id.tvCustomerName))
        click(create.findViewById(R.id.llCustomerDetail))
        val info = create.supportFragmentManager.fragments.filterIsInstance<CustomerInfoDialog>().first()
        assertEquals("0101", info.dialog!!.findViewById<TextView>(R.id.tvMST).text.toString())
        click(info.dialog!!.findViewById(R.id.btnOK))
        snap(create, "lqdms-payment-create")

        // the pending order is approved first, then the payment saved
        create.action(R.id.llPaymentSave)
        await("LQDMS/WA_Pmt_PaymentOrder_Save")
        assertEquals("SR01", parse(form("LQDMS/WA_Ord_OrderSR_Approve")["strRQ_Ord_OrderSR"]!!)["Ord_OrderSR"].asJsonObject["OrderSRNoSys"].asString)
        parse(form("LQDMS/WA_Pmt_PaymentOrder_Save")["strRQ_Pmt_PaymentOrder"]!!)["Pmt_PaymentOrder"].asJsonObject.let {
            assertEquals("PM0001", it["PmtOrdNoSys"].asString)
            assertEquals("SR01", it["OrderNoSys"].asString)
            assertEquals(1250000.0, it["PmtVal"].asDouble, 0.0)
            // A payment made on this screen carries the gateway code KHAC; the pay-later path in
            // the next test sends PAYLATE instead.
            assertEquals("KHAC", it["PmtPayGateOSCode"].asString)
        }
        assertEquals("Tạo thanh toán thành công", toast())
        // After a successful save the create screen closes itself.
        assertTrue(create.isFinishing)
    }

    /**
     * A pending payment opens in the same create activity in detail mode and is paid from a
     * separate pay screen.
     */
    @Test
    fun aPendingPaymentOpensWithItsOrderAndIsPaidLaterThroughApproval() {
        val main = openLQDms()
        val payments = press(main, "Thanh toán") as LQDmsPaymentFragment
        await("LQDMS/WA_Pmt_PaymentOrder_Search")
        click(rowWith(payments.requireView().findViewById(R.id.rvPays), "Tan Phat Ltd"))
        val detail: LQDmsPaymentCreateActivity = next(main)
        await("LQDMS/WA_Mst_Customer_Get")
        // The detail loads the payment by its system number and then its order by the order's
        // system number.
        assertEquals("PM01", json("LQDMS/WA_Pmt_PaymentOrder_Get")["pmtOrdNoSys"].asString)
        assertEquals("SR01", form("LQDMS/WA_Ord_OrderSR_Get")["orderNoSys"])
        assertEquals("Chi tiết thanh toán", detail.text(R.id.tvTitle))
        assertEquals("Dealer One", detail.text(R.id.tvCreater))
        assertEquals("500,000", detail.text(R.id.edValPayment))
        // what the order still owes: its total after differences less what was paid
        assertEquals("300,000", detail.text(R.id.tvOrderValRemain))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvPayment).visibility)

        click(detail.findViewById(R.id.tvPayment))
        val pay: LQDmsPaymentActivity = next(detail)
        assertEquals("500,000", pay.findViewById<TextView>(R.id.tvPmtVal).text.toString())
        // The pay button stays hidden until a payment method is picked, and picking pay-later is
        // what shows it.
        assertEquals(View.GONE, pay.findViewById<View>(R.id.tvPay).visibility)
        click(pay.findViewById(R.id.wrapPayLate))
        assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.tvPay).visibility)
        click(pay.findViewById(R.id.tvPay))
        await("LQDMS/WA_Pmt_PaymentOrder_Approve")
        // Paying approves the order once before the payment approval is sent.
        assertEquals(1, sent("LQDMS/WA_Ord_OrderSR_Approve").size)
        parse(form("LQDMS/WA_Pmt_PaymentOrder_Approve")["strRQ_Pmt_PaymentOrder"]!!)["Pmt_PaymentOrder"].asJsonObject.let {
            assertEquals("PM01", it["PmtOrdNoSys"].asString)
            assertEquals("PAYLATE", it["PmtPayGateOSCode"].asString)
        }
        assertEquals("Thanh toán thành công", toast())
        back(detail, pay)
        back(main, detail)
        // back on the list every filter is cleared and one search is sent, with no status
        await("LQDMS/WA_Pmt_PaymentOrder_Search", 2)
        // drop(1) skips the opening search, so the list holds only the searches sent after
        // returning, and equality with a one-item list proves there was exactly one.
        val statuses = sent("LQDMS/WA_Pmt_PaymentOrder_Search").drop(1).map { parse(it.body)["pmtStatus"].asString }
        assertEquals(listOf(""), statuses)
        assertEquals(1, payments.requireView().findViewById<RecyclerView>(R.id.rvPays).adapter!!.itemCount)
    }
}
