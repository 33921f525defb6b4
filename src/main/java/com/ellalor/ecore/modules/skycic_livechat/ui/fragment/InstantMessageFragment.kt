/*
 * Shows the current chat's shortcut entries and turns a tapped entry into a message for the host
 * activity. The presenter fetches shortcuts for the site of ChatDetailActivity.conversation and
 * returns them through showShortcut, which refills the shortCuts list that the adapter reads.
 * Lifecycle order matters: onAttach binds the host as SendMessage, onCreateView attaches the
 * presenter, and onViewCreated builds the adapter before any load starts.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Alias
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Conversation
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBCategoryListResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBSearchResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.MessageChat
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ShortcutData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ShortcutResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.ChatViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.InstantMessageAdapter
import kotlinx.android.synthetic.main.fragment_chat_detail_instant_message.view.*
import javax.inject.Inject

class InstantMessageFragment : BaseFragment(), ChatViewPresenter, InstantMessageAdapter.InstantMessageListener {

    @Inject
    lateinit var presenter: ChatPresenter

    /**
     * Set from the host activity in onAttach; itemClick forwards shortcut text through it.
     */
    var sendMess: SendMessage? = null
    private var siteId = 0L
    /**
     * Becomes true only when onViewCreated itself starts the load, which stops setUserVisibleHint
     * from loading again.
     */
    private var isUserVisibledHint = false
    /**
     * Shared with the adapter by reference, so showShortcut changes it in place and then notifies.
     */
    private val shortCuts = arrayListOf<ShortcutData>()
    private lateinit var adapter: InstantMessageAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that doesn't implement SendMessage makes attach fail here, rethrown with a
            // generic message.
            sendMess = activity as SendMessage?
        } catch (e: ClassCastException) {
            throw ClassCastException("Error in retrieving data. Please try again")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(mContext!!).injection(this)
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_chat_detail_instant_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from the activity's static conversation, so that conversation must be set before
        // this view is created.
        siteId = ChatDetailActivity.conversation.sid()
        adapter = InstantMessageAdapter(shortCuts, this)
        requireView().rvInstantMessage.adapter = adapter
        val manager = LinearLayoutManager(context)
        requireView().rvInstantMessage.layoutManager = manager
        adapter.notifyDataSetChanged()
        // Covers a page that is already visible when its view is built; pages shown later load
        // from setUserVisibleHint.
        if (userVisibleHint) {
            loadShortcut()
            isUserVisibledHint = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only when the fragment is resumed and visible, onViewCreated didn't load, and
        // nothing is shown yet; an empty result keeps shortCuts empty, so showing the page again
        // retries.
        if (isVisibleToUser && this.isResumed && !isUserVisibledHint && shortCuts.size <= 0) {
            loadShortcut()
        }
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun showShortcut(ressponse: ShortcutResponse) {
        // Clearing first means an empty response removes earlier entries instead of keeping them.
        shortCuts.clear()
        if (ressponse.shortCut().size > 0) {
            shortCuts.addAll(ressponse.shortCut())
        }
        adapter.notifyDataSetChanged()
    }

    override fun itemClick(message: ShortcutData) {
        sendMess?.sendData(message.detail)
        (activity as ChatDetailActivity?)?.let {
            it.shortCutFill()
        }
    }

    private fun loadShortcut() {
        presenter.getShortcut(token, orgID, siteId)
    }

    override fun showError(message: String, error: ErrorData?) {

    }

    interface SendMessage {
        fun sendData(message: String?)
    }

}
