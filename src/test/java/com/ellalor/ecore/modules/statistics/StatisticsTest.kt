/*
 * Checks the statistics screens opened from the hub's statistics tab. It covers the form fields
 * and orgId header each report request carries, how the figures are shown, and what the date
 * pickers and the range menu ask for. statistic taps a row and waits for that screen's first
 * request. asked reads the form of the newest request to an endpoint, and loading looks for a
 * shown dialog that holds the avi spinner. Failing replies are set with a .status file under data,
 * after which the tests check the error text, the empty figures and that no spinner stays on
 * screen.
 */
package com.ellalor.ecore.modules.statistics

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.texts
import com.ellalor.ecore.modules.customer.menuItem
import com.ellalor.ecore.modules.customer.openSkycic
import com.ellalor.ecore.modules.customer.pickDate
import com.ellalor.ecore.modules.customer.tab
import com.ellalor.ecore.modules.skycic_ticket.enums.TicketStatus
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity
import com.ellalor.ecore.modules.statistics.ui.activity.CommissionDetailActivity
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentActivity
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentTotalActivity
import com.ellalor.ecore.modules.statistics.ui.activity.ResultAdviceStatisticActivity
import com.ellalor.ecore.modules.statistics.ui.fragment.StatisticFragment
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class StatisticsTest : AppTest() {
    override val dataSets = listOf("statistics")

    /**
     * In these tests serve and the .status files are given this full prefixed path, while await
     * and sent are given only the part from PluginQinvoiceApi on.
     */
    private val api = "cloud.backend.example/agent/PluginQinvoiceApi/"

    /** Opens the statistics row [id] of the hub's statistics tab, for a user who signed in as tester. */
    private fun <T : Activity> statistic(id: Int, endpoint: String): T {
        // USER_ACCOUNT is stored after the hub opens but before the row is tapped, and the report
        // sends it as refCode.
        val statistics: StatisticFragment = tab(openSkycic(), R.id.ivStatisticGray)
        TinyDB(RuntimeEnvironment.getApplication()).putString("USER_ACCOUNT", "tester")
        click(statistics.requireView().findViewById(id))
        val screen: T = next(statistics.requireActivity())
        await(endpoint)
        return screen
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun asked(endpoint: String) = formFields(sent(endpoint).last().body)

    /** Whether a loading spinner is still on screen. */
    private fun loading() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.avi) != null }

    /** Chooses the item [item] of the date-range menu. */
    private fun range(screen: Activity, item: Int) {
        click(screen.findViewById(R.id.ivFilter))
        menuItem(item)
    }

    @Test
    fun coordinateDeploymentOverTheChosenDates() {
        val endpoint = "PluginQinvoiceApi/BcPhoiHopTrienKhai"
        val screen: CoordinateDeploymentActivity = statistic(R.id.llCooDeploymentStatistic, endpoint)
        val last30 = TimeUtils.last30Days()
        // With no dates chosen the report asks for the last 30 days, sending orgId 7 both in the
        // form and as a header.
        assertEquals(mapOf("orgId" to "7", "refCode" to "tester", "fromDate" to last30[0], "toDate" to last30[1]), asked(endpoint))
        assertEquals("7", sent(endpoint).single().header("orgId"))
        assertEquals(listOf(last30[0], last30[1]), listOf(R.id.tvDateFrom, R.id.tvDateTo).map { screen.text(it) })
        // The five enterprise counts are shown as plain integers, including the zero in the last
        // one.
        assertEquals(listOf("12", "5", "3", "4", "0"), listOf(R.id.tvEnterpriseSendedCount, R.id.tvEnterpriseCoordinatingCount,
            R.id.tvEnterpriseDealCount, R.id.tvEnterpriseAdvicingCount, R.id.tvEnterpriseNotDeployCount).map { screen.text(it) })
        snap(screen, "coordinate-deployment")
        // the start date alone asks nothing; the end date asks for the range
        pickDate(screen, R.id.llDateFrom, 2024, 1, 5)
        assertEquals("2024-01-05", screen.text(R.id.tvDateFrom))
        assertEquals(1, sent(endpoint).size)
        pickDate(screen, R.id.llDateTo, 2024, 1, 31)
        // Once the end date is picked a second request goes out with both picked dates, written as
        // yyyy-MM-dd.
        await(endpoint, 2)
        assertEquals(listOf("2024-01-05", "2024-01-31"), asked(endpoint).let { listOf(it["fromDate"], it["toDate"]) })
        // a range from the menu
        range(screen, R.id.last7days)
        // The menu's range replaces the picked dates in both the request and the date labels.
        await(endpoint, 3)
        val last7 = TimeUtils.last7Days()
        assertEquals(listOf(last7[0], last7[1]), asked(endpoint).let { listOf(it["fromDate"], it["toDate"]) })
        assertEquals(last7[0], screen.text(R.id.tvDateFrom))
    }

    @Test
    fun coordinateDeploymentTotalOpensCommissionsAndTickets() {
        val endpoint = "PluginQinvoiceApi/BcTHPhoiHopTrienKhai"
        val screen: CoordinateDeploymentTotalActivity = statistic(R.id.llCooDeploymentTotalStatistic, endpoint)
        // Eleven figures in this order. The rate carries a percent sign, and the commission is
        // grouped by thousands with commas and keeps its decimal part.
        assertEquals(listOf("40", "6", "2", "9", "3", "4", "33%", "15", "1", "8", "1,250,000.5"),
            listOf(R.id.tvTongSoDoanhNghiep, R.id.tvTongSoCanBo, R.id.tvCanBoDangPhoiHop, R.id.tvDoanhNghiepCBGioiThieu, R.id.tvDealDaChot,
                R.id.tvDNTiemNang, R.id.tvTiLyChotDeal, R.id.tvThoiGianPHTK, R.id.tvTKBenKhac, R.id.tvIDNLienHe, R.id.tvHoaHong).map { screen.text(it) })
        range(screen, R.id.thisMonth)
        await(endpoint, 2)
        val month = TimeUtils.thisMonth()
        assertEquals(listOf(month[0], month[1]), asked(endpoint).let { listOf(it["fromDate"], it["toDate"]) })
        // the closed deals open the ticket search over the same dates
        click(screen.findViewById(R.id.llDealDaChot))
        val tickets = shadowOf(screen).nextStartedActivity
        assertEquals(TicketSearchActivity::class.java.name, tickets.component!!.className)
        // The search starts with the Closed status code in STATUS and the month chosen above in
        // DATE_FROM and DATE_TO.
        assertEquals(TicketStatus.Closed.code, tickets.getIntExtra("STATUS", 0))
        assertEquals(listOf(month[0], month[1]), listOf(tickets.getStringExtra("DATE_FROM"), tickets.getStringExtra("DATE_TO")))
        // the commission row opens its detail
        click(screen.findViewById(R.id.llHoaHong))
        val detail: CommissionDetailActivity = next(screen)
        await("PluginQinvoiceApi/GetRefCodeComissionDetail")
        // The commission detail asks with refCode and the same month, and sends no orgId field.
        assertEquals(mapOf("refCode" to "tester", "fromDate" to month[0], "toDate" to month[1]), asked("PluginQinvoiceApi/GetRefCodeComissionDetail"))
        // Each commission row's texts, joined with " | ", give the code, a number and the amount.
        // Amounts keep their fraction, as in 2,500.75.
        assertEquals(listOf("HD001 | 0101 | 150,000", "HD002 | 0102 | 2,500.75"), detail.findViewById<RecyclerView>(R.id.rvCommission).texts())
    }

    @Test
    fun resultAdviceOverTheChosenRange() {
        val endpoint = "PluginQinvoiceApi/BcKQLienHeTuVan"
        val screen: ResultAdviceStatisticActivity = statistic(R.id.llResultAdviceStatistic, endpoint)
        val rows = screen.findViewById<RecyclerView>(R.id.rvStatistic)
        // The first load shows two rows, each a result name and its count.
        assertEquals(listOf("Tiềm năng | 7", "Đã chốt | 2"), rows.texts())
        val last30 = TimeUtils.last30Days()
        assertEquals(listOf("tester", last30[0], last30[1]), asked(endpoint).let { listOf(it["refCode"], it["fromDate"], it["toDate"]) })
        // another range replaces the rows
        serve(api + "BcKQLienHeTuVan", """{"Success":true,"Data":[{"Id":6,"Name":"Đã chốt","Count":5}]}""")
        range(screen, R.id.lastMonth)
        await(endpoint, 2)
        val last = TimeUtils.lastMonth()
        assertEquals(listOf(last[0], last[1]), asked(endpoint).let { listOf(it["fromDate"], it["toDate"]) })
        // Only the one newly served row remains, so a new range replaces the rows rather than
        // appending to them.
        assertEquals(listOf("Đã chốt | 5"), rows.texts())
    }

    @Test
    fun aFailedStatisticIsTold() {
        // The 500 is set before the screen opens, so its first request fails.
        File(data, api + "BcPhoiHopTrienKhai.status").writeText("500")
        val screen: CoordinateDeploymentActivity = statistic(R.id.llCooDeploymentStatistic, "PluginQinvoiceApi/BcPhoiHopTrienKhai")
        assertEquals("Lỗi truy vấn dữ liệu.", errorShown(screen.supportFragmentManager))
        // After the failed load the count stays empty rather than showing 0.
        assertEquals("", screen.text(R.id.tvEnterpriseSendedCount))
    }

    @Test
    fun aFailedStatisticTakesTheLoaderAway() {
        File(data, api + "BcPhoiHopTrienKhai.status").writeText("500")
        statistic<CoordinateDeploymentActivity>(R.id.llCooDeploymentStatistic, "PluginQinvoiceApi/BcPhoiHopTrienKhai")
        // After a failed first load, no dialog holding the avi spinner is left showing.
        assertFalse(loading())
    }

    @Test
    fun aFailedRangeTakesTheLoaderAway() {
        val endpoint = "PluginQinvoiceApi/BcKQLienHeTuVan"
        val screen: ResultAdviceStatisticActivity = statistic(R.id.llResultAdviceStatistic, endpoint)
        // Here the first load succeeds and only the range change fails, which checks that the
        // spinner is also taken away on that path.
        File(data, api + "BcKQLienHeTuVan.status").writeText("500")
        range(screen, R.id.lastMonth)
        await(endpoint, 2)
        assertFalse(loading())
    }
}
