/*
 * Exercises the price, promotion, voucher and access rules of an order by driving the real screens
 * against replies the test serves. Each test serves its replies, opens order SR01 from the order
 * list through openOrder, acts on the screen, then checks the shown figures and the bodies the
 * screen sent. Promotions are chosen through applyPromotions, which opens the promotion screen,
 * toggles rows, applies and comes back. After that, a test waits for the next price calculation
 * request by its running count before reading totals, because the figures follow that request's
 * reply.
 */
package com.ellalor.ecore.modules.lqdms

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionOrderDialog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The price, promotion, voucher and access rules the order jobs rest on. */
class LQDmsOrderRulesTest : LQDmsTest() {
    /** Opens order SR01 (2 × 150,000, a 50,000 voucher) from the order list. */
    private fun openOrder(main: MainActivity): LQDmsCreateOrderActivity {
        // The order list is reached through its menu entry, and its rows come from the search
        // reply, so the click on a row waits for that request.
        val orders = press(main, "Đơn hàng") as LQDmsOrderFragment
        await("LQDMS/WA_Ord_OrderSR_Search")
        click(rowWith(orders.requireView().findViewById(R.id.rvOrders), "Tan Phat Ltd"))
        // next is typed by the declared variable, so the detail activity type comes from this
        // declaration.
        val detail: LQDmsCreateOrderActivity = next(main)
        // The first price calculation runs as the order opens; callers read figures only after it,
        // and the later waits count from this call.
        await("LQDMS/WA_Ord_Order_CalcPrm")
        return detail
    }

    /**
     * Reads the text of a TextView on the order screen as a plain string for comparison.
     */
    private fun LQDmsCreateOrderActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The product line is looked up again on each call, in the first product-tab fragment, by its
     * "E-invoice" label; first() throws if no such fragment is attached.
     */
    private fun LQDmsCreateOrderActivity.line(): View =
        rowWith(supportFragmentManager.fragments.filterIsInstance<LQDmsOrderProductFragment>().first().requireView().findViewById(R.id.rvProduct), "E-invoice")

    /** Opens the order's promotions, toggles each of [codes] in turn and applies them. */
    private fun LQDmsCreateOrderActivity.applyPromotions(vararg codes: String): List<String?> {
        click(findViewById(R.id.ivPromotion))
        val promotions: LQDmsOrderPromotionActivity = next(this)
        val list = promotions.findViewById<RecyclerView>(R.id.rvPromotion)
        // One toast is read after each click, in order, so index i of the result answers codes[i];
        // toast() may give null, which is why the list is nullable.
        val toasts = codes.map { click(rowWith(list, it)); toast() }
        // Apply comes before back so the toggled choices reach the order screen and start its
        // recalculation; callers wait for that request themselves.
        click(promotions.findViewById(R.id.ivApply))
        back(this, promotions)
        return toasts
    }

