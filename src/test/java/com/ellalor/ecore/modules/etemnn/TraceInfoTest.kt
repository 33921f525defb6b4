/*
 * Drives the etemnn trace-info screen through its UI and checks each step. The screen is opened
 * from the module's tile, a code is searched, and the test checks the search request, the listed
 * rows, an event's specs and an organisation's details. Every test starts with openTraceInfo and
 * then search. Each test waits on the search endpoint before it reads the event list, because the
 * list is filled from that answer.
 */
package com.ellalor.ecore.modules.etemnn

import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoActivity
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoEventDetailActivity
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFramingFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class TraceInfoTest : FarmTest() {
    /**
     * The codes, events, organisation and specs asserted below depend on this data set, so editing
     * it changes what these tests expect.
     */
    override val dataSets = listOf("etemnn")

    private fun openTraceInfo(): EtemFTraceInfoActivity {
        val main = openTile("eTem nông nghiệp")
        // The trace-info entry is found in the EtemFramingFragment of the main activity, and
        // next(main) returns the activity that the click starts.
        click(find<EtemFramingFragment>(main).requireView().findViewById(R.id.clTraceInfo))
        return next(main)
    }

    private fun search(trace: EtemFTraceInfoActivity, code: String) {
        // The text must be in the field before the search icon is tapped.
        trace.view<EditText>(R.id.edSearch).setText(code)
        click(trace.view(R.id.ivSearch))
    }

    @Test
    fun aSearchedCodeListsItsEventsAndAnEventOpensItsVisibleSpecs() {
        val trace = openTraceInfo()
        // The code is padded with spaces; the form check below shows that only "LOT-17", trimmed,
        // is sent as QueryString.
        search(trace, " LOT-17 ")
        await("ETemNN/WA_ELTS_Event_Event_Search")
        assertEquals(mapOf("QueryString" to "LOT-17", "pageIndex" to "0", "pageSize" to "3000"), form("ETemNN/WA_ELTS_Event_Event_Search"))
        val list = trace.view<RecyclerView>(R.id.rvEvent)
        // a header with the code, then its events, times in the user's zone (UTC+7)
        assertEquals(listOf(listOf("LOT-17"), listOf("Thu hoạch", "HTX Tân Lập", "2024-05-01 15:00:00"),
            listOf("Vận chuyển", "Vận tải Nam", "2024-05-02 16:30:00")), rows(list))
        // The search field is empty again after a search.
        assertEquals("", trace.view<EditText>(R.id.edSearch).text.toString())
        snap(trace, "etemnn-trace")
        // Opening the second event sends ELTSEventId E-2 with CTECode SHIP, as the form check
        // below shows.
        clickRow(list, "Vận chuyển")
        val detail: EtemFTraceInfoEventDetailActivity = next(trace)
        await("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId")
        assertEquals(mapOf("CTECode" to "SHIP", "ELTSEventId" to "E-2", "pageIndex" to "0", "pageSize" to "10000"),
            form("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId"))
        // only the specs the organisation may see; key fields marked
        assertEquals(listOf(listOf("Số lô*", "L-17"), listOf("Sản phẩm", "P02"), listOf("Mã tem", "T-1;T-2")), rows(detail.view(R.id.rvEventSpec)))
    }

    @Test
    fun aCodeSearchedAgainIsHighlightedAndItsHeaderDropsTheBlock() {
        val trace = openTraceInfo()
        search(trace, "LOT-17")
        await("ETemNN/WA_ELTS_Event_Event_Search")
        // The same code in lower case sends no second request: the sent count stays at 1, so a
        // code already listed is matched without regard to case.
        search(trace, "lot-17")
        assertEquals(1, sent("ETemNN/WA_ELTS_Event_Event_Search").size)
        val list = trace.view<RecyclerView>(R.id.rvEvent)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The header at position 0 is built and bound by hand so that its background can be read
        // without scrolling.
        val header = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals(ContextCompat.getColor(trace, R.color.colorAccent), (header.findViewById<android.view.View>(R.id.llItem).background as ColorDrawable).color)
        // Tapping delete on the header removes the whole block, header and both events, so the
        // count drops from 3 to 0.
        clickRow(list, "LOT-17", R.id.ivDelete)
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun anEventsOrganisationOpensItsDetails() {
        val trace = openTraceInfo()
        search(trace, "LOT-17")
        await("ETemNN/WA_ELTS_Event_Event_Search")
        clickRow(trace.view(R.id.rvEvent), "HTX Tân Lập", R.id.tvOrg)
        await("ETemNN/WA_ELTS_Mst_NNT_GetByOrgID")
        val asked = sent("ETemNN/WA_ELTS_Mst_NNT_GetByOrgID").single()
        // The organisation is asked for by request headers, NetworkID 5 and OrgID 51, not by form
        // fields.
        assertEquals(listOf("5", "51"), listOf(asked.header("NetworkID"), asked.header("OrgID")))
        val org = find<EtemFOrgDetailDialog>(trace).requireView()
        assertEquals(listOf("Hợp tác xã Tân Lập", "Ấp 3, Long An", "0272 111 222", "tanlap.example", "0301234567"),
            listOf(R.id.tvOrgName, R.id.tvAddress, R.id.tvSdt, R.id.tvWebsite, R.id.tvMST).map { org.findViewById<TextView>(it).text.toString() })
    }
}
