/*
 * Specializes the shared invoice list for incoming invoices: it supplies the adapter, the search
 * screen and the mapping of that screen's result, and routes each search through
 * presenter.searchInvoiceIn back into showPage. A row's action button marks that row with
 * chooseRow, then opens a dialog whose view, PDF and XML choices call the inherited actions on the
 * marked invoice.
 */
package com.ellalor.ecore.modules.qinvoice.ui.fragment

import android.content.Intent
import android.os.Bundle

import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceOutGetBody
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInGetData
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.adapter.InvoiceInAdapter
import com.ellalor.ecore.modules.qinvoice.ui.dialog.BottomInActionDialog

/**
 * The incoming invoices of InvoiceInActivity: a paged search list (filters from
 * InvoiceInSearchActivity) whose rows open BottomInActionDialog to view the PDF
 * (ViewPDFInvoiceActivity) or download the PDF or XML. Arguments: "MST" (the first filter) and
 * "ACCESS" (the user's access list, which decides the dialog's rows).
 */
class InvoiceInFragment : InvoiceListFragment(), InvoiceInAdapter.InvoiceOutListener {

    /**
     * Must run before the presenters are used; the base onCreateView calls it first and only then
     * attaches both presenters.
     */
    override fun inject() = getComponent(requireContext()).injection(this)

    /**
     * The adapter gets the base class's own list, so rows that the base class adds or clears show
     * up after its notifyDataSetChanged calls.
     */
    override fun createAdapter(invoices: ArrayList<InvoiceInvoice>) = InvoiceInAdapter(requireContext(), this, invoices)

    override fun searchIntent(mst: String): Intent {
        val intent = Intent(requireContext(), InvoiceInSearchActivity::class.java)
        intent.putExtra(InvoiceInSearchActivity.MST, mst)
        return intent
    }

    /**
     * The search screen stores the invoice dates under CREATE_DATE_*.
     */
    override fun searchBody(data: Intent) = InvoiceOutGetBody(
        invoiceCode = data.getStringExtra(InvoiceInSearchActivity.INVOICE_CODE) ?: "",
        invoiceNo = data.getStringExtra(InvoiceInSearchActivity.INVOICE_NO) ?: "",
        formNo = data.getStringExtra(InvoiceInSearchActivity.FORM_NO) ?: "",
        sign = data.getStringExtra(InvoiceInSearchActivity.SIGN) ?: "",
        customerNNTName = data.getStringExtra(InvoiceInSearchActivity.NNTNAME) ?: "",
        customerMST = data.getStringExtra(InvoiceInSearchActivity.NNTMST) ?: "",
        invoiceDateUTCForm = data.getStringExtra(InvoiceInSearchActivity.CREATE_DATE_FROM) ?: "",
        invoiceDateUTCTo = data.getStringExtra(InvoiceInSearchActivity.CREATE_DATE_TO) ?: "",
        mST = data.getStringExtra(InvoiceInSearchActivity.MST) ?: ""
    )

    /**
     * The token, network and org IDs go as separate arguments; the body carries the filters plus
     * the page index and size that loadInvoice set.
     */
    override fun search(body: InvoiceOutGetBody) {
        presenter.searchInvoiceIn(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getInvoiceInSearchSuccess(data: InvoiceInGetData) = showPage(data.getInvoice())

    /**
     * chooseRow must run before the bundle is built, because the status handed to the dialog is
     * read from the newly marked invoice.
     */
    override fun moreActionClick(position: Int) {
        chooseRow(position)

        val bundle = Bundle()
        bundle.putParcelableArrayList(BottomInActionDialog.ACCESS, access)
        bundle.putString(BottomInActionDialog.STATUS, invoice.invoiceStatus ?: "")
        val dialog = BottomInActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : BottomInActionDialog.CouponActionDialogListener {
            override fun invoiceViewClick() = viewInvoice()

            override fun pdfDownLoadClick() = pdfDownLoad()

            override fun xmlDownLoadClick() = xmlDownLoad()

            override fun cancelClick() {}
        })
        dialog.show(childFragmentManager, "")
    }
}
