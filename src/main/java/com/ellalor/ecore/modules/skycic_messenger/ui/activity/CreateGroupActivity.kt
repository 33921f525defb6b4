/*
 * Lets the user pick contacts, either to create a new group chat or to add members to an existing
 * session named by the "SESSION_ID" extra. Each edit of the search box calls
 * messengerPresenter.searchMessenger, and the results fill the vertical contact list. Picking a
 * contact sets its Check flag, records it by partner user id in contactsAdd and userIds, and
 * rebuilds the horizontal member strip from contactsAdd. Save sends userIds to GroupChatPresenter.
 * Its success callback either returns RESULT_OK to the caller or opens the chat detail for the new
 * group. Both presenters are attached in onCreate and disposed in onDestroy.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.GroupChatPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.GroupChatViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.ContactAddAdapter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.MemberAddAdapter

import javax.inject.Inject

class CreateGroupActivity : BaseModuleActivity(), GroupChatViewPresenter,
    MessengerViewPresenter, ContactAddAdapter.ContactAddListener, MemberAddAdapter.MemberAddListener {

    private lateinit var contactAdapter: ContactAddAdapter

    private lateinit var memberAdapter: MemberAddAdapter

    private val contacts = ArrayList<MessengerContact>()

    private val members = ArrayList<MessengerContact>()

    /**
     * Keyed by partner user id, so picking the same person twice keeps one entry. For example,
     * tapping the contact of user 7 twice still leaves one member.
     */
    private val contactsAdd = HashMap<Long, MessengerContact>()

    /**
     * 0 selects create mode. Any value above 0 selects add-member mode for that session.
     */
    private var sessionID: Long = 0

    @Inject
    lateinit var groupChatPresenter: GroupChatPresenter

    @Inject
    lateinit var messengerPresenter: MessengerPresenter

    /**
     * The ids sent on save. contactClick and removeClick keep it in step with the keys of
     * contactsAdd, and the set drops duplicates.
     */
    private val userIds = ArraySet<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        getComponent().injection(this)
        groupChatPresenter.attachView(this)
        messengerPresenter.attachView(this)
        if (intent != null) {
            sessionID = intent.getLongExtra("SESSION_ID", 0)
        }
        if (sessionID == 0L) {
            findViewById<TextView>(R.id.tvTitle).text = "Tạo nhóm mới"
        } else {
            findViewById<TextView>(R.id.tvTitle).text = "Thêm thành viên mới"
        }
        // Hides the toolbar's more icon and shows the save icon for this screen.
        findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
        findViewById<ImageView>(R.id.ivSave).visibility = View.VISIBLE
        contactAdapter = ContactAddAdapter(this, this, contacts)
        findViewById<RecyclerView>(R.id.rvContact).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvContact).adapter = contactAdapter
        memberAdapter = MemberAddAdapter(this, this, members)
        findViewById<RecyclerView>(R.id.rvMember).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        findViewById<RecyclerView>(R.id.rvMember).adapter = memberAdapter
        setEventClick()
    }


    override fun showNoInternet(isConnect: Boolean) {
        super.showNoInternet(isConnect)
        if (isConnect) {
            findViewById<TextView>(R.id.tvNoInternet).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvNoInternet).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        messengerPresenter.dispose()
        groupChatPresenter.dispose()
        super.onDestroy()
    }

    fun setEventClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<EditText>(R.id.edSearch).addTextChangedListener(edSearchTextChange())
        findViewById<ImageView>(R.id.ivSave).setOnClickListener {
            saveClick()
        }
    }

    private fun saveClick() {
        // Only a positive session id adds members. 0, or any other value, creates a new group from
        // the same id set.
        if (sessionID > 0) {
            groupChatPresenter.addMember(getToken(), userIds, sessionID)
        } else {
            groupChatPresenter.createGroupChat(getToken(), userIds)
        }
    }

    override fun contactClick(contact: MessengerContact) {
        contact.Check = true
        contactsAdd[contact.partnerUser().id()] = contact
        userIds.add(contact.partnerUser().id())
        updateMember(contactsAdd)
    }

    /**
     * The maps are cleared by user id. The check mark, though, is cleared by matching contactId,
     * and only on contacts present in the current search results.
     */
    override fun removeClick(userId: Long, contactId: Long) {
        contactsAdd.remove(userId)
        userIds.remove(userId)
        for (contact in contacts) {
            if (contactId == contact.contactId() ) {
                contact.Check = false
            }
            contactAdapter.notifyDataSetChanged()
        }
        updateMember(contactsAdd)
    }

    /**
     * Rebuilds the strip from scratch, so its order follows the HashMap's iteration order rather
     * than the order of picking.
     */
    private fun updateMember(contacts: HashMap<Long, MessengerContact>) {
        members.clear()
        members.addAll(contacts.map { it.value })
        memberAdapter.notifyDataSetChanged()
    }

    /**
     * Results replace the current list, so only the latest search is shown.
     */
    override fun showMessengerSearch(messengers: ArrayList<MessengerContact>) {
        // Check flags on the new objects are not re-applied from contactsAdd here, so they show
        // whatever state the presenter delivered.
        contacts.clear()
        contacts.addAll(messengers)
        contactAdapter.notifyDataSetChanged()
    }

    override fun addMemberToGroupChatSuccess() {
        // The empty intent with RESULT_OK tells the caller that the members were added. The
        // session id is already known to it.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun createGroupChatSuccess(data: MessengerContact) {
        // Builds the chat bundle from the new group's contact id, id, partner user id and title.
        val conversationDetailBundle =
            ConversationDetailBundle(
                data.contactId(),
                data.id(), data.partnerUser().id(), data.title()
            )
        val intent = Intent(this, MessengerChatDetailActivity::class.java)
        intent.putExtra("CONVERSATION_BUNDLE", conversationDetailBundle)
        startActivity(intent)
        // Finishing means Back from the new chat skips this picker.
        finish()
    }

    override fun showSessionExpire() {

    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    private fun edSearchTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            /**
             * Runs after every edit, including one that empties the box, and sends the whole
             * current text, so each keystroke issues a separate search.
             */
            override fun afterTextChanged(editable: Editable) {
                messengerPresenter.searchMessenger(
                    getToken(),
                    findViewById<EditText>(R.id.edSearch).text.toString()
                )
            }
        }
    }
}
