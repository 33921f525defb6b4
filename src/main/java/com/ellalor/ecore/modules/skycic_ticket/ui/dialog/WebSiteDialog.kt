/*
 * Lists sites fetched through TicketPresenter and hands the tapped Site to a WebSiteListener set
 * by the caller. The flow is: inject the presenter, attach this dialog as its view, request sites
 * for the "ID" argument, and then bind WebSiteAdapter to the sites list. Replies arrive in
 * showSite, which adds to that list and notifies the adapter. The presenter is disposed in
 * onDestroyView.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.Site
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.WebSiteAdapter
import java.util.ArrayList
import javax.inject.Inject

class WebSiteDialog : BaseDialog(), TicketViewPresenter, WebSiteAdapter.WebSiteListener {

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    private lateinit var webSiteListener: WebSiteListener

    private val sites = arrayListOf<Site>()

    private lateinit var adapter: WebSiteAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before ticketPresenter is touched, since that field is lateinit and filled by
        // injection.
        getComponent(mContext!!).injection(this)
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_website_chose, null, false)
        builder.setView(view)
        ticketPresenter.attachView(this)
        // orgID is read in the request below, so setOrgID must be given the "ID" argument first.
        setOrgID(arguments!!.getLong("ID"))
        // The request sends the stored access token with a Bearer prefix, the stored ORG value (0
        // when missing) and orgID.
        ticketPresenter.getTicketSite("Bearer ${tinyDB.getString("ACCESS_TOKEN")}",
                tinyDB.getLong("ORG", 0L),
                orgID)
        // showSite calls this adapter, which is only assigned after the request has gone out.
        adapter = WebSiteAdapter(mContext!!, this, sites)
        view.findViewById<RecyclerView>(R.id.rvWebsite).layoutManager = LinearLayoutManager(mActivity)
        view.findViewById<RecyclerView>(R.id.rvWebsite).adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.findViewById<RecyclerView>(R.id.rvWebsite).addItemDecoration(dividerItemDecoration)

        // show() builds and displays the AlertDialog, and that dialog is returned to the fragment.
        return builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ticketPresenter.dispose()
    }

    fun setListener(listener: WebSiteListener) {
        webSiteListener = listener
    }

    override fun showSite(sites: ArrayList<Site>) {
        // this.sites is the field. The parameter shadows it, and new sites are appended to any
        // already listed.
        this.sites.addAll(sites)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {

    }

    override fun showSessionExpire() {

    }

    interface WebSiteListener {
        fun itemChose(site: Site)
    }

    /**
     * Only dismisses if setListener was never called (as after the system rebuilds the dialog).
     */
    override fun websiteClick(site: Site) {
        if (::webSiteListener.isInitialized) webSiteListener.itemChose(site) else dismiss()
    }
}
