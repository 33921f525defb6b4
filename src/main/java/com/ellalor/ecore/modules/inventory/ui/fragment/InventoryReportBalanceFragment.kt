/*
 * Shows an inventory balance report for one selected inventory, with optional product-group and
 * product filters, and lets the user switch the unit shown on each row. On startup the fragment
 * attaches itself to the presenter and requests the inventory list, which becomes the choices in a
 * selection dialog. The filters come back from two search activities through onActivityResult.
 * Searching needs a chosen inventory; the presenter then calls showReportBalance, which merges
 * rows into invReports, the list shared with the adapter. Tapping a unit fetches the product's
 * units, and the chosen conversion rescales that row's quantity.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.RptInventoryBalanceGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.LstMstProductGroup
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboData
import com.ellalor.ecore.modules.inventory.mvp.model.response.ReportInventoryBalanceResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.RptInvInventoryBalance
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.SearchProductGroupTypeActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.ReportBalanceAdapter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_inventory_report_balance.*

import javax.inject.Inject

class InventoryReportBalanceFragment : BaseFragment(),
    InventoryViewPresenter, ReportBalanceAdapter.ReportBalanceListener {
    /**
     * Wraps the same invReports list, so code changes that list and then calls notify instead of
     * building a new adapter.
     */
    private lateinit var adapter: ReportBalanceAdapter
    @Inject
    lateinit var inventoryPresenter: InventoryPresenter
    /**
     * Row index saved by unitClick and read later in the unit dialog callback, since the presenter
     * reply does not carry the position.
     */
    private var positionUpdate = 0
    private var progressDialog: Dialog? = null
    private val invReports = ArrayList<RptInvInventoryBalance>()
    /**
     * Active inventories as ChoseModel entries, with the display name as name and the inventory
     * code as id.
     */
    private val inventoriesChose = ArrayList<ChoseModel>()
    private val unitChose = ArrayList<ChoseModel>()
    /**
     * An empty invCode means no inventory has been picked; loadReportClick and refreshLayout both
     * check this.
     */
    private var invCode = ""
    private var productType = ""
    private var productKeyword = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before attachView, because inventoryPresenter is a lateinit field
        // filled by the injector.
        getComponent(activity!!).injection(this)
        inventoryPresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_inventory_report_balance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardManager.setupTouchHideKeybroad(activity as Activity, layout)
        adapter = ReportBalanceAdapter(invReports, this)
        rvReport.layoutManager = LinearLayoutManager(activity)
        rvReport.addItemDecoration(VerticalSpaceItemDecoration(16f))
        rvReport.adapter = adapter
        initData()
        // Fills inventoriesChose asynchronously through showInventory. Until that reply arrives,
        // the inventory dialog opens with an empty list.
        loadInventory()
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the product-group search. Any other successful result is handled
            // as the product search started with code 2.
            if (requestCode == 1) {
                var typeProduct: LstMstProductGroup? = null
                if (data != null) typeProduct = data.getParcelableExtra("TYPE")
                // If no group comes back, productType resets to an empty string and the group
                // filter is dropped.
                productType = typeProduct?.productGrpCode ?: ""
                tvTypeProduct.text = typeProduct?.productGrpName
            } else {
                var product: Product? = null
                if (data != null) product = data.getParcelableExtra("PRODUCT")
                // Throws if the product search returns no intent or no PRODUCT extra.
                productKeyword = product!!.productCode()
                tvProduct.text = product.productName()
            }
        }
    }

    override fun onDestroyView() {
        // Disposes the presenter's pending work before the view is torn down, so later callbacks
        // do not touch released views.
        inventoryPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        tvInventory.setOnClickListener { inventoryClick() }
        tvTypeProduct.setOnClickListener {
            val intent = Intent(activity, SearchProductGroupTypeActivity::class.java)
            startActivityForResult(intent, 1)
        }
        btnSearch.setOnClickListener { loadReportClick() }
        tvProduct.setOnClickListener {
            val intent = Intent(mContext, InvProductSearchActivity::class.java)
            startActivityForResult(intent, 2)
        }
        rflReport.setOnRefreshListener { refreshLayout() }
    }

    private fun loadInventory() {
        // Requests the first page of up to 100 inventories for the current user.
        val body = InventorySearchBody(
            userCode,
            "",
            "",
            "1",
            0,
            100
        )
        inventoryPresenter.getInventory(token, networkID, orgID, body)
    }

    private fun loadReport() {
        progressDialog?.show()
        val body = RptInventoryBalanceGetBody(
            userCode = userCode,
            invCode = invCode,
            productCode = productKeyword,
            productGrpCode = productType,
            reportDate = TimeUtils.getStringDateYMD(System.currentTimeMillis())
        )
        Log.d("INVCODE", Gson().toJson(body))
        // The report date is always today, formatted the same way as the date shown in tvTime.
        inventoryPresenter.getReportBalance(
            token,
            networkID,
            orgID,
            userCode,
            invCode,
            productKeyword,
            productType,
            TimeUtils.getStringDateYMD(System.currentTimeMillis())
        )
    }

    /**
     * Rows that share mp_ProductCodeBase are folded into the first such row, and later rows'
     * quantities are added to it. For example, rows A qty 2, B qty 3 and A qty 5 become A qty 7
     * and B qty 3. The merged row keeps the first row's unit, and qtyBase is set to the total.
     */
    override fun showReportBalance(response: ReportInventoryBalanceResponse) {
        progressDialog?.dismiss()
        rflReport.isRefreshing = false
        invReports.clear()
        if (response.data.report.size > 0) {
            // Merge rows sharing the same base product code, summing their quantities
            for (rp in response.data.report) {
                if (invReports.isNotEmpty()) {
                    var isContain = false
                    for (rpGroup in invReports) {
                        if (rp.mp_ProductCodeBase == rpGroup.mp_ProductCodeBase) {
                            rpGroup.qty = rpGroup.qty() + rp.qty()
                            rpGroup.qtyBase = rpGroup.qty
                            isContain = true
                        }
                    }
                    if (!isContain) {
                        rp.qtyBase = rp.qty
                        invReports.add(rp)
                    }
                } else {
                    rp.qtyBase = rp.qty
                    invReports.add(rp)
                }
            }
            adapter.notifyDataSetChanged()
        }
        // Runs even for an empty report, so the cleared list is shown as empty.
        adapter.notifyDataSetChanged()
    }

    override fun showInventory(data: InventoryData) {
        // The old choices are cleared only when new data arrives. An empty reply therefore keeps
        // the previous list, and only entries with flagActive "1" are added.
        if (data.iventory.isNotEmpty()) inventoriesChose.clear()
        for (inv in data.iventory) {
            if (inv.flagActive == "1") inventoriesChose.add(
                ChoseModel(
                    inv.invName(),
                    inv.invCode()
                )
            )
        }
    }

    override fun showInvProduct(data: ProductComboData) {
        progressDialog?.dismiss()
        unitChose.clear()
        if (data.products.size > 0) {
            // Each unit becomes a choice whose name is the unit code and whose id is its
            // conversion value as text.
            for (unit in data.products) unitChose.add(
                ChoseModel(
                    unit.unitCode ?: "",
                    unit.valConvert.toString()
                )
            )
            val bundle = Bundle()
            bundle.putParcelableArrayList("LIST", unitChose)
            val chosingDialog = ChosingDialog()
            chosingDialog.arguments = bundle
            chosingDialog.show(childFragmentManager, "")
            chosingDialog.setListener(object : ChosingDialog.ChoseDialogListener {
                override fun choseClick(choseModel: ChoseModel) {
                    invReports[positionUpdate].mp_UnitCode = choseModel.name
                    // Convert the base quantity into the chosen unit
                    invReports[positionUpdate].qty = invReports[positionUpdate].qtyBase() / choseModel.id.toFloat()
                    adapter.notifyItemChanged(positionUpdate)
                    chosingDialog.dismiss()
                }
            })
        }
    }

    /**
     * Clears both the dialog and the pull-to-refresh spinner, because the error may come from any
     * request.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        rflReport.isRefreshing = false
        showErrorDialog(data)
    }

    /**
     * Saves the position first, since showInvProduct uses positionUpdate to know which row to
     * change. Throws if the row has no base product code.
     */
    override fun unitClick(position: Int) {
        val rp = invReports[position]
        positionUpdate = position
        progressDialog?.show()
        inventoryPresenter.getInvProduct(
            token, networkID,
            orgID, ProductGetBody(
                userCode = userCode,
                productCode = "",
                productKeyword = "",
                productCodeBase = rp.mp_ProductCodeBase!!,
                productCodeUser = "",
                productType = "",
                invCode = "",
                pageIndex = 0,
                pageSize = 100
            )
        )
    }

    private fun initData() {
        // Shows today's date, the same date loadReport sends as reportDate.
        tvTime.text = TimeUtils.getStringDateYMD(System.currentTimeMillis())
    }

    private fun inventoryClick() {
        val bundle = Bundle()
        // Passes the current inventoriesChose list to the dialog, so its contents depend on
        // whether showInventory has already run.
        bundle.putParcelableArrayList("LIST", inventoriesChose)
        val chosingDialog = ChosingDialog()
        chosingDialog.arguments = bundle
        chosingDialog.show(childFragmentManager, "")
        chosingDialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                // The id of the chosen entry is the inventory code taken from showInventory.
                invCode = choseModel.id
                tvInventory.text = choseModel.name
                chosingDialog.dismiss()
            }
        })
    }

    private fun loadReportClick() {
        // Without a chosen inventory, no request is sent and a short toast is shown instead.
        if (invCode != "") loadReport() else
            Toast.makeText(mContext, "Yêu cầu chọn kho", Toast.LENGTH_SHORT).show()
    }

    /**
     * Refreshing clears the product and group filters and the shown rows but keeps the chosen
     * inventory.
     */
    private fun refreshLayout() {
        tvTypeProduct.text = ""
        tvProduct.text = ""
        rflReport.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark
        )
        invReports.clear()
        adapter.notifyDataSetChanged()
        productKeyword = ""
        productType = ""
        // With no inventory chosen, nothing is loaded, so the spinner is stopped here; otherwise
        // showReportBalance or showError stops it.
        if (invCode != "") loadReport() else rflReport.isRefreshing = false
    }
}
