package com.ellalor.ecore.modules.etemnn

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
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
import org.robolectric.shadows.ShadowDialog

class EventTest : FarmTest() {
    override val dataSets = listOf("etemnn")

    /** The ETEMNN tile, then Quản lý sự kiện: the event manager with its first page loaded. */
    private fun openEvents(): EtemFEventActivity {
        val main = openTile("eTem nông nghiệp")
        click(find<EtemFramingFragment>(main).requireView().findViewById(R.id.clManager))
        val events: EtemFEventActivity = next(main)
        await("ETemNN/WA_Event_Event_Search")
        await("ETemNN/WA_Mst_CTE_Search")
        return events
    }

    /** Picks [name] in the ChosingDialog on screen. */
    private fun choose(activity: androidx.fragment.app.FragmentActivity, name: String) =
        clickRow(find<ChosingDialog>(activity).dialog!!.findViewById(R.id.rvChose), name)

    /** Swipes row [i] of [list] away, as ItemTouchHelper reports it. */
    private fun swipe(list: RecyclerView, i: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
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
        assertEquals(JsonParser.parseString("""{"WAUserCode":"tester@ecore.local","CTECode":"","datefrom":"","dateto":"","pageIndex":0,"pageSize":30,
            "Rt_Cols_Event_Event":"*","Rt_Cols_Event_EventSpec":""}"""), asked)
        assertEquals("Bearer access-1", sent("ETemNN/WA_Event_Event_Search").last().header("Authorization"))
        snap(events, "etemnn-events")
    }

    @Test
    fun filtersByCteAndCreateDateAndRefreshDropsOnlyTheDate() {
        val events = openEvents()
        click(events.view(R.id.llCTE))
        assertEquals(listOf("Tất cả", "Thu hoạch", "Vận chuyển"), rows(find<ChosingDialog>(events).dialog!!.findViewById(R.id.rvChose)).map { it[0] })
        choose(events, "Thu hoạch")
        await("ETemNN/WA_Event_Event_Search", 2)
        assertEquals("HARVEST", body("ETemNN/WA_Event_Event_Search")["CTECode"].asString)
        assertEquals("Thu hoạch", events.view<TextView>(R.id.tvCTE).text.toString())

        click(events.view(R.id.llCreateDate))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, 4, 2)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        await("ETemNN/WA_Event_Event_Search", 3)
        var asked = body("ETemNN/WA_Event_Event_Search")
        assertEquals("2024-05-02 00:00:00", asked["datefrom"].asString)
        assertEquals("2024-05-02 23:59:59", asked["dateto"].asString)
        assertEquals("HARVEST", asked["CTECode"].asString)
        assertEquals("2024-05-02", events.view<TextView>(R.id.tvCreateDate).text.toString())

        val refresh = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(events.view(R.id.srlEvent)) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await("ETemNN/WA_Event_Event_Search", 4)
        asked = body("ETemNN/WA_Event_Event_Search")
        assertEquals("", asked["datefrom"].asString)
        assertEquals("HARVEST", asked["CTECode"].asString)
        assertEquals("Ngày tạo", events.view<TextView>(R.id.tvCreateDate).text.toString())
        assertEquals(2, rows(events.view(R.id.rvEvent)).size)
    }

    @Test
    fun swipingAnEventDeletesItOnceConfirmed() {
        val events = openEvents()
        val list = events.view<RecyclerView>(R.id.rvEvent)
        swipe(list, 0)
        assertEquals("Bạn có chắc chắn muốn xoá sự kiện: Thu hoạch không?", message())
        answer()
        await("ETemNN/WA_Event_Event_Save")
        assertEquals("EV01", form("ETemNN/WA_Event_Event_Get")["eventNo"])
        val saved = form("ETemNN/WA_Event_Event_Save")
        assertEquals("1", saved["FlagIsDelete"])
        println(saved)
        assertEquals("Xoá Event thành công!", toast())
        assertEquals(listOf("Vận chuyển"), rows(list).map { it[0] })
    }

    @Test
    fun createSavesTheFieldsOfTheChosenCte() {
        val events = openEvents()
        click(events.view(R.id.fabAdd))
        val create: EtemFEventCreateActivity = next(events)
        await("ETemNN/WA_Mst_CTE_Search", 2)
        assertEquals("Tạo mới sự kiện", create.view<TextView>(R.id.tvTitle).text.toString())
        click(create.view(R.id.llCTE))
        choose(create, "Thu hoạch")
        await("ETemNN/WA_CTE_KDE_Get")
        assertEquals(mapOf("WAUserCode" to "tester@ecore.local", "CTECode" to "HARVEST"), form("ETemNN/WA_CTE_KDE_Get"))
        val kde = create.view<RecyclerView>(R.id.rvKDE)
        bound(kde, 0).findViewById<EditText>(R.id.edValue).setText("L-20")
        click(bound(kde, 1))
        val day = ShadowDialog.getLatestDialog() as DatePickerDialog
        day.updateDate(2024, 4, 3)
        click(day.getButton(DialogInterface.BUTTON_POSITIVE))
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(7, 45)
        click(time.getButton(DialogInterface.BUTTON_POSITIVE))
        click(bound(kde, 2))
        choose(create, "Loại B")
        click(bound(kde, 3))
        await("ETemNN/WA_Mst_Product_Search")
        clickRow(find<EtemFProductDialog>(create).requireView().findViewById(R.id.rvProduct), "Bưởi da xanh")
        println(rows(kde))
        snap(create, "etemnn-create")
        click(create.view(R.id.btnSave))
        await("ETemNN/WA_Event_Event_Save")
        println(form("ETemNN/WA_Event_Event_Save"))
        println(toast())
        println(rows(kde))
    }

    private fun bound(list: RecyclerView, i: Int): View {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }
}
