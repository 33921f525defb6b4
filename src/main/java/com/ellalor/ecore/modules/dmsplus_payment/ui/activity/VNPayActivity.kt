/*
 * Builds a signed VNPay sandbox payment link from the DmsPaymentOrder passed in the intent and
 * runs the payment in an embedded WebView. onCreate gathers the order values and the device's
 * Wi-Fi address, signs the query string with hashString and loads the link through WebClient.
 * WebClient then decides where each navigation goes: the merchant return page opens
 * DmsPaymentCreateActivity and closes this screen, and the transaction page starts
 * VNP_AuthenticationActivity for a result. onActivityResult closes this screen when that result is
 * a cancel.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.DmsPaymentOrder
import com.ellalor.ecore.utils.TimeUtils
import com.brarador.authentication.VNP_AuthenticationActivity
import kotlinx.android.synthetic.main.activity_vnpay.*

import java.security.MessageDigest

class VNPayActivity: AppCompatActivity() {

    private lateinit var vnp_Version: String
    private lateinit var vnp_Command: String
    private lateinit var vnp_TmnCode: String
    private lateinit var vnp_Amount: String
    private lateinit var vnp_BankCode: String
    private lateinit var vnp_CreateDate: String
    private lateinit var vnp_CurrCode: String
    private lateinit var vnp_IpAddr: String
    private lateinit var vnp_Locale: String
    private lateinit var vnp_OrderInfo: String
    private lateinit var vnp_OrderType: String
    private lateinit var vnp_ReturnUrl: String
    private lateinit var vnp_TxnRef: String
    private lateinit var vnp_SecureHash: String

    private lateinit var payemntOrder: DmsPaymentOrder

    /**
     * Request code given to startActivityForResult in WebClient and matched in onActivityResult to
     * recognise the return from VNP_AuthenticationActivity.
     */
    internal val REQUEST = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vnpay)

        if(intent != null){
            // A missing extra does not stop the flow: a default DmsPaymentOrder is used and its
            // field defaults go into the link.
            payemntOrder = intent.getParcelableExtra<DmsPaymentOrder>("PAYMENT_ORDER") ?: DmsPaymentOrder()

            vnp_Amount = payemntOrder.PmtVal.toString()
            vnp_CreateDate = TimeUtils.getStringDateYMDHHMMSS(System.currentTimeMillis())

            vnp_OrderType = payemntOrder.OrderSysType
            vnp_TxnRef = payemntOrder.ProcessNo
            vnp_OrderInfo = "Thanh_toán_đơn_hàng_mua"
            vnp_ReturnUrl = "https://merchant.example"

            val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ip = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
            Log.d("IPADDRESS", ip)

            vnp_IpAddr = ip


            // JavaScript is enabled for the payment pages, and the scale, overview and
            // wide-viewport settings below make the page fit the screen width while still allowing
            // zoom.
            webView.settings.javaScriptEnabled = true
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_INSET
            webView.setInitialScale(1)
            webView.settings.defaultZoom = WebSettings.ZoomDensity.FAR
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.setSupportZoom(true)
            webView.settings.builtInZoomControls = true

            // Keys are written in alphabetical order, and the signed text is exactly this string,
            // so any reordering or added key changes the hash. The amount is sent in hundredths,
            // e.g. PmtVal 150000 becomes 15000000. Values are not URL-encoded.
            val inputData: String = "vnp_Amount=" + (vnp_Amount.toLong() * 100) +
                    "&vnp_Command=pay" +
                    "&vnp_CreateDate=" + vnp_CreateDate +
                    "&vnp_CurrCode=VND" +
                    "&vnp_IpAddr=" + vnp_IpAddr +
                    "&vnp_Locale=vn" +
                    "&vnp_OrderInfo=" + vnp_OrderInfo +
                    "&vnp_OrderType=" + vnp_OrderType +
                    "&vnp_ReturnUrl=" + vnp_ReturnUrl +
                    "&vnp_TmnCode=YOUR_TMN_CODE" +
                    "&vnp_TxnRef=" + vnp_TxnRef +
                    "&vnp_Version=2.0.0"

            // Secure hash is SHA-256 over the hash secret followed by the query string
            vnp_SecureHash = hashString("SHA-256", "YOUR_HASH_SECRET" + inputData)
            Log.d("URLPAYMENTLOG", "hash: $vnp_SecureHash")
            // The hash type and hash are appended after inputData, so they are not part of the
            // signed text.
            val link = "https://sandbox.vnpayment.vn/paymentv2/vpcpay.html?$inputData&vnp_SecureHashType=SHA256&vnp_SecureHash=$vnp_SecureHash"
            Log.d("URLPAYMENTLOG", link)
            // The client is set before loadUrl so that redirects from the first page already pass
            // through WebClient.
            webView.webViewClient = WebClient()
            webView.loadUrl(link)
        }

    }

    /**
     * Only a cancel from the authentication screen closes this activity, and any other result
     * leaves the WebView open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQUEST && resultCode == RESULT_CANCELED){
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tracks whether the last event was a page start or an intercepted navigation, so that
     * onPageFinished dismisses the dialog only when no redirect happened in between.
     */
    inner class WebClient : WebViewClient(){
        private val PAGE_STARTED = 0x1
        private val PAGE_REDIRECTED = 0x2
        private var webViewPreviousState :Int = 0
        var dialog : ProgressDialog? = null


        /**
         * Checks run in order and use substring matching, so any URL containing the return host is
         * treated as the return page. The transaction page starts the authentication screen but
         * also falls through and loads in this WebView. tel: and mailto: links go to the system
         * apps, and all other URLs load in the same WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            webViewPreviousState = PAGE_REDIRECTED
            if (url.contains("merchant.example")) {
                val intent = Intent(this@VNPayActivity, DmsPaymentCreateActivity::class.java)
                startActivity(intent)
                finish()
                return true
            }

            if (url.contains("Transaction/Index.html")) {
                val intent = Intent(this@VNPayActivity, VNP_AuthenticationActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("tmn_code", "YOUR_TMN_CODE") //Mã website của merchant trên hệ thống của VNPAY
                intent.putExtra("scheme", "YOUR_TMN_CODE") //Scheme sử dụng cho MerchantApp
                startActivityForResult(intent, REQUEST)
            } else if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                startActivity(intent)
                return true
            } else if (url.startsWith("mailto:")){
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                startActivity(intent)
                return true
            }

            view.loadUrl(url)
            return true
        }

        /**
         * Any exception raised while dismissing the dialog is caught and ignored, so a failure
         * here cannot crash the page load.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            try {
                if (webViewPreviousState == PAGE_STARTED) {
                    if(dialog != null) {
                        if(dialog!!.isShowing){
                            dialog!!.dismiss()
                        }
                        dialog = null
                    }
                }
            } catch (exception: Exception) {

            }

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            webViewPreviousState = PAGE_STARTED
        }
    }


    /**
     * Digests the UTF-8 bytes of input and writes each byte as two uppercase hex digits, high
     * nibble first. For example byte -1 gives 15 for both nibbles, which is "FF". SHA-256 yields
     * 32 bytes, so the result is 64 characters.
     */
    private fun hashString(type: String, input: String): String {
        val HEX_CHARS = "0123456789ABCDEF"
        val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }

}
