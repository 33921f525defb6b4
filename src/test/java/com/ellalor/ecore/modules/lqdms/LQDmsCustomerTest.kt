/*
 * Covers customer handling of the LQDMS module through its screens. The tests create a customer
 * with a generated code, a source, a province-district-ward address and tax and ID papers. They
 * also search with criteria, delete by swipe, and handle a tax code that already belongs to
 * customers. Query bodies are checked with json. For create, update and delete, form and parse
 * read the strRQ_Mst_Customer JSON. swipe calls the list's ItemTouchHelper callback directly
 * instead of replaying a touch gesture.
 */
package com.ellalor.ecore.modules.lqdms

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.google.android.material.tabs.TabLayout
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.activity.DistrictChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerSearchActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.ProvinceChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.WardChosingActivity
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMainFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LQDmsCustomerTest : LQDmsTest() {
    /**
     * Finds a tab fragment of the create screen by type among the fragments of its support
     * fragment manager.
     */
    private inline fun <reified T : Fragment> LQDmsCustomerCreateActivity.tab(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Clicks the row of the dialog's list that shows text. Callers wait for the dialog's endpoint
     * first, so the rows exist.
     */
    private fun pick(dialogOf: Fragment, list: Int, text: String) {
        waitFor { true }
        click(rowWith(dialogOf.requireView().findViewById(list), text))
    }

    @Test
    fun aNewCustomerGetsItsCodeAddressAndPapersAndIsCreated() {
        val main = openLQDms()
        val customers = press(main, "Khách hàng") as LQDmsCustomerFragment
        await("LQDMS/WA_Mst_Customer_Search")
        val list = customers.requireView().findViewById<RecyclerView>(R.id.rvCustomer)
        assertEquals("Tester LQ", rowWith(list, "Tan Phat Ltd").findViewById<TextView>(R.id.tvSaleman).text.toString())
        click(customers.requireView().findViewById(R.id.fabAdd))
        val create: LQDmsCustomerCreateActivity = next(main)
        await("LQDMS/WA_Seq_Common_Customer_Get")
        await("LQDMS/WA_Mst_CustomerSource_Get")
        val mainTab = create.tab<LQDmsCustomerInfoMainFragment>().requireView()
        // The code KH0099 comes from WA_Seq_Common_Customer_Get and fills the code field before
        // anything is typed.
        assertEquals("KH0099", mainTab.findViewById<EditText>(R.id.edCustomerCode).text.toString())

        // Save checks the name first and the tax code second, with one toast per attempt.
        click(create.findViewById(R.id.ivSave))
        assertEquals("Tên khách hàng không được để trống !", toast())
        mainTab.findViewById<EditText>(R.id.edCustomerName).setText("Hoa Binh JSC")
        click(create.findViewById(R.id.ivSave))
        assertEquals("Mã số thuế không được để trống !", toast())
        // a tax code no customer has yet
        serve(LQ + "WA_Mst_Customer_Search", """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 0}}}""")
        // Pressing Done on the tax code field runs another customer search with that code as mst.
        // With a count of 0 no alert follows, unlike the third test, where a count of 2 brings one
        // up.
        mainTab.findViewById<EditText>(R.id.edMST).apply { setText("0109998887"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        await("LQDMS/WA_Mst_Customer_Search", 2)
        assertEquals("0109998887", json("LQDMS/WA_Mst_Customer_Search")["mst"].asString)
        click(mainTab.findViewById(R.id.tvSource))
        // The source is chosen by its label, Website, and the saved customer carries its code,
        // WEB.
        click(rowWith(dialogList(create.tab<LQDmsCustomerInfoMainFragment>().childFragmentManager, ChosingDialog::class.java, R.id.rvChose), "Website"))

        create.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // later(1000) gives the tab switch time to create the more-info fragment before it is
        // looked up.
        later(1000)
        val more = create.tab<LQDmsCustomerInfoMoreFragment>()
        click(more.requireView().findViewById(R.id.tvProvince))
        val provinces: ProvinceChosingActivity = next(create)
        await("LQDMS/WA_Mst_Province_Get")
        click(rowWith(provinces.findViewById(R.id.rvProvince), "Ha Noi"))
        back(create, provinces)
        click(more.requireView().findViewById(R.id.tvDistrict))
        val districts: DistrictChosingActivity = next(create)
        await("LQDMS/WA_Mst_District_Get")
        // Each address level is loaded with the code of the level just chosen: province 01 for
        // districts, district 001 for wards.
        assertEquals("01", json("LQDMS/WA_Mst_District_Get")["provinceCode"].asString)
        click(rowWith(districts.findViewById(R.id.rvDistrict), "Ba Dinh"))
        back(create, districts)
        click(more.requireView().findViewById(R.id.tvWard))
        val wards: WardChosingActivity = next(create)
        await("LQDMS/WA_Mst_Ward_Get")
        assertEquals("001", json("LQDMS/WA_Mst_Ward_Get")["districtCode"].asString)
        click(rowWith(wards.findViewById(R.id.rvWard), "Phuc Xa"))
        back(create, wards)
        assertEquals(listOf("Ha Noi", "Ba Dinh", "Phuc Xa"), listOf(R.id.tvProvince, R.id.tvDistrict, R.id.tvWard)
            .map { more.requireView().findViewById<TextView>(it).text.toString() })

        click(more.requireView().findViewById(R.id.tvGovTax))
        await("LQDMS/WA_Mst_GovTaxID_Get")
        // The tax office list is filtered by the chosen district code, 001.
        assertEquals("001", json("LQDMS/WA_Mst_GovTaxID_Get")["districtCode"].asString)
        pick(more.childFragmentManager.fragments.filterIsInstance<GovTaxIdChoseDialog>().first(), R.id.rvGovTax, "Ha Noi tax office")
        click(more.requireView().findViewById(R.id.tvBizField))
        await("LQDMS/WA_iNOS_Mst_BizField_Get")
        pick(more.childFragmentManager.fragments.filterIsInstance<BizFieldChoseDialog>().first(), R.id.rvBizField, "Software")
        click(more.requireView().findViewById(R.id.tvGovType))
        await("LQDMS/WA_Mst_GovIDType_Get")
        pick(more.childFragmentManager.fragments.filterIsInstance<GovIdTypeChosingDialog>().first(), R.id.rvGovIdType, "Citizen card")
        assertEquals(listOf("Ha Noi tax office", "Software", "Citizen card"), listOf(R.id.tvGovTax, R.id.tvBizField, R.id.tvGovType)
            .map { more.requireView().findViewById<TextView>(it).text.toString() })
        snap(create, "lqdms-customer-create")

        click(create.findViewById(R.id.ivSave))
        await("LQDMS/WA_Mst_Customer_LQDMS_Create")
        assertEquals("Tạo khách hàng thành công", toast())
        // The created customer is read back from the strRQ_Mst_Customer form field of the create
        // request.
        val save = parse(form("LQDMS/WA_Mst_Customer_LQDMS_Create")["strRQ_Mst_Customer"]!!)
        save["Lst_Mst_Customer"].asJsonArray[0].asJsonObject.let {
            assertEquals("KH0099", it["CustomerCodeSys"].asString)
            assertEquals("Hoa Binh JSC", it["CustomerName"].asString)
            assertEquals("0109998887", it["MST"].asString)
            // The test never sets TOCHUC, so it is the type the create screen sends when left
            // alone.
            assertEquals("TOCHUC", it["CustomerType"].asString)
            assertEquals("WEB", it["CustomerSourceCode"].asString)
            assertEquals(listOf("01", "001", "00001"), listOf("ProvinceCode", "DistrictCode", "WardCode").map { k -> it[k].asString })
            assertEquals("CCCD", it["GovIDType"].asString)
        }
        // The signed-in user is sent as owner of the new customer.
        assertEquals("tester@ecore.local", save["Lst_UserOwner_Customer"].asJsonArray[0].asJsonObject["UserCode"].asString)
        back(main, create)
        // Returning to the main screen reloads the customer list, which makes the third search of
        // this test.
        await("LQDMS/WA_Mst_Customer_Search", 3)
    }

    @Test
    fun theCustomerSearchSendsItsCriteriaAndASwipeDeletesOnlyAnUnusedCustomer() {
        val main = openLQDms()
        val customers = press(main, "Khách hàng") as LQDmsCustomerFragment
        await("LQDMS/WA_Mst_Customer_Search")
        click(customers.requireView().findViewById(R.id.ivSearch))
        val search: LQDmsCustomerSearchActivity = next(main)
        await("LQDMS/WA_Mst_CustomerSource_Get")
        search.findViewById<EditText>(R.id.edCustomerName).setText("Tan")
        search.findViewById<EditText>(R.id.edMST).setText("0101")
        click(search.findViewById(R.id.tvDone))
        back(main, search)
        await("LQDMS/WA_Mst_Customer_Search", 2)
        json("LQDMS/WA_Mst_Customer_Search").let {
            assertEquals("Tan", it["customerName"].asString)
            assertEquals("0101", it["mst"].asString)
            // A new search starts from page 0.
            assertEquals(0, it["pageIndex"].asInt)
        }

        val list = customers.requireView().findViewById<RecyclerView>(R.id.rvCustomer)
        // a customer the system has used is kept
        swipe(list, 1)
        assertEquals("Khách hàng đã có nghiệp vụ trên hệ thống không được xóa", toast())
        // A refused row is turned away before any request, so WA_Mst_Customer_Get is never sent
        // for it.
        assertTrue(sent("LQDMS/WA_Mst_Customer_Get").isEmpty())
        swipe(list, 0)
        // An unused row is first fetched with WA_Mst_Customer_Get by its code KH01, then deleted
        // with FlagIsDelete 1.
        await("LQDMS/WA_Mst_Customer_LQDMS_Delete")
        assertEquals("KH01", form("LQDMS/WA_Mst_Customer_Get")["customerCodeSys"])
        parse(form("LQDMS/WA_Mst_Customer_LQDMS_Delete")["strRQ_Mst_Customer"]!!).let {
            assertEquals(1, it["FlagIsDelete"].asInt)
            assertEquals("KH01", it["Lst_Mst_Customer"].asJsonArray[0].asJsonObject["CustomerCodeSys"].asString)
        }
        assertEquals("Xóa khách hàng thành công", toast())
        // Only Minh An is left, read from the first text of each remaining row.
        assertEquals(listOf("Minh An"), rows(list).map { it[0] })
    }

    @Test
    fun aKnownTaxCodeOffersThatCustomerForUpdateAndTheServersDuplicateRefusalIsToldPlainly() {
        // Create is served a duplicate refusal whose field error names the customer-exists check.
        // The toast below shows a plain message instead of the server's Duplicate.
        serve(LQ + "WA_Mst_Customer_LQDMS_Create", """{"Success": false, "ErrorData": {"Message": "Duplicate",
            "FieldError": [{"ErrorMessage": "Error Code: ErrProductCenter.Mst_Customer_CheckDB_CustomerExist"}]}}""")
        val main = openLQDms()
        val customers = press(main, "Khách hàng") as LQDmsCustomerFragment
        await("LQDMS/WA_Mst_Customer_Search")
        click(customers.requireView().findViewById(R.id.fabAdd))
        val create: LQDmsCustomerCreateActivity = next(main)
        await("LQDMS/WA_Seq_Common_Customer_Get")
        val mainTab = create.tab<LQDmsCustomerInfoMainFragment>().requireView()
        mainTab.findViewById<EditText>(R.id.edCustomerName).setText("Hoa Binh JSC")
        val mst = mainTab.findViewById<EditText>(R.id.edMST).apply { setText("0101") }

        mst.onEditorAction(EditorInfo.IME_ACTION_DONE)
        await("LQDMS/WA_Mst_Customer_Search", 2)
        // The tax code 0101 matches 2 customers, and the alert names that count while offering to
        // load the existing customer.
        assertEquals("Khách hàng có thông tin vừa nhập đã tồn tại trong 2 khách hàng. Bạn có muốn lấy thông tin Khách hàng hiện tại không?",
            shadowMessage())
        // Declining keeps the new customer, so saving still calls create and meets the served
        // refusal.
        click(alert().getButton(android.app.AlertDialog.BUTTON_NEGATIVE))
        click(create.findViewById(R.id.ivSave))
        await("LQDMS/WA_Mst_Customer_LQDMS_Create")
        assertEquals("Khách hàng đã tồn tại trên hệ thống !", toast())

        mst.onEditorAction(EditorInfo.IME_ACTION_DONE)
        await("LQDMS/WA_Mst_Customer_Search", 3)
        // Accepting fetches KH01 and fills the form with its name, which turns the next save into
        // an update of KH01 instead of a create.
        click(alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        await("LQDMS/WA_Mst_Customer_Get")
        assertEquals("KH01", form("LQDMS/WA_Mst_Customer_Get")["customerCodeSys"])
        assertEquals("Tan Phat Ltd", mainTab.findViewById<EditText>(R.id.edCustomerName).text.toString())
        click(create.findViewById(R.id.ivSave))
        await("LQDMS/WA_Mst_Customer_LQDMS_Update")
        assertEquals("KH01", parse(form("LQDMS/WA_Mst_Customer_LQDMS_Update")["strRQ_Mst_Customer"]!!)["Lst_Mst_Customer"]
            .asJsonArray[0].asJsonObject["CustomerCodeSys"].asString)
        assertEquals("Cập nhật khách hàng thành công", toast())
    }

    /** The row at [position] of [list] swiped away, as the list's ItemTouchHelper reports it. */
    private fun swipe(list: RecyclerView, position: Int) {
        // ItemTouchHelper attaches itself as an item decoration, so it is found among the list's
        // decorations.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The callback is private, so reflection reads it from the mCallback field.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // onSwiped is called directly with LEFT for the row's view holder, skipping the drag
        // gesture.
        callback.onSwiped(list.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        waitFor { true }
    }
}
