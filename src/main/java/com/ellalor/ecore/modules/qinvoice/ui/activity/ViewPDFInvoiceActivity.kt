/*
 * Shows an invoice's PDF in a WebView and lets the user download it as PDF or XML. onCreate reads
 * the intent extras, attaches both presenters and asks for the PDF link. In getPDFSuccess, an
 * https link has its key and format parsed, and generation is requested; genPdfSuccess then builds
 * the final link from the stored key. Any other link is prefixed with a host and shown at once.
 * Both paths load an embedded viewer page and dismiss the progress dialog once a titled page
 * finishes. The download menu sets isPdf before the confirm dialog reads it.
 */
package com.ellalor.ecore.modules.qinvoice.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.MenuInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupMenu
import android.widget.Toast

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.GenPDFViewPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.QinvoiceViewPresenter
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFData
import com.ellalor.ecore.utils.DownloadManager
import kotlinx.android.synthetic.main.activity_view_pdf_invoice.*

import javax.inject.Inject

/**
 * Implements both view interfaces, so each presenter reports its result or error straight back to
 * this activity.
 */
class ViewPDFInvoiceActivity : BaseActivity(), QinvoiceViewPresenter, GenPDFViewPresenter {

    @Inject
    lateinit var presenter: QinvoicePresenter

    @Inject
    lateinit var genPDFPresenter: GenPDFPresenter

    /**
     * Sent as the PDF request id and reused as the base name of downloaded files; stays empty when
     * the extra is missing.
     */
    private var invoiceCode = ""
    /**
     * Stays empty until a success callback fills it, so a PDF download chosen before then is given
     * an empty URL.
     */
    private var linkPDf = ""
    private var linkXml = ""
    private var progressDialog: Dialog? = null
    /**
     * Only the value "PENDING" matters: it blocks the XML download.
     */
    private var status = ""

    /**
     * Written in getPDFSuccess before generation is requested and read in genPdfSuccess, so that
     * callback depends on this order.
     */
    private var key = ""

    /**
     * Set by the popup menu just before the confirm dialog opens, and read when Download is
     * pressed.
     */
    private var isPdf = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pdf_invoice)
        // Injection has to come before attachView, because reading the lateinit presenters earlier
        // throws.
        getComponent().injection(this)
        presenter.attachView(this)
        genPDFPresenter.attachView(this)
        // Created before getPDF, which shows it; error and page-load callbacks dismiss it.
        progressDialog = progressLoadingDialog(this)
        invoiceCode = intent.getStringExtra("INVOCE_CODE") ?: ""
        linkXml = intent.getStringExtra("URLXML") ?: ""
        status = intent.getStringExtra("INVOICESTATUS") ?: ""
        setEvent()
        getPDF()
    }

    override fun onDestroy() {
        // Both presenters are disposed before super.onDestroy so their pending work stops with the
        // activity.
        genPDFPresenter.dispose()
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvDownload.setOnClickListener { downloadClick() }
    }

    private fun getPDF() {
        progressDialog?.show()
        presenter.getPDF(invoiceCode)
    }

    private fun genPDF(key: String, formart: String) {
        genPDFPresenter.genPDF(key, formart)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun getPDFSuccess(data: PDFData) {
        // contains matches "https" anywhere in the link, not only as its scheme.
        if ((data.linkPDF ?: "").contains("https")) {
            linkPDf = data.linkPDF ?: ""
            Log.d("PDFLOG", "linkPDf: $linkPDf")
            // Query holds "key=...&format=..."; the PDF has to be generated first
            val query = linkPDf.split("?").getOrNull(1) ?: ""
            // Relies on fixed query order: key first, format second. A link without "?", with
            // fewer than two parameters or a parameter lacking "=" dismisses the loading dialog
            // and generates nothing. For "...?key=AB123&format=pdf", key is "AB123" and
            // format is "pdf".
            val params = query.split("&").map { it.split("=").getOrNull(1) }
            val parsedKey = params.getOrNull(0)
            val format = params.getOrNull(1)
            if (parsedKey == null || format == null) {
                progressDialog?.dismiss()
                return
            }
            key = parsedKey
            genPDF(key, format)
        } else {
            // A link without "https" is treated as a relative path on the fixed host and is shown
            // without a generation step.
            linkPDf = "http://test.invoicelookup.example:12071/" + (data.linkPDF ?: "")
            Log.d("PDFLOG", "linkPDf: $linkPDf")
            wvPDF.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // An empty or missing page title is taken as a failed viewer load, so the page
                    // reloads with no retry limit and the progress dialog stays up until a titled
                    // page arrives.
                    if (!view?.title.isNullOrBlank())
                        progressDialog?.dismiss()
                    else
                        wvPDF.reload()
                }
            }

            wvPDF.settings.javaScriptEnabled = true
            wvPDF.settings.allowFileAccess = false
            wvPDF.settings.allowFileAccessFromFileURLs = false
            wvPDF.settings.allowUniversalAccessFromFileURLs = false
            wvPDF.settings.builtInZoomControls = true
            wvPDF.loadUrl("https://docs.google.com/gview?embedded=true&url=$linkPDf")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun genPdfSuccess() {
        // substring(2) drops the first two characters of the key, so the key needs at least two
        // characters or this throws; key "AB123" gives ".../Temps/123.pdf".
        linkPDf = "https://reports.example/Temps/" + key.substring(2) + ".pdf"
        Log.d("PDFLOG", "linkPDf: $linkPDf")
        // Uses the same reload-until-titled rule as the direct path in getPDFSuccess.
        wvPDF.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (!view?.title.isNullOrBlank())
                    progressDialog?.dismiss()
                else
                    wvPDF.reload()
            }
        }

        wvPDF.settings.javaScriptEnabled = true
        wvPDF.settings.allowFileAccess = false
        wvPDF.settings.allowFileAccessFromFileURLs = false
        wvPDF.settings.allowUniversalAccessFromFileURLs = false
        wvPDF.settings.builtInZoomControls = true
        wvPDF.loadUrl("https://docs.google.com/gview?embedded=true&url=$linkPDf")
    }

    /**
     * Only ends the loading state; the error data is not shown to the user.
     */
    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
    }

    private fun downloadClick() {
        val popUp = PopupMenu(this, tvDownload)
        val inflater: MenuInflater = popUp.menuInflater
        inflater.inflate(
            R.menu.menu_download_file,
            popUp.menu
        )
        popUp.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.downLoadPdf -> {
                    isPdf = true
                    downLoadFile()
                }

                R.id.downLoadXml -> {
                    isPdf = false
                    downLoadFile()
                }
                else -> {}
            }

            // Returning false reports the click as not consumed; the download flow has already
            // started above.
            false
        }

        popUp.show()
    }

    private fun downLoadFile() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("Download")
        dialog.setMessage("Bạn có muốn tải file ?")
        dialog.setPositiveButton("Download") { _, _ ->
            if (isPdf) {
                Log.d("URLPDFLOG", "urlXML: $linkPDf")
                DownloadManager.downloadFileFromUrlInvoice(
                    this,
                    linkPDf,
                    "$invoiceCode.pdf"
                )
            } else {
                // Every status except "PENDING", including an empty one, lets the XML download go
                // ahead.
                if (status != "PENDING") {
                    Log.d("URLPDFLOG", "urlXML: $linkXml")
                    DownloadManager.downloadFileFromUrlInvoice(
                        this,
                        linkXml,
                        "$invoiceCode.xml"
                    )
                } else {
                    Toast.makeText(this, "Hóa đơn chưa có file XML", Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.setNegativeButton("Cancel") { _, _ ->
        }

        dialog.create().show()
    }
}
