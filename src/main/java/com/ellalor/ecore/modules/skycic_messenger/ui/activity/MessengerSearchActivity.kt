/*
 * Searches messenger contacts as the user types and shows the matches in a list. Tapping a match
 * opens the chat detail screen the same way as the contact list. Every text-change callback
 * empties the list, and afterTextChanged sends the trimmed text to the presenter.
 * showMessengerSearch then fills the list with the results, and the presenter is attached in
 * onCreate and disposed in onDestroy.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.ContactAdapter
import kotlinx.android.synthetic.main.activity_messenger_search.*

import javax.inject.Inject

class MessengerSearchActivity : BaseActivity(), MessengerViewPresenter,
    ContactAdapter.ContactListener {
    @Inject
    lateinit var messengerPresenter: MessengerPresenter

    private lateinit var adapter: ContactAdapter
    /**
     * Shared with the adapter by reference. Every change to it is followed by notifyDataSetChanged
     * so the list redraws.
     */
    private val messengers = arrayListOf<MessengerContact>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messenger_search)
        getComponent().injection(this)
        messengerPresenter.attachView(this)
        // The activity serves both as the adapter's context and as its click listener.
        adapter = ContactAdapter(this, this, messengers)
        rvSearch.layoutManager = LinearLayoutManager(this)
        rvSearch.adapter = adapter
        setEventClick()
    }

    override fun onDestroy() {
        messengerPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        edSearch.addTextChangedListener(edSearchTextChange())
    }

    override fun contactClick(contact: MessengerContact) {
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

    override fun showMessengerSearch(messengers: ArrayList<MessengerContact>) {
        // Results replace the list, so it always holds a single query's contacts.
        this.messengers.clear()
        this.messengers.addAll(messengers)
        adapter.notifyDataSetChanged()
    }

    private fun edSearchTextChange(): TextWatcher {
        return object : TextWatcher {
            /**
             * Because all three callbacks clear the list, it stays empty from the first keystroke
             * until results for the new text arrive.
             */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                messengers.clear()
                adapter.notifyDataSetChanged()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                messengers.clear()
                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit clears the list and issues a new search with the trimmed text. Results
                // that arrive later replace the list rather than being appended to it.
                messengers.clear()
                // A blank or whitespace-only field still sends a search, with an empty string as
                // the query.
                messengerPresenter.searchMessenger(
                    getToken(),
                    edSearch.text.toString().trim()
                )
                // Redraws the now empty list at once; results are shown later through
                // showMessengerSearch.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun showError(message: String, error: ErrorData?) {

    }

    override fun showSessionExpire() {

    }
}
