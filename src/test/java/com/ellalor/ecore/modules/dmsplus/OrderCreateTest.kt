/*
 * Creates one order of each kind the hub offers (dealer, sell-out, retail) from its tab's add
 * button. It fills the info page, adds products through the product search screen and saves. Each
 * child screen, whether customer search, product search or promotions, is opened from the order
 * screen, worked, then passed to finishInto with the order screen before the order screen is read
 * again. Returning from product search sends a new promotion calculation, which is awaited before
 * totals are read. Each test ends by reading the save request's form field as JSON and comparing
 * its fields with what was entered.
 */
package com.ellalor.ecore.modules.dmsplus

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderPromotionActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChoseTypeOrderDialog
import com.ellalor.ecore.modules.dmsplus.ui.dialog.DmsProductAddDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderInfoFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderInforFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderInforFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderProductsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderCreateTest : DmsTest() {

    @Test
    fun dealerOrderWithCustomerPriceListProductAndOrderPromotion() {
        val dl: DealerOrderFragment = tab(openDms())
        click(dl.requireView().findViewById(R.id.fabAdd))
        val create: DealerOrderCreateActivity = next(main)
        // The create screen is checked only after both its order-type and price-list reads have
        // come back.
        await("/DMS/WA_Mst_OrderType_Get")
        await("/DMS/WA_Mst_PrdPrice_GetByListCondition")
        // The sequence type and order-type flag mark the order kind. The sell-out and retail tests
        // below see ORDERSONOSYS/FLAGSELLOUT and ORDERSRNOSYS/FLAGSELLRETAIL.
        assertEquals("ORDERDLNOSYS", form("/DMS/WA_Seq_Common_Get")["SequenceType"])
        assertEquals("FLAGSELLDEALER", form("/DMS/WA_Mst_OrderType_Get")["flagOrderType"])
        assertEquals("Tạo đơn hàng", create.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.tvSaveOrder).visibility)

        val info = page<DealerOrderInfoFragment>(create).requireView()
        // ORD100 is the number from the sequence request; it is saved as OrderDLNoSys.
        assertEquals("ORD100", info.findViewById<TextView>(R.id.tvOrderNo).text)
        click(info.findViewById(R.id.tvCustomer))
        val customers: DmsCustomerSearchActivity = next(create)
        await("/DMS/WA_Mst_Customer_Get")
        // Dealer orders search customers of kind DEALER, while the sell-out test sends ENDUSER.
        assertEquals("DEALER", body("/DMS/WA_Mst_Customer_Get")["flagCustomer"].asString)
        click(row(customers.findViewById(R.id.rvCustomer), 0))
        // Only after the search screen is finished into the order screen does the pick show there,
        // as Code(Name).
        finishInto(create, customers)
        assertEquals("KH1(Đại lý A)", info.findViewById<TextView>(R.id.tvCustomer).text)

        click(info.findViewById(R.id.tvOrderTypeDL))
        val types = dialog(page<DealerOrderInfoFragment>(create), ChoseTypeOrderDialog::class.java)
        // Row 1 of the type chooser shows as Hàng tặng and is saved as OrderType T2.
        click(row(types.dialog!!.findViewById(R.id.rvChose), 1))
        assertEquals("Hàng tặng", info.findViewById<TextView>(R.id.tvOrderTypeDL).text)
        click(info.findViewById(R.id.llDeliverDate))
        // The month counts from 1 here; pickDate hands the picker 5, since the picker counts from
        // 0.
        pickDate(2024, 6, 1)
        assertEquals("2024-06-01", info.findViewById<TextView>(R.id.tvDeliveryDate).text)
        // The trailing space is gone on save: ShipperAddress is sent as "12 Lê Lợi".
        info.findViewById<EditText>(R.id.edReceiptAddress).setText("12 Lê Lợi ")
        // Ticking the box sends FlagInvoice 1 and one entry in Lst_Ord_OrderDLInvoice.
        click(info.findViewById<CheckBox>(R.id.cbInvoice))

        val products = page<DealerOrderProductsFragment>(create).requireView()
        // The selected price list, BG1, is the one the product search prices by.
        assertEquals("Bảng giá 1", products.findViewById<TextView>(R.id.tvPrdPrice).text)
        click(products.findViewById(R.id.fabAdd))
        val search: ProductSearchActivity = next(create)
        await("/DMS/WA_Mst_Product_Search")
        assertEquals("BG1", body("/DMS/WA_Mst_PrdPriceDtl_Get")["prdPriceCode"].asString)
        val found = search.findViewById<RecyclerView>(R.id.rvProduct)
        assertEquals(2, rows(found))
        assertEquals("500,000", row(found, 0).findViewById<TextView>(R.id.tvPrice).text)
        click(row(found, 0).findViewById(R.id.btnAddToCart))
        val add = dialog(search, DmsProductAddDialog::class.java).dialog!!
        // One tap on plus raises the quantity to 2. addProduct skips it and adds 1.
        click(add.findViewById(R.id.tvPlus))
        click(add.findViewById(R.id.tvAdd))
        assertEquals("2.0", row(found, 0).findViewById<TextView>(R.id.tvAmount).text)
        click(search.findViewById(R.id.btnSave))
        // awaitNext counts the calculation requests before the search is finished, so it waits for
        // the new one, not an earlier one.
        awaitNext("/DMS/WA_Ord_Order_CalcPrm") { finishInto(create, search) }
        // After the return the price detail is read again for the cart's product codes, each
        // followed by a comma.
        assertEquals("P1,", body("/DMS/WA_Mst_PrdPriceDtl_Get")["productCode"].asString)

        val lines = products.findViewById<RecyclerView>(R.id.rvProduct)
        assertEquals(1, rows(lines))
        // 2 x 500,000 = 1,000,000 for the line, and the order total is the same.
        assertEquals("1,000,000", row(lines, 0).findViewById<TextView>(R.id.tvTotalPrice).text)
        assertEquals("1,000,000", totalPrice(create))
        // The calculation's form field is spelled ordOder, unlike the save's ordOrderDL.
        val calc = json("/DMS/WA_Ord_Order_CalcPrm", "ordOder")
        assertEquals("ORD100", calc["Ord_Order"].asJsonObject["OrderNoSys"].asString)
        assertEquals(1000000.0, calc["Lst_Ord_OrderDtl"].asJsonArray[0].asJsonObject["TPAppr"].asDouble, 0.0)
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.ivPromotion).visibility)

        click(create.findViewById(R.id.ivPromotion))
        val promotions: OrderPromotionActivity = next(create)
        val offered = promotions.findViewById<RecyclerView>(R.id.rvPromotion)
        assertEquals("Giảm đơn(KM10)", row(offered, 0).findViewById<TextView>(R.id.tvPrmCode).text)
        // KM10 gives 10% of 1,000,000, which is 100,000, but caps it at 50,000.
        assertEquals("Giảm 10.0% tối đa 50,000 VND cho đơn hàng.\n", row(offered, 0).findViewById<TextView>(R.id.tvPrmRemark).text)
        click(row(offered, 0))
        click(promotions.findViewById(R.id.ivApply))
        assertEquals("Áp dụng khuyến mại", toast())
        finishInto(create, promotions)
        // Discount 50,000, so the total is 1,000,000 - 50,000 = 950,000.
        assertEquals("50,000", create.findViewById<TextView>(R.id.tvTotalDesc).text)
        assertEquals("950,000", create.findViewById<TextView>(R.id.tvTotal).text)
        snap(create, "dms-dealer-order-create")

        click(create.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        val saved = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")
        val order = saved["Ord_OrderDL"].asJsonObject
        // T2 comes from the chooser, the address is trimmed and the date is sent as
        // year-month-day.
        assertEquals(listOf("ORD100", "C1", "T2", "BG1", "1", "12 Lê Lợi", "2024-06-01"),
            listOf("OrderDLNoSys", "CustomerCodeSys", "OrderType", "PrdPriceCode", "FlagInvoice", "ShipperAddress", "EstimatedDeliverDate").map { order[it].asString })
        // The saved discount and receivable match the 50,000 and 950,000 shown after the
        // promotion.
        assertEquals(50000.0 to 950000.0, order["TotalValOrderDc"].asDouble to order["TotalValReceivables"].asDouble)
        val line = saved["Lst_Ord_OrderDLDtl"].asJsonArray.single().asJsonObject
        // Numbers are sent as doubles, so the quantity and unit price read back as 2.0 and
        // 500000.0.
        assertEquals(listOf("P1", "2.0", "500000.0"), listOf("ProductCode", "QtyOrd", "UPAppr").map { line[it].asString })
        // The one applied order promotion is saved under PRMCodeSys PRM1.
        assertEquals("PRM1", saved["Lst_Ord_OrderDLOrdPrm"].asJsonArray.single().asJsonObject["PRMCodeSys"].asString)
        assertEquals(1, saved["Lst_Ord_OrderDLInvoice"].asJsonArray.size())
        assertEquals("Lưu đơn hàng thành công", toast())
        // A successful save also finishes the create screen.
        assertTrue(create.isFinishing)
    }

    @Test
    fun sellOutOrderForAnEndUser() {
        val dms = openDms()
        click(dms.requireView().findViewById(R.id.ivOrderOutsideGray))
        await("/DMS/WA_Ord_OrderSO_Get")
        click(tab<SellOutOderFragment>(dms).requireView().findViewById(R.id.fabAdd))
        val create: SellOutOrderCreateActivity = next(main)
        await("/DMS/WA_Mst_OrderType_Get")
        await("/DMS/WA_Mst_PrdPrice_GetByListCondition")
        // Sell-out numbering and order type, read from the requests the screen sent on opening.
        assertEquals("ORDERSONOSYS" to "FLAGSELLOUT", form("/DMS/WA_Seq_Common_Get")["SequenceType"] to form("/DMS/WA_Mst_OrderType_Get")["flagOrderType"])
        val info = page<SellOutOrderInforFragment>(create).requireView()
        assertEquals("ORD100", info.findViewById<TextView>(R.id.tvOrderNo).text)
        click(info.findViewById(R.id.tvCustomer))
        val customers: DmsCustomerSearchActivity = next(create)
        await("/DMS/WA_Mst_Customer_Get")
        // Sell-out orders search customers of kind ENDUSER. Row 0 still shows KH1(Đại lý A) with
        // code C1.
        assertEquals("ENDUSER", body("/DMS/WA_Mst_Customer_Get")["flagCustomer"].asString)
        click(row(customers.findViewById(R.id.rvCustomer), 0))
        finishInto(create, customers)
        assertEquals("KH1(Đại lý A)", info.findViewById<TextView>(R.id.tvCustomer).text)
        info.findViewById<EditText>(R.id.edRemark).setText("Giao giờ hành chính")

        val products = page<SellOutOrderProductsFragment>(create).requireView()
        assertEquals("Bảng giá 1", products.findViewById<TextView>(R.id.tvPrdPrice).text)
        // Row 1 of the search is P2 at 50,000, added once, so the total is 50,000.
        addProduct(create, products, 1)
        assertEquals("Tổng: 1", products.findViewById<TextView>(R.id.tvTotalProduct).text)
        assertEquals("50,000", totalPrice(create))

        click(create.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderSO_Save")
        val saved = json("/DMS/WA_Ord_OrderSO_Save", "ordOrderSO")
        val order = saved["Ord_OrderSO"].asJsonObject
        assertEquals(listOf("ORD100", "C1", "Giao giờ hành chính"), listOf("OrderSONoSys", "CustomerCodeSys", "RemarkOrg").map { order[it].asString })
        val line = saved["Lst_Ord_OrderSODtl"].asJsonArray.single().asJsonObject
        assertEquals(listOf("P2", "1.0", "50000.0"), listOf("ProductCode", "QtyOrd", "UPAppr").map { line[it].asString })
        // The invoice box was never ticked, so the invoice list is sent empty.
        assertEquals(0, saved["Lst_Ord_OrderSOInvoice"].asJsonArray.size())
        assertEquals("Lưu đơn hàng thành công", toast())
        assertTrue(create.isFinishing)
    }

    @Test
    fun retailOrderForAWalkInCustomerWithShipper() {
        val dms = openDms()
        click(dms.requireView().findViewById(R.id.ivOrderRetailGray))
        await("/DMS/WA_Ord_OrderSR_Get")
        click(tab<RetailOrderFragment>(dms).requireView().findViewById(R.id.fabAdd))
        val create: RetailOrderCreateActivity = next(main)
        await("/DMS/WA_Mst_OrderType_Get")
        await("/DMS/WA_Mst_PrdPrice_GetByListCondition")
        assertEquals("ORDERSRNOSYS" to "FLAGSELLRETAIL", form("/DMS/WA_Seq_Common_Get")["SequenceType"] to form("/DMS/WA_Mst_OrderType_Get")["flagOrderType"])
        val info = page<RetailOrderInforFragment>(create).requireView()
        click(info.findViewById(R.id.tvOrderType))
        // Row 0 of the type chooser shows as Bán thường and is saved as OrderType T1.
        click(row(dialog(page<RetailOrderInforFragment>(create), ChoseTypeOrderDialog::class.java).dialog!!.findViewById(R.id.rvChose), 0))
        assertEquals("Bán thường", info.findViewById<TextView>(R.id.tvOrderType).text)
        // The shipper is picked on the same customer search screen. Row 1 is Vận chuyển X, saved
        // as CustomerCodeSysShipper C3.
        click(info.findViewById(R.id.tvShipper))
        val shippers: DmsCustomerSearchActivity = next(create)
        await("/DMS/WA_Mst_Customer_Get")
        click(row(shippers.findViewById(R.id.rvCustomer), 1))
        finishInto(create, shippers)
        assertEquals("Vận chuyển X", info.findViewById<TextView>(R.id.tvShipper).text)
        click(info.findViewById(R.id.llDeliverDate))
        pickDate(2024, 7, 15)

        // Row 0 of the search is P1 at 500,000, added once.
        addProduct(create, page<RetailOrderProductsFragment>(create).requireView(), 0)
        assertEquals("500,000", totalPrice(create))
        click(create.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderSR_Save")
        val order = json("/DMS/WA_Ord_OrderSR_Save", "ordOrderSR")["Ord_OrderSR"].asJsonObject
        // No customer was picked, so the order is saved for KHACHLE / Khách lẻ, with the shipper
        // kept in its own field.
        assertEquals(listOf("ORD100", "KHACHLE", "Khách lẻ", "C3", "T1", "2024-07-15"),
            listOf("OrderSRNoSys", "CustomerCodeSys", "CustomerName", "CustomerCodeSysShipper", "OrderType", "EstimatedDeliverDate").map { order[it].asString })
        // 1 x 500,000 with no promotion applied gives the 500,000 receivable.
        assertEquals(500000.0, order["TotalValReceivables"].asDouble, 0.0)
        assertTrue(create.isFinishing)
    }
}
