package com.ellalor.ecore.modules.dmsplus_payment

import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_dms_payment.*
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentListTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    @Test
    fun payTabListsTodaysPayments() {
        val pay: DmsPaymentFragment = openTab("/DMS/WA_Pmt_PaymentOrder_Get")
        snap(main, "payment-list")
        val first = row(pay.rvPays, 0)
        assertEquals("PMT001", first.findViewById<TextView>(R.id.tvPaymentNo).text)
        assertEquals("1,250,000VND", first.findViewById<TextView>(R.id.tvToTalOrder).text)
        assertEquals("PENDING", first.findViewById<TextView>(R.id.tvStatusPayment).text)
        assertEquals("2024-05-02 10:00:00", first.findViewById<TextView>(R.id.DatePayment).text)
        assertEquals("300,000.5VND", row(pay.rvPays, 1).findViewById<TextView>(R.id.tvToTalOrder).text)
        val body = sent("/DMS/WA_Pmt_PaymentOrder_Get").last().body
        val today = TimeUtils.today()[0].substring(0, 10)
        assertEquals(true, body.contains("\"fromCreateDate\":\"$today\""))
    }
}
