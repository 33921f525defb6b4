package com.ellalor.ecore.modules.skycic_livechat.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitorInfo
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.VisitorPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.VisitorViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity
import com.ellalor.ecore.modules.skycic_livechat.ui.adapter.VisitHistoryAdapter
import com.ellalor.ecore.utils.AppRequire
import kotlinx.android.synthetic.main.fragment_chat_detail_info.*
import javax.inject.Inject

/**
 * Shows the visitor details of the conversation held in ChatDetailActivity.conversation, sends
 * each edited field back through visitorPresenter, and runs a clock that ticks on the main-thread
 * Handler.
 */
class InfoFragment : BaseFragment(), VisitorViewPresenter {

    /**
     * Read from ChatDetailActivity.conversation in onCreateView, so that conversation must be set
     * before this view is created.
     */
    private lateinit var visitorId: String
    private var conversationId: Long = 0
    /**
     * The adapter holds this same list, so showVisitHistory only appends to it and notifies;
     * setUserVisibleHint also checks its size to decide whether to load.
     */
    private var chatHistory = arrayListOf<VisitorInfo>()
    private lateinit var historyAdapter: VisitHistoryAdapter
    /**
     * Becomes true only when onViewCreated loads at once; setUserVisibleHint loads only while it
     * is false.
     */
    private var isUserVisibledHint: Boolean = false

    /**
     * Wall-clock time when startTimer ran; doingTimer subtracts it to get the time elapsed on this
     * screen.
     */
    private var startTime: Long = 0
    /**
     * Offset in milliseconds from the visitor's mscount (seconds), added to the elapsed time so
     * the clock continues the server's count.
     */
    private var msCount: Long = 0
    /**
     * Read from tinyDB under "ORG", defaulting to 0, and sent with every presenter request.
     */
    private var orgHeaderID: Long = 0
    /** Set while showVisitorInfo clears the notes field, so noteUpdate does not send that empty note. */
    private var isClearingNote = false

    @Inject
    lateinit var visitorPresenter: VisitorPresenter

