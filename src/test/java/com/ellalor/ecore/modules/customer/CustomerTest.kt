/*
 * Covers the customer screens: the searchable and filterable list, the create and edit form,
 * swipe-to-delete, paging, and the list opened from a result-advice statistic. Each test opens the
 * list through the customer tab and waits for its first search, then reads each later search's
 * form fields from the newest request and counts requests with await. Answers from the customer
 * data set can be replaced with serve before the call they affect, to test refusals and paging.
 */
package com.ellalor.ecore.modules.customer

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.row
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.main.type
import com.ellalor.ecore.modules.customer.ui.activity.CustomerActivity
import com.ellalor.ecore.modules.customer.ui.activity.CustomerManagerActivity
import com.ellalor.ecore.modules.statistics.ui.activity.ResultAdviceStatisticActivity
import com.ellalor.ecore.modules.statistics.ui.fragment.StatisticFragment
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class CustomerTest : AppTest() {
    /**
     * Names the data set AppTest loads for these tests.
     */
    override val dataSets = listOf("customer")

    /**
     * Path suffix used to count and read back search requests.
     */
    private val search = "CustomerApi/SearchCustomer"

    private fun customers(): CustomerManagerFragment {
        // Opens the customer tab of the screen openSkycic returns and waits until its first search
        // has been sent.
        val list: CustomerManagerFragment = tab(openSkycic(), R.id.ivCustomerGray)
        await(search)
        return list
    }

    private fun CustomerManagerFragment.list() = requireView().findViewById<RecyclerView>(R.id.rvCustomer)
    private fun CustomerManagerFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * Form fields of the newest search request only.
     */
    private fun asked() = formFields(sent(search).last().body)

    @Test
    fun customerListSearchesAndFilters() {
        val screen = customers()
        // Rows read name, code, phone and kind; the second row's empty phone and kind are still
        // visible TextViews, so their empty texts are joined as well.
        assertEquals(listOf("An Phát | 0101 | 0901 | Tiềm năng", "Bình Minh | 0102 |  | "), screen.list().texts())
        val first = sent(search).single()
        assertEquals("Bearer access-1", first.header("Authorization"))
        assertEquals("7", first.header("orgId"))
        // The first search sends zero ids, empty strings, page 0 and a page size of 20.
        assertEquals(mapOf("customerId" to "0", "orgId" to "7", "refCode" to "", "keyword" to "", "typeId" to "0", "type2Id" to "0",
            "sourceId" to "0", "pageIndex" to "0", "pageSize" to "20", "fromDate" to "", "toDate" to ""), asked())
        // a keyword, then a type and a source from their choosers
        screen.requireView().findViewById<TextView>(R.id.edKeyWord).text = "An"
        click(screen.requireView().findViewById(R.id.ivSearch))
        // await counts every search so far, so each filter change waits for one more than before.
        await(search, 2)
        assertEquals("An", asked()["keyword"])
        click(screen.requireView().findViewById(R.id.llCustomerType))
        pick(screen.childFragmentManager, "Doanh nghiệp")
        await(search, 3)
        click(screen.requireView().findViewById(R.id.llCustomerSource))
        pick(screen.childFragmentManager, "Hội thảo")
        await(search, 4)
        assertEquals("Doanh nghiệp", screen.text(R.id.tvCustomerType))
        assertEquals("Hội thảo", screen.text(R.id.tvCustomerSource))
        // The chosen type and source labels are sent as typeId 2 and sourceId 4, keeping the
        // keyword.
        assertEquals(listOf("An", "2", "4"), asked().let { listOf(it["keyword"], it["typeId"], it["sourceId"]) })
        // pulling to refresh drops every filter
        pull(screen.requireView().findViewById<SwipeRefreshLayout>(R.id.srlCustomer))
        await(search, 5)
        // Refreshing resets the keyword and both ids to their defaults and clears the type label.
        assertEquals(listOf("", "0", "0"), asked().let { listOf(it["keyword"], it["typeId"], it["sourceId"]) })
        assertEquals("", screen.text(R.id.tvCustomerType))
        // The refreshed answer replaces the rows instead of adding to them.
        assertEquals(2, screen.list().adapter!!.itemCount)
        snap(screen.requireActivity(), "customers")
    }

    @Test
    fun addButtonCreatesACustomer() {
        val screen = customers()
        click(screen.requireView().findViewById(R.id.fabAdd))
        val form: CustomerActivity = next(screen.requireActivity())
        // The form sends the second GetAllSources request overall, after the list's.
        await("CustomerApi/GetAllSources", 2)
        assertEquals("Tạo khách hàng", form.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The id row is hidden for a new customer.
        assertEquals(View.GONE, form.findViewById<View>(R.id.llID).visibility)
        // no name: the form's own message, nothing sent
        click(form.findViewById(R.id.ivSave))
        // With no name the form refuses with a toast and sends nothing.
        assertEquals("Yêu cầu nhập tên khách hàng", toast())
        assertTrue(sent("CustomerApi/Create").isEmpty())
        form.type(R.id.edName, "Cty Sao Mai")
        form.type(R.id.edPhone, "0243")
        click(form.findViewById(R.id.llType))
        pick(form.supportFragmentManager, "Cá nhân")
        click(form.findViewById(R.id.llSource))
        pick(form.supportFragmentManager, "Website")
        click(form.findViewById(R.id.llToggleAdvice))
        // The picked year, month and day go out as ContactDate in year-month-day form, month 2
        // written as 02.
        pickDate(form, R.id.llContactDate, 2024, 2, 10)
        click(form.findViewById(R.id.ivSave))
        await("CustomerApi/Create")
        val body = JsonParser.parseString(sent("CustomerApi/Create").single().body).asJsonObject
        // A new customer is created without an Id, and RefCode is filled with the signed-in user's
        // code.
        assertFalse(body.has("Id"))
        assertEquals(listOf("Cty Sao Mai", "0243", "tester@ecore.local", "2024-02-10"), listOf("Name", "Phone", "RefCode", "ContactDate").map { body[it].asString })
        // The chosen labels are sent as TypeId 1 and SourceId 3, with the user's organisation, 7.
        assertEquals(listOf(1L, 3L, 7L), listOf("TypeId", "SourceId", "OrgId").map { body[it].asLong })
        assertEquals("Tạo khách hàng thành công", toast())
        assertTrue(form.isFinishing)
    }

    @Test
    fun aRowOpensTheCustomerToEdit() {
        val screen = customers()
        click(screen.list().row(0))
        val form: CustomerActivity = next(screen.requireActivity())
        // Opening a row sends a search for that customer, id 31, with a page size of 10.
        await(search, 2)
        await("CustomerApi/GetAllType2s", 2)
        assertEquals(mapOf("customerId" to "31", "pageSize" to "10"), asked().filterKeys { it == "customerId" || it == "pageSize" })
        assertEquals("Chi tiết khách hàng", form.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("31", "An Phát", "Doanh nghiệp", "Website", "Tiềm năng"),
            listOf(R.id.tvID, R.id.edName, R.id.tvType, R.id.tvSource, R.id.tvType2).map { form.findViewById<TextView>(it).text.toString() })
        form.type(R.id.edName, "An Phát Group")
        click(form.findViewById(R.id.ivSave))
        await("CustomerApi/Edit")
        val body = JsonParser.parseString(sent("CustomerApi/Edit").single().body).asJsonObject
        // The edit keeps the Id and the type, type2 and source ids loaded with the record.
        assertEquals(listOf(31L, 2L, 5L, 3L), listOf("Id", "TypeId", "Type2Id", "SourceId").map { body[it].asLong })
        assertEquals("An Phát Group", body["Name"].asString)
        assertEquals("Sửa khách hàng thành công", toast())
        // A successful edit leaves the form open, while a create finishes it.
        assertFalse(form.isFinishing)
    }

    @Test
    fun theFormWarnsBeforeDroppingChangesAndTellsARefusal() {
        val screen = customers()
        // a record only looked at closes at once
        click(screen.list().row(0))
        val looked: CustomerActivity = next(screen.requireActivity())
        await(search, 2)
        // Back closes a record that was only viewed without asking.
        click(looked.findViewById(R.id.ivBack))
        assertTrue(looked.isFinishing)
        // a new one typed in asks first
        click(screen.requireView().findViewById(R.id.fabAdd))
        val form: CustomerActivity = next(screen.requireActivity())
        form.type(R.id.edName, "Cty Sao Mai")
        click(form.findViewById(R.id.ivBack))
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Mọi thao tác của bạn sẽ không được lưu. Bạn có muốn tiếp tục không ?", shadowOf(alert).message.toString())
        // The negative button dismisses the warning and keeps the typed form.
        click(alert.getButton(DialogInterface.BUTTON_NEGATIVE))
        assertFalse(form.isFinishing)
        // the server's refusal is shown and the form stays
        serve("cloud.backend.example/agent/CustomerApi/Create", """{"Success":false,"ErrorData":{"ErrorCode":"Customer_Exists"}}""")
        click(form.findViewById(R.id.ivSave))
        await("CustomerApi/Create")
        // The dialog text includes the server's ErrorCode.
        assertTrue(errorShown(form.supportFragmentManager)!!.contains("Customer_Exists"))
        assertFalse(form.isFinishing)
    }

    @Test
    fun swipingDeletesOnlyAfterConfirming() {
        val screen = customers()
        // Swiping row 0 left asks for confirmation; the negative button keeps the row and sends
        // nothing.
        swipeLeft(screen.list(), 0)
        var alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Bạn có muốn xoá khách hàng ?", shadowOf(alert).message.toString())
        click(alert.getButton(DialogInterface.BUTTON_NEGATIVE))
        assertEquals(2, screen.list().adapter!!.itemCount)
        assertTrue(sent("CustomerApi/Delete").isEmpty())
        // confirmed: the row goes at once; a refusal from the server is told
        serve("cloud.backend.example/agent/CustomerApi/Delete", """{"Success":false,"ErrorData":{"ErrorCode":"Customer_InUse"}}""")
        swipeLeft(screen.list(), 1)
        alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE))
        await("CustomerApi/Delete")
        val asked = sent("CustomerApi/Delete").single()
        // The second row's id, 32, is sent as a form field with the organisation header.
        assertEquals(mapOf("id" to "32"), formFields(asked.body))
        assertEquals("7", asked.header("orgId"))
        // The confirmed row is removed from the list even though the server refuses the delete.
        assertEquals(listOf("An Phát | 0101 | 0901 | Tiềm năng"), screen.list().texts())
        assertTrue(errorShown(screen.childFragmentManager)!!.contains("Customer_InUse"))
    }

    @Test
    fun pagingStopsAfterTheLastPage() {
        // Every page answers 20 items and a PageCount of 2.
        serve("cloud.backend.example/agent/CustomerApi/SearchCustomer",
            """{"Success":true,"Data":{"PageCount":2,"List":[${(1..20).joinToString(",") { """{"Id":$it}""" }}]}}""")
        val screen = customers()
        val list = screen.list()
        assertEquals(20, list.adapter!!.itemCount)
        // Scrolling to the last loaded row asks for the next page; waitFor { true } lets pending
        // work run before the await.
        list.scrollToPosition(19)
        waitFor { true }
        await(search, 2)
        assertEquals("1", asked()["pageIndex"])
        assertEquals(40, list.adapter!!.itemCount)
        // page 2 is past the page count: dropped, and no more pages are asked for
        list.scrollToPosition(39)
        waitFor { true }
        await(search, 3)
        // Page index 2 is not below the page count 2, so its rows are not added and the list stays
        // at 40.
        assertEquals("2", asked()["pageIndex"])
        assertEquals(40, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        waitFor { true }
        list.scrollToPosition(39)
        waitFor { true }
        // Scrolling to the end again sends no fourth search.
        assertEquals(3, sent(search).size)
    }
    @Test
    fun aResultAdviceRowListsItsCustomers() {
        // One result-advice row with Id 5.
        serve("cloud.backend.example/agent/PluginQinvoiceApi/BcKQLienHeTuVan", """{"Success":true,"Data":[{"Id":5,"Name":"Tiềm năng","Count":1}]}""")
        val statistics: StatisticFragment = tab(openSkycic(), R.id.ivStatisticGray)
        click(statistics.requireView().findViewById(R.id.llResultAdviceStatistic))
        val advice: ResultAdviceStatisticActivity = next(statistics.requireActivity())
        await("PluginQinvoiceApi/BcKQLienHeTuVan")
        click(advice.findViewById<RecyclerView>(R.id.rvStatistic).row(0))
        val screen: CustomerManagerActivity = next(advice)
        await(search)
        val last30 = TimeUtils.last30Days()
        // Tapping the row searches for type2Id 5 over the range TimeUtils.last30Days returns.
        assertEquals(listOf("5", last30[0], last30[1]), asked().let { listOf(it["type2Id"], it["fromDate"], it["toDate"]) })
        val list = shown(screen, R.id.content) as CustomerManagerFragment
        assertEquals(2, list.list().adapter!!.itemCount)
        // the filter button picks another kind over the same dates
        click(screen.findViewById(R.id.ivFilter))
        pick(list.childFragmentManager, "Đã chốt")
        await(search, 2)
        // The filter's new pick changes type2Id to 6 and keeps the same fromDate.
        assertEquals(listOf("6", last30[0]), asked().let { listOf(it["type2Id"], it["fromDate"]) })
    }
}
