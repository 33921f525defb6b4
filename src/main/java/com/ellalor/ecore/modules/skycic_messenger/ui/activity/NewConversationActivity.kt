/*
 * Runs a contact search screen. Text typed in the search field goes, trimmed, to the injected
 * MessengerPresenter, which answers through showMessengerSearch, and ContactAdapter shows the
 * matches in a RecyclerView. The activity and the adapter hold the same ArrayList, so each change
 * to it is followed by notifyDataSetChanged. Tapping a row packs the contact into a
 * ConversationDetailBundle and opens MessengerChatDetailActivity, while Cancel goes back.
 * Injection and attachView run in onCreate before any search can start, and the presenter is
 * disposed in onDestroy.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.ContactAdapter

import kotlinx.android.synthetic.main.activity_new_conversation.*

import javax.inject.Inject

@Suppress("DEPRECATION")
class NewConversationActivity : BaseModuleActivity(), MessengerViewPresenter, ContactAdapter.ContactListener {
    @Inject
    lateinit var messengerPresenter: MessengerPresenter

    private lateinit var adapter: ContactAdapter
    /**
     * This same instance is handed to ContactAdapter, so the adapter reads these entries directly,
     * not a copy of them.
     */
    private val messengers: ArrayList<MessengerContact> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_conversation)
        // Fills the lateinit presenter, so it must come before attachView and before any text
        // event, or reading the field throws.
        component.injection(this)
        // Registers this activity as the view, which is how search results come back to
        // showMessengerSearch.
        messengerPresenter.attachView(this)
        adapter = ContactAdapter(this, this, messengers)
        rvConversation.layoutManager = LinearLayoutManager(this)
        rvConversation.adapter = adapter
        setEventClick()
    }

    override fun onDestroy() {
        messengerPresenter.dispose()
        super.onDestroy()
    }

    override fun showError(message: String, error: ErrorData?) {

    }

    override fun showSessionExpire() {
    }

    fun setEventClick() {
        tvCancel.setOnClickListener {
            onBackPressed()
        }
        edSearchContact.addTextChangedListener(edSearchTextChange())
    }

    override fun contactClick(contact: MessengerContact) {
        // The session id is the contact's own id, while the user id and the name come from its
        // partner user.
        val bundle = ConversationDetailBundle(
                contactId = contact.contactId(),
                sessionId = contact.id(),
                userId = contact.partnerUser().id(),
                name = contact.partnerUser().fullName())
        val intent = Intent(this, MessengerChatDetailActivity::class.java)
        // The chat screen has to read the extra under this same key.
        intent.putExtra("CONVERSATION_BUNDLE", bundle)
        startActivity(intent)
    }

    override fun showMessengerSearch(messengers: ArrayList<MessengerContact>) {
        // Results are swapped in, not appended, so replies from overlapping queries never stack
        // their matches in the list.
        this.messengers.clear()
        this.messengers.addAll(messengers)
        adapter.notifyDataSetChanged()
    }


    /**
     * One edit runs all three callbacks, and each one empties the list and refreshes it. Only
     * afterTextChanged starts a search, so typing "ab " clears the rows and sends "ab" with the
     * token.
     */
    private fun edSearchTextChange(): TextWatcher {
        return (object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                messengers.clear()
                messengerPresenter.searchMessenger(token, edSearchContact.text.toString().trim())
                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                messengers.clear()
                adapter.notifyDataSetChanged()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                messengers.clear()
                adapter.notifyDataSetChanged()
            }
        })
    }
}