    override fun showError(data: ErrorInfoData) {
        // The qualified super picks the default in VisitorViewPresenter, because Kotlin requires
        // one when more than one supertype supplies this method.
        super<VisitorViewPresenter>.showError(data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must come first, since visitorPresenter is lateinit and later lifecycle steps
        // use it.
        getComponent(mContext!!).injection(this)
        orgHeaderID = tinyDB.getLong("ORG", 0)
        visitorId = ChatDetailActivity.conversation.vid()
        conversationId = ChatDetailActivity.conversation.id()
        val view = inflater.inflate(R.layout.fragment_chat_detail_info, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        historyAdapter = VisitHistoryAdapter(mContext!!, chatHistory)
        rvVisitHistory.adapter = historyAdapter
        val layoutManager = LinearLayoutManager(view.context)
        rvVisitHistory.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(
            view.context,
            layoutManager.orientation
        )
        rvVisitHistory.addItemDecoration(dividerItemDecoration)
        // If the page is already visible, data loads now; otherwise setUserVisibleHint loads it
        // when the user reaches this page.
        if (userVisibleHint) {
            loadConversationInfo()
            isUserVisibledHint = true
        }
        startTimer()
        setEventClick()
    }

    override fun onStart() {
        super.onStart()
        // Removing before posting keeps a single timer chain, even though startTimer already
        // posted one when the view was created.
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.post(timerRunnable)
    }

    override fun onStop() {
        super.onStop()
        // Stops the repeating tick while hidden; startTime is kept, so after onStart the clock
        // jumps to the real elapsed time.
        timerHandler.removeCallbacks(timerRunnable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isResumed ensures the views and presenter are ready; the initial onViewCreated load sets
        // the flag and blocks this path.
        if (isVisibleToUser && isResumed && !isUserVisibledHint) {
            if (chatHistory.size <= 0)
                loadConversationInfo()
        }
    }

    override fun onDestroyView() {
        // Paired with attachView in loadConversationInfo; it runs before super while the view
        // still exists.
        visitorPresenter.dispose()
        super.onDestroyView()
    }

    private fun setEventClick() {
        // Watchers attach after the first load request, so setText calls in showVisitorInfo also
        // fire them.
        edName.addTextChangedListener(nameUpdate())
        edEmail.addTextChangedListener(mailUpdate())
        edPhone.addTextChangedListener(phoneUpdate())
        edNote.addTextChangedListener(noteUpdate())
    }

    override fun showVisitorInfo(visitorInfo: VisitorInfo) {
        edName.setText(visitorInfo.vin())
        edEmail.setText(visitorInfo.email())
        edPhone.setText(visitorInfo.phone())
        // Notes are cleared on load; the flag keeps noteUpdate from sending that empty note, which
        // would erase the notes stored for this conversation.
        isClearingNote = true
        edNote.setText("")
        isClearingNote = false
        tvLastVisit.text = visitorInfo.lastvisit()

        // Lower-cased so "Chrome" or "CHROME" matches the "chrome" case in showBrowser;
        // toLowerCase uses the default locale.
        val browserName = visitorInfo.browser().toLowerCase()
        showBrowser(browserName)

        // For example, mscount 90 gives 90000 ms, so the clock reads 00:01:30 right after loading.
        msCount = visitorInfo.mscount() * 1000L
    }

    override fun showVisitHistory(visitHistory: ArrayList<VisitorInfo>) {
        // Appends rather than replaces, so a second delivery would list the same visits twice.
        chatHistory.addAll(visitHistory)
        historyAdapter.notifyDataSetChanged()
        // Shows the total row count, including any earlier batches.
        tvVisitHistoryCount.text = chatHistory.size.toString()
    }

    override fun updatePropSuccess() {

    }

    override fun showError(message: String, error: ErrorData?) {

    }

    override fun showSessionExpire() {
        alertExpireAccessToken()
    }

    private fun nameUpdate() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Sends on every change, one request per keystroke, using the current field text.
            visitorPresenter.updatePropVisitor(token, orgHeaderID, conversationId, "name", edName.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun mailUpdate() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The trim removes spaces and control characters (all chars up to ' '). An invalid
            // address turns red and nothing is sent.
            val email = edEmail.text.toString().trim { it <= ' ' }
            if (AppRequire.isEmail(email)) {
                edEmail.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorBlack))
                // The trimmed value is sent, not the raw field text.
                visitorPresenter.updatePropVisitor(token, orgHeaderID, conversationId, "email", email)
            } else edEmail.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorRed))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun phoneUpdate() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Sends only at exactly 10 characters; 9 or 11 characters send nothing, and the length
            // is not trimmed.
            if (edPhone.text.toString().length == 10)
                visitorPresenter.updatePropVisitor(token, orgHeaderID, conversationId, "phone", edPhone.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun noteUpdate() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (!isClearingNote)
                visitorPresenter.updatePropVisitor(token, orgHeaderID, conversationId, "notes", edNote.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun loadConversationInfo() {
        // Attach before the two requests so their results can reach showVisitorInfo and
        // showVisitHistory on this fragment.
        visitorPresenter.attachView(this)
        visitorPresenter.getVisitorInfo(token, orgHeaderID, visitorId)
        visitorPresenter.getVisitHistory(token, orgHeaderID, visitorId)
    }

    private fun doingTimer() {
        // Example: msCount 90000 and 3635000 ms since startTime give 3725000 ms, so 3725 s, 62
        // min, 1 h, shown as "01:02:05".
        val millis = System.currentTimeMillis() + msCount - startTime
        val seconds = (millis / 1000).toInt()
        val minutes = seconds / 60
        val hours = minutes / 60
        tvTimer.text = "%02d:%02d:%02d".format(hours, minutes % 60, seconds % 60)
        // Reschedules itself every 500 ms until onStop removes the callback.
        timerHandler.postDelayed(timerRunnable, 500)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so each
     * tick runs there and can update tvTimer.
     */
    private val timerHandler: Handler = Handler()
    private val timerRunnable: Runnable = Runnable { doingTimer() }

    private fun startTimer() {
        // Each new view resets the zero point, so the displayed time is msCount plus the time
        // since this view was created.
        startTime = System.currentTimeMillis()
        timerHandler.postDelayed(timerRunnable, 0)
    }

    /**
     * Exactly one of the six icons stays visible. Names matching no case, including an empty one,
     * show imgOrther, and "window" must match exactly.
     */
    private fun showBrowser(browserName: String) {
        when (browserName) {
            "chrome" -> {
                imgGoogle.visibility = View.VISIBLE
                imgFireFox.visibility = View.GONE
                imgWindow.visibility = View.GONE
                imgSafari.visibility = View.GONE
                imgCoccoc.visibility = View.GONE
                imgOrther.visibility = View.GONE
            }

            "coccoc" -> {
                imgGoogle.visibility = View.GONE
                imgFireFox.visibility = View.GONE
                imgWindow.visibility = View.GONE
                imgSafari.visibility = View.GONE
                imgCoccoc.visibility = View.VISIBLE
                imgOrther.visibility = View.GONE
            }

            "safari" -> {
                imgGoogle.visibility = View.GONE
                imgFireFox.visibility = View.GONE
                imgWindow.visibility = View.GONE
                imgSafari.visibility = View.VISIBLE
                imgCoccoc.visibility = View.GONE
                imgOrther.visibility = View.GONE
            }

            "firefox" -> {
                imgGoogle.visibility = View.GONE
                imgFireFox.visibility = View.VISIBLE
                imgWindow.visibility = View.GONE
                imgSafari.visibility = View.GONE
                imgCoccoc.visibility = View.GONE
                imgOrther.visibility = View.GONE
            }

            "window" -> {
                imgGoogle.visibility = View.GONE
                imgFireFox.visibility = View.GONE
                imgWindow.visibility = View.VISIBLE
                imgSafari.visibility = View.GONE
                imgCoccoc.visibility = View.GONE
                imgOrther.visibility = View.GONE
            }
            else -> {
                imgGoogle.visibility = View.GONE
                imgFireFox.visibility = View.GONE
                imgWindow.visibility = View.GONE
                imgSafari.visibility = View.GONE
                imgCoccoc.visibility = View.GONE
                imgOrther.visibility = View.VISIBLE
            }
        }
    }
}
