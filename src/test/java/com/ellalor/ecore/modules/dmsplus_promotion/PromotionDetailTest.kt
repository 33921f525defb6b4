/*
 * Opens the first promotion from the promotion tab and checks the detail screen's two fragments
 * against the dmsplus_promotion data set. The info fragment shows the code, status, end date,
 * birthday flag and the month, day, weekday and hour lists. The tier fragment shows the main type
 * and a list of reward tiers, each with its own nested product list. The fragments load
 * asynchronously, so the test polls with waitFor before reading them. It also checks from the
 * recorded form bodies that both detail requests asked for the tapped code.
 */
package com.ellalor.ecore.modules.dmsplus_promotion

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.DmsTabTest
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionDetailActivity
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment
import kotlinx.android.synthetic.main.fragment_promotion_dms.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PromotionDetailTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_promotion")

    /**
     * Returns the text as a String so that it compares equal to string literals in assertEquals.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The names listed in the nested product list of [row]. */
    private fun products(row: View) = row.findViewById<RecyclerView>(R.id.rvProductPrm).let { list ->
        (0 until list.adapter!!.itemCount).map { row(list, it).text(R.id.tvName) }
    }

    @Test
    fun aPromotionShowsItsInfoAndItsRewardTiers() {
        val promotions: PromotionDmsFragment = openTab("/DMS/WA_Prm_Promotion_Get")
        click(row(promotions.rvPromos, 0))
        val detail: PromotionDetailActivity = next(main)
        // The list sent the first promotion request. Opening the detail adds two more, so three in
        // all, and the next assertion checks that both of the new ones carry PRMCode=KM01 in their
        // form-encoded bodies.
        await("/DMS/WA_Prm_Promotion_Get", 3)
        assertEquals(listOf("KM01", "KM01"), sent("/DMS/WA_Prm_Promotion_Get").drop(1).map { r ->
            r.body.split("&").first { it.startsWith("PRMCode=") }.substringAfter("=") })
        snap(detail, "promotion-info")

        // single() fails unless exactly one info fragment is attached, so a duplicated or missing
        // tab breaks the test here.
        val info = detail.supportFragmentManager.fragments.filterIsInstance<PromotionInfoFragment>().single().requireView()
        // The info fields fill in only after the detail answer arrives. Waiting for the code keeps
        // the following reads from seeing empty views.
        waitFor { info.text(R.id.tvPromoCode) == "KM01" }
        assertEquals("\u00c1p d\u1ee5ng", info.text(R.id.tvStatus))
        assertEquals("2024-05-31", info.text(R.id.tvDateEnd))
        assertTrue(info.findViewById<CheckBox>(R.id.cbBirthDay).isChecked)
        assertEquals("\u00c1p d\u1ee5ng v\u00e0o th\u00e1ng sinh nh\u1eadt", info.text(R.id.cbBirthDay))
        // Month entries are joined with " ,", so months 5 and 12 read "5 ,12". The weekday and
        // hour labels below use the same separator.
        assertEquals("5 ,12", info.text(R.id.tvMonth))
        assertEquals("", info.text(R.id.tvDay))
        assertEquals("Ch\u1ee7 nh\u1eadt ,Th\u1ee9 7", info.text(R.id.tvDayOfWeek))
        assertEquals("24gi\u1edd ,17gi\u1edd", info.text(R.id.tvHouse))

        val tiers = detail.supportFragmentManager.fragments.filterIsInstance<PromotionDetailFragment>().single().requireView()
        assertEquals("\u0110\u01a1n h\u00e0ng", tiers.text(R.id.tvTypePromo))
        // For this promotion's types, the multiple-reward checkbox is hidden.
        assertEquals(View.GONE, tiers.findViewById<View>(R.id.cbMulltil).visibility)
        val rows = tiers.findViewById<RecyclerView>(R.id.rvPromo)
        // The tier adapter is attached only once the data has loaded, so the count is read only
        // after it exists.
        waitFor { rows.adapter != null }
        assertEquals(2, rows.adapter!!.itemCount)
        // The amount is formatted with comma thousands separators, and the currency code follows
        // with no space.
        assertEquals("2,000,000VND", row(rows, 0).text(R.id.tvTotalMoney))
        // Each tier row holds its own RecyclerView of products, read through the products helper.
        assertEquals(listOf("N\u01b0\u1edbc su\u1ed1i(P1)"), products(row(rows, 0)))
        assertEquals("3", row(rows, 1).text(R.id.tvSlPrm))
        assertEquals(listOf("B\u00e1nh quy(P2)", "K\u1eb9o"), products(row(rows, 1)))
    }
}
