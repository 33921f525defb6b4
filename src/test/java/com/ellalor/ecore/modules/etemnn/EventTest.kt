/*
 * Tests the farm event screens of the ETEMNN module: the event list, EtemFEventActivity, with its
 * CTE and date filters, paging, refresh and swipe-to-delete, and EtemFEventCreateActivity in its
 * create and detail modes, whose field list rvKDE is built from the KDE definitions of the chosen
 * CTE. openEvents reaches the list from the ETEMNN tile and waits for the first event search and
 * the CTE list; the create and detail screens are opened from the list with next. Requests are
 * checked by their JSON body or their form fields. The event save carries the whole event as a
 * JSON string, together with a delete flag. swipe and the refresh test call listeners that
 * ItemTouchHelper and SwipeRefreshLayout keep in private fields, reading them through reflection.
 */
package com.ellalor.ecore.modules.etemnn

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.backend.BackendServer
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFEventActivity
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFEventCreateActivity
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFCustomerDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFFlagListDialog
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFProductDialog
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFEventFragment
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFramingFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class EventTest : FarmTest() {
    /**
     * The canned replies for these tests come from the etemnn set.
     */
    override val dataSets = listOf("etemnn")

    /** The ETEMNN tile, then Quản lý sự kiện: the event manager with its first page loaded. */
    private fun openEvents(): EtemFEventActivity {
        val main = openTile("eTem nông nghiệp")
        click(find<EtemFramingFragment>(main).requireView().findViewById(R.id.clManager))
        val events: EtemFEventActivity = next(main)
        // The list screen asks for the first page and for the CTE choices; both are awaited so
        // that the list and the filter are filled before a test reads them.
        await("ETemNN/WA_Event_Event_Search")
        await("ETemNN/WA_Mst_CTE_Search")
        return events
    }

    /** Picks [name] in the ChosingDialog on screen. */
    private fun choose(activity: androidx.fragment.app.FragmentActivity, name: String) =
        clickRow(find<ChosingDialog>(activity).dialog!!.findViewById(R.id.rvChose), name)

    /** Swipes row [i] of [list] away, as ItemTouchHelper reports it. */
    private fun swipe(list: RecyclerView, i: Int) {
        // A RecyclerView has no view holders until it is measured and laid out, and onSwiped needs
        // the holder of row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The swipe handler is the ItemTouchHelper attached to the list, found among its item
        // decorations; single() fails if the list has none or more than one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in the private mCallback field; calling onSwiped with
        // LEFT reports the swipe without playing a touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.findViewHolderForAdapterPosition(i)!!, ItemTouchHelper.LEFT)
        waitFor { true }
    }

    @Test
    fun eventListShowsTheUsersEvents() {
        val events = openEvents()
        assertEquals(listOf(listOf("Thu hoạch", "tester", "2024-05-01 15:00:00"), listOf("Vận chuyển", "anna", "2024-05-02 16:30:00")),
            rows(events.view(R.id.rvEvent)))
        val asked = body("ETemNN/WA_Event_Event_Search")
        // The default search: no CTE, no dates, page index 0, 30 rows, and all event columns.
        assertEquals(JsonParser.parseString("""{"WAUserCode":"tester@ecore.local","CTECode":"","datefrom":"","dateto":"","pageIndex":0,"pageSize":30,
            "Rt_Cols_Event_Event":"*","Rt_Cols_Event_EventSpec":""}"""), asked)
        assertEquals("Bearer access-1", sent("ETemNN/WA_Event_Event_Search").last().header("Authorization"))
        snap(events, "etemnn-events")
    }

    @Test
    fun filtersByCteAndCreateDateAndRefreshDropsOnlyTheDate() {
        val events = openEvents()
        click(events.view(R.id.llCTE))
        // Tất cả comes first, ahead of the CTEs from the CTE search.
        assertEquals(listOf("Tất cả", "Thu hoạch", "Vận chuyển"), rows(find<ChosingDialog>(events).dialog!!.findViewById(R.id.rvChose)).map { it[0] })
        choose(events, "Thu hoạch")
        await("ETemNN/WA_Event_Event_Search", 2)
        // Choosing Thu hoạch sends its code, HARVEST.
        assertEquals("HARVEST", body("ETemNN/WA_Event_Event_Search")["CTECode"].asString)
        assertEquals("Thu hoạch", events.view<TextView>(R.id.tvCTE).text.toString())

        click(events.view(R.id.llCreateDate))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so 4 is May; the chosen day becomes a search over
        // the whole of 2024-05-02.
        picker.updateDate(2024, 4, 2)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        await("ETemNN/WA_Event_Event_Search", 3)
        var asked = body("ETemNN/WA_Event_Event_Search")
        assertEquals("2024-05-02 00:00:00", asked["datefrom"].asString)
        assertEquals("2024-05-02 23:59:59", asked["dateto"].asString)
        assertEquals("HARVEST", asked["CTECode"].asString)
        assertEquals("2024-05-02", events.view<TextView>(R.id.tvCreateDate).text.toString())

        // The refresh listener is read from SwipeRefreshLayout's private mListener and called the
        // way a pull-to-refresh would call it.
        val refresh = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(events.view(R.id.srlEvent)) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await("ETemNN/WA_Event_Event_Search", 4)
        asked = body("ETemNN/WA_Event_Event_Search")
        // Refresh drops the date but keeps the CTE filter, and the date label goes back to its
        // hint.
        assertEquals("", asked["datefrom"].asString)
        assertEquals("HARVEST", asked["CTECode"].asString)
        assertEquals("Ngày tạo", events.view<TextView>(R.id.tvCreateDate).text.toString())
        assertEquals(2, rows(events.view(R.id.rvEvent)).size)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheServersCountIsReached() {
        // Builds a search reply holding events E{from} to E{to} and a server count of 32, so the
        // full list is 30 rows plus 2.
        fun page(from: Int, to: Int) = """{"Success": true, "Data": {"Lst_Event_Event": [${(from..to).joinToString(",") { "{\"EventNo\": \"E$it\", \"CTEDesc\": \"Sự kiện $it\", \"CreateDTimeUTC\": \"2024-05-01 08:00:00\"}" }}],
            "MySummaryTable": {"MyCount": 32}}}"""
        serve(GATE + "ETemNN/WA_Event_Event_Search", page(1, 30))
        val events = openEvents()
        serve(GATE + "ETemNN/WA_Event_Event_Search", page(31, 32))
        val list = events.view<RecyclerView>(R.id.rvEvent)
        fun scrollToEnd() {
            // A list 300 pixels high shows only some of the 30 rows, so scrolling by 100000
            // reaches the last row, which asks for the next page.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 300)
            list.scrollBy(0, 100000)
            waitFor { true }
        }
        scrollToEnd()
        await("ETemNN/WA_Event_Event_Search", 2)
        // the next page starts at row 30 (an offset), and its rows are added to the first ones
        assertEquals(30, body("ETemNN/WA_Event_Event_Search")["pageIndex"].asInt)
        assertEquals(32, list.adapter!!.itemCount)
        // all of the server's count loaded: no more requests
        scrollToEnd()
        // Still only two searches after waiting: all 32 of the server's 32 rows are loaded.
        later(500)
        assertEquals(2, sent("ETemNN/WA_Event_Event_Search").size)
    }

    @Test
    fun swipingAnEventDeletesItOnceConfirmed() {
        val events = openEvents()
        val list = events.view<RecyclerView>(R.id.rvEvent)
        // Swiping row 0, Thu hoạch, asks for confirmation before anything is sent.
        swipe(list, 0)
        assertEquals("Bạn có chắc chắn muốn xoá sự kiện: Thu hoạch không?", message())
        answer()
        await("ETemNN/WA_Event_Event_Save")
        // Before the save, the event is fetched by its number so that the whole event and its
        // specs can be sent back.
        assertEquals("EV01", form("ETemNN/WA_Event_Event_Get")["eventNo"])
        // the event as the detail gave it, with its specs, sent back flagged for deletion
        val saved = form("ETemNN/WA_Event_Event_Save")
        assertEquals("1", saved["FlagIsDelete"])
        val json = JsonParser.parseString(saved["strRQEvent_Event"]).asJsonObject
        assertEquals("EV01", json["Event_Event"].asJsonObject["EventNo"].asString)
        // The specs go back in the order the detail gave them.
        assertEquals(listOf("LOT", "PRODUCT", "BUYER"), json["Lst_Event_EventSpec"].asJsonArray.map { it.asJsonObject["KDECode"].asString })
        assertEquals("Xoá Event thành công!", toast())
        assertEquals(listOf("Vận chuyển"), rows(list).map { it[0] })
        // a swipe answered "Không" sends nothing and keeps the row
        swipe(list, 0)
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Only the confirmed swipe fetched an event.
        assertEquals(1, sent("ETemNN/WA_Event_Event_Get").size)
        assertEquals(listOf("Vận chuyển"), rows(list).map { it[0] })
    }

    @Test
    fun createChecksTheRequiredFieldsThenSavesTheFieldsOfTheChosenCte() {
        val events = openEvents()
        click(events.view(R.id.fabAdd))
        val create: EtemFEventCreateActivity = next(events)
        // The create screen loads the CTE choices itself; this is the second CTE search of the
        // test.
        await("ETemNN/WA_Mst_CTE_Search", 2)
        assertEquals("Tạo mới sự kiện", create.view<TextView>(R.id.tvTitle).text.toString())
        click(create.view(R.id.llCTE))
        choose(create, "Thu hoạch")
        await("ETemNN/WA_CTE_KDE_Get")
        // Choosing a CTE fetches its KDE fields, asked for with form fields.
        assertEquals(mapOf("WAUserCode" to "tester@ecore.local", "CTECode" to "HARVEST"), form("ETemNN/WA_CTE_KDE_Get"))
        val kde = create.view<RecyclerView>(R.id.rvKDE)
        // One row per KDE, with an asterisk marking each required field.
        assertEquals(listOf("Số lô*", "Ngày thu hoạch*", "Phân loại", "Sản phẩm*", "Khách hàng", "Mã tem"), rows(kde).map { it[0] })
        // required fields left empty: the code's message, nothing sent
        click(create.view(R.id.btnSave))
        // Each empty required field adds one line to the message, and nothing is saved.
        assertEquals("- Chưa chọn Số lô \n- Chưa chọn Ngày thu hoạch \n- Chưa chọn Sản phẩm \n", message())
        answer()
        assertTrue(sent("ETemNN/WA_Event_Event_Save").isEmpty())

        // Row 0 is a text field, row 1 opens a date picker and then a time picker, row 2 opens a
        // ChosingDialog, and row 3 opens the product dialog, which searches products first.
        bound(kde, 0).findViewById<EditText>(R.id.edValue).setText("L-20")
        click(bound(kde, 1))
        val day = ShadowDialog.getLatestDialog() as DatePickerDialog
        day.updateDate(2024, 4, 3)
        click(day.getButton(DialogInterface.BUTTON_POSITIVE))
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(7, 45)
        click(time.getButton(DialogInterface.BUTTON_POSITIVE))
        click(bound(kde, 2))
        assertEquals(listOf("Loại A", "Loại B"), rows(find<ChosingDialog>(create).dialog!!.findViewById(R.id.rvChose)).map { it[0] })
        choose(create, "Loại B")
        click(bound(kde, 3))
        await("ETemNN/WA_Mst_Product_Search")
        clickRow(find<EtemFProductDialog>(create).requireView().findViewById(R.id.rvProduct), "Bưởi da xanh")
        val shown = rows(kde)
        assertEquals(listOf("Số lô*", "L-20"), shown[0])
        // The picker sets the date, hour and minute but not the seconds, so the check accepts any
        // two digits for them.
        assertTrue(shown[1][1], shown[1][1].matches(Regex("2024-05-03 07:45:\\d\\d")))
        assertEquals(listOf("Phân loại", "Loại B"), shown[2])
        assertEquals(listOf("Sản phẩm*", "Bưởi da xanh"), shown[3])
        snap(create, "etemnn-create")

        click(create.view(R.id.btnSave))
        await("ETemNN/WA_Event_Event_Save")
        val saved = form("ETemNN/WA_Event_Event_Save")
        assertEquals("0", saved["FlagIsDelete"])
        assertEquals("Bearer access-1", sent("ETemNN/WA_Event_Event_Save").last().header("Authorization"))
        val json = JsonParser.parseString(saved["strRQEvent_Event"]).asJsonObject
        val event = json["Event_Event"].asJsonObject
        // A new event has an empty EventNo; NetworkID and OrgID are 7.
        assertEquals(listOf("HARVEST", "", "7", "7"), listOf("CTECode", "EventNo", "NetworkID", "OrgID").map { event[it].asString })
        val specs = json["Lst_Event_EventSpec"].asJsonArray.map { it.asJsonObject }
        // Every KDE is sent in field order, including the empty ones as "".
        assertEquals(listOf("LOT", "HDATE", "GRADE", "PRODUCT", "BUYER", "TAGS"), specs.map { it["KDECode"].asString })
        assertEquals(listOf("L-20", shown[1][1], "Loại B", "Bưởi da xanh", "", ""), specs.map { it["KDEValue"].asString })
        // A master field shows its name in KDEValue and keeps its keys in KDEValueKeys.
        assertEquals("5|P02", specs[3]["KDEValueKeys"].asString)
        // saved: the toast, and the screen emptied for the next event
        assertEquals("Lưu Event thành công!", toast())
        // A saved event empties the field list and the CTE, ready for the next event.
        assertEquals(0, kde.adapter!!.itemCount)
        assertEquals("", create.view<TextView>(R.id.tvCTE).text.toString())
    }

    @Test
    fun customerAndFlagListFieldsTakeTheirDialogsValues() {
        val events = openEvents()
        click(events.view(R.id.fabAdd))
        val create: EtemFEventCreateActivity = next(events)
        await("ETemNN/WA_Mst_CTE_Search", 2)
        click(create.view(R.id.llCTE))
        choose(create, "Thu hoạch")
        await("ETemNN/WA_CTE_KDE_Get")
        val kde = create.view<RecyclerView>(R.id.rvKDE)
        // the customer of a MST_CUSTOMER field
        click(bound(kde, 4))
        // Row 4 is a MST_CUSTOMER field; its dialog searches customers from page 0, 100 at a time.
        await("ETemNN/WA_Mst_Customer_Search")
        assertEquals(mapOf("WAUserCode" to "tester@ecore.local", "pageIndex" to "0", "pageSize" to "100"), form("ETemNN/WA_Mst_Customer_Search"))
        clickRow(find<EtemFCustomerDialog>(create).requireView().findViewById(R.id.rvCustomer), "Chợ đầu mối")
        assertEquals(listOf("Khách hàng", "Chợ đầu mối"), rows(kde)[4])
        // the codes of a flag-list field: typed, typed twice, scanned, deleted
        click(bound(kde, 5))
        val flags = find<EtemFFlagListDialog>(create)
        val view = flags.requireView()
        assertEquals("Mã tem", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        val code = view.findViewById<EditText>(R.id.edValue)
        // " T-1 " is trimmed before it is added, so the third entry, T-1, is refused as a
        // duplicate.
        for (typed in listOf(" T-1 ", "T-9", "T-1")) {
            code.setText(typed)
            click(view.findViewById(R.id.btnAdd))
        }
        assertEquals("Mã đã có trong danh sách", toast())
        click(view.findViewById(R.id.btnScan))
        // The scan button starts ScanCodeActivity for a result, and the T-2 in its BARCODE extra
        // is added to the list.
        val scan = shadowOf(create).nextStartedActivityForResult
        assertEquals(ScanCodeActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(create).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("BARCODE", "T-2"))
        waitFor { true }
        val list = view.findViewById<RecyclerView>(R.id.rvFlagList)
        clickRow(list, "T-9", R.id.ivDelete)
        assertEquals(listOf("T-1", "T-2"), rows(list).map { it.last() })
        click(view.findViewById(R.id.btnSave))
        // Saving joins the codes with ; into the field's value.
        assertEquals("T-1;T-2", rows(kde)[5].last())
        // the field opens again on its value
        click(bound(kde, 5))
        assertEquals(listOf("T-1", "T-2"), rows(find<EtemFFlagListDialog>(create).requireView().findViewById(R.id.rvFlagList)).map { it.last() })
        // ivClose shuts the dialog without saving.
        click(find<EtemFFlagListDialog>(create).requireView().findViewById(R.id.ivClose))

        bound(kde, 0).findViewById<EditText>(R.id.edValue).setText("L-20")
        click(create.view(R.id.btnSave))
        // Only the lot is filled, so the message lists the two other required fields; the customer
        // and tag fields are not required.
        assertEquals("- Chưa chọn Ngày thu hoạch \n- Chưa chọn Sản phẩm \n", message())
    }

    @Test
    fun anEventOpensItsDetailWithNamedMastersAndSavesUnderItsNumber() {
        val events = openEvents()
        clickRow(events.view(R.id.rvEvent), "Thu hoạch")
        val detail: EtemFEventCreateActivity = next(events)
        await("ETemNN/WA_Event_Event_Get")
        assertEquals("Chi tiết sự kiện", detail.view<TextView>(R.id.tvTitle).text.toString())
        assertEquals("EV01", form("ETemNN/WA_Event_Event_Get")["eventNo"])
        // products, then customers, then the event: master values shown by name
        assertEquals(listOf("WA_Mst_Product_Search", "WA_Mst_Customer_Search", "WA_Event_Event_Get"),
            BackendServer.requests().map { it.path.substringAfterLast("/") }.filter { it.startsWith("WA_Mst_P") || it.startsWith("WA_Mst_Cu") || it == "WA_Event_Event_Get" })
        // The detail shows the CTE of the event.
        assertEquals("Thu hoạch", detail.view<TextView>(R.id.tvCTE).text.toString())
        val kde = detail.view<RecyclerView>(R.id.rvKDE)
        assertEquals(listOf(listOf("Mã sự kiện", "EV01"), listOf("Số lô*", "L-17"), listOf("Sản phẩm*", "Bưởi da xanh"), listOf("Khách hàng", "Hợp tác xã Tân Lập")),
            rows(kde))
        // The event number row is read-only.
        assertTrue(!bound(kde, 0).findViewById<EditText>(R.id.edValue).isEnabled)
        bound(kde, 1).findViewById<EditText>(R.id.edValue).setText("L-18")
        click(detail.view(R.id.btnSave))
        await("ETemNN/WA_Event_Event_Save")
        val json = JsonParser.parseString(form("ETemNN/WA_Event_Event_Save")["strRQEvent_Event"]).asJsonObject
        assertEquals("EV01", json["Event_Event"].asJsonObject["EventNo"].asString)
        // The detail sends its master fields by their codes, P02 and C01, along with the changed
        // lot L-18.
        assertEquals(listOf("L-18", "P02", "C01"), json["Lst_Event_EventSpec"].asJsonArray.map { it.asJsonObject["KDEValue"].asString })
    }

    @Test
    fun aRefusedSearchShowsTheServersMessage() {
        serve(GATE + "ETemNN/WA_Event_Event_Search", """{"Success": false, "ErrorData": {"Message": "Không có quyền xem sự kiện"}}""")
        val events = openEvents()
        // A refused first search shows the server's message in ErrorDialog and leaves the list
        // empty.
        assertEquals("Không có quyền xem sự kiện", errorShown(events))
        assertEquals(0, events.view<RecyclerView>(R.id.rvEvent).adapter!!.itemCount)
    }
}