    @Test
    fun productPromotionsCapARateDiscountSetAFixedPriceAndOneThatRunsAloneBlocksOthers() {
        // KM02 is an order discount with FlagParallel "0"; KM10 takes 20 % off P1's unit price,
        // capped at 20,000; KM11 sets P1's unit price to 120,000.
        serve(LQ + "WA_Ord_Order_CalcPrm", """{"Success": true, "Data": {"Lst_Prm_Promotion": [
            {"PRMCodeSys": "KM02", "PRMCode": "KM02", "PRMName": "Alone", "PRMMainType": "ORDER", "PRMPrdType": "ORDER", "FlagParallel": "0",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "KM02", "Idx": 1, "ValOrdDc": 5000}]},
            {"PRMCodeSys": "KM10", "PRMCode": "KM10", "PRMName": "Rate", "PRMMainType": "PRODUCT", "PRMPrdType": "PRODUCTUPDCBYQTY", "FlagParallel": "1",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "KM10", "Idx": 1, "UPRateDc": 20, "UPDcMax": 20000}],
             "Lst_Prm_PromotionPrmSpec": [{"PRMCodeSys": "KM10", "Idx": 1, "RefCode": "P1"}]},
            {"PRMCodeSys": "KM11", "PRMCode": "KM11", "PRMName": "Fixed", "PRMMainType": "PRODUCT", "PRMPrdType": "PRODUCTUPDCBYQTY", "FlagParallel": "1",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "KM11", "Idx": 1, "UPDc": 120000}],
             "Lst_Prm_PromotionPrmSpec": [{"PRMCodeSys": "KM11", "Idx": 1, "RefCode": "P1"}]}]}}""")
        // The promotions are served before the screens open, so the first calculation already
        // answers with them.
        val main = openLQDms()
        val order = openOrder(main)

        // "Alone" taken first refuses any other; taken away, the rate promotion is accepted
        val toasts = order.applyPromotions("Alone(KM02)", "Rate(KM10)", "Alone(KM02)", "Rate(KM10)")
        assertEquals("Đã chọn khuyến mại không áp dụng đồng thời với khuyến mại khác", toasts[1])
        // Count 2 is the recalculation after apply; the first came from opening the order.
        await("LQDMS/WA_Ord_Order_CalcPrm", 2)
        // 20 % of 150,000 is 30,000 a unit, held to 20,000: 2 × 130,000
        assertEquals("130,000", order.line().findViewById<TextView>(R.id.tvUPSell).text.toString())
        assertEquals("(20,000 VND)", order.line().findViewById<TextView>(R.id.tvDiscount).text.toString())
        assertEquals("260,000", order.text(R.id.tvTotal))
        // 260,000 less the order's 50,000 voucher leaves 210,000.
        assertEquals("210,000", order.text(R.id.tvTotalPrice))
        // The unit price sent in the ordOder body of the last calculation request is the
        // discounted one, not only the one shown.
        parse(form("LQDMS/WA_Ord_Order_CalcPrm")["ordOder"]!!)["Lst_Ord_OrderDtl"].asJsonArray[0].asJsonObject.let {
            assertEquals(130000.0, it["UPAppr"].asDouble, 0.0)
        }

        // a fixed promotion sets the unit price itself, its discount counted from the ordered price
        order.applyPromotions("Rate(KM10)", "Fixed(KM11)")
        await("LQDMS/WA_Ord_Order_CalcPrm", 3)
        assertEquals("120,000", order.line().findViewById<TextView>(R.id.tvUPSell).text.toString())
        // 150,000 − 120,000 = 30,000 a unit; 2 × 120,000 = 240,000.
        assertEquals("(30,000 VND)", order.line().findViewById<TextView>(R.id.tvDiscount).text.toString())
        assertEquals("240,000", order.text(R.id.tvTotal))
    }

