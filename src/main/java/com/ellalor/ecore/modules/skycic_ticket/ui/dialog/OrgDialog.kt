/*
 * Shows the organisations a user may pick from. OrgPresenter fetches them with the stored access
 * token, and showOrg keeps only those tied to the stored "ORGPARENT" id before refreshing the list
 * shared with OrgAdapter. A tapped row goes to the optional listener. The presenter is attached in
 * onCreateDialog and disposed in onDestroyView.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.ui.adapter.OrgAdapter
import kotlinx.android.synthetic.main.dialog_org_chose.view.*

import javax.inject.Inject

class OrgDialog : BaseDialog(), OrgViewPresenter, OrgAdapter.OrgListener {

    private var orgs = ArrayList<Org>()
    private lateinit var adapter: OrgAdapter
    /**
     * Nullable rather than lateinit, so without setListener a tap does nothing, not even
     * dismissal.
     */
    private var orgListener: OrgListener? = null
    @Inject
    lateinit var orgPresenter: OrgPresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog{
        // Runs first because orgPresenter is injected and used just below.
        getComponent(mContext!!).injection(this)
        val builder = AlertDialog.Builder(context!!)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_org_chose, null, false)
        builder.setView(view)
        orgPresenter.attachView(this)
        orgPresenter.getOrgs("Bearer " + tinyDB.getString("ACCESS_TOKEN"))
        adapter = OrgAdapter(mContext!!, this, orgs)
        view.rvOrg.layoutManager = LinearLayoutManager(mActivity)
        view.rvOrg.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(mContext!!, LinearLayoutManager(mActivity).orientation)
        view.rvOrg.addItemDecoration(dividerItemDecoration)
        return builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        orgPresenter.dispose()
    }

    override fun showOrg(orgs: ArrayList<Org>) {
        // Keeps an org if it is the "ORGPARENT" one itself or a direct child of it. With ORGPARENT
        // 5, ids 5 (parent 0) and 7 (parent 5) stay, while 9 (parent 7) is dropped. An unset key
        // reads as 0.
        for (ite in orgs){
            if (ite.id() == tinyDB.getLong("ORGPARENT", 0L) ||
                ite.parentId() == tinyDB.getLong("ORGPARENT", 0L)){
                this.orgs.add(ite)
            }

        }
        // Kept orgs are appended to the list the adapter already holds, so a single refresh after
        // the loop is enough.
        adapter.notifyDataSetChanged()
    }

    /**
     * Errors and expired sessions add nothing, so the list stays as it was.
     */
    override fun showError(message: String, error: ErrorData?) {

    }

    override fun showSessionExpire() {

    }

    interface OrgListener {
        fun itemChose(org: Org)
    }

    override fun orgClick(org: Org) {
        orgListener?.itemChose(org)
    }

    fun setListener(listener: OrgListener) {
        orgListener = listener
    }
}
