/*
 * Checks the invoice PDF viewer opened from the outgoing invoice list. Each test goes through the
 * dashboard card, a row tap and the bottom action sheet, then inspects the requests sent and the
 * URL the WebView loaded. view must run before shown, because shown reads the WebView of the
 * activity that view returns. Any serve override has to be installed before view is called, since
 * the link request goes out as the viewer opens.
 */
package com.ellalor.ecore.modules.qinvoice

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutActivity
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity
import com.ellalor.ecore.modules.qinvoice.ui.dialog.BottomOutActionDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

class ViewPdfTest : InvoiceTest() {
    /** The invoice [code] of the outgoing list, viewed. */
    private fun view(code: String): ViewPDFInvoiceActivity {
        val out: InvoiceOutActivity = openCard(openDashboard(), R.id.ctInvoiceOut, OUT)
        clickRow(out.view<RecyclerView>(R.id.rvInvoice), code)
        click(find<BottomOutActionDialog>(out).dialog!!.findViewById(R.id.llViewInvoice))
        val pdf: ViewPDFInvoiceActivity = next(out)
        await("Inbrand/WA_GetLinkPDFMobile")
        return pdf
    }

    /**
     * lastLoadedUrl is the last URL given to the WebView's loadUrl, as recorded by Robolectric's
     * shadow.
     */
    private fun shown(pdf: ViewPDFInvoiceActivity) = shadowOf(pdf.view<WebView>(R.id.wvPDF)).lastLoadedUrl

    @Test
    fun viewShowsTheInvoicesPdfAndAPendingInvoiceHasNoXmlToDownload() {
        val pdf = view("IV01")
        assertEquals("IV01", form("Inbrand/WA_GetLinkPDFMobile")["invoiceCode"])
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://test.invoicelookup.example:12071/pdf/IV01.pdf", shown(pdf))

        click(pdf.view(R.id.tvDownload))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.downLoadXml))
        // Runs pending main-looper work so the download confirmation exists before message() reads
        // it.
        waitFor { true }
        assertEquals("Bạn có muốn tải file ?", message())
        answer()
        assertEquals("Hóa đơn chưa có file XML", toast())
    }

    @Test
    fun aReportLinkIsGeneratedFirstThenShown() {
        // The served link is a report preview, so the screen sends an rp/preview request before
        // anything is shown. The assertions below pin that request's path and query, which carries
        // outputFormat in place of the link's format parameter.
        serve(GATE + "Inbrand/WA_GetLinkPDFMobile", """{"Success": true, "Data": {"linkPDF": "https://reports.example/rp/preview?key=AB1234&format=pdf"}}""")
        val pdf = view("IV02")
        await("rp/preview")
        assertEquals("key=AB1234&outputFormat=pdf", sent("rp/preview")[0].query)
        assertEquals("/report.backend.example/rp/preview", sent("rp/preview")[0].path)
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://reports.example/Temps/1234.pdf", shown(pdf))
    }

    @Test
    fun aViewerPageThatFinishesWithoutATitleIsLoadedAgain() {
        val web = view("IV01").view<WebView>(R.id.wvPDF)
        // The viewer failed: its page finishes with no title, and is loaded again.
        shadowOf(web).webViewClient.onPageFinished(WebView(web.context), null)
        // Exactly one reload call, made for the single untitled page finish.
        assertEquals(1, shadowOf(web).reloadInvocations)
    }

}
