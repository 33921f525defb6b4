/*
 * Exercises product and customer lookup while a dealer order is being built: keyword and advanced
 * product search, the product detail screen and its add dialog, barcode results fed back into
 * searches, and shipper and dealer selection up to the saved order. productSearch opens a dealer
 * create screen and its product search, and waits for the first search request. type enters text
 * and fires the Done editor action, which submits a search field. Each check reads the JSON body
 * or the form of the latest request to the endpoint involved, or the views filled from its reply.
 */
package com.ellalor.ecore.modules.dmsplus

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus.ui.activity.BarcodeScanDmsActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.GroupProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.InfoProductActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderCustomerInfoActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductAdvancedSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity
import com.ellalor.ecore.modules.dmsplus.ui.dialog.DmsProductAddDialog
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderInfoFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment
import com.ellalor.ecore.modules.dmsplus.ui.fragment.ProductInfoFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProductTest : DmsTest() {
    /**
     * Product search endpoint. body(products) reads the latest request sent to it.
     */
    private val products = "/DMS/WA_Mst_Product_Search"

    /**
     * Opens dealer order create, taps add product, and returns the search screen once its first,
     * unfiltered search has been sent.
     */
    private fun productSearch(): ProductSearchActivity {
        val create = openDealerCreate()
        click(page<DealerOrderProductsFragment>(create).requireView().findViewById(R.id.fabAdd))
        val search: ProductSearchActivity = next(create)
        await(products)
        return search
    }

    /**
     * Sets the text, then submits it the way the keyboard's Done key would, and lets the resulting
     * work run.
     */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { true }
    }

    @Test
    fun productsByKeywordThenByCodeNameTypeAndGroup() {
        val search = productSearch()
        // First search: empty keyword, offset 0, 20 rows and every column ("*").
        assertEquals(listOf("", "0", "20", "*"), body(products).let { b -> listOf("productKeyword", "pageIndex", "pageSize", "Rt_Cols_Mst_Product").map { b[it].asString } })
        awaitNext(products) { type(search.findViewById(R.id.edSearch), "trà") }
        assertEquals("trà", body(products)["productKeyword"].asString)

        // Advanced search combines code TRA01, name Trà, type PRODUCT from the radio button, and a
        // group picked from its own list.
        click(search.findViewById(R.id.btnSearchUp))
        val advanced: ProductAdvancedSearchActivity = next(search)
        advanced.findViewById<EditText>(R.id.edProductCode).setText("TRA01")
        advanced.findViewById<EditText>(R.id.edProductName).setText("Trà")
        click(advanced.findViewById(R.id.rbProduct))
        click(advanced.findViewById(R.id.tvGroup))
        val groups: GroupProductSearchActivity = next(advanced)
        await("/DMS/WA_Mst_ProductGroup_Get")
        // The group list pages the same way: offset 0, 20 rows.
        assertEquals("0" to "20", form("/DMS/WA_Mst_ProductGroup_Get").let { it["pageIndex"] to it["pageSize"] })
        val list = groups.findViewById<RecyclerView>(R.id.rvGroup)
        assertEquals("Đồ uống" to "G1", row(list, 0).let { it.findViewById<TextView>(R.id.tvGroupName).text to it.findViewById<TextView>(R.id.tvGroupCode).text })
        click(row(list, 0))
        finishInto(advanced, groups)
        assertEquals("Đồ uống", advanced.findViewById<TextView>(R.id.tvGroup).text)
        click(advanced.findViewById(R.id.tvOk))
        awaitNext(products) { finishInto(search, advanced) }
        val filtered = body(products)
        // The name goes out as the keyword, the code as productCodeUser, and the group by its code
        // G1 rather than its name.
        assertEquals(listOf("Trà", "TRA01", "PRODUCT", "G1"), listOf("productKeyword", "productCodeUser", "productType", "productGrpCode").map { filtered[it].asString })
        // After returning, the search field shows the code, not the name.
        assertEquals("TRA01", search.findViewById<TextView>(R.id.edSearch).text.toString())
    }

    @Test
    fun productInfoTabsAndAddToCart() {
        val search = productSearch()
        val found = search.findViewById<RecyclerView>(R.id.rvProduct)
        // Row 1 is Trà, whose product code P2 is what the detail request sends.
        click(row(found, 1))
        val info: InfoProductActivity = next(search)
        await("/DMS/WA_Mst_Product_Get")
        assertEquals("P2", form("/DMS/WA_Mst_Product_Get")["productCode"])
        assertEquals("Trà", info.findViewById<TextView>(R.id.tvTitle).text)
        val tabs = info.findViewById<TabLayout>(R.id.tlInfoProduct)
        assertEquals(listOf("Thông tin", "Thành phần", "Tư vấn"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val about = page<ProductInfoFragment>(info).requireView()
        assertEquals("TRA01", about.findViewById<TextView>(R.id.tvProductCode).text)
        // The type label is built from a prefix plus the type's display name.
        assertEquals("Loại sản phẩm: Hàng hóa", about.findViewById<TextView>(R.id.tvProductType).text)
        assertEquals("50,000", about.findViewById<TextView>(R.id.tvPrice).text)
        snap(info, "dms-product-info")

        click(info.findViewById(R.id.btnAddToCart))
        val add = dialog(info, DmsProductAddDialog::class.java).dialog!!
        // The add dialog opens with the product's price, 50,000.
        assertEquals("50,000", add.findViewById<TextView>(R.id.tvPrice).text)
        add.findViewById<EditText>(R.id.edQty).setText("3")
        click(add.findViewById(R.id.tvAdd))
        click(info.findViewById(R.id.tvOk))
        finishInto(search, info)
        row(found, 1).findViewById<TextView>(R.id.tvAmount).let {
            assertEquals(View.VISIBLE, it.visibility)
            // The row's amount badge appears once the product is in the cart, and shows the
            // quantity as a decimal, 3.0.
            assertEquals("3.0", it.text)
        }
    }

    @Test
    fun scannedCodeSearchesProducts() {
        val create = openDealerCreate()
        click(page<DealerOrderProductsFragment>(create).requireView().findViewById(R.id.btnScan))
        val scan = shadowOf(create).nextStartedActivity
        // The scan button starts the barcode scanner activity.
        assertEquals(BarcodeScanDmsActivity::class.java.name, scan.component!!.className)
        // The camera is a device that isn't here: the scanner hands back the code it read
        shadowOf(create).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("PRODUCT", "8935001"))
        waitFor { true }
        val search: ProductSearchActivity = next(create)
        // The scanned code becomes the search keyword, and the order's price list BG1 travels with
        // it.
        assertEquals("8935001" to "BG1", search.intent.getStringExtra("KEYWORD") to search.intent.getStringExtra("PRICECODE"))
        await(products)
        assertEquals("8935001", body(products)["productKeyword"].asString)

        click(search.findViewById(R.id.btnScan))
        val again = shadowOf(search).nextStartedActivity
        // A scan from inside the search fills its field and sends a new search with the read code.
        awaitNext(products) { shadowOf(search).receiveResult(again, Activity.RESULT_OK, Intent().putExtra("PRODUCT", "8935002")) }
        assertEquals("8935002", body(products)["productKeyword"].asString)
        assertEquals("8935002", search.findViewById<TextView>(R.id.edSearch).text.toString())
    }

    @Test
    fun shipperAndCustomerSearchedAndCustomerInfoShown() {
        val create: DealerOrderCreateActivity = openDealerCreate()
        val info = page<DealerOrderInfoFragment>(create).requireView()
        val customers = "/DMS/WA_Mst_Customer_Get"
        click(info.findViewById(R.id.tvShipper))
        val shippers: DmsCustomerSearchActivity = next(create)
        await(customers)
        // The shipper picker asks for customers of type SHIPPER, with no customer flag, first 20.
        assertEquals(listOf("SHIPPER", "", "0", "20"), body(customers).let { b -> listOf("customerType", "flagCustomer", "pageIndex", "pageSize").map { b[it].asString } })
        click(shippers.findViewById(R.id.btnScan))
        // The scanner's result only fills the search field. The keyword search is sent when the
        // field is submitted below.
        shadowOf(shippers).receiveResult(shadowOf(shippers).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("PRODUCT", "VC3"))
        waitFor { true }
        assertEquals("VC3", shippers.findViewById<TextView>(R.id.edSearch).text.toString())
        awaitNext(customers) { type(shippers.findViewById(R.id.edSearch), "Vận") }
        assertEquals("Vận", body(customers)["customerKeyword"].asString)
        val list = shippers.findViewById<RecyclerView>(R.id.rvCustomer)
        assertEquals(2, rows(list))
        click(row(list, 1))
        finishInto(create, shippers)
        assertEquals("Vận chuyển X", info.findViewById<TextView>(R.id.tvShipper).text)

        click(info.findViewById(R.id.tvCustomer))
        val dealers: DmsCustomerSearchActivity = next(create)
        // The dealer list is the third request to the customer endpoint, after the shipper list
        // and the keyword search.
        await(customers, 3)
        click(row(dealers.findViewById(R.id.rvCustomer), 0))
        finishInto(create, dealers)
        click(info.findViewById(R.id.btnCustomerInfo))
        val about: OrderCustomerInfoActivity = next(create)
        // The customer is shown as code and name joined by a hyphen.
        assertEquals("KH1-Đại lý A", about.findViewById<TextView>(R.id.tvOrgName).text)
        assertEquals("1 Trần Phú" to "0901", about.findViewById<TextView>(R.id.tvCusAddress).text to about.findViewById<TextView>(R.id.tvCusPhone).text)

        click(create.findViewById(R.id.tvSaveOrder))
        await("/DMS/WA_Ord_OrderDL_Save")
        val order = json("/DMS/WA_Ord_OrderDL_Save", "ordOrderDL")["Ord_OrderDL"].asJsonObject
        // The saved order carries the system codes C3 and C1, not the codes shown on screen.
        assertEquals("C3" to "C1", order["CustomerCodeSysShipper"].asString to order["CustomerCodeSys"].asString)
    }
}
