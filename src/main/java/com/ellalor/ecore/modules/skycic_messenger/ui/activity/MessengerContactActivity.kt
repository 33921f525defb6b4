/*
 * Shows a paged list of messenger contacts, chosen by the launching intent's "KIND" extra: all
 * contacts, "my list", or one organization's contacts. onCreate picks oId from the kind (0, -1, or
 * the ORGID extra) and asks the presenter for page 0. A scroll listener then asks for the next
 * page whenever the last visible row comes near the end. showContacts appends each page to the
 * shared list and clears isLoading, which lets the next page be requested. Tapping a contact opens
 * the chat detail screen, and the presenter is attached in onCreate and disposed in onDestroy.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.skycic_messenger.enums.ContactGet
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.ContactAdapter
import kotlinx.android.synthetic.main.activity_messager_contact.*

import javax.inject.Inject

class MessengerContactActivity : BaseActivity(), MessengerViewPresenter,
    ContactAdapter.ContactListener {
    @Inject
    lateinit var messengerPresenter: MessengerPresenter
    /**
     * Chooses the contact set passed to loadContact: 0 for all, -1 for my list, otherwise the
     * organization id from the intent. It stays fixed for every later page.
     */
    private var oId: Long = 0;
    private lateinit var adapter: ContactAdapter
    private val contacts = arrayListOf<MessengerContact>()
    /**
     * How many rows from the end of the list the next page is requested.
     */
    private val threshold = 3
    private var lastvisibleItemPosition = 0
    private var totalItemCount = 0
    /**
     * Index of the last requested page. The first request uses 0, and each scroll-triggered
     * request pre-increments it, so the next one asks for page 1.
     */
    private var pageIndex: Int = 0
    private var pageSize: Int = 20
    /**
     * Set when the scroll listener sends a page request and cleared by showContacts, so only one
     * scroll-triggered request is pending at a time.
     */
    private var isLoading: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messager_contact)
        getComponent().injection(this)
        messengerPresenter.attachView(this)
        // Built once and captured by the scroll listener, which reuses it for every page request.
        val token = "Bearer " + getTinyDB().getString("ACCESS_TOKEN")
        if (intent != null) {
            var kind = intent.getStringExtra("KIND")
            // If KIND is missing or matches none of the three names, no first page is requested
            // and the title is not set.
            if (kind == ContactGet.ALL.name) {
                // For ALL, oId 0 is also stored through setOrgID before getOrgID() is read for the
                // same request.
                oId = 0;setOrgID(oId)
                tvTitle.text = "Tất cả";
                messengerPresenter.loadContact(token, getOrgID(), oId, 0, pageSize)
            } else if (kind == ContactGet.MYLIST.name) {
                oId = -1;
                tvTitle.text = "Mylist";
                messengerPresenter.loadContact(token, getOrgID(), oId, 0, pageSize);
            } else if (kind == ContactGet.ORG.name) {
                oId = intent.getLongExtra("ORGID", 0);
                tvTitle.text = intent.getStringExtra("ORGNAME");
                messengerPresenter.loadContact(token, getOrgID(), oId, 0, pageSize);
            }
        }
        adapter = ContactAdapter(this, this, contacts)
        rvContact.layoutManager = LinearLayoutManager(this)
        rvContact.adapter = adapter
        rvContact.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager?
                totalItemCount = lm!!.itemCount
                //the last visible item position
                lastvisibleItemPosition = lm.findLastVisibleItemPosition()
                // Example: with 20 items loaded and the last visible at position 17, 17 + 3 >= 20
                // requests the next page. The totalItemCount >= pageSize check means no further
                // pages are requested when the first page held fewer than pageSize items.
                if (!isLoading && lastvisibleItemPosition + threshold >= totalItemCount && totalItemCount >= pageSize) {
                    messengerPresenter.loadContact(
                        token, getOrgID(),
                        oId, ++pageIndex, pageSize
                    )
                    isLoading = true
                }
            }
        });
        setEventClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        messengerPresenter.dispose()
    }

    private fun setEventClick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun contactClick(contact: MessengerContact) {
        // Uses the partner's full name, or the contact's title when that name is empty.
        val title =
            if (contact.partnerUser().fullName() != "") contact.partnerUser().fullName() else contact.title()
        val cBundle: ConversationDetailBundle = ConversationDetailBundle(
            contact.contactId(),
            contact.id(), contact.partnerUser().id(), title
        )
        val intent = Intent(this, MessengerChatDetailActivity::class.java)
        intent.putExtra("CONVERSATION_BUNDLE", cBundle)
        startActivity(intent)
    }

    /**
     * Each page is appended to the list. An empty page changes nothing, so isLoading is not
     * cleared.
     */
    override fun showContacts(contacts: ArrayList<MessengerContact>) {
        if (contacts.size > 0) {
            this.contacts.addAll(contacts)
            adapter.notifyDataSetChanged()
            isLoading = false
        }
    }

    override fun showError(message: String, data: ErrorData?) {
        showErrorDialog(message)
    }


    override fun showSessionExpire() {

    }

}
