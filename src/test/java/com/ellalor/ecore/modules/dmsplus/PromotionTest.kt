package com.ellalor.ecore.modules.dmsplus

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderPromotionActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderPromotionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class PromotionTest : DmsTest() {

    @Test
    fun giftProductsChosenWithinThePromotionQuantity() {
        val order = openPendingOrder()
        click(order.findViewById(R.id.ivPromotion))
        val promotions: OrderPromotionActivity = next(order)
        val offered = promotions.findViewById<RecyclerView>(R.id.rvPromotion)
        assertEquals("Trà, Tặng 2.0 sản phẩm ", row(offered, 1).findViewById<TextView>(R.id.tvPrmRemark).text)
        click(row(offered, 1))
        val detail: OrderPromotionDetailActivity = next(promotions)
        await("/DMS/WA_Mst_Product_Search")
        assertEquals("P2," to "7", body("/DMS/WA_Mst_Product_Search")["productCode"].asString to sent("/DMS/WA_Mst_Product_Search").last().header("networkId"))
        assertEquals("Tặng trà", detail.findViewById<TextView>(R.id.tvPromotionName).text)
        val gifts = detail.findViewById<RecyclerView>(R.id.rvProductPromo)
        assertEquals(1, rows(gifts))
        assertEquals("Trà" to "1.0", row(gifts, 0).let { it.findViewById<TextView>(R.id.tvProductName).text to it.findViewById<TextView>(R.id.tvQty).text })
        click(row(gifts, 0))
        click(row(gifts, 0).findViewById(R.id.tvPlus))
        assertEquals("2.0", row(gifts, 0).findViewById<TextView>(R.id.tvQty).text)
        click(row(gifts, 0).findViewById(R.id.tvPlus))
        assertEquals("Số lượng khuyến mại vượt quá giới hạn. Vui lòng chọn lại!", toast())
        assertEquals("2.0", row(gifts, 0).findViewById<TextView>(R.id.tvQty).text)
        snap(detail, "dms-promotion-detail")

        click(detail.findViewById(R.id.ivApply))
        finishInto(promotions, detail)
        click(promotions.findViewById(R.id.ivApply))
        finishInto(order, promotions)
        click(order.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        val gift = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")["Lst_Ord_OrderDLPrm"].asJsonArray
            .map { it.asJsonObject }.single { it["PRMCodeSys"].asString == "PRM2" }
        assertEquals(listOf("P2", "PRODUCT", "2.0", "1"), listOf("RefCode", "RefType", "QtyOrd", "Idx").map { gift[it].asString })
    }
}
