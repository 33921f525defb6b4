/*
 * Lists the members of a group session and lets the user add more. The session id from the intent
 * drives MessengerPresenter.loadConversationDetail. Its showConversationDetail callback appends
 * the returned users to the members list, which GroupMemberAdapter renders. Adding opens
 * CreateGroupActivity for a result, and a RESULT_OK reply clears the list and loads it again. The
 * presenter is attached after injection and disposed in onDestroy.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionUser
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.GroupMemberAdapter

import javax.inject.Inject

class GroupMemberActivity : BaseModuleActivity(), MessengerViewPresenter {

    @Inject
    lateinit var messengerPresenter: MessengerPresenter
    private lateinit var memberAdapter: GroupMemberAdapter
    /**
     * The adapter holds this same list instance, so in-place changes followed by
     * notifyDataSetChanged show up in the RecyclerView.
     */
    private val members = ArrayList<LoadSessionUser>()
    /**
     * Stays 0 when the intent lacks "SESSION_ID", because 0 is the default passed to getLongExtra.
     */
    private var sessionID : Long = 0

    companion object{
        /**
         * Request code for CreateGroupActivity; onActivityResult reloads only when both this code
         * and RESULT_OK match.
         */
        const val ADD_MEMBER = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_member)
        component.injection(this)
        messengerPresenter.attachView(this)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "Thành viên"

        if (intent != null) {
            sessionID = intent.getLongExtra("SESSION_ID", 0)
            messengerPresenter.loadConversationDetail(getToken(), 0, sessionID)
        }

        memberAdapter = GroupMemberAdapter(this, members)
        val recyclerView = findViewById<RecyclerView>(R.id.rvMember)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = memberAdapter

        setEventClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == ADD_MEMBER){
            // Needed because showConversationDetail appends, so without this clear a reload would
            // list every member twice.
            members.clear()
            messengerPresenter.loadConversationDetail(getToken(), 0, sessionID)
        }
    }

    override fun onDestroy() {
        messengerPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick(){
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
           // Delegates to the system back handling, so no result is set for the caller.
           onBackPressed()
        }
        val ivMemberAdd = findViewById<ImageView>(R.id.ivMemberAdd)
        ivMemberAdd.setOnClickListener {
            addMemberClick()
        }
    }

    override fun showSessionExpire() {

    }

    override fun showConversationDetail(data: LoadSessionData) {
        // Appends rather than replaces, and relies on onActivityResult to clear the list before
        // each reload.
        members.addAll(data.userList())
        memberAdapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    /**
     * Passes the current sessionID so CreateGroupActivity works on this group, and expects
     * RESULT_OK back to trigger a refresh.
     */
    private fun addMemberClick(){
        val intent = Intent(this, CreateGroupActivity::class.java)
        intent.putExtra("SESSION_ID", sessionID)
        startActivityForResult(intent, ADD_MEMBER)
    }
}
