/*
 * Drives the payment tab's search screen in a Robolectric test and checks that the chosen filters
 * reach the payment list request. The test opens the tab through the DmsTabTest helpers and fills
 * in the payment and order numbers. It picks a status from a ChosingDialog and a processing date
 * from a DatePickerDialog, then confirms and returns to the main activity. It then parses the JSON
 * body of the last recorded payment request and checks each filter field it carries.
 */
package com.ellalor.ecore.modules.dmsplus_payment

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentSearchActivity
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_dms_payment_search.*
import kotlinx.android.synthetic.main.fragment_dms_payment.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PaymentSearchTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_payment")

    @Test
    fun searchSendsItsFiltersToTheList() {
        val pay: DmsPaymentFragment = openTab("/DMS/WA_Pmt_PaymentOrder_Get")
        click(pay.ivSearch)
        val search: DmsPaymentSearchActivity = next(main)
        search.edPayNo.setText("PMT002")
        search.edOrderNo.setText("OSO002")
        click(search.tvStatus)
        val status = dialog(search, ChosingDialog::class.java).dialog!!.findViewById<RecyclerView>(R.id.rvChose)
        // Row 2 is the third entry of the status list, and the test expects it to set the label to
        // PAID.
        click(row(status, 2))
        assertEquals("PAID", search.tvStatus.text)
        click(search.tvDateProcess)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 4 is May, which is why the label and the
        // request read 2024-05-03.
        picker.updateDate(2024, 4, 3)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("2024-05-03", search.tvDateProcess.text)
        click(search.tvOk)
        finishInto(main, search)
        // The first payment request was sent when the tab opened. Waiting for a second one ensures
        // the filtered reload has gone out before its body is read.
        await("/DMS/WA_Pmt_PaymentOrder_Get", 2)

        val body = JsonParser.parseString(sent("/DMS/WA_Pmt_PaymentOrder_Get").last().body).asJsonObject
        assertEquals("PMT002", body["pmtOrdNoSys"].asString)
        assertEquals("OSO002", body["orderNoSys"].asString)
        assertEquals("PAID", body["pmtStatus"].asString)
        assertEquals("2024-05-03", body["processDTimeUTC"].asString)
        // After this search the test expects the creation-date filter to be sent empty and the
        // tab's "this day" box to be unchecked.
        assertEquals("", body["fromCreateDate"].asString)
        assertFalse(pay.cbThisDay.isChecked)
    }
}
