/*
 * Shows the details of one event, passed in the "EVENT" argument, as a list of specs. Loading runs
 * as a chain of presenter calls: a product search, then a customer search in its success callback,
 * then the event detail trace info in the customer callback. The loaded products and customers
 * turn MASTER spec codes into names before the specs reach the adapter. Tapping a spec either
 * opens EtemFTraceInfoFlagListDialog or hands the value to the listener and closes this dialog.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CustomerData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomer
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProduct
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEvent
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventData
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventSpec
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter
import com.ellalor.ecore.modules.etemnn.mvp.view.EtemFViewPresenter
import com.ellalor.ecore.modules.etemnn.ui.adapter.EtemFEventDetailTraceInfoAdapter

import javax.inject.Inject

/**
 * Acts both as the presenter's view, receiving the success and error callbacks, and as the
 * adapter's click listener.
 */
class EtemFTraceInfoEventDetailDialog: BaseDialog(), EtemFViewPresenter,
    EtemFEventDetailTraceInfoAdapter.EtemFEventDetailTraceInfoAdapterListener {

    /**
     * Gets the chosen spec value; each call from this dialog is followed directly by dismiss().
     */
    interface EtemFTraceInfoEventDetailDialogListener {
        fun specClick(value: String)
    }

    /**
     * Injected and attached in onCreateView, then disposed in onDestroyView.
     */
    @Inject lateinit var presenter: EtemFPresenter

    private var listener: EtemFTraceInfoEventDetailDialogListener? = null
    private var progressDialog: Dialog? = null
    /**
     * The adapter is given this same list, so specs added here appear after notifyDataSetChanged.
     */
    private val eventSpecs = arrayListOf<EtemFEventSpec>()
    private var adapter: EtemFEventDetailTraceInfoAdapter? = null
    /**
     * Stays an empty EtemFEvent if there are no arguments or no "EVENT" parcelable.
     */
    private var event: EtemFEvent =
        EtemFEvent()

    /**
     * Filled before the event detail is requested and used only to look up names by code.
     */
    private val products = arrayListOf<DmsProduct>()
    private val customers = arrayListOf<DmsCustomer>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection has to come first, because presenter is a lateinit that the next line uses.
        getComponent(context!!).injection(this)
        presenter.attachView(this)

        progressDialog = context!!.progressLoadingDialog()

        val arg = arguments
        if (arg != null) {
            event = arg.getParcelable("EVENT") ?: EtemFEvent()
        }
        return inflater.inflate(R.layout.dialog_etemf_traceinfo_event_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EtemFEventDetailTraceInfoAdapter(context!!, this, eventSpecs)
        requireView().findViewById<RecyclerView>(R.id.rvEventSpec).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rvEventSpec).layoutManager = LinearLayoutManager(activity)

        setViewEvent()
        // Products and customers are loaded first so master values can be shown by name
        loadProduct()
    }

    override fun onResume() {
        super.onResume()
        // Makes the dialog window fill the screen each time it resumes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        // Disposes the presenter before the view is torn down, so late presenter callbacks are
        // dropped.
        presenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    private fun loadEventDetail() {
        progressDialog?.show()
        Log.d("EVENTLOG", Gson().toJson(event))
        // The result arrives in getEventDetailTraceInfoSuccess or showError.
        presenter.getEventDetailTraceInfo(event.networkID(), event.orgID(), event.cteCode(), event.eLTSEventId(), 0, 10000)
    }

    private fun loadCustomer() {
        presenter.searchCustomer(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0, 100)
    }

    private fun loadProduct() {
        // Neither product nor customer success dismisses this loading dialog, so it stays up until
        // the event detail succeeds or any step fails.
        progressDialog?.show()
        presenter.searchProduct(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0, 100)
    }

    /**
     * With flagList "1", the spec value is offered as a list. Otherwise the value goes straight to
     * the listener when flagQuery is "1".
     */
    override fun itemEventSpecClick(position: Int) {
        val spec = eventSpecs[position]
        // For example, a kDEValue of "A;B" lists A and B. Picking B passes "B" on only if
        // flagQuery is "1"; otherwise both dialogs stay open.
        if (spec.flagList() == "1") {
            val bundle = Bundle()
            bundle.putString("VALUE", spec.kDEValue)
            val dialog = EtemFTraceInfoFlagListDialog()
            dialog.arguments = bundle
            dialog.setListener(object : EtemFTraceInfoFlagListDialog.EtemFTraceInfoFlagListDialogListener {
                override fun valueSelect(value: String) {
                    if (spec.flagQuery() == "1") {
                        listener?.specClick(value)
                        dismiss()
                    }
                }
            })
            // Uses childFragmentManager so the list dialog is owned by this dialog.
            dialog.show(childFragmentManager, "")
        } else {
            if (spec.flagQuery() == "1") {
                listener?.specClick(spec.kdeValue())
                dismiss()
            }
        }
    }

    override fun getEventDetailTraceInfoSuccess(data: EtemFEventData) {
        progressDialog?.dismiss()

        // Only specs with flagOSOrgView "1" are shown.
        val specs = data.eventSpec.filter { it.flagOSOrgView() == "1" }
        for (spec in specs) {
            if (spec.dataType() == "MASTER") {
                if (spec.refNoList() == "MST_PRODUCT") {
                    // The loop does not break, so if codes repeat, the last matching product's
                    // name wins.
                    for (product in products) {
                        if (product.productCode == spec.kdeValue()) {
                            spec.kDEValueName = product.productName()
                        }
                    }
                }
                if (spec.refNoList() == "MST_CUSTOMER") {
                    for (customer in customers) {
                        if (customer.customerCode == spec.kdeValue()) {
                            // A null customer name becomes an empty string.
                            spec.kDEValueName = customer.customerName ?: ""
                        }
                    }
                }
            }
        }

        // Appends to the list shared with the adapter.
        eventSpecs.addAll(specs)
        adapter?.notifyDataSetChanged()
    }

    override fun searchProductSuccess(data: ProductData) {
        // Clears the list first, so a repeated search replaces the old products.
        products.clear()
        products.addAll(data.products)
        // Next step of the loading chain.
        loadCustomer()
    }

    override fun searchCustomerSuccess(data: CustomerData) {
        customers.clear()
        customers.addAll(data.customers)
        // Last step of the chain; the event detail is requested only after both lists are filled.
        loadEventDetail()
    }

    override fun showError(data: ErrorInfoData) {
        // A failure in any step ends the chain here, and the steps after it are not run.
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    fun setListener(listener: EtemFTraceInfoEventDetailDialogListener) {
        this.listener = listener
    }

}
