/*
 * Shows a conversation's name as the screen title and opens screens that list the conversation's
 * shared images and shared files. onCreate reads a ConversationDetailBundle from the intent, sets
 * the title and hides the more button. It then wires the click listeners. Both shared-content
 * clicks pass the bundle's session ID under the "SESSION_ID" extra, which is the key
 * ConversationFileActivity reads.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.ConversationDetailBundle
import kotlinx.android.synthetic.main.activity_contact_info.*

class ContactInfoActivity : BaseModuleActivity() {

    private lateinit var bundle: ConversationDetailBundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_info)
        if (intent != null) {
            // If the extra is missing, the screen uses a default-constructed bundle instead of
            // failing, so the name and sessionId reads below still have an object to read from.
            bundle = intent.getParcelableExtra("CONVERSATION_BUNDLE") ?: ConversationDetailBundle()
            tvTitle.text = bundle.name
            // INVISIBLE hides the button but keeps its space in the layout, so the header stays
            // aligned.
            ivMore.visibility = View.INVISIBLE
        }
        // The listeners are set after the bundle is assigned because the click handlers read
        // bundle.sessionId.
        setEventClick()
    }

    private fun setEventClick() {
        ivBack.setOnClickListener { onBackPressed() }
        lnImgShared.setOnClickListener { imageShowClick() }
        lnDocumentShared.setOnClickListener { fileShowClick() }
    }

    private fun imageShowClick() {
        var intent = Intent(this, ConversationImageActivity::class.java)
        intent.putExtra("SESSION_ID", bundle.sessionId)
        startActivity(intent)
    }

    private fun fileShowClick() {
        var intent = Intent(this, ConversationFileActivity::class.java)
        intent.putExtra("SESSION_ID", bundle.sessionId)
        startActivity(intent)
    }
}
