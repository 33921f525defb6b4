/*
 * Specializes the shared invoice list for outgoing invoices and adds write actions to viewing and
 * downloading. Every write goes through confirm, which shows the progress dialog before starting
 * it. Issuing chains an allocation and then the issue call, deleting chains a read of the full
 * invoice and then the delete, and each success callback shows a toast and reloads the list from
 * page 0. Mailing asks for an address and sends a text summary through a separate mail gate
 * presenter, which is attached and disposed with the view alongside the inherited presenters.
 */
package com.ellalor.ecore.modules.qinvoice.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import com.google.gson.Gson
import com.ellalor.ecore.main.mvp.model.MailGateBody
import com.ellalor.ecore.main.mvp.model.MailGateResponse
import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter
import com.ellalor.ecore.main.mvp.view.MailGateViewPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.body.DeleteInvoiceBody
import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceIssue
import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceOutGetBody
import com.ellalor.ecore.modules.qinvoice.mvp.body.IssueInvoiceBody
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceGetData
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInvoice
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutSearchActivity
import com.ellalor.ecore.modules.qinvoice.ui.adapter.InvoiceOutAdapter
import com.ellalor.ecore.modules.qinvoice.ui.dialog.BottomOutActionDialog

import javax.inject.Inject

/**
 * The outgoing invoices of InvoiceOutActivity: a paged search list (filters from
 * InvoiceOutSearchActivity) whose rows open BottomOutActionDialog. The actions view the PDF
 * (ViewPDFInvoiceActivity), download the PDF or XML, issue, cancel or delete the invoice, or mail
 * it to the customer through the mail gate. Arguments: "MST" (the taxpayer shown on the dashboard,
 * the first filter) and "ACCESS" (the user's access list, which decides the dialog's rows).
 */
class InvoiceOutFragment : InvoiceListFragment(), MailGateViewPresenter, InvoiceOutAdapter.InvoiceOutListener {

    /**
     * Set by the same inject() call as the inherited presenters, so it is ready by the time
     * onCreateView attaches it.
     */
    @Inject
    lateinit var mailGatePresenter: MailGatePresenter

    override fun inject() = getComponent(requireContext()).injection(this)

    /**
     * super must run first: it calls inject(), which is what sets mailGatePresenter before it is
     * attached here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mailGatePresenter.attachView(this)
        return view
    }

    /**
     * The mail presenter is disposed before the base class disposes its own two presenters and
     * tears down the view.
     */
    override fun onDestroyView() {
        mailGatePresenter.dispose()
        super.onDestroyView()
    }

    override fun createAdapter(invoices: ArrayList<InvoiceInvoice>) = InvoiceOutAdapter(requireContext(), this, invoices)

    override fun searchIntent(mst: String): Intent {
        val intent = Intent(requireContext(), InvoiceOutSearchActivity::class.java)
        intent.putExtra(InvoiceOutSearchActivity.MST, mst)
        return intent
    }

    /**
     * The search screen stores the invoice dates under CREATE_DATE_* and the creation times under
     * INVOICE_DATE_*, and the chosen invoice types (source codes such as "INVOICEROOT") under
     * INVOICE_TYPE.
     */
    override fun searchBody(data: Intent) = InvoiceOutGetBody(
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

    /**
     * The same body object is reused for every page; loadInvoice rewrites its page index, page
     * size and user code before each call.
     */
    override fun search(body: InvoiceOutGetBody) {
        presenter.searchInvoiceOut(getToken(), getNetworkID(), getOrgID(), body)
    }

    /**
     * Each result page is appended by showPage, which also closes the progress dialog and the
     * refresh spinner.
     */
    override fun getInvoiceOutSearchSuccess(data: InvoiceGetData) = showPage(data.getInvoice())

    /**
     * Besides the access list and status, the dialog also gets the invoice number and reference
     * number, each null sent as an empty string; chooseRow runs first so all of them come from the
     * tapped row.
     */
    override fun moreActionClick(position: Int) {
        chooseRow(position)

        val bundle = Bundle()
        bundle.putParcelableArrayList(BottomOutActionDialog.ACCESS, access)
        bundle.putString(BottomOutActionDialog.STATUS, invoice.invoiceStatus ?: "")
        bundle.putString(BottomOutActionDialog.INVOICE_NO, invoice.invoiceNo ?: "")
        bundle.putString(BottomOutActionDialog.REFNO, invoice.refNo ?: "")
        val dialog = BottomOutActionDialog()
        dialog.arguments = bundle
        dialog.setListener(object : BottomOutActionDialog.CouponActionDialogListener {
            override fun cancelClick() {}

            override fun invoiceViewClick() = viewInvoice()

            override fun pdfDownLoadClick() = pdfDownLoad()

            override fun xmlDownLoadClick() = xmlDownLoad()

            // Cancel is a single call carrying only the invoice code wrapped by invoiceJson;
            // cancelIntInvoiceSuccess then shows a toast and reloads.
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

            // No confirm here: sendMailClick shows its own dialog, and the progress dialog appears
            // only once Send is pressed.
            override fun invoiceSendClick() {
                sendMailClick()
            }
        })
        dialog.show(childFragmentManager, "")
    }

    /**
     * The progress dialog is shown before action runs, so each confirmed request relies on a later
     * callback to dismiss it; choosing No leaves everything unchanged.
     */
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

    /**
     * The request JSON wraps only the chosen row's code (null becomes an empty string) in the
     * IssueInvoiceBody shape; cancel, allocate and issue all send this same text.
     */
    private fun invoiceJson() = Gson().toJson(IssueInvoiceBody(InvoiceIssue(invoice.invoiceCode ?: "")))

    /**
     * The read made by the delete action arrives here: the returned invoice and its detail lines
     * (an empty list when absent) are wrapped with "1" and sent as the delete request.
     */
    override fun getInvoiceOutgetSuccess(data: InvoiceGetData) {
        val deleteBody = DeleteInvoiceBody("1", data.getInvoice(), data.Lst_Invoice_InvoiceDtl ?: arrayListOf())
        presenter.deleteInvInvoiceOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), Gson().toJson(deleteBody))
    }

    /**
     * invoiceJson is rebuilt here from invoice, so it names whichever row chooseRow marked last.
     */
    override fun allocateIntInvoiceSuccess() {
        presenter.issuedInvoiceOut(getToken(), getNetworkID(), getOrgID(), getUserCode(), invoiceJson())
    }

    override fun issuedIntInvoiceSuccess() = actionDone("Phát hành hóa đơn thành công")

    override fun cancelIntInvoiceSuccess() = actionDone("Hủy hóa đơn thành công")

    override fun deleteIntInvoiceSuccess() = actionDone("Xóa hóa đơn thành công")

    /**
     * Reloading with false resets to page 0 and clears the list, so the new status shows; that
     * reload's showPage closes the progress dialog that confirm opened.
     */
    private fun actionDone(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        loadInvoice(false)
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
            // The greeting uses buyerName when customerName is null or empty; values put into the
            // text with no fallback, such as the code or total, print as "null" when absent, while
            // the subject's number falls back to an empty string.
            val customer = if (invoice.customerName.isNullOrEmpty()) invoice.buyerName else invoice.customerName
            // The typed address is trimmed and sent as entered.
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

    /**
     * Closes the progress dialog that the Send button opened, then confirms with a toast.
     */
    override fun sendMailSuccess(response: MailGateResponse) {
        progressDialog?.dismiss()
        Toast.makeText(requireContext(), "Gửi hóa đơn thành công", Toast.LENGTH_SHORT).show()
    }
}
