package com.ellalor.ecore.modules.etemnn

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoActivity
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoEventDetailActivity
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFramingFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class TraceInfoTest : FarmTest() {
    override val dataSets = listOf("etemnn")

    private fun openTraceInfo(): EtemFTraceInfoActivity {
        val main = openTile("eTem nông nghiệp")
        click(find<EtemFramingFragment>(main).requireView().findViewById(R.id.clTraceInfo))
        return next(main)
    }

    private fun search(trace: EtemFTraceInfoActivity, code: String) {
        trace.view<EditText>(R.id.edSearch).setText(code)
        click(trace.view(R.id.ivSearch))
    }

    @Test
    fun aSearchedCodeListsItsEventsAndAnEventOpensItsDetail() {
        val trace = openTraceInfo()
        search(trace, " LOT-17 ")
        await("ETemNN/WA_ELTS_Event_Event_Search")
        assertEquals(mapOf("QueryString" to "LOT-17", "pageIndex" to "0", "pageSize" to "3000"), form("ETemNN/WA_ELTS_Event_Event_Search"))
        val list = trace.view<RecyclerView>(R.id.rvEvent)
        println(rows(list))
        snap(trace, "etemnn-trace")
        clickRow(list, "Vận chuyển")
        val detail: EtemFTraceInfoEventDetailActivity = next(trace)
        await("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId")
        println(sent("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId").last())
        println(rows(detail.view(R.id.rvEventSpec)))
    }

    @Test
    fun anEventsOrganisationOpensItsDetails() {
        val trace = openTraceInfo()
        search(trace, "LOT-17")
        await("ETemNN/WA_ELTS_Event_Event_Search")
        clickRow(trace.view(R.id.rvEvent), "HTX Tân Lập", R.id.tvOrg)
        await("ETemNN/WA_ELTS_Mst_NNT_GetByOrgID")
        val org = find<EtemFOrgDetailDialog>(trace)
        println(texts(org.requireView()))
        println(sent("ETemNN/WA_ELTS_Mst_NNT_GetByOrgID").last())
    }
}
