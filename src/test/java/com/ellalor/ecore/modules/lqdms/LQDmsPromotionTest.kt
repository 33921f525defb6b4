/*
 * Covers the promotions module: the list loads with this week's range, a row opens its detail, and
 * the search screen filters by code and reports a failed type lookup. The list fragment's search
 * button opens a search activity that loads promotion types as it opens, and the filters apply
 * when it closes back to the main screen.
 */
package com.ellalor.ecore.modules.lqdms

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionInfoFragment
import com.ellalor.ecore.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LQDmsPromotionTest : LQDmsTest() {
    @Test
    fun thisWeeksPromotionsListOpenInDetailAndAreSearchedByCode() {
        val main = openLQDms()
        val promotions = press(main, "Chương trình khuyến mại") as LQDmsPromotionFragment
        await("LQDMS/WA_Prm_Promotion_Search")
        json("LQDMS/WA_Prm_Promotion_Search").let {
            assertEquals(TimeUtils.thisWeek()[0], it["EffDTimeStart"].asString)
            assertEquals(TimeUtils.thisWeek()[1], it["EffDTimeEnd"].asString)
        }
        val list = promotions.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPromos)
        val row = rowWith(list, "Spring sale (KM01)")
        // The row shows the start and end dates joined by a fixed word.
        assertEquals("2024-03-01 đến 2024-03-31", row.findViewById<TextView>(R.id.tvTimeApp).text.toString())

        click(row)
        val detail: LQDmsPromotionDetailActivity = next(main)
        await("LQDMS/WA_Prm_Promotion_Get")
        // The detail is fetched by the promotion's system code, which differs from the code shown
        // in brackets on the row.
        assertEquals("KMS01", form("LQDMS/WA_Prm_Promotion_Get")["PRMCodeSys"])
        val info = detail.supportFragmentManager.fragments.filterIsInstance<LQDmsPromotionInfoFragment>().first().requireView()
        assertEquals("Spring sale", info.findViewById<TextView>(R.id.tvPromoName).text.toString())
        assertEquals("Áp dụng", info.findViewById<TextView>(R.id.tvStatus).text.toString())
        // The promotion is marked as applying to all, so its applies-to-all box is checked.
        assertTrue(info.findViewById<android.widget.CheckBox>(R.id.cbAppAll).isChecked)

        click(promotions.requireView().findViewById(R.id.ivSearch))
        val search: LQDmsPromotionSearchActivity = next(main)
        // The search screen looks up promotion types as soon as it opens.
        await("LQDMS/WA_Mst_PromotionPrmType_Get")
        search.findViewById<EditText>(R.id.edPromoCode).setText("KM01")
        click(search.findViewById(R.id.tvOk))
        back(main, search)
        await("LQDMS/WA_Prm_Promotion_Search", 2)
        json("LQDMS/WA_Prm_Promotion_Search").let {
            // The typed code is sent as a keyword, not as an exact code field.
            assertEquals("KM01", it["prmKeyword"].asString)
            // no dates chosen: the week's range stays
            assertEquals(TimeUtils.thisWeek()[0], it["EffDTimeStart"].asString)
        }
    }

    @Test
    fun aFailedTypeLookupOnThePromotionSearchShowsTheServersMessage() {
        // The main-type lookup fails with a message, which the search screen must show.
        serve(LQ + "WA_Mst_PromotionMainType_Get", """{"Success": false, "ErrorData": {"Message": "Types unavailable"}}""")
        val main = openLQDms()
        val promotions = press(main, "Chương trình khuyến mại") as LQDmsPromotionFragment
        await("LQDMS/WA_Prm_Promotion_Search")
        click(promotions.requireView().findViewById(R.id.ivSearch))
        val search: LQDmsPromotionSearchActivity = next(main)
        await("LQDMS/WA_Mst_PromotionMainType_Get")
        // The second type lookup is still sent after the first one fails.
        await("LQDMS/WA_Mst_PromotionPrmType_Get")
        assertEquals("Types unavailable", errorShown(search))
    }
}
