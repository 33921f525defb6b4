/*
 * Shows the current contract's file inside a WebView by loading it through an online document
 * viewer. The file address is built from the backend base URL, the contract's orgID and its
 * contractFilePath. All of these are read from the static contract held by ContractCreateActivity,
 * so that contract must be set before this fragment's view is created.
 */
package com.ellalor.ecore.modules.qcontract.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.di.module.backendUrl
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity

class ContractContentFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_contract_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, orgID 7 and path doc.pdf give <base>files.7.WA/api/file/doc.pdf.
        var url = backendUrl("http://203.0.113.10:12088/") + "files." + ContractCreateActivity.contract.orgID + ".WA/api/file/"
        url+=ContractCreateActivity.contract.contractFilePath
        Log.d("URLPDFLOG","url: $url")
        Log.d("ContractContentFragment",url)
        view.findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                val title = view?.title.orEmpty()
                // A blank title means the page did not load; try again
                if (title.isBlank()) {
                    try {
                        // requireView throws once the fragment's view has been destroyed, which is
                        // why the reload is wrapped in a try.
                        requireView().findViewById<WebView>(R.id.webView).reload()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // Both file-URL access settings are turned off, while JavaScript stays on for the viewer
        // page.
        requireView().findViewById<WebView>(R.id.webView).settings.allowFileAccessFromFileURLs = false
        requireView().findViewById<WebView>(R.id.webView).settings.allowUniversalAccessFromFileURLs = false

        requireView().findViewById<WebView>(R.id.webView).settings.builtInZoomControls = true
        // The contract file is shown through the Google Docs viewer
        var urlGoogle="https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url)
        Log.d("URLPDFLOG","url: $urlGoogle")
        requireView().findViewById<WebView>(R.id.webView).loadUrl(urlGoogle)

    }

}
