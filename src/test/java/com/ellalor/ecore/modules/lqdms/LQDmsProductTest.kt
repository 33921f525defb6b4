/*
 * Covers the home screen and the products module: the module buttons, the chain of lookups that
 * loads the product list, the product detail, and buying from a product's bundle into a new order.
 * The product list comes from a partner lookup, a price-list lookup by partner group and order
 * type, a commission-policy lookup and a product search on that price list, each checked through
 * the request it sent. Buying passes the picked bundle lines, the price list and the policy on to
 * the order screen, whose save is read back from the sent form.
 */
package com.ellalor.ecore.modules.lqdms

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductBomActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsProductFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LQDmsProductTest : LQDmsTest() {
    /**
     * Opening the module sends the current-user lookup, and the returned access decides which
     * buttons the home grid shows.
     */
    @Test
    fun theOnlySolutionOpensLQDmsWithAButtonPerAccessAndProductsLoadThroughPartnerPriceAndPolicy() {
        val main = openLQDms()
        assertTrue(shown(main, R.id.content) is LQDmsFragment)
        // The current user is identified to the server by the WAUserCode form field.
        assertEquals("tester@ecore.local", form("LQDMS/WA_Sys_User_GetForCurrentUser")["WAUserCode"])
        // the buttons in their fixed order, whatever order the access list came in
        val grid = shown(main, R.id.content)!!.requireView().findViewById<RecyclerView>(R.id.rvModule)
        // Nine buttons are checked by their first column, which is also the label press() looks
        // for.
        assertEquals(listOf("Sản phẩm", "Đơn hàng", "Thanh toán", "Chương trình khuyến mại", "Khách hàng tiềm năng",
            "Khách hàng", "Báo cáo", "Tri ân", "Công nợ"), rows(grid).map { it[0] })
        snap(main, "lqdms-home")

        val products = press(main, "Sản phẩm") as LQDmsProductFragment
        await("LQDMS/WA_Mst_PrdPrice_GetProductService_Search")
        // partner → its group's price list → commission policy → products of that price list
        assertEquals("DL01", json("LQDMS/WA_Mst_Partner_Get")["customerCodeSysPartner"].asString)
        val price = parse(form("LQDMS/WA_Mst_PrdPrice_GetByListCondition")["strRQ_Mst_PrdPrice"]!!)
        assertEquals("GRP1", price["Lst_Mst_Partner_Group"].asJsonArray[0].asJsonObject["PartnerGroupCode"].asString)
        // The price-list lookup is filtered by partner group and by the order type MOI.
        assertEquals("MOI", price["Lst_Mst_OrderType"].asJsonArray[0].asJsonObject["OrderType"].asString)
        assertEquals("DL01", json("LQDMS/WA_Mst_CommissionPolicy_GetForOrder")["customerCodeSys"].asString)
        // The product search names its price list inside a JSON string field, which is why it is
        // parsed a second time.
        assertEquals("BG01", parse(json("LQDMS/WA_Mst_PrdPrice_GetProductService_Search")["strMst_PrdPrice"].asString)["PrdPriceCode"].asString)
        // the product-center entry is left out
        val list = products.requireView().findViewById<RecyclerView>(R.id.rvProduct)
        assertEquals(listOf("E-invoice"), rows(list).map { it[0] })
        snap(main, "lqdms-products")

        click(rowWith(list, "E-invoice"))
        val detail: LQDmsProductDetailActivity = next(main)
        await("LQDMS/WA_Mst_Product_Get")
        // The detail is loaded by product code, while the list row shows the product's display
        // name.
        assertEquals("P1", form("LQDMS/WA_Mst_Product_Get")["ProductCode"])
        assertEquals("E-invoice package", detail.findViewById<TextView>(R.id.tvTitleProduct).text.toString())
        assertEquals("Invoices made simple", detail.findViewById<TextView>(R.id.tvSlogan).text.toString())
        snap(detail, "lqdms-product-detail")
    }

    @Test
    fun buyingAProductPicksFromItsBundleIntoANewOrderAndASavedOrderLeadsToTheOrderList() {
        val main = openLQDms()
        val products = press(main, "Sản phẩm") as LQDmsProductFragment
        await("LQDMS/WA_Mst_PrdPrice_GetProductService_Search")
        click(rowWith(products.requireView().findViewById(R.id.rvProduct), "E-invoice"))
        val detail: LQDmsProductDetailActivity = next(main)
        await("LQDMS/WA_Mst_Product_Get")
        click(detail.findViewById(R.id.tvBuy))
        val bundle: LQDmsProductBomActivity = next(detail)
        // The bundle is searched by the product's code and the same price list the product list
        // used.
        await("LQDMS/WA_Mst_PrdPrice_GetProductBOM_Search")
        json("LQDMS/WA_Mst_PrdPrice_GetProductBOM_Search").let {
            assertEquals("P1", it["productCode"].asString)
            assertEquals("BG01", parse(it["strMst_PrdPrice"].asString)["PrdPriceCode"].asString)
        }
        val list = bundle.findViewById<RecyclerView>(R.id.rvProduct)
        // Two lines are picked, and they reach the order in the order they were picked, P1 then
        // P3.
        click(rowWith(list, "E-invoice"))
        click(rowWith(list, "Signature token"))
        click(bundle.findViewById(R.id.tvDone))

        val order: LQDmsCreateOrderActivity = next(bundle)
        // The order screen asks the server to work out promotions for the picked lines before it
        // shows a total.
        await("LQDMS/WA_Ord_Order_CalcPrm")
        // the picked lines at their selling prices, the partner and price list handed on
        assertEquals("200,000", order.findViewById<TextView>(R.id.tvTotal).text.toString())
        parse(form("LQDMS/WA_Ord_Order_CalcPrm")["ordOder"]!!).let {
            assertEquals("MOI", it["Ord_Order"].asJsonObject["OrderType"].asString)
            assertEquals(listOf("P1", "P3"), it["Lst_Ord_OrderDtl"].asJsonArray.map { d -> d.asJsonObject["ProductCode"].asString })
        }
        order.supportFragmentManager.fragments.filterIsInstance<LQDmsOrderCustomerFragment>().first().requireView()
            .findViewById<EditText>(R.id.edMST).setText("0312345678")
        click(order.findViewById(R.id.ivSave))
        await("LQDMS/WA_Ord_OrderSR_Save")
        parse(form("LQDMS/WA_Ord_OrderSR_Save")["strRQ_Ord_OrderSR"]!!).let {
            assertEquals("BG01", it["Ord_OrderSR"].asJsonObject["PrdPriceCode"].asString)
            // The commission policy found while loading products is carried into the saved order.
            assertEquals("CS01", it["Ord_OrderSR"].asJsonObject["CmsPolicyCodeSys"].asString)
            // the policy's 10 % on the line it names, nothing on the other
            assertEquals(listOf(15000.0, 0.0), it["Lst_Ord_OrderSRDtl"].asJsonArray.map { d -> d.asJsonObject["ValCommission"].asDouble })
        }
        back(bundle, order)
        back(detail, bundle)
        back(main, detail)
        // After the saved order the main screen shows the order list fragment, not the products
        // fragment.
        assertTrue(shown(main, R.id.content) is LQDmsOrderFragment)
    }
}
