/*
 * Exercises the order list, its advanced search, the creation of a new order and the opening of a
 * stored one, checking the figures shown against the request bodies sent. A new order opens from
 * the list's add button and waits for its chain of look-ups before the test goes on. Its info,
 * product and customer tabs are reached through tab<T>() and page(index). Saving sends the order
 * and its customer in one request, and a missing tax code stops the save before any request. The
 * totals follow the price calculation reply, so tests wait for that request by count before
 * reading them.
 */
package com.ellalor.ecore.modules.lqdms

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.google.android.material.tabs.TabLayout
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderChoseSalesManActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderInfoFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LQDmsOrderTest : LQDmsTest() {
    @Test
    fun ordersListPendingOnesAndTheAdvancedSearchNarrowsThem() {
        val main = openLQDms()
        val orders = press(main, "Đơn hàng") as LQDmsOrderFragment
        await("LQDMS/WA_Ord_OrderSR_Search")
        // The first search sets luuNhap to "1", leaves daDuyet empty and starts at page 0.
        json("LQDMS/WA_Ord_OrderSR_Search").let {
            assertEquals("1", it["luuNhap"].asString)
            assertEquals("", it["daDuyet"].asString)
            assertEquals(0, it["pageIndex"].asInt)
        }
        val list = orders.requireView().findViewById<RecyclerView>(R.id.rvOrders)
        val row = rowWith(list, "Tan Phat Ltd")
        // The code line joins the customer code and its tax code as KH01(MST:0101).
        assertEquals("KH01(MST:0101)", row.findViewById<TextView>(R.id.tvCustomerCode).text.toString())
        // Amounts show with comma thousands separators and no decimals.
        assertEquals("1,250,000", row.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("2024-03-05 15:30:00", row.findViewById<TextView>(R.id.tvDateCreate).text.toString())
        assertEquals("Lưu nháp", row.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals("Chưa thanh toán", row.findViewById<TextView>(R.id.tvStatusPaid).text.toString())
        snap(main, "lqdms-orders")

        // The advanced search opens its own screen and loads the order types before a type can be
        // picked.
        click(orders.requireView().findViewById(R.id.ivSearchMore))
        val search: LQDmsOrderSearchActivity = next(main)
        await("LQDMS/WA_Mst_OrderType_Get")
        // The order number is typed with spaces around it; the request at the end carries "DH01"
        // trimmed.
        search.findViewById<EditText>(R.id.edOrderNo).setText(" DH01 ")
        search.findViewById<EditText>(R.id.edMST).setText("0101")
        click(search.findViewById(R.id.tvOrderType))
        // The type is picked by its label in a ChosingDialog, and the request carries its code
        // GIAHAN instead.
        click(rowWith(dialogList(search.supportFragmentManager, ChosingDialog::class.java, R.id.rvChose), "Gia hạn"))
        assertEquals("Gia hạn", search.findViewById<TextView>(R.id.tvOrderType).text.toString())
        // Done closes the search screen, and the list searches again, giving the second search
        // request.
        click(search.findViewById(R.id.tvDone))
        back(main, search)
        await("LQDMS/WA_Ord_OrderSR_Search", 2)
        json("LQDMS/WA_Ord_OrderSR_Search").let {
            assertEquals("DH01", it["orderNo"].asString)
            assertEquals("0101", it["mst"].asString)
            assertEquals("GIAHAN", it["orderType"].asString)
            // the status boxes of the list stay as they were
            assertEquals("1", it["luuNhap"].asString)
        }
    }

    /** Opens the order list and presses its add button: a new order whose chain of look-ups has run. */
    private fun newOrder(main: MainActivity): LQDmsCreateOrderActivity {
        val orders = press(main, "Đơn hàng") as LQDmsOrderFragment
        await("LQDMS/WA_Ord_OrderSR_Search")
        // The add button is present for this user, unlike the user without the save right in the
        // rules tests.
        click(orders.requireView().findViewById(R.id.fabAdd))
        val create: LQDmsCreateOrderActivity = next(main)
        // The commission policy look-up is the request the helper waits on before handing the
        // screen back.
        await("LQDMS/WA_Mst_CommissionPolicy_GetForOrder")
        return create
    }

    /**
     * first() throws if no fragment of type T is attached to the order screen.
     */
    private inline fun <reified T : Fragment> LQDmsCreateOrderActivity.tab(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** The user taps the tab [index] of the order screen. */
    private fun LQDmsCreateOrderActivity.page(index: Int) {
        // !! fails the test if the index is past the tab count.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        // later(1000) runs after the selection and before any caller reads the tab's views.
        later(1000)
    }

    private fun LQDmsCreateOrderActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aNewOrderTakesItsNumbersPartnerPriceListAndProductsAndSavesWithItsCustomer() {
        val main = openLQDms()
        val create = newOrder(main)
        // Two sequence requests are made: ORDERSRNOSYS for the order number and CUSTOMERCODESYS
        // for the new customer's code.
        assertEquals("ORDERSRNOSYS", form("LQDMS/WA_Seq_Common_Get")["SequenceType"])
        assertEquals("CUSTOMERCODESYS", form("LQDMS/WA_Seq_Common_Customer_Get")["SequenceType"])
        assertEquals("Tạo mới đơn hàng", create.text(R.id.tvTitle))
        val info = create.tab<LQDmsOrderInfoFragment>().requireView()
        // SR0099 is also sent as OrderNo in the calculation body checked below.
        assertEquals("SR0099", info.findViewById<EditText>(R.id.edOrderNo).text.toString())
        assertEquals("Đăng ký mới", info.findViewById<TextView>(R.id.tvOrderType).text.toString())
        assertEquals("Dealer One", info.findViewById<TextView>(R.id.tvDealer).text.toString())
        // the signed-in user (matched without regard to case) is the salesman
        assertEquals("Tester LQ", info.findViewById<TextView>(R.id.tvSalesMan).text.toString())
        // The default order type goes to the price list request as its code MOI.
        assertEquals("MOI", parse(form("LQDMS/WA_Mst_PrdPrice_GetByListCondition")["strRQ_Mst_PrdPrice"]!!)["Lst_Mst_OrderType"]
            .asJsonArray[0].asJsonObject["OrderType"].asString)

        create.page(1)
        val productTab = create.tab<LQDmsOrderProductFragment>()
        // The product tab's add button opens the picker, which loads products for price list BG01.
        click(productTab.requireView().findViewById(R.id.fabAdd))
        val picker: LQDmsProductActivity = next(create)
        await("LQDMS/WA_Mst_PrdPrice_GetProduct")
        assertEquals("BG01", parse(form("LQDMS/WA_Mst_PrdPrice_GetProduct")["strRQ_Mst_PrdPrice"]!!)["Mst_PrdPrice"].asJsonObject["PrdPriceCode"].asString)
        val pickList = picker.findViewById<RecyclerView>(R.id.rvProduct)
        assertEquals("150,000", rowWith(pickList, "E-invoice").findViewById<TextView>(R.id.tvPrice).text.toString())
        click(rowWith(pickList, "E-invoice"))
        click(picker.findViewById(R.id.tvDone))
        // Done and back return the pick to the order screen, which then recalculates.
        back(create, picker)
        await("LQDMS/WA_Ord_Order_CalcPrm")
        val line = rowWith(productTab.requireView().findViewById(R.id.rvProduct), "E-invoice")
        assertEquals("150,000", line.findViewById<TextView>(R.id.tvUPSell).text.toString())
        // The line amount is unit price times quantity, here one unit of 150,000.
        assertEquals("150,000 VND", line.findViewById<TextView>(R.id.tvProductPrice).text.toString())
        assertEquals("150,000", create.text(R.id.tvTotal))
        // With no voucher or promotion, the total and the amount payable are equal.
        assertEquals("150,000", create.text(R.id.tvTotalPrice))
        parse(form("LQDMS/WA_Ord_Order_CalcPrm")["ordOder"]!!).let {
            assertEquals("SR0099", it["Ord_Order"].asJsonObject["OrderNo"].asString)
            assertEquals("P1", it["Lst_Ord_OrderDtl"].asJsonArray[0].asJsonObject["ProductCode"].asString)
        }

        // no tax code yet: the code's message, nothing sent
        click(create.findViewById(R.id.ivSave))
        assertEquals("Yêu cầu nhập mã số thuế", toast())
        assertTrue(sent("LQDMS/WA_Ord_OrderSR_Save").isEmpty())

        // The tax code is typed on the customer tab, at index 2.
        create.page(2)
        create.tab<LQDmsOrderCustomerFragment>().requireView().findViewById<EditText>(R.id.edMST).setText("0312345678")
        click(create.findViewById(R.id.ivSave))
        await("LQDMS/WA_Ord_OrderSR_Save")
        assertEquals("Tạo đơn hàng thành công", toast())
        // A successful save closes the order screen.
        assertTrue(create.isFinishing)
        // The save body carries the order and its lines in strRQ_Ord_OrderSR and the customer in
        // strRQ_Mst_Customer.
        val order = parse(form("LQDMS/WA_Ord_OrderSR_Save")["strRQ_Ord_OrderSR"]!!)
        order["Ord_OrderSR"].asJsonObject.let {
            assertEquals("SR0099", it["OrderNo"].asString)
            // KH0099 from the customer sequence ties the order to the customer it creates.
            assertEquals("KH0099", it["CustomerCodeSys"].asString)
            assertEquals("BG01", it["PrdPriceCode"].asString)
            assertEquals("CS01", it["CmsPolicyCodeSys"].asString)
            assertEquals("DL01", it["CustomerCodeSysPartner"].asString)
            assertEquals("tester@ecore.local", it["UserCodeSM"].asString)
            // The receivable is the single line's 150,000.
            assertEquals(150000.0, it["TotalValReceivables"].asDouble, 0.0)
            // 10 % of the line goes to the partner, the rest to LQ
            assertEquals(15000.0, it["ValPartnerReceive"].asDouble, 0.0)
            // 150,000 − 15,000 = 135,000.
            assertEquals(135000.0, it["ValLQReceive"].asDouble, 0.0)
        }
        order["Lst_Ord_OrderSRDtl"].asJsonArray[0].asJsonObject.let {
            assertEquals("P1", it["ProductCode"].asString)
            assertEquals(10.0, it["CommissionRate"].asDouble, 0.0)
            // 10 % of 150,000 is this line's 15,000 commission, the same sum as ValPartnerReceive.
            assertEquals(15000.0, it["ValCommission"].asDouble, 0.0)
        }
        val customer = parse(form("LQDMS/WA_Ord_OrderSR_Save")["strRQ_Mst_Customer"]!!)
        customer["Lst_Mst_Customer"].asJsonArray[0].asJsonObject.let {
            assertEquals("KH0099", it["CustomerCodeSys"].asString)
            assertEquals("0312345678", it["MST"].asString)
            // no name given: the tax code stands for it
            assertEquals("0312345678", it["CustomerName"].asString)
        }
        // A customer made with this order is sent with flagCreate 1.
        assertEquals(1, customer["flagCreate"].asInt)
        // The new customer is tied to the order's salesman, here the signed-in user.
        assertEquals("tester@ecore.local", customer["Lst_Mst_CustomerInSaleman"].asJsonArray[0].asJsonObject["UserCode"].asString)
    }

    @Test
    fun anOrderOpensWithItsTotalsAndTakesAnOrderPromotionAndAVoucher() {
        val main = openLQDms()
        val orders = press(main, "Đơn hàng") as LQDmsOrderFragment
        await("LQDMS/WA_Ord_OrderSR_Search")
        click(rowWith(orders.requireView().findViewById(R.id.rvOrders), "Tan Phat Ltd"))
        val detail: LQDmsCreateOrderActivity = next(main)
        await("LQDMS/WA_Ord_Order_CalcPrm")
        // Opening a stored order fetches it by its system number, then its held vouchers and the
        // user.
        assertEquals("SR01", form("LQDMS/WA_Ord_OrderSR_Get")["orderNoSys"])
        // The held voucher IDs go in one string, each followed by a comma.
        assertEquals("V1,", form("LQDMS/WA_Mst_IssueVoucherDtl_Get")["lstVoucherID"])
        assertEquals("tester@ecore.local", json("LQDMS/WA_Sys_User_Get")["userCode"].asString)
        assertEquals("Chi tiết đơn hàng", detail.text(R.id.tvTitle))
        // A stored order hides the save button.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ivSave).visibility)
        val info = detail.tab<LQDmsOrderInfoFragment>().requireView()
        assertEquals("Chờ Duyệt", info.findViewById<TextView>(R.id.tvOrderStatus).text.toString())
        assertEquals("Dealer One", info.findViewById<TextView>(R.id.tvCreator).text.toString())
        assertEquals("Deliver early", info.findViewById<EditText>(R.id.edRemark).text.toString())
        val line = rowWith(detail.tab<LQDmsOrderProductFragment>().requireView().findViewById(R.id.rvProduct), "E-invoice")
        assertEquals("QINV", line.findViewById<TextView>(R.id.tvProductCode).text.toString())
        // The line amount is 2 × 150,000.
        assertEquals("300,000 VND", line.findViewById<TextView>(R.id.tvProductPrice).text.toString())
        // 2 × 150,000, less the 50,000 voucher the order holds
        assertEquals("300,000", detail.text(R.id.tvTotal))
        assertEquals("50,000", detail.text(R.id.tvTotalPriceVoucher))
        assertEquals("250,000", detail.text(R.id.tvTotalPrice))
        // the price lines open hidden behind "Xem", and "Ẩn" hides them again (at the end)
        fun prices() = listOf(R.id.btnView, R.id.btnHide, R.id.llTotalCost).flatMap { texts(detail.findViewById(it)) }
        assertEquals(listOf("Xem"), prices())
        click(detail.findViewById(R.id.btnView))
        assertEquals(listOf("Ẩn", "50,000", "250,000"), prices())
        // The promotion button shows on this pending stored order.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ivPromotion).visibility)
        assertEquals("Tan Phat Ltd", detail.tab<LQDmsOrderCustomerFragment>().requireView().findViewById<EditText>(R.id.edEnterPriseName).text.toString())
        snap(detail, "lqdms-order-detail")

        click(detail.findViewById(R.id.ivPromotion))
        val promotions: LQDmsOrderPromotionActivity = next(detail)
        val list = promotions.findViewById<RecyclerView>(R.id.rvPromotion)
        // KM01 is chosen first, so KM02 meets an existing choice.
        click(rowWith(list, "Order 10%(KM01)"))
        // a promotion that runs alone is refused while another is chosen
        click(rowWith(list, "Alone(KM02)"))
        assertEquals("Khuyến mại không áp dụng đồng thời với khuyến mại khác", toast())
        click(promotions.findViewById(R.id.ivApply))
        back(detail, promotions)
        // Count 2 is the recalculation after apply.
        await("LQDMS/WA_Ord_Order_CalcPrm", 2)
        // 10 % of 300,000 is 30,000, held to the 20,000 cap
        assertEquals("280,000", detail.text(R.id.tvTotal))
        // 280,000 less the held 50,000 voucher leaves 230,000.
        assertEquals("230,000", detail.text(R.id.tvTotalPrice))

        // V2 takes 10 % off, capped at 100,000.
        serve(LQ + "WA_Mst_IssueVoucherDtl_Get", """{"Success": true, "Data": {"Lst_Mst_IssueVoucherDtl": [
            {"VoucherID": "V2", "UPRateDc_FavorType": 10, "UPDcMax_FavorType": 100000}]}}""")
        click(detail.findViewById(R.id.tvTotalPriceVoucher))
        val dialog = detail.supportFragmentManager.fragments.filterIsInstance<AddVoucherDialog>().first().requireView()
        dialog.findViewById<EditText>(R.id.edVoucher).setText("V2")
        click(dialog.findViewById(R.id.tvAddVoucher))
        await("LQDMS/WA_Mst_IssueVoucherDtl_Get", 2)
        // A typed voucher is looked up by itself, without a trailing comma.
        assertEquals("V2", form("LQDMS/WA_Mst_IssueVoucherDtl_Get")["lstVoucherID"])
        // The dialog now lists the held V1 and the new V2.
        assertEquals(2, rows(dialog.findViewById(R.id.rvVoucher)).size)
        click(dialog.findViewById(R.id.btnOK))
        // 10 % of the 280,000 receivable: 28,000 more off
        assertEquals("78,000", detail.text(R.id.tvTotalPriceVoucher))
        // 280,000 − (50,000 + 28,000) = 202,000.
        assertEquals("202,000", detail.text(R.id.tvTotalPrice))
        click(detail.findViewById(R.id.btnHide))
        assertEquals(listOf("Xem"), prices())
    }

    @Test
    fun anotherPartnerAndSalesmanChosenForANewOrderAreSavedWithIt() {
        val main = openLQDms()
        val create = newOrder(main)
        // Two partners are served: DL02 sits under DL01 and belongs to group GRP2.
        serve(LQ + "WA_Mst_Partner_Get", """{"Success": true, "Data": {"Lst_Mst_Partner": [
            {"CustomerCodeSys": "DL01", "CustomerCode": "D1", "CustomerName": "Dealer One", "CustomerCodeSysParent": "ALL"},
            {"CustomerCodeSys": "DL02", "CustomerCode": "D2", "CustomerName": "Dealer Two", "CustomerCodeSysParent": "DL01"}],
            "Lst_Mst_PartnerInGroup": [{"CustomerCodeSys": "DL02", "PartnerGroupCode": "GRP2"}]}}""")
        val info = create.tab<LQDmsOrderInfoFragment>()
        click(info.requireView().findViewById(R.id.tvDealer))
        // Count 2: the first partner request ran before this tap.
        await("LQDMS/WA_Mst_Partner_Get", 2)
        // the user's own partner code limits the choice for a partner user
        assertEquals("DL01", json("LQDMS/WA_Mst_Partner_Get")["customerCodeSysPartner"].asString)
        val dialog = info.childFragmentManager.fragments.filterIsInstance<PartnerChosingDailog>().first()
        // Choosing a partner reloads the price list with the partner's group and reloads the
        // commission policy for it.
        click(rowWith(dialog.requireView().findViewById(R.id.rvPartner), "Dealer Two"))
        await("LQDMS/WA_Mst_PrdPrice_GetByListCondition", 2)
        assertEquals("GRP2", parse(form("LQDMS/WA_Mst_PrdPrice_GetByListCondition")["strRQ_Mst_PrdPrice"]!!)["Lst_Mst_Partner_Group"]
            .asJsonArray[0].asJsonObject["PartnerGroupCode"].asString)
        assertEquals("DL02", json("LQDMS/WA_Mst_CommissionPolicy_GetForOrder")["customerCodeSys"].asString)
        assertEquals("Dealer Two", info.requireView().findViewById<TextView>(R.id.tvDealer).text.toString())
        // After the partner change, the salesman is left empty until one is chosen.
        assertEquals("", info.requireView().findViewById<TextView>(R.id.tvSalesMan).text.toString())

        click(info.requireView().findViewById(R.id.tvSalesMan))
        // The salesman chooser asks for users of the chosen partner, DL02.
        val salesmen: LQDmsOrderChoseSalesManActivity = next(create)
        await("LQDMS/WA_Sys_User_Get")
        assertEquals("DL02", json("LQDMS/WA_Sys_User_Get")["customerCodeSys"].asString)
        click(rowWith(salesmen.findViewById(R.id.rvSalesman), "Sales Two"))
        back(create, salesmen)
        assertEquals("Sales Two", info.requireView().findViewById<TextView>(R.id.tvSalesMan).text.toString())

        create.tab<LQDmsOrderCustomerFragment>().requireView().findViewById<EditText>(R.id.edMST).setText("0312345678")
        click(create.findViewById(R.id.ivSave))
        await("LQDMS/WA_Ord_OrderSR_Save")
        parse(form("LQDMS/WA_Ord_OrderSR_Save")["strRQ_Ord_OrderSR"]!!)["Ord_OrderSR"].asJsonObject.let {
            assertEquals("DL02", it["CustomerCodeSysPartner"].asString)
            // With partner DL02 chosen, FlagLQ is sent as "0".
            assertEquals("0", it["FlagLQ"].asString)
            assertEquals("sales2@ecore.local", it["UserCodeSM"].asString)
        }
        // The new customer is tied to the chosen salesman, not to the signed-in user.
        assertEquals("sales2@ecore.local", parse(form("LQDMS/WA_Ord_OrderSR_Save")["strRQ_Mst_Customer"]!!)["Lst_Mst_CustomerInSaleman"]
            .asJsonArray[0].asJsonObject["UserCode"].asString)
    }
}
