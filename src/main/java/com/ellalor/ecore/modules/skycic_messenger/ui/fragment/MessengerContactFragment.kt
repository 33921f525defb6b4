/*
 * Shows the organizations the user can pick contacts from and opens the contact screen for a
 * chosen scope. The injected presenter fetches organizations with the stored access token once the
 * fragment is visible, and hands them back through showOrg. showOrg filters them into the same
 * list the adapter was built on, so a notify is enough to redraw. The "all contacts" row, the "my
 * contacts" row and each organization row all go through intentToContact, which passes a kind, an
 * organization id and a name as extras.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.enums.ContactGet
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerContactActivity
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.OrgContactAdapter

import javax.inject.Inject

class MessengerContactFragment : BaseFragment(), OrgViewPresenter,
    OrgContactAdapter.OrgContactListener {
    /**
     * Built in onViewCreated, and showOrg relies on it existing, so the organization response has
     * to arrive after the view is created.
     */
    private lateinit var orgAdapter: OrgContactAdapter;

    @Inject
    lateinit var orgPresenter: OrgPresenter;

    /**
     * Set when onCreateView has already asked for organizations, so setUserVisibleHint does not
     * ask a second time; it is cleared at the start of each onCreateView.
     */
    private var isVisibleToUserHint: Boolean = false;
    /**
     * Shared with the adapter, which reads this same list. It is only ever appended to, so a fetch
     * is skipped while it holds any organization.
     */
    private val orgs = ArrayList<Org>()
     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getComponent(mContext!!).injection(this);
        orgPresenter.attachView(this);
        isVisibleToUserHint = false;
        if (userVisibleHint) {
            // A fetch happens here only if the tab is visible now; otherwise setUserVisibleHint
            // starts it once the fragment is resumed and shown.
            if (orgs.size < 1) {
                orgPresenter.getOrgs("Bearer " + tinyDB.getString("ACCESS_TOKEN"));
                isVisibleToUserHint = true;
            }
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_messenger_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orgAdapter = OrgContactAdapter(mContext!!, this, orgs);
        requireView().findViewById<RecyclerView>(R.id.rvOrg).layoutManager = LinearLayoutManager(mContext!!);
        requireView().findViewById<RecyclerView>(R.id.rvOrg).adapter = orgAdapter;

        setEventClick();
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && !isVisibleToUserHint) {
            if (orgs.size < 1) {
                orgPresenter.getOrgs("Bearer " + tinyDB.getString("ACCESS_TOKEN"));
            }
        }
    }

    override fun onDestroyView() {
        orgPresenter.dispose();
        super.onDestroyView()
    }

    private fun setEventClick() {
        requireView().findViewById<RelativeLayout>(R.id.rlContactAll).setOnClickListener {
            // All contacts are requested with organization id 0 and my list with -1, both with an
            // empty name; only an organization row passes a real id and name.
            intentToContact(ContactGet.ALL.name, 0L, "")
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMyContact).setOnClickListener {
            intentToContact(ContactGet.MYLIST.name, -1L, "")
        }
    }

    override fun orgClick(orgId: Long, orgName: String) {
        intentToContact(ContactGet.ORG.name, orgId, orgName)
    }

    override fun showOrg(orgs: ArrayList<Org>) {
        // Keep only the parent organization and its direct children
        for (org: Org in orgs) {
            // Example: with ORGPARENT 5, an org with id 5 or with parentId 5 is kept, and one with
            // id 9 and parentId 7 is dropped. If ORGPARENT was never stored, 0 is compared
            // instead.
            if (org.id() == tinyDB.getLong("ORGPARENT", 0L) || org.parentId() == tinyDB.getLong("ORGPARENT", 0L)) {
                this.orgs.add(org);
            }
        }
        orgAdapter.notifyDataSetChanged();
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    override fun showSessionExpire() {
    }

    private fun intentToContact(kindGet: String, orgId: Long, name: String) {
        val intent = Intent(mContext, MessengerContactActivity::class.java)
        intent.putExtra(KIND, kindGet)
        intent.putExtra(ORGID, orgId);
        intent.putExtra(ORGNAME, name);

        startActivity(intent)
    }

    companion object {
        const val KIND = "KIND";
        const val ORGID = "ORGID";
        const val ORGNAME = "ORGNAME";
    }
}
