/*
 * Callbacks for product and contract URL responses and a PDF response; all three have empty
 * defaults, so implementers override only the ones they use.
 */
package com.ellalor.ecore.main.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse

interface UrlViewPresenrter : View {
    fun getUrlProduct(response: UrlResponse) {}
    fun getUrlContract(response: UrlResponse){}
    fun showPDF(response: PDFResponse){}
}
