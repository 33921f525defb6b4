/*
 * Opens an existing payment from the pay tab in the payment screen's detail mode. In that mode the
 * screen fetches the payment again, then its order, then its vouchers. The test then checks the
 * update sent from the more sheet.
 */
package com.ellalor.ecore.modules.dmsplus_payment

import android.view.View
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.BottomActionDMSPaymentDialog
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_dms_payment_create.*
import kotlinx.android.synthetic.main.fragment_dms_payment.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PaymentDetailTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    @Test
    fun aRowOpensThePaymentWithItsOrderAndVouchersAndUpdatesIt() {
        val pay: DmsPaymentFragment = openTab("/DMS/WA_Pmt_PaymentOrder_Get")
        click(row(pay.rvPays, 0))
        val detail: DmsPaymentCreateActivity = next(main)
        await("/DMS/WA_Mst_IssueVoucherDtl_Get")
        // The payment list path takes a JSON body, so it is parsed rather than read as form
        // fields; the screen asks for just PMT001 with pageSize 1.
        val asked = JsonParser.parseString(sent("/DMS/WA_Pmt_PaymentOrder_Get").last().body).asJsonObject
        assertEquals("PMT001", asked["pmtOrdNoSys"].asString)
        assertEquals(1, asked["pageSize"].asInt)
        assertEquals("ODL001", form("/DMS/WA_Ord_OrderDL_Get")["orderDLNoSys"])
        // Voucher IDs go as a comma-terminated list.
        assertEquals("V1,", form("/DMS/WA_Mst_IssueVoucherDtl_Get")["lstVoucherID"])

        assertEquals("Chi ti\u1ebft thanh to\u00e1n", detail.tvTitle.text)
        // Detail mode hides the order choice and keeps the payment button.
        assertEquals(View.GONE, detail.btnChoseOrder.visibility)
        assertEquals(View.VISIBLE, detail.tvPayment.visibility)
        assertEquals("ODL001", detail.tvOrderNo.text)
        // The voucher total appears only after the voucher answer, so it is waited for.
        waitFor { detail.tvVoucher.text == "50,000" }
        assertEquals("1,250,000", detail.edValPayment.text.toString())
        snap(detail, "payment-detail")

        click(detail.ivMore)
        val more = dialog(detail, BottomActionDMSPaymentDialog::class.java).dialog!!
        // Update replaces save for an existing payment.
        assertEquals(View.GONE, more.findViewById<View>(R.id.llPaymentSave).visibility)
        click(more.findViewById(R.id.llPaymentUpdate))
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        val saved = form("/DMS/WA_Pmt_PaymentOrder_Save")
        val order = JsonParser.parseString(saved["paymentOrder"]).asJsonObject
        assertEquals("PMT001", order["PmtOrdNoSys"].asString)
        assertEquals(1250000, order["PmtVal"].asLong)
        waitFor { detail.isFinishing }
        // The update carries the payment's voucher V1 in paymentOrderVoucher.
        assertEquals("V1", JsonParser.parseString(saved["paymentOrderVoucher"]).asJsonArray[0].asJsonObject["VoucherID"].asString)
        assertEquals("C\u1eadp nh\u1eadt l\u1ec7nh thanh to\u00e1n th\u00e0nh c\u00f4ng !", ShadowToast.getTextOfLatestToast())
    }
}
