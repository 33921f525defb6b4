/*
 * Shows an inventory report as a bar chart with one bar per row, filtered by date range, chosen
 * products and chosen dealers. Once the view exists, the fragment asks the inventory presenter for
 * the current user. That reply sets the user's customer code and triggers the first report for the
 * current month. Every later change to the date range or the selections rebuilds a JSON body from
 * the shared filter fields and asks the report presenter again. Report replies come back through
 * showRptInventory, which sorts the rows and redraws the chart and the total.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.DataCurrentUser
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.workspace.mvp.model.body.WSRptInvDealer
import com.ellalor.ecore.modules.workspace.mvp.model.body.WSRptInvProduct
import com.ellalor.ecore.modules.workspace.mvp.model.body.WSRptInventoryBody
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSRptInventory
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSRptInventoryData
import com.ellalor.ecore.modules.workspace.mvp.presenter.WSReportPresenter
import com.ellalor.ecore.modules.workspace.mvp.view.WSReportViewPresenter
import com.ellalor.ecore.modules.workspace.ui.activity.WSDealerChosingActivity
import com.ellalor.ecore.modules.workspace.ui.activity.WSProductChoseActivity
import com.ellalor.ecore.utils.TimeUtils
import com.ellalor.ecore.utils.round
import kotlinx.android.synthetic.main.fragment_report_inventory.*
import javax.inject.Inject

class ReportInventoryFragment : BaseFragment(), WSReportViewPresenter,
    InventoryViewPresenter {

    /**
     * Request codes for the two picker screens, matched again in onActivityResult to tell which
     * selection came back.
     */
    companion object {
        const val PRODUCT = 1
        const val DEALER = 2
    }

    @Inject
    lateinit var reportPresenter: WSReportPresenter
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    private var progressDialog: Dialog? = null

    /**
     * Set from the current user's data; "ALL" means the user may pick dealers. Any other value,
     * including this initial empty string, is added to every report request as a dealer.
     */
    private var customerCodeSys = ""
    /**
     * Date bounds sent with each report request, filled from the first and second entries returned
     * by TimeUtils for the chosen period.
     */
    private var datefrom = ""
    private var dateto = ""

    /**
     * Current selections. They are passed to the picker screens so those screens open with the
     * earlier choices, and they are replaced wholesale by each picker result.
     */
    private var productsChosed = arrayListOf<Product>()
    private var dealersChosed = arrayListOf<Customer>()
    private var timeZone: Int = 7

    /**
     * Injection must happen before the presenters are used, and both presenters are attached here,
     * before any request goes out in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getComponent(context!!).injection(this)
        timeZone = tinyDB.getInt("USER_TIME_ZONE")
        reportPresenter.attachView(this)
        inventoryPresenter.attachView(this)
        this.progressDialog = progressLoadingDialog(context!!)
        Log.d("TIMELOG", "timezone: ${timeZone}")
        return inflater.inflate(R.layout.fragment_report_inventory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewEvent()
        loadUserAccess()
    }

    /**
     * Only OK results are handled. The chosen list replaces the old one, and the label lists each
     * name followed by a comma, e.g. "A,B,". Each handled result immediately requests a fresh
     * report.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PRODUCT) {
                this.tvProductSearch.text = "Tất cả"
                productsChosed = data?.getParcelableArrayListExtra<Product>("PRODUCTS")!!
                var productsName = ""
                for (product in productsChosed) {
                    productsName += (product.productName() + ",")
                }
                this.tvProductSearch.text = productsName
                getRptInventory()
            }
            if (requestCode == DEALER) {
                this.tvDealerSearch.text = "Tất cả"
                dealersChosed = data?.getParcelableArrayListExtra<Customer>("DEALERS")!!
                var customersName = ""
                for (customer in dealersChosed)
                    customersName += (customer.customerName() + ",")
                this.tvDealerSearch.text = customersName
                getRptInventory()
            }
        }

    }

    /**
     * Disposes only the report presenter's work before the view is torn down.
     */
    override fun onDestroyView() {
        reportPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        this.tvDateSearch.setOnClickListener {
            timeClick()
        }
        this.tvProductSearch.setOnClickListener {
            productSearchClick()
        }
        this.tvDealerSearch.setOnClickListener {
            dealerSearchClick()
        }
    }

    /**
     * Starts the chain: the reply arrives in showCurrentUser, which loads the first report.
     */
    private fun loadUserAccess() {
        inventoryPresenter.getForCurrentUserInventory(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode()
        )
    }

    /**
     * Builds the request from the current selections on every call, so it always reflects the
     * latest filters. Products are keyed by their user code and dealers by their system code, both
     * paired with the org ID. For a non-"ALL" user, their own customer code is appended after any
     * chosen dealers.
     */
    private fun getRptInventory() {
        val reportBody = WSRptInventoryBody()
        for (product in productsChosed) {
            reportBody.Lst_Mst_Product.add(WSRptInvProduct(product.productCodeUser(), getOrgID()))
        }
        for (customer in dealersChosed) {
            reportBody.Lst_Mst_Customer.add(WSRptInvDealer(customer.customerCodeSys(), getOrgID()))
        }
        if (customerCodeSys != "ALL") {
            reportBody.Lst_Mst_Customer.add(WSRptInvDealer(customerCodeSys, getOrgID()))
        }
        val reportBodyJson = Gson().toJson(reportBody)
        reportPresenter.getRptInventory(
            getToken(),
            getNetworkID(),
            getOrgID(),
            getUserCode(),
            reportBodyJson,
            datefrom, dateto
        )
    }

    /**
     * With an empty user list nothing is set and no report is loaded. A user whose code is not
     * "ALL" has the dealer picker hidden, so that user's reports always filter by their own
     * customer code.
     */
    override fun showCurrentUser(data: DataCurrentUser) {
        if (data.user.size > 0) {
            val user = data.user[0]
            this.customerCodeSys = user.customerCodeSys()
            Log.d("CUSTOMERLOG", customerCodeSys)
            if (customerCodeSys != "ALL") {
                this.tvDealerSearch.visibility = View.GONE
            }
            loadReportThisMonth()
        }
    }

    /**
     * Sorts the rows in place in ascending order of totalQty, treating null as 0.0, so bar index 0
     * holds the smallest quantity before the chart assigns x positions.
     */
    override fun showRptInventory(data: WSRptInventoryData) {
        progressDialog?.dismiss()
        val inventoryData = data.reportData
        inventoryData.sortWith(Comparator { t: WSRptInventory, t2: WSRptInventory -> (t.totalQty ?: 0.0).compareTo(t2.totalQty ?: 0.0) })
        Log.d("REPORTLOG", "data: ${Gson().toJson(data)}")
        setChart(inventoryData)
    }

    /**
     * Only closes the loading dialog; the chart keeps whatever it showed before.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
    }

    /**
     * Each menu choice updates the period label and reloads the report with that period's date
     * bounds; menu items not listed leave everything unchanged.
     */
    private fun timeClick() {
        val popup = PopupMenu(activity, this.tvDateSearch)
        popup.menuInflater.inflate(R.menu.menu_ws_rpt_inv_time_search, popup.menu)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.today -> {
                    loadReportToday()
                    tvDateSearch.text = "Hôm nay"
                }
                R.id.lastWeek -> {
                    tvDateSearch.text = "Tuần trước"
                    loadReportLastWeek()
                }
                R.id.thisWeek -> {
                    tvDateSearch.text = "Tuần này"
                    loadReportThisWeek()
                }
                R.id.thisMonth -> {
                    tvDateSearch.text = "Tháng hiện tại"
                    loadReportThisMonth()
                }
                R.id.lastMonth -> {
                    tvDateSearch.text = "Tháng trước"
                    loadReportLastMonth()
                }
                R.id.thisYear -> {
                    tvDateSearch.text = "Năm hiện tại"
                    loadReportThisYear()
                }
            }
            false
        }
        popup.show()
    }

    private fun productSearchClick() {
        val intent = Intent(activity, WSProductChoseActivity::class.java)
        intent.putParcelableArrayListExtra("PRODUCTS", productsChosed)
        startActivityForResult(intent, PRODUCT)
    }

    private fun dealerSearchClick() {
        val intent = Intent(activity, WSDealerChosingActivity::class.java)
        intent.putParcelableArrayListExtra("DEALERS", dealersChosed)
        startActivityForResult(intent, DEALER)
    }

    /**
     * Each row becomes one bar whose x is its list index. The matching label, with the customer
     * name, an optional area, and the quantity rounded to 2 places, sits at the same index in
     * xLables so the formatter can look it up.
     */
    private fun setChart(inventoryData: ArrayList<WSRptInventory>) {
        Log.d("DATA_REPORT", Gson().toJson(inventoryData))
        // Height grows by 200 px per row plus 50, e.g. 3 rows give a 650 px minimum.
        this.barChart.minimumHeight = inventoryData.size * 200 + 50
        val xLables = arrayListOf<String>()
        var entries = arrayListOf<Float>()
        var totalQty = 0.0
        // The unit stays "kg" only when the list is empty. Otherwise it comes from the first row,
        // or becomes "" if that row has no unit.
        var unitCode = "kg"
        for (item in inventoryData) {
            xLables.add(
                (item.customerName ?: "") + if (item.areaName != null) {
                    "\n(Vùng ${item.areaName}) - ${item.totalQty().round(2)}"
                } else " - ${item.totalQty().round(2)}"
            )
            entries.add(item.totalQty().toFloat())
            totalQty += item.totalQty().toFloat()
        }
        if (inventoryData.size > 0) {
            unitCode = inventoryData[0].unitCode ?: ""
        }
        this.tvTotalQty.text = "Tổng số lượng xuất: ${totalQty.round(2)} $unitCode"

        val barEntries: ArrayList<BarEntry> = ArrayList()
        for (i in entries.indices) {
            val quantity = entries[i]
            barEntries.add(BarEntry(i.toFloat(), quantity))
        }

        val dataSet = BarDataSet(barEntries, unitCode)

        val data = BarData(dataSet)
        dataSet.setColors(
            ContextCompat.getColor(
                context!!,
                R.color.colorAccent
            )
        )
        // Y axis label index -> customer label
        val formatter = object : ValueFormatter() {
            // Maps an axis position back to its label by truncating to an index. Positions past
            // the last label get no text.
            override fun getFormattedValue(value: Float): String {
                return if (value.toInt() < xLables.size) {
                    return xLables[value.toInt()]
                } else {
                    ""
                }
            }
        }
        // Granularity 1 and labelCount equal to the row count keep one label per bar index on the
        // X axis. The negative xOffset is the screen width in dp minus 40, e.g. 360 dp gives -320.
        val xAxis: XAxis = this.barChart.getXAxis()
        xAxis.granularity = 1f
        xAxis.valueFormatter = formatter
        xAxis.position = XAxis.XAxisPosition.TOP
        val displayMetrics = resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        xAxis.xOffset = (dpWidth - 40) * -1
        xAxis.labelCount = xLables.size
        xAxis.setDrawGridLines(false)


        // Both value axes start at zero, so bars are measured from a zero baseline.
        val leftAxis: YAxis = barChart.getAxisLeft()
        leftAxis.axisMinimum = 0f
        val rightAxis: YAxis = barChart.getAxisRight()
        rightAxis.axisMinimum = 0f
        barChart.getAxisLeft().setEnabled(true)
        barChart.getAxisRight().setEnabled(true)
        barChart.getDescription().setEnabled(false)


        // Values are not drawn on the bars because each quantity is already part of its label;
        // invalidate forces the redraw with the new data.
        data.setBarWidth(0.5f)
        data.setDrawValues(false)
        barChart.setData(data)
        barChart.invalidate()
    }

    /**
     * Each loadReport* method stores the first and second strings from its TimeUtils call as the
     * date bounds, in the user's time zone, and then requests the report with the current
     * selections.
     */
    private fun loadReportToday() {
        val dateFromDateTo = TimeUtils.today(timeZone)
        this.datefrom = dateFromDateTo[0]
        this.dateto = dateFromDateTo[1]
        getRptInventory()
        Log.d("TIMELOG", datefrom)
        Log.d("TIMELOG", dateto)
    }

    private fun loadReportThisWeek() {
        val dateFromDateTo = TimeUtils.thisWeek(timeZone)
        this.datefrom = dateFromDateTo[0]
        this.dateto = dateFromDateTo[1]
        Log.d("TIMELOG", datefrom)
        Log.d("TIMELOG", dateto)
        getRptInventory()
    }

    private fun loadReportLastWeek() {
        val dateFromDateTo = TimeUtils.lastWeek(timeZone)
        this.datefrom = dateFromDateTo[0]
        this.dateto = dateFromDateTo[1]
        Log.d("TIMELOG", datefrom)
        Log.d("TIMELOG", dateto)
        getRptInventory()
    }

    private fun loadReportThisMonth() {
        val dateFromDateTo = TimeUtils.thisMonth(timeZone)
        this.datefrom = dateFromDateTo[0]
        this.dateto = dateFromDateTo[1]
        Log.d("TIMELOG", datefrom)
        Log.d("TIMELOG", dateto)
        getRptInventory()
    }

    private fun loadReportLastMonth() {
        val dateFromDateTo = TimeUtils.lastMonth(timeZone)
        this.datefrom = dateFromDateTo[0]
        this.dateto = dateFromDateTo[1]
        Log.d("TIMELOG", datefrom)
        Log.d("TIMELOG", dateto)
        getRptInventory()
    }

    private fun loadReportThisYear() {
        val dateFromDateTo = TimeUtils.thisYear(timeZone)
        this.datefrom = dateFromDateTo[0]
        this.dateto = dateFromDateTo[1]
        Log.d("TIMELOG", datefrom)
        Log.d("TIMELOG", dateto)
        getRptInventory()
    }
}
