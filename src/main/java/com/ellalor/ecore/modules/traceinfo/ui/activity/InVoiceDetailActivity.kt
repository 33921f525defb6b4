/*
 * Shows the first invoice of an invoice response passed in as JSON, and opens a PDF viewer for its
 * document link. onCreate reads the JSON and PDF extras and parses the JSON with Gson, then fills
 * the text fields and wires the clicks, so the response must be parsed before fillData runs. Back
 * returns RESULT_OK with an empty Intent and closes the screen.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.traceinfo.mvp.model.InvoiceResponse

class InVoiceDetailActivity : BaseActivity() {
    /**
     * Parsed from the "InvoiceResponse" extra; Gson returns null here when that extra is missing.
     */
    private var invoiceResponse: InvoiceResponse? = null
    private var invoiceResponseString: String? = null
    /**
     * Falls back to an empty string when the "PDF" extra is absent, so the click handler never
     * sees null.
     */
    private var linkPDf : String  = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_voice_detail)
        invoiceResponseString = intent.getStringExtra("InvoiceResponse")
        linkPDf = (intent.getStringExtra("PDF"))?:""

        invoiceResponse = Gson().fromJson(invoiceResponseString, InvoiceResponse::class.java)

        fillData()
        setEventClick()
    }

    private fun setEventClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        findViewById<Button>(R.id.btShowPDF).setOnClickListener {
            val intent = Intent(this, ViewPdfActivity::class.java)
            Log.d("PDFURL","url: "+linkPDf)
            // This is a substring test, so "https:" anywhere in the string counts as a full link.
            // An empty link falls to the else branch and yields only the host.
            if (linkPDf.contains("https:")) {
                Log.d("PDFURL","url1: "+linkPDf)
                intent.putExtra("PDFURL", linkPDf)
            } else {
                // Relative links are resolved against the invoice host
                Log.d("PDFURL","url2: "+linkPDf)
                intent.putExtra("PDFURL", "https://invoice.example$linkPDf")

            }
            startActivity(intent)
        }



    }

    private fun fillData() {
        // Every field reads only index 0. The !! throws if the response, its data or the invoice
        // list is null, and an empty list throws on the index.
        findViewById<TextView>(R.id.tvInvoiceCode).text = invoiceResponse?.data?.invoice!![0].invoiceCode
        findViewById<TextView>(R.id.tvInvoiceType).text = invoiceResponse?.data?.invoice!![0].invoiceAdjType
        findViewById<TextView>(R.id.tvInvoiceDateCreate).text = invoiceResponse?.data?.invoice!![0].createDTimeUTC
        findViewById<TextView>(R.id.tvInvoiceNumber).text = invoiceResponse?.data?.invoice!![0].invoiceNo
        findViewById<TextView>(R.id.tvFormNumber).text = invoiceResponse?.data?.invoice!![0].formNo
        findViewById<TextView>(R.id.tvSymbol).text = invoiceResponse?.data?.invoice!![0].sign
        // invoiceType2 is converted to text with toString before it is shown.
        findViewById<TextView>(R.id.tvType).text = invoiceResponse?.data?.invoice!![0].invoiceType2.toString()
        findViewById<TextView>(R.id.tvStatus).text = invoiceResponse?.data?.invoice!![0].invoiceStatus
        findViewById<TextView>(R.id.tvSeller).text = invoiceResponse?.data?.invoice!![0].nntFullName
        findViewById<TextView>(R.id.tvMstSeller).text = invoiceResponse?.data?.invoice!![0].MST
        findViewById<TextView>(R.id.tvBuyer).text = invoiceResponse?.data?.invoice!![0].customerNNTBuyerName
        findViewById<TextView>(R.id.tvMstBuyer).text = invoiceResponse?.data?.invoice!![0].customerMST
    }

}
