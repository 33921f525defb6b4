/*
 * Drives the QContract tile's contract list through its search controls, then checks each query
 * sent to the contract endpoint and what the list shows. Every test starts from openContracts,
 * which waits for the first list request, so the later awaits count on from two. Each action that
 * starts a search is followed by an await for the next request count, and only then is body read.
 * That order makes body hold the new request. The last test serves its own answer to exercise
 * paging by row offset.
 */
package com.ellalor.ecore.modules.qcontract

import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractSearchActivity
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Test

class ContractSearchTest : ContractTest() {
    @Test
    fun theTileListsContractsWithTheDefaultStatusesAndSearchesByKeyword() {
        val main = openContracts()
        snap(main, "qcontract-list")
        assertEquals("tester@ecore.local", form("QContract/WA_Sys_User_GetForCurrentUser")["WAUserCode"])
        val list = body("QContract/WA_Contract_Contract_Get")
        // Statuses travel as one string with each code followed by a comma, so the trailing comma
        // is part of the expected value.
        assertEquals("PENDING,APPROVED,", list.str("contractStatus"))
        assertEquals("PROCESSING,", list.str("effStatus"))
        // The first page starts at offset 0 and asks for 20 rows.
        assertEquals(listOf("tester@ecore.local", "0", "20"), listOf(list.str("WAUserCode"), list.str("pageIndex"), list.str("pageSize")))
        val rows = rows(contracts(main).findViewById(R.id.rvContract))
        assertEquals(listOf("01/HD", "Đã duyệt", "HD01", "Thuê kho", "2021-03-01", "Bên A: Công ty An", "Bên B: Công ty Bình"), rows[0])
        // The second contract lacks some fields, so their views bind empty text. Dropping the
        // blanks leaves the five filled texts.
        assertEquals(listOf("02/HD", "Kết thúc", "HD02", "Mua máy", "Bên A: Công ty Cường"), rows[1].filter { it.isNotEmpty() })

        val search = contracts(main).findViewById<EditText>(R.id.edSearch)
        // The spaces around the keyword are stripped before sending, so "  kho " goes out as
        // "kho".
        search.setText("  kho ")
        // The search runs on the keyboard's Done action, and the await then waits for the second
        // list request.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        await("QContract/WA_Contract_Contract_Get", 2)
        assertEquals("kho", body("QContract/WA_Contract_Contract_Get").str("contractKeyword"))
    }

    @Test
    fun statusBoxesBuildTheStatusFiltersAndPullToRefreshClearsThem() {
        val main = openContracts()
        val view = contracts(main)
        // each box sends its own search; one at a time, so they reach the stand-in in order
        click(view.findViewById<CheckBox>(R.id.cbSigned))
        await("QContract/WA_Contract_Contract_Get", 2)
        click(view.findViewById<CheckBox>(R.id.cbExpired))
        await("QContract/WA_Contract_Contract_Get", 3)
        click(view.findViewById<CheckBox>(R.id.cbEnd))
        await("QContract/WA_Contract_Contract_Get", 4)
        val list = body("QContract/WA_Contract_Contract_Get")
        // Once all three boxes are toggled, the fourth request carries these lists, and APPROVED
        // is no longer among the contract statuses.
        assertEquals("PENDING,CANCELED,", list.str("contractStatus"))
        assertEquals("FINISHED,PROCESSING,", list.str("effStatus"))

        view.findViewById<EditText>(R.id.edSearch).apply { setText("kho"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        await("QContract/WA_Contract_Contract_Get", 5)
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading that field
        // by reflection lets the test fire onRefresh without a swipe gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(view.findViewById(R.id.srlContract)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await("QContract/WA_Contract_Contract_Get", 6)
        val cleared = body("QContract/WA_Contract_Contract_Get")
        // Refreshing resets both status lists and the keyword, so all three go out empty and the
        // search box is emptied as well.
        assertEquals(listOf("", "", ""), listOf(cleared.str("contractStatus"), cleared.str("effStatus"), cleared.str("contractKeyword")))
        assertEquals("", view.findViewById<EditText>(R.id.edSearch).text.toString())
        // The list holds the new answer only, not the old rows as well.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.rvContract).adapter!!.itemCount)
    }

    @Test
    fun advancedSearchSendsEveryFilterWithTheChosenContractType() {
        val main = openContracts()
        click(contracts(main).findViewById(R.id.ivSearchAdvan))
        val search: ContractSearchActivity = next(main)
        search.view<EditText>(R.id.edContractNo).setText("01/HD")
        // The trailing space is trimmed before sending, so the query carries plain HD01.
        search.view<EditText>(R.id.edContractCode).setText("HD01 ")
        search.view<EditText>(R.id.edContractName).setText("kho")
        search.view<EditText>(R.id.edPartner).setText("An")
        search.view<EditText>(R.id.edSigner).setText("Lan")
        search.view<EditText>(R.id.edOriginalNo).setText("G-1")
        click(search.view(R.id.tvContractType))
        // Tapping the type field loads the contract types before the dialog lists them.
        await("QContract/WA_Mst_ContractType_Get")
        val dialog = find<ContractTypeDialog>(search)
        // The dialog and the field show the type's name, while the query below carries its code,
        // BUY.
        clickRow(dialog.dialog!!.findViewById(R.id.rvChose), "Mua bán")
        assertEquals("Mua bán", search.view<TextView>(R.id.tvContractType).text.toString())
        click(search.view(R.id.tvDone))
        // Returning from the search screen hands its filters back to the list, which then sends
        // the second request.
        returnFrom(search, main)
        await("QContract/WA_Contract_Contract_Get", 2)
        val list = body("QContract/WA_Contract_Contract_Get")
        assertEquals(listOf("01/HD", "HD01", "kho", "An", "Lan", "G-1", "BUY"),
            listOf("contractNo", "contractCode", "contractName", "keywordPartner", "signBy", "contractRefNo", "contractType").map { list.str(it) })
        // The default statuses still apply.
        assertEquals("PENDING,APPROVED,", list.str("contractStatus"))
    }

    @Test
    fun scrollingNearTheEndLoadsTheNextOffsetUntilTheCountIsReached() {
        // Every list request gets the same 20 contracts, C1 to C20, with a total count of 30, so
        // the next page looks like the first.
        serve(GATE + CONTRACTS, """{"Success": true, "Data": {"MySummaryTable": {"MyCount": 30},
            "Lst_Contract_Contract": [${(1..20).joinToString { """{"ContractCode": "C$it"}""" }}],
            "Lst_Contract_ContractParty": [${(1..20).joinToString { """{"ContractCode": "C$it", "CustomerName": "KH $it"}""" }}]}}""")
        val main = openContracts()
        val list = contracts(main).findViewById<RecyclerView>(R.id.rvContract)
        // Showing the 20th row brings the list near enough to its end to ask for more.
        list.scrollToPosition(19)
        later(100)
        await(CONTRACTS, 2)
        // The next request starts at offset 20, the number of rows already held, rather than at
        // page 1.
        assertEquals(listOf("20", "20"), body(CONTRACTS).let { listOf(it.str("pageIndex"), it.str("pageSize")) })
        // The second answer is appended to the first: 20 + 20 = 40 rows.
        assertEquals(40, list.adapter!!.itemCount)
        // 40 held of 30 counted: no further page.
        list.scrollToPosition(39)
        later(100)
        waitFor { true }
        // Only two list requests go out in all, because the 40 rows held are not below the count
        // of 30.
        assertEquals(2, sent(CONTRACTS).size)
    }
}