    @Test
    fun aFixedPriceTakenAwayGivesTheLineItsPriceBackAndAnOrderRateCountsTheLinesAsTheyNowStand() {
        // KM11 fixes P1 at 120,000; KM12 takes 10 % off the order, capped at 100,000, and both
        // have FlagParallel "1".
        serve(LQ + "WA_Ord_Order_CalcPrm", """{"Success": true, "Data": {"Lst_Prm_Promotion": [
            {"PRMCodeSys": "KM11", "PRMCode": "KM11", "PRMName": "Fixed", "PRMMainType": "PRODUCT", "PRMPrdType": "PRODUCTUPDCBYQTY", "FlagParallel": "1",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "KM11", "Idx": 1, "UPDc": 120000}],
             "Lst_Prm_PromotionPrmSpec": [{"PRMCodeSys": "KM11", "Idx": 1, "RefCode": "P1"}]},
            {"PRMCodeSys": "KM12", "PRMCode": "KM12", "PRMName": "Tenth", "PRMMainType": "ORDER", "PRMPrdType": "ORDER", "FlagParallel": "1",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "KM12", "Idx": 1, "ValOrdRateDc": 10, "ValOrdDcMax": 100000}]}]}}""")
        val main = openLQDms()
        val order = openOrder(main)

        // 10 % of the 2 × 120,000 the lines now come to, not of the 300,000 before
        order.applyPromotions("Fixed(KM11)", "Tenth(KM12)")
        await("LQDMS/WA_Ord_Order_CalcPrm", 2)
        assertEquals("120,000", order.line().findViewById<TextView>(R.id.tvUPSell).text.toString())
        // 2 × 120,000 = 240,000; 10 % is 24,000, under the 100,000 cap, so 216,000 remains.
        assertEquals("216,000", order.text(R.id.tvTotal))

        // both taken away: the line is back at its ordered price
        order.applyPromotions("Fixed(KM11)", "Tenth(KM12)")
        await("LQDMS/WA_Ord_Order_CalcPrm", 3)
        assertEquals("150,000", order.line().findViewById<TextView>(R.id.tvUPSell).text.toString())
        assertEquals("300,000", order.text(R.id.tvTotal))
        // The unit price sent in the third calculation body is also back at 150,000.
        parse(form("LQDMS/WA_Ord_Order_CalcPrm")["ordOder"]!!)["Lst_Ord_OrderDtl"].asJsonArray[0].asJsonObject.let {
            assertEquals(150000.0, it["UPAppr"].asDouble, 0.0)
        }
    }

    @Test
    fun aVoucherCodeUnknownIsRefusedAndAPercentVoucherIsHeldToItsCap() {
        val main = openLQDms()
        val order = openOrder(main)
        // Tapping the voucher total opens the voucher dialog as a fragment of the order screen.
        click(order.findViewById(R.id.tvTotalPriceVoucher))
        val dialog = order.supportFragmentManager.fragments.filterIsInstance<AddVoucherDialog>().first().requireView()
        // An empty voucher list answers the code lookup, so the typed code is unknown.
        serve(LQ + "WA_Mst_IssueVoucherDtl_Get", """{"Success": true, "Data": {"Lst_Mst_IssueVoucherDtl": []}}""")
        dialog.findViewById<EditText>(R.id.edVoucher).setText("XX")
        click(dialog.findViewById(R.id.tvAddVoucher))
        // Count 2: the first voucher lookup ran when the order opened.
        await("LQDMS/WA_Mst_IssueVoucherDtl_Get", 2)
        assertEquals("Mã voucher không có trên hệ thống", toast())
        // The dialog keeps its single row, the voucher the order already holds, and gains none.
        assertEquals(1, rows(dialog.findViewById(R.id.rvVoucher)).size)

        // V3 takes 50 % off, capped at 20,000.
        serve(LQ + "WA_Mst_IssueVoucherDtl_Get", """{"Success": true, "Data": {"Lst_Mst_IssueVoucherDtl": [
            {"VoucherID": "V3", "UPRateDc_FavorType": 50, "UPDcMax_FavorType": 20000}]}}""")
        dialog.findViewById<EditText>(R.id.edVoucher).setText("V3")
        click(dialog.findViewById(R.id.tvAddVoucher))
        await("LQDMS/WA_Mst_IssueVoucherDtl_Get", 3)
        // OK hands the dialog's vouchers back to the order screen, which recomputes the voucher
        // total.
        click(dialog.findViewById(R.id.btnOK))
        // half of 300,000 is far over the 20,000 cap
        assertEquals("70,000", order.text(R.id.tvTotalPriceVoucher))
        // The held 50,000 plus V3's 20,000 make 70,000; 300,000 − 70,000 = 230,000.
        assertEquals("230,000", order.text(R.id.tvTotalPrice))
    }

