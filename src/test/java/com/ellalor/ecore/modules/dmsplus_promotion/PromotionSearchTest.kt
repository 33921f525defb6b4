/*
 * Fills in every field of the promotion search screen and checks the form fields of the promotion
 * request sent once it closes. The screen loads the main types and gift types when it opens. Each
 * type is chosen from its own dialog list. The code, product keyword and start date are then
 * entered, and confirming finishes the screen back into the main activity, which reloads the list.
 */
package com.ellalor.ecore.modules.dmsplus_promotion

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.DmsTabTest
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionSearchActivity
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment
import kotlinx.android.synthetic.main.activity_promotion_search.*
import kotlinx.android.synthetic.main.fragment_promotion_dms.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PromotionSearchTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_promotion")

    @Test
    fun searchByTypesCodeProductAndStartDate() {
        val promotions: PromotionDmsFragment = openTab("/DMS/WA_Prm_Promotion_Get")
        click(promotions.ivSearch)
        val search: PromotionSearchActivity = next(main)
        // Both type lists must have arrived before their dialogs have rows to tap.
        await("/DMS/WA_Mst_PromotionPrmType_Get")
        await("/DMS/WA_Mst_PromotionMainType_Get")

        click(search.llPromotionMainType)
        val mainTypes = dialog(search, PromotionMainTypeDialog::class.java).dialog!!
        assertEquals("Ki\u1ec3u khuy\u1ebfn m\u1ea1i", mainTypes.findViewById<android.widget.TextView>(R.id.tvTitle).text)
        // The second main type is expected to show its name on the screen and to send PRODUCT as
        // its value.
        click(row(mainTypes.findViewById<RecyclerView>(R.id.rvChose), 1))
        assertEquals("S\u1ea3n ph\u1ea9m", search.tvPromotionMainType.text)
        click(search.llPromotionPrmType)
        click(row(dialog(search, PromotionPrmTypeDialog::class.java).dialog!!.findViewById(R.id.rvChose), 1))
        assertEquals("T\u1eb7ng voucher", search.tvPromotionPrmType.text)
        // The surrounding spaces are trimmed before sending, so the request carries KM02.
        search.edPromoCode.setText(" KM02 ")
        search.edProductCodeMain.setText("P1")
        click(search.tvStartDate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 5 is June, and DateFrom reads 2024-06-01.
        picker.updateDate(2024, 5, 1)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        click(search.tvOk)
        finishInto(main, search)
        // The tab sent the first request; the second is the reload with the search filters.
        await("/DMS/WA_Prm_Promotion_Get", 2)

        val asked = form("/DMS/WA_Prm_Promotion_Get")
        assertEquals("PRODUCT", asked["PRMMainType"])
        assertEquals("VOUCHER", asked["PRMPrdType"])
        assertEquals("KM02", asked["PRMCode"])
        assertEquals("P1", asked["productKeyword"])
        assertEquals("2024-06-01", asked["DateFrom"])
        // With no end date picked, DateTo is sent empty, and the week range is not used.
        assertEquals("", asked["DateTo"])
    }
}
