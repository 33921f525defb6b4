/*
 * Exercises the potential-customer (deal) module: the default list search, creating a deal with
 * its customer and products, confirming a pending deal under restricted access, and the advanced
 * search. A deal screen is an activity holding an info tab and a service/product tab, and the tab
 * helper fetches those fragments by type. Responses are swapped with serve before the screen that
 * needs them opens, and the saved deal is checked by parsing the JSON strings sent as form fields.
 */
package com.ellalor.ecore.modules.lqdms

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseProductPotentialActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialCreatActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.BottomActionCustomerPotentialDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialInfoFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsServiceProductFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Potential customers (deals). */
class LQDmsPotentialTest : LQDmsTest() {
    /**
     * Returns the first attached fragment of type T, so a tab can only be fetched once its
     * fragment has been created; first() throws otherwise.
     */
    private inline fun <reified T : Fragment> LQDmsCustomerPotentialCreatActivity.tab(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Creating a deal refuses to save without an expected value, and the saved request carries the
     * deal, its products and the customer in separate fields.
     */
    @Test
    fun aNewDealWithItsProductsAndExpectedValueIsSavedWithItsCustomer() {
        val main = openLQDms()
        val deals = press(main, "Khách hàng tiềm năng") as LQDmsCustomerPotentialFragment
        await("LQDMS/WA_Mst_Customer_Potential_Search")
        // The list's default status filter covers pending and confirmed deals only.
        assertEquals("PENDING,CONFIRMED", json("LQDMS/WA_Mst_Customer_Potential_Search")["dealStatus"].asString)
        val list: RecyclerView = deals.requireView().findViewById(R.id.rvCustomerPotential)
        val row = rowWith(list, "Tan Phat Ltd")
        // one search on opening, so each deal is shown once
        assertEquals(1, sent("LQDMS/WA_Mst_Customer_Potential_Search").size)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("8,000,000", row.findViewById<TextView>(R.id.tvContractValue).text.toString())
        // The pending status appears as a text label, not the raw status code.
        assertEquals("Chưa xác nhận", row.findViewById<TextView>(R.id.tvStatus).text.toString())

        // Served before opening the create screen because that screen asks for a deal code as it
        // opens, and the served value becomes DealCode in the save.
        serve(LQ + "WA_Seq_Common_Get", """{"Success": true, "Data": {"Lst_c_K_DT_SysInfo": [{"Remark": "DEAL01"}]}}""")
        click(deals.requireView().findViewById(R.id.fabAdd))
        val create: LQDmsCustomerPotentialCreatActivity = next(main)
        await("LQDMS/WA_Seq_Common_Get")
        assertEquals("DEALCODE", form("LQDMS/WA_Seq_Common_Get")["SequenceType"])
        val info = create.tab<LQDmsCustomerPotentialInfoFragment>().requireView()
        info.findViewById<EditText>(R.id.edCustomerName).setText("Sao Mai")
        info.findViewById<EditText>(R.id.edMST).setText("0108887776")

        // The pause after selecting the second tab lets its fragment exist before tab<>() looks
        // for it.
        create.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        later(1000)
        val service = create.tab<LQDmsServiceProductFragment>()
        assertEquals("Tester LQ", service.requireView().findViewById<TextView>(R.id.tvSalesman).text.toString())
        click(service.requireView().findViewById(R.id.tvAddProduct))
        val picker: ChoseProductPotentialActivity = next(create)
        await("LQDMS/WA_Mst_Product_Search")
        click(rowWith(picker.findViewById(R.id.rvProduct), "E-invoice"))
        click(picker.findViewById(R.id.tvDone))
        back(create, picker)
        // The picked product must now appear in the deal's product list.
        rowWith(service.requireView().findViewById(R.id.rvProduct), "E-invoice")

        // no expected value yet: the code's message, nothing sent
        service.requireView().findViewById<EditText>(R.id.edContactValueExpect).setText("")
        click(create.findViewById(R.id.ivSave))
        assertEquals("Yêu cầu nhập số tiền dự kiến", toast())
        assertTrue(sent("LQDMS/WA_Mst_Customer_Potential_Save").isEmpty())

        // The value is typed with separators and sent as the plain number 5000000.0.
        service.requireView().findViewById<EditText>(R.id.edContactValueExpect).setText("5,000,000")
        click(create.findViewById(R.id.ivSave))
        await("LQDMS/WA_Mst_Customer_Potential_Save")
        assertEquals("Tạo khách hàng tiềm năng thành công", toast())
        // The deal and its lines travel as one JSON string, and the customer travels in a second
        // field, strRQ_Mst_Customer.
        val deal = parse(form("LQDMS/WA_Mst_Customer_Potential_Save")["strRQ_Mst_Customer_Potential"]!!)
        deal["Mst_Customer_Potential"].asJsonObject.let {
            assertEquals("DEAL01", it["DealCode"].asString)
            assertEquals(5000000.0, it["ValContractExpect"].asDouble, 0.0)
            assertEquals("tester@ecore.local", it["UserCodeOwner"].asString)
        }
        // the product once, though a first try was refused
        assertEquals(listOf("P1"), deal["Lst_Mst_Customer_PotentialDtl"].asJsonArray.map { it.asJsonObject["ProductCode"].asString })
        parse(form("LQDMS/WA_Mst_Customer_Potential_Save")["strRQ_Mst_Customer"]!!)["Lst_Mst_Customer"].asJsonArray[0].asJsonObject.let {
            assertEquals("Sao Mai", it["CustomerName"].asString)
            assertEquals("0108887776", it["MST"].asString)
        }
    }

    /**
     * The served user holds only the menu right and the confirm right, so the screens must hide
     * saving and show confirming alone.
     */
    @Test
    fun aPendingDealOpensWithItsCustomerAndIsConfirmedOnlyThroughTheGrantedAction() {
        serve(LQ + "WA_Sys_User_GetForCurrentUser", """{"Success": true, "Data": {
            "Lst_Sys_Access": [{"ObjectCode": "MENU_LQDMS_CUSTOMER_POTENTIAL"}, {"ObjectCode": "MENU_LQDMS_CUSTOMER_POTENTIAL_BTN_CONFIRMED"}],
            "Lst_Sys_User": [{"UserCode": "tester@ecore.local", "UserName": "Tester LQ", "CustomerCodeSys": "DL01", "NetworkID": 7, "OrgID": 7}]}}""")
        val main = openLQDms()
        val deals = press(main, "Khách hàng tiềm năng") as LQDmsCustomerPotentialFragment
        await("LQDMS/WA_Mst_Customer_Potential_Search")
        // no save right: no add button
        assertEquals(View.GONE, deals.requireView().findViewById<View>(R.id.fabAdd).visibility)
        click(rowWith(deals.requireView().findViewById(R.id.rvCustomerPotential), "Tan Phat Ltd"))
        val detail: LQDmsCustomerPotentialCreatActivity = next(main)
        await("LQDMS/WA_Mst_Customer_Get")
        // Opening a row loads the deal by its code and then its customer by system code, and both
        // tabs are filled from those answers.
        assertEquals("DEAL09", form("LQDMS/WA_Mst_Customer_Potential_Get")["dealCode"])
        assertEquals("KH01", form("LQDMS/WA_Mst_Customer_Get")["customerCodeSys"])
        assertEquals("Chi tiết khách hàng tiềm năng", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Tan Phat Ltd", detail.tab<LQDmsCustomerPotentialInfoFragment>().requireView().findViewById<EditText>(R.id.edCustomerName).text.toString())
        assertEquals("8,000,000", detail.tab<LQDmsServiceProductFragment>().requireView().findViewById<EditText>(R.id.edContactValueExpect).text.toString())

        click(detail.findViewById(R.id.ivMore))
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<BottomActionCustomerPotentialDialog>().first().dialog!!
        // Of the five actions on the sheet only approve is visible, which matches the confirm
        // right granted above.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE),
            listOf(R.id.llOrderUpdate, R.id.llOrderApprove, R.id.llOrderDelete, R.id.llOrderCancel, R.id.llFinish).map { sheet.findViewById<View>(it).visibility })
        click(sheet.findViewById(R.id.llOrderApprove))
        await("LQDMS/WA_Mst_Customer_Potential_Confirmed")
        // Confirming resends the deal code together with its product lines.
        parse(form("LQDMS/WA_Mst_Customer_Potential_Confirmed")["strRQ_Mst_Customer_Potential"]!!).let {
            assertEquals("DEAL09", it["Mst_Customer_Potential"].asJsonObject["DealCode"].asString)
            assertEquals("P1", it["Lst_Mst_Customer_PotentialDtl"].asJsonArray[0].asJsonObject["ProductCode"].asString)
        }
        assertEquals("Xác nhận khách hàng tiềm năng thành công", toast())
        // A successful confirm closes the detail screen.
        assertTrue(detail.isFinishing)
    }

    /**
     * The advanced search sends the typed name and tax code and the salesman picked from a dialog.
     */
    @Test
    fun theDealSearchSendsItsCriteriaWithTheChosenSalesman() {
        val main = openLQDms()
        val deals = press(main, "Khách hàng tiềm năng") as LQDmsCustomerPotentialFragment
        await("LQDMS/WA_Mst_Customer_Potential_Search")
        click(deals.requireView().findViewById(R.id.ivSearchAdvan))
        val search: LQDmsCustomerPotentialSearchActivity = next(main)
        search.findViewById<EditText>(R.id.edCustomerName).setText("Tan")
        search.findViewById<EditText>(R.id.edMSTPotential).setText("0101")
        click(search.findViewById(R.id.tvSalesman))
        // Tapping the salesman field loads the user list before the choosing dialog can be used.
        await("LQDMS/WA_Sys_User_Get")
        val salesmen = search.supportFragmentManager.fragments.filterIsInstance<SalesmanChosingDialog>().first()
        click(rowWith(salesmen.requireView().findViewById(R.id.rvSalesman), "Sales Two"))
        assertEquals("Sales Two", search.findViewById<TextView>(R.id.tvSalesman).text.toString())
        click(search.findViewById(R.id.tvDone))
        back(main, search)
        await("LQDMS/WA_Mst_Customer_Potential_Search", 2)
        json("LQDMS/WA_Mst_Customer_Potential_Search").let {
            assertEquals("Tan", it["customerName"].asString)
            assertEquals("0101", it["mst"].asString)
            assertEquals("sales2@ecore.local", it["saleManCode"].asString)
            // the status boxes of the list still apply
            assertEquals("PENDING,CONFIRMED", it["dealStatus"].asString)
        }
    }
}
