package com.ellalor.ecore.modules.qinvoice.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceOutGetBody
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInGetData
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.GenPDFViewPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity
import com.ellalor.ecore.modules.qinvoice.ui.adapter.InvoiceInAdapter
import com.ellalor.ecore.modules.qinvoice.ui.dialog.BottomInActionDialog
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFData
import com.ellalor.ecore.utils.DownloadManager
import kotlinx.android.synthetic.main.fragment_invoice.*

import javax.inject.Inject

/**
 * The incoming invoices of InvoiceInActivity: a paged search list (filters from
 * InvoiceInSearchActivity) whose rows open BottomInActionDialog to view the PDF
 * (ViewPDFInvoiceActivity) or download the PDF or XML. Arguments: "MST" (the first filter) and
 * "ACCESS" (the user's access list, which decides the dialog's rows).
 */
class InvoiceInFragment : BaseFragment(), QinvoiceViewPresenter, GenPDFViewPresenter,
    InvoiceInAdapter.InvoiceOutListener {

    @Inject
    lateinit var presenter: QinvoicePresenter

    @Inject
    lateinit var genPDFPresenter: GenPDFPresenter

    companion object {
        const val SEARCH = 1
    }

    private lateinit var adapter: InvoiceInAdapter
    private val invoices = arrayListOf<InvoiceInvoice>()
    private var access = arrayListOf<SysAcces>()
    private var progressDialog: Dialog? = null

    // Search filters, sent on every page
    private var body = InvoiceOutGetBody()
    private val pageSize = 20
    private var pageIndex = 0
    private var isLoading = false

    // The row the action dialog was opened for, and the key of the PDF being generated for it
    private var invoice = InvoiceInvoice()
    private var key = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(requireContext()).injection(this)
        presenter.attachView(this)
        genPDFPresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_invoice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        access = arguments?.getParcelableArrayList<SysAcces>("ACCESS") ?: arrayListOf()
        body.mST = arguments?.getString("MST") ?: ""
        adapter = InvoiceInAdapter(requireContext(), this, invoices)
        rvInvoice.layoutManager = LinearLayoutManager(requireContext())
        rvInvoice.adapter = adapter
        rvInvoice.addOnScrollListener(rvInvoiceScroll())
        srlInvoice.setOnRefreshListener { loadInvoice(false) }
        tvSearchAdvan.setOnClickListener {
            val intent = Intent(requireContext(), InvoiceInSearchActivity::class.java)
            intent.putExtra(InvoiceInSearchActivity.MST, arguments?.getString("MST") ?: "")
            startActivityForResult(intent, SEARCH)
        }
        showFilter()
        progressDialog?.show()
        loadInvoice(false)
    }

    override fun onDestroyView() {
        presenter.dispose()
        genPDFPresenter.dispose()
        super.onDestroyView()
    }

    /**
     * A confirmed search replaces every filter and reloads from the first page; the search screen
     * stores the invoice dates under CREATE_DATE_*.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            body = InvoiceOutGetBody(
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
            showFilter()
            progressDialog?.show()
            loadInvoice(false)
        }
    }

    private fun showFilter() {
        tvFilter.text = if (body.mST.isNullOrEmpty()) "MST: Tất cả" else "MST: ${body.mST}"
    }

    /**
     * pageIndex counts pages from 0; a fresh load clears the list first.
     */
    private fun loadInvoice(isLoadMore: Boolean) {
        if (isLoadMore) pageIndex++ else {
            pageIndex = 0
            invoices.clear()
            adapter.notifyDataSetChanged()
        }
        body.WAUserCode = getUserCode()
        body.pageIndex = pageIndex
        body.pageSize = pageSize
        presenter.searchInvoiceIn(getToken(), getNetworkID(), getOrgID(), body)
    }

    private fun rvInvoiceScroll(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (!isLoading && layoutManager.findLastVisibleItemPosition() + 3 >= layoutManager.itemCount
                    && layoutManager.itemCount >= pageSize) {
                    isLoading = true
                    progressDialog?.show()
                    loadInvoice(true)
                }
            }
        }
    }

    /**
     * A full page means more may follow, so paging stays open; a short page ends it.
     */
    override fun getInvoiceInSearchSuccess(data: InvoiceInGetData) {
        progressDialog?.dismiss()
        srlInvoice.isRefreshing = false
        val page = data.getInvoice()
        invoices.addAll(page)
        isLoading = page.size < pageSize
        adapter.notifyDataSetChanged()
    }

    override fun moreActionClick(position: Int) {
        invoices.forEach { it.isChose = false }
        invoice = invoices[position]
        invoice.isChose = true
        adapter.notifyDataSetChanged()

        val bundle = Bundle()
        bundle.putParcelableArrayList(BottomInActionDialog.ACCESS, access)
        bundle.putString(BottomInActionDialog.STATUS, invoice.invoiceStatus ?: "")
        val dialog = BottomInActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : BottomInActionDialog.CouponActionDialogListener {
            override fun invoiceViewClick() {
                val intent = Intent(requireContext(), ViewPDFInvoiceActivity::class.java)
                intent.putExtra("INVOCE_CODE", invoice.invoiceCode ?: "")
                intent.putExtra("URLXML", xmlUrl())
                intent.putExtra("INVOICESTATUS", invoice.invoiceStatus ?: "")
                startActivity(intent)
            }

            override fun pdfDownLoadClick() {
                progressDialog?.show()
                presenter.getPDF(invoice.invoiceCode ?: "")
            }

            override fun xmlDownLoadClick() {
                DownloadManager.downloadFileFromUrlInvoice(requireContext(), xmlUrl(), "${invoice.invoiceCode}.xml")
            }

            override fun cancelClick() {}
        })
        dialog.show(childFragmentManager, "")
    }

    // The XML lies on the invoice file service whose base URL QInvoiceFragment stored
    private fun xmlUrl() = (getTinyDB().getString("BASE_URL_INVOICE") ?: "") + "api/file/" + (invoice.invoiceFilePath ?: "")

    /**
     * An "https" link is a report preview ("...?key=...&format=...") that has to be generated
     * first; any other value is a path on the invoice lookup host, as in ViewPDFInvoiceActivity.
     */
    override fun getPDFSuccess(data: PDFData) {
        val link = data.linkPDF ?: ""
        if (link.contains("https")) {
            val query = link.split("?")[1]
            key = query.split("&")[0].split("=")[1]
            genPDFPresenter.genPDF(key, query.split("&")[1].split("=")[1])
        } else {
            downloadPdf("http://test.invoicelookup.example:12071/$link")
        }
    }

    override fun genPdfSuccess() {
        downloadPdf("https://reports.example/Temps/" + key.substring(2) + ".pdf")
    }

    private fun downloadPdf(link: String) {
        progressDialog?.dismiss()
        DownloadManager.downloadFileFromUrlInvoice(requireContext(), link, "${invoice.invoiceCode}.pdf")
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        srlInvoice?.isRefreshing = false
        showErrorDialog(data)
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }
}