    @Test
    fun aUserWithoutTheSaveRightGetsNoAddButtonAndARefusedSearchShowsTheServersMessage() {
        // This user's access list names the order and product menus and no button rights, and the
        // user's CustomerCodeSys is ALL.
        serve(LQ + "WA_Sys_User_GetForCurrentUser", """{"Success": true, "Data": {
            "Lst_Sys_Access": [{"ObjectCode": "MENU_LQDSM_ORDERSR"}, {"ObjectCode": "MENU_LQDMS_PRODUCT"}],
            "Lst_Sys_User": [{"UserCode": "tester@ecore.local", "UserName": "Tester LQ", "CustomerCodeSys": "ALL", "NetworkID": 7, "OrgID": 7}]}}""")
        // The search answers with Success false and a message under ErrorData.
        serve(LQ + "WA_Ord_OrderSR_Search", """{"Success": false, "ErrorData": {"Message": "Search not allowed"}}""")
        val main = openLQDms()
        // The home module list sits in the fragment shown in the content area.
        val home = shown(main, R.id.content) as LQDmsFragment
        // The module list shows one entry for each of the two granted menus, product first.
        assertEquals(listOf("Sản phẩm", "Đơn hàng"), rows(home.requireView().findViewById(R.id.rvModule)).map { it[0] })
        val orders = press(main, "Đơn hàng") as LQDmsOrderFragment
        await("LQDMS/WA_Ord_OrderSR_Search")
        // With no save right in the access list, the add button is hidden.
        assertEquals(View.GONE, orders.requireView().findViewById<View>(R.id.fabAdd).visibility)
        // The message of the failed reply is shown to the user as the server gave it.
        assertEquals("Search not allowed", errorShown(main))
    }

