/*
 * Covers promotion list filters, errors and paging, how the detail screen picks its tier view from
 * a promotion's main and gift types, and how start times are shown. The detail helper opens
 * PromotionDetailActivity directly with a promotion code. It waits for that screen's two requests,
 * counting from however many were already recorded, and returns the info view, the tier view and
 * the info fragment. serve() replaces the gate's answer for the promotion URL, so later requests
 * in a test get the served JSON instead of the data set.
 */
package com.ellalor.ecore.modules.dmsplus_promotion

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.dmsplus_payment.DmsTabTest
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionDetailActivity
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionOrderOrderAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.adapter.PromotionProductProductAdapter
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_promotion_dms.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class PromotionRulesTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_promotion")

    /**
     * serve() is keyed by the full gate URL, while sent, await and form match on the path alone.
     */
    private val promotionGet = "mobile.backend.example/gate/DMS/WA_Prm_Promotion_Get"

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the product names of a nested tier list, row by row.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { row(list, it).text(R.id.tvName) }

    /** PromotionDetailActivity as the promotion list opens it for [code]: its info and detail tabs, loaded, and its info fragment. */
    private fun detail(code: String): Triple<View, View, PromotionInfoFragment> {
        // The count taken before opening lets the wait below target this screen's two requests. It
        // works whether or not the tab was opened earlier in the test.
        val asked = sent("/DMS/WA_Prm_Promotion_Get").size
        // Building the activity with the PROMOTIONCODE extra mirrors a tap in the list. setup()
        // takes it through create, start and resume, so its requests begin at once.
        val screen = Robolectric.buildActivity(PromotionDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PromotionDetailActivity::class.java).putExtra("PROMOTIONCODE", code)).setup().get()
        await("/DMS/WA_Prm_Promotion_Get", asked + 2)
        val fragments = screen.supportFragmentManager.fragments
        val infoTab = fragments.filterIsInstance<PromotionInfoFragment>().single()
        val info = infoTab.requireView()
        val tiers = fragments.filterIsInstance<PromotionDetailFragment>().single().requireView()
        // Both fragments fill in asynchronously. The screen counts as loaded when the info shows
        // the code and the tier view has a non-empty type label.
        waitFor { info.text(R.id.tvPromoCode) == code && tiers.text(R.id.tvTypePromo) != "" }
        return Triple(info, tiers, infoTab)
    }

    @Test
    fun endOfMonthAndClearedFiltersAFailedAnswerAndPaging() {
        val promotions: PromotionDmsFragment = openTab("/DMS/WA_Prm_Promotion_Get")
        click(promotions.cbEndMonth)
        await("/DMS/WA_Prm_Promotion_Get", 2)
        // The end-of-month and end-of-week boxes exclude each other. Checking the month box
        // unchecks the week box and moves DateTo to the month's last day.
        assertFalse(promotions.cbEndWeek.isChecked)
        assertEquals(TimeUtils.thisMonth()[1].substring(0, 10), form("/DMS/WA_Prm_Promotion_Get")["DateTo"])

        // The next answer is a failure. Unchecking the month box then reloads with both dates
        // empty, and the failure's message appears in an ErrorDialog under the fragment's child
        // manager.
        serve(promotionGet, """{"Success": false, "ErrorData": {"Message": "H\u1ebft phi\u00ean"}}""")
        click(promotions.cbEndMonth)
        await("/DMS/WA_Prm_Promotion_Get", 3)
        assertEquals("", form("/DMS/WA_Prm_Promotion_Get")["DateFrom"])
        assertEquals("", form("/DMS/WA_Prm_Promotion_Get")["DateTo"])
        assertEquals("H\u1ebft phi\u00ean", errorShown(promotions.childFragmentManager))

        // The answer has twenty rows but a count of 30, so the list knows another page exists.
        val rows = (1..20).joinToString { """{"PRMCode": "KM$it", "EffDTimeStart": "2024-05-01", "EffDTimeEnd": "2024-05-31"}""" }
        serve(promotionGet, """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 30}, "Lst_Prm_Promotion": [$rows]}}""")
        click(promotions.cbEndWeek)
        await("/DMS/WA_Prm_Promotion_Get", 4)
        // Checking the week box reloads from offset 0.
        assertEquals("0", form("/DMS/WA_Prm_Promotion_Get")["pageIndex"])
        // Binding the last row, index 19, makes the list ask for more. pageIndex 20 shows that the
        // value is a row offset, not a page number, and that the week filter is kept.
        row(promotions.rvPromos, 19)
        await("/DMS/WA_Prm_Promotion_Get", 5)
        assertEquals("20", form("/DMS/WA_Prm_Promotion_Get")["pageIndex"])
        assertEquals(TimeUtils.thisWeek()[0].substring(0, 10), form("/DMS/WA_Prm_Promotion_Get")["DateFrom"])
        // The same twenty-row answer is served again, so the list grows to 40.
        waitFor { promotions.rvPromos.adapter!!.itemCount == 40 }
    }

    @Test
    fun theMainAndPromotionTypesPickTheTierView() {
        // KM02 in the data set uses the product-for-product tier view, with main and reward
        // product lists in each tier.
        val (info, productProduct) = detail("KM02")
        assertEquals("\u0110\u00e3 d\u1eebng", info.text(R.id.tvStatus))
        assertEquals("", info.text(R.id.tvMonth))
        assertFalse(info.findViewById<CheckBox>(R.id.cbBirthDay).isChecked)
        assertEquals(View.VISIBLE, productProduct.findViewById<View>(R.id.cbMulltil).visibility)
        assertTrue(productProduct.findViewById<CheckBox>(R.id.cbMulltil).isChecked)
        val tiers = productProduct.findViewById<RecyclerView>(R.id.rvPromo)
        assertTrue(tiers.adapter is PromotionProductProductAdapter)
        assertEquals(1, tiers.adapter!!.itemCount)
        val tier = row(tiers, 0)
        assertEquals("10", tier.text(R.id.tvSlMain))
        assertEquals("2", tier.text(R.id.tvSlPrm))
        assertEquals(listOf("S\u1eefa(P9)"), names(tier.findViewById(R.id.rvProductMain)))
        assertEquals(listOf("N\u01b0\u1edbc su\u1ed1i(P1)"), names(tier.findViewById(R.id.rvProductPrm)))

        // Both following detail screens get this one answer. KM03 is ORDER/ORDER, with two
        // order-value tiers whose thresholds and discounts are matched by PRMCodeSys and Idx. KM04
        // is ORDER/GIFT.
        serve(promotionGet, """{"Success": true, "Data": {"Lst_Prm_Promotion": [{"PRMCode": "KM03", "PRMCodeSys": "S3", "PRMMainType": "ORDER", "PRMPrdType": "ORDER", "mprmmt_PRMMainTypeName": "\u0110\u01a1n h\u00e0ng"},
            {"PRMCode": "KM04", "PRMCodeSys": "S4", "PRMMainType": "ORDER", "PRMPrdType": "GIFT", "mprmmt_PRMMainTypeName": "\u0110\u01a1n h\u00e0ng"}],
            "Lst_Prm_PromotionMain": [{"PRMCodeSys": "S3", "Idx": 1, "TotalValOrd": 1000000, "CurrencyCode": "VND"}, {"PRMCodeSys": "S3", "Idx": 2, "TotalValOrd": 3000000, "CurrencyCode": "VND"}],
            "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "S3", "Idx": 1, "ValOrdRateDc": 5, "ValOrdDcMax": 100000, "CurrencyCode": "VND"}, {"PRMCodeSys": "S3", "Idx": 2, "ValOrdDc": 200000, "CurrencyCode": "VND"}]}}""")
        val orderOrder = detail("KM03").second
        assertEquals(View.GONE, orderOrder.findViewById<View>(R.id.cbMulltil).visibility)
        val discounts = orderOrder.findViewById<RecyclerView>(R.id.rvPromo)
        assertTrue(discounts.adapter is PromotionOrderOrderAdapter)
        assertEquals("1,000,000VND", row(discounts, 0).text(R.id.tvTotalMoney))
        // A tier with ValOrdRateDc shows a percentage, and its ValOrdDcMax appears as a cap line.
        // A tier with only ValOrdDc shows a fixed amount, and the cap line is hidden.
        assertEquals("Gi\u1ea3m gi\u00e1 \u0111\u01a1n h\u00e0ng: 5.0%", row(discounts, 0).text(R.id.tvPercent))
        assertEquals("T\u1ed1i \u0111a: 100,000 VND", row(discounts, 0).text(R.id.tvMaxPrm))
        assertEquals("Gi\u1ea3m gi\u00e1 \u0111\u01a1n h\u00e0ng: 200,000 VND", row(discounts, 1).text(R.id.tvPercent))
        assertEquals(View.GONE, row(discounts, 1).findViewById<View>(R.id.tvMaxPrm).visibility)

        // For ORDER with GIFT, no adapter is attached, so the tier list stays empty.
        assertNull(detail("KM04").second.findViewById<RecyclerView>(R.id.rvPromo).adapter)
    }

    @Test
    fun startTimesOffTheWholeHourShowNoHours() {
        // FlagAllTime "0" limits the promotion to its time scopes, and the one scope here starts
        // at 08:30, not on a whole hour.
        serve(promotionGet, """{"Success": true, "Data": {"Lst_Prm_Promotion": [{"PRMCode": "KM05", "PRMCodeSys": "S5", "EffDTimeStart": "2024-05-01", "EffDTimeEnd": "2024-05-31", "PRMMainType": "ORDER", "PRMPrdType": "GIFT",
            "mprmmt_PRMMainTypeName": "\u0110\u01a1n h\u00e0ng", "FlagAllTime": "0"}], "Lst_Prm_TimeScope": [{"TimeStart": "08:30:00"}]}}""")
        val (info, _, infoTab) = detail("KM05")
        waitFor { true }
        // A start off the whole hour leaves the hours label empty and raises no error dialog.
        assertEquals("", info.text(R.id.tvHouse))
        assertTrue(infoTab.childFragmentManager.fragments.none { it is ErrorDialog })
    }
}
