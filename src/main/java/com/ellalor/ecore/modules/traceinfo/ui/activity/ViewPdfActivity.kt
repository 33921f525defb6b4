/*
 * Shows a PDF in a WebView through the Google Docs embedded viewer and lets the user download it
 * or a matching XML file. onCreate reads the intent extras, then checkShowPdf picks one of three
 * load paths: a full URL loaded as given, a relative path joined to a fixed host, or an invoice
 * URL whose query supplies a key for a presenter call. For that last path, the genPdfSuccess
 * callback builds the report URL from the stored key. Each path sets pdfFileDownload for a later
 * PDF download. An XML download first asks the presenter for system user data, and getSysSuccess
 * builds urlXml before the shared confirmation dialog runs, with isPdf choosing which file is
 * fetched.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupMenu
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.qinvoice.mvp.model.SysUserInvoiceData
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter
import com.ellalor.ecore.modules.qinvoice.mvp.view.GenPDFViewPresenter
import com.ellalor.ecore.utils.DownloadManager
import kotlinx.android.synthetic.main.activity_view_pdf.*
import javax.inject.Inject

class ViewPdfActivity : BaseActivity(), GenPDFViewPresenter {

    /**
     * Set from the ISINVOICE extra; when true the invoice number row is shown and the URL may be
     * parsed for a key.
     */
    private var isInvoice: Boolean = false
    /**
     * Set by the download menu before downLoadFile runs; true sends pdfFileDownload, false sends
     * urlXml.
     */
    private var isPdf: Boolean = false
    /**
     * Read from the NETWORK extra and passed to getSysUserLogin; the network id parsed from the
     * PDF URL is a separate local in checkShowPdf.
     */
    private var networkIdInvoice: Long= 0
    private var orgIdInvoice: Long= 0
    /**
     * Shown at the start of each load or lookup, and dismissed when a page finishes with a title,
     * on showError, or when the URL has no usable key.
     */
    private var progressDialog: Dialog? = null
    private var pdfFile: String = ""
    /**
     * Stays empty until a load path sets it, so a PDF download chosen before then passes an empty
     * URL.
     */
    private var pdfFileDownload: String = ""
    private var xmlFileDownload: String = ""
    /**
     * Filled only in getSysSuccess, so it is empty until the XML lookup answers.
     */
    private var urlXml: String = ""
    private var invoiceNo: String = ""
    /**
     * Kept from checkShowPdf for genPdfSuccess, which needs it after the presenter responds.
     */
    private var key: String = ""

    @Inject
    lateinit var genPDFPresenter: GenPDFPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pdf)
        // Injection must come before attachView, since genPDFPresenter is lateinit and throws if
        // read first.
        getComponent().injection(this)
        genPDFPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        pdfFile = intent.getStringExtra("PDFURL") ?: ""
        xmlFileDownload = intent.getStringExtra("XMLURL") ?: ""
        isInvoice = intent.getBooleanExtra("ISINVOICE",false)
        networkIdInvoice = intent.getLongExtra("NETWORK",0)
        orgIdInvoice = intent.getLongExtra("ORGID",0)
        invoiceNo = intent.getStringExtra("INVOICENO") ?: ""
        tvTitle.text = "PDF FILE"
        ivBack.setOnClickListener {
            onBackPressed()
            finish()
        }
        Log.d("PDFURL",pdfFile)
        checkShowPdf()
        setEvent()
    }

    override fun onDestroy() {
        genPDFPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        // Replaces the back listener set in onCreate, so a tap ends up calling only onBackPressed.
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivMore.setOnClickListener {
            downloadClick()
        }
    }

    private fun getSysUser(){
        progressDialog?.show()
        genPDFPresenter.getSysUserLogin(networkIdInvoice)
    }

    override fun getSysSuccess(data: SysUserInvoiceData) {
        progressDialog?.dismiss()
        // With an empty URL list the dialog is already closed and nothing is downloaded.
        if (data.c_K_DT_Sys.url.size > 0){
            // Example: seq "host/" and XMLURL "a.xml" give "host/api/file/a.xml".
            urlXml = data.c_K_DT_Sys.url[0].seq + "api/file/" + xmlFileDownload
            downLoadFile()
        }
    }

    override fun genPdfSuccess() {
        // Drops the first two characters of key; key "AB123" gives "123".
        var link = key.substring(2)
        pdfFile = "https://reports.example/Temps/$link.pdf"
        Log.d("PDFLOG","linkPDf: $pdfFile")
        wvPDF.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                // Reload until the viewer page has a title
                if (!view?.getTitle().isNullOrBlank()) {
                    progressDialog?.dismiss()
                } else {
                    wvPDF.reload()
                }
            }
        }
        wvPDF.getSettings().setJavaScriptEnabled(true);
        wvPDF.getSettings().setAllowFileAccessFromFileURLs(false);
        wvPDF.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvPDF.getSettings().setBuiltInZoomControls(true);

        // The download uses the report URL itself, not the viewer URL.
        pdfFileDownload = pdfFile
        wvPDF.loadUrl("https://docs.google.com/gview?embedded=true&url=$pdfFile")
    }

    override fun showError(message: String, error: ErrorData?) {
        // Only the progress dialog is closed; the message is not shown to the user.
        progressDialog?.dismiss()
    }

    private fun checkShowPdf(){
        progressDialog?.show()
        if (isInvoice){
            llInvoiceNo.visibility = View.VISIBLE
            tvInvoiceNo.text = invoiceNo
            // Any value containing "http" is treated as a full URL with a query to parse; other
            // values are relative paths.
            if (pdfFile.contains("http")){
                Log.d("PDFLOG","linkPDf: $pdfFile")
                var partUrl =  pdfFile.split("?").getOrNull(1) ?: ""
                // Takes the first query parameter's value as the key. For "…?key=AB123&nw=5" the
                // key is "AB123". Without a "?", a key value or a second "name=value", the dialog
                // closes and nothing is loaded.
                key = partUrl.split("&")[0].split("=").getOrNull(1) ?: ""
                // Value of the second query parameter as a string; this local shadows the Long
                // field, which getSysUser still uses. For "…?key=AB123&nw=5" it is "5".
                var networkIdInvoice = partUrl.split("&").getOrNull(1)?.split("=")?.getOrNull(1)
                if (key == "" || networkIdInvoice == null) {
                    progressDialog?.dismiss()
                    return
                }
                // The dialog stays open until the page loaded by genPdfSuccess gets a title or
                // showError closes it.
                genPDFPresenter.genPDF(key,networkIdInvoice)
            }else{
                var link = "http://lookup-test.example:12071/" + pdfFile
                wvPDF.webViewClient = object : WebViewClient(){
                    override fun onPageFinished(view: WebView?, url: String?) {
                        if (!view?.getTitle().isNullOrBlank()) {
                            progressDialog?.dismiss()
                        } else {
                            wvPDF.reload()
                        }
                    }
                }
                wvPDF.getSettings().setJavaScriptEnabled(true);
                wvPDF.getSettings().setAllowFileAccessFromFileURLs(false);
                wvPDF.getSettings().setAllowUniversalAccessFromFileURLs(false);
                wvPDF.getSettings().setBuiltInZoomControls(true);

                Log.d("PDFLOG","linkPDf: $link")
                pdfFileDownload = link
                wvPDF.loadUrl("https://docs.google.com/gview?embedded=true&url=$link")
            }
        }else{
            // Non-invoice URLs are loaded as given, with no key parsing.
            llInvoiceNo.visibility = View.GONE
            wvPDF.webViewClient = object : WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    if (!view?.getTitle().isNullOrBlank()) {
                        progressDialog?.dismiss()
                    } else {
                        wvPDF.reload()
                    }
                }
            }
            wvPDF.getSettings().setJavaScriptEnabled(true);
            wvPDF.getSettings().setAllowFileAccessFromFileURLs(false);
            wvPDF.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wvPDF.getSettings().setBuiltInZoomControls(true);

            Log.d("PDFLOG","linkPDf: $pdfFile")
            pdfFileDownload = pdfFile
            wvPDF.loadUrl("https://docs.google.com/gview?embedded=true&url=$pdfFile")
        }

    }

    private fun downloadClick(){
        var popUp =  PopupMenu(this, ivMore);
        popUp.menuInflater.inflate(R.menu.menu_download_file, popUp.menu)
        popUp.setOnMenuItemClickListener { item: MenuItem? ->
            when(item?.itemId){
                R.id.downLoadPdf ->{
                    isPdf = true
                    // A PDF download needs no lookup, so it goes straight to the confirmation
                    // dialog.
                    downLoadFile()
                }
                R.id.downLoadXml ->{
                    isPdf = false
                    // XML needs the server base first; downLoadFile then runs from getSysSuccess.
                    getSysUser()
                }
            }
            // Returns false, reporting the click as not handled.
            false
        }
        popUp.show()
    }

    private fun downLoadFile(){
        Log.d("PDFLOG","linkPDf: $pdfFileDownload")
        var dialog = AlertDialog.Builder(this)

        dialog.setTitle("Download")
        dialog.setMessage("Bạn có muốn tải file ?")

        // isPdf is read when the button is pressed, so it reflects the last menu choice.
        dialog.setPositiveButton("Download", { dialog, which ->
            if (isPdf){
                // Files are named after the invoice number, so an empty INVOICENO gives ".pdf".
                DownloadManager.downloadFileFromUrlInvoice(this, pdfFileDownload,"$invoiceNo.pdf")
            }else{
                DownloadManager.downloadFileFromUrlInvoice(this, urlXml,"$invoiceNo.xml")
            }

        })

        // Cancel has no action; the dialog just closes.
        dialog.setNegativeButton("Cancel", { dialog, which ->

        })
        dialog.create().show()
    }

}