    @Test
    fun aGiftPromotionTakesGiftsUpToItsQuantityAndTheyJoinTheOrder() {
        // KM20 is a gift promotion of up to 2 units of product P1.
        serve(LQ + "WA_Ord_Order_CalcPrm", """{"Success": true, "Data": {"Lst_Prm_Promotion": [
            {"PRMCodeSys": "KM20", "PRMCode": "KM20", "PRMName": "Gift", "PRMMainType": "PRODUCT", "PRMPrdType": "PRODUCT", "FlagParallel": "1",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "KM20", "Idx": 1, "Qty": 2}],
             "Lst_Prm_PromotionPrmSpec": [{"PRMCodeSys": "KM20", "Idx": 1, "RefType": "PRODUCT", "RefCode": "P1", "U_RefName": "E-invoice"}]}]}}""")
        val main = openLQDms()
        val order = openOrder(main)
        click(order.findViewById(R.id.ivPromotion))
        val promotions: LQDmsOrderPromotionActivity = next(order)
        click(rowWith(promotions.findViewById(R.id.rvPromotion), "Gift(KM20)"))
        val gifts: LQDmsOrderPromotionDetailActivity = next(promotions)
        // Count 2: the gift screen searches products, sending the promotion's spec codes each
        // followed by a comma.
        await("LQDMS/WA_Mst_Product_Search", 2)
        assertEquals("P1,", json("LQDMS/WA_Mst_Product_Search")["lstProductCode"].asString)
        val list = gifts.findViewById<RecyclerView>(R.id.rvProductPromo)
        click(rowWith(list, "E-invoice"))
        fun qty() = rowWith(list, "E-invoice").findViewById<TextView>(R.id.tvQty).text.toString()
        click(rowWith(list, "E-invoice").findViewById(R.id.tvPlus))
        // Tapping the row and pressing plus once reaches 2.0, the promotion's Qty.
        assertEquals("2.0", qty())
        // a third gift is over the promotion's two
        click(rowWith(list, "E-invoice").findViewById(R.id.tvPlus))
        assertEquals("Số lượng khuyến mại vượt quá giới hạn. Vui lòng chọn lại!", toast())
        assertEquals("2.0", qty())
        // Minus lowers the gift to 1.0, the amount then applied.
        click(rowWith(list, "E-invoice").findViewById(R.id.tvMinus))
        assertEquals("1.0", qty())
        // The gift reaches the order only after both applies: first on the gift screen, then on
        // the promotion screen.
        click(gifts.findViewById(R.id.ivApply))
        back(promotions, gifts)
        click(promotions.findViewById(R.id.ivApply))
        back(order, promotions)
        await("LQDMS/WA_Ord_Order_CalcPrm", 2)
        // Gifts are listed in rvProductPrm on the product tab, apart from the ordered lines in
        // rvProduct.
        val giftRows = order.supportFragmentManager.fragments.filterIsInstance<LQDmsOrderProductFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.rvProductPrm)
        assertEquals("E-invoice", rows(giftRows).single()[0])
        // a gift adds nothing to what is owed
        assertEquals("300,000", order.text(R.id.tvTotal))
    }

    @Test
    fun aPendingOrderIsApprovedFromItsActionsAndAnApprovedOneWantsTheCustomersAddressBeforeItsServiceIsMade() {
        // This user holds the approve and generate button rights and belongs to DL01.
        serve(LQ + "WA_Sys_User_GetForCurrentUser", """{"Success": true, "Data": {"Lst_Sys_Access": [{"ObjectCode": "MENU_LQDSM_ORDERSR"},
            {"ObjectCode": "MENU_LQDSM_ORDERSR_BTN_APPROVE"}, {"ObjectCode": "MENU_LQDSM_ORDERSR_BTN_GEN_SYSTEM"}],
            "Lst_Sys_User": [{"UserCode": "tester@ecore.local", "UserName": "Tester LQ", "CustomerCodeSys": "DL01", "NetworkID": 7, "OrgID": 7}]}}""")
        val main = openLQDms()
        val pending = openOrder(main)
        // Opens the action sheet from the more button; dialog!! fails the test if the sheet
        // fragment has no dialog yet.
        fun LQDmsCreateOrderActivity.actions(): android.app.Dialog {
            click(findViewById(R.id.ivMore))
            return supportFragmentManager.fragments.filterIsInstance<BottomActionOrderDialog>().first().dialog!!
        }
        var sheet = pending.actions()
        // A pending order offers approve and hides service generation.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.llOrderApprove, R.id.llGenService).map { sheet.findViewById<View>(it).visibility })
        click(sheet.findViewById(R.id.llOrderApprove))
        await("LQDMS/WA_Ord_OrderSR_Approve")
        // The approve body carries the order's OrderSRNoSys inside strRQ_Ord_OrderSR.
        assertEquals("SR01", parse(form("LQDMS/WA_Ord_OrderSR_Approve")["strRQ_Ord_OrderSR"]!!)["Ord_OrderSR"].asJsonObject["OrderSRNoSys"].asString)
        assertEquals("Duyệt đơn hàng thành công", toast())

        // The stored order reply is served again with its status changed to APPROVE, so reopening
        // the order reads it as approved.
        serve(LQ + "WA_Ord_OrderSR_Get", File(data, LQ + "WA_Ord_OrderSR_Get.json").readText().replace("\"OrderStatus\": \"PENDING\"", "\"OrderStatus\": \"APPROVE\""))
        // The order list is still the shown content, so the same row opens the order a second
        // time.
        click(rowWith((shown(main, R.id.content) as LQDmsOrderFragment).requireView().findViewById(R.id.rvOrders), "Tan Phat Ltd"))
        val approved: LQDmsCreateOrderActivity = next(main)
        // Count 2 is the calculation for this second opening.
        await("LQDMS/WA_Ord_Order_CalcPrm", 2)
        sheet = approved.actions()
        // An approved order hides approve and offers service generation.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.llOrderApprove, R.id.llGenService).map { sheet.findViewById<View>(it).visibility })
        // the customer has a tax code but no address: the code's message, nothing sent
        click(sheet.findViewById(R.id.llGenService))
        assertEquals("Yêu cầu nhập địa chỉ khách hàng", toast())
        // The address check stops the action before any request, so nothing reached the generate
        // endpoint.
        assertTrue(sent("LQDMS/WA_Ord_OrderSR_Generate").isEmpty())
    }
}
