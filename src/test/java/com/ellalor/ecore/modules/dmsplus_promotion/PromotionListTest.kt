/*
 * Opens the promotion tab and checks the first page it shows against the dmsplus_promotion data
 * set, along with the form fields of the request that loaded it. The row labels combine the name
 * and code, the date range, and the main and gift type names.
 */
package com.ellalor.ecore.modules.dmsplus_promotion

import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.DmsTabTest
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_promotion_dms.*
import org.junit.Assert.assertEquals
import org.junit.Test

class PromotionListTest : DmsTabTest() {
    override val dataSets = listOf("dmsplus_promotion")

    @Test
    fun promotionTabListsThisWeeksPromotions() {
        val promotions: PromotionDmsFragment = openTab("/DMS/WA_Prm_Promotion_Get")
        snap(main, "promotion-list")
        val first = row(promotions.rvPromos, 0)
        assertEquals("Mua nhi\u1ec1u t\u1eb7ng nhi\u1ec1u (KM01)", first.findViewById<TextView>(R.id.tvPromoName).text)
        assertEquals("2024-05-01 \u0111\u1ebfn 2024-05-31", first.findViewById<TextView>(R.id.tvTimeApp).text)
        assertEquals("\u0110\u01a1n h\u00e0ng - T\u1eb7ng h\u00e0ng", first.findViewById<TextView>(R.id.tvNameType).text)
        // Both promotions in the data set are listed.
        assertEquals(2, promotions.rvPromos.adapter!!.itemCount)
        // The request's dates are the first ten characters, the yyyy-MM-dd part, of the bounds
        // returned by TimeUtils.thisWeek(). The default list therefore covers the current week.
        val week = TimeUtils.thisWeek()
        val asked = form("/DMS/WA_Prm_Promotion_Get")
        assertEquals(week[0].substring(0, 10), asked["DateFrom"])
        assertEquals(week[1].substring(0, 10), asked["DateTo"])
        // The first page starts at offset 0.
        assertEquals("0", asked["pageIndex"])
    }
}
