/*
 * Drives the LQ DMS debt, report and commission screens from the main screen and checks both the
 * requests they send and the rows they show. Each test opens the module with openLQDms, presses a
 * module button through press, then reaches list rows with rowWith and reads request bodies with
 * json, which parses the last body sent to an endpoint. Date filters are compared against
 * thisMonth, so the expected range follows the device clock rather than a fixed month. A screen
 * opened from a row or button is taken with next, and the test then awaits the request that screen
 * makes.
 */
package com.ellalor.ecore.modules.lqdms

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionPayHisActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportDetailActivity
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPolicyCommissionActivity
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCommissionFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsDebtFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsReportFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** Debt, commission and their reports. */
class LQDmsReportTest : LQDmsTest() {
    /** The first and last day of this month, as the screens send them. */
    private fun thisMonth(): Pair<String, String> {
        val c = Calendar.getInstance()
        // Calendar.MONTH counts from zero, hence the +1. getActualMaximum gives the length of the
        // current month, so February 2024 yields 2024-02-01 to 2024-02-29 and March 2024 yields
        // 2024-03-01 to 2024-03-31. The last day needs no padding because it is never below 28.
        val ym = String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)
        return "$ym-01" to "$ym-${c.getActualMaximum(Calendar.DAY_OF_MONTH)}"
    }

    @Test
    fun debtPaymentsOfThisMonthListAndAreSearchedByNumber() {
        val main = openLQDms()
        // press returns whatever fragment main shows next, so the cast also checks that the button
        // led to the debt list.
        val debt = press(main, "Công nợ") as LQDmsDebtFragment
        await("LQDMS/WA_Cms_DebtPmt_Search")
        json("LQDMS/WA_Cms_DebtPmt_Search").let {
            assertEquals(thisMonth().first, it["paidDateFrom"].asString)
            assertEquals(thisMonth().second, it["paidDateTo"].asString)
        }
        // When no row holds the text, rowWith fails the test and lists the rows it saw, so finding
        // the row is itself a check.
        val row = rowWith(debt.requireView().findViewById(R.id.rvDebt), "March debt")
        assertEquals("700,000", row.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        assertEquals("2024-03-05 15:30:00", row.findViewById<TextView>(R.id.tvPaidDate).text.toString())
        // The surrounding spaces must not reach the request: the search below expects the bare
        // number.
        debt.requireView().findViewById<EditText>(R.id.edSearch).setText(" CN01 ")
        click(debt.requireView().findViewById(R.id.ivSearch))
        // The search sends to the same endpoint again, and json then reads this latest body, not
        // the first month-wide one.
        await("LQDMS/WA_Cms_DebtPmt_Search", 2)
        assertEquals("CN01", json("LQDMS/WA_Cms_DebtPmt_Search")["debtPmtNo"].asString)
    }

    @Test
    fun theDebtReportSumsThePartnersDebtAndOpensItsOrders() {
        val main = openLQDms()
        val report = press(main, "Báo cáo") as LQDmsReportFragment
        val grid = report.requireView().findViewById<RecyclerView>(R.id.rvReport)
        // The report grid offers exactly these two entries in this order, compared by the first
        // text of each row.
        assertEquals(listOf("Tri ân(ĐT)", "Công nợ"), rows(grid).map { it[0] })
        click(rowWith(grid, "Công nợ"))
        val debts: LQDmsDebtReportActivity = next(main)
        await("LQDMS/WA_Rpt_DebtSum_OfPartner")
        json("LQDMS/WA_Mst_Partner_Get").let {
            assertEquals("DL01", it["customerCodeSysPartner"].asString)
            assertEquals("7", it["orgIDSearch"].asString)
        }
        // lstPartner joins, with a bar, the partner code and the org id that were sent to the
        // partner lookup.
        json("LQDMS/WA_Rpt_DebtSum_OfPartner").let {
            assertEquals("DL01|7", it["lstPartner"].asString)
            assertEquals(thisMonth().first, it["fromDate"].asString)
        }
        assertEquals("Dealer One", debts.findViewById<TextView>(R.id.tvPartner).text.toString())
        val row = rowWith(debts.findViewById(R.id.rvDebt), "D1(Dealer One)")
        // The closing balance is opening plus incurred minus paid: 100,000 + 300,000 − 250,000 =
        // 150,000.
        assertEquals(listOf("100,000", "300,000", "250,000", "150,000"),
            listOf(R.id.tvValOpeningStock, R.id.tvValIncurred, R.id.tvPaymented, R.id.tvValClosingStock).map { row.findViewById<TextView>(it).text.toString() })
        click(row)
        val detail: LQDmsDebtReportDetailActivity = next(debts)
        await("LQDMS/WA_Rpt_DebtSum_OfPartner_Detail")
        json("LQDMS/WA_Rpt_DebtSum_OfPartner_Detail").let {
            assertEquals("DL01|7", it["lstPartner"].asString)
            assertEquals(thisMonth().second, it["toDate"].asString)
            assertEquals("*", it["Rt_Cols_Ord_OrderSR"].asString)
        }
        val order = rowWith(detail.findViewById(R.id.rvOrders), "DH01")
        assertEquals("KH01(Tan Phat Ltd)", order.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        assertEquals("270,000", order.findViewById<TextView>(R.id.tvDebt).text.toString())
    }

    @Test
    fun theCommissionReportSumsWhatLQOwesThePartnerAndOpensItsOrders() {
        val main = openLQDms()
        val report = press(main, "Báo cáo") as LQDmsReportFragment
        click(rowWith(report.requireView().findViewById(R.id.rvReport), "Tri ân(ĐT)"))
        val commissions: LQDmsCommissionReportActivity = next(main)
        await("LQDMS/WA_Rpt_DebtSum_OfLQ")
        assertEquals("DL01|7", json("LQDMS/WA_Rpt_DebtSum_OfLQ")["lstPartner"].asString)
        val row = rowWith(commissions.findViewById(R.id.rvCommission), "D1(Dealer One)")
        assertEquals("30,000", row.findViewById<TextView>(R.id.tvValIncurred).text.toString())
        click(row)
        val detail: LQDmsCommissionReportDetailActivity = next(commissions)
        await("LQDMS/WA_Rpt_DebtSum_OfLQ_Detail")
        assertEquals("DL01|7", json("LQDMS/WA_Rpt_DebtSum_OfLQ_Detail")["lstPartner"].asString)
        assertEquals("D1(Dealer One)", detail.findViewById<TextView>(R.id.tvPartner).text.toString())
        // There is no assertion here: rowWith alone checks that the order row is there.
        rowWith(detail.findViewById(R.id.rvOrders), "DH01")
    }

    @Test
    fun commissionShowsThePartnersPolicyAndItsPaymentHistory() {
        val main = openLQDms()
        val commission = press(main, "Tri ân") as LQDmsCommissionFragment
        val grid = commission.requireView().findViewById<RecyclerView>(R.id.rvCommissionButton)
        // The same grid is pressed again below, after the policy screen has already been opened
        // from main.
        click(rowWith(grid, "Chính sách tri ân"))
        val policy: LQDmsPolicyCommissionActivity = next(main)
        await("LQDMS/WA_Mst_CommissionPolicy_GetForOrder")
        json("LQDMS/WA_Mst_CommissionPolicy_GetForOrder").let {
            assertEquals("DL01", it["customerCodeSys"].asString)
            assertEquals("APPROVE", it["cmsPolicyStatus"].asString)
        }
        assertEquals("Dealer One", policy.findViewById<TextView>(R.id.tvPartnerName).text.toString())
        val row = rowWith(policy.findViewById(R.id.rvPolicy), "E-invoice")
        // The rate is shown unformatted with one decimal, unlike the grouped amounts.
        assertEquals("10.0", row.findViewById<TextView>(R.id.tvCommissionRate).text.toString())

        click(rowWith(grid, "Lịch sử tri ân đối tác"))
        val history: LQDmsCommissionPayHisActivity = next(main)
        await("LQDMS/WA_Cms_CommissionPmt_Search")
        assertEquals(thisMonth().first, json("LQDMS/WA_Cms_CommissionPmt_Search")["paidDateFrom"].asString)
        val pay = rowWith(history.findViewById(R.id.rvCommission), "March thanks")
        assertEquals("45,000", pay.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        history.findViewById<EditText>(R.id.edSearch).setText("TA01")
        click(history.findViewById(R.id.ivSearch))
        await("LQDMS/WA_Cms_CommissionPmt_Search", 2)
        assertEquals("TA01", json("LQDMS/WA_Cms_CommissionPmt_Search")["cmsPmtNo"].asString)
    }
}
