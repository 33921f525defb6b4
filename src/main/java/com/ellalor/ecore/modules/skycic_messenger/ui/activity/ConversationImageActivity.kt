/*
 * Shows the images of one messenger conversation in a three-column grid and opens a full view of a
 * tapped image. onCreate injects and attaches the MessengerPresenter, reads the session id and
 * asks the presenter for the conversation detail. The presenter's answer arrives in
 * showConversationDetail, which fills the image list that the adapter already displays. A tap on a
 * cell comes back through imageClick and opens ConversationImageDialog over that same list. The
 * presenter is disposed in onDestroy.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionData
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerFile
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.ConversationImageAdapter
import com.ellalor.ecore.modules.skycic_messenger.ui.dialog.ConversationImageDialog

import javax.inject.Inject

class ConversationImageActivity : BaseModuleActivity(), MessengerViewPresenter,
    ConversationImageAdapter.ConversationImageListener {

    private lateinit var adapter : ConversationImageAdapter

    /**
     * Set from the "SESSION_ID" extra and stays 0 when that extra is missing.
     */
    private var sessionID: Long = 0

    /**
     * The adapter and every dialog get this same list, so appending to it and notifying the
     * adapter is how the grid updates.
     */
    private val images = ArrayList<MessengerFile>()

    private lateinit var dialogImage: ConversationImageDialog

    @Inject
    lateinit var messengerPresenter: MessengerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_image)
        // Must run before attachView, because messengerPresenter is a lateinit that only injection
        // sets.
        getComponent().injection(this)
        messengerPresenter.attachView(this)
        findViewById<TextView>(R.id.tvTitle).text = "Ảnh"
        if (intent != null) {
            sessionID = intent.getLongExtra("SESSION_ID", 0)
            messengerPresenter.loadConversationDetail(getToken(), 0, sessionID)
        }
        adapter = ConversationImageAdapter(this, images, this)
        findViewById<RecyclerView>(R.id.rvImage).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvImage).addItemDecoration(
            GridSpacingItemDecoration(3, 8, true)
        )
        findViewById<RecyclerView>(R.id.rvImage).adapter = adapter
        setEventClick()
    }

    override fun onDestroy() {
        messengerPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }

    override fun showSessionExpire() {

    }

    override fun imageClick(position: Int) {
        imageDetailClick(position)
    }

    override fun showConversationDetail(data: LoadSessionData) {
        // An empty result leaves the grid as it is. Non-empty results are appended after any
        // images already held and do not replace them.
        if (data.imageList().size > 0) {
            images.addAll(data.imageList())
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    private fun imageDetailClick(position: Int) {
        // A new dialog is built on each tap, starting at the tapped index of the shared list.
        dialogImage = ConversationImageDialog(images, position)
        dialogImage.show(supportFragmentManager, "")
    }
}
