/*
 * Starts the payment and gate screens directly with Robolectric and checks the rules they apply to
 * the extras given. An order must be chosen, and vouchers come off the amount. Each order type
 * fills its own amounts and save fields, and a paid payment is read only. Pending sell-out and
 * retail orders are approved, and failed answers keep the screen. launch builds the intent for a
 * class, applies the extras and runs the activity through setup; create and gate wrap it, and gate
 * starts from PMT009 for 630,000 on a dealer order. Each test serves the answers it needs before
 * the tap that asks for them.
 */
package com.ellalor.ecore.modules.dmsplus_payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDL
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSO
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.DmsPaymentOrder
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentGateActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.BottomActionDMSPaymentDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_dms_payment_create.*
import kotlinx.android.synthetic.main.activity_dms_payment_gate.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The payment screens started with the extras their callers give them. */
class PaymentRulesTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    /**
     * Prefix for serve, which takes the full served address, while await, sent and form take paths
     * beginning at /DMS/.
     */
    private val dms = "mobile.backend.example/gate/DMS/"
    /**
     * Traced through the screen: value 1,000,000 plus 30,000 shipping is 1,030,000, less 400,000
     * already paid leaves 630,000 to pay; rate vouchers are taken from
     * TotalValOrderApprAfterDiffer, as the fractional test shows.
     */
    private val dealerOrder = """{"OrderDLNoSys": "ODL001", "TotalValReceivables": 1000000, "ValShipper": 30000, "TotalValPmt": 400000, "TotalValOrderApprAfterDiffer": 1000000}"""

    /**
     * setup runs the activity through create, start and resume, so it has sent its first requests
     * before the test acts.
     */
    private fun <T : Activity> launch(cls: Class<T>, extras: Intent.() -> Unit): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)).setup().get()

    private fun create(extras: Intent.() -> Unit) = launch(DmsPaymentCreateActivity::class.java, extras)

    /**
     * The test's extras are applied after PAYMENT_ORDER, so they can add an order or replace that
     * extra.
     */
    private fun gate(extras: Intent.() -> Unit) = launch(DmsPaymentGateActivity::class.java) {
        putExtra("PAYMENT_ORDER", DmsPaymentOrder(PmtOrdNoSys = "PMT009", PmtVal = 630000, OrderSysType = "ORDERDL"))
        extras()
    }

    private fun forDealerOrder(): DmsPaymentCreateActivity = create {
        putExtra("ORDER_DEALER", Gson().fromJson(dealerOrder, OrdOrderDL::class.java))
        putExtra("PAYMENT_NO", "PMT009")
    }

    /** Taps the row [id] of the screen's "more" sheet. */
    private fun more(screen: DmsPaymentCreateActivity, id: Int) {
        click(screen.ivMore)
        click(dialog(screen, BottomActionDMSPaymentDialog::class.java).dialog!!.findViewById(id))
    }

    private fun savedOrder(): JsonObject = JsonParser.parseString(form("/DMS/WA_Pmt_PaymentOrder_Save")["paymentOrder"]).asJsonObject

    @Test
    fun withNoOrderChosenNothingIsSavedOrPaid() {
        // No order extra: the screen only fetches a payment number, and both pay and save must
        // refuse.
        val blank = create { putExtra("IS_DETAIL", false) }
        await("/DMS/WA_Seq_Common_Get")
        click(blank.tvPayment)
        assertEquals("Y\u00eau c\u1ea7u ch\u1ecdn \u0111\u01a1n h\u00e0ng thanh to\u00e1n", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(blank).nextStartedActivity)
        // Clearing the toast makes the second check prove that the save row shows the message
        // again.
        ShadowToast.reset()
        more(blank, R.id.llPaymentSave)
        assertEquals("Y\u00eau c\u1ea7u ch\u1ecdn \u0111\u01a1n h\u00e0ng thanh to\u00e1n", ShadowToast.getTextOfLatestToast())
        // The refused save never reaches the server.
        assertTrue(sent("/DMS/WA_Pmt_PaymentOrder_Save").isEmpty())
    }

    @Test
    fun vouchersAreWorthTheirRateUpToTheCapAndComeOffTheAmount() {
        val screen = forDealerOrder()
        click(screen.llVoucher)
        val vouchers = dialog(screen, AddVoucherDMSDialog::class.java).requireView()
        val rows = vouchers.findViewById<RecyclerView>(R.id.rvVoucher)
        // Serves the voucher answer before the tap; an empty answer leaves the list unchanged, so
        // only a non-empty one is waited for.
        fun add(code: String, answer: String) {
            serve(dms + "WA_Mst_IssueVoucherDtl_Get", """{"Success": true, "Data": {"Lst_Mst_IssueVoucherDtl": [$answer]}}""")
            val shown = rows.adapter!!.itemCount
            vouchers.findViewById<EditText>(R.id.edVoucher).setText(code)
            click(vouchers.findViewById(R.id.tvAddVoucher))
            if (answer != "") waitFor { rows.adapter!!.itemCount > shown }
        }
        // A blank code sends no voucher request at all.
        add(" ", "")
        assertTrue(sent("/DMS/WA_Mst_IssueVoucherDtl_Get").isEmpty())
        add("VP10", """{"VoucherID": "VP10", "UPRateDc_FavorType": 10, "UPDcMax_FavorType": 80000}""")
        add("VP5", """{"VoucherID": "VP5", "UPRateDc_FavorType": 5, "UPDcMax_FavorType": 80000}""")
        // An unknown code gets an empty answer and a toast, adding no row.
        add("NONE", "")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("M\u00e3 voucher kh\u00f4ng c\u00f3 tr\u00ean h\u1ec7 th\u1ed1ng", ShadowToast.getTextOfLatestToast())
        // Vouchers are asked for one at a time: the first request carries only VP10.
        assertEquals("lstVoucherID=VP10", sent("/DMS/WA_Mst_IssueVoucherDtl_Get")[0].body.split("&").first { it.startsWith("lstVoucherID=") })
        // VP10 gives 10% of 1,000,000, that is 100,000, cut to its 80,000 cap; VP5 gives 5%, that
        // is 50,000, under its cap.
        assertEquals(listOf("80,000", "50,000"), (0..1).map { row(rows, it).findViewById<TextView>(R.id.tvVoucherValue).text.toString() })

        click(vouchers.findViewById(R.id.btnOK))
        // Confirming adds 80,000 and 50,000 to 130,000 and takes it from 630,000, leaving 500,000.
        assertEquals("130,000", screen.tvVoucher.text)
        assertEquals("500,000", screen.edValPayment.text.toString())
        more(screen, R.id.llPaymentSave)
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        assertEquals(500000, savedOrder()["PmtVal"].asLong)
        // Vouchers are saved in the order added.
        assertEquals(listOf("VP10", "VP5"), JsonParser.parseString(form("/DMS/WA_Pmt_PaymentOrder_Save")["paymentOrderVoucher"]).asJsonArray.map { it.asJsonObject["VoucherID"].asString })
    }

    @Test
    fun aFractionalAmountLeftByARateVoucherIsSavedWithoutItsDecimals() {
        val screen = create {
            // Only the rate base changes, to 1,000,005; what is left to pay stays 630,000.
            putExtra("ORDER_DEALER", Gson().fromJson(dealerOrder.replace("Differ\": 1000000", "Differ\": 1000005"), OrdOrderDL::class.java))
            putExtra("PAYMENT_NO", "PMT009")
        }
        click(screen.llVoucher)
        val vouchers = dialog(screen, AddVoucherDMSDialog::class.java).requireView()
        serve(dms + "WA_Mst_IssueVoucherDtl_Get", """{"Success": true, "Data": {"Lst_Mst_IssueVoucherDtl": [{"VoucherID": "VP10", "UPRateDc_FavorType": 10, "UPDcMax_FavorType": 200000}]}}""")
        vouchers.findViewById<EditText>(R.id.edVoucher).setText("VP10")
        click(vouchers.findViewById(R.id.tvAddVoucher))
        waitFor { vouchers.findViewById<RecyclerView>(R.id.rvVoucher).adapter!!.itemCount > 0 }
        click(vouchers.findViewById(R.id.btnOK))
        // 630,000 less 10% of 1,000,005
        assertEquals("529,999.5", screen.edValPayment.text.toString())
        more(screen, R.id.llPaymentSave)
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        // 10% of 1,000,005 is 100,000.5, leaving 529,999.5 on screen; the save drops the fraction
        // to 529999 rather than rounding up to 530000.
        assertEquals(529999, savedOrder()["PmtVal"].asLong)
    }

    @Test
    fun sellOutAndRetailOrdersAreChosenFromTheirApprovedLists() {
        // Each list answer holds one approved order of its type.
        serve(dms + "WA_Ord_OrderSO_Get", """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 1}, "Lst_Ord_OrderSO": [{"OrderSONoSys": "OSO003", "OrderNo": "SO-3", "ApprDTimeUTC": "2024-05-02", "TotalValReceivables": 200000, "ValShipper": 10000}]}}""")
        serve(dms + "WA_Ord_OrderSR_Get", """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 1}, "Lst_Ord_OrderSR": [{"OrderSRNoSys": "OSR004", "OrderNo": "SR-4", "ApprDTimeUTC": "2024-05-02", "TotalValReceivables": 90000, "TotalValPmt": 40000}], "Lst_Ord_OrderSRDtl": []}}""")
        // Opens a blank payment, picks an order type and the first approved order, and returns the
        // filled payment screen.
        fun choose(button: Int, list: String): DmsPaymentCreateActivity {
            val blank = create { putExtra("PAYMENT_NO", "PMT009") }
            click(blank.findViewById(R.id.btnChoseOrder))
            val chose: Activity = next(blank)
            click(chose.findViewById(button))
            val orders: Activity = next(chose)
            await(list)
            assertEquals("APPROVE", form(list)["orderStatus"])
            click(row(orders.findViewById(R.id.rvOrders), 0))
            return next(orders)
        }
        val sellOut = choose(R.id.btnOrderSO, "/DMS/WA_Ord_OrderSO_Get")
        assertEquals("OSO003", sellOut.tvOrderNo.text)
        // 200,000 receivable plus 10,000 shipping leaves 210,000.
        assertEquals("210,000", sellOut.tvOrderValRemain.text)
        val retail = choose(R.id.btnOrderSR, "/DMS/WA_Ord_OrderSR_Get")
        assertEquals("OSR004", retail.tvOrderNo.text)
        // 90,000 receivable less 40,000 already paid leaves 50,000 as the amount.
        assertEquals("50,000", retail.edValPayment.text.toString())
        more(retail, R.id.llPaymentSave)
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        // The save names the retail type ORDERSR and keeps the number passed in.
        assertEquals("ORDERSR", savedOrder()["OrderSysType"].asString)
        assertEquals("PMT009", savedOrder()["PmtOrdNoSys"].asString)
    }

    @Test
    fun aPendingPaymentCanBeDeletedAndAPaidOneNotChanged() {
        // PMT001 with IS_DETAIL loads a pending payment from the module's answers; the voucher
        // total shows the load has finished before the delete.
        val pending = create { putExtra("PAYMENT_NO", "PMT001"); putExtra("IS_DETAIL", true) }
        waitFor { pending.tvVoucher.text == "50,000" }
        more(pending, R.id.llPaymentDelete)
        waitFor { pending.isFinishing }
        // Delete is a save request on the same path with FlagIsDelete 1.
        assertEquals("1", form("/DMS/WA_Pmt_PaymentOrder_Save")["FlagIsDelete"])
        assertEquals("PMT001", savedOrder()["PmtOrdNoSys"].asString)
        assertEquals("X\u00f3a thanh to\u00e1n th\u00e0nh c\u00f4ng", ShadowToast.getTextOfLatestToast())
        // The screen finishes with RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(pending).resultCode)
        assertTrue(pending.isFinishing)

        // A PAID payment whose order OSO002 is a sell-out order, served with that order.
        serve(dms + "WA_Pmt_PaymentOrder_Get", """{"Success": true, "Data": {"Lst_Pmt_PaymentOrder": [{"PmtOrdNoSys": "PMT002", "OrderNoSys": "OSO002", "PmtVal": 300000, "PmtStatus": "PAID"}]}}""")
        serve(dms + "WA_Ord_OrderSO_Get", """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 1}, "Lst_Ord_OrderSO": [{"OrderSONoSys": "OSO002", "TotalValReceivables": 300000}]}}""")
        val paid = create { putExtra("PAYMENT_NO", "PMT002"); putExtra("IS_DETAIL", true) }
        waitFor { paid.tvOrderNo.text == "OSO002" }
        // The order is fetched from the sell-out list by orderSONoSys.
        assertEquals("OSO002", form("/DMS/WA_Ord_OrderSO_Get")["orderSONoSys"])
        assertEquals("300,000", paid.edValPayment.text.toString())
        // A paid payment is read only: the amount cannot be edited, pay is hidden, the voucher row
        // opens no dialog, and the sheet shows none of save, update or delete.
        assertFalse(paid.edValPayment.isEnabled)
        assertEquals(View.GONE, paid.tvPayment.visibility)
        click(paid.llVoucher)
        assertTrue(paid.supportFragmentManager.fragments.none { it is AddVoucherDMSDialog })
        click(paid.ivMore)
        val sheet = dialog(paid, BottomActionDMSPaymentDialog::class.java).dialog!!
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.llPaymentSave, R.id.llPaymentUpdate, R.id.llPaymentDelete).map { sheet.findViewById<View>(it).visibility })
    }

    @Test
    fun pendingSellOutAndRetailOrdersAreApprovedBeforeTheirPaymentIsSaved() {
        val sellOut = create {
            // A sell-out order still PENDING; saving its payment also sends an approve request for
            // it, nested under Ord_OrderSO.
            putExtra("ORDER_SO", Gson().fromJson("""{"OrderSONoSys": "OSO005", "OrderStatus": "PENDING", "TotalValReceivables": 200000}""", OrdOrderSO::class.java))
            putExtra("PAYMENT_NO", "PMT010")
        }
        more(sellOut, R.id.llPaymentSave)
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        assertEquals("OSO005", JsonParser.parseString(form("/DMS/WA_Ord_OrderSO_Approve")["ordOrderSO"]).asJsonObject["Ord_OrderSO"].asJsonObject["OrderSONoSys"].asString)
        assertEquals("ORDERSO", savedOrder()["OrderSysType"].asString)
        assertEquals(200000, savedOrder()["PmtVal"].asLong)

        // A pending retail order given to the gate: paying later approves it and saves PMT009,
        // then the gate closes.
        val retail = gate { putExtra("ORDER_SR", Gson().fromJson("""{"OrderSRNoSys": "OSR007", "OrderStatus": "PENDING"}""", OrdOrderSR::class.java)) }
        click(retail.tvSave)
        waitFor { retail.isFinishing }
        assertTrue(form("/DMS/WA_Ord_OrderSR_Approve")["ordOrderSR"]!!.contains("\"OSR007\""))
        assertEquals("PMT009", savedOrder()["PmtOrdNoSys"].asString)
        assertTrue(retail.isFinishing)
    }

    @Test
    fun theGateSavesTheOtherMethodAndSendsVpBankToItsStoreListing() {
        val other = gate { }
        // The other-method button saves with gate code KHAC and sends no process request.
        click(other.tvPayOrther)
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        assertEquals("KHAC", savedOrder()["PmtPayGateOSCode"].asString)
        assertTrue(sent("/DMS/WA_Pmt_PaymentOrder_Process").isEmpty())

        val vpBank = gate { }
        click(vpBank.tvVpBank)
        // The bank button opens a store listing for the bank app's package.
        assertEquals("market://details?id=com.brarador.vpbankonline", shadowOf(vpBank).nextStartedActivity.data.toString())
    }

    @Test
    fun failedAnswersShowTheirMessageAndKeepTheScreen() {
        // A failed save answer carries its message in ErrorData.Message.
        serve(dms + "WA_Pmt_PaymentOrder_Save", """{"Success": false, "ErrorData": {"Message": "\u0110\u01a1n h\u00e0ng \u0111\u00e3 thanh to\u00e1n"}}""")
        val screen = forDealerOrder()
        more(screen, R.id.llPaymentSave)
        await("/DMS/WA_Pmt_PaymentOrder_Save")
        // The message appears in an ErrorDialog and the screen stays open.
        assertEquals("\u0110\u01a1n h\u00e0ng \u0111\u00e3 thanh to\u00e1n", errorShown(screen.supportFragmentManager))
        assertFalse(screen.isFinishing)

        // Save succeeds again, so the VNPAY path reaches the process request.
        serve(dms + "WA_Pmt_PaymentOrder_Save", """{"Success": true}""")
        // Writing 500 beside the served process answer makes it fail with that HTTP status, as the
        // message checked below shows.
        data.resolve(dms + "WA_Pmt_PaymentOrder_Process.status").writeText("500")
        val vnPay = gate { }
        click(vnPay.tvVnPay)
        await("/DMS/WA_Pmt_PaymentOrder_Process")
        assertTrue(errorShown(vnPay.supportFragmentManager).startsWith("HTTP 500"))
        // A failed process request starts no payment page and leaves the gate open.
        assertNull(shadowOf(vnPay).nextStartedActivity)
        assertFalse(vnPay.isFinishing)
    }
}
