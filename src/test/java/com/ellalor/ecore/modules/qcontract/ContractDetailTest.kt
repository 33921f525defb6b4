/*
 * Opens contract details from the contract list and checks what each tab shows. That covers the
 * general info with its amounts and approval steps, the content page loading the contract file,
 * and, for a contract the org created, the product and history tabs. The last test edits the
 * amount fields and checks the derived values and the ContractCreateActivity companion fields that
 * hold them. It also checks that those fields lock for pending or cancelled contracts. info, tabs
 * and text read the views these checks compare.
 */
package com.ellalor.ecore.modules.qcontract

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractContentFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractHistoryFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractProductFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ContractDetailTest : ContractTest() {
    private fun tabs(detail: ContractCreateActivity) = detail.view<TabLayout>(R.id.tabLayout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    private fun info(detail: ContractCreateActivity) = find<ContractInfoFragment>(detail).requireView()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aContractOfTheListOpensWithItsInfoAndItsFileThroughTheBackendSetting() {
        val detail = openDetail(openContracts())
        snap(detail, "qcontract-detail")
        val query = body(CONTRACTS)
        // The detail fetches the one contract it opened by its code: page 0 of size 1.
        assertEquals(listOf("HD01", "0", "1"), listOf(query.str("contractCode"), query.str("pageIndex"), query.str("pageSize")))
        assertEquals("Chi tiết hợp đồng", detail.view<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("Thông tin chung", "Nội dung"), tabs(detail))

        val info = info(detail)
        assertEquals(listOf("01/HD", "Thuê kho", "HD01", "Thuê", "APPROVED"),
            listOf(R.id.tvContractNo, R.id.tvContractName, R.id.tvContractCode, R.id.tvContractType, R.id.tvContractStatus).map { text(info, it) })
        // The party whose flagOrgCreate matches the contract's gives the amounts; USD shows its rate.
        assertEquals(listOf("23,000", "1,000", "23,000,000", "400", "600", "Kho số 3"),
            listOf(R.id.edCurrencyExchange, R.id.edValContract, R.id.tvValExchange, R.id.edValPaymented, R.id.tvValRemail, R.id.edRemark).map { text(info, it) })
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.llExchangeRate).visibility)
        assertEquals(View.GONE, info.findViewById<View>(R.id.layoutContractProcess).visibility)

        val web = find<ContractContentFragment>(detail).requireView().findViewById<WebView>(R.id.webView)
        // The WebView loads a viewer address whose url parameter holds the file's full address.
        // That address is built from the ecore.backend property, the served file setting and the
        // file path.
        val shown = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("url")
        assertEquals(System.getProperty("ecore.backend") + "/203.0.113.10:12088/files.9.WA/api/file/hd01.pdf", shown)
    }

    @Test
    fun aContractTheOrgCreatedAlsoShowsItsProductsHistoryAndApprovalSteps() {
        val main = openContracts()
        // Steps are served out of idx order (2, -1, 1), so the check below shows they come out
        // sorted.
        serveDetail("PENDING", checkers = listOf(checker("b@x", "0", "2"), checker("a@x", "-1", "-1"), checker("c@x", "1", "1")).joinToString())
        val detail = openDetail(main)
        assertEquals(listOf("Thông tin chung", "Nội dung", "Hàng hoá/Công việc", "Lịch sử hợp đồng"), tabs(detail))
        val info = info(detail)
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.layoutContractProcess).visibility)
        // Steps in idx order, each named by its kind.
        assertEquals(listOf(listOf("Tạo hợp đồng", "a@x"), listOf("Kiểm tra", "c@x"), listOf("Duyệt", "b@x")),
            rows(info.findViewById(R.id.rvProcess)).map { it.filter { t -> !t.startsWith("2021") } })
        assertEquals(View.GONE, info.findViewById<View>(R.id.llExchangeRate).visibility)

        val pager = detail.view<ViewPager>(R.id.viewPager)
        pager.currentItem = 2
        // Setting the page starts the switch, and waitFor gives that tab's fragment time to lay
        // out its rows.
        waitFor { true }
        // The line total is 12,500 × 4 = 50,000, the discount is 5% of that = 2,500, and the
        // contract value is 50,000 − 2,500 = 47,500.
        assertEquals(listOf("Máy bơm", "Mã", "SP1", "Đơn vị", "Cái", "Đơn giá", "12,500", "Số lượng", "4.0", "Thành tiền", "50,000",
            "Chiết khấu", "2,500", "Tỷ lệ chiết khấu", "5%", "Giá trị hợp đồng", "47,500"),
            rows(find<ContractProductFragment>(detail).requireView().findViewById(R.id.rvContactProduct))[0])
        pager.currentItem = 3
        waitFor { true }
        assertEquals(listOf("Lan", "2021-03-02 08:00:00", "Tạo hợp đồng", "Phiên bản", "1", "bản đầu"),
            rows(find<ContractHistoryFragment>(detail).requireView().findViewById(R.id.rvContractHistory))[0])
    }

    @Test
    fun editedAmountsGiveTheRemainderAndExchangeAndAreLockedWhilePendingOrCancelled() {
        val main = openContracts()
        val info = info(openDetail(main))
        info.findViewById<EditText>(R.id.edValContract).setText("2,500")
        info.findViewById<EditText>(R.id.edValPaymented).setText("")
        // An empty paid field counts as zero: 2,500 × 23,000 = 57,500,000 exchanged, with 2,500
        // remaining.
        assertEquals(listOf("57,500,000", "2,500"), listOf(text(info, R.id.tvValExchange), text(info, R.id.tvValRemail)))
        info.findViewById<EditText>(R.id.edValPaymented).setText("3,000.5")
        // The remainder may go negative: 2,500 − 3,000.5 = -500.5.
        assertEquals("-500.5", text(info, R.id.tvValRemail))
        // The parsed amounts are also kept in ContractCreateActivity's companion, outside any
        // single detail screen.
        assertEquals(listOf(2500.0, 3000.5), listOf(ContractCreateActivity.valContract, ContractCreateActivity.valPaymented))
        assertTrue(info.findViewById<EditText>(R.id.edValContract).isEnabled)

        for (status in listOf("PENDING", "CANCELED")) {
            serveDetail(status, flag = "0")
            val locked = info(openDetail(main))
            // The status is the assertion message, so a failure names the case.
            assertFalse(status, locked.findViewById<EditText>(R.id.edValContract).isEnabled)
            assertFalse(status, locked.findViewById<EditText>(R.id.edValPaymented).isEnabled)
        }
    }
}
