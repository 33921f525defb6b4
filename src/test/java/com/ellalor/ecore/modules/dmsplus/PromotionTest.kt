/*
 * Walks a pending order through its promotion screens and checks that gift products and voucher
 * codes stop at the quantity a promotion grants, and that the choice reaches the order save
 * request. Each test taps the order's promotion icon and opens one promotion's detail. It changes
 * the choices there, then applies the detail and the promotion list in that order. finishInto
 * hands each screen's result back to the one below it before the order is saved. The first test
 * uses the answers already served for the module; the second serves its own promotion calculation
 * holding one voucher promotion.
 */
package com.ellalor.ecore.modules.dmsplus

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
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
        // Row 1 is the gift promotion; its remark says it gives 2.0 products, the limit tested
        // below.
        assertEquals("Trà, Tặng 2.0 sản phẩm ", row(offered, 1).findViewById<TextView>(R.id.tvPrmRemark).text)
        click(row(offered, 1))
        val detail: OrderPromotionDetailActivity = next(promotions)
        await("/DMS/WA_Mst_Product_Search")
        // The search asks for the product codes as a comma-terminated list, here the single code
        // P2, and sends networkId 7 in a header.
        assertEquals("P2," to "7", body("/DMS/WA_Mst_Product_Search")["productCode"].asString to sent("/DMS/WA_Mst_Product_Search").last().header("networkId"))
        assertEquals("Tặng trà", detail.findViewById<TextView>(R.id.tvPromotionName).text)
        val gifts = detail.findViewById<RecyclerView>(R.id.rvProductPromo)
        assertEquals(1, rows(gifts))
        assertEquals("Trà" to "1.0", row(gifts, 0).let { it.findViewById<TextView>(R.id.tvProductName).text to it.findViewById<TextView>(R.id.tvQty).text })
        click(row(gifts, 0))
        click(row(gifts, 0).findViewById(R.id.tvPlus))
        assertEquals("2.0", row(gifts, 0).findViewById<TextView>(R.id.tvQty).text)
        // A third unit would pass the 2.0 the promotion grants, so a toast is shown and the
        // quantity stays at 2.0.
        click(row(gifts, 0).findViewById(R.id.tvPlus))
        assertEquals("Số lượng khuyến mại vượt quá giới hạn. Vui lòng chọn lại!", toast())
        assertEquals("2.0", row(gifts, 0).findViewById<TextView>(R.id.tvQty).text)
        snap(detail, "dms-promotion-detail")

        // Apply the detail first so its choice lands in the promotion list, then apply the list so
        // it lands in the order; finishInto delivers each result before the next tap.
        click(detail.findViewById(R.id.ivApply))
        finishInto(promotions, detail)
        click(promotions.findViewById(R.id.ivApply))
        finishInto(order, promotions)
        click(order.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        // single fails if the save carries no PRM2 line or more than one.
        val gift = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")["Lst_Ord_OrderDLPrm"].asJsonArray
            .map { it.asJsonObject }.single { it["PRMCodeSys"].asString == "PRM2" }
        assertEquals(listOf("P2", "PRODUCT", "2.0", "1"), listOf("RefCode", "RefType", "QtyOrd", "Idx").map { gift[it].asString })
    }

    @Test
    fun voucherCodesEnteredUpToThePromotionCount() {
        // One ORDER promotion of type VOUCHER whose PromotionPrm allows Qty 1 and whose spec names
        // the voucher; the detail text built from these fields is checked below.
        serve("mobile.backend.example/gate/DMS/WA_Ord_Order_CalcPrm", """{"Success": true, "Data": {"Lst_Prm_Promotion": [
            {"PRMCodeSys": "PRM4", "PRMCode": "VC", "PRMName": "Tặng voucher", "PRMMainType": "ORDER", "PRMPrdType": "VOUCHER",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "PRM4", "Idx": 1, "Qty": 1}],
             "Lst_Prm_PromotionPrmSpec": [{"PRMCodeSys": "PRM4", "Idx": 1, "U_RefName": "Phiếu 50k"}]}]}}""")
        val order = openPendingOrder()
        click(order.findViewById(R.id.ivPromotion))
        val promotions: OrderPromotionActivity = next(order)
        click(row(promotions.findViewById(R.id.rvPromotion), 0))
        val detail: OrderPromotionDetailActivity = next(promotions)
        assertEquals(View.VISIBLE to View.GONE, detail.findViewById<View>(R.id.llVoucher).visibility to detail.findViewById<View>(R.id.llProduct).visibility)
        assertEquals("Tặng 1.0 Voucher Phiếu 50k", detail.findViewById<TextView>(R.id.tvPromotion).text)
        val vouchers = detail.findViewById<RecyclerView>(R.id.rvVoucher)
        // Two codes go in against a limit of one: the first is taken, the second is refused.
        for (code in listOf("VC-001", "VC-002")) {
            detail.findViewById<EditText>(R.id.edVoucher).setText(code)
            click(detail.findViewById(R.id.ivInputVoucher))
            // Each entered code opens a ChosingDialog listing the promotion it can count against;
            // tapping its only row assigns the code.
            val choices = dialog(detail, ChosingDialog::class.java).dialog!!.findViewById<RecyclerView>(R.id.rvChose)
            assertEquals("Tặng 1.0 Voucher Phiếu 50k, ", row(choices, 0).findViewById<TextView>(R.id.tvChose).text)
            click(row(choices, 0))
        }
        assertEquals("Số lượng voucher vượt quá giới hạn. Vui lòng chọn lại!", toast())
        assertEquals(1, rows(vouchers))
        assertEquals("VC-001", row(vouchers, 0).findViewById<TextView>(R.id.tvVoucher).text)

        click(detail.findViewById(R.id.ivApply))
        finishInto(promotions, detail)
        click(promotions.findViewById(R.id.ivApply))
        finishInto(order, promotions)
        click(order.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        // single also checks that the voucher promotion is the only promotion line saved.
        val voucher = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")["Lst_Ord_OrderDLPrm"].asJsonArray.single().asJsonObject
        assertEquals(listOf("PRM4", "VC-001", "VOUCHER", "1.0"), listOf("PRMCodeSys", "RefCode", "RefType", "QtyOrd").map { voucher[it].asString })
    }
}
