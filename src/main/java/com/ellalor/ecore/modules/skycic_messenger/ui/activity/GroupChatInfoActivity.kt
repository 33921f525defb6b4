/*
 * Shows a group conversation's settings and lets the user rename it, leave it, or open its
 * members, images and files. onCreate reads a ConversationDetailBundle from the launching intent
 * and fills the title and the name field from it. Rename and leave go through GroupChatPresenter,
 * which reports back through the GroupChatViewPresenter callbacks. The navigation handlers start
 * other screens with the bundle's sessionId. Back returns the confirmed name under "GROUP_NAME",
 * while leaving returns RESULT_OK with no data.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.GroupChatPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.GroupChatViewPresenter

import javax.inject.Inject

class GroupChatInfoActivity : BaseModuleActivity(), GroupChatViewPresenter {

    @Inject
    lateinit var groupPresenter: GroupChatPresenter
    /**
     * Assigned only inside the intent != null branch of onCreate; the rename, leave and navigation
     * handlers all read its sessionId.
     */
    private lateinit var bundle: ConversationDetailBundle
    /**
     * Last confirmed group name: set from the bundle, then replaced only in
     * renameGroupChatSuccess, and returned to the caller by backClick.
     */
    private lateinit var name: String
    /**
     * Text sent in the most recent rename request; stays empty until the first non-blank rename.
     */
    private var pendingName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_chat_info)
        // Must run before attachView, because groupPresenter is a lateinit filled by this
        // injection.
        component.injection(this)
        groupPresenter.attachView(this)

        if (intent != null) {
            bundle = intent.getParcelableExtra<ConversationDetailBundle>("CONVERSATION_BUNDLE") ?: ConversationDetailBundle()
            // The bundle must carry a name, since the !! throws on null, including when the empty
            // fallback bundle was used.
            name = bundle.name!!

            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = bundle.name

            val edGroupName = findViewById<EditText>(R.id.edGroupName)
            edGroupName.setText(name)

            val ivMore = findViewById<ImageView>(R.id.ivMore)
            // INVISIBLE hides the icon but keeps its layout space, unlike GONE.
            ivMore.visibility = View.INVISIBLE
        }
        setEventClick()
    }

    override fun onDestroy() {
        groupPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick(){
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            backClick()
        }

        val ivRename = findViewById<ImageView>(R.id.ivRename)
        ivRename.setOnClickListener {
            renameGroupChat()
        }

        val llMember = findViewById<LinearLayout>(R.id.llMember)
        llMember.setOnClickListener {
            memberClick()
        }

        val llLeaveGroup = findViewById<LinearLayout>(R.id.llLeaveGroup)
        llLeaveGroup.setOnClickListener {
            leaveGroupClick()
        }

        val llImage = findViewById<LinearLayout>(R.id.llImage)
        llImage.setOnClickListener {
            imageShowClick()
        }

        val llFile = findViewById<LinearLayout>(R.id.llFile)
        llFile.setOnClickListener {
            fileShowClick()
        }
    }

    /**
     * The EditText already shows the new text, so only the title and name need updating here.
     */
    override fun renameGroupChatSuccess() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        name = pendingName
        tvTitle.text = name
    }

    /**
     * Finishes with RESULT_OK and no data intent, unlike backClick, which attaches "GROUP_NAME".
     */
    override fun leaveGroupSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    override fun showSessionExpire() {

    }

    private fun renameGroupChat(){
        val edGroupName = findViewById<EditText>(R.id.edGroupName)
        // The typed text is held in pendingName and only becomes name once the rename succeeds.
        val newName = edGroupName.text.toString().trim()
        // Whitespace-only input such as "  " trims to "", so no request is sent and pendingName
        // keeps its previous value.
        if (newName != "") {
            pendingName = newName
            groupPresenter.renameGroupChat(getToken(), bundle.sessionId, newName)
        }
    }

    private fun backClick(){
        val resultIntent = Intent()
        resultIntent.putExtra("GROUP_NAME", name)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Each navigation handler passes the same bundle.sessionId under the "SESSION_ID" key.
     */
    private fun memberClick(){
        val intent = Intent(this, GroupMemberActivity::class.java)
        intent.putExtra("SESSION_ID", bundle.sessionId)
        startActivity(intent)
    }

    private fun leaveGroupClick(){
        groupPresenter.leaveGroupChat(getToken(), bundle.sessionId)
    }

    private fun imageShowClick(){
        val intent = Intent(this, ConversationImageActivity::class.java)
        intent.putExtra("SESSION_ID", bundle.sessionId)
        startActivity(intent)
    }

    private fun fileShowClick(){
        val intent = Intent(this, ConversationFileActivity::class.java)
        intent.putExtra("SESSION_ID", bundle.sessionId)
        startActivity(intent)
    }
}
