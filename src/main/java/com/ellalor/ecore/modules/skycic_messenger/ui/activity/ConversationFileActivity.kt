/*
 * Shows the files attached to one conversation in a three-column grid. onCreate injects the
 * presenter, attaches this activity as its view and reads the session ID from the "SESSION_ID"
 * extra. It then requests the conversation detail. The presenter answers through
 * showConversationDetail, which appends the attachments to the list shared with the adapter and
 * refreshes the grid, or through showError, which shows a dialog. onDestroy disposes the presenter
 * before the activity is torn down.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerFile
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.ConversationFileAdapter
import kotlinx.android.synthetic.main.activity_conversation_file.*

import javax.inject.Inject

class ConversationFileActivity : BaseModuleActivity(), MessengerViewPresenter {

    private lateinit var adapter : ConversationFileAdapter
    private var files : ArrayList<MessengerFile> = arrayListOf()
    /**
     * This stays 0 when the intent carries no "SESSION_ID" extra.
     */
    private var sessionID : Long = 0

    @Inject
    lateinit var messengerPresenter: MessengerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_file)
        component.injection(this)
        messengerPresenter.attachView(this)
        tvTitle.text = "File"
        if (intent != null) {
            sessionID = intent.getLongExtra("SESSION_ID", 0)
            // The result arrives later through showConversationDetail or showError, not as a
            // return value.
            messengerPresenter.loadConversationDetail(token, 0, sessionID)
        }
        // The adapter gets the same files list instance, so appending to files and then notifying
        // is enough to refresh the grid.
        adapter = ConversationFileAdapter(this, files)
        rvFile.layoutManager = GridLayoutManager(this, 3)
        rvFile.addItemDecoration(GridSpacingItemDecoration(3, 8, true))
        rvFile.adapter = adapter
        setEventClick()
    }

    private fun setEventClick() {
        ivBack.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        messengerPresenter.dispose()
        super.onDestroy()
    }

    override fun showConversationDetail(data: LoadSessionData) {
        // An empty attachment list skips the redraw. Results are appended rather than replaced, so
        // repeated callbacks add more files to the list.
        if (data.attachList().size > 0) {
            files.addAll(data.attachList())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * An expired session gets no reaction on this screen.
     */
    override fun showSessionExpire() {
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }
}
