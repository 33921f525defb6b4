/*
 * Checks the pay tab's payment list. The first load asks for today's payments and formats each
 * row. The day, week and month boxes act as one choice, and unchecking it clears the date range.
 * Scrolling to the end of a page asks for the next one until the reported count is reached.
 */
package com.ellalor.ecore.modules.dmsplus_payment

import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_dms_payment.*
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PaymentListTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    @Test
    fun payTabListsTodaysPayments() {
        val pay: DmsPaymentFragment = openTab("/DMS/WA_Pmt_PaymentOrder_Get")
        snap(main, "payment-list")
        val first = row(pay.rvPays, 0)
        assertEquals("PMT001", first.findViewById<TextView>(R.id.tvPaymentNo).text)
        // Amounts keep their grouping and any fraction, as in 300,000.5, with VND appended.
        assertEquals("1,250,000VND", first.findViewById<TextView>(R.id.tvToTalOrder).text)
        assertEquals("PENDING", first.findViewById<TextView>(R.id.tvStatusPayment).text)
        assertEquals("2024-05-02 10:00:00", first.findViewById<TextView>(R.id.DatePayment).text)
        assertEquals("300,000.5VND", row(pay.rvPays, 1).findViewById<TextView>(R.id.tvToTalOrder).text)
        val body = sent("/DMS/WA_Pmt_PaymentOrder_Get").last().body
        // The first 10 characters of TimeUtils.today()[0] are its date part, which the request
        // sends as fromCreateDate.
        val today = TimeUtils.today()[0].substring(0, 10)
        assertEquals(true, body.contains("\"fromCreateDate\":\"$today\""))
    }

    private fun asked() = JsonParser.parseString(sent("/DMS/WA_Pmt_PaymentOrder_Get").last().body).asJsonObject

    @Test
    fun periodBoxesFilterAndScrollingPages() {
        val pay: DmsPaymentFragment = openTab("/DMS/WA_Pmt_PaymentOrder_Get")
        // Checking one box unchecks the others and resends the list request, each counted by
        // await.
        click(pay.cbThisWeek)
        await("/DMS/WA_Pmt_PaymentOrder_Get", 2)
        assertFalse(pay.cbThisDay.isChecked)
        assertEquals(TimeUtils.thisWeek()[1].substring(0, 10), asked()["toCreateDate"].asString)
        click(pay.cbThisMonth)
        await("/DMS/WA_Pmt_PaymentOrder_Get", 3)
        assertFalse(pay.cbThisWeek.isChecked)
        assertEquals(TimeUtils.thisMonth()[0].substring(0, 10), asked()["fromCreateDate"].asString)
        // Tapping the checked month box again leaves no box checked, and both dates go out empty.
        click(pay.cbThisMonth)
        await("/DMS/WA_Pmt_PaymentOrder_Get", 4)
        assertEquals("", asked()["fromCreateDate"].asString)
        assertEquals("", asked()["toCreateDate"].asString)

        val rows = (1..20).joinToString { """{"PmtOrdNoSys": "PMT$it", "PmtStatus": "PAID"}""" }
        // 20 rows against a MyCount of 30 leave a second page to load.
        serve("mobile.backend.example/gate/DMS/WA_Pmt_PaymentOrder_Get", """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 30}, "Lst_Pmt_PaymentOrder": [$rows]}}""")
        click(pay.cbThisDay)
        await("/DMS/WA_Pmt_PaymentOrder_Get", 5)
        assertEquals(0, asked()["pageIndex"].asInt)
        // Laying out row 19, the last of the page, asks for more with pageIndex 20, the offset of
        // the next item, and keeps today's date filter.
        row(pay.rvPays, 19)
        await("/DMS/WA_Pmt_PaymentOrder_Get", 6)
        assertEquals(20, asked()["pageIndex"].asInt)
        assertEquals(TimeUtils.today()[0].substring(0, 10), asked()["fromCreateDate"].asString)
        waitFor { pay.rvPays.adapter!!.itemCount == 40 }
        pay.rvPays.scrollToPosition(39)
        row(pay.rvPays, 39)
        // The second page brings the list to 40 rows, past the count of 30, so reaching row 39
        // sends no further request; six in all.
        waitFor { true }
        assertEquals(6, sent("/DMS/WA_Pmt_PaymentOrder_Get").size)
    }
}
