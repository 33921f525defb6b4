package com.ellalor.ecore.modules.qinvoice.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.MailGateBody
import com.ellalor.ecore.main.mvp.model.MailGateResponse
import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter
import com.ellalor.ecore.main.mvp.view.MailGateViewPresenter
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.qinvoice.mvp.body.DeleteInvoiceBody
import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceIssue
import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceOutGetBody
import com.ellalor.ecore.modules.qinvoice.mvp.body.IssueInvoiceBody
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceGetData
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.GenPDFViewPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity
import com.ellalor.ecore.modules.qinvoice.ui.adapter.InvoiceOutAdapter
import com.ellalor.ecore.modules.qinvoice.ui.dialog.BottomOutActionDialog
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFData
import com.ellalor.ecore.utils.DownloadManager
import kotlinx.android.synthetic.main.fragment_invoice.*

import javax.inject.Inject

/**
 * The outgoing invoices of InvoiceOutActivity: a paged search list (filters from
 * InvoiceOutSearchActivity) whose rows open BottomOutActionDialog. The actions view the PDF
 * (ViewPDFInvoiceActivity), download the PDF or XML, issue, cancel or delete the invoice, or mail
 * it to the customer through the mail gate. Arguments: "MST" (the taxpayer shown on the dashboard,
 * the first filter) and "ACCESS" (the user's access list, which decides the dialog's rows).
 */
