/*
 * Drives the dealer and retail order screens under Robolectric against canned backend replies, and
 * checks the pricing rules an order follows: line promotions, order discounts, exclusive
 * promotions, price-list fallbacks, input checks, server errors and access rights. Each test opens
 * a screen through the shared DmsTest helpers. It then acts on views, or hands a result Intent
 * back to the activity that started another screen. Finally it reads the totals on screen and the
 * JSON body of the save request. Replies are swapped with serve before the screen or refresh that
 * requests them, so the order of serve calls and clicks matters.
 */
package com.ellalor.ecore.modules.dmsplus

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderDtlPrm
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderOrdPrm
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderPromotionActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog
import com.ellalor.ecore.modules.dmsplus.ui.dialog.DmsProductAddDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderInfoFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class OrderRulesTest : DmsTest() {
    /**
     * Path prefix that canned replies are keyed under. It is joined to the endpoint name in every
     * serve call here, and also to the data directory and the resource folder when a status file
     * or the stock reply file is used directly.
     */
    private val dmsData = "mobile.backend.example/gate/DMS"

    /**
     * The order object posted in the latest dealer save request, read from its ordOrderDL form
     * field. Each call reads the request again, so every assertion below looks at the same saved
     * order.
     */
    private fun saved() = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")

    @Test
    fun linePromotionsAndOrderDiscountsSetPricesAndTotals() {
        // DL001: Sữa 2 x 500,000 and Trà 5 x 50,000
        val order = openPendingOrder()
        // Before any promotion: 2 x 500,000 + 5 x 50,000 = 1,250,000.
        assertEquals("1,250,000", totalPrice(order))
        // Tapping the promotion icon only starts the promotion screen. Its result is faked below
        // with the promotions that would have been chosen there.
        click(order.findViewById(R.id.ivPromotion))
        val chosen = Intent()
            .putExtra("ORDER_DTL_PRM", arrayListOf(
                // overriding price for Sữa; 10% of Trà capped at 3,000 a unit; one for a product not ordered
                OrdOrderDtlPrm(PRMCodeSys = "A", idx = 1, productCode = "P1", uPDc = 450000.0, flagOverwriteUPSell = "1", isOverrideUPSell = true),
                OrdOrderDtlPrm(PRMCodeSys = "B", idx = 1, productCode = "P2", uPDc = 0.0, uPRateDc = 10f, uPDcMax = 3000.0, flagOverwriteUPSell = "0"),
                OrdOrderDtlPrm(PRMCodeSys = "C", idx = 1, productCode = "P9", uPDc = 1000.0)))
            .putExtra("ORDER_ORD_PRM", arrayListOf(
                // 100,000 off the order, and 10% of it capped at 60,000
                OrdOrderOrdPrm(PRMCodeSys = "D", idx = 1, valOrdDc = 100000.0),
                OrdOrderOrdPrm(PRMCodeSys = "E", idx = 1, valOrdDc = 0.0, valOrdRateDc = 10f, valOrdDcMax = 60000.0)))
        // Returns the chosen lists as if the promotion screen had finished with RESULT_OK. waitFor
        // then lets the order recompute before the totals are read.
        shadowOf(order).receiveResult(shadowOf(order).nextStartedActivity, Activity.RESULT_OK, chosen)
        waitFor { true }
        // Lines after promotions: Sữa is 2 x 450,000 = 900,000. For Trà, 10% of 50,000 is 5,000,
        // cut to the 3,000 cap, so 5 x 47,000 = 235,000. The P9 promotion has no line to act on.
        // Together that is 1,135,000.
        assertEquals("1,135,000", totalPrice(order))
        // Order discounts: 100,000 flat, plus 10% of 1,135,000 = 113,500, which the 60,000 cap
        // cuts down. In all 160,000.
        assertEquals("160,000", order.findViewById<TextView>(R.id.tvTotalDesc).text)
        // Receivable is 1,135,000 − 160,000.
        assertEquals("975,000", order.findViewById<TextView>(R.id.tvTotal).text)

        click(order.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        val lines = saved()["Lst_Ord_OrderDLDtl"].asJsonArray.map { it.asJsonObject }
        // Sữa line: approved unit price 450,000, unit discount 500,000 − 450,000 = 50,000, line
        // total 2 x 450,000 = 900,000.
        assertEquals(listOf(450000.0, 50000.0, 900000.0), listOf("UPAppr", "UPDc", "TPAppr").map { lines[0][it].asDouble })
        // Trà line: 47,000 a unit after the capped 3,000 discount, 5 x 47,000 = 235,000, and a
        // line discount of 5 x 3,000 = 15,000.
        assertEquals(listOf(47000.0, 3000.0, 235000.0, 15000.0), listOf("UPAppr", "UPDc", "TPAppr", "TPDc").map { lines[1][it].asDouble })
        // Only line promotions that matched an ordered product are saved. C, aimed at P9, is
        // dropped.
        assertEquals(listOf("A", "B"), saved()["Lst_Ord_OrderDLDtlPrm"].asJsonArray.map { it.asJsonObject["PRMCodeSys"].asString })
        // The saved receivable equals the 975,000 shown on screen.
        assertEquals(975000.0, saved()["Ord_OrderDL"].asJsonObject["TotalValReceivables"].asDouble, 0.0)
    }

    @Test
    fun anOrderRateDiscountIsTakenFromTheTotalAfterTheLinesChange() {
        val order = openPendingOrder()
        click(order.findViewById(R.id.ivPromotion))
        val chosen = Intent()
            .putExtra("ORDER_DTL_PRM", arrayListOf(
                OrdOrderDtlPrm(PRMCodeSys = "A", idx = 1, productCode = "P1", uPDc = 450000.0, flagOverwriteUPSell = "1", isOverrideUPSell = true)))
            .putExtra("ORDER_ORD_PRM", arrayListOf(
                OrdOrderOrdPrm(PRMCodeSys = "E", idx = 1, valOrdDc = 0.0, valOrdRateDc = 10f, valOrdDcMax = 1000000.0)))
        // Only Sữa's price changes here. The order discount is 10% with a cap far above anything
        // this order reaches.
        shadowOf(order).receiveResult(shadowOf(order).nextStartedActivity, Activity.RESULT_OK, chosen)
        waitFor { true }
        // 10% of 2 x 450,000 + 250,000, not of the 1,250,000 before the price change
        assertEquals("1,150,000", totalPrice(order))
        // 115,000 is 10% of 1,150,000 and stays under the 1,000,000 cap. Had the rate used the old
        // total, it would have been 125,000.
        assertEquals("115,000", order.findViewById<TextView>(R.id.tvTotalDesc).text)
    }

    @Test
    fun promotionsThatExcludeOthersAndUnitDiscountsByQuantity() {
        // The promotion lookup offers two promotions. PRM3 is exclusive (FlagParallel 0) and sets
        // Sữa's unit price. PRM1 is an order promotion worth 20,000 off.
        serve("$dmsData/WA_Ord_Order_CalcPrm", """{"Success": true, "Data": {"Lst_Prm_Promotion": [
            {"PRMCodeSys": "PRM3", "PRMCode": "RIENG", "PRMName": "Giá riêng", "PRMMainType": "PRODUCT", "PRMPrdType": "PRODUCTUPDCBYQTY", "FlagParallel": "0",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "PRM3", "Idx": 1, "UPDc": 480000.456, "FlagOverwriteUPSell": "1"}],
             "Lst_Prm_PromotionPrmSpec": [{"PRMCodeSys": "PRM3", "Idx": 1, "RefCode": "P1"}]},
            {"PRMCodeSys": "PRM1", "PRMCode": "KM10", "PRMName": "Giảm đơn", "PRMMainType": "ORDER", "PRMPrdType": "ORDER",
             "Lst_Prm_PromotionPrm": [{"PRMCodeSys": "PRM1", "Idx": 1, "ValOrdDc": 20000}]}]}}""")
        val order = openPendingOrder()
        click(order.findViewById(R.id.ivPromotion))
        val promotions: OrderPromotionActivity = next(order)
        val list = promotions.findViewById<RecyclerView>(R.id.rvPromotion)
        // With row 1 chosen, row 0 is refused with the first message. The saved promotion below
        // shows that row 0 is the exclusive PRM3.
        click(row(list, 1))
        click(row(list, 0))
        assertEquals("Khuyến mại không áp dụng đồng thời với khuyến mại khác", toast())
        // Clearing row 1 lets row 0 be taken. After that, row 1 is refused with the second
        // message. So an exclusive promotion blocks the others whichever one is picked first.
        click(row(list, 1))
        click(row(list, 0))
        click(row(list, 1))
        assertEquals("Đã chọn khuyến mại không áp dụng đồng thời với khuyến mại khác", toast())
        click(promotions.findViewById(R.id.ivApply))
        finishInto(order, promotions)
        // Sữa now sells at 480,000.46 (the promotion price, rounded to 2 places): 960,000.92 + 250,000
        assertEquals("1,210,000.92", totalPrice(order))
        // PRM1 was never applied, so no order discount shows.
        assertEquals("0", order.findViewById<TextView>(R.id.tvTotalDesc).text)

        click(order.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        val prm = saved()["Lst_Ord_OrderDLDtlPrm"].asJsonArray.single().asJsonObject
        // The unit discount is saved already rounded to two places, and the overwrite flag is kept
        // as "1".
        assertEquals(listOf("PRM3", "P1", "480000.46", "1"), listOf("PRMCodeSys", "ProductCode", "UPDc", "FlagOverwriteUPSell").map { prm[it].asString })
        // No order-level promotion is saved, because PRM1 was refused.
        assertEquals(0, saved()["Lst_Ord_OrderDLOrdPrm"].asJsonArray.size())
    }

    @Test
    fun missingCustomerPriceListAndQuantityShowTheirMessages() {
        // A reply with empty Data gives the new order no price list, so adding products must be
        // blocked.
        serve("$dmsData/WA_Mst_PrdPrice_GetByListCondition", """{"Success": true, "Data": {}}""")
        val create = openDealerCreate()
        // Saving with no customer is refused before any request. The count at the end of the test
        // shows no save was sent.
        click(create.findViewById(R.id.tvSaveOrder))
        assertEquals("Yêu cầu chọn khách hàng", toast())
        val products = page<DealerOrderProductsFragment>(create)
        click(products.requireView().findViewById(R.id.fabAdd))
        assertEquals("Yêu cầu chọn bảng giá", toast())
        // No product search was started, because no price list is set.
        assertNull(shadowOf(create).nextStartedActivity)

        // The price list is then picked by hand: only active lists are offered
        serve("$dmsData/WA_Mst_PrdPrice_GetByListCondition", File("src/test/resources/backend/dmsplus/$dmsData/WA_Mst_PrdPrice_GetByListCondition.json").readText())
        click(products.requireView().findViewById(R.id.tvPrdPrice))
        // Opening the create screen already sent one price-list request, so the lookup made by
        // tapping the field is the second.
        await("/DMS/WA_Mst_PrdPrice_GetByListCondition", 2)
        val prices = dialog(products, ChosePrdPriceDialog::class.java).dialog!!.findViewById<RecyclerView>(R.id.rvChose)
        assertEquals(1, rows(prices))
        click(row(prices, 0))
        assertEquals("Bảng giá 1", products.requireView().findViewById<TextView>(R.id.tvPrdPrice).text)
        click(products.requireView().findViewById(R.id.fabAdd))
        val search: ProductSearchActivity = next(create)
        // The code of the picked list, not its displayed name, is what goes to the search screen.
        assertEquals("BG1", search.intent.getStringExtra("PRICECODE"))
        await("/DMS/WA_Mst_Product_Search")
        click(row(search.findViewById(R.id.rvProduct), 0).findViewById(R.id.btnAddToCart))
        val add = dialog(search, DmsProductAddDialog::class.java)
        // A zero quantity must be rejected by the add dialog itself.
        add.dialog!!.findViewById<EditText>(R.id.edQty).setText("0")
        click(add.dialog!!.findViewById(R.id.tvAdd))
        assertEquals("Yêu cầu nhập số lượng", toast())
        // The dialog stays open after the refusal, so nothing is added to the cart.
        assertFalse(add.isRemoving)
        assertEquals(0, sent("/DMS/WA_Ord_OrderDL_Save").size)
    }

    @Test
    fun productsMissingFromThePriceListTakeTheCommonPriceOnConfirm() {
        val create = openDealerCreate()
        // The first detail lookup, sent on opening, is waited out. The reply served next then
        // applies to the lookup made on confirm.
        await("/DMS/WA_Mst_PrdPriceDtl_Get")
        // The order's price list holds Sữa only; Trà is priced in the common list
        serve("$dmsData/WA_Mst_PrdPriceDtl_Get", """{"Success": true, "Data": {"Lst_Mst_PrdPriceDtl": [{"PrdPriceCode": "BG1", "ProductCode": "P1", "ValPrice": 500000}]}}""")
        click(page<DealerOrderProductsFragment>(create).requireView().findViewById(R.id.fabAdd))
        val search: ProductSearchActivity = next(create)
        await("/DMS/WA_Mst_Product_Search")
        val found = search.findViewById<RecyclerView>(R.id.rvProduct)
        // Adds the first two search results, Sữa and Trà, each confirmed in the add dialog without
        // changing its quantity.
        for (i in 0..1) {
            click(row(found, i).findViewById(R.id.btnAddToCart))
            click(dialog(search, DmsProductAddDialog::class.java).dialog!!.findViewById(R.id.tvAdd))
        }
        click(search.findViewById(R.id.btnSave))
        // Confirming the cart sends a new detail lookup for the order's list. That list holds only
        // P1, so Trà is reported as missing.
        awaitNext("/DMS/WA_Mst_PrdPriceDtl_Get") { finishInto(create, search) }
        val ask = latestDialog() as AlertDialog
        assertEquals("Sản phẩm Trà, không có trong bảng giá. Bạn có muốn thêm không?", shadowOf(ask).message.toString())
        // Accepting keeps Trà in the order at the common price.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE))
        val products = page<DealerOrderProductsFragment>(create).requireView()
        assertEquals("Tổng: 2", products.findViewById<TextView>(R.id.tvTotalProduct).text)
        assertEquals("50,000", row(products.findViewById(R.id.rvProduct), 1).findViewById<TextView>(R.id.tvTotalPrice).text)
        // 550,000 = 500,000 for Sữa + 50,000 for Trà, one unit each.
        assertEquals("550,000", totalPrice(create))
    }

    @Test
    fun serverErrorsShowTheirMessage() {
        // A reply with Success false shows the Message from ErrorData as the screen's error.
        serve("$dmsData/WA_Ord_OrderDL_Get", """{"Success": false, "ErrorData": {"Message": "Không có quyền xem đơn"}}""")
        val dl: DealerOrderFragment = tab(openDms())
        assertEquals("Không có quyền xem đơn", errorShown(dl))

        // A status file next to the reply makes the list request fail with HTTP 500. The shown
        // error then starts with the status code and a space.
        File(data, "$dmsData/WA_Ord_OrderDL_Get.status").writeText("500")
        pull(dl.requireView().findViewById(R.id.srlInventoryIn))
        await("/DMS/WA_Ord_OrderDL_Get", 2)
        assertEquals("HTTP 500 ", errorShown(dl).substring(0, 9))

        // The save endpoint is given an error reply before the create screen is opened from the
        // dealer tab.
        serve("$dmsData/WA_Ord_OrderDL_Save", """{"Success": false, "ErrorData": {"Message": "Khách hàng đã ngừng giao dịch"}}""")
        click(dl.requireView().findViewById(R.id.fabAdd))
        val create: DealerOrderCreateActivity = next(main)
        await("/DMS/WA_Mst_OrderType_Get")
        click(page<DealerOrderInfoFragment>(create).requireView().findViewById(R.id.tvCustomer))
        val customers: DmsCustomerSearchActivity = next(create)
        await("/DMS/WA_Mst_Customer_Get")
        click(row(customers.findViewById(R.id.rvCustomer), 0))
        finishInto(create, customers)
        // A customer is picked first, so the save passes the local customer check and actually
        // reaches the server.
        click(create.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        assertEquals("Khách hàng đã ngừng giao dịch", errorShown(create))
        // A failed save leaves the create screen open with the server's message.
        assertFalse(create.isFinishing)
    }

    @Test
    fun accessListDecidesTabsButtonsAndRemarks() {
        // This user's access list holds the sell-out menu, the dealer menu and the dealer create
        // button, and nothing else. The user record carries customer group NHOM8.
        serve("$dmsData/WA_Sys_User_GetForCurrentUser", """{"Success": true, "Data": {
            "Lst_Sys_User": [{"NetworkID": 7, "OrgID": 8, "CustomerCodeSys": "KH8", "ctitctg_CustomerCodeSys": "NHOM8"}],
            "Lst_Sys_Access": [{"ObjectCode": "MENU_ORDER_SO"}, {"ObjectCode": "MENU_ORDER_DL"}, {"ObjectCode": "MENU_ORDER_DL_BTN_CREATE"}]}}""")
        val dms = openDms()
        val bar = dms.requireView()
        // Each tab shows only if its menu is in the access list: dealer and sell-out are shown,
        // retail and payment are hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.llOrderAgency, R.id.llOrderOutside, R.id.llOrderRetail, R.id.llPay).map { bar.findViewById<View>(it).visibility })
        click(bar.findViewById(R.id.ivOrderOutsideGray))
        await("/DMS/WA_Ord_OrderSO_Get")
        // The access list has no create button for sell-out, so that tab hides its add button.
        assertEquals(View.GONE, tab<SellOutOderFragment>(dms).requireView().findViewById<View>(R.id.fabAdd).visibility)

        click(bar.findViewById(R.id.ivOrderAgencyGray))
        await("/DMS/WA_Ord_OrderDL_Get", 2)
        click(tab<DealerOrderFragment>(dms).requireView().findViewById(R.id.fabAdd))
        val create: DealerOrderCreateActivity = next(main)
        await("/DMS/WA_Mst_PrdPrice_GetByListCondition")
        // When the create screen looks up price lists, it sends the user's customer group as the
        // partner group.
        assertEquals("NHOM8", json("/DMS/WA_Mst_PrdPrice_GetByListCondition", "strRQ_Mst_PrdPrice")["Lst_Mst_Partner_Group"].asJsonArray[0].asJsonObject["PartnerGroupCode"].asString)
        // A user of a branch that is not the whole network sees the dealer's remark but can't edit it
        val info = page<DealerOrderInfoFragment>(create).requireView()
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.llRemarkDL).visibility)
        assertFalse(info.findViewById<View>(R.id.edRemarkDL).isEnabled)
    }

    @Test
    fun retailPromotionsOfferedToARetailOnlyUser() {
        // A user with only the retail menu and the retail create button.
        serve("$dmsData/WA_Sys_User_GetForCurrentUser", """{"Success": true, "Data": {"Lst_Sys_Access": [{"ObjectCode": "MENU_ORDER_RT"}, {"ObjectCode": "MENU_ORDER_RT_BTN_CREATE"}]}}""")
        // With retail the only order tab, the first list request goes to the retail endpoint.
        val dms = openDms("/DMS/WA_Ord_OrderSR_Get")
        click(tab<RetailOrderFragment>(dms).requireView().findViewById(R.id.fabAdd))
        val create: RetailOrderCreateActivity = next(main)
        // The retail create screen fetches promotions as soon as it opens, and shows the promotion
        // icon.
        await("/DMS/WA_Ord_Order_CalcPrm")
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.ivPromotion).visibility)
    }
}
