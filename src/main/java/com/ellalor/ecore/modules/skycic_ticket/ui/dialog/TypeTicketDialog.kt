/*
 * Lists ticket types fetched through TicketPresenter and reports the tapped type to a TypeListener
 * set by the caller. onCreateDialog injects the presenter, attaches this dialog as its view and
 * sends the request, keyed by the "ID" argument. It then builds the adapter over the types list.
 * The presenter answers through showTicketType, which adds to that list and refreshes the adapter.
 * onDestroyView disposes the presenter.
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
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketType
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.TypeTicketAdapter
import java.util.ArrayList
import javax.inject.Inject

class TypeTicketDialog : BaseDialog(), TicketViewPresenter, TypeTicketAdapter.TypeListener {

    @Inject
    lateinit var ticketPresenter: TicketPresenter

    private lateinit var typeListener: TypeListener

    private val types = arrayListOf<TicketType>()

    private lateinit var adapter: TypeTicketAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must come first, because the lateinit ticketPresenter is used a few lines
        // below.
        getComponent(mContext!!).injection(this)
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_website_chose, null, false)
        builder.setView(view)
        ticketPresenter.attachView(this)
        // The "ID" argument goes to setOrgID before the request, which then reads orgID.
        setOrgID(arguments!!.getLong("ID"))
        // Sends the saved access token as a Bearer value, the stored ORG value (0 if none) and
        // orgID.
        ticketPresenter.getTicketType("Bearer ${tinyDB.getString("ACCESS_TOKEN")}",
                tinyDB.getLong("ORG", 0L),
                orgID)
        // showTicketType calls this adapter, so it must be assigned before the presenter replies.
        adapter = TypeTicketAdapter(mContext!!, this, types)
        view.findViewById<RecyclerView>(R.id.rvWebsite).layoutManager = LinearLayoutManager(mActivity)
        view.findViewById<RecyclerView>(R.id.rvWebsite).adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.findViewById<RecyclerView>(R.id.rvWebsite).addItemDecoration(dividerItemDecoration)

        // show() both creates and displays the AlertDialog, and the fragment uses it as its
        // dialog.
        return builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ticketPresenter.dispose()
    }

    fun setListener(listener: TypeListener) {
        typeListener = listener
    }

    override fun showTicketType(ticketTypes: ArrayList<TicketType>) {
        // Adds to the list without clearing it, so every reply adds its types after any already
        // shown.
        types.addAll(ticketTypes)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {

    }

    override fun showSessionExpire() {

    }

    interface TypeListener {
        fun itemChose(type: TicketType)
    }

    /**
     * Without setListener (as after the system rebuilds the dialog) a tap only dismisses.
     */
    override fun typeClick(type: TicketType) {
        if (::typeListener.isInitialized) typeListener.itemChose(type) else dismiss()
    }
}
