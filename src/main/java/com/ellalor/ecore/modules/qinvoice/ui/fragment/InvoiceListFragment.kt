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
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.GenPDFViewPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFData
import com.ellalor.ecore.utils.DownloadManager
import kotlinx.android.synthetic.main.fragment_invoice.*

import javax.inject.Inject

/**
 * A paged invoice search list (fragment_invoice) whose filters come from a search screen, and
 * whose rows open an action dialog; the actions shared by incoming and outgoing invoices are here:
 * view the PDF (ViewPDFInvoiceActivity), download the PDF or XML. Arguments: "MST" (the first
 * filter) and "ACCESS" (the user's access list, which decides the dialog's rows).
 */
abstract class InvoiceListFragment : BaseFragment(), QinvoiceViewPresenter, GenPDFViewPresenter {

    @Inject
    lateinit var presenter: QinvoicePresenter

    @Inject
    lateinit var genPDFPresenter: GenPDFPresenter

    companion object {
        /**
         * Request code of the search screen, checked in onActivityResult.
         */
        const val SEARCH = 1
    }

    private lateinit var adapter: RecyclerView.Adapter<*>
    private val invoices = arrayListOf<InvoiceInvoice>()
    protected var access = arrayListOf<SysAcces>()
    protected var progressDialog: Dialog? = null

    // Search filters, sent on every page
    private var body = InvoiceOutGetBody()
    private val pageSize = 20
    private var pageIndex = 0
    /**
     * Blocks further page loads while one is running and after a short page; a full page reopens
     * paging.
     */
    private var isLoading = false

    // The row the action dialog was opened for, and the key of the PDF being generated for it
    protected var invoice = InvoiceInvoice()
    private var key = ""

    protected abstract fun inject()

    protected abstract fun createAdapter(invoices: ArrayList<InvoiceInvoice>): RecyclerView.Adapter<*>

    /** The search screen, opened with the dashboard's MST. */
    protected abstract fun searchIntent(mst: String): Intent

    /** The filters that the search screen returned. */
    protected abstract fun searchBody(data: Intent): InvoiceOutGetBody

    protected abstract fun search(body: InvoiceOutGetBody)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenters are injected here, so inject() must run before they are attached.
        inject()
        presenter.attachView(this)
        genPDFPresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_invoice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        access = arguments?.getParcelableArrayList<SysAcces>("ACCESS") ?: arrayListOf()
        // The MST argument is the first filter; a confirmed search replaces it.
        body.mST = arguments?.getString("MST") ?: ""
        adapter = createAdapter(invoices)
        rvInvoice.layoutManager = LinearLayoutManager(requireContext())
        rvInvoice.adapter = adapter
        rvInvoice.addOnScrollListener(rvInvoiceScroll())
        // Pull-to-refresh reloads from page 0 with the current filters.
        srlInvoice.setOnRefreshListener { loadInvoice(false) }
        tvSearchAdvan.setOnClickListener {
            // The search screen always opens with the MST argument, not with the current filter.
            startActivityForResult(searchIntent(arguments?.getString("MST") ?: ""), SEARCH)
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
     * A confirmed search replaces every filter and reloads from the first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            // The whole body is replaced, so any filter the search screen does not return is
            // dropped.
            body = searchBody(data)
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
    protected fun loadInvoice(isLoadMore: Boolean) {
        // E.g. after pages 0 and 1, loading more asks for page 2.
        if (isLoadMore) pageIndex++ else {
            pageIndex = 0
            invoices.clear()
            adapter.notifyDataSetChanged()
        }
        // The user code and paging are set on every request, over whatever the search screen
        // returned.
        body.WAUserCode = getUserCode()
        body.pageIndex = pageIndex
        body.pageSize = pageSize
        search(body)
    }

    private fun rvInvoiceScroll(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Loads more once the last visible row is within 3 of the end and at least one
                // page is listed, e.g. with 20 rows once position 17 shows.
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
    protected fun showPage(page: List<InvoiceInvoice>) {
        progressDialog?.dismiss()
        srlInvoice.isRefreshing = false
        invoices.addAll(page)
        // A page of 20 leaves paging open; a page of 7 blocks it until the next page result.
        isLoading = page.size < pageSize
        adapter.notifyDataSetChanged()
    }

    /**
     * Marks the row whose action dialog opens; the actions then work on invoice.
     */
    protected fun chooseRow(position: Int) {
        invoices.forEach { it.isChose = false }
        // position must index the current list.
        invoice = invoices[position]
        invoice.isChose = true
        adapter.notifyDataSetChanged()
    }

    protected fun viewInvoice() {
        val intent = Intent(requireContext(), ViewPDFInvoiceActivity::class.java)
        intent.putExtra("INVOCE_CODE", invoice.invoiceCode ?: "")
        intent.putExtra("URLXML", xmlUrl())
        intent.putExtra("INVOICESTATUS", invoice.invoiceStatus ?: "")
        startActivity(intent)
    }

    protected fun pdfDownLoad() {
        progressDialog?.show()
        presenter.getPDF(invoice.invoiceCode ?: "")
    }

    protected fun xmlDownLoad() {
        DownloadManager.downloadFileFromUrlInvoice(requireContext(), xmlUrl(), "${invoice.invoiceCode}.xml")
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
            // As in ViewPDFInvoiceActivity, a link lacking "?" or either "name=value" generates nothing.
            val params = (link.split("?").getOrNull(1) ?: "").split("&").map { it.split("=").getOrNull(1) }
            // split always returns at least one element, so index 0 exists.
            val parsedKey = params[0]
            val format = params.getOrNull(1)
            if (parsedKey == null || format == null) {
                progressDialog?.dismiss()
                // A link without both values closes the loader and downloads nothing.
                return
            }
            key = parsedKey
            genPDFPresenter.genPDF(key, format)
        } else {
            downloadPdf("http://test.invoicelookup.example:12071/$link")
        }
    }

    override fun genPdfSuccess() {
        // The file name drops the key's first two characters, e.g. key "AB123" downloads
        // "123.pdf".
        downloadPdf("https://reports.example/Temps/" + key.substring(2) + ".pdf")
    }

    private fun downloadPdf(link: String) {
        progressDialog?.dismiss()
        DownloadManager.downloadFileFromUrlInvoice(requireContext(), link, "${invoice.invoiceCode}.pdf")
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        // Safe-call because the view may already be gone when an error arrives.
        srlInvoice?.isRefreshing = false
        showErrorDialog(data)
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }
}