class InvoiceOutFragment : BaseFragment(), QinvoiceViewPresenter, GenPDFViewPresenter,
    MailGateViewPresenter, InvoiceOutAdapter.InvoiceOutListener {

    @Inject
    lateinit var mailGatePresenter: MailGatePresenter

    @Inject
    lateinit var presenter: QinvoicePresenter

    @Inject
    lateinit var genPDFPresenter: GenPDFPresenter

    companion object {
        const val SEARCH = 1
    }

    private lateinit var adapter: InvoiceOutAdapter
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
        mailGatePresenter.attachView(this)
        progressDialog = progressLoadingDialog(mContext!!)
        return inflater.inflate(R.layout.fragment_invoice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        access = arguments?.getParcelableArrayList<SysAcces>("ACCESS") ?: arrayListOf()
        body.mST = arguments?.getString("MST") ?: ""
        adapter = InvoiceOutAdapter(requireContext(), this, invoices)
        rvInvoice.layoutManager = LinearLayoutManager(requireContext())
        rvInvoice.adapter = adapter
        rvInvoice.addOnScrollListener(rvInvoiceScroll())
        srlInvoice.setOnRefreshListener { loadInvoice(false) }
        tvSearchAdvan.setOnClickListener {
            val intent = Intent(requireContext(), InvoiceOutSearchActivity::class.java)
            intent.putExtra(InvoiceOutSearchActivity.MST, arguments?.getString("MST") ?: "")
            startActivityForResult(intent, SEARCH)
        }
        showFilter()
        progressDialog?.show()
        loadInvoice(false)
    }

    override fun onDestroyView() {
        presenter.dispose()
        genPDFPresenter.dispose()
        mailGatePresenter.dispose()
        super.onDestroyView()
    }

    /**
     * A confirmed search replaces every filter and reloads from the first page. The search screen
     * stores the invoice dates under CREATE_DATE_* and the creation times under INVOICE_DATE_*, and
     * the chosen invoice types (source codes such as "INVOICEROOT") under INVOICE_TYPE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            body = InvoiceOutGetBody(
                invoiceCode = data.getStringExtra(InvoiceOutSearchActivity.INVOICE_CODE) ?: "",
                invoiceNo = data.getStringExtra(InvoiceOutSearchActivity.INVOICE_NO) ?: "",
                formNo = data.getStringExtra(InvoiceOutSearchActivity.FORM_NO) ?: "",
                sign = data.getStringExtra(InvoiceOutSearchActivity.SIGN) ?: "",
                refNo = data.getStringExtra(InvoiceOutSearchActivity.REFNO) ?: "",
                customerNNTName = data.getStringExtra(InvoiceOutSearchActivity.NNTNAME) ?: "",
                customerMST = data.getStringExtra(InvoiceOutSearchActivity.NNTMST) ?: "",
                invoiceDateUTCForm = data.getStringExtra(InvoiceOutSearchActivity.CREATE_DATE_FROM) ?: "",
                invoiceDateUTCTo = data.getStringExtra(InvoiceOutSearchActivity.CREATE_DATE_TO) ?: "",
                createDTimeUTCForm = data.getStringExtra(InvoiceOutSearchActivity.INVOICE_DATE_FROM) ?: "",
                createDTimeUTCTo = data.getStringExtra(InvoiceOutSearchActivity.INVOICE_DATE_TO) ?: "",
                sourceInvoiceCode = data.getStringExtra(InvoiceOutSearchActivity.INVOICE_TYPE) ?: "",
                mST = data.getStringExtra(InvoiceOutSearchActivity.MST) ?: ""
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
        presenter.searchInvoiceOut(getToken(), getNetworkID(), getOrgID(), body)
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
    override fun getInvoiceOutSearchSuccess(data: InvoiceGetData) {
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
        bundle.putParcelableArrayList(BottomOutActionDialog.ACCESS, access)
        bundle.putString(BottomOutActionDialog.STATUS, invoice.invoiceStatus ?: "")
        bundle.putString(BottomOutActionDialog.INVOICE_NO, invoice.invoiceNo ?: "")
        bundle.putString(BottomOutActionDialog.REFNO, invoice.refNo ?: "")
        val dialog = BottomOutActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : BottomOutActionDialog.CouponActionDialogListener {
            override fun cancelClick() {}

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

            override fun invoiceCancelClick() {
                confirm("Bạn có muốn hủy hóa đơn ${invoice.invoiceCode} ?") {
                    presenter.cancelInvoiceOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), invoiceJson())
                }
            }

            override fun invoiceDeleteClick() {
                // The save call that deletes takes the whole invoice with its lines, so they are
                // read first; getInvoiceOutgetSuccess sends the delete.
                confirm("Bạn có muốn xóa hóa đơn ${invoice.invoiceCode} ?") {
                    presenter.getInvoiceOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), invoice.invoiceCode ?: "")
                }
            }

            override fun invoiceIssueClick() {
                // A pending invoice has no number yet: one is allocated first, and
                // allocateIntInvoiceSuccess then issues it.
                confirm("Bạn có muốn phát hành hóa đơn ${invoice.invoiceCode} ?") {
                    presenter.allocatedInvInvoiceOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), invoiceJson())
                }
            }

            override fun invoiceSendClick() {
                sendMailClick()
            }
        })
        dialog.show(childFragmentManager, "")
    }

    private fun confirm(message: String, action: () -> Unit) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton("Có") { _, _ ->
            progressDialog?.show()
            action()
        }
        builder.setNegativeButton("Không") { _, _ -> }
        builder.create().show()
    }

    private fun invoiceJson() = Gson().toJson(IssueInvoiceBody(InvoiceIssue(invoice.invoiceCode ?: "")))

    // The XML lies on the invoice file service whose base URL QInvoiceFragment stored
    private fun xmlUrl() = (getTinyDB().getString("BASE_URL_INVOICE") ?: "") + "api/file/" + (invoice.invoiceFilePath ?: "")

    override fun getInvoiceOutgetSuccess(data: InvoiceGetData) {
        val deleteBody = DeleteInvoiceBody("1", data.getInvoice(), data.Lst_Invoice_InvoiceDtl ?: arrayListOf())
        presenter.deleteInvInvoiceOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(deleteBody))
    }

    override fun allocateIntInvoiceSuccess() {
        presenter.issuedInvoiceOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), invoiceJson())
    }

    override fun issuedIntInvoiceSuccess() = actionDone("Phát hành hóa đơn thành công")

    override fun cancelIntInvoiceSuccess() = actionDone("Hủy hóa đơn thành công")

    override fun deleteIntInvoiceSuccess() = actionDone("Xóa hóa đơn thành công")

    private fun actionDone(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        loadInvoice(false)
    }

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

    /**
     * Asks for the address, then mails the invoice's summary with its PDF lookup code.
     */
    private fun sendMailClick() {
        val edEmail = EditText(requireContext())
        edEmail.hint = "Email"
        edEmail.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Gửi hóa đơn cho khách hàng")
        builder.setView(edEmail)
        builder.setPositiveButton("Gửi") { _, _ ->
            progressDialog?.show()
            val customer = if (invoice.customerName.isNullOrEmpty()) invoice.buyerName else invoice.customerName
            val body = MailGateBody(from = "no-reply@mailer.example",
                to = edEmail.text.toString().trim(),
                subject = "Hóa đơn điện tử ${invoice.invoiceNo ?: ""}",
                text = "Kính gửi $customer,\nMã hóa đơn: ${invoice.invoiceCode}\nSố hóa đơn: ${invoice.invoiceNo}" +
                        "\nMẫu số - ký hiệu: ${invoice.formNo} ${invoice.sign}\nNgày hóa đơn: ${invoice.invoiceDateUTC}" +
                        "\nTổng tiền: ${invoice.totalValPmt}",
                solutionCode = "HDDT",
                orgId = getOrgID())
            mailGatePresenter.sendMail(body)
        }
        builder.setNegativeButton("Hủy") { _, _ -> }
        builder.create().show()
    }

    override fun sendMailSuccess(response: MailGateResponse) {
        progressDialog?.dismiss()
        Toast.makeText(requireContext(), "Gửi hóa đơn thành công", Toast.LENGTH_SHORT).show()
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
